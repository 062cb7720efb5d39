/*
 * Shows the confirmation dialogs of the clinic reservation and consultation flow on the most
 * recent Activity, and sends the matching clinic or patient requests through ServiceFactory.
 * Dialogs driven by push messages show only when AppHelper.dialogTimeAuth accepts the IMPushInfo.
 * Button callbacks lead to the private request methods. Their results are posted on the default
 * EventBus or open NewChatActivity, OnlinePayActivity or DiagnoseDetailActivity. Only the
 * start-clinic and order-pay dialogs are kept in fields, so a newer push of the same kind replaces
 * the one still showing.
 */
package com.syrezo.mxyydz.utils.helper;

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
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.usercenter.OnlinePayActivity;
import com.syrezo.mxyydz.ui.usercenter.diagnose.DiagnoseDetailActivity;
import com.syrezo.mxyydz.utils.config.MyApplication;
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
 * Process-wide singleton reached through getInstance(); every dialog is built on whichever
 * Activity ActivityHelper reports last at the moment of the call.
 */
public class NewClinicsDialogHelper extends BaseDialogHelper {

    /**
     * Created lazily by getInstance() and then reused for the life of the process.
     */
    private static NewClinicsDialogHelper instance;

    /**
     * Colour values are resolved once in the constructor from application resources; the dialogs
     * here use fontDarkGray for their button text.
     */
    private int fontLightGray, fontDarkGray;

    /**
     * Loaded once in the constructor from application string resources.
     */
    private String mCancelText, mOKText;

    private int fontRed;

    /**
     * Reads only from the application context, so none of the singleton's fields refers to an
     * Activity.
     */
    private NewClinicsDialogHelper() {
        Context mContext = MyApplication.getInstance();
        mCancelText = MyApplication.getInstance().getString(R.string.str_cancel);
        mOKText = MyApplication.getInstance().getString(R.string.str_ok);

        fontLightGray = mContext.getResources().getColor(R.color.color_font_light_gray);
        fontDarkGray = mContext.getResources().getColor(R.color.color_font_dark_gray);
        fontRed = mContext.getResources().getColor(R.color.color_red);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static NewClinicsDialogHelper getInstance() {
        if (instance == null) {
            synchronized (NewClinicsDialogHelper.class) {
                if (instance == null) {
                    instance = new NewClinicsDialogHelper();
                }
            }
        }
        return instance;
    }

    // 获取当前Activity
    private Activity getActivity() {
        // Read again on every call, so a callback that runs later, such as an HTTP result or a
        // button click, may use a different Activity than the one the dialog was shown on.
        return ActivityHelper.getInstance().getLastActivity();
    }

    // 显示加号成功Dialog
    public void addNumberSuccessDialog(AddClinicsReservation result) {
        // Builds a custom view that shows the reservation time, the queue position and a timeout
        // tooltip, then hosts it in a ConfirmDialog.
        LinearLayout layout_has_patient_cancel = (LinearLayout) View.inflate(getActivity(), R.layout.layout_add_number_time, null);
        TextView layout_tv_dialog_title = (TextView) layout_has_patient_cancel.findViewById(R.id.layout_tv_dialog_title);
        TextView layout_tv_time = (TextView) layout_has_patient_cancel.findViewById(R.id.layout_tv_time);
        TextView layout_tv_person_time = (TextView) layout_has_patient_cancel.findViewById(R.id.layout_tv_person_time);
        TextView layout_tv_tooltip = (TextView) layout_has_patient_cancel.findViewById(R.id.layout_tv_tooltip);

        layout_tv_dialog_title.setText(getActivity().getString(R.string.str_add_number_success_time));
        // The date is followed by the begin time, and the end time is appended only when present:
        // begin 09:00 and end 09:30 give "<date> 09:00-09:30", while an empty end time leaves just
        // "<date> 09:00".
        String time = String.format("%s %s%s",
                DateUtil.formatDateString(result.getDay(), "yyyy-MM-dd"),
                DateUtil.formatHourMinuteString(result.getBeginTime(), "HH:mm"),
                TextUtils.isEmpty(result.getEndTime()) ? "" : "-" + DateUtil.formatHourMinuteString(result.getEndTime(), "HH:mm")
        );
        layout_tv_time.setText(time);
        // Shows how many patients are ahead (getBeforeCount) and the expected call time
        // (getReceiverTime), formatted HH:mm.
        layout_tv_person_time.setText(String.format(Locale.CHINA, "- 您前面有%d人，预计%s轮到您 -",
                result.getBeforeCount(),
                DateUtil.formatHourMinuteString(result.getReceiverTime(), "HH:mm")));
        layout_tv_tooltip.setText(getActivity().getString(R.string.str_clinics_timeout_tooltip));

        // The reservation result is posted to subscribers before the dialog appears, so they see
        // it whichever button the user then presses.
        EventBus.getDefault().post(result);

        // The cancel button does not cancel at once; it opens a second confirmation for the
        // doctor's user number. The OK button only closes the dialog.
        ConfirmDialog timeoutDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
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
        timeoutDialog.setCancelText("取消挂号");
        timeoutDialog.setOKText("我知道了");
        timeoutDialog.setButtonTextColor(fontDarkGray);
    }

    // 显示邀请优先问诊的Dialog
    public void showInviteClinicsFirstNotice(long userNumber, final IMPushInfo mIMPushInfo) {
        // When dialogTimeAuth rejects the push, nothing is shown and no request is made.
        if (AppHelper.dialogTimeAuth(mIMPushInfo)) {
            final ConfirmDialog inviteAddNumberDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    // Rejecting sends the push's ext value to firstCancelClinicsReservation and
                    // ignores the result.
                    rejectFirstClinics(mIMPushInfo);
                }

                @Override
                public void onOKClick() {
                    // Passing the push info makes addNumber follow firstAddNumber on success
                    // instead of showing the success dialog.
                    addNumber(userNumber, mIMPushInfo);
                }
            });
            inviteAddNumberDialog.show();

            // The dialog is already visible when this lookup runs, so the inviter's name reaches
            // the title only when the friend lookup calls back.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
                String title = String.format("%s邀请您优先问诊", AppHelper.getShowName(member));
                inviteAddNumberDialog.setTitle(title);
            });
            inviteAddNumberDialog.setMsg(null);
            inviteAddNumberDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject));
            inviteAddNumberDialog.setOKText(MyApplication.getInstance().getString(R.string.str_agree));
            inviteAddNumberDialog.setButtonTextColor(fontDarkGray);
            inviteAddNumberDialog.setBackCancel(false);
        }
    }

    // 显示是否取消挂号的Dialog
    public void showCancelNumberDialog(long userNumber) {

        // Only the OK button acts; the cancel button ("wait") just closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick() {
                cancelNumber(userNumber);
            }
        });
        confirmDialog.show();

        confirmDialog.setTitle("您确定要取消挂号吗？");
        confirmDialog.setMsg(null);
        confirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_my_wait));
        confirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_confirm_cancel));
        confirmDialog.setButtonTextColor(fontDarkGray);
    }

    // 开始就诊Dialog
    private ConfirmDialog startClinicsDialog;

    // 显示就诊Dialog
    public void showStartClinicsDialog(final IMPushInfo mIMPushInfo) {
        if (AppHelper.dialogTimeAuth(mIMPushInfo)) {
            // An older dialog is closed at once, before the friend lookup; the replacement is
            // built only inside the lookup callback.
            if (startClinicsDialog != null && startClinicsDialog.isShowing()) {
                startClinicsDialog.cancelDialog();
            }
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), member -> {
                startClinicsDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onCancelClick() {
                        // Cancel and agree both receive the looked-up member, whose IM account
                        // tells them whether a chat with that person is already open.
                        cancelClinics(mIMPushInfo, member);
                    }

                    @Override
                    public void onOKClick() {
                        agreeClinics(mIMPushInfo, member);
                    }
                });
                startClinicsDialog.show();
                startClinicsDialog.setBackCancel(false);
                // The local copy pins this exact dialog for the listener and the countdown, since
                // the field may point to a newer dialog by the time they run.
                final ConfirmDialog shownDialog = startClinicsDialog;
                shownDialog.setOnDismissListener(d -> {
                    // The identity check keeps the late dismissal of an old dialog from clearing
                    // the field after a newer dialog has been stored there.
                    if (startClinicsDialog == shownDialog) {
                        startClinicsDialog = null;
                    }
                });

                RelativeLayout dialogLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_timer, null);
                CountDownTextView layout_tv_title = (CountDownTextView) dialogLayout.findViewById(R.id.layout_tv_count_down);
                PolygonImageView layout_img_head = (PolygonImageView) dialogLayout.findViewById(R.id.layout_img_head);
                TextView layout_tv_name = (TextView) dialogLayout.findViewById(R.id.layout_tv_name);
                TextView layout_tv_msg = (TextView) dialogLayout.findViewById(R.id.layout_tv_msg);

                // Counts down 60 seconds, shown as "倒计时:60s", "倒计时:59s" and so on; at zero it
                // shows the end text and closes this dialog, not whatever the field holds then.
                layout_tv_title.setCountDown(60, "倒计时:%ds", () -> {
                    layout_tv_title.setText("倒计时结束");
                    shownDialog.cancelDialog();
                });

                // The custom view shows the looked-up member's head image and display name above a
                // fixed message asking the user to answer quickly.
                ImageHelper.setHeadImage(member.getHeadPortrait(), layout_img_head);
                layout_tv_name.setText(AppHelper.getShowName(member));
                layout_tv_msg.setText("您好，已经轮到您就诊了，\n请尽快接听，过号作废哦！");

                startClinicsDialog.addCustomerView(dialogLayout);
                startClinicsDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_cancel_clinics));
                startClinicsDialog.setOKText(MyApplication.getInstance().getString(R.string.str_i_want_clinics));
                startClinicsDialog.setButtonTextColor(fontDarkGray);

            });
        }

    }

    // 显示结束就诊Dialog
    public void showEndClinicsDialog(long orderID) {
        // Only the OK button acts and calls endClinics with the order id; the cancel button
        // ("continue") just closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick() {
                endClinics(orderID);
            }
        });
        confirmDialog.show();

        confirmDialog.setTitle("您确定要结束本次问诊吗？");
        confirmDialog.setMsg(null);
        confirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_continue_clinics));
        confirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_end_clinics_2));
        confirmDialog.setButtonTextColor(fontDarkGray);
    }

    // 支付诊金Dialog
    private ConfirmDialog orderPayDialog;

    // 显示支付诊金Dialog
    public void showOrderPayDialog(final IMPushInfo imPushInfo) {
        if (AppHelper.dialogTimeAuth(imPushInfo)) {

            if (orderPayDialog != null && orderPayDialog.isShowing()) {
                orderPayDialog.cancel();
            }

            // The cancel button opens the diagnosis detail for order getO(); the OK button opens
            // online payment with the whole push.
            orderPayDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    DiagnoseDetailActivity.showActivity(getActivity(), imPushInfo.getO());
                }

                @Override
                public void onOKClick() {
                    OnlinePayActivity.showActivity(getActivity(), imPushInfo);
                }
            });
            orderPayDialog.show();
            orderPayDialog.setBackCancel(false);
            final ConfirmDialog shownPayDialog = orderPayDialog;
            shownPayDialog.setOnDismissListener(d -> {
                if (orderPayDialog == shownPayDialog) {
                    orderPayDialog = null;
                }
            });

            // If the action matches neither pay type below, the head-image lookup runs with user
            // number 0 and the default tooltip text stays.
            long userNumber = 0; // 头像所属用户
            String tooltip = "温馨提示：存在未支付诊金时，部分功能的使用会受到限制，建议你尽快支付";
            RelativeLayout dialogLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.dialog_clinics_pay, null);
            ImageView layout_img_close = (ImageView) dialogLayout.findViewById(R.id.layout_img_close);
            PolygonImageView layout_img_head = (PolygonImageView) dialogLayout.findViewById(R.id.layout_img_head);
            TextView layout_tv_money = (TextView) dialogLayout.findViewById(R.id.layout_tv_money);
            TextView layout_tv_tooltip = (TextView) dialogLayout.findViewById(R.id.layout_tv_tooltip);

            // Which user's head image appears depends on the action: OrderPayRemind uses getU(),
            // FinishTeacherSendClinics uses getD().
            if (imPushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue())) {
                userNumber = imPushInfo.getU();
                tooltip = "温馨提示：由于您有诊金尚未支付，部分功能的使用会受到限制，建议你尽快支付";
            } else if (imPushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())) {
                userNumber = imPushInfo.getD();
                tooltip = "温馨提示：存在未支付诊金时，部分功能的使用会受到限制，建议你尽快支付";
            }

            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> ImageHelper.setHeadImage(member.getHeadPortrait(), layout_img_head));
            // The close icon cancels whatever dialog the field holds when it is tapped.
            layout_img_close.setOnClickListener(v -> orderPayDialog.cancel());

            // The amount is formatted with two decimals inside a red font tag that Html.fromHtml
            // renders: 12.5 becomes "￥12.50" in red.
            layout_tv_money.setText(Html.fromHtml(String.format(Locale.CHINA, "请支付诊金：<font color='#ff3333'>￥%.2f</font>", imPushInfo.getPr())));
            layout_tv_tooltip.setText(tooltip);
            orderPayDialog.addCustomerView(dialogLayout);
            orderPayDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_select_detail));
            orderPayDialog.setOKText(MyApplication.getInstance().getString(R.string.str_once_pay));
            orderPayDialog.setButtonTextColor(fontDarkGray);
        }
    }

    // 显示请求查看您的药方的Dialog
    public void showRequestSelectMedicalDialog(final IMPushInfo mIMPushInfo) {
        if (AppHelper.dialogTimeAuth(mIMPushInfo)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    // Refusing sends auth=false with the push's ext value; agreeing in onOKClick
                    // sends true.
                    applyResultUserHealthy(false, mIMPushInfo);
                }

                @Override
                public void onOKClick() {
                    applyResultUserHealthy(true, mIMPushInfo);
                }
            });
            confirmDialog.show();

            // Starts with getD() and takes getTu() when the two differ; either way the value ends
            // as getTu().
            long userNumber = mIMPushInfo.getD();
            if (mIMPushInfo.getD() != mIMPushInfo.getTu()) {
                userNumber = mIMPushInfo.getTu();
            }
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
                confirmDialog.setTitle(String.format("由于您将药方设置为不公开，%s请求查看您的药方", AppHelper.getShowName(member)));
            });

            confirmDialog.setMsg(null);

            confirmDialog.setCancelText(MyApplication.getInstance().getString(R.string.str_reject_request));
            confirmDialog.setOKText(MyApplication.getInstance().getString(R.string.str_send_medical));
            confirmDialog.setButtonTextColor(fontDarkGray);
        }
    }

    // 添加挂号
    public void addNumber(long userNumber, final IMPushInfo mIMPushInfo) {
        // Without a push the ext argument is null. The success branch picks the flow: a push leads
        // to firstAddNumber, otherwise the reservation result goes to the success dialog. Errors
        // are shown as a toast.
        ServiceFactory.getInstance().getRxCLinicsHttp().addClinicsReservation(
                userNumber,
                mIMPushInfo == null ? null : mIMPushInfo.getExt(),
                new ProgressSubscriber<>(
                        result -> {
                            if (mIMPushInfo != null) {
                                firstAddNumber(mIMPushInfo);
                            } else {
                                addNumberSuccessDialog(result);
                            }
                        },
                        errorMsg -> Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg),
                        getActivity()
                )
        );
    }

    // 第一个请求的加号
    private void firstAddNumber(final IMPushInfo mIMPushInfo) {
        // Opens a single chat with the member only when no chat with their IM account is open,
        // first finishing any NewChatActivity. FirstNumberEvent is posted in both cases.
        if (mIMPushInfo != null) {
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mIMPushInfo.getU(), member -> {
                if (!NewChatActivity.getExistActivity(member.getIMAccess())) {
                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                    NewChatActivity.showActivity(getActivity(), BaseNewChatActivity.NewChatType.SingleChat, member.getIMAccess());
                }
                EventBus.getDefault().post(new FirstNumberEvent());
            });
        }
    }

    // 取消挂号
    private void cancelNumber(long userNumber) {
        // CancelNumberEvent is posted on both success and failure, so subscribers refresh either
        // way; failure also shows the error message.
        ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinicsReservation(
                userNumber,
                new ProgressSubscriber<>(result -> EventBus.getDefault().post(new CancelNumberEvent()),
                        errorMsg -> {
                            EventBus.getDefault().post(new CancelNumberEvent());
                            Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);
                        }, getActivity()
                )
        );
    }

    // 取消就诊
    private void cancelClinics(final IMPushInfo mIMPushInfo, final FriendMember friendMember) {
        if (mIMPushInfo != null) {
            // Whether the chat is open is checked before the request is sent; the event is posted
            // only if it was open then, on both success and failure.
            boolean exist = NewChatActivity.getExistActivity(friendMember.getIMAccess());
            ServiceFactory.getInstance().getRxCLinicsHttp().cancelClinics(
                    mIMPushInfo.getExt(),
                    new ProgressSubscriber<>(result -> {
                        if (exist) {
                            EventBus.getDefault().post(new CancelClinicsEvent());
                        }
                    }, errorMsg -> {
                        Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg);
                        if (exist) {
                            EventBus.getDefault().post(new CancelClinicsEvent());
                        }
                    }, getActivity())
            );
        }

    }

    // 同意就诊
    private void agreeClinics(final IMPushInfo mIMPushInfo, final FriendMember friendMember) {
        if (mIMPushInfo != null) {
            boolean exist = NewChatActivity.getExistActivity(friendMember.getIMAccess());
            // If the chat was open, the result is tagged with the member's IM account and posted
            // to it. Otherwise any NewChatActivity is finished and a clinic chat opens with the
            // result.
            ServiceFactory.getInstance().getRxCLinicsHttp().agreeClinics(
                    mIMPushInfo.getExt(),
                    new ProgressSubscriber<>(
                            result -> {
                                if (exist) {
                                    result.setTutorIM(friendMember.getIMAccess());
                                    EventBus.getDefault().post(result);
                                } else {
                                    ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
                                    NewChatActivity.showClinicsChat(getActivity(), friendMember.getIMAccess(), result);
                                }
                            },
                            errorMsg -> Toast.ToastMessage(getActivity().getApplicationContext(), errorMsg),
                            getActivity()
                    )
            );
        }
    }

    // 结束问诊
    private void endClinics(long mOrderID) {
        // Success posts EndClinicsEvent with a null argument; failure posts ResetClinicsEvent
        // instead, so the screen can restore its state.
        ServiceFactory.getInstance().getRxCLinicsHttp().endClinics(
                mOrderID,
                new ProgressSubscriber<>(
                        result -> EventBus.getDefault().post(new EndClinicsEvent(null)),
                        errorMsg -> EventBus.getDefault().post(new ResetClinicsEvent()),
                        getActivity()
                )
        );
    }

    // 病人是否同意被查看病历
    private void applyResultUserHealthy(boolean auth, final IMPushInfo mIMPushInfo) {
        // Sends the patient's consent flag with the push's ext value; no error handler is given
        // here, and the result is ignored.
        ServiceFactory.getInstance().getRxPattientHttp().applyResultUserHealthy(
                auth, mIMPushInfo.getExt(),
                new ProgressSubscriber<>(
                        result -> {
                        },
                        getActivity()
                )
        );
    }

    // 拒绝第一个预约的加号
    private void rejectFirstClinics(IMPushInfo imPushInfo) {
        // Declines the first-priority invitation identified by the push's ext value; the result is
        // ignored.
        ServiceFactory.getInstance().getRxCLinicsHttp().firstCancelClinicsReservation(
                imPushInfo.getExt(),
                new ProgressSubscriber<>(
                        result -> {
                        }, getActivity()
                )
        );
    }

    // 回调接口
    public interface OnClinicsWorkingResult {
        /**
         * Callback type that receives the OrderWorkInfo of an order in progress.
         */
        void onResult(OrderWorkInfo result);
    }

    // 跳转激活接听中的订单
    public void showOrderWorkingActivity(final OrderWorkInfo result) {
        // A null result does nothing. The bundle carries the order under "Key_Object", the chat
        // type under "Key_1" and the target under "Key_2", and NewChatActivity is started with
        // request code 1.
        if (result != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Key_Object", result);
            // The group id is parsed with 0 as the fallback: "12345" opens a group consult chat,
            // while "0" or text that does not parse takes the single-chat branch.
            long groupID = StringUtils.safeLong(result.getIMGroupID(), 0);
            if (groupID > 0) {
                // 激活群组
                bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ConsultChat.getTypeValue());
                bundle.putString("Key_2", result.getIMGroupID());
                AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle", bundle);
            } else {
                // 激活单聊
                bundle.putString("Key_1", BaseNewChatActivity.NewChatType.ClinicsChat.getTypeValue());
                // Without an order doctor list the single-chat branch opens nothing.
                if (result.getOrderDoctor() != null) {
                    long userNumber = result.getDoctorUserNumber();
                    // Starts from the order's doctor user number; any entry whose type is "导师"
                    // replaces it, and with several such entries the last one wins.
                    for (OrderDoctorInfo item : result.getOrderDoctor()) {
                        if (item.getDoctorType().equals("导师")) {
                            userNumber = item.getUserNumber();
                        }
                    }
                    NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, member -> {
                        // If the lookup yields no member, no chat is opened.
                        if (member != null) {
                            bundle.putString("Key_2", member.getIMAccess());
                            AGActivity.showActivityForResult(getActivity(), NewChatActivity.class, 1, "Key_Bundle", bundle);
                        }
                    });
                }
            }
        }
    }

}
