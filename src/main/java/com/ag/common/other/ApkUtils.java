/*
 * Starts the system package installer for a downloaded APK. installAPk first runs StorageUtils'
 * APK check and deletes the file if the check fails. Otherwise it builds the install intent and
 * launches it, showing a toast if the launch throws. The intent uses a FileProvider content URI on
 * newer Android and a world-readable file URI on older releases.
 */
package com.ag.common.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ag.common.file.AGFile;
import com.ag.common.update.download.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ApkUtils {

    public static void installAPk(Context context, File mAppFile) {
        if (!StorageUtils.getUninatllApkInfo(context,
                mAppFile.getAbsolutePath())) {//下载的APK可能损坏
            AGFile.deleteFile(mAppFile.getAbsolutePath());
            return;
        }
        Intent installIntent = getApkInStallIntent(context, mAppFile);
        try {
            // NEW_TASK is added to the intent, so this works with a non-activity context such as a
            // service.
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.showToast(context, "安装出错，请前往应用市场更新", 0);
        }
    }


    public static Intent getApkInStallIntent(Context context,File mAppFile) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Above API 23 a content URI is used, with read permission granted to the installer.
			// The authority is the package name plus ".apkprovider" and must match a registered
			// FileProvider.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
	    		installIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName()+".apkprovider", mAppFile);
                installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(getApkUri(mAppFile), "application/vnd.android.package-archive");
            }
		} catch (Exception e) {
			e.printStackTrace();
			Toast.showToast(context, "安装出错，请前往应用市场更新", 0);
		}
        return installIntent;
    }

    private static Uri getApkUri(File file) {
        try {
            // chmod 644 makes the file readable by the installer process, which needs it to open a
            // plain file URI. Failures are ignored and the URI is returned anyway.
            java.lang.ProcessBuilder processBuilder = new java.lang.ProcessBuilder(new String[]{"chmod", "644", file.toString()});
            Process process = processBuilder.start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers up the stack can still see the
                // interruption.
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException localIOException) {
        }
        return Uri.fromFile(file);
    }

}
