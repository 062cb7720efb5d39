/*
 * Shows the profile of an existing contact of the Suffer friend type and lets the user message,
 * annotate or remove that contact. process starts a two-step load. First, the user number from the
 * launching intent fetches the friend record through NewFriendHelper. Then that record's own
 * friend user number fetches the base profile, which fills the top view and the age, area and
 * remark rows. mFriendMember and the userNumber field are set only when the friend record arrives,
 * and the send, remark and delete actions all read them. isUpdate records a saved remark so that
 * leaving the page refreshes the Suffer contact list.
 */
package com.tw.sylero.ui.chat.suffer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.EditDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

/**
 * 糖友 资料
 */

public class SufferInfoActivity extends BaseActivity {

    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_remark)
    NormalTextImageRightView layout_remark;
    @BindView(R.id.layout_img_menu)
    View layout_img_menu;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_send_message)
    NoShadowButton mLayoutSendMessage;
    /**
     * Friend record from the server. It stays null until the first lookup returns, which is why
     * click handling checks it.
     */
    private FriendMember mFriendMember;
    /**
     * Set from the friend record's own friend user number, not from the intent, and used as the
     * key for the delete and remark requests.
     */
    private String userNumber;
    /**
     * Set only after a remark save succeeds, and read in onBackListener.
     */
    private boolean isUpdate;//是否修改过数据

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_suffer_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_img_back.setOnClickListener(view -> backActivity());
        // Every item chosen from the patient popup leads to the delete confirmation, because the
        // item and position arguments are ignored.
        layout_img_menu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PopupHelper.getInstance().getPatientPopupView(SufferInfoActivity.this, layout_img_menu, new TitlePopup.OnPopupItemListener() {
                    @Override
                    public void onItemClick(ActionItem item, int who) {
                        deleteSuffer();
                    }
                });
            }
        });

        // Both views share the base class listener, which routes them to setOnDoubleClickListener
        // below.
        mLayoutSendMessage.setOnClickListener(mDoubleClickListener);
        layout_remark.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initSuffer();
    }

    /**
     * Puts the user number under Key_Params, the key initSuffer reads back. showActivity sends
     * this bundle under the Key_Bundle name.
     */
    public static Bundle setBundle(String params) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", params);
        return bundle;
    }

    private void initSuffer() {
        // This is only a local lookup key; the userNumber field is filled later in
        // initSuffer(FriendMember). An empty value ends the page before any request is made.
        String userNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        if (TextUtils.isEmpty(userNumber)) {
            finishActivity();
            return;
        }

        NewFriendHelper.getInstance().getFriendByServer(this, userNumber, data -> {
            // A null record leaves the views empty and mFriendMember null, so the send and remark
            // clicks stay inert.
            if (data == null) return;

            initSuffer(data);
        });
    }

    private void initSuffer(FriendMember data) {
        mFriendMember = data;
        userNumber = String.valueOf(mFriendMember.getFriendUserNumber());
        // The ProgressSubscriber is tied to this activity and runs the lambda with the profile. A
        // null profile leaves the rows as they were.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(userNumber, new ProgressSubscriber<>(userBaseInfo -> {
            if (userBaseInfo == null) return;

            setUserViews(userBaseInfo);
        }, SufferInfoActivity.this));
    }

    private void setUserViews(UserBaseInfo userBaseInfo) {
        layout_top.initUserBaseInfo(userBaseInfo);
        layout_age.setRightValue(String.valueOf(userBaseInfo.getAge()));
        layout_area.setRightValue(StringUtils.SafeString(userBaseInfo.getAreasName()));
        // The remark comes from the friend record, not from the profile, so it shows the user's
        // own note for this contact.
        layout_remark.setRightValue(StringUtils.SafeString(mFriendMember.getRemarks()));
    }

    /////////////////////////////////////////////////////////////点击事件
    private void deleteSuffer() {
        // Confirming the bottom dialog calls delete, whatever index is chosen.
        DialogHelper.getInstance().showBottomDialog(SufferInfoActivity.this, getString(R.string.str_del_confirm), "删除该好友", index -> delete());
    }

    private void delete() {
        // deleteSuccess runs from the subscriber's result callback, so the local cleanup follows
        // the server deletion rather than preceding it.
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteFriend(userNumber, new ProgressSubscriber<>(o -> deleteSuccess(), this));
    }

    private void deleteSuccess() {
        // Removes the contact from the helper's local store, then asks ActivityHelper to finish
        // pages after NewChatActivity, and finally closes this page.
        NewFriendHelper.getInstance().deleteFriend(mFriendMember);

        ActivityHelper.getInstance().finishAfterActivity(NewChatActivity.class);
        finishActivity();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Clicks that arrive before the friend record has loaded are ignored, after the base
        // handling has run.
        if (mFriendMember == null) return;
        int id = v.getId();
        if (id == R.id.layout_send_message) {
            sendMessage();//发送消息
        } else if (id == R.id.layout_remark) {
            remark();//备注
        }
    }

    /**
     * 发送消息
     */
    void sendMessage() {
        // If a chat page for this IM account already exists, the page hands off to
        // ActivityHelper.finishAfterActivity for NewChatActivity and stops, rather than opening
        // another chat.
        if (NewChatActivity.getExistActivity(mFriendMember.getIMAccess())) {//已经有该页面
            ActivityHelper.getInstance().finishAfterActivity(true, NewChatActivity.class);
            return;
        }

        // Otherwise any open chat page is finished first, then a single-chat page is opened for
        // this contact's IM account.
        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, mFriendMember.getIMAccess());
    }

    /**
     * 备注
     */
    void remark() {
        EditDialog dialog = new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String content) {
                setRemark(content);
            }
        });
        dialog.show();
        // The dialog is configured after show(): a limit of 7, the remark title, and the current
        // remark as its starting text.
        dialog.setMaxLeng(7);
        dialog.setTitle(getString(R.string.str_remark));
        dialog.setContent(StringUtils.SafeString(mFriendMember.getRemarks()));
        dialog.setCanIsNull(true);
    }

    /**
     * 设置备注
     */
    private void setRemark(String content) {
        SetFriendParams params = new SetFriendParams();
        params.setRemarks(content);
        params.setFriendUserNumber(userNumber);
        // On success the new remark goes into the in-memory record, the row and the helper's
        // store. The top view's nickname is refreshed by IM account, and a
        // RefreshConversationItemEvent lets conversation lists redraw this Suffer entry.
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendToGroup(params, new ProgressSubscriber<>(o -> {
            mFriendMember.setRemarks(content);
            layout_remark.setRightValue(content);
            isUpdate = true;

            NewFriendHelper.getInstance().updateFriendMember(mFriendMember);
            layout_top.setUserNickName(mFriendMember.getIMAccess());

            EventBus.getDefault().post(new RefreshConversationItemEvent(FriendType.Suffer, mFriendMember.getIMAccess()));
        }, this));
    }

    //////////////////////////////////////////////////////////view
    public static void showActivity(Activity context, String params) {
        // Starts this page for a result with request code 1, passing the user number bundle under
        // Key_Bundle.
        AGActivity.showActivityForResult(context, SufferInfoActivity.class, 1, "Key_Bundle", setBundle(params));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();

        // The contact list is refreshed only if a remark was saved during this visit. Base back
        // handling runs first.
        if (isUpdate) {
            NewFriendHelper.getInstance().updateContactListFragmentUI(FriendType.Suffer);
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
