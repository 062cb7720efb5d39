/*
 * Shows the user's system notices as a paged pull-to-refresh list and opens a detail screen for a
 * tapped notice. On start it clears the cached unread flag, posts SystemMessageEvent(0), then
 * wires the list, adapter and click handler. The base class drives paging through requestListData,
 * which fetches one page per call and hands the result to loadDataList.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.model.eventbus.SystemMessageEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.CacheHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends BaseListRefreshActivity<SystemNoticeInfo, ListView> {
    PullToRefreshListView layoutListview;
    NormalNullDataView layoutNullDataView;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_system_message));

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_no_system_message));

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The flag is cleared as soon as the screen opens, before any notice has loaded.
        CacheHelper.setSystemMessage(getApplicationContext(), false);
        //发送通知 消除红点显示
        EventBus.getDefault().post(new SystemMessageEvent(0));

        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(20, 20);
        // 20 dp is converted to pixels for the current screen, and the same pixel value is passed
        // as both padding arguments.
        final int padding = ScreenUtils.dip2px(this, 20);
        setListViewPadding(padding, padding);

        mAdapter = new QuickAdapter<SystemNoticeInfo>(this, R.layout.item_system_message) {
            @Override
            protected void convert(BaseAdapterHelper helper, SystemNoticeInfo item) {
                helper.setText(R.id.item_tv_title, item.getTitle());
                helper.setText(R.id.item_tv_content, item.getSummary());
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy.MM.dd HH:mm"));
            }
        };
        setListViewAdapter(mAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemNoticeInfo item = mAdapter.getItem(position);
                // A null row is ignored; otherwise only the notice ID goes to the detail screen,
                // which fetches the rest itself.
                if (item == null) return;
                launchActivity(SystemMessageDetailActivity.class, SystemMessageDetailActivity.setBundle(item.getID()));
            }
        });
    }

    @Override
    public void requestListData() {
        DataPager dataPager = getDataPager();
        // A null pager is passed on as a null list, so loadDataList runs for every successful
        // response.
        ServiceFactory.getInstance().getRxCommonHttp().getSystemNoticeList(dataPager,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()),
                        getErrorListener(), null));
    }
}
