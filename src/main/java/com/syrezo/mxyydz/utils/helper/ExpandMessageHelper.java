/*
 * Turns a chat message's extra push data into navigation. It opens a screen, looks up a friend and
 * opens a profile or chat, or shows a confirm dialog, based on the action string. showExtMessage
 * reads the IMPushInfo from a message, copies the text body into it and routes it with notice
 * navigation turned off. jumpByIMPushInfo compares the action with fixed PushActionType values in
 * order. It then falls back on the message type that DataHelper derives from the action. All
 * navigation uses the most recent activity as its host.
 */
package com.syrezo.mxyydz.utils.helper;

import android.app.Activity;
import android.content.Context;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.chat.friend.NewFriendActivity;
import com.syrezo.mxyydz.ui.index.found.ArticleDetailActivity;
import com.syrezo.mxyydz.ui.patient.FurtherPlanActivity;
import com.syrezo.mxyydz.ui.patient.MedicalDetailActivity;
import com.syrezo.mxyydz.ui.patient.PatientMedicalActivity;
import com.syrezo.mxyydz.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.usercenter.userinfo.SystemMessageActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * 功能：环信透传消息处理类
 */
public class ExpandMessageHelper {

    //显示扩展字段内容
    public static void showExtMessage(Context context, EMMessage message) {
        // Null when the message has no extra push data; then nothing happens.
        final IMPushInfo imPushInfo = ChatMessageHelper.getExtMessageInfo(message);
        if (imPushInfo != null) {
            // The message body must be a text body; any other body type throws ClassCastException
            // here.
            imPushInfo.setMsg(((EMTextMessageBody) message.getBody()).getMessage());
            // false means plain Notice-type messages do not navigate from this path.
            jumpByIMPushInfo(imPushInfo, false);
        }
    }

    //根据IMPushInfo跳转，noticeJump为true时才处理普通通知的跳转
    public static void jumpByIMPushInfo(IMPushInfo messageInfo, boolean noticeJump) {
        // All routing depends on AppHelper.dialogTimeAuth; when it returns false the message is
        // ignored.
        if (AppHelper.dialogTimeAuth(messageInfo)){
            Activity mActivity = ActivityHelper.getInstance().getLastActivity();
            // The action must not be null, because equals is called on it in each branch.
            String action = messageInfo.getAction();
            // Computed once and used only by the fallback branches below.
            PushActionInfo.PushMessageType messageType = DataHelper.getInstance().getPushMessageType(action);
            //好友申请
            if (action.equals(PushActionType.FriendApply.getTypeValue())) {
                // Opens the new friend screen with request code 1.
                AGActivity.showActivityForResult(mActivity, NewFriendActivity.class, 1);
            }
            //好友推荐
            else if (action.equals(PushActionType.SendCard.getTypeValue())) {
                // Two lookups run one inside the other, first the recommender U, then the
                // recommended user C. The avatar view opens only after both return, with the
                // recommender's display name put into the "who recommended" text.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(
                        messageInfo.getU(),
                        recommendU -> {
                            NewFriendHelper.getInstance().getFriendByLocalOrServer(
                                    messageInfo.getC(),
                                    friendInfo -> {
                                        ViewController.showMessageAvatarClick(
                                                mActivity,
                                                friendInfo,
                                                String.format(FriendSourceType.WhoRecommend.getTypeValue(),
                                                        AppHelper.getShowName(recommendU)),
                                                messageInfo.getExt());
                                    });
                        });
            }
            //完成诊所问病推送
            else if (action.equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
                // Completed clinic enquiries and order payment reminders both open the diagnosis
                // detail for O.
                DiagnoseDetailActivity.showActivity(mActivity, messageInfo.getO());
            }
            //用户Help填写完成推送
            else if (action.equals(PushActionType.ApplyUserHealthResult.getTypeValue())) {
                PatientMedicalActivity.showActivity(mActivity);
            }
            //顶部提示文字，不跳转
            else if (action.equals(PushActionType.TopHintText.getTypeValue())) {

            }
            //订单支付提醒
            else if (action.equals(PushActionType.OrderPayRemind.getTypeValue())) {
                DiagnoseDetailActivity.showActivity(mActivity, messageInfo.getO());
            }
            //其他类型
            else {
                //普通通知
                if (noticeJump && messageType == PushActionInfo.PushMessageType.Notice) {
                    // userU stays 0 unless the action is an end-of-clinic or authorisation notice.
                    // The further plan notice opens its screen and leaves userU at 0. Example: an
                    // end-of-clinic notice with tu = 42 looks up user 42 and opens a single chat
                    // using that friend's IM account.
                    long userU = 0;
                    //用户结束诊所消息推送
                    if (action.equals(PushActionType.EndDoctorClinicsNotice.getTypeValue())) {
                        userU = messageInfo.getTu();
                    }
                    //取用户授权
                    else if (action.equals(PushActionType.AuthDoctorMedicineNotice.getTypeValue())) {
                        userU = messageInfo.getU();
                    }
                    //续方计划
                    else if (action.equals(PushActionType.FurtherPlanNotice.getTypeValue())) {
                        FurtherPlanActivity.showActivity(mActivity);
                    }

                    // Zero or negative ids skip the lookup, so no chat opens.
                    if (userU > 0) {
                        //获取对方信息
                        NewFriendHelper.getInstance().getFriendByLocalOrServer(
                                userU,
                                friendInfo -> {
                                    //跳转聊天
                                    NewChatActivity.showActivity(mActivity,
                                            BaseNewChatActivity.NewChatType.SingleChat,
                                            friendInfo.getIMAccess());
                                });
                    }
                }
                //确认式弹窗
                else if (messageType == PushActionInfo.PushMessageType.Dialog) {
                    //邀请医生会诊消息
                    if (action.equals(PushActionType.InviteClinicsFirstNotice.getTypeValue())) {
                        // Dialog-type messages whose action is not one of these four do nothing.
                        NewClinicsDialogHelper.getInstance().showInviteClinicsFirstNotice(
                                messageInfo.getU(), messageInfo);
                    }
                    //医生同意会诊消息
                    else if (action.equals(PushActionType.InviteClinicsBeginNotice.getTypeValue())) {
                        NewClinicsDialogHelper.getInstance().showStartClinicsDialog(messageInfo);
                    }
                    //问病发起校验
                    else if (action.equals(PushActionType.ApplyUserHealth.getTypeValue())) {
                        NewClinicsDialogHelper.getInstance().showRequestSelectMedicalDialog(messageInfo);
                    }
                    //闹钟提醒
                    else if (action.equals(PushActionType.AlarmClockRemind.getTypeValue())) {
                        NewClinicsDialogHelper.getInstance().showAlarmClockRemindDialog(mActivity,messageInfo);
                    }
                }
                //系统通知消息
                else if (messageType == PushActionInfo.PushMessageType.System) {
                    // Every System-type message opens the system message list with request code 1.
                    AGActivity.showActivityForResult(mActivity, SystemMessageActivity.class, 1);
                }
                //推送文章到好友
                else if (action.equalsIgnoreCase(PushActionType.SendArticleToFriend.getTypeValue())) {

                    // Reached when no earlier branch matched, including a Notice-type message with
                    // noticeJump false. The comparison here ignores case. The article id comes
                    // from the url, and a zero or negative id opens nothing.
                    long articleId = AppHelper.getArticleID(messageInfo.getUrl());
                    if (articleId > 0) {
                        ArticleDetailActivity.showActivity(mActivity, articleId);
                    }
                }
                //医生推送处方
                else if (action.equalsIgnoreCase(PushActionType.DoctorPushMedicineToUser.getTypeValue())){

                    // The sid is used as the prescription order id, and the action is compared
                    // ignoring case. A zero or negative sid skips navigation.
                    long orderId = messageInfo.getSid();
                    if (orderId > 0) {
                        MedicalDetailActivity.showActivity(mActivity, orderId);
                    }
                }
            }

        }
    }
}
