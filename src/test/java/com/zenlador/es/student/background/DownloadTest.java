/*
 * Checks downloads from the stub server: DownLoadManager reporting to a Progress recorder, a
 * missing file that fails, and the update flow from startup to the installer intent. Callbacks and
 * started activities are polled with waitFor or timed loops rather than awaited directly. The
 * @After hook empties the published versions so an update offered in one test is not offered in
 * the next.
 */
package com.zenlador.es.student.background;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads from the server: a package with its progress, a failing one, the new version's APK. */
public class DownloadTest extends AppTestBase {

    @After
    public void unpublish() {
        // Runs after every test, replacing the server's versions list with an empty array.
        server.state.add("versions", new JsonArray());
    }

    /** Records what a DownLoadManager reports. */
    static class Progress implements ProgressListener {
        final List<Integer> steps = new CopyOnWriteArrayList<>();
        volatile boolean started;
        volatile File finished;
        volatile Throwable failed;

        @Override
        public void onStartDownload() {
            started = true;
        }

        @Override
        public void onFinishDownload(File file) {
            finished = file;
        }

        @Override
        public void onProgress(int progress) {
            steps.add(progress);
        }

        @Override
        public void onFail(Throwable throwable) {
            failed = throwable;
        }
    }

    /** The update dialog on screen (its button reads 立即更新), or null. */
    private static Dialog updateDialog() {
        // Checks every dialog ever shown and returns the first one that is still showing and
        // contains 立即更新.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("立即更新")) {
                return d;
            }
        }
        return null;
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        // Seeding with the size makes the content repeatable: the same size always gives the same
        // bytes.
        new Random(size).nextBytes(data);
        return data;
    }

    @Test
    public void aPackageIsDownloadedWithItsProgressAndRenamedWhenComplete() throws Exception {
        byte[] zip = bytes(300 * 1024);
        // putFile stores the bytes under that path and returns the URL the manager fetches.
        String url = server.putFile("/files/paper/p_1001.zip", zip);
        File dir = new File(app().getCacheDir(), "exercise");
        Progress progress = new Progress();
        // The last argument hands the file back unchanged.
        new DownLoadManager(progress).download(url, dir.getPath(), "_1001.zip", f -> f);
        assertTrue(waitFor(() -> progress.finished != null || progress.failed != null, 8000));
        assertNull(progress.failed);
        assertTrue(progress.started);
        // The finished file has the requested name, the exact served bytes and no leftover .tmp
        // file, so the download is written under .tmp and renamed once complete.
        assertEquals(new File(dir, "_1001.zip"), progress.finished);
        assertArrayEquals(zip, Files.readAllBytes(progress.finished.toPath()));
        assertFalse(new File(dir, "_1001.zip.tmp").exists());
        // Progress rises step by step to 100.
        assertTrue(waitFor(() -> progress.steps.contains(100), 2000));
        // A 300 KiB file must report more than two steps, and each step must be strictly higher
        // than the one before, so a repeated value fails.
        assertTrue(progress.steps.toString(), progress.steps.size() > 2);
        for (int i = 1; i < progress.steps.size(); i++) {
            assertTrue(progress.steps.toString(), progress.steps.get(i) > progress.steps.get(i - 1));
        }
    }

    @Test
    public void aFileTheServerDoesNotHaveFailsTheDownloadAndLeavesNoFile() {
        File dir = new File(app().getCacheDir(), "exercise");
        Progress progress = new Progress();
        // The server has no file at that path, so onFail must be called and the target name must
        // not exist afterwards.
        new DownLoadManager(progress).download(server.url("/files/paper/missing.zip"), dir.getPath(), "_9.zip", f -> f);
        assertTrue(waitFor(() -> progress.finished != null || progress.failed != null, 8000));
        assertNotNull(progress.failed);
        assertNull(progress.finished);
        assertFalse(new File(dir, "_9.zip").exists());
    }

    @Test
    public void acceptingAnUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = bytes(200 * 1024);
        server.publishVersion(20261031, "V3.4.74", "修复了一些问题", false, apk);
        // Grants storage access and permission to request installs, so the update flow can save
        // the APK and open the installer.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Startup state: the first-in flag is off, Agreement is false, and there is a token for a
        // seeded account; the next assertion checks that StartupActivity then leads to
        // HomeActivity.
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", "13800000001")));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        assertTrue(waitFor(() -> updateDialog() != null, 8000));
        updateDialog().findViewById(R.id.yes).performClick();

        // The progress dialog follows the download; when it is done the installer is asked to open the APK.
        Intent install = null;
        // Polls for up to 8 s in 100 ms steps; each started intent is taken from the queue, and
        // only an ACTION_VIEW one counts as the installer.
        long end = System.currentTimeMillis() + 8000;
        while (install == null && System.currentTimeMillis() < end) {
            waitFor(() -> false, 100);
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                install = started;
            }
        }
        assertNotNull(install);
        // The intent opens an APK through a content URI from the app's FileProvider authority.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenlador.es.student.fileprovider", install.getData().getAuthority());
        // The APK lands at cache/EnglishSay/newAPP.apk with the published bytes.
        File saved = new File(new File(app().getCacheDir(), "EnglishSay"), "newAPP.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // HomeActivity's progress dialog exists and has been dismissed by the time the installer
        // opens.
        Dialog progress = ((HomeActivity) home).dialog;
        assertNotNull(progress);
        assertFalse(progress.isShowing());
    }

    @Test
    public void backOnTheHomeScreenFromAnOptionalUpdatesInstallerItDoesNotOpenAgain() {
        // FileProvider keeps the paths of the first app of this JVM; this test's app has its own.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        server.publishVersion(20261031, "V3.4.74", "修复了一些问题", false, bytes(1024));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        SpUtil.saveBoolean("Agreement", false);
        // storeToken logs the seeded account in, as the token lines in the previous test do.
        storeToken("13800000001");
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(waitFor(() -> updateDialog() != null, 8000));
        touch(updateDialog().findViewById(R.id.yes));
        // installerOpened takes intents off the queue, so the check after backTo sees only
        // activities started after the first install.
        assertTrue(waitFor(() -> installerOpened(), 8000));
        backTo(home);
        assertFalse(installerOpened());
    }

    private static boolean installerOpened() {
        // Takes started intents off the queue until one is ACTION_VIEW or the queue is empty; the
        // intents it takes are not seen again.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }
}
