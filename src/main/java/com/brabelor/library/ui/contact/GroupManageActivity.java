/*
 * Lets the user add, rename, reorder and delete the friend groups of one friend type, and move
 * chosen friends into a group. Each edit changes the adapter first. Then setGroup sends every
 * non-default group with its order number to the server, and both success and failure reload the
 * list from the server through getData, which replaces the adapter contents. A deletion is applied
 * to the local Realm data only after the server accepts it. isUpdate records any accepted change,
 * so leaving the screen posts a RefreshContactEvent.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.dragsortlistview.DragSortController;
import com.ag.controls.dragsortlistview.DragSortListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 分组管理
 */
public class GroupManageActivity extends BaseActivity {
    private FriendType mFriendType;
    private EditDialog editDialog, groupAddDialog;

    /**
     * mDefaultGroupID comes from the group flagged as default in the last load. checkGroupID is
     * the group whose add button was last tapped, and onActivityResult uses it.
     */
    private long mDefaultGroupID, checkGroupID;
    private QuickAdapter<GroupInfo> mAdapter;
    private boolean isUpdate;

    //<editor-fold desc="//DragSortListView">
    private DragSortController mController;
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto position 0 is ignored, so no group can be moved into the first row.
            if (to == 0) return;//默认分组不处理
            if (from != to) {
                // Moves the row by removing it and inserting it at the target index. setGroup then
                // sends the new order, for example dragging row 3 to row 1 makes that group's
                // order number 1.
                GroupInfo item = mAdapter.getItem(from);
                mAdapter.remove(item);
                mAdapter.add(item, to);
                setGroup();
            }
        }
    };
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // Removes the row from the adapter only. Nothing is sent to the server or Realm here.
            mAdapter.remove(mAdapter.getItem(which));
        }
    };
    //</editor-fold>

    public static Bundle setBundle(FriendType mFriendType) {
        // The key must match Key_Params, which initData reads.
        Bundle b = new Bundle();
        b.putString("Key_Params", mFriendType.getTypeValue());
        return b;
    }

    //<editor-fold desc="普通数据">
    DragSortListView layout_listview;
    //</editor-fold>

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_group_list;
    }

    /**
     * Called from the add-group click listener set up in GroupManageActivity_ViewBinding. The new
     * group gets only a name, is appended at the end, and is sent by setGroup with its list index
     * as order number.
     */
    void addGroup() {
        // Dismisses any add dialog still showing before a new one is made, so only one is open at
        // a time.
        if (groupAddDialog != null && groupAddDialog.isShowing()) groupAddDialog.dismiss();
        groupAddDialog = new EditDialog(this, edit -> {
            GroupInfo item = new GroupInfo();
            item.setGroupName(edit);
            mAdapter.add(item);
            setGroup();
        });
        groupAddDialog.show();
        groupAddDialog.setTitle("添加分组");
        groupAddDialog.setHintContext("请为新分组输入名称");
        groupAddDialog.setContent("");
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //<editor-fold desc="分组列表处理">
        mNormalTitleView.setTitleName(getString(R.string.str_group_manage));
        //<editor-fold desc="DragSortListView">
        layout_listview.setDropListener(onDrop);
        layout_listview.setRemoveListener(onRemove);
        // The same controller serves as float view manager and touch listener, so the touch events
        // it receives drive the dragged row it draws.
        mController = buildController(layout_listview);
        layout_listview.setFloatViewManager(mController);
        layout_listview.setOnTouchListener(mController);
        //</editor-fold>
        //</editor-fold>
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

    //<editor-fold desc="初始化数据">
    private void initData() {
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_Params"));

        //<editor-fold desc="ListView">
        mAdapter = new QuickAdapter<GroupInfo>(this, R.layout.item_group) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GroupInfo item) {
                // The default group shows its label instead of item_img.
                helper.setVisible(R.id.item_img, !item.isDefault());
                helper.setVisible(R.id.item_tv_default, item.isDefault());
                // Example: a group named Family with 3 friends renders as Family followed by a
                // small grey （3）.
                helper.setText(R.id.item_tv_name, Html.fromHtml(String.format(Locale.CHINA,"%s<small><font color='#999999'>（%d）</font></small>", item.getGroupName(), item.getFriendCount())));

                // The row position is stored as a tag under R.id.OBJ and set again each time a row
                // is converted, because row views are reused.
                helper.setTag(R.id.item_img_add, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_add, (v) -> {
                    // The group is remembered before the picker opens, because the picker's result
                    // does not say which group it was for.
                    checkGroupID = item.getID();
                    launchActivity(ChoiceFriendsActivity.class,ChoiceFriendsActivity.setBundle(new ChoiceFriendParams(mFriendType, item)));
                });
                helper.setTag(R.id.item_tv_name, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_tv_name, (v) -> editGroup(item));
                helper.setOnLongClickListener(R.id.item_tv_name, (v) -> {
                    // Only non-default groups can be deleted. Returning false leaves the long
                    // click unconsumed.
                    if (!item.isDefault())
                        deleteItem(item);
                    return false;
                });
                //禁止点击
                if (item.isDefault()) {
                    // For the default row, these empty listeners replace the name click set above,
                    // so the default group cannot be renamed.
                    helper.setOnClickListener(R.id.item_img, (v) -> {
                    });
                    helper.setOnClickListener(R.id.item_tv_default, (v) -> {
                    });
                    helper.setOnClickListener(R.id.item_tv_name, (v) -> {
                    });
                }
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        //</editor-fold>

        getData();
    }
    //</editor-fold>

    void editGroup(GroupInfo item) {
        if (editDialog != null && editDialog.isShowing()) editDialog.dismiss();
        editDialog = new EditDialog(this, canelCallBack -> {
            // Confirming the same name sends nothing.
            if (canelCallBack.equals(item.getGroupName())) return;
            item.setGroupName(canelCallBack);
            mAdapter.notifyDataSetChanged();
            setGroup();
        });
        editDialog.show();
        editDialog.setTitle("重命名分组");
        editDialog.setContent(item.getGroupName());
        editDialog.setHintContext("请为新分组输入名称");
    }

    private void getData() {
        // The adapter is cleared before the reload. A null or empty result leaves the list empty
        // and keeps the previous mDefaultGroupID.
        NewFriendHelper.getInstance().getGroupListFromServer(this, mFriendType, list -> {
            mAdapter.clear();
            if (list != null && list.size() != 0) {
                for (GroupInfo info : list) {
                    // If more than one group is flagged as default, the last one in the list wins.
                    if (info.isDefault()) mDefaultGroupID = info.getID();
                }
                mAdapter.addAll(list);
            }
        });
    }

    private void deleteItem(GroupInfo item) {
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_group_toolip), getString(R.string.str_del_group),
                bid -> {
                    setGroup(item);
                });
    }

    //<editor-fold desc="拖拽">
    public DragSortController buildController(DragSortListView listView) {
        DragSortController controller = new DragSortController(listView);
        controller.setDragInitMode(2);
        controller.setRemoveMode(1);
        return controller;
    }
    //</editor-fold>

    //<editor-fold desc="网络请求">
    private void setGroup() {
        setGroup(null);
    }

    /**
     * A non-null item means that item is being deleted, so it is left out of the list sent.
     * Default groups are always left out. Each order number is the adapter index, gaps included.
     * For example, with the default at 0, A at 1 and B at 2, deleting A sends only B with order 2.
     */
    private void setGroup(GroupInfo item) {
        //设置分组
        List<GroupInfo> l = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            GroupInfo itemChild = mAdapter.getItem(i);
            if (itemChild.isDefault()) continue;
            //删除时需要找到删除对应id
            if (item != null && item.getID() == itemChild.getID()) continue;
            itemChild.setOrderNumber(i);
            l.add(itemChild);
        }
        // On success with a deletion, the item is removed from the adapter, deleted from Realm,
        // and its friends are moved to the default group before the reload. On failure the message
        // is shown and the reload replaces any local edits the server did not accept.
        ServiceFactory.getInstance().getRxIMFriendHttp().setGroup(mFriendType, l, new ProgressSubscriber<>(json -> {
            isUpdate = true;
            //如果是删除分组需要更新数据库
            if (item != null) {
                mAdapter.remove(item);
                //删除数据库对应分组
                RealmHelper.getInstance().deleteGroup(item.getID());
                //将相关好友移至默认分组内
                RealmHelper.getInstance().updateFriendsToNewGroup(item.getID(), mDefaultGroupID);
            }
            getData();
        }, s -> {
            toast(s);
            getData();
        }, mContext));
    }
    //</editor-fold>

    //<editor-fold desc="选择好友">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 from the friend picker is handled; all other codes are ignored.
        if (resultCode == 300) {
            if (data != null)
                updateFriendGroup(data.<FriendMember>getParcelableArrayListExtra("Key_Object"));
        }
    }

    private void updateFriendGroup(List<FriendMember> list) {
        if (list == null || list.size() == 0) return;
        // A checkGroupID of 0 means no add button was tapped, so there is no target group.
        if (checkGroupID == 0) return;
        //取userid
        List<Long> userNumberList = new ArrayList<>();
        for (FriendMember memberInfo : list) {
            userNumberList.add(memberInfo.getFriendUserNumber());
        }
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendGroup(userNumberList, checkGroupID, new ProgressSubscriber<>(baseJson -> {
            isUpdate = true;
            //执行好友分组转移
            RealmHelper.getInstance().moveFriendsToNewGroup(userNumberList.toArray(new Long[0]), checkGroupID);
            getData();
        }, this));
    }
    //</editor-fold>

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The event is posted only if at least one server change succeeded while the screen was
        // open.
        if (isUpdate)
            EventBus.getDefault().post(new ContactEvent.RefreshContactEvent(mFriendType));
    }
}
