/*
 * Tests the word-ordering paper (qs 416) with three sentences: tap words from the shuffled list
 * into the blanks, press submit, then check the toast and the results saved on the stub server.
 * openWordOrder must run first in each test, because pager, page and submit all read the container
 * field it sets. A submit on a page that is not yet saved and whose blanks are all filled saves
 * it. Once the page is saved, the same button moves to the next page or, on the last page, either
 * lists the unfinished pages or finishes the paper.
 */
package com.zenlador.es.student.article;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Word ordering (连词成句, qs 416): tap the words into the blanks, submit. */
public class WordOrderTest extends ArticleTestBase {

    /**
     * Null until openWordOrder runs, so pager() and submit() fail with a NullPointerException
     * before that.
     */
    private ArticleV3Activity container;

    private ViewPager2 pager() {
        return (ViewPager2) find(container.getWindow().getDecorView(), R.id.vp_pager);
    }

    /** The page shown now. */
    private View page() {
        return shownPage(pager());
    }

    private ArticleV3Activity openWordOrder() {
        container = openPaper(416, "/module/416", "Word order");
        // Waits up to 5 s for one attempt, an adapter holding exactly three pages and a page on
        // screen, so tapWords has a word list to search.
        assertTrue(waitFor(() -> server.arr("articleAttempts").size() == 1 && pager() != null
                && pager().getAdapter() != null && pager().getAdapter().getItemCount() == 3 && page() != null, 5000));
        return container;
    }

    /** Taps the words, in this order, from the shuffled ones under the blanks. */
    private void tapWords(String... words) {
        for (String word : words) {
            View hit = null;
            // Searches every view under rec_bottom; a word cell is a view with id layout whose
            // first child is the TextView holding the word, and if two cells match, the last one
            // found wins.
            for (View v : all(page().findViewById(R.id.rec_bottom))) {
                if (v.getId() == R.id.layout && word.equals(((TextView) ((android.view.ViewGroup) v).getChildAt(0)).getText().toString())) {
                    hit = v;
                }
            }
            // Fails with the missing word's name rather than a NullPointerException on the click.
            assertTrue("no word " + word, hit != null);
            hit.performClick();
            // Idling after each click lets the page update before the next word is looked up.
            idle();
        }
    }

    private void submit() {
        container.findViewById(R.id.textView129).performClick();
        idle();
        // The extra 250 ms gives work posted after the click, such as a toast or the save request,
        // time to start before the test asserts.
        waitFor(() -> false, 250);
    }

    @Test
    public void submittingBeforeEveryBlankIsFilledIsRefused() {
        openWordOrder();
        tapWords("I", "like");
        submit();
        // With two of the three blanks filled, the submit is refused with a toast and nothing
        // reaches the server.
        assertEquals("请答题完毕后点击提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.arr("articleResults").size());
    }

    @Test
    public void aSentenceInOrderScoresFullMarksAnotherOrderNothing() {
        openWordOrder();
        tapWords("I", "like", "apples");
        submit();
        assertTrue(waitFor(() -> server.arr("articleResults").size() == 1, 15000));
        JsonObject right = server.arr("articleResults").get(0).getAsJsonObject();
        assertEquals("50201", server.str(right, "item_id"));
        // The right order scores 100, and the answer is saved as the tapped words joined by single
        // spaces.
        assertEquals(100.0, Double.parseDouble(server.str(right, "exam_score")), 0.001);
        assertEquals("I like apples", server.str(right, "user_answer"));
        submit(); // the button now goes on
        assertEquals(1, pager().getCurrentItem());
        // The second sentence is tapped in a wrong order and must score 0.
        tapWords("books", "reads", "She");
        submit();
        assertTrue(waitFor(() -> server.arr("articleResults").size() == 2, 15000));
        assertEquals(0.0, Double.parseDouble(server.str(server.arr("articleResults").get(1).getAsJsonObject(), "exam_score")), 0.001);
    }

    @Test
    public void theLastPageAsksForTheUnfinishedOnesThenCongratulates() {
        openWordOrder();
        // Jumps straight to the last page with no animation, leaving pages 0 and 1 unanswered.
        pager().setCurrentItem(2, false);
        idle();
        tapWords("We", "play", "football");
        submit();
        assertTrue(waitFor(() -> server.arr("articleResults").size() == 1, 15000));
        submit(); // on the last page: two sentences are still open
        assertEquals("未完成所有小题，请继续作答!", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the paper open.
        assertTrue(!container.isFinishing());
        pager().setCurrentItem(0, false);
        idle();
        tapWords("I", "like", "apples");
        // The first submit saves page 0; the second moves on to page 1, where the next words are
        // tapped.
        submit();
        submit();
        tapWords("She", "reads", "books");
        submit();
        assertTrue(waitFor(() -> server.arr("articleResults").size() == 3, 15000));
        // With all three saved, this submit moves from page 1 to page 2, and the one after it on
        // the last page finishes the paper.
        submit();
        assertEquals(2, pager().getCurrentItem());
        submit();
        assertEquals("恭喜你全部完成了！", ShadowToast.getTextOfLatestToast());
        assertTrue(container.isFinishing());
    }

    @Test
    public void aSubmitThatCannotReachTheServerSaysSo() throws Exception {
        openWordOrder();
        tapWords("I", "like", "apples");
        // Stopping the server makes the save request fail; the finally block starts it again so
        // later tests have one even if the assertion fails.
        server.stop();
        try {
            submit();
            assertTrue(waitFor(() -> "提交失败请检查网络后再试尝试！".equals(ShadowToast.getTextOfLatestToast()), 8000));
        } finally {
            startServer();
        }
        // A failed submit leaves no saved result.
        assertEquals(0, server.arr("articleResults").size());
    }
}
