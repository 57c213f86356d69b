/*
 * Tests the my-dubbings screen by launching it directly with a stored token for the seeded
 * account. It checks the list's contents and order, that tapping a take opens its result screen,
 * and the delete flow. In that flow the confirm dialog's no button keeps the server record, and
 * yes removes both the record and its row. All three tests start with open(), and row() finds
 * takes among the rows already laid out.
 */
package com.zenlador.es.student.dubbing;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingEndActivity;
import com.zenlador.es.student.activity.dubbing.DubbingMineActivity;
import com.zenlador.es.student.common.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My dubbings. No screen of the app navigates to /Dubbing/mine (only Constants names it): the
 * test opens it by Intent.
 */
public class DubbingMineTest extends AppTestBase {

    static final String PHONE = "13800000001";

    static DubbingMineActivity open() {
        // The token is stored before launch so the list the screen loads belongs to this account.
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        DubbingMineActivity mine = launch(DubbingMineActivity.class, new Intent(app(), DubbingMineActivity.class));
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // The wait's result is not asserted: an empty list lets open() return, and the tests' own
        // asserts then fail.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        // Advances the main looper clock by 100 ms and runs what is queued, so the rows are bound
        // and laid out before children are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
        return mine;
    }

    static View row(DubbingMineActivity mine, String title) {
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // Only rows that are laid out are searched. A missing title fails the test and lists every
        // text the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }

    @Test
    public void listsMyDubbingsNewestFirst() {
        DubbingMineActivity mine = open();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // Two takes are listed, and no row shows 91.00. The first child is At the Zoo with its
        // 72.00 score, and the second row shows a length of 00:03.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("91.00"));
        assertTrue(texts(list.getChildAt(0)).contains("At the Zoo"));
        assertTrue(texts(list.getChildAt(0)).contains("72.00"));
        assertTrue(texts(list.getChildAt(1)).contains("00:03"));
    }

    @Test
    public void tappingATakeOpensItsResult() {
        DubbingMineActivity mine = open();
        row(mine, "At the Zoo").performClick();
        android.app.Activity end = next(3000);
        assertTrue(String.valueOf(end), end instanceof DubbingEndActivity);
        idle();
        assertEquals("72.00", ((TextView) end.findViewById(R.id.atv_score)).getText().toString());
        assertEquals("一般", ((TextView) end.findViewById(R.id.tv_tag1)).getText().toString());
        assertEquals("重新配音", ((TextView) end.findViewById(R.id.btn_again)).getText().toString());
    }

    @Test
    public void deletingAsksFirstAndRemovesTheTakeFromTheServer() {
        DubbingMineActivity mine = open();
        row(mine, "At the Zoo").findViewById(R.id.iv_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要删除该配音么？"));
        // Choosing no only closes the dialog, so the take with result_id 9802 must still be on the
        // server.
        dialog.findViewById(R.id.no).performClick();
        idle();
        assertNotNull(server.find("dubbingResults", "result_id", 9802));

        row(mine, "At the Zoo").findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // The list shrinks to one row once the server delete succeeds. The empty-state layout
        // stays hidden because one take remains.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertNull(server.find("dubbingResults", "result_id", 9802));
        assertFalse(mine.findViewById(R.id.layout_empty).isShown());
    }
}
