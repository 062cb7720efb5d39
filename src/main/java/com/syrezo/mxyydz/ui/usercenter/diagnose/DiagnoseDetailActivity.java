/*
 * Shows one consultation order's details. The order ID comes from the launching intent, the order
 * is fetched once through the clinics HTTP service, and the result fills the name title, state
 * text, fee view, assistant list and time-range text. The fetched order is kept in mOrderInfo,
 * which both button handlers read, so they depend on that fetch having finished. The buttons hand
 * off to ApplyInterveneActivity and OrderHelper. When a launched page returns result code 118 or
 * 299, the order is fetched again and the same code is passed back to this page's caller.
 */
package com.syrezo.mxyydz.ui.usercenter.diagnose;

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
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.DashedLine;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.usercenter.ApplyInterveneActivity;
import com.syrezo.mxyydz.utils.helper.OrderHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.ClinicsOrderMoneyDetailView;

import java.util.List;

/**
 * 订诊详情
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
     * Read from the intent extras under "Key_Params" and sent unchanged to the order fetch; it is
     * 0 when the extra is absent.
     */
    private long mOrderID;
    /**
     * Backs the list view; setOrderDoctorList refills it with at most one row, the public
     * assistant.
     */
    private QuickAdapter<OrderDoctorInfo> mAdapter;
    /**
     * Null until the first fetch succeeds, and replaced by every refetch.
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
     * Stores the order ID under "Key_Params", the key initDiagnoseDetail reads back through
     * BundleHelper.
     */
    public static Bundle setBundle(long orderID){
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderID);
        return bundle;
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     * Creates the adapter before initData runs, because the fetch callback fills it through
     * setOrderDoctorList.
     */
    private void initDiagnoseDetail() {
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);

        //医生数据适配器
        mAdapter = new QuickAdapter<OrderDoctorInfo>(this, R.layout.item_medical_fee) {
            // Binds one assistant row. The name is set at once from the true name when there is
            // one, and set again in the friend-lookup callback, which also loads the avatar. When
            // the true name is empty, the callback uses the friend's display name instead.
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorInfo item) {
                PolygonImageView item_img = (PolygonImageView) helper.getView(R.id.item_img);
                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getUserNumber(), member -> {
                    ImageHelper.setHeadImage(member.getHeadPortrait(), item_img);
                    //暂时没有用户昵称，以姓名为主
                    helper.setText(R.id.item_tv_name, !TextUtils.isEmpty(item.getTrueName()) ? item.getTrueName() : AppHelper.getShowName(member));
                });

                if (!TextUtils.isEmpty(item.getTrueName())) {
                    helper.setText(R.id.item_tv_name, item.getTrueName());
                }

                // These rows carry no rate or amount, so both fields are hidden.
                helper.setVisible(R.id.item_tv_rate, false);
                helper.setVisible(R.id.item_tv_money, false);

                helper.setText(R.id.item_tv_left,AppHelper.getStringLine("\u52a9\u624b"));
                helper.setBackgroundRes(R.id.item_tv_left, R.drawable.button_yellow_right);

                helper.setText(R.id.item_tv_type,"\u672c\u6b21\u95ee\u8bca\u7531\u52a9\u624b\u533b\u751f\u4ee3\u4e3a\u63a5\u8bca");
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);

        AGViewUtil.disableAutoScrollToBottom(layout_scrollview);

        initData();
    }

    private void initData(){
        ServiceFactory.getInstance().getRxCLinicsHttp().getOrderClinics(mOrderID, new ProgressSubscriber<>(result -> {
            // Stored before anything else because showMainDoctorTitle reads the doctors from
            // mOrderInfo, not from result.
            mOrderInfo = result;

            //显示主治医师
            showMainDoctorTitle();
            // The raw state string goes in first; setOrderStateView below is also given this view.
            layout_tv_state.setText(result.getOrderState());

            //显示订单费用
            layout_order_money_detail_view.setOrderMoneyDetailData(result,result.getPrice());

            //显示订单医生列表
            setOrderDoctorList(result);

            //显示接诊时间范围
            String format = "yyyy-MM-dd HH:mm:ss";
            // Placeholders {0}, {1} and {2} become the order ID and the receive begin and end
            // dates, each formatted as yyyy-MM-dd HH:mm:ss. For order 42, {0} becomes "42".
            String desc = getString(R.string.str_diagnose_detail_format_patient)
                    .replace("{0}", String.valueOf(mOrderID)).replace("{1}", DateUtil.formatDateString(result.getReceiveBeginDate() ,format))
                    .replace("{2}", DateUtil.formatDateString(result.getReceiveEndDate(), format));

            layout_tv_desc.setText(desc);


            //设置订单状态及按钮
            OrderHelper.getInstance().setOrderStateView(getApplicationContext(),result,layout_btn_apply_for_intervene,layout_btn_pay_notify,layout_tv_state);

            // Runs after setOrderStateView, so a finished order hides the intervene button
            // whatever that helper set.
            if(result.getOrderState().equals(OrderState.Finish.getState())){
                layout_btn_apply_for_intervene.setVisibility(View.GONE);
            }
        }, this));
    }

    /**
     * Rebuilds the list from scratch. The adapter is cleared and the dashed line hidden first, so
     * a refetch keeps no stale row. Only an order that has an assistant from OrderHelper and is a
     * public-aide order gets that one row and the dashed line.
     */
    private void setOrderDoctorList(ClinicsOrderInfo result) {
        List<OrderDoctorInfo> doctorInfoList = result.getDoctor();
        mAdapter.clear();
        layout_line_dash.setVisibility(View.GONE);

        if (doctorInfoList == null || doctorInfoList.size() == 0) {
            // showMainDoctorTitle has already run and found no doctor, so the title is cleared
            // here instead of keeping text from an earlier fetch.
            layout_tv_name.setText("");
            return;
        }

        //显示助手数据(公共助理才有)
        OrderDoctorInfo orderDoctorInfo = OrderHelper.getInstance().getAssistantDoctor(result);
        if(orderDoctorInfo!=null ){
            if(result.isPublicAide()) {
                layout_line_dash.setVisibility(View.VISIBLE);
                mAdapter.add(orderDoctorInfo);
            }
        }

    }


    /**
     * Picks whose name goes in the title. A Teacher-type doctor wins over a Doctor-type one, with
     * types compared ignoring case. Within one type, the last match in the list wins. For example,
     * the list [Doctor A, Teacher B, Doctor C] shows B.
     */
    private void showMainDoctorTitle() {
        OrderDoctorInfo teacherInfo = null;
        OrderDoctorInfo mainDoctorInfo = null;

        //订单无医生列表时不显示
        if (mOrderInfo.getDoctor() == null) {
            return;
        }

        for (OrderDoctorInfo item : mOrderInfo.getDoctor()) {

            if(item.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())){
                teacherInfo = item;
                // Skips the Doctor check for this item.
                continue;
            }

            if (item.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType())) {
                mainDoctorInfo = item;
            }

        }

        //有上级医生优先显示,没有主治医师显示
        OrderDoctorInfo info = teacherInfo != null ? teacherInfo : mainDoctorInfo;

        //订单可能无医生
        if(info!=null) {
            //姓名为空时从好友信息中获取
            if (TextUtils.isEmpty(info.getTrueName())) {
                // A local copy is used inside the lambda. The looked-up name is written into this
                // doctor object before the title is drawn.
                OrderDoctorInfo doctorInfo = info;
                NewFriendHelper.getInstance().getFriendByLocalOrServer(info.getUserNumber(), member -> {
                    doctorInfo.setTrueName(AppHelper.getShowName(member));
                    showDoctorNameTitle(doctorInfo);
                });
            } else {
                showDoctorNameTitle(info);
            }
        }
    }
    /**
     * Builds "scope | name" and skips each part when it is empty. A name alone gives just the
     * name, a scope alone gives "scope | ", and neither gives an empty title.
     */
    private void showDoctorNameTitle(OrderDoctorInfo orderDoctorInfo){
        StringBuffer name = new StringBuffer();
        //执业范围 | 姓名
        if (!TextUtils.isEmpty(orderDoctorInfo.getLicensedScope()))
            name.append(orderDoctorInfo.getLicensedScope()).append(" | ");


        if (!TextUtils.isEmpty(orderDoctorInfo.getTrueName()))
            name.append(orderDoctorInfo.getTrueName());

        layout_tv_name.setText(name.toString());
    }

    @OnClick(R.id.layout_btn_apply_for_intervene)
    void applyIntervene(){
        // Reads mOrderInfo and passes the order's doctor user number and order ID.
        launchActivity(ApplyInterveneActivity.class,ApplyInterveneActivity.setBundle(mOrderInfo.getDoctorUserNumber(),mOrderInfo.getOrderID()));
    }

    @OnClick(R.id.layout_btn_pay_notify)
    void payNotify(){
        // Passes the whole fetched order to OrderHelper, which decides what this button does.
        OrderHelper.getInstance().orderStateControl(this,mOrderInfo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two codes cause a refetch. setResult forwards the code so the caller, which
        // started this page with request code 1 in showActivity, can react to it too.
        if(resultCode == 118 || resultCode == 299){
            initData();
            setResult(resultCode);
        }
    }

    public static void showActivity(Activity activity, long orderID) {
        // Starts this page for a result with request code 1.
        AGActivity.showActivityForResult(activity, DiagnoseDetailActivity.class, 1, "Key_Bundle", setBundle(orderID));
    }
}
