/*
 * Base "new friends" screen that lists incoming friend requests and lets the user agree to them,
 * delete them, share the app or jump to related screens. On process it clears the add-friend chat
 * messages and the contact tab's badge. On every resume it reloads the request list and the count
 * for the "可能认识的人" menu item. Agreeing sends the auth request, stores the new friend locally
 * unless the requester is a "单位", then refreshes the list and opens chat. Screen navigation is
 * left to subclasses through abstract show* hooks.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.AppShare;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.MainTabEvent;
import com.brabelor.library.model.im_friend.AuthFriendDelReq;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.index.BaseMainActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CacheHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新朋友
 */

public abstract class BaseNewFriendActivity extends BaseActivity {
    /**
     * View fields are filled from the layout before initPageView, which uses them.
     */
    AGNavigationView layout_navigation_menu;
    ScrollView layout_scrollview;
    TextView layout_tv_newfriend;
    SwipeMenuListView layout_listview;
    RelativeLayout layout_search;
    protected TextView layout_tv_search_tooltip;

    /**
     * Created in initNewFriends from process. It must exist before any swipe action, tap or
     * getAuthFriends call reaches it.
     */
    private QuickAdapter<AuthFriendRes> mNewAdapter;
    /**
     * Cached share data: the first appShare call fetches it, and later calls reuse it without a
     * request.
     */
    private AppShare mAppShare;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_new_friend;
    }

    protected abstract void showKnowFriendActivity();

    protected abstract void showAuthFriendActivity(final AuthFriendRes item);

    protected abstract void showScanActivity();

    protected abstract void showSearchUserActivity();

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_new_friend));
        // The scan icon on the right of the title bar opens the subclass's scan screen.
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_scan, (View v) -> {
            showScanActivity();
        });

        initNavigationMenu();
    }

    /**
     * Builds a two-item menu. Index 0 shares the app and index 1 opens the people-you-may-know
     * screen. getKnowNewCount later puts its count badge on index 1.
     */
    private void initNavigationMenu() {
        List<NavigationInfo> infoList = new ArrayList<>();
        infoList.add(new NavigationInfo("邀请我的好友", R.mipmap.contacts_share, R.mipmap.contacts_share));
        infoList.add(new NavigationInfo("可能认识的人", R.mipmap.contacts_group, R.mipmap.contacts_group));
        layout_navigation_menu.initData(infoList);
        layout_navigation_menu.setReClickEvent(true);
        layout_navigation_menu.setOnSelectedTabListener((index, info) -> {
            switch (index) {
                case 0:
                    appShare();
                    break;
                case 1:
                    showKnowFriendActivity();
                    break;
            }
        });

        // The swipe menu is set up here, during initPageView, before process creates the adapter
        // that its click handler reads.
        initSwipMenu();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // NoDoubleClickListener is used so a fast double tap does not open the search screen
        // twice.
        layout_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showSearchUserActivity();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initNewFriends();
    }

    private void initSwipMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Each row's swipe menu has only one item, a red delete button 90dp wide, so index 0
            // is the only index the click handler can receive.
            @Override
            public void create(SwipeMenu menu) {
                // create "删除" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(BaseNewFriendActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.color_red)));
                // set item width
                deleteItem.setWidth(ScreenUtils.dip2px(getApplicationContext(), 90));
                // set item title
                deleteItem.setTitle(getString(R.string.str_delete));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        layout_listview.setMenuCreator(creator);
        layout_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                AuthFriendRes item = mNewAdapter.getItem(position);
                // Index 0 deletes the request on the server. The false return is handed back to
                // the list view unchanged.
                switch (index) {
                    case 0:
                        deleteAuthFriend(item);
                        break;
                }
                return false;
            }
        });

    }

    private void initNewFriends() {

        // Opening this screen counts as reading new-friend notices. It deletes the add-friend chat
        // messages, removes the cached clinic invite and posts a Clear for the contact tab's
        // badge.
        ChatMessageHelper.deleteEMMessage("messageaddfriend", null);
        //删除医生-诊所邀请
        CacheHelper.removeClinicDoctorInvite(BaseApplication.getInstance());
        EventBus.getDefault().post(new MainTabEvent(MainTabEvent.TabControl.Clear,
                AppHelper.getMainTabIndex(BaseMainActivity.MainTabType.Tab_Contact)));

        mNewAdapter = new QuickAdapter<AuthFriendRes>(this, R.layout.item_new_friends) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AuthFriendRes item) {
                PolygonImageView mIvHead = (PolygonImageView) helper.getView(R.id.item_img);
                ImageHelper.setHeadImage(item.getHeadPortrait(), mIvHead);
                RoundTextView mIvRole = (RoundTextView) helper.getView(R.id.item_tv_type);
                Button mBtnAgree = (Button) helper.getView(R.id.layout_agree);
                TextView mTvAgree = (TextView) helper.getView(R.id.layout_tv_agree);

                // The role badge is hidden by default and shown only for a non-empty role type, so
                // reused rows do not keep an old badge.
                mIvRole.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRoleType())) {
                    mIvRole.setVisibility(View.VISIBLE);
                    mIvRole.setText(StringUtils.SafeString(item.getRoleType()));

                    RoundViewDelegate delegate = mIvRole.getDelegate();
                    delegate.setStrokeWidth(1);
                    int color;

                    // "医生" and "单位" get blue and "患者" and "好友" get green. Any other non-empty role
                    // gets orange. The stroke and the text always share the same color.
                    if (item.getRoleType().equals("医生") || item.getRoleType().equals("单位")) {
                        color = BaseNewFriendActivity.this.mContext.getResources().getColor(R.color.color_yss_blue);
                        delegate.setStrokeColor(color);
                        mIvRole.setTextColor(color);
                    } else if (item.getRoleType().equals("患者") || item.getRoleType().equals("好友")) {
                        color = BaseNewFriendActivity.this.mContext.getResources().getColor(R.color.color_yss_green);
                        delegate.setStrokeColor(color);
                        mIvRole.setTextColor(color);
                    } else {
                        color = BaseNewFriendActivity.this.mContext.getResources().getColor(R.color.color_font_orange);
                        delegate.setStrokeColor(color);
                        mIvRole.setTextColor(color);
                    }
                }

                helper.setText(R.id.layout_tv_nickname, AppHelper.getShowName(item));
                helper.setText(R.id.layout_tv_msg, item.getAuthContent());

                String friendAuthState = item.getAuthState();
                // Agree button and status label start hidden. "待认证" shows the agree button. "同意",
                // "忽略" and "等待验证" each show a status label. Any other state, or an empty one,
                // shows neither.
                mBtnAgree.setVisibility(View.GONE);
                mTvAgree.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(friendAuthState)) {
                    if (friendAuthState.equals("待认证")) {
                        mBtnAgree.setVisibility(View.VISIBLE);
                        mBtnAgree.setText(BaseNewFriendActivity.this.getString(R.string.str_agree));
                        mBtnAgree.setOnClickListener((View v) -> {
                            agreeFriend(item);
                        });
                    } else if (friendAuthState.equals("同意")) {
                        mTvAgree.setVisibility(View.VISIBLE);
                        mTvAgree.setText("已添加");
                    } else if (friendAuthState.equals("忽略")) {
                        mTvAgree.setVisibility(View.VISIBLE);
                        mTvAgree.setText("已忽略");
                    } else if (friendAuthState.equals("等待验证")) {
                        mTvAgree.setVisibility(View.VISIBLE);
                        mTvAgree.setText("等待验证");
                    }
                }

            }
        };
        mNewAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mNewAdapter);
        layout_listview.setOnItemClickListener(newItemClickListener);

        // The list sits inside a ScrollView, so automatic scrolling to the bottom is turned off
        // for that ScrollView.
        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
    }

    /**
     * Tapping a request opens the subclass's detail screen for it.
     */
    private AdapterView.OnItemClickListener newItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            AuthFriendRes item = mNewAdapter.getItem(i);
            showAuthFriendActivity(item);
        }
    };

    private void getAuthFriends() {
        // The adapter is cleared before the request is sent, so repeated resumes do not stack
        // copies of the list. A failed request leaves it empty.
        mNewAdapter.clear();
        ServiceFactory.getInstance().getRxIMFriendHttp().getAuthFriends(FriendType.Empty, new ProgressSubscriber<>(list -> {
            // The "new friends" header is shown only when the server returns at least one request.
            layout_tv_newfriend.setVisibility(View.GONE);
            if (list != null && list.size() != 0) {
                layout_tv_newfriend.setVisibility(View.VISIBLE);
                mNewAdapter.addAll(list);
            }
        }, BaseNewFriendActivity.this));
    }

    private void getKnowNewCount() {
        // This subscriber gets no activity argument, unlike the other calls here. A null result
        // leaves the badge on item 1 as it was.
        ServiceFactory.getInstance().getRxIMFriendHttp().getKnowNewCount(new ProgressSubscriber<>(item -> {
            if (item == null) {
                return;
            }
            layout_navigation_menu.showNavigationItemRedText(1, item.getCount());
        }));
    }

    protected void appShare() {
        // With cached share data, sharing starts right away from this activity. Otherwise the data
        // is fetched and cached first, and that first share uses the application context.
        if (mAppShare != null) {
            AppHelper.share(BaseNewFriendActivity.this, mAppShare);
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().appShare(new ProgressSubscriber<>((AppShare item) -> {
            if (item == null) {
                return;
            }
            mAppShare = item;
            AppHelper.share(getApplicationContext(), item);
        }, BaseNewFriendActivity.this));
    }

    private void agreeFriend(AuthFriendRes item) {
        AuthFriendReq req = new AuthFriendReq();
        req.setFriendUserNumber(String.valueOf(item.getFriendUserNumber()));
        // The auth state sent is the same str_agree string shown on the agree button.
        req.setAuthState(getString(R.string.str_agree));
        req.setFriendType(item.getFriendType());
        ServiceFactory.getInstance().getRxIMFriendHttp().authFriend(req, new ProgressSubscriber<>(json -> {
            //如果为单位，就不添加到本地
            if ("单位".equals(item.getRoleType())) {
                getAuthFriends();
                return;
            }

            // The friend is first stored locally. Only then is the list reloaded and a chat opened
            // with the new friend's IM access value.
            NewFriendHelper.getInstance().addNewFriendToLocal(BaseNewFriendActivity.this, item.getFriendUserNumber(), (FriendMember data) -> {
                getAuthFriends();
                showChatActivity(data.getIMAccess());
            });
        }, BaseNewFriendActivity.this));
    }

    protected abstract void showChatActivity(String imAccess);

    private void deleteAuthFriend(AuthFriendRes item) {
        AuthFriendDelReq req = new AuthFriendDelReq();
        req.setFriendUserNumber(item.getFriendUserNumber());
        req.setFriendType(item.getFriendType());
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteAuthFriend(req, new ProgressSubscriber<>(json -> {
            // The row is removed only after the server confirms. When the list becomes empty, the
            // header is hidden to match getAuthFriends.
            mNewAdapter.remove(item);
            if (mNewAdapter.getCount() == 0) {
                layout_tv_newfriend.setVisibility(View.GONE);
            }
        }, BaseNewFriendActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so the list and the menu badge are refreshed when the
        // user returns from a detail, search or share screen.
        super.onResume();
        getAuthFriends();
        getKnowNewCount();
    }
}
