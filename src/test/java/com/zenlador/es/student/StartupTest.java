/*
 * Drives the start screen under three stored states and checks where it routes. With fresh
 * preferences it goes to the guide, whose skip button leads to sign-in. With the first-in flag
 * cleared and no token it goes to sign-in. With the flag cleared and a token the server issued for
 * a seed account it goes to home. Each test launches the start activity and takes the activity
 * started next.
 */
package com.zenlador.es.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.guide.view.activity.GuideActivity;
import com.zenlador.es.student.signin.view.activity.SignInActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: guide on the first run, then sign-in without a token, home with one. */
public class StartupTest extends AppTestBase {

    private static Activity start() {
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        // The 5 s wait covers the start screen's own delay before it routes on. If nothing starts
        // in time, the instanceof assertions fail on the result.
        return next(5000);
    }

    @Test
    public void firstRunShowsTheGuideAndSkipLeadsToSignIn() {
        Activity guide = start();
        assertTrue(String.valueOf(guide), guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_guide_skip).performClick();
        Activity signIn = next(5000);
        assertTrue(String.valueOf(signIn), signIn instanceof SignInActivity);
        // Skip must also finish the guide, so back does not return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void withoutATokenTheNextRunOpensSignIn() {
        SpUtil.setKeyFirstIn(false);
        Activity activity = start();
        assertTrue(String.valueOf(activity), activity instanceof SignInActivity);
    }

    @Test
    public void withAStoredTokenTheHomeScreenOpensWithItsTabs() {
        SpUtil.setKeyFirstIn(false);
        // The token is stored before start() so the start screen finds it when it chooses its
        // route.
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", "13800000001")));
        Activity activity = start();
        assertTrue(String.valueOf(activity), activity instanceof HomeActivity);
        RadioGroup tabs = activity.findViewById(R.id.main_group);
        assertEquals(3, tabs.getChildCount());
    }
}
