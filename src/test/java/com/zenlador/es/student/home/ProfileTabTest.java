/*
 * Tests of the profile tab on the home screen. mineTab switches to the tab and waits until the
 * name is filled; text reads a TextView by id. The card test gives a card on the server, checks
 * the banner's masked number, dates and school, then taps each row and checks the activity or
 * route it starts. Another test sets a school's agent code to turn on smart-class mode; it resets
 * the ZhktManager flag in finally so later tests start with the mode off.
 */
package com.zenlador.es.student.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.Cards;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;

import org.junit.Test;

import static com.zenlador.es.student.home.HomeScreenTest.home;
import static com.zenlador.es.student.home.HomeScreenTest.opened;
import static com.zenlador.es.student.home.HomeScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile tab (MineV3Fragment): the card banner and the rows that open other screens. */
public class ProfileTabTest extends AppTestBase {

    static View mineTab(HomeActivity home) {
        // Clicking the tab and then idling lets the fragment create its view.
        home.findViewById(R.id.main_power).performClick();
        idle();
        // Index 2 of the activity's fragment list is taken as the profile tab.
        View mine = home.fragments.get(2).getView();
        // A non-empty name means the profile data has loaded.
        assertTrue(waitFor(() -> ((TextView) mine.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        return mine;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardBannerShowsTheCardAndEachRowOpensItsScreen() {
        // The generated card key is returned, so the expected masked number can be built from it.
        String key = Cards.give(server, HomeScreenTest.MING, "1", 200);
        JsonObject card = server.find("cards", "card_key", key);
        HomeActivity home = home(HomeScreenTest.MING);
        View mine = mineTab(home);
        assertTrue(waitFor(() -> text(mine, R.id.tv_mine_card_number).length() > 0, 5000));
        // The key is split on dashes. The banner keeps the first and fourth groups and masks the
        // middle two; for example, AAAA-BBBB-CCCC-DDDD shows as "AAAA - **** - **** - DDDD".
        String[] parts = key.split("-");
        assertEquals(parts[0] + " - **** - **** - " + parts[3], text(mine, R.id.tv_mine_card_number));
        // The first 10 characters of the stored time are its yyyy-MM-dd date part.
        String expire = card.get("expire_time").getAsString().substring(0, 10);
        assertEquals("有效期: " + expire, text(mine, R.id.tv_mine_card_expire_date));
        // The long form runs from used_time to expire_time, both cut to the date. This label uses
        // a full-width colon, while the one above uses an ASCII colon.
        assertEquals("有效期：" + card.get("used_time").getAsString().substring(0, 10) + " — " + expire,
                text(mine, R.id.tv_mine_card_expire_date_str));
        assertEquals("北京市朝阳实验中学", text(mine, R.id.tv_mine_card_school_name));

        // From here on, each tap is followed by a check of the activity or route it started, in
        // the same order.
        mine.findViewById(R.id.ll_mine_card_layout).performClick();
        started(SpecialistActivity.class);
        mine.findViewById(R.id.lt_join_class).performClick();
        opened("/user/detailClass");
        mine.findViewById(R.id.iv_setting).performClick();
        opened("/user/settingv3");
        mine.findViewById(R.id.constraintLayout).performClick();
        opened("/user/info");
        mine.findViewById(R.id.lt_change_kefu).performClick();
        opened("/user/constact");
        // Rows without a tapped id are reached by their visible text.
        touch(mine, "意见反馈");
        opened("/user/feedback");
        touch(mine, "绑定家长");
        opened("/user/bindparent");
        mine.findViewById(R.id.lt_edu_bg).performClick();
        // This row opens the agreement route and passes a web page address in the url extra.
        Intent growth = opened("/personal/agreement");
        assertEquals("https://h5.app.example/growup/index.html", growth.getStringExtra("url"));
    }

    @Test
    public void anExpiredCardIsShownAsExpired() {
        // The -1 argument gives a card the test expects to be past its expiry; the same date view
        // then shows the expired label.
        Cards.give(server, HomeScreenTest.LI, "1", -1);
        View mine = mineTab(home(HomeScreenTest.LI));
        assertTrue(waitFor(() -> text(mine, R.id.tv_mine_card_number).length() > 0, 5000));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_mine_card_expire_date).getVisibility());
        assertEquals("已到期", text(mine, R.id.tv_mine_card_expire_date));
    }

    @Test
    public void smartClassModeHidesTheAccountRows() {
        // A school of the smart-classroom agent (agentCode "101kt").
        server.find("schools", "school_id", 32).addProperty("agent_code", "101kt");
        // The finally block resets the singleton's mode even when an assert fails; otherwise the
        // mode would carry into later tests.
        try {
            View mine = mineTab(home(HomeScreenTest.LI));
            for (int id : new int[]{R.id.iv_setting, R.id.tv_ziliao, R.id.lt_change_kefu, R.id.lt_change_pw,
                    R.id.lt_change_phone, R.id.lt_join_class}) {
                assertEquals(View.GONE, mine.findViewById(id).getVisibility());
            }
            // The profile header stays on screen but is disabled, so it takes no taps.
            assertFalse(mine.findViewById(R.id.constraintLayout).isEnabled());
        } finally {
            ZhktManager.getInstance().setZhkt(false);
        }
    }
}
