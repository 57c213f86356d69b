package com.zenlador.es.student.dubbing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;


import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the dubbing tests. */
public abstract class DubbingBase extends AppTestBase {

    static final String PHONE = "13800000001";

    static void signIn() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        storeToken(PHONE);
    }

    /** Signs in with a card and starts the app up to its home screen (which keeps the pupil's data). */
    static HomeActivity startApp() {
        Cards.give(server, PHONE);
        signIn();
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        settle();
        return (HomeActivity) home;
    }
}
