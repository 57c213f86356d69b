/*
 * Drives each kind of word homework (read aloud, recite, phonetic, spelling) through the app's
 * real screens against the stub server: start screen, package detail tap, ready page, pager and
 * end page. The static helpers start, record, nextPage, type and saved let each test wait on
 * effects it can observe, such as the count of results saved on the server, the attempt's status
 * and ratio, or text on screen, rather than on fixed delays. presenterOf and played use reflection
 * to reach a pager presenter's private state, namely the recite prompt and the sound pool. The
 * @After step resets the recorder and audio source, removes the account's results and wrong
 * entries by attempt id, clears all attempts and empties every batch's finished list.
 */
package com.zenlador.es.student.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.activity.homework.HomePhoneReadActivity;
import com.zenlador.es.student.activity.homework.HomeReciteReadActivity;
import com.zenlador.es.student.activity.homework.HomeSpellReadActivity;
import com.zenlador.es.student.activity.homework.WordSpellEndActivity;
import com.zenlador.es.student.activity.homework.WordSpellPaperV3Activity;
import com.zenlador.es.student.activity.homework.HomeWordPhoneticEndActivity;
import com.zenlador.es.student.activity.homework.HomeWordReciteV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeWordV3EndActivity;
import com.zenlador.es.student.activity.homework.WordPhonePaperV3Activity;
import com.zenlador.es.student.activity.homework.WordRecitePaperV3Activity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.WordPaperV3Activity;
import com.zenlador.es.student.activity.homework.WordReadyActivity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Word homework (read aloud, recite, phonetic, spelling): the package detail's tap, the ready page,
 * the pager and the end page, against the server. Each screen that a tap opens by its /homework
 * route is taken from the app's own navigation.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class WordHomeworkTest extends AppTestBase {

    /**
     * forget looks this account up again to find its attempts.
     */
    static final String PHONE = "13800000001";

    @Before
    public void signIn() {
        HomeworkDispatchTest.signInForPagers(PHONE);
    }

    /** The attempts and answers of this test are dropped: each test starts from a fresh class. */
    @After
    public void forget() {
        // Resets the fake microphone source and calls the recorder's delete, so the next test
        // doesn't start with this one's take state.
        ShadowAudioRecord.clearSource();
        com.ralrato.STRecorder.getInstance().delete();
        synchronized (server.state) {
            // Results and wrong entries are keyed by attempt id, so they are removed for each
            // attempt before the attempts list is emptied; clearing the attempts first would lose
            // those ids.
            for (JsonObject a : server.all("homeworkAttempts", "user_id", StubServer.num(server.find("accounts", "phone", PHONE), "user_id"))) {
                int id = StubServer.num(a, "exam_attend_id");
                server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("wrong").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
            }
            // This clears every attempt, not only this account's.
            server.arr("homeworkAttempts").asList().clear();
            // Every batch's finished list is reset so no homework stays marked done from an
            // earlier test.
            for (com.google.gson.JsonElement b : server.arr("homeworkBatches")) {
                b.getAsJsonObject().add("finished_user_ids", new com.google.gson.JsonArray());
            }
        }
    }

    /** Opens the package, taps the exam and waits until its detail is loaded; the tap opens the ready page. */
    static <T extends Activity> T start(String batch, String exam, Class<T> ready) {
        // Signed in through the start screen: the pagers score by the student's class settings.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // The tap waits until the app holds the student info loaded by the start screen.
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getStudentInfo() != null, 5000));
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage(batch, exam);
        HomeworkDispatchTest.tapExam(detail, exam);
        // Waiting for the detail in the LiveData keeps opened from looking for the ready page
        // before the detail request has returned.
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 8000));
        return HomeworkDispatchTest.opened(ready);
    }

    /**
     * Counts the results saved on the server for the exam's attempt and returns 0 while no attempt
     * exists, so it can be polled from the first take.
     */
    static int saved(int examId) {
        JsonObject a = server.find("homeworkAttempts", "exam_id", examId);
        return a == null ? 0 : server.all("homeworkResults", "exam_attend_id", StubServer.num(a, "exam_attend_id")).size();
    }

    /** Taps record, lets the word be spoken for a second, taps again, and waits for the page's score. */
    static void record(Activity pager, boolean loud, java.util.function.BooleanSupplier done) {
        // Allows up to 30 seconds for the take to be scored and for done to hold.
        record(pager, loud, done, 30000);
        // The page takes the saved result in before the student moves on.
        waitFor(() -> false, 300);
    }

    /** Taps "next" and waits until the pager is on the page. */
    static void nextPage(Activity pager, int page) {
        // Touches next, then polls the pager's current item instead of assuming the page changes
        // at once; the waitFor whose condition never holds afterwards is a plain 300 ms pause.
        touch(pager.findViewById(R.id.tv_next));
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        assertTrue(waitFor(() -> vp.getCurrentItem() == page, 5000));
        waitFor(() -> false, 300);
    }

    /** The prompt the recite page shows (its answer state's text). */
    static Object retryPrompt(WordRecitePaperV3Activity pager, int position) {
        try {
            // The presenter's mDataStatuses holds one entry per word, and the str of the entry at
            // position holds that word's prompt text.
            com.zenlador.es.student.presenter.WordRecitePaperV3AcPresenter p = (com.zenlador.es.student.presenter.WordRecitePaperV3AcPresenter) presenterOf(pager);
            return p.mDataStatuses.get(position).str.get();
        } catch (Exception e) {
            // Reflection and cast failures are rethrown as assertion errors so the test fails with
            // their cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void readAloudHomeworkScoresEachWordAndShowsTheEndPage() {
        // A copy-on-write list lets the wait below stream over the players while the listener may
        // still be adding new ones.
        List<android.media.MediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Every MediaPlayer the app creates is captured, so the test can check that the tap really
        // started one.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WordReadyActivity ready = start("1601", "Unit 1 单词跟读", WordReadyActivity.class);
        // The word's audio comes as a full URL, downloaded with the paper.
        assertEquals(server.url("/files/homework/apple.mp3"), ExerciseDetailLiveData.getInstance().getValue().getPaper_info()
                .getPaper_detail().get(0).getInfo().get(0).getItems().get(0).getSource_content());
        touch(ready.findViewById(R.id.btn_answer));
        idle();
        assertTrue(ready.isFinishing());
        // /homework/wordpagerV3
        WordPaperV3Activity pager = HomeworkDispatchTest.opened(WordPaperV3Activity.class);
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        // The record button's parent holds its label, which is checked before any take.
        assertTrue(texts((View) pager.findViewById(R.id.cpiv_process).getParent()).contains("录音"));
        // 原音 plays the word (once the page's own playing of it has ended).
        com.zenlador.es.student.view.CircleProgressImageView original = pager.findViewById(R.id.action_2);
        // The page plays the word by itself when it opens; the test waits for that playback to end
        // and then clears players, so only the player started by the tap is checked.
        assertTrue(runUntil(() -> !original.isPlay(), 5000));
        players.clear();
        touch(original);
        // The tap plays the local copy in the exam's download folder, not the server URL asserted
        // above.
        String apple = com.zenlador.es.student.common.utils.CardUtil.getHomeworkLocalDirStr(16001) + "/apple.mp3";
        assertTrue(waitFor(() -> apple.equals(com.zenlador.es.student.manage.AudioPlayerManager.getAudioPlayerManager(app()).getPlayPath())
                && players.stream().anyMatch(p -> java.util.EnumSet.of(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED,
                org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED).contains(shadowOf(p).getState())), 5000));
        // Words 0 and 2 are recorded with sound and word 1 in silence; for the n-th word, done
        // waits until there are n saved results and the next button is visible.
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            assertEquals(i, vp.getCurrentItem());
            record(pager, i != 1, () -> saved(16001) == n && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            // After the take the phonetic line is the engine's phonemes of the word.
            if (i == 0) assertTrue(waitFor(() -> "/'æpl/".equals(line(vp, R.id.tv_phonetic)), 5000));
            // Playback of the take is checked on the first word only.
            if (i == 0) playsBack(vp);
            // After the third word this tap leads to the end page awaited below.
            touch(pager.findViewById(R.id.tv_next));
            idle();
        }
        Activity end = next(8000);
        assertTrue(String.valueOf(end), end instanceof HomeWordV3EndActivity);
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16001);
        assertEquals(201, StubServer.num(attempt, "status"));
        // With one silent take out of three, the attempt's ratio is 66.7, the same figure the end
        // page shows with a percent sign.
        assertEquals("66.7", StubServer.str(attempt, "ratio_score"));
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("66.7%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("(共3题)"));
    }

    @Test
    public void aWordReadCutShortInItsLastSoundNamesTheSoundToWorkOn() {
        WordReadyActivity ready = start("1601", "Unit 1 单词跟读", WordReadyActivity.class);
        touch(ready.findViewById(R.id.btn_answer));
        idle();
        WordPaperV3Activity pager = HomeworkDispatchTest.opened(WordPaperV3Activity.class);
        // "apple" (/æ p l/) read cut short in its last sound: the page names that sound.
        voiceFor(340);
        waitFor(() -> false, 1100);
        // Recording runs for about 600 ms before stopTake ends it, so the take is short.
        touch(pager.findViewById(R.id.cpiv_process));
        waitFor(() -> false, 600);
        stopTake(pager.findViewById(R.id.cpiv_process));
        // The error layout gets the same 30-second bound that record uses for scoring.
        assertTrue(waitFor(() -> pager.findViewById(R.id.layout_err).isShown(), 30000));
        assertEquals("你 /l/ 发音有待加强", ((android.widget.TextView) pager.findViewById(R.id.tv_err_pho_info)).getText().toString().trim());
    }

    @Test
    public void reciteHomeworkUploadsOnlyResultsAtTheTopScore() {
        HomeReciteReadActivity ready = start("1601", "Unit 1 单词背诵", HomeReciteReadActivity.class);
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        // The teacher allows one attempt: the student confirms before the pager opens.
        assertTrue(HomeworkDispatchTest.dialogText(), HomeworkDispatchTest.dialogText().contains("该作业老师设置只能练习一次，请认真答题"));
        // Confirming the one-attempt dialog opens the pager, and the ready page then finishes.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(ready.isFinishing());
        // /homework/reciteendv3
        WordRecitePaperV3Activity pager = HomeworkDispatchTest.opened(WordRecitePaperV3Activity.class);
        // The retry text is read from resources, so the comparison follows the app's own string.
        String retry = pager.getString(R.string.recite_str_err1);
        record(pager, true, () -> saved(16002) == 1);
        playsBack(pager.findViewById(R.id.vp_pager));
        nextPage(pager, 1);
        // Silence scores under the pass rate (60%): kept on the device, the page asks again.
        record(pager, false, () -> retry.equals(String.valueOf(retryPrompt(pager, 1))));
        assertEquals(1, saved(16002));
        nextPage(pager, 2);
        // The third save brings the count to 2, and the end page's 20.00 and 66.7% agree, since 20
        // / 30 = 0.667.
        record(pager, true, () -> saved(16002) == 2);
        // On the last word the next button shows the submit label, and tapping it hands the
        // homework in.
        assertEquals("提交", ((android.widget.TextView) pager.findViewById(R.id.tv_next)).getText().toString());
        touch(pager.findViewById(R.id.tv_next));
        assertTrue(waitFor(pager::isFinishing, 5000));
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16002);
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals("66.7", StubServer.str(attempt, "ratio_score"));
        // /homework/wordreciteend
        HomeWordReciteV3EndActivity end = HomeworkDispatchTest.opened(HomeWordReciteV3EndActivity.class);
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("66.7%"), 5000));
        assertTrue(texts(end.getWindow().getDecorView()).contains("20.00"));
    }

    @Test
    public void phoneticHomeworkScoresEachWordAndShowsTheEndPage() {
        HomePhoneReadActivity ready = start("1601", "Unit 1 音标朗读", HomePhoneReadActivity.class);
        // The ready page states the 60% minimum score rate before the student answers.
        assertTrue(texts(ready.getWindow().getDecorView()).contains("得分率不得低于60%"));
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        // /homework/phoneticpagerv3
        WordPhonePaperV3Activity pager = HomeworkDispatchTest.opened(WordPhonePaperV3Activity.class);
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            // All three takes have sound, which the end page's 100% reflects.
            record(pager, true, () -> saved(16003) == n);
            if (i == 0) playsBack(pager.findViewById(R.id.vp_pager));
            touch(pager.findViewById(R.id.tv_next));
            idle();
        }
        assertTrue(waitFor(pager::isFinishing, 5000));
        assertEquals(201, StubServer.num(server.find("homeworkAttempts", "exam_id", 16003), "status"));
        // /homework/phoneticendv3
        HomeWordPhoneticEndActivity end = HomeworkDispatchTest.opened(HomeWordPhoneticEndActivity.class);
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("100%"), 5000));
    }

    @Test
    public void aWordTappedOnThePhoneticEndPageOpensTheHomeworkAtThatWord() {
        start("1601", "Unit 1 音标朗读", HomePhoneReadActivity.class).findViewById(R.id.btn_answer).performClick();
        idle();
        WordPhonePaperV3Activity pager = HomeworkDispatchTest.opened(WordPhonePaperV3Activity.class);
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            record(pager, true, () -> saved(16003) == n);
            touch(pager.findViewById(R.id.tv_next));
            idle();
        }
        HomeWordPhoneticEndActivity end = HomeworkDispatchTest.opened(HomeWordPhoneticEndActivity.class);
        // The rows are collected again on each call because the end page fills its list after the
        // view exists.
        java.util.function.Supplier<List<View>> rows = () -> all(end.getWindow().getDecorView()).stream()
                .filter(v -> v.getId() == R.id.ll_item).collect(java.util.stream.Collectors.toList());
        assertTrue(waitFor(() -> rows.get().size() == 3, 5000));
        // The second word's row reopens the homework on the second word.
        touch(rows.get().get(1));
        WordPhonePaperV3Activity again = HomeworkDispatchTest.opened(WordPhonePaperV3Activity.class);
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.vp_pager)).getCurrentItem());
    }

    /** Taps the keys of the spelling keyboard. */
    static void type(WordSpellPaperV3Activity pager, String word) {
        // Each character is matched to a key by its text, and a character without a key gives null
        // here.
        for (char c : word.toCharArray()) {
            View key = find(pager.findViewById(R.id.skb), String.valueOf(c));
            key.performClick();
        }
        idle();
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * TextView whose text equals label, or null.
     */
    static View find(View root, String label) {
        if (root instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Finds the attempt by exam id, then scans its saved results for the one with the given item
     * id.
     */
    static JsonObject result(int examId, String item) {
        int id = StubServer.num(server.find("homeworkAttempts", "exam_id", examId), "exam_attend_id");
        for (JsonObject r : server.all("homeworkResults", "exam_attend_id", id)) {
            if (StubServer.str(r, "item_id").equals(item)) return r;
        }
        return null;
    }

    @Test
    public void spellingHomeworkMarksAMisspeltWordWrongAndShowsTheEndPage() {
        // This test opens the start screen itself instead of calling start, because the
        // past-deadline dialog appears between the tap and the detail load.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        assertTrue(next(5000) instanceof HomeActivity);
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage("1602", "Unit 1 单词拼写");
        HomeworkDispatchTest.tapExam(detail, "Unit 1 单词拼写");
        // Past the deadline: the one make-up is confirmed first.
        assertTrue(waitFor(() -> HomeworkDispatchTest.dialogText().contains("补交机会只有一次"), 5000));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 8000));
        HomeSpellReadActivity ready = HomeworkDispatchTest.opened(HomeSpellReadActivity.class);
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        // /homework/spellendv3
        WordSpellPaperV3Activity pager = HomeworkDispatchTest.opened(WordSpellPaperV3Activity.class);
        // Only "bananx" differs from its word, so it alone should score 0.0.
        String[] typed = {"apple", "bananx", "orange"};
        for (int i = 0; i < 3; i++) {
            int n = i + 1;
            type(pager, typed[i]);
            // Each typed word saves one result, and the 250 ms pause after the save comes before
            // next is clicked.
            assertTrue(waitFor(() -> saved(16004) == n, 15000));
            waitFor(() -> false, 250);
            pager.findViewById(R.id.tv_next).performClick();
            idle();
        }
        // Scores are stored as text with one decimal; two words right out of three gives the 66.7%
        // checked on the end page.
        assertEquals("10.0", StubServer.str(result(16004, "16301"), "exam_score"));
        // The misspelt word scores nothing and goes to the wrong-question book.
        assertEquals("0.0", StubServer.str(result(16004, "16302"), "exam_score"));
        assertEquals("bananx", StubServer.str(result(16004, "16302"), "user_answer"));
        assertTrue(waitFor(pager::isFinishing, 5000));
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16004);
        assertEquals(201, StubServer.num(attempt, "status"));
        // Only the misspelt item is in the wrong list.
        assertEquals(1, server.all("wrong", "exam_attend_id", StubServer.num(attempt, "exam_attend_id")).size());
        // /homework/wordspellend
        WordSpellEndActivity end = HomeworkDispatchTest.opened(WordSpellEndActivity.class);
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("66.7%"), 5000));
    }

    static Object presenterOf(Activity activity) throws Exception {
        // The presenter sits in a private field of the base activity, so reflection reads it the
        // same way for every pager subclass.
        java.lang.reflect.Field f = com.zenlador.es.student.common.base.activity.BaseWangActivity.class.getDeclaredField("mPresenter");
        f.setAccessible(true);
        return f.get(activity);
    }

    /** The sound the page's last save loaded has been played, once the pool has it. */
    static boolean played(Activity pager, int sound) throws Exception {
        Object presenter = presenterOf(pager);
        // getDeclaredField searches only the presenter's own class, so soundPool must be declared
        // there and not inherited.
        java.lang.reflect.Field f = presenter.getClass().getDeclaredField("soundPool");
        f.setAccessible(true);
        android.media.SoundPool pool = (android.media.SoundPool) f.get(presenter);
        shadowOf(pool).notifyResourceLoaded(sound, true);
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    @Test
    public void expiredCardAsksForTheCardOnceAndSavesWithTheLockedSound() throws Exception {
        HomeReciteReadActivity ready = start("1601", "Unit 1 单词背诵", HomeReciteReadActivity.class);
        synchronized (server.state) {
            // The expiry of this account's card is set in the past under the state lock, and the
            // finally block restores a card through Cards.give.
            server.card(server.find("accounts", "phone", PHONE)).addProperty("expire_time", "2020-01-01 00:00:00");
        }
        try {
            // The app learns of the expiry with the student's data.
            ready.getStudentInfo(new com.zenlador.es.student.common.interf.MyCallBack<com.zenlador.es.student.signin.model.bean.StudentInfoBean>() {
                @Override
                public void callback(com.zenlador.es.student.signin.model.bean.StudentInfoBean bean) {
                }
            });
            // Waits until the fetched student info marks the card as expired.
            assertTrue(waitFor(() -> com.zenlador.es.student.common.utils.AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo()), 5000));
            // One attempt allowed: confirmed, then /homework/reciteendv3.
            ready.findViewById(R.id.btn_answer).performClick();
            idle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            idle();
            WordRecitePaperV3Activity pager = HomeworkDispatchTest.opened(WordRecitePaperV3Activity.class);
            record(pager, true, () -> saved(16002) == 1);
            // While the card is expired, the save plays the no_pay_ding sound.
            assertTrue(played(pager, R.raw.no_pay_ding));
            assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_card_expired_bind_now) != null, 5000));
            android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            card.dismiss();
            nextPage(pager, 1);
            record(pager, true, () -> saved(16002) == 2);
            assertTrue(played(pager, R.raw.no_pay_ding));
            // The card is asked for once only.
            waitFor(() -> false, 300);
            // After the second save the latest dialog is still the one dismissed earlier, so no
            // second card prompt was shown.
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == card && !card.isShowing());
        } finally {
            // Restores a valid card even when an assertion fails.
            Cards.give(server, PHONE);
        }
    }

    @Test
    public void leavingKeepsTheAnswersAndTheNextVisitStartsAtTheFirstWordLeft() {
        start("1601", "Unit 1 音标朗读", HomePhoneReadActivity.class).findViewById(R.id.btn_answer).performClick();
        idle();
        WordPhonePaperV3Activity pager = HomeworkDispatchTest.opened(WordPhonePaperV3Activity.class);
        record(pager, true, () -> saved(16003) == 1);
        // Back is sent straight to onKeyDown, which raises the exit confirmation.
        pager.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(HomeworkDispatchTest.dialogText(), HomeworkDispatchTest.dialogText().contains("退出作业将保存进度,确定退出？"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        assertTrue(pager.isFinishing());
        // With one saved word and an exit, the attempt has status 1 rather than the 201 that a
        // hand-in leaves.
        assertEquals(1, StubServer.num(server.find("homeworkAttempts", "exam_id", 16003), "status"));
        // Back to the package: the homework opens again on its second word.
        ExerciseDetailLiveData.getInstance().setValue(null);
        HomeworkDispatchTest.tapExam(HomeworkDispatchTest.openPackage("1601", "Unit 1 音标朗读"), "Unit 1 音标朗读");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 8000));
        HomeworkDispatchTest.opened(HomePhoneReadActivity.class).findViewById(R.id.btn_answer).performClick();
        idle();
        WordPhonePaperV3Activity again = HomeworkDispatchTest.opened(WordPhonePaperV3Activity.class);
        // Page 1 holds the first word that has no saved result.
        assertEquals(1, ((ViewPager2) again.findViewById(R.id.vp_pager)).getCurrentItem());
    }

    @Test
    public void handedInOneAttemptHomeworkOpensWithoutLoadingItsAudio() {
        // The exam's download folder is emptied first, so an apple.mp3 found afterwards could only
        // come from this tap.
        java.io.File dir = new java.io.File(com.zenlador.es.student.common.utils.CardUtil.getHomeworkLocalDirStr(16002));
        deleteAll(dir);
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage("1601", "Unit 1 单词背诵");
        synchronized (server.state) {
            // The attempt is marked handed in before the tap, so the detail is loaded as already
            // done.
            server.find("homeworkAttempts", "exam_id", 16002).addProperty("status", 201);
        }
        HomeworkDispatchTest.tapExam(detail, "Unit 1 单词背诵");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 8000));
        // One attempt, handed in: the homework can only be looked at (hwNext), nothing is downloaded.
        assertTrue(!com.zenlador.es.student.common.utils.AppUtil.hwNext(ExerciseDetailLiveData.getInstance().getValue()));
        // This 500 ms pause gives any download time to start before the file check.
        waitFor(() -> false, 500);
        assertTrue(!new java.io.File(dir, "apple.mp3").exists());
    }

    /**
     * Deletes the children before the folder, since File.delete can't remove a non-empty
     * directory; listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    static void deleteAll(java.io.File f) {
        java.io.File[] in = f.listFiles();
        if (in != null) for (java.io.File c : in) deleteAll(c);
        f.delete();
    }
}
