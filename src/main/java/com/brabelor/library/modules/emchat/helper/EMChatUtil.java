/*
 * Static helpers wrapped around the shared EMClient chat SDK singleton: signing in and out,
 * starting outgoing voice and video calls, filling a chat input menu's extend items, loading
 * recording-level drawables, deleting conversations, and grouping friends by initial letter. The
 * login paths report through IEMLoginResult. EMLogin and EMAutoLogin load local groups and
 * conversations before reporting success. setUserInitialLetter must run on each FriendMember
 * before sortFriendMembers, because sorting buckets members only by the stored initial letter.
 */
package com.brabelor.library.modules.emchat.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.HanziToPinyin;
import com.brabelor.library.R;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.IMInfo;
import com.brabelor.library.model.im_friend.OrderAudioReq;
import com.brabelor.library.modules.emchat.ui.VideoCallActivity;
import com.brabelor.library.modules.emchat.ui.VoiceCallActivity;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.InitHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信Util
 */

public class EMChatUtil {
    private static String TAG = EMChatUtil.class.getSimpleName();

    /**
     * Signs in again with the IM account stored by DataHelper. It returns silently when nothing is
     * stored or the account is empty. Unlike EMLogin, its callbacks only log, so groups and
     * conversations are not reloaded and no caller is notified.
     */
    public static void relogin() {
        Log.d(TAG, "login: relogin");
        IMInfo imInfo = DataHelper.getInstance().getIMInfo();
        if (imInfo == null || TextUtils.isEmpty(imInfo.getIMAccess())) {
            return;
        }
        EMClient.getInstance().login(imInfo.getIMAccess(), imInfo.getIMPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
            }
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "login: onError: " + message);
            }
            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress: " + status);
            }
        });
    }

    /**
     * imInfo must be non-null, since there is no check here as in relogin.
     */
    public static void EMLogin(final IMInfo imInfo, final IEMLoginResult iemLoginResult) {
        long enterTimeStamp = System.currentTimeMillis();
        Log.d(TAG, "EMClient.getInstance().login");
        EMClient.getInstance().login(imInfo.getIMAccess(), imInfo.getIMPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");

                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        InitHelper.getInstance().currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                if(iemLoginResult!=null){
                    iemLoginResult.onSuccess();
                }
                // enable offline push
                try {
                    EMClient.getInstance().pushManager().enableOfflinePush();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }
            @Override
            public void onError(int code, String message) {
                // The caller receives the SDK message text, while only the numeric code is logged.
                Log.d(TAG, "login: onError: " + code);
                if(iemLoginResult!=null){
                    iemLoginResult.onError(message);
                }
            }
        });
    }

    /**
     * Relies on an existing session kept by the SDK and does not contact the server to sign in.
     * When already logged in it repeats EMLogin's post-login steps and reports success
     * synchronously. Otherwise it reports an error with an empty message.
     */
    public static void EMAutoLogin(IEMLoginResult iemLoginResult){
        if (EMHelper.getInstance().isLoggedIn()) {
            EMClient.getInstance().groupManager().loadAllGroups();
            //** manually load all local groups and conversations
            EMClient.getInstance().chatManager().loadAllConversations();
            if(iemLoginResult!=null){
                iemLoginResult.onSuccess();
            }
            // enable offline push
            try {
                EMClient.getInstance().pushManager().enableOfflinePush();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }

        }else{
            if(iemLoginResult!=null){
                iemLoginResult.onError("");
            }
        }
    }

    /**
     * Every callback is empty, so callers get no signal of completion or failure.
     */
    public static void EMLogout(){
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(int code, String message) {
            }
            @Override
            public void onProgress(int p, String status) {
            }
        });
    }

    /**
     * context must be an Activity, or the cast below throws ClassCastException. The result arrives
     * in that activity's onActivityResult with request code 12. Below API 19 any openable file
     * type can be chosen; from 19 on the picker is limited to images in external MediaStore
     * storage.
     */
    public static void selectFileFromLocal(Context context) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        ((Activity) context).startActivityForResult(intent, 12);
    }

    /**
     * 语音通话
     * @param context
     * @param inputMenu
     * @param username
     */
    public static void startVoiceCall(Activity context, EaseChatInputMenu inputMenu,String username) {
        // Fills in a default order request whose type is "聊天", then delegates to the four-argument
        // overload.
        OrderAudioReq orderAudioReq = new OrderAudioReq();
        orderAudioReq.setOrderType("聊天");
        startVoiceCall(context,inputMenu,username,orderAudioReq);
    }

    /**
     * 语音通话
     * @param context
     * @param inputMenu
     * @param username
     * @param orderAudioReq
     */
    public static void startVoiceCall(Activity context, EaseChatInputMenu inputMenu,String username,OrderAudioReq orderAudioReq) {
        // When the SDK is not connected, only a toast is shown and no call screen opens.
        if (!EMClient.getInstance().isConnected()) {
            BaseApplication.getInstance().toast(context.getResources().getString(R.string.not_connect_to_server));
        } else {
            Intent intent = new Intent(context, VoiceCallActivity.class);
            intent.putExtra("username", username);
            // false marks the call as outgoing for VoiceCallActivity.
            intent.putExtra("isComingCall", false);
            intent.putExtra("object",orderAudioReq);
            // Voice and video calls share request code 229, so a result handler cannot tell them
            // apart by code alone.
            context.startActivityForResult(intent,229);
            // inputMenu may be null, for example when a call starts outside a chat screen.
            if (inputMenu != null){
                inputMenu.hideExtendMenuContainer();
            }
        }
    }

    /**
     * 视频通话
     * @param context
     * @param inputMenu
     * @param username
     */
    public static void startVideoCall(Activity context, EaseChatInputMenu inputMenu,String username) {
        // Same default order request as the voice overload, passed on to the four-argument video
        // overload.
        OrderAudioReq orderAudioReq = new OrderAudioReq();
        orderAudioReq.setOrderType("聊天");
        startVideoCall(context,inputMenu,username,orderAudioReq);
    }


    /**
     * 视频通话
     * @param context
     * @param inputMenu
     * @param username
     * @param orderAudioReq
     */
    public static void startVideoCall(Activity context, EaseChatInputMenu inputMenu,String username,OrderAudioReq orderAudioReq) {
        // Mirrors the voice path, differing only in the target activity.
        if (!EMClient.getInstance().isConnected()) {
            BaseApplication.getInstance().toast(context.getResources().getString(R.string.not_connect_to_server));
        } else {
            Intent intent = new Intent(context, VideoCallActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("isComingCall", false);
            intent.putExtra("object",orderAudioReq);
            context.startActivityForResult(intent,229);
            if (inputMenu != null){
                inputMenu.hideExtendMenuContainer();
            }
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking duplicate items. The numeric ids 1 to 8
     * are what the shared click listener receives, and they are kept identical across all four
     * menu builders (photo is always 1, quick reply always 4), so one listener can serve every
     * chat type.
     */
    public static void addDoctorSingleChat(EaseChatInputMenu inputMenu, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener){
        inputMenu.clearExpandMenuItem();
        inputMenu.registerExtendMenuItem("发送图片", R.mipmap.message_toolbar_photo, 1,extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("语音通话", R.mipmap.message_toolbar_phone, 2, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("视频聊天", R.mipmap.message_toolbar_video, 3, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("快捷回复", R.mipmap.message_toolbar_quick, 4, extendMenuItemClickListener);
        // The label of item 5 depends on DoctorInfo.isRecordConfigPass(). The id stays 5 either
        // way, so the listener must handle both meanings.
        inputMenu.registerExtendMenuItem(DoctorInfo.isRecordConfigPass() ? "开处方" : BaseApplication.getInstance().getString(R.string.str_recommend_medicine_tool), R.mipmap.message_toolbar_recipel, 5, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("诊疗记录", R.mipmap.message_toolbar_fllowup, 6, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("收费设置", R.mipmap.message_toolbar_chargesetting, 7, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("问诊表", R.mipmap.message_toolbar_questionnaire, 8, extendMenuItemClickListener);
        // Without this call the menu keeps showing its previous items.
        inputMenu.notifyDataChange();
    }

    /**
     * A reduced doctor menu holding only items 1 to 4.
     */
    public static void addDoctorSingleChat2(EaseChatInputMenu inputMenu, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener){
        inputMenu.clearExpandMenuItem();
        inputMenu.registerExtendMenuItem("发送图片", R.mipmap.message_toolbar_photo, 1,extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("语音通话", R.mipmap.message_toolbar_phone, 2, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("视频聊天", R.mipmap.message_toolbar_video, 3, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("快捷回复", R.mipmap.message_toolbar_quick, 4, extendMenuItemClickListener);
        inputMenu.notifyDataChange();
    }

    /**
     * Groups get only photo and quick reply, keeping their single-chat ids 1 and 4.
     */
    public static void addGroupChat(EaseChatInputMenu inputMenu, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener){
        inputMenu.clearExpandMenuItem();
        inputMenu.registerExtendMenuItem("发送图片", R.mipmap.message_toolbar_photo, 1,extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("快捷回复", R.mipmap.message_toolbar_quick, 4, extendMenuItemClickListener);
        inputMenu.notifyDataChange();
    }

    /**
     * Builds the same two items as addGroupChat.
     */
    public static void addMassMessageChat(EaseChatInputMenu inputMenu, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener){
        inputMenu.clearExpandMenuItem();
        inputMenu.registerExtendMenuItem("发送图片", R.mipmap.message_toolbar_photo, 1,extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("快捷回复", R.mipmap.message_toolbar_quick, 4, extendMenuItemClickListener);
        inputMenu.notifyDataChange();
    }

    /**
     * 获取语音图片
     * @param context
     * @return
     */
    public static Drawable[] getVoiceDrawables(Context context){
        // Index n holds message_record_voice_n for n from 0 to 6, so callers must keep any index
        // within 0 to 6.
        Drawable[] drawables = new Drawable[7];
        Resources res = context.getResources();
        drawables[0] = res.getDrawable(R.mipmap.message_record_voice_0);
        drawables[1] = res.getDrawable(R.mipmap.message_record_voice_1);
        drawables[2] = res.getDrawable(R.mipmap.message_record_voice_2);
        drawables[3] = res.getDrawable(R.mipmap.message_record_voice_3);
        drawables[4] = res.getDrawable(R.mipmap.message_record_voice_4);
        drawables[5] = res.getDrawable(R.mipmap.message_record_voice_5);
        drawables[6] = res.getDrawable(R.mipmap.message_record_voice_6);
        return drawables;
    }

    /**
     * Passes false, so the conversation is removed while its stored messages are kept.
     */
    public static void deleteEMConversation(String username){
        deleteEMConversation(username,false);
    }

    public static void deleteEMConversation(String username,boolean deleteAllMessages){
        boolean b = EMClient.getInstance().chatManager().deleteConversation(username,deleteAllMessages);
        // The SDK's boolean result is only logged, under an empty tag, and is not returned.
        Log.i("","deleteEMConversation="+b);
    }

    /**
     * Stores the bucket letter that sortFriendMembers later reads, derived from the display name
     * chosen by AppHelper.getShowName.
     */
    public static void setUserInitialLetter(FriendMember friendMember) {
        GetInitialLetter getInitialLetter = new GetInitialLetter();
        String initialLetter = getInitialLetter.getLetter(AppHelper.getShowName(friendMember));
        friendMember.setInitialLetter(initialLetter);
    }

    private static class GetInitialLetter {
        /**
         * The rules are checked in order. Empty text gives "#". A leading digit gives "#", so "3M"
         * yields "#". Otherwise the first character is converted with HanziToPinyin and the first
         * letter of its first token is upper-cased. A token target "zhang" yields "Z", while a
         * target starting outside A to Z, or no usable token, yields "#".
         */
        String getLetter(String showName) {
            if (TextUtils.isEmpty(showName)) {
                return "#";
            }
            if (Character.isDigit(showName.toLowerCase().charAt(0))) {
                return "#";
            }
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
                    .get(showName.substring(0, 1));
            String initialLetter = "#";
            if (tokens != null && tokens.size() > 0) {
                HanziToPinyin.Token token = tokens.get(0);
                if (token.target.length() > 0) {
                    initialLetter = token.target.substring(0, 1).toUpperCase();
                    char letter = initialLetter.charAt(0);
                    if (letter < 'A' || letter > 'Z') {
                        letter = '#';
                    }
                    initialLetter = String.valueOf(letter);
                }
            }
            return initialLetter;
        }
    }

    /**
     * Returns null or a list shorter than two unchanged, as the same instance. Longer lists are
     * copied bucket by bucket, A to Z and then "#", keeping the input order within each bucket. A
     * member whose stored letter matches none of the 27 buckets, such as a null letter, is left
     * out of the result. Each pass scans the whole list, so the cost is 27 times its length.
     */
    public synchronized static List<FriendMember> sortFriendMembers(List<FriendMember> friendMemberList){
        if (friendMemberList == null || friendMemberList.size() < 2)return friendMemberList;
        String[] skNames = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J","K",
                "L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
        List<FriendMember> sortNames = new ArrayList<>();
        for(String head : skNames){
            for(int i=0;i<friendMemberList.size();i++){
                FriendMember friendMember = friendMemberList.get(i);
                if(head.equalsIgnoreCase(friendMember.getInitialLetter())){
                    sortNames.add(friendMember);
                }
            }
        }
        return sortNames;
    }

    /**
     * Login outcome callback. onError receives the SDK's message from EMLogin, or an empty string
     * from EMAutoLogin.
     */
    public interface IEMLoginResult{
        void onSuccess();
        void onError(String message);
    }
}
