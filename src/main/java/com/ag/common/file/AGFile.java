/*
 * File helpers for external storage: recursive delete, locating camera photos under DCIM/Camera,
 * listing the image files in a directory, and saving bitmaps as JPEG in a named directory under
 * the storage root. The save methods create that directory on demand through getDirectory and
 * return the file's absolute path, or null on failure.
 */
package com.ag.common.file;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写：图片保存在外部存储的指定目录下
 */
public class AGFile {

    /**
     * The result of mkdirs is not checked; if it fails, the later FileOutputStream throws and
     * saveBitmap returns null.
     */
    private static File getDirectory(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Children are deleted first because File.delete cannot remove a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child.getAbsolutePath());
                }
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    /**
     * 相机拍照保存的文件：DCIM/Camera/名称.jpg
     */
    public static File getFullFileByJPG(String fileName) {
        // The .jpg check ignores case, so "IMG.JPG" is kept as it is while "IMG" becomes
        // "IMG.jpg".
        String name = fileName.toLowerCase().endsWith(".jpg") ? fileName : fileName + ".jpg";
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), name);
    }

    /**
     * 目录下所有 jpg/jpeg/png 图片的路径
     */
    public static List<String> getJpgsFile(File dir) {
        List<String> list = new ArrayList<>();
        // A null directory, a non-directory or an unreadable one gives an empty list rather than
        // null.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                list.add(file.getAbsolutePath());
            }
        }
        return list;
    }

    /**
     * 以当前时间命名保存图片，返回路径
     */
    public static String saveBitmap(String dirName, Bitmap bitmap) {
        // Names the file after the current millisecond count and saves at quality 100.
        return saveBitmap(dirName, System.currentTimeMillis() + ".jpg", bitmap, 100);
    }

    /**
     * 以 JPEG 保存图片，返回路径；失败时为 null
     */
    public static String saveBitmap(String dirName, String fileName, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getDirectory(dirName), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when the image was not written, so no path is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
