// Stand-in for EaseUI's EaseNotifier: shows a status-bar notification for each new message, with the
// text and launch intent its info provider gives, and counts the notified messages until reset.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseNotifier {
    private static final int NOTIFY_ID = 0x0173;
    private static final String CHANNEL_ID = "hyphenate_chat_notification";

    /** Supplies what a message notification shows and opens. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private Context appContext;
    private NotificationManager notificationManager;
    private EaseNotificationInfoProvider infoProvider;
    private int notificationNum;

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    public synchronized boolean hasNotificationNum() {
        return notificationNum > 0;
    }

    /** Clears the count and the shown notification. */
    public synchronized void reset() {
        notificationNum = 0;
        if (notificationManager != null) notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Only the status-bar notification is posted here, whereas EaseUI's notifier also vibrates and
     * plays a ringtone for a new message.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (notificationManager == null || message == null) return;
        notificationNum++;
        String text = infoProvider != null ? infoProvider.getDisplayedText(message) : null;
        if (text == null) text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
        String title = infoProvider != null ? infoProvider.getTitle(message) : null;
        if (title == null) title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        int icon = infoProvider != null ? infoProvider.getSmallIcon(message) : 0;
        if (icon == 0) icon = appContext.getApplicationInfo().icon;
        Intent intent = infoProvider != null ? infoProvider.getLaunchIntent(message) : null;
        if (intent == null) intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(appContext, CHANNEL_ID) : new Notification.Builder(appContext);
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true).setNumber(notificationNum);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
