/*
 * Opens the wrong-question book from the home shortcut with different seeded accounts and cards,
 * and checks the book list and what tapping each kind of row leads to. Where a tap is meant to
 * succeed, the test expects a new screen. Where it is meant to fail, it expects a dialog or a
 * toast text, polled with a time limit.
 */
package com.zenlador.es.student.wrong;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;

import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.main.homework.view.activity.HomeworkWrongActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wrong-question book: browsing it from the home shortcut and opening its items. */
public class WrongBookTest extends WrongBookBase {

    /**
     * With a card given, the book lists four rows, and book.num holds the waiting count of 6.
     */
    @Test
    public void theHomeShortcutListsTheBookWithItsWaitingCount() {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        List<String> shown = texts(book.findViewById(R.id.rec_list));
        assertTrue(shown.toString(), shown.contains("Unit 1 听力选择作业"));
        assertTrue(shown.toString(), shown.contains("第二次听说模拟作业"));
        assertEquals(4, ((RecyclerView) book.findViewById(R.id.rec_list)).getAdapter().getItemCount());
        assertEquals(6, book.num.get());
    }

    /**
     * Account 13800000003 gets a card but is not in a class, so the shortcut shows the
     * join-a-class dialog instead of opening the book.
     */
    @Test
    public void withoutAClassTheShortcutOffersToJoinOne() {
        Cards.give(server, "13800000003");
        Activity next = openFromHome("13800000003");
        // Only requires that the book is not the activity that opened; the dialog below is the
        // real check.
        assertTrue(String.valueOf(next), !(next instanceof ErrQuestionActivity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("你还没有加入班级，加入班级后才能使用此功能。"));
    }

    /**
     * The card is given with the extra arguments "1" and -1, and tapping an item then shows the
     * expired-card dialog instead of opening it.
     */
    @Test
    public void anExpiredCardLocksTheBookItems() {
        Cards.give(server, PHONE, "1", -1);
        ErrQuestionActivity book = openBook();
        tapRow(book, "Unit 1 听力选择作业");
        waitFor(() -> ShadowDialog.getLatestDialog() != null, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("学习卡已过期"));
    }

    @Test
    public void aBrokenPackageShowsTheDownloadError() {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        // This row's package cannot be downloaded, which is reported only as a toast.
        tapRow(book, "Unit 2 听力选择作业");
        assertTrue(waitFor(() -> "下载出错！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void anEventPaperWithoutItsPackageShowsTheParseError() {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        // This row has no package, so opening it fails with the parse-error toast.
        tapRow(book, "第二次听说模拟作业");
        assertTrue(waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void anEventPaperIsDownloadedAndOpensTheCorrectionScreen() {
        Cards.give(server, PHONE);
        ErrQuestionActivity book = openBook();
        tapRow(book, "第一次听说模拟作业");
        Activity correct = next(5000);
        assertTrue(String.valueOf(correct), correct instanceof HomeworkWrongActivity);
        // The event paper's package is unpacked into the homework-wrong directory under "_5003"
        // before the correction screen shows its first section title.
        assertTrue(new File(FileUtil.getHomeWorkWrongDir(), "_5003/e9003.png").isFile());
        waitFor(() -> texts(correct.getWindow().getDecorView()).contains("一、听后回答"), 3000);
        assertTrue(texts(correct.getWindow().getDecorView()).toString(),
                texts(correct.getWindow().getDecorView()).contains("一、听后回答"));
    }
}
