package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics_free.ChatPackageOrderRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

/**
 * 问诊订单
 */
public class OrderHelper {

    /** The OrderState text of an order that is not paid yet. */
    private static final String STATE_WAIT_PAY = "待支付";

    private static volatile OrderHelper instance;

    private OrderHelper() {
    }

    public static OrderHelper getInstance() {
        if (instance == null) {
            synchronized (OrderHelper.class) {
                if (instance == null) {
                    instance = new OrderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the order for the doctor's package on the server, then opens the payment page for
     * it; the payment result (299) comes back to the activity.
     */
    public void createOrder(Activity activity, ChatPackageRes item, long doctorUserNumber) {
        ServiceFactory.getInstance().getRxClinicsFreeHttp().createChatPackageOrder(doctorUserNumber, item,
                new ProgressSubscriber<>(order -> OnlinePayActivity.showActivity(activity, order.getOrderID(), order.getPrice()), activity));
    }

    /**
     * One row of item_diagnose_record_new: the doctor's head and name, the package, price, state
     * and date.
     */
    public void setOrderViewData(Context context, BaseAdapterHelper helper, ChatPackageOrderRes item) {
        NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getUserNumber(), friendMember -> {
            if (friendMember == null) {
                return;
            }
            ImageHelper.setHeadImage(friendMember.getHeadPortrait(), (ImageView) helper.getView(R.id.item_img));
            helper.setText(R.id.item_tv_name, AppHelper.getShowName(friendMember));
        });
        helper.setText(R.id.item_tv_type, item.getName());
        helper.setText(R.id.item_tv_money, String.format(Locale.CHINA, "%.2f元", item.getPrice()));
        helper.setText(R.id.item_tv_state, item.getOrderState());
        helper.setTextColor(R.id.item_tv_state, context.getResources().getColor(
                STATE_WAIT_PAY.equals(item.getOrderState()) ? R.color.color_red : R.color.color_font_dark_gray));
        helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * An unpaid order offers 立即支付 only; any other order can ask for an intervention.
     */
    public void setOrderStateView(Context context, ClinicsOrderInfo order, Button intervene, Button payNotify, TextView state) {
        boolean waitPay = STATE_WAIT_PAY.equals(order.getOrderState());
        state.setText(order.getOrderState());
        state.setTextColor(context.getResources().getColor(waitPay ? R.color.color_red : R.color.color_main_theme));
        payNotify.setText("立即支付");
        payNotify.setVisibility(waitPay ? View.VISIBLE : View.GONE);
        intervene.setVisibility(waitPay ? View.GONE : View.VISIBLE);
    }

    /**
     * When a 导师 leads the order, the 医生 on it is the assistant who receives the patient in his
     * place; without a 导师 there is no assistant.
     */
    public OrderDoctorInfo getAssistantDoctor(ClinicsOrderInfo order) {
        if (order.getDoctor() == null) {
            return null;
        }
        OrderDoctorInfo teacher = null, doctor = null;
        for (OrderDoctorInfo info : order.getDoctor()) {
            if (info.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())) {
                teacher = info;
            } else if (info.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType())) {
                doctor = info;
            }
        }
        return teacher == null ? null : doctor;
    }

    /**
     * The pay button: an unpaid order goes to the payment page (result 299 reloads the detail).
     */
    public void orderStateControl(Activity activity, ClinicsOrderInfo order) {
        if (STATE_WAIT_PAY.equals(order.getOrderState())) {
            OnlinePayActivity.showActivity(activity, order.getOrderID(), StringUtils.SafeDouble(order.getPrice(), 0));
        }
    }
}
