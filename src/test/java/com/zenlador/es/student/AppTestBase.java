package com.zenlador.es.student;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone would: from an activity's Intent, following each activity it starts,
 * against the replacement server (stubs/server) on this machine's port 443, and on port 80 for
 * the app's own http:// addresses. The build's JVM settings point the app's host names at the
 * test JVM's loopback address and trust the server's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (Boolean.getBoolean("app.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        server = StubServer.start(443, new File("target/stubserver/server.p12")).listenPlain(80);
        // The app leaves by System.exit (back twice on home, declined terms): in tests that ends
        // the test instead of the JVM that runs them all.
        if (!(System.getSecurityManager() instanceof NoExit)) {
            System.setSecurityManager(new NoExit());
        }
    }

    /**
     * ARouter and SpUtil keep their context and preferences in statics, which outlive the
     * Application that Robolectric makes anew for each test: each test starts as a new install.
     */
    @After
    public void resetStatics() {
        ARouter.getInstance().destroy();
        SpUtil.clearAllValues();
        // Timers that screens of this test left running (RxJava's schedulers outlive the test)
        // must not start screens in the next one.
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // Screens of this test are never destroyed here, so they stay registered on the default
        // event bus: they must not take the next test's events (a finished answering pager saves
        // its own old answers on the next test's page events).
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /** Refuses System.exit, allows everything else. */
    protected static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    @AfterClass
    public static void stopServer() {
        if (System.getSecurityManager() instanceof NoExit) {
            System.setSecurityManager(null); // the test JVM itself leaves by System.exit
        }
        if (server != null) server.stop();
        server = null;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity from its Intent and brings it to the resumed state. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The user is back on this screen (those opened over it have closed): it pauses and resumes. */
    protected static void backTo(Activity a) {
        ((ActivityController<?>) org.robolectric.util.ReflectionHelpers.getField(shadowOf(a), "controller")).pause().resume();
        idle();
    }

    /** Runs the main looper and lets background work (network, ARouter interceptors) finish. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits up to the given time for the app to start another activity, and starts it. */
    protected static Activity next(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    return launch(type, intent);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /** Runs the main looper, with background threads, until the condition holds or time runs out. */
    protected static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Like waitFor, but runs the app's clock too (players, timed steps) until the condition holds. */
    protected static boolean runUntil(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The texts of the visible TextViews under a view. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Runs the app's clock on by 100 ms and lets the work it started finish. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
    }

    /** The shown row of the list that holds this text. */
    protected static View rowWith(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The view and every view under it. */
    protected static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /**
     * The user waits before the next tap: the app drops taps that come within 1.5 s of the last
     * one (AppUtil keeps that time in a static), so the last tap's time is moved back.
     */
    protected static void pauseBeforeTap() {
        try {
            java.lang.reflect.Field last = com.zenlador.es.student.common.utils.AppUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view as a finger would, at its centre on the screen after scrolling it into view: a
     * view with no size or off the screen is missed.
     */
    protected static void touch(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("no room to tap: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1], view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Types as a student does: a touch on the field, then the text's keys to its window. */
    protected static void typeKeys(View field, String text) {
        touch(field);
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.getRootView().dispatchKeyEvent(key);
        }
        idle();
    }

    /** Taps the shown text under root as a finger would: the tap goes to the control that holds it. */
    protected static void touch(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                touch(v);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** Taps the grid cell that shows this name, as a finger would (after the app's double-tap guard). */
    protected static void tapCell(android.widget.GridView grid, String name) {
        android.widget.ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            if (texts(cell).contains(name)) {
                pauseBeforeTap();
                grid.performItemClick(cell, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + name + " in " + texts(grid));
    }

    /** Stores a token of the account with this phone (first run done): the app starts signed in. */
    protected static void storeToken(String phone) {
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", phone)));
    }

    /** Starts the app signed in with a stored token of this phone's account and waits for the home screen. */
    protected static HomeActivity startSignedIn(String phone) {
        storeToken(phone);
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** What the microphone hears from now on: a loud tone (speech to the engine stand-in) or silence. */
    protected static void voice(boolean loud) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = loud ? (short) (8000 * Math.sin(2 * Math.PI * 220 * (i / 2) / 16000.0)) : 0;
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /**
     * What the microphone hears in each take from now on: a loud tone for its first ms
     * milliseconds, then silence. The shadow asks for the source at each read: each recorder keeps
     * its own.
     */
    protected static void voiceFor(long ms) {
        java.util.Map<Object, ShadowAudioRecord.AudioRecordSource> sources = new java.util.WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
            private long bytes;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, bytes += 2) {
                    short sample = bytes < ms * 32 ? (short) ((bytes / 2) % 40 < 20 ? 4000 : -4000) : 0;
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                return size;
            }
        }));
    }

    /**
     * After the tap that starts a take, the student's tap that ends it, as a finger would: once the
     * speech engine records (a stop tapped before the engine has started is lost), unless the take
     * has already ended and the button is let go.
     */
    protected static void stopTake(View button) {
        assertTrue("recording", waitFor(() -> com.zenlador.es.student.manage.SkManager.getInstance().getRecordState()
                == com.zenlador.es.student.manage.SkManager.RECORDING || !button.isSelected(), 15000));
        if (button.isSelected()) {
            touch(button);
        }
    }

    /**
     * Taps the pager's record button as a finger would, lets the microphone hear a loud tone or
     * silence for a second, taps again, and waits up to the given time until the condition holds.
     */
    protected static void record(Activity pager, boolean loud, java.util.function.BooleanSupplier done, long timeoutMs) {
        voice(loud);
        // The record button takes one tap a second.
        waitFor(() -> false, 1100);
        touch(pager.findViewById(R.id.cpiv_process));
        waitFor(() -> false, 1100);
        stopTake(pager.findViewById(R.id.cpiv_process));
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(done, timeoutMs));
    }

    /** The pager's shown page. */
    protected static View shownPage(androidx.viewpager2.widget.ViewPager2 pager) {
        return ((androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    /** The text of the view with this id on the pager's shown page (e.g. its phonetic line). */
    protected static String line(androidx.viewpager2.widget.ViewPager2 pager, int id) {
        return String.valueOf(((android.widget.TextView) shownPage(pager).findViewById(id)).getText());
    }

    /**
     * Taps the score on the pager's shown page as a finger would: the student's own recording
     * plays back (the speaker beside the score animates). Under this host a line of text is about
     * 49 px high, so a test of a page with several lines runs on a 411x891 phone.
     */
    protected static void playsBack(androidx.viewpager2.widget.ViewPager2 pager) {
        View page = shownPage(pager);
        // The page takes taps on its score once it has the saved score.
        assertTrue("score in", waitFor(() -> page.findViewById(R.id.layout_this).hasOnClickListeners(), 5000));
        touch(page.findViewById(R.id.layout_this));
        assertTrue("plays back", waitFor(() -> ((android.widget.ImageView) page.findViewById(R.id.iv_score_this)).getDrawable()
                instanceof android.graphics.drawable.AnimationDrawable, 3000));
    }
}
