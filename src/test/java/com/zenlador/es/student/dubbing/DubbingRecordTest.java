/*
 * Dubs a whole clip end to end against the stub server. startDubbing reaches the recorder through
 * DubbingPreviewTest.openPreview and the preview's start button. recordSelected taps the selected
 * sentence's record control and waits for one more paperResults row. The test repeats that for
 * every sentence and then publishes. Progress is read from the server's tables and from
 * btn_again's label, which advances from sentence to sentence and then leads to the end screen.
 */
package com.zenlador.es.student.dubbing;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingEndActivity;
import com.zenlador.es.student.activity.dubbing.DubbingMineActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Recording a clip sentence by sentence, its result and publishing it. */
public class DubbingRecordTest extends DubbingBase {

    /** Records the selected sentence and waits for its score to be saved. */
    static void recordSelected(DubbingPlayActivity play, int savedBefore) {
        RecyclerView list = play.findViewById(R.id.rv_list);
        settle();
        // findViewById searches the list's row views and returns the first cpiv_process it meets,
        // which the test takes as the selected sentence's control.
        list.findViewById(R.id.cpiv_process).performClick();
        // settle runs inside the poll so the scoring callbacks get to run. The 30 second limit
        // covers the recording, and savedBefore + 1 demands exactly one new result.
        assertTrue("saved " + (savedBefore + 1), waitFor(() -> {
            settle();
            return server.arr("paperResults").size() == savedBefore + 1;
        }, 30000));
    }

    @Test
    public void dubbingAClipScoresEachSentenceThenPublishesTheResult() {
        DubbingPlayActivity play = startDubbing(8001);
        int saved = server.arr("paperResults").size();
        // Clip 8001 has three sentences. After the first two the button must read 下一句 and is
        // tapped to advance. After the third it reads 预览配音 and is left for the tap below the loop.
        for (int i = 0; i < 3; i++) {
            recordSelected(play, saved + i);
            String label = i < 2 ? "下一句" : "预览配音";
            assertTrue(label, waitFor(() -> {
                settle();
                return label.equals(play.btn_again.getText().toString());
            }, 3000));
            if (i < 2) {
                play.btn_again.performClick();
                settle();
            }
        }
        // The count is taken before the final tap, so the new result sits at index results, just
        // past the old end.
        int results = server.arr("dubbingResults").size();
        play.btn_again.performClick();
        Activity end = next(15000);
        assertTrue(String.valueOf(end), end instanceof DubbingEndActivity);
        assertEquals("合成完毕！", ShadowToast.getTextOfLatestToast());
        assertEquals(results + 1, server.arr("dubbingResults").size());
        // made is the server's live object, so polling its published field below sees the server's
        // later update without a new lookup.
        JsonObject made = server.arr("dubbingResults").get(results).getAsJsonObject();
        assertEquals(8001, StubServer.num(made, "exam_id"));
        assertEquals(StubServer.str(made, "score"), ((TextView) end.findViewById(R.id.atv_score)).getText().toString());

        settle();
        // Tapping the end page's button publishes the take; afterwards its label is expected to
        // change.
        end.findViewById(R.id.btn_again).performClick();
        assertTrue(waitFor(() -> StubServer.num(made, "published") == 1, 15000));
        settle();
        assertEquals("试试其他配音", ((TextView) end.findViewById(R.id.btn_again)).getText().toString());
    }

    static DubbingPlayActivity startDubbing(int examId) {
        DubbingPreviewTest.openPreview(examId).findViewById(R.id.btn_again).performClick();
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof DubbingPlayActivity);
        settle();
        return (DubbingPlayActivity) a;
    }
}
