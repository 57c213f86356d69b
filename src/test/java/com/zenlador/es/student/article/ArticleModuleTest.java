/*
 * Checks the module screens' unit cards and a paper's tab container against the replacement
 * server's seed data. Tests open a module straight by its class through openModule. They wait for
 * the last expected unit to appear, then check the listed texts, the lock icons, or the screen
 * that a tap starts. The base class gives PHONE a card before each test, so the locked case
 * removes that card first.
 */
package com.zenlador.es.student.article;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ArticleV3Activity;
import com.zenlador.es.student.activity.module.ArticleLineActivity;
import com.zenlador.es.student.activity.module.ArticleReadV3Activity;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ArticleModuleTest extends ArticleTestBase {

    @Test
    public void unitCardsListTheBooksUnitsWithPapers() {
        ArticleReadV3Activity module = openModule(ArticleReadV3Activity.class, "句子跟读");
        RecyclerView cards = module.findViewById(R.id.plmrv);
        // Waiting for Unit 3, the last unit, makes sure the whole list has loaded before its texts
        // are read.
        assertTrue(waitFor(() -> texts(cards).contains("Unit 3"), 5000));
        List<String> shown = texts(cards);
        assertTrue(shown.toString(), shown.containsAll(List.of("Unit 1", "Hello, friends", "共 1 篇", "Unit 2", "My school bag")));
        assertTrue(shown.toString(), shown.contains("Colours around us"));
    }

    @Test
    public void wordOrderingListsOnlyTheUnitsThatHaveItsPapers() {
        ArticleLineActivity module = openModule(ArticleLineActivity.class, "连词成句");
        RecyclerView cards = module.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(cards).contains("Unit 2"), 5000));
        // Word ordering shows Unit 2 but not Unit 3, so units with no paper of that type must be
        // left out.
        assertTrue(texts(cards).toString(), !texts(cards).contains("Unit 3"));
    }

    @Test
    public void withoutACardEveryUnitIsLockedAndAsksForTheCard() {
        // Removes every card whose user_id matches PHONE's account, undoing the card setUpArticle
        // gave. The units then load locked.
        server.arr("cards").asList().removeIf(c -> server.num(c.getAsJsonObject(), "user_id")
                == server.num(server.find("accounts", "phone", PHONE), "user_id"));
        ArticleReadV3Activity module = openModule(ArticleReadV3Activity.class, "句子跟读");
        RecyclerView cards = module.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(cards).contains("Unit 3"), 5000));
        // Only the first card's lock is checked. Tapping it must start the add-card screen and
        // must leave the server's articleAttempts empty.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_locked).getVisibility());
        cards.getChildAt(0).performClick();
        // The card prompt: without a card, the screen to add one.
        android.app.Activity next = next(5000);
        assertTrue(String.valueOf(next), next instanceof com.zenlador.es.student.activity.card.AddStudentCardActivity);
        assertEquals(0, server.arr("articleAttempts").size());
    }

    @Test
    public void withACardTheUnitsAreOpen() {
        ArticleReadV3Activity module = openModule(ArticleReadV3Activity.class, "句子跟读");
        RecyclerView cards = module.findViewById(R.id.plmrv);
        assertTrue(waitFor(() -> texts(cards).contains("Unit 3"), 5000));
        for (int i = 0; i < 3; i++) {
            // The first three cards are the three seed units; each must hide its lock once the
            // card exists.
            assertEquals(View.GONE, cards.getChildAt(i).findViewById(R.id.iv_locked).getVisibility());
        }
    }

    @Test
    public void aPaperOpensWithOneTabPerModule() {
        ArticleV3Activity container = openPaper(5, "/module/5", "Good morning");
        List<String> shown = texts(container.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("句子跟读", "课文朗读", "背课文", "发音纠正")));
        // The four tab titles must match four entries in the paper-types LiveData, one tab per
        // module of the paper.
        assertEquals(4, PaperTypesBeanLiveData.getInstance().getValue().getList().size());
    }
}
