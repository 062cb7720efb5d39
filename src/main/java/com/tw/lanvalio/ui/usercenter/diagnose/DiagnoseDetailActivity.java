/*
 * Shows one consultation order: it reads the order ID from the launching intent, fetches the order
 * over the network, and fills in the doctor title, state, fee breakdown, description and an
 * optional assistant-doctor row. process calls initDiagnoseDetail, which creates the list adapter
 * before initData sends the request, so the adapter exists when the response reaches
 * setOrderDoctorList. The fetched order is kept in mOrderInfo, and the two button handlers read it
 * from there, so they depend on a completed load. When a child screen returns result code 118 or
 * 299, the order is reloaded and the same code is passed back to the caller.
 */
package com.tw.lanvalio.ui.usercenter.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.DashedLine;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.usercenter.ApplyInterveneActivity;
import com.tw.lanvalio.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

import java.util.List;

/**
 * Detail page of a consultation order.
 */
public class DiagnoseDetailActivity extends BaseActivity {

    @BindView(R.id.layout_scrollview)
    ScrollView layout_scrollview;
    @BindView(R.id.layout_listview)
    ListView layout_listview;
    @BindView(R.id.layout_tv_name)
    TextView layout_tv_name;
    @BindView(R.id.layout_tv_state)
    TextView layout_tv_state;
    @BindView(R.id.layout_order_money_detail_view)
    ClinicsOrderMoneyDetailView layout_order_money_detail_view;
    @BindView(R.id.layout_tv_desc)
    TextView layout_tv_desc;
    @BindView(R.id.layout_btn_apply_for_intervene)
    Button layout_btn_apply_for_intervene;
    @BindView(R.id.layout_btn_pay_notify)
    Button layout_btn_pay_notify;

    @BindView(R.id.layout_line_dash)
    DashedLine layout_line_dash;

    /**
     * Holds at most one row, the assistant doctor. setOrderDoctorList clears it and refills it on
     * each load.
     */
    private QuickAdapter<OrderDoctorInfo> mAdapter;
    /**
     * Read from the intent extra "Key_Params", defaulting to 0 when absent. It is sent as the
     * order key in the request and shown as {0} in the description.
     */
    private long mOrderID;
    /**
     * Last order returned by getOrderClinics. It is null until the first response and is replaced
     * on each reload.
     */
    private ClinicsOrderInfo mOrderInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDiagnoseDetail();
    }

    /**
     * Packs the order ID under "Key_Params", the same key initDiagnoseDetail reads back with
     * getBundleLong.
     */
    public static Bundle setBundle(long orderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderID);
        return bundle;
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initDiagnoseDetail() {
        mOrderID = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
        mAdapter = new QuickAdapter<OrderDoctorInfo>(this,R.layout.item_medical_fee) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorInfo item) {
                PolygonImageView item_img = helper.getView(R.id.item_img);

                // Fetches the doctor's profile locally or from the server. The callback sets the
                // head image and, when the order has no true name, the profile's display name.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getUserNumber(), member -> {
                    ImageHelper.setHeadImage(
                            member.getHeadPortrait(),
                            item_img);
                    helper.setText(R.id.item_tv_name, !TextUtils.isEmpty(item.getTrueName())?item.getTrueName():
                            AppHelper.getShowName(member));
                });
                // Sets the true name right away when it is present, so the row shows a name before
                // the profile lookup returns.
                if (!TextUtils.isEmpty(item.getTrueName())) {
                    helper.setText(R.id.item_tv_name, item.getTrueName());
                }

                // The rate and money columns of the shared fee row layout are hidden for this
                // doctor row.
                helper.setVisible(R.id.item_tv_rate, false);
                helper.setVisible(R.id.item_tv_money, false);
                helper.setText(R.id.item_tv_left, AppHelper.getStringLine("\u52a9\u624b"));
                helper.setBackgroundRes(R.id.item_tv_left,R.drawable.button_yellow_right);
                helper.setText(R.id.item_tv_type, "\u672c\u6b21\u95ee\u8bca\u7531\u52a9\u624b\u533b\u751f\u4ee3\u4e3a\u63a5\u8bca");
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);
        initData();
    }

    private void initData(){
        ServiceFactory.getInstance().getRxCLinicsHttp().getOrderClinics(mOrderID,new ProgressSubscriber<>(result -> {
            // Stored first because showMainDoctorTitle reads the field rather than the result
            // parameter.
            mOrderInfo = result;
            showMainDoctorTitle();
            // The raw state string is shown first. setOrderStateView below also receives this
            // TextView and both buttons, and sets them from the same order.
            layout_tv_state.setText(result.getOrderState());
            layout_order_money_detail_view.setOrderMoneyDetailData(result,result.getPrice());
            setOrderDoctorList(result);
            String format = "yyyy-MM-dd HH:mm:ss";
            // Placeholders {0}, {1} and {2} become the order ID and the receive begin and end
            // dates. For example, order ID 42 puts "42" in {0}, and each date uses the 24-hour
            // year-month-day hour:minute:second pattern.
            String desc = getString(R.string.str_diagnose_detail_format_patient)
                    .replace("{0}",String.valueOf(mOrderID))
                    .replace("{1}",DateUtil.formatDateString(result.getReceiveBeginDate(),format))
                    .replace("{2}",DateUtil.formatDateString(result.getReceiveEndDate(),format));
            layout_tv_desc.setText(desc);
            OrderHelper.getInstance().setOrderStateView(getApplicationContext(),result,layout_btn_apply_for_intervene,layout_btn_pay_notify,layout_tv_state);
            // Runs after setOrderStateView, so a finished order hides the intervene button
            // whatever that helper set.
            if(result.getOrderState().equals(OrderState.Finish.getState())){
                layout_btn_apply_for_intervene.setVisibility(View.GONE);
            }
        },this));
    }

    /**
     * Resets the list and the dashed line, then shows both again only when the order has doctors,
     * OrderHelper finds an assistant, and isPublicAide is true. With a null or empty doctor list,
     * the name title is blanked instead.
     */
    private void setOrderDoctorList(ClinicsOrderInfo orderInfo){
        List<OrderDoctorInfo> result = orderInfo.getDoctor();
        mAdapter.clear();
        layout_line_dash.setVisibility(View.GONE);
        if(result != null && result.size() != 0){
            OrderDoctorInfo assistantDoctor = OrderHelper.getInstance().getAssistantDoctor(orderInfo);
            if(assistantDoctor != null && orderInfo.isPublicAide()){
                layout_line_dash.setVisibility(View.VISIBLE);
                mAdapter.add(assistantDoctor);
            }
        }else{
            layout_tv_name.setText("");
        }
    }

    /**
     * Scans the doctors comparing types case-insensitively; when several share a type, the last
     * one wins. A Teacher entry is preferred over a Doctor entry, and with neither the title is
     * left unchanged.
     */
    private void showMainDoctorTitle(){
        if (mOrderInfo.getDoctor() == null) {
            return;
        }
        OrderDoctorInfo teacherDoctor = null;
        OrderDoctorInfo trueDoctor = null;
        for (OrderDoctorInfo item : mOrderInfo.getDoctor()) {
            if (item.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())) {
                teacherDoctor = item;
            } else if (item.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType())) {
                trueDoctor = item;
            }
        }
        //Prefer the teacher; fall back to the main doctor
        if (teacherDoctor != null) {
            trueDoctor = teacherDoctor;
        }
        if (trueDoctor != null) {
            // With no true name, the profile's display name is written into the order's doctor
            // entry, and the title is drawn once the lookup returns.
            if (TextUtils.isEmpty(trueDoctor.getTrueName())) {
                // trueDoctor is reassigned above, so a local copy is needed for the lambda to
                // capture.
                OrderDoctorInfo info = trueDoctor;
                NewFriendHelper.getInstance().getFriendByLocalOrServer(trueDoctor.getUserNumber(), member -> {
                    info.setTrueName(AppHelper.getShowName(member));
                    showDoctorNameTitle(info);
                });
            } else {
                showDoctorNameTitle(trueDoctor);
            }

        }
    }

    /**
     * Joins the licensed scope and the true name with " | ", skipping empty parts. Scope "X" with
     * name "Y" gives "X | Y", scope only gives "X | ", and name only gives "Y".
     */
    private void showDoctorNameTitle(OrderDoctorInfo orderDoctorInfo){
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(orderDoctorInfo.getLicensedScope())) {
            sb.append(orderDoctorInfo.getLicensedScope()).append(" | ");
        }
        if (!TextUtils.isEmpty(orderDoctorInfo.getTrueName()))
            sb.append(orderDoctorInfo.getTrueName());
        layout_tv_name.setText(sb.toString());
    }

    /**
     * Opens ApplyInterveneActivity with the order's doctor user number and order ID taken from
     * mOrderInfo.
     */
    @OnClick(R.id.layout_btn_apply_for_intervene)
    void applyIntervene() {
        launchActivity(ApplyInterveneActivity.class, ApplyInterveneActivity.setBundle(mOrderInfo.getDoctorUserNumber(), mOrderInfo.getOrderID()));
    }

    /**
     * Hands the action for the current order state to OrderHelper, with this activity as the
     * context.
     */
    @OnClick(R.id.layout_btn_pay_notify)
    void payNotify() {
        OrderHelper.getInstance().orderStateControl(this,mOrderInfo);
    }


    /**
     * Only result codes 118 and 299 trigger a reload, and other results leave the page unchanged.
     * setResult forwards the code, so DiagnoseRecordActivity, which checks the same two codes, can
     * refresh as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Reload the order when its state has changed
        if (resultCode == 118||
                resultCode==299) {
            initData();
            setResult(resultCode);
        }
    }



    /**
     * Starts this page for a result with request code 1, so the caller's onActivityResult receives
     * the forwarded codes. The order bundle goes under "Key_Bundle".
     */
    public static void showActivity(Activity activity, long orderID) {
        AGActivity.showActivityForResult(activity, DiagnoseDetailActivity.class, 1,
                "Key_Bundle", setBundle(orderID));
    }

}
