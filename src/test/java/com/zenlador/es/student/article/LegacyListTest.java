/*
 * Covers the older article screens: module 60's unit list, the V1 sentence list reached from it,
 * the sentence list opened by its class, and the word-ordering pre-screen. The scored tests first
 * practise the first sentence of the "Good morning" paper through module 5, so the server holds a
 * result. They then reopen the same paper through module 60, whose tap starts the V1 list.
 * Clearing ExerciseDetailLiveData between the two steps lets the waits tell the second load from
 * the first.
 */
package com.zenlador.es.student.article;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ReadArticleListActivity;
import com.zenlador.es.student.activity.exercise.ReadArticleListV1Activity;
import com.zenlador.es.student.activity.module.ArticleListActivity;
import com.zenlador.es.student.activity.module.ArticleReadBeforeActivity;
import com.zenlador.es.student.activity.module.PreWdLineArticleActivity;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older article screens: module 60's unit cards, the sentence lists, the word-ordering pre-screen. */
public class LegacyListTest extends ArticleTestBase {

    /** Practises the first sentence of the paper, then taps the paper again in module 60's unit list (/exercise/articlereadListv1 opens). */
    private void practiseFirstSentenceAndReopen() {
        // Records one sentence on the ready practice screen, which leaves one result in
        // articleResults.
        ReadAlongTest.record(ReadAlongTest.ready(openPaper(5, "/module/5", "Good morning")), 1);
        // Without this reset, the wait below would pass at once on the detail left over from the
        // practice, before the module 60 tap has loaded anything.
        ExerciseDetailLiveData.getInstance().setValue(null);
        ArticleListActivity list = openUnit(5, "/module/60");
        RecyclerView rows = list.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(rows).contains("Good morning"), 5000));
        tap(rows, "Good morning");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 5000));
    }

    @Test
    public void module60ListsTheUnitsOfTheArticles() {
        ArticleReadBeforeActivity module = openModule(ArticleReadBeforeActivity.class, "课文跟读");
        RecyclerView cards = module.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(cards).contains("Unit 2"), 5000));
    }

    @Test
    public void theV1ListShowsEachSentenceWithItsScore() {
        practiseFirstSentenceAndReopen();
        // The V1 list must be started with "from" set to /module/60, the route of the unit list it
        // came from.
        ReadArticleListV1Activity v1 = follow(ReadArticleListV1Activity.class);
        assertEquals("/module/60", v1.getIntent().getStringExtra("from"));
        List<String> shown = texts(v1.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Good morning", "How are you today?", "I am fine, thank you.")));
        // The expected text is built the way the list formats it: the stored exam_score passed
        // through StringUtil.emptyInt, followed by " 分".
        String score = com.zenlador.es.student.common.utils.StringUtil.emptyInt(
                server.str(server.arr("articleResults").get(0).getAsJsonObject(), "exam_score"));
        assertTrue(shown.toString(), shown.contains(score + " 分"));
    }

    @Test
    public void theV1ListOfAnUnpractisedPaperLeavesItsAverageUnset() {
        // Takes the same path as practiseFirstSentenceAndReopen, but with no practice first, so
        // articleResults stays as empty as setUpArticle left it.
        ArticleListActivity list = openUnit(5, "/module/60");
        RecyclerView rows = list.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(rows).contains("Good morning"), 5000));
        tap(rows, "Good morning");
        assertTrue(waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null, 5000));
        ReadArticleListV1Activity v1 = follow(ReadArticleListV1Activity.class);
        assertTrue(waitFor(() -> texts(v1.getWindow().getDecorView()).contains("Good morning"), 5000));
        // No answers yet: the list's header leaves the paper's average unset (the server sent "").
        assertTrue(ExerciseBeanLiveData.getInstance().getValue().getAvg_score(),
                waitFor(() -> ExerciseBeanLiveData.getInstance().getValue().getAvg_score() == null, 3000));
    }

    @Test
    public void theSentenceListMarksThePractisedSentence() {
        practiseFirstSentenceAndReopen();
        // No route and no screen opens this list: opened by its class.
        ReadArticleListActivity list = open(ReadArticleListActivity.class, new Intent(app(), ReadArticleListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rec_list);
        // Waiting for four rows makes sure the list is filled before any row is inspected.
        assertTrue(waitFor(() -> rows.getChildCount() == 4, 3000));
        // The second row, for the practised first sentence, shows its score layout; the third row,
        // never practised, keeps it hidden.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.layout_score).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.layout_score).getVisibility());
    }

    @Test
    public void thePreScreenOfWordOrderingGoesOnToThePractice() {
        // Opens a word-ordering paper first, so the exercise LiveData hold that paper's data when
        // the pre-screen starts.
        openPaper(416, "/module/416", "Word order");
        // No screen navigates to its route /module/wd2Article: opened by its class.
        PreWdLineArticleActivity pre = open(PreWdLineArticleActivity.class, new Intent(app(), PreWdLineArticleActivity.class));
        pre.findViewById(R.id.btn_answer).performClick();
        idle();
        // After the answer button is tapped and the looper has run, the pre-screen must be
        // finishing.
        assertTrue(pre.isFinishing());
    }
}
