/*
 * Shows a pull-to-refresh list of consultation orders for one order state, read from the fragment
 * arguments under "Key_Params". initPageView wires the empty-data view, the list and an adapter.
 * The adapter leaves row filling and the detail screen to subclasses. requestListData sends the
 * state with the current pager and passes the result to loadDataList. The fragment stays on
 * EventBus from onCreate to onDestroy and reloads from the first page whenever a
 * DiagnoseRecordDelMoreEvent arrives.
 */
package com.brabelor.library.ui.usercenter.orders;

import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.eventbus.DiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 咨询记录列表
 */
public abstract class BaseDiagnoseRecordFragment extends BaseListRefreshFragment<ChatPackageOrderRes, ListView> {

    /**
     * Null when the arguments carry no state; requestListData then sends an empty string.
     */
    private String mOrderState;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mOrderState = BundleHelper.getBundleString(getArguments(), "Key_Params");
        NormalNullDataView nullDataView = view.findViewById(R.id.layout_null_data_view);
        nullDataView.setNullDataImage(R.mipmap.null_data);
        nullDataView.setNullDataTitle("暂无咨询记录");
        setPullRefreshView((PullToRefreshListView) view.findViewById(R.id.layout_listview), nullDataView);
        initListView(12, R.color.transparent, 10);
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(mContext, R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                setAdapterHelper(helper, item);
                // Tapping the image and tapping the name both open the same item's detail.
                helper.setOnClickListener(R.id.item_img, v -> showInfoActivity(item));
                helper.setOnClickListener(R.id.item_tv_name, v -> showInfoActivity(item));
            }
        };
        setListViewAdapter(mAdapter, null);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that the bus would keep calling and holding
        // this fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestListData() {
        ChatPackageOrderReq reqInfo = new ChatPackageOrderReq();
        reqInfo.setOrderState(mOrderState == null ? "" : mOrderState);
        reqInfo.setPager(getDataPager());
        // Failures go to the base class's error listener, and the list only changes through
        // loadDataList on success.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(reqInfo,
                new ProgressSubscriber<>(list -> loadDataList(list), getErrorListener(), null));
    }

    /**
     * Orders deleted from the search page leave every record tab as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiagnoseRecordEvent.DiagnoseRecordDelMoreEvent event) {
        // Restarts paging from the first page so the deleted orders drop out of this tab.
        loadFirstData();
    }

    /**
     * Fills one row; it is called from the adapter's convert for each item shown.
     */
    public abstract void setAdapterHelper(BaseAdapterHelper helper, ChatPackageOrderRes item);

    /**
     * Opens the detail of the tapped order.
     */
    public abstract void showInfoActivity(ChatPackageOrderRes item);
}
