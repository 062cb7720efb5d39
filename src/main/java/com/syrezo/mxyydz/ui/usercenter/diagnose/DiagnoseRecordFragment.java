/*
 * Lists consultation orders for one order state, with pull to refresh, page requests and a swipe
 * menu that deletes an order. The state string arrives in the fragment arguments from newInstance.
 * It is sent with every page request and also picks the empty-list text. The list is set up only
 * when the page first becomes visible. A DelDiagnoseRecordEvent on the event bus, or a refreshView
 * call from the hosting activity, reloads from the first page.
 */
package com.syrezo.mxyydz.ui.usercenter.diagnose;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.eventbus.DelDiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订诊记录列表子页
 */

public class DiagnoseRecordFragment extends BaseListRefreshFragment<ChatPackageOrderRes,SwipeMenuListView> {


    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;


    /**
     * Set from the arguments in initPageView and sent as the order-state filter in
     * requestListData.
     */
    private String mOrderState;


    public static DiagnoseRecordFragment newInstance(OrderState orderState) {
        DiagnoseRecordFragment fragment = new DiagnoseRecordFragment();
        Bundle bundle = new Bundle();
        // Only the state's string form is stored, under "Key_Params".
        bundle.putString("Key_Params", orderState.getState());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_swiplistview;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        //初始化参数数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderState = bundle.getString("Key_Params", "");
        }

        // The WaitDo tab gets its own empty-list message; every other state gets the general one.
        layout_null_data_view.setNullViewData(mOrderState.equals(OrderState.WaitDo.getState()) ? "您暂无待确认订单记录" : "您暂无订单记录", R.mipmap.null_data);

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
    public void onPageFirstVisible() {
        // Setup waits until the page is first shown, so mAdapter stays null until then.
        super.onPageFirstVisible();
        //初始化页面适配器数据
        setPullRefreshView(layout_listview, layout_null_data_view);
        initListView(12, 20);
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(getContext(), R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                OrderHelper.getInstance().setOrderViewData(DiagnoseRecordFragment.this.getContext(), helper, item);
            }
        };
        // Row taps get an empty handler, so tapping an order does nothing here.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
        });

        initSwipMenu();  //初始化左滑菜单
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     * Called by DiagnoseRecordActivity after a launched page returns 118 or 299; loading restarts
     * from the first page.
     */
    public void refreshView() {
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // Each call builds a new request from the current pager position and this tab's state.
        // Results go to loadDataList and errors to the base error listener.
        ChatPackageOrderReq commonJson = new ChatPackageOrderReq();
        commonJson.setPager(getDataPager());
        commonJson.setOrderState(mOrderState);
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(commonJson, new ProgressSubscriber<>(result -> loadDataList(result), getErrorListener(), null));
    }

    private void initSwipMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            // position indexes the adapter, so the order deleted is the swiped row.
            del(mAdapter.getItem(position));
            return false;
        });
    }

    private void del(ChatPackageOrderRes info) {

        IDsReq iDsJson = new IDsReq();
        List<Long> IDs = new ArrayList<>();
        // The order ID is wrapped in a one-element Long list, the form IDsReq takes.
        IDs.add(Long.valueOf(info.getID()));
        iDsJson.setIDs(IDs);

        ServiceFactory.getInstance().getRxClinicsFreeHttp().delClinicsChatOrder(iDsJson, new ProgressSubscriber<>(result -> {
            // The row is removed locally only after the server call succeeds. If that empties the
            // list, null is passed to loadDataList as an empty result.
            mAdapter.remove(info);
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
        }, mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, and EventBus throws on a second registration
        // of the same subscriber, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so events still arrive while the fragment is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the list can be reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(DelDiagnoseRecordEvent requestObj) {
        loadFirstData();
    }
}
