/*
 * Shows share messages as a paged pull-to-refresh list. Each row shows the sender's avatar and
 * name, looked up among the friends by user number, followed by the message content.
 * requestListData fetches the current page from the share service and hands its rows to
 * loadDataList. A tap opens the detail page of the share that the message belongs to.
 */
package com.brabelor.library.ui.found.share;

import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.share.ShareSpaceCommentInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 分享消息
 */
public class LearningShareMessageActivity extends BaseListRefreshActivity<ShareSpaceCommentInfo, ListView> {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("消息");
        NormalNullDataView nullDataView = findViewById(R.id.layout_null_data_view);
        nullDataView.setNullViewData("暂无消息", R.mipmap.null_data);
        setPullRefreshView((PullToRefreshListView) findViewById(R.id.layout_listview), nullDataView);
        initListView(0, 20);
        mAdapter = new QuickAdapter<ShareSpaceCommentInfo>(this, R.layout.item_share_comment) {
            @Override
            protected void convert(BaseAdapterHelper helper, ShareSpaceCommentInfo item) {
                // The friend cache may not hold the sender; the avatar then receives null and the
                // name comes from AppHelper.getShowName(null).
                FriendMember member = NewFriendHelper.getInstance().getFriendMember(item.getUserNumber());
                ImageHelper.setHeadImage(member == null ? null : member.getHeadPortrait(), helper.getView(R.id.item_img));
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(member));
                helper.setText(R.id.item_tv_content, item.getContent());
            }
        };
        // The detail page is opened by the share's id, not by the message's own id.
        setListViewAdapter(mAdapter, (parent, view, position, id) ->
                LearningShareDetailActivity.showActivity(this, mAdapter.getItem(position).getShareID()));
    }

    @Override
    public void requestListData() {
        // This request has no column filter; a null page reaches loadDataList as null.
        ServiceFactory.getInstance().getRxShareHttp().getShareMessages(getDataPager(),
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
