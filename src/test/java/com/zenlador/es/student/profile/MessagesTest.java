/*
 * Opens the messages screen from the home bell as user 1001, checks that the server's messages
 * appear, then clears them from the title bar. Clearing has to delete only that user's messages on
 * the server.
 */
package com.zenlador.es.student.profile;

import android.app.Activity;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.MyMessageActivity;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import static com.zenlador.es.student.profile.ProfileTest.dialogButton;
import static com.zenlador.es.student.profile.ProfileTest.shown;
import static com.zenlador.es.student.profile.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages, the screen the home page's bell opens (/user/message). */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagesTest extends AppTestBase {

    @Test
    public void theMessagesComeFromTheServerAndClearingRemovesThem() {
        // The home screen is started with audio permissions already granted, so no permission
        // prompt stands in front of the bell.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(com.zenlador.es.student.common.constant.Constants.PERMISSIONS_READ_WIRTE_AUDIO);
        startSignedIn("13800000001").findViewById(R.id.iv_message).performClick();
        Activity messages = next(5000);
        assertTrue(String.valueOf(messages), messages instanceof MyMessageActivity);
        assertTrue(waitFor(() -> shown(messages).contains("学习周报"), 5000));
        List<String> t = shown(messages);
        assertTrue(t.toString(), t.contains("作业提醒"));

        // The title bar's right text clears the messages after the confirm dialog below is
        // accepted.
        messages.findViewById(R.id.title_bar).findViewById(R.id.right_text).performClick();
        dialogButton(R.id.yes);
        assertTrue(waitFor(() -> "清空完成！".equals(toast()), 5000));
        assertEquals(0, server.all("messages", "user_id", 1001).size());
        // User 1002's message is still there, which shows that clearing is limited to the
        // signed-in user.
        assertEquals(1, server.all("messages", "user_id", 1002).size());
    }
}
