/*
 * Part of the replacement backend server (see StubServer): exam-mode homework, answered offline.
 * The event detail of an exam homework (its paper as scripted parts, the package of the paper's
 * JSON and media, made from data/files/papers/<media_dir>/) with the student's attempt (for an exam
 * of a homework batch, answered online, also its homework attempt's progress and results), and the
 * hand-in of the zipped answers the app put on the object store (UniAppApi), which is checked
 * there (and scored, for an exam of a homework batch). Tables: homeworkExamPapers (exam rows with
 * their paper), homeworkExamAttends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.SkEgnScorer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class HomeworkExamApi {

    private final StubServer s;
    private final File mediaRoot;
    private final HomeworkApi homework;

    HomeworkExamApi(StubServer s, File dataDir) {
        this.s = s;
        this.homework = new HomeworkApi(s);
        this.mediaRoot = new File(dataDir, "files/papers");
    }

    void register() {
        s.on("GET /v3/homework/student/event/detail", this::detail);
        s.on("POST /v3/homework/student/attend/end-exam", this::endExam);
        for (JsonElement e : s.arr("homeworkExamPapers")) {
            pack(e.getAsJsonObject());
        }
    }

    /** /files/homework_exam/<exam_id>.zip: paper.json and every media file the paper names. */
    private void pack(JsonObject p) {
        File dir = new File(mediaRoot, str(p, "media_dir"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("paper.json"));
            zip.write(StubServer.GSON.toJson(p.get("paper_detail")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (JsonElement m : p.getAsJsonArray("media")) {
                zip.putNextEntry(new ZipEntry(m.getAsString()));
                zip.write(Files.readAllBytes(new File(dir, m.getAsString()).toPath()));
                zip.closeEntry();
            }
        } catch (IOException e) {
            return;
        }
        s.putFile("/files/homework_exam/" + str(p, "exam_id") + ".zip", bytes.toByteArray());
    }

    /** The student's attempt at the exam: the one asked for, else the latest, else a new one. */
    private JsonObject attend(JsonObject u, JsonObject p, String asked) {
        JsonObject a = asked.isEmpty() ? null : s.find("homeworkExamAttends", "exam_attend_id", asked);
        if (a != null && num(a, "user_id") == num(u, "user_id")) {
            return a;
        }
        JsonObject last = null;
        for (JsonObject x : s.all("homeworkExamAttends", "exam_id", num(p, "exam_id"))) {
            if (num(x, "user_id") == num(u, "user_id")) {
                last = x;
            }
        }
        if (last != null) {
            return last;
        }
        // An exam of a homework batch keeps the id of the student's attempt at it (HomeworkApi).
        JsonObject hw = null;
        for (JsonObject x : s.all("homeworkAttempts", "exam_id", num(p, "exam_id"))) {
            if (num(x, "user_id") == num(u, "user_id")) {
                hw = x;
            }
        }
        a = new JsonObject();
        a.addProperty("exam_attend_id", hw != null ? num(hw, "exam_attend_id") : s.nextId("homeworkExamAttends", "exam_attend_id"));
        a.addProperty("exam_id", num(p, "exam_id"));
        a.addProperty("user_id", num(u, "user_id"));
        a.addProperty("status", 0);
        a.addProperty("start_at", System.currentTimeMillis() / 1000);
        s.arr("homeworkExamAttends").add(a);
        return a;
    }

    private Object detail(Req r) {
        JsonObject p = s.find("homeworkExamPapers", "exam_id", r.pi("exam_id", -1));
        if (p == null) {
            return fail(1101, "作业不存在");
        }
        JsonObject a = attend(r.user(), p, r.p("exam_attend_id"));
        JsonArray parts = p.getAsJsonArray("paper_detail");
        int items = 0, pages = 0;
        for (JsonElement part : parts) {
            for (JsonElement it : part.getAsJsonObject().getAsJsonArray("items")) {
                pages++;
                for (JsonElement ev : it.getAsJsonObject().getAsJsonArray("eventList")) {
                    items += ev.getAsJsonObject().has("respondentObject") ? 1 : 0;
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("paper_type", 1);
        info.addProperty("item_num", items);
        info.addProperty("question_num", parts.size());
        info.addProperty("totalPageCount", pages);
        info.addProperty("paper_score", str(p, "paper_score"));
        info.addProperty("paper_time", num(p, "exam_time"));
        info.addProperty("paper_package", s.url("/files/homework_exam/" + str(p, "exam_id") + ".zip"));
        JsonObject assets = new JsonObject();
        for (JsonElement m : p.getAsJsonArray("media")) {
            assets.addProperty(m.getAsString(), s.url("/files/papers/" + str(p, "media_dir") + "/" + m.getAsString()));
        }
        info.add("paper_assets", assets);
        info.add("paper_detail", parts);

        JsonObject attend = new JsonObject();
        attend.addProperty("exam_attend_id", str(a, "exam_attend_id"));
        attend.addProperty("exam_id", num(p, "exam_id"));
        attend.addProperty("exam_title", str(p, "exam_title"));
        attend.addProperty("exam_time", num(p, "exam_time"));
        attend.addProperty("exam_mode", 1);
        attend.addProperty("status", num(a, "status"));
        attend.addProperty("start_at", num(a, "start_at"));
        attend.addProperty("paper_score", str(p, "paper_score"));
        attend.addProperty("show_grades", num(p, "show_grades"));
        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", attend);
        // An exam of a homework batch is answered, saved and handed in on its homework attempt
        // (HomeworkApi): answering (200) until handed in (201), with its progress and results, the
        // batch's times and the homework's show-grades setting.
        JsonObject hw = s.find("homeworkAttempts", "exam_attend_id", num(a, "exam_attend_id"));
        if (hw != null) {
            JsonObject e = s.find("homeworkExams", "exam_id", num(hw, "exam_id"));
            JsonObject b = s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
            attend.addProperty("show_grades", "0".equals(str(e, "show_grades")) ? 0 : 1);
            attend.addProperty("publish_time", HomeworkApi.seconds(str(b, "start_time")));
            attend.addProperty("finish_time", HomeworkApi.seconds(str(b, "finish_time")));
            attend.addProperty("status", num(hw, "status") == HomeworkApi.FINISHED ? 201 : 200);
            attend.addProperty("exam_process", num(hw, "exam_process"));
            attend.addProperty("score", str(hw, "score"));
            attend.addProperty("ratio_score_decimal", str(hw, "ratio_score"));
            List<JsonObject> results = s.all("homeworkResults", "exam_attend_id", num(hw, "exam_attend_id"));
            o.add("question_answer_detail", MockPaperApi.report(parts,
                    item -> results.stream().filter(res -> str(res, "item_id").equals(item)).findFirst().orElse(null)));
        }
        return o;
    }

    /**
     * Hands the attempt in: the answer file must be an object the app stored. An exam of a homework
     * batch is scored from it then and its homework attempt handed in; another waits for scoring.
     */
    private Object endExam(Req r) throws IOException {
        JsonObject a = s.find("homeworkExamAttends", "exam_attend_id", r.p("exam_attend_id"));
        if (a == null || num(a, "user_id") != num(r.user(), "user_id")) {
            return fail(1102, "答卷不存在");
        }
        if (s.find("ossObjects", "key", r.p("answer_file")) == null) {
            return fail(1103, "答案文件未上传");
        }
        a.addProperty("answer_file", r.p("answer_file"));
        a.addProperty("status", 1);
        a.addProperty("finish_time", System.currentTimeMillis() / 1000);
        JsonObject hw = s.find("homeworkAttempts", "exam_attend_id", num(a, "exam_attend_id"));
        if (hw != null) {
            score(s.find("homeworkExamPapers", "exam_id", num(a, "exam_id")), hw, s.file("/" + r.p("answer_file")));
            homework.handIn(r.user(), hw);
        }
        return "";
    }

    /**
     * Keeps on the homework attempt the student's answers of the answer file (a zip of
     * attend_result.json and the recordings), scored here: a choice or a blank against the paper's
     * right answers (a blank's "a|b" names alternatives), a recording as the speech engine's
     * stand-in scores a take, out of the item's score. An item left unanswered keeps no answer.
     */
    private void score(JsonObject p, JsonObject hw, byte[] zip) throws IOException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                files.put(new File(e.getName()).getName(), in.readAllBytes());
            }
        }
        Map<String, JsonObject> given = new HashMap<>();
        if (files.containsKey("attend_result.json")) {
            JsonObject answers = JsonParser.parseString(new String(files.get("attend_result.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement x : answers.getAsJsonArray("attend_result")) {
                given.put(str(x.getAsJsonObject(), "item_id"), x.getAsJsonObject());
            }
        }
        Map<String, JsonObject> items = new HashMap<>();
        for (JsonObject it : MockPaperApi.items(p.getAsJsonArray("paper_detail"))) {
            items.put(str(it, "itemId"), it);
        }
        for (JsonElement part : p.getAsJsonArray("paper_detail")) {
            for (JsonElement page : part.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement ev : page.getAsJsonObject().getAsJsonArray("eventList")) {
                    JsonObject asked = ev.getAsJsonObject().getAsJsonObject("respondentObject");
                    JsonObject param = asked == null ? null : asked.getAsJsonObject("itemParam");
                    String answer = param == null ? "" : str(given.get(str(param, "itemId")), "user_answer");
                    if (answer.isEmpty() || answer.equals("--") || asked.has("engine") && !files.containsKey(answer)) {
                        continue;
                    }
                    double full = HomeworkApi.dbl(str(param, "itemScore")), got;
                    if (asked.has("engine")) {
                        JsonObject request = asked.getAsJsonObject("engine").deepCopy();
                        request.addProperty("scale", full);
                        request.addProperty("precision", 0.1);
                        JsonObject take = JsonParser.parseString(SkEgnScorer.score(files.get(answer), request.toString())).getAsJsonObject();
                        got = take.has("result") ? HomeworkApi.dbl(str(take.getAsJsonObject("result"), "overall")) : 0;
                    } else {
                        got = right(items.get(str(param, "itemId")), answer) ? full : 0;
                    }
                    homework.keepAnswer(hw, str(param, "itemId"), str(param, "qsId"), str(param, "itemNo"), str(param, "itemScore"),
                            HomeworkApi.fmt(got), answer);
                }
            }
        }
    }

    /** The answer matches one the item marks right: a choice by its letter, a blank by its text. */
    private static boolean right(JsonObject item, String answer) {
        for (JsonElement x : item == null ? new JsonArray() : item.getAsJsonArray("answers")) {
            JsonObject a = x.getAsJsonObject();
            boolean blank = "completion".equals(str(item, "itemType"));
            if (num(a, "answerIsRight") == 1 && (blank
                    ? Arrays.stream(str(a, "answerContent").split("\\|")).anyMatch(t -> t.trim().equalsIgnoreCase(answer.trim()))
                    : answer.equals(String.valueOf((char) ('A' + num(a, "answerSort") - 1))))) {
                return true;
            }
        }
        return false;
    }
}
