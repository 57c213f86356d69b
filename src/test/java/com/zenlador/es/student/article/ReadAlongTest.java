package com.zenlador.es.student.article;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sentence read-along (qs 41) and its pronunciation variant (qs 415). */
public class ReadAlongTest extends ArticleTestBase {

    /** Records the shown sentence (tap to start, tap to stop) and waits until the server has it. */
    static void record(ArticleV3Activity container, int saved) {
        View root = container.getWindow().getDecorView();
        touch(find(root, R.id.action_3));
        // The button takes one tap per half second; the engine may already have ended the
        // recording at the silence after the voice.
        waitFor(() -> false, 600);
        stopTake(find(root, R.id.action_3));
        assertTrue("saved " + saved, waitFor(() -> server.arr("articleResults").size() == saved
                && find(root, R.id.action_3) != null && find(root, R.id.action_3).isEnabled(), 30000));
    }

    /**
     * Records the shown sentence as the student reads it aloud (or keeps silent) for 1.5 s: the
     * take is still going then, and the tap that ends it saves the answer.
     */
    static void readFor(ArticleV3Activity container, boolean loud, int saved) {
        View root = container.getWindow().getDecorView();
        voice(loud);
        // The button takes one tap per half second: the last take's stop may be just behind.
        waitFor(() -> false, 600);
        touch(find(root, R.id.action_3));
        waitFor(() -> false, 1500);
        assertTrue("still recording", find(root, R.id.action_3).isSelected());
        touch(find(root, R.id.action_3));
        assertTrue("saved " + saved, waitFor(() -> server.arr("articleResults").size() == saved
                && find(root, R.id.action_3).isEnabled(), 30000));
    }

    static ArticleV3Activity ready(ArticleV3Activity container) {
        assertTrue("attempt started and pages shown", waitFor(() -> server.arr("articleAttempts").size() == 1
                && find(container.getWindow().getDecorView(), R.id.vp_pager) != null
                && ((ViewPager2) find(container.getWindow().getDecorView(), R.id.vp_pager)).getAdapter() != null, 5000));
        assertTrue("the pages have room", find(container.getWindow().getDecorView(), R.id.vp_pager).getHeight() > 0);
        return container;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void aSentenceIsRecordedScoredAndSaved() {
        ArticleV3Activity container = ready(openPaper(5, "/module/5", "Good morning"));
        JsonObject attempt = server.arr("articleAttempts").get(0).getAsJsonObject();
        assertEquals(5011, server.num(attempt, "exam_id"));
        readFor(container, true, 1);
        JsonObject saved = server.arr("articleResults").get(0).getAsJsonObject();
        assertEquals("50101", server.str(saved, "item_id"));
        assertEquals(server.str(attempt, "exam_attend_id"), server.str(saved, "exam_attend_id"));
        assertEquals("41", server.str(saved, "qs_type"));
        // The paper's progress in the list follows: one sentence of three, at the saved score.
        assertTrue(waitFor(() -> "0.3333333333333333".equals(ExerciseBeanLiveData.getInstance().getValue().getExam_process()), 3000));
        assertEquals(Double.parseDouble(server.str(saved, "exam_score")),
                Double.parseDouble(ExerciseBeanLiveData.getInstance().getValue().getAvg_score()), 0.001);
        // The page shows the score, and a tap on it plays the student's own recording back.
        View root = container.getWindow().getDecorView();
        ViewPager2 vp = (ViewPager2) find(root, R.id.vp_pager);
        View page = ((androidx.recyclerview.widget.RecyclerView) vp.getChildAt(0)).getLayoutManager().findViewByPosition(0);
        String score = com.zenlador.es.student.common.utils.StringUtil.Int(server.str(saved, "exam_score"));
        assertEquals(score, ((TextView) page.findViewById(R.id.tv_score_this)).getText().toString());
        playsBack(vp);
        // The next sentence, read in silence, scores below the one read aloud.
        vp.setCurrentItem(1);
        idle();
        readFor(container, false, 2);
        assertTrue(Double.parseDouble(server.str(saved, "exam_score"))
                > Double.parseDouble(server.str(server.arr("articleResults").get(1).getAsJsonObject(), "exam_score")));
    }

    @Test
    public void theSpeedPickedIsShownAndKept() {
        ArticleV3Activity container = ready(openPaper(5, "/module/5", "Good morning"));
        View root = container.getWindow().getDecorView();
        touch(find(root, R.id.layout_speed));
        idle();
        View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(popup, "1.5x");
        assertEquals("1.5x", ((TextView) find(root, R.id.tv_speed)).getText().toString());
    }

    @Test
    public void autoModePlaysRecordsAndSavesEverySentenceThenStops() {
        ArticleV3Activity container = ready(openPaper(5, "/module/5", "Good morning"));
        View root = container.getWindow().getDecorView();
        touch(find(root, R.id.action_5));
        idle();
        assertTrue(find(root, R.id.action_5).isSelected());
        assertTrue("three sentences saved", waitFor(() -> server.arr("articleResults").size() == 3, 30000));
        assertTrue("auto mode ends on the last page", waitFor(() -> !find(root, R.id.action_5).isSelected(), 5000));
        assertEquals(2, ((ViewPager2) find(root, R.id.vp_pager)).getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertEquals("5010" + (i + 1), server.str(server.arr("articleResults").get(i).getAsJsonObject(), "item_id"));
        }
    }

    @Test
    public void thePronunciationModuleSavesItsOwnAttempt() {
        ArticleV3Activity container = openPaper(415, "/module/5", "Good morning");
        assertTrue(texts(container.getWindow().getDecorView()).contains("发音纠正"));
        ready(container);
        assertEquals(5014, server.num(server.arr("articleAttempts").get(0).getAsJsonObject(), "exam_id"));
        record(container, 1);
        assertEquals("415", server.str(server.arr("articleResults").get(0).getAsJsonObject(), "qs_type"));
    }

    /**
     * "Good morning, Helen." read to the middle of its last word: 去纠音 names that word's weak
     * sound (not the full stop) and opens its sheet: the seed row's tip, then the word's audio
     * (the server's) and another take of the word, whose score the sheet shows.
     */
    @Test
    public void aSentenceCutShortOffersPronunciationCorrection() throws Exception {
        java.util.List<ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        voiceFor(1000);
        View root = ready(openPaper(415, "/module/5", "Good morning")).getWindow().getDecorView();
        touch(find(root, R.id.action_3));
        waitFor(() -> false, 1600);
        stopTake(find(root, R.id.action_3));
        assertTrue(waitFor(() -> texts(root).contains("去纠音"), 30000));
        assertTrue(texts(root).toString(), texts(root).contains("Helen 中 /l/ 发音有偏误"));
        touch(root, "去纠音");
        String tip = server.str(server.find("misPron", "target_phonetic", "l"), "guide_text");
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && texts(org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).containsAll(java.util.List.of(tip, "下一步", "关闭")), 5000));
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        touch(sheet, "下一步");
        String path = server.str(server.find("wordVoices", "word", "helen"), "audio");
        String address = server.url(path).replaceFirst("https", "http");
        DataSource audio = DataSource.toDataSource(address);
        touch(sheet, "听标准音");
        assertTrue(waitFor(() -> !players.isEmpty() && audio.equals(players.get(players.size() - 1).getDataSource())
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED, 3000));
        // The player's plain http:// address reaches the server and gets the word's audio.
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, http.getResponseCode());
        assertArrayEquals(Files.readAllBytes(new File(StubServer.defaultDataDir(), path).toPath()), http.getInputStream().readAllBytes());
        voice(true);
        touch(sheet, "再读一次");
        waitFor(() -> false, 900);
        stopTake(sheet.findViewById(R.id.action_3));
        assertTrue(texts(sheet).toString(), waitFor(() -> texts(sheet).contains("本次得分")
                && texts(sheet).stream().anyMatch(s -> s.matches("\\d+ 分")), 30000));
    }
}
