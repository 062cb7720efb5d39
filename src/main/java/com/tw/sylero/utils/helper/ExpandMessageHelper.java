/*
 * Turns an IM push payload into navigation: it reads the IMPushInfo from a message, or takes one
 * directly, and opens the screen, dialog or server lookup that its action string names. Checks run
 * in a fixed order, so an action matched earlier never reaches a later branch. Specific actions
 * come first, then the payload's message type (notice only inside a chat, then dialog, then
 * system), then further action strings. Prescription-related actions first load the order detail
 * from the server and open the detail screen only when it arrives. Every target screen starts from
 * the topmost activity.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.friend.NewFriendActivity;
import com.tw.sylero.ui.index.found.ArticleDetailActivity;
import com.tw.sylero.ui.patient.FurtherPlanActivity;
import com.tw.sylero.ui.patient.MedicalDetailActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.EditInquiryFormActivity;
import com.tw.sylero.ui.usercenter.prescription.PrescriptionDetail2Activity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.common.IDReq;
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
 * 扩展消息跳转类
 */
public class ExpandMessageHelper{

    /**
     * 显示扩展消息活动
     *
     * @param context
     * @param message 消息
     */
    public static void showExtMessage(Context context, EMMessage message) {
        // Messages without push info are ignored.
        IMPushInfo imPushInfo = ChatMessageHelper.getExtMessageInfo(message);
        if(imPushInfo == null) {
            return;
        }
        // Copies the text body into the info so the target screen has the message text; this
        // assumes a text message body.
        imPushInfo.setMsg(((EMTextMessageBody)message.getBody()).getMessage());
        // Passed as not in a chat, so notice-type actions skip the chat branch below.
        jumpByIMPushInfo(imPushInfo, false);
    }

    /**
     * 根据推送信息跳转
     *
     * @param sendUserId 发送人ID
     * @param info       跳转时的信息
     * @param isChat     是否在聊天界面跳转
     */
    public static void jumpByIMPushInfo(long sendUserId, IMPushInfo info, boolean isChat) {
        // Payloads that fail the time check are dropped before any lookup.
        if(!AppHelper.dialogTimeAuth(info)) {
            return;
        }
        // All navigation starts from the topmost activity rather than one supplied by the caller.
        final Activity context = ActivityHelper.getInstance().getLastActivity();
        String key = info.getAction();
        // The message type derived from the action key decides the branches that the specific
        // action checks above don't cover.
        PushActionInfo.PushMessageType pushMessageType = DataHelper.getInstance().getPushMessageType(key);
        if(key.equals(PushActionType.FriendApply.getTypeValue())) {
            AGActivity.showActivityForResult(context, NewFriendActivity.class, 1);
        } else if(key.equals(PushActionType.SendCard.getTypeValue())) {
            // Two lookups run in sequence. The first resolves the friend under getU, whose name
            // fills the recommendation text; the second resolves the friend under getC, the member
            // whose avatar click is shown.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(info.getU(), friendMember -> NewFriendHelper.getInstance().getFriendByLocalOrServer(info.getC(), friendMember2 ->
                    ViewController.showMessageAvatarClick(context, friendMember2,
                            String.format(FriendSourceType.WhoRecommend.getTypeValue(), AppHelper.getShowName(friendMember)),
                            info.getExt())));
        } else if(key.equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
            DiagnoseDetailActivity.showActivity(context, info.getO());
        } else if(key.equals(PushActionType.ApplyUserHealthResult.getTypeValue())) {
            PatientMedicalActivity.showActivity(context);
        } else if(key.equals(PushActionType.TopHintText.getTypeValue())) {
            // 顶部提示文字不跳转
        } else if(key.equals(PushActionType.OrderPayRemind.getTypeValue())) {
            DiagnoseDetailActivity.showActivity(context, info.getO());
        } else if(isChat && pushMessageType == PushActionInfo.PushMessageType.Notice) {
            // Stays 0 for FurtherPlanNotice and any other unlisted notice action. After opening
            // the further-plan screen, the method therefore returns without opening a chat.
            long userId = 0;
            if(key.equals(PushActionType.EndDoctorClinicsNotice.getTypeValue())) {
                userId = info.getTu();
            } else if(key.equals(PushActionType.AuthDoctorMedicineNotice.getTypeValue())) {
                userId = info.getU();
            } else if(key.equals(PushActionType.FurtherPlanNotice.getTypeValue())) {
                FurtherPlanActivity.showActivity(context);
            }
            if(userId <= 0) {
                return;
            }
            // Opens a single chat with the resolved friend's IM account.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userId, friendMember ->
                    NewChatActivity.showActivity(context, BaseNewChatActivity.NewChatType.SingleChat, friendMember.getIMAccess()));
        } else if(pushMessageType == PushActionInfo.PushMessageType.Dialog) {
            // Dialog-type actions not listed here do nothing.
            if(key.equals(PushActionType.InviteClinicsFirstNotice.getTypeValue())) {
                NewClinicsDialogHelper.getInstance().showInviteClinicsFirstNotice(info.getU(), info);
            } else if(key.equals(PushActionType.InviteClinicsBeginNotice.getTypeValue())) {
                NewClinicsDialogHelper.getInstance().showStartClinicsDialog(info);
            }else if(key.equals(PushActionType.ApplyUserHealth.getTypeValue())){
                NewClinicsDialogHelper.getInstance().showRequestSelectMedicalDialog(info);
            } else if(key.equals(PushActionType.AlarmClockRemind.getTypeValue())) {
                NewClinicsDialogHelper.getInstance().showAlarmClockRemindDialog(context, info);
            }
        } else if(pushMessageType == PushActionInfo.PushMessageType.System) {
            AGActivity.showActivityForResult(context, SystemMessageActivity.class, 1);
        } else if(key.equalsIgnoreCase(PushActionType.SendArticleToFriend.getTypeValue())) {
            // Payloads whose URL yields no positive article id are ignored.
            long articleID = AppHelper.getArticleID(info.getUrl());
            if(articleID <= 0) {
                return;
            }
            ArticleDetailActivity.showActivity(context, articleID);
        } else if(key.equalsIgnoreCase(PushActionType.DoctorPushMedicineToUser.getTypeValue())) {
            // The session id is used as the medicine detail id; non-positive ids are ignored.
            long sessionId = info.getSid();
            if (sessionId <= 0) {
                return;
            }
            MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
            medicineDetailReq.setID(sessionId);
            MedicalDetailActivity.showActivity(context, medicineDetailReq);
        }else if(key.equalsIgnoreCase(PushActionType.SendInquiryForm.getTypeValue())){
            // The only branch that uses sendUserId, which is 0 when called through the
            // two-argument overload.
            EditInquiryFormActivity.showActivity(context,sendUserId,info.getSid());
        }else if(info.getAction().equals(PushActionType.TrialResultSendToPatient.getTypeValue())) {
            MedicalDetailActivity.showActivity(context,new MedicineDetailReq(info.getSid()));
        }else if(info.getAction().equals(PushActionType.TrialInvalid.getTypeValue())) {
            MedicalDetailActivity.showActivity(context,new MedicineDetailReq(info.getSid()));
        }
        //店员服务-->新消息-->跳转处方详情
        else  if(info.getAction().equals(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue())){
            // Clerk-service actions open the prescription detail with type 4; the doctor-service
            // actions below use type 5.
            showRemotePrescribingDetail(context,"4",info.getSid());
        }else  if(info.getAction().equals(PushActionType.ClerkRevokePrescripting.getTypeValue())){
            showRemotePrescribingDetail(context,"4",info.getSid());
        }else  if(info.getAction().equals(PushActionType.DoctorCancelPrescripting.getTypeValue())){
            showRemotePrescribingDetail(context,"4",info.getSid());
        }else  if(info.getAction().equals(PushActionType.DoctorFinishPrescripting.getTypeValue())){
            showRemotePrescribingDetail(context,"4",info.getSid());
        }//店员服务-->新消息-->跳转处方详情
        //医生服务-->消息-->跳转处方详情
        else  if(info.getAction().equals(PushActionType.ClerkInviteAuthOrder.getTypeValue())){
            showRemotePrescribingDetail(context,"5",info.getSid());
        }else  if(info.getAction().equals(PushActionType.ClerkRevokeAuthOrder.getTypeValue())){
            showRemotePrescribingDetail(context,"5",info.getSid());
        }else  if(info.getAction().equals(PushActionType.DoctorCancelAuthOrder.getTypeValue())){
            showRemotePrescribingDetail(context,"5",info.getSid());
        }else  if(info.getAction().equals(PushActionType.DoctorPassAuthOrder.getTypeValue())){
            showRemotePrescribingDetail(context,"5",info.getSid());
        }else  if(info.getAction().equals(PushActionType.DoctorNoPassAuthOrder.getTypeValue())){
            showRemotePrescribingDetail(context,"5",info.getSid());
         }//医生服务-->消息-->跳转处方详情
    }

    public static void jumpByIMPushInfo(IMPushInfo info, boolean isChat) {
        // Convenience form without a sender id.
        jumpByIMPushInfo(0,info,isChat);
    }

    /**
     * 加载订单详情后跳转到处方详情界面
     *
     * @param context 使用的活动
     * @param type    处方详情的来源类型
     * @param id      ID
     */
    public static void showRemotePrescribingDetail(Activity context, String type, long id) {
        IDReq idReq = new IDReq();
        idReq.setID(id);
        // The detail screen opens only after the order detail arrives, and a null response opens
        // nothing. The subscriber is created with the activity as its context.
        ServiceFactory.getInstance().getPrescriptionHttp().getOrderDetail(idReq, new ProgressSubscriber<>(clinicsOrderDetailRes -> {
            if(clinicsOrderDetailRes == null) {
                return;
            }
            PrescriptionDetail2Activity.showActivity(context,type,clinicsOrderDetailRes);
        }, context));
    }
}
