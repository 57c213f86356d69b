/*
 * Checks, under Robolectric, two components declared in the app manifest. The keep-alive service
 * is driven through create and one start command, and is judged by the foreground notification it
 * posts. The push receiver is reached by broadcasting the push SDK's actions to the app's own
 * package, and is judged only by the log lines it writes and by no screen being started.
 */
package com.zenlador.es.student.background;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.push.PushService;
import com.zenlador.es.student.service.EsStudentKeepLiveService;
import com.zenlador.es.student.service.EssMesageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services the host starts: the keep-alive service and the push receiver. */
public class ServicesTest extends AppTestBase {

    @Test
    public void theKeepAliveServiceRunsInTheForegroundWithANotificationThatOpensHome() throws Exception {
        Intent start = new Intent(app(), EsStudentKeepLiveService.class);
        // getServiceInfo throws when the component is not declared in the manifest, so this call
        // on its own asserts the declaration; its result is not used.
        app().getPackageManager().getServiceInfo(new ComponentName(app(), EsStudentKeepLiveService.class), 0);
        EsStudentKeepLiveService service = Robolectric.buildService(EsStudentKeepLiveService.class, start).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        String name = app().getString(R.string.app_name);
        assertEquals(name, shadowOf(n).getContentTitle().toString());
        assertEquals(name + "正在运行...", shadowOf(n).getContentText().toString());
        // The shadow of the content PendingIntent gives back the Intent it wraps, so the tap
        // target can be read without firing it.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aPushReachesTheAppsReceiverWhichOnlyLogsIt() throws Exception {
        Intent push = new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, "notification")
                .putExtra(MessageReceiver.EXTRA_TITLE, "作业提醒")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "陈老师布置了新的作业");
        // The intent is limited to the app's package, so only this app's receivers can match; a
        // count of 1 means one receiver handles the push action.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(push, 0);
        assertEquals(1, receivers.size());
        assertEquals(EssMesageReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The JPush service beside it is declared too (JPush itself is never started).
        app().getPackageManager().getServiceInfo(new ComponentName(app(), PushService.class), 0);
        // Clears earlier log lines, so a matching entry can only come from the broadcasts below.
        ShadowLog.clear();
        app().sendBroadcast(push);
        idle();
        assertTrue(ShadowLog.getLogsForTag("MPS:AgooMessageReceiver").stream().anyMatch(l -> l.msg.equals("onNotification: ")));
        // Nothing is opened.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // A second action, for a removed notification, goes to the same receiver; it writes a
        // different line under the same tag, so the two deliveries can be told apart.
        app().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_REMOVED).setPackage(app().getPackageName())
                .putExtra(MessageReceiver.EXTRA_MESSAGE_ID, "m1"));
        idle();
        assertTrue(ShadowLog.getLogsForTag("MPS:AgooMessageReceiver").stream().anyMatch(l -> l.msg.equals("onNotification: 4")));
    }
}
