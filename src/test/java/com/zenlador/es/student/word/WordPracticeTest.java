/*
 * Drives the word-practice screens end to end through a unit's exercise list. Each test opens a
 * unit's list with the Intent /word/list gives and taps an exercise row. It then follows the app
 * into the practice container, finds the practice fragment and drives it by recording, typing or
 * tapping. Results are checked in the `wordAttempts` and `wordResults` arrays of the test server.
 * The helpers chain in one order: `openList` builds the list screen, `practise` taps a row and
 * returns the container, `fragment` finds the page fragment, and `record` or `type` produces the
 * answer.
 */
package com.zenlador.es.student.word;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.module.WordListActivity;
import com.zenlador.es.student.activity.exercise.WorldV3Activity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A unit's exercise list (/word/list) and practising its words in the container (/exercise/wordreadList). */
public class WordPracticeTest extends WordTestBase {

    /** Opens the unit's exercise list of a module as /word/list would (the home grid opens it for the current unit only). */
    static WordListActivity openList(String paperType, String unitId) {
        // Only paper type and unit vary between callers; book 101 is fixed, so every list opened
        // here belongs to that book.
        Intent intent = new Intent(app(), WordListActivity.class);
        intent.putExtra("title", "单词");
        intent.putExtra("paperType", paperType);
        intent.putExtra("unitId", unitId);
        intent.putExtra("bookId", "101");
        return open(WordListActivity.class, intent);
    }

    /** From the unit's list, taps the exercise and follows the app to its practice. */
    static WorldV3Activity practise(WordListActivity list, String title) {
        // Both singletons are cleared first so the check after the tap proves the tap itself
        // loaded fresh exercise detail and paper types, not values left over from an earlier
        // screen.
        ExerciseDetailLiveData.getInstance().setValue(null);
        PaperTypesBeanLiveData.getInstance().setValue(null);
        // Waits up to 5 s for the list to fill and show the title, because `tapRow` fails at once
        // if no row matches.
        assertTrue(waitFor(() -> list.plmrv.getChildCount() > 0 && texts(list.plmrv).contains(title), 5000));
        tapRow(list.plmrv, title);
        WorldV3Activity practice = followToPractice();
        assertTrue("detail and papers", ExerciseDetailLiveData.getInstance().getValue() != null
                && PaperTypesBeanLiveData.getInstance().getValue() != null);
        return practice;
    }

    /**
     * Waits up to 5 s for a fragment of the given class to be attached to the container and
     * returns it, failing with the class's simple name otherwise.
     */
    static <F extends Fragment> F fragment(WorldV3Activity practice, Class<F> type) {
        // A one-slot array lets the polling lambda store its find, since a lambda cannot assign a
        // local variable; on repeated matches the last one in the manager's list wins.
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName(), waitFor(() -> {
            for (Fragment f : practice.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) found[0] = f;
            }
            return found[0] != null;
        }, 5000));
        return type.cast(found[0]);
    }

    /** Taps the record button, waits, taps it again to stop. */
    static void record(View button) {
        // The first touch starts a take, and the 900 ms sleep lets the audio source set up in
        // WordTestBase deliver samples before the second touch stops it. Without the pause the
        // take would hold little or no sound to score.
        touch(button);
        idle();
        sleep(900);
        idle();
        touch(button);
        idle();
    }

    /**
     * Opens the list from the home grid rather than by Intent, and checks it both empty and after
     * results are seeded on the server.
     */
    @Test
    public void theUnitListShowsEachExercisesProgressAndScore() {
        // Grants the app's own read/write/audio permission set on top of the three the base
        // grants, before the home screen is opened.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(com.zenlador.es.student.common.constant.Constants.PERMISSIONS_READ_WIRTE_AUDIO);
        com.zenlador.es.student.fragment.HomePageFragment page = (com.zenlador.es.student.fragment.HomePageFragment) home().fragments.get(0);
        assertTrue(waitFor(() -> page.mSyncBookMockPaperBean != null, 8000));
        // Unit 1 has two recite exercises: the home grid opens their list (/word/list).
        tapCell(page.gvSyncBook, "单词背诵");
        android.app.Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof WordListActivity);
        WordListActivity list = (WordListActivity) opened;
        // Unit 1 shows exactly two exercise rows; both read 未完成 while nothing is saved.
        assertTrue(waitFor(() -> list.plmrv.getChildCount() == 2, 5000));
        List<String> shown = texts(list.plmrv);
        assertTrue(shown.toString(), shown.containsAll(List.of("Unit 1 单词背诵（一）", "Unit 1 单词背诵（二）", "未完成")));
        // A practised exercise shows its progress and average when the list comes back.
        JsonObject u = server.find("accounts", "phone", PHONE);
        // Seeds an attempt 40001 for exam 50102, the second recite exercise, owned by the
        // signed-in account, so the results below count as this student's.
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", 40001);
        a.addProperty("user_id", server.num(u, "user_id"));
        a.addProperty("exam_id", 50102);
        server.arr("wordAttempts").add(a);
        // Two scored items, 80 and 91, average 85.5; the reopened list must show that as 86 and a
        // progress of 66%.
        for (String[] r : new String[][]{{"6010201", "80"}, {"6010202", "91"}}) {
            JsonObject res = new JsonObject();
            res.addProperty("result_id", server.nextId("wordResults", "result_id"));
            res.addProperty("exam_attend_id", 40001);
            res.addProperty("exam_id", 50102);
            res.addProperty("item_id", r[0]);
            res.addProperty("exam_score", r[1]);
            server.arr("wordResults").add(res);
        }
        // Back on the home screen, the cell opens the list anew.
        tapCell(page.gvSyncBook, "单词背诵");
        android.app.Activity reopened = next(5000);
        assertTrue(String.valueOf(reopened), reopened instanceof WordListActivity);
        WordListActivity again = (WordListActivity) reopened;
        assertTrue(waitFor(() -> texts(again.plmrv).contains("66%"), 5000));
        assertTrue(texts(again.plmrv).toString(), texts(again.plmrv).contains("86"));
    }

    /**
     * Unit 10103 has no recite papers, so the list shows a toast and no rows.
     */
    @Test
    public void anEmptyUnitSaysSo() {
        home();
        // Clears earlier toasts so the wait below can only succeed on a toast raised by this list.
        ShadowToast.reset();
        WordListActivity list = openList("401", "10103");
        assertTrue(waitFor(() -> "该单元暂无内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, list.plmrv.getChildCount());
    }

    /**
     * Runs on a w411dp-h891dp screen configuration.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void recitingAWordScoresItAndSavesIt() {
        home();
        WorldV3Activity practice = practise(openList("401", "10102"), "Unit 2 单词背诵");
        com.zenlador.es.student.fragment.world.WordPagerReciteFragment recite = fragment(practice, com.zenlador.es.student.fragment.world.WordPagerReciteFragment.class);
        // Opening the paper starts an attempt.
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && recite.vpPager.getAdapter() != null, 5000));
        record(practice.findViewById(R.id.action_3));
        // Waits up to 30 s because the take must be scored before it is saved. With `speaking`
        // true the source writes a 220 Hz tone, and the check expects a score of at least 60 for
        // the first word, item 6020201.
        assertTrue("saved", waitFor(() -> results(50202).size() == 1, 30000));
        JsonObject saved = results(50202).get(0);
        assertEquals("6020201", server.str(saved, "item_id"));
        assertTrue(server.str(saved, "exam_score"), Double.parseDouble(server.str(saved, "exam_score")) >= 60);
        playsBack(recite.vpPager);
    }

    /**
     * Covers two paths in turn: a take that fails and is not saved, then a restart that opens a
     * second attempt.
     */
    @Test
    public void aSilentRecitationIsNotSavedAndTheHintMovesOnThenRestartBeginsANewAttempt() {
        home();
        WorldV3Activity practice = practise(openList("401", "10102"), "Unit 2 单词背诵");
        com.zenlador.es.student.fragment.world.WordPagerReciteFragment recite = fragment(practice, com.zenlador.es.student.fragment.world.WordPagerReciteFragment.class);
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && recite.vpPager.getAdapter() != null, 5000));
        // The pager first shows the normal recite hint; it must be there before recording so the
        // change to the error hint is seen.
        assertTrue(waitFor(() -> texts(recite.vpPager).contains(practice.getString(R.string.recite_str)), 3000));
        // With `speaking` false the audio source writes zeros. The base's `@Before` sets it back
        // to true for the next test.
        speaking = false;
        record(practice.findViewById(R.id.action_3));
        // The silent take changes the hint to the first error text and leaves no saved result for
        // exam 50202.
        assertTrue(waitFor(() -> texts(recite.vpPager).contains(practice.getString(R.string.recite_str_err1)), 8000));
        assertEquals(0, results(50202).size());
        // Restarting asks first, then starts a new attempt.
        sleep(300);
        practice.findViewById(R.id.iv_action6).performClick();
        idle();
        android.app.Dialog confirm = null;
        // Searches every shown dialog for the confirmation by its message text, because other
        // dialogs may also be open.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_context) != null && "确认重新开始吗？".equals(text(d.findViewById(R.id.tv_context)))) confirm = d;
        }
        assertTrue("confirmation", confirm != null);
        confirm.findViewById(R.id.yes).performClick();
        // Confirming starts a new attempt, so the server then holds two attempts for the account.
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 2, 5000));
    }

    /**
     * Same flow as reciting, for paper type 402; the first phonetic item, 6020301, is saved for
     * exam 50203.
     */
    @Test
    public void readingAWordsPhoneticsScoresItAndSavesIt() {
        home();
        WorldV3Activity practice = practise(openList("402", "10102"), "Unit 2 音标朗读");
        com.zenlador.es.student.fragment.world.WordPagerPhoneticFragment phonetic = fragment(practice, com.zenlador.es.student.fragment.world.WordPagerPhoneticFragment.class);
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && phonetic.vpPager.getAdapter() != null, 5000));
        record(practice.findViewById(R.id.action_3));
        assertTrue("saved", waitFor(() -> results(50203).size() == 1, 30000));
        assertEquals("6020301", server.str(results(50203).get(0), "item_id"));
        playsBack(phonetic.vpPager);
    }

    /** Types the text on the app's spelling keyboard. */
    static void type(View keyboard, String word) {
        // Types one character at a time, tapping the keyboard's text key for it and idling after
        // each tap so the app handles the key before the next one. When several views match, the
        // last one found is tapped.
        for (char c : word.toCharArray()) {
            View key = null;
            for (View v : all(keyboard)) {
                if (v instanceof android.widget.TextView && String.valueOf(c).equals(text(v))) key = v;
            }
            // A character with no key on the keyboard leaves `key` null, and the call throws.
            key.performClick();
            idle();
        }
    }

    /**
     * There is no submit tap: typing all the letters is what must cause the save. Each word is
     * checked against its answer and scored 100.0 or 0.0.
     */
    @Test
    public void aSpelledWordIsCheckedAgainstTheAnswer() {
        home();
        WorldV3Activity practice = practise(openList("403", "10102"), "Unit 2 单词拼写");
        com.zenlador.es.student.fragment.world.WordWriteFragment write = fragment(practice, com.zenlador.es.student.fragment.world.WordWriteFragment.class);
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && write.vpPager.getAdapter() != null, 5000));
        View keyboard = practice.findViewById(R.id.skb);
        type(keyboard, "bag");
        assertTrue("saved", waitFor(() -> results(50204).size() == 1, 15000));
        assertEquals("100.0", server.str(results(50204).get(0), "exam_score"));
        // Moves straight to the second word, item 6020402, without animation.
        write.vpPager.setCurrentItem(1, false);
        idle();
        // A misspelling is still saved, with the typed text as `user_answer` and score 0.0.
        type(keyboard, "pencel");
        assertTrue("saved", waitFor(() -> results(50204).size() == 2, 15000));
        JsonObject wrong = results(50204).get(1);
        assertEquals("6020402", server.str(wrong, "item_id"));
        assertEquals("pencel", server.str(wrong, "user_answer"));
        assertEquals("0.0", server.str(wrong, "exam_score"));
    }

    /** Read-along (40) and pronunciation (405) of the words: play, record, the engine's score saved and shown. */
    private com.zenlador.es.student.fragment.article.ArticlePagerFragment readAloud(String paperType, String title, int examId) {
        // Shared by the read-along and pronunciation tests. It records the first word of unit
        // 10102, checks the saved item and shows the page score, then returns the fragment so a
        // caller can go on.
        home();
        WordListActivity list = openList(paperType, "10102");
        WorldV3Activity practice = practise(list, title);
        com.zenlador.es.student.fragment.article.ArticlePagerFragment read = fragment(practice, com.zenlador.es.student.fragment.article.ArticlePagerFragment.class);
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && read.vpPager.getAdapter() != null, 5000));
        // A zero-height pager would hold no visible words; the tests that call this run on the
        // w411dp-h891dp configuration.
        assertTrue("the words have room", read.vpPager.getHeight() > 0);
        record(practice.findViewById(R.id.action_3));
        assertTrue("saved", waitFor(() -> results(examId).size() == 1, 30000));
        JsonObject saved = results(examId).get(0);
        // The expected item id is built with integer addition first, then string joining. For exam
        // 50201 that gives 50201 + 10000 = 60201, then "6020101".
        assertEquals(server.str(saved, "item_id"), examId + 10000 + "01");
        // The saved score is passed through `StringUtil.Inthalf`, and the page must then show that
        // exact string.
        String score = com.zenlador.es.student.common.utils.StringUtil.Inthalf(server.str(saved, "exam_score"));
        assertTrue(waitFor(() -> texts(read.vpPager).contains(score), 5000));
        playsBack(read.vpPager);
        return read;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void readingAlongAWordScoresItAndSavesIt() {
        readAloud("4", "Unit 2 单词跟读", 50201);
    }

    /**
     * After `readAloud` has saved one full take, a second, shortened take triggers the correction
     * panel, whose sheet then records a third take.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void pronouncingAWordScoresItAndSavesIt() {
        com.zenlador.es.student.fragment.article.ArticlePagerFragment read = readAloud("405", "Unit 2 单词发音", 50205);
        // The word read in full needs no correction; read cut short in its last sound ("bag",
        // /b æ ɡ/), it does: 去纠音 names the sound and opens its sheet.
        assertFalse(waitFor(() -> read.layout_err.isShown(), 1000));
        voiceFor(340);
        View button = read.getActivity().findViewById(R.id.action_3);
        touch(button);
        // Used only as a 600 ms timed wait; its result is ignored, and the shortened take ends
        // there.
        waitFor(() -> false, 600);
        stopTake(button);
        assertTrue(waitFor(() -> read.layout_err.isShown(), 30000));
        // The panel names the weak sound, /ɡ/.
        assertEquals("你 /ɡ/ 发音有待加强", read.tv_err_pho_info.getText().toString().trim());
        touch(read.getView(), "去纠音");
        idle();
        // The sheet's pages: the word with its audio and the student's, the sound with the seed
        // row's tip, then another take, whose score the page shows and whose gain the page under
        // the sheet tells.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(List.of("听标准音", "听我的录音", "下一步", "关闭")));
        touch(sheet, "下一步");
        // The second sheet page must show the `guide_text` of the `misPron` server row whose
        // target sound is ɡ.
        assertTrue(texts(sheet).toString(), texts(sheet).contains(server.str(server.find("misPron", "target_phonetic", "ɡ"), "guide_text")));
        touch(sheet, "下一步");
        voice(true);
        touch(sheet, "再读一次");
        waitFor(() -> false, 900);
        stopTake(sheet.findViewById(R.id.action_3));
        // Three results for exam 50205: the first full take, the shortened take and the sheet's
        // retake, oldest first.
        assertTrue("saved", waitFor(() -> results(50205).size() == 3, 30000));
        // Both scores are truncated to whole points. For example, 55.0 before and 88.0 after would
        // make the page read "AI 老师帮你提升 33 分".
        int before = (int) Double.parseDouble(server.str(results(50205).get(1), "exam_score"));
        int score = (int) Double.parseDouble(server.str(results(50205).get(2), "exam_score"));
        assertTrue(waitFor(() -> texts(sheet).containsAll(List.of("本次得分", score + " 分")), 5000));
        assertEquals("AI 老师帮你提升 " + (score - before) + " 分", read.tv_score_up.getText().toString());
    }

    @Test
    public void theLegacyWordPagerOpensAtTheChosenWordAndSavesItsRecording() {
        home();
        // Seeds attempt 40001 for exam 50201 before the list opens; the recording saved later must
        // carry this attempt id.
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", 40001);
        a.addProperty("user_id", server.num(server.find("accounts", "phone", PHONE), "user_id"));
        a.addProperty("exam_id", 50201);
        server.arr("wordAttempts").add(a);
        WordListActivity list = openList("4", "10102");
        assertTrue(waitFor(() -> texts(list.plmrv).contains("Unit 2 单词跟读"), 5000));
        // Cleared just before the tap so the wait that follows proves the row loaded the detail
        // the word list depends on.
        ExerciseDetailLiveData.getInstance().setValue(null);
        tapRow(list.plmrv, "Unit 2 单词跟读");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 5000));
        // The row's route also starts the practice container, which this test leaves unopened.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity() != null, 5000));
        // The word list of the exercise (no route or code of the app opens it), then its pager at the tapped word.
        Intent words = new Intent(app(), com.zenlador.es.student.activity.exercise.WordListActivity.class);
        // The list opens as not finished, so every word shows 未练习.
        words.putExtra("isFinish", false);
        com.zenlador.es.student.activity.exercise.WordListActivity wordList = open(com.zenlador.es.student.activity.exercise.WordListActivity.class, words);
        List<String> shown = texts(wordList.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("bag", "pencil", "ruler", "未练习", "[bæɡ]  n. 书包")));
        android.widget.ListView rows = (android.widget.ListView) wordList.findViewById(R.id.rcv_list);
        View pencil = null;
        // Scans the visible rows for pencil, the second word, and then clicks it through the
        // ListView so its item-click listener runs, not just the row's click.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("pencil")) pencil = rows.getChildAt(i);
        }
        int at = rows.getPositionForView(pencil);
        rows.performItemClick(pencil, at, rows.getItemIdAtPosition(at));
        // /exercise/wordreadPager
        android.app.Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof com.zenlador.es.student.activity.exercise.ReadWordPagerActivity);
        com.zenlador.es.student.activity.exercise.ReadWordPagerActivity pager = (com.zenlador.es.student.activity.exercise.ReadWordPagerActivity) opened;
        // The pager opens at index 1, pencil, and its recording is saved as item 6020102.
        assertEquals(1, pager.vpPager.getCurrentItem());
        record(pager.cpivProcess);
        assertTrue("saved", waitFor(() -> results(50201).size() == 1, 30000));
        assertEquals("6020102", server.str(results(50201).get(0), "item_id"));
        assertEquals(40001, server.num(results(50201).get(0), "exam_attend_id"));
        // After the save the record control becomes enabled again, ready for the next take.
        assertTrue(waitFor(() -> pager.cpivProcess.isEnabled(), 5000));
        // The article pager v1 is the same screen without the auto-mode switch (nothing in the app opens /exercise/articlereadpagerv1).
        com.zenlador.es.student.activity.exercise.ReadArticlePagerV1Activity v1 = open(com.zenlador.es.student.activity.exercise.ReadArticlePagerV1Activity.class,
                new Intent(app(), com.zenlador.es.student.activity.exercise.ReadArticlePagerV1Activity.class));
        assertEquals(View.GONE, v1.customSwitch.getVisibility());
    }

    /** Spells the unit's three words in the spelling practice, page by page. */
    private static com.zenlador.es.student.fragment.world.WordWriteFragment spell(WorldV3Activity practice, String... words) {
        com.zenlador.es.student.fragment.world.WordWriteFragment write = fragment(practice, com.zenlador.es.student.fragment.world.WordWriteFragment.class);
        assertTrue(waitFor(() -> write.vpPager.getAdapter() != null, 5000));
        for (int i = 0; i < words.length; i++) {
            // `done` is a per-pass copy for the lambda. The count check needs exam 50204 to have
            // no results at the start, which the base's `@Before` ensures by clearing
            // `wordResults`.
            int done = i + 1;
            // The page is set before typing; otherwise the letters would go to whatever word the
            // pager currently shows.
            write.vpPager.setCurrentItem(i, false);
            idle();
            type(practice.findViewById(R.id.skb), words[i]);
            assertTrue("saved " + done, waitFor(() -> results(50204).size() == done, 15000));
        }
        return write;
    }

    @Test
    public void aSpelledUnitShowsItsNewScoreInTheUnitListAndOnTheUnitCard() {
        home();
        WorldV3Activity practice = practise(openList("403", "10102"), "Unit 2 单词拼写");
        // The middle word is misspelled, so the scores are 100, 0 and 100. The average is 66.67,
        // shown as 67, and all three words are done, shown as 100%.
        spell(practice, "bag", "pensil", "ruler");
        // Back in the unit's list (it reloads on resume) and on the module's unit card: done, average 67.
        WordListActivity list = openList("403", "10102");
        assertTrue(waitFor(() -> texts(list.plmrv).contains("100%"), 5000));
        assertTrue(texts(list.plmrv).toString(), texts(list.plmrv).contains("67"));
        // The module's unit cards must show the same progress and average as the unit's list.
        com.zenlador.es.student.activity.exercise.WorldWriteV3Activity cards = openModule(com.zenlador.es.student.activity.exercise.WorldWriteV3Activity.class, "单词拼写", 403);
        assertTrue(waitFor(() -> list(cards, R.id.plmrv) != null && texts(list(cards, R.id.plmrv)).contains("100%"), 5000));
        assertTrue(texts(list(cards, R.id.plmrv)).toString(), texts(list(cards, R.id.plmrv)).contains("67"));
    }

    @Test
    public void autoSpellingEndsWhenEveryLaterWordIsRight() {
        home();
        WorldV3Activity practice = practise(openList("403", "10102"), "Unit 2 单词拼写");
        // All three words are spelled correctly first, so every word after the first page is
        // right.
        com.zenlador.es.student.fragment.world.WordWriteFragment write = spell(practice, "bag", "pencil", "ruler");
        write.vpPager.setCurrentItem(0, false);
        idle();
        ShadowToast.reset();
        // Turning on auto mode from page 0 finds nothing left to do after it, so the mode ends at
        // once with a toast and the button is not selected.
        practice.findViewById(R.id.action_5).performClick();
        assertTrue(waitFor(() -> "之后的单词已经全部正确，退出自动模式！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!practice.findViewById(R.id.action_5).isSelected());
    }

    @Test
    public void autoReadAlongPlaysRecordsAndSavesByItselfUntilAManualTap() {
        home();
        WorldV3Activity practice = practise(openList("4", "10102"), "Unit 2 单词跟读");
        com.zenlador.es.student.fragment.article.ArticlePagerFragment read = fragment(practice, com.zenlador.es.student.fragment.article.ArticlePagerFragment.class);
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && read.vpPager.getAdapter() != null, 5000));
        // Auto mode plays, records and saves without further taps; at least one saved result shows
        // it acted by itself.
        touch(practice.findViewById(R.id.action_5));
        idle();
        assertTrue("saved by itself", waitFor(() -> results(50201).size() >= 1, 15000));
        ShadowToast.reset();
        sleep(300);
        // A manual tap on another action ends auto mode, which a toast confirms; the earlier
        // toasts were cleared just before.
        touch(practice.findViewById(R.id.action_4));
        idle();
        assertEquals("已退出自动模式", ShadowToast.getTextOfLatestToast());
        assertTrue(!practice.findViewById(R.id.action_5).isSelected());
    }

    @Test
    public void theFontDialogScalesTheWordsOfThePractice() {
        home();
        WorldV3Activity practice = practise(openList("401", "10102"), "Unit 2 单词背诵");
        com.zenlador.es.student.fragment.world.WordPagerReciteFragment recite = fragment(practice, com.zenlador.es.student.fragment.world.WordPagerReciteFragment.class);
        assertTrue(waitFor(() -> recite.vpPager.getAdapter() != null && word(recite, "n. 书包") != null, 5000));
        float before = word(recite, "n. 书包").getTextSize();
        // Opens the font dialog. A slider progress of 50 must grow the word's text to more than
        // 1.4 times its size before.
        practice.findViewById(R.id.right_btn2).performClick();
        idle();
        android.widget.SeekBar bar = dialogWith(R.id.sb_font_scale).findViewById(R.id.sb_font_scale);
        bar.setProgress(50);
        idle();
        assertTrue(waitFor(() -> word(recite, "n. 书包").getTextSize() > before * 1.4f, 3000));
    }

    /** The shown text view of the practice's pages with this text. */
    private static android.widget.TextView word(Fragment f, String text) {
        // Returns the first shown TextView whose text equals the given text, or null; hidden views
        // are skipped so off-screen pager pages are not matched.
        for (View v : all(f.getView())) {
            if (v instanceof android.widget.TextView && v.isShown() && text.equals(text(v))) return (android.widget.TextView) v;
        }
        return null;
    }
}
