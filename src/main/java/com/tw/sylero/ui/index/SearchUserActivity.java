/*
 * Searches for users by keyword and lists the matches. setBundle stores the search type's value
 * under Key_Params, and initPageView reads it back to pick the title, hint and optional 找医生 button
 * and to build the list. Each keyword from the search view goes to search, which asks the server,
 * refills the adapter and toggles the empty view. Tapping a row passes that user's number with the
 * Search source type to ViewController.showMessageAvatarClick.
 */
package com.tw.sylero.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.SearchDoctorActivity;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.im_friend.UserMember;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

/**
 * 搜索
 */
public class SearchUserActivity extends BaseActivity {

    private SearchType mSearchType;
    private ListView mListView;
    private NormalNullDataView mNullDataView;
    private QuickAdapter<UserMember> mAdapter;

    public static Bundle setBundle(SearchType type) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", type.getSearchValue());
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Only an exact match with Friend's value gives Friend. A missing or unknown value falls
        // back to User, so a launch without setBundle opens the 添加好友 page. The constant is on the
        // left of equals, so a null extra is safe here.
        mSearchType = SearchType.Friend.getSearchValue().equals(BundleHelper.getBundleString(getIntent(), "Key_Params"))
                ? SearchType.Friend : SearchType.User;
        // Without a title view, the title and the 找医生 button are both skipped. The search view and
        // the list are still set up.
        if (mNormalTitleView != null) {
            mNormalTitleView.setTitleName(mSearchType == SearchType.Friend ? "搜索好友" : "添加好友");
            if (mSearchType == SearchType.User) { // doctors by area and name
                mNormalTitleView.setRightText("找医生", v -> launchActivity(SearchDoctorActivity.class));
            }
        }
        NormalSearchView searchView = findViewById(R.id.layout_search_view);
        searchView.setSearchHintText(mSearchType == SearchType.Friend ? "搜索" : "手机号/姓名");
        searchView.setISearchListener(this::search);
        mNullDataView = findViewById(R.id.layout_null_data_view);
        mListView = findViewById(R.id.layout_listview);
        mAdapter = new QuickAdapter<UserMember>(this, R.layout.item_attention_single) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserMember item) {
                ImageHelper.setHeadImage(item.getHeadPortrait(), (PolygonImageView) helper.getView(R.id.item_img_head));
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
            }
        };
        mAdapter.setiAutoView(iAutoView);
        mListView.setAdapter(mAdapter);
        // position indexes the adapter directly. The source data argument is null here, unlike the
        // scan path, which passes the scan's data.
        mListView.setOnItemClickListener((parent, view, position, id) -> ViewController.showMessageAvatarClick(this,
                mAdapter.getItem(position).getUserNumber(), FriendSourceType.Search.getTypeValue(), null));
    }

    private void search(String keyWord) {
        ServiceFactory.getInstance().getRxIMFriendHttp().searchFriends(keyWord, mSearchType, new ProgressSubscriber<>(result -> {
            // The adapter is cleared before each result, so a new search never appends to the
            // previous one. A null result or null data leaves the list empty.
            mAdapter.clear();
            if (result != null && result.getData() != null) {
                mAdapter.addAll(result.getData());
            }
            mNullDataView.setNullDataTitle("找不到该用户");
            // The check runs after the refill, so the empty view shows only when this search
            // produced no rows. A null result, for example, shows 找不到该用户.
            mNullDataView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }, this));
    }
}
