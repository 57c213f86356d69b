package com.zenlador.es.student.article;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.Cards;
import com.zenlador.es.student.OpenedScreensTestBase;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.module.ArticleLineActivity;
import com.zenlador.es.student.activity.module.ArticleListActivity;
import com.zenlador.es.student.activity.module.ArticleRead411V3Activity;
import com.zenlador.es.student.activity.module.ArticleRead413V3Activity;
import com.zenlador.es.student.activity.module.ArticleReadActivity;
import com.zenlador.es.student.activity.module.ArticleReadBeforeActivity;
import com.zenlador.es.student.activity.module.ArticleReadPronV3Activity;
import com.zenlador.es.student.activity.module.ArticleReadV3Activity;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Article practice (the article modules 5, 411, 413, 415, 416, 60). Each screen is reached the way
 * the app joins it: home's grid or a module's unit card opens the unit's papers (/5/list), a paper
 * opens its practice (/exercise/...), followed from the Intent the app starts.
 */
public abstract class ArticleTestBase extends OpenedScreensTestBase {

    protected static final String PHONE = "13800000001";

    @Before
    public void setUpArticle() {
        server.arr("articleAttempts").asList().clear();
        server.arr("articleResults").asList().clear();
        Cards.give(server, PHONE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ExerciseDetailLiveData.getInstance().setValue(null);
        // The microphone hears 0.6 s of voice, then silence: the first word or two are read.
        voiceFor(600);
    }

    /** Signs in with a stored token: the home screen opens. */
    protected static HomeActivity signIn() {
        return startSignedIn(PHONE);
    }

    /**
     * Opens a module's unit cards (/module/N) after signing in. The test starts here: only
     * HomeFragment's grid routes to /module/N, and the home screen no longer shows that fragment.
     */
    protected <T extends Activity> T openModule(Class<T> type, String title) {
        Activity home = signIn();
        Intent intent = new Intent(home, type);
        intent.putExtra("title", title);
        return open(type, intent);
    }

    /** The screen the app started next, opened from its Intent (closed after the test). */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent[] started = new Intent[1];
        assertTrue("started " + type.getSimpleName(), waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, 8000));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    /**
     * Opens Unit 1's paper list (/5/list) as the app does, signed in: home's grid for the modules it
     * shows (5, 413), else a tap on the unit's card of the module's screen.
     */
    protected ArticleListActivity openUnit(int paperType, String module) {
        HomeActivity home = signIn();
        if ("/module/5".equals(module) && (paperType == 5 || paperType == 413)) {
            HomePageFragment page = (HomePageFragment) home.fragments.get(0);
            assertTrue("home data", waitFor(() -> page.mSyncBookMockPaperBean != null && page.gvSyncBook.getAdapter() != null, 8000));
            shadowOf(app()).grantPermissions(Constants.PERMISSIONS_READ_WIRTE_AUDIO);
            tapCell(page.gvSyncBook, paperType == 5 ? "课文跟读" : "课文背诵");
        } else {
            Class<? extends ArticleReadActivity> type = "/module/60".equals(module) ? ArticleReadBeforeActivity.class
                    : paperType == 411 ? ArticleRead411V3Activity.class : paperType == 415 ? ArticleReadPronV3Activity.class
                    : paperType == 416 ? ArticleLineActivity.class : paperType == 413 ? ArticleRead413V3Activity.class
                    : ArticleReadV3Activity.class;
            // The module's unit cards, which no shown screen routes to (see openModule).
            ArticleReadActivity units = open(type, new Intent(home, type));
            RecyclerView cards = units.findViewById(R.id.plmrv);
            assertTrue(waitFor(() -> texts(cards).contains("Unit 1"), 5000));
            tap(cards, "Unit 1");
        }
        ArticleListActivity list = follow(ArticleListActivity.class);
        assertEquals(paperType, list.getIntent().getIntExtra("paper_type", 0));
        assertEquals(module, list.getIntent().getStringExtra("module"));
        return list;
    }

    /** Opens the unit's list and taps the paper: the app opens its practice (/exercise/articlereadList). */
    protected ArticleV3Activity openPaper(int paperType, String module, String title) {
        ArticleListActivity list = openUnit(paperType, module);
        RecyclerView rows = list.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(rows).contains(title), 5000));
        tap(rows, title);
        assertTrue("detail and modules loaded", waitFor(() -> ExerciseDetailLiveData.getInstance().getValue() != null
                && PaperTypesBeanLiveData.getInstance().getValue() != null, 5000));
        return follow(ArticleV3Activity.class);
    }

    /** Taps the list row that shows the text. */
    protected static void tap(View list, String text) {
        for (View v : all(list)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(list));
    }

    /** The visible view with that id under root (the last one, as pages are laid out in order). */
    protected static View find(View root, int id) {
        View found = null;
        for (View v : all(root)) {
            if (v.getId() == id && v.isShown()) found = v;
        }
        return found;
    }
}
