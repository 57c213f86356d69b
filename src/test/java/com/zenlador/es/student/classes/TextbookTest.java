/*
 * Tests the textbook settings against the local server. Each test signs MING in through
 * ClassTest.home and reaches a screen in one of two ways: by tapping a home-page view, or by
 * building its ARouter path directly. It then drives list rows or single-wheel picker dialogs and
 * reads the saved choice back from the account on the server. The helpers are shared: tapRow works
 * on ChangeListActivity rows, and pick works on whatever picker dialog is showing. Both run idle()
 * after the tap, so the app's follow-up work happens before the next step.
 */
package com.zenlador.es.student.classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.activity.user.ChangeAreaActivity;
import com.zenlador.es.student.activity.user.ChangeListActivity;
import com.zenlador.es.student.activity.user.ChangeUnitActivity;
import com.zenlador.es.student.activity.user.ChangeUnitCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zenlador.es.student.classes.ClassTest.MING;
import static com.zenlador.es.student.classes.ClassTest.clickText;
import static com.zenlador.es.student.classes.ClassTest.home;
import static com.zenlador.es.student.classes.ClassTest.opened;
import static com.zenlador.es.student.classes.ClassTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Textbook settings: the sync and mock textbook lists, the legacy unit screen, and area,
 * textbook and grade. Conscrypt is off: as the JVM's first security provider it breaks the
 * JDK's TLS set-up of the local server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TextbookTest extends AppTestBase {

    /**
     * Resets both choices before each test. The waits below check for a specific saved id, so a
     * value left by an earlier test would make them pass even if nothing was saved.
     */
    @Before
    public void seedChoices() {
        server.find("accounts", "phone", MING).addProperty("sync_unit_id", 10101);
        server.find("accounts", "phone", MING).addProperty("mock_book_id", 0);
    }

    /**
     * Reads an integer field of MING's account as the server holds it now. A missing field makes
     * get return null, so the call fails with an exception rather than returning 0.
     */
    static int account(String key) {
        return server.find("accounts", "phone", MING).get(key).getAsInt();
    }

    /**
     * Opens the screen of the path by its route: no live screen navigates to /Change/unit or
     * /Change/book, and the home screen's school name that leads to /Change/area is disabled.
     */
    static Activity route(String path) {
        // Calling navigation() without a context lets ARouter start the activity itself.
        // next(5000) then waits up to five seconds for it, and a null result fails with the path
        // as the message.
        ARouter.getInstance().build(path).navigation();
        Activity a = next(5000);
        assertNotNull(path, a);
        return a;
    }

    /** Taps the home screen's view and follows the app to the screen it opens. */
    static Activity open(View view) {
        // The tap must start an activity within five seconds. The caller casts the result to the
        // screen type it expects.
        view.performClick();
        Activity a = next(5000);
        assertNotNull(a);
        return a;
    }

    /** Taps the row of the list screen that shows the text. */
    static void tapRow(ChangeListActivity screen, String name) {
        ListView list = screen.findViewById(R.id.change_lv);
        // The adapter is set and filled only after the list request returns, so rows are searched
        // only once there is at least one.
        assertTrue("rows", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter with no recycled view instead of being read from the
            // ListView's children, because the list is never laid out here. The tap reaches only a
            // click listener set on the row view itself.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        // The first row whose texts contain the name wins. If no row matches, the test fails
        // instead of carrying on without a selection.
        throw new AssertionError("no row " + name);
    }

    /** Turns the single wheel of the picker now showing to the item, then confirms. */
    static void pick(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("picker", dialog != null && dialog.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Only the first NumberPicker found is turned, so in a dialog with several wheels the
        // others keep their values.
        NumberPicker wheel = wheels.get(0);
        // setValue gets the item's index in the displayed values. That index picks the item only
        // while the wheel's minimum value is 0.
        int at = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        assertTrue(name, at >= 0);
        wheel.setValue(at);
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /**
     * Walks the view tree depth-first and collects pickers in layout order, which decides which
     * one counts as the first wheel.
     */
    static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * idle() runs the work the click posts, such as opening a picker, before the next step looks
     * for it.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theMockPaperBookIsPickedByPressThenBook() {
        // The mock-paper textbook's switch (/Change/list, changeType ChangeBook).
        ChangeListActivity presses = (ChangeListActivity) open(((HomePageFragment) home(MING).fragments.get(0)).llMockpaperChange);
        tapRow(presses, "外研版");
        ChangeListActivity books = (ChangeListActivity) next(5000);
        assertNotNull(books);
        tapRow(books, "八年级上册");
        assertTrue(waitFor(() -> account("mock_book_id") == 201 && books.isFinishing() && presses.isFinishing(), 5000));
    }

    @Test
    public void aFirstSyncBookIsChosenFromHomeThroughItsUnitCardAndHomeShowsIt() {
        // A student of a class with no textbook yet: home offers 选择教材 (/Change/list, changeType
        // ChangeUnit), whose list marks no press.
        server.find("accounts", "phone", MING).addProperty("sync_unit_id", 0);
        // Home is opened after the reset above, so the account has no sync unit and home shows the
        // 选择教材 button the test waits for.
        HomePageFragment page = (HomePageFragment) home(MING).fragments.get(0);
        assertTrue(waitFor(() -> page.tvSyncNoPressBtn.isShown(), 5000));
        ChangeListActivity presses = (ChangeListActivity) open(page.tvSyncNoPressBtn);
        ListView list = presses.findViewById(R.id.change_lv);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        // Every row's check mark is INVISIBLE. This confirms that no press starts out marked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals(View.INVISIBLE, list.getAdapter().getView(i, null, list).findViewById(R.id.tv_choose).getVisibility());
        }
        tapRow(presses, "人教版");
        ChangeListActivity books = (ChangeListActivity) next(5000);
        tapRow(books, "七年级下册");
        // The unit card lists the picked book's units; a tapped one becomes the textbook that home
        // shows when it is back in front.
        ChangeUnitCardActivity card = (ChangeUnitCardActivity) next(5000);
        // Choosing the book only opens the unit card; nothing is saved until a unit is tapped.
        assertEquals(0, account("sync_unit_id"));
        ListView units = card.findViewById(R.id.change_lv);
        assertTrue("units", waitFor(() -> texts(units).contains("Unit 2 A day at the farm"), 5000));
        touch(units, "Unit 2 A day at the farm");
        assertTrue(waitFor(() -> account("sync_unit_id") == 10202 && card.isFinishing(), 5000));
        // Bringing home back to the front is what makes it reload, so its press-book line and unit
        // name show the new choice.
        backTo(page.getActivity());
        assertTrue(waitFor(() -> "人教版-七年级下册".contentEquals(page.tvSyncPressBook.getText())
                && "Unit 2 A day at the farm".contentEquals(page.tvSyncBookName.getText()), 8000));
    }

    @Test
    public void theLegacyUnitScreenNeedsAUnitOfTheNewBook() {
        home(MING);
        ChangeUnitActivity screen = (ChangeUnitActivity) route("/Change/unit");
        // Used as a pause: the condition is never true, so the full 1.5 s of clock runs and the
        // false result is ignored. This gives the screen time to load the picker data.
        waitFor(() -> false, 1500);
        tap(screen, R.id.lt_change_press);
        pick("外研版");
        waitFor(() -> false, 1000);
        tap(screen, R.id.lt_change_book);
        pick("八年级上册");
        waitFor(() -> false, 1000);
        // Press and book are chosen but no unit yet, so submitting must be refused with a toast
        // and leave the account unchanged.
        tap(screen, R.id.btn_sub);
        assertEquals("请选择单元！", toast());
        tap(screen, R.id.lt_change_unit);
        pick("Module 2 My home town");
        waitFor(() -> false, 1100);
        tap(screen, R.id.btn_sub);
        assertTrue(waitFor(() -> account("sync_unit_id") == 20102 && screen.isFinishing(), 5000));
    }

    @Test
    public void theLegacyMockBookScreenNeedsABookOfTheNewPress() {
        home(MING);
        // The mock-book screen is kept as a plain Activity because only its view ids are used.
        Activity screen = route("/Change/book");
        waitFor(() -> false, 1500);
        tap(screen, R.id.lt_change_press);
        pick("外研版");
        waitFor(() -> false, 1000);
        // After a new press is picked, no book is selected yet, so the submit is refused.
        tap(screen, R.id.btn_sub);
        assertEquals("请选择年级！", toast());
        tap(screen, R.id.lt_change_book);
        pick("八年级上册");
        waitFor(() -> false, 1100);
        tap(screen, R.id.btn_sub);
        assertTrue(waitFor(() -> account("mock_book_id") == 201 && screen.isFinishing(), 5000));
    }

    @Test
    public void areaTextbookAndGradeAreSavedWithAGradeOfTheNewTextbook() {
        // The card is given before home starts, because the area settings below are checked on the
        // account's card.
        Cards.give(server, MING);
        home(MING);
        ChangeAreaActivity screen = (ChangeAreaActivity) route("/Change/area");
        waitFor(() -> false, 1000);
        touch(screen.findViewById(R.id.root_cus), "教材");
        pick("外研版");
        // Waits for the latest dialog to show, then dismisses it without a choice. This leaves the
        // grade empty, so the first submit below is refused.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing(), 3000);
        ShadowDialog.getLatestDialog().dismiss();
        tap(screen, R.id.btn_sub);
        assertEquals("请选择年级！", toast());
        tap(screen, R.id.lt_change_gradle);
        waitFor(() -> false, 1000);
        pick("八年级");
        tap(screen, R.id.btn_sub);
        // Success shows as a dialog holding 修改成功！, not as a toast.
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("修改成功！");
        }, 5000));
        // The saved press and grade are read from the account's card on the server. The press id
        // comes back as a string and the grade as an int.
        com.google.gson.JsonObject card = server.card(server.find("accounts", "phone", MING));
        assertEquals("2", card.get("press_id").getAsString());
        assertEquals(8, card.get("grade").getAsInt());
    }
}
