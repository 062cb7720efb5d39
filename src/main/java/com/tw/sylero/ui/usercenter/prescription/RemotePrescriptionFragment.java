/*
 * Builds a remote-prescription menu screen with two image grids, one of service actions and one of
 * record lists. initPageViewListener creates the adapters and attaches them to the grids.
 * process() then starts two server calls. The enabled-services response fills both adapters and
 * decides whether the empty-data view shows. A non-null working-info response opens a dialog
 * offering to continue an unfinished video consultation. Grid clicks are routed by comparing each
 * item's title string, so the titles added in getPrescriptionServices must match those tested in
 * initGridView character for character.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * 功能：远程开方
 */
public class RemotePrescriptionFragment extends BaseFragment {
    /**
     * Grid of action items; each click opens PatientInfoInputActivity with a mode chosen from the
     * item's title.
     */
    @BindView(R.id.layout_grid_method)
    MyGridView mLayoutGridMethod;
    /**
     * Grid of record-list items; the item order comes from the insert positions used in
     * getPrescriptionServices.
     */
    @BindView(R.id.layout_grid_record)
    MyGridView mLayoutGridRecord;
    /**
     * Hidden after each services response and shown again only when both grids are empty.
     */
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_title_view)
    NormalTitleView mLayoutTitleView;

    /**
     * Both adapters use the same item layout and start empty; items are added only in the services
     * response callback.
     */
    private QuickAdapter<NavigationInfo> mMethodAdapter, mRecordAdapter;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_remove_prescription;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // initAdapter must run first because initGridView hands these adapter fields to the grids;
        // reversed, the grids would receive null adapters.
        initAdapter();
        initGridView();
    }

    private void initAdapter() {
        // Three cells share the screen width minus 64dp, and the result becomes each cell's
        // height; e.g. a 1080px-wide screen at 3x density gives (1080 - 192) / 3 = 296px.
        int itemSize = (ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dip2px(mContext, 64))/3;
        mMethodAdapter = new QuickAdapter<NavigationInfo>(mContext,R.layout.item_remote_grid_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img, item.selectedIcon);
                helper.setText(R.id.item_tv_name, item.title);
            }
        };
        // Passes a callback that sets a view's layout height to itemSize, so both grids get cells
        // of equal height.
        mMethodAdapter.setiAutoView(view -> {
            view.getLayoutParams().height = itemSize;
        });

        mRecordAdapter = new QuickAdapter<NavigationInfo>(mContext,R.layout.item_remote_grid_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, NavigationInfo item) {
                helper.setImageResource(R.id.item_img, item.selectedIcon);
                helper.setText(R.id.item_tv_name, item.title);
            }
        };
        mRecordAdapter.setiAutoView(view -> {
            view.getLayoutParams().height = itemSize;
        });
    }

    private void initGridView() {
        mLayoutGridMethod.setAdapter(mMethodAdapter);
        // Known titles map to the input mode in the order tested: 1, 2, 4, 3. Any other title does
        // nothing.
        mLayoutGridMethod.setOnItemClickListener((parent, itemView, position, id) -> {
            NavigationInfo res = mMethodAdapter.getItem(position);
            if(res.title.equals("视频问诊")){
                PatientInfoInputActivity.showActivity(mContext, 1);
            }else if(res.title.equals("远程审方")){
                PatientInfoInputActivity.showActivity(mContext, 2);
            }else if(res.title.equals("药师审方")){
                PatientInfoInputActivity.showActivity(mContext, 4);
            }else if(res.title.equals("远程开方")){
                PatientInfoInputActivity.showActivity(mContext, 3);
            }
        });

        mLayoutGridRecord.setAdapter(mRecordAdapter);
        // The first two titles open PrescriptionRecordActivity with "4" or "5"; the third starts
        // PrescriptionOrderActivity with no extras. Any other title is ignored.
        mLayoutGridRecord.setOnItemClickListener((parent, itemView, position, id) -> {
            NavigationInfo res = mRecordAdapter.getItem(position);
            if(res.title.equals("处方记录")){
                PrescriptionRecordActivity.showActivity(mContext,"4");
            }else if(res.title.equals("审方记录")){
                PrescriptionRecordActivity.showActivity(mContext,"5");
            }else if(res.title.equals("订单记录")){
                startActivity(new Intent(mContext, PrescriptionOrderActivity.class));
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // Both requests start back to back without waiting, and their callbacks run independently
        // of each other.
        getPrescriptionServices();
        initServerData();
    }

    /**
     * Each service flag equal to 1 adds its items; any other value adds nothing. A null response
     * leaves both grids and the empty-data view untouched.
     */
    private void getPrescriptionServices() {
        ServiceFactory.getInstance().getPrescriptionHttp()
                .getPrescriptionServices(new ProgressSubscriber<>(res -> {
                    if (res==null) return;
                    // The order-records item is added once when either flag is 1, so having both
                    // enabled still gives a single entry.
                    if(res.getVideoInquiry() == 1 ||res.getRemoteTrial() == 1){
                        if(res.getVideoInquiry() == 1){
                            mMethodAdapter.add(new NavigationInfo("视频问诊",R.mipmap.icon_remot_video,R.mipmap.icon_remot_video));
                        }
                        if(res.getRemoteTrial() == 1){
                            mMethodAdapter.add(new NavigationInfo("远程审方",R.mipmap.icon_remot_check_prescription,R.mipmap.icon_remot_check_prescription));
                        }
                        mRecordAdapter.add(new NavigationInfo("订单记录",R.mipmap.icon_rec_order,R.mipmap.icon_rec_order));
                    }
                    if(res.getPharmacistTrial() == 1){
                        mMethodAdapter.add(new NavigationInfo("药师审方",R.mipmap.icon_remot_check_druggist,R.mipmap.icon_remot_check_druggist));
                        // Inserted at index 0, so it sits ahead of any order-records item.
                        mRecordAdapter.add(new NavigationInfo("审方记录",R.mipmap.icon_rec_review,R.mipmap.icon_rec_review),0);
                    }
                    if(res.getRemotePrescribing() == 1){
                        mMethodAdapter.add(new NavigationInfo("远程开方",R.mipmap.icon_remot_prescribe,R.mipmap.icon_remot_prescribe));
                        // Also inserted at index 0; with every flag set, the record grid reads
                        // prescription records, then review records, then order records.
                        mRecordAdapter.add(new NavigationInfo("处方记录",R.mipmap.icon_rec_prescription,R.mipmap.icon_rec_prescription),0);
                    }

                    mLayoutNullDataView.hideNullDataView();
                    // Shown only when both adapters are still empty, e.g. when none of the four
                    // flags is 1.
                    if (mMethodAdapter.getCount() == 0 && mRecordAdapter.getCount() == 0) mLayoutNullDataView.showNullDataView();
                }, mContext));
    }

    /**
     * Any non-null response opens a resume dialog showing the name, mobile number and the
     * prescription's doctor name; a null response shows nothing. Cancel does nothing.
     */
    private void initServerData() {
        ServiceFactory.getInstance().getPrescriptionHttp()
                .getWorkingInfo(new ProgressSubscriber<>(res -> {
                    if (res==null) return;

                    ConfirmDialog videoDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onOKClick() {
                            // Builds the doctor entry that VisitVideoActivity takes from the
                            // response's doctor info, using its before-count as the line count,
                            // and passes the response ID along with it.
                            OrderDoctorListRes orderDoctorRes = new OrderDoctorListRes();
                            orderDoctorRes.setDoctor(res.getDoctorInfo());
                            orderDoctorRes.setLineCount(res.getDoctorInfo().getBeforeCount());
                            VisitVideoActivity.showActivity(mContext, orderDoctorRes,res.getID());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // The dialog is shown first; its title, message, alignment, button texts and
                    // colours are then set on the already visible dialog.
                    videoDialog.show();
                    videoDialog.setTitle("当前仍有未完成的问诊，是否继续？");
                    videoDialog.setTitleGravity(Gravity.LEFT);
                    videoDialog.setMsg(String.format("姓名：%s\n手机号码：%s\n接诊医生：%s",res.getName(),res.getMobileNumber(),res.getPrescription().getDoctorName()));
                    videoDialog.setMsgGravity(Gravity.LEFT);
                    videoDialog.setCancelText("取消");
                    videoDialog.setBackCancel(false);
                    videoDialog.setOKText("继续问诊");
                    videoDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray),getResources().getColor(R.color.color_main_theme));
                }));
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

}
