package com.alibaba.android.dingtalkim.notification;

import android.app.NotificationManager;
import android.content.Context;

import unnamed.AppContextHolder;

/**
 * The system notifications of new messages, one per conversation (tagged with its id).
 */
public final class IMNotificationManager {
    /** The notification id the message notifications share; the conversation id is their tag. */
    private static final int MESSAGE_NOTIFICATION_ID = 1;
    private static final IMNotificationManager INSTANCE = new IMNotificationManager();

    public static IMNotificationManager getInstance() {
        return INSTANCE;
    }

    /** Takes the conversation's notification off the status bar. */
    public void cancelNotification(String conversationId) {
        Context context = AppContextHolder.getInstance().getAppRuntime();
        if (context == null || conversationId == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(conversationId, MESSAGE_NOTIFICATION_ID);
        }
    }

    /** As cancelNotification: the conversation's notification leaves the status bar. */
    public void clearNotification(String conversationId) {
        cancelNotification(conversationId);
    }
}
