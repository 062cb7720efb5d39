package com.brabelor.library.utils.helper;

import android.app.Activity;

import com.ag.common.other.NetworkStateUtils;
import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.helper.EMChatUtil;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * Starts voice and video calls from a chat.
 */
public class RingHelper {

    /**
     * Which side of the service the call belongs to (the doctor's free chat or a patient's
     * consultation).
     */
    public enum AppType {
        Doctor, Patient
    }

    public enum RingType {
        Voice, Video
    }

    /**
     * A call from a plain chat, with no paid package behind it: the call screen opens at once and
     * the chat's extend menu closes. With checkWifi, a call made without Wi-Fi first asks whether
     * mobile data may be used ("允许" goes on, "取消" stops).
     */
    public static void ringByNormal(AppType appType, RingType ringType, Activity activity, EaseChatInputMenu inputMenu,
                                    String username, boolean checkWifi) {
        if (checkWifi && !NetworkStateUtils.isWifiConnected(activity)) {
            DialogHelper.getInstance().showNoWifiDialog(activity, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                }

                @Override
                public void onCancelClick() {
                    ring(ringType, activity, inputMenu, username);
                }
            });
            return;
        }
        ring(ringType, activity, inputMenu, username);
    }

    /**
     * 咨询室（群聊）不能发起语音、视频通话
     */
    public static void ringByConsultRoom(AppType appType, Activity activity) {
        BaseApplication.getInstance().toast(activity.getString(R.string.str_consult_room_no_call));
    }

    private static void ring(RingType ringType, Activity activity, EaseChatInputMenu inputMenu, String username) {
        if (ringType == RingType.Video) {
            EMChatUtil.startVideoCall(activity, inputMenu, username);
        } else {
            EMChatUtil.startVoiceCall(activity, inputMenu, username);
        }
    }
}
