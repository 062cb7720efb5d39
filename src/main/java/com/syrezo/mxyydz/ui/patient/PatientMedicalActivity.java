/*
 * Shows the signed-in patient's health records as a paged list with swipe-to-delete, along with
 * sex and age from the server and a link to the drug-allergy screen. process reads the cached user
 * info, then initMedical sets the title's open-mode text, builds the row adapter, attaches the
 * swipe menu and asks for the patient's basic info. requestListData pages through records for that
 * user's number, read from mUserBaseInfo as assigned in process. Tapping a row, its medicine strip
 * or its no-prescription label opens the record detail, and coming back with result code 118
 * re-reads the open-mode setting.
 */
package com.syrezo.mxyydz.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PatientMedicalActivity extends BaseListRefreshActivity<UserHealthy, SwipeMenuListView> {


    @BindView(R.id.layout_tv_sex)
    TextView layout_tv_sex;
    @BindView(R.id.layout_tv_age)
    TextView layout_tv_age;
    @BindView(R.id.layout_drug_allergic)
    LinearLayout layout_drug_allergic;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * Starts this screen for a result with request code 1.
     */
    public static void showActivity(Activity activity){
        AGActivity.showActivityForResult(activity, PatientMedicalActivity.class, 1);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_patient_medical;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_my_medical));
        // Starting text only; setUserConfigView replaces it from the cached open-mode setting, and
        // tapping it opens MedicalSettingActivity.
        mNormalTitleView.setRightText(getString(R.string.str_open_no));
        mNormalTitleView.setRightTextClick(v -> launchActivity(MedicalSettingActivity.class));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_no_data_medical));
        layout_drug_allergic.setOnClickListener(v -> launchActivity(MedicineAllergicActivity.class));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Assigned before initMedical sets up the list, since requestListData reads the user
        // number from it.
        mUserBaseInfo= DataHelper.getInstance().getUserBaseInfo();
        initMedical();
    }



    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void setUserConfigView(){
        // Without a stored setting the title text is left as it is, which at startup is the
        // not-open text.
        UserConfigInfo configInfo= DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode);
        if(configInfo!=null){
            mNormalTitleView.setRightText(configInfo.isOpen()
                    ?getString(R.string.str_open):getString(R.string.str_open_no));
        }
    }

    private void initMedical(){
        setUserConfigView();

        setPullRefreshView(layoutListview,layoutNullDataView);
        initListView(16,20);
        mAdapter=new QuickAdapter<UserHealthy>(this, R.layout.item_patient_medical) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(),"yyyy年MM月dd日"));
                helper.setText(R.id.item_tv_department,item.getDoctor().getLicensedScope());
                // The diagnosis line gets its default first because row views are reused; a row
                // with no diagnosis would otherwise keep the previous row's text.
                helper.setText(R.id.item_tv_disease_remark,getString(R.string.str_input_not));
                //诊断结论
                if(item.getResult()!=null&&item.getResult().size()>0){
                    // Every result is scanned with no break, so when several diagnosis entries
                    // have words, the last one is the one shown.
                    for(ClinicsOrderResult result:item.getResult()){
                        if(result.getContentType().equals(ConditionDiagnoseType.DiagnoseInfo.getType())
                                &&!TextUtils.isEmpty(result.getContent().getWord())){
                            helper.setText(R.id.item_tv_disease_remark,result.getContent().getWord());
                        }
                    }
                }
                //药品信息
                if(item.getMedicine()!=null&&item.getMedicine().size()!=0){
                    // Both branches set this label's visibility, since a reused row view may come
                    // from a row in the other case.
                    helper.setVisible(R.id.item_tv_recipel_no,false);
                    HorizontalListView item_listview=helper.getView(R.id.item_listview);
                    item_listview.setDividerWidth(8);
                    // Clicks on the horizontal strip go to the same handler as a row tap, passing
                    // this row's position.
                    item_listview.setOnClickListener(v -> {
                        itemClickListener.onItemClick(null,null,helper.getPosition(),0);
                    });
                    // A new image adapter is built on each bind; it shows each medicine's face
                    // image and passes each item view to AutoUtils.auto.
                    QuickAdapter<MedicineInfo> imageAdapter=new QuickAdapter<MedicineInfo>(PatientMedicalActivity.this, R.layout.item_medical_image) {
                        @Override
                        protected void convert(BaseAdapterHelper imageHelper, MedicineInfo medicineInfo) {
                            imageHelper.setImageUrl(R.id.item_img,medicineInfo.getFaceImage());
                        }
                    };
                    imageAdapter.setiAutoView(new QuickAdapter.IAutoView() {
                        @Override
                        public void onAutoView(View view) {
                            AutoUtils.auto(view);
                        }
                    });
                    imageAdapter.clear();
                    item_listview.setAdapter(imageAdapter);
                    imageAdapter.addAll(item.getMedicine());
                }else{
                    // With no medicines the label is shown, and tapping it opens the record just
                    // as a row tap does.
                    helper.setVisible(R.id.item_tv_recipel_no,true);
                    helper.setOnClickListener(R.id.item_tv_recipel_no,
                            v -> itemClickListener.onItemClick(null,null,helper.getPosition(),0));
                }
            }
        };
        setListViewAdapter(mAdapter,itemClickListener);
        initSwipMenu();
        getPatientInfo();
    }

    private void showImageBigView(View view,int parent,int pos){
        ArrayList<String> strings=new ArrayList<>();
        for(MedicineInfo medicineInfo:mAdapter.getItem(parent).getMedicine()){
            if(!TextUtils.isEmpty(medicineInfo.getFaceImage()))
                strings.add(medicineInfo.getFaceImage());
        }
        ShowBigImageActivity.showActivity(this,view,new ShowImageParams(strings,pos));
    }

    /**
     * Opens MedicalDetailActivity for the record at position; the strip and the label call this
     * with null parent and view, which it never reads.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserHealthy userHealthy=mAdapter.getItem(position);
            MedicalDetailActivity.showActivity(PatientMedicalActivity.this,userHealthy.getID());
        }
    };

    private void getPatientInfo(){
        // The request argument is null; sex is written only when non-empty, so an empty sex leaves
        // the view's current text, while age is always written with the CHINA locale for %d.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null, new ProgressSubscriber<>(result -> {
            if(!TextUtils.isEmpty(result.getSex()))layout_tv_sex.setText(String.format("性别：%s",result.getSex()));
            layout_tv_age.setText(String.format(Locale.CHINA,"年龄：%d",result.getAge()));
        },null));
    }

    @Override
    public void requestListData() {
        // Asks for one page of Person-type records for the cached user's number; a null result is
        // passed on as null instead of being dereferenced.
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(getDataPager(),mUserBaseInfo.getUserNumber(),
                UserHealthType.Person, null, new ProgressSubscriber<>(result -> {
                    loadDataList(result==null?null:result.getData());
                },getErrorListener(),null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 triggers re-reading the open-mode setting into the title text.
        if(resultCode==118)setUserConfigView();
    }

    private void initSwipMenu(){
        // Installs the shared swipe-menu creator; any menu button deletes the record at that
        // position, because index is ignored.
        ViewAdapterHelper.setSwipeListMenuCreator(mContext,getAbsListView());
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
    }

    /**
     * Sends the single record ID in an IDsReq; after the server succeeds the row is removed, and
     * when it was the last, loadDataList(null) is called just as requestListData does for a null
     * result.
     */
    private void del(final UserHealthy item){
        IDsReq IDsReq=new IDsReq();
        List<Long> list=new ArrayList<>();
        list.add(item.getID());
        IDsReq.setIDs(list);
        ServiceFactory.getInstance().getRxPattientHttp().delUserHealthy(IDsReq, new ProgressSubscriber<>(result -> {
            mAdapter.remove(item);
            if(mAdapter.getCount()==0){
                loadDataList(null);
            }
        },mContext));
    }

}
