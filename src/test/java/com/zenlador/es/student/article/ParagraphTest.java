/*
 * Tests a paragraph paper of type 411. One recording must be saved as a single item, and the
 * analysis page must colour the words by score and look up a word the voice missed. readParagraph
 * opens the paper, checks the attempt the server recorded, and records once. openAnalysis taps the
 * first page's score card and follows the analysis screen that starts. The base class's microphone
 * gives only 0.6 s of voice, which is why later words score low.
 */
package com.zenlador.es.student.article;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleReadAnalysisActivity;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading a paragraph (qs 411) and its analysis page. */
public class ParagraphTest extends ArticleTestBase {

    /** Reads the paragraph once; returns the practice screen. */
    private ArticleV3Activity readParagraph() {
        ArticleV3Activity container = ReadAlongTest.ready(openPaper(411, "/module/5", "Good morning"));
        // Before anything is recorded, opening the paper must already have created an attempt on
        // the server for exam 5012.
        assertEquals(5012, server.num(server.arr("articleAttempts").get(0).getAsJsonObject(), "exam_id"));
        ReadAlongTest.record(container, 1);
        return container;
    }

    /** The analysis page, as a tap on the read paragraph's score card opens it (/exercise/articlereadAnalysis). */
    private ArticleReadAnalysisActivity openAnalysis(ArticleV3Activity container) {
        ViewPager2 vp = (ViewPager2) find(container.getWindow().getDecorView(), R.id.vp_pager);
        // The first child of ViewPager2 is its inner RecyclerView, and the view at position 0 is
        // the paragraph's page, which holds the score card.
        View page = ((RecyclerView) vp.getChildAt(0)).getLayoutManager().findViewByPosition(0);
        touch(page.findViewById(R.id.my_constranit));
        // Lets the tap's work run before follow looks for the started analysis screen.
        idle();
        return follow(ArticleReadAnalysisActivity.class);
    }

    @Test
    public void theParagraphIsReadAsOneItemAndSaved() {
        readParagraph();
        JsonObject saved = server.arr("articleResults").get(0).getAsJsonObject();
        // The whole paragraph is saved as one item with qs_type 411. Its user_answer holds a
        // para.eval result, rather than one result per sentence.
        assertEquals("50100", server.str(saved, "item_id"));
        assertEquals("411", server.str(saved, "qs_type"));
        assertTrue(server.str(saved, "user_answer").contains("para.eval"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void theAnalysisColoursTheParagraphAndTranslatesALostWord() {
        ArticleReadAnalysisActivity analysis = openAnalysis(readParagraph());
        View root = analysis.getWindow().getDecorView();
        List<String> shown = texts(root);
        // The paragraph's sentences are joined into one preview text.
        assertTrue(shown.toString(), shown.contains("Good morning, Helen. How are you today? I am fine, thank you."));
        // The colour legend's six badges share one row.
        assertTrue(((android.view.ViewGroup) analysis.findViewById(R.id.layout_color_legend_items)).getChildAt(5).getWidth() > 0);
        // The words are coloured by their scores.
        TextView preview = null;
        for (View v : all(analysis.findViewById(R.id.layout_preview_rows))) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("Helen")) preview = (TextView) v;
        }
        android.text.Spanned coloured = (android.text.Spanned) preview.getText();
        // At least three foreground colour spans must cover the preview text, one per coloured
        // stretch of words.
        assertTrue(coloured.getSpans(0, coloured.length(), android.text.style.ForegroundColorSpan.class).length >= 3);
        // The voice stops in the second word: "morning" scores under 90, a lost word; a tap asks
        // the server for it.
        View chip = null;
        for (View v : all(analysis.findViewById(R.id.flex_lost_words))) {
            if (v instanceof TextView && "morning".equals(((TextView) v).getText().toString())) chip = v;
        }
        assertTrue(texts(analysis.findViewById(R.id.flex_lost_words)).toString(), chip != null);
        chip.performClick();
        // The wait covers the server request. The dialog must be showing and must contain 早晨, the
        // meaning the server returns for the lost word.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("早晨"), 5000));
    }
}
