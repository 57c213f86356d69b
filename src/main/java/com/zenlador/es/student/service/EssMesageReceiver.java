/*
 * Subclasses the push SDK's MessageReceiver to observe push events, and only logs them under one
 * tag without reading any payload. The notification, message, opened, clicked-without-action and
 * removed callbacks each write a distinct message, suffixed blank or 1 to 4. The in-app received
 * callback does nothing.
 */
package com.zenlador.es.student.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class EssMesageReceiver extends MessageReceiver {
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.e("MPS:AgooMessageReceiver", "onNotification: ");
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("MPS:AgooMessageReceiver", "onNotification: 1");
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("MPS:AgooMessageReceiver", "onNotification: 2");
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("MPS:AgooMessageReceiver", "onNotification: 3");
    }

    /**
     * Left empty, so this event produces no log output at all, unlike the other callbacks.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {

    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("MPS:AgooMessageReceiver", "onNotification: 4");
    }
}
