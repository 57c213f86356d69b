package com.zenlador.es.student.article;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.OpenedScreensTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.activity.module.ArticleListActivity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Before;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Article practice (the article modules 5, 411, 413, 415, 416). The route group exercise is not
 * in the build yet (other areas' screens it names are missing), so its screens are opened by the
 * Intent their route would give. A test that starts at a module's unit cards (/module/N) or at a
 * unit's paper list (/5/list) opens it straight by the Intent its route gives.
 */
public abstract class ArticleTestBase extends OpenedScreensTestBase {

    protected static final String PHONE = "13800000001";

    @Before
    public void setUpArticle() {
        server.arr("articleAttempts").asList().clear();
        server.arr("articleResults").asList().clear();
        server.giveCard(PHONE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ExerciseDetailLiveData.getInstance().setValue(null);
        // The microphone hears 0.6 s of voice, then silence: the first word or two are read.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long bytes;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, bytes += 2) {
                    short sample = bytes < VOICE_BYTES ? (short) ((bytes / 2) % 40 < 20 ? 4000 : -4000) : 0;
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        });
    }

    /** 0.6 s of 16 kHz 16-bit mono audio. */
    private static final long VOICE_BYTES = 16000 * 2 * 6 / 10;

    /** Signs in with a stored token: the home screen opens. */
    protected static Activity signIn() {
        return startSignedIn(PHONE);
    }

    /** Opens a module's unit cards as /module/N would, after signing in. */
    protected <T extends Activity> T openModule(Class<T> type, String title) {
        Activity home = signIn();
        Intent intent = new Intent(home, type);
        intent.putExtra("title", title);
        return open(type, intent);
    }

    /** Opens a unit's paper list as /5/list would (the extras the unit card gives). */
    protected ArticleListActivity openUnit(int paperType, String module) {
        Intent intent = new Intent(app(), ArticleListActivity.class);
        intent.putExtra("paper_type", paperType);
        intent.putExtra("unit_id", "10101");
        intent.putExtra("title", "Unit 1 Hello, friends");
        intent.putExtra("bookGrade", 7);
        intent.putExtra("module", module);
        return open(ArticleListActivity.class, intent);
    }

    /** Opens the unit's list, taps the paper and opens the container as its route would. */
    protected ArticleV3Activity openPaper(int paperType, String module, String title) {
        signIn();
        ArticleListActivity list = openUnit(paperType, module);
        RecyclerView rows = list.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(rows).contains(title), 5000));
        tap(rows, title);
        assertTrue("detail and modules loaded", waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && PaperTypesBeanLiveData.getInstance().getValue() != null, 5000));
        Intent intent = new Intent(app(), ArticleV3Activity.class);
        intent.putExtra("isFinish", false);
        intent.putExtra("title", "Unit 1 " + title);
        return open(ArticleV3Activity.class, intent);
    }

    /** Taps the list row that shows the text. */
    protected static void tap(View list, String text) {
        for (View v : all(list)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(list));
    }

    /** The visible view with that id under root (the last one, as pages are laid out in order). */
    protected static View find(View root, int id) {
        View found = null;
        for (View v : all(root)) {
            if (v.getId() == id && v.isShown()) found = v;
        }
        return found;
    }
}
