/*
 * Shows the details of one consultation order. process() reads and checks the order ID, builds a
 * one-row adapter for the assistant doctor, and then initData() fetches the order and fills the
 * doctor title, state, money detail, assistant row and description from that response. The fetched
 * order is kept in mOrderInfo, and both button handlers read it, so they rely on a fetch having
 * succeeded. Clicks on the two buttons come back through setOnDoubleClickListener. A result code
 * of 118 or 299 from a child screen reloads the order and passes the same code back to whoever
 * launched this screen.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.DashedLine;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.ApplyInterveneActivity;
import com.tw.sylero.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

import java.util.List;

/**
 * @describe:     问诊订单详情
 */

public class DiagnoseDetailActivity extends BaseActivity {

    /**
     * These view fields are package-private so that DiagnoseDetailActivity_ViewBinding can assign
     * and clear them directly.
     */
    ScrollView layout_scrollview;
    ListView layout_listview;
    TextView layout_tv_name;
    TextView layout_tv_state;
    ClinicsOrderMoneyDetailView layout_order_money_detail_view;
    TextView layout_tv_desc;
    Button layout_btn_apply_for_intervene;
    Button layout_btn_pay_notify;
    DashedLine layout_line_dash;   //虚线

    /**
     * Holds at most one row, the assistant doctor, because setOrderDoctorList clears it before
     * each fill and adds only that doctor.
     */
    private QuickAdapter<OrderDoctorInfo> mAdapter;
    private long mOrderID;
    /**
     * Null until the first fetch succeeds, and replaced on each reload triggered from
     * onActivityResult.
     */
    private ClinicsOrderInfo mOrderInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("问诊订单详情");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_apply_for_intervene.setOnClickListener(mDoubleClickListener);
        layout_btn_pay_notify.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDiagnoseDetail();
    }

    /**
     * Puts the order ID under "Key_Params", the key that initDiagnoseDetail reads back.
     */
    public static Bundle setBundle(long orderId) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderId);
        return bundle;
    }

    private void initDiagnoseDetail() {
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing ID falls back to the default 0, so both a missing and a non-positive ID stop
        // the screen with an exception instead of querying a nonexistent order.
        if (mOrderID <= 0) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        mAdapter = new QuickAdapter<OrderDoctorInfo>(this, R.layout.item_medical_fee) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorInfo item) {
                PolygonImageView imageView = (PolygonImageView) helper.getView(R.id.item_img);
                // The lookup callback always sets the avatar. It fills the name from the friend
                // record only when the order row carries no true name.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getUserNumber(), (FriendMember friendMember) -> {
                    ImageHelper.setHeadImage(friendMember.getHeadPortrait(), imageView);
                    helper.setText(R.id.item_tv_name,
                            TextUtils.isEmpty(item.getTrueName()) ? AppHelper.getShowName(friendMember) : item.getTrueName());
                });
                // Sets the true name right away, so a row that has one shows it without waiting
                // for the friend lookup.
                if (!TextUtils.isEmpty(item.getTrueName())) {
                    helper.setText(R.id.item_tv_name, item.getTrueName());
                }
                helper.setVisible(R.id.item_tv_rate, false);
                helper.setVisible(R.id.item_tv_money, false);
                helper.setText(R.id.item_tv_left, AppHelper.getStringLine("助手"));
                helper.setBackgroundRes(R.id.item_tv_left, R.drawable.button_yellow_right);
                helper.setText(R.id.item_tv_type, "本次问诊由助手医生代为接诊");
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
        initData();
    }

    private void initData() {
        ServiceFactory.getInstance().getRxCLinicsHttp().getOrderClinics(mOrderID, new ProgressSubscriber<ClinicsOrderInfo>(clinicsOrderInfo -> {
            // Must be assigned before showMainDoctorTitle runs, because that method reads the
            // doctor list from the field rather than from the callback argument.
            mOrderInfo = clinicsOrderInfo;
            showMainDoctorTitle();
            layout_tv_state.setText(clinicsOrderInfo.getOrderState());
            layout_order_money_detail_view.setOrderMoneyDetailData(clinicsOrderInfo, clinicsOrderInfo.getPrice());
            setOrderDoctorList(clinicsOrderInfo);

            // The format string holds {0}, {1} and {2}. For order 1024, {0} becomes "1024" and the
            // other two become the reception start and end dates formatted as yyyy-MM-dd HH:mm:ss.
            String strDesc = getString(R.string.str_diagnose_detail_format_patient);
            strDesc = strDesc.replace("{0}", String.valueOf(mOrderID));
            strDesc = strDesc.replace("{1}", DateUtil.formatDateString(clinicsOrderInfo.getReceiveBeginDate(), "yyyy-MM-dd HH:mm:ss"));
            strDesc = strDesc.replace("{2}", DateUtil.formatDateString(clinicsOrderInfo.getReceiveEndDate(), "yyyy-MM-dd HH:mm:ss"));
            layout_tv_desc.setText(strDesc);

            //set order view
            OrderHelper.getInstance().setOrderStateView(getApplicationContext(),mOrderInfo,
                    layout_btn_apply_for_intervene, layout_btn_pay_notify, layout_tv_state);
            // This check runs after setOrderStateView, so for a finished order the hidden state is
            // the last visibility this callback gives the intervene button.
            if(clinicsOrderInfo.getOrderState().equals(OrderState.Finish.getState())){
                layout_btn_apply_for_intervene.setVisibility(View.GONE);
            }
        }, this));

    }

    /**
     * Each call first resets the row list and hides the dashed line. When there are doctors, the
     * assistant is shown, with the dashed line, only if OrderHelper finds one and the order is a
     * public-aide order. A null or empty doctor list instead blanks the doctor title.
     */
    private void setOrderDoctorList(ClinicsOrderInfo orderInfo) {
        List<OrderDoctorInfo> list = orderInfo.getDoctor();
        mAdapter.clear();
        layout_line_dash.setVisibility(View.GONE);
        if (list != null && list.size() != 0) {
            OrderDoctorInfo assistant = OrderHelper.getInstance().getAssistantDoctor(orderInfo);
            if (assistant != null && orderInfo.isPublicAide()) {
                layout_line_dash.setVisibility(View.VISIBLE);
                mAdapter.add(assistant);
            }
            return;
        }
        layout_tv_name.setText("");
    }

    /**
     * Picks the title doctor by type, case-insensitively. A Teacher-type doctor wins over a
     * Doctor-type one, and within each type the last match in the list is kept. For example,
     * [Doctor A, Teacher B, Doctor C] gives B. If neither type occurs, the title is left
     * unchanged.
     */
    private void showMainDoctorTitle() {
        //setup title
        if (mOrderInfo.getDoctor() == null) {
            return;
        }
        OrderDoctorInfo orderDoctorInfo = null;
        OrderDoctorInfo orderTempDoctorInfo = null;
        for (final OrderDoctorInfo doctorInfo : mOrderInfo.getDoctor()) {
            if (doctorInfo.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())) {
                orderDoctorInfo = doctorInfo;
            } else if (doctorInfo.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType())) {
                orderTempDoctorInfo = doctorInfo;
            }
        }

        //set doctor data
        if (orderDoctorInfo == null) {
            orderDoctorInfo = orderTempDoctorInfo;
        }

        if (orderDoctorInfo == null) {
            return;
        }

        //获取用户昵称
        if (TextUtils.isEmpty(orderDoctorInfo.getTrueName())) {
            // When the true name is empty, the display name from the friend record is written into
            // the order's own doctor object before the title is shown.
            OrderDoctorInfo finalOrderDoctorInfo = orderDoctorInfo;
            NewFriendHelper.getInstance().getFriendByLocalOrServer(orderDoctorInfo.getUserNumber(), (FriendMember friendMember) -> {
                finalOrderDoctorInfo.setTrueName(AppHelper.getShowName(friendMember));
                showDoctorNameTitle(finalOrderDoctorInfo);
            });
        } else {
            showDoctorNameTitle(orderDoctorInfo);
        }
    }

    /**
     * Builds "scope | name". A scope alone leaves the trailing " | ", a name alone appears by
     * itself, and if both are empty the title is cleared.
     */
    private void showDoctorNameTitle(OrderDoctorInfo orderDoctorInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(orderDoctorInfo.getLicensedScope())) {
            stringBuffer.append(orderDoctorInfo.getLicensedScope());
            stringBuffer.append(" | ");
        }
        if (!TextUtils.isEmpty(orderDoctorInfo.getTrueName())) {
            stringBuffer.append(orderDoctorInfo.getTrueName());
        }
        layout_tv_name.setText(stringBuffer.toString());
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();
        if (viewId == R.id.layout_btn_apply_for_intervene) {
            applyIntervene();
        } else if (viewId == R.id.layout_btn_pay_notify) {
            payNotify();
        }
    }

    void applyIntervene() {
        // Passes the order's doctor user number and the order ID, both taken from the last fetched
        // order.
        launchActivity(ApplyInterveneActivity.class, ApplyInterveneActivity.setBundle(mOrderInfo.getDoctorUserNumber(), mOrderInfo.getOrderID()));
    }

    void payNotify() {
        // OrderHelper decides what this button does from the state of the fetched order.
        OrderHelper.getInstance().orderStateControl(this, mOrderInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes reload the order. Forwarding the code with setResult lets
        // the screen that launched this one, with request code 1, react as well.
        if(resultCode == 118 || resultCode == 299){
            initData();
            setResult(resultCode);
        }
    }

    public static void showActivity(Activity activity, long orderId) {
        // Launches for a result with request code 1, placing the setBundle extras under
        // "Key_Bundle".
        AGActivity.showActivityForResult(activity, DiagnoseDetailActivity.class, 1, "Key_Bundle", setBundle(orderId));
    }
}
