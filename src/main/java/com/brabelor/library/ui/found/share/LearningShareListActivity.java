/*
 * Shows a paged list of shares, 20 per page, for the current user or for another user given by
 * number, loaded through getLearningShare. process attaches the adapter and triggers the refresh
 * listener, so loading always starts with page 1. Scrolling near the end raises mPageNo and
 * requests the next page, and the single callback in requestPager either replaces the data or
 * appends to it. mPageNo is the only page cursor, and the error path steps it back so a failed
 * page is requested again.
 */
package com.brabelor.library.ui.found.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.found.share.viewholder.NewLearnShareAdapter;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * 朋友列表分享，属于一个list列表
 */
public class LearningShareListActivity extends BaseActivity {
    SuperRecyclerView recyclerView;
    /**
     * Last page requested: requestPager sets it, the load-more listener raises it, and a failed
     * later page lowers it again.
     */
    private int mPageNo = 0; // 加载更多Index
    //下拉刷新监听
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    //当前的用户号
    private long mUserNumber;
    //适配器
    private NewLearnShareAdapter mAdapter;

    private long lastID;            //最新的iD

    public static Bundle setBundle(long info) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", info);
        return bundle;
    }

    public static void showActivity(Activity activity, long info) {
        AGActivity.showActivityForResult(activity, LearningShareListActivity.class, 1, "Key_Bundle", setBundle(info));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_share_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //获取用户号
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        //设置标题
        if (mUserNumber <= 0 || mUserNumber == mUserBaseInfo.getUserNumber()) {
            //查看个人分享
            mUserNumber = 0;
            mNormalTitleView.setTitleName(getString(R.string.str_my_share));
            mNormalTitleView.setRightImage(R.mipmap.navigationbar_msg);
            mNormalTitleView.setRightImageClick(view -> {
                launchActivity(LearningShareMessageActivity.class);
            });
        } else {
            //查看别人的分享
            FriendMember friendMember = NewFriendHelper.getInstance().getFriendMember(mUserNumber);
            mNormalTitleView.setTitleName(AppHelper.getShowName(friendMember) + "的分享");
        }
        //设置多样式布局
        LinearLayoutManager viewManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(viewManager);
        //定义加载中的样式
        recyclerView.getMoreProgressView().getLayoutParams().width = -1;
        //刷新监听
        refreshListener = () -> requestPager(1);
        recyclerView.setRefreshListener(refreshListener);
        //加载更多
        recyclerView.setupMoreListener((itemCount, itemsBeforeMore, maxLastVisiblePosition) -> {
            // For example, after the first load mPageNo is 1, so the first load-more requests page
            // 2.
            mPageNo++;
            requestPager(mPageNo);
        }, 1);
        //滚动事件
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the list is moving and resumes once it is idle, so
                // images are not loaded for rows scrolling past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                } else {
                    ImageLoader.getInstance().pause();
                }
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mAdapter = new NewLearnShareAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Calling the listener directly starts page 1 without a swipe; the adapter has to be set
        // first because the callback writes into it.
        refreshListener.onRefresh();
    }

    /**
     * 请求数据
     *
     * @param pageNo
     */
    private void requestPager(int pageNo) {
        // Sets the cursor before the request, so a refresh resets it to 1 even after later pages
        // were loaded.
        mPageNo = pageNo;
        ServiceFactory.getInstance().getRxShareHttp().getLearningShare(new DataPager(true, pageNo, 20, lastID), mUserNumber, new ProgressSubscriber<>(state -> {
            // Page 1 replaces the list, and an empty first page clears the old
            // items. Later pages append, and an empty one only hides the progress.
            if (pageNo == 1) {
                recyclerView.setRefreshing(false);
                if (state == null || state.getData() == null || state.getData().size() <= 0) {
                    mAdapter.getDatas().clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                mAdapter.setDatas(state.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                recyclerView.hideMoreProgress();
                if (state == null || state.getData() == null || state.getData().size() <= 0) {
                    return;
                }
                mAdapter.getDatas().addAll(state.getData());
                mAdapter.notifyDataSetChanged();
            }
        }, msg -> {
            recyclerView.setRefreshing(false);
            recyclerView.hideMoreProgress();
            // On failure both progress indicators stop, and a failed later page steps the cursor
            // back; for example, if page 3 fails, mPageNo returns to 2 and the next load-more asks
            // for page 3 again. A failed page 1 leaves the old items in place.
            if (pageNo > 1) {
                mPageNo = pageNo - 1;
            }
        }, null));
    }
}
