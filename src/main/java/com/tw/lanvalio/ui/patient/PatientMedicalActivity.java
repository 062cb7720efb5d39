/*
 * Shows the cached user's health-record list, with sex and age at the top, a row that opens the
 * allergic-medicine screen, and a title button that opens MedicalSettingActivity. process reads
 * the cached user info. initMedical then sets the title label, builds the row adapter, installs
 * the swipe menu and requests the user profile. requestListData pages through records for that
 * user's number. Tapping a row, its "no prescription" label or its medicine-image strip goes
 * through itemClickListener to the detail screen for that record. A swipe-menu choice deletes the
 * record on the server and removes it locally once the server succeeds.
 */
package com.tw.lanvalio.ui.patient;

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
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的健康档案
 */
public class PatientMedicalActivity extends BaseListRefreshActivity<UserHealthy, SwipeMenuListView> {

    /**
     * The activity is started for a result with request code 1.
     */
    public static void showActivity(Activity activity) {
        AGActivity.showActivityForResult(activity, PatientMedicalActivity.class, 1);
    }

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

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_patient_medical;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_my_medical));

        //开启设置
        mNormalTitleView.setRightText(getString(R.string.str_open_no));
        mNormalTitleView.setRightTextClick(v -> launchActivity(MedicalSettingActivity.class));

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_no_data_medical));

        layout_drug_allergic.setOnClickListener(view -> launchActivity(MedicineAllergicActivity.class));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // requestListData reads getUserNumber from this object, so it must be assigned before any
        // list request is made.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        initMedical();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     *  设置开启状态
     */
    private void setUserConfigView() {
        // The title changes only when a config entry for the health-file open mode is stored. With
        // null, the current label stays.
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode);
        if (userConfigInfo != null){
            mNormalTitleView.setRightText(userConfigInfo.isOpen() ? getString(R.string.str_open) : getString(R.string.str_open_no));
        }
    }

    private void initMedical(){
        setUserConfigView();

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(16, 20);
        mAdapter = new QuickAdapter<UserHealthy>(this, R.layout.item_patient_medical) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy年MM月dd日"));
                helper.setText(R.id.item_tv_department, item.getDoctor().getLicensedScope());
                // The default text is set first, so a recycled row never keeps the previous
                // record's diagnosis.
                helper.setText(R.id.item_tv_disease_remark, getString(R.string.str_input_not));
                //疾病描述
                if (item.getResult() != null && item.getResult().size() > 0) {
                    for (ClinicsOrderResult result : item.getResult()) {
                        if (result.getContentType().equals(ConditionDiagnoseType.DiagnoseInfo.getType())
                                && !TextUtils.isEmpty(result.getContent().getWord())) {
                            helper.setText(R.id.item_tv_disease_remark, result.getContent().getWord());
                        }
                    }
                }
                // 处方
                if (item.getMedicine() == null || item.getMedicine().size() == 0) {
                    helper.setVisible(R.id.item_tv_recipel_no, true);
                    // Null is passed for parent and view, which works because itemClickListener
                    // uses only the position.
                    helper.setOnClickListener(R.id.item_tv_recipel_no, v -> itemClickListener.onItemClick(null,
                            null, helper.getPosition(), 0));

                } else {
                    helper.setVisible(R.id.item_tv_recipel_no, false);
                    HorizontalListView item_listview = (HorizontalListView) helper.getView(R.id.item_listview);
                    item_listview.setDividerWidth(8);
                    item_listview.setOnClickListener(v -> itemClickListener.onItemClick(null,
                            null, helper.getPosition(), 0));

                    // A new image adapter is built on every bind, so the strip always shows this
                    // record's medicines. AutoUtils scales each image view.
                    QuickAdapter<MedicineInfo> imageAdapter = new QuickAdapter<MedicineInfo>(PatientMedicalActivity.this, R.layout.item_medical_image) {
                        @Override
                        protected void convert(BaseAdapterHelper imageHelper, MedicineInfo attachmentInfo) {
                            imageHelper.setImageUrl(R.id.item_img, attachmentInfo.getFaceImage());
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
                }
            }
        };
        // itemClickListener is a field initializer, so it already has its value when this runs
        // from process.
        setListViewAdapter(mAdapter,itemClickListener);

        initSwipMenu();
        getPatientInfo();
    }

    /**
     * Opens MedicalDetailActivity with the record's ID. The parent and view arguments are ignored,
     * which is why inner views can call this with nulls.
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        UserHealthy info = mAdapter.getItem(position);
        MedicalDetailActivity.showActivity(PatientMedicalActivity.this,info.getID());
    };

    /**
     * Collects the non-empty face-image URLs of the row's medicines and opens the big-image viewer
     * at index real in that filtered list. For medicines with images a, empty, c, the list becomes
     * [a, c], and real 1 shows c.
     */
    private void showImageBigView(View smallImageView, int position,int real) {
        ArrayList<String> imageUrls = new ArrayList<>();
        List<MedicineInfo> tabInfos = mAdapter.getItem(position).getMedicine();
        for(MedicineInfo tabInfo : tabInfos){
            if(!TextUtils.isEmpty(tabInfo.getFaceImage())){
                imageUrls.add(tabInfo.getFaceImage());
            }
        }
        // 展示大图
        ShowBigImageActivity.showActivity(this, smallImageView,
                new ShowImageParams(imageUrls, real));
    }

    private void getPatientInfo() {
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(null,new ProgressSubscriber<UserBaseInfo>(result -> {
            // Sex is written only when it is non-empty, so otherwise the layout's own text stays.
            // Age is always written, formatted with the Chinese locale.
            if (!TextUtils.isEmpty(result.getSex())){
                layout_tv_sex.setText(String.format("性别：%s",result.getSex()));
            }
            layout_tv_age.setText(String.format(Locale.CHINA,"年龄：%d",result.getAge()));
        }, null));
    }

    @Override
    public void requestListData() {
        // Requests the current page from getDataPager() for the cached user number. A null result
        // is passed on as null instead of being dereferenced.
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(getDataPager(), mUserBaseInfo.getUserNumber(), UserHealthType.Person, null, new ProgressSubscriber<>(result -> {
            loadDataList(result == null ? null : result.getData());
        }, getErrorListener(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode. Only 118 refreshes the title label from
        // the stored config, and other codes are ignored.
        switch (resultCode){
            case 118:
                setUserConfigView();
                break;
        }
    }

    private void initSwipMenu(){
        ViewAdapterHelper.setSwipeListMenuCreator(mContext,getAbsListView());
        // Any menu item index leads to deletion of the row at that position.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
    }

    private void del(UserHealthy item){
        // The record is deleted by ID through an IDsReq holding a one-element list. The row is
        // removed locally only on success. When it was the last row, loadDataList(null) brings up
        // the empty view.
        IDsReq req = new IDsReq();
        List<Long> IDs = new ArrayList<>();
        IDs.add(item.getID());
        req.setIDs(IDs);
        ServiceFactory.getInstance().getRxPattientHttp().delUserHealthy(req, new ProgressSubscriber<>(result -> {
            mAdapter.remove(item);
            if (mAdapter.getCount() == 0){
                loadDataList(null); //显示空数据view
            }
        },mContext));
    }
}
