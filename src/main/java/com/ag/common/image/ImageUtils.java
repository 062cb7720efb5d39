/*
 * Turns picker results and Base64 text into usable image data. It resolves a Uri to a file path
 * and decodes an encoded string into a Bitmap, and both return null instead of throwing on input
 * they cannot handle.
 */
package com.ag.common.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 选择图片返回的 Uri 对应的文件路径，无法取得时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // Try-with-resources closes the cursor. A missing DATA column makes
            // getColumnIndexOrThrow throw, which the catch turns into null, and other schemes also
            // fall through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * BASE64 字符串（可带 "data:image/...;base64," 前缀）转为图片，失败时为 null
     */
    public static Bitmap stringtoBitmap(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Everything up to the first comma is dropped, so "data:image/png;base64,AAAA" keeps
            // only "AAAA", while a string with no comma is decoded whole.
            String data = value.contains(",") ? value.substring(value.indexOf(',') + 1) : value;
            // Malformed Base64 throws IllegalArgumentException, which becomes null below, and
            // bytes that are not an image make decodeByteArray return null as well.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
