/*
 * Static navigation helpers that open app screens from several entry points: a launch or push
 * intent, a tap on a message avatar, a popup menu, an advertisement or a drug app link.
 * toTargetActivityByParams reads AppLaunchParams from the intent, runs through a fixed order of
 * checks and hands off to showMessageAvatarClick, showViewFlowActivity, toMessageFragment or a
 * chat screen. Avatar lookups by account or by user code resolve a FriendMember through a
 * NewFriendHelper callback, then share one branch on self, friend type and group ID. Screens
 * started for result here use request code 1. getDomain and getDistanceFormat are plain string
 * helpers.
 */
package com.tw.sylero.utils.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.AGAppControl;
import com.ag.common.other.StringUtils;
import com.hyphenate.chat.EMClient;
import com.tw.sylero.ui.cases.CasesOpenHelper;
import com.tw.sylero.ui.cases.ui.CaseDemoDetailActivity;
import com.tw.sylero.ui.cases.ui.CaseMavinDetailActivity;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.chat.suffer.SufferInfoActivity;
import com.tw.sylero.ui.chat.suffer.SufferSimpleActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.QRScanActivity;
import com.tw.sylero.ui.index.SearchUserActivity;
import com.tw.sylero.ui.usercenter.CardListActivity;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.AppLaunchActionType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SearchType;
import com.brabelor.library.model.eventbus.RefreshConversationListEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.dialog.AdvertDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ViewController {
    /**
     * Does nothing unless a MainActivity is already open. Otherwise it selects the first tab
     * style, switches to the message fragment for the given type and posts a refresh event so the
     * conversation list reloads new messages.
     */
    public static void toMessageFragment(FriendType targetType) {
        Activity activity = ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        if (activity == null) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        mainActivity.setItemViewStyle(0);
        mainActivity.toMessageFragment(targetType);
        EventBus.getDefault().post(new RefreshConversationListEvent(targetType, RefreshConversationListEvent.MessageRefreshControl.NewMessage));
    }

    /**
     * Wires the view's layout_more button, if it has one, to a popup whose item position picks the
     * action.
     */
    public static void showPopupView(final Fragment fragment, View view, final SearchType type) {
        View layout_more = view.findViewById(R.id.layout_more);
        if (layout_more == null) {
            return;
        }
        layout_more.setOnClickListener(v -> PopupHelper.getInstance().getPatientIndexPopup(type, view.getContext(), v, (item, position) -> {
            switch (position) {
                case 0: {
                    // Position 0 opens NewFriendActivity for user searches; any other search type
                    // opens SearchUserActivity with a bundle built from that type.
                    if (type == SearchType.User) {
                        AGActivity.showActivityForResult(fragment, NewFriendActivity.class, 1);
                    } else {
                        AGActivity.showActivityForResult(fragment, SearchUserActivity.class, 1
                                , "Key_Bundle", SearchUserActivity.setBundle(type));
                    }
                }
                break;
                case 1: {
                    scan(fragment);
                }
                break;
                case 2: {
                    // Unlike the other two items, this one starts the screen from the fragment's
                    // hosting activity instead of from the fragment itself.
                    AGActivity.showActivityForResult(fragment.getActivity(), CardListActivity.class, 1);
                }
                break;
            }
        }));
    }

    public static void scan(final Fragment fragment) {
        scan(fragment.getActivity());
    }

    /**
     * Asks for the camera permission at runtime. If it is granted, the QR scanner opens for
     * result. If it is denied, a confirm dialog is shown whose OK button opens the app's
     * permission settings with request code 1, and whose cancel button does nothing.
     */
    public static void scan(final Activity activity) {
        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(permissions -> AGActivity.showActivityForResult(activity, QRScanActivity.class, 1))
                .onDenied(permissions -> DialogHelper.getInstance().showConfirmDialog(activity, "提示"
                        , "无法获取摄像头数据，请检查是否已经打开摄像头权限。", "去设置", "取消", activity.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                            @Override
                            public void onOKClick() {
                                AndPermission.with(activity).runtime().setting().start(1);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }))
                .start();
    }

    /**
     * Looks the user up by IM account and passes the FriendMember it gets back, which may be null,
     * to the shared overload.
     */
    public static void showMessageAvatarClick(final Activity activity, String userAccount, String friendSource, String extend) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userAccount, friendMember -> showMessageAvatarClick(activity, friendMember, friendSource, extend));
    }

    /**
     * Does the same lookup by numeric user code. toTargetActivityByParams reaches this with the
     * launch action's value.
     */
    public static void showMessageAvatarClick(final Activity activity, long userCode, String friendSource, String extend) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userCode, friendMember -> showMessageAvatarClick(activity, friendMember, friendSource, extend));
    }

    /**
     * The branches are tried in order: no member gives a toast that depends on whether the source
     * was a scan, the current IM user gives a self toast, and otherwise the friend type picks the
     * doctor or patient pages. A group ID of zero or less opens the simple page, keyed by user
     * number and carrying source and extend; a positive group ID opens the info page, keyed by IM
     * account.
     */
    public static void showMessageAvatarClick(final Activity activity, final FriendMember friendMember, String friendSource, String extend) {
        if (friendMember == null) {
            if (friendSource.equals(FriendSourceType.Scan.getTypeValue())) {
                BaseApplication.getInstance().toast("请扫描医生或病友的二维码");
            } else {
                BaseApplication.getInstance().toast("找不到该用户");
            }
        } else if (friendMember.getIMAccess().equals(EMClient.getInstance().getCurrentUser())) {
            BaseApplication.getInstance().toast("这是你自己哦");
        } else if (friendMember.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            if (friendMember.getGroupID() <= 0) {
                DoctorSimpleActivity.showActivity(activity, friendMember.getFriendUserNumber(), friendSource, extend);
            } else {
                DoctorInfoActivity.showActivity(activity, friendMember.getIMAccess());
            }
        } else {
            if (friendMember.getGroupID() <= 0) {
                SufferSimpleActivity.showActivity(activity, friendMember.getFriendUserNumber(), friendSource, extend);
            } else {
                SufferInfoActivity.showActivity(activity, friendMember.getIMAccess());
            }
        }
    }

    /**
     * Returns quietly when the intent has no Key_Bundle or the bundle has no AppLaunchParams under
     * Key_Object. Only the first matching case runs: music player, then notice account, then
     * action type and value, then chat routing.
     */
    public static void toTargetActivityByParams(Activity activity, Intent intent) {
        Bundle bundle = intent.getBundleExtra("Key_Bundle");
        if (bundle == null) {
            return;
        }
        AppLaunchParams params = (AppLaunchParams) bundle.getParcelable("Key_Object");
        if (params == null) {
            return;
        }
        if (params.isOpenMusicPlayer()) {
            // Closes any open player before starting a new one, passing null to showActivity.
            ActivityHelper.getInstance().finishActivity(MusicPlayerActivity.class);
            MusicPlayerActivity.showActivity(activity, null);
            return;
        }
        // A target that appears in the notice IM list stores "1" under the launch guide key before
        // showing the advert dialog. An advertisement chosen in that dialog is routed through
        // showViewFlowActivity.
        if (!TextUtils.isEmpty(params.getToChatUsername()) && DataHelper.getInstance().getNoticeIMList().contains(params.getToChatUsername())) {
            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", activity.getApplicationContext());
            AdvertDialog.showDialog(activity, AdvertDialog.getLaunchGuideKey(), advertisement -> ViewController.showViewFlowActivity(activity, advertisement, MusicPlayerHelper.getInstance()));
            return;
        }
        // Needs both an action type and an action value; if either is empty, control goes to the
        // chat branch instead. The value is parsed as a long with 0 passed as the fallback, and an
        // action type matching none of the three cases, compared without case, does nothing.
        if (!TextUtils.isEmpty(params.getActionType()) && !TextUtils.isEmpty(params.getActionValue())) {
            long dataID = StringUtils.safeLong(params.getActionValue(), 0);
            if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AddUser.getType())) {
                showMessageAvatarClick(activity, dataID, FriendSourceType.Share.getTypeValue(), null);
            } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.AudioPlayer.getType())) {
                CasesOpenHelper.getInstance().showAudioActivity(activity, dataID, MusicPlayerHelper.getInstance());
            } else if (params.getActionType().equalsIgnoreCase(AppLaunchActionType.CaseDemo.getType())) {
                CaseDemoDetailActivity.showActivity(activity, dataID);
            }
        } else {
            int conversationType = params.getChatType();
            String username = params.getToChatUsername();
            IMPushInfo info = params.getImPushInfo();
            // Needs a chat type of 0 or more and a username. MyApplication marks a system message 5
            // and a notice 4: a friend request opens the new friends, a system message or one of a
            // system account the system messages, a notice the message list.
            if (conversationType > -1 && !TextUtils.isEmpty(username)) {
                if (username.equals("messageaddfriend")) {
                    AGActivity.showActivityForResult(activity, NewFriendActivity.class, 1);
                } else if (conversationType == 5 || DataHelper.getInstance().getDisableIMList().contains(username)) {
                    AGActivity.showActivityForResult(activity, SystemMessageActivity.class, 1);
                } else if (conversationType == 4) {
                    toMessageFragment(FriendType.Doctor);
                } else {
                    // When push info is present it drives the jump; without it, the chat opens
                    // directly from the conversation type and the username.
                    if (info != null) {
                        ExpandMessageHelper.jumpByIMPushInfo(info, true);
                    } else {
                        NewChatActivity.showActivity(activity, NewChatActivity.getNewChatType(conversationType), username);
                    }
                }
            }
        }
    }

    /**
     * Returns at once for an empty package name. If the app is installed, its launch intent is
     * started with the scheme in SchemeUrl. If not, the scheme opens in the web view with its
     * domain as referer, which needs an Activity context.
     */
    public static void showDrugApp(Context context, String pkg, String scheme, String title) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        if (AGAppControl.checkAPP(context.getApplicationContext(), pkg)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            intent.putExtra("SchemeUrl", scheme);
            context.startActivity(intent);
        } else {
            WebViewParams params = new WebViewParams(scheme, title);
            params.referer = getDomain(scheme);
            WebViewActivity.showActivity((Activity) context, params);
        }
    }

    public static String getDomain(String url) {
        int slashCount = 0, domainEnd = url.length();
        for (int i = 0; i < url.length(); i++) {
            if (url.charAt(i) == '/') {
                slashCount++;
                if (slashCount == 3) {
                    domainEnd = i;
                }
            }
        }
        return url.substring(0, domainEnd);
    }

    /**
     * Distances are in metres. For example, 850 gives "850.0m" and 2500 gives "2.50km". A value
     * just under 1000, such as 999.97, stays in metres and rounds to "1000.0m".
     */
    public static String getDistanceFormat(double distance) {
        if (distance < 1000) {
            return String.format(Locale.CHINA, "%.1fm", distance);
        }
        return String.format(Locale.CHINA, "%.2fkm", distance / 1000);
    }

    /**
     * Dispatches on the advertisement's type, compared without case, to the web view, the case
     * demo detail, the audio player or the mavin detail screen. A type matching none of these
     * opens nothing, and the context must be an Activity.
     */
    public static void showViewFlowActivity(Context context, Advertisement advertisement, MusicPlayerHelper helper) {
        if (advertisement.getType().equalsIgnoreCase("链接")) {
            WebViewActivity.showActivity((Activity) context, new WebViewParams(advertisement.getUrlData(), advertisement.getTitle()));
        } else if (advertisement.getType().equalsIgnoreCase("病例")) {
            CaseDemoDetailActivity.showActivity((Activity) context, advertisement.getID());
        } else if (advertisement.getType().equalsIgnoreCase("音频")) {
            CasesOpenHelper.getInstance().showAudioActivity((Activity) context, advertisement.getID(), helper);
        } else if (advertisement.getType().equalsIgnoreCase("专家")) {
            CaseMavinDetailActivity.showActivity((Activity) context, advertisement.getID());
        }
    }
}
