/*
 * Static helpers for a ZXing scan screen: they pass a custom layout id to CaptureFragment through
 * its arguments, switch the torch of the camera held in sCamera, and read a barcode from an image
 * file or a camera preview frame. Both decode entry points turn their input into a LuminanceSource
 * and pass it to one private decode. That decode binarizes the source with HybridBinarizer and
 * runs MultiFormatReader. A code that cannot be found comes back as null, not as an exception.
 * isLightEnable does nothing while sCamera is null.
 */
package com.ag.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码工具：定制扫码界面、闪光灯、解析图片中的二维码
 */
public class CodeUtils {
    /**
     * Key under which setFragmentArgs puts the layout id in the fragment's arguments Bundle.
     */
    public static final String LAYOUT_ID = "layout_id";

    /** 正在预览的相机（CaptureFragment 打开时设置） */
    static Camera sCamera;

    /**
     * Receives the outcome of analyzeBitmap: one of the two methods is called per analysis, and
     * only when a callback was given.
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 为扫码界面设置定制的布局
     */
    public static void setFragmentArgs(CaptureFragment fragment, int layoutId) {
        // -1 means no custom layout, so the fragment's arguments are left untouched.
        if (fragment == null || layoutId == -1) {
            return;
        }
        // A fresh Bundle replaces any arguments set on the fragment earlier, so other keys set
        // there before are dropped.
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(bundle);
    }

    /**
     * 打开或关闭闪光灯
     */
    public static void isLightEnable(boolean enable) {
        // Reads the static once into a local, so the null check and the calls below use the same
        // camera even if sCamera changes meanwhile.
        Camera camera = sCamera;
        if (camera == null) {
            return;
        }
        // getParameters and setParameters throw RuntimeException if the camera is no longer usable
        // or rejects the flash mode; the error is only printed and the light stays as it was.
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析图片文件中的二维码
     */
    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        // A null or empty path, or a file BitmapFactory cannot decode, gives a null bitmap; decode
        // then returns null and onAnalyzeFailed fires.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        String result = decode(bitmap);
        // The decode has already run, so without a callback its result is simply discarded.
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onAnalyzeSuccess(bitmap, result);
        } else {
            callback.onAnalyzeFailed();
        }
    }

    /**
     * Copies every ARGB pixel row by row (stride = width) into one int array; a 1000×1000 image
     * needs 1,000,000 ints, about 4 MB.
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /** 解析相机预览帧（NV21，亮度在前 width*height 个字节） */
    static String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop (left 0, top 0, full width and height) without
        // mirroring, so data must hold at least width*height luminance bytes.
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    private static String decode(LuminanceSource source) {
        try {
            // Makes a new reader for each call, so concurrent decodes share no reader state; with
            // no hints set, every format MultiFormatReader supports is tried.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
