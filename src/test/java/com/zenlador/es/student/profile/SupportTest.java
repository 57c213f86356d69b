/*
 * Exercises the Mine-tab rows that reach feedback, customer contact and parent binding, driving
 * each screen through its views and checking either the server's records or Robolectric's shadows.
 * Permissions are granted up front on the shadow application so the screens' permission checks
 * pass without prompts. The feedback test writes picture files to the public Pictures directory,
 * picks them in the image selector, passes the selector's result back by hand and then inspects
 * the stored report. The contact test edits the server's service state before the screen loads it.
 * The parent tests depend on the seed data: 13800000001 has two bound parents and 13800000002 has
 * none.
 */
package com.zenlador.es.student.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.BindParentActivity;
import com.zenlador.es.student.activity.user.ContactV3Activity;
import com.zenlador.es.student.activity.user.FeedbackActivity;
import com.zenlador.es.student.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static com.zenlador.es.student.profile.ProfileTest.dialogView;
import static com.zenlador.es.student.profile.ProfileTest.mineTab;
import static com.zenlador.es.student.profile.ProfileTest.open;
import static com.zenlador.es.student.profile.ProfileTest.shown;
import static com.zenlador.es.student.profile.ProfileTest.toast;
import static com.zenlador.es.student.profile.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, contact and parents from the Mine tab. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SupportTest extends AppTestBase {

    private static void grant(String... permissions) {
        // Grants are recorded on Robolectric's shadow of the application, so permission checks in
        // the screens succeed from here on.
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Pictures on the phone, as a camera would leave them (tiny PNG files). */
    private static void photos(int n) throws IOException {
        // mkdirs creates the directory if a fresh test file system lacks it, and does nothing if
        // it already exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Flag 0 is Base64.DEFAULT. The same bytes go into every file, so only the names IMG_0.png
        // up to IMG_(n-1).png differ.
        byte[] png = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);
        for (int i = 0; i < n; i++) {
            // try-with-resources closes each stream even when the write fails, and the IOException
            // propagates to the test.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "IMG_" + i + ".png"))) {
                out.write(png);
            }
        }
    }

    /** The add tile is the last cell of the picture row. */
    private static void tapAddTile(Activity feedback) {
        RecyclerView list = feedback.findViewById(R.id.rcv_list);
        // The list is measured and laid out by hand into a 1000 by 300 area so that it has bound
        // child views before the last one is tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 300);
        list.getChildAt(list.getChildCount() - 1).performClick();
        idle();
    }

    private static int reportCount(int userId) {
        // Counts the server's reports for the user id. In the tests below, 1001 is the account
        // signed in as 13800000001.
        return server.all("reports", "user_id", userId).size();
    }

    @Test
    public void feedbackWithThreePhotosIsStoredOnTheServer() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Four pictures, one more than the picker allows, so that the limit can be hit.
        photos(4);
        // For this account, this row of the Mine tab opens the feedback screen, as the next
        // assertion checks.
        Activity feedback = open(mineTab("13800000001"), R.id.lt_change_pw);
        assertTrue(String.valueOf(feedback), feedback instanceof FeedbackActivity);

        // Too short a description is refused before anything is sent.
        type(feedback, R.id.et_desc, "不好用");
        feedback.findViewById(R.id.btn_sub).performClick();
        idle();
        // 不好用 is three characters, under the five-character minimum, so the toast shows and no
        // report reaches the server.
        assertEquals("请尽量详细描述问题，问题描述不得少于5个字！", toast());
        assertEquals(0, reportCount(1001));

        tapAddTile(feedback);
        Activity picker = next(5000);
        assertTrue(String.valueOf(picker), picker instanceof ISListActivity);
        // The picker's grid is the second child of the content root's first child. Any change to
        // that nesting breaks the cast.
        GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < 4; i++) {
            // Taps all four cells. The fourth goes past the limit of three, which raises the toast
            // checked below.
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多选择3张图片", toast());
        // The confirm view is the third child of the first child of the content root's first
        // child.
        TextView confirm = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(2);
        confirm.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result is handed to the feedback screen by hand, matched to the intent it
        // started for a result.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        RecyclerView list = feedback.findViewById(R.id.rcv_list);
        // Four items are the three chosen pictures plus the add tile. The wait allows up to 15
        // seconds.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4, 15000));

        // A fourth picture is refused at the add tile.
        tapAddTile(feedback);
        assertEquals("最多上传3张图片！", toast());

        type(feedback, R.id.et_desc, "听力题的音频播放不出来");
        type(feedback, R.id.et_phone, "13800000001");
        // The screen drops a second press of submit within two seconds.
        Thread.sleep(2100);
        feedback.findViewById(R.id.btn_sub).performClick();
        assertTrue(waitFor(() -> reportCount(1001) == 1, 5000));
        JsonObject report = server.all("reports", "user_id", 1001).get(0);
        assertEquals("听力题的音频播放不出来", report.get("report_content").getAsString());
        // The report keeps the picture paths as one comma-joined string, so splitting gives one
        // path per picture.
        String[] imgs = report.get("report_imgs").getAsString().split(",");
        assertEquals(3, imgs.length);
        for (String img : imgs) {
            assertTrue(img, img.startsWith("/files/upload/"));
        }
        assertTrue(waitFor(() -> "提交成功，感谢你的反馈！".equals(toast()), 5000));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void contactShowsTheServiceLinesAndCopiesTheQqNumber() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // The agent offers every line: online chat (2), QQ (4), phone (8) and a QR code.
        JsonObject kefu = server.state.getAsJsonObject("service").getAsJsonObject("kefu");
        // 14 is 2 + 4 + 8, the three line flags named above added together.
        kefu.addProperty("service_type", 14);
        // A QR code path is set as well, so the service data carries one.
        server.state.getAsJsonObject("service").addProperty("qrcode", "/files/avatar/default.png");
        Activity contact = open(mineTab("13800000002"), R.id.lt_change_kefu);
        assertTrue(String.valueOf(contact), contact instanceof ContactV3Activity);
        // Waits until the screen shows the QQ number from the server. The phone line is then
        // expected on screen as well.
        assertTrue(waitFor(() -> shown(contact).contains("800000000"), 5000));
        assertTrue(shown(contact).contains("400-000-0000"));

        // view2 is the QQ line: tapping it copies the number to the system clipboard and shows a
        // toast.
        contact.findViewById(R.id.view2).performClick();
        idle();
        assertEquals("QQ号已经复制到剪切板", toast());
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // view3 dials. With CALL_PHONE granted above, it starts ACTION_CALL for the configured
        // number.
        contact.findViewById(R.id.view3).performClick();
        idle();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // Online chat goes to the customer-service SDK's stand-in, which opens nothing.
        contact.findViewById(R.id.view1).performClick();
        idle();
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theParentsRowListsTheServersParents() {
        // For this account, this row opens the parent-binding screen.
        Activity parents = open(mineTab("13800000001"), R.id.lt_change_phone);
        assertTrue(String.valueOf(parents), parents instanceof BindParentActivity);
        RecyclerView list = parents.findViewById(R.id.rec_list);
        // 13800000001 has two bound parents. The header counts them and the list's rows carry
        // their names.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> t = shown(parents);
        assertTrue(t.toString(), t.contains("已绑定2位家长"));
        // The bound parents' names show in the list's rows.
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("张爸爸", "张妈妈")));
        // The invite button is found by its text and touched. It raises a dialog that holds the
        // share view.
        touch(parents.getWindow().getDecorView(), "邀请家长绑定");
        assertTrue(waitFor(() -> dialogView(R.id.ll_parent_auth_share) != null, 3000));
    }

    @Test
    public void withoutParentsTheScreenOffersToBindOne() {
        Activity parents = open(mineTab("13800000002"), R.id.lt_change_phone);
        assertTrue(String.valueOf(parents), parents instanceof BindParentActivity);
        // With no parents the list is empty, the bind prompt is visible, and text_view76 keeps its
        // place in the layout but is hidden.
        assertEquals(0, ((RecyclerView) parents.findViewById(R.id.rec_list)).getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, parents.findViewById(R.id.tv_bing).getVisibility());
        assertEquals(android.view.View.INVISIBLE, parents.findViewById(R.id.text_view76).getVisibility());
        // 去绑定 opens the same share dialog as the invite button.
        touch(parents.getWindow().getDecorView(), "去绑定");
        assertTrue(waitFor(() -> dialogView(R.id.ll_parent_auth_share) != null, 3000));
    }
}
