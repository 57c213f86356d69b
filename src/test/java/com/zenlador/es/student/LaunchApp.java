package com.zenlador.es.student;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's command that starts the app from its launcher activity, as a user
 * would, against the replacement server, and saves what the screen shows: target/screen-N.png
 * and the visible texts. -Dlaunch.runs=N starts the app N times in a row (1: the first run,
 * which shows the guide; 2: then the next run); -Dlaunch.phone=PHONE starts it signed in as
 * that seed account. Excluded from the test run (pom.xml).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        String phone = System.getProperty("launch.phone", "");
        if (!phone.isEmpty()) {
            storeToken(phone);
        }
        int runs = Integer.getInteger("launch.runs", 1);
        for (int run = 1; run <= runs; run++) {
            Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            Activity shown = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // The start screen routes on by itself (to the guide at once, to sign-in or home after
            // 1 s) and finishes 2 s later: the screen it starts is the first that stays.
            Activity next = next(4000);
            if (next != null) shown = next;
            waitFor(() -> false, 1000);
            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + run + ".png";
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("run " + run + ": " + shown.getClass().getSimpleName() + " -> " + file);
            for (String text : texts(root)) {
                System.out.println("  " + text);
            }
        }
    }
}
