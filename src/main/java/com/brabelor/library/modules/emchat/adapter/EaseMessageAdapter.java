/*
 * Backs a chat ListView with Hyphenate EMMessage objects from one conversation and picks a row
 * widget class for each message by its type and direction. Messages reach the shared messages list
 * in three ways. loadMessages pages them from the conversation database on a worker thread and
 * merges them on the main thread. showEMMessages appends pushed or pinned messages and re-sorts
 * the list. The Handler's refreshList replaces the whole list from conversation.getAllMessages().
 * getItemViewType and createChatRow classify messages the same way, so recycled rows match their
 * message, and a check mode keeps selected row positions in mCheckList through the
 * IChatCheckResult callback that each row receives.
 */
package com.brabelor.library.modules.emchat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRow;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowArticle;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowBigExpression;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowCard;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowFile;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowHintText;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowImage;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowLocation;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowNotice;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowText;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowTooltip;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowVideo;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRowVoice;
import com.brabelor.library.modules.emchat.widget.chatrow.EaseCustomChatRowProvider;
import com.brabelor.library.utils.helper.DataHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 显示的项目说明，按顺序

public class EaseMessageAdapter extends BaseAdapter {

    /**
     * Number of built-in view types, ids 0 through 22 below; custom provider types are numbered
     * after them, so getViewTypeCount and getItemViewType must use the same offset.
     */
    private static final int Max_Items = 23;
    /**
     * What-codes for the handler: REFRESH_LIST reloads from the conversation, SELECT_LAST scrolls
     * to the last row, SEEK_TO scrolls to msg.arg1.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * View type ids returned by getItemViewType; each must stay below Max_Items, and ListView only
     * hands a recycled row to a position with the same id.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;
    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    private static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;
    private static final int MESSAGE_TYPE_RECV_EX = 14;//接收卡片消息
    private static final int MESSAGE_TYPE_SENT_EX = 15;//发送卡片消息
    private static final int MESSAGE_TYPE_RECV_NOTICE = 16;//接收通知消息
    private static final int MESSAGE_TYPE_SENT_NOTICE = 17;//发送通知消息
    private static final int MESSAGE_TYPE_HINT_TEXT = 18;//本地提示文字
    private static final int MESSAGE_TYPE_BLANK = 19;//空白消息（不显示）
    private static final int MESSAGE_TYPE_TOOLTIP = 20;//文字弹窗
    private static final int MESSAGE_TYPE_RECV_ARTICLE = 21;//接收图文消息+
    private static final int MESSAGE_TYPE_SENT_ARTICLE = 22;//发送图文消息+

    private Context mContext;
    private ListView listView;
    private boolean showUserNick;
    private boolean showAvatar;
    private String senderImageHead;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;
    /**
     * When true, rows are drawn in selectable mode; every row gets this flag in getView.
     */
    private boolean itemChecked = false;
    /**
     * Selected rows are stored as decimal strings of list positions, such as "3"; getView marks
     * position 3 checked when "3" is present, and getCheckMessageList parses the strings back into
     * indexes of messages.
     */
    private List<String> mCheckList = new ArrayList<>();//选中项目
    /**
     * Current user's IM access value, compared with each message's "s" attribute by loadMessages;
     * it stays empty when DataHelper has no IMInfo.
     */
    private String mIMAccess = "";

    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    private String toChatUsername;
    /**
     * Null when the constructor gets an empty username; loads then deliver null and refreshList
     * returns without changes.
     */
    private EMConversation conversation;

    //消息
    private List<EMMessage> messages = new ArrayList<EMMessage>();    //显示消息

    //顶置消息
    private List<EMMessage> topMessages = new ArrayList<EMMessage>();//顶置消息

    protected boolean showRowTime = true;
    protected boolean showRowStatus = true;
    public int itemTypeCount;
    private EaseCustomChatRowProvider customRowProvider;

    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this(context, username, chatType, listView, null);
    }

    /**
     * Pinned messages passed here only go into topMessages and are not added to messages. The
     * conversation is opened with create set to true, so an unknown username gets a new empty
     * conversation.
     */
    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView, List<EMMessage> emMessages) {
        if(emMessages != null && emMessages.size()>0)
            topMessages.addAll(emMessages);
        this.mContext = context;
        this.listView = listView;
        toChatUsername = username;
        if(!TextUtils.isEmpty(toChatUsername))
            conversation = EMClient.getInstance().chatManager().getConversation(username, EaseCommonUtils.getConversationType(chatType), true);
        IMInfo imInfo = DataHelper.getInstance().getIMInfo();
        if(imInfo != null) mIMAccess = imInfo.getIMAccess();
    }

    /**
     * Time of the oldest shown message, the cursor for loading earlier pages; it is 0 until a load
     * succeeds.
     */
    private long mLastMessageTimeMillis = 0;
    /**
     * Time of the newest shown message, the start point for loading newer messages.
     */
    private long mNewMessageTimeMillis = 0;
    private EMConversation.EMSearchDirection mSearchDirection = EMConversation.EMSearchDirection.UP;
    /**
     * Page size for loading earlier messages; loading newer ones uses 99.
     */
    private int mSearchPageSize = 20;

    /**
     * 加载新消息
     */
    public synchronized void loadMessagesByNew(){//从数据库拿最新的消息
        // Searches DOWN from the newest known time and appends the result; while the cursor is
        // still 0 the search starts at time 0.
        loadMessages(mNewMessageTimeMillis, 99, EMConversation.EMSearchDirection.DOWN, false);
    }

    public synchronized void loadMessagesByNew(long lastMessageTimeMillis){//从数据库拿最新的消息

        // Overrides the cursor before the search, so the caller chooses the point from which newer
        // messages are loaded.
        this.mNewMessageTimeMillis = lastMessageTimeMillis;
        loadMessagesByNew();
    }

    public synchronized void loadMessagesByMore(){//从数据库拿更早的消息
        // Before the first page there is no oldest time, so the current time is used and the first
        // call fetches the latest 20 messages going UP.
        if(mLastMessageTimeMillis <= 0)
            mLastMessageTimeMillis = DateUtil.getChinaTimeMillis();

        // Passing true for isTop makes the page be prepended and the list keep its place.
        loadMessages(mLastMessageTimeMillis, mSearchPageSize, EMConversation.EMSearchDirection.UP, true);
    }

    public interface OnRefreshMessagesListener{
        void onRefreshResult();
    }

    private OnRefreshMessagesListener mRefreshMessagesListener;

    /**
     * Runs the database search on a new thread and merges the result into messages on the main
     * thread. time is the search start, UP fetches older and DOWN newer messages, and isTop puts
     * the page before (true) or after (false) the current list.
     */
    private synchronized void loadMessages(long time, int pageSize, EMConversation.EMSearchDirection searchDirection, boolean isTop){

        Observable.create(new Observable.OnSubscribe<List<EMMessage>>() {
            @Override
            public void call(Subscriber<? super List<EMMessage>> subscriber) {
                if(conversation == null){
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }

                List<EMMessage> emMessages = conversation.searchMsgFromDB(time, pageSize, searchDirection);

                // Walks backwards so that removing index i does not shift entries not yet visited.
                // A message with no "s" attribute is kept and one with a different value is
                // dropped: with mIMAccess "A1", a message tagged "B2" is removed and an untagged
                // one stays.
                if(emMessages != null && emMessages.size()>0){
                    for (int i = emMessages.size()-1; i >= 0; i--) {
                        EMMessage message = emMessages.get(i);
                        String access = message.getStringAttribute("s","");
                        if(TextUtils.isEmpty(access))
                            continue;
                        if(!access.equals(mIMAccess))
                            emMessages.remove(i);
                    }
                }

                // This marks every message in the conversation read, not only the loaded page.
                conversation.markAllMessagesAsRead();

                subscriber.onNext(emMessages);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.newThread())//请求数据的事件发生在新线程
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new ProgressSubscriber<>(
                        emMessages -> {
                            // The listener runs before the empty check, so it learns that the load
                            // ended even when nothing was found; the error branch below calls it
                            // too.
                            if(mRefreshMessagesListener != null){
                                mRefreshMessagesListener.onRefreshResult();
                            }

                            if(emMessages == null || emMessages.size() == 0) return;

                            if(messages == null)
                                messages = new ArrayList<>();

                            // When appending, the search from the newest time can return the
                            // message already shown last; comparing ids drops it once so that it
                            // is not listed twice.
                            if(messages.size() > 0 && !isTop){
                                String firstMsgID = emMessages.get(0).getMsgId();
                                String lastMsgID = messages.get(messages.size()-1).getMsgId();

                                if(firstMsgID.equals(lastMsgID))
                                    emMessages.remove(emMessages.get(0));
                            }

                            // Older pages go in at index 0 and newer ones at the end.
                            messages.addAll(isTop?0:messages.size(), emMessages);
                            notifyDataSetChanged();
                            // For an older page the selection lands on its last item, so 20
                            // prepended messages select position 19, just above the message that
                            // was first before; for newer messages the list scrolls to the bottom.
                            listView.setSelection((isTop? emMessages.size() : messages.size())-1);

                            // Both cursors are read from the ends of the merged list, so they stay
                            // correct whichever side the page was added to.
                            mLastMessageTimeMillis = messages.get(0).getMsgTime();
                            mNewMessageTimeMillis = messages.get(messages.size()-1).getMsgTime();
                        },
                        errMessage -> {
                            if(mRefreshMessagesListener != null){
                                mRefreshMessagesListener.onRefreshResult();
                            }
                        },
                        null
                        )
                );
    }

    /**
     * 关联数据更新
     */

    //用于消息更新之后原始界面存在的情况
    public void updateMessage(EMMessage message) {
        // Wraps one message in a list so it takes updateMessages's path; nothing happens when the
        // shown list is empty or message is null.
        if(messages != null && messages.size() != 0)
            if(message != null) {
                List<EMMessage> cacches = new ArrayList<>();
                cacches.add(message);

                updateMessages(cacches);
            }
    }

    /**
     * Redraws only when both lists are nonempty; each row then rebinds its EMMessage in getView.
     */
    public void updateMessages(List<EMMessage> cacches){
        if(messages != null && messages.size() != 0)
            if(cacches != null && cacches.size() != 0){

                for (EMMessage cach : cacches) {
                    for (EMMessage message : messages) {
                        if (cach.getMsgId().equals(message.getMsgId())) {
                            break;
                        }
                    }
                }

                notifyDataSetChanged();
            }
    }

    /**
     * Empties the list but leaves both cursors as they were, so the next loadMessagesByMore
     * continues from the old oldest time.
     */
    public void clearMessages(){
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, so this.messages is the shown list; messages are matched
     * with EMMessage equals.
     */
    public void removeMessages(List<EMMessage> messages){
        if(this.messages != null && this.messages.size() != 0)
            if(messages != null && messages.size() != 0){

                for (EMMessage message : messages) {
                    if(this.messages.contains(message))
                        this.messages.remove(message);
                }

                notifyDataSetChanged();
            }
    }

    @Override
    public EMMessage getItem(int position) {
        // Returns null past the end, and getItemViewType turns that into type -1.
        if(messages != null && position < messages.size())
            return messages.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getViewTypeCount() {
        // Custom row types are added to the built-in count, so a provider with 3 types gives 26,
        // matching ids 23 to 25 from getItemViewType.
        if(customRowProvider != null && customRowProvider.getCustomChatRowTypeCount() > 0)
            return customRowProvider.getCustomChatRowTypeCount() + Max_Items;

        return Max_Items;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        if (message == null) {
            return -1;
        }
        // A custom type t above 0 maps to t + Max_Items - 1, so type 1 becomes 23, the first id
        // after the built-in ones.
        if(customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0){
            return customRowProvider.getCustomChatRowType(message) + Max_Items - 1;
        }
        // These checks must keep the same order as createChatRow (big-expression flag first, then
        // the "a" extension type, then plain text), or a recycled row could be of the wrong class.
        if (message.getType() == EMMessage.Type.TXT) {
            if (message.getBooleanAttribute("em_is_big_expression", false)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EXPRESSION : MESSAGE_TYPE_SENT_EXPRESSION;
            }

            String extMessage = message.getStringAttribute("a","");
            // Any nonempty "a" attribute routes the message through ChatMessageHelper's extension
            // type; a type not listed here falls through to plain text.
            if(!TextUtils.isEmpty(extMessage)){
                PushActionInfo.PushMessageType crmType =  ChatMessageHelper.getExtMessageType(message);
                if(crmType == PushActionInfo.PushMessageType.Notice){//是通知消息
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_NOTICE : MESSAGE_TYPE_SENT_NOTICE;
                }else if(crmType == PushActionInfo.PushMessageType.LocalHint){
                    return MESSAGE_TYPE_HINT_TEXT;
                }else if(crmType == PushActionInfo.PushMessageType.Card){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EX : MESSAGE_TYPE_SENT_EX;
                }else if(crmType == PushActionInfo.PushMessageType.Tooltip){
                    return MESSAGE_TYPE_TOOLTIP;
                }else if(crmType == PushActionInfo.PushMessageType.Article){
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ARTICLE : MESSAGE_TYPE_SENT_ARTICLE;
                }
            }

            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;

        }
        if (message.getType() == EMMessage.Type.LOCATION) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION : MESSAGE_TYPE_SENT_LOCATION;
        }
        if (message.getType() == EMMessage.Type.VOICE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
        }
        if (message.getType() == EMMessage.Type.VIDEO) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO : MESSAGE_TYPE_SENT_VIDEO;
        }
        if (message.getType() == EMMessage.Type.FILE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE : MESSAGE_TYPE_SENT_FILE;
        }

        // Covers message types that have no row here; for the same types createChatRow returns
        // null.
        return -1;// invalid
    }

    /**
     * Builds the row widget for one message; getView calls it only when ListView has no recycled
     * row to reuse.
     */
    protected EaseChatRow createChatRow(EMMessage message, int position) {
        EaseChatRow chatRow = null;
        // A non-null custom row takes precedence over every built-in row.
        if(customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null){
            return customRowProvider.getCustomChatRow(message, position, this);
        }
        // Only TXT, LOCATION, FILE, IMAGE, VOICE and VIDEO produce a row; any other type returns
        // null, and getView then throws.
        switch (message.getType()) {
            case TXT:
                    if (message.getBooleanAttribute("em_is_big_expression", false))
                        chatRow = new EaseChatRowBigExpression(mContext, message, position, this);
                    else {
                        String isNotice = message.getStringAttribute("a","");
                        // Notice, hint, card, tooltip and article rows return at once; an unknown
                        // extension type still gets a text row.
                        if(!TextUtils.isEmpty(isNotice)){
                            PushActionInfo.PushMessageType crmType = ChatMessageHelper.getExtMessageType(message);
                            if(crmType == PushActionInfo.PushMessageType.Notice){//是通知消息
                                return new EaseChatRowNotice(mContext, message, position, this);
                            }else if(crmType == PushActionInfo.PushMessageType.LocalHint){
                                return new EaseChatRowHintText(mContext, message, position, this);
                            }else if(crmType == PushActionInfo.PushMessageType.Card){
                                return new EaseChatRowCard(mContext, message, position, this);
                            }else if(crmType == PushActionInfo.PushMessageType.Tooltip){
                                return new EaseChatRowTooltip(mContext, message, position, this);
                            }else if(crmType == PushActionInfo.PushMessageType.Article){
                                return new EaseChatRowArticle(mContext, message, position, this);
                            }else{
                                return new EaseChatRowText(mContext, message, position, this);
                            }
                        }
                        else {
                            chatRow = new EaseChatRowText(mContext, message, position, this);
                        }
                    }
                break;
            case LOCATION:
                chatRow = new EaseChatRowLocation(mContext, message, position, this);
                break;
            case FILE:
                chatRow = new EaseChatRowFile(mContext, message, position, this);
                break;
            case IMAGE:
                chatRow = new EaseChatRowImage(mContext, message, position, this);

                break;
            case VOICE:
                chatRow = new EaseChatRowVoice(mContext, message, position, this);
                break;
            case VIDEO:
                chatRow = new EaseChatRowVideo(mContext, message, position, this);
                break;
        }
        return chatRow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EMMessage message = getItem(position);

        // convertView is a recycled row of the same view type, so only a missing one needs a new
        // widget; either way setUpView rebinds it to this message.
        if (convertView == null) {
            convertView = createChatRow(message, position);
        }
        if(convertView == null) throw new NullPointerException("view null");
        if(message == null) throw new NullPointerException("message null");

        // Each row gets the check callback, the selection mode and whether its position string is
        // in mCheckList. Binding errors are printed and the row is returned as it stands, so one
        // bad message does not stop the list from drawing.
        try {
            ((EaseChatRow) convertView).setUpView(message, position, itemClickListener, iChatCheckResult, itemChecked, mCheckList.contains(String.valueOf(position)), senderImageHead);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns null, not an empty list, when nothing is selected. Positions are read back in the
     * order they were selected, and an entry that fails to parse becomes 0, the first message.
     */
    public List<EMMessage> getCheckMessageList(){
        if(mCheckList == null || mCheckList.size() == 0) return null;

        List<EMMessage> msgs = new ArrayList<>();
        for (int i = 0; i < mCheckList.size(); i++) {
            int idx = StringUtils.SafeInt(mCheckList.get(i), 0);

            msgs.add(messages.get(idx));
        }

        return msgs;
    }

    public void clearCheckMessageList(){
        if(mCheckList == null || mCheckList.size() == 0) return;

        mCheckList.clear();
    }

    /**
     * Toggles position idx through the same callback the rows use: a present position is removed
     * and an absent one is added. Nothing is redrawn here.
     */
    public void putCheckMessageList(int idx){
        if(mCheckList == null) mCheckList = new ArrayList<>();

        boolean isCheck = mCheckList.contains(String.valueOf(idx));

        iChatCheckResult.onResult(!isCheck, idx);
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setMyBubbleBg(Drawable myBubbleBg) {
        this.myBubbleBg = myBubbleBg;
    }

    public void setOtherBuddleBg(Drawable otherBuddleBg) {
        this.otherBuddleBg = otherBuddleBg;
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
        customRowProvider = rowProvider;
    }

    /**
     * 设置项目是否可以选择
     * @param checked
     */
    public void setItemChecked(boolean checked){
        // Redraws so that every row receives the new mode in setUpView.
        this.itemChecked = checked;

        notifyDataSetChanged();
    }

    /**
     * 获取项目是否可以选择
     */
    public boolean getItemChecked(){
        return itemChecked;
    }

    /**
     * 清除选中项目并重置选中状态为false
     */
    public void clearItemChecked(){
        // Leaving selection mode also drops all selected positions, so they do not carry over to
        // the next selection.
        itemChecked = false;
        mCheckList.clear();

        notifyDataSetChanged();
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    public Drawable getOtherBuddleBg() {
        return otherBuddleBg;
    }

    /**
     * 获取顶置消息的数量
     * @return
     */
    public int getTopMessageCount(){
        return topMessages == null? 0:topMessages.size();
    }

    /**
     * 获取顶置消息
     * @return
     */
    public List<EMMessage> getTopMessages() {
        return topMessages;
    }

    /**
     * 设置顶置消息
     * @param emMessages
     */
    public void setTopMessages(List<EMMessage> emMessages) {
        // Old pinned messages are removed from the shown list before the new set is added, so
        // replacing them leaves no duplicates.
        if(topMessages != null && topMessages.size() > 0)
            messages.removeAll(topMessages);
        // The caller's list object becomes topMessages, so later changes the caller makes to it
        // also change topMessages.
        topMessages = emMessages;
        showEMMessages(topMessages);//adapter 刷新
    }

    /**
     * Appends to the pinned set and shows only the new messages; emMessages must not be null,
     * because addAll is called on it.
     */
    public void addTopMessages(List<EMMessage> emMessages) {
        if(topMessages == null)
            topMessages = new ArrayList<EMMessage>();
        topMessages.addAll(emMessages);
        showEMMessages(emMessages);
    }

    /**接收消息
     * @param emMessages
     */
    public synchronized void addReceiveMessages(List<EMMessage> emMessages){
        // Received messages take the same path as pinned ones: they are appended and the whole
        // list is sorted.
        showEMMessages(emMessages);
    }

    /**
     * 清除顶置消息
     */
    public void clearTopMessages(){
        if(topMessages == null) return;
        topMessages.clear();
        // showEMMessages(null) adds nothing, but it still re-sorts, redraws and scrolls to the
        // end.
        showEMMessages(null);
    }

    /**
     * 支持增加顶置消息与接收消息,重复调用
     * @param emMessages
     */
    private synchronized void showEMMessages( List<EMMessage> emMessages){
        // Duplicates are not checked, so a message passed twice is shown twice.
        if(emMessages!=null && emMessages.size() > 0){
            if(messages == null)
                messages = new ArrayList<>();

            messages.addAll(emMessages);//add
        }

        // Sorting runs on every call, even when nothing was added, so ChatMessageHelper decides
        // the order, not arrival time.
        ChatMessageHelper.sortEMMessages(messages);//sort
        notifyDataSetChanged();//ui refresh
        if(messages.size() >= 1){
            listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * 设置展示图片
     * @param headImage
     */
    public void setImageHeadBySender(String headImage){
        // Every row gets the sender avatar in setUpView, so the redraw applies it.
        senderImageHead = headImage;
        notifyDataSetChanged();
    }

    /**
     * 设置刷新消息监听器
     * @param listener
     */
    public void setRefreshMessagesListener(OnRefreshMessagesListener listener){
        this.mRefreshMessagesListener = listener;
    }

    public boolean isShowRowTime() {
        return showRowTime;
    }

    public void setShowRowTime(boolean showRowTime) {
        this.showRowTime = showRowTime;
    }

    public boolean isShowRowStatus() {
        return showRowStatus;
    }

    public void setShowRowStatus(boolean showRowStatus) {
        this.showRowStatus = showRowStatus;
    }

    /**
     * 刷新列表界面
     */
    public void refresh() {
        // Coalesces refreshes: while one REFRESH_LIST is queued, later calls add nothing.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    /**
     * 刷新消息列表，并跳转到最后一行
     */
    public void refreshSelectLast() {
        // Pending messages are dropped and both are sent again with the same 100 ms delay; the
        // Handler delivers messages due at the same time in the order sent, so the reload runs
        // before the scroll.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * 刷新消息列表（暂不跳转到给出的position）
     */
    public void refreshSeekTo(int position) {
        // Posts an immediate reload; unlike refresh, this does not check for one already queued.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
    }

    //刷新操作
    Handler handler = new Handler() {
        // Replaces messages with the conversation's in-memory list and then filters it. Unlike
        // loadMessages, a message is kept when its "s" value contains the access value rather than
        // equals it, and a removed message is also deleted through ChatMessageHelper.
        private void refreshList() {
            if(conversation == null) return;
            messages = conversation.getAllMessages();
            IMInfo imInfo = DataHelper.getInstance().getIMInfo();
            String imAccess = imInfo == null ? "" : imInfo.getIMAccess();

            if(messages != null && messages.size()>0){
                for (int i = messages.size()-1; i >= 0; i--) {
                    EMMessage message = messages.get(i);
                    String access = message.getStringAttribute("s","");
                    if(TextUtils.isEmpty(access))
                        continue;
                    if(imAccess != null && !access.contains(imAccess))
                    {
                        ChatMessageHelper.deleteEMMessage(message);
                        messages.remove(i);
                    }
                }
            }

            conversation.markAllMessagesAsRead();
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    this.refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // The guard skips an empty list, where the last index would be -1.
                    if (messages != null && messages.size() > 0) {
                        listView.setSelection(messages.size() - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    // The target row comes in msg.arg1.
                    int position = msg.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by all rows and by putCheckMessageList; it changes mCheckList but leaves redrawing to
     * notifyDataChange.
     */
    private IChatCheckResult iChatCheckResult = new IChatCheckResult() {
        @Override
        public void onResult(boolean result, int idx) {

            if(result) //选中
            {
                mCheckList.add(String.valueOf(idx));
            }else {//未选中
                // remove(Object) with the position string removes that entry, not the element at
                // index idx.
                mCheckList.remove(String.valueOf(idx));
            }
        }

        @Override
        public void notifyDataChange() {
            notifyDataSetChanged();
        }
    };

    /**
     * Each row gets this in getView, so it can report check changes and ask the adapter to redraw.
     */
    public interface IChatCheckResult{
        void onResult(boolean result, int idx);

        void notifyDataChange();
    }
}
