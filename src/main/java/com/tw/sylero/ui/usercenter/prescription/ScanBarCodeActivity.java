/*
 * Scans a drug barcode with the camera and returns the decoded text to the caller. showActivity
 * first obtains the camera permission, then starts this activity for result with request code 1.
 * process() places a CaptureFragment in the container. Both live scans and images returned through
 * onActivityResult are passed to scanCodeResult. A non-empty result closes the activity with
 * result code 99 and the text under "Key_Object"; an empty result restarts scanning.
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

import com.ag.common.image.ImageUtils;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 功能：扫描药品条形码
 */
public class ScanBarCodeActivity extends BaseActivity {

    @BindView(com.tw.sylero.R.id.fl_my_container)
    FrameLayout mFlMyContainer;
    @BindView(com.tw.sylero.R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;

    /**
     * On grant, the id is stored under "Key_Params" in a bundle passed as "Key_Bundle". On denial,
     * a dialog offers to open the app's permission settings, also with request code 1; cancel does
     * nothing.
     */
    public static void showActivity(Activity activity, long id) {
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted(permissions -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("Key_Params",id);
                    AGActivity.showActivityForResult(activity,ScanBarCodeActivity.class, 1,"Key_Bundle", bundle);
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

    /**
     * Created in process(); scanCodeResult pauses and resumes it, so it has to exist before any
     * result arrives.
     */
    CaptureFragment captureFragment;

    @Override
    protected int initPageLayoutID() {
        return com.tw.sylero.R.layout.activity_scan_bar_code;
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Display setup for the scanning library runs before the capture fragment is created.
        ZXingLibrary.initDisplayOpinion(this);

        initCustomView();

        captureFragment = new CaptureFragment();
        // Gives the capture fragment this app's camera layout.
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
        // replace keeps a single capture fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(com.tw.sylero.R.id.fl_my_container, captureFragment).commit();
    }

    private void initCustomView() {
        mLayoutTvTooltip.setText(Html.fromHtml("请扫描药品条形码<br/><small>(仅支持已经录入系统药品)</small>"));

        // The offset is 420dp converted to pixels plus AutoUtils' scaled size for 49; at 3x
        // density the first part alone is 1260px. It is passed as the fourth margin argument.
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
            // Only request code 1 with non-null data is decoded as an image. Exceptions are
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
     * Empty or null text shows a retry toast, then pauses and resumes the capture fragment so
     * scanning starts again. Otherwise scanning is paused, the text is returned under "Key_Object"
     * with result code 99, and the activity finishes. Callers must check for 99 rather than
     * RESULT_OK.
     */
    protected void scanCodeResult(String result) {
        if (TextUtils.isEmpty(result)) {
            toast("请重新扫一扫");
            captureFragment.onPause();
            captureFragment.onResume();
            return;
        }
        captureFragment.onPause();

        Intent intent = new Intent();
        intent.putExtra("Key_Object",result);
        setResult(99,intent);
        finishActivity();
    }

}
