/*
 * Base screen that lists people the user may know, for app modules to subclass. Rows come from the
 * server through requestListData and are shown by a QuickAdapter inside the pull-to-refresh frame
 * of BaseListRefreshActivity. Each row can be swiped to delete it on the server, tapped to open
 * details, or used to send a friend request; the last two are left to the subclass through two
 * abstract hooks. The list is reloaded on every onResume and again whenever a
 * ContactEvent.RefreshContactEvent is posted on the EventBus.
 */
package com.brabelor.library.ui.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可能认识的人
 */

public abstract class BaseKnowFriendActivity extends BaseListRefreshActivity<KnowUserRes, SwipeMenuListView> {

    /**
     * Set by the generated view binding before initPageView runs; both are handed to
     * setPullRefreshView.
     */
    PullToRefreshSwipeListView layoutListview;
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_know_friend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("可能认识的人");
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无可能认识的人");
        // The list and the empty-data view must be registered with the base class before
        // initListView and the swipe menu use getAbsListView.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, R.color.transparent, 8, PullToRefreshBase.Mode.PULL_FROM_START);
        setSwipeMenu();

        mAdapter = new QuickAdapter<KnowUserRes>(this, R.layout.item_know_friends) {
            @Override
            protected void convert(BaseAdapterHelper helper, final KnowUserRes item) {
                PolygonImageView mIvHead = (PolygonImageView) helper.getView(R.id.item_img);
                ImageHelper.setHeadImage(item.getHeadPortrait(), mIvHead);
                TextView mIvRole = (TextView) helper.getView(R.id.item_icon);

                // A user type equal to FriendType.Suffer gets the green "患者" badge. Any other
                // value, including an unknown one, gets the blue "医生" badge.
                if (item.getUserType().equals(FriendType.Suffer.getTypeValue())) {
                    mIvRole.setBackgroundResource(R.drawable.button_green_corner_2);
                    mIvRole.setText("患者");
                } else {
                    mIvRole.setBackgroundResource(R.drawable.button_blue_corner_2);
                    mIvRole.setText("医生");
                }

                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                // Collects one line for each non-empty relation (phone contact, school, company)
                // and joins them with CRLF. With no ship data, or all three empty, the contact
                // text is built from an empty list.
                List<String> contacts = new ArrayList<>();
                if (item.getShip() != null) {
                    if (!TextUtils.isEmpty(item.getShip().getMobileTrueName())) {
                        contacts.add(String.format("手机联系人:%s", item.getShip().getMobileTrueName()));
                    }
                    if (!TextUtils.isEmpty(item.getShip().getSchoolName())) {
                        contacts.add(String.format("校友:%s", item.getShip().getSchoolName()));
                    }
                    if (!TextUtils.isEmpty(item.getShip().getCompanyName())) {
                        contacts.add(String.format("同事:%s", item.getShip().getCompanyName()));
                    }
                }
                helper.setText(R.id.item_tv_contact, StringUtils.listToString(contacts, "\r\n"));

                int friendState = item.getFriendState();
                final Button mBtnAdd = (Button) helper.getView(R.id.item_btn_add);
                final TextView mTvState = (TextView) helper.getView(R.id.item_tv_state);

                // Both controls are hidden first because adapter rows are reused. Without this, a
                // row could keep the button or the label from an earlier item.
                mBtnAdd.setVisibility(View.GONE);
                mTvState.setVisibility(View.GONE);
                // friendState 0 shows the add button. Any other value shows a label: 1 reads
                // "等待验证", and every other value, such as 2, reads "已添加".
                if (friendState == 0) {
                    mBtnAdd.setVisibility(View.VISIBLE);
                    mBtnAdd.setOnClickListener((View v) -> {
                        addFriend(item);
                    });
                } else {
                    mTvState.setVisibility(View.VISIBLE);
                    mTvState.setText(friendState == 1 ? "等待验证" : "已添加");
                }
            }
        };

        // A tap on a row opens the subclass's detail screen for the item at that adapter position.
        setListViewAdapter(mAdapter, false, (parent, view, position, id) -> {
            showKnowFriendActivity(mAdapter.getItem(position));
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

    private void setSwipeMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // The swipe menu has a single action, so the menu index is ignored and any click deletes
        // the row. Returning false passes the click result back to the list view unchanged.
        getAbsListView().setOnMenuItemClickListener((int position, SwipeMenu menu, int index) -> {
            KnowUserRes item = mAdapter.getItem(position);
            deleteKnowUser(item);
            return false;
        });
    }

    @Override
    public void requestListData() {
        // FriendType.Empty is passed as the type filter. The result list goes to loadDataList from
        // the base class, and failures go to the base error listener.
        ServiceFactory.getInstance().getRxIMFriendHttp().getKnowUsers(FriendType.Empty,
                new ProgressSubscriber<>(list -> {
                    loadDataList(list);
                }, getErrorListener(), null));
    }

    private void deleteKnowUser(final KnowUserRes item) {
        // The row leaves the adapter only after the server confirms the delete, so a failed
        // request keeps it on screen.
        ServiceFactory.getInstance().getRxIMFriendHttp().delKnowUser(item.getUserNumber(), new ProgressSubscriber<CommonJson>(json -> {
            mAdapter.remove(item);
            // Once the last row is deleted, loadDataList is called with null, as it would be for a
            // load that returned nothing.
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
        }, BaseKnowFriendActivity.this));
    }

    protected abstract void showKnowFriendActivity(KnowUserRes info);

    protected abstract void addFriend(final KnowUserRes res);

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns, so the check keeps registration to one time.
        // EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloads on every resume, so changes made on screens opened from here show up on return.
        loadFirstData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so refresh events still arrive while the screen is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC delivery calls loadFirstData on a background thread, not on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshContactEvent(ContactEvent.RefreshContactEvent event) {
        loadFirstData();
    }
}
