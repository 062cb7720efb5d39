/*
 * Abstract chat page that binds a Hyphenate conversation to a message list, an input menu, a voice
 * recorder and a multi-select bottom bar, while subclasses supply the chat target, the chat type,
 * extra views and the handlers for menu items and cards. Views are bound in initPageView and
 * listeners in initPageViewListener. When the page is first visible, onPageFirstVisible resolves
 * the chat type and target before it calls the subclass's initMessageList. Every outgoing send
 * goes through ChatMessageHelper with a ProgressSubscriber that posts an AddNewMessageEvent, and
 * receiveMessageEvent filters these events, and any others on the EventBus, down to this
 * conversation before appending them. Older history is paged from the local database or, in
 * roaming mode, fetched from the server on a single-thread executor that shares mConversation with
 * the UI thread.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.CommonDialog;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.tool.ClipboardUtil;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.model.im_friend.ChoiceFriendParams;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.emchat.IEaseChatAttrListener;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.model.AddNewMessageEvent;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.emchat.provider.CustomChatRowProvider;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.brabelor.library.modules.emchat.widget.EaseVoiceRecorderView;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseCustomChatRowProvider;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.contact.choicefriend.ChoiceFriendsActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.QuickInputHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.popupwindow.PopupList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses implement the abstract hooks at the end of the class, and most protected methods here
 * can be overridden to change the menus, popups or send flow.
 */
public abstract class BaseChatFragment extends BaseFragment {

    protected NormalTitleView topTitleView;

    /**
     * 聊天相关参数
     */
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    /**
     * Stays Chat until onPageFirstVisible replaces it with the subclass's setChatType() result.
     */
    private EMMessage.ChatType mChatType = EMMessage.ChatType.Chat;
    /**
     * Conversation id, which is null until onPageFirstVisible runs; it is used for the
     * conversation lookup, for history fetches and for filtering incoming events.
     */
    private String toChatUsername;
    /**
     * Integer form of mChatType (1, 2 or 3), passed to EaseCommonUtils.getConversationType and
     * messageList.init.
     */
    private int chatType = 1;
    /**
     * Address used by every outgoing send; it starts equal to toChatUsername but is kept separate,
     * so sends and conversation lookup can target different ids.
     */
    protected String mReceiveMessageIM;


    /**
     * Read once in initPageView; when true, history comes from the server fetch path instead of
     * only the local database.
     */
    protected boolean isRoaming = false;
    protected BridgeWebView layoutWebView;
    protected EMConversation mConversation;
    /**
     * Created only by the roaming branch of onConversationInit and replaced on each re-init;
     * loadMoreRoamingMessages does nothing while it is null.
     */
    ExecutorService fetchQueue = null;
    protected boolean isloading;
    /**
     * Cleared when a local page comes back shorter than pagesize or empty.
     */
    protected boolean haveMoreData = true;
    protected boolean isMessageListInited;
    /**
     * Messages per local database page; roamingSize is the count per server history fetch.
     */
    protected int pagesize = 20;
    protected int roamingSize = 50;
    /**
     * Message picked for forwarding, held across the ChoiceFriendsActivity round trip and cleared
     * in onActivityResult after success or cancel.
     */
    protected EMMessage shareMessage;


    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    protected TextView layout_tv_bottom_line;
    protected TextView layout_tv_cancel;
    protected AGNavigationView layout_navigation_menu;
    protected RelativeLayout layout_person_top;


    /**
     * Bridges message-list callbacks to the fragment's abstract hooks; the list gets it through
     * its row provider and the item click listener.
     */
    protected IEaseChatAttrListener iEaseChatAttrListener = new IEaseChatAttrListener() {
        @Override
        public void onSetMessageAttributes(EMMessage message) {
            onMessageAttributes(message);
        }

        @Override
        public void onEnterToChatDetails() {
            // For group chats, a toast is shown when the SDK has no local group for this id.
            if (chatType == 2) { // 群组
                if (EMClient.getInstance().groupManager().getGroup(toChatUsername) == null) {
                    InitHelper.getInstance().toast(getString(R.string.gorup_not_found));
                }
            } else {
                if (chatType == 3) {

                }
            }
        }

        @Override
        public void onAvatarClick(String username) {
            // A tap on your own avatar does nothing; other users go to onMessageAvatarClick.
            if (username.equals(EMClient.getInstance().getCurrentUser())) {

            } else {
                onMessageAvatarClick(username);
            }
        }

        @Override
        public void onRefreshView() {

        }

        @Override
        public boolean onMessageBubbleClick(EMMessage message) {
            // Attribute "a" holds a push action; an empty action or ClinicsAndAssistant returns
            // false so default handling applies, and any other action is parsed into IMPushInfo,
            // passed to onMessageCardClick and the click is consumed.
            String action = message.getStringAttribute("a", "");
            if(TextUtils.isEmpty(action)||action.equals(PushActionType.ClinicsAndAssistant.getTypeValue())){
                return false;
            }
            IMPushInfo extInfo = ChatMessageHelper.getExtMessageInfo(message);
            onMessageCardClick(action,extInfo);
            return true;
        }

        @Override
        public void onMessageBubbleLongClick(EMMessage message) {

        }

        @Override
        public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
            // Builds a new provider on each call; onMessageListInit calls it once per list init.
            return new CustomChatRowProvider(getActivity());
        }

        @Override
        public boolean onExtendMenuItemClick(int itemId, View view) {
            // Returns false, so extend-menu clicks are not consumed here; they reach
            // onExpandImageTextClick through BaseChatItemClickListener.
            return false;
        }
    };


    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_chat_new;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // Message list and input menu must be bound first, because the refresh layout, list view
        // and bottom menu below depend on them.
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);

        layout_navigation_menu = view.findViewById(R.id.layout_navigation_menu);
        layout_tv_bottom_line = view.findViewById(R.id.layout_tv_bottom_line);
        layout_tv_cancel = view.findViewById(R.id.layout_tv_cancel);
        topTitleView = view.findViewById(R.id.layout_title_view);
        layout_person_top = view.findViewById(R.id.layout_person_top);

        layoutWebView = view.findViewById(R.id.layout_webView);

        //语音控件
        voiceRecorderView = (EaseVoiceRecorderView)view.findViewById(R.id.voice_recorder);

        // The pull-to-refresh layout belongs to the message list, so it can only be fetched after
        // messageList is found.
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(com.ag.emchat.R.color.holo_blue_bright,
                com.ag.emchat.R.color.holo_green_light, com.ag.emchat.R.color.holo_orange_light,
                com.ag.emchat.R.color.holo_red_light);

        listView = messageList.getListView();

        // Keeps the soft keyboard hidden when the chat opens.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Copied once, so a later change to the application flag does not affect this page.
        isRoaming = BaseApplication.getInstance().isRoaming;
        // Needs voiceRecorderView and an attached activity for the dp conversion.
        setEaseVoiceRecorderView();

        initBottomMenu();

        //初始化自定义控制
        initCustomerView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        topTitleView.setRightImageClick((view) -> {
            onRightImageClick();
        });

        layout_tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelChecked();
            }
        });

        setRefreshLayoutListener();

        // The menu is initialised before its listener is attached.
        inputMenu.init(null);

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onPressToSpeakBtnTouch(View v, MotionEvent event) {

                // The recorder handles the press-and-hold gesture; on completion the file and its
                // length are sent as a voice message to mReceiveMessageIM and posted like any
                // other send.
                voiceRecorderView.onPressToSpeakBtnTouch(v, event,new EaseVoiceRecorderView
                        .EaseVoiceRecorderCallback(){
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        ChatMessageHelper.sendEMMessageByVoice(mReceiveMessageIM,voiceFilePath,
                                voiceTimeLength,mChatType,iEaseChatAttrListener,sendSingleSuccessCallBack(null));
                    }
                });
            }

            // Large expression clicks are ignored.
            @Override
            public void onBigExpressionClicked(EaseEmojicon emojiIcon) {
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);


    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Refreshes the cached user info before the subclass sets up its chat parameters.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        // Runs before setChatType and setToChatUserName, so the subclass can prepare the values
        // those return.
        initChatParams();

        mChatType = setChatType();
        // Chat maps to 1, GroupChat maps to 2 and ChatRoom maps to 3.
        chatType = mChatType==EMMessage.ChatType.Chat?1:(mChatType==EMMessage.ChatType.GroupChat?2:3);

        toChatUsername = setToChatUserName();
        mReceiveMessageIM = toChatUsername;

        //初始化聊天消息列表
        initMessageList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matched on resultCode alone, whatever the request code.
        if(resultCode==116){ //相册选图返回
            ArrayList<String> selListPhoto = data.getStringArrayListExtra("Album_Key");
            if (selListPhoto == null || selListPhoto.size() == 0) {
                return;
            }

            KeyboardUtils.hideKeyboard(mContext);
            inputMenu.hideExtendMenuContainer();

            // Each photo is wrapped in its own one-element list, so three picked photos make three
            // separate sends, each with its own subscriber.
            for (String photo : selListPhoto) {
                List<String> sendPathList = new ArrayList<>();
                sendPathList.add(photo);
                ChatMessageHelper.sendEMMessageByImage(mReceiveMessageIM,sendPathList,
                        mChatType,iEaseChatAttrListener,sendSuccessCallBack(getActivity()));
            }
        }else if(requestCode == 99){ //分享
            // Only result 300 with data counts as a selection; any other result drops the pending
            // shareMessage.
            if(resultCode==300&&data!=null){
                ArrayList conversationInfos = data.getParcelableArrayListExtra("Key_Object");
                if(conversationInfos==null||conversationInfos.size()==0){
                    return;
                }
                // Forwards shareMessage to every chosen conversation, then toasts and clears it on
                // success.
                ChatMessageHelper.shareEMMessages(conversationInfos,shareMessage,new
                        ProgressSubscriber<>((params)->{
                    toast("转发完成");
                    shareMessage = null;
                },getActivity()));
            }else{
                shareMessage = null;
            }
        }
    }

    /**
     * Called when the input menu sends text; subclasses may override it to change text sending.
     */
    protected void sendTextMessage(String content) {
        ChatMessageHelper.sendEMMessageByText(mReceiveMessageIM,content,mChatType,
                iEaseChatAttrListener,sendSingleSuccessCallBack(null));
    }

    /**
     * 发送成功回调
     */
    protected ProgressSubscriber<EMMessage> sendSingleSuccessCallBack(Context context){
        ProgressSubscriber<EMMessage> subScriber = new
                ProgressSubscriber<>((it)->{
            doBeforeRefreshMessage();
            List<EMMessage> sendReceiveList = new ArrayList<>();
            sendReceiveList.add(it);
            EventBus.getDefault().post(new AddNewMessageEvent(sendReceiveList));
        },context);
        return subScriber;
    }

    /**
     * List variant used for image sends; it is synchronized on the fragment while building the
     * subscriber.
     */
    protected synchronized ProgressSubscriber<List<EMMessage>> sendSuccessCallBack(Context
                                                                                           context){
        ProgressSubscriber<List<EMMessage>> subScriber = new
                ProgressSubscriber<>((it)->{
            doBeforeRefreshMessage();
            EventBus.getDefault().post(new AddNewMessageEvent(it));
        },context);
        return subScriber;
    }

    /**
     * 发送前刷新预处理
     */
    protected void doBeforeRefreshMessage(){

    }

    /**
     * Only drops this page's reference and the displayed rows; afterwards pull-to-refresh just
     * stops its spinner because mConversation is null.
     */
    protected void clearEMConversation() {
        if (mConversation != null) {
            mConversation = null;
        }
        if (messageList != null) {
            messageList.clearMessages();
        }
    }

    /**
     * Leaves multi-select mode by reversing each step of showChoiceMore.
     */
    protected void cancelChecked(){
        messageList.clearItemChecked();
        topTitleView.showLeftImage();
        layout_tv_cancel.setVisibility(View.GONE);
        setBottomMenuVisible(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
    }


    protected void setBottomMenuVisible(int visible) {
        layout_navigation_menu.setVisibility(visible);
        layout_tv_bottom_line.setVisibility(visible);
    }

    /**
     * Each pull waits 500 ms, then stops the spinner if there is no conversation or the list
     * refuses refresh; otherwise it pages from the database or, when roaming, from the server.
     */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mConversation == null || !messageList.canRefreshListView()) {
                            swipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        if (!isRoaming) {
                            loadMoreLocalMessage();
                        } else {
                            loadMoreRoamingMessages();
                        }
                    }
                }, 500);
            }
        });
    }

    protected void setEaseVoiceRecorderView(){
        // 120 dp in pixels, used for both width and height of the mic image.
        int imageLayoutWidth = ScreenUtils.dip2px(getActivity().getApplicationContext(),120);
        //设置微信语音录制音量button的宽高
        voiceRecorderView.setMicImageLayoutParam(imageLayoutWidth,imageLayoutWidth);
        voiceRecorderView.setImageResourceArray(EMChatUtil.getVoiceDrawables
                (getActivity().getApplicationContext()));
    }


    /**
     * The three register methods pick an EMChatUtil menu preset, and all of them route item clicks
     * to onExpandImageTextClick.
     */
    protected void registerNormalMenuItems(){
        EMChatUtil.addDoctorSingleChat2(inputMenu,new BaseChatItemClickListener());
    }

    protected void registerAllMenuItems() {
        EMChatUtil.addDoctorSingleChat(inputMenu,new BaseChatItemClickListener());
    }

    protected void registerGroupMenuItems(){
        EMChatUtil.addGroupChat(inputMenu,new BaseChatItemClickListener());
    }

    /**
     * 文本发送前提示
     */
    protected void setTooltipBeforeSendMessage(boolean showAlert, EaseChatInputMenu
            .OnTextSendBeforeNoticeListener onTextSendBeforeNoticeListener) {
        inputMenu.setTooltipBeforeSendMessage(showAlert,onTextSendBeforeNoticeListener);
    }

    /**
     * Resetting the status to CREATE lets the SDK send the same message object again; the row is
     * then redrawn with the new status.
     */
    protected void resendMessage(EMMessage message){
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.updateMessage(message);
    }


    /**
     * Forwards extend-menu item ids to onExpandImageTextClick.
     */
    public class BaseChatItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            onExpandImageTextClick(itemId);
        }
    }

    /**
     * Builds the long-press menu from getPopupMenus and dispatches by comparing the chosen label
     * with string resources, so labels added by overrides must differ from copy, share, delete and
     * choose-more; unknown labels go to doExpandPopupMenu.
     */
    protected void showPopupList(View view, int position, float rawX, float rawY, EMMessage
            message) {
        if (message == null) {
            return;
        }
        List<String> stringList = getPopupMenus(message);

        PopupList popupList = new PopupList();
        popupList.init(getActivity(), listView, stringList, (popupListView, header, realPosition)
                -> {
            String itemString = stringList.get(realPosition);
            // Choose-more switches to multi-select and returns without cancelChecked, which keeps
            // that mode on.
            if (itemString.equals(getString(R.string.str_choice_more))) {
                showChoiceMore(position);
            } else {
                List<EMMessage> emMessages = new ArrayList<>();
                emMessages.add(message);
                if (itemString.equals(getString(R.string.str_copy))) {
                    copyEMMessages(emMessages);
                } else if (itemString.equals(getString(R.string.str_share))) {
                    // The message is stored before the picker opens, so onActivityResult can
                    // forward it.
                    shareMessage = message;
                    shareToFriends();
                } else if (itemString.equals(getString(R.string.str_delete))) {
                    deleteEMMessages(emMessages);
                } else {
                    doExpandPopupMenu(itemString, message);
                }

                // Any single-message action also resets the selection state.
                cancelChecked();
            }
        });
        // Adds a 14 by 7 dp dark gray pointer under the popup.
        popupList.setIndicatorView(popupList.getDefaultIndicatorView(popupList.dp2px(14), popupList
                .dp2px(7), Color.DKGRAY));

        popupList.setRawXY(rawX, rawY);
        popupList.showPopupListWindow();
    }


    /**
     * Hook for extra popup labels; empty by default.
     */
    protected void doExpandPopupMenu(String itemString, EMMessage message){

    }

    /**
     * Calls flagged through the is_voice_call or is_video_call attribute, and all voice messages,
     * get delete only; images get share and delete; text gets four items. Any other type,
     * including VIDEO without those flags, gets an empty list.
     */
    protected List<String> getPopupMenus(EMMessage message){
        List<String> stringList = new ArrayList<>();
        EMMessage.Type messageType = message.getType();
        if (message.getBooleanAttribute("is_voice_call", false) || message
                .getBooleanAttribute("is_video_call", false) ||
                messageType == EMMessage.Type.VOICE) { //音频和视频消息
            stringList = getVideoPopupMenus();
        } else if (messageType == EMMessage.Type.IMAGE) { //图片消息
            stringList = getImagePopupMenus();
        } else if (messageType == EMMessage.Type.TXT) { //文本消息
            stringList = getTextPopupMenus();
        }

        return stringList;
    }

    protected List<String> getVideoPopupMenus(){
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.str_delete));
        return stringList;
    }

    protected List<String> getImagePopupMenus(){
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.str_share));
        stringList.add(getString(R.string.str_delete));
        return stringList;
    }

    protected List<String> getTextPopupMenus(){
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.str_copy));
        stringList.add(getString(R.string.str_share));
        stringList.add(getString(R.string.str_delete));
        stringList.add(getString(R.string.str_choice_more));
        return stringList;
    }

    /**
     * 转发给朋友
     */
    protected void shareToFriends(){
        launchActivity(ChoiceFriendsActivity.class,99,
                ChoiceFriendsActivity.setBundle(new ChoiceFriendParams(FriendType.Empty)));
    }


    /**
     * Checks the pressed row, turns on checked mode, hides the input and shows the cancel label
     * and the delete and quick-reply bar.
     */
    protected void showChoiceMore(int position){
        messageList.setItemChecked(position);
        messageList.setItemChecked(true);
        topTitleView.hideLeftImage();
        inputMenu.hideExtendMenuContainer();
        inputMenu.setVisibility(View.GONE);
        layout_tv_cancel.setVisibility(View.VISIBLE);
        setBottomMenuVisible(View.VISIBLE);
    }


    /**
     * Copies only TXT bodies and appends a newline after each one that is not last in the list;
     * for example, [text A, image, text B] copies "A\nB".
     */
    protected void copyEMMessages(List<EMMessage> allEMMessages){
        StringBuffer stringBuffer = new StringBuffer();
        EMTextMessageBody messageBody;
        EMMessage message;
        for(int i = 0;i<allEMMessages.size();i++) {
            message = allEMMessages.get(i);
            if(message.getType() == EMMessage.Type.TXT) {
                messageBody = (EMTextMessageBody) message.getBody();
                stringBuffer.append(messageBody.getMessage());
                if(i != allEMMessages.size()-1) {
                    stringBuffer.append("\n");
                }
            }
        }
        ClipboardUtil.copyText(stringBuffer.toString(),getActivity().getApplicationContext());
    }

    /**
     * Removes each message from the SDK conversation by id, then from the list's checked set and
     * rows; mConversation must already be set.
     */
    protected void deleteEMMessages(List<EMMessage> allEMMessages){
        for (EMMessage message : allEMMessages) {
            mConversation.removeMessage(message.getMsgId());
        }
        messageList.clearCheckMessage();
        messageList.removeMessages(allEMMessages);

    }

    /**
     * Appends the texts to the common quick-reply store shown by extend item 4.
     */
    protected void quickEMMessages(List<String> allStrMessages){
        QuickInputHelper.appendQuickInputByCommon(getContext().getApplicationContext(),allStrMessages);
        toast("已添加到快捷回复");
    }

    /**
     * Entry point for subclasses; it only delegates to onConversationInit.
     */
    protected void initConversationAndMessages() {
        onConversationInit();
    }

    /**
     * Gets or creates the conversation (true), marks everything read and binds the list before any
     * history is loaded.
     */
    protected void onConversationInit() {
        mConversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        mConversation.markAllMessagesAsRead();
        onMessageListInit();
        if (!isRoaming) {
            final List<EMMessage> msgs = mConversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops the in-memory page up to pagesize; for example, 5 loaded of 100 total loads 15
            // older than the first loaded message, with a null id when nothing is loaded.
            if (msgCount < mConversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                mConversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            }
            messageList.refreshSelectLast();
        } else {
            // Any previous executor is shut down so two fetch queues never coexist.
            if (fetchQueue != null) {
                fetchQueue.shutdown();
            }
            fetchQueue = Executors.newSingleThreadExecutor();
            fetchQueue.execute(new Runnable() {
                public void run() {
                    try {
                        // Fetches the newest roamingSize messages from the server (empty start id)
                        // on the executor thread; a failure is printed and the local top-up still
                        // runs.
                        EMClient.getInstance().chatManager().fetchHistoryMessages
                                (toChatUsername, EaseCommonUtils.getConversationType(chatType),
                                        roamingSize, "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    final List<EMMessage> msgs = mConversation.getAllMessages();
                    int msgCount = msgs != null ? msgs.size() : 0;
                    if (msgCount < mConversation.getAllMsgCount() && msgCount < pagesize) {
                        String msgId = null;
                        if (msgs != null && msgs.size() > 0) {
                            msgId = msgs.get(0).getMsgId();
                        }
                        mConversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                    }
                    messageList.refreshSelectLast();
                }
            });
        }
    }

    /**
     * Pages only when the list is scrolled to its first row; it loads up to pagesize messages
     * older than the oldest in memory, or from an empty id when none are loaded.
     */
    protected void loadMoreLocalMessage() {
        if (listView.getFirstVisiblePosition() == 0) {
            List<EMMessage> aNewMsg = null;
            try {
                aNewMsg = mConversation.loadMoreMsgFromDB(
                        mConversation.getAllMessages().size() == 0 ? "" : mConversation.getAllMessages().get(0).getMsgId(),
                        pagesize);
            } catch (Exception e1) {
                // A failing database load just stops the spinner.
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (aNewMsg.size() > 0) {
                // Keeps the view on the newest message of the page just added above the rows
                // already shown.
                messageList.refreshSeekTo(aNewMsg.size() - 1);
                // A short page means the database is exhausted; for example, 7 of 20 clears
                // haveMoreData.
                if (aNewMsg.size() != pagesize) {
                    haveMoreData = false;
                }
            } else {
                haveMoreData = false;
            }
            isloading = false;
        }
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Fetches roamingSize server messages older than the oldest in memory, then, whether or not
     * the fetch failed, loads them from the database on the UI thread; this is skipped once the
     * fragment is detached.
     */
    protected void loadMoreRoamingMessages() {
        if (fetchQueue != null) {
            fetchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<EMMessage> msgs = mConversation.getAllMessages();
                        EMClient.getInstance().chatManager().fetchHistoryMessages
                                (toChatUsername, EaseCommonUtils.getConversationType(chatType),
                                        roamingSize, (msgs != null && msgs.size() > 0) ? msgs.get(0)
                                                .getMsgId() : "");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    } finally {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreLocalMessage();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    protected void onMessageListInit() {
        onMessageListInit(null);
    }

    /**
     * Binds the list to the current target and chat type with the custom row provider; a null
     * msgList leaves the list to its own source, and then the list listeners are wired.
     */
    protected void onMessageListInit(List<EMMessage> msgList) {
        messageList.init(toChatUsername, chatType, iEaseChatAttrListener != null ? iEaseChatAttrListener.onSetCustomChatRowProvider() : null, msgList);
        initMessageListListener();
        isMessageListInited = true;
    }

    protected void initMessageListListener() {
        setListItemClickListener();
        // Any touch on the list hides the keyboard and the extend menu; returning false lets
        // scrolling continue.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(getActivity());
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        // Stops the spinner whenever the list reports a refresh.
        messageList.setRefreshMessagesListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
    }


    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                if (iEaseChatAttrListener != null) {
                    iEaseChatAttrListener.onAvatarClick(username);
                }
            }

            @Override
            public void onResendClick(final EMMessage message) {
                // A resend runs only after the user confirms.
                DialogHelper.getInstance().showConfirmDialog(getActivity(), getString(R.string
                        .confirm_resend),null,"确定","取消",getResources().getColor(R.color
                        .color_font_dark_gray),new ConfirmDialog.IConfirmDialog(){

                    @Override
                    public void onOKClick() {
                        resendMessage(message);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }

            @Override
            public void onBubbleLongClick(EMMessage message, View view, int position, float
                    rawX, float rawY) {
                // Long presses are ignored while multi-select is on.
                if (messageList != null && messageList.getItemChecked()) {
                    return;
                }

                final String action = message.getStringAttribute("a", "");
                // Card messages, whose action is non-empty and not ClinicsAndAssistant, get no
                // popup, matching the check in onMessageBubbleClick.
                if(!TextUtils.isEmpty(action)&&!action.equals(PushActionType
                        .ClinicsAndAssistant.getTypeValue())){
                    return;
                }

                EMMessage.Type messageType = message.getType();
                if (messageType == EMMessage.Type.TXT || messageType == EMMessage.Type.IMAGE ||
                        messageType == EMMessage.Type.VOICE || messageType == EMMessage.Type.VIDEO) {
                    showPopupList(view, position, rawX, rawY, message);
                }
            }


            @Override
            public boolean onBubbleClick(EMMessage message) {
                EMMessage.Type msgType = message.getType();
                // Image and voice bubbles return false here, so the list's default handling
                // applies; other types go to the attribute listener.
                if (msgType == EMMessage.Type.IMAGE || msgType == EMMessage.Type.VOICE) { //图片
                    System.out.print("fuck you!");

                } else {
                    if (iEaseChatAttrListener != null) {
                        return iEaseChatAttrListener.onMessageBubbleClick(message);
                    }
                }
                return false;
            }
        });
    }



    /**
     * Order matters: index 0 is delete and index 1 is add-to-quick-reply, matching the indexes
     * tested in initBottomMenu.
     */
    protected List<NavigationInfo> getBottomNavigationMenus(){
        List<NavigationInfo> navigationInfos = new ArrayList<>();
        navigationInfos.add(new NavigationInfo("删除", R.mipmap
                .message_msgboxbar_del,R.mipmap
                .message_msgboxbar_del));
        navigationInfos.add(new NavigationInfo("添加到", R.mipmap
                .message_msgboxbar_quick,R.mipmap
                .message_msgboxbar_quick));
        return navigationInfos;
    }

    protected void initBottomMenu(){
        List<NavigationInfo> navigationInfos = getBottomNavigationMenus();

        layout_navigation_menu.initData(navigationInfos);
        layout_navigation_menu.setReClickEvent(true);
        // Every tab action needs at least one checked message; each path that finishes also leaves
        // multi-select mode.
        layout_navigation_menu.setOnSelectedTabListener(( fragmentIndex,  momentMenu)->{
            List<EMMessage> emMessages = messageList.getCheckMessages();
            if(emMessages==null||emMessages.size()==0){
                toast("请选择一条消息");
                return;
            }
            if(fragmentIndex==0){ //批量删除
                deleteEMMessages(emMessages);
                cancelChecked();
            }else if(fragmentIndex == 1){ //快捷回复
                // A true result means a checked message is not text, so the quick-reply add is
                // refused.
                if(ChatMessageHelper.checkQuickInputMessages(emMessages)){
                    toast("包含非文本信息，无法操作");
                    return;
                }
                List<String> messages = ChatMessageHelper.getQuickInputMessages(emMessages);
                quickEMMessages(messages);
                cancelChecked();
            }
        });
    }

    /**
     * Runs on the main thread for both sent and received batches; CMD messages are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(AddNewMessageEvent event) {
        if(event==null||event.mMessages==null||event.mMessages.size()==0){
            return;
        }

        List<EMMessage> willReceiveList = new ArrayList<>();
        for(EMMessage message: event.mMessages){
            if (message.getType() == EMMessage.Type.CMD) {
                continue;
            }
            String username = null;
            // The peer is the sender for received messages and the recipient for sent ones; group
            // and room messages always use the recipient, which is the group id.
            if (message.direct() == EMMessage.Direct.RECEIVE){
                username = message.getFrom();
            }else{
                username = message.getTo();
            }

            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            }

            // Only messages for this conversation are acknowledged, marked read and appended; for
            // example, a message from another chat is dropped. mConversation must be set when one
            // matches.
            if (username.equals(getToChatUsername())) {
                //消息回执
                ChatMessageHelper.ackMessageRead(message);
                mConversation.markMessageAsRead(message.getMsgId());
                willReceiveList.add(message);
            }
        }
        if(willReceiveList.size()>0)
            messageList.addReceiveMessages(willReceiveList);
    }


    /**
     * Empty text shows nothing; otherwise it shows a dialog with only an OK button.
     */
    protected void showTooltipDialog(String tooltipMessage){
        if(TextUtils.isEmpty(tooltipMessage)){
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(getActivity(),tooltipMessage,null,"确定",null,getResources()
                .getColor(R.color.color_font_dark_gray),false,null);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart repeats on every return to the foreground, so the check avoids a second
        // registration; registration lasts until onDestroy.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering and shutting down the queue, then nulling it, makes later roaming loads do
        // nothing.
        EventBus.getDefault().unregister(this);
        if (fetchQueue != null) {
            fetchQueue.shutdown();
            fetchQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Adds a BELOW rule under the person header; it does not remove an ALIGN_TOP rule set by
     * setMessageListAlignTop.
     */
    protected void setMessageListBelowTop(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageList
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW,R.id.layout_person_top);
    }

    protected void setMessageListAlignTop(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageList
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,R.id.layout_person_top);
    }

    /**
     * Sets up the bridge WebView with JavaScript, DOM storage, no cache and a user-agent suffix
     * from the "userAgent" preference when that is non-empty.
     */
    protected void initWebView() {
        //webview 设置
        WebSettings webSettings = layoutWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        String userTag = AGSharedPreferences.getValueBySharePreference("userAgent", mContext);
        if(!TextUtils.isEmpty(userTag)){
            String userAgent = webSettings.getUserAgentString() + " " + userTag;
            webSettings.setUserAgentString(userAgent);
        }
        // Mixed-content mode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        layoutWebView.setWebViewClient(new BridgeWebViewClient(layoutWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge-scheme and http(s) URLs stay with the bridge client.
                if (url.startsWith("yy://") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // 其他协议交给系统处理
                try {
                    // Other schemes go to the system; if no app can open them, nothing happens,
                    // and returning true keeps the WebView from loading them.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } catch(ActivityNotFoundException e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }



    /**
     * Returns Chat until onPageFirstVisible has run.
     */
    public EMMessage.ChatType getChatType() {
        return mChatType;
    }


    public String getToChatUsername() {
        return toChatUsername;
    }




    /**
     * Runs first in onPageFirstVisible, before the chat type and target are read.
     */
    protected abstract void initChatParams();

    protected abstract void initCustomerView(View view);


    /**
     * Called through iEaseChatAttrListener so the subclass can set attributes on outgoing
     * messages.
     */
    protected abstract void onMessageAttributes(EMMessage emMessage);

    /**
     * Receives extend-menu ids other than 1 and 4.
     */
    protected abstract void onExpandItemClick(int itemId);

    /**
     * Called once the target is known; subclasses start the conversation here, for example through
     * initConversationAndMessages.
     */
    protected abstract void initMessageList();

    protected abstract EMMessage.ChatType setChatType();

    protected abstract String setToChatUserName();

    protected abstract void onMessageAvatarClick(String user);

    /**
     * Gets the card's action string, which the parameter name calls user, and its parsed push
     * info.
     */
    protected abstract void onMessageCardClick(String user,IMPushInfo extMessageInfo);

    protected abstract void onRightImageClick();

    protected void onExpandImageTextClick(int position) {
        // 1: 选择图片, 4: 快捷回复
        if(position==1
                ||position==4){
            if(!inputMenu.isCanSendMessage())return;
        }

        if(position==1){
            // The album is capped at mMaxImageCountBySend, and its result comes back through the
            // 116 branch of onActivityResult.
            launchActivity(AlbumActivity.class,AppHelper.getAlbumBundle(getString(R.string.str_choice_images),mMaxImageCountBySend));
        }else if (position == 4) {
            List<DialogEntity> dialogEntityList = QuickInputHelper.getQuickInputByCommon
                    (getContext().getApplicationContext());

            CommonDialog commonDialog = new CommonDialog(getActivity(),R.style.DialogNormalStyle);
            commonDialog.addData(dialogEntityList);
            commonDialog.setDialogListener((value)->{
                // A chosen quick reply is inserted into the input box, not sent.
                inputMenu.getPrimaryMenu().onEmojiconInputEvent(value.getValue());
            });
            commonDialog.setCancelable(true);
            commonDialog.setCanceledOnTouchOutside(true);
            commonDialog.show();

            // The footer is added after the dialog is shown.
            View footView = ViewAdapterHelper.getQuickInputView(getActivity(),commonDialog,QuickInputType.Common);
            commonDialog.addFootView(footView);
        }else{
            onExpandItemClick(position);
        }
    }

    /**
     * Defaults to 9 and is read only when the album opens, so setMaxImageCountBySend must be
     * called before then.
     */
    protected int mMaxImageCountBySend = 9;

    public void setMaxImageCountBySend(int maxImageCount){
        mMaxImageCountBySend = maxImageCount;
    }

}
