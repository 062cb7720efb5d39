/*
 * Decides where downloaded install packages are stored and checks them. The external cache
 * directory is preferred, with the internal cache as a fallback. A download's local file is named
 * after the last path segment of its address, and a file counts as complete when the package
 * manager can read package info from it.
 */
package com.ag.common.update.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;

/**
 * 安装包的存放位置
 */
public class StorageUtils {

    /**
     * 下载目录：外部缓存目录，不可用时为内部缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 该地址对应的本地安装包（不一定存在）
     */
    public static File getExistsApkFile(Context context, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        // Keeps only the text after the last slash, so an address ending in /app.apk maps to
        // app.apk inside the cache directory.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        return new File(getCacheDirectory(context), fileName);
    }

    /**
     * 安装包是否完整（能解析出包信息）
     */
    public static boolean getUninatllApkInfo(Context context, String filePath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }
}
