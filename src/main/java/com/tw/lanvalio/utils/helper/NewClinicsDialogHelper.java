/*
 * Builds the clinic-queue dialogs on the top activity and sends each choice to ServiceFactory's
 * clinic or patient HTTP service. The dialogs cover a reservation result, a priority invite,
 * cancelling a reservation, the consultation-start countdown, ending a consultation, a payment
 * reminder and a prescription-view request. Each ConfirmDialog is shown first and then given its
 * title, message, custom view and button texts. Results leave as EventBus posts or by opening
 * chat, payment or detail screens. Friend lookups by user number fill names and avatars later,
 * from their callbacks. Two fields track the current start and payment dialogs so that a newer
 * push replaces the one on screen.
 */
package com.tw.lanvalio.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.other.Toast;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.consultingroom.NewChatActivity;
import com.tw.lanvalio.ui.usercenter.OnlinePayActivity;
import com.tw.lanvalio.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.tw.lanvalio.utils.config.MyApplication;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.AddClinicsReservation;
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
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BaseDialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.CountDownTextView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton helper that keeps a few resource values and the two replaceable dialogs as shared
 * state for all callers.
 */
public class NewClinicsDialogHelper extends BaseDialogHelper{

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NewClinicsDialogHelper instance=null;
    /**
     * Colors are read once in the constructor and then passed to the dialogs' button text.
     */
    private int fontDarkGray;
    private int fontRed;
    private int fontLightGray;
    private String mCancelText;
    private String mOKText;
    /**
     * Start-consultation dialog currently tracked. A new push replaces it, and its dismiss
     * listener resets it to null only while it still refers to that same dialog.
     */
    private ConfirmDialog startClinicsDialog;
    /**
     * Payment dialog currently tracked, under the same replace-and-clear rule as
     * startClinicsDialog.
     */
    private ConfirmDialog orderPayDialog;

    /**
     * Reads strings and colors from the application context, so the cached values do not depend on
     * whichever activity is on top.
     */
    private NewClinicsDialogHelper(){
        final Context mContext=MyApplication.getInstance();
        mCancelText=MyApplication.getInstance().getString(R.string.str_cancel);
        mOKText=MyApplication.getInstance().getString(R.string.str_ok);
        fontLightGray=mContext.getResources().getColor(R.color.color_font_light_gray);
        fontDarkGray=mContext.getResources().getColor(R.color.color_font_dark_gray);
        fontRed=mContext.getResources().getColor(R.color.color_red);
    }

    /**
     * 获取单例对象
     */
    public static NewClinicsDialogHelper getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads that
        // both saw null from each building an instance.
        if (instance == null) {
            synchronized (NewClinicsDialogHelper.class) {
                if (instance == null) {
                    instance = new NewClinicsDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Every dialog and navigation asks ActivityHelper again for the last activity. A callback that
     * runs later may therefore get a different activity than the one its dialog was built on.
     */
    private Activity getActivity(){
        return ActivityHelper.getInstance().getLastActivity();
    }

    /**
     * Shows the outcome of a reservation: the day and time slot, the number of people ahead and
     * the expected turn time. Cancel leads to the cancel confirmation for the reservation's doctor
     * user number, and the OK handler is empty.
     */
    public void addNumberSuccessDialog(final AddClinicsReservation result){

        final LinearLayout layout_has_patient_cancel = (LinearLayout) View.inflate(getActivity(), R.layout.layout_add_number_time, null);

        TextView layout_tv_dialog_title= layout_has_patient_cancel.findViewById(R.id.layout_tv_dialog_title);
        TextView layout_tv_time=layout_has_patient_cancel.findViewById(R.id.layout_tv_time);
        TextView layout_tv_person_time=layout_has_patient_cancel.findViewById(R.id.layout_tv_person_time);
        TextView layout_tv_tooltip=layout_has_patient_cancel.findViewById(R.id.layout_tv_tooltip);

        layout_tv_dialog_title.setText(getActivity().getString(R.string.str_add_number_success_time));

        // Appends the end time with a dash only when it is present. Begin 09:00 with no end gives
        // "<day> 09:00". Begin 09:00 and end 09:30 gives "<day> 09:00-09:30".
        String time=String.format("%s %s%s",
                DateUtil.formatDateString(result.getDay(),"yyyy-MM-dd"),
                DateUtil.formatHourMinuteString(result.getBeginTime(),"HH:mm"),
                TextUtils.isEmpty(result.getEndTime())?"":"-"+DateUtil.formatHourMinuteString(result.getEndTime(),"HH:mm")
                );
        layout_tv_time.setText(time);

        // Locale.CHINA fixes how %d is rendered. A beforeCount of 3 and a receiver time of 10:20
        // put 3 and 10:20 into the sentence.
        String person_time=String.format(Locale.CHINA,"- 您前面有%d人，预计%s轮到您 -",
                result.getBeforeCount(),
                DateUtil.formatHourMinuteString(result.getReceiverTime(),"HH:mm"));

        layout_tv_person_time.setText(person_time);
        layout_tv_tooltip.setText(getActivity().getString(R.string.str_clinics_timeout_tooltip));


        // The reservation object itself is posted, before the dialog appears and whatever the user
        // picks, so subscribers of that type receive it.
        EventBus.getDefault().post(result);

        ConfirmDialog timeoutDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                showCancelNumberDialog(result.getDoctorUserNumber());
            }

            @Override
            public void onOKClick() {

            }
        });
        timeoutDialog.show();
        timeoutDialog.setBackCancel(false);
        timeoutDialog.addCustomerView(layout_has_patient_cancel);
        // Literal button texts here override the string resources loaded in the constructor.
        timeoutDialog.setCancelText("取消挂号");
        timeoutDialog.setOKText("我知道了");
        timeoutDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * Invite for priority consultation, skipped when AppHelper.dialogTimeAuth rejects the push.
     * Reject calls rejectFirstClinics. Agree calls addNumber with the push, so success goes on to
     * firstAddNumber and not to the success dialog.
     */
    public void showInviteClinicsFirstNotice(final long userNumber,final IMPushInfo mIMPushInfo) {

        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }

        final ConfirmDialog inviteAddNumberDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                rejectFirstClinics(mIMPushInfo);
            }

            @Override
            public void onOKClick() {
                addNumber(userNumber,mIMPushInfo);
            }
        });
        inviteAddNumberDialog.show();

        // The title is set only once the friend lookup answers, so the dialog can be visible for a
        // moment without it.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
            String title=String.format("%s邀请您优先问诊",AppHelper.getShowName(member));
            inviteAddNumberDialog.setTitle(title);
        });

        inviteAddNumberDialog.setMsg(null);
        inviteAddNumberDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject));
        inviteAddNumberDialog.setOKText(MyApplication.getInstance().getString(R.string.str_agree));
        inviteAddNumberDialog.setButtonTextColor(fontDarkGray);
        inviteAddNumberDialog.setBackCancel(false);

    }

    /**
     * Confirmation before dropping a reservation. Only the confirm button acts, by calling
     * cancelNumber, and the "wait" button's handler is empty.
     */
    public void showCancelNumberDialog(final long userNumber){
        final ConfirmDialog cancelNumberDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOKClick() {
                cancelNumber(userNumber);
            }
        });
        cancelNumberDialog.show();

        cancelNumberDialog.setTitle("您确定要取消挂号吗？");
        cancelNumberDialog.setMsg(null);
        cancelNumberDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_my_wait));
        cancelNumberDialog.setOKText(MyApplication.getInstance().getString(R.string.str_confirm_cancel));
        cancelNumberDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * Start-of-consultation prompt with a 60-second countdown. The old dialog is cancelled at
     * once, but the new one is built only inside the friend-lookup callback, so nothing is shown
     * until that callback runs.
     */
    public void showStartClinicsDialog(final IMPushInfo mIMPushInfo) {

        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }

        // Removes a previous start prompt so that only one is on screen and tracked.
        if(startClinicsDialog!=null && startClinicsDialog.isShowing()){
            startClinicsDialog.cancelDialog();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), friendMember -> {

            startClinicsDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    cancelClinics(mIMPushInfo,friendMember);
                }

                @Override
                public void onOKClick() {
                    agreeClinics(mIMPushInfo,friendMember);
                }
            });
            startClinicsDialog.show();
            startClinicsDialog.setBackCancel(false);
            // Captures this instance so the dismiss listener and the countdown act on it even
            // after a later push has replaced the field.
            final ConfirmDialog shownDialog = startClinicsDialog;
            shownDialog.setOnDismissListener(d -> {
                // Identity check: dismissing an older dialog must not clear the field once it
                // points to a newer one.
                if (startClinicsDialog == shownDialog) {
                    startClinicsDialog = null;
                }
            });

            RelativeLayout dialogLayout=(RelativeLayout)View.inflate(getActivity(),R.layout.dialog_clinics_timer,null);
            CountDownTextView layout_tv_title=dialogLayout.findViewById(R.id.layout_tv_count_down);
            PolygonImageView layout_img_head=dialogLayout.findViewById(R.id.layout_img_head);
            TextView layout_tv_name=dialogLayout.findViewById(R.id.layout_tv_name);
            TextView layout_tv_msg=dialogLayout.findViewById(R.id.layout_tv_msg);
            // Counts down from 60 using the "%ds" pattern. At zero it changes the label and
            // cancels shownDialog, not the field, so a newer prompt is left alone.
            layout_tv_title.setCountDown(60, "倒计时:%ds", ()->{
                layout_tv_title.setText("倒计时结束");
                shownDialog.cancelDialog();
            });
            ImageHelper.setHeadImage(friendMember.getHeadPortrait(),layout_img_head);
            layout_tv_name.setText(AppHelper.getShowName(friendMember));

            layout_tv_msg.setText("您好，已经轮到您就诊了，\n请尽快接听，过号作废哦！");
            startClinicsDialog.addCustomerView(dialogLayout);

            startClinicsDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_cancel_clinics));
            startClinicsDialog.setOKText(MyApplication.getInstance().getString(R.string.str_i_want_clinics));
            startClinicsDialog.setButtonTextColor(fontDarkGray);

        });
    }

    /**
     * Confirmation for ending the consultation. Only the confirm button acts, by calling
     * endClinics with the order id.
     */
    public void showEndClinicsDialog(final long orderID){
        ConfirmDialog endClinicsDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOKClick() {
                endClinics(orderID);
            }
        });
        endClinicsDialog.show();

        endClinicsDialog.setTitle("您确定要结束本次问诊吗？");
        endClinicsDialog.setMsg(null);
        endClinicsDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_continue_clinics));
        endClinicsDialog.setOKText(MyApplication.getInstance().getString(R.string.str_end_clinics_2));
        endClinicsDialog.setButtonTextColor(fontDarkGray);
    }

    /**
     * Payment reminder for a consultation fee, gated by dialogTimeAuth. The left button opens the
     * diagnosis detail for the push's order id, and the right button opens online payment with the
     * whole push.
     */
    public void showOrderPayDialog(final IMPushInfo imPushInfo) {

        if(!AppHelper.dialogTimeAuth(imPushInfo)){
            return;
        }

        // Cancels a payment dialog that is still showing, so that a repeated reminder does not
        // stack a second one.
        if(orderPayDialog!=null && orderPayDialog.isShowing()){
            orderPayDialog.cancel();
        }

        orderPayDialog=new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                DiagnoseDetailActivity.showActivity(getActivity(),imPushInfo.getO());
            }

            @Override
            public void onOKClick() {
                OnlinePayActivity.showActivity(getActivity(),imPushInfo);
            }
        });
        orderPayDialog.show();
        orderPayDialog.setBackCancel(false);
        final ConfirmDialog shownPayDialog = orderPayDialog;
        // Same rule as the start dialog: the field is cleared only while it still holds this
        // instance.
        shownPayDialog.setOnDismissListener(d -> {
            if (orderPayDialog == shownPayDialog) {
                orderPayDialog = null;
            }
        });

        RelativeLayout dialogLayout=(RelativeLayout)View.inflate(getActivity(),R.layout.dialog_clinics_pay,null);

        ImageView layout_img_close=dialogLayout.findViewById(R.id.layout_img_close);
        PolygonImageView layout_img_head=dialogLayout.findViewById(R.id.layout_img_head);
        TextView layout_tv_money=dialogLayout.findViewById(R.id.layout_tv_money);
        TextView layout_tv_tooltip=dialogLayout.findViewById(R.id.layout_tv_tooltip);

        // For actions other than the two checked below, userNumber stays 0 and the default tooltip
        // is kept.
        long userNumber=0;
        String tooltip="温馨提示：存在未支付诊金时，部分功能的使用会受到限制，建议你尽快支付";
        // OrderPayRemind shows the avatar of the push's sender U with a firmer tooltip.
        // FinishTeacherSendClinics shows the avatar of D with the default tooltip.
        if (imPushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue())) {
            userNumber=imPushInfo.getU();
            tooltip="温馨提示：由于您有诊金尚未支付，部分功能的使用会受到限制，建议你尽快支付";
        } else if (imPushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
            userNumber=imPushInfo.getD();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> ImageHelper.setHeadImage(member.getHeadPortrait(),layout_img_head));

        layout_img_close.setOnClickListener(v->{
            orderPayDialog.cancel();
        });
        // Formats the fee to two decimals inside a red font tag, which Html.fromHtml turns into
        // styled text. For example, pr 128.5 is shown as ￥128.50 in red.
        layout_tv_money.setText(Html.fromHtml(
                String.format(Locale.CHINA,"请支付诊金：<font color='#ff3333'>￥%.2f</font>",imPushInfo.getPr())
        ));
        layout_tv_tooltip.setText(tooltip);

        orderPayDialog.addCustomerView(dialogLayout);

        orderPayDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_select_detail));
        orderPayDialog.setOKText(MyApplication.getInstance().getString(R.string.str_once_pay));
        orderPayDialog.setButtonTextColor(fontDarkGray);

    }

    /**
     * Request to view a private prescription. Agree and reject both call applyResultUserHealthy
     * with true or false and the push's ext payload.
     */
    public void showRequestSelectMedicalDialog(final IMPushInfo mIMPushInfo) {

        if (!AppHelper.dialogTimeAuth(mIMPushInfo)) {
            return;
        }

        final ConfirmDialog requestSelectMedicalDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                applyResultUserHealthy(false,mIMPushInfo);
            }

            @Override
            public void onOKClick() {
                applyResultUserHealthy(true,mIMPushInfo);
            }
        });
        requestSelectMedicalDialog.show();

        // Picks whose name goes in the title. D=5 with Tu=5 keeps 5. D=5 with Tu=9 takes 9.
        long userNumber=mIMPushInfo.getD();
        if (mIMPushInfo.getD() != mIMPushInfo.getTu()) {
            userNumber=mIMPushInfo.getTu();
        }

        NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
            requestSelectMedicalDialog.setTitle(String.format("由于您将药方设置为不公开，%s请求查看您的药方",AppHelper.getShowName(member)));
        });

        requestSelectMedicalDialog.setMsg(null);
        requestSelectMedicalDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject_request));
        requestSelectMedicalDialog.setOKText(MyApplication.getInstance().getString(R.string.str_send_medical));
        requestSelectMedicalDialog.setButtonTextColor(fontDarkGray);

    }

    /**
     * Reserves a place in a doctor's queue. With a push, its ext is sent and success goes to
     * firstAddNumber. With no push, null ext is sent and success shows the reservation dialog.
     * Errors are shown as a toast.
     */
    public void addNumber(long userNumber, final IMPushInfo mIMPushInfo){
        ServiceFactory.getInstance().getRxCLinicsHttp().addClinicsReservation(userNumber, mIMPushInfo == null ? null : mIMPushInfo.getExt(), new ProgressSubscriber<>(result->{
            if (mIMPushInfo != null) {
                firstAddNumber(mIMPushInfo);
            } else {
                addNumberSuccessDialog(result);
            }
        }, errorMsg->{
            Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);
        }, getActivity()));
    }

    /**
     * After a priority reservation, opens a single chat with the push sender when NewChatActivity
     * reports no screen for that IM account. Any open NewChatActivity is finished first.
     * FirstNumberEvent is then posted whether or not a screen was opened.
     */
    private void firstAddNumber(final IMPushInfo mIMPushInfo) {

        if (mIMPushInfo != null) {
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), member -> {
                if (!NewChatActivity.getExistActivity(member.getIMAccess())) {
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                    //跳转问诊界面
                    NewChatActivity.showActivity(getActivity(), BaseNewChatActivity.NewChatType.SingleChat, member.getIMAccess());
                }

                EventBus.getDefault().post(new FirstNumberEvent());
            });
        }

    }

    /**
     * Posts CancelNumberEvent on both success and failure, so listeners refresh their queue state
     * either way. Failure also shows the error as a toast.
     */
    private void cancelNumber(long userNumber){
        ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinicsReservation(userNumber, new ProgressSubscriber<>(result -> {
            EventBus.getDefault().post(new CancelNumberEvent());
        }, errorMsg -> {
            EventBus.getDefault().post(new CancelNumberEvent());
            Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);
        }, getActivity()));

    }

    /**
     * Whether a chat with this friend exists is read before the request, so the later event
     * depends on the screen state at tap time. CancelClinicsEvent is posted only in that case,
     * after success or failure alike.
     */
    private void cancelClinics(final IMPushInfo mIMPushInfo,final FriendMember friendMember){
        if (mIMPushInfo != null) {

            final boolean exist=NewChatActivity.getExistActivity(friendMember.getIMAccess());
            ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinics(mIMPushInfo.getExt(), new ProgressSubscriber<>(result -> {
                if(exist) {
                    EventBus.getDefault().post(new CancelClinicsEvent());
                }
            }, errorMsg -> {
                Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);

                if(exist) {
                    EventBus.getDefault().post(new CancelClinicsEvent());
                }
            }, getActivity()));
        }
    }

    /**
     * When a chat with the friend is already open, the result gets the friend's IM account and is
     * posted for that screen. Otherwise any NewChatActivity is finished and a clinic chat is
     * opened with the result.
     */
    private void agreeClinics(final IMPushInfo mIMPushInfo,final FriendMember friendMember){
        if (mIMPushInfo != null) {

            final boolean exist=NewChatActivity.getExistActivity(friendMember.getIMAccess());
            ServiceFactory.getInstance().getRxCLinicsHttp().agreeClinics(mIMPushInfo.getExt(), new ProgressSubscriber<>(result -> {
                if(exist){
                    result.setTutorIM(friendMember.getIMAccess());
                    EventBus.getDefault().post(result);
                }else {
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                    NewChatActivity.showClinicsChat(getActivity(), friendMember.getIMAccess(), result);
                }

            }, errorMsg -> {
                Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);
            }, getActivity()));
        }
    }

    /**
     * Success posts EndClinicsEvent with null. Failure posts ResetClinicsEvent without a toast, so
     * listeners can restore their state.
     */
    private void endClinics(final long mOrderID){
        ServiceFactory.getInstance().getRxCLinicsHttp().endClinics(mOrderID, new ProgressSubscriber<>(result -> {
            EventBus.getDefault().post(new EndClinicsEvent(null));
        }, errorMsg -> {
            EventBus.getDefault().post(new ResetClinicsEvent());
        }, getActivity()));
    }

    /**
     * Sends the user's agree or reject answer. The result is ignored, and no error callback is
     * supplied here.
     */
    private void applyResultUserHealthy(final boolean auth,final IMPushInfo mIMPushInfo){
        ServiceFactory.getInstance().getRxPattientHttp().applyResultUserHealthy(auth, mIMPushInfo.getExt(), new ProgressSubscriber<>(result -> {

        }, getActivity()));
    }

    /**
     * Declines the priority invite using the push's ext payload. The result is ignored.
     */
    private void rejectFirstClinics(final IMPushInfo imPushInfo) {
        ServiceFactory.getInstance().getRxCLinicsHttp().firstCancelClinicsReservation(imPushInfo.getExt(), new ProgressSubscriber<>(result -> {

        }, getActivity()));
    }

    /**
     * Opens the chat for a work order with request code 1 and the data in a bundle under
     * "Key_Bundle". A positive group id opens a consult chat with that group. Otherwise a clinic
     * chat opens with a doctor's IM account. A null result does nothing.
     */
    public void showOrderWorkingActivity(final OrderWorkInfo result) {

        if (result != null) {

            final Bundle bundle = new Bundle();
            bundle.putParcelable("Key_Object", result);
            // Parses the group id with a fallback of 0L. For example, "12" gives 12 and takes the
            // group branch, while 0 or a negative value takes the doctor branch.
            long groupID = StringUtils.safeLong(result.getIMGroupID(), 0L);

            if (groupID > 0) {
                //有工作组
                bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ConsultChat.getTypeValue());
                bundle.putString("Key_2", result.getIMGroupID());

                AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle", bundle);
            } else {
                //有老师
                bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ClinicsChat.getTypeValue());

                // Without a doctor list no chat is opened, and a null member from the lookup
                // likewise opens nothing.
                if (result.getOrderDoctor() != null) {

                    long userNumber = result.getDoctorUserNumber();
                    // Starts from the order's doctor user number, and the loop does not stop, so
                    // the last entry typed "导师" wins. Entries typed 导师 with numbers 7 and then 9
                    // give 9.
                    for (OrderDoctorInfo item : result.getOrderDoctor()) {
                        if (item.getDoctorType().equals("导师")) {
                            userNumber = item.getUserNumber();
                        }
                    }

                    NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
                        if(member!=null){
                            bundle.putString("Key_2", member.getIMAccess());
                            AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle", bundle);
                        }
                    });

                }
            }

        }
    }

    /**
     * Callback shape for receiving an OrderWorkInfo.
     */
    public interface OnClinicsWorkingResult {
        void onResult(OrderWorkInfo result);
    }

}
