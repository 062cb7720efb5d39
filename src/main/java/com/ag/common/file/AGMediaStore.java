/*
 * Adds an image file to the system gallery and then asks the media scanner to index it.
 */
package com.ag.common.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图库：把保存的图片加入系统相册
 */
public class AGMediaStore {

    public static void insertImage(Context context, Uri uri) {
        // Any failure while inserting, such as a uri without a path, is printed and ignored, and
        // the scan broadcast is still sent.
        try {
            File file = new File(uri.getPath());
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyImageUpdate(context, uri);
    }

    /**
     * 通知图库扫描该文件
     */
    public static void notifyImageUpdate(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
