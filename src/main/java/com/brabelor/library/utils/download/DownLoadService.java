/*
 * Downloads a file from a URL and then opens the system package installer on it.
 * startDownloadService sends the URL under the DOWNLOAD_URL extra. onHandleIntent reads it on the
 * IntentService worker thread, takes the file name from the URL, and hands the download and its
 * progress notification to NotifyUtil in the cache directory. The listener's OnSuccess stops the
 * service and calls installAPk; failures are ignored.
 */
package com.brabelor.library.utils.download;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class DownLoadService extends IntentService {
    private static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    /**
     * Taken from uptime when the service is constructed and used as the request code of the
     * notification's PendingIntent.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();
    private NotifyUtil currentNotify;
    private String download_url;

    public DownLoadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        download_url = intent.getStringExtra(DOWNLOAD_URL);
        // A missing or empty URL stops the service without showing any notification.
        if (TextUtils.isEmpty(download_url)) {
            this.stopSelf();
            return;
        }
        File file = StorageUtils.getCacheDirectory(DownLoadService.this);
        String fileName = download_url.substring(download_url.lastIndexOf("/") + 1, download_url.length());
        PendingIntent rightPendIntent = PendingIntent.getActivity(DownLoadService.this, requestCode, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotifyUtil notify = new NotifyUtil(DownLoadService.this, 7);
        notify.setOnDownLoadListener(new NotifyUtil.DownLoadListener() {
            @Override
            public void OnSuccess(File file) {
                // The service stops before the installer is started, so the install runs with the
                // service already stopped.
                DownLoadService.this.stopSelf();
                installAPk(file);
            }

            @Override
            public void onFailure(Throwable error, int errorNo, String strMsg) {

            }
        });
        int icon = DownLoadService.this.getApplicationInfo().icon;
        String applicationName = DownLoadService.this.getString(DownLoadService.this.getApplicationInfo().labelRes);
        notify.notify_progress(rightPendIntent, icon, applicationName, applicationName,
                "", false, false, false, download_url, file.getAbsolutePath(), fileName);
        currentNotify = notify;
    }

    private void installAPk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // make the downloaded file readable by the package installer
        try {
            // chmod 644 makes the cached file world-readable for the installer; waitFor blocks
            // until it finishes, the interrupt flag is restored if interrupted, and destroy always
            // releases the process. An IOException is ignored and the install still goes ahead.
            ProcessBuilder pb = new ProcessBuilder(new String[]{"chmod", "644", apkFile.toString()});
            Process process = pb.start();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {

        }
        //文件作为数据源（Android 7 起经 FileProvider 交给安装器）
        //设置安装的类型
        Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".apkprovider", apkFile) : Uri.fromFile(apkFile);
        // On API 24 and above getUriForFile throws IllegalArgumentException unless a FileProvider
        // with the authority package name plus ".apkprovider" covers the file; this MIME type
        // routes ACTION_VIEW to the package installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a Service context; the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public static void startDownloadService(Context context, String download_url) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DOWNLOAD_URL, download_url);
        // Each call queues one intent, and the IntentService handles queued URLs one after another
        // on its single worker thread.
        context.startService(intent);
    }

}
