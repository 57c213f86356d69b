/*
 * Part of the replacement backend server (see StubServer): mock listening-speaking papers
 * ("event" papers, paper_type 2/3). Mock-paper books and lists, a paper's detail with the
 * student's latest attempt and its report, the paper package (a zip of the paper's JSON and its
 * media, made from data/files/papers/<content_id>/), attempts (start, per-item answers with the
 * engine JSON kept as given, end), one answer's details, an item's answers over the attempts and
 * word translations.
 * Tables: mockPapers (exam rows), paperContents (parts and media), paperAttempts, paperResults,
 * dictionary.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * Serves mock listening-speaking papers from StubServer's in-memory tables: register binds nine
 * routes and, at startup, stores a zip package for each paperContents row. An attempt row in
 * paperAttempts is created by start, and answers go to paperResults, where save reuses the row for
 * the same attempt and item and overwrites its fields. Save and end then recompute the attempt's
 * score (two decimals) and progress percent through total. List, detail and report read back the
 * latest attempt and its results, taking each part's items from the pages' UIList "item" nodes,
 * once per itemId.
 */
final class MockPaperApi {

    private final StubServer s;
    private final File mediaRoot;

    MockPaperApi(StubServer s, File dataDir) {
        this.s = s;
        this.mediaRoot = new File(dataDir, "files/papers");
    }

    void register() {
        s.on("GET /v3/paper/book", this::books);
        s.on("GET /v3/paper/exercise", this::list);
        s.on("GET /v3/paper/event-detail/index", this::detail);
        s.on("POST /v3/paper/attend/start", this::start);
        s.on("POST /v3/paper/specialists/save", this::save);
        s.on("POST /v3/paper/attend/end", this::end);
        s.on("GET /v3/paper/event-detail/items", this::items);
        s.on("GET /v4/student/exercise/get_item_attend_result", this::itemHistory);
        s.on("GET /v2/translate/index", this::translate);
        for (JsonElement e : s.arr("paperContents")) {
            pack(e.getAsJsonObject());
        }
    }

    // ---- the package ----

    /**
     * Makes the content's package (paper.json and every media file it names) downloadable at
     * /files/papers/<content_id>.zip; a content whose media are not all there gets no package.
     */
    private void pack(JsonObject content) {
        String id = str(content, "content_id");
        File dir = new File(mediaRoot, id);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("paper.json"));
            zip.write(StubServer.GSON.toJson(absolute(content.get("paper_detail"))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
            for (JsonElement m : content.getAsJsonArray("media")) {
                File f = new File(dir, m.getAsString());
                if (!f.isFile()) {
                    return;
                }
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        } catch (IOException e) {
            return;
        }
        s.putFile("/files/papers/" + id + ".zip", bytes.toByteArray());
    }

    /** A copy with every "/files/..." text made an absolute URL. */
    private JsonElement absolute(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonPrimitive()) {
            String v = e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
            return v != null && v.startsWith("/files/") ? new JsonPrimitive(s.url(v)) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            o.add(x.getKey(), absolute(x.getValue()));
        }
        return o;
    }

    // ---- books and lists ----

    /** Every book that has mock papers; the student's mock book (else sync book) is the default. */
    private Object books(Req r) {
        int mine = book(r.user());
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr("books")) {
            JsonObject b = e.getAsJsonObject();
            if (s.all("mockPapers", "book_id", num(b, "bookId")).isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("book_id", str(b, "bookId"));
            o.addProperty("book_name", str(b, "bookName"));
            o.addProperty("book_grade", str(b, "bookGrade"));
            o.addProperty("default", num(b, "bookId") == mine ? 1 : 0);
            o.addProperty("def", num(b, "bookId") == mine ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The student's mock-paper book: the one chosen, else the sync unit's book (0: none). */
    private int book(JsonObject u) {
        JsonObject unit = s.find("units", "unitId", num(u, "sync_unit_id"));
        return num(u, "mock_book_id") != 0 ? num(u, "mock_book_id") : num(unit, "bookId");
    }

    /** Without a book_id the student's own mock-paper book is listed. */
    private Object list(Req r) {
        JsonObject u = r.user();
        String book = !r.p("book_id").isEmpty() ? r.p("book_id") : book(u) != 0 ? String.valueOf(book(u)) : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.arr("mockPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (!r.p("paper_type").isEmpty() && !r.p("paper_type").equals(str(p, "paper_type"))
                    || !book.isEmpty() && !book.equals(str(p, "book_id"))
                    || !r.p("paper_category").isEmpty() && !r.p("paper_category").equals(str(p, "paper_category"))
                    || !r.p("paper_content_category").isEmpty() && !r.p("paper_content_category").equals(str(p, "paper_content_category"))) {
                continue;
            }
            rows.add(p);
        }
        int size = Math.max(1, r.pi("pagesize", 20));
        int page = Math.max(1, r.pi("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject p = rows.get(i);
            JsonObject a = latest(u, num(p, "exam_id"));
            JsonObject content = content(p);
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(p, "exam_id"));
            o.addProperty("exam_attend_id", a == null ? "0" : str(a, "exam_attend_id"));
            o.addProperty("paper_title", str(p, "paper_title"));
            o.addProperty("paper_score", str(content, "paper_score"));
            o.addProperty("score", a == null ? "" : str(a, "score"));
            o.addProperty("status", a == null ? "0" : str(a, "status"));
            o.addProperty("exam_process", a == null ? "0" : String.valueOf(num(a, "exam_process") / 100.0));
            o.addProperty("avg_score", a == null ? "" : str(a, "score"));
            o.addProperty("qs_type", "");
            o.addProperty("is_new", a == null);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(rows.size()));
        o.add("list", list);
        return o;
    }

    // ---- the paper with the student's attempt ----

    private Object detail(Req r) {
        JsonObject p = s.find("mockPapers", "exam_id", r.pi("exam_id", -1));
        if (p == null) {
            return fail(1101, "试卷不存在");
        }
        return detail(r.user(), p);
    }

    private JsonObject detail(JsonObject u, JsonObject p) {
        JsonObject content = content(p);
        JsonArray parts = content.getAsJsonArray("paper_detail");
        JsonObject a = latest(u, num(p, "exam_id"));
        JsonObject info = new JsonObject();
        info.addProperty("paper_type", num(p, "paper_type"));
        info.addProperty("paper_category", num(p, "paper_category"));
        info.addProperty("item_num", items(parts).size());
        info.addProperty("question_num", parts.size());
        info.addProperty("paper_score", str(content, "paper_score"));
        info.addProperty("paper_time", num(content, "paper_time"));
        info.addProperty("free_paper", str(p, "free_paper").isEmpty() ? "0" : str(p, "free_paper"));
        int pages = 0;
        for (JsonElement part : parts) {
            pages += part.getAsJsonObject().getAsJsonArray("items").size();
        }
        info.addProperty("totalPageCount", pages);
        String id = str(content, "content_id");
        info.addProperty("paper_package", s.url("/files/papers/" + id + ".zip"));
        JsonObject assets = new JsonObject();
        for (JsonElement m : content.getAsJsonArray("media")) {
            assets.addProperty(m.getAsString(), s.url("/files/papers/" + id + "/" + m.getAsString()));
        }
        info.add("paper_assets", assets);
        info.add("paper_detail", absolute(parts));

        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", a == null ? 0 : num(a, "exam_attend_id"));
        attend.addProperty("exam_id", num(p, "exam_id"));
        attend.addProperty("exam_title", str(p, "paper_title"));
        attend.addProperty("exam_type", 2);
        attend.addProperty("status", a == null ? 200 : num(a, "status"));
        attend.addProperty("exam_process", a == null ? 0 : num(a, "exam_process"));
        attend.addProperty("score", a == null ? 0 : Double.parseDouble(str(a, "score")));
        attend.addProperty("paper_score", str(content, "paper_score"));
        double ratio = a == null ? 0 : 100 * Double.parseDouble(str(a, "score")) / Double.parseDouble(str(content, "paper_score"));
        attend.addProperty("ratio_score", (int) ratio);
        attend.addProperty("ratio_score_decimal", BigDecimal.valueOf(ratio).setScale(2, RoundingMode.HALF_UP).toString());
        attend.addProperty("redo_setting", "1");
        attend.addProperty("exam_mode", 0);
        attend.addProperty("show_grades", 1);
        attend.addProperty("start_at", a == null ? 0 : num(a, "start_at"));
        attend.addProperty("finish_time", a == null ? 0 : num(a, "finish_time"));
        attend.addProperty("exam_remark", "");
        attend.addProperty("exam_remark_audio", "");
        attend.addProperty("is_like", "0");

        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", attend);
        o.add("question_answer_detail", report(parts, a));
        return o;
    }

    /** Each part's items with the attempt's results, and the counts of full, lost and missing. */
    private JsonObject report(JsonArray parts, JsonObject a) {
        return report(parts, itemId -> a == null ? null : result(num(a, "exam_attend_id"), itemId));
    }

    /** The report of the parts' items with the result of each item id (null: not answered). */
    static JsonObject report(JsonArray parts, java.util.function.Function<String, JsonObject> resultOf) {
        int full = 0, lost = 0, missing = 0;
        JsonArray list = new JsonArray();
        for (JsonElement pe : parts) {
            JsonObject part = pe.getAsJsonObject();
            JsonArray itemList = new JsonArray();
            double sum = 0;
            int answered = 0;
            List<JsonObject> its = items(part.getAsJsonArray("items"), true);
            for (JsonObject it : its) {
                JsonObject res = resultOf.apply(str(it, "itemId"));
                JsonObject o = new JsonObject();
                o.addProperty("itemId", str(it, "itemId"));
                o.addProperty("itemSort", num(it, "itemNo"));
                o.addProperty("itemScore", str(it, "itemScore"));
                o.addProperty("score", res == null ? "" : str(res, "exam_score"));
                o.addProperty("userScore", res == null ? "" : str(res, "exam_score"));
                o.addProperty("resultId", res == null ? "" : str(res, "result_id"));
                o.addProperty("correction", 0);
                itemList.add(o);
                if (res == null) {
                    missing++;
                } else {
                    answered++;
                    double score = Double.parseDouble(str(res, "exam_score"));
                    sum += score;
                    if (score >= Double.parseDouble(str(it, "itemScore"))) {
                        full++;
                    } else {
                        lost++;
                    }
                }
            }
            JsonObject q = new JsonObject();
            q.addProperty("qsId", str(part, "qsId"));
            q.addProperty("qsTitle", str(part, "qsTitle"));
            q.addProperty("qsScore", str(part, "qsScore"));
            q.addProperty("score", round(sum));
            q.addProperty("examProcess", its.isEmpty() ? 100 : answered * 100 / its.size());
            q.add("itemAnswerList", itemList);
            list.add(q);
        }
        JsonObject o = new JsonObject();
        o.addProperty("fullScoreCount", full);
        o.addProperty("lossScoreCount", lost);
        o.addProperty("forgetScoreCount", missing);
        o.add("questionAnswerList", list);
        return o;
    }

    // ---- attempts ----

    private Object start(Req r) {
        JsonObject u = r.user();
        JsonObject p = s.find("mockPapers", "exam_id", r.pi("exam_id", -1));
        if (p == null) {
            p = s.find("dubbingClips", "exam_id", r.pi("exam_id", -1));
        }
        if (p == null) {
            return fail(1101, "试卷不存在");
        }
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", s.nextId("paperAttempts", "exam_attend_id"));
        a.addProperty("user_id", num(u, "user_id"));
        a.addProperty("exam_id", num(p, "exam_id"));
        a.addProperty("status", 200);
        a.addProperty("exam_process", 0);
        a.addProperty("score", "0");
        a.addProperty("start_at", System.currentTimeMillis() / 1000);
        a.addProperty("finish_time", 0);
        s.arr("paperAttempts").add(a);
        JsonObject o = new JsonObject();
        o.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        o.addProperty("exam_id", num(p, "exam_id"));
        o.addProperty("status", 200);
        return o;
    }

    /** Keeps one result per attempt and item (the latest), with the engine JSON as given. */
    private Object save(Req r) {
        JsonObject a = attempt(r);
        if (a == null) {
            return fail(1102, "作答记录不存在");
        }
        if (r.p("item_id").isEmpty()) {
            return fail(1103, "缺少小题");
        }
        JsonObject res = result(num(a, "exam_attend_id"), r.p("item_id"));
        if (res == null) {
            res = new JsonObject();
            res.addProperty("result_id", s.nextId("paperResults", "result_id"));
            res.addProperty("exam_attend_id", num(a, "exam_attend_id"));
            res.addProperty("item_id", r.p("item_id"));
            s.arr("paperResults").add(res);
        }
        for (String key : new String[]{"item_no", "qs_id", "qs_type", "item_score", "item_answer", "item_answer_type", "user_answer"}) {
            res.addProperty(key, r.p(key));
        }
        res.addProperty("exam_score", round(parse(r.p("exam_score"))));
        res.addProperty("created_at", StubServer.now());
        total(a);
        JsonObject o = new JsonObject();
        o.addProperty("result_id", num(res, "result_id"));
        return o;
    }

    private Object end(Req r) {
        JsonObject a = attempt(r);
        if (a == null) {
            return fail(1102, "作答记录不存在");
        }
        total(a);
        a.addProperty("status", 201);
        a.addProperty("finish_time", System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        o.addProperty("score", str(a, "score"));
        return o;
    }

    /** The signed-in student's attempt named by exam_attend_id, or null. */
    private JsonObject attempt(Req r) {
        return s.attempt("paperAttempts", r, "exam_attend_id");
    }

    /** Score and progress of the attempt from its results. */
    private void total(JsonObject a) {
        JsonObject p = s.find("mockPapers", "exam_id", num(a, "exam_id"));
        if (p == null) {
            return;
        }
        List<JsonObject> its = items(content(p).getAsJsonArray("paper_detail"));
        double sum = 0;
        int answered = 0;
        for (JsonObject it : its) {
            JsonObject res = result(num(a, "exam_attend_id"), str(it, "itemId"));
            if (res != null) {
                answered++;
                sum += Double.parseDouble(str(res, "exam_score"));
            }
        }
        a.addProperty("score", round(sum));
        a.addProperty("exam_process", its.isEmpty() ? 0 : answered * 100 / its.size());
    }

    // ---- one answer ----

    /** One item of the attempt with the student's answer named by resultId (any attempt at the paper), else the attempt's. */
    private Object items(Req r) {
        JsonObject a = attempt(r);
        JsonObject p = s.find("mockPapers", "exam_id", r.pi("exam_id", -1));
        if (a == null || p == null) {
            return fail(1102, "作答记录不存在");
        }
        JsonArray parts = content(p).getAsJsonArray("paper_detail");
        for (JsonElement pe : parts) {
            JsonObject part = pe.getAsJsonObject();
            if (!r.p("qsId").isEmpty() && !r.p("qsId").equals(str(part, "qsId"))) {
                continue;
            }
            List<JsonObject> its = items(part.getAsJsonArray("items"), true);
            for (JsonObject it : its) {
                if (!str(it, "itemId").equals(r.p("itemId"))) {
                    continue;
                }
                JsonObject res = result(num(a, "exam_attend_id"), r.p("itemId"));
                for (JsonObject named : ownResults(a, r.p("itemId"))) {
                    res = str(named, "result_id").equals(r.p("resultId")) ? named : res;
                }
                JsonObject engine = engine(part, r.p("itemId"));
                JsonObject item = absolute(it).getAsJsonObject();
                item.addProperty("itemSort", num(it, "itemNo"));
                item.addProperty("userAnswer", res == null ? "" : str(res, "user_answer"));
                item.addProperty("scoreResult", res == null ? "" : str(res, "user_answer"));
                item.addProperty("userScore", res == null ? "" : str(res, "exam_score"));
                item.addProperty("userAudio", res == null ? "" : audio(str(res, "user_answer")));
                if (engine != null) {
                    item.add("engine", engine);
                }
                JsonObject scoreData = scores(res);
                scoreData.addProperty("itemCount", its.size());
                scoreData.addProperty("itemSort", num(it, "itemNo"));
                scoreData.addProperty("itemScore", str(it, "itemScore"));
                scoreData.addProperty("userScore", str(item, "userScore"));
                JsonObject o = new JsonObject();
                o.addProperty("answerTemplate", template(str(it, "itemType")));
                o.addProperty("partTitle", str(part, "qsTitle"));
                o.addProperty("partDesc", str(part, "qsContent"));
                o.add("itemObject", item);
                o.add("scoreData", scoreData);
                o.addProperty("scoreResult", str(item, "scoreResult"));
                o.addProperty("userAnswer", str(item, "userAnswer"));
                o.addProperty("userAudio", str(item, "userAudio"));
                o.addProperty("userScore", str(item, "userScore"));
                if (engine != null) {
                    o.add("engine", engine);
                }
                return o;
            }
        }
        return fail(1104, "小题不存在");
    }

    /**
     * The item's answer in each of the student's attempts at the paper of the attempt asked for,
     * oldest first; the best one is marked.
     */
    private Object itemHistory(Req r) {
        JsonObject a = s.attempt("paperAttempts", r, "attendId");
        if (a == null) {
            return fail(1102, "作答记录不存在");
        }
        JsonArray list = new JsonArray();
        JsonObject best = null;
        for (JsonObject res : ownResults(a, r.p("itemId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("attendId", num(res, "exam_attend_id"));
            o.addProperty("resultId", num(res, "result_id"));
            o.addProperty("createdAt", str(res, "created_at"));
            o.addProperty("examScore", str(res, "exam_score"));
            o.addProperty("isCurrent", false);
            if (best == null || parse(str(res, "exam_score")) > parse(str(best, "examScore"))) {
                best = o;
            }
            list.add(o);
        }
        if (best != null) {
            best.addProperty("isCurrent", true);
        }
        return list;
    }

    private static String template(String itemType) {
        return switch (itemType) {
            case "recording" -> "readGeneral";
            case "completion" -> "completion";
            case "choice" -> "choice";
            case "rank" -> "rank";
            case "dialogue" -> "dialogue";
            default -> "textBox";
        };
    }

    /** The engine's scores from a saved engine answer (zeros when it is text or missing). */
    private static JsonObject scores(JsonObject res) {
        JsonObject o = new JsonObject();
        JsonObject result = null;
        try {
            JsonElement e = res == null ? null : JsonParser.parseString(str(res, "user_answer"));
            if (e != null && e.isJsonObject() && e.getAsJsonObject().has("result") && e.getAsJsonObject().get("result").isJsonObject()) {
                result = e.getAsJsonObject().getAsJsonObject("result");
            }
        } catch (RuntimeException ignored) {
            // a typed answer, not engine JSON
        }
        for (String key : new String[]{"overall", "pronunciation", "fluency", "integrity", "rhythm", "speed"}) {
            o.addProperty(key, result != null && result.has(key) ? result.get(key).getAsDouble() : 0);
        }
        return o;
    }

    /** Where the engine says it kept the recording (host and path, as the app prefixes http://). */
    private static String audio(String userAnswer) {
        try {
            JsonElement e = JsonParser.parseString(userAnswer);
            if (e.isJsonObject() && e.getAsJsonObject().has("audioUrl")) {
                return e.getAsJsonObject().get("audioUrl").getAsString().replaceFirst("^https?://", "");
            }
        } catch (RuntimeException ignored) {
            // a typed answer
        }
        return "";
    }

    /** The engine request of the item's answer event in the part, or null. */
    private static JsonObject engine(JsonObject part, String itemId) {
        for (JsonElement page : part.getAsJsonArray("items")) {
            JsonArray events = page.getAsJsonObject().getAsJsonArray("eventList");
            for (JsonElement ev : events == null ? new JsonArray() : events) {
                JsonObject resp = ev.getAsJsonObject().getAsJsonObject("respondentObject");
                if (resp != null && resp.has("engine") && itemId.equals(str(resp.getAsJsonObject("itemParam"), "itemId"))) {
                    return resp.getAsJsonObject("engine");
                }
            }
        }
        return null;
    }

    private Object translate(Req r) {
        JsonObject w = null;
        for (JsonElement e : s.arr("dictionary")) {
            if (str(e.getAsJsonObject(), "word_name").equalsIgnoreCase(r.p("w").trim())) {
                w = e.getAsJsonObject();
            }
        }
        return w == null ? fail(1105, "没有找到该单词的释义") : w;
    }

    // ---- helpers ----

    private JsonObject content(JsonObject p) {
        return s.find("paperContents", "content_id", str(p, "content_id"));
    }

    private JsonObject latest(JsonObject u, int examId) {
        return s.latestAttempt("paperAttempts", u, examId);
    }

    /** The student's answer to the item in each of their attempts at the attempt's paper, oldest first. */
    private List<JsonObject> ownResults(JsonObject a, String itemId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : s.all("paperAttempts", "exam_id", num(a, "exam_id"))) {
            JsonObject res = num(x, "user_id") == num(a, "user_id") ? result(num(x, "exam_attend_id"), itemId) : null;
            if (res != null) {
                out.add(res);
            }
        }
        return out;
    }

    private JsonObject result(int attendId, String itemId) {
        for (JsonObject res : s.all("paperResults", "exam_attend_id", attendId)) {
            if (str(res, "item_id").equals(itemId)) {
                return res;
            }
        }
        return null;
    }

    /** The itemObjects of every page of every part. */
    static List<JsonObject> items(JsonArray parts) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement part : parts) {
            list.addAll(items(part.getAsJsonObject().getAsJsonArray("items"), true));
        }
        return list;
    }

    /** The itemObjects of the pages' "item" nodes, once per itemId, in order. */
    private static List<JsonObject> items(JsonArray pages, boolean unused) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement page : pages) {
            JsonArray ui = page.getAsJsonObject().getAsJsonArray("UIList");
            for (JsonElement n : ui == null ? new JsonArray() : ui) {
                JsonObject node = n.getAsJsonObject();
                if ("item".equals(str(node, "nodeType")) && node.has("itemObject")) {
                    JsonObject it = node.getAsJsonObject("itemObject");
                    found.putIfAbsent(str(it, "itemId"), it);
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toString();
    }
}
