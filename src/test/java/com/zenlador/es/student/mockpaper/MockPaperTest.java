/*
 * Drives the student app's mock listening-and-speaking paper screens end to end under Robolectric,
 * against a stub server that lives for the whole class, so each test first clears its attempts and
 * results. Helpers sign in, open the paper list from the home grid and find views in the pager's
 * current page. They also simulate finger drags and pulls on the list's refresh layout. Tests
 * chain screens by waiting for each next activity, and several seed finished attempts straight
 * into the server's paperAttempts and paperResults arrays. They then check what the report, detail
 * and history screens show, and what the app writes back after answering, redoing, resubmitting or
 * continuing a paper.
 */
package com.zenlador.es.student.mockpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimulationPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;
import android.widget.EditText;
import stubserver.StubServer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mock listening-speaking papers: browse, prepare, answer, submit, report and details. */
public class MockPaperTest extends AppTestBase {

    /**
     * The account every test signs in with; finishedAttempt also looks it up by this phone to copy
     * its user_id into seeded attempts.
     */
    private static final String PHONE = "13800000001";

    /**
     * Runs before each test, so attempts, media timing and permissions left by an earlier test on
     * the shared server or shadows do not carry over.
     */
    @Before
    public void grantPermissions() {
        startWithNoAttempts();
    }

    /** No recent tap, no attempts, every media file playing for 300 ms, the microphone, storage and camera allowed. */
    static void startWithNoAttempts() {
        pauseBeforeTap();
        // Each test starts with no attempts (the server lives for the whole class).
        server.arr("paperAttempts").asList().clear();
        server.arr("paperResults").asList().clear();
        // The device plays every media file for 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Granted up front so no runtime permission request stops recording or file access while a
        // paper is answered.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Signs in through a stored token, opens home and taps the mock-paper entry. */
    static SimulationPaperActivity openPapers() {
        Activity home = startSignedIn(PHONE);
        GridView grid = home.findViewById(R.id.gv_mock_paper);
        // The grid fills from a server answer, so this waits up to 5 s for at least one cell
        // before scanning.
        assertTrue("mock grid", waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        int pos = -1;
        // Each cell view is built fresh from the adapter and its texts searched for the mock-paper
        // label; the last matching cell wins, and pos stays -1 if none matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (texts(item).contains("模拟试卷")) pos = i;
        }
        // The position is passed as both position and id, which is what the grid's item-click
        // listener receives.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
        Activity papers = next(5000);
        // The message prints whatever started if it is not the paper list.
        assertTrue(String.valueOf(papers), papers instanceof SimulationPaperActivity);
        return (SimulationPaperActivity) papers;
    }

    /** The list of the tab showing. */
    /**
     * With the card expired the home entry is locked; the paper screen is opened as the home
     * screen opens it.
     */
    private static SimulationPaperActivity openPapersWithExpiredCard() {
        Activity home = startSignedIn(PHONE);
        // The home entry is locked with an expired card, so the paper screen is launched directly
        // with the navigator extra the home cell builds.
        Intent intent = new Intent(home, SimulationPaperActivity.class);
        intent.putExtra("navigator", new com.zenlador.es.student.main.homepage.model.navigator.SimulationPaperNavi(0, "2", "101", "t"));
        return launch(SimulationPaperActivity.class, intent);
    }

    private static RecyclerView list(Activity papers) {
        // Null while the current page has no such list yet, which is why callers test list(papers)
        // != null inside their waits.
        return page(papers).findViewById(R.id.rv_simu_all_fragment_content);
    }

    private static View page(Activity papers) {
        androidx.viewpager.widget.ViewPager vp = papers.findViewById(R.id.vp_simulation_paper_content);
        // Takes the view of the fragment at the pager's current item; if that fragment has no view
        // yet, the pager itself is returned and searched instead.
        View v = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        return v == null ? vp : v;
    }

    /** The first shown view with that id under root (the pager keeps neighbour pages). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findVisible(View root, int id) {
        // Pre-order depth-first search; a match counts only when isShown(), that is when it and
        // all its ancestors are visible and attached, so copies on neighbouring pages are passed
        // over.
        if (root.getId() == id && root.isShown()) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = findVisible(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        // Null when no shown view under root has the id; callers poll until it is non-null.
        return null;
    }

    private static List<String> rowTexts(RecyclerView rv, int pos) {
        // findViewByPosition gives null for a row that is not laid out, so the row must be on
        // screen first.
        return texts(rv.getLayoutManager().findViewByPosition(pos));
    }

    /** Drags a finger over the view by dy px (up when negative), holding still before lifting it. */
    private static void drag(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The start point sits half of dy before the view's centre so the drag is centred on it: a
        // 1000 px tall view at window y 200 with dy 900 gives y from 250 to 1150.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f - dy / 2;
        View root = view.getRootView();
        // All event times are offsets from one uptime stamp so the gesture has one consistent
        // timeline.
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 20 ms apart, cover dy in equal steps over 400 ms.
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        // A last move at the same point 200 ms later lets the finger rest, so the lift carries no
        // fling speed and the list stops where it was dragged.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 620, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * Pulls the list down (1) or up (-1) as a finger does: drags it to its end (where it may load
     * more by itself), then past it; then waits until it holds that many rows and its refresh
     * layout is idle with the list back in place.
     */
    private static void pull(RecyclerView rv, int direction, int rows) {
        // The list's direct parent must be the SmartRefreshLayout; the cast fails otherwise.
        com.scwang.smart.refresh.layout.SmartRefreshLayout srl = (com.scwang.smart.refresh.layout.SmartRefreshLayout) rv.getParent();
        // RefreshState.None means no refresh or load-more is running or settling back.
        java.util.function.BooleanSupplier idle = () -> srl.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        int before = rv.getAdapter().getItemCount();
        // Direction 1 drags the finger down and scrolls toward the top, so canScrollVertically(-1)
        // tells whether the top is reached; -1 is the reverse. Stops after 30 drags, at that end,
        // when the row count changes on its own, or when the layout leaves None.
        for (int i = 0; i < 30 && idle.getAsBoolean() && rv.getAdapter().getItemCount() == before && rv.canScrollVertically(-direction); i++) {
            drag(rv, direction * rv.getHeight() * 0.9f);
        }
        // Only if nothing happened while scrolling does one more drag go past the end, where the
        // layout starts a refresh (down) or load-more (up).
        if (idle.getAsBoolean() && rv.getAdapter().getItemCount() == before) {
            drag(rv, direction * rv.getHeight() * 0.9f);
        }
        // Waits up to 8 s for the expected count, an idle layout and translationY back at 0; the
        // message shows the count and state on timeout.
        assertTrue(rv.getAdapter().getItemCount() + " " + srl.getState(), runUntil(() -> rv.getAdapter().getItemCount() == rows
                && idle.getAsBoolean() && rv.getTranslationY() == 0, 8000));
    }

    private static void clickRow(RecyclerView rv, int pos) {
        // Scrolls the row into view and lets layout run first, since findViewByPosition returns
        // only laid-out rows; the click goes to the row's rl_item_simu_layout child, not the item
        // view.
        rv.scrollToPosition(pos);
        idle();
        rv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.rl_item_simu_layout).performClick();
    }

    @Test
    public void browseListsTheBooksPapersAndOpensTheDownloadedPaper() {
        Cards.give(server, PHONE);
        SimulationPaperActivity papers = openPapers();
        // The first tab of the book holds four papers; later tests rely on rows 0 to 3 being
        // these.
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        RecyclerView rv = list(papers);
        idle();
        assertTrue(rowTexts(rv, 0).toString(), rowTexts(rv, 0).contains("七年级上册听说模拟卷（一）"));
        assertEquals("七年级上册", ((TextView) papers.findViewById(R.id.tv_simulation_paper_grade)).getText().toString());
        // Opening the list stores the shown book's id 101 under book_simulation in shared
        // preferences.
        assertEquals("101", SpUtil.getString("book_simulation", ""));

        // Row 0's package can be had, so it opens the prepare screen rather than the download
        // error row 3 gives.
        clickRow(rv, 0);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        List<String> shown = texts(prepare.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("一、听后跟读") && shown.contains("二、听力填空"));
        // The header counts two big questions, matching the two part titles checked above.
        assertTrue(shown.toString(), shown.contains("共2道大题"));
    }

    /** From the paper list, opens the first paper and starts it. */
    private static SimuAnswerActivity startFirstPaper() {
        SimulationPaperActivity papers = openPapers();
        // Any non-empty list will do; row 0 is paper 5001, which the server checks in later tests
        // look up.
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() > 0, 5000));
        idle();
        clickRow(list(papers), 0);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        // Clears the recent-tap state the row click left, as startWithNoAttempts does, before the
        // start tap.
        pauseBeforeTap();
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        Activity answer = next(5000);
        assertTrue(String.valueOf(answer), answer instanceof SimuAnswerActivity);
        return (SimuAnswerActivity) answer;
    }

    /** Plays the paper through, typing the blank's answer when it shows, up to the report. */
    private static SimuSchoolReportActivity answerThrough(SimuAnswerActivity answer, String blank) {
        // The blank shows only after the read-after part has played through with the 300 ms media,
        // so this polls up to 15 s for a shown input among the pager's pages.
        assertTrue("blank", runUntil(() -> findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content) != null, 15000));
        EditText et = findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content);
        // Text with a surrogate-pair character is refused: the app toasts and empties the field,
        // both checked before the real answer is typed.
        et.setText("bus \uD83D\uDE00");
        assertEquals("不能输入表情符号！", ShadowToast.getTextOfLatestToast());
        assertEquals("", et.getText().toString());
        et.setText(blank);
        // nextStep leaves the blank early; the submit wait screen must follow within 20 s and the
        // report within 10 s after it.
        nextStep(answer);
        Activity wait = next(20000);
        assertTrue(String.valueOf(wait), wait instanceof WaitPaperSubmitActivity);
        Activity report = next(10000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        return (SimuSchoolReportActivity) report;
    }

    /**
     * The student is done with the blank before its 30 s are up: 下一步 once the answer time runs
     * (more than the second of the wait before it is left).
     */
    private static void nextStep(SimuAnswerActivity answer) {
        TextView left = answer.findViewById(R.id.tv_simu_answer_status_text_normal_mode);
        // Compared as strings, which orders fixed-width mm:ss correctly: 剩余 00:29 passes and 剩余
        // 00:01 fails, so the tap comes once the label counts remaining time and at least two
        // seconds are left.
        assertTrue(left.getText().toString(), runUntil(() -> left.getText().toString().startsWith("剩余 ")
                && left.getText().toString().compareTo("剩余 00:02") >= 0, 15000));
        pauseBeforeTap();
        touch(answer.findViewById(R.id.tv_simu_answer_next_step));
    }

    private static JsonObject result(int attendId, String itemId) {
        // Scans all results of the attempt for one item id; null if that item is not saved yet,
        // which tests poll for.
        for (JsonObject r : server.all("paperResults", "exam_attend_id", attendId)) {
            if (StubServer.str(r, "item_id").equals(itemId)) return r;
        }
        return null;
    }

    @Test
    public void answeringRecordsAndScoresEachItemThenSubmitEndsTheAttempt() {
        Cards.give(server, PHONE);
        // A thread-safe list, since the create listener may add players while the test thread
        // reads the list.
        List<android.media.MediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SimuAnswerActivity answer = startFirstPaper();
        // The student sets the paper's audio to 1.5x in the settings: the audio playing (or the next) takes it.
        answer.findViewById(R.id.iv_action_bar_icon_menu).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_simu_answer_media_speed_faster).performClick();
        // Polls up to 10 s on the newest player, since the speed may reach only a player created
        // after the click.
        assertTrue(runUntil(() -> !players.isEmpty() && players.get(players.size() - 1).getPlaybackParams().getSpeed() == 1.5f, 10000));
        SimuSchoolReportActivity report = answerThrough(answer, "bus");
        JsonObject attempt = server.find("paperAttempts", "exam_id", 5001);
        assertNotNull(attempt);
        // 201 with exam_process 100 marks a completed attempt;
        // aFailedSubmitKeepsTheAnswersAndResubmitsThem shows 200 while the submit has not gone
        // through.
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals(100, StubServer.num(attempt, "exam_process"));
        int id = StubServer.num(attempt, "exam_attend_id");
        JsonObject spoken = result(id, "1101");
        // The spoken item's user_answer is the engine's JSON reply, holding the request it was
        // scored for.
        JsonObject engine = JsonParser.parseString(StubServer.str(spoken, "user_answer")).getAsJsonObject();
        assertEquals("Good morning, everyone.", engine.getAsJsonObject("params").getAsJsonObject("request").get("refText").getAsString());
        // The stored score equals the engine result's overall value, compared within 0.001 since
        // one side is parsed from a string.
        assertEquals(engine.getAsJsonObject("result").get("overall").getAsDouble(), Double.parseDouble(StubServer.str(spoken, "exam_score")), 0.001);
        JsonObject typed = result(id, "1201");
        assertEquals("bus", StubServer.str(typed, "user_answer"));
        assertEquals("2.00", StubServer.str(typed, "exam_score"));
        // The local answer file of paper 5001 is gone after a successful submit; the failed-submit
        // test shows it kept while the submit fails.
        assertFalse(com.zenlador.es.student.common.utils.ExamUtil.getJsonFile1(report, "5001", 2).exists());
        List<String> shown = texts(report.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("总分6.0分") && shown.contains("33.33%"));
    }

    /** A 16 kHz mono WAV of a loud tone (heard as speech by the engine stand-in). */
    private static java.io.File toneWav(double seconds) throws java.io.IOException {
        // n samples at 16000 per second, 2 bytes each, plus the 44-byte header: 2 s gives n =
        // 32000 and 64044 bytes.
        int n = (int) (16000 * seconds);
        // WAV fields are little-endian.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 2 * n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // RIFF/WAVE header: RIFF size 36 plus data bytes, a 16-byte fmt chunk with PCM format 1,
        // one channel, 16000 Hz, byte rate 32000 = 16000 × 2 bytes, block align 2, 16 bits, then
        // the data chunk with its byte count.
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        // A 220 Hz sine peaking at 8000, about a quarter of the 16-bit range.
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 220 * i / 16000.0)));
        java.io.File f = java.io.File.createTempFile("tone", ".wav");
        java.nio.file.Files.write(f.toPath(), b.array());
        return f;
    }

    /** The engine's answer for the sentence item, scored by the engine stand-in from a recording. */
    private static String engineAnswer() throws Exception {
        com.ralrato.SkEgnManager engine = com.ralrato.SkEgnManager.getInstance(app());
        engine.initCloudEngine("key", "secret", "android", null);
        com.ralrato.setting.RecordSetting setting = new com.ralrato.setting.RecordSetting();
        // Scores the same sentence as the paper's item 1101, so the stored answer has the shape
        // the app saves for that item.
        setting.setRequest("{\"coreType\":\"sent.eval\",\"refText\":\"Good morning, everyone.\",\"scale\":4,\"precision\":0.01}");
        setting.setRecordFilePath(toneWav(2).getAbsolutePath());
        // A one-slot array so the anonymous listener can hand its result back to this method.
        String[] out = new String[1];
        engine.existsAudioTrans(setting, new com.ralrato.listener.OnRecordListener() {
            public void onRecordStart() { }
            public void onRecording(int speechState, int volume) { }
            public void onRecordEnd(String result) { out[0] = result; }
        });
        // Read straight after existsAudioTrans returns, so it holds whatever onRecordEnd stored by
        // then, or null.
        return out[0];
    }

    /** A finished attempt of paper 5001 by the student with both items answered, as the app saves them. */
    private static int finishedAttempt(String spokenScore) throws Exception {
        JsonObject u = server.find("accounts", "phone", PHONE);
        int id = server.nextId("paperAttempts", "exam_attend_id");
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", id);
        a.addProperty("user_id", StubServer.num(u, "user_id"));
        a.addProperty("exam_id", 5001);
        a.addProperty("status", 201);
        a.addProperty("exam_process", 100);
        // The attempt total is the spoken score plus the 2.00 of the typed item: "3.60" gives
        // "5.60", "2.00" gives "4.00".
        a.addProperty("score", String.format("%.2f", Double.parseDouble(spokenScore) + 2));
        a.addProperty("start_at", 0);
        a.addProperty("finish_time", 0);
        server.arr("paperAttempts").add(a);
        // Item 1101 (q11) carries the engine reply as its answer; item 1201 (q12) the typed "bus"
        // with full 2.00.
        addResult(id, "1101", "q11", spokenScore, engineAnswer());
        addResult(id, "1201", "q12", "2.00", "bus");
        return id;
    }

    private static void addResult(int attendId, String itemId, String qsId, String score, String answer) {
        JsonObject r = new JsonObject();
        r.addProperty("result_id", server.nextId("paperResults", "result_id"));
        r.addProperty("exam_attend_id", attendId);
        r.addProperty("item_id", itemId);
        r.addProperty("qs_id", qsId);
        r.addProperty("exam_score", score);
        r.addProperty("user_answer", answer);
        server.arr("paperResults").add(r);
    }

    /** From the list, a finished paper opens its report. */
    private static SimuSchoolReportActivity openReport() {
        SimulationPaperActivity papers = openPapers();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() > 0, 5000));
        idle();
        clickRow(list(papers), 0);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        // For a paper with a finished attempt the prepare screen opens first and moves on to the
        // report without a tap.
        Activity report = next(5000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        return (SimuSchoolReportActivity) report;
    }

    private static void confirmDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // Clicks the yes button of the latest dialog through its window, then idles so the
        // confirmed action can start.
        d.getWindow().findViewById(R.id.yes).performClick();
        idle();
    }

    /** The report's 第1题 (the read-after item) tapped: its answer detail's sentence. */
    private static TextView firstItemsSentence(SimuSchoolReportActivity report) {
        android.widget.ExpandableListView elv = report.findViewById(R.id.elv_simu_school_report_list_content);
        pauseBeforeTap();
        // Child 0 of the expandable list is the first part's header, so child 1 is its first item
        // row; this needs that group expanded and on screen.
        touch(elv.getChildAt(1));
        Activity detail = next(5000);
        assertTrue(String.valueOf(detail), detail instanceof com.zenlador.es.student.main.homepage.view.activity.AnswerDetailActivity);
        assertTrue(waitFor(() -> findVisible(detail.getWindow().getDecorView(), R.id.tv_answer_detail_answer_read_general_answer_content) != null, 5000));
        TextView sentence = findVisible(detail.getWindow().getDecorView(), R.id.tv_answer_detail_answer_read_general_answer_content);
        assertTrue(sentence.getText().toString(), sentence.getText().toString().contains("morning"));
        return sentence;
    }

    @Test
    public void reportOpensAnAnswersDetailsAndAWordsTranslation() throws Exception {
        Cards.give(server, PHONE);
        // Two finished attempts of paper 5001, totals 4.00 and 5.60; the report shows 5.6, the
        // total of the one added last.
        finishedAttempt("2.00");
        finishedAttempt("3.60");
        SimuSchoolReportActivity report = openReport();
        List<String> shown = texts(report.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("5.6") && shown.contains("一、听后跟读") && shown.contains("二、听力填空"));

        TextView sentence = firstItemsSentence(report);
        Activity detail = (Activity) sentence.getContext();
        android.text.Spanned text = (android.text.Spanned) sentence.getText();
        int at = text.toString().indexOf("morning");
        // The span over the word's first character is its link.
        android.text.style.ClickableSpan[] spans = text.getSpans(at, at + 1, android.text.style.ClickableSpan.class);
        spans[0].onClick(sentence);
        // The word's dialog must be showing and hold the translation 早晨, within 5 s.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("早晨"), 5000));
        // The answer's history lists it with the earlier attempt's answer.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        findVisible(detail.getWindow().getDecorView(), R.id.layout_history_btn).performClick();
        Activity history = next(5000);
        assertTrue(String.valueOf(history), history instanceof com.zenlador.es.student.main.homepage.view.activity.AnswerDetailListActivity);
        RecyclerView rows = history.findViewById(R.id.rv_list);
        // Both attempts answered this item, so its history holds two rows.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000));
        idle();
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("2.00", "3.60")));
        // The earlier attempt's row opens that attempt's answer.
        rowWith(rows, "2.00").findViewById(R.id.ll_item).performClick();
        Activity earlier = next(5000);
        assertTrue(String.valueOf(earlier), earlier instanceof com.zenlador.es.student.main.homepage.view.activity.AnswerDetailActivity);
        assertTrue(waitFor(() -> findVisible(earlier.getWindow().getDecorView(), R.id.tv_answer_detail_question_index_score_total_score) != null, 5000));
        TextView score = findVisible(earlier.getWindow().getDecorView(), R.id.tv_answer_detail_question_index_score_total_score);
        assertTrue(score.getText().toString(), score.getText().toString().startsWith("2.00/"));
    }

    @Test
    public void aLoudTakesWholeWordsShowInTheTopColourOnTheAnswerDetail() {
        Cards.give(server, PHONE);
        voice(true);
        // Answers the paper live and opens item 1 of the new report, so the colours come from this
        // take's scoring.
        TextView sentence = firstItemsSentence(answerThrough(startFirstPaper(), "bus"));
        android.text.Spanned text = (android.text.Spanned) sentence.getText();
        // The item's take is one second long: it holds the first two words whole (4 of 4 each).
        for (String word : new String[]{"Good", "morning"}) {
            int at = text.toString().indexOf(word);
            android.text.style.ForegroundColorSpan[] spans = text.getSpans(at, at + 1, android.text.style.ForegroundColorSpan.class);
            assertEquals(word, 0xFF30CC75, spans[0].getForegroundColor());
        }
    }

    @Test
    public void redoingOnePartFromTheReportReplacesOnlyThatPartsAnswers() throws Exception {
        Cards.give(server, PHONE);
        int id = finishedAttempt("3.60");
        SimuSchoolReportActivity report = openReport();
        android.widget.ExpandableListView elv = report.findViewById(R.id.elv_simu_school_report_list_content);
        View part2 = null;
        // Scans the visible group views for the one titled with part two; the last match is kept.
        for (int i = 0; i < elv.getChildCount(); i++) {
            if (texts(elv.getChildAt(i)).contains("二、听力填空")) part2 = elv.getChildAt(i);
        }
        pauseBeforeTap();
        part2.findViewById(R.id.tv_item_school_report_repeat_answer_part).performClick();
        idle();
        // The redo asks for confirmation; confirming opens the prepare screen for that part.
        confirmDialog();
        Activity prepare = next(5000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        List<String> parts = texts(prepare.getWindow().getDecorView());
        // Only part two is listed for the redo.
        assertTrue(parts.toString(), parts.contains("二、听力填空") && !parts.contains("一、听后跟读"));
        pauseBeforeTap();
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        Activity answer = next(5000);
        assertTrue(String.valueOf(answer), answer instanceof SimuAnswerActivity);
        answerThrough((SimuAnswerActivity) answer, "cat");

        // Still one attempt: the redo rewrites its results. "cat" scores 0.00, item 1101 keeps
        // 3.60, and the total becomes 3.60 + 0.00 = 3.60 instead of the earlier 5.60.
        assertEquals(1, server.all("paperAttempts", "exam_id", 5001).size());
        assertEquals("0.00", StubServer.str(result(id, "1201"), "exam_score"));
        assertEquals("cat", StubServer.str(result(id, "1201"), "user_answer"));
        assertEquals("3.60", StubServer.str(result(id, "1101"), "exam_score"));
        assertEquals("3.60", StubServer.str(server.find("paperAttempts", "exam_attend_id", id), "score"));
    }

    @Test
    public void anExpiredCardKeepsTwoPapersOpenOnTheFirstTab() {
        Cards.give(server, PHONE, "1", -1);
        SimulationPaperActivity papers = openPapersWithExpiredCard();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        idle();
        // With the expired card row 2 is locked: the tap shows a dialog and starts nothing, while
        // row 1 still opens.
        clickRow(list(papers), 2);
        idle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // peekNextStartedActivity gives null when no activity start was recorded, without
        // consuming one.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        clickRow(list(papers), 1);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
    }

    @Test
    public void aPaperWhosePackageCannotBeHadShowsADownloadError() {
        Cards.give(server, PHONE);
        SimulationPaperActivity papers = openPapers();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        idle();
        // Row 3's package cannot be fetched; the app toasts 下载出错！ and starts no activity.
        clickRow(list(papers), 3);
        assertTrue(runUntil(() -> "下载出错！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void theBookPickerSavesTheChosenBookAndTheSecondTabPagesItsList() throws Exception {
        Cards.give(server, PHONE);
        // The book's second tab holds 45 papers: three pages.
        List<JsonObject> added = new java.util.ArrayList<>();
        // Copies of paper 5121 get ids 5122 to 5145, 24 papers; with the 21 already on that tab
        // they make 45, paged as 20, 20 and 5.
        for (int i = 22; i <= 45; i++) {
            // A deep copy, so the original paper record is not changed.
            JsonObject p = server.find("mockPapers", "exam_id", 5121).deepCopy();
            p.addProperty("exam_id", 5100 + i);
            p.addProperty("paper_title", "七年级上册期中期末卷（" + i + "）");
            added.add(p);
        }
        server.arr("mockPapers").asList().addAll(added);
        SimulationPaperActivity papers;
        androidx.viewpager.widget.ViewPager tabs;
        // The finally block removes the added papers even on failure, because the server and its
        // mockPapers array outlive this test.
        try {
            papers = openPapers();
            assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
            tabs = papers.findViewById(R.id.vp_simulation_paper_content);
            // Set at once: the pager's smooth scroll moves only as frames are drawn.
            tabs.setCurrentItem(1, false);
            idle();
            // The second tab's first page holds 20 rows.
            assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 20, 5000));
            RecyclerView rv = list(papers);
            // Pulled down and up twice, the list reloads its first page and then adds the next.
            for (int round = 0; round < 2; round++) {
                // Each round: pulling down reloads page one (back to 20 rows), pulling up appends
                // page two (40).
                pull(rv, 1, 20);
                pull(rv, -1, 40);
            }
            // The third page adds the last 5, reaching 45.
            pull(rv, -1, 45);
            // Clears earlier toasts so the next check sees only the toast of the final pull.
            ShadowToast.reset();
            // A pull past 45 finds nothing more; the count stays 45.
            pull(rv, -1, 45);
            assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
            // The last laid-out child is paper 45, so the list ends where the added papers end.
            assertTrue(texts(rv.getChildAt(rv.getChildCount() - 1)).contains("七年级上册期中期末卷（45）"));
        } finally {
            server.arr("mockPapers").asList().removeAll(added);
        }

        tabs.setCurrentItem(0);
        idle();
        papers.findViewById(R.id.ll_simulation_paper_grade_layout).performClick();
        idle();
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView books = popup.getWindow().getDecorView().findViewById(R.id.rcv_list);
        // Two books in the picker; index 1 is the second book, id 102, which has one paper.
        assertEquals(2, books.getAdapter().getItemCount());
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("七年级下册", ((TextView) papers.findViewById(R.id.tv_simulation_paper_grade)).getText().toString());
        assertEquals("102", SpUtil.getString("book_simulation", ""));
        assertTrue(waitFor(() -> list(papers).getAdapter().getItemCount() == 1 && rowWith(list(papers), "七年级下册听说模拟卷（一）") != null, 5000));
    }

    @Test
    public void aTabBuiltAfterTheBookPickListsOnlyThePickedBooksPapers() throws Exception {
        Cards.give(server, PHONE);
        SimulationPaperActivity papers = openPapers();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        papers.findViewById(R.id.ll_simulation_paper_grade_layout).performClick();
        idle();
        RecyclerView books = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rcv_list);
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(() -> list(papers).getAdapter().getItemCount() == 1, 5000));
        // The 综合 tab, built now, first asks for the home cell's book (七年级上册, which has a paper
        // there), then for the picked one (none): the server holds its answer to the first until
        // the second has been shown.
        StubServer.Handler lists = server.handler("GET /v3/paper/exercise");
        // One-element arrays so the handler lambda can change them.
        boolean[] hold = {true}, firstAnswered = {false};
        server.on("GET /v3/paper/exercise", r -> {
            if ("101".equals(r.p("book_id"))) {
                // wait(100) may only be called holding server.state's monitor; each call releases
                // it for up to 100 ms, and the loop ends once the test clears hold or after 20 s.
                for (long end = System.currentTimeMillis() + 20000; hold[0] && System.currentTimeMillis() < end; ) {
                    server.state.wait(100); // the server answers other requests meanwhile
                }
                firstAnswered[0] = true;
            }
            return lists.handle(r);
        });
        try {
            touch(papers.findViewById(R.id.tl_simulation_paper_title), "综合");
            // The picked book has no papers on this tab, so the page shows its empty layout while
            // the answer for book 101 is still held.
            assertTrue(waitFor(() -> page(papers).findViewById(R.id.ll_list_page_empty_layout).isShown(), 5000));
            // notifyAll needs the same monitor the handler waits on; it wakes the handler before
            // its 100 ms are up.
            synchronized (server.state) {
                hold[0] = false;
                server.state.notifyAll();
            }
            assertTrue(waitFor(() -> firstAnswered[0], 20000));
            // For 3 s the late answer for book 101 must not fill the list, and the shown book
            // stays the picked one.
            assertFalse(waitFor(() -> list(papers).getAdapter().getItemCount() > 0, 3000));
            assertEquals("七年级下册", ((TextView) papers.findViewById(R.id.tv_simulation_paper_grade)).getText().toString());
        } finally {
            // Restores the original handler, since the server is shared with the other tests.
            server.on("GET /v3/paper/exercise", lists);
        }
    }

    @Test
    public void aMockPapersReportKeepsItsScoresShownWhenTheCardHasExpired() throws Exception {
        Cards.give(server, PHONE, "1", -1);
        finishedAttempt("3.60");
        SimulationPaperActivity papers = openPapersWithExpiredCard();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() == 4, 5000));
        idle();
        clickRow(list(papers), 0);
        assertTrue(next(8000) instanceof SimuPrepareActivity);
        Activity report = next(5000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        // The report of an expired card keeps its expired marks hidden (INVISIBLE and GONE) and
        // shows part one's stored 3.60.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.iv_simu_school_report_score_expired).getVisibility());
        android.widget.ExpandableListView elv = report.findViewById(R.id.elv_simu_school_report_list_content);
        View part1 = elv.getChildAt(0);
        assertEquals(View.GONE, part1.findViewById(R.id.iv_item_school_report_score_expired).getVisibility());
        assertEquals("3.60", ((TextView) part1.findViewById(R.id.tv_item_school_report_score)).getText().toString());
    }

    @Test
    public void aFailedSubmitKeepsTheAnswersAndResubmitsThem() {
        Cards.give(server, PHONE);
        SimuAnswerActivity answer = startFirstPaper();
        // Same wait as answerThrough, without the emoji check.
        assertTrue("blank", runUntil(() -> findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content) != null, 15000));
        ((EditText) findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content)).setText("bike");
        nextStep(answer);
        JsonObject attempt = server.find("paperAttempts", "exam_id", 5001);
        int id = StubServer.num(attempt, "exam_attend_id");
        // Waits until the typed item's result is saved, so the answers are up before the attempt
        // is taken away.
        assertTrue(runUntil(() -> result(id, "1201") != null, 15000));
        // The attempt cannot be had while the answers go up (as if the server were unreachable).
        server.arr("paperAttempts").remove(attempt);
        // With the attempt gone the submit fails, and the wait screen offers 重新提交 on its dialog's
        // no button.
        Activity wait = next(20000);
        assertTrue(String.valueOf(wait), wait instanceof WaitPaperSubmitActivity);
        assertTrue(runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 10000));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView resubmit = dialog.getWindow().findViewById(R.id.no);
        assertEquals("重新提交", resubmit.getText().toString());
        // The local answer file is kept while the submit has failed, and the attempt still reads
        // 200.
        assertTrue(com.zenlador.es.student.common.utils.ExamUtil.getJsonFile1(wait, "5001", 2).exists());
        assertEquals(200, StubServer.num(attempt, "status"));

        // Putting the same object back lets the resubmit find it; the checks below read that
        // object, which the server updates in place.
        server.arr("paperAttempts").add(attempt);
        resubmit.performClick();
        Activity report = next(10000);
        assertTrue(String.valueOf(report), report instanceof SimuSchoolReportActivity);
        assertEquals(201, StubServer.num(attempt, "status"));
        assertEquals("bike", StubServer.str(result(id, "1201"), "user_answer"));
        assertFalse(com.zenlador.es.student.common.utils.ExamUtil.getJsonFile1(report, "5001", 2).exists());
    }

    @Test
    public void aTypedAnswerIsSavedWithTheItemsAnswerKey() {
        Cards.give(server, PHONE);
        SimuAnswerActivity answer = startFirstPaper();
        assertTrue("blank", runUntil(() -> findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content) != null, 15000));
        ((EditText) findVisible(answer.getWindow().getDecorView(), R.id.et_paper_item_completion_single_item_content)).setText("bike");
        nextStep(answer);
        int id = StubServer.num(server.find("paperAttempts", "exam_id", 5001), "exam_attend_id");
        assertTrue(runUntil(() -> result(id, "1201") != null, 15000));
        // The saved result carries the item's answer key "bus|bike", not only the typed "bike".
        assertEquals("bus|bike", StubServer.str(result(id, "1201"), "item_answer"));
    }

    @Test
    public void anUnfinishedAttemptContinuesFromItsFirstUnfinishedPart() throws Exception {
        Cards.give(server, PHONE);
        int id = finishedAttempt("3.60");
        JsonObject attempt = server.find("paperAttempts", "exam_attend_id", id);
        // Turns the seeded attempt into a half-done one: status 200, progress 50 and the blank's
        // result removed, so part one keeps 3.60 and part two remains.
        attempt.addProperty("status", 200);
        attempt.addProperty("exam_process", 50);
        server.arr("paperResults").remove(result(id, "1201"));
        SimulationPaperActivity papers = openPapers();
        assertTrue(waitFor(() -> list(papers) != null && list(papers).getAdapter().getItemCount() > 0, 5000));
        idle();
        clickRow(list(papers), 0);
        Activity prepare = next(8000);
        assertTrue(String.valueOf(prepare), prepare instanceof SimuPrepareActivity);
        // The start button offers to continue at 50%, and the redo button is shown beside it.
        assertEquals("继续作答(50%)", ((TextView) prepare.findViewById(R.id.tv_simu_prepare_start_answer)).getText().toString());
        assertEquals(View.VISIBLE, prepare.findViewById(R.id.tv_simu_prepare_repeat_answer).getVisibility());
        pauseBeforeTap();
        prepare.findViewById(R.id.tv_simu_prepare_start_answer).performClick();
        Activity answer = next(5000);
        assertTrue(String.valueOf(answer), answer instanceof SimuAnswerActivity);
        answerThrough((SimuAnswerActivity) answer, "bus");
        assertEquals(1, server.all("paperAttempts", "exam_id", 5001).size());
        assertEquals(201, StubServer.num(attempt, "status"));
        // Answering the blank with "bus" adds 2.00: 3.60 + 2.00 = 5.60, on the same single
        // attempt, now 201.
        assertEquals("5.60", StubServer.str(attempt, "score"));
    }
}
