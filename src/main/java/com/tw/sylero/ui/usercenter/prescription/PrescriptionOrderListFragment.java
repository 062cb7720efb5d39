/*
 * Shows a paged, pull-to-refresh list of prescription orders filtered by one order status string
 * taken from the fragment arguments, optionally narrowed to a date range. initPageView reads the
 * status, builds the empty-state text and the row adapter, and wires row clicks to the detail
 * screen. onPageFirstVisible registers for EventBus and starts the first load. requestListData
 * sends status, dates and the base class's pager to the prescription HTTP service, hands the rows
 * to loadDataList, then updates the count label. loadByDate and every PrescriptionDetailEvent
 * restart loading with the current filters.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.prescription.PrescriptionListReq;
import com.brabelor.library.model.prescription.PrescriptionListRes;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionOrderListFragment extends BaseListRefreshFragment<PrescriptionListRes, ListView> {

    /**
     * View fields are filled by PrescriptionOrderListFragment_ViewBinding; they are null before
     * binding and after unbind.
     */
    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;
    RelativeLayout mLayoutInfoView;
    TextView mLayoutTvTime;
    TextView mLayoutTvCount;

    /**
     * Used both as the server filter and to pick row styling; set in initPageView, where a missing
     * argument becomes "".
     */
    private String mOrderState;//待完成，已完成，已取消
    /**
     * Both dates stay null until loadByDate runs, so earlier requests carry no date bounds.
     */
    private String mBeginDate;
    private String mEndDate;

    /**
     * The status is stored under "Key_Params", the same key initPageView reads back.
     */
    public static PrescriptionOrderListFragment newInstance(String type) {
        PrescriptionOrderListFragment fragment = new PrescriptionOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_prescription_record2;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        mOrderState = BundleHelper.getBundleString(getArguments(), "Key_Params");
        // With "" every row falls into the gray styling branch, and the status word drops out of
        // the empty and count messages.
        mOrderState = TextUtils.isEmpty(mOrderState) ? "" : mOrderState;

        // For example, the status "已完成" is inserted into the empty-list message.
        String nullDataText = String.format("您暂无%s订单记录", mOrderState);
        mLayoutNullDataView.setNullViewData(nullDataText, com.brabelor.library.R.mipmap.null_data);

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1, 20);

        mAdapter = new QuickAdapter<PrescriptionListRes>(mContext, R.layout.item_prescript_record_order) {
            @Override
            protected void convert(BaseAdapterHelper helper, PrescriptionListRes item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // Only non-empty sex, age and ID card values are joined, so a missing field leaves
                // no stray separator; sex and age alone give two values around one "  |  ".
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getSex())) list.add(item.getSex());
                if (!TextUtils.isEmpty(item.getAge())) list.add(item.getAge());
                if (!TextUtils.isEmpty(item.getIdentityCard())) list.add(item.getIdentityCard());
                helper.setText(R.id.item_tv_msg, StringUtils.listToString(list, "  |  "));
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "MM-dd HH:mm"));
                helper.setText(R.id.item_tv_orderstate, item.getOrderStatusString());
                // Icon and color follow the fragment's status, not the item's own; any value other
                // than "待完成" or "已完成", including "已取消" and "", gets the gray style.
                if (mOrderState != null && mOrderState.equals("待完成")) {
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_unpaid);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources().getColor(R.color.color_red));
                } else if(mOrderState!=null&&mOrderState.equals("已完成")){
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_pay_suc);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources().getColor(R.color.color_main_theme));
                } else{
                    helper.setImageResource(R.id.item_img_orderstate, R.mipmap.pharmacy_remote_pay_del);
                    helper.setTextColor(R.id.item_tv_orderstate, mContext.getResources().getColor(R.color.color_font_light_gray));
                }
                // The arrow is hidden only for "已取消", matching the click handler below that
                // ignores those rows.
                helper.getView(R.id.item_img_right).setVisibility(mOrderState.equals("已取消")?View.INVISIBLE:View.VISIBLE);
            }
        };
        // Clicks on "已取消" rows do nothing; other rows open the detail screen with the clicked
        // item's ID.
        setListViewAdapter(mAdapter, false, (parent, itemView, position, id) -> {
            if(mOrderState.equals("已取消")){
                return;
            }
            PrescriptionDetailActivity.showActivity(mContext,mAdapter.getItem(position).getID());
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
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Registration waits for first visibility, and the check keeps a repeated call from
        // registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadFirstData();
    }

    @Override
    public void requestListData() {
        PrescriptionListReq req=new PrescriptionListReq();
        req.setBeginDate(mBeginDate);
        req.setEndDate(mEndDate);
        req.setOrderStatus(mOrderState);
        // Paging state comes from the base class, so the same method serves both first-page and
        // next-page loads.
        req.setPager(getDataPager());
        ServiceFactory.getInstance().getPrescriptionHttp().getPrescriptionList(req,new ProgressSubscriber<>(res -> {
            // A null response passes null to loadDataList, leaving the empty-list handling to the
            // base class.
            loadDataList(res == null ? null : res.getData());
            // The response can arrive after the views are unbound, so the label update stops here.
            if(mLayoutTvCount==null){
                return;
            }
            // The count starts hidden and shows only when the response is non-null and the adapter
            // has rows; a total of 42 under "已完成" gives "共42条已完成记录".
            mLayoutTvCount.setVisibility(View.GONE);
            if(res!=null&&mAdapter.getCount()>0){
                mLayoutTvCount.setVisibility(View.VISIBLE);
                mLayoutTvCount.setText(String.format(Locale.CHINA,"共%d条%s记录",res.getTotalRecordCount(),mOrderState));
            }
        }, getErrorListener(), null));
    }

    /**
     * Called by the host screen after a date range is chosen. The display text uses zero-padded
     * dots, and the request dates use unpadded hyphens: month 3, day 5 shows ".03.05" but sends
     * "-3-5". Then the list reloads from the first page.
     */
    public void loadByDate(DateChoice2Dialog.ChoiceTimeInfo beginTime, DateChoice2Dialog.ChoiceTimeInfo endTime) {
        mLayoutInfoView.setVisibility(View.VISIBLE);

        String one = String.format(Locale.CHINA, "%d.%02d.%02d", beginTime.mYear, beginTime.mMonth, beginTime.mDay);
        String two = String.format(Locale.CHINA, "%d.%02d.%02d", endTime.mYear, endTime.mMonth, endTime.mDay);
        mLayoutTvTime.setText(String.format(Locale.CHINA, "%s-%s", one, two));
        mBeginDate=String.format(Locale.CHINA,"%d-%d-%d",beginTime.mYear,beginTime.mMonth,beginTime.mDay);
        mEndDate=String.format(Locale.CHINA,"%d-%d-%d",endTime.mYear,endTime.mMonth,endTime.mDay);

        loadFirstData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onPageFirstVisible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because reloading touches views; any PrescriptionDetailEvent,
     * whatever it carries, reloads the list with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prescriptionDetailEvent(PrescriptionEvent.PrescriptionDetailEvent event) {
        loadFirstData();
    }
}
