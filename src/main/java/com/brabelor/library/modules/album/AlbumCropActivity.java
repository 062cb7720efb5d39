/*
 * Lets the user crop one local image and hands the saved result back to the caller. A caller
 * builds the launch extras with setBundle. When the page starts, process calls initImageCrop,
 * which reads the path and crop mode back, styles the crop view and loads the image into it.
 * Tapping the title bar's right text runs saveCropImage. That method crops and writes the bitmap
 * on an I/O thread, then finishes with result code 115 carrying the saved path.
 */
package com.brabelor.library.modules.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ag.common.file.AGFile;
import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumCropActivity extends BaseActivity {
    /**
     * Assigned by AlbumCropActivity_ViewBinding from the layout view with id cropImageView, so it
     * stays null until binding has run.
     */
    CropImageView cropImageView;//剪切控件

    private String mImagePath;//需要剪切的图片
    /**
     * Holds the crop mode id rather than the enum. initImageCrop overwrites it with the launch
     * value.
     */
    private int mCropMode = CropImageView.CropMode.RATIO_1_1.getId();//剪切框的比例

    /**
     * Builds the launch extras: the image path under "Key_Object" and the mode id under
     * "Key_Params". These are the same keys initImageCrop reads back.
     */
    public static Bundle setBundle(String imagePath, CropImageView.CropMode cropMode) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Object", imagePath);
        bundle.putInt("Key_Params", cropMode.getId());
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album_crop;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_image_crop));
        mNormalTitleView.setRightText("保存", v -> {
            saveCropImage();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImageCrop();
    }

    /**
     * 获取图片
     */
    private void initImageCrop() {
        mImagePath = BundleHelper.getBundleString(getIntent(), "Key_Object");
        // The default makes a missing extra behave as a 1:1 square crop.
        mCropMode = BundleHelper.getBundleInt(getIntent(), "Key_Params", CropImageView.CropMode.RATIO_1_1.getId());
        CropImageView.CropMode cropMode = AppHelper.getCropMode(mCropMode);
        cropImageView.setCropMode(cropMode);
        // Only the custom mode gets a fixed 26:10 frame ratio; every other mode keeps the ratio
        // set by setCropMode.
        if (cropMode == CropImageView.CropMode.RATIO_CUSTOM) {
            cropImageView.setCustomRatio(26, 10);
            cropImageView.setMinFrameSizeInDp(200);
        }
        cropImageView.setOverlayColor(getResources().getColor(R.color.half_transparent));//设置可视区域外面的背景色(四周)
        cropImageView.setHandleSizeInDp(8);
        cropImageView.setHandleColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setGuideStrokeWeightInDp(1);
        cropImageView.setGuideColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setMinFrameSizeInDp(1);
        cropImageView.setFrameColor(getResources().getColor(R.color.color_main_theme));
        cropImageView.setMinFrameSizeInPx(280);
        // The stored path goes through AppHelper.getLocalImagePath before ImageLoader loads it
        // into the crop view.
        ImageLoader.getInstance().displayImage(AppHelper.getLocalImagePath(mImagePath), cropImageView);
    }

    /**
     * 保存图片(裁剪并保存)
     */
    private void saveCropImage() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on the Schedulers.io thread, so both the crop and the file write happen off
                // the main thread. The returned path is emitted as the single item.
                String imagePath = AGFile.saveBitmap("YSS", cropImageView.getCroppedBitmap());
                subscriber.onNext(imagePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<String>(s -> {
            // A null or empty path leaves the page open and sets no result.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            Intent data = new Intent();
            // The caller reads the saved file path from extra "Key_4" together with result code
            // 115.
            data.putExtra("Key_4", s);
            setResult(115, data);
            finishActivity();
        }, this));
    }

}
