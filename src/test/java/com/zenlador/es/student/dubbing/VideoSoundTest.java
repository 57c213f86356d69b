/*
 * Covers the dubbing library reached from the home screen's grid: listing clips, downloading a
 * clip's files before its preview opens, the category and order filters, and the lock for pupils
 * without a card. DubbingPreviewTest reuses openLibrary and clipsShown. popup and choose drive the
 * filter popups, which are found among Robolectric's shown dialogs by the rv_list they hold. Rows
 * are matched by their text. Expected counts, such as two clips in all and one clip under 生活, come
 * from the stub server's data.
 */
package com.zenlador.es.student.dubbing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.activity.dubbing.DubbingPagerActivity;
import com.zenlador.es.student.activity.module.VideoSoundActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.fragment.HomePageFragment;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dubbing library: /module/8 hosts VideoSoundListFragment. The home screen's 趣味配音
 * entry opens it.
 */
public class VideoSoundTest extends DubbingBase {

    /** Taps the home screen's 趣味配音 entry (/module/8) and waits for the library's clips. */
    static VideoSoundActivity openLibrary(HomeActivity home) {
        // The grid lives in the home activity's first fragment. Its adapter fills only after the
        // home data arrives, so the wait must come before the tap.
        GridView grid = ((HomePageFragment) home.fragments.get(0)).gvExtendLearn;
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000));
        tapCell(grid, "趣味配音");
        Activity opened = next(3000);
        assertTrue(String.valueOf(opened), opened instanceof VideoSoundActivity);
        return clipsShown((VideoSoundActivity) opened);
    }

    static VideoSoundActivity clipsShown(VideoSoundActivity library) {
        assertTrue(waitFor(() -> {
            settle();
            RecyclerView l = list(library);
            // getChildCount counts rows already laid out rather than adapter items, so this waits
            // until there are row views that can be searched and tapped.
            return l != null && l.getChildCount() > 0;
        }, 5000));
        return library;
    }

    static RecyclerView list(Activity library) {
        return library.findViewById(R.id.plmrv);
    }

    /** The tag popup that is showing: its list of entries. */
    static RecyclerView popup() {
        // Robolectric's shown list can still hold dialogs that were dismissed, hence the isShowing
        // check. The first showing dialog that holds an rv_list is taken.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rv_list) != null) {
                return d.findViewById(R.id.rv_list);
            }
        }
        // null means no popup is open, which choose keeps polling past.
        return null;
    }

    /** Opens a filter's popup and taps the entry with that name. */
    static void choose(TextView filter, String name) {
        filter.performClick();
        assertTrue(waitFor(() -> {
            settle();
            // The popup must exist and have rows laid out before rowWith can find an entry by
            // name.
            return popup() != null && popup().getChildCount() > 0;
        }, 3000));
        rowWith(popup(), name).performClick();
        settle();
    }

    @Test
    public void tappingAClipDownloadsItsFilesThenOpensThePreview() {
        VideoSoundActivity library = openLibrary(startApp());
        assertEquals("趣味配音", ((TextView) library.findViewById(R.id.title_bar).findViewById(R.id.title_tv)).getText().toString());
        RecyclerView list = list(library);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = rowWith(list, "The Lion and the Mouse");
        assertEquals(View.GONE, row.findViewById(R.id.iv_locked).getVisibility());
        // The pupil's best take of the clip is its score.
        assertTrue(texts(row).contains("91.00") || texts(row).contains("86.50"));
        row.performClick();
        Activity preview = next(8000);
        assertTrue(String.valueOf(preview), preview instanceof DubbingPagerActivity);
        // The tap stores the clip's detail in DubbingDetailLiveData, which the preview reads;
        // exam_id "8001" is the clip tapped.
        assertEquals("8001", DubbingDetailLiveData.getInstance().getValue().getExam_id());
        // The download folder is derived from the clip item held in DubbingItemLiveData, so the
        // file checks look where the app saved them.
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(
                com.zenlador.es.student.livedata.DubbingItemLiveData.getInstance().getValue()));
        assertTrue(new File(dir, "c8001.mp4").isFile());
        assertTrue(new File(dir, "c8001.mp3").isFile());
    }

    @Test
    public void theCategoryFilterListsOnlyItsClipsAndAllRestoresThem() {
        VideoSoundActivity library = openLibrary(startApp());
        // The category filter is the view with id tv_price, and the order filter below is tv_all.
        TextView type = library.findViewById(R.id.tv_price);
        choose(type, "生活");
        assertEquals("生活", type.getText().toString());
        assertTrue(waitFor(() -> {
            settle();
            return list(library).getAdapter().getItemCount() == 1;
        }, 5000));
        assertTrue(texts(list(library)).contains("At the Zoo"));
        assertFalse(texts(list(library)).contains("The Lion and the Mouse"));

        // The filter takes one tap a second.
        try {
            // A filter tap within a second of the last one would be ignored, so 1100 ms is waited
            // before the next one.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        choose(type, "全部");
        // Choosing 全部 shows both clips again and puts the filter's label back to 类别.
        assertEquals("类别", type.getText().toString());
        assertTrue(waitFor(() -> {
            settle();
            return list(library).getAdapter().getItemCount() == 2;
        }, 5000));
    }

    @Test
    public void newestFirstPutsTheLastClipOnTop() {
        VideoSoundActivity library = openLibrary(startApp());
        // Before any ordering is chosen, The Lion and the Mouse is the first row.
        assertTrue(texts(list(library).getChildAt(0)).contains("The Lion and the Mouse"));
        TextView order = library.findViewById(R.id.tv_all);
        choose(order, "最新");
        assertEquals("最新", order.getText().toString());
        assertTrue(waitFor(() -> {
            settle();
            return texts(list(library).getChildAt(0)).contains("At the Zoo");
        }, 5000));
    }

    @Test
    public void withoutACardClipsAreLockedAndATapLoadsNoClip() {
        // Deleting every card of the signed-in pupil on the server makes the clips locked after
        // the restart below.
        int user = server.num(server.find("accounts", "phone", PHONE), "user_id");
        server.arr("cards").asList().removeIf(c -> server.num(c.getAsJsonObject(), "user_id") == user);
        // The app is restarted from StartupActivity after sign-in, so it loads the pupil's data
        // again without the card.
        signIn();
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        assertTrue(next(5000) instanceof HomeActivity);
        settle();
        // Cleared so that any value found after the tap could only come from loading a clip.
        DubbingDetailLiveData.getInstance().setValue(null);
        // Without a card the home entry is locked (it offers the card page): the library is opened
        // by the Intent its route gives.
        VideoSoundActivity library = clipsShown(launch(VideoSoundActivity.class,
                new Intent(app(), VideoSoundActivity.class).putExtra("title", "趣味配音")));
        View row = rowWith(list(library), "The Lion and the Mouse");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_locked).getVisibility());
        row.performClick();
        Activity opened = next(3000);
        // Whatever opens, or nothing, is accepted as long as it is not the preview.
        assertFalse(String.valueOf(opened), opened instanceof DubbingPagerActivity);
        assertEquals(null, DubbingDetailLiveData.getInstance().getValue());
    }
}
