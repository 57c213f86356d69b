/*
 * Part of the replacement backend server (see StubServer): the wrong-question book. A homework
 * item answered with less than 80% of its score becomes a wrong-book row ("wrong" table, one row
 * per item, with the attempt's header and paper kept in "wrongAttempts"); corrections are saved
 * on the row (new score, correction flag when it reaches 80%, advance over the old score).
 * Answers are built from the server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class WrongApi {

    /** An item counts as wrong below this share of its score (the app's help text: 得分率 < 80%). */
    static final double RIGHT_RATIO = 0.8;

    private final StubServer s;

    WrongApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/homework/student/wrong/list", this::list);
        s.on("GET /v3/homework/student/wrong/detail", this::detail);
        s.on("GET /v3/homework/student/wrong-event/detail", this::eventDetail);
        s.on("POST /v3/homework/student/wrong/save", this::save);
    }

    // ---- filling the book (called by the homework answer save) ----

    /**
     * Records a saved homework answer: an item below 80% of its score is added to the user's
     * book (or its old score updated while it is still uncorrected). For the homework save:
     * WrongApi.recordAnswer(server, user, attempt, paperInfo, answer). attempt holds exam_attend_id,
     * exam_id, exam_title, paper_type; paperInfo is the paper as the detail endpoints give it.
     */
    static void recordAnswer(StubServer s, JsonObject user, JsonObject attempt, JsonObject paperInfo, JsonObject answer) {
        double full = dbl(answer, "item_score");
        double got = dbl(answer, "exam_score");
        if (full <= 0 || got >= full * RIGHT_RATIO) {
            return;
        }
        int attendId = num(attempt, "exam_attend_id");
        WrongApi book = new WrongApi(s);
        JsonObject head = book.wrongAttempt(num(user, "user_id"), attendId);
        if (head == null) {
            head = new JsonObject();
            head.addProperty("exam_attend_id", attendId);
            head.addProperty("user_id", num(user, "user_id"));
            head.addProperty("exam_id", num(attempt, "exam_id"));
            head.addProperty("exam_title", str(attempt, "exam_title"));
            head.addProperty("paper_type", str(attempt, "paper_type"));
            head.add("paper_info", paperInfo);
            s.arr("wrongAttempts").add(head);
        }
        head.addProperty("finish_time", StubServer.now());
        JsonObject row = book.item(num(user, "user_id"), attendId, str(answer, "qs_id"), str(answer, "item_id"));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.nextId("wrong", "id"));
            row.addProperty("user_id", num(user, "user_id"));
            row.addProperty("exam_attend_id", attendId);
            row.addProperty("qs_id", str(answer, "qs_id"));
            row.addProperty("item_id", str(answer, "item_id"));
            row.addProperty("item_no", str(answer, "item_no"));
            row.addProperty("item_score", str(answer, "item_score"));
            row.addProperty("exam_score", "");
            row.addProperty("correction", 0);
            row.addProperty("advance", 0);
            row.addProperty("created_at", StubServer.now());
            s.arr("wrong").add(row);
        } else if (num(row, "correction") == 1) {
            return;
        }
        row.addProperty("old_score", str(answer, "exam_score"));
        row.addProperty("user_answer", str(answer, "user_answer"));
        row.addProperty("score_result", str(answer, "user_answer"));
    }

    // ---- endpoints ----

    /** Attempts with wrong items, newest first, 'pagesize' a page, and the total still waiting. */
    private Object list(Req r) {
        int user = num(r.user(), "user_id");
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        int waiting = 0;
        for (JsonObject w : s.all("wrong", "user_id", user)) {
            int[] c = counts.computeIfAbsent(num(w, "exam_attend_id"), k -> new int[2]);
            c[0]++;
            if (num(w, "correction") == 1) {
                c[1]++;
            } else {
                waiting++;
            }
        }
        List<JsonObject> heads = new ArrayList<>();
        for (Integer id : counts.keySet()) {
            JsonObject head = wrongAttempt(user, id);
            if (head != null) {
                heads.add(head);
            }
        }
        heads.sort(Comparator.comparing((JsonObject h) -> str(h, "finish_time")).reversed());
        int size = Math.max(1, r.pi("pagesize", 50));
        int from = (Math.max(1, r.pi("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(heads.size(), from + size); i++) {
            JsonObject head = heads.get(i);
            int[] c = counts.get(num(head, "exam_attend_id"));
            JsonObject o = new JsonObject();
            o.addProperty("exam_attend_id", str(head, "exam_attend_id"));
            o.addProperty("exam_title", str(head, "exam_title"));
            o.addProperty("paper_type", str(head, "paper_type"));
            o.addProperty("finish_time", str(head, "finish_time"));
            o.addProperty("months", str(head, "finish_time").length() >= 7 ? str(head, "finish_time").substring(0, 7) : "");
            o.addProperty("total", c[0]);
            o.addProperty("finished", c[1]);
            o.addProperty("wait_modify", c[0] - c[1]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("wait_modify_total", waiting);
        o.add("list", list);
        return o;
    }

    /** The attempt's paper with only its wrong items in attend_result_wrong (legacy papers). */
    private Object detail(Req r) {
        JsonObject head = wrongAttempt(num(r.user(), "user_id"), r.pi("exam_attend_id", 0));
        if (head == null) {
            return fail(1, "错题记录不存在");
        }
        JsonObject o = new JsonObject();
        o.add("paper_info", paperInfo(head));
        o.add("attend_wrong", attendWrong(head));
        JsonArray wrong = new JsonArray();
        JsonArray results = new JsonArray();
        for (JsonObject w : rows(head)) {
            JsonObject x = w.deepCopy();
            x.remove("user_id");
            wrong.add(x);
            if (!str(w, "exam_score").isEmpty()) {
                JsonObject res = new JsonObject();
                res.addProperty("item_id", str(w, "item_id"));
                res.addProperty("qs_id", str(w, "qs_id"));
                res.addProperty("exam_score", str(w, "exam_score"));
                res.addProperty("item_score", str(w, "item_score"));
                res.addProperty("user_answer", str(w, "user_answer"));
                res.addProperty("score_result", str(w, "score_result"));
                res.addProperty("created_at", str(w, "updated_at"));
                results.add(res);
            }
        }
        o.add("attend_result_wrong", wrong);
        o.add("exam_attend_result", results);
        return o;
    }

    /** The attempt's event paper (paper_type 2/3) with attend_wrong and its item scores. */
    private Object eventDetail(Req r) {
        JsonObject head = wrongAttempt(num(r.user(), "user_id"), r.pi("exam_attend_id", 0));
        if (head == null) {
            return fail(1, "错题记录不存在");
        }
        JsonObject o = new JsonObject();
        JsonObject paper = paperInfo(head);
        o.add("paper_info", paper);
        JsonObject attend = attendWrong(head);
        o.add("attend_wrong", attend);
        o.add("exam_attend", attend.deepCopy());
        // The report part: each question of the paper with its wrong items, old and new scores.
        JsonArray questions = new JsonArray();
        JsonArray details = paper != null && paper.has("paper_detail") ? paper.getAsJsonArray("paper_detail") : new JsonArray();
        for (int i = 0; i < details.size(); i++) {
            JsonObject qs = details.get(i).getAsJsonObject();
            JsonArray items = new JsonArray();
            double score = 0;
            for (JsonObject w : rows(head)) {
                if (!str(w, "qs_id").equals(str(qs, "qsId"))) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("itemId", str(w, "item_id"));
                it.addProperty("itemSort", str(w, "item_no"));
                it.addProperty("itemScore", str(w, "item_score"));
                it.addProperty("oldScore", str(w, "old_score"));
                it.addProperty("score", str(w, "exam_score"));
                it.addProperty("userScore", str(w, "exam_score"));
                it.addProperty("resultId", num(w, "id"));
                it.addProperty("correction", num(w, "correction"));
                items.add(it);
                score += dbl(w, "exam_score");
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject q = new JsonObject();
            q.addProperty("qsId", str(qs, "qsId"));
            q.addProperty("qsTitle", str(qs, "qsTitle"));
            q.addProperty("qsScore", str(qs, "qsScore"));
            q.addProperty("score", String.valueOf(score));
            q.add("itemAnswerList", items);
            questions.add(q);
        }
        JsonObject report = new JsonObject();
        report.add("questionAnswerList", questions);
        o.add("question_answer_detail", report);
        return o;
    }

    /** A correction: the new score of a wrong item; corrected once it reaches 80%. */
    private Object save(Req r) {
        JsonObject head = wrongAttempt(num(r.user(), "user_id"), r.pi("exam_attend_id", 0));
        JsonObject row = head == null ? null
                : item(num(r.user(), "user_id"), num(head, "exam_attend_id"), r.p("qs_id"), r.p("item_id"));
        if (row == null) {
            // A redo answers the whole question: an item of the paper that was not wrong has
            // nothing to correct.
            return head != null && inPaper(head, r.p("item_id")) ? null : fail(1, "该题不在错题本中");
        }
        double full = dbl(row, "item_score");
        double got = Double.parseDouble(r.p("exam_score").isEmpty() ? "0" : r.p("exam_score"));
        row.addProperty("exam_score", r.p("exam_score"));
        row.addProperty("user_answer", r.p("user_answer"));
        row.addProperty("score_result", r.p("user_answer"));
        row.addProperty("correction", got >= full * RIGHT_RATIO ? 1 : 0);
        row.addProperty("advance", BigDecimal.valueOf(got).subtract(BigDecimal.valueOf(dbl(row, "old_score"))).doubleValue());
        row.addProperty("updated_at", StubServer.now());
        return null;
    }

    // ---- helpers ----

    private static boolean inPaper(JsonObject head, String itemId) {
        if (!head.has("paper_info") || !head.get("paper_info").isJsonObject()) {
            return false;
        }
        for (JsonElement q : head.getAsJsonObject("paper_info").getAsJsonArray("paper_detail")) {
            for (JsonElement i : q.getAsJsonObject().getAsJsonArray("info")) {
                for (JsonElement it : i.getAsJsonObject().getAsJsonArray("items")) {
                    if (itemId.equals(str(it.getAsJsonObject(), "item_id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The kept paper with its package and asset paths made absolute URLs. */
    private JsonObject paperInfo(JsonObject head) {
        if (!head.has("paper_info") || !head.get("paper_info").isJsonObject()) {
            return null;
        }
        JsonObject p = head.getAsJsonObject("paper_info").deepCopy();
        if (p.has("paper_package")) {
            p.addProperty("paper_package", s.url(str(p, "paper_package")));
        }
        if (p.has("paper_assets") && p.get("paper_assets").isJsonObject()) {
            JsonObject assets = p.getAsJsonObject("paper_assets");
            for (String key : assets.keySet()) {
                assets.addProperty(key, s.url(str(assets, key)));
            }
        }
        return p;
    }

    private JsonObject attendWrong(JsonObject head) {
        List<JsonObject> rows = rows(head);
        int done = 0;
        for (JsonObject w : rows) {
            done += num(w, "correction") == 1 ? 1 : 0;
        }
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", num(head, "exam_attend_id"));
        a.addProperty("user_id", str(head, "user_id"));
        a.addProperty("exam_id", num(head, "exam_id"));
        a.addProperty("exam_title", str(head, "exam_title"));
        a.addProperty("paper_type", num(head, "paper_type"));
        a.addProperty("finish_time", str(head, "finish_time"));
        a.addProperty("total", String.valueOf(rows.size()));
        a.addProperty("finished", String.valueOf(done));
        a.addProperty("process", String.valueOf(rows.isEmpty() ? 0 : done * 100 / rows.size()));
        return a;
    }

    private JsonObject wrongAttempt(int user, int attendId) {
        for (JsonObject h : s.all("wrongAttempts", "exam_attend_id", attendId)) {
            if (num(h, "user_id") == user) {
                return h;
            }
        }
        return null;
    }

    private List<JsonObject> rows(JsonObject head) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : s.all("wrong", "exam_attend_id", num(head, "exam_attend_id"))) {
            if (num(w, "user_id") == num(head, "user_id")) {
                rows.add(w);
            }
        }
        return rows;
    }

    private JsonObject item(int user, int attendId, String qsId, String itemId) {
        for (JsonObject w : s.all("wrong", "exam_attend_id", attendId)) {
            if (num(w, "user_id") == user && str(w, "qs_id").equals(qsId) && str(w, "item_id").equals(itemId)) {
                return w;
            }
        }
        return null;
    }

    private static double dbl(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }
}
