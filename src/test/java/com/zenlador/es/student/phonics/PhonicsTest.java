package com.zenlador.es.student.phonics;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.OpenedScreensTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.phonegram.PhonegramListActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramEndActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramPagerActivity;
import com.zenlador.es.student.activity.phonegram.PhonogramTabActivity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phonics (module 7): the list grouped by sub-category, practising a paper, its results.
 * The module is opened from the home screen's 音标学习 cell, each later screen by the app's own route.
 */
public class PhonicsTest extends OpenedScreensTestBase {

    private static final String PHONE = "13800000001";

    /** The home screen the test started at. */
    private static HomeActivity home;

    @Before
    public void setUp() {
        server.arr("phonicsAttempts").asList().clear();
        server.arr("phonicsResults").asList().clear();
        Cards.give(server, PHONE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Signs in with a stored token and opens the phonics module from the home screen (/module/7). */
    private static PhonogramTabActivity openModule() {
        home = startSignedIn(PHONE);
        return openModule(home);
    }

    /** Taps 音标学习 in the home screen's extended-learning grid and follows the app to the module. */
    private static PhonogramTabActivity openModule(HomeActivity home) {
        HomePageFragment page = (HomePageFragment) home.fragments.get(0);
        android.widget.GridView grid = page.gvExtendLearn;
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 8000));
        tapCell(grid, "音标学习");
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof PhonogramTabActivity);
        return (PhonogramTabActivity) opened;
    }

    private static RecyclerView groups(Activity tab) {
        RecyclerView list = null;
        for (View v : all(tab.getWindow().getDecorView())) {
            if (v.getId() == R.id.plmrv && v.isShown()) list = (RecyclerView) v;
        }
        return list;
    }

    /** Taps the paper with that title in the module's list. */
    private static void tapPaper(Activity tab, String title) {
        RecyclerView list = groups(tab);
        for (View v : all(list)) {
            if (v.getId() == R.id.tv_title && title.equals(((android.widget.TextView) v).getText().toString())) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView) || ((View) row.getParent()).getId() != R.id.rec_list) row = (View) row.getParent();
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no paper " + title + " in " + texts(list));
    }

    /** Opens the module, taps the paper: detail, attempt and assets; then the practice list it opens (/exercise/phonogramlist). */
    private static PhonegramListActivity openPaper() {
        PhonogramTabActivity tab = openModule();
        assertTrue(waitFor(() -> groups(tab) != null && texts(groups(tab)).contains("/iː/ 和 /ɪ/"), 5000));
        tapPaper(tab, "/iː/ 和 /ɪ/");
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof PhonegramListActivity);
        assertTrue("attempt started", server.arr("phonicsAttempts").size() == 1
                && ExerciseDetailLiveData.getInstance().getValue() != null
                && ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_attend_id() > 0);
        return (PhonegramListActivity) opened;
    }

    /** Taps the view and follows the app to the pager it opens (/exercise/phonogrampager). */
    private static PhonogramPagerActivity openPager(View tap) {
        tap.performClick();
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof PhonogramPagerActivity);
        return (PhonogramPagerActivity) opened;
    }

    /** Opens the paper and taps 开始练习 on its practice list. */
    private static PhonogramPagerActivity startPractice() {
        PhonegramListActivity list = openPaper();
        return openPager(list.findViewById(R.id.tv_start));
    }

    /**
     * Records the current item (tap to start; once the engine records, tap to stop unless the
     * item's answer time has already ended the take) and waits until the server has it.
     */
    private static void record(PhonogramPagerActivity pager, int saved) {
        pager.findViewById(R.id.cpiv_process).performClick();
        stopTake(pager.findViewById(R.id.cpiv_process));
        assertTrue("saved " + saved, waitFor(() -> server.arr("phonicsResults").size() == saved
                && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE, 30000));
    }

    /**
     * Every text the shown page's phonetic line is set to from now on. Each binding of a page
     * writes the line from two background jobs (the keyword's reference form, the take's
     * phonemes): the one that lands last stays, so the line is watched rather than read.
     */
    private static List<String> linesShown(ViewPager2 vp) {
        List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        RecyclerView pages = (RecyclerView) vp.getChildAt(0);
        java.util.function.Consumer<View> watch = page -> {
            android.widget.TextView line = page.findViewById(R.id.textView41);
            if (line != null) line.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (shownPage(vp) == page) shown.add(s.toString());
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });
        };
        for (int i = 0; i < pages.getChildCount(); i++) watch.accept(pages.getChildAt(i));
        pages.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View page) {
                watch.accept(page);
            }

            @Override
            public void onChildViewDetachedFromWindow(View page) {
            }
        });
        return shown;
    }

    @Test
    public void moduleListsPapersGroupedBySubCategory() {
        PhonogramTabActivity tab = openModule();
        assertTrue(waitFor(() -> groups(tab) != null && texts(groups(tab)).contains("中元音"), 5000));
        List<String> shown = texts(groups(tab));
        assertTrue(shown.toString(), shown.containsAll(List.of("前元音", "/iː/ 和 /ɪ/", "中元音", "/ɜː/ 和 /ə/")));
        assertTrue(shown.toString(), !shown.contains("/p/ 和 /b/"));
    }

    @Test
    public void tappingAPaperStartsItAndDownloadsItsAudio() {
        PhonegramListActivity list = openPaper();
        assertEquals(7001, server.num(server.arr("phonicsAttempts").get(0).getAsJsonObject(), "exam_id"));
        java.io.File dir = new java.io.File(com.zenlador.es.student.common.utils.FileUtil.getExciseDir(), "7001_1");
        assertTrue(new java.io.File(dir, "ph.mp3").exists());
        List<String> shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("前元音/iː/ 和 /ɪ/", "iː", "see", "sit")));
    }

    @Test
    public void practisingAnItemScoresAndSavesIt() {
        PhonogramPagerActivity pager = startPractice();
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        assertEquals(0, vp.getCurrentItem());
        record(pager, 1);
        JsonObject saved = server.arr("phonicsResults").get(0).getAsJsonObject();
        assertEquals("70011", server.str(saved, "item_id"));
        // The score the engine stand-in gave is the one shown on the page.
        View page = ((RecyclerView) vp.getChildAt(0)).getLayoutManager().findViewByPosition(0);
        String shown = ((android.widget.TextView) page.findViewById(R.id.atv_score)).getText().toString().trim();
        assertEquals(com.zenlador.es.student.common.utils.StringUtil.Inthalf(server.str(saved, "exam_score")), shown);
        assertTrue(texts(page.findViewById(R.id.layout_this)).contains("本次得分"));
        assertTrue(texts((View) pager.findViewById(R.id.cpiv_process).getParent()).contains("录音"));
        pager.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals(1, vp.getCurrentItem());
        pager.findViewById(R.id.tv_before).performClick();
        idle();
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void backWithItemsLeftClosesThePractice() {
        PhonogramPagerActivity pager = startPractice();
        record(pager, 1);
        pager.onBackPressed();
        idle();
        assertTrue(pager.isFinishing());
        assertEquals(1, ExerciseDetailLiveData.getInstance().getValue().getExam_attend_result().size());
    }

    @Test
    public void practisingThreeItemsShowsResultsWithTheAverage() {
        PhonogramPagerActivity pager = startPractice();
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        List<String> lines = linesShown(vp);
        for (int i = 1; i <= 3; i++) {
            assertEquals(i - 1, vp.getCurrentItem());
            record(pager, i);
            // After the take on "see" its phonetic line shows the engine's phonemes of the word
            // (before it, the keyword's "[siː]").
            if (i == 2) assertTrue(lines.toString(), waitFor(() -> lines.contains("/siː/"), 5000));
            pager.findViewById(R.id.tv_next).performClick();
            idle();
        }
        assertTrue(pager.isFinishing());
        // The last item opens the results (/exercise/phonogramendlist).
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof PhonogramEndActivity);
        PhonogramEndActivity end = (PhonogramEndActivity) opened;
        RecyclerView rows = end.findViewById(R.id.rcv_list);
        assertTrue(waitFor(() -> rows.getChildCount() == 3 && ExerciseBeanLiveData.getInstance().getValue().getAvg_score() != null, 5000));
        double sum = 0;
        for (com.google.gson.JsonElement e : server.arr("phonicsResults")) {
            sum += Double.parseDouble(server.str(e.getAsJsonObject(), "exam_score"));
        }
        String avg = com.zenlador.es.student.common.utils.StringUtil.Inthalf(String.valueOf(sum / 3));
        assertTrue(waitFor(() -> texts(rows).contains(avg), 3000));
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("see", "sit", "[siː]", "看见")));
        // A row reopens the pager at its item, marked as from the results.
        PhonogramPagerActivity again = openPager(rows.getChildAt(2).findViewById(R.id.layout_empty));
        assertEquals("/END", again.getIntent().getStringExtra("from"));
        assertEquals(2, ((ViewPager2) again.findViewById(R.id.vp_pager)).getCurrentItem());
        again.onBackPressed();
        idle();
        assertTrue(again.isFinishing());
        // The module, opened again from home, shows the paper complete, with the same average, from the server.
        PhonogramTabActivity tab = openModule(home);
        assertTrue(waitFor(() -> groups(tab) != null && texts(groups(tab)).contains(avg), 5000));
    }

    @Test
    public void withoutACardPapersAreLocked() {
        server.arr("cards").asList().removeIf(c -> server.num(c.getAsJsonObject(), "user_id") == server.num(server.find("accounts", "phone", PHONE), "user_id"));
        startSignedIn(PHONE);
        // Without a card the home cell is locked (it opens the card page): the module is opened as /module/7 would.
        PhonogramTabActivity tab = open(PhonogramTabActivity.class, new android.content.Intent(app(), PhonogramTabActivity.class).putExtra("title", "音标学习"));
        assertTrue(waitFor(() -> groups(tab) != null && texts(groups(tab)).contains("/iː/ 和 /ɪ/"), 5000));
        tapPaper(tab, "/iː/ 和 /ɪ/");
        idle();
        assertEquals(0, server.arr("phonicsAttempts").size());
    }
}
