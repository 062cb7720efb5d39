package com.brabelor.library.rxjava.interfaces;

import com.ag.common.http.model.CommonJson;
import com.brabelor.library.model.clinics.ChatMessageInfo;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendCardList;
import com.brabelor.library.model.im_friend.FriendGroup;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.model.im_friend.KnowNewCountRes;
import com.brabelor.library.model.im_friend.KnowUserRes;
import com.brabelor.library.model.im_friend.SearchUserList;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.model.usercenter.UserCardInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 通讯录相关
 */
public interface RxIMFriendService {

    /**
     * 获取当前账户 好友分组 列表
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=get")
    Observable<CommonJson<List<FriendGroup>>> getFriendGroups(@FieldMap Map<String, String> params);

    /**
     * 获取所有 好友列表
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getlist")
    Observable<CommonJson<List<FriendMember>>> getFriendList(@FieldMap Map<String, String> params);

    /**
     * 获取 IM 好友列表
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getlistfromim")
    Observable<CommonJson<List<FriendMember>>> getListFromIM(@FieldMap Map<String, String> params);

    /**
     * 获取 黑名单 列表
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getblack")
    Observable<CommonJson<List<FriendMember>>> getBlackList(@FieldMap Map<String, String> params);

    /**
     * 设置黑名单
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=setblack")
    Observable<CommonJson> setBlackList(@FieldMap Map<String, String> params);

    /**
     * 发送好友请求
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=add")
    Observable<CommonJson> addFriend(@FieldMap Map<String, String> params);

    /**
     * 同意好友请求
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=auth")
    Observable<CommonJson> authFriend(@FieldMap Map<String, String> params);

    /**
     * 获取 好友请求信息
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getauthlist")
    Observable<CommonJson<List<AuthFriendRes>>> getAuthFriends(@FieldMap Map<String, String> params);

    /**
     * 删除 好友关系
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=delete")
    Observable<CommonJson> deleteFriend(@FieldMap Map<String, String> params);

    /**
     * 删除 好友请求
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=deleteauth")
    Observable<CommonJson> deleteAuthFriend(@FieldMap Map<String, String> params);

    /**
     * 获取单个 好友信息
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getsingle")
    Observable<CommonJson<FriendMember>> getSingleFriend(@FieldMap Map<String, String> params);

    /**
     * 设置 特别关注
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=setspecialcare")
    Observable<CommonJson> setSpecialCare(@FieldMap Map<String, String> params);

    /**
     * 获取 特别关注的好友
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getspecialcare")
    Observable<CommonJson<List<FriendMember>>> getSpecialCare(@FieldMap Map<String, String> params);

    /**
     * 搜索 用户
     */
    @FormUrlEncoded
    @POST("Users/Search.ashx?action=search")
    Observable<CommonJson<SearchUserList>> searchFriends(@FieldMap Map<String, String> params);

    /**
     * 查询 急救联系人信息
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getknowlist")
    Observable<CommonJson<List<KnowUserRes>>> getKnowUsers(@FieldMap Map<String, String> params);

    /**
     * 获取急救联系人 新数量
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getknownewcount")
    Observable<CommonJson<KnowNewCountRes>> getKnowNewCount(@FieldMap Map<String, String> params);

    /**
     * 删除 急救联系人
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=deleteknow")
    Observable<CommonJson> delKnowUser(@FieldMap Map<String, String> params);

    /**
     * 设置 分组
     */
    @FormUrlEncoded
    @POST("Users/FriendGroup.ashx?action=setgroup")
    Observable<CommonJson> setGroup(@FieldMap Map<String, String> params);

    /**
     * 获取 分组
     */
    @FormUrlEncoded
    @POST("Users/FriendGroup.ashx?action=getgroup")
    Observable<CommonJson<List<GroupInfo>>> getGroup(@FieldMap Map<String, String> params);

    /**
     * 用户 推荐名片
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=sendcard")
    Observable<CommonJson<FriendCardList>> sendCard(@FieldMap Map<String, String> params);

    /**
     * 获取 用户 推荐名片Card列表
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=getcard")
    Observable<CommonJson<CommonPager<UserCardInfo>>> getCard(@FieldMap Map<String, String> params);

    /**
     * 删除 用户 指定推荐名片
     */
    @FormUrlEncoded
    @POST("Users/Recommend.ashx?action=deletecard")
    Observable<CommonJson> deleteCard(@FieldMap Map<String, String> params);

    /**
     * 设置 好友所在分组
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=set")
    Observable<CommonJson> setFriendToGroup(@FieldMap Map<String, String> params);

    /**
     * IM好友列表 个人信息 获取
     */
    @FormUrlEncoded
    @POST("Users/User.ashx?action=getinfoforim")
    Observable<CommonJson<UserBaseInfo>> getInfoForIM(@FieldMap Map<String, String> params);

    /**
     * IM好友列表 个人信息 看诊记录
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=getclinicchatmessage")
    Observable<CommonJson<CommonPager<ChatMessageInfo>>> clinicsChatMessage(@FieldMap Map<String, String> params);

    /**
     * IM好友列表 个人信息 加入/移除黑名单
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=blackinfriend")
    Observable<CommonJson<BlackInFriend>> blackInFriend(@FieldMap Map<String, String> params);

    /**
     * IM好友列表 个人信息 预约语音通话
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=orderaudio")
    Observable<CommonJson> orderAudio(@FieldMap Map<String, String> params);

    /**
     * IM好友列表 客服服务请求
     */
    @FormUrlEncoded
    @POST("Users/IMUser.ashx?action=requestservice")
    Observable<CommonJson> requestService(@FieldMap Map<String, String> params);

    /**
     * 根据环信账号获取单个 好友信息
     */
    @FormUrlEncoded
    @POST("Users/Friend.ashx?action=getsinglefromim")
    Observable<CommonJson<FriendMember>> getSingleFromIM(@FieldMap Map<String, String> params);

    /**
     * 批量设置好友 分组
     */
    @FormUrlEncoded
    @POST("Users/FriendGroup.ashx?action=setfriendgroup")
    Observable<CommonJson> setFriendGroup(@FieldMap Map<String, String> params);
}
