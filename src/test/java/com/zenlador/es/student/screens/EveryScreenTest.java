package com.zenlador.es.student.screens;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.common.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every screen the manifest declares opens from its Intent, with a signed-in student, without a
 * crash for want of a view, a resource or a class. (Screens may still refuse missing extras their
 * callers always give: only those three kinds of failure count here.)
 */
public class EveryScreenTest extends AppTestBase {

    @Test
    public void everyDeclaredScreenOpensWithItsViewsResourcesAndClasses() throws Exception {
        Cards.give(server, "13800000001");
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", "13800000001")));
        ActivityInfo[] activities = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Robolectric.buildActivity(type, new Intent(app(), type)).setup();
                idle();
            } catch (Throwable e) {
                Throwable missing = missingPart(e);
                if (missing != null) {
                    broken.add(info.name + ": " + missing);
                }
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }

    /** The failure in the chain that means a view, resource or class is missing, or null. */
    private static Throwable missingPart(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof InflateException || t instanceof Resources.NotFoundException
                    || t instanceof ClassNotFoundException || t instanceof LinkageError
                    || t instanceof ClassCastException) {
                return t;
            }
        }
        return null;
    }
}
