/*
 * Shows a paged, pull-to-refresh list of mavins filtered by subscription type, keyword and
 * collection flag read from the fragment arguments. The fragment registers on the default EventBus
 * while processing and unregisters on destroy. A RefreshMavinListEvent, which it also posts itself
 * after a payment result, reloads the list from the first page. Other results from a tapped item
 * update or remove that row at the recorded click position; subclasses decide what a click opens.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.eventbus.RefreshMavinListEvent;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：病例专家列表
 */
public abstract class BaseCaseMavinFragment extends BaseListRefreshFragment<MavinInfo, ListView> {

    /**
     * 专家列表的订阅类型
     */
    private SubscribeType mSubscribeType = SubscribeType.All;
    /**
     * 是否为收藏的专家列表，收藏列表中传 SubscribeType.Subscribed
     */
    private SubscribeType mCollectionType = SubscribeType.All;
    /**
     * Search keyword from the Key_1 argument, sent with every page request.
     */
    private String mKeyWord = "";
    private boolean mPagerFirstLoad;

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;

    @BindView(R.id.layout_listview)
    PullToRefreshListView layout_listview;

    protected int mClickPosition;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mSubscribeType = AppHelper.getSubscribeType(BundleHelper.getBundleInt(getArguments(), "Key_Params", SubscribeType.All.getType()));
        mKeyWord = BundleHelper.getBundleString(getArguments(), "Key_1");
        mCollectionType = AppHelper.getSubscribeType(BundleHelper.getBundleInt(getArguments(), "Key_2", SubscribeType.All.getType()));
        // The collection flag is checked before the subscription type, so a collection list always
        // shows the no-collected-mavins text.
        String nullText = mCollectionType == SubscribeType.Subscribed ? "暂无收藏专家" : mSubscribeType == SubscribeType.Subscribed ? "暂无已订阅专家" : "暂无推荐专家";
        layout_null_data_view.setNullViewData(nullText, R.mipmap.null_data);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // The check keeps a repeated process call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        mPagerFirstLoad = true;
        setPullRefreshView(layout_listview, layout_null_data_view);
        initListView(12, 20);
        mAdapter = new QuickAdapter<MavinInfo>(getContext(), R.layout.item_case_expert) {
            @Override
            protected void convert(BaseAdapterHelper helper, MavinInfo item) {
                // Rows are drawn according to this list's subscription type.
                ViewAdapterHelper.setMavinItemView(helper, item, mSubscribeType);
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            mClickPosition = position;
            onMavinItemClick(mAdapter.getItem(position));
        });
    }

    @Override
    public void requestListData() {
        // The collection flag is passed as the enum, while the subscription type is passed as its
        // int value.
        ServiceFactory.getInstance().getRxMavinHttp().getMavins(getDataPager(), mKeyWord, mSubscribeType.getType(), mCollectionType, new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }


    /**
     * 点击专家个人主页
     */
    public abstract void onMavinItemClick(MavinInfo item);

    //***********刷新专家列表通知******************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMavinEvent(RefreshMavinListEvent event) {
        // Delivered on the main thread, so the reload can update the views directly.
        loadFirstData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 is handled; a missing intent gives an empty state string and is
        // then ignored by both branches.
        if (resultCode == 118) {
            String actvityState = data == null ? "" : data.getStringExtra("Key_1");
            //购买成功
            if (!TextUtils.isEmpty(actvityState) && actvityState.equalsIgnoreCase("支付成功")) {
                // Posting the event instead of reloading directly refreshes every registered mavin
                // list, this one included.
                EventBus.getDefault().post(new RefreshMavinListEvent());
            } else if (data != null) {
                // In a collection list, a mavin that comes back uncollected is removed and the
                // empty view shown if no rows remain; otherwise the row is replaced.
                MavinInfo item = data.getParcelableExtra("Key_Object");
                if (item != null) {
                    //取消收藏
                    if (!item.getStatisticData().getHandles().isCollection() && mCollectionType == SubscribeType.Subscribed) {
                        mAdapter.remove(mClickPosition);
                        if (mAdapter.getCount() == 0) {
                            layout_null_data_view.showNullDataView();
                        }
                    } else {
                        mAdapter.set(mClickPosition, item);
                    }
                    getActivity().setResult(resultCode);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in process, so the bus keeps no reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
