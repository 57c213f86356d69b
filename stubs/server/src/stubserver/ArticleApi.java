/*
 * Part of the replacement backend server (see StubServer): article practice (课文类模块,
 * paper_type 5 sentence read-along, 411 paragraph reading, 413 reciting, 415 pronunciation,
 * 416 word ordering). A book's units with article papers, a unit's papers, a paper's detail
 * (sentences, the paragraph they make, the words of each sentence), the paper's modules with the
 * student's attempt at each, attempts (start, per-item saves keeping every saved answer), the
 * attempt's results, an item's last and best answer, word translations and a word's recording
 * (which the correction sheet plays).
 * Tables: articlePapers (papers with their modules and sentences), articleAttempts,
 * articleResults, wordVoices (words of the sentences and their recordings), dictionary (shared
 * with the mock papers). Requests for other papers are handed on to the handler registered before.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class ArticleApi {

    /** Attempt ids of article modules start here, apart from the other papers' attempts. */
    static final int FIRST_ATTEMPT = 50001;
    static final List<String> PAPER_TYPES = List.of("5", "411", "413", "415", "416");

    private final StubServer s;

    ArticleApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.chain("GET /v3/paper/specialists/units", r -> PAPER_TYPES.contains(r.p("paper_type")), this::units);
        s.chain("GET /v3/paper/exercise", r -> PAPER_TYPES.contains(r.p("paper_type")) && !r.p("unit_id").isEmpty(), this::list);
        s.chain("GET /v3/paper/list/detail", r -> paper(r.p("paper_id")) != null, this::detail);
        s.chain("GET /v3/paper/list", r -> paper(r.p("paper_id")) != null, this::modules);
        s.chain("POST /v3/paper/attend/start", r -> module(r.p("exam_id")) != null, this::start);
        s.chain("POST /v3/paper/specialists/save", r -> attempt(r, "exam_attend_id") != null, this::save);
        s.chain("GET /v3/paper/list/result", r -> attempt(r, "exercise_attend_id") != null, this::results);
        s.chain("GET /v3/paper/item-history", r -> attempt(r, "exam_attend_id") != null, this::history);
        s.on("GET /gw/av/word/get", this::wordVoice);
        StubServer.Handler index = s.handler("GET /v2/translate/index");
        if (index != null) {
            s.chain("GET /v2/translate", r -> true, index);
        }
    }

    private JsonObject paper(String paperId) {
        return paperId.isEmpty() ? null : s.find("articlePapers", "paper_id", paperId);
    }

    /** The paper that has a module with that exam id, or null. */
    private JsonObject paperOfExam(String examId) {
        for (JsonElement e : s.arr("articlePapers")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("modules")) {
                if (str(m.getAsJsonObject(), "exam_id").equals(examId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject module(String examId) {
        JsonObject p = paperOfExam(examId);
        if (p == null) {
            return null;
        }
        for (JsonElement m : p.getAsJsonArray("modules")) {
            if (str(m.getAsJsonObject(), "exam_id").equals(examId)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The paper's module for the paper type, or null. */
    private static JsonObject moduleOfType(JsonObject paper, String paperType) {
        for (JsonElement m : paper.getAsJsonArray("modules")) {
            if (str(m.getAsJsonObject(), "paper_type").equals(paperType)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in student's article attempt named by the parameter, or null. */
    private JsonObject attempt(Req r, String param) {
        return s.attempt("articleAttempts", r, param);
    }

    /** The student's latest attempt at the module exam, or null. */
    private JsonObject latest(JsonObject u, String examId) {
        return s.latestAttempt("articleAttempts", u, examId);
    }

    /** The attempt's last saved answer of each item, in saving order. */
    private JsonArray lastAnswers(JsonObject a) {
        JsonArray out = new JsonArray();
        if (a == null) {
            return out;
        }
        java.util.Map<String, JsonObject> last = new java.util.LinkedHashMap<>();
        for (JsonObject o : s.all("articleResults", "exam_attend_id", num(a, "exam_attend_id"))) {
            last.remove(str(o, "item_id"));
            last.put(str(o, "item_id"), o);
        }
        for (JsonObject o : last.values()) {
            out.add(answer(o));
        }
        return out;
    }

    private static JsonObject answer(JsonObject res) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(res, "result_id"));
        o.addProperty("exam_attend_id", str(res, "exam_attend_id"));
        o.addProperty("exam_id", str(res, "exam_id"));
        o.addProperty("qs_id", str(res, "qs_id"));
        o.addProperty("qs_type", str(res, "qs_type"));
        o.addProperty("item_id", str(res, "item_id"));
        o.addProperty("item_no", str(res, "item_no"));
        o.addProperty("item_score", str(res, "item_score"));
        o.addProperty("exam_score", str(res, "exam_score"));
        o.addProperty("user_answer", str(res, "user_answer"));
        o.addProperty("score_result", str(res, "user_answer"));
        o.addProperty("created_at", str(res, "created_at"));
        o.addProperty("updated_at", str(res, "created_at"));
        return o;
    }

    /** Progress (answered items / items) and average of the attempt's last answers. */
    private void progress(JsonObject row, JsonObject paper, JsonObject a) {
        JsonArray answers = lastAnswers(a);
        double sum = 0;
        for (JsonElement e : answers) {
            sum += Double.parseDouble(str(e.getAsJsonObject(), "exam_score"));
        }
        // Paragraph reading has one item, the paragraph; the other modules one per sentence.
        JsonObject m = a == null ? null : module(str(a, "exam_id"));
        int items = m != null && "411".equals(str(m, "qs_type")) ? 1 : paper.getAsJsonArray("sentences").size();
        row.addProperty("exam_process", String.valueOf(items == 0 ? 0 : answers.size() * 1.0 / items));
        row.addProperty("avg_score", answers.size() == 0 ? "" : String.valueOf(sum / answers.size()));
    }

    /** The id of the paper's one paragraph (its sentences are the paper id with 01, 02...). */
    private static String groupId(JsonObject paper) {
        return str(paper, "paper_id") + "00";
    }

    // ---- units and papers ----

    /** The book's units that have papers of the type, with their number of papers. */
    private Object units(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject unit : s.all("units", "bookId", r.p("book_id"))) {
            int papers = 0;
            for (JsonObject p : s.all("articlePapers", "unit_id", num(unit, "unitId"))) {
                papers += moduleOfType(p, r.p("paper_type")) == null ? 0 : 1;
            }
            if (papers == 0) {
                continue;
            }
            String name = str(unit, "unitName");
            int space = name.indexOf(' ', name.indexOf(' ') + 1);
            JsonObject o = new JsonObject();
            o.addProperty("unit_id", str(unit, "unitId"));
            o.addProperty("book_id", str(unit, "bookId"));
            o.addProperty("unit_name", name);
            o.addProperty("unit_short_name", space < 0 ? name : name.substring(0, space));
            o.addProperty("unit_desc", space < 0 ? "" : name.substring(space + 1));
            o.addProperty("paper_num", String.valueOf(papers));
            list.add(o);
        }
        return list;
    }

    /** The unit's papers of the type, each with the student's progress in that module. */
    private Object list(Req r) {
        JsonObject u = r.user();
        JsonObject unit = s.find("units", "unitId", r.p("unit_id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : s.all("articlePapers", "unit_id", r.p("unit_id"))) {
            JsonObject m = moduleOfType(p, r.p("paper_type"));
            if (m == null) {
                continue;
            }
            JsonObject a = latest(u, str(m, "exam_id"));
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(m, "exam_id"));
            o.addProperty("paper_id", str(p, "paper_id"));
            o.addProperty("exam_attend_id", a == null ? "" : str(a, "exam_attend_id"));
            o.addProperty("paper_title", str(p, "paper_title"));
            o.addProperty("unit_name", str(unit, "unitName"));
            o.addProperty("qs_type", str(m, "qs_type"));
            o.addProperty("status", a == null ? "0" : "200");
            o.addProperty("is_new", a == null);
            progress(o, p, a);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(list.size()));
        o.add("list", list);
        return o;
    }

    /** The paper's modules (one tab each), with the student's latest attempt at each. */
    private Object modules(Req r) {
        JsonObject p = paper(r.p("paper_id"));
        JsonObject unit = s.find("units", "unitId", num(p, "unit_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject a = latest(r.user(), str(m, "exam_id"));
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(m, "exam_id"));
            o.addProperty("exam_attend_id", a == null ? "" : str(a, "exam_attend_id"));
            o.addProperty("exercise_attend_id", a == null ? "" : str(a, "exam_attend_id"));
            o.addProperty("qs_type", str(m, "qs_type"));
            o.addProperty("paper_type", str(m, "paper_type"));
            o.addProperty("paper_id", str(p, "paper_id"));
            o.addProperty("paper_title", str(p, "paper_title"));
            o.addProperty("unit_name", str(unit, "unitName"));
            progress(o, p, a);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /**
     * The paper: one part whose infos are the sentences (reference text, translation, audio, the
     * sentence's words for ordering) and one paragraph made of all of them.
     */
    private Object detail(Req r) {
        JsonObject p = paper(r.p("paper_id"));
        JsonObject m = moduleOfType(p, r.p("paper_type"));
        String qsId = str(p, "paper_id") + "1";
        JsonArray infos = new JsonArray();
        JsonArray paragraphItems = new JsonArray();
        JsonObject assets = new JsonObject();
        StringBuilder text = new StringBuilder();
        int no = 0;
        for (JsonElement e : p.getAsJsonArray("sentences")) {
            JsonObject sentence = e.getAsJsonObject();
            String en = str(sentence, "en");
            String audio = str(sentence, "audio");
            assets.addProperty(audio.substring(audio.lastIndexOf('/') + 1), s.url(audio));
            JsonObject answer = new JsonObject();
            answer.addProperty("answer_id", str(sentence, "item_id"));
            answer.addProperty("answer_content", en);
            answer.addProperty("answer_is_right", "1");
            // The words' pronunciations, which the app hands the speech engine.
            answer.addProperty("keypoints", sentence.has("keypoints") ? sentence.get("keypoints").toString() : "");
            JsonArray answers = new JsonArray();
            answers.add(answer);
            JsonArray words = new JsonArray();
            for (String w : en.split(" ")) {
                words.add(w);
            }
            JsonObject item = new JsonObject();
            item.addProperty("item_id", str(sentence, "item_id"));
            item.addProperty("item_no", ++no);
            item.addProperty("item_content", en);
            item.addProperty("item_score", "100");
            // Seconds the student is given to read the sentence: three and one a word.
            item.addProperty("item_answer_second", String.valueOf(3 + words.size()));
            item.addProperty("item_keyword", "");
            item.addProperty("source_content", audio);
            item.addProperty("zh_translation", str(sentence, "zh"));
            item.addProperty("en_translation", en);
            item.add("words_group", words);
            item.add("answers", answers);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject info = new JsonObject();
            info.addProperty("info_id", str(sentence, "item_id"));
            info.addProperty("qs_id", qsId);
            info.addProperty("qs_type", m == null ? "" : str(m, "qs_type"));
            info.addProperty("info_content", en);
            info.addProperty("duration", "2000");
            info.add("items", items);
            infos.add(info);
            JsonObject pi = new JsonObject();
            pi.addProperty("id", str(sentence, "item_id"));
            pi.addProperty("info_id", str(sentence, "item_id"));
            pi.addProperty("sort", no);
            paragraphItems.add(pi);
            text.append(text.length() == 0 ? "" : " ").append(en);
        }
        JsonObject paragraph = new JsonObject();
        paragraph.addProperty("group_id", groupId(p));
        paragraph.addProperty("group_name", str(p, "paper_title"));
        paragraph.addProperty("paper_id", str(p, "paper_id"));
        paragraph.addProperty("qs_id", qsId);
        paragraph.addProperty("qs_type", "411");
        paragraph.addProperty("source_content", str(p.getAsJsonArray("sentences").get(0).getAsJsonObject(), "audio"));
        paragraph.addProperty("answer_content", text.toString());
        paragraph.add("item", paragraphItems);
        JsonArray paragraphs = new JsonArray();
        paragraphs.add(paragraph);
        JsonObject part = new JsonObject();
        part.addProperty("qs_id", qsId);
        part.addProperty("qs_type", m == null ? "" : str(m, "qs_type"));
        part.addProperty("qs_title", str(p, "paper_title"));
        part.add("info", infos);
        part.add("info_paragraph", paragraphs);
        JsonArray parts = new JsonArray();
        parts.add(part);
        JsonObject info = new JsonObject();
        info.addProperty("paper_id", str(p, "paper_id"));
        info.addProperty("paper_title", str(p, "paper_title"));
        info.addProperty("paper_type", r.p("paper_type"));
        info.addProperty("item_num", no);
        info.addProperty("question_num", 1);
        info.addProperty("paper_score", String.valueOf(100 * no));
        info.add("paper_assets", assets);
        info.add("paper_detail", parts);
        JsonObject a = m == null ? null : latest(r.user(), str(m, "exam_id"));
        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", a == null ? 0 : num(a, "exam_attend_id"));
        attend.addProperty("exam_id", m == null ? 0 : num(m, "exam_id"));
        attend.addProperty("status", a == null ? 0 : 200);
        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", attend);
        o.add("exam_attend_result", lastAnswers(a));
        return o;
    }

    // ---- attempts ----

    private Object start(Req r) {
        JsonObject m = module(r.p("exam_id"));
        return s.startAttempt("articleAttempts", FIRST_ATTEMPT, r, num(m, "exam_id"));
    }

    /** Keeps every saved answer of an item; the results show the last, the history the best too. */
    private Object save(Req r) {
        JsonObject a = attempt(r, "exam_attend_id");
        JsonObject p = paperOfExam(str(a, "exam_id"));
        // A sentence, or (paragraph reading) the paragraph of all of them.
        boolean item = groupId(p).equals(r.p("item_id"));
        for (JsonElement e : p.getAsJsonArray("sentences")) {
            item |= str(e.getAsJsonObject(), "item_id").equals(r.p("item_id"));
        }
        if (!item) {
            return fail(1103, "缺少小题");
        }
        JsonObject res = s.newResult("articleResults", a, r);
        if (res == null) {
            return fail(1104, "得分无效");
        }
        res.addProperty("qs_id", r.p("qs_id"));
        res.addProperty("qs_type", r.p("qs_type"));
        res.addProperty("item_id", r.p("item_id"));
        res.addProperty("item_no", r.p("item_no"));
        res.addProperty("item_score", r.p("item_score"));
        return s.keepResult("articleResults", res);
    }

    private Object results(Req r) {
        JsonObject a = attempt(r, "exercise_attend_id");
        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        attend.addProperty("exam_id", num(a, "exam_id"));
        attend.addProperty("status", 200);
        JsonObject o = new JsonObject();
        o.add("exam_attend", attend);
        o.add("exam_attend_result", lastAnswers(a));
        return o;
    }

    private Object history(Req r) {
        JsonObject a = attempt(r, "exam_attend_id");
        JsonObject last = null;
        JsonObject best = null;
        for (JsonObject o : s.all("articleResults", "exam_attend_id", num(a, "exam_attend_id"))) {
            if (!str(o, "item_id").equals(r.p("item_id"))) {
                continue;
            }
            last = o;
            if (best == null || Double.parseDouble(str(o, "exam_score")) > Double.parseDouble(str(best, "exam_score"))) {
                best = o;
            }
        }
        JsonObject o = new JsonObject();
        o.add("last", last == null ? null : answer(last));
        o.add("best", best == null ? null : answer(best));
        return o;
    }

    /** The word's recording as a full URL. */
    private Object wordVoice(Req r) {
        for (JsonElement e : s.arr("wordVoices")) {
            if (str(e.getAsJsonObject(), "word").equalsIgnoreCase(r.p("w").trim())) {
                return s.url(str(e.getAsJsonObject(), "audio"));
            }
        }
        return fail(1105, "没有找到该单词的读音");
    }
}
