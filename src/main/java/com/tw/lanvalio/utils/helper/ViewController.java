/*
 * Static helpers that decide which screen to open from what the user tapped, scanned or launched
 * the app with, plus two formatting helpers. Avatar clicks and add-user launches share one path: a
 * user number or IM name is resolved to a FriendMember through NewFriendHelper, and the
 * FriendMember overload of showMessageAvatarClick then picks a toast or a doctor or patient page.
 * toTargetActivityByParams reads AppLaunchParams from the intent bundle and routes to the music
 * player, an action handler, or a chat or call. showDrugApp opens another app, or falls back to a
 * web view and uses getDomain for the referer.
 */
package com.tw.lanvalio.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.AGAppControl;
import com.ag.common.other.StringUtils;
import com.ag.common.other.Toast;
import com.ag.common.permission.AfterPermissionGranted;
import com.ag.common.permission.EasyPermissions;
import com.hyphenate.chat.EMClient;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.cases.CasesOpenHelper;
import com.tw.lanvalio.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.lanvalio.ui.chat.consultingroom.NewChatActivity;
import com.tw.lanvalio.ui.chat.doctor.DoctorInfoActivity;
import com.tw.lanvalio.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.lanvalio.ui.chat.friend.NewFriendActivity;
import com.tw.lanvalio.ui.chat.suffer.SufferInfoActivity;
import com.tw.lanvalio.ui.chat.suffer.SufferSimpleActivity;
import com.tw.lanvalio.ui.index.MainActivity;
import com.tw.lanvalio.ui.index.QRScanActivity;
import com.tw.lanvalio.ui.index.SearchUserActivity;
import com.tw.lanvalio.ui.index.found.FavoriteListActivity;
import com.tw.lanvalio.ui.usercenter.AskForRecommendActivity;
import com.tw.lanvalio.ui.usercenter.CardListActivity;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.AppLaunchActionType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.InitHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ViewController {

    /**
     * 注释：跳到聊天列表
     */
    public static void toMessageFragment(FriendType friendType) {
        // Does nothing when no MainActivity is alive. Otherwise it switches the main screen to the
        // message tab for this friend type first, then posts a NewMessage refresh event for that
        // type on the default EventBus.
        Activity activity = ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        if (activity != null) {
            ((MainActivity) activity).setItemViewStyle(1);
            ((MainActivity) activity).toMessageFragment(friendType);
            // 定向刷新消息列表 会话列表
            EventBus.getDefault().post(new RefreshConversationListEvent(friendType, RefreshConversationListEvent.MessageRefreshControl.NewMessage));
        }
    }

    /**
     * 注释：弹出选择窗
     */
    public static void showPopupView(Fragment fragment, View view, SearchType searchType) {
        // The listener is attached only if the view contains layout_more. Popup positions 0 to 4
        // are add friend, scan, cards, ask for recommendation and favourites, and any other
        // position does nothing. Position 0 opens NewFriendActivity for user searches and
        // otherwise SearchUserActivity with a bundle built from the search type. Every launch uses
        // request code 1, and positions 2 to 4 start from the fragment's host activity rather than
        // the fragment.
        View layout_more = view.findViewById(R.id.layout_more);
        if (layout_more != null) {
            layout_more.setOnClickListener(v ->
                    PopupHelper.getInstance().getPatientIndexPopup(searchType, view.getContext(), v, (item, position) -> {
                        switch (position) {
                            case 0: //添加朋友
                                if (searchType == SearchType.User) {
                                    AGActivity.showActivityForResult(fragment, NewFriendActivity.class, 1);
                                } else {
                                    AGActivity.showActivityForResult(fragment, SearchUserActivity.class, 1, "Key_Bundle", SearchUserActivity.setBundle(searchType));
                                }
                                break;
                            case 1: //扫一扫
                                scan(fragment);
                                break;
                            case 2: //名片
                                AGActivity.showActivityForResult(fragment.getActivity(), CardListActivity.class, 1);
                                break;
                            case 3: //询问推荐
                                AGActivity.showActivityForResult(fragment.getActivity(), AskForRecommendActivity.class, 1);
                                break;
                            case 4: //收藏
                                AGActivity.showActivityForResult(fragment.getActivity(), FavoriteListActivity.class, 1);
                                break;
                        }
                    }));
        }
    }

    /**
     * 注释：扫一扫
     */
    @AfterPermissionGranted(123)
    public static void scan(Fragment fragment) {
        // Opens the QR scanner only when camera permission is already held. Otherwise it requests
        // the permission with code 123, the same value as the annotation, and does not open the
        // scanner in this call.
        if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.CAMERA)) {
            AGActivity.showActivityForResult(fragment, QRScanActivity.class, 1);
        } else {
            EasyPermissions.requestPermissions(fragment, InitHelper.getInstance().getApplication().getString(R.string.str_permission_camera), 123, Manifest.permission.CAMERA);
        }
    }

    /**
     * 注释：聊天头像点击
     */
    public static void showMessageAvatarClick(Activity activity, String username, String sourceType, String recommendExt) {
        // Looks the user up by IM name, locally or from the server, and hands the result to the
        // FriendMember overload, which also covers the not-found case.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(username, (FriendMember friend) ->
                showMessageAvatarClick(activity, friend, sourceType, recommendExt));
    }
    public static void showMessageAvatarClick(Activity activity, long userNumber, String sourceType, String recommendExt) {
        // Same lookup, keyed by numeric user number; the add-user launch action comes in here.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, (FriendMember friend) ->
                showMessageAvatarClick(activity, friend, sourceType, recommendExt));
    }
    /**
     * The checks run in order. A null member shows a not-found toast, worded for scanning when
     * sourceType is the scan type, so sourceType must be non-null here. The current IM user's own
     * account shows a self toast. The doctor friend type opens a doctor page, and every other type
     * opens a patient page. A group ID of zero or less opens the simple page keyed by user number
     * with the source and recommendation data; otherwise the full info page opens, keyed by IM
     * account.
     */
    public static void showMessageAvatarClick(Activity activity, FriendMember member, String sourceType, String recommendExt) {
        if (member == null) {
            String tip = "找不到该用户";
            if (sourceType.equals(FriendSourceType.Scan.getTypeValue())) {
                tip = "请扫描医生或病友的二维码";
            }
            Toast.ToastMessage(activity.getApplicationContext(), tip);
        } else if (member.getIMAccess().equals(EMClient.getInstance().getCurrentUser())) {
            Toast.ToastMessage(activity.getApplicationContext(), "这是你自己哦");
        } else if (member.getFriendType().equals(FriendType.Doctor.getTypeValue())) { //医生
            if (member.getGroupID() <= 0) {
                DoctorSimpleActivity.showActivity(activity, member.getFriendUserNumber(), sourceType, recommendExt);
            } else {
                DoctorInfoActivity.showActivity(activity, member.getIMAccess());
            }
        } else { //病友
            if (member.getGroupID() <= 0) {
                SufferSimpleActivity.showActivity(activity, member.getFriendUserNumber(), sourceType, recommendExt);
            } else {
                SufferInfoActivity.showActivity(activity, member.getIMAccess());
            }
        }
    }

    /**
     * 注释：跳转
     */
    public static void toTargetActivityByParams(Activity activity, Intent intent) {
        // At most one target is handled per launch, in priority order: the music player flag, then
        // an action type with a value, then chat data. A missing bundle or missing params does
        // nothing.
        Bundle bundle = intent.getBundleExtra("Key_Bundle");
        if (bundle != null) {
            AppLaunchParams params = bundle.getParcelable("Key_Object");
            if (params != null) {
                if (params.isOpenMusicPlayer()) { // 开启播放器
                    // Closes any player already open, so only the newly started one remains.
                    ActivityHelper.getInstance().finishActivity(MusicPlayerActivity.class);
                    MusicPlayerActivity.showActivity(activity, null);
                } else if (!TextUtils.isEmpty(params.getActionType()) && !TextUtils.isEmpty(params.getActionValue())) {
                    // The action value is parsed as a long with 0 passed as the fallback. Action
                    // types are compared ignoring case, and unknown types do nothing.
                    long actionValue = StringUtils.safeLong(params.getActionValue(), 0);
                    if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AddUser.getType())) { //添加好友
                        showMessageAvatarClick(activity, actionValue, FriendSourceType.Share.getTypeValue(), null);
                    } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AudioPlayer.getType())) { //播放音频
                        CasesOpenHelper.getInstance().showAudioActivity(activity, actionValue, MusicPlayerHelper.getInstance());
                    } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.CaseDemo.getType())) { //展示病历资料
                        CaseDemoDetailActivity.showActivity(activity, actionValue);
                    }
                } else {
                    int type = params.getChatType();
                    String username = params.getToChatUsername();
                    IMPushInfo imPushInfo = params.getImPushInfo();
                    // Needs a type of 0 or more and a non-empty username. Type 5 starts a video
                    // call and type 4 a voice call; any other type opens the push target or the
                    // chat, unless the username is the system message account.
                    if (type > -1 && !TextUtils.isEmpty(username)) {
                        if (type == 5) { //视频通话
                            EMChatUtil.startVideoCall(activity, null, username);
                        } else if (type == 4) { //语音通话
                            EMChatUtil.startVoiceCall(activity, null, username);
                        } else if (!username.equals("systemmessage")) {
                            // Push info, when present, takes precedence over opening the chat
                            // screen directly.
                            if (imPushInfo != null) {
                                ExpandMessageHelper.jumpByIMPushInfo(imPushInfo, true);
                            } else {
                                NewChatActivity.showActivity(activity, NewChatActivity.getNewChatType(type), username);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 注释：打开指定APP，未安装时以网页打开
     */
    public static void showDrugApp(Context mContext, String packageName, String url, String title) {
        // An empty package name does nothing. If the app is installed, its launch intent gets the
        // URL as the SchemeUrl extra. Otherwise the URL opens in the web view, and the context is
        // cast there, so it must be an Activity.
        if (!TextUtils.isEmpty(packageName)) {
            if (AGAppControl.checkAPP(mContext.getApplicationContext(), packageName)) {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.putExtra("SchemeUrl", url);//传参数
                mContext.startActivity(intent);
            } else {
                WebViewParams webViewParams = new WebViewParams(url, title);
                webViewParams.referer = getDomain(url);// 抓取域
                WebViewActivity.showActivity(((Activity) mContext), webViewParams);
            }
        }
    }

    /**
     * 获取域（截取到第三个 '/' 之前）
     */
    public static String getDomain(String url) {
        // Counts slashes and records the index of the third one as the cut point; later slashes
        // never move p, because only a count of exactly 3 sets it. For a//b/c, the slashes at
        // indexes 1, 2 and 4 give p = 4 and the result a//b. With fewer than three slashes, p
        // stays at the length and the whole string is returned.
        int j = 0, i;
        int p = url.length();
        for (i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                j++;
                if (j == 2) continue;
                if (j == 3) {
                    p = i;
                }
            }
        }
        String domain = url.substring(0, p);
        return domain;
    }

    /**
     * 注释：获取距离格式
     */
    public static String getDistanceFormat(double distance) {
        // The distance is taken as meters. Below 1000 it prints one decimal with m, so 850 gives
        // 850.0m. From 1000 up it divides by 1000 and prints two decimals with km, so 1234 gives
        // 1.23km. Locale.CHINA keeps the dot as the decimal separator.
        if (distance < 1000) {
            //小于1km
            return String.format(Locale.CHINA, "%.1fm", distance);
        } else {
            //大于1km
            return String.format(Locale.CHINA, "%.2fkm", distance / 1000);
        }
    }
}
