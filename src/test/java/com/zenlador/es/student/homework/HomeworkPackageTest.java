/*
 * Robolectric tests of the homework tab's three package lists and a package's detail page, run
 * against the stub server. openHomeworkTab stores a token, launches the startup screen, waits for
 * HomeActivity and taps the homework tab; page then finds each list's fragment through the pager's
 * child fragment manager, and shown or lists read its texts after letting posted work run. Tests
 * that add server records remove them again in finally. tapPackage and openHomeworkTab are also
 * used by HomeworkDispatchTest to reach a package page the way a student does.
 */
package com.zenlador.es.student.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.fragment.HomeWorkFragment;
import com.zenlador.es.student.fragment.homework.HomeworkPackageFragment;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import stubserver.StubServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework tab's package lists (unfinished / finished / overdue) and a package's detail. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeworkPackageTest extends AppTestBase {

    /**
     * The seeded account that most tests here sign in; noClassShowsJoinClassPage uses another.
     */
    static final String PHONE = "13800000001";

    /** Signs the account in (stored token), starts the app and opens the homework tab. */
    public static HomeActivity openHomeworkTab(String phone) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // With the first-in flag cleared and a token stored, the startup screen's next screen must
        // be HomeActivity, checked below.
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The main_market view is the homework tab's button; idle lets the tab's fragments attach
        // before page looks them up.
        home.findViewById(R.id.main_market).performClick();
        idle();
        return (HomeActivity) home;
    }

    /** The page of the homework tab at that index (0 unfinished, 1 finished, 2 overdue). */
    static HomeworkPackageFragment page(FragmentActivity home, int index) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWorkFragment) {
                // Pager fragments are found by the tag built from the pager id and page index; a
                // page that has not been created yet gives null, and each page is cast to
                // HomeworkPackageFragment.
                return (HomeworkPackageFragment) f.getChildFragmentManager()
                        .findFragmentByTag(HomeWorkFragment.makeFragmentName(R.id.vp_pager, index));
            }
        }
        throw new AssertionError("no homework tab");
    }

    static List<String> shown(HomeworkPackageFragment page) {
        // Advances the main looper by 100 ms, so delayed posts such as list updates run before the
        // texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
        return texts(page.getView());
    }

    static boolean lists(HomeworkPackageFragment page, String text) {
        // The page's view is null until the fragment is created, so it is checked before its texts
        // on each poll, for up to 5 s.
        return waitFor(() -> page.getView() != null && texts(page.getView()).contains(text), 5000);
    }

    @Test
    public void tabsSortPackagesByStatus() {
        Cards.give(server, PHONE);
        HomeActivity home = openHomeworkTab(PHONE);
        assertTrue(lists(page(home, 0), "Unit 1 单词作业"));
        List<String> unfinished = shown(page(home, 0));
        // The unfinished batch shows its finished and total exam counts, here none of three done.
        assertTrue(unfinished.toString(), unfinished.contains("0 / 3 份"));
        assertFalse(unfinished.contains("Unit 1 拼写作业"));
        // The spelling batch is past its deadline and its exam allows a late hand-in.
        assertTrue(lists(page(home, 2), "Unit 1 拼写作业"));
        assertTrue(shown(page(home, 2)).contains("可补交"));
        // A batch that is unfinished must not also appear on the finished page.
        assertFalse(shown(page(home, 1)).contains("Unit 1 单词作业"));
    }

    @Test
    public void oralOnlyCardShowsUpgradePage() {
        // With this card the tab shows the upgrade prompt instead of any package; the default card
        // is given back at the end.
        Cards.give(server, PHONE, "3", 30);
        HomeActivity home = openHomeworkTab(PHONE);
        assertTrue(lists(page(home, 0), "升级才能使用作业功能哦~"));
        assertFalse(shown(page(home, 0)).contains("Unit 1 单词作业"));
        Cards.give(server, PHONE);
    }

    @Test
    public void noClassShowsJoinClassPage() {
        // A third account that holds a card but has no class, so the tab offers to join one.
        Cards.give(server, "13800000003");
        HomeActivity home = openHomeworkTab("13800000003");
        assertTrue(String.valueOf(shown(page(home, 0))), lists(page(home, 0), "加入班级"));
    }

    @Test
    public void pagesLoadTenAtATime() {
        Cards.give(server, PHONE);
        List<JsonObject> added = new ArrayList<>();
        synchronized (server.state) {
            // Adds 11 copies of batch 1601 with ids 770 to 7710 and start times 08:10 to 08:20,
            // each with a copy of exam 16001 as exam 7700 plus i, giving twelve unfinished batches
            // with the seed.
            for (int i = 0; i < 11; i++) {
                JsonObject b = server.find("homeworkBatches", "batch_id", "1601").deepCopy();
                b.addProperty("batch_id", "77" + i);
                b.addProperty("batch_name", "补充作业 " + i);
                b.addProperty("start_time", "2025-04-01 08:" + (10 + i) + ":00");
                server.arr("homeworkBatches").add(b);
                added.add(b);
                JsonObject e = server.find("homeworkExams", "exam_id", 16001).deepCopy();
                e.addProperty("exam_id", 7700 + i);
                e.addProperty("batch_id", "77" + i);
                server.arr("homeworkExams").add(e);
                added.add(e);
            }
        }
        try {
            HomeActivity home = openHomeworkTab(PHONE);
            HomeworkPackageFragment page = page(home, 0);
            RecyclerView list = page.getView().findViewById(R.id.plmrv);
            assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
            shown(page);
            // The newest ten of the twelve unfinished batches: the seed's batch waits on page 2.
            assertEquals(10, list.getAdapter().getItemCount());
            // The first row must be the latest start, 08:20, which is the copy made at i = 10.
            assertTrue(texts(list.getChildAt(0)).contains("补充作业 10"));
        } finally {
            synchronized (server.state) {
                // Removes exactly the added objects, so the seed batches and exams are left as
                // they were.
                added.forEach(server.arr("homeworkBatches")::remove);
                added.forEach(server.arr("homeworkExams")::remove);
            }
        }
    }

    @Test
    public void aFinishedPackageSaysWhetherItMetTheStandard() {
        Cards.give(server, PHONE);
        // The student has handed in the spelling batch's one exam at 85% (its standard is 80%).
        JsonObject a = new JsonObject();
        synchronized (server.state) {
            // Drops this user's earlier attempts at exam 16004, so the one attempt added below
            // decides the batch's result.
            int user = StubServer.num(server.find("accounts", "phone", PHONE), "user_id");
            server.arr("homeworkAttempts").asList().removeIf(x -> StubServer.num(x.getAsJsonObject(), "exam_id") == 16004
                    && StubServer.num(x.getAsJsonObject(), "user_id") == user);
            // A fresh attend id from the server's counter keeps this attempt distinct from the
            // seeded ones.
            a.addProperty("exam_attend_id", server.nextId("homeworkAttempts", "exam_attend_id"));
            a.addProperty("user_id", user);
            a.addProperty("exam_id", 16004);
            a.addProperty("status", 201);
            a.addProperty("ratio_score", "85");
            a.addProperty("late", 0);
            server.arr("homeworkAttempts").add(a);
        }
        try {
            HomeActivity home = openHomeworkTab(PHONE);
            // Switches to the finished tab by touching its label, so page 1 is created and loaded.
            touch(home.findViewById(R.id.mTableLayout), "已完成");
            assertTrue(lists(page(home, 1), "Unit 1 拼写作业"));
            shown(page(home, 1));
            android.widget.TextView met = rowWith(page(home, 1).getView().findViewById(R.id.plmrv), "Unit 1 拼写作业").findViewById(R.id.tv_isMeetStander);
            assertEquals("・已达标", met.getText().toString());
            // The label must be visible, have a width, and end inside its parent row, so the text
            // is not cut off at the right edge.
            assertTrue(met.getWidth() + "", met.isShown() && met.getWidth() > 0 && met.getRight() <= ((View) met.getParent()).getWidth());
        } finally {
            server.arr("homeworkAttempts").remove(a);
        }
    }

    /** Taps the unfinished package with that name on the homework tab: its detail page opens (/homework/packageDetail). */
    public static HomeworkPackDetailActivity tapPackage(HomeActivity home, String name) {
        // Taps the homework tab again so the unfinished page is the current one, even when the
        // caller has just opened the tab.
        home.findViewById(R.id.main_market).performClick();
        idle();
        HomeworkPackageFragment page = page(home, 0);
        assertTrue(lists(page, name));
        shown(page);
        rowWith(page.getView().findViewById(R.id.plmrv), name).performClick();
        // The detail page must open within 3 s of the row's tap.
        Activity detail = next(3000);
        assertTrue(String.valueOf(detail), detail instanceof HomeworkPackDetailActivity);
        return (HomeworkPackDetailActivity) detail;
    }

    @Test
    public void detailShowsGaugesAndExams() {
        Cards.give(server, PHONE);
        HomeworkPackDetailActivity detail = tapPackage(openHomeworkTab(PHONE), "Unit 1 单词作业");
        assertTrue(waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Unit 1 音标朗读"), 5000));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Unit 1 单词作业"));
        assertTrue(shown.contains("达标得分率：60%"));
        // The expected text keeps its two leading spaces, as the page shows it.
        assertTrue(shown.contains("  共0/3份作业"));
        assertTrue(shown.contains("Unit 1 单词跟读"));
        assertTrue(shown.contains("Unit 1 单词背诵"));
    }
}
