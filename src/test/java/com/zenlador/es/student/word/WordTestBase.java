package com.zenlador.es.student.word;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.OpenedScreensTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.exercise.WorldV3Activity;

import org.junit.Before;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Word practice screens. A test that starts at a module's unit cards opens them straight by the
 * Intent /module/N gives (no screen of the current home opens /module/N for the word modules);
 * the screens a tap opens from there are followed as the app opens them.
 */
abstract class WordTestBase extends OpenedScreensTestBase {

    static final String PHONE = "13800000001";

    /** Whether the recorder stand-in hears speech (a loud tone) or silence. */
    static volatile boolean speaking = true;

    @Before
    public void setUpWords() {
        server.arr("wordAttempts").asList().clear();
        server.arr("wordResults").asList().clear();
        Cards.give(server, PHONE);
        speaking = true;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                ByteBuffer b = ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < sizeInBytes / 2; i++, n++) {
                    b.putShort(speaking ? (short) (8000 * Math.sin(2 * Math.PI * 220 * n / 16000.0)) : 0);
                }
                return sizeInBytes;
            }
        });
    }

    /** Starts the app signed in (token stored) and waits for the home screen. */
    static HomeActivity home() {
        return startSignedIn(PHONE);
    }

    /** Opens a word module's unit cards as /module/N would (extras title, paper_type). */
    static <T extends Activity> T openModule(Class<T> type, String title, int paperType) {
        Intent intent = new Intent(app(), type);
        intent.putExtra("title", title);
        intent.putExtra("paper_type", paperType);
        return open(type, intent);
    }

    /** Follows the app to the practice container that a tap opened (/exercise/wordreadList). */
    static WorldV3Activity followToPractice() {
        Activity opened = next(5000);
        assertTrue(String.valueOf(opened), opened instanceof WorldV3Activity);
        return (WorldV3Activity) opened;
    }

    static RecyclerView list(Activity a, int id) {
        for (View v : all(a.getWindow().getDecorView())) {
            if (v.getId() == id && v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        }
        return null;
    }

    /** Taps the row of the list that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static View find(Activity a, int id) {
        for (View v : all(a.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) return v;
        }
        return null;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The shown dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The student's saved results of the word paper, oldest first. */
    static List<JsonObject> results(int examId) {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.arr("wordResults")) {
            if (server.num(e.getAsJsonObject(), "exam_id") == examId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
