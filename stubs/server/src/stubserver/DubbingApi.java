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
        s.on("GET /v3/paper/dubbing/get-tags", this::tags);
        s.on("GET /v3/paper/dubbing/get-dubbing-list", this::clips);
        s.on("GET /v3/paper/dubbing/get-dubbing-detail", this::detail);
        s.on("POST /v3/paper/dubbing", this::synthesise);
    }

    /**
     * Dubbing homework (paper_type 8), registered after the homework handlers it extends: the
     * exam's detail gets its video, audio and cover as absolute URLs (the app downloads them
     * before the begin page), and an attempt can be started over (its saved sentences dropped).
     */
    void registerHomework() {
        StubServer.Handler detail = s.handler("GET /v3/homework/student/detail");
        s.on("GET /v3/homework/student/detail", r -> {
            Object o = detail.handle(r);
            JsonObject e = s.find("homeworkExams", "exam_id", r.p("exam_id"));
            if (e != null && num(e, "paper_type") == 8 && o instanceof JsonObject && ((JsonObject) o).has("paper_info")) {
                JsonObject info = ((JsonObject) o).getAsJsonObject("paper_info");
                info.add("paper_detail", withUrls(info.getAsJsonArray("paper_detail")));
            }
            return o;
        });
        s.on("POST /v3/homework/student/attend/re-start", this::restart);
    }

    /** Starts the user's homework attempt over: its answers are dropped, progress and score reset. */
    private Object restart(Req r) {
        JsonObject a = s.attempt("homeworkAttempts", r, "exam_attend_id");
        if (a == null) {
            return fail(1004, "答题记录不存在");
        }
        JsonObject e = s.find("homeworkExams", "exam_id", num(a, "exam_id"));
        if (num(a, "status") == HomeworkApi.FINISHED && "0".equals(str(e, "redo_setting"))) {
            return fail(1006, "该作业只能练习一次");
        }
        s.arr("homeworkResults").asList().removeIf(x -> num(x.getAsJsonObject(), "exam_attend_id") == num(a, "exam_attend_id"));
        if (num(a, "status") != HomeworkApi.FINISHED) {
            a.addProperty("status", 0);
        }
        a.addProperty("exam_process", 0);
        a.addProperty("score", "0.00");
        a.addProperty("ratio_score", "0");
        JsonObject o = new JsonObject();
        o.addProperty("exam_attend_id", str(a, "exam_attend_id"));
        return o;
    }

    /** The clips' categories (tag ids and names) and the three difficulties. */
    private Object tags(Req r) {
        JsonArray cats = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (com.google.gson.JsonElement e : s.arr("dubbingClips")) {
            JsonObject clip = e.getAsJsonObject();
            for (com.google.gson.JsonElement t : clip.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (seen.add(str(tag, "tag_id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", str(tag, "tag_id"));
                    c.addProperty("tag_name", str(tag, "tag_name"));
                    cats.add(c);
                }
            }
        }
        JsonArray diffs = new JsonArray();
        String[] names = {"容易", "一般", "较难"};
        for (int i = 0; i < names.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(i + 1));
            d.addProperty("name", names[i]);
            diffs.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("CATEGORY", cats);
        o.add("DIFFICULTY", diffs);
        return o;
    }

    /**
     * The clips, filtered by tag_id and difficulty when given, 10 a page; each with the user's best
     * published or saved score. order "1" puts the newest first.
     */
    private Object clips(Req r) {
        int user = num(r.user(), "user_id");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : s.arr("dubbingClips")) {
            JsonObject clip = e.getAsJsonObject();
            if (!r.p("difficulty").isEmpty() && !r.p("difficulty").equals(str(clip, "difficulty"))) {
                continue;
            }
            if (!r.p("tag_id").isEmpty() && !clip.getAsJsonArray("tags").toString().contains("\"tag_id\":\"" + r.p("tag_id") + "\"")) {
                continue;
            }
            rows.add(clip);
        }
        if ("new".equals(r.p("order"))) {
            java.util.Collections.reverse(rows);
        } else if ("hot".equals(r.p("order"))) {
            rows.sort(Comparator.comparingInt((JsonObject clip) -> takes(str(clip, "exam_id"))).reversed());
        }
        int size = 10;
        int from = (Math.max(1, r.pi("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject clip = rows.get(i);
            JsonObject content = clip.getAsJsonArray("paper_content").get(0).getAsJsonObject();
            JsonObject best = best(user, str(clip, "exam_id"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"exam_id", "paper_id", "paper_title", "duration", "difficulty"}) {
                o.add(k, clip.get(k));
            }
            o.add("tags", clip.get("tags"));
            o.addProperty("video_name", str(clip, "paper_title"));
            o.addProperty("source_content", str(clip, "cover_image"));
            o.addProperty("v_source_content", str(content, "v_source_content"));
            o.addProperty("is_new", false);
            for (String k : new String[]{"score", "accuracy", "fluency", "complete", "create_time"}) {
                o.addProperty(k, str(best, k));
            }
            list.add(o);
        }
        return list;
    }

    /** The clip's paper with the user's latest attempt and latest result. */
    private Object detail(Req r) {
        int user = num(r.user(), "user_id");
        JsonObject clip = s.find("dubbingClips", "exam_id", r.p("exam_id"));
        if (clip == null) {
            return fail(1101, "试卷不存在");
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"exam_id", "paper_id", "paper_title", "cover_image"}) {
            o.addProperty(k, str(clip, k));
        }
        o.addProperty("exam_type", "8");
        JsonObject res = latest(s.all("dubbingResults", "user_id", user), str(clip, "exam_id"));
        for (String k : new String[]{"result_id", "score", "accuracy", "fluency", "complete", "speed", "result_video_path", "create_time"}) {
            o.addProperty(k, str(res, k));
        }
        JsonObject attempt = latest(s.all("paperAttempts", "user_id", user), str(clip, "exam_id"));
        if (attempt != null) {
            JsonObject a = new JsonObject();
            a.addProperty("exam_attend_id", num(attempt, "exam_attend_id"));
            a.addProperty("exam_id", str(attempt, "exam_id"));
            a.addProperty("score", str(attempt, "score"));
            a.addProperty("exam_process", str(attempt, "exam_process"));
            a.addProperty("status", num(attempt, "status"));
            o.add("exam_attend", a);
        }
        o.add("exam_attend_result", new JsonArray());
        o.add("paper_assets", new JsonObject());
        o.add("paper_content", withUrls(clip.getAsJsonArray("paper_content")));
        return o;
    }

    /** Published takes of a clip: how popular it is. */
    private int takes(String examId) {
        int n = 0;
        for (JsonObject res : s.all("dubbingResults", "exam_id", examId)) {
            n += num(res, "published");
        }
        return n;
    }

    /** A copy of a clip's (or a dubbing paper's) parts with their video, audio and cover as absolute URLs. */
    private JsonArray withUrls(JsonArray parts) {
        JsonArray copy = parts.deepCopy();
        for (com.google.gson.JsonElement e : copy) {
            JsonObject part = e.getAsJsonObject();
            for (String k : new String[]{"v_source_content", "original_source_content", "no_sound_source_content", "img_source_content"}) {
                if (part.has(k)) {
                    part.addProperty(k, s.url(str(part, k)));
                }
            }
        }
        return copy;
    }

    /**
     * Makes the dubbed video of an attempt: a new result scored from the attempt's saved sentences
     * (missing ones count 0; accuracy, fluency and completeness from the engine answers). The
     * synthesised video is a stand-in: the clip's own video file.
     */
    private Object synthesise(Req r) {
        int user = num(r.user(), "user_id");
        JsonObject clip = s.find("dubbingClips", "exam_id", r.p("exam_id"));
        JsonObject attempt = s.find("paperAttempts", "exam_attend_id", r.p("exam_attend_id"));
        if (clip == null || attempt == null || num(attempt, "user_id") != user) {
            return fail(1102, "作答记录不存在");
        }
        double[] sum = new double[4];
        int n = 0;
        for (com.google.gson.JsonElement c : clip.getAsJsonArray("paper_content")) {
            for (com.google.gson.JsonElement info : c.getAsJsonObject().getAsJsonArray("info")) {
                for (com.google.gson.JsonElement it : info.getAsJsonObject().getAsJsonArray("items")) {
                    n++;
                    JsonObject saved = null;
                    for (JsonObject pr : s.all("paperResults", "exam_attend_id", num(attempt, "exam_attend_id"))) {
                        if (str(pr, "item_id").equals(str(it.getAsJsonObject(), "item_id"))) {
                            saved = pr;
                        }
                    }
                    if (saved == null) {
                        continue;
                    }
                    double score = Double.parseDouble(str(saved, "exam_score").isEmpty() ? "0" : str(saved, "exam_score"));
                    sum[0] += score;
                    JsonObject engine = engineResult(str(saved, "user_answer"));
                    sum[1] += engine.has("pronunciation") ? engine.get("pronunciation").getAsDouble() : score;
                    sum[2] += engine.has("fluency") ? engine.get("fluency").getAsDouble() : score;
                    sum[3] += engine.has("integrity") ? engine.get("integrity").getAsDouble() : score;
                }
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("result_id", s.nextId("dubbingResults", "result_id"));
        res.addProperty("user_id", user);
        res.addProperty("exam_id", num(clip, "exam_id"));
        res.addProperty("exam_attend_id", num(attempt, "exam_attend_id"));
        res.addProperty("create_time", StubServer.now());
        res.addProperty("score", avg(sum[0], n));
        res.addProperty("accuracy", avg(sum[1], n));
        res.addProperty("fluency", avg(sum[2], n));
        res.addProperty("complete", avg(sum[3], n));
        res.addProperty("speed", "1.0");
        res.addProperty("result_video_path", str(clip.getAsJsonArray("paper_content").get(0).getAsJsonObject(), "v_source_content"));
        res.addProperty("published", 0);
        s.arr("dubbingResults").add(res);
        attempt.addProperty("status", 201);
        attempt.addProperty("score", str(res, "score"));
        JsonObject o = new JsonObject();
        o.addProperty("result_id", num(res, "result_id"));
        o.addProperty("name", str(clip, "paper_title"));
        o.addProperty("cover_image", str(clip, "cover_image"));
        for (String k : new String[]{"score", "accuracy", "fluency", "complete", "speed", "result_video_path"}) {
            o.addProperty(k, str(res, k));
        }
        return o;
    }

    private static String avg(double sum, int n) {
        return String.format(java.util.Locale.ROOT, "%.2f", n == 0 ? 0 : sum / n);
    }

    /** The "result" object of a saved engine answer, empty when the answer is not engine JSON. */
    private static JsonObject engineResult(String answer) {
        try {
            JsonObject o = com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
            return o.has("result") && o.get("result").isJsonObject() ? o.getAsJsonObject("result") : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private JsonObject best(int user, String examId) {
        JsonObject best = null;
        for (JsonObject res : s.all("dubbingResults", "user_id", user)) {
            if (str(res, "exam_id").equals(examId) && (best == null
                    || Double.parseDouble(str(res, "score")) > Double.parseDouble(str(best, "score")))) {
                best = res;
            }
        }
        return best;
    }

    /** The last row of the exam (rows are kept in the order they were made). */
    private static JsonObject latest(List<JsonObject> rows, String examId) {
        JsonObject last = null;
        for (JsonObject o : rows) {
            if (str(o, "exam_id").equals(examId)) {
                last = o;
            }
        }
        return last;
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
