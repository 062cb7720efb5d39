package com.brabelor.library.ui.index.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表
 */
public abstract class BaseMessageListFragment extends BaseFragment {

    protected TextView layout_tv_search_tooltip;
    protected ListView mListView;
    protected NormalNullDataView mNullDataView;
    protected QuickAdapter<EMConversation> mAdapter;
    protected FriendType mFriendType = FriendType.Doctor;
    protected boolean isShowServiceCard;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        String type = BundleHelper.getBundleString(getArguments(), "Key_Params");
        if (FriendType.Suffer.getTypeValue().equals(type)) {
            mFriendType = FriendType.Suffer;
        }
        isShowServiceCard = BundleHelper.getBundleBoolean(getArguments(), "Key_1", false);
        layout_tv_search_tooltip = view.findViewById(R.id.layout_tv_search_tooltip);
        mListView = view.findViewById(R.id.layout_listview);
        mNullDataView = view.findViewById(R.id.layout_null_data_view);
        mNullDataView.setNullDataTitle("暂无消息");
        view.findViewById(R.id.layout_search).setOnClickListener(v -> launchSearchActivity());

        mAdapter = new QuickAdapter<EMConversation>(mContext, R.layout.item_conversation) {
            @Override
            protected void convert(BaseAdapterHelper helper, EMConversation item) {
                FriendMember member = RealmHelper.getInstance().getFriendByIM(item.conversationId());
                String name = item.conversationId();
                if (member != null) {
                    name = !TextUtils.isEmpty(member.getRemarks()) ? member.getRemarks()
                            : !TextUtils.isEmpty(member.getTrueName()) ? member.getTrueName() : member.getNickName();
                    ImageHelper.setHeadImage(member.getHeadPortrait(), helper.getView(R.id.item_img));
                }
                helper.setText(R.id.item_tv_name, name);
                EMMessage last = item.getLastMessage();
                helper.setText(R.id.item_tv_content, last == null ? "" : getMessageDigest(last));
                helper.setText(R.id.item_tv_time, last == null ? ""
                        : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
                int unread = item.getUnreadMsgCount();
                helper.setText(R.id.item_tv_count, unread > 99 ? "99+" : String.valueOf(unread));
                helper.setVisible(R.id.item_tv_count, unread > 0);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, v, position, id) -> {
            EMConversation conversation = mAdapter.getItem(position);
            // A one-to-one chat opens as SingleChat; the chat screen picks the doctor or patient view by the friend.
            BaseNewChatActivity.NewChatType chatType = conversation.isGroup() ? BaseNewChatActivity.NewChatType.GroupChat
                    : BaseNewChatActivity.NewChatType.SingleChat;
            launchChatActivity(chatType, conversation);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    /**
     * Reads the conversations again from the IM client.
     */
    public void refreshConversations() {
        if (mAdapter == null) {
            return;
        }
        List<String> disabled = DataHelper.getInstance().getDisableIMList();
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            String id = conversation.conversationId();
            if (conversation.getAllMsgCount() == 0 || disabled.contains(id)) {
                continue;
            }
            String type = RealmHelper.getInstance().getFriendType(id);
            if (conversation.isGroup() || mFriendType.getTypeValue().equals(type)
                    || (type == null && mFriendType == FriendType.Doctor)) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        mAdapter.clear();
        mAdapter.addAll(list);
        if (list.isEmpty()) {
            mNullDataView.showNullDataView();
        } else {
            mNullDataView.hideNullDataView();
        }
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    /**
     * 消息摘要
     */
    protected String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshConversationListEvent event) {
        refreshConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshConversationItemEvent event) {
        refreshConversations();
    }

    /**
     * 打开搜索页面
     */
    protected abstract void launchSearchActivity();

    /**
     * 打开会话
     */
    protected abstract void launchChatActivity(BaseNewChatActivity.NewChatType chatType, EMConversation item);
}
