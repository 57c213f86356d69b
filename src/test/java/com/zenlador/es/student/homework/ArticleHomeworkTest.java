package com.zenlador.es.student.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldEndActivity;
import com.zenlador.es.student.activity.homework.HomeworkLineWorldReadyActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article homework of batch 1701 (class of 13800000002): sentence read-along (5), paragraph
 * reading (411), article reciting (413) and word ordering (416). The homework route group is not
 * in the build yet, so the ready and end pages are opened by the Intent their routes give.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class ArticleHomeworkTest extends AppTestBase {

    static final String PHONE = "13800000002";

    @Before
    public void signIn() throws Exception {
        java.lang.reflect.Field last = com.zenlador.es.student.common.utils.AppUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        server.giveCard(PHONE);
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
        ExerciseDetailLiveData.getInstance().setValue(null);
    }

    /** Each test starts on fresh attempts. */
    @After
    public void forgetAttempts() {
        synchronized (server.state) {
            for (JsonObject a : server.all("homeworkAttempts", "user_id", 1002)) {
                int id = StubServer.num(a, "exam_attend_id");
                server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("wrong").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                server.arr("homeworkAttempts").remove(a);
            }
            server.find("homeworkBatches", "batch_id", "1701").add("finished_user_ids", new com.google.gson.JsonArray());
        }
    }

    /** Taps the exam in its package (the app loads its paper and audio), then opens its ready page. */
    private static <T extends Activity> T ready(String exam, Class<T> type) {
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage("1701", exam);
        HomeworkDispatchTest.tapExam(detail, exam);
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && exam.equals(ExerciseDetailLiveData.getInstance().getValue().getExam_attend().getExam_title()), 8000));
        detail.finish();
        return launch(type, new Intent(app(), type));
    }

    private static JsonObject attempt(int examId) {
        return server.find("homeworkAttempts", "exam_id", examId);
    }

    private static List<JsonObject> results(int examId) {
        return server.all("homeworkResults", "exam_attend_id", StubServer.num(attempt(examId), "exam_attend_id"));
    }

    /** The page of the pager now shown. */
    private static View page(ViewPager2 pager) {
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        return rv.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** Taps the view showing the text, or its nearest ancestor that takes taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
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
        RecyclerView bottom = page(pager).findViewById(R.id.rec_bottom);
        for (String w : words) {
            tap(bottom, w);
        }
    }

    /** The button takes one tap in 200 ms. */
    private static void submit(HomeworkLineWorldActivity pager) {
        try {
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
        assertTrue(waitFor(() -> page(vp) != null && ((RecyclerView) page(vp).findViewById(R.id.rec_bottom)).getChildCount() == 3, 5000));

        order(vp, "I", "like", "apples");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 1, 5000));
        assertEquals("1.00", StubServer.str(results(17004).get(0), "exam_score"));
        assertEquals("下一题", pager.submit.getText().toString());
        submit(pager);
        assertTrue(waitFor(() -> vp.getCurrentItem() == 1 && page(vp) != null, 5000));

        order(vp, "This", "an", "is", "orange");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 2, 5000));
        assertEquals("0.00", StubServer.str(results(17004).get(1), "exam_score"));
        assertEquals("This an is orange", StubServer.str(results(17004).get(1), "user_answer"));
        assertEquals("完成", pager.submit.getText().toString());
        submit(pager);
        assertTrue(waitFor(() -> StubServer.num(attempt(17004), "status") == 201, 5000));
        assertEquals("50", StubServer.str(attempt(17004), "ratio_score"));
        assertTrue(waitFor(pager::isFinishing, 3000));

        // /homework/lineworldend sits in the homework route table: opened here directly.
        HomeworkLineWorldEndActivity end = launch(HomeworkLineWorldEndActivity.class, new Intent(app(), HomeworkLineWorldEndActivity.class));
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
        ready("Unit 2 连词成句", HomeworkLineWorldReadyActivity.class).finish();
        // Opened at the second sentence, as a tap on its row of the end page opens it.
        Intent intent = new Intent(app(), HomeworkLineWorldActivity.class).putExtra("position", 1);
        HomeworkLineWorldActivity pager = launch(HomeworkLineWorldActivity.class, intent);
        ViewPager2 vp = pager.findViewById(R.id.vp_pager);
        assertTrue(waitFor(() -> vp.getCurrentItem() == 1 && page(vp) != null
                && ((RecyclerView) page(vp).findViewById(R.id.rec_bottom)).getChildCount() == 4, 5000));

        order(vp, "This", "is");
        submit(pager);
        assertEquals("请答题完毕后点击提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(results(17004).isEmpty());

        order(vp, "an", "orange");
        submit(pager);
        assertTrue(waitFor(() -> results(17004).size() == 1, 5000));
        assertEquals("1.00", StubServer.str(results(17004).get(0), "exam_score"));
        assertEquals("完成", pager.submit.getText().toString());
        submit(pager);
        assertEquals("未完成所有小题，请继续作答!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.num(attempt(17004), "status"));
        assertFalse(pager.isFinishing());
    }
}
