/*
 * Shows one kind of the user's health records with a given doctor as a paged pull-to-refresh list,
 * loading only once the page first becomes visible. newInstance() stores the health type and
 * doctor number as arguments, and initPageView() reads them and picks the row layout and adapter
 * by health type. Both a row tap and each row's "more" text open MedicalDetailActivity for that
 * record. requestListData() queries the patient HTTP service with the same health type and doctor
 * number for each page.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.patient.MedicalDetailActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryRecordFragment extends BaseListRefreshFragment<UserHealthy, ListView> {
    /**
     * healthType should be "问诊" or "续方", the only two values for which initPageView() builds an
     * adapter.
     */
    public static InquiryRecordFragment newInstance(String healthType, long doctorUserNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", healthType);
        bundle.putLong("Key_1", doctorUserNumber);
        InquiryRecordFragment newFragment = new InquiryRecordFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private String mHealthType;
    private long mDoctorUserNumber;

    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // mHealthType is dereferenced below, so it must be non-null.
        mHealthType = BundleHelper.getBundleString(getArguments(), "Key_Params");
        mDoctorUserNumber = BundleHelper.getBundleLong(getArguments(), "Key_1", 0);

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1, 20);
        int paddingSize = AutoUtils.getPercentWidthSize(12);
        setListViewPadding(paddingSize, paddingSize);

        getResources().getColor(R.color.color_main_theme);
        getResources().getColor(R.color.color_inquiry_xf);
        // The two types differ in row layout and in that only "问诊" rows also fill image views. Any
        // other type builds no adapter here.
        if (mHealthType.equals("问诊")) {
            mLayoutNullDataView.setNullDataTitle("暂无问诊记录");
            mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record_image) {
                @Override
                protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                    ViewAdapterHelper.setInquiryRecordView(helper, item, false);
                    helper.setOnClickListener(R.id.item_tv_more, v -> showMedicalDetailActivity(item));

                    ViewAdapterHelper.setInquiryRecordImageViews(helper, item);
                }
            };
        } else if (mHealthType.equals("续方")) {
            mLayoutNullDataView.setNullDataTitle("暂无续方记录");
            mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record_continue_time) {
                @Override
                protected void convert(BaseAdapterHelper helper, UserHealthy item) {
                    ViewAdapterHelper.setInquiryRecordView(helper, item, false);
                    helper.setOnClickListener(R.id.item_tv_more, v -> showMedicalDetailActivity(item));
                }
            };
        }

        // Tapping anywhere on a row opens the same detail screen as the row's "more" text.
        setListViewAdapter(mAdapter, false, (parent, view1, position, id) -> showMedicalDetailActivity(mAdapter.getItem(position)));
    }

    /**
     * Builds the detail request from the record ID and the drugstore purchase ID. When the record
     * has no purchase info, the buy ID is 0.
     */
    private void showMedicalDetailActivity(UserHealthy userHealthy) {
        MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
        medicineDetailReq.setID(userHealthy.getID());
        medicineDetailReq.setBuyID(userHealthy.getDrugStoreBuyInfo() == null ? 0L : userHealthy.getDrugStoreBuyInfo().getID());
        MedicalDetailActivity.showActivity(mContext, medicineDetailReq);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * The first page is requested here rather than in initPageView(), so a fragment that is never
     * shown makes no request.
     */
    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // Unlike the activity's request, no Person type is set, so the single health type from the
        // arguments is the only type filter.
        UserHealthyReq userHealthyReq = new UserHealthyReq();
        userHealthyReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        userHealthyReq.setDoctorUserNumber(mDoctorUserNumber);
        List<String> healthTypes = new ArrayList<>();
        healthTypes.add(mHealthType);
        userHealthyReq.setHealthyTypes(healthTypes);
        userHealthyReq.setPager(getDataPager());
        // A null response becomes a null list for loadDataList().
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(userHealthyReq, new ProgressSubscriber<>(
                commonPager -> loadDataList(commonPager == null ? null : commonPager.getData()),
                getErrorListener(), null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
