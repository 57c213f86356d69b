/*
 * Tests the special question-type screen under Robolectric. Each test signs in through the home
 * screen, or launches the screen directly when the card is expired, and reads the type rows with
 * their paper counts and score rates. It then opens a type's paper list, checking its download or
 * lock icons, and opens a paper through to its prepare screen. Rows added to the shared stub
 * server are removed in finally blocks, so other tests still see the server's own data.
 */
package com.zenlador.es.student.trans;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransDetailListActivity;
import com.zenlador.es.student.activity.trans.TransListV3Activity;

import org.junit.Test;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import java.io.File;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Special question types (/module/3): the book's categories, a category's papers and their locks. */
public class SpecialTypesTest extends TransBase {

    /** The home screen's "专项训练" cell opens /module/3 for the student's book 101 (grade 7, module "3"). */
    static TransListV3Activity openTypes() {
        Activity home = home(PHONE);
        GridView grid = home.findViewById(R.id.gv_mock_paper);
        // The grid fills asynchronously, so tapCell would find no cell until its adapter holds at
        // least one.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 8000));
        tapCell(grid, "专项训练");
        // next returns the activity started after the tap; the message shows what opened, or null,
        // when the check fails.
        Activity types = next(5000);
        assertTrue(String.valueOf(types), types instanceof TransListV3Activity);
        return (TransListV3Activity) types;
    }

    @Test
    public void categoriesOpenTheirPapers() {
        Cards.give(server, PHONE);
        TransListV3Activity types = openTypes();
        RecyclerView list = types.findViewById(R.id.plmrv);
        List<String> shown = rows(list);
        // The book's types of content category 1 only, with the paper counts from the server.
        assertTrue(shown.toString(), shown.contains("听后跟读"));
        assertTrue(shown.toString(), shown.contains("0/3"));
        assertTrue(shown.toString(), shown.contains("朗读短文"));
        assertFalse(shown.toString(), shown.contains("听力选择"));
        // With no finished attempt the rate reads "--"; the last test shows it once an attempt
        // exists.
        assertTrue(shown.toString(), shown.contains("得分率：--"));

        row(list, "听后跟读").performClick();
        Activity papers = next(3000);
        assertTrue(String.valueOf(papers), papers instanceof TransDetailListActivity);
        assertTrue(texts(papers.findViewById(R.id.title_bar)).contains("听后跟读"));
        RecyclerView paperList = papers.findViewById(R.id.plmrv);
        List<String> paperRows = rows(paperList);
        assertTrue(paperRows.toString(), paperRows.contains("听后跟读专项（一）"));
        assertTrue(paperRows.toString(), paperRows.contains("听后跟读专项（三）"));
        // The list is limited to the tapped type, so another type's paper is absent.
        assertFalse(paperRows.toString(), paperRows.contains("朗读短文专项（一）"));
        // A valid card opens every paper: each shows that its package is not downloaded yet.
        assertEquals(R.mipmap.un_download, imageRes(row(paperList, "听后跟读专项（一）"), R.id.iv_icon));
        assertEquals(R.mipmap.un_download, imageRes(row(paperList, "听后跟读专项（三）"), R.id.iv_icon));

        // A paper's package is fetched and unpacked, then the paper is prepared for answering.
        row(paperList, "听后跟读专项（一）").performClick();
        Activity prepare = next(10000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        // The opened prepare screen alone does not show that the package was unpacked, so the
        // unpacked directory is checked on disk.
        assertTrue(new File(FileUtil.getExciseDir(), "_6001").isDirectory());
    }

    @Test
    public void aTypeWithNoPapersYetIsListedWithTheOthers() {
        Cards.give(server, PHONE);
        com.google.gson.JsonObject t = new com.google.gson.JsonObject();
        t.addProperty("qs_type_id", 99);
        t.addProperty("qs_type_name", "情景问答");
        t.addProperty("book_id", 101);
        // Book 101 and category "1" match the student's book and the shown category, so the new
        // type passes the screen's filtering.
        t.addProperty("paper_content_category", "1");
        server.arr("transTypes").add(t);
        try {
            TransListV3Activity types = openTypes();
            List<String> shown = rows(types.findViewById(R.id.plmrv));
            // A type with no papers reads 0/0 rather than being dropped from the list.
            assertTrue(shown.toString(), shown.contains("情景问答") && shown.contains("0/0"));
            assertTrue(shown.toString(), shown.contains("听后跟读"));
        } finally {
            // The stub server outlives this test, so the added type is removed even when an
            // assertion fails.
            server.arr("transTypes").remove(t);
        }
    }

    @Test
    public void anExpiredCardLocksThePapers() {
        Cards.give(server, PHONE, "1", -1);
        home(PHONE);
        // The expired card locks the home screen's cell: the screen opens with what that cell passes.
        Intent intent = new Intent(app(), TransListV3Activity.class)
                .putExtra("title", "专项训练").putExtra("bookId", "101").putExtra("bookGrade", 7).putExtra("moudle", "3");
        TransListV3Activity types = launch(TransListV3Activity.class, intent);
        RecyclerView list = types.findViewById(R.id.plmrv);
        // The texts are not needed here; the call waits until rows exist and are laid out, because
        // row only searches laid-out children.
        rows(list);
        row(list, "听后跟读").performClick();
        Activity papers = next(3000);
        RecyclerView paperList = papers.findViewById(R.id.plmrv);
        rows(paperList);
        // Compared with the first test, the same papers show the lock drawable instead of the
        // not-downloaded one.
        assertEquals(R.drawable.ic_locked_big, imageRes(row(paperList, "听后跟读专项（一）"), R.id.iv_icon));
        assertEquals(R.drawable.ic_locked_big, imageRes(row(paperList, "听后跟读专项（二）"), R.id.iv_icon));
    }

    @Test
    public void finishedAttemptsCountAsPractisedWithTheirScoreRate() {
        Cards.give(server, PHONE);
        com.google.gson.JsonObject a = new com.google.gson.JsonObject();
        // nextId gives an id unused in the table, so the added attempt cannot collide with an
        // existing row.
        a.addProperty("exam_attend_id", server.nextId("paperAttempts", "exam_attend_id"));
        // The user id is looked up from the signed-in phone's account, so the attempt is counted
        // for this student.
        a.addProperty("user_id", stubserver.StubServer.num(server.find("accounts", "phone", PHONE), "user_id"));
        // One finished attempt on exam 6001 raises the type's count from 0/3 to 1/3.
        a.addProperty("exam_id", 6001);
        a.addProperty("status", 201);
        a.addProperty("exam_process", 100);
        // The score is a string, as the server's other attempt rows hold it.
        a.addProperty("score", "4.5");
        server.arr("paperAttempts").add(a);
        try {
            TransListV3Activity types = openTypes();
            List<String> shown = rows(types.findViewById(R.id.plmrv));
            assertTrue(shown.toString(), shown.contains("1/3"));
            // 4.5 of the paper's 6 points: 75%.
            assertTrue(shown.toString(), shown.contains("得分率：75%"));
        } finally {
            // Removed in finally, because a leftover attempt would change the counts that other
            // tests expect, such as 0/3.
            server.arr("paperAttempts").remove(a);
        }
    }
}
