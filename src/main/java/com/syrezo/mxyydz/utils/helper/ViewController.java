/*
 * Static navigation helpers that move the user between screens. One path finds the running
 * MainActivity, switches it to its message tab and posts a refresh event. Another resolves a user
 * by IM id or user number, locally or from the server, then picks a toast, a doctor screen or a
 * patient screen from the resolved member. Launch parameters carried in an Intent are dispatched
 * in a fixed priority to the music player, a deep-link action or a chat/call screen. The rest are
 * small helpers for a popup menu, a camera-gated QR scan, opening another app or its web fallback,
 * and text formatting.
 */
package com.syrezo.mxyydz.utils.helper;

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
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.cases.CasesOpenHelper;
import com.syrezo.mxyydz.ui.cases.ui.CaseDemoDetailActivity;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorInfoActivity;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorSimpleActivity;
import com.syrezo.mxyydz.ui.chat.friend.NewFriendActivity;
import com.syrezo.mxyydz.ui.chat.suffer.SufferInfoActivity;
import com.syrezo.mxyydz.ui.chat.suffer.SufferSimpleActivity;
import com.syrezo.mxyydz.ui.index.MainActivity;
import com.syrezo.mxyydz.ui.index.QRScanActivity;
import com.syrezo.mxyydz.ui.index.SearchUserActivity;
import com.syrezo.mxyydz.ui.index.found.FavoriteListActivity;
import com.syrezo.mxyydz.ui.usercenter.AskForRecommendActivity;
import com.syrezo.mxyydz.ui.usercenter.CardListActivity;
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
     * Acts only when a MainActivity is still alive in ActivityHelper; otherwise nothing happens
     * and no refresh event is posted.
     */
    public static void toMessageFragment(FriendType type) {
        Activity activity = ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        if (activity != null) {
            ((MainActivity) activity).setItemViewStyle(1);
            ((MainActivity) activity).toMessageFragment(type);

            //刷新对应列表的通知
            EventBus.getDefault().post(new RefreshConversationListEvent(type, RefreshConversationListEvent.MessageRefreshControl.NewMessage));
        }
    }

    public static void showPopupView(Fragment fragment, View mainView, SearchType searchType) {
        // The "more" button is optional in the layout; if it is missing, no popup is wired up.
        View layout_more = mainView.findViewById(R.id.layout_more);
        if (layout_more != null) {
            layout_more.setOnClickListener(v -> {
                PopupHelper.getInstance().getPatientIndexPopup(searchType, mainView.getContext(), v, (item, position) -> {
                    // The position is the index of the tapped popup row; the five cases cover rows
                    // 0 to 4 and any other index is ignored.
                    switch (position) {
                        case 0:
                            // For user searches, row 0 opens the add-friend screen; for other
                            // search types it opens the search screen with the search type in its
                            // bundle.
                            if (searchType == SearchType.User) {
                                AGActivity.showActivityForResult(fragment, NewFriendActivity.class, 1);
                            } else {
                                AGActivity.showActivityForResult(fragment, SearchUserActivity.class, 1, "Key_Bundle", SearchUserActivity.setBundle(searchType));
                            }
                            break;
                        case 1:
                            scan(fragment);
                            break;
                        case 2:
                            // Rows 2 to 4 are started through the host activity rather than the
                            // fragment, all with request code 1.
                            AGActivity.showActivityForResult(fragment.getActivity(), CardListActivity.class, 1);
                            break;
                        case 3:
                            AGActivity.showActivityForResult(fragment.getActivity(), AskForRecommendActivity.class, 1);
                            break;
                        case 4:
                            AGActivity.showActivityForResult(fragment.getActivity(), FavoriteListActivity.class, 1);
                            break;
                    }
                });
            });
        }
    }

    /**
     * The annotation's code 123 matches the request code passed to requestPermissions below, tying
     * the permission result back to this method.
     */
    @AfterPermissionGranted(123)
    public static void scan(Fragment mFragment) {
        String[] perms = {"android.permission.CAMERA"};
        // With camera permission, the QR scanner opens with request code 1; without it, the
        // permission is requested with the localized camera rationale.
        if (EasyPermissions.hasPermissions(mFragment.getContext(), perms)) {
            AGActivity.showActivityForResult(mFragment, QRScanActivity.class, 1);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(mFragment, InitHelper.getInstance().getApplication().getString(R.string.str_permission_camera)
                    , 123, "android.permission.CAMERA");
        }
    }

    public static void showMessageAvatarClick(Activity activity, String userId, String sourceType, final String recommendExt) {
        // The lookup is asynchronous; its result, possibly null, is passed to the FriendMember
        // overload, which decides what to show.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userId, result -> showMessageAvatarClick(activity, result, sourceType, recommendExt));
    }

    public static void showMessageAvatarClick(Activity activity, long userNumber, String sourceType, final String recommendExt) {
        // Same as the IM-id variant, but looks the user up by numeric user number.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, result -> showMessageAvatarClick(activity, result, sourceType, recommendExt));
    }

    public static void showMessageAvatarClick(Activity activity, FriendMember friendMember, String sourceType, final String recommendExt) {
        if (friendMember == null) {
            String error = "找不到该用户";
            // A missing user gets a generic toast, or a prompt to scan a doctor's or patient's QR
            // code when the source was a scan; sourceType is dereferenced here, so it must not be
            // null.
            if (sourceType.equals(FriendSourceType.Scan.getTypeValue())) {
                error = "请扫描医生或病友的二维码";
            }
            Toast.ToastMessage(activity.getApplicationContext(), error);
        } else {
            // Matching the member's IM account against the logged-in EMClient user stops users
            // from opening their own profile.
            if (friendMember.getIMAccess().equals(EMClient.getInstance().getCurrentUser())) {
                Toast.ToastMessage(activity.getApplicationContext(), "这是你自己哦");
            } else if (friendMember.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
                // A group ID of 0 or less opens the simple profile, keyed by user number with the
                // source and recommendation extras; a positive group ID opens the full info screen
                // keyed by IM account.
                if (friendMember.getGroupID() <= 0) {
                    DoctorSimpleActivity.showActivity(activity, friendMember.getFriendUserNumber(), sourceType, recommendExt);
                } else {
                    DoctorInfoActivity.showActivity(activity, friendMember.getIMAccess());
                }
            } else {
                // Every friend type other than Doctor falls through to the patient screens with
                // the same group-ID rule.
                if (friendMember.getGroupID() <= 0) {
                    SufferSimpleActivity.showActivity(activity, friendMember.getFriendUserNumber(), sourceType, recommendExt);
                } else {
                    SufferInfoActivity.showActivity(activity, friendMember.getIMAccess());
                }
            }
        }
    }

    /**
     * Reads AppLaunchParams from the "Key_Bundle" bundle under "Key_Object" and checks them in
     * priority order: music player flag, then an action type/value pair, then chat fields; with no
     * bundle or params nothing happens.
     */
    public static void toTargetActivityByParams(Activity activity, Intent intent) {
        Bundle bundle = intent.getBundleExtra("Key_Bundle");
        if (bundle != null) {
            AppLaunchParams params = bundle.getParcelable("Key_Object");
            if (params != null) {
                if (params.isOpenMusicPlayer()) {
                    // Any open player is finished before a new one is shown, so at most one player
                    // activity remains.
                    ActivityHelper.getInstance().finishActivity(MusicPlayerActivity.class);
                    MusicPlayerActivity.showActivity(activity, null);
                } else if (!TextUtils.isEmpty(params.getActionType()) && !TextUtils.isEmpty(params.getActionValue())) {
                    // A non-numeric value falls back to 0, e.g. "abc" gives 0; an action type
                    // matching none of the three branches does nothing.
                    long actionValue = StringUtils.safeLong(params.getActionValue(), 0);
                    if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AddUser.getType())) {
                        showMessageAvatarClick(activity, actionValue, FriendSourceType.Share.getTypeValue(), null);
                    } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AudioPlayer.getType())) {
                        CasesOpenHelper.getInstance().showAudioActivity(activity, actionValue, MusicPlayerHelper.getInstance());
                    } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.CaseDemo.getType())) {
                        CaseDemoDetailActivity.showActivity(activity, actionValue);
                    }
                } else {
                    //消息模块跳转
                    int type = params.getChatType();
                    String userName = params.getToChatUsername();
                    IMPushInfo info = params.getImPushInfo();
                    // Requires a chat type of 0 or more and a non-empty user name; type 5 starts a
                    // video call and type 4 a voice call.
                    if (type > -1 && !TextUtils.isEmpty(userName)) {
                        if (type == 5) {
                            EMChatUtil.startVideoCall(activity, null, userName);
                        } else if (type == 4) {
                            EMChatUtil.startVoiceCall(activity, null, userName);
                        } else {
                            // The "systemmessage" account never opens a chat; otherwise push info,
                            // when present, takes precedence over opening the chat screen
                            // directly.
                            if (!userName.equals("systemmessage")) {
                                if (info != null) {
                                    ExpandMessageHelper.jumpByIMPushInfo(info, true);
                                } else {
                                    NewChatActivity.showActivity(activity, NewChatActivity.getNewChatType(type), userName);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing for an empty package name; an installed app is launched with the URL as its
     * "SchemeUrl" extra, otherwise the URL opens in the in-app web view.
     */
    public static void showDrugApp(Context mContext, String packageName, String urlDownload, String inAppTitle) {
        if (!TextUtils.isEmpty(packageName)) {
            if (AGAppControl.checkAPP(mContext.getApplicationContext(), packageName)) {
                Intent appIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                appIntent.putExtra("SchemeUrl", urlDownload);
                mContext.startActivity(appIntent);
            } else {
                WebViewParams params = new WebViewParams(urlDownload, inAppTitle);
                params.referer = getDomain(urlDownload);
                // The context is cast to Activity, so this branch requires an Activity context.
                WebViewActivity.showActivity((Activity) mContext, params);
            }
        }
    }

    public static String getDomain(String url) {
        int sign = 0;
        int index = url.length();
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                sign++;
                if (sign == 2) {  //第二个斜杠直接跳过
                    continue;
                }
                if (sign == 3) {  //当遇到第三个斜杠的时候把它的位置赋给index
                    // Only the third slash sets the index; later slashes leave sign above 3 and
                    // never reassign it.
                    index = i;
                }
            }
        }
        return url.substring(0, index);        //用新字符串进行截取
    }

    /**
     * Distances are in meters: under 1000 they print with one decimal, e.g. 850 gives "850.0m",
     * otherwise as kilometers with two decimals, e.g. 1234 gives "1.23km".
     */
    public static String getDistanceFormat(double distance) {
        String format;
        if (distance < 1000) {
            format = String.format(Locale.CHINA, "%.1fm", distance);
        } else {
            format = String.format(Locale.CHINA, "%.2fkm", distance / 1000.0);
        }

        return format;
    }
}
