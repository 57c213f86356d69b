package com.zenlador.es.student.article;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleReadAnalysisActivity;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading a paragraph (qs 411) and its analysis page. */
public class ParagraphTest extends ArticleTestBase {

    /** Reads the paragraph once; returns the saved answer. */
    private JsonObject readParagraph() {
        ArticleV3Activity container = ReadAlongTest.ready(openPaper(411, "/module/5", "Good morning"));
        assertEquals(5012, server.num(server.arr("articleAttempts").get(0).getAsJsonObject(), "exam_id"));
        ReadAlongTest.record(container, 1);
        return server.arr("articleResults").get(0).getAsJsonObject();
    }

    /** The analysis page as the score card's route opens it, with the saved answer and the paragraph. */
    private ArticleReadAnalysisActivity openAnalysis(JsonObject saved) {
        Intent intent = new Intent(app(), ArticleReadAnalysisActivity.class);
        intent.putExtra("score_result", server.str(saved, "user_answer"));
        intent.putExtra("user_answer", server.str(saved, "user_answer"));
        intent.putExtra("exam_score", server.str(saved, "exam_score"));
        intent.putExtra("paragraph_info_json", GsonUtil.toStr(ExerciseDetailLiveData.getInstance().getValue()
                .getPaper_info().getPaper_detail().get(0).getInfo_paragraph().get(0)));
        return open(ArticleReadAnalysisActivity.class, intent);
    }

    @Test
    public void theParagraphIsReadAsOneItemAndSaved() {
        JsonObject saved = readParagraph();
        assertEquals("50100", server.str(saved, "item_id"));
        assertEquals("411", server.str(saved, "qs_type"));
        assertTrue(server.str(saved, "user_answer").contains("para.eval"));
    }

    @Test
    public void theAnalysisColoursTheParagraphAndTranslatesALostWord() {
        ArticleReadAnalysisActivity analysis = openAnalysis(readParagraph());
        View root = analysis.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("Good morning, Helen. How are you today? I am fine, thank you."));
        // The words are coloured by their scores.
        TextView preview = null;
        for (View v : all(analysis.findViewById(R.id.layout_preview_rows))) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("Helen")) preview = (TextView) v;
        }
        android.text.Spanned coloured = (android.text.Spanned) preview.getText();
        assertTrue(coloured.getSpans(0, coloured.length(), android.text.style.ForegroundColorSpan.class).length >= 3);
        // The voice stops in the second word: "morning" scores under 90, a lost word; a tap asks
        // the server for it.
        View chip = null;
        for (View v : all(analysis.findViewById(R.id.flex_lost_words))) {
            if (v instanceof TextView && "morning".equals(((TextView) v).getText().toString())) chip = v;
        }
        assertTrue(texts(analysis.findViewById(R.id.flex_lost_words)).toString(), chip != null);
        chip.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("早晨"), 5000));
    }
}
