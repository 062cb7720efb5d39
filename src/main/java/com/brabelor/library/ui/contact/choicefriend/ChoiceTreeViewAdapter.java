/*
 * Adapter behind the friend-picking tree. Groups are a list set through setData, while each
 * group's friends and counts are read from the Realm database by group ID and position. Checked
 * friends are kept per group ID in mCheckArray. Locked friends in mCheckedNoCalcel cannot be
 * toggled and are left out of getCheckFriends, and preselected user numbers in mDefaultCheckedList
 * show as checked until they are unchecked. Each toggle of a friend or a group goes through
 * updateCheckCount, which sends the total to the listener and redraws the tree, and clear ends the
 * adapter's use.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.treeview.BaseTreeViewAdapter;
import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择好友界面分组适配器
 */
public class ChoiceTreeViewAdapter extends BaseTreeViewAdapter {
    private LayoutInflater mInflater;
    private List<GroupInfo> mGroupInfos = new ArrayList<>();
    private Context mContext;
    /**
     * Keyed by group ID; each value lists that group's checked friends. An entry can hold an empty
     * list after its last friend is unchecked.
     */
    private LongSparseArray<List<FriendMember>> mCheckArray = new LongSparseArray<>();//选择的好友列表
    /**
     * User numbers shown with a grey tick and ignored by addOrRemoveItem.
     */
    private List<Long> mCheckedNoCalcel;//无法撤销的选项
    /**
     * User numbers drawn as checked; the list passed to setDefaultCheckedList is changed in place
     * as friends are unchecked.
     */
    private List<Long> mDefaultCheckedList;//默认选中好友
    //总共选中的数量回调
    private OnChoiceFriendsResult onChoiceFriendsResult;
    /**
     * OnChoiceFriendsResult 返回总共选中好友数量
     */
    public interface OnChoiceFriendsResult{
        void onResult(int checkCount);
    }
    public ChoiceTreeViewAdapter(Context context, TreeView treeView) {
        super(treeView);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setChoiceFriendsResult(OnChoiceFriendsResult choiceFriendsResult){
        onChoiceFriendsResult = choiceFriendsResult;
    }
    /**
     * Replaces the group list by reference and redraws; the activity passes its list after
     * removing the target group.
     */
    public void setData(List<GroupInfo> groupInfos) {
        mGroupInfos = groupInfos;
        notifyDataSetChanged();
    }

    /**
     * 设置不能撤销的好友列表
     *
     * @param checkedNoCancel
     */
    public void setCheckedNoCancel(List<Long> checkedNoCancel) {
        mCheckedNoCalcel = checkedNoCancel;
    }

    /**
     * 设置默认选中好友列表
     *
     * @param defaultCheckedList
     */
    public void setDefaultCheckedList(List<Long> defaultCheckedList) {
        // Looks up each number in the database and files the friend under its group ID, so preset
        // friends count from the start; a number with no stored friend is skipped here but stays
        // in mDefaultCheckedList.
        mDefaultCheckedList = defaultCheckedList;
        if (defaultCheckedList == null) {
            return;
        }
        for (long userNumber : defaultCheckedList) {
            FriendMember friendMember = RealmHelper.getInstance().getFriendByNumber(userNumber);
            if (friendMember == null) {
                continue;
            }
            List<FriendMember> checkList;
            if (mCheckArray.indexOfKey(friendMember.getGroupID()) >= 0) {
                checkList = mCheckArray.get(friendMember.getGroupID());
                checkList.add(friendMember);
                mCheckArray.put(friendMember.getGroupID(), checkList);
            } else {
                checkList = new ArrayList<>();
                checkList.add(friendMember);
                mCheckArray.put(friendMember.getGroupID(), checkList);
            }
        }

    }

    @Override
    public FriendMember getChild(int groupPosition, int childPosition) {
        // Children are not cached: each call asks the database for the friend at this position in
        // the group.
        return RealmHelper.getInstance().getFriendByTree(mGroupInfos.get(groupPosition).getID(), childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative position yields no children instead of indexing mGroupInfos.
        if (groupPosition < 0) {
            return 0;
        }
        return (int) RealmHelper.getInstance().getFriendCountByGroup(mGroupInfos.get(groupPosition).getID());
    }


    @Override
    public GroupInfo getGroup(int groupPosition) {
        return mGroupInfos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_contact_menu_content, null);
        }
        final FriendMember friendMember = getChild(groupPosition, childPosition);
        holder = getChildHolder(convertView);
        holder.name.setText(AppHelper.getShowName(friendMember));

        ImageHelper.setHeadImage(friendMember == null ? "" : friendMember.getHeadPortrait(), holder.item_img_head);
        // Locked comes before checked, so a locked friend always shows the grey tick.
        boolean checked = getItemChecked(friendMember);
        boolean noCheck = getNoChecked(friendMember);
        if (noCheck) {
            holder.mCheckBox.setImageResource(R.drawable.list_tickbox_grey);
        } else if (checked) {
            holder.mCheckBox.setImageResource(R.drawable.list_tickbox_on);
        } else {
            holder.mCheckBox.setImageResource(R.drawable.list_tickbox_off);
        }
        // Tapping anywhere on the row toggles the friend; addOrRemoveItem ignores locked friends.
        convertView.setOnClickListener(v -> addOrRemoveItem(friendMember));
        return convertView;
    }

    private ChildHolder getChildHolder(View convertView) {
        Object tag = convertView.getTag();
        ChildHolder holder;
        if (tag == null) {
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) tag;
        }
        return holder;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_contact_menu, null);
        }
        final GroupInfo group = getGroup(groupPosition);
        holder = getGroupHolder(convertView);
        holder.name.setText(group.getGroupName());
        // The count shown comes from the database, not from GroupInfo.getFriendCount.
        holder.onlineNum.setText(String.format(Locale.CHINA, "(%d)", getChildrenCount(groupPosition)));
        if (isExpanded) {
            holder.indicator.setImageResource(R.mipmap.list_dot_d);
        } else {
            holder.indicator.setImageResource(R.mipmap.list_dot_l);
        }
        // Tapping the group checkbox selects or clears the whole group.
        holder.mCheckBox.setOnClickListener(v -> addOrRemoveGroup(group));
        boolean checked = getGroupChecked(group);
        holder.mCheckBox.setImageResource(checked ? R.drawable.list_tickbox_on : R.drawable.list_tickbox_off);
        return convertView;
    }

    private GroupHolder getGroupHolder(View convertView) {
        Object tag = convertView.getTag();
        GroupHolder holder;
        if (tag == null) {
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) tag;
        }
        return holder;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void updateHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        // Fills the pinned header with the group's name and its friend count from the database,
        // faded by alpha.
        GroupInfo group = getGroup(groupPosition);
        ((TextView) headerView.findViewById(R.id.item_tv_name)).setText(group.getGroupName());
        ((TextView) headerView.findViewById(R.id.item_tv_num)).setText(String.format(Locale.CHINA, "(%d)", getChildrenCount(groupPosition)));
        headerView.setAlpha(alpha);
    }

    /**
     * 更新全部好友数量。
     */
    public void updateCheckCount() {
        // Adds up the sizes of all group lists in mCheckArray; groups holding 2 and 3 friends give
        // 5.
        int checkCount = 0;
        if (mCheckArray.size() > 0) {
            for (int i = 0; i < mCheckArray.size(); i++) {
                List<FriendMember> friendMembers = mCheckArray.valueAt(i);
                checkCount += friendMembers.size();
            }
        }
        int checkNoCalcel = mCheckedNoCalcel == null ? 0 : mCheckedNoCalcel.size();
        if (onChoiceFriendsResult != null) {
            onChoiceFriendsResult.onResult(checkCount);
        }
        // Redraws the rows so their tick images follow the new state.
        notifyDataSetChanged();
    }

    /**
     * 选中或取消整个分组
     *
     * @param group
     */
    private void addOrRemoveGroup(GroupInfo group) {
        // A fully checked group is cleared. Otherwise the group's entry is replaced by its full
        // database list minus locked friends, which discards any partial selection it had.
        long groupID = group.getID();
        boolean isChecked = getGroupChecked(group);
        if (isChecked) {
            // Not null here, because getGroupChecked is true only when this group has at least one
            // checked friend.
            List<FriendMember> list = mCheckArray.get(groupID);
            // Unchecking also drops these friends from the default list, so getItemChecked stops
            // drawing them ticked.
            if (mDefaultCheckedList != null) {
                for (FriendMember member : list) {
                    mDefaultCheckedList.remove(Long.valueOf(member.getFriendUserNumber()));
                }
            }

            mCheckArray.remove(groupID);
            updateCheckCount();

        } else {
            List<FriendMember> friendMemberList = RealmHelper.getInstance().getFriendList(groupID);
            if (mCheckedNoCalcel != null && mCheckedNoCalcel.size() > 0 && friendMemberList != null && friendMemberList.size() > 0) {
                // Walks backward so that a removal does not shift elements that are still to be
                // checked.
                for (int i = (friendMemberList.size() - 1); i >= 0; i--) {
                    FriendMember member = friendMemberList.get(i);
                    if (mCheckedNoCalcel.contains(member.getFriendUserNumber())) {
                        friendMemberList.remove(member);
                    }
                }
            }
            // A group of 5 with 1 locked friend stores 4 here; getGroupChecked then adds the
            // locked 1 to reach 5.
            mCheckArray.put(groupID, friendMemberList);
            updateCheckCount();
        }
    }

    /**
     * @param group 判断分组是否已经全选
     * @return boolean
     */
    private boolean getGroupChecked(GroupInfo group) {
        long groupID = group.getID();
        boolean result = false;
        List<FriendMember> friendMembers = mCheckArray.get(groupID);
        int checkCount = friendMembers == null ? 0 : friendMembers.size();
        // A group counts as fully checked only when at least one friend is chosen and the chosen
        // count plus the group's locked friends reaches the group's friend count. For example,
        // 4 of 4 is checked, while 3 of 4 or 0 of 0 is not.
        if (checkCount > 0 && checkCount + getNoCheckCount(groupID) >= group.getFriendCount()) {
            result = true;
        }
        return result;
    }

    /**
     * 获取分组内不能撤销的好友数量
     * @param groupID
     * @return
     */
    private int getNoCheckCount(long groupID){
        // Queries the database once for each locked number to find its group, and this runs on
        // every group row redraw.
        int count = 0;
        if(mCheckedNoCalcel != null && mCheckedNoCalcel.size() != 0){
            for(long userNumber:mCheckedNoCalcel){
                FriendMember friendMember = RealmHelper.getInstance().getFriendByNumber(userNumber);
                if(friendMember != null && friendMember.getGroupID() == groupID){
                    count++;
                }
            }
        }
        return  count;
    }


    /**
     * 添加或删除单个好友
     *
     * @param friendMember
     */
    public void addOrRemoveItem(FriendMember friendMember) {
        // Locked friends cannot be toggled in either direction.
        if (getNoChecked(friendMember)) {
            return;
        }
        long groupID = friendMember.getGroupID();
        friendMember.getIMAccess();
        List<FriendMember> tempList = null;
        // When the group has an entry, a friend already present by user number is removed by
        // building a new list without it, and a missing friend is appended to the stored list in
        // place. For example, [A, B] toggled on B gives [A], and toggled on C gives [A, B, C].
        if (mCheckArray.indexOfKey(groupID) >= 0) {
            List<FriendMember> list = mCheckArray.get(groupID);
            if (containsFriend(list, friendMember)) {
                tempList = new ArrayList<>();
                for (FriendMember member : list) {
                    if(member.getFriendUserNumber() != friendMember.getFriendUserNumber()){
                        tempList.add(member);
                    }else if (mDefaultCheckedList != null) {
                        mDefaultCheckedList.remove(Long.valueOf(member.getFriendUserNumber()));
                    }
                }
            } else {
                tempList = list;
                tempList.add(friendMember);
            }
            mCheckArray.put(groupID, tempList);
            updateCheckCount();
        } else {
            // The first friend checked in a group starts a new list.
            tempList = new ArrayList<>();
            tempList.add(friendMember);
            mCheckArray.put(groupID, tempList);
            updateCheckCount();
        }
    }

    /**
     * @param friendMembers
     * @param friendMember  friendMember是否已经被选中
     * @return
     */
    private boolean containsFriend(List<FriendMember> friendMembers, FriendMember friendMember) {
        // Matching is by user number, so a different FriendMember object for the same user still
        // counts.
        if (friendMember == null || friendMembers == null || friendMembers.size() == 0){
            return false;
        }
        for (FriendMember member : friendMembers) {
            if (member.getFriendUserNumber() == friendMember.getFriendUserNumber()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param groupID 获取群好友数量
     * @return int
     */
    private int getGroupChildCount(long groupID) {
        // Returns the stored friend count of the matching group in mGroupInfos, or 0 when no group
        // has that ID.
        for (GroupInfo group : mGroupInfos) {
            if (group.getID() == groupID) {
                return group.getFriendCount();
            }
        }
        return 0;
    }

    /**
     * @param friendMember 好友是否不能撤销选中
     * @return boolean
     */
    private boolean getNoChecked(FriendMember friendMember) {
        if (mCheckedNoCalcel == null || mCheckedNoCalcel.size() == 0) {
            return false;
        }
        return mCheckedNoCalcel.contains(friendMember.getFriendUserNumber());

    }

    /**
     * @param friendMember 好友是否默认选中
     * @return boolean
     */
    private boolean getDefaultChecked(FriendMember friendMember) {
        if (mDefaultCheckedList == null || mDefaultCheckedList.size() == 0) {
            return false;
        }
        return mDefaultCheckedList.contains(friendMember.getFriendUserNumber());

    }

    /**
     * @param friendMember 好友是否被选中
     * @return boolean
     */
    private boolean getItemChecked(FriendMember friendMember) {
        // Locked or preset friends read as checked without looking at mCheckArray.
        if (getNoChecked(friendMember) || getDefaultChecked(friendMember)) {
            return true;
        }
        if (mCheckArray.indexOfKey(friendMember.getGroupID()) >= 0) {
            List<FriendMember> list = mCheckArray.get(friendMember.getGroupID());
            if (list != null && list.size() > 0) {
                for (FriendMember member : list) {
                    if (member.getFriendUserNumber() == friendMember.getFriendUserNumber()) {
                        return  true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 返回选中的好友信息。
     * @return
     */
    public ArrayList<FriendMember> getCheckFriends() {
        // Builds a new list on each call; groups come in ascending group ID order, which is the
        // key order of LongSparseArray.
        ArrayList<FriendMember> checkFriends = new ArrayList<>();
        if (mCheckArray != null && mCheckArray.size() > 0) {
            for (int i = 0; i < mCheckArray.size(); i++) {
                List<FriendMember> friendMembers = mCheckArray.valueAt(i);
                checkFriends.addAll(friendMembers);
            }
            // Locked friends are removed while walking backward, so only friends the user can
            // toggle are returned.
            for (int j = (checkFriends.size() - 1); j >= 0; j--) {
                FriendMember member = checkFriends.get(j);
                if (mCheckedNoCalcel != null && mCheckedNoCalcel.size() > 0 && mCheckedNoCalcel.contains(member.getFriendUserNumber())) {
                    checkFriends.remove(member);
                }
            }

        }
        return checkFriends;
    }

    /**
     * Drops the checked map entirely; no method that reads mCheckArray may run afterwards, so this
     * call belongs at the end of the screen's life.
     */
    public void clear() {
        mCheckArray.clear();
        mCheckArray = null;
    }

    /**
     * Caches a child row's views in its tag so a recycled row skips findViewById; the checkbox is
     * forced visible on this screen.
     */
    private class ChildHolder {
        PolygonImageView item_img_head;
        TextView name;
        ImageView mCheckBox;

        ChildHolder(View view) {
            item_img_head = (PolygonImageView) view.findViewById(R.id.item_img_head);
            name = (TextView) view.findViewById(R.id.item_tv_name);
            mCheckBox = (ImageView) view.findViewById(R.id.item_checkbox);
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches a group row's views in its tag in the same way, and forces the group checkbox
     * visible.
     */
    private class GroupHolder {
        TextView name;
        ImageView indicator;
        TextView onlineNum;
        ImageView mCheckBox;

        GroupHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_tv_name);
            indicator = (ImageView) view.findViewById(R.id.item_img);
            onlineNum = (TextView) view.findViewById(R.id.item_tv_num);
            mCheckBox = (ImageView) view.findViewById(R.id.layout_checkbox);
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

}
