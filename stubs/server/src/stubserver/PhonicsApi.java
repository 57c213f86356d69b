/*
 * Part of the replacement backend server (see StubServer): phonics (音标学习, paper_type 7).
 * The phonics paper list grouped by the app into sub-categories, a paper's detail (items, audio
 * assets, the student's attempt and best result per item), starting an attempt, saving one
 * item's scored recording and an item's history (last and best result).
 * Tables: phonicsPapers (exam rows with their items), phonicsAttempts, phonicsResults (every
 * saved recording). Requests for other papers are handed on to the handler registered before.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * register adds five handlers, each behind a test (paper_type 7, a known exam_id, or an attempt of
 * the signed-in student), so that other requests are not taken here. Item results come from
 * result, which scans the attempt's saved rows for one item and keeps either the last row s.all
 * yields or the one with the highest parsed exam_score; on a tie the earlier row stays. list turns
 * these best results into exam_process, the share of items with any result (3 of 4 gives 0.75),
 * and avg_score, averaged over those items only and empty when there are none.
 */
final class PhonicsApi {

    static final int PAPER_TYPE = 7;
    /** Attempt ids of phonics papers start here, apart from the other papers' attempts. */
    static final int FIRST_ATTEMPT = 70001;

    private final StubServer s;

    PhonicsApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.chain("GET /v3/paper/exercise", r -> String.valueOf(PAPER_TYPE).equals(r.p("paper_type")), this::list);
        s.chain("GET /v3/paper/detail", r -> paper(r) != null, this::detail);
        s.chain("POST /v3/paper/attend/start", r -> paper(r) != null, this::start);
        s.chain("POST /v3/paper/specialists/save", r -> attempt(r) != null, this::save);
        s.chain("GET /v3/paper/item-history", r -> attempt(r) != null, this::history);
    }

    private JsonObject paper(Req r) {
        return s.find("phonicsPapers", "exam_id", r.pi("exam_id", -1));
    }

    /** The signed-in student's phonics attempt named by exam_attend_id, or null. */
    private JsonObject attempt(Req r) {
        return s.attempt("phonicsAttempts", r, "exam_attend_id");
    }

    /** The student's latest attempt at the paper, or null. */
    private JsonObject latest(JsonObject u, int examId) {
        return s.latestAttempt("phonicsAttempts", u, examId);
    }

    /** Best (or, with last, latest) saved result of the item in the attempt, or null. */
    private JsonObject result(int attendId, String itemId, boolean last) {
        JsonObject pick = null;
        for (JsonObject o : s.all("phonicsResults", "exam_attend_id", attendId)) {
            if (!str(o, "item_id").equals(itemId)) {
                continue;
            }
            if (pick == null || last || Double.parseDouble(str(o, "exam_score")) > Double.parseDouble(str(pick, "exam_score"))) {
                pick = o;
            }
        }
        return pick;
    }

    private Object list(Req r) {
        JsonObject u = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr("phonicsPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (!r.p("paper_category").isEmpty() && !r.p("paper_category").equals(str(p, "paper_category"))) {
                continue;
            }
            JsonObject a = latest(u, num(p, "exam_id"));
            JsonArray items = p.getAsJsonArray("items");
            int answered = 0;
            double sum = 0;
            for (JsonElement it : items) {
                JsonObject best = a == null ? null : result(num(a, "exam_attend_id"), str(it.getAsJsonObject(), "item_id"), false);
                if (best != null) {
                    answered++;
                    sum += Double.parseDouble(str(best, "exam_score"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(p, "exam_id"));
            o.addProperty("paper_id", str(p, "exam_id"));
            o.addProperty("exam_attend_id", a == null ? "0" : str(a, "exam_attend_id"));
            o.addProperty("paper_title", str(p, "paper_title"));
            o.addProperty("paper_sub_category", str(p, "paper_sub_category"));
            o.addProperty("version", str(p, "version"));
            o.addProperty("exam_process", String.valueOf(items.size() == 0 ? 0 : answered * 1.0 / items.size()));
            o.addProperty("avg_score", answered == 0 ? "" : String.valueOf(sum / answered));
            o.addProperty("status", a == null ? "0" : "200");
            o.addProperty("is_new", a == null);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(list.size()));
        o.add("list", list);
        return o;
    }

    private Object detail(Req r) {
        JsonObject p = paper(r);
        if (p == null) {
            return fail(1101, "试卷不存在");
        }
        JsonObject a = latest(r.user(), num(p, "exam_id"));
        JsonArray items = p.getAsJsonArray("items");
        JsonArray parts = new JsonArray();
        JsonObject assets = new JsonObject();
        JsonArray results = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String audio = str(it, "audio");
            assets.addProperty(audio, s.url("/files/phonics/" + audio));
            JsonObject answer = new JsonObject();
            answer.addProperty("item_id", str(it, "item_id"));
            answer.addProperty("answer_content", str(it, "answer"));
            JsonArray answers = new JsonArray();
            answers.add(answer);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"item_id", "item_no", "item_content", "item_keyword", "item_remark", "item_score", "item_answer_second"}) {
                item.add(key, it.get(key));
            }
            item.addProperty("source_content", s.url("/files/phonics/" + audio));
            item.add("answers", answers);
            JsonArray its = new JsonArray();
            its.add(item);
            JsonObject info = new JsonObject();
            info.addProperty("qs_id", str(it, "qs_id"));
            info.addProperty("qs_type", num(it, "qs_type"));
            info.add("items", its);
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject part = new JsonObject();
            part.addProperty("qs_id", str(it, "qs_id"));
            part.addProperty("qs_type", str(it, "qs_type"));
            part.addProperty("paper_id", str(p, "exam_id"));
            part.add("info", infos);
            parts.add(part);
            JsonObject best = a == null ? null : result(num(a, "exam_attend_id"), str(it, "item_id"), false);
            if (best != null) {
                results.add(answer(best));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("paper_type", PAPER_TYPE);
        info.addProperty("paper_category", num(p, "paper_category"));
        info.addProperty("item_num", items.size());
        info.addProperty("question_num", items.size());
        info.addProperty("paper_score", String.valueOf(100 * items.size()));
        info.addProperty("version", str(p, "version"));
        info.add("paper_assets", assets);
        info.add("paper_detail", parts);
        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", a == null ? 0 : num(a, "exam_attend_id"));
        attend.addProperty("exam_id", num(p, "exam_id"));
        attend.addProperty("exam_title", str(p, "paper_title"));
        attend.addProperty("status", a == null ? 0 : 200);
        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", attend);
        o.add("exam_attend_result", results);
        return o;
    }

    private static JsonObject answer(JsonObject res) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(res, "result_id"));
        o.addProperty("qs_id", str(res, "qs_id"));
        o.addProperty("item_id", str(res, "item_id"));
        o.addProperty("exam_score", str(res, "exam_score"));
        o.addProperty("user_answer", str(res, "user_answer"));
        o.addProperty("score_result", str(res, "user_answer"));
        o.addProperty("created_at", str(res, "created_at"));
        return o;
    }

    private Object start(Req r) {
        JsonObject p = paper(r);
        return s.startAttempt("phonicsAttempts", FIRST_ATTEMPT, r, num(p, "exam_id"));
    }

    /** Keeps every saved recording of an item; the detail shows the best, the history the last too. */
    private Object save(Req r) {
        JsonObject a = attempt(r);
        JsonObject p = s.find("phonicsPapers", "exam_id", num(a, "exam_id"));
        JsonObject item = null;
        for (JsonElement e : p.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "item_id").equals(r.p("item_id"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            return fail(1103, "缺少小题");
        }
        JsonObject res = s.newResult("phonicsResults", a, r);
        if (res == null) {
            return fail(1104, "得分无效");
        }
        res.addProperty("qs_id", str(item, "qs_id"));
        res.addProperty("item_id", str(item, "item_id"));
        res.addProperty("item_no", str(item, "item_no"));
        return s.keepResult("phonicsResults", res);
    }

    private Object history(Req r) {
        JsonObject a = attempt(r);
        JsonObject last = result(num(a, "exam_attend_id"), r.p("item_id"), true);
        JsonObject best = result(num(a, "exam_attend_id"), r.p("item_id"), false);
        JsonObject o = new JsonObject();
        o.add("last", last == null ? null : answer(last));
        o.add("best", best == null ? null : answer(best));
        return o;
    }
}
