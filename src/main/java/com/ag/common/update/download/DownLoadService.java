/*
 * Downloads an update APK in an IntentService and optionally installs it when done.
 * startDownloadService is the entry point: it refuses while the static isRunning flag is set,
 * installs an already valid local copy directly, and otherwise starts the service. onHandleIntent
 * reads the request, shows a progress notification and hands the download to NotifyUtil.
 * NotifyUtil's listener clears isRunning on success or failure, and installs on success when
 * mOnceInstall is set.
 */
package com.ag.common.update.download;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ag.common.file.AGFile;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.ApkUtils;
import com.ag.common.other.Toast;

import java.io.File;

public class DownLoadService extends IntentService {
    private AppDownloadReq mDownloadReq;
    private NotifyUtil mNotifyUtil;
    private static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    private static final String DOWNLOAD_ONCE_INSTALL = "DOWNLOAD_ONCE_INSTALL";
    private int requestCode;
    public static boolean isRunning = false;

    public DownLoadService() {
        super("DownloadService");
        // Uptime in milliseconds gives each service instance its own PendingIntent request code,
        // so FLAG_UPDATE_CURRENT does not reuse another instance's intent.
        requestCode = (int) SystemClock.uptimeMillis();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The IntentService handles intents one at a time, and a download already marked as
        // running in NotifyUtil makes later intents return without changes.
        if (mNotifyUtil != null && mNotifyUtil.mDownloading) {
            //正在下载
            return;
        }
        mDownloadReq = intent.getParcelableExtra(DOWNLOAD_URL);
        if (mDownloadReq == null || TextUtils.isEmpty(mDownloadReq.mDownloadUrl)) {
            stopSelf();
            return;
        }

        String mUrl = mDownloadReq.mDownloadUrl;

        final File cache_dir = StorageUtils.getCacheDirectory(this);
        // The file name is the last URL path segment; for a URL ending in /files/app.apk it is
        // app.apk.
        final String appName = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());

        Intent mIntent = new Intent();
        PendingIntent pIntent = PendingIntent.getActivity(this, requestCode,
                mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mNotifyUtil = new NotifyUtil(this,7);
        int resIcon = getApplicationInfo().icon;
        String resName = getString(getApplicationInfo().labelRes);
        mNotifyUtil.notify_progress(pIntent, resIcon, resName, resName,
                "", false, false, false);
        mNotifyUtil.setOnDownLoadListener(new NotifyUtil.DownLoadListener() {
            @Override
            public void OnSuccess(File mAppFile) {
                isRunning = false;
                stopSelf();
                // With mInstallForceApp set, all tracked activities are finished before the
                // installer opens, leaving only the install screen.
                if (mDownloadReq.mOnceInstall) {
                    if(mDownloadReq.mInstallForceApp){
                        ActivityHelper.getInstance().finishAllActivity();
                    }
                    ApkUtils.installAPk(DownLoadService.this,mAppFile);
                }
            }

            @Override
            public void onDownloading(boolean mDownloading) {
                if (mDownloading) {
                    Toast.ToastMessage(getApplicationContext(), "已经在下载中,请勿重复下载。");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only the flag is cleared on failure, so a later startDownloadService call may
                // retry.
                isRunning = false;
            }
        });
        mNotifyUtil.downloadApk(mDownloadReq,cache_dir.getAbsolutePath(),appName);
    }


    @Override
    public void unbindService(ServiceConnection conn) {
        isRunning = false;
        super.unbindService(conn);
    }

    public static void startDownloadService(Context context, AppDownloadReq mDownloadReq) {
        //正在下载
        if (isRunning) {
            Toast.ToastMessage(context.getApplicationContext(), "已经在下载中,请勿重复下载。");
            return;
        }
        //如果mDownloadReq为空，或者下载链接为空，直接退出
        if (mDownloadReq == null || TextUtils.isEmpty(mDownloadReq.mDownloadUrl)) return;

        // A valid local APK for this URL is installed at once; an invalid one is deleted so the
        // service downloads it again.
        File existsApkFile = StorageUtils.getExistsApkFile(context, mDownloadReq.mDownloadUrl);
        if (existsApkFile != null && existsApkFile.exists()) {
            //本地已存在需要升级的版本
            if(StorageUtils.getUninatllApkInfo(context,existsApkFile.getAbsolutePath())){
                ApkUtils.installAPk(context,existsApkFile);
                return;
            }else{
                //下载的apk不完整，重新下载
                AGFile.deleteFile(existsApkFile.getAbsolutePath());
            }
        }

        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra(DOWNLOAD_URL, mDownloadReq);
        context.startService(intent);
        // Set right after startService, so a second call made before the service runs is already
        // rejected by the check above.
        isRunning = true;
    }


}
