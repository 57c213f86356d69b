/*
 * Part of the replacement backend server (see StubServer): word practice (单词跟读 4, 单词背诵 401,
 * 音标朗读 402, 单词拼写 403, 单词发音 405). The word papers are the unitExercises rows of those
 * types; a unit's words (table unitWords) are the items of each of its word papers.
 * Answers: the module's unit cards of a book (/v3/paper/list/word), and, for word papers, the
 * paper's detail with the student's attempt, the paper list entry with its question type and
 * attempt, starting an attempt, saving one word's result, the attempt's results and one word's
 * history (last and best). The unit's exercise list (HomeApi) gets each exercise's progress and
 * average. Requests for other papers are handed on to the handler registered before.
 * Tables: unitWords, wordAttempts, wordResults (every saved result).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class WordApi {

    /** Attempt ids of word papers start here, apart from the other papers' attempts. */
    static final int FIRST_ATTEMPT = 40001;

    private final StubServer s;

    WordApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/paper/list/word", this::units);
        s.chain("GET /v3/paper/list/detail", r -> wordPaper(s.find("unitExercises", "paperId", r.p("paper_id"))), this::detail);
        s.chain("GET /v3/paper/list", this::wordPapers, this::papers);
        s.chain("POST /v3/paper/attend/start", r -> wordPaper(s.find("unitExercises", "examId", r.p("exam_id"))), this::start);
        s.chain("POST /v3/paper/specialists/save", r -> attempt(r) != null, this::save);
        s.chain("GET /v3/paper/item-history", r -> attempt(r) != null, this::history);
        s.chain("GET /v3/paper/list/result", r -> attempt(r, "exercise_attend_id") != null, this::results);
        StubServer.Handler list = s.handler("GET /v4/student/exercise/book_unit_exercise_list");
        if (list != null) {
            s.on("GET /v4/student/exercise/book_unit_exercise_list", r -> progress(r, list.handle(r)));
        }
    }

    /** A request for the word papers of a unit (the one named by paper_id, when given). */
    private boolean wordPapers(Req r) {
        if (!r.p("paper_id").isEmpty()) {
            return wordPaper(s.find("unitExercises", "paperId", r.p("paper_id")));
        }
        for (JsonObject e : s.all("unitExercises", "unitId", r.p("unit_id"))) {
            if (str(e, "paperType").equals(r.p("paper_type")) && wordPaper(e)) {
                return true;
            }
        }
        return false;
    }

    /** A paper of a word module whose unit has words. */
    private boolean wordPaper(JsonObject e) {
        return e != null && qsType(num(e, "paperType")) != null && !words(num(e, "unitId")).isEmpty();
    }

    /** The question type of a word module: read-along 4 → 40, the others keep their number. */
    private static String qsType(int paperType) {
        return switch (paperType) {
            case 4 -> "40";
            case 401, 402, 403, 405 -> String.valueOf(paperType);
            default -> null;
        };
    }

    private List<JsonObject> words(int unitId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.all("unitWords", "unitId", unitId)) {
            for (JsonElement w : u.getAsJsonArray("words")) {
                list.add(w.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject attempt(Req r) {
        return attempt(r, "exam_attend_id");
    }

    /** The signed-in student's word attempt named by that parameter, or null. */
    private JsonObject attempt(Req r, String key) {
        return s.attempt("wordAttempts", r, key);
    }

    /** The student's latest attempt at the exam, or null. */
    private JsonObject latest(JsonObject u, int examId) {
        return s.latestAttempt("wordAttempts", u, examId);
    }

    /** Latest (last) or best result of each word of the attempt, by item id. */
    private Map<String, JsonObject> results(int attendId, boolean last) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject o : s.all("wordResults", "exam_attend_id", attendId)) {
            JsonObject pick = map.get(str(o, "item_id"));
            if (pick == null || last || Double.parseDouble(str(o, "exam_score")) > Double.parseDouble(str(pick, "exam_score"))) {
                map.put(str(o, "item_id"), o);
            }
        }
        return map;
    }

    /** Progress in percent and the average of the words' latest scores. */
    private double[] progress(JsonObject exercise, JsonObject a) {
        int total = words(num(exercise, "unitId")).size();
        if (a == null || total == 0) {
            return new double[]{0, 0};
        }
        Map<String, JsonObject> done = results(num(a, "exam_attend_id"), true);
        double sum = 0;
        for (JsonObject o : done.values()) {
            sum += Double.parseDouble(str(o, "exam_score"));
        }
        return new double[]{done.size() * 100.0 / total, done.isEmpty() ? 0 : sum / done.size()};
    }

    private static String itemId(JsonObject exercise, int i) {
        return str(exercise, "paperId") + String.format("%02d", i + 1);
    }

    private static String qsId(JsonObject exercise) {
        return str(exercise, "paperId") + "1";
    }

    // ---- the module's unit cards ----

    private Object units(Req r) {
        JsonObject u = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement el : s.arr("unitExercises")) {
            JsonObject e = el.getAsJsonObject();
            if (!str(e, "paperType").equals(r.p("paper_type")) || !r.p("book_id").isEmpty() && !r.p("book_id").equals(str(e, "bookId"))) {
                continue;
            }
            JsonObject unit = s.find("units", "unitId", num(e, "unitId"));
            String name = str(unit, "unitName");
            String[] parts = name.split(" ", 3);
            JsonObject a = latest(u, num(e, "examId"));
            double[] p = progress(e, a);
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(e, "examId"));
            o.addProperty("paper_id", str(e, "paperId"));
            o.addProperty("paper_type", str(e, "paperType"));
            o.addProperty("unit_id", str(e, "unitId"));
            o.addProperty("paper_title", str(e, "paperTitle"));
            o.addProperty("unit_short_name", parts.length > 2 ? parts[0] + " " + parts[1] : name);
            o.addProperty("unit_desc", parts.length > 2 ? parts[2] : "");
            o.addProperty("unit_name", name);
            o.addProperty("exam_attend_id", a == null ? "" : str(a, "exam_attend_id"));
            o.addProperty("exam_process", String.valueOf(p[0] / 100));
            o.addProperty("avg_score", a == null ? "" : String.valueOf(p[1]));
            o.addProperty("is_new", a == null);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(list.size()));
        o.add("list", list);
        return o;
    }

    // ---- the paper ----

    private Object detail(Req r) {
        JsonObject e = s.find("unitExercises", "paperId", r.p("paper_id"));
        List<JsonObject> words = words(num(e, "unitId"));
        String qs = qsType(num(e, "paperType"));
        JsonArray infos = new JsonArray();
        JsonObject assets = new JsonObject();
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = words.get(i);
            String audio = "/files/words/" + str(w, "audio");
            assets.addProperty(str(w, "audio"), s.url(audio));
            JsonObject answer = new JsonObject();
            answer.addProperty("item_id", itemId(e, i));
            answer.addProperty("answer_content", str(w, "word"));
            answer.addProperty("answer_is_right", "1");
            JsonObject keypoints = new JsonObject();
            keypoints.addProperty(str(w, "word"), str(w, "pron"));
            answer.addProperty("keypoints", keypoints.toString());
            JsonArray answers = new JsonArray();
            answers.add(answer);
            JsonObject keyword = new JsonObject();
            keyword.addProperty("yb", str(w, "yb"));
            keyword.addProperty("desc", str(w, "desc"));
            JsonObject item = new JsonObject();
            item.addProperty("item_id", itemId(e, i));
            item.addProperty("info_id", itemId(e, i));
            item.addProperty("item_no", i + 1);
            item.addProperty("item_content", str(w, "word"));
            item.addProperty("item_keyword", keyword.toString());
            item.addProperty("zh_translation", str(w, "desc"));
            item.addProperty("item_score", "100");
            item.addProperty("item_answer_second", "3");
            item.addProperty("source_content", s.url(audio));
            item.add("answers", answers);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject info = new JsonObject();
            info.addProperty("qs_id", qsId(e));
            info.addProperty("info_id", itemId(e, i));
            info.addProperty("qs_type", Integer.parseInt(qs));
            info.add("items", items);
            infos.add(info);
        }
        JsonObject part = new JsonObject();
        part.addProperty("paper_id", str(e, "paperId"));
        part.addProperty("qs_id", qsId(e));
        part.addProperty("qs_type", qs);
        part.addProperty("qs_title", str(e, "paperTitle"));
        part.addProperty("item_num", words.size());
        part.add("info", infos);
        JsonArray parts = new JsonArray();
        parts.add(part);
        JsonObject info = new JsonObject();
        info.addProperty("paper_id", str(e, "paperId"));
        info.addProperty("paper_title", str(e, "paperTitle"));
        info.addProperty("paper_type", num(e, "paperType"));
        info.addProperty("question_num", 1);
        info.addProperty("item_num", words.size());
        info.addProperty("paper_score", String.valueOf(100 * words.size()));
        info.add("paper_assets", assets);
        info.add("paper_detail", parts);
        JsonObject a = latest(r.user(), num(e, "examId"));
        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", attend(e, a));
        o.add("exam_attend_result", a == null ? new JsonArray() : answers(results(num(a, "exam_attend_id"), false)));
        return o;
    }

    private JsonObject attend(JsonObject e, JsonObject a) {
        double[] p = progress(e, a);
        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", a == null ? 0 : num(a, "exam_attend_id"));
        attend.addProperty("exam_id", num(e, "examId"));
        attend.addProperty("exam_title", str(e, "paperTitle"));
        attend.addProperty("exam_process", String.valueOf(p[0] / 100));
        attend.addProperty("score", String.valueOf(p[1]));
        attend.addProperty("status", a == null ? 0 : 200);
        return attend;
    }

    private static JsonArray answers(Map<String, JsonObject> results) {
        JsonArray list = new JsonArray();
        for (JsonObject res : results.values()) {
            list.add(answer(res));
        }
        return list;
    }

    private static JsonObject answer(JsonObject res) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(res, "result_id"));
        o.addProperty("exam_attend_id", str(res, "exam_attend_id"));
        o.addProperty("exam_id", str(res, "exam_id"));
        o.addProperty("qs_id", str(res, "qs_id"));
        o.addProperty("item_id", str(res, "item_id"));
        o.addProperty("item_no", str(res, "item_no"));
        o.addProperty("exam_score", str(res, "exam_score"));
        o.addProperty("user_answer", str(res, "user_answer"));
        o.addProperty("score_result", str(res, "score_result"));
        o.addProperty("created_at", str(res, "created_at"));
        return o;
    }

    /** The unit's word papers of the type (only the one asked for, when paper_id is given). */
    private Object papers(Req r) {
        JsonObject u = r.user();
        JsonArray list = new JsonArray();
        for (JsonObject e : s.all("unitExercises", "unitId", r.p("unit_id"))) {
            if (!str(e, "paperType").equals(r.p("paper_type")) || !wordPaper(e)
                    || !r.p("paper_id").isEmpty() && !r.p("paper_id").equals(str(e, "paperId"))) {
                continue;
            }
            JsonObject a = latest(u, num(e, "examId"));
            double[] p = progress(e, a);
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(e, "examId"));
            o.addProperty("paper_id", str(e, "paperId"));
            o.addProperty("paper_type", str(e, "paperType"));
            o.addProperty("qs_type", qsType(num(e, "paperType")));
            o.addProperty("paper_title", str(e, "paperTitle"));
            o.addProperty("unit_name", str(s.find("units", "unitId", num(e, "unitId")), "unitName"));
            o.addProperty("exam_attend_id", a == null ? "" : str(a, "exam_attend_id"));
            o.addProperty("exam_process", String.valueOf(p[0] / 100));
            o.addProperty("avg_score", a == null ? "" : String.valueOf(p[1]));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- attempts ----

    /** A new attempt (also what "重新开始" asks for): the earlier results stay with the old one. */
    private Object start(Req r) {
        JsonObject e = s.find("unitExercises", "examId", r.p("exam_id"));
        return s.startAttempt("wordAttempts", FIRST_ATTEMPT, r, num(e, "examId"));
    }

    /** Keeps every saved result of a word; lists show the latest, the history the last and best. */
    private Object save(Req r) {
        JsonObject a = attempt(r);
        JsonObject e = s.find("unitExercises", "examId", num(a, "exam_id"));
        List<JsonObject> words = words(num(e, "unitId"));
        int index = -1;
        for (int i = 0; i < words.size(); i++) {
            if (itemId(e, i).equals(r.p("item_id"))) {
                index = i;
            }
        }
        if (index < 0) {
            return fail(1103, "缺少小题");
        }
        JsonObject res = s.newResult("wordResults", a, r);
        if (res == null) {
            return fail(1104, "得分无效");
        }
        res.addProperty("qs_id", qsId(e));
        res.addProperty("item_id", r.p("item_id"));
        res.addProperty("item_no", index + 1);
        res.addProperty("score_result", r.p("user_answer"));
        return s.keepResult("wordResults", res);
    }

    private Object results(Req r) {
        JsonObject a = attempt(r, "exercise_attend_id");
        JsonObject e = s.find("unitExercises", "examId", num(a, "exam_id"));
        JsonObject o = new JsonObject();
        o.add("exam_attend", attend(e, a));
        o.add("exam_attend_result", answers(results(num(a, "exam_attend_id"), true)));
        return o;
    }

    private Object history(Req r) {
        JsonObject a = attempt(r);
        JsonObject last = results(num(a, "exam_attend_id"), true).get(r.p("item_id"));
        JsonObject best = results(num(a, "exam_attend_id"), false).get(r.p("item_id"));
        JsonObject o = new JsonObject();
        o.add("last", last == null ? null : answer(last));
        o.add("best", best == null ? null : answer(best));
        return o;
    }

    // ---- the unit's exercise list ----

    /** Adds the student's attempt (progress in percent, average score) to each exercise row. */
    private Object progress(Req r, Object rows) {
        if (!(rows instanceof JsonArray list)) {
            return rows;
        }
        for (JsonElement el : list) {
            JsonObject row = el.getAsJsonObject();
            JsonObject item = row.getAsJsonObject("bookContentItem");
            JsonObject e = s.find("unitExercises", "paperId", num(item, "paperId"));
            JsonObject a = latest(r.user(), num(item, "examId"));
            if (a == null || e == null) {
                continue;
            }
            double[] p = progress(e, a);
            JsonObject attend = new JsonObject();
            attend.addProperty("attendId", num(a, "exam_attend_id"));
            attend.addProperty("examId", num(a, "exam_id"));
            attend.addProperty("examPaperId", num(e, "paperId"));
            attend.addProperty("paperType", num(e, "paperType"));
            attend.addProperty("examProcess", (int) p[0]);
            attend.addProperty("avgScore", (int) Math.round(p[1]));
            row.add("examAttend", attend);
        }
        return list;
    }
}
