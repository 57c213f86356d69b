/*
 * One test of the unit list. With a card given, tapping the sync book name on the home page must
 * start the /Change/unitCard route, and the test launches that intent itself. It waits for the
 * list, builds the first two rows through the adapter and checks that only the current unit is
 * marked. It then taps the second row, which must close the screen and write that unit's id onto
 * the account's server record.
 */
package com.zenlador.es.student.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.user.ChangeUnitCardActivity;
import com.zenlador.es.student.fragment.HomePageFragment;

import org.junit.Test;

import static com.zenlador.es.student.home.HomeScreenTest.MING;
import static com.zenlador.es.student.home.HomeScreenTest.home;
import static com.zenlador.es.student.home.HomeScreenTest.opened;
import static com.zenlador.es.student.home.HomeScreenTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The unit card (/Change/unitCard) opened from the unit name on the home screen. */
public class UnitCardTest extends AppTestBase {

    @Test
    public void theUnitNameListsTheBooksUnitsAndATapMakesOneTheSyncUnit() {
        Cards.give(server, MING);
        HomePageFragment page = page(home(MING));
        JsonObject ming = server.find("accounts", "phone", MING);
        page.tvSyncBookName.performClick();
        // opened returns the intent the tap started, so the screen is then launched by hand with
        // that intent.
        Intent intent = opened("/Change/unitCard");
        ChangeUnitCardActivity card = launch(ChangeUnitCardActivity.class, intent);
        ListView list = card.findViewById(R.id.change_lv);
        // More than one row is needed, because the second row is tapped below.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 5000));
        ListAdapter adapter = list.getAdapter();
        // Rows are built straight from the adapter without recycled views, which gives fresh views
        // to check and click.
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        assertEquals("Unit 1 Hello, friends", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_choose).getVisibility());
        assertEquals("Unit 2 My school bag", ((TextView) second.findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tv_choose).getVisibility());

        second.performClick();
        assertTrue(waitFor(card::isFinishing, 5000));
        // ming is the server's live record, so the unit written by the tap shows up here.
        assertEquals(10102, ming.get("sync_unit_id").getAsInt());
    }
}
