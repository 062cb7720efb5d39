package com.brabelor.library.utils.helper;

import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.http.subscribers.SubscriberOnNextListener;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.ContactEvent;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.ui.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.Observable;

/**
 * Friends and friend groups: the local copy in Realm, filled from the server when a friend or
 * group is not known yet, and the events that make the contact and message lists reload.
 */
public class NewFriendHelper {

    private static volatile NewFriendHelper instance;

    public static NewFriendHelper getInstance() {
        if (instance == null) {
            synchronized (NewFriendHelper.class) {
                if (instance == null) {
                    instance = new NewFriendHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the friend list the login fetched, replacing stored friends with the same number.
     */
    public void saveFriendsToLocal(List<FriendMember> list) {
        if (list == null)
            return;
        RealmHelper.getInstance().updateFriendList(list);
    }

    /**
     * The stored friend, or null when this user is not a friend.
     */
    public FriendMember getFriendMember(long userNumber) {
        return RealmHelper.getInstance().getFriendByNumber(userNumber);
    }

    public void updateFriendMember(FriendMember friendMember) {
        RealmHelper.getInstance().updateFriendMember(friendMember);
    }

    public void updateFriendMemberSpecialCare(FriendMember friendMember) {
        RealmHelper.getInstance().updateFriendMember(friendMember.getFriendUserNumber(), friendMember.isSpecialCare());
        updateContactListFragmentUI(AppHelper.getFriendType(friendMember.getFriendType()));
    }

    /**
     * Removes a friend the server has already deleted with the chat, and reloads the contact and
     * message lists.
     */
    public void deleteFriend(FriendMember friendMember) {
        if (friendMember == null)
            return;
        FriendType type = AppHelper.getFriendType(friendMember.getFriendType());
        ChatMessageHelper.deleteEMMessage(friendMember.getIMAccess(), null);
        RealmHelper.getInstance().deleteFriend(friendMember.getFriendUserNumber());
        updateContactListFragmentUI(type);
        updateMessageListFragmentUI(type, RefreshConversationListEvent.MessageRefreshControl.DeleteGroup);
    }

    /**
     * Forgets every stored friend and group, e.g. on logout.
     */
    public void clearData() {
        RealmHelper.getInstance().deleteAllFriend();
        RealmHelper.getInstance().deleteAllGroup();
    }

    public void updateContactListFragmentUI(FriendType friendType) {
        EventBus.getDefault().post(new ContactEvent.RefreshContactEvent(friendType));
    }

    public void updateMessageListFragmentUI(FriendType friendType, RefreshConversationListEvent.MessageRefreshControl control) {
        EventBus.getDefault().post(new RefreshConversationListEvent(friendType, control));
    }

    /**
     * Looks an IM account up when subscribed: the stored friend first, else the server. An
     * account the server cannot resolve gives null instead of an error.
     */
    public Observable<FriendMember> getFriendByIM(String imAccess) {
        return Observable.defer(() -> {
            FriendMember friendMember = RealmHelper.getInstance().getFriendByIM(imAccess);
            if (friendMember != null)
                return Observable.just(friendMember);
            return ServiceFactory.getInstance().getRxIMFriendHttp().getSingleFromIM(imAccess)
                    .onErrorReturn(e -> null);
        });
    }

    /**
     * The stored friend with this IM account, else the friend or plain user the server finds for
     * it. The listener gets the server's answer even when it is null; a failed request calls
     * nothing.
     */
    public void getFriendByLocalOrServer(String imAccess, SubscriberOnNextListener<FriendMember> listener) {
        FriendMember friendMember = RealmHelper.getInstance().getFriendByIM(imAccess);
        if (friendMember != null) {
            listener.onNext(friendMember);
            return;
        }
        ServiceFactory.getInstance().getRxIMFriendHttp().getUserFromIM(imAccess, new ProgressSubscriber<>(listener));
    }

    /**
     * The stored friend with this user number, else the server's answer (null when the user is
     * not a friend).
     */
    public void getFriendByLocalOrServer(long userNumber, SubscriberOnNextListener<FriendMember> listener) {
        FriendMember friendMember = getFriendMember(userNumber);
        if (friendMember != null) {
            listener.onNext(friendMember);
            return;
        }
        ServiceFactory.getInstance().getRxIMFriendHttp().getSingleFriend(String.valueOf(userNumber), new ProgressSubscriber<>(listener));
    }

    /**
     * Always asks the server for the friend of this IM account (what the profile screens are
     * opened with), and refreshes the stored copy with a friend it returns.
     */
    public void getFriendByServer(BaseActivity activity, String imAccess, SubscriberOnNextListener<FriendMember> listener) {
        ServiceFactory.getInstance().getRxIMFriendHttp().getSingleFromIM(imAccess, new ProgressSubscriber<>(member -> {
            if (member != null)
                updateFriendMember(member);
            listener.onNext(member);
        }, activity));
    }

    /**
     * After a friend request is agreed: fetches the new friend, stores it, reloads its contact list
     * and hands it on. Nothing is called when the server returns no friend.
     */
    public void addNewFriendToLocal(BaseActivity activity, long friendUserNumber, SubscriberOnNextListener<FriendMember> listener) {
        ServiceFactory.getInstance().getRxIMFriendHttp().getSingleFriend(String.valueOf(friendUserNumber), new ProgressSubscriber<>(member -> {
            if (member == null)
                return;
            updateFriendMember(member);
            updateContactListFragmentUI(AppHelper.getFriendType(member.getFriendType()));
            listener.onNext(member);
        }, activity));
    }

    /**
     * Stored groups of this friend type; only when there are none, the server's.
     */
    public void getGroupListFromLocalOrServer(BaseActivity activity, FriendType friendType, SubscriberOnNextListener<List<GroupInfo>> listener) {
        List<GroupInfo> list = RealmHelper.getInstance().getGroupList(friendType);
        if (list != null && list.size() != 0) {
            listener.onNext(list);
            return;
        }
        getGroupListFromServer(activity, friendType, listener);
    }

    /**
     * Fetches the groups of this friend type and stores them before handing them on.
     */
    public void getGroupListFromServer(BaseActivity activity, FriendType friendType, SubscriberOnNextListener<List<GroupInfo>> listener) {
        ServiceFactory.getInstance().getRxIMFriendHttp().getGroup(friendType, new ProgressSubscriber<>(list -> {
            if (list != null)
                RealmHelper.getInstance().updateGroupList(list);
            listener.onNext(list);
        }, activity));
    }
}
