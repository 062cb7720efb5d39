/*
 * Abstract list screen that searches the user's consultation orders by keyword and lets a row be
 * swiped to delete it. Text from the search view is stored in mSearchContent and a fresh load is
 * started. requestListData sends that keyword with the current pager to getOrderList and passes
 * the result to loadDataList. Subclasses fill each row and handle taps through the three abstract
 * methods. The delete menu is active only after initSwipMenu has been called.
 */
package com.brabelor.library.ui.patient;

import android.os.Bundle;
import android.text.InputType;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderReq;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.DeleteOrderListReq;
import com.brabelor.library.model.eventbus.DiagnoseRecordEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSearchDianoseActivity extends BaseListRefreshActivity<ChatPackageOrderRes, SwipeMenuListView> {

    protected NormalNullDataView layout_null_data_view;
    protected NormalSearchView layout_search_view;
    PullToRefreshSwipeListView layout_listview;
    /**
     * Null until the first search, so the first request is sent with a null keyword.
     */
    protected String mSearchContent;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_search_dianose;
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Each search replaces the keyword and reloads from the first page.
        layout_search_view.setISearchListener(strNewValue -> {
            mSearchContent = strNewValue;
            // 重新刷新
            loadFirstData();
        });
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        layout_null_data_view.setNullDataImage(R.mipmap.null_data);
        layout_null_data_view.setNullDataTitle("搜索不到相关咨询记录");

        layout_search_view.setSearchHintText(getString(R.string.str_number_app));
        layout_search_view.setSearchNullTooltip("请输入要搜索的内容");
        // The search box accepts digits only.
        layout_search_view.setInputType(InputType.TYPE_CLASS_NUMBER);

        setPullRefreshView(layout_listview, layout_null_data_view);

        initListView(12, R.color.transparent, 10);

        // convert runs for every row it renders. Taps on the image and the name go to
        // showInfoActivity; a tap anywhere else on the row goes to onClinicsOrderItemClick through
        // the list's item listener.
        mAdapter = new QuickAdapter<ChatPackageOrderRes>(BaseSearchDianoseActivity.this, R.layout.item_diagnose_record_new) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChatPackageOrderRes item) {
                setAdapterView(helper, item);

                helper.setOnClickListener(R.id.item_img, v -> showInfoActivity(item));
                helper.setOnClickListener(R.id.item_tv_name, v -> showInfoActivity(item));
            }
        };
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> onClinicsOrderItemClick(mAdapter.getItem(position)));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
    }

    @Override
    public void requestListData() {
        ChatPackageOrderReq reqInfo = new ChatPackageOrderReq();
        // An empty order state is sent along with the keyword and pager.
        reqInfo.setOrderState("");
        reqInfo.setKeyword(mSearchContent);
        reqInfo.setPager(getDataPager());
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getOrderList(reqInfo,
                new ProgressSubscriber<>(list -> loadDataList(list), getErrorListener(), null));
    }

    protected void initSwipMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // The swiped row's order is deleted whichever menu item was chosen, since index is not
        // checked.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            del(mAdapter.getItem(position));
            return false;
        });
    }

    /**
     * 删除订单
     */
    private void del(ChatPackageOrderRes order) {
        // The delete request always carries a one-element ID list.
        DeleteOrderListReq delInfo = new DeleteOrderListReq();
        List<Long> ids = new ArrayList<>();
        ids.add(order.getID());
        delInfo.setIDs(ids);
        ServiceFactory.getInstance().getRxClinicsFreeHttp().delClinicsChatOrder(delInfo,
                new ProgressSubscriber<>(msgMap -> {
                    // The "cannot delete" notice is shown and the row is kept.
                    if (msgMap != null && msgMap.getData() != null && msgMap.getData().isCanNotDelete()) {
                        DialogHelper.getInstance().showConfirmDialog(mContext, "未确认的订单暂时无法删除",
                                "", "", "确定",
                                0, null);
                        return;
                    }
                    // The row is removed locally only after the server reply. When the last row
                    // goes, loadDataList(null) is called, just as for an empty response.
                    mAdapter.remove(order);
                    if (mAdapter.getCount() == 0) {
                        loadDataList(null);
                    }
                    // Posts the same one-ID list so subscribers to DiagnoseRecordDelMoreEvent
                    // learn which order was deleted.
                    EventBus.getDefault().post(new DiagnoseRecordEvent.DiagnoseRecordDelMoreEvent(ids));
                }, mContext));
    }

    /**
     * 设置适配器数据，由子类实现
     */
    public abstract void setAdapterView(BaseAdapterHelper helper, ChatPackageOrderRes item);

    public abstract void showInfoActivity(ChatPackageOrderRes item);

    public abstract void onClinicsOrderItemClick(ChatPackageOrderRes item);

}
