// Stand-in for EaseUI's EaseNotifier: posts an Android notification for a new chat message, titled with the
// sender's nick (from EaseUI's user profile provider) and opening the app when tapped.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Posts every message under one fixed id, so each new notification replaces the previous one. The
 * title falls back to the sender's name when there is no provider, no user or an empty nick. The
 * channel is created only on Android 8 and later.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 341;

    private final Context appContext;

    public EaseNotifier(Context appContext) {
        this.appContext = appContext;
    }

    public void onNewMsg(EMMessage message) {
        String title = message.getFrom();
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider != null ? provider.getUser(message.getFrom()) : null;
        if (user != null && !TextUtils.isEmpty(user.getNick())) {
            title = user.getNick();
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.getBody().getMessage())
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
