/*
 * Shows doctors fetched from the prescription service in two lists, online and offline, filtered
 * by a licensed-scope ID picked on a department screen and by a keyword typed into a search bar.
 * The prescription request must arrive in the launch bundle. Tapping a doctor writes that doctor's
 * user number into the request and opens a detail screen with request code 11. When that screen
 * returns result 118, commit sends the request and opens the video screen with the returned ID.
 * mLicensedScopeID and the search text are shared state that initServerData reads on every reload.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.KeywordUtil;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoiceVisitDoctorActivity extends BaseActivity {
    /**
     * Wraps the request under "Key_Object" in a bundle stored under "Key_Bundle" and launches for
     * result with request code 1; initPageView reads it back with the same "Key_Object" key.
     */
    public static void showActivity(Activity activity, CommitPrescriptionReq req){
        Bundle bundle=new Bundle();
        bundle.putParcelable("Key_Object",req);
        AGActivity.showActivityForResult(activity,
                ChoiceVisitDoctorActivity.class,1,"Key_Bundle",bundle);
    }

    /**
     * Set once in initPageView and never replaced; item clicks and commit overwrite its doctor
     * user number before it is sent.
     */
    private CommitPrescriptionReq mPrescriptionReq;

    @BindView(R.id.layout_tv_online)
    TextView mLayoutTvOnline;
    @BindView(R.id.layout_listView_online)
    MyListView mLayoutListViewOnline;
    @BindView(R.id.layout_tv_offline)
    TextView mLayoutTvOffline;
    @BindView(R.id.layout_listView_offline)
    MyListView mLayoutListViewOffline;
    @BindView(R.id.layout_scrollView)
    ScrollView mLayoutScrollView;
    @BindView(R.id.layout_all_department)
    LinearLayout mLayoutAllDepartment;
    @BindView(R.id.layout_info_view)
    RelativeLayout mLayoutInfoView;
    @BindView(R.id.layout_tv_department)
    TextView mLayoutTvDepartment;
    @BindView(R.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R.id.layout_tv_cancel)
    RoundTextView mLayoutTvCancel;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.layout_img_del)
    ImageView mLayoutImgDel;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;

    /**
     * Both adapters use the same row layout and bind through initViewAdapter; initServerData
     * decides which rows go to which adapter from the online flag.
     */
    private QuickAdapter<OrderDoctorListRes> mOnlineAdapter;
    private QuickAdapter<OrderDoctorListRes> mOfflineAdapter;

    /**
     * Stays 0 until a department is returned in onActivityResult, is reset to 0 by every keyword
     * search, and is sent with each list request.
     */
    private long mLicensedScopeID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_visit_doctor;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // A missing request throws here, so later handlers can dereference mPrescriptionReq
        // without checks.
        mPrescriptionReq=(CommitPrescriptionReq) BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        if (mPrescriptionReq==null){
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        mLayoutNullDataView.setNullDataImage(R.mipmap.pharmacy_video_search_null);
        mLayoutNullDataView.setNullDataTitle("暂无相关医生");

       // Order type 0 selects one title and any other value the other; the cancel branch of
       // setOnDoubleClickListener repeats this choice, so keep both in step.
       if (mPrescriptionReq.getOrderType()==0)  {
           mNormalTitleView.setTitleName("选择就诊医生");
       }else {
           mNormalTitleView.setTitleName("选择审方医生");
       }
        mOnlineAdapter=new QuickAdapter<OrderDoctorListRes>(mContext,
                R.layout.item_visit_doctor_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorListRes item) {
                initViewAdapter(helper,item);
            }
        };
        mOnlineAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewOnline.setAdapter(mOnlineAdapter);
        // Records the tapped doctor and opens the detail screen with request code 11; the doctor
        // that screen returns is committed in onActivityResult.
        mLayoutListViewOnline.setOnItemClickListener((parent, view, position, id) -> {
            OrderDoctorListRes data=mOnlineAdapter.getItem(position);
            mPrescriptionReq.setDoctorUserNumber(data.getDoctor().getUserNumber());
            VisitDoctorInfoActivity.showActivity(mContext,
                    11,
                    data,"视频问诊");
        });

        mOfflineAdapter=new QuickAdapter<OrderDoctorListRes>(mContext,
                R.layout.item_visit_doctor_info) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorListRes item) {
                initViewAdapter(helper,item);
            }
        };
        mOfflineAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewOffline.setAdapter(mOfflineAdapter);
        mLayoutListViewOffline.setOnItemClickListener((parent, view, position, id) -> {
            OrderDoctorListRes data=mOfflineAdapter.getItem(position);
            mPrescriptionReq.setDoctorUserNumber(data.getDoctor().getUserNumber());
            VisitDoctorInfoActivity.showActivity(mContext,
                    11,
                    data,"视频问诊");
        });
    }

    /**
     * Binds one row for either list; the name is highlighted with the current trimmed search text,
     * the same text initServerData sends as the keyword, so the highlight matches the filter.
     */
    private void initViewAdapter(BaseAdapterHelper helper, OrderDoctorListRes item){
        OrderDoctorInfo data=item.getDoctor();
        ImageHelper.setHeadImage(data.getHeadPortrait(),(ImageView) helper.getView(R.id.item_img));
        TextView mTvName=helper.getView(R.id.item_tv_name);
        // 匹配高亮关键字
        mTvName.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(
                R.color.color_main_theme), data.getTrueName(),mLayoutEtContent.getText().toString().trim()), TextView.BufferType.SPANNABLE);
        helper.setText(R.id.item_tv_department,data.getProfessionalTitles());
        // The queue count goes into HTML so only the number is coloured; for example, a line count
        // of 3 yields the label with a green "3".
        helper.setText(R.id.item_tv_number,Html.fromHtml(String.format(Locale.CHINA,
                "排队人数:<font color='#46c01b'>%d</font>人",item.getLineCount())));
        helper.setText(R.id.item_tv_msg,data.getLicensedScope());
        // Only an online flag of exactly 1 gets the online icon and theme colour; any other value
        // is shown as offline, matching the split in initServerData.
        if (item.getOnline()==1){
            helper.setImageResource(R.id.item_img_online,R.mipmap.pharmacy_video_online);
            helper.setText(R.id.item_tv_online,"在线");
            helper.setTextColor(R.id.item_tv_online,getResources().getColor(R.color.color_main_theme));
        }else {
            helper.setImageResource(R.id.item_img_online,R.mipmap.pharmacy_video_offline);
            helper.setText(R.id.item_tv_online,"离线");
            helper.setTextColor(R.id.item_tv_online,getResources().getColor(R.color.color_font_light_gray));
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutAllDepartment.setOnClickListener(mDoubleClickListener);
        // Swaps the title bar for the search bar: the title is blanked, the search icon is hidden
        // by giving it a transparent resource, and the input gets focus.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w, view -> {
            mNormalTitleView.setTitleName("");
            // 隐藏按钮
            mNormalTitleView.setRightImage(R.color.transparent);
            mLayoutSearch.setVisibility(View.VISIBLE);
            mLayoutEtContent.requestFocus();
        });

        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);

        mLayoutImgDel.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while there is text, and the button reads "search"
                // with text and "cancel" without; the click handler makes the same test, so the
                // label always describes what a tap will do.
                mLayoutImgDel.setVisibility(TextUtils.isEmpty(s) ?
                        View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(s)){
                    mLayoutTvCancel.setText("搜索");
                }else {
                    mLayoutTvCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both the IME search action and a hardware Enter run getSearchContent. Its result is
        // returned as "consumed": true for empty input, so the toast shows and the key goes no
        // further.
        mLayoutEtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mLayoutEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return getSearchContent();
                }
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // First load runs with scope ID 0 and an empty keyword.
        initServerData();
    }

    private void initServerData(){
        OrderDoctorListReq req=new OrderDoctorListReq();
        req.setLicensedScopeID(mLicensedScopeID);
        // The keyword is trimmed, so input made only of spaces is sent as empty.
        req.setKeyWord(mLayoutEtContent.getText().toString().trim());
        ServiceFactory.getInstance().getPrescriptionHttp().getDoctorList(req,
                new ProgressSubscriber<>(list -> {
                    // Both sections are reset before the empty check, so an empty response leaves
                    // no rows from an earlier search.
                    mLayoutTvOnline.setText(String.format(Locale.CHINA,"%d位医生在线",0));
                    mOnlineAdapter.clear();

                    mLayoutTvOffline.setVisibility(View.GONE);
                    mOfflineAdapter.clear();

                    if (list==null || list.size()==0){
                        mLayoutNullDataView.showNullDataView();
                        return;
                    }
                    mLayoutNullDataView.hideNullDataView();

                    List<OrderDoctorListRes> mListOnline=new ArrayList<>();
                    List<OrderDoctorListRes> mListOffline=new ArrayList<>();

                    // Partitions by the same online == 1 test that initViewAdapter uses for the
                    // row icon.
                    for (OrderDoctorListRes data:list) {
                        if (data.getOnline()==1){
                            mListOnline.add(data);
                        }else {
                            mListOffline.add(data);
                        }
                    }

                    // The top header is always shown and by default reads the online count. For
                    // example, 2 online and 3 offline shows "2 online" on top and "3 offline"
                    // below.
                    mLayoutTvOnline.setVisibility(View.VISIBLE);
                    mOnlineAdapter.clear();
                    if (mListOnline.size()>0){
                        mLayoutTvOnline.setVisibility(View.VISIBLE);
                        mLayoutTvOnline.setText(String.format(Locale.CHINA,"%d位医生在线",mListOnline.size()));
                        mOnlineAdapter.addAll(mListOnline);
                    }

                    mOfflineAdapter.clear();
                    mLayoutTvOffline.setVisibility(View.GONE);
                    if (mListOffline.size()>0){
                        // With no online doctors the top header is reused for the offline count
                        // and the second header stays hidden. For example, 0 online and 4 offline
                        // shows one header reading "4 offline".
                        if (mListOnline.size()==0){
                            mLayoutTvOffline.setVisibility(View.GONE);
                            mLayoutTvOnline.setText(String.format(Locale.CHINA,"%d位医生离线",mListOffline.size()));
                        }else {
                            mLayoutTvOffline.setVisibility(View.VISIBLE);
                            mLayoutTvOffline.setText(String.format(Locale.CHINA,"%d位医生离线",mListOffline.size()));
                        }

                        mOfflineAdapter.addAll(mListOffline);
                    }
                },throwable -> {
                    mLayoutTvOnline.setText(String.format(Locale.CHINA,"%d位医生在线",0));
                    mOnlineAdapter.clear();

                    mLayoutTvOffline.setVisibility(View.GONE);
                    mOfflineAdapter.clear();
                    mLayoutNullDataView.setVisibility(View.VISIBLE);
                },mContext));
    }

    /**
     * @return true表示无参数搜索
     */
    private synchronized boolean getSearchContent(){
        // Empty input only shows a toast and makes no request.
        if (TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            toast("请输入医生姓名");
            return true;
        }
        KeyboardUtils.hideKeyboard(mContext,mLayoutEtContent);
        // A keyword search always spans all departments: the scope ID and the department label are
        // reset before reloading.
        mLicensedScopeID=0L;
        mLayoutTvDepartment.setText("全部科室");
        initServerData();
        return false;
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id=view.getId();
        if (id==R.id.layout_all_department){
            showAllDepartment();
        }else if (id==R.id.layout_tv_cancel){
            // 点击取消时，分两种情况：有输入文字时执行搜索；否则执行恢复操作
            if (!TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
                getSearchContent();
            } else {
                // Closing the search bar only happens with empty text, so the reload below fetches
                // without a keyword but keeps any department already chosen.
                if (mPrescriptionReq.getOrderType()==0) {
                    mNormalTitleView.setTitleName("选择就诊医生");
                } else {
                    mNormalTitleView.setTitleName("选择审方医生");
                }
                // 增加按钮
                mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w);
                mLayoutSearch.setVisibility(View.GONE);
                // 关闭软件盘
                KeyboardUtils.hideKeyboard(mContext);

                initServerData();
            }
        }else if (id==R.id.layout_img_del){
            // Clearing the text fires the TextWatcher, which hides this icon and relabels the
            // button; it does not reload the list.
            mLayoutEtContent.setText("");
        }
    }

    /**
     * 显示全部科室页面
     */
    private void showAllDepartment(){
        // Request code 2 is matched in onActivityResult to read the chosen department.
        launchActivity(ChoiceDoctorDepartmentActivity.class,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A department result stores its ID and name and reloads with the current keyword. The
        // early returns ignore results without data or without a "Key_Object" extra.
        if (requestCode==2 && resultCode==118){
            if (data==null){
                return;
            }
            LicensedScopeRes mRes=data.getParcelableExtra("Key_Object");
            if (mRes==null){
                return;
            }
            mLicensedScopeID=mRes.getID();
            mLayoutTvDepartment.setText(mRes.getName());

            initServerData();

            return;
        }

        // The detail screen returns the doctor under "Key_Object", and that doctor, not the tapped
        // row, is the one committed.
        if (requestCode==11 && resultCode==118){
            if (data==null){
                return;
            }
            OrderDoctorListRes mRes=data.getParcelableExtra("Key_Object");
            commit(mRes);
        }
    }

    /**
     * Overwrites the doctor user number with the returned doctor's, sends the request, and on
     * success opens the video screen with that doctor and the ID from the response.
     */
    private void commit(OrderDoctorListRes res){
        mPrescriptionReq.setDoctorUserNumber(res.getDoctor().getUserNumber());
        ServiceFactory.getInstance().getPrescriptionHttp().commit(mPrescriptionReq,
                new ProgressSubscriber<>(resId -> {
                    VisitVideoActivity.showActivity(mContext,res,resId.getID());
        },mContext));
    }
}
