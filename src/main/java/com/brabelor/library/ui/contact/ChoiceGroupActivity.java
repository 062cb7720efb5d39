/*
 * Shows the friend groups of one friend type, marks the group whose ID the caller passed, and
 * returns the tapped group to the caller with result code 111. A caller builds the extras with
 * setBundle. process then reads them, builds the adapter and attaches it, and finally loads groups
 * through NewFriendHelper into the adapter.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * 分组选择
 */
public class ChoiceGroupActivity extends BaseActivity {
    private long mDefaultGroupID;
    private FriendType mFriendType;

    /**
     * The keys Key_1 and Key_2 must match the ones read in initGroupContact, and mFriendType must
     * not be null because its type value is read here.
     */
    public static Bundle setBundle(long defaultGroupID, FriendType mFriendType) {
        Bundle b = new Bundle();
        b.putLong("Key_1", defaultGroupID);//默认分组id
        b.putString("Key_2", mFriendType.getTypeValue());
        return b;
    }

    private QuickAdapter<GroupInfo> adapter;

    /**
     * Assigned by ChoiceGroupActivity_ViewBinding from the layout, not in this class.
     */
    ListView layout_listview;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_group;
    }


    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_choice_group));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initGroupContact();
    }

    //<editor-fold desc="初始化数据">
    private void initGroupContact() {
        // Defaults to 0 when the extra is missing, and then the check image shows only for a group
        // whose ID is 0.
        mDefaultGroupID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_2"));

        //<editor-fold desc="ListView">
        adapter = new QuickAdapter<GroupInfo>(this, R.layout.item_group_contact) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GroupInfo item) {
                helper.setText(R.id.item_tv_title, item.getGroupName());
                // The check image is shown only on the row whose ID equals the default group
                // passed in. Every other row hides it, which also resets recycled row views.
                helper.setVisible(R.id.item_img, mDefaultGroupID == item.getID());
            }
        };
        adapter.setiAutoView(iAutoView);
        layout_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped GroupInfo goes back under Key_Object. setResult is called before
                // finishing so that the caller's onActivityResult receives code 111 with this
                // data.
                intent.putExtra("Key_Object", adapter.getItem(position));
                setResult(111, intent);
                finishActivity();
            }
        });
        layout_listview.setAdapter(adapter);
        //</editor-fold>

        getData();
    }
    //</editor-fold>

    private void getData() {
        //如果本地没有数据从网络获取数据
        NewFriendHelper.getInstance().getGroupListFromLocalOrServer(this, mFriendType, list -> {
            // A null or empty list leaves the adapter as it is. addAll appends, so the groups are
            // added once per call to getData.
            if (list != null && list.size() != 0) {
                adapter.addAll(list);
            }
        });
    }
}
