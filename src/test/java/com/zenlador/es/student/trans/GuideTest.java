package com.zenlador.es.student.trans;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.module.ListenSpeakGuideActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Listen-speak guide (/module/9): the server's articles, open with a valid card, locked without. */
public class GuideTest extends TransBase {

    @Test
    public void articlesFromTheServerAreOpenWithAValidCard() {
        server.giveCard(PHONE);
        home(PHONE);
        ListenSpeakGuideActivity guide = launch(ListenSpeakGuideActivity.class, new Intent(app(), ListenSpeakGuideActivity.class));
        RecyclerView list = guide.findViewById(R.id.plmrv);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("听说考试怎么考"));
        assertTrue(shown.toString(), shown.contains("停顿、重音与语调"));
        assertTrue(shown.toString(), shown.contains("话题简述满分攻略"));
        assertEquals(android.view.View.INVISIBLE, row(list, "听说考试怎么考").findViewById(R.id.imageView57).getVisibility());
        assertEquals(android.view.View.INVISIBLE, row(list, "话题简述满分攻略").findViewById(R.id.imageView57).getVisibility());
    }

    @Test
    public void anExpiredCardLocksTheArticles() {
        server.giveCard(PHONE, "1", -1);
        home(PHONE);
        ListenSpeakGuideActivity guide = launch(ListenSpeakGuideActivity.class, new Intent(app(), ListenSpeakGuideActivity.class));
        RecyclerView list = guide.findViewById(R.id.plmrv);
        rows(list);
        assertEquals(android.view.View.VISIBLE, row(list, "听说考试怎么考").findViewById(R.id.imageView57).getVisibility());
        assertEquals(android.view.View.VISIBLE, row(list, "话题简述满分攻略").findViewById(R.id.imageView57).getVisibility());
    }
}
