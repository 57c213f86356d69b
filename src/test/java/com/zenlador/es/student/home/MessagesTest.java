/*
 * Tests of the messages screen reached from the bell on the home screen; they share helpers from
 * HomeScreenTest for signing in, finding dialogs and reading toasts. messages() opens the screen
 * and list() reaches the fragment's RecyclerView. The tests poll the adapter count against the
 * rows seeded on the server, then check texts, read flags, the way back to home and the clear-all
 * request.
 */
package com.zenlador.es.student.home;

import android.app.Dialog;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.user.MyMessageActivity;
import com.zenlador.es.student.fragment.MyMessageFragment;
import com.zenlador.es.student.view.TitleBar;

import org.junit.Test;

import java.util.List;

import static com.zenlador.es.student.home.HomeScreenTest.dialogWith;
import static com.zenlador.es.student.home.HomeScreenTest.home;
import static com.zenlador.es.student.home.HomeScreenTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages (/user/message): the list from the server, a tap to the homework tab, clear all. */
public class MessagesTest extends AppTestBase {

    /** The home screen's bell opens the messages (/user/message). */
    static MyMessageActivity messages(HomeActivity home) {
        // grantAll runs before the tap; the bell's click must then start the messages activity
        // within 5 s.
        HomeScreenTest.grantAll();
        HomeScreenTest.page(home).iv_message.performClick();
        android.app.Activity screen = next(5000);
        assertTrue(String.valueOf(screen), screen instanceof MyMessageActivity);
        return (MyMessageActivity) screen;
    }

    static RecyclerView list(MyMessageActivity screen) {
        // The fragment is registered under its simple class name as its tag.
        MyMessageFragment fragment = (MyMessageFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(MyMessageFragment.class.getSimpleName());
        return fragment.plmrv;
    }

    @Test
    public void messagesAreListedAndATapOpensTheHomeworkTab() {
        HomeActivity home = home(HomeScreenTest.MING);
        MyMessageActivity screen = messages(home);
        RecyclerView rows = list(screen);
        // Waits for three rows, the number seeded for user 1001.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 5000));
        // Measuring and laying out the list at a fixed 1080x1920 makes its rows exist as children,
        // so texts() and getChildAt can see them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("学习周报"));
        assertTrue(shown.toString(), shown.contains("陈老师布置了新的作业，请按时完成。"));
        // The newest comes first; the page handed out is read now.
        assertEquals("学习周报", shown.get(0));
        // Loading the list marks the rows it hands out as read, so every message of user 1001 must
        // now have is_read 1 on the server.
        for (JsonObject m : server.all("messages", "user_id", 1001)) {
            assertEquals(1, m.get("is_read").getAsInt());
        }

        // A tap on the second row must finish the messages screen and leave home on the
        // main_market tab.
        rows.getChildAt(1).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(R.id.main_market, ((RadioGroup) home.findViewById(R.id.main_group)).getCheckedRadioButtonId());
    }

    @Test
    public void clearAllAsksFirstThenEmptiesTheList() {
        HomeActivity home = home(HomeScreenTest.LI);
        // Marks the first message of user 1002 unread, then adds a copy with a new id and title,
        // so this account has two rows.
        server.all("messages", "user_id", 1002).get(0).addProperty("is_read", 0);
        // deepCopy makes the added row a separate object from the original record.
        JsonObject second = server.all("messages", "user_id", 1002).get(0).deepCopy();
        second.addProperty("msg_id", 5);
        second.addProperty("msg_title", "作业提醒");
        server.arr("messages").add(second);
        MyMessageActivity screen = messages(home);
        RecyclerView rows = list(screen);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 5000));

        ((TitleBar) screen.findViewById(R.id.title_bar)).getRightTxt().performClick();
        // The confirmation dialog is found by a view id it contains.
        Dialog ask = dialogWith(R.id.tv_context);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确认清空么？"));
        ask.findViewById(R.id.yes).performClick();
        // Waits for the success toast. After that, the server holds no rows for 1002 and the
        // adapter must empty.
        assertTrue(waitFor(() -> "清空完成！".equals(toast()), 5000));
        assertTrue(server.all("messages", "user_id", 1002).isEmpty());
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 0, 5000));
    }
}
