/*
 * Hosts a camera scan screen for QR codes or barcodes and turns each decoded string into a
 * ScanCodeResult handed to the subclass through onScanResult. process embeds a CaptureFragment
 * whose decode callback feeds scanCodeResult, and onActivityResult does the same for an image
 * picked from the gallery. Barcode text is wrapped locally. QR text is first sent to the server's
 * scanCode call. After a failed or rejected scan, the fragment is paused and resumed to restart
 * scanning. The static isOpen flag records the torch state and is shared by every instance of this
 * class and its subclasses.
 */
package com.brabelor.library.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.image.ImageUtils;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.ag.zxing.activity.CaptureFragment;
import com.ag.zxing.activity.CodeUtils;
import com.ag.zxing.activity.ZXingLibrary;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.ScanCodeResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

public abstract class BaseQRScanActivity extends BaseActivity {


    private TextView layout_tv_tooltip;
    protected CaptureFragment captureFragment;
    private ImageView layout_img_back, layout_img_light, layout_img_photo;
    /**
     * True while the torch is on. Being static, it outlives a single activity, so onResume resets
     * it to false to match the icon it shows.
     */
    public static boolean isOpen = false;
    public static final int ScanCode = 1;//扫描二维码
    public static final int ScanBarCode = 2;//扫描条形码
    /**
     * Defaults to QR mode. initPageView replaces it with the value under "Key_1" in the launching
     * intent.
     */
    protected int mScanType = ScanCode;

    /**
     * Builds the launch extras. The "Key_1" key must match what initPageView reads. Pass ScanCode
     * or ScanBarCode.
     */
    public static Bundle setBundle(int scanType) {
        Bundle bundle = new Bundle();
        bundle.putInt("Key_1", scanType);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        ZXingLibrary.initDisplayOpinion(this);
        // The views must be found before the scan type is applied, because the barcode branch
        // below hides the gallery button found here.
        initCustomView();
        mScanType = BundleHelper.getBundleInt(getIntent(), "Key_1", ScanCode);
        // Barcode mode hides the gallery picker, so onActivityResult only receives images in QR
        // mode.
        if (mScanType == ScanBarCode) layout_img_photo.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The custom layout is attached as arguments before the fragment is committed. Both decode
        // paths, camera and gallery, end in scanCodeResult.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                scanCodeResult(result);
            }

            @Override
            public void onAnalyzeFailed() {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void initCustomView() {
        layout_tv_tooltip = (TextView) findViewById(R.id.layout_tv_tooltip);
        layout_img_back = (ImageView) findViewById(R.id.layout_img_back);
        layout_img_back.setOnClickListener(v -> finishActivity());
        layout_img_light = (ImageView) findViewById(R.id.layout_img_light);
        layout_img_light.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The icon shows the action the next tap will take: flash_off while the light is
                // on, flash_on while it is off.
                if (isOpen == false) {
                    CodeUtils.isLightEnable(true);
                    layout_img_light.setImageResource(R.mipmap.camera_flash_off);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    layout_img_light.setImageResource(R.mipmap.camera_flash_on);
                    isOpen = false;
                }

            }
        });
        layout_img_photo = (ImageView) findViewById(R.id.layout_img_photo);
        layout_img_photo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 1 is the one onActivityResult checks for the picked image.
                AGActivity.showImageActivity(BaseQRScanActivity.this, 1);
            }
        });
        // Places the tooltip just below a centred 250dp square. At a density of 3 on a 1920px
        // screen: size 750, top (1920-750)/2 = 585, tooltip offset 585+750+60 = 1395.
        int qrScanSize = ScreenUtils.dip2px(mContext, 250);
        int qrScanY = (ScreenUtils.getScreenHeight(mContext) - qrScanSize) / 2;
        qrScanY += qrScanSize + ScreenUtils.dip2px(mContext, 20);
        AppHelper.setViewMargin(layout_tv_tooltip, 0, 0, qrScanY, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request is handled, and a null intent, such as a cancelled pick, is
        // ignored.
        if (requestCode == 1) {
            if (data != null) {
                final Uri uri = data.getData();
                try {
                    CodeUtils.AnalyzeCallback mAnalyzeCallback = new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            scanCodeResult(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            toast("解析二维码失败");
                            // Pausing and resuming the fragment restarts camera decoding after a
                            // failed image decode.
                            captureFragment.onPause();
                            captureFragment.onResume();
                        }
                    };
                    // Exceptions from path lookup or decoding are printed, and the user is shown
                    // a message for them.
                    CodeUtils.analyzeBitmap(ImageUtils.getPath(this, uri), mAnalyzeCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("解析二维码失败");
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the torch flag and icon in step with the camera state each time the screen
        // returns.
        isOpen = false;
        layout_img_light.setImageResource(R.mipmap.camera_flash_on);
    }

    /**
     * 扫码结果
     *
     * @param result
     */
    protected void scanCodeResult(String result) {
        // An empty decode is not reported to the subclass. The user is prompted and the camera
        // restarts.
        if (TextUtils.isEmpty(result)) {
            toast("请重新扫一扫");
            captureFragment.onPause();
            captureFragment.onResume();
            return;
        }
        // Barcode text is passed through raw as source data, with no server call, and the activity
        // is not finished here.
        if (mScanType == ScanBarCode) {
            ScanCodeResult scanCodeResult = new ScanCodeResult();
            scanCodeResult.setSourceData(result);
            onScanResult(scanCodeResult);
        } else {
            // QR text is resolved by the server. The camera is restarted whether the call succeeds
            // or fails, so scanning can continue if the screen stays open.
            ServiceFactory.getInstance().getRxCommonHttp().scanCode(result, new ProgressSubscriber<ScanCodeResult>(
                    model -> {
                        captureFragment.onPause();
                        captureFragment.onResume();
                        if (model == null) {
                            toast("解析二维码失败");
                            return;
                        }
                        // The activity is finished before the subclass callback runs, so
                        // onScanResult executes while the screen is already closing.
                        finishActivity();
                        onScanResult(model);
                    },
                    message -> {
                        toast(message);
                        captureFragment.onPause();
                        captureFragment.onResume();
                    }, this));
        }

    }

    /**
     * Receives either a locally wrapped barcode result or the server's QR result, and is never
     * given an empty scan.
     */
    public abstract void onScanResult(ScanCodeResult model);
}
