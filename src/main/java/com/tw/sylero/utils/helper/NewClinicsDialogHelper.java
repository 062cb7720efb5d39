/*
 * Shows confirmation dialogs for clinic appointments on whichever activity is on top, and runs the
 * matching server request when the user taps a button. Push data (IMPushInfo) comes in through the
 * public show methods, and several of them first check AppHelper.dialogTimeAuth. A button callback
 * calls a request method. Its ProgressSubscriber result then either posts an EventBus event to
 * open screens or opens a chat, payment or detail activity. A single lazily created instance keeps
 * colours read once from resources. It also keeps references to the countdown and payment dialogs
 * on screen, so a newer push replaces the older dialog. Display names and avatars arrive later
 * through NewFriendHelper, so a title or image can appear after the dialog is already visible.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.patient.PatientMedicalActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.AddClinicsReservation;
import com.brabelor.library.model.clinics.AgreeClinicsInfo;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.eventbus.CancelClinicsEvent;
import com.brabelor.library.model.eventbus.CancelNumberEvent;
import com.brabelor.library.model.eventbus.EndClinicsEvent;
import com.brabelor.library.model.eventbus.FirstNumberEvent;
import com.brabelor.library.model.eventbus.ResetClinicsEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.rxjava.model.OrderWorkInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BaseDialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.CountDownTextView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseDialogHelper. The constructor is private, so the only instance comes from
 * getInstance.
 */
public class NewClinicsDialogHelper extends BaseDialogHelper {
    /**
     * Set once by getInstance and shared by every caller.
     */
    private static NewClinicsDialogHelper instance;

    /**
     * The countdown dialog now on screen. Its own dismiss listener sets this back to null, but
     * only if no newer dialog has replaced it.
     */
    private ConfirmDialog startClinicsDialog;
    /**
     * The payment dialog now on screen. It is cleared the same guarded way as startClinicsDialog.
     */
    private ConfirmDialog orderPayDialog;
    private String mCancelText , mOKText;
    /**
     * Colour ints read once from the application context, so they do not depend on which activity
     * is on top.
     */
    private int fontLightGray , fontDarkGray , fontRed;

    private NewClinicsDialogHelper() {
        // Uses the application context rather than an activity, so the singleton can be built
        // before any screen exists and keeps no activity alive.
        Context context = MyApplication.getInstance();

        mCancelText = MyApplication.getInstance().getString(R.string.str_cancel);
        mOKText = MyApplication.getInstance().getString(R.string.str_ok);
        fontLightGray = context.getResources().getColor(R.color.color_font_light_gray);
        fontDarkGray = context.getResources().getColor(R.color.color_font_dark_gray);
        fontRed = context.getResources().getColor(R.color.color_red);
    }

    /**
     * Double-checked creation. The outer null check skips locking once the instance exists. The
     * inner check stops two threads that both saw null from building two instances.
     */
    public static NewClinicsDialogHelper getInstance(){
        if(instance == null){
            synchronized (NewClinicsDialogHelper.class){
                if(instance == null){
                    instance = new NewClinicsDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every dialog and launch is tied to the last activity that ActivityHelper tracks. The value
     * is read again on each call, so a callback that runs after navigation uses the newer top
     * activity.
     */
    private Activity getActivity(){
        return ActivityHelper.getInstance().getLastActivity();
    }

    /**
     * 加号成功弹框
     * @param clinicsReservation
     */
    public void addNumberSuccessDialog(AddClinicsReservation clinicsReservation){
        LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.layout_add_number_time, null);

        TextView tvDialogTitle = view.findViewById(R.id.layout_tv_dialog_title);
        TextView tvTime = view.findViewById(R.id.layout_tv_time);
        TextView tvPersonTime = view.findViewById(R.id.layout_tv_person_time);
        TextView tvTooltip = view.findViewById(R.id.layout_tv_tooltip);

        tvDialogTitle.setText(getActivity().getString(R.string.str_add_number_success_time));
        // Joins the day, the start time and an optional "-end" part. When getEndTime is empty, the
        // dash and end time are left out and only the start time follows the day.
        tvTime.setText(String.format("%s %s%s", DateUtil.formatDateString(clinicsReservation.getDay(), "yyyy-MM-dd"),
                DateUtil.formatHourMinuteString(clinicsReservation.getBeginTime() , "HH:mm"),
                TextUtils.isEmpty(clinicsReservation.getEndTime()) ? "" :
                        "-" + DateUtil.formatHourMinuteString(clinicsReservation.getEndTime() , "HH:mm")));
        // The count of people ahead and the estimated turn time both come from the reservation.
        // Locale.CHINA fixes how %d is formatted.
        tvPersonTime.setText(String.format(Locale.CHINA, "- 您前面有%d人，预计%s轮到您 -",
                clinicsReservation.getBeforeCount(),
                DateUtil.formatHourMinuteString(clinicsReservation.getReceiverTime(), "HH:mm")));
        tvTooltip.setText(getActivity().getString(R.string.str_clinics_timeout_tooltip));

        // The reservation itself is posted on EventBus before the dialog is built, so subscribers
        // learn of the new booking whatever the user taps.
        EventBus.getDefault().post(clinicsReservation);

        // OK only closes the dialog. The cancel button does not cancel directly: it opens a second
        // confirmation, passing the doctor's user number.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
            }

            @Override
            public void onCancelClick() {
                showCancelNumberDialog(clinicsReservation.getDoctorUserNumber());
            }
        });
        dialog.show();
        dialog.setBackCancel(false);
        dialog.addCustomerView(view);
        dialog.setCancelText("取消挂号");
        dialog.setOKText("我知道了");
        dialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 首加重复邀请弹框 通知（问题状态）
     * @param tutorMyHealthyID
     * @param mIMPushInfo
     */
    public void showInviteClinicsFirstNotice(long tutorMyHealthyID, IMPushInfo mIMPushInfo){
        // When the time check fails, nothing is shown and no request is made.
        if(!AppHelper.dialogTimeAuth(mIMPushInfo)) return;

        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // Passes the push to addNumber, so on success addNumber takes the firstAddNumber
                // branch instead of showing the booking-success dialog.
                addNumber(tutorMyHealthyID, mIMPushInfo);
            }

            @Override
            public void onCancelClick() {
                rejectFirstClinics(mIMPushInfo);
            }
        });
        dialog.show();
        // The title is filled in by the friend lookup callback after show(), so the dialog can
        // briefly appear without it. setMsg(null) on the next line removes the message text.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(tutorMyHealthyID , user -> dialog.setTitle(String.format("%s邀请您优先问诊", AppHelper.getShowName(user))));
        dialog.setMsg(null);
        dialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject));
        dialog.setOKText(MyApplication.getInstance().getString(R.string.str_agree));
        dialog.setButtonTextColor(fontDarkGray);
        dialog.setBackCancel(false);
    }

    /**
     * 显示取消挂号弹框
     * @param user
     */
    public void showCancelNumberDialog(long user){
        // Only the OK button acts. The cancel button keeps the booking and just closes.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                cancelNumber(user);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        dialog.setTitle("您确定要取消挂号吗？");
        dialog.setMsg(null);
        dialog.setCancelText(MyApplication.getInstance().getString(R.string.str_my_wait));
        dialog.setOKText(MyApplication.getInstance().getString(R.string.str_confirm_cancel));
        dialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 提示开始问诊弹框
     * @param mIMPushInfo
     */
    public void showStartClinicsDialog(IMPushInfo mIMPushInfo){
        // Same time gate as the other push dialogs.
        if(!AppHelper.dialogTimeAuth(mIMPushInfo)) return;
        // An older countdown dialog still on screen is closed before the friend lookup starts. The
        // new dialog only appears once the lookup returns.
        if(startClinicsDialog != null && startClinicsDialog.isShowing()){
            startClinicsDialog.cancelDialog();
        }

        // The dialog is built inside the lookup callback because both the custom view (avatar,
        // name) and the button actions need the resolved user.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), user -> {
            startClinicsDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    agreeClinics(mIMPushInfo , user);
                }

                @Override
                public void onCancelClick() {
                    cancelClinics(mIMPushInfo , user);
                }
            });
            startClinicsDialog.show();
            startClinicsDialog.setBackCancel(false);
            // Captures this dialog in a local so its listener can tell itself apart from a newer
            // one. For example, if dialog A's dismiss is delivered after dialog B has been stored,
            // the identity check fails and B's reference stays in place.
            final ConfirmDialog countDownDialog = startClinicsDialog;
            countDownDialog.setOnDismissListener(d -> {
                if (startClinicsDialog == countDownDialog) {
                    startClinicsDialog = null;
                }
            });

            RelativeLayout layout = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_timer, null);
            CountDownTextView tvCountDown = layout.findViewById(R.id.layout_tv_count_down);
            PolygonImageView imgHead = layout.findViewById(R.id.layout_img_head);
            TextView tvName = layout.findViewById(R.id.layout_tv_name);
            TextView tvMsg = layout.findViewById(R.id.layout_tv_msg);
            // Counts down 60 seconds with the label format shown. At zero the label changes and
            // the captured dialog is closed. Using countDownDialog rather than the field closes
            // this exact dialog even if the field has since changed.
            tvCountDown.setCountDown(  60, "倒计时:%ds" , () -> {
                tvCountDown.setText("倒计时结束");
                countDownDialog.cancelDialog();
            } );

            ImageHelper.setHeadImage(user.getHeadPortrait(), imgHead);
            tvName.setText(AppHelper.getShowName(user));
            tvMsg.setText("您好，已经轮到您就诊了，\n请尽快接听，过号作废哦！");
            startClinicsDialog.addCustomerView(layout);
            startClinicsDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_cancel_clinics));
            startClinicsDialog.setOKText(MyApplication.getInstance().getString(R.string.str_i_want_clinics));
            startClinicsDialog.setButtonTextColor(fontDarkGray);
        });
    }

    /**
     * 显示结束问诊弹框
     * @param orderID
     */
    public void showEndClinicsDialog(long orderID){
        // Only OK ends the consultation. The cancel button keeps it running.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                endClinics(orderID);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        dialog.setTitle("您确定要结束本次问诊吗？");
        dialog.setMsg(null);
        dialog.setCancelText(MyApplication.getInstance().getString(R.string.str_continue_clinics));
        dialog.setOKText(MyApplication.getInstance().getString(R.string.str_end_clinics_2));
        dialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * Callback type that hands back an OrderWorkInfo.
     */
    public interface OnClinicsWorkingResult{
        void onResult(OrderWorkInfo mOrderWorkInfo);
    }

    /**
     * 显示工作进入聊天
     * @param mOrderWorkInfo
     */
    public void showOrderWorkingActivity(OrderWorkInfo mOrderWorkInfo){
        // Null input opens nothing.
        if(mOrderWorkInfo == null) return;
        Bundle bundle = new Bundle();
        // The order is always put under "Key_Object". Key_1 carries the chat type and Key_2 the
        // chat target, and both are wrapped under "Key_Bundle" when launching with request code 1.
        bundle.putParcelable("Key_Object", mOrderWorkInfo);

        // A group ID that safeLong cannot parse falls back to 0. That sends the flow to the
        // clinics-chat branch instead of the group consult chat.
        if(StringUtils.safeLong(mOrderWorkInfo.getIMGroupID(), 0) > 0){
            bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ConsultChat.getTypeValue());
            bundle.putString("Key_2", mOrderWorkInfo.getIMGroupID());
            AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle" ,  bundle);
        }
        else {
            bundle.putString("Key_1" , BaseNewChatActivity.NewChatType.ClinicsChat.getTypeValue());
            // In the clinics branch, a chat is opened only when the order has a doctor list.
            if(mOrderWorkInfo.getOrderDoctor() != null){
                // 有导师时使用导师
                long showUserID = mOrderWorkInfo.getDoctorUserNumber();
                for (OrderDoctorInfo mOrderDoctorInfo : mOrderWorkInfo.getOrderDoctor()) {
                    if(mOrderDoctorInfo.getDoctorType().equals("导师")){
                        showUserID = mOrderDoctorInfo.getUserNumber();
                    }
                }
                // The chat opens only after the lookup returns a user. Key_2 is that user's IM
                // account, and a null user opens nothing.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(showUserID, user -> {
                    if(user == null) return;
                    bundle.putString("Key_2", user.getIMAccess());
                    AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle" ,  bundle);
                });
            }
        }
    }

    /**
     * 请求查看药方弹框
     * @param mIMPushInfo
     */
    public void showRequestSelectMedicalDialog(IMPushInfo mIMPushInfo){
        // Same time gate as the other push dialogs.
        if(!AppHelper.dialogTimeAuth(mIMPushInfo)) return;
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // Both buttons send the answer to the server: true to share the prescription,
                // false to refuse.
                applyResultUserHealthy(true , mIMPushInfo);
            }

            @Override
            public void onCancelClick() {
                applyResultUserHealthy(false , mIMPushInfo);
            }
        });
        dialog.show();

        // The net result always equals getTu(). When getD() and getTu() differ, getTu() is chosen,
        // and when they are equal, getD() is the same value.
        long showUserID = mIMPushInfo.getD();
        if(mIMPushInfo.getD() != mIMPushInfo.getTu()){
            showUserID = mIMPushInfo.getTu();
        }
        NewFriendHelper.getInstance().getFriendByLocalOrServer(showUserID, user ->
                dialog.setTitle(String.format("由于您将药方设置为不公开，%s请求查看您的药方", AppHelper.getShowName(user))));
        dialog.setMsg(null);
        dialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject_request));
        dialog.setOKText(MyApplication.getInstance().getString(R.string.str_send_medical));
        dialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * 加号
     * @param doctorUserNumber
     */
    public void addNumber(long doctorUserNumber, IMPushInfo mIMPushInfo){
        // The push's ext is sent only when a push is given, otherwise null. On success, a push
        // leads to firstAddNumber and no push leads to the booking-success dialog. Errors show the
        // returned message as a toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().addClinicsReservation(doctorUserNumber, mIMPushInfo == null ? null : mIMPushInfo.getExt(), new ProgressSubscriber<AddClinicsReservation>(clinicsReservation -> {
            if(mIMPushInfo != null) firstAddNumber(mIMPushInfo);
            else addNumberSuccessDialog(clinicsReservation);
        }, s -> BaseApplication.getInstance().toast(s), getActivity()));
    }

    /**
     * 首加发起聊天
     * @param mIMPushInfo
     */
    private void firstAddNumber(IMPushInfo mIMPushInfo){
        // Null push does nothing.
        if(mIMPushInfo == null) return;
        NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), user -> {
            // Opens a single chat with the getU() user only when no chat screen for that IM
            // account already exists. Any other NewChatActivity is finished first.
            // FirstNumberEvent is posted in both cases.
            if(!NewChatActivity.getExistActivity(user.getIMAccess())){
                ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                NewChatActivity.showActivity(getActivity(), BaseNewChatActivity.NewChatType.SingleChat , user.getIMAccess());
            }
            EventBus.getDefault().post(new FirstNumberEvent());
        });
    }

    /**
     * 取消挂号
     * @param cancelUser
     */
    private void cancelNumber(long cancelUser){
        // CancelNumberEvent is posted on both success and failure, so listeners refresh either
        // way. A failure also shows the message as a toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinicsReservation(cancelUser, new ProgressSubscriber<CommonJson>(commonJson -> EventBus.getDefault().post(new CancelNumberEvent()), s -> {
            EventBus.getDefault().post(new CancelNumberEvent());
            BaseApplication.getInstance().toast(s);
        }, getActivity()));
    }

    /**
     * 取消问诊
     * @param IMPushInfo
     */
    final void cancelClinics(IMPushInfo IMPushInfo , FriendMember member){
        // Null push does nothing.
        if(IMPushInfo == null) return;
        // Checked before the request, so the later event depends on which chat was open when the
        // user tapped, not when the response arrived.
        boolean isCurrentChat = NewChatActivity.getExistActivity(member.getIMAccess());
        // CancelClinicsEvent is posted on both success and failure, but only if that chat was
        // open. A failure also shows a toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinics(IMPushInfo.getExt(), new ProgressSubscriber<CommonJson>(commonJson -> {
            if(isCurrentChat) EventBus.getDefault().post(new CancelClinicsEvent());
        }, s -> {
            BaseApplication.getInstance().toast(s);
            if(isCurrentChat) EventBus.getDefault().post(new CancelClinicsEvent());
        }, getActivity()));
    }

    /**
     * 同意发起问诊
     * @param IMPushInfo
     */
    final void agreeClinics(IMPushInfo IMPushInfo , FriendMember member){
        if(IMPushInfo == null) return;
        // Captured at tap time for the same reason as in cancelClinics.
        boolean isCurrentChat = NewChatActivity.getExistActivity(member.getIMAccess());
        ServiceFactory.getInstance().getRxCLinicsHttp().agreeClinics(IMPushInfo.getExt(), new ProgressSubscriber<AgreeClinicsInfo>(agreeClinicsInfo -> {
            // If the tutor's chat is already open, the result gets the tutor IM account and is
            // posted for that screen. Otherwise every NewChatActivity is finished and a clinics
            // chat is opened with the result.
            if(isCurrentChat){
                agreeClinicsInfo.setTutorIM(member.getIMAccess());
                EventBus.getDefault().post(agreeClinicsInfo);
            }
            else{
                ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                NewChatActivity.showClinicsChat(getActivity(), member.getIMAccess(), agreeClinicsInfo);
            }
        }, s -> BaseApplication.getInstance().toast(s), getActivity()));
    }

    /**
     * 结束问诊
     */
    private void endClinics(long orderID){
        // Success posts EndClinicsEvent(null). Failure posts ResetClinicsEvent instead, with no
        // toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().endClinics(orderID, new ProgressSubscriber<CommonJson>(commonJson -> EventBus.getDefault().post(new EndClinicsEvent(null)),
                s -> EventBus.getDefault().post(new ResetClinicsEvent()), getActivity()));
    }

    /**
     * 设置是否答应发送药方
     * @param isAgree
     */
    private void applyResultUserHealthy(boolean isAgree , IMPushInfo mIMPushInfo){
        // Sends the yes/no answer with the push's ext. The success handler is empty, and no error
        // handler is passed.
        ServiceFactory.getInstance().getRxPattientHttp().applyResultUserHealthy(isAgree, mIMPushInfo.getExt(), new ProgressSubscriber<CommonJson>(commonJson -> {
        }, getActivity()));
    }

    /**
     * 重复首加，取消沟通
     */
    private void rejectFirstClinics(IMPushInfo mIMPushInfo){
        // Sends the refusal with the push's ext. The success handler is empty, and no error
        // handler is passed.
        ServiceFactory.getInstance().getRxCLinicsHttp().firstCancelClinicsReservation(mIMPushInfo.getExt(), new ProgressSubscriber<CommonJson>(commonJson -> {
        }, getActivity()));
    }

    /**
     * 显示非购买用户的收药方通知弹框
     * @param mIMPushInfo
     */
    public void showUnBuyClinics(IMPushInfo mIMPushInfo){
        // Shown only when a push is given and getD() is positive. Otherwise nothing happens.
        if(mIMPushInfo != null && mIMPushInfo.getD() > 0){
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    // OK opens the prescription list screen. The cancel button only closes.
                    AGActivity.showActivity(getActivity() , PatientMedicalActivity.class);
                }

                @Override
                public void onCancelClick() {
                }
            });
            dialog.show();
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getD(), user ->
                    dialog.setTitle(String.format("%s医生为您推荐了一个药方，请及时处理。", AppHelper.getShowName(user))));
            dialog.setTitleGravity(Gravity.LEFT);
            dialog.setMsg("您可在“我的”-“药方记录”中查看。");
            dialog.setMsgGravity(Gravity.LEFT);
            dialog.setCancelText("我知道了");
            dialog.setOKText("立即查看");
            dialog.setBackCancel(false);
            // The two-argument form gives the cancel and OK buttons different colours. These are
            // read fresh from BaseApplication resources rather than from the cached fields.
            dialog.setButtonTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_font_dark_gray) ,
                    BaseApplication.getInstance().getResources().getColor(R.color.color_main_theme));
        }
    }

    /**
     * 打开工单详情，提示缴费
     * @param mIMPushInfo
     */
    public void showOrderPayDialog(IMPushInfo mIMPushInfo){
        // Same time gate as the other push dialogs.
        if(!AppHelper.dialogTimeAuth(mIMPushInfo)) return;
        // An older payment dialog still on screen is closed before the new one replaces it.
        if(orderPayDialog != null && orderPayDialog.isShowing()) orderPayDialog.cancel();
        orderPayDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                OnlinePayActivity.showActivity(getActivity(), mIMPushInfo);
            }

            @Override
            public void onCancelClick() {
                DiagnoseDetailActivity.showActivity(getActivity(), mIMPushInfo.getO());
            }
        });
        orderPayDialog.show();
        orderPayDialog.setBackCancel(false);
        // Same guarded clearing as the countdown dialog, so a late dismiss of an older payment
        // dialog leaves a newer reference in place.
        final ConfirmDialog shownPayDialog = orderPayDialog;
        shownPayDialog.setOnDismissListener(d -> {
            if (orderPayDialog == shownPayDialog) {
                orderPayDialog = null;
            }
        });

        RelativeLayout layout = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_pay, null);
        ImageView imgClose = layout.findViewById(R.id.layout_img_close);
        PolygonImageView imgHead = layout.findViewById(R.id.layout_img_head);
        TextView tvMoney = layout.findViewById(R.id.layout_tv_money);
        TextView tvTooltip = layout.findViewById(R.id.layout_tv_tooltip);

        long showUserID = 0;
        String payMsg = "温馨提示：存在未支付诊金时，部分功能的使用会受到限制，建议你尽快支付";
        // The action picks whose avatar to show and which tooltip to use. OrderPayRemind uses
        // getU() and the "unpaid fee" tooltip. FinishTeacherSendClinics uses getD() and the
        // default tooltip. Any other action keeps the default tooltip and looks up user 0.
        boolean isBalancePay = mIMPushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue());
        if(isBalancePay){
            showUserID = mIMPushInfo.getU();
            payMsg = "温馨提示：由于您有诊金尚未支付，部分功能的使用会受到限制，建议你尽快支付";
        }
        else if(mIMPushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())){
            showUserID = mIMPushInfo.getD();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(showUserID, user -> ImageHelper.setHeadImage(user.getHeadPortrait(), imgHead));
        // The close icon cancels whatever dialog the field holds when it is tapped.
        imgClose.setOnClickListener( (view) -> orderPayDialog.cancel() );
        // Formats the amount to two decimals inside a red font tag, which Html.fromHtml renders.
        // For example, getPr() of 12.5 shows as ￥12.50.
        tvMoney.setText(Html.fromHtml(String.format(Locale.CHINA, "请支付诊金：<font color='#ff3333'>￥%.2f</font>", mIMPushInfo.getPr())));
        tvTooltip.setText(payMsg);

        orderPayDialog.addCustomerView(layout);
        // The cancel button opens the order detail for getO(). OK opens online payment with the
        // whole push.
        orderPayDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_select_detail));
        orderPayDialog.setOKText(MyApplication.getInstance().getString(R.string.str_once_pay));
        orderPayDialog.setButtonTextColor(fontDarkGray);
    }
}
