/*
 * Downloads an install package over OkHttp while showing a progress notification. notify_progress
 * must be called first to build the notification. downloadApk then runs the request synchronously
 * on the calling thread and streams into a ".tmp" file, updating the bar whenever the whole
 * percentage changes. It renames the file to the target, removes the notification and reports to
 * the listener. mDownloading turns away a new download while one is running, and the constructor's
 * notification id is shared by showing and cancelling.
 */
package com.ag.common.update.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ag.common.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包并在通知栏显示进度
 */
public class NotifyUtil {
    /**
     * Used both when creating the channel and in the builder, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "app_download";

    public interface DownLoadListener {
        void OnSuccess(File file);

        void onDownloading(boolean downloading);

        /**
         * downloadApk always passes -1 as errorNo, and strMsg is the exception message, which may
         * be null.
         */
        void onFailure(Throwable t, int errorNo, String strMsg);
    }

    /** 是否正在下载 */
    public boolean mDownloading;
    private final Context mContext;
    private final int mNotifyId;
    private final NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private DownLoadListener mListener;

    public NotifyUtil(Context context, int notifyId) {
        this.mContext = context;
        this.mNotifyId = notifyId;
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Low importance keeps the download
        // notification silent by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void setOnDownLoadListener(DownLoadListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示带进度条的通知
     */
    public void notify_progress(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content,
                                boolean sound, boolean vibrate, boolean lights) {
        // The flags are OR-ed together, so any mix of sound, vibration and lights can be
        // requested.
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        // setOngoing keeps the notification from being swiped away during the download, and
        // progress starts at 0 of 100.
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setOngoing(true)
                .setProgress(100, 0, false);
        notifyBuilder();
    }

    private void notifyBuilder() {
        // Before notify_progress has built a builder, progress updates are skipped.
        if (mNotificationManager != null && mBuilder != null) {
            mNotificationManager.notify(mNotifyId, mBuilder.build());
        }
    }

    private void updateProgress(int percent) {
        if (mBuilder != null) {
            // setOnlyAlertOnce stops each update from replaying sound or vibration.
            mBuilder.setOnlyAlertOnce(true).setProgress(100, percent, false).setContentText(percent + "%");
            notifyBuilder();
        }
    }

    /**
     * 下载到 dir/fileName（在调用线程中进行），完成后去掉通知并回调
     */
    public void downloadApk(AppDownloadReq req, String dir, String fileName) {
        // A second call during a download only reports onDownloading(true) and returns.
        if (mDownloading) {
            if (mListener != null) mListener.onDownloading(true);
            return;
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".tmp");
        mDownloading = true;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL, which is caught
        // below. The try block closes the response.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(req.mDownloadUrl).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, and the percentage then stays
            // at 0.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // done*100 is computed as a long, so 1,500,000 of 3,000,000 bytes gives 50.
                    // Notifying only on a change limits the updates to about 101.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        updateProgress(percent);
                    }
                }
            }
            // The old target is removed first because renameTo can fail when the destination
            // exists.
            if (target.exists()) {
                //noinspection ResultOfMethodCallIgnored
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("rename failed: " + target);
            }
            // The flag is cleared before the callback, so OnSuccess may start another download.
            mDownloading = false;
            cancel();
            if (mListener != null) mListener.OnSuccess(target);
        } catch (IOException | IllegalArgumentException e) {
            // Clears the flag and deletes the partial temp file. A previous target stays in place
            // unless it was already deleted before a failed rename.
            mDownloading = false;
            //noinspection ResultOfMethodCallIgnored
            temp.delete();
            cancel();
            if (mListener != null) mListener.onFailure(e, -1, e.getMessage());
        }
    }

    public void cancel() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(mNotifyId);
        }
    }
}
