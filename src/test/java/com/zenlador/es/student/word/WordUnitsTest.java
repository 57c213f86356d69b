package com.zenlador.es.student.word;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.WordV3ReciteActivity;
import com.zenlador.es.student.activity.exercise.WorldReadV3Activity;
import com.zenlador.es.student.activity.exercise.WorldV3Activity;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.fragment.world.WorldPagerFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The unit cards of the word modules (/module/4, 401, 402, 403, 405) and the practice they open. */
public class WordUnitsTest extends WordTestBase {

    /**
     * Opens module 4, read-along, and later taps Unit 2 in the first module's list, even though a
     * second instance of the module is opened to test the notice.
     */
    @Test
    public void unitCardsListTheBookUnitsAndOpenTheTappedUnitsPractice() {
        home();
        WorldReadV3Activity module = openModule(WorldReadV3Activity.class, "单词跟读", 4);
        assertTrue(waitFor(() -> list(module, R.id.plmrv) != null && texts(list(module, R.id.plmrv)).contains("Unit 2"), 5000));
        List<String> shown = texts(list(module, R.id.plmrv));
        assertTrue(shown.toString(), shown.containsAll(List.of("Unit 1", "Hello, friends", "Unit 2", "My school bag")));
        // The copyright notice is shown, and once confirmed not again for this module.
        Dialog notice = dialogWith(R.id.tv_again);
        assertNotNull(notice);
        notice.findViewById(R.id.yes).performClick();
        idle();
        // Clears the dialogs recorded so far, so the null check below can only see dialogs from
        // the second opening.
        ShadowDialog.reset();
        openModule(WorldReadV3Activity.class, "单词跟读", 4);
        assertNull(dialogWith(R.id.tv_again));

        tapRow(list(module, R.id.plmrv), "Unit 2");
        WorldV3Activity practice = followToPractice();
        assertEquals("Unit 2 My school bag", practice.getIntent().getStringExtra("title"));
        assertTrue("detail and papers", waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && PaperTypesBeanLiveData.getInstance().getValue() != null, 5000));
        // Unit 2's read-along paper, 60201, has three words, and its paper type's question type is
        // "40".
        assertEquals("60201", ExerciseBeanLiveData.getInstance().getValue().getPaper_id());
        assertEquals(3, ExerciseDetailLiveData.getInstance().getValue().getPaper_info().getPaper_detail().get(0).getInfo().size());
        PaperTypesBean.ListBean paper = PaperTypesBeanLiveData.getInstance().getValue().getList().get(0);
        assertEquals("40", paper.getQs_type());

        assertTrue(waitFor(() -> practice.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorldPagerFragment), 5000));
    }

    @Test
    public void withoutACardTheCardsAreLockedAndATapOpensNothing() {
        // Removes every card of the signed-in account before the app starts, so the module loads
        // in the locked state.
        server.arr("cards").asList().removeIf(c -> server.num(c.getAsJsonObject(), "user_id") == server.num(server.find("accounts", "phone", PHONE), "user_id"));
        home();
        // Cleared so that a detail appearing later would show the locked tap still loaded an
        // exercise.
        ExerciseDetailLiveData.getInstance().setValue(null);
        WordV3ReciteActivity module = openModule(WordV3ReciteActivity.class, "单词背诵", 401);
        assertTrue(waitFor(() -> list(module, R.id.plmrv) != null && list(module, R.id.plmrv).getChildCount() > 0, 5000));
        RecyclerView cards = list(module, R.id.plmrv);
        // The first card shows its `iv_bg_1` overlay when no card is held.
        assertTrue(cards.getChildAt(0).findViewById(R.id.iv_bg_1).getVisibility() == android.view.View.VISIBLE);
        tapRow(cards, "Unit 2");
        idle();
        assertNull(ExerciseDetailLiveData.getInstance().getValue());
    }

    @Test
    public void theBookPopupSwitchesTheBookWhoseUnitsAreShown() {
        home();
        com.zenlador.es.student.activity.exercise.WorldWriteV3Activity module = openModule(com.zenlador.es.student.activity.exercise.WorldWriteV3Activity.class, "单词拼写", 403);
        assertTrue(waitFor(() -> list(module, R.id.plmrv) != null && texts(list(module, R.id.plmrv)).contains("Unit 2"), 5000));
        assertEquals("七年级上册", text(module.findViewById(R.id.tv_grade)));
        module.findViewById(R.id.layout_top).performClick();
        assertTrue(waitFor(() -> dialogWith(R.id.rcv_list) != null, 5000));
        RecyclerView books = dialogWith(R.id.rcv_list).findViewById(R.id.rcv_list);
        idle();
        assertTrue(texts(books).toString(), texts(books).containsAll(List.of("七年级上册", "七年级下册")));
        // Choosing book 102 empties the cards. The choice is stored under the key `book_world` and
        // shown in the grade label.
        tapRow(books, "七年级下册");
        // Book 102 has no spelling papers: no cards; the choice is kept for this module's list.
        assertTrue(waitFor(() -> list(module, R.id.plmrv) == null || list(module, R.id.plmrv).getChildCount() == 0, 5000));
        assertEquals("七年级下册", text(module.findViewById(R.id.tv_grade)));
        assertEquals("102", com.zenlador.es.student.common.utils.SpUtil.getString("book_world", ""));
    }

    /** The latest shown picker (a dialog with a wheel), or null. */
    static Dialog picker() {
        // Keeps the last shown dialog that has a wheel, so once a second picker opens it is
        // returned instead of the first.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && wheel(d) != null) found = d;
        }
        return found;
    }

    static android.widget.NumberPicker wheel(Dialog dialog) {
        for (android.view.View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) v;
        }
        return null;
    }

    /** Turns the wheel of the picker to the item, then confirms. */
    static void pick(Dialog dialog, String name) {
        android.widget.NumberPicker wheel = wheel(dialog);
        // The index of the name among the displayed values is set as the wheel's value, so this
        // matches only while the wheel's values start at 0.
        int at = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        assertTrue(name + " in " + java.util.Arrays.toString(wheel.getDisplayedValues()), at >= 0);
        wheel.setValue(at);
        // Confirms with the dialog's 确定 text view; it fails if no such view exists.
        for (android.view.View v : all(dialog.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && "确定".equals(text(v))) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    /**
     * The two pickers are chained: choosing the press opens a second picker for the book. The
     * results land in the account, with press id "1" and grade 7, and in SpUtil's `book_world`
     * entry.
     */
    @Test
    public void changingTheTextbookSavesItAndShowsTheChosenBook() {
        home();
        com.zenlador.es.student.activity.exercise.WorldWriteV3Activity module = openModule(com.zenlador.es.student.activity.exercise.WorldWriteV3Activity.class, "单词拼写", 403);
        assertTrue(waitFor(() -> list(module, R.id.plmrv) != null && texts(list(module, R.id.plmrv)).contains("Unit 2"), 5000));
        module.findViewById(R.id.tv_change_teaching_material).performClick();
        assertTrue(waitFor(() -> picker() != null, 5000));
        Dialog presses = picker();
        pick(presses, "人教版");
        // Waits for a second picker that is a different dialog from the press picker before
        // picking the book in it.
        assertTrue(waitFor(() -> picker() != null && picker() != presses, 5000));
        pick(picker(), "七年级下册");
        assertTrue(waitFor(() -> "七年级下册".equals(text(module.findViewById(R.id.tv_grade))), 5000));
        com.google.gson.JsonObject u = server.find("accounts", "phone", PHONE);
        assertEquals("1", server.str(u, "press_id"));
        assertEquals(7, server.num(u, "grade"));
        assertEquals("102", com.zenlador.es.student.common.utils.SpUtil.getString("book_world", ""));
    }
}
