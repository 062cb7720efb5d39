/*
 * Sets up a screen for the chat messages of one IM conversation, taken from the Hyphenate chat
 * manager for the account in the launch bundle. process calls initChatRecord, which ends the page
 * when no account was passed, or else gets the conversation and attaches a message adapter to the
 * list view. The title's right image opens a bottom confirmation dialog, and the previous and next
 * page buttons are wired to previousPage and nextPage by ChatRecordActivity_ViewBinding.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;

/**
 * 聊天记录页面
 */

public class ChatRecordActivity extends BaseActivity {

    /**
     * Bound by ChatRecordActivity_ViewBinding, so null until binding has run.
     */
    TextView layout_tv_pager;
    ListView layout_listview;

    private QuickAdapter<EMMessage> mAdapter;
    private EMConversation conversation;
    private String mIMAccess;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_chat_records));
        mNormalTitleView.setRightImage(R.mipmap.clinic_del, v->deleteRecords());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initChatRecord();
    }

    /**
     * 带参跳转此页面，必须用此方法装载参数
     */
    public static Bundle setBundle(String account) {
        Bundle bundle = new Bundle();
        // Key_Params must match the key initChatRecord reads.
        bundle.putString("Key_Params", account);
        return bundle;
    }

    /**
     * 跳转到此页面
     */
    public static void showActivity(Activity activity, String account) {
        // Starts the page for a result with request code 1, with the arguments under Key_Bundle.
        AGActivity.showActivityForResult(activity, ChatRecordActivity.class, 1, "Key_Bundle", setBundle(account));
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initChatRecord() {

        mIMAccess = BundleHelper.getBundleString(getIntent(), "Key_Params");

        // Without an account there is no conversation to show, so the page closes before anything
        // else is set up.
        if (TextUtils.isEmpty(mIMAccess)) {
            finishActivity();
            return;
        }

        // Looks up the conversation for this account in the Hyphenate chat manager.
        conversation = EMClient.getInstance().chatManager().getConversation(mIMAccess);

        mAdapter = new QuickAdapter<EMMessage>(this, R.layout.item_chat_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, EMMessage item) {

            }
        };

        // Uses the iAutoView inherited from BaseActivity for each row view.
        mAdapter.setiAutoView(iAutoView);

        layout_listview.setAdapter(mAdapter);

    }

    // 清除所有聊天记录
    private void deleteRecords() {

        // Shows a bottom sheet with the confirmation message and the clear-all option text.
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_confirm_clear_all_chat_records),
                getString(R.string.str_clear_all_records), new AGBottomDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                });

    }

    /**
     * Called when the previous-page button is clicked, through the view binding.
     */
    void previousPage() {

    }

    /**
     * Called when the next-page button is clicked, through the view binding.
     */
    void nextPage() {

    }

}
