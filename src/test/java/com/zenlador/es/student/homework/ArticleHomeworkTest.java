/*
 * Tests of the article homework flows, driving the real screens as the signed-in class account.
 * ready() opens the package, taps an exam and waits until the shared ExerciseDetailLiveData holds
 * that exam's paper; start() taps the start button and returns the pager it opens; record() and
 * next() drive recording and paging. After a pager hands in, each test reads the attempt and
 * per-item results from the stub server's state and checks the end page. Attempts, results and
 * wrong rows live in shared server state, so forgetAttempts removes every attempt of user 1002,
 * its rows and the recorder's data after each test.
 */
package com.zenlador.es.student.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.homework.ArticlePagerActivity;
import com.zenlador.es.student.activity.homework.ArticleReadV3PagerActivity;
import com.zenlador.es.student.activity.homework.ArticleRecitePagerActivity;
import com.zenlador.es.student.activity.homework.ArticleV3PagerActivity;
import com.zenlador.es.student.activity.homework.HomeArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeArticleV3ReadyActivity;
import com.zenlador.es.student.activity.homework.HomeReadArticleReadActivity;
import com.zenlador.es.student.activity.homework.HomeReadyArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeReciteArticleReadActivity;
import com.zenlador.es.student.activity.homework.HomeReciteArticleV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldEndActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldReadyActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.activity.homework.WordPaperActivity;
import com.zenlador.es.student.activity.homework.WordReadyActivity;
import com.zenlador.es.student.bean.UserInfoV3Bean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article homework of batch 1701 (class of 13800000002): sentence read-along (5), paragraph
 * reading (411), article reciting (413) and word ordering (416). The screens that a tap opens by
 * their /homework routes are taken from the app's own navigation.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class ArticleHomeworkTest extends AppTestBase {

    /**
     * The account used in every test; cleanup expects its server user id to be 1002.
     */
    static final String PHONE = "13800000002";

    @Before
    public void signIn() {
        // Runs before each test, using the sign-in shared with the dispatch tests.
        HomeworkDispatchTest.signInForPagers(PHONE);
    }

    /** Each test starts on fresh attempts. */
    @After
    public void forgetAttempts() {
        // Clears the shadow audio source and the recorder's data, so one test's recording does not
        // feed the next.
        ShadowAudioRecord.clearSource();
        com.ralrato.STRecorder.getInstance().delete();
        // Synchronized on server.state, so the removals below happen as one step under that lock.
        synchronized (server.state) {
            for (JsonObject a : server.all("homeworkAttempts", "user_id", 1002)) {
                int id = StubServer.num(a, "exam_attend_id");
                // For each attempt, the results and wrong-answer rows tied to its exam_attend_id
                // are removed before the attempt itself.
                server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("wrong").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("homeworkAttempts").remove(a);
            }
            // Resets the batch's finished list, so no user counts as having finished batch 1701.
            server.find("homeworkBatches", "batch_id", "1701").add("finished_user_ids", new com.google.gson.JsonArray());
        }
    }

    /** Taps the exam in its package: the app loads its paper and audio, then opens its ready page. */
    private static <T extends Activity> T ready(String exam, Class<T> type) {
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage("1701", exam);
        HomeworkDispatchTest.tapExam(detail, exam);
        // The wait checks the paper's title, not just that a value exists, because the LiveData is
        // a singleton that can still hold the previous exam's paper.
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && exam.equals(ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_title()), 8000));
        // Closes the package screen; the ready page that was started is what gets returned.
        detail.finish();
        return HomeworkDispatchTest.opened(type);
    }

    /** As ready(), signed in through the start screen: the pagers score by the student's class settings. */
    private static <T extends Activity> T readyFromHome(String exam, Class<T> type) {
        // Goes through the startup screen, so the app holds the student info and the V3 info that
        // the pagers read for the class scoring settings.
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // Both objects must be loaded before the package is opened.
        assertTrue(waitFor(() -> EsStudentApp.getInstance().getStudentInfo() != null && EsStudentApp.getInstance().getInfoV3Bean() != null, 5000));
        return ready(exam, type);
    }

    /** Taps the ready page's start button: the app opens the pager by its /homework route. */
    private static <T extends Activity> T start(Activity ready, Class<T> pager) {
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        return HomeworkDispatchTest.opened(pager);
    }

    /** Taps record, speaks (or not) for a second, taps again, and waits until the condition holds. */
    private static void record(Activity pager, boolean loud, java.util.function.BooleanSupplier done) {
        // Default limit of 30 s for the score to arrive.
        record(pager, loud, done, 30000);
    }

    private static void next(Activity pager) {
        // A touch on the next button, then idle, so the page change runs before the caller goes
        // on.
        touch(pager.findViewById(R.id.tv_next));
        idle();
    }

    private static JsonObject attempt(int examId) {
        return server.find("homeworkAttempts", "exam_id", examId);
    }

    private static List<JsonObject> results(int examId) {
        // With no attempt there are no results, so an empty list is returned rather than a lookup
        // by a missing id.
        if (attempt(examId) == null) return new java.util.ArrayList<>();
        // Results are matched by the exam_attend_id of the first attempt found for the exam.
        return server.all("homeworkResults", "exam_attend_id", StubServer.num(attempt(examId), "exam_attend_id"));
    }

    /** Taps the view showing the text, or its nearest ancestor that takes taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        // Climbs from the matched text to the first ancestor with a click listener, because a
        // row's text view may not handle taps. The climb stops at the root if no view has a
        // listener.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // Depth-first search. Only a shown TextView whose text is exactly equal matches, so copies
        // on hidden pages are skipped; the first match in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Puts the words into the blanks in the order given (the bottom row is shuffled). */
    private static void order(ViewPager2 pager, String... words) {
        // Only the shown page's bottom row is searched, because the pager keeps other pages alive
        // and they may hold the same words.
        RecyclerView bottom = shownPage(pager).findViewById(R.id.rec_bottom);
        for (String w : words) {
            tap(bottom, w);
        }
    }

    /** The button takes one tap in 200 ms. */
    private static void submit(HomeworkLineWorldActivity pager) {
        try {
            // The 250 ms sleep keeps a tap right after the previous one from being swallowed by
            // the 200 ms guard.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pager.submit.performClick();
        idle();
    }

    @Test
    public void wordOrderingHomeworkSavesEachSentenceAndShowsRightAndWrongOnItsEndPage() {
        HomeworkLineWorldReadyActivity ready = ready("Unit 2 连词成句", HomeworkLineWorldReadyActivity.class);
        assertTrue(texts(ready.getWindow().getDecorView()).contains("1.我喜欢苹果。"));
        ready.findViewById(R.id.btn_answer).performClick();
        Activity next = next(5000);
        assertTrue(String.valueOf(next), next instanceof HomeworkLineWorldActivity);
        HomeworkLineWorldActivity pager = (HomeworkLineWorldActivity) next;
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        // Three word chips in the bottom row mean the first sentence's words are laid out.
        assertTrue(waitFor(() -> shownPage(vp) != null && ((RecyclerView) shownPage(vp).findViewById(R.id.rec_bottom)).getChildCount() == 3, 15000));

        // Correct order for the first sentence: it is saved as 1.00 and the button turns to the
        // next-question label.
        order(vp, "I", "like", "apples");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 1, 15000));
        assertEquals("1.00", StubServer.str(results(17004).get(0), "exam_score"));
        assertEquals("下一题", pager.submit.getText().toString());
        // This second tap on the same button moves to sentence two.
        submit(pager);
        assertTrue(waitFor(() -> vp.getCurrentItem() == 1 && shownPage(vp) != null, 15000));

        // Wrong order on purpose: it scores 0.00, and the answer is saved as the tapped words
        // joined by spaces.
        order(vp, "This", "an", "is", "orange");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 2, 15000));
        assertEquals("0.00", StubServer.str(results(17004).get(1), "exam_score"));
        assertEquals("This an is orange", StubServer.str(results(17004).get(1), "user_answer"));
        assertEquals("完成", pager.submit.getText().toString());
        // With both sentences answered, the button reads finish. This tap hands in the attempt:
        // status 201 and ratio_score 50, because one of two sentences is right.
        submit(pager);
        assertTrue(waitFor(() -> StubServer.num(attempt(17004), "status") == 201, 15000));
        assertEquals("50", StubServer.str(attempt(17004), "ratio_score"));
        assertTrue(waitFor(pager::isFinishing, 3000));

        // /homework/lineworldend
        HomeworkLineWorldEndActivity end = HomeworkDispatchTest.opened(HomeworkLineWorldEndActivity.class);
        // The end page shows the rate as 50.0%, one right out of two.
        assertTrue(texts(end.getWindow().getDecorView()).toString(), waitFor(() -> texts(end.getWindow().getDecorView()).contains("50.0%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("正确"));
        assertTrue(shown.contains("错误"));
        assertTrue(shown.contains("我喜欢苹果。"));
        assertTrue(shown.contains("(共2题)"));
        assertTrue(shown.contains("100%"));

        // A tap on the wrong sentence opens it again in the pager.
        tap(end.getWindow().getDecorView(), "错误");
        Activity again = next(5000);
        assertTrue(String.valueOf(again), again instanceof HomeworkLineWorldActivity);
        assertEquals("/END", ((HomeworkLineWorldActivity) again).from);
        assertTrue(waitFor(() -> ((ViewPager2) again.findViewById(R.id.vp_pager)).getCurrentItem() == 1, 5000));
    }

    @Test
    public void wordOrderingSavesOnlyAFullAnswerAndHandsInOnlyWhenEverySentenceIsDone() {
        // ready() only serves to load the paper into the LiveData; its page is then closed.
        ready("Unit 2 连词成句", HomeworkLineWorldReadyActivity.class).finish();
        // Opened at the second sentence, as a tap on its row of the end page opens it (/homewor/worldline):
        // the end page comes only after handing in, and the pager takes no swipe.
        Intent intent = new Intent(app(), HomeworkLineWorldActivity.class).putExtra("position", 1);
        HomeworkLineWorldActivity pager = launch(HomeworkLineWorldActivity.class, intent);
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        // Four words in the second sentence's bottom row show that the pager opened at the
        // position extra.
        assertTrue("item " + vp.getCurrentItem() + ", page " + shownPage(vp), waitFor(() -> vp.getCurrentItem() == 1 && shownPage(vp) != null
                && ((RecyclerView) shownPage(vp).findViewById(R.id.rec_bottom)).getChildCount() == 4, 15000));

        // Only two of four words are placed, so submit is refused with a toast and nothing is
        // saved.
        order(vp, "This", "is");
        submit(pager);
        assertEquals("请答题完毕后点击提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(results(17004).isEmpty());

        // Adding the remaining words completes the sentence, which is saved as 1.00.
        order(vp, "an", "orange");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 1, 15000));
        assertEquals("1.00", StubServer.str(results(17004).get(0), "exam_score"));
        assertEquals("完成", pager.submit.getText().toString());
        // The first sentence is still unanswered, so hand-in is refused, the attempt keeps status
        // 1 and the pager stays open.
        submit(pager);
        assertEquals("未完成所有小题，请继续作答!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.num(attempt(17004), "status"));
        assertFalse(pager.isFinishing());
    }

    @Test
    public void wordOrderingOpenedWithoutItsPaperClosesInsteadOfCrashing() {
        ready("Unit 2 连词成句", HomeworkLineWorldReadyActivity.class).finish();
        // As when the system brings the screen back after the app's process was ended.
        ExerciseDetailLiveData.getInstance().setValue(null);
        HomeworkLineWorldActivity pager = launch(HomeworkLineWorldActivity.class, new Intent(app(), HomeworkLineWorldActivity.class));
        // With no paper in the LiveData, the pager finishes while it launches.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void sentenceReadAlongHomeworkScoresEachSentenceAndShowsItsEndPage() {
        HomeArticleV3ReadyActivity ready = readyFromHome("Unit 2 句子跟读", HomeArticleV3ReadyActivity.class);
        assertTrue(texts(ready.getWindow().getDecorView()).contains("跟读每个句子"));
        ready.findViewById(R.id.btn_answer).performClick();
        idle();
        // The ready page finishes as it opens the pager.
        assertTrue(ready.isFinishing());
        // /homework/articlepagerV3
        ArticleV3PagerActivity pager = HomeworkDispatchTest.opened(ArticleV3PagerActivity.class);
        assertTrue(texts(pager.getWindow().getDecorView()).contains("Unit 2 句子跟读"));
        // A loud recording saves one result and shows the next button.
        record(pager, true, () -> results(17001).size() == 1 && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        playsBack(pager.binding.vpPager);
        next(pager);
        // A silent recording saves a score of 0 for the second sentence.
        record(pager, false, () -> results(17001).size() == 2 && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        assertEquals(0, Double.parseDouble(StubServer.str(results(17001).get(1), "exam_score")), 0.001);
        next(pager);
        assertTrue(waitFor(pager::isFinishing, 5000));
        assertEquals(201, StubServer.num(attempt(17001), "status"));
        String rate = StubServer.str(attempt(17001), "ratio_score");

        // /homework/articleend
        HomeArticleV3EndActivity end = HomeworkDispatchTest.opened(HomeArticleV3EndActivity.class);
        // The stored rate is parsed and printed again as a double so it matches the page's text;
        // for example, "50" becomes "50.0%".
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains(Double.toString(Double.parseDouble(rate)) + "%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("第2题"));
        assertTrue(shown.contains("0"));
        assertTrue(shown.contains("(共2题)"));
    }

    @Test
    public void sentenceReadAlongWithoutTheFollowReadBenefitKeepsTheModelAudioShut() {
        HomeArticleV3ReadyActivity ready = readyFromHome("Unit 2 句子跟读", HomeArticleV3ReadyActivity.class);
        // The V3 info goes through JSON so an inviolable_homework entry for module 5 with
        // shielded_audio set can be added. It is stored back into the app before the pager opens.
        UserInfoV3Bean info = EsStudentApp.getInstance().getInfoV3Bean();
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(GsonUtil.toStr(info)).getAsJsonObject();
        com.google.gson.JsonArray locks = new com.google.gson.JsonArray();
        com.google.gson.JsonObject lock = new com.google.gson.JsonObject();
        lock.addProperty("module", 5);
        lock.addProperty("module_status", 1);
        lock.addProperty("shielded_audio", 1);
        locks.add(lock);
        json.add("inviolable_homework", locks);
        EsStudentApp.getInstance().setveUserInfo(GsonUtil.parseJson(json.toString(), UserInfoV3Bean.class));

        // /homework/articlepagerV3
        ArticleV3PagerActivity pager = start(ready, ArticleV3PagerActivity.class);
        // Tapping action_2 must show the benefit toast and leave playback off.
        pager.findViewById(R.id.action_2).performClick();
        idle();
        assertEquals("可使用录音模式完成此练习，需了解AI跟读模式可查看权益", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.binding.action2.isPlay());
        // Recording still works.
        record(pager, true, () -> results(17001).size() == 1);
    }

    @Test
    public void paragraphReadingHomeworkScoresEachParagraphAndShowsItsEndPage() {
        HomeReadArticleReadActivity ready = readyFromHome("Unit 2 课文朗读", HomeReadArticleReadActivity.class);
        assertTrue(texts(ready.getWindow().getDecorView()).contains("1.I like apples."));
        // /homework/readarticleendv3
        ArticleReadV3PagerActivity pager = start(ready, ArticleReadV3PagerActivity.class);
        record(pager, true, () -> results(17002).size() == 1 && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        JsonObject first = results(17002).get(0);
        assertEquals("17241", StubServer.str(first, "item_id"));
        assertTrue(Double.parseDouble(StubServer.str(first, "exam_score")) > 0);
        next(pager);
        record(pager, false, () -> results(17002).size() == 2 && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        next(pager);
        assertTrue(waitFor(pager::isFinishing, 5000));
        assertEquals(201, StubServer.num(attempt(17002), "status"));

        // /homework/readarticleend
        HomeReadyArticleV3EndActivity end = HomeworkDispatchTest.opened(HomeReadyArticleV3EndActivity.class);
        String rate = Double.toString(Double.parseDouble(StubServer.str(attempt(17002), "ratio_score"))) + "%";
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains(rate), 5000));
        assertTrue(texts(end.getWindow().getDecorView()).contains("第2段"));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("I like apples."));
        assertTrue(shown.contains("(共2题)"));
        assertTrue(shown.contains("0"));
    }

    @Test
    public void paragraphScoreOpensTheCardPromptWhenTheCardHasExpired() {
        ArticleReadV3PagerActivity pager;
        HomeReadArticleReadActivity ready = readyFromHome("Unit 2 课文朗读", HomeReadArticleReadActivity.class);
        // Moves the card's expiry into the past under the state lock; the finally block gives the
        // account a fresh card.
        synchronized (server.state) {
            server.card(server.find("accounts", "phone", PHONE)).addProperty("expire_time", "2020-01-01 00:00:00");
        }
        try {
            // The app learns of the expiry with the student's data.
            ready.getStudentInfo(new com.zenlador.es.student.common.interf.MyCallBack<com.zenlador.es.student.signin.model.bean.StudentInfoBean>() {
                @Override
                public void callback(com.zenlador.es.student.signin.model.bean.StudentInfoBean bean) {
                }
            });
            assertTrue(waitFor(() -> com.zenlador.es.student.common.utils.AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo()), 5000));
            pager = start(ready, ArticleReadV3PagerActivity.class);
            ArticleReadV3PagerActivity p = pager;
            record(pager, true, () -> results(17002).size() == 1 && p.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
            // Closes the latest dialog so it cannot pass for the expiry dialog checked below.
            ShadowDialog.getLatestDialog().dismiss();
            // The score is hidden and a tap on it asks for the card instead of opening the analysis.
            View page = shownPage(pager.binding.vpPager);
            assertTrue(texts(page).toString(), texts(page).contains("最近 ??"));
            // Empties the list of started activities, so the check after the tap sees only what
            // the tap started.
            while (shadowOf(app()).getNextStartedActivity() != null) {
                // screens opened before the tap
            }
            touch(page.findViewById(R.id.layout_score_detail));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_card_expired_bind_now) != null, 5000));
            // No activity was started: the tap opened only the card dialog.
            assertTrue(shadowOf(app()).getNextStartedActivity() == null);
        } finally {
            // Restores a valid card so later tests do not run with an expired one.
            Cards.give(server, PHONE);
        }
    }

    @Test
    public void articleRecitingHomeworkScoresEachSentenceAndShowsItsEndPage() {
        HomeReciteArticleReadActivity ready = readyFromHome("Unit 2 课文背诵", HomeReciteArticleReadActivity.class);
        assertTrue(texts(ready.getWindow().getDecorView()).contains("1.我喜欢苹果。"));
        // /homework/recitearticleendv3
        ArticleRecitePagerActivity pager = start(ready, ArticleRecitePagerActivity.class);
        record(pager, true, () -> results(17003).size() == 1 && pager.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        next(pager);
        // Recited wrong (silence): under the pass rate the result stays on the device.
        record(pager, false, () -> !pager.binding.cpivProcess.isSelected());
        // A fixed 2 s wait, after which there is still only one result: the failed recitation was
        // not sent.
        waitFor(() -> false, 2000);
        assertEquals(1, results(17003).size());
        next(pager);
        assertTrue(waitFor(pager::isFinishing, 5000));
        assertEquals(201, StubServer.num(attempt(17003), "status"));
        // exam_process 50 means one of the two sentences passed.
        assertEquals(50, StubServer.num(attempt(17003), "exam_process"));

        // /homework/recitearticleend
        HomeReciteArticleV3EndActivity end = HomeworkDispatchTest.opened(HomeReciteArticleV3EndActivity.class);
        assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("50%"), 5000));
        List<String> shown = texts(end.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("这是一个橙子。"));
        // The sentence that was not sent shows "--" instead of a score.
        assertTrue(shown.contains("--"));
    }

    @Test
    public void legacyPagersOpenAtTheirRouteExtrasAndSave() {
        // The ready page is only used to load the word paper.
        readyFromHome("Unit 2 单词跟读", WordReadyActivity.class).finish();
        // /homework/wordpager, as the legacy end page's row tap opens it (HomeWordEndActivity: no route, no caller).
        Intent intent = new Intent(app(), WordPaperActivity.class).putExtra("position", 1).putExtra("from", "/END");
        WordPaperActivity words = launch(WordPaperActivity.class, intent);
        assertEquals("/END", words.from);
        // The position extra opens the pager at item 1; the saved item_id confirms which item was
        // scored.
        assertTrue(waitFor(() -> words.binding.vpPager.getCurrentItem() == 1, 3000));
        record(words, true, () -> results(17005).size() == 1);
        assertEquals("16302", StubServer.str(results(17005).get(0), "item_id"));

        // Loading the sentence paper needs only ready(), without the startup screen.
        ready("Unit 2 句子跟读", HomeArticleV3ReadyActivity.class).finish();
        // /homework/articlepager, as the legacy ready page opens it (HomeArticleReadyActivity: no route, no caller).
        ArticlePagerActivity sentences = launch(ArticlePagerActivity.class, new Intent(app(), ArticlePagerActivity.class));
        // Without a position extra, the pager opens at item 0.
        assertEquals(0, sentences.binding.vpPager.getCurrentItem());
        record(sentences, true, () -> results(17001).size() == 1 && sentences.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE);
        assertEquals("17121", StubServer.str(results(17001).get(0), "item_id"));
    }
}
