/*
 * Shows a paged pull-to-refresh list of the user's "问诊" health records with one doctor, and can
 * hand a tapped record back to the caller. showActivity() packs the doctor number and a return
 * flag into a bundle, and initPageView() reads them back, sets up the list and builds the row
 * adapter. requestListData() fetches each page from the patient HTTP service and passes it to
 * loadDataList(). Tapping a row returns it as the result only when the return flag was true.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.enums.UserHealthType;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryRecordActivity extends BaseListRefreshActivity<UserHealthy, ListView> {
    /**
     * Puts the flag under "Key_Params" and the doctor number under "Key_1", inside a bundle passed
     * under "Key_Bundle". initPageView() reads the same two keys, so renaming one side breaks the
     * other.
     */
    public static void showActivity(Activity activity, int requestCode, long doctorUserNumber, boolean returnValue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Key_Params", returnValue);
        bundle.putLong("Key_1", doctorUserNumber);
        AGActivity.showActivityForResult(activity, InquiryRecordActivity.class, requestCode, "Key_Bundle", bundle);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    /**
     * Read once in initPageView() and used for the display name of rows whose inquiry has no name.
     */
    private UserBaseInfo mUserBaseInfo;

    /**
     * Filled by InquiryRecordActivity_ViewBinding from the IDs layout_listview and
     * layout_null_data_view.
     */
    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    /**
     * Doctor filter sent with every page request.
     */
    private long mDoctorUserNumber;
    /**
     * When true, a tapped row is returned to the caller instead of being ignored.
     */
    private boolean mReturnValue;

    @Override
    protected void initPageView() {
        super.initPageView();

        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        // Falls back to 0 and false when the keys are absent, so an activity opened without
        // showActivity() shows rows that cannot be picked.
        mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        mReturnValue = BundleHelper.getBundleBoolean(getIntent(), "Key_Params", false);

        mNormalTitleView.setTitleName("就诊记录");
        mLayoutNullDataView.setNullDataTitle("暂无就诊记录");

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(12, 20);
        // 12 is scaled by AutoUtils to the screen width and applied to all four sides of the list.
        int paddingSize = AutoUtils.getPercentWidthSize(12);
        getAbsListView().setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        // SCROLLBARS_OUTSIDE_OVERLAY draws the scrollbar over the padding area rather than inside
        // the content.
        getAbsListView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                // getInquiry() may be null, and every field below checks it and falls back, so a
                // record without inquiry data still renders a row.
                InquiryRes inquiryRes = item.getInquiry();
                if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getName()))
                    helper.setText(R.id.item_tv_name, inquiryRes.getName());
                else
                    helper.setText(R.id.item_tv_name, AppHelper.getShowName(mUserBaseInfo));

                // A missing sex counts as "男", and any other non-empty value picks the woman icon.
                // For example, sex null gives the man icon, and sex "x" gives the woman icon.
                String sex = TextUtils.isEmpty(inquiryRes == null ? null : inquiryRes.getSex()) ? "男" : inquiryRes.getSex();
                helper.setImageResource(R.id.item_img, sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);

                if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getAge()))
                    helper.setText(R.id.item_tv_age, inquiryRes.getAge());
                else
                    helper.setText(R.id.item_tv_age, "未知");

                // Hidden first and shown only when there is a value, so a row view reused from an
                // item with a marital status does not keep showing it. The contact line below
                // follows the same pattern.
                helper.setVisible(R.id.item_tv_marry, false);
                if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMarried())) {
                    helper.setVisible(R.id.item_tv_marry, true);
                    helper.setText(R.id.item_tv_marry, inquiryRes.getMarried());
                }

                helper.setVisible(R.id.item_tv_contact, false);
                if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMobileNumber())) {
                    helper.setVisible(R.id.item_tv_contact, true);
                    helper.setText(R.id.item_tv_contact, Html.fromHtml(String.format("联系方式 <font color='#666666'>%s</font>", inquiryRes.getMobileNumber())));
                }
                // A null or empty allergy list shows "未填写", while a list such as [A, B] is joined
                // to "A、B".
                String medicineStr = "未填写";
                if (inquiryRes != null && inquiryRes.getMedicineAllergic() != null && inquiryRes.getMedicineAllergic().size() != 0)
                    medicineStr = StringUtils.listToString(inquiryRes.getMedicineAllergic(), "、");
                helper.setText(R.id.item_tv_allergic, Html.fromHtml(String.format("过敏史 <font color='#666666'>%s</font>", medicineStr)));

                // The label keeps the default colour and the value is wrapped in a grey font tag,
                // which Html.fromHtml turns into styled text.
                helper.setText(R.id.item_tv_date, Html.fromHtml(String.format("上次就诊时间 <font color='#666666'>%s</font>", DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"))));
            }
        };

        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            // Without the return flag, taps do nothing.
            if (!mReturnValue)
                return;
            UserHealthy userHealthy = mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("Key_Object", userHealthy);
            // Result code 118, with the record under "Key_Object", is what the caller must match.
            setResult(118, intent);
            finishActivity();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void requestListData() {
        // Builds one page's query from the base class's current pager, the Person type, the user
        // number held by DataHelper, the doctor filter and the single health type "问诊".
        UserHealthyReq userHealthyReq = new UserHealthyReq();
        userHealthyReq.setPager(getDataPager());
        userHealthyReq.setType(UserHealthType.Person.getType());
        userHealthyReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        userHealthyReq.setDoctorUserNumber(mDoctorUserNumber);
        List<String> healthTypes = new ArrayList<>();
        healthTypes.add("问诊");
        userHealthyReq.setHealthyTypes(healthTypes);
        // A null response is passed on as a null list, leaving loadDataList() to handle it. Errors
        // go to the base class's error listener.
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(userHealthyReq, new ProgressSubscriber<>(
                commonPager -> loadDataList(commonPager == null ? null : commonPager.getData()),
                getErrorListener(), null));
    }
}
