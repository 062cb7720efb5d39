/*
 * Screen for picking friends from a grouped tree. It reads a ChoiceFriendParams from the launching
 * intent, sets the title, button text, locked friends and preselected friends on a
 * ChoiceTreeViewAdapter, then loads the group list into the tree. The adapter reports the running
 * checked count back, and that count sets the confirm button's label, background and enabled
 * state. Confirming checks the selection against an optional limit and, when a target group is
 * set, asks for confirmation before returning the chosen friends with a fixed result code. The
 * click handlers set up in initPageView use mAdapter, which exists only after process has run
 * initFriends.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.ChooseFriendsDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;

/**
 * 选择好友界面
 */
public class ChoiceFriendsActivity extends BaseActivity {
    //选择好友参数
    private ChoiceFriendParams mChoiceFriendParams;
    //列表适配器
    private ChoiceTreeViewAdapter mAdapter;
    /**
     * Default label, replaced in initFriends by a non-empty buttonName from the params; it is also
     * the base text that the checked count is appended to.
     */
    private String buttonName = "确认";//按钮名称，可自定义
    @BindView(R.id.layout_treeview)
    TreeView layout_treeview;
    @BindView(R.id.layout_btn_confirm)
    Button layout_btn_confirm;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_friends;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_choose_friends));
        // Shows the checked friends in a dialog; removing one there calls addOrRemoveItem, which
        // unchecks it in the tree and refreshes the count.
        mNormalTitleView.setRightText(getString(R.string.str_choose_has), view -> {
            //已选好友列表小窗口
            new ChooseFriendsDialog(this)
                    .addData(mAdapter.getCheckFriends()).build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setIChooseFriendsResult(friendMember -> mAdapter.addOrRemoveItem(friendMember))
                    .show();
        });
        layout_btn_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                List<FriendMember> checkFriends = mAdapter.getCheckFriends();
                if (checkFriends == null || checkFriends.size() == 0) {
                    toast(getString(R.string.str_please_choice_friend));
                } else {
                    // A maxCheckedCount of zero or below means no limit; with a limit of 5 and 6
                    // checked, a toast names the limit and the screen stays open.
                    if (mChoiceFriendParams.maxCheckedCount > 0 && checkFriends.size() > mChoiceFriendParams.maxCheckedCount) {
                        toast(String.format(Locale.CHINA, "您最多只能选择%d位好友", mChoiceFriendParams.maxCheckedCount));
                        return;
                    }
                    // With no target group the selection is returned at once; otherwise the user
                    // must confirm moving the friends into that group, and cancelling does
                    // nothing.
                    if (mChoiceFriendParams.disableGroup == null) {
                        // The cast holds because getCheckFriends builds and returns a new
                        // ArrayList.
                        returnListResult((ArrayList<FriendMember>) checkFriends);
                    } else {
                        //选择新的好友到某个群组
                        DialogHelper.getInstance().showConfirmDialog(ChoiceFriendsActivity.this, String.format("是否要将所选好友移入[%s]分组", mChoiceFriendParams.disableGroup.getGroupName()), null, getString(R.string.str_ok), getString(R.string.str_cancel), getResources().getColor(R.color.color_font_dark_gray), false, new ConfirmDialog.IConfirmDialog() {
                            @Override
                            public void onOKClick() {
                                returnListResult((ArrayList<FriendMember>) checkFriends);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 返回选中的好友列表
     *
     * @param arrayList
     */
    private void returnListResult(ArrayList<FriendMember> arrayList) {
        Intent intent = new Intent();
        // The list goes under the same key the params arrive under, with the fixed result code
        // 300, and the screen then closes.
        intent.putExtra("Key_Object", arrayList);
        setResult(300, intent);
        finishActivity();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initFriends();
    }

    /**
     * 读取参数并初始化好友列表
     */
    private void initFriends() {
        // Reads the params under the key setBundle writes them with; the lines that follow assume
        // the params are present.
        mChoiceFriendParams = (ChoiceFriendParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        if (!TextUtils.isEmpty(mChoiceFriendParams.title)) {
            mNormalTitleView.setTitleName(mChoiceFriendParams.title);
        }
        if (!TextUtils.isEmpty(mChoiceFriendParams.buttonName)) {
            buttonName = mChoiceFriendParams.buttonName;
        }
        layout_btn_confirm.setText(buttonName);
        // The locked and default lists are set before the adapter is attached, because
        // setDefaultCheckedList fills the checked map from the database right away.
        mAdapter = new ChoiceTreeViewAdapter(this, layout_treeview);
        mAdapter.setCheckedNoCancel(mChoiceFriendParams.checkedNoCancel);
        mAdapter.setDefaultCheckedList(mChoiceFriendParams.defaultCheckedList);
        // Called by updateCheckCount after each change: zero shows the plain label on a grey,
        // disabled button; a count of 3 with the label OK gives OK(3) on a blue, enabled button.
        mAdapter.setChoiceFriendsResult(checkCount -> {
            if (checkCount <= 0) {
                layout_btn_confirm.setEnabled(false);
                layout_btn_confirm.setText(buttonName);
                layout_btn_confirm.setBackgroundResource(R.drawable.button_gray);
            } else {
                layout_btn_confirm.setEnabled(true);
                layout_btn_confirm.setText(String.format(Locale.CHINA, "%s(%d)", buttonName, checkCount));
                layout_btn_confirm.setBackgroundResource(R.drawable.button_blue_style);
            }
        });
        layout_treeview.setAdapter(mAdapter);
        // Pushes an initial count only when friends are preselected, so the button shows their
        // number before any click.
        if (mChoiceFriendParams.defaultCheckedList != null && mChoiceFriendParams.defaultCheckedList.size() > 0) {
            mAdapter.updateCheckCount();
        }
        getGroupList();
    }

    /**
     * 拉取群列表
     */
    private void getGroupList() {
        // Groups come from local storage or the server for the given friend type; a null or empty
        // result leaves the tree unchanged.
        NewFriendHelper.getInstance().getGroupListFromLocalOrServer(this, mChoiceFriendParams.friendType, groupInfos -> {
            if (groupInfos != null && groupInfos.size() != 0) {
                // Hides the target group from the tree by matching its ID; the loop breaks right
                // after the removal, so the list is not walked again.
                if (mChoiceFriendParams.disableGroup != null) {
                    for (GroupInfo groupInfo : groupInfos) {
                        if (groupInfo.getID() == mChoiceFriendParams.disableGroup.getID()) {
                            groupInfos.remove(groupInfo);
                            break;
                        }
                    }
                }
                mAdapter.setData(groupInfos);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is null only if the screen is destroyed before initFriends ran.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }


    /**
     * Wraps the params under the key that initFriends reads.
     */
    public static Bundle setBundle(ChoiceFriendParams params) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        return bundle;
    }

    /**
     * 启动页面
     */
    public static void showActivity(Activity fragment, ChoiceFriendParams params) {
        // Starts the screen for a result with request code 1 and passes the params bundle under
        // its own bundle key.
        AGActivity.showActivityForResult(fragment, ChoiceFriendsActivity.class, 1, "Key_Bundle", setBundle(params));
    }
}
