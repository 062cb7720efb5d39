/*
 * Shows the special-care contacts for one FriendType and lets the user remove or add entries,
 * while subclasses decide what tapping a row does. process calls initData, which reads the type
 * from the "Key_Params" string, labels the add button and builds the swipe menu and adapter;
 * onResume then fetches the list from the server and setListView fills it or shows the empty view.
 * Removing passes through a confirm dialog and a server call before the row is dropped and the
 * local cache updated. Adding opens a friend picker whose accepted result is sent to the server,
 * after which the whole list is fetched again.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特别关注列表
 */
public abstract class AttentionListActivity extends BaseActivity {

    /**
     * These views are package-private so the generated binding class can assign them.
     */
    SwipeMenuListView layout_listview;
    Button layout_btn_add_attention;
    NormalNullDataView layout_null_data_view;

    /**
     * Holds the shown rows; the swipe menu, row taps and addAttention read it by position, and the
     * server callbacks change it.
     */
    private QuickAdapter<FriendMember> adapter;
    /**
     * Set from the intent in initData; getData and addAttention both pass it on, so it must be
     * read before either runs.
     */
    protected FriendType mFriendType;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_special_attention));

        layout_null_data_view.setNullViewData(getString(R.string.str_no_attention_friends), R.mipmap.contacts_sp_null);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initData();
    }

    /**
     * Stores the type's string value under "Key_Params"; initData turns it back into a FriendType
     * with AppHelper.getFriendType.
     */
    public static Bundle setBundle(FriendType friendType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", friendType.getTypeValue());
        return bundle;
    }

    private void initData() {
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_Params"));

        // 初始化文案
        if (mFriendType == FriendType.Doctor){
            layout_btn_add_attention.setText(getString(R.string.str_add_attention_doctor));
        } else {
            layout_btn_add_attention.setText(getString(R.string.str_add_attention_suffer));
        }

        // 侧滑删除
        initSwipMenuList();

        adapter = new QuickAdapter<FriendMember>(this, R.layout.item_attention_single) {
            @Override
            protected void convert(BaseAdapterHelper helper, FriendMember item) {
                PolygonImageView item_img_head = (PolygonImageView) helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), item_img_head);

                // 名称
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
            }
        };
        adapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(adapter);

        layout_listview.setOnItemClickListener(itemClickListener);
    }

    /**
     * 侧滑删除
     */
    private void initSwipMenuList() {
        // Every row gets the same single red Delete item, 90dp wide, so menu index 0 is always
        // delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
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
        layout_listview.setMenuCreator(creator);
        layout_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item, and it asks for confirmation before deleting.
                FriendMember item = adapter.getItem(position);

                // click to delete friend
                switch (index) {
                    case 0:// delete
                        deleteItem(item);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * activity item click
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FriendMember item = adapter.getItem(position);
            initAttentionItemClick(item);
        }
    };

    /**
     * Subclasses decide what happens when a row is tapped; the listener passes them the row's
     * member.
     */
    public abstract void initAttentionItemClick(FriendMember item);

    /**
     * Run by the add button's click binding. Collects the user number of every listed member and
     * opens ChoiceFriendsActivity with them and the current type; picked members come back through
     * onActivityResult.
     */
    void addAttention() {
        List<Long> friendDoctorIds = new ArrayList<>();
        for (int i=0; i<adapter.getCount(); i++) {
            FriendMember friendMember = adapter.getItem(i);
            friendDoctorIds.add(friendMember.getFriendUserNumber());
        }

        ChoiceFriendParams choiceFriendParams = new ChoiceFriendParams(mFriendType, null, friendDoctorIds);
        launchActivity(ChoiceFriendsActivity.class, ChoiceFriendsActivity.setBundle(choiceFriendParams));
    }

    /**
     * Fetches the list for mFriendType; the ProgressSubscriber hands the result to setListView.
     */
    private void getData() {
        ServiceFactory.getInstance().getRxIMFriendHttp()
                .getSpecialCare(mFriendType, new ProgressSubscriber<List<FriendMember>>(listCommonJson -> setListView(listCommonJson), AttentionListActivity.this));
    }

    private void setListView(List<FriendMember> list) {
        // The adapter is cleared first so a null or empty list leaves no stale rows behind the
        // empty view; deleting the last row passes null here.
        adapter.clear();

        if(list==null || list.size()==0){
            layout_listview.setVisibility(View.GONE);
            layout_null_data_view.showNullDataView();

            return;
        }

        layout_null_data_view.hideNullDataView();
        layout_listview.setVisibility(View.VISIBLE);

        adapter.addAll(list);
    }

    private void deleteItem(FriendMember item) {
        // The delete runs only from the dialog's callback; dismissing the dialog leaves the row.
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_goodfriend), getString(R.string.str_del_friend), i -> {
            delete(item);
        });
    }

    private void delete(FriendMember item) {
        List<Long> friendDoctorIds = new ArrayList<>();
        friendDoctorIds.add(item.getFriendUserNumber());
        // Only after the server accepts the change is the row removed locally and the cached
        // member marked as no longer special-care; if that empties the list, setListView(null)
        // shows the empty view.
        ServiceFactory.getInstance().getRxIMFriendHttp().setSpecialCare(friendDoctorIds, false, new ProgressSubscriber<CommonJson>(commonJson -> {
            item.setSpecialCare(false);
            adapter.remove(item);

            // 更新缓存
            NewFriendHelper.getInstance().updateFriendMemberSpecialCare(item);

            if(adapter.getCount() == 0){
                setListView(null);
            }

        }, AttentionListActivity.this));
    }

    /**
     * 添加好友特别关注
     */
    private void addSpecialCare(List<FriendMember> friendMembers) {
        // All picked members go in one request; on success they are marked, written to the Realm
        // cache, and the list is fetched again rather than appended, so the screen matches the
        // server's list.
        List<Long> friendDoctorIds = new ArrayList<>();
        for (FriendMember friendMember : friendMembers) {
            friendDoctorIds.add(friendMember.getFriendUserNumber());
        }
        ServiceFactory.getInstance().getRxIMFriendHttp().setSpecialCare(friendDoctorIds, true, new ProgressSubscriber<CommonJson>(commonJson -> {
            for (FriendMember item : friendMembers) {
                item.setSpecialCare(true);
            }
            // 更新缓存
            RealmHelper.getInstance().updateFriendList(friendMembers);

            getData();
        }, AttentionListActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 1 with result code 300 and a non-empty "Key_Object" list; any
        // other result, or a null intent, is ignored.
        if (requestCode == 1 && data != null) {
            if (resultCode == 300) {
                ArrayList<FriendMember> friendMembers = data.getParcelableArrayListExtra("Key_Object");
                if (friendMembers == null || friendMembers.size() == 0) return;

                addSpecialCare(friendMembers);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list whenever the screen returns to the
        // foreground.
        getData();
    }
}
