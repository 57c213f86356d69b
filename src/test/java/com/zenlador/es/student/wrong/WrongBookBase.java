package com.zenlador.es.student.wrong;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;

import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the wrong-question book tests: sign in, open the book from home, tap a row. A tall
 * screen shows every row of the seed's book at once.
 */
@Config(qualifiers = "w400dp-h2400dp")
public abstract class WrongBookBase extends AppTestBase {

    static final String PHONE = "13800000001";

    /** Signs the account in (stored token), starts the app and taps the home wrong-book shortcut. */
    static Activity openFromHome(String phone) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Activity home = startSignedIn(phone);
        View icon = home.findViewById(R.id.linearLayout_top_icon_3);
        waitFor(() -> icon.isShown(), 3000);
        icon.performClick();
        return next(3000);
    }

    static ErrQuestionActivity openBook() {
        Activity book = openFromHome(PHONE);
        assertTrue(String.valueOf(book), book instanceof ErrQuestionActivity);
        RecyclerView list = book.findViewById(R.id.rec_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000);
        layout(list);
        return (ErrQuestionActivity) book;
    }

    /** Lets a list lay out its rows and their bindings run (they wait for the looper). */
    static List<String> layout(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        idle();
        return texts(list);
    }

    /** Taps the book's row whose title is the given exam title. */
    static void tapRow(ErrQuestionActivity book, String title) {
        RecyclerView list = book.findViewById(R.id.rec_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(title)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + texts(list));
    }
}
