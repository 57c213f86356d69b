package com.zenlador.es.student.dubbing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.activity.HomeActivity;
import com.zenlador.es.student.startup.view.activity.StartupActivity;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.google.gson.Gson;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the dubbing tests. */
public abstract class DubbingBase extends AppTestBase {

    static final String PHONE = "13800000001";

    static void signIn() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        storeToken(PHONE);
    }

    /** Signs in with a card and starts the app up to its home screen (which keeps the pupil's data). */
    static void startApp() {
        server.giveCard(PHONE);
        signIn();
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        Activity home = next(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        settle();
    }

    /**
     * What the library leaves for /Dubbing/wait once a clip's files are down: the clip's list row
     * and its detail, as the server gives them.
     */
    static void chooseClip(int examId) {
        JsonObject clip = server.find("dubbingClips", "exam_id", examId);
        JsonObject row = new JsonObject();
        for (String k : new String[]{"exam_id", "paper_id", "paper_title", "duration", "difficulty", "tags"}) {
            row.add(k, clip.get(k));
        }
        row.addProperty("video_name", clip.get("paper_title").getAsString());
        VoideRecordBean.RetDataBean item = new Gson().fromJson(row, VoideRecordBean.RetDataBean.class);
        JsonObject detail = new JsonObject();
        for (String k : new String[]{"exam_id", "paper_id", "paper_title", "cover_image", "paper_content"}) {
            detail.add(k, clip.get(k));
        }
        detail.add("exam_attend_result", new JsonArray());
        DubbingItemLiveData.getInstance().setValue(item);
        DubbingDetailLiveData.getInstance().setValue(new Gson().fromJson(detail, DubbingDetailBean.class));
    }
}
