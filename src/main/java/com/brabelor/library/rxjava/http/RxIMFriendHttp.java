/*
 * Wraps the friend, friend-group, business-card and IM-lookup endpoints of RxIMFriendService, plus
 * Hyphenate group and conversation calls, as RxJava 1 observables. Most request methods build a
 * small JSON body with String.format or Gson and pass it through HttpHelper.getMapString to the
 * Retrofit service. They then map the CommonJson reply with HttpResultFunc or HttpResultFunc2, or
 * a custom Func1, and hand the chain and the caller's subscriber to the inherited toSubscribe.
 * Several lookups also come as Observable-returning overloads so other chains can compose them, as
 * getUserFromIM does with getInfoForIM. Group operations wrap EMGroupHelper calls in
 * Observable.create and replace a HyphenateException with an ApiException. Every service call goes
 * through mService, which setService fills.
 */
package com.brabelor.library.rxjava.http;

import android.text.TextUtils;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.http.RetrofitHelper;
import com.ag.http.RetryWhenNetworkException;
import com.ag.http.exception.ApiException;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.model.clinics.ChatMessageInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.im_friend.AddFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendDelReq;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendCardList;
import com.brabelor.library.model.im_friend.FriendGroup;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupDesc;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.model.im_friend.KnowNewCountRes;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.model.im_friend.RequestServiceReq;
import com.brabelor.library.model.im_friend.SearchUserList;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserCardInfo;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.helper.EMGroupHelper;
import com.brabelor.library.rxjava.HttpHelper;
import com.brabelor.library.rxjava.interfaces.RxIMFriendService;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Binds the shared HTTP base class to RxIMFriendService, so the inherited mService used by every
 * request method below has that interface type.
 */
public class RxIMFriendHttp extends RxBaseHttp<RxIMFriendService> {
    /**
     * 初始化service
     */
    @Override
    protected void setService() {
        // The Retrofit proxy comes from the RetrofitHelper singleton and is stored in the
        // inherited mService field.
        mService = RetrofitHelper.getInstance().createHttpService(RxIMFriendService.class);
    }

    /**
     * Returns the raw CommonJson envelope, with the request subscribed on the io scheduler, so a
     * caller can read code and message itself. The subscriber overload below maps it to the bare
     * list instead.
     */
    public Observable<CommonJson<List<FriendGroup>>> getFriendGroups(String groupId, FriendType friendType) {
        String df =
                "{\"GroupID\":\"%s\",\"FriendType\":\"%s\"}";
        df = String.format(df, StringUtils.SafeString(groupId), friendType.getTypeValue());
        return mService.getFriendGroups(HttpHelper.getMapString(df)).subscribeOn(Schedulers.io());
    }


    public void getFriendGroups(String groupID, FriendType friendType, Subscriber<List<FriendGroup>> subscriber) {
        // HttpResultFunc maps the CommonJson envelope to the List<FriendGroup> the subscriber is
        // typed for. The raw Observable type lets this chain pass to toSubscribe without generic
        // checks.
        Observable observable = getFriendGroups(groupID, friendType).map(new HttpResultFunc());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取组类别信息
     *
     * @param type       消息类型
     * @param subscriber List<GroupInfo>
     */
    public void getGroup(FriendType type, Subscriber<List<GroupInfo>> subscriber) {
        toSubscribe(getGroup(type), subscriber);
    }

    /**
     * Unlike getFriendGroups and getFriendList, this overload already applies HttpResultFunc, so
     * it emits the unwrapped list and the subscriber overload above hands it straight to
     * toSubscribe. No subscribeOn is set in this chain.
     */
    public Observable<List<GroupInfo>> getGroup(FriendType type) {
        String df =
                "{\"GroupType\":\"%s\"}";
        df = String.format(df, type.getTypeValue());
        return mService.getGroup(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
    }

    /**
     * 修改分组或组类别
     *
     * @param type       消息类型
     * @param groupInfos 分组集合
     * @param subscriber CommonJson
     */
    public void setGroup(FriendType type, List<GroupInfo> groupInfos, ProgressSubscriber<CommonJson> subscriber) {
        String df =
                "{\"GroupType\":\"%s\",\"GroupData\":%s}";
        // GroupData has no quotes in the template because Gson already renders the list as a JSON
        // array, for example [{...},{...}]. A null type throws before any request is made.
        df = String.format(df, type.getTypeValue(), new Gson().toJson(groupInfos));
        Observable observable = mService.setGroup(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改好友分组
     *
     * @param friendUserNumbers 好友UserNumber集合
     * @param groupId           组ID
     * @param subscriber
     */
    public void setFriendGroup(List<Long> friendUserNumbers, long groupId, ProgressSubscriber<CommonJson> subscriber) {
        String df =
                "{\"FriendUserNumbers\":%s,\"GroupID\":%d}";
        // Example: numbers [101,102] and groupId 7 give
        // {"FriendUserNumbers":[101,102],"GroupID":7}. Locale.CHINA fixes the locale used for %d,
        // so the id is printed with ASCII digits whatever the device locale.
        df = String.format(Locale.CHINA, df, new Gson().toJson(friendUserNumbers), groupId);
        Observable observable = mService.setFriendGroup(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 添加好友
     *
     * @param req        AddFriendReq
     * @param subscriber CommonJson
     */
    public void addFriend(AddFriendReq req, ProgressSubscriber<CommonJson> subscriber) {
        // The whole request object is serialized by Gson, so the JSON field names follow
        // AddFriendReq's own fields or Gson annotations.
        String df = new Gson().toJson(req);
        Observable observable = mService.addFriend(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 审核好友
     *
     * @param req        AuthFriendReq
     * @param subscriber CommonJson
     */
    public void authFriend(AuthFriendReq req, ProgressSubscriber<CommonJson> subscriber) {
        String df = new Gson().toJson(req);
        Observable observable = mService.authFriend(HttpHelper.getMapString(df)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    /**
     * 好友申请列表
     *
     * @param friendType 用户类别:User用户 Patient患者  Department 科室
     * @param subscriber List<AuthFriendRes>
     */
    public void getAuthFriends(FriendType friendType, Subscriber<List<AuthFriendRes>> subscriber) {
        // The body carries friendType so only requests of that category are returned.
        String df =
                "{\"FriendType\":\"%s\"}";
        df = String.format(df, friendType.getTypeValue());
        Observable observable = mService.getAuthFriends(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除好友申请
     *
     * @param req        AuthFriendDelReq
     * @param subscriber CommonJson
     */
    public void deleteAuthFriend(AuthFriendDelReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Here the request object itself goes to HttpHelper.getMapString instead of a pre-built
        // JSON string, as in requestService and orderAudio.
        Observable observable = mService.deleteAuthFriend(HttpHelper.getMapString(req)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置好友分组之间的迁移
     *
     * @param params     SetFriendParams
     * @param subscriber CommonJson
     */
    public void setFriendToGroup(SetFriendParams params, ProgressSubscriber<CommonJson> subscriber) {
        // Like addFriend, the body is the Gson form of the params object rather than a hand-built
        // template.
        String df = new Gson().toJson(params);
        Observable observable = mService.setFriendToGroup(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 搜索用户或患者
     *
     * @param keyWord    阿拉伯数字或汉子
     * @param searchType 汉子：Name 数字：Phone
     * @param subscriber SearchUserList
     */
    public void searchFriends(String keyWord, SearchType searchType, Subscriber<SearchUserList> subscriber) {
        // keyword is user input, so it is JSON-escaped by Gson
        String df =
                "{\"KeyWord\":%s,\"SearchType\":\"%s\"}";
        // The KeyWord slot has no quotes in the template because Gson.toJson of a String already
        // supplies them, so the value lands as a proper JSON string.
        df = String.format(df, new Gson().toJson(keyWord), searchType.getSearchValue());
        Observable observable = mService.searchFriends(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除好友
     *
     * @param friendUserNumber 要删除的好友ID
     * @param subscriber       CommonJson
     */
    public void deleteFriend(String friendUserNumber, ProgressSubscriber<CommonJson> subscriber) {
        String df =
                "{\"FriendUserNumber\":\"%s\"}";
        // friendUserNumber is placed between quotes, so the id travels as a JSON string here,
        // while blackInFriend sends its id as a JSON number.
        df = String.format(df, friendUserNumber);
        Observable observable = mService.deleteFriend(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取分组中的好友
     *
     * @param groupID    组ID
     * @param friendType 用户类别
     * @param subscriber List<FriendMember>
     */
    public void getFriendList(String groupID, FriendType friendType, Subscriber<List<FriendMember>> subscriber) {
        // Reuses the Observable overload below, so the retry and io scheduling apply here too;
        // HttpResultFunc then reduces the envelope to the member list.
        Observable observable = getFriendList(groupID, friendType).map(new HttpResultFunc());
        toSubscribe(observable, subscriber);
    }

    public Observable<CommonJson<List<FriendMember>>> getFriendList(String groupID, FriendType friendType) {
        String df =
                "{\"GroupID\":\"%s\",\"FriendType\":\"%s\"}";
        df = String.format(df, StringUtils.SafeString(groupID), friendType.getTypeValue());
        // retryWhen resubscribes, and so repeats the HTTP request, whenever
        // RetryWhenNetworkException, built here with 3 and 3000L, lets an error through to a
        // retry. The request is subscribed on the io scheduler.
        return mService.getFriendList(HttpHelper.getMapString(df)).retryWhen(new RetryWhenNetworkException(3, 3000L)).subscribeOn(Schedulers.io());
    }

    /**
     * 获取好友信息
     *
     * @param subscriber 获取好友信息
     */
    public void getSingleFriend(String friendUserNumber, Subscriber<FriendMember> subscriber) {
        String df = "{\"FriendUserNumber\":\"%s\"}";
        df = String.format(df, friendUserNumber);
        // Same single-id body as deleteFriend, but this call returns the friend's details,
        // unwrapped to a FriendMember.
        Observable observable = mService.getSingleFriend(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 黑名单设置
     *
     * @param friendUserNumbers 好友 UserNumber
     * @param isBlack           是否拉黑
     * @param subscriber
     */
    public void setBlackList(List<Long> friendUserNumbers, boolean isBlack, ProgressSubscriber<CommonJson> subscriber) {
        String df =
                "{\"FriendUserNumbers\":\"%s\",\"IsBlack\":\"%s\"}";
        df = String.format(df, new Gson().toJson(friendUserNumbers), isBlack);
        Observable observable = mService.setBlackList(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取黑名单
     *
     * @param subscriber List<FriendMember>
     */
    public void getBlackList(Subscriber<List<FriendMember>> subscriber) {
        Observable observable = mService.getBlackList(HttpHelper.getMapString("")).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 特别关注设置
     *
     * @param friendUserNumbers 好友 UserNumber
     * @param specialCare       是否特别关注
     * @param subscriber
     */
    public void setSpecialCare(List<Long> friendUserNumbers, boolean specialCare, ProgressSubscriber<CommonJson> subscriber) {
        String df =
                "{\"FriendUserNumbers\":\"%s\",\"SpecialCare\":\"%s\"}";
        df = String.format(df, new Gson().toJson(friendUserNumbers), specialCare);
        Observable observable = mService.setSpecialCare(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取特别关注的用户列表
     *
     * @param friendType 用户类别: User用户 Patient患者
     * @param subscriber List<FriendMember>
     */
    public void getSpecialCare(FriendType friendType, Subscriber<List<FriendMember>> subscriber) {
        String df =
                "{\"FriendType\":\"%s\"}";
        df = String.format(df, friendType.getTypeValue());
        // Same one-field FriendType body as getAuthFriends and getKnowUsers, each going to its own
        // service endpoint.
        Observable observable = mService.getSpecialCare(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 相识度用户
     *
     * @param friendType User用户   Patient患者
     * @param subscriber 相识度用户
     */
    public void getKnowUsers(FriendType friendType, Subscriber<List<KnowUserRes>> subscriber) {
        String df =
                "{\"FriendType\":\"%s\"}";
        df = String.format(df, friendType.getTypeValue());
        Observable observable = mService.getKnowUsers(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 相识度用户数量
     *
     * @param subscriber 相识度用户数量
     */
    public void getKnowNewCount(Subscriber<KnowNewCountRes> subscriber) {
        Observable observable = mService.getKnowNewCount(HttpHelper.getMapString("")).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据环信返回好友信息
     *
     * @param imAccess 环信
     */
    public Observable<FriendMember> getSingleFromIM(String imAccess) {
        String df =
                "{\"IMAccess\":\"%s\"}";
        df = String.format(df, imAccess);
        // Emits the payload unwrapped by HttpResultFunc. The subscriber overload below only
        // subscribes to this Observable.
        return mService.getSingleFromIM(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
    }

    /**
     * 根据环信返回好友信息
     *
     * @param imAccess 环信
     * @param subscriber
     */
    public void getSingleFromIM(String imAccess, Subscriber<FriendMember> subscriber) {
        Observable observable = getSingleFromIM(imAccess);
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据环信返回用户信息
     *
     * @param imAccess 环信
     * @param subscriber
     */
    public void getInfoForIM(String imAccess, Subscriber<UserBaseInfo> subscriber) {
        String df =
                "{\"IMAccess\":\"%s\"}";
        df = String.format(df, imAccess);
        // Same IMAccess body as getSingleFromIM, but this endpoint returns a UserBaseInfo rather
        // than a FriendMember.
        Observable observable = mService.getInfoForIM(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据环信返回用户信息
     *
     * @param imAccess 环信
     */
    public Observable<FriendMember> getInfoForIM(String imAccess) {
        String df =
                "{\"IMAccess\":\"%s\"}";
        df = String.format(df, imAccess);
        // The user-info endpoint replies with UserBaseInfo. This map converts it with
        // DataHelper.UserBaseInfo2FriendMember so the result matches the FriendMember type that
        // getUserFromIM falls back to. The request runs on a new thread.
        Observable observable = mService.getInfoForIM(HttpHelper.getMapString(df)).subscribeOn(Schedulers.newThread()).map(new Func1<CommonJson<UserBaseInfo>, FriendMember>() {
            @Override
            public FriendMember call(CommonJson<UserBaseInfo> userBaseInfoCommonJson) {
                // A code above zero counts as success. A null reply, a code of zero or below, or a
                // missing payload all emit null rather than an error, so downstream code must
                // accept a null FriendMember.
                if(userBaseInfoCommonJson != null && userBaseInfoCommonJson.getCode() > 0 && userBaseInfoCommonJson.getData() != null){
                    return DataHelper.UserBaseInfo2FriendMember(userBaseInfoCommonJson.getData());
                }
                return null;
            }
        });
        return observable;
    }

    /**
     * 根据环信返回IM好友信息
     *
     * @param imAccess 环信
     * @param subscriber
     */
    public void getUserFromIM(String imAccess, Subscriber<FriendMember> subscriber) {
        String df =
                "{\"IMAccess\":\"%s\"}";
        df = String.format(df, imAccess);

        // First asks the friend endpoint on a new thread. The map reduces the envelope to its
        // payload, which is null when the reply or its data is null.
        Observable observable = mService.getSingleFromIM(HttpHelper.getMapString(df)).subscribeOn(Schedulers.newThread()).map(new Func1<CommonJson<FriendMember>, FriendMember>() {
            @Override
            public FriendMember call(CommonJson<FriendMember> friendMemberCommonJson) {
                return friendMemberCommonJson == null ? null : friendMemberCommonJson.getData();
            }
        }).flatMap(new Func1<FriendMember, rx.Observable<FriendMember>>() {
            @Override
            public rx.Observable<FriendMember> call(final FriendMember friendMember) {
                // A found friend is re-emitted as a one-item observable. Otherwise the chain falls
                // back to getInfoForIM for a generic user lookup, which can itself emit null, so
                // the subscriber may still receive null.
                if (friendMember != null) {
                    return rx.Observable.create(new Observable.OnSubscribe<FriendMember>() {
                        @Override
                        public void call(Subscriber<? super FriendMember> subscriber) {
                            subscriber.onNext(friendMember);
                            subscriber.onCompleted();
                        }
                    });
                }
                return getInfoForIM(imAccess);
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据环信返回好友信息
     *
     * @param imAccesses 环信集合
     * @param subscriber List<FriendMember>
     */
    public void getListFromIM(List<String> imAccesses, Subscriber<List<FriendMember>> subscriber) {
        String df =
                "{\"IMAccesses\":%s}";
        // Gson renders the account list as a JSON array, for example ["a","b"] gives
        // {"IMAccesses":["a","b"]}.
        df = String.format(df, new Gson().toJson(imAccesses));
        Observable observable = mService.getListFromIM(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void createGroup(final String[] members, final GroupDesc groupDesc, Subscriber<String> subscriber) {
        // Passes null as the group name; the subscriber receives the new group's id.
        toSubscribe(createGroup(null, members, groupDesc), subscriber);
    }

    public Observable<String> createGroup(final String groupName, final String[] members, final GroupDesc groupDesc) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EMGroup emGroup;
                try {
                    // EMGroupHelper.createGroup runs synchronously inside the subscription, which
                    // is why this chain is moved to a new thread. A HyphenateException becomes an
                    // ApiException that keeps its message.
                    emGroup = EMGroupHelper.getInstance().createGroup(groupName, groupDesc, members);
                } catch (HyphenateException e) {
                    throw new ApiException(e.getMessage());
                }
                subscriber.onNext(emGroup.getGroupId());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // An empty or null group id is treated as a failed creation and turned into an
                // ApiException.
                if (TextUtils.isEmpty(s)) throw new ApiException("创建群组失败");
                return s;
            }
        });
    }

    public void getGroupDetailFromServer(final UserBaseInfo mUserBaseInfo, List<String> list, Subscriber<List<FriendMember>> subscriber) {
        // Resolves each IM account in list to a FriendMember, drops the lookups that produce null,
        // and toList emits one list after every lookup completes. Because flatMap merges inner
        // observables, the result order can differ from the input order. An empty list yields an
        // empty result.
        Observable observable = Observable.from(list).flatMap(new Func1<String, Observable<FriendMember>>() {
            @Override
            public Observable<FriendMember> call(final String s) {
                // The current user's own account is built locally from mUserBaseInfo with no
                // lookup. Every other account goes to NewFriendHelper.getFriendByIM. A null
                // element in list throws here.
                if (s.equals(mUserBaseInfo.getIMAccess()))
                    return rx.Observable.create(new Observable.OnSubscribe<FriendMember>() {
                        @Override
                        public void call(Subscriber<? super FriendMember> subscriber) {
                            FriendMember friendMember = new FriendMember();
                            friendMember.setHeadPortrait(mUserBaseInfo.getHeadPortrait());
                            friendMember.setFriendUserNumber(mUserBaseInfo.getUserNumber());
                            friendMember.setNickName(mUserBaseInfo.getNickName());
                            friendMember.setIMAccess(s);
                            subscriber.onNext(friendMember);
                            subscriber.onCompleted();
                        }
                    });
                else
                    return NewFriendHelper.getInstance().getFriendByIM(s);
            }
        }).filter(new Func1<FriendMember, Boolean>() {
            @Override
            public Boolean call(FriendMember friendMember) {
                // Lookups that produce null are filtered out, so the list holds only resolved
                // members.
                return friendMember != null;
            }
        }).toList();

        toSubscribe(observable, subscriber);
    }

    public void updateGroupName(final String groupID, final String groupName, Subscriber<Boolean> subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The helper call blocks inside the subscription. No subscribeOn is set in
                    // this chain, unlike createGroup.
                    EMGroupHelper.getInstance().changeGroupName(groupID, groupName);
                } catch (HyphenateException e) {
                    // The HyphenateException is replaced by an ApiException with a fixed message,
                    // so the SDK's own message is not passed on.
                    throw new ApiException("修改群组名称失败");
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    public void destroyGroup(final String groupID, Subscriber<Boolean> subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    EMGroupHelper.getInstance().destroyGroup(groupID);
                } catch (HyphenateException e) {
                    // The stack trace is printed before the exception is replaced by one with a
                    // fixed message.
                    e.printStackTrace();
                    throw new ApiException("解散群组失败");
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    public void leaveGroup(final String groupID, Subscriber<Boolean> subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    EMGroupHelper.getInstance().leaveGroup(groupID);
                } catch (HyphenateException e) {
                    throw new ApiException("退出群组失败");
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    public Observable<EMGroup> getEMGroup(final String groupID) {
        return Observable.create(new Observable.OnSubscribe<EMGroup>() {
            @Override
            public void call(Subscriber<? super EMGroup> subscriber) {
                // Fetches the group from the server on every subscription. A null result becomes
                // an onError with a not-found ApiException instead of an emitted null.
                EMGroup emGroup = EMGroupHelper.getInstance().getGroupFromServer(groupID);
                if (emGroup != null) {
                    subscriber.onNext(emGroup);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new ApiException("该群组不存在"));
                }

            }
        });
    }

    public synchronized void getGroup(final String groupID, Subscriber<EMGroup> subscriber) {
        // retryWhen resubscribes getEMGroup, so each retry allowed by RetryWhenNetworkException(5,
        // 1000L, false) repeats the server fetch. synchronized only serializes building and
        // subscribing the chain on this instance, not the fetch itself.
        toSubscribe(getEMGroup(groupID).retryWhen(new RetryWhenNetworkException(5, 1000L, false)), subscriber);
    }

    public void addUsersToGroup(final String groupID, final String[] ids, Subscriber<Boolean> subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Same create-and-convert pattern as inviteUser below; the two differ only in
                    // which EMGroupHelper method is called and in the failure message.
                    EMGroupHelper.getInstance().addUsersToGroup(groupID, ids);
                } catch (HyphenateException e) {
                    throw new ApiException("添加好友进群组失败");
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    public void inviteUser(final String groupID, final String[] ids, Subscriber<Boolean> subscriber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    EMGroupHelper.getInstance().inviteUser(groupID, ids);
                } catch (HyphenateException e) {
                    throw new ApiException("邀请好友失败");
                }
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
        toSubscribe(observable, subscriber);
    }

    public void sendCard(List<Long> requesters, long friendUserNumber, ProgressSubscriber<FriendCardList> subscriber) {
        String df =
                "{\"Requesters\":%s,\"FriendUserNumber\":%d}";
        // Example: requesters [3,4] and friendUserNumber 9 give
        // {"Requesters":[3,4],"FriendUserNumber":9}. The reply is unwrapped to a FriendCardList.
        df = String.format(Locale.CHINA, df, new Gson().toJson(requesters), friendUserNumber);
        Observable observable = mService.sendCard(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void getCard(DataPager pager, ProgressSubscriber<CommonPager<UserCardInfo>> subscriber) {
        String df =
                "{\"Pager\":%s}";
        // The pager object is serialized by Gson and nested under Pager. The reply is unwrapped to
        // a CommonPager of card info.
        df = String.format(Locale.CHINA, df, new Gson().toJson(pager));
        Observable observable = mService.getCard(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 删除名片
     *
     * @param IDs        名片 ID 集合
     * @param subscriber
     */
    public void deleteCard(List<Long> IDs, ProgressSubscriber<CommonJson> subscriber) {

        String df =
                "{\"IDs\":%s}";
        // Example: IDs [5,6] give {"IDs":[5,6]}.
        df = String.format(Locale.CHINA, df, new Gson().toJson(IDs));
        Observable observable = mService.deleteCard(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }


    public Observable<List<EMConversation>> getConversationsByPatient(final boolean getUnRead) {
        // Loading is deferred until subscription. Each subscription emits the single list from
        // ChatMessageHelper, filtered by getUnRead, then completes.
        return Observable.create(new Observable.OnSubscribe<List<EMConversation>>() {
            @Override
            public void call(Subscriber<? super List<EMConversation>> subscriber) {
                subscriber.onNext(ChatMessageHelper.loadConversationListByPatient(getUnRead));
                subscriber.onCompleted();
            }
        });
    }

    public void getConversationsByPatient(final boolean getUnRead, Subscriber<List<EMConversation>> subscriber) {
        toSubscribe(getConversationsByPatient(getUnRead), subscriber);
    }

    public void getClinicsChatMessage(DataPager pager, long orderID, final String currentUser, Subscriber<List<EMMessage>> subscriber) {
        String df =
                "{\"Pager\":%s,\"OrderID\":%d}";
        df = String.format(Locale.CHINA, df, new Gson().toJson(pager), orderID);
        // Turns one page of server-side chat history for an order into Hyphenate EMMessage
        // objects, so the chat UI can show them like local messages.
        Observable observable = mService.clinicsChatMessage(HttpHelper.getMapString(df)).map(new Func1<CommonJson<CommonPager<ChatMessageInfo>>, List<EMMessage>>() {
            @Override
            public List<EMMessage> call(CommonJson<CommonPager<ChatMessageInfo>> commonPagerCommonJson) {
                // A code of zero or below raises an ApiException that carries the server's
                // message.
                if (commonPagerCommonJson.getCode() <= 0)
                    throw new ApiException(commonPagerCommonJson.getMessage());
                // A missing pager, a missing data list or an empty page all emit null rather than
                // an empty list, so subscribers must check for null.
                if (commonPagerCommonJson.getData() == null || commonPagerCommonJson.getData().getData() == null || commonPagerCommonJson.getData().getData().size() == 0)
                    return null;
                List<ChatMessageInfo> chatMessageInfoList = commonPagerCommonJson.getData().getData();

                List<EMMessage> eMMessages = new ArrayList<EMMessage>();


                for (ChatMessageInfo item : chatMessageInfoList) {
                    EMMessage.Type type = EMMessage.Type.TXT;

                    // The match ignores case. For example "IMG" gives IMAGE and "Audio" gives
                    // VOICE; every other value falls back to TXT and is read as text from getMsg.
                    // A null type throws.
                    if (item.getType().toLowerCase().equals("img"))
                        type = EMMessage.Type.IMAGE;
                    else if (item.getType().toLowerCase().equals("audio"))
                        type = EMMessage.Type.VOICE;

                    EMMessage message;
                    // Messages whose sender equals currentUser are built as sent messages, and all
                    // others as received, which decides which side of the chat they appear on.
                    if (item.getFrom().equals(currentUser))
                        message = EMMessage.createSendMessage(type);
                    else
                        message = EMMessage.createReceiveMessage(type);
                    message.setFrom(item.getFrom());
                    message.setTo(item.getTo());
                    message.setMsgId(item.getMsgID());
                    // Every rebuilt message is marked as a one-to-one chat, whatever the item's
                    // own fields are.
                    message.setChatType(EMMessage.ChatType.Chat);
                    message.setMsgTime(item.getTimestamp());
                    // The status and flags mark the history as already sent, acknowledged,
                    // delivered, read and listened to, so nothing shows as pending or unread.
                    message.setStatus(EMMessage.Status.SUCCESS);
                    message.setAcked(true);
                    message.setDeliverAcked(true);
                    message.setDelivered(true);
                    message.setUnread(false);
                    message.setListened(true);

                    if (type == EMMessage.Type.TXT) {
                        EMTextMessageBody textMessageBody = new EMTextMessageBody(item.getMsg());
                        message.addBody(textMessageBody);
                    } else if (type == EMMessage.Type.IMAGE) {
                        // Image and voice bodies are built through the SDK adapter classes from
                        // the server URL, with the thumbnail for images and the length for voice,
                        // then wrapped in the public body types.
                        EMAImageMessageBody imageMessageBody = new EMAImageMessageBody(item.getUrl(), item.getThumb());
                        message.addBody(new EMImageMessageBody(imageMessageBody));
                    } else if (type == EMMessage.Type.VOICE) {
                        EMAVoiceMessageBody voiceMessageBody = new EMAVoiceMessageBody(item.getUrl(), item.getLength());
                        message.addBody(new EMVoiceMessageBody(voiceMessageBody));
                    }

                    eMMessages.add(message);
                }

                return eMMessages;
            }
        });
        toSubscribe(observable, subscriber);
    }

    /**
     * 黑名单进友
     *
     * @param friendUserNumber
     * @param subscriber
     */
    public void blackInFriend(long friendUserNumber, Subscriber<BlackInFriend> subscriber) {
        // The id is sent as a JSON number: 42 gives {"FriendUserNumber":42}, with Locale.CHINA
        // fixing the digits used.
        String df = "{\"FriendUserNumber\":%d}";
        df = String.format(Locale.CHINA, df, friendUserNumber);
        Observable observable = mService.blackInFriend(HttpHelper.getMapString(df)).map(new HttpResultFunc<>());
        toSubscribe(observable, subscriber);
    }

    public void delKnowUser(long userNumber, ProgressSubscriber<CommonJson> subscriber) {
        // Same numeric pattern: userNumber 42 gives {"UserNumber":42}.
        String df = "{\"UserNumber\":%d}";
        df = String.format(Locale.CHINA, df, userNumber);
        Observable observable = mService.delKnowUser(HttpHelper.getMapString(df)).map(new HttpResultFunc2(subscriber));
        toSubscribe(observable, subscriber);
    }

    /**
     * 申请服务
     *
     * @param req        RequestServiceReq
     * @param subscriber CommonJson
     */
    public void requestService(RequestServiceReq req, ProgressSubscriber<CommonJson> subscriber) {
        // The request object goes straight to HttpHelper.getMapString, as in deleteAuthFriend and
        // orderAudio.
        Observable observable = mService.requestService(HttpHelper.getMapString(req)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    /**
     * 电话申请
     *
     * @param req        OrderAudioReq
     * @param subscriber CommonJson
     */
    public void orderAudio(OrderAudioReq req, ProgressSubscriber<CommonJson> subscriber) {
        // Same pattern as requestService, but the OrderAudioReq object goes to the orderAudio
        // endpoint.
        Observable observable = mService.orderAudio(HttpHelper.getMapString(req)).map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }


}
