/*
 * Drives the listen-speak guide screen under Robolectric against the stub server held by
 * TransBase. Each test gives the phone a card with Cards.give, opens home, then reaches the screen
 * through open(), which navigates the /module/9 route with ARouter and takes the next started
 * activity. With the default card, rows keep imageView57 invisible and a tap opens
 * AgreementActivity on the article's URL. With the "1", -1 card, that view shows and a tap raises
 * a dialog while no activity starts.
 */
package com.zenlador.es.student.trans;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.personal.AgreementActivity;
import com.zenlador.es.student.activity.module.ListenSpeakGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listen-speak guide (/module/9): the server's articles, open with a valid card, locked without. */
public class GuideTest extends TransBase {

    @Test
    public void articlesFromTheServerAreOpenWithAValidCard() {
        Cards.give(server, PHONE);
        home(PHONE);
        ListenSpeakGuideActivity guide = open();
        RecyclerView list = guide.findViewById(R.id.plmrv);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("听说考试怎么考"));
        assertTrue(shown.toString(), shown.contains("停顿、重音与语调"));
        assertTrue(shown.toString(), shown.contains("话题简述满分攻略"));
        // INVISIBLE, not GONE, is what unlocked rows must report; two of the listed titles are
        // checked.
        assertEquals(android.view.View.INVISIBLE, row(list, "听说考试怎么考").findViewById(R.id.imageView57).getVisibility());
        assertEquals(android.view.View.INVISIBLE, row(list, "话题简述满分攻略").findViewById(R.id.imageView57).getVisibility());
    }

    @Test
    public void anExpiredCardLocksTheArticles() {
        // Same card call with "1" and -1 as the last arguments; the visibility assertions below
        // are what make this the locked case.
        Cards.give(server, PHONE, "1", -1);
        home(PHONE);
        ListenSpeakGuideActivity guide = open();
        RecyclerView list = guide.findViewById(R.id.plmrv);
        rows(list);
        assertEquals(android.view.View.VISIBLE, row(list, "听说考试怎么考").findViewById(R.id.imageView57).getVisibility());
        assertEquals(android.view.View.VISIBLE, row(list, "话题简述满分攻略").findViewById(R.id.imageView57).getVisibility());
    }

    /**
     * Opens /module/9 by its route, as the app's route table gives it: no screen of the app
     * navigates there (the home screen's grids have no module 9), so the route is the start.
     */
    static ListenSpeakGuideActivity open() {
        // The title extra goes along as the route would carry it; next(5000) then waits for the
        // started activity, and the instanceof check fails if another screen opened.
        ARouter.getInstance().build("/module/9").withString("title", "听说指导").navigation();
        Activity guide = next(5000);
        assertTrue(String.valueOf(guide), guide instanceof ListenSpeakGuideActivity);
        return (ListenSpeakGuideActivity) guide;
    }

    @Test
    public void aTapOpensTheArticlesWebPage() {
        Cards.give(server, PHONE);
        home(PHONE);
        RecyclerView list = open().findViewById(R.id.plmrv);
        rows(list);
        row(list, "朗读短文的技巧").performClick();
        Activity page = next(3000);
        assertTrue(String.valueOf(page), page instanceof AgreementActivity);
        assertTrue(texts(page.findViewById(R.id.title_bar)).contains("朗读短文的技巧"));
        // The page is the article's link from the server.
        assertEquals("https://h5.app.example/guide/2.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withAnExpiredCardATapAsksForACardInsteadOfOpeningThePage() {
        Cards.give(server, PHONE, "1", -1);
        home(PHONE);
        RecyclerView list = open().findViewById(R.id.plmrv);
        rows(list);
        // The latest dialog is taken before the tap so the wait below only accepts a dialog newer
        // than this one.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        row(list, "朗读短文的技巧").performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("学习卡已过期"), 5000));
        // A null next started activity shows the tap started nothing, so the article page stayed
        // closed.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
