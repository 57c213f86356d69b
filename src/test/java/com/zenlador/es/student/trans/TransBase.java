package com.zenlador.es.student.trans;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;

import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the question-type tests: sign in and reach the home screen (the student's info
 * that the lock checks read is loaded there), then open a module screen with the extras the home
 * screen passes on its route. A tall screen shows every row of a list at once.
 */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class TransBase extends AppTestBase {

    static final String PHONE = "13800000001";

    static Activity home(String phone) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        return startSignedIn(phone);
    }

    /** Waits for a list to hold rows, lets them lay out and returns their texts. */
    static List<String> rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
        return texts(list);
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The drawable resource an image view shows, or 0. */
    static int imageRes(View row, int id) {
        ImageView v = row.findViewById(id);
        Drawable d = v.getDrawable();
        return v.getVisibility() == View.VISIBLE && d != null ? shadowOf(d).getCreatedFromResId() : 0;
    }
}
