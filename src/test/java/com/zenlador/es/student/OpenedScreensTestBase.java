package com.zenlador.es.student;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests that open screens straight by the Intent their route gives: the screens a test opened
 * are closed after it, so nothing of them runs into the next test.
 */
public abstract class OpenedScreensTestBase extends AppTestBase {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen from its Intent; it is closed after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The screens this test opened are closed; the microphone and the double-tap guard start afresh. */
    @After
    public void closeScreens() {
        ShadowAudioRecord.clearSource();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        opened.clear();
        idle();
        pauseBeforeTap();
    }
}
