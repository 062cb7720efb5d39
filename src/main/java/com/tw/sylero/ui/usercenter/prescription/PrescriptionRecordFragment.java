/*
 * Shows a pull-to-refresh, paged list of remote prescribing orders, filtered by an order type and
 * status taken from the fragment arguments and optionally narrowed to a date range. When the page
 * first becomes visible it registers for EventBus events and loads the first page. requestListData
 * builds each request from the stored filter fields, and loadByDate replaces the date filter and
 * reloads. Each row's action button depends on the order status: it can withdraw a pending order,
 * which posts a revoke event that reloads the list, or redo a negative-status order by loading its
 * detail into the shared MedicineDataHelper and opening an editing screen. Tapping a row opens the
 * order detail.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.medicine.Prescribe2PatientActivity;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.common.IDReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.model.remote_prescribing.RemotePrescribingListReq;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：处方记录列表
 * 各种状态下
 */
public class PrescriptionRecordFragment extends BaseListRefreshFragment<OrderInfo,ListView> {
    PullToRefreshListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;
    RelativeLayout mLayoutInfoView;
    TextView mLayoutTvTime;
    TextView mLayoutTvCount;

    /**
     * Request filters: the begin and end dates stay null until loadByDate sets them, and the state
     * and type come from the arguments in initPageView.
     */
    private String mBeginDate,mEndDate,mOrderState,mOrderType;
    /**
     * Stores state under Key_Params and type under Key_1, the reverse of the parameter order;
     * initPageView reads them back by those same keys.
     */
    public static PrescriptionRecordFragment newInstance(String type,String state) {
        PrescriptionRecordFragment fragment = new PrescriptionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", state);
        bundle.putString("Key_1", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_prescription_record2;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        mOrderState=BundleHelper.getBundleString(getArguments(),"Key_Params");
        mOrderType=BundleHelper.getBundleString(getArguments(),"Key_1");
        // A missing state becomes an empty string, so the formatted messages below show nothing
        // for it rather than the text null.
        mOrderState=TextUtils.isEmpty(mOrderState)?"":mOrderState;
        // Type "4" selects the prescription-record wording for the empty-list message; any other
        // type uses the pharmacist review wording.
        String msg=String.format("您暂无%s%s",mOrderState,mOrderType.equals("4")?"处方记录":"药师审方记录");
        mLayoutNullDataView.setNullViewData(msg, com.brabelor.library.R.mipmap.null_data);
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(1,20);
        //color
        int color_green=getResources().getColor(R.color.color_yss_green);
        int color_gray=Color.parseColor("#e5e5e5");
        int color_white=getResources().getColor(R.color.white);
        int color_red=getResources().getColor(R.color.color_red);
        // Verb shared by the withdraw and redo button labels, chosen by the same type "4" test.
        String str_type=mOrderType.equals("4")?"开处方":"审处方";
        //设置adapter
        mAdapter = new QuickAdapter<OrderInfo>(mContext, R.layout.item_prescript_record_2) {
            @Override
            protected void convert(BaseAdapterHelper helper, final OrderInfo item) {
                //姓名、基本信息
                helper.setText(R.id.item_tv_name, item.getName());
                // Mobile number, sex and age are joined with a bar separator and each is skipped
                // when empty, so a row with only sex and age shows just those two.
                List<String> infos=new ArrayList<>();
                if (!TextUtils.isEmpty(item.getMobileNumber())) {
                    infos.add(item.getMobileNumber());
                }
                if (!TextUtils.isEmpty(item.getSex())) {
                    infos.add(item.getSex());
                }
                if (!TextUtils.isEmpty(item.getAge())) {
                    infos.add(item.getAge());
                }
                helper.setText(R.id.item_tv_msg, StringUtils.listToString(infos, "  |  "));
                //日期
                helper.setText(R.id.item_tv_date, DateUtil.formatDateString(item.getCreateDate(),"yyyy-MM-dd HH:mm:ss"));
                //state
                RoundTextView textView = (RoundTextView) helper.getView(R.id.item_tv_statedeal);
                // Rows are recycled, so the previous row's listener is cleared first; the last
                // branch sets no listener and would otherwise keep a stale handler.
                textView.setOnClickListener(null);
                // Status 0 to 2 shows a withdraw button, green at 0 and gray at 1 or 2.
                if(item.getOrderStatus()>=0&&item.getOrderStatus()<=2){
                    textView.setText("撤回"+str_type);
                    textView.getDelegate().setStrokeWidth(1);
                    textView.getDelegate().setCornerRadius(2);
                    if(item.getOrderStatus()==0){
                        textView.getDelegate().setStrokeColor(color_green);
                        textView.setTextColor(color_green);
                    }else{
                        textView.getDelegate().setStrokeColor(color_gray);
                        textView.setTextColor(color_gray);
                    }
                    textView.setOnClickListener(v->{
                        // The listener is attached for status 1 and 2 too, but only status 0 opens
                        // the confirm dialog.
                        if(item.getOrderStatus()==0){
                            showRecallDialog(item);
                        }
                    });
                }else if(item.getOrderStatus()<0){
                    // Any negative status shows a redo button that reloads the order detail and
                    // reopens the matching editor.
                    textView.setText("重新"+str_type);
                    textView.getDelegate().setStrokeWidth(1);
                    textView.getDelegate().setCornerRadius(2);
                    textView.setTextColor(color_green);
                    textView.getDelegate().setBackgroundColor(Color.parseColor("#ECF9F9"));
                    textView.setOnClickListener(v->{
                        againPrescription(item);
                    });
                }else{
                    // Above 2 the button only shows the server's status text in a flat style; the
                    // paid text is relabelled as completed, and status 6 is drawn red.
                    String str=item.getOrderStatusString();
                    str=str.equals("已支付")?"已完成":str;
                    textView.setText(str);
                    textView.getDelegate().setBackgroundColor(color_white);
                    textView.getDelegate().setCornerRadius(0);
                    textView.getDelegate().setStrokeWidth(0);
                    textView.setTextColor(item.getOrderStatus()==6?color_red:color_green);
                }
            }
        };
        //setAdapter
        setListViewAdapter(mAdapter, false, (parent, view1, position, id) -> {
            OrderInfo item=mAdapter.getItem(position);
            ExpandMessageHelper.showRemotePrescribingDetail(mContext,mOrderType,item.getID());
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // EventBus throws when an already registered subscriber registers again, so this check
        // keeps a repeated first-visible call from failing.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadFirstData();
    }

    @Override
    public void requestListData() {
        // Builds the query from the current filter fields and the base class pager, so a call
        // after loadByDate fetches the chosen range.
        RemotePrescribingListReq req=new RemotePrescribingListReq();
        req.setBeginDate(mBeginDate);
        req.setEndDate(mEndDate);
        req.setOrderStatus(mOrderState);
        req.setPager(getDataPager());
        req.setOrderType(mOrderType);
        ServiceFactory.getInstance().getPrescriptionHttp().getRemotePrescribingList(req,new ProgressSubscriber<>(data -> {
            // A null response passes null to loadDataList.
            loadDataList(data==null?null:data.getData());
            // The callback can arrive after the binding has cleared the views; the count label is
            // then skipped.
            if(mLayoutTvCount==null) return;
            // The total label is hidden first and shown only when a response exists and the
            // adapter holds rows; for example, a total of 35 is shown as 35 records followed by
            // the state text.
            mLayoutTvCount.setVisibility(View.GONE);
            if(data!=null&&mAdapter.getCount()>0) {
                mLayoutTvCount.setVisibility(View.VISIBLE);
                mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条%s记录", data.getTotalRecordCount(), mOrderState));
            }
        },getErrorListener(),null));
    }

    /**
     * Shows the chosen range in the info bar and reloads from the first page. The label pads month
     * and day to two digits and joins them with dots, while the request dates use dashes without
     * padding.
     */
    public void loadByDate(DateChoice2Dialog.ChoiceTimeInfo beginTimeInfo, DateChoice2Dialog.ChoiceTimeInfo endTimeInfo){
        //显示时间
        mLayoutInfoView.setVisibility(View.VISIBLE);
        String str_b=String.format(Locale.CHINA,"%d.%02d.%02d",beginTimeInfo.mYear,beginTimeInfo.mMonth,beginTimeInfo.mDay);
        String str_e=String.format(Locale.CHINA,"%d.%02d.%02d",endTimeInfo.mYear,endTimeInfo.mMonth,endTimeInfo.mDay);
        mLayoutTvTime.setText(String.format(Locale.CHINA,"%s-%s",str_b,str_e));

        mBeginDate=String.format(Locale.CHINA,"%d-%d-%d",beginTimeInfo.mYear,beginTimeInfo.mMonth,beginTimeInfo.mDay);
        mEndDate=String.format(Locale.CHINA,"%d-%d-%d",endTimeInfo.mYear,endTimeInfo.mMonth,endTimeInfo.mDay);
        loadFirstData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onPageFirstVisible so the bus keeps no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionDetailEvent e) {
    }
    /**
     * Posted after a successful withdraw in showRecallDialog; reloads the first page so the row
     * shows its new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionRevokeEvent e) {
        //刷新数据列表
        loadFirstData();
    }

    //弹出撤回处方对话框
    private void showRecallDialog(OrderInfo item) {
        // Confirming sends revokeOrder for the row's ID, and on success posts the revoke event
        // instead of touching the adapter; the event handler then reloads the list. Cancel does
        // nothing.
        ConfirmDialog deleteDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                //撤回处方
                IDReq req=new IDReq();
                req.setID(item.getID());
                ServiceFactory.getInstance().getPrescriptionHttp().revokeOrder(req,new ProgressSubscriber<CommonJson>(json-> EventBus.getDefault().post(new PrescriptionEvent.PrescriptionRevokeEvent()),mContext));
            }

            @Override
            public void onCancelClick() {
            }
        });
        deleteDialog.show();
        deleteDialog.setTitle("撤回之后，医生将无法进行开具电子处方，请确认是否需要撤回？");
        deleteDialog.setMsg("");
        deleteDialog.setOKText("确定撤回");
        deleteDialog.setCancelText("暂不撤回");
        deleteDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    //重新开方
    private void againPrescription(OrderInfo item) {
        if(item==null)return;
        //先清空
        MedicineDataHelper.getInstance().clearAllData();

        IDReq req=new IDReq();
        req.setID(item.getID());
        ServiceFactory.getInstance().getPrescriptionHttp().getOrderDetail(req,new ProgressSubscriber<>(data->{
            // Type "4" refills medicines, the herbal package, the producer and the photos into the
            // helper and opens the prescribing screen; other types open the handwritten upload
            // screen with order type 5 and the order's image list.
            if(mOrderType.equals("4")) {
                //处方
                MedicineDataHelper.getInstance().addMedicineDatas(data.getPrescription().getMedicine());
                HerbalMedicinePackageInfo info=data.getPrescription().getNewHerbalMedicine();
                MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(info);
                // Producer fields are copied only when a herbal package exists, while the package
                // itself is stored even when null.
                if(info!=null) {
                    MedicineDataHelper.getInstance().setMedicineProducerID(info.getMedicineProducerID());
                    MedicineDataHelper.getInstance().setMedicineProducerName(info.getMedicineProducerName());
                }
                //图片
                if(data.getImageAppendixs()!=null){
                    List<ImageRemarkReq> tempData=new ArrayList<>();
                    for(int i=0;i<data.getImageAppendixs().size();i++){
                        ImageRemarkReq imageReq=new ImageRemarkReq();
                        // Each appendix entry is cast to String and wrapped as an image request
                        // with only its URL set.
                        imageReq.setUrl((String) data.getImageAppendixs().get(i));
                        tempData.add(imageReq);
                    }
                    MedicineDataHelper.getInstance().setPrescriptionPhotos(tempData);
                }
                //打开开处方页面
                CommitRemotePrescribingReq req1=new CommitRemotePrescribingReq();
                req1.setDrugStorePatientID(data.getDrugStorePatientID());
                // This branch only runs when mOrderType is "4".
                req1.setOrderType(StringUtils.SafeInt(mOrderType,4));
                Prescribe2PatientActivity.showActivity(mContext,req1);
            }else{
                //审处方
                CommitRemotePrescribingReq req1=new CommitRemotePrescribingReq();
                req1.setDrugStorePatientID(data.getDrugStorePatientID());
                req1.setOrderType(5);
                req1.setPrescriptionImgs(data.getImageAppendixs());
                UploadHandPrescriptionActivity.showActivity(mContext,req1);
            }
        },mContext));
    }
}
