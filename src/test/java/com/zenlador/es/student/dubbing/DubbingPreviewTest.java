/*
 * Drives the clip preview screen from the home screen, then checks what it shows and where its
 * buttons lead. openPreview is the shared entry point, and DubbingRecordTest uses it too. It opens
 * the dubbing library through VideoSoundTest, looks up the clip's title in the stub server's
 * dubbingClips table by exam_id, taps that row and returns the preview activity. Each test then
 * reads the tags and the takes list. Tests count the server's paperAttempts rows before and after
 * a start button, which proves that one tap creates exactly one attempt.
 */
package com.zenlador.es.student.dubbing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.dubbing.DubbingLookActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPagerActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPlayActivity;
import com.zenlador.es.student.activity.module.VideoSoundActivity;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Preview of a clip and another pupil's take. A tall screen shows every take's row. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class DubbingPreviewTest extends DubbingBase {

    /** Opens the library from home and taps the clip: its files come down, then its preview opens. */
    static DubbingPagerActivity openPreview(int examId) {
        VideoSoundActivity library = VideoSoundTest.openLibrary(startApp());
        // The row is found by the paper_title the stub data gives this exam_id, so the tap follows
        // the data rather than a fixed title.
        String title = StubServer.str(server.find("dubbingClips", "exam_id", examId), "paper_title");
        rowWith(VideoSoundTest.list(library), title).performClick();
        // next waits up to 8 seconds, which must cover the download of the clip's files before the
        // preview opens. The cast only happens after the type is asserted, so a wrong screen fails
        // with its own name in the message.
        Activity a = next(8000);
        assertTrue(String.valueOf(a), a instanceof DubbingPagerActivity);
        settle();
        return (DubbingPagerActivity) a;
    }

    @Test
    public void showsTheClipAndOthersPublishedTakes() {
        DubbingPagerActivity pager = openPreview(8001);
        assertEquals("容易", ((TextView) pager.findViewById(R.id.tv_tag1)).getText().toString());
        assertEquals("动画", ((TextView) pager.findViewById(R.id.tv_tag2)).getText().toString());
        RecyclerView list = pager.findViewById(R.id.rv_list);
        // The takes list fills asynchronously. Clip 8001 is expected to have exactly two published
        // takes, one of them by 李华.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        settle();
        rowWith(list, "李华").performClick();
        Activity look = next(3000);
        assertTrue(String.valueOf(look), look instanceof DubbingLookActivity);
        settle();
        TextView again = look.findViewById(R.id.btn_again);
        assertEquals("我也要配音", again.getText().toString());
        assertEquals("李华", ((TextView) look.findViewById(R.id.tv_name)).getText().toString());
        // Counting before the tap makes the check relative, so it holds whatever attempts the
        // shared server already has.
        int before = server.arr("paperAttempts").size();
        again.performClick();
        Activity play = next(5000);
        assertTrue(String.valueOf(play), play instanceof DubbingPlayActivity);
        assertEquals(before + 1, server.arr("paperAttempts").size());
    }

    @Test
    public void aClipNobodyPublishedShowsNoTakes() {
        DubbingPagerActivity pager = openPreview(8002);
        assertEquals("一般", ((TextView) pager.findViewById(R.id.tv_tag1)).getText().toString());
        // The waitFor result is not asserted here. The assertEquals below checks the visibility
        // itself, so a timeout still fails.
        waitFor(() -> pager.findViewById(R.id.layout_no_voide).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.layout_no_voide).getVisibility());
    }

    @Test
    public void startOpensAnAttemptAndTheRecorder() {
        // Clip 8002 is the one with no takes. Its start button sits on the preview itself rather
        // than on a take's page.
        DubbingPagerActivity pager = openPreview(8002);
        int before = server.arr("paperAttempts").size();
        pager.findViewById(R.id.btn_again).performClick();
        Activity play = next(5000);
        assertTrue(String.valueOf(play), play instanceof DubbingPlayActivity);
        assertEquals(before + 1, server.arr("paperAttempts").size());
    }
}
