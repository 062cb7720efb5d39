/*
 * Shows one page of order records, filtered by the state string passed to newInstance, with
 * pull-to-refresh paging and a swipe menu that deletes a record. The list, adapter and swipe menu
 * are set up in onPageFirstVisible rather than initPageView, so a page builds its list only when
 * first shown. requestListData overrides the base class's fetch step for each page. The list
 * reloads from the first page when the host calls refreshView, or when a DelDiagnoseRecordEvent is
 * posted while the fragment is registered on the EventBus.
 */
package com.tw.lanvalio.ui.usercenter.diagnose;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.common.IDsReq;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.eventbus.DelDiagnoseRecordEvent;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: list of order records, filtered by order state
 */
public class DiagnoseRecordFragment extends BaseListRefreshFragment<ChatPackageOrderRes, SwipeMenuListView>{


    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;

    /**
     * State string from the arguments. It is sent as the filter in every list request and also
     * picks the empty-list message.
     */
    private String mOrderState;

    /**
     * Stores the enum's state string under "Key_Params"; initPageView reads it back, defaulting to
     * an empty string.
     */
    public static DiagnoseRecordFragment newInstance(OrderState orderState) {
        DiagnoseRecordFragment fragment = new DiagnoseRecordFragment();
        Bundle bundle = new Bundle();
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderState = bundle.getString("Key_Params", "");
        }
        // The WaitDo page gets its own empty-list message, and all other states share the general
        // one.
        layout_null_data_view.setNullViewData(mOrderState.equals(OrderState.WaitDo.getState())?"\u60a8\u6682\u65e0\u5f85\u786e\u8ba4\u8ba2\u5355\u8bb0\u5f55":"\u60a8\u6682\u65e0\u8ba2\u5355\u8bb0\u5f55",R.mipmap.null_data);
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
        super.onPageFirstVisible();
        setPullRefreshView(layout_listview, layout_null_data_view);
        initListView(12, 20);
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(getContext(), R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                OrderHelper.getInstance().setOrderViewData(DiagnoseRecordFragment.this.getContext(),helper,item);
            }
        };
        // Item clicks get an empty listener, so tapping a record does nothing on this page.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {});
        initSwipMenu();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);

    }

    /**
     * Entry point used by DiagnoseRecordActivity after a child screen reports a state change.
     */
    public void refreshView() {
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // Builds the request from the base class's current pager and this page's state filter.
        // Results go to loadDataList and errors go to the base error listener.
        ChatPackageOrderReq req = new ChatPackageOrderReq();
        req.setPager(getDataPager());
        req.setOrderState(mOrderState);
        ServiceFactory.getInstance()
                .getRxClinicsFreeHttp()
                .getOrderList(
                        req,
                        new ProgressSubscriber<>(
                                result -> loadDataList(result),
                                getErrorListener(),
                                null
                        )
                );
    }

    private void initSwipMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // Any swipe menu item deletes the record at that row, whatever menu index was chosen.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
    }

    /**
     * Deletes the record of the given order.
     *
     * @param item the order
     */
    private void del(ChatPackageOrderRes item) {
        IDsReq req = new IDsReq();
        // The delete request takes a list of IDs; here the list holds only this record's ID.
        List<Long> IDs = new ArrayList<>();
        IDs.add(item.getID());
        req.setIDs(IDs);
        ServiceFactory.getInstance().getRxClinicsFreeHttp().delClinicsChatOrder(req,  new ProgressSubscriber<>(
                result -> {
                    // The row is removed locally only after the server reports success. Once no
                    // rows remain, null is passed to loadDataList.
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0)
                        loadDataList(null);
                } , mContext));
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and the isRegistered check stops EventBus
        // from throwing on a second register. Registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload can touch views. The event's content is not
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(DelDiagnoseRecordEvent event) {
        loadFirstData();
    }

}
