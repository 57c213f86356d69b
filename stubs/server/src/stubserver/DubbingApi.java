/*
 * Part of the replacement backend server (see StubServer): video dubbing. Clips ("dubbingClips":
 * one published dubbing exam with its paper, cover, duration, difficulty and tags) and the users'
 * dubbing results ("dubbingResults": one synthesised take per user and attempt, with its scores,
 * video and published flag). Answers are built from the server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class DubbingApi {

    private final StubServer s;

    DubbingApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/paper/dubbing/get-user-dubbing", this::mine);
        s.on("POST /v3/paper/dubbing/del-user-dubbing", this::delete);
        s.on("POST /v3/paper/dubbing/save", this::publish);
        s.on("GET /v3/paper/dubbing/get-user-list", this::others);
    }

    /** The signed-in user's results, newest first, each with its clip's name, cover and tags. */
    private Object mine(Req r) {
        List<JsonObject> rows = s.all("dubbingResults", "user_id", num(r.user(), "user_id"));
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "create_time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject res : rows) {
            JsonObject clip = s.find("dubbingClips", "exam_id", str(res, "exam_id"));
            JsonObject o = new JsonObject();
            o.addProperty("result_id", str(res, "result_id"));
            o.addProperty("exam_id", str(res, "exam_id"));
            o.addProperty("name", str(clip, "paper_title"));
            o.addProperty("cover_image", str(clip, "cover_image"));
            o.addProperty("duration", str(clip, "duration"));
            o.addProperty("difficulty", num(clip, "difficulty"));
            o.add("paper_tag", clip != null && clip.has("tags") ? clip.get("tags") : new JsonArray());
            for (String k : new String[]{"create_time", "score", "accuracy", "fluency", "complete", "speed", "result_video_path"}) {
                o.addProperty(k, str(res, k));
            }
            list.add(o);
        }
        return list;
    }

    /** Removes one of the user's own results. */
    private Object delete(Req r) {
        JsonObject res = own(r);
        if (res == null) {
            return fail(1, "配音不存在");
        }
        s.arr("dubbingResults").remove(res);
        return null;
    }

    /** Publishes one of the user's own results: others see it in the clip's list of takes. */
    private Object publish(Req r) {
        JsonObject res = own(r);
        if (res == null) {
            return fail(1, "配音不存在");
        }
        res.addProperty("published", 1);
        return null;
    }

    /** Published takes of the clip's paper, with their authors. */
    private Object others(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject clip : s.all("dubbingClips", "paper_id", r.p("paper_id"))) {
            for (JsonObject res : s.all("dubbingResults", "exam_id", str(clip, "exam_id"))) {
                if (num(res, "published") != 1) {
                    continue;
                }
                JsonObject user = s.find("accounts", "user_id", str(res, "user_id"));
                JsonObject o = new JsonObject();
                o.addProperty("user_id", str(res, "user_id"));
                o.addProperty("user_name", str(user, "user_name"));
                o.addProperty("user_avatar", str(user, "user_avatar"));
                o.addProperty("create_time", str(res, "create_time"));
                o.addProperty("result_video_path", str(res, "result_video_path"));
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject own(Req r) {
        JsonObject res = s.find("dubbingResults", "result_id", r.p("result_id"));
        return res != null && num(res, "user_id") == num(r.user(), "user_id") ? res : null;
    }
}
