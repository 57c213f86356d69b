/*
 * Foreground service that keeps an ongoing notification posted from the moment it is created. On
 * Android 8.0 and later it first registers a high-importance channel with sound and vibration
 * turned off. The notification is tied to that channel by id, so the channel must exist before
 * startForeground runs. Tapping the notification opens HomeActivity in a new task. The service
 * cannot be bound.
 */
package com.zenlador.es.student.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.global.EsStudentApp;

public class EsStudentKeepLiveService extends Service {
    private NotificationManager mNotificationManager;
    private String mNotificationId = "EsStudentLive";
    /**
     * This string is used both as the channel's visible name and as the notification text. It is
     * built during construction from EsStudentApp.getInstance(), so that instance must already
     * exist when the service object is created.
     */
    private String mNotificationName = EsStudentApp.getInstance().getString(R.string.app_name) + "正在运行...";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(mNotificationId, mNotificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Notification id 1 identifies this notification. startForeground rejects an id of 0.
        startForeground(1, getNotification());
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(getIntent())
                .setAutoCancel(true)
                .setContentText(mNotificationName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
            builder.setChannelId(mNotificationId);
        }
        return builder.build();
    }

    /**
     * Request code 1 lets repeated calls address the same PendingIntent slot.
     */
    private PendingIntent getIntent() { //跳转意图
        Intent intent = new Intent(EsStudentApp.getInstance(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used.
        // Older versions use FLAG_UPDATE_CURRENT, which replaces the extras of an existing intent
        // with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //12.0
            return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
    }
}
