package com.zenlador.es.student.dubbing;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.google.gson.Gson;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the dubbing tests. */
public abstract class DubbingBase extends AppTestBase {

    static final String PHONE = "13800000001";

    static void signIn() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE);
        SpUtil.setKeyFirstIn(false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", PHONE)));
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

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
    }

    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
