/*
 * Downloads a URL to a file and reports the progress in one notification. The constructor creates
 * the notification channel on Android O and later. notify_progress posts the notification at 0%,
 * requires an HTTP 200 and streams the body in 8 KB reads, updating the same notification on each
 * new percent. It then turns the notification into a finished or failed state and calls the
 * listener. Every update reuses mNotifyId, so each notify replaces the previous one rather than
 * adding another.
 */
package com.brabelor.library.utils.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file while a notification shows its progress. The download runs on the calling
 * thread, so callers use a worker thread (DownLoadService runs it in onHandleIntent).
 */
public class NotifyUtil {

    /**
     * Shared by all instances; creating a channel that already exists does not fail, so each
     * constructor may call it.
     */
    private static final String CHANNEL_ID = "download";

    private final Context mContext;
    /**
     * One id per download, so progress, completion and failure all replace the same notification.
     */
    private final int mNotifyId;
    private final NotificationManager mManager;
    /**
     * Optional; when null the outcome is shown only in the notification.
     */
    private DownLoadListener mListener;

    public interface DownLoadListener {
        void OnSuccess(File file);

        void onFailure(Throwable error, int errorNo, String strMsg);
    }

    public NotifyUtil(Context context, int notifyId) {
        mContext = context;
        mNotifyId = notifyId;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void setOnDownLoadListener(DownLoadListener listener) {
        mListener = listener;
    }

    /**
     * Downloads url to dirPath/fileName, updating a progress notification in whole percents.
     * When done the notification says so and the listener gets the file; on failure it says the
     * download failed and the listener gets the error with the HTTP code (or -1).
     */
    public void notify_progress(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content,
                                boolean sound, boolean vibrate, boolean lights,
                                String url, String dirPath, String fileName) {
        // Only alerting once keeps the frequent progress updates from sounding again, and ongoing
        // stops the user swiping it away mid-download.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // Bitmask of the chosen alerts; for example sound and lights give
        // DEFAULT_SOUND|DEFAULT_LIGHTS, and all false gives 0, a silent notification.
        int defaults = 0;
        if (sound) defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) defaults |= Notification.DEFAULT_LIGHTS;
        builder.setDefaults(defaults);
        builder.setProgress(100, 0, false);
        mManager.notify(mNotifyId, builder.build());

        File file = new File(dirPath, fileName);
        // Stays -1 when the failure comes before any response, such as a bad URL or no connection.
        int code = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            code = connection.getResponseCode();
            // Any status but 200 fails, for example 404, which the catch below reports with code
            // 404.
            if (code != HttpURLConnection.HTTP_OK)
                throw new java.io.IOException("HTTP " + code);
            // getContentLength is -1 when the server gives no length; then no percent updates
            // happen and only the final state is shown.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = 0;
            // try-with-resources closes both streams before the completion or failure notification
            // is posted.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Long arithmetic keeps done*100 from overflowing on large files; for
                        // example with a total of 2,000,000 bytes, 8192 done gives 0% and no
                        // update, while 24576 done gives 1%.
                        int percent = (int) (done * 100 / total);
                        // Because the same percent is skipped, at most about a hundred progress
                        // notifications are posted.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            builder.setProgress(100, percent, false).setContentText(percent + "%");
                            mManager.notify(mNotifyId, builder.build());
                        }
                    }
                }
            }
            // A 0 max removes the bar; no longer ongoing and auto-cancel let the user clear it or
            // dismiss it by tapping.
            builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).setContentText("下载完成");
            mManager.notify(mNotifyId, builder.build());
            if (mListener != null)
                mListener.OnSuccess(file);
        } catch (Exception e) {
            // The same notification switches to the failed text, and the code passed on is the
            // HTTP status or -1.
            builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).setContentText("下载失败");
            mManager.notify(mNotifyId, builder.build());
            if (mListener != null)
                mListener.onFailure(e, code, e.getMessage());
        } finally {
            // Runs on success and failure alike, once the connection was opened.
            if (connection != null)
                connection.disconnect();
        }
    }
}
