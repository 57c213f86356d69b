/*
 * Drives the article recitation paper (qs 413) through the read-along helpers, which record on the
 * shown page and then poll the stub server for the saved results. One test records aloud, checks
 * the saved item and its type, and plays the take back. The other records once, restarts the paper
 * through its confirmation dialog, and checks that the next recording belongs to the second
 * attempt.
 */
package com.zenlador.es.student.article;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Reciting an article (qs 413). */
public class ReciteTest extends ArticleTestBase {

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void eachPageIsRecitedAndSaved() {
        // ready waits until the server holds exactly one attempt and the pager has an adapter, so
        // the get(0) below reads this paper's attempt.
        ArticleV3Activity container = ReadAlongTest.ready(openPaper(413, "/module/5", "Good morning"));
        // The qualifiers above give a tall screen; a zero height here would mean the recitation
        // text was laid out with no room.
        assertTrue("the text to recite has room", find(container.getWindow().getDecorView(), R.id.tv_word).getHeight() > 0);
        assertEquals(5013, server.num(server.arr("articleAttempts").get(0).getAsJsonObject(), "exam_id"));
        // readFor reads aloud for 1.5 s, taps again to end the take, then waits until one result
        // is saved and the record button is enabled again.
        ReadAlongTest.readFor(container, true, 1);
        JsonObject saved = server.arr("articleResults").get(0).getAsJsonObject();
        assertEquals("50101", server.str(saved, "item_id"));
        assertEquals("413", server.str(saved, "qs_type"));
        playsBack((ViewPager2) find(container.getWindow().getDecorView(), R.id.vp_pager));
    }

    @Test
    public void restartingAfterConfirmingStartsANewAttempt() {
        ArticleV3Activity container = ReadAlongTest.ready(openPaper(413, "/module/5", "Good morning"));
        // record taps to start, waits 600 ms, stops the take and waits for one saved result with
        // the record button enabled.
        ReadAlongTest.record(container, 1);
        View root = container.getWindow().getDecorView();
        touch(find(root, R.id.iv_action6));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains("确认重新开始吗？"));
        dialog.getWindow().findViewById(R.id.yes).performClick();
        // Two, not one: the first attempt stays in the server's list and the confirmed restart
        // adds a second.
        assertTrue(waitFor(() -> server.arr("articleAttempts").size() == 2, 5000));
        JsonObject second = server.arr("articleAttempts").get(1).getAsJsonObject();
        assertEquals(5013, server.num(second, "exam_id"));
        // The next recitation belongs to the new attempt.
        assertTrue(waitFor(() -> find(root, R.id.action_3).isEnabled(), 3000));
        // Waiting for the enabled button first matters because record taps straight away.
        ReadAlongTest.record(container, 2);
        // Results are kept in order, so index 1 is the take made after the restart and must carry
        // the new attend id while index 0 keeps the old one.
        assertEquals(server.str(second, "exam_attend_id"), server.str(server.arr("articleResults").get(1).getAsJsonObject(), "exam_attend_id"));
        assertNotEquals(server.str(second, "exam_attend_id"), server.str(server.arr("articleResults").get(0).getAsJsonObject(), "exam_attend_id"));
        // The restart also returns the pager to the first page.
        assertEquals(0, ((ViewPager2) find(root, R.id.vp_pager)).getCurrentItem());
    }
}
