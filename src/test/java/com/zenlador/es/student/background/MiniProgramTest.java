/*
 * Drives the uni-app mini program from the host side. It logs in, taps the home grid's 口语训练 entry
 * until DCUniMPSDK reports APP_ID installed, then sends recordStart and recordStop events and
 * reads the JSON the host hands back through JsCallback. Each test calls openMiniProgram first,
 * because send asserts that the SDK accepted the event for APP_ID. The tests cover a plain
 * recording uploaded to the server's object store, a refusal without the microphone permission,
 * and a request that the speech engine scores.
 */
package com.zenlador.es.student.background;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The uni-app mini program: opened from the home grid (its package fetched from the server and
 * installed), and its recording bridge (UniMPRecordTool) driven by the events its JS sends.
 */
public class MiniProgramTest extends AppTestBase {

    /**
     * The id that the SDK is asked about and that every event is sent to.
     */
    private static final String APP_ID = "__UNI__B68E73F";

    /** Collects what the host hands back to the mini program's JS. */
    static class JsCallback implements DCUniMPJSCallback {
        /**
         * Copy-on-write because the host may answer on another thread while the test polls.
         */
        final List<JSONObject> answers = new CopyOnWriteArrayList<>();

        @Override
        public void invoke(Object data) {
            // Every answer must parse as a JSON object; anything else fails the test with the raw
            // data in the message.
            try {
                answers.add(new JSONObject(String.valueOf(data)));
            } catch (Exception e) {
                throw new AssertionError(String.valueOf(data), e);
            }
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Keep-alive answers are recorded the same way as one-off answers.
            invoke(data);
        }
    }

    private static HomeActivity home(String phone) {
        // Startup state: the first-in flag is off, Agreement is false, and there is a token for
        // the given seeded phone, so startup should lead to HomeActivity, as checked below.
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity a = next(5000);
        assertTrue(String.valueOf(a), a instanceof HomeActivity);
        return (HomeActivity) a;
    }

    /** Opens the home grid's mini-program entry (口语训练), as the user taps it. */
    private static void openMiniProgram() {
        // These permissions are granted up front so the open and record paths pass their
        // permission checks.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Cards.give(server, "13800000001");
        HomeActivity home = home("13800000001");
        GridView grid = home.findViewById(R.id.gv_sync_book);
        // The grid must hold 11 entries; position 10 is the last, and the next line checks that it
        // is 口语训练.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 11, 8000));
        int position = 10;
        assertEquals("口语训练", ((android.widget.TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_title)).getText().toString());
        // The package is downloaded from the server, installed, then the mini program opens. The
        // grid drops a tap that comes within 1.5 s of the last one (a test before may have just
        // tapped), so the user taps again when nothing happens.
        long end = System.currentTimeMillis() + 8000;
        while (!DCUniMPSDK.getInstance().isExistsApp(APP_ID) && System.currentTimeMillis() < end) {
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            // Each round waits up to 1.6 s, just longer than the 1.5 s during which the grid
            // ignores a repeat tap.
            waitFor(() -> DCUniMPSDK.getInstance().isExistsApp(APP_ID), 1600);
        }
        assertTrue(DCUniMPSDK.getInstance().isExistsApp(APP_ID));
        // Sends a placeholder event until the SDK accepts one for APP_ID, so the events the tests
        // send afterwards are delivered.
        assertTrue(waitFor(() -> DCUniMPSDK.getInstance().deliverUniMPEvent(APP_ID, "none", null, null), 3000));
    }

    private static JsCallback send(String event, JSONObject args) {
        JsCallback callback = new JsCallback();
        // Delivery is checked right away, but answers arrive later, so callers poll
        // callback.answers.
        assertTrue(DCUniMPSDK.getInstance().deliverUniMPEvent(APP_ID, event, args, callback));
        return callback;
    }

    @Test
    public void aRecordingMadeInTheMiniProgramIsUploadedAndItsAddressHandedBack() throws Exception {
        openMiniProgram();
        assertTrue(DCUniMPSDK.getInstance().isExistsApp(APP_ID));
        assertEquals("100", DCUniMPSDK.getInstance().getAppVersionInfo(APP_ID).getString("code"));

        // A plain request with only a duration must start and report status start.
        JsCallback start = send("recordStart", new JSONObject().put("duration", 5));
        assertTrue(waitFor(() -> !start.answers.isEmpty(), 5000));
        JSONObject started = start.answers.get(0);
        assertTrue(started.toString(), started.getBoolean("success"));
        assertEquals("start", started.getString("status"));
        // Sleeps 400 ms so the take holds some audio before it stops; the stored object is checked
        // for a size above zero.
        Thread.sleep(400);

        JsCallback stop = send("recordStop", null);
        assertTrue(waitFor(() -> !stop.answers.isEmpty(), 8000));
        JSONObject stopped = stop.answers.get(0);
        assertTrue(stopped.toString(), stopped.getBoolean("success"));
        String key = stopped.getString("ossPath");
        // The key is upload/, an eight-digit folder, then a number, an underscore and a
        // 36-character UUID-form name ending in .aac.
        assertTrue(key, key.matches("upload/\\d{8}/\\d+_[0-9a-f-]{36}\\.aac"));
        // The handed-back URL is the fixed CDN host followed by the same key.
        assertEquals("https://res.audio-cdn.example/" + key, stopped.getString("ossUrl"));
        // The object store on the server holds the recording under that key, in bucket ralrato.
        JsonObject stored = server.find("ossObjects", "key", key);
        assertNotNull(stored);
        assertEquals("ralrato", StubServer.str(stored, "bucket"));
        assertTrue(StubServer.num(stored, "size") > 0);
    }

    @Test
    public void withoutTheMicrophonePermissionTheRecordingIsRefused() throws Exception {
        openMiniProgram();
        // Denied only after opening, so just the recordStart check sees the missing permission.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        JsCallback start = send("recordStart", new JSONObject());
        assertTrue(waitFor(() -> !start.answers.isEmpty(), 5000));
        assertFalse(start.answers.get(0).getBoolean("success"));
        assertEquals("未获取录音权限", start.answers.get(0).getString("errorMsg"));
        // Stopping with no recording under way is refused too.
        JsCallback stop = send("recordStop", null);
        assertTrue(waitFor(() -> !stop.answers.isEmpty(), 5000));
        assertEquals("当前没有进行中的录音", stop.answers.get(0).getString("errorMsg"));
    }

    @Test
    public void aRecordingWithAnEngineRequestIsScoredByTheSpeechEngine() throws Exception {
        openMiniProgram();
        // Waits until SkManager reports state 1 before sending a request for the engine.
        assertTrue(waitFor(() -> SkManager.getInstance().getState() == 1, 3000));
        // A request object with coreType and refText switches the recording into engine mode,
        // which the answer reports as mode engine.
        JSONObject request = new JSONObject().put("coreType", "sent.eval").put("refText", "Hello, friends.");
        JsCallback start = send("recordStart", new JSONObject().put("request", request));
        assertTrue(waitFor(() -> !start.answers.isEmpty(), 5000));
        assertEquals("engine", start.answers.get(0).getString("mode"));
        assertTrue(start.answers.get(0).getBoolean("success"));
        Thread.sleep(400);

        JsCallback stop = send("recordStop", null);
        assertTrue(waitFor(() -> !stop.answers.isEmpty(), 8000));
        JSONObject stopped = stop.answers.get(0);
        assertTrue(stopped.toString(), stopped.getBoolean("success"));
        // engineResult comes as a JSON string; parsed, it echoes the refText and holds a result
        // field.
        JSONObject result = new JSONObject(stopped.getString("engineResult"));
        assertEquals("Hello, friends.", result.getString("refText"));
        assertTrue(result.toString(), result.has("result"));
        // Nothing is uploaded in engine mode.
        assertFalse(stopped.has("ossPath"));
    }
}
