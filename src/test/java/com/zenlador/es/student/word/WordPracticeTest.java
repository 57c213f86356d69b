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
import static org.junit.Assert.assertTrue;

/** A unit's exercise list (/word/list) and practising its words in the container (/exercise/wordreadList). */
public class WordPracticeTest extends WordTestBase {

    /** Opens the unit's exercise list of a module as /word/list would. */
    static WordListActivity openList(String paperType, String unitId) {
        Intent intent = new Intent(app(), WordListActivity.class);
        intent.putExtra("title", "单词");
        intent.putExtra("paperType", paperType);
        intent.putExtra("unitId", unitId);
        intent.putExtra("bookId", "101");
        return open(WordListActivity.class, intent);
    }

    /** From the unit's list, taps the exercise and opens the practice its route would open. */
    static WorldV3Activity practise(WordListActivity list, String title) {
        ExerciseDetailLiveData.getInstance().setValue(null);
        PaperTypesBeanLiveData.getInstance().setValue(null);
        assertTrue(waitFor(() -> list.plmrv.getChildCount() > 0 && texts(list.plmrv).contains(title), 5000));
        tapRow(list.plmrv, title);
        assertTrue("detail and papers", waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && PaperTypesBeanLiveData.getInstance().getValue() != null, 5000));
        return openPractice(title);
    }

    static <F extends Fragment> F fragment(WorldV3Activity practice, Class<F> type) {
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
        button.performClick();
        idle();
        sleep(900);
        idle();
        button.performClick();
        idle();
    }

    @Test
    public void theUnitListShowsEachExercisesProgressAndScore() {
        home();
        WordListActivity list = openList("401", "10101");
        assertTrue(waitFor(() -> list.plmrv.getChildCount() == 2, 5000));
        List<String> shown = texts(list.plmrv);
        assertTrue(shown.toString(), shown.containsAll(List.of("Unit 1 单词背诵（一）", "Unit 1 单词背诵（二）", "未完成")));
        // A practised exercise shows its progress and average when the list comes back.
        JsonObject u = server.find("accounts", "phone", PHONE);
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", 40001);
        a.addProperty("user_id", server.num(u, "user_id"));
        a.addProperty("exam_id", 50102);
        server.arr("wordAttempts").add(a);
        for (String[] r : new String[][]{{"6010201", "80"}, {"6010202", "91"}}) {
            JsonObject res = new JsonObject();
            res.addProperty("result_id", server.nextId("wordResults", "result_id"));
            res.addProperty("exam_attend_id", 40001);
            res.addProperty("exam_id", 50102);
            res.addProperty("item_id", r[0]);
            res.addProperty("exam_score", r[1]);
            server.arr("wordResults").add(res);
        }
        WordListActivity again = openList("401", "10101");
        assertTrue(waitFor(() -> texts(again.plmrv).contains("66%"), 5000));
        assertTrue(texts(again.plmrv).toString(), texts(again.plmrv).contains("86"));
    }

    @Test
    public void anEmptyUnitSaysSo() {
        home();
        ShadowToast.reset();
        WordListActivity list = openList("401", "10103");
        assertTrue(waitFor(() -> "该单元暂无内容".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, list.plmrv.getChildCount());
    }

    @Test
    public void recitingAWordScoresItAndSavesIt() {
        home();
        WorldV3Activity practice = practise(openList("401", "10102"), "Unit 2 单词背诵");
        com.zenlador.es.student.fragment.world.WordPagerReciteFragment recite = fragment(practice, com.zenlador.es.student.fragment.world.WordPagerReciteFragment.class);
        // Opening the paper starts an attempt.
        assertTrue(waitFor(() -> server.arr("wordAttempts").size() == 1 && recite.vpPager.getAdapter() != null, 5000));
        record(practice.findViewById(R.id.action_3));
        assertTrue("saved", waitFor(() -> results(50202).size() == 1, 8000));
        JsonObject saved = results(50202).get(0);
        assertEquals("6020201", server.str(saved, "item_id"));
        assertTrue(server.str(saved, "exam_score"), Double.parseDouble(server.str(saved, "exam_score")) >= 60);
    }
}
