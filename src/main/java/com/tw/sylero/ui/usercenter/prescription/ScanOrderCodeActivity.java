/*
 * Scans an order QR code and checks the order with the server. When the order is found, it opens
 * the order detail screen together with a prepared prescription upload request. Like the barcode
 * scanner, it is launched for result behind a camera permission request. It reads a patient ID
 * from the launch bundle and routes both live scans and picked images to scanCodeResult. Unlike
 * the barcode scanner it sets no result. The capture fragment is paused and resumed after every
 * check, so scanning goes on when the user comes back.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CheckOrderReq;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 功能：扫描订单二维码
 */
public class ScanOrderCodeActivity extends BaseActivity {
    @BindView(com.tw.sylero.R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    @BindView(com.tw.sylero.R.id.layout_tv_input_ordercode)
    RoundTextView mLayoutTvInputOrdercode;
    @BindView(com.tw.sylero.R.id.fl_my_container)
    FrameLayout mFlMyContainer;

    /**
     * Patient ID taken from "Key_Params" and copied into every upload request built after a
     * successful check.
     */
    private long mPatientID;

    /**
     * Same permission flow as the barcode scanner: on grant the id goes under "Key_Params" inside
     * "Key_Bundle" with request code 1; on denial a dialog offers the settings page.
     */
    public static void showActivity(Activity activity, long id) {
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(permissions -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("Key_Params",id);
                    AGActivity.showActivityForResult(activity,ScanOrderCodeActivity.class, 1,"Key_Bundle", bundle);
                })
                .onDenied(permissions -> {
                    DialogHelper.getInstance().showConfirmDialog(activity,"提示", "无法获取摄像头数据，请检查是否已经打开摄像头权限。", "去设置","取消",
                            activity.getResources().getColor(R.color.color_font_dark_gray),
                            new ConfirmDialog.IConfirmDialog() {
                                @Override
                                public void onOKClick() {
                                    AndPermission.with(activity)
                                            .runtime()
                                            .setting()
                                            .start(1);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                })
                .start();
    }

    CaptureFragment captureFragment;

    @Override
    protected int initPageLayoutID() {
        return com.tw.sylero.R.layout.activity_scan_order_code;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Defaults to 0, so a launch without the key still runs and sends patient ID 0.
        mPatientID = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The manual order-code button only calls backActivity; no scanned code is involved.
        mLayoutTvInputOrdercode.setOnClickListener(v -> {
            backActivity();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Display setup for the scanning library runs before the capture fragment is created.
        ZXingLibrary.initDisplayOpinion(this);

        initCustomView();

        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, com.tw.sylero.R.layout.my_camera2);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                scanCodeResult(result);
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // replace keeps a single capture fragment in the container, and that fragment is the one
        // scanCodeResult restarts.
        getSupportFragmentManager().beginTransaction().replace(com.tw.sylero.R.id.fl_my_container, captureFragment).commit();
    }

    private void initCustomView() {
        mLayoutTvTooltip.setText(Html.fromHtml("请扫描订单二维码<br/><small>(仅支持医随身订单)</small>"));

        // Same tooltip offset as the barcode scanner: 420dp in pixels plus AutoUtils' scaled size
        // for 49, passed as the fourth margin argument.
        int param = ScreenUtils.dip2px(mContext,420)+ AutoUtils.getPercentWidthSize(49);
        AppHelper.setViewMargin(mLayoutTvTooltip,0,0, param,0);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 1) {
            // Only request code 1 with non-null data is decoded as an image. Decode exceptions are
            // printed and the user is shown a failure message.
            if (null != data) {
                Uri uri = data.getData();
                try {
                    CodeUtils.analyzeBitmap(ImageUtils.getPath(this, uri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            scanCodeResult(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            toast("解析二维码失败");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("解析二维码失败");
                }
            }
        }
    }

    /**
     * Empty text shows a toast and restarts scanning without sending any request. Otherwise the
     * text is sent to checkOrder as the drug-store order ID. The success and error callbacks both
     * pause and resume the capture fragment, so another code can be scanned afterwards.
     */
    protected void scanCodeResult(String result) {
        if (TextUtils.isEmpty(result)) {
            toast("请重新扫一扫");
            captureFragment.onPause();
            captureFragment.onResume();
            return;
        }

        CheckOrderReq checkReq = new CheckOrderReq();
        checkReq.setDrugStoreOrderID(result);
        ServiceFactory.getInstance().getPrescriptionHttp()
                .checkOrder(checkReq,new ProgressSubscriber<>(res -> {
                    captureFragment.onPause();
                    captureFragment.onResume();
                    // A null order body is reported with the same parse-failure toast that is used
                    // for unreadable images.
                    if(res == null){
                        toast("解析二维码失败");
                        return;
                    }

                    // The upload request carries the patient ID, order type 1 and the scanned
                    // order ID. The detail screen receives both the checked order and this
                    // request.
                    CommitPrescriptionReq uploadReq = new CommitPrescriptionReq();
                    uploadReq.setDrugStorePatientID(mPatientID);
                    uploadReq.setOrderType(1);
                    uploadReq.setDrugStoreOrderID(result);

                    PrescriptionOrderDetailActivity.showActivity(mContext,res,uploadReq);
                }, errorMsg -> {
                    toast(errorMsg);
                    captureFragment.onPause();
                    captureFragment.onResume();
                },mContext));
    }

}
