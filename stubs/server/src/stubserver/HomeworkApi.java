/*
 * Part of the replacement backend server (see StubServer): homework. Batches ("homeworkBatches")
 * are assigned to a class and hold exams ("homeworkExams": paper, redo/submit/show-grade settings,
 * pass ratio); each student's attempt at an exam is a "homeworkAttempts" row (one per user and
 * exam, made when the student first sees the batch; status 201 = handed in) and the answers saved
 * on it are "homeworkResults" rows (one per attempt and item, the latest and the best score).
 * Papers are "homeworkPapers" rows (paper_info by content_id). The package list, a package's
 * detail and an exam's settings are computed from these rows and the clock: an exam not handed
 * in by the batch's finish time is overdue, or open for one make-up when the exam has make_up 1.
 * Answers below 80% of the item's score also go to the wrong-question book (WrongApi).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class HomeworkApi {

    /** Attempt status once handed in. */
    static final int FINISHED = 201;
    /** statusType of an exam or a batch for one student. */
    static final int UNFINISHED = 1, DONE = 2, OVERDUE = 3, MAKE_UP = 4;

    private final StubServer s;

    HomeworkApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("POST /v4/student/homework/exam_batch_list", this::batchList);
        s.on("POST /v4/student/homework/exam_batch_detail", this::batchDetail);
        s.on("POST /v4/student/homework/exam_config", this::examConfig);
        s.on("GET /v3/homework/student/detail", this::examDetail);
        s.on("POST /v3/homework/student/save", this::save);
        s.on("POST /v3/homework/student/attend/end", this::end);
        s.on("POST /v2/student/homework/attend/end", this::end);
        s.on("GET /v3/homework/student/report", this::report);
    }

    // ---- endpoints ----

    /** One page of the class's batches with the asked status: "1" unfinished, "2" finished, "3" overdue. */
    private Object batchList(Req r) {
        JsonObject u = r.user();
        int wanted = r.pi("status", UNFINISHED);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : batches(u)) {
            int st = batchStatus(u, b);
            if (st == wanted || wanted == OVERDUE && st == MAKE_UP) {
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "start_time")).reversed());
        int size = Math.max(1, r.pi("pageSize", 10));
        int from = (Math.max(1, r.pi("page", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(batchInfo(u, rows.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("examBatchList", list);
        return o;
    }

    private Object batchDetail(Req r) {
        JsonObject u = r.user();
        JsonObject b = s.find("homeworkBatches", "batch_id", r.p("batchId"));
        if (b == null || num(b, "class_id") != num(u, "class_id")) {
            return fail(4004, "作业不存在");
        }
        JsonObject d = batchInfo(u, b);
        d.addProperty("batchSettingStr", "达标得分率：" + str(b, "standard_score_rate") + "%");
        d.addProperty("startTimeStr", minutes(str(b, "start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject e : exams(b)) {
            list.add(examInfo(u, b, e));
        }
        d.add("examList", list);
        JsonObject o = new JsonObject();
        o.add("examBatchDetail", d);
        return o;
    }

    /** An attempt's settings and what a tap on the exam does (homeworkClickType). */
    private Object examConfig(Req r) {
        JsonObject u = r.user();
        JsonObject a = s.attempt("homeworkAttempts", r, "attendId");
        if (a == null) {
            return fail(4004, "作业不存在");
        }
        JsonObject e = s.find("homeworkExams", "exam_id", num(a, "exam_id"));
        JsonObject b = s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
        int st = examStatus(a, b, e);
        boolean closed = num(b, "is_close_score") == 1;
        JsonObject click = new JsonObject();
        click.addProperty("url", "");
        click.addProperty("msg", "");
        if (!StubServer.cardValid(s.card(u))) {
            click.addProperty("type", 1);
        } else if (num(b, "exam_mode") == 2 && handedIn(a)) {
            click.addProperty("type", 4);
        } else if (st == OVERDUE) {
            click.addProperty("type", 2);
            click.addProperty("msg", "作业已逾期，不能再提交");
        } else {
            click.addProperty("type", 3);
        }
        JsonObject c = new JsonObject();
        c.add("homeworkClickType", click);
        c.addProperty("statusType", st);
        c.addProperty("audioSpeedSetting", e.has("audio_speed") ? e.get("audio_speed").getAsFloat() : 1f);
        c.addProperty("takeTimeSeconds", num(e, "take_time_seconds"));
        c.addProperty("isCloseScore", closed ? 1 : 0);
        c.addProperty("isHideItemScore", closed ? 1 : 0);
        c.addProperty("canShowExamResults", "0".equals(str(e, "show_grades")) ? 0 : 1);
        c.addProperty("isExamModeScoring", 0);
        c.addProperty("canSeeAnswer", num(a, "status") == FINISHED ? 1 : 0);
        c.addProperty("seeAnswerType", 2);
        c.addProperty("seeAnswerMsg", "完成作业后才能查看答案");
        boolean redo = !"0".equals(str(e, "redo_setting")) || num(a, "status") != FINISHED;
        c.addProperty("canDoHomework", redo && st != OVERDUE ? 1 : 0);
        c.addProperty("toastType", 0);
        c.addProperty("toastMsg", redo ? "" : "该作业老师设置只能练习一次");
        c.addProperty("isShowMeetStandards", num(a, "status") == FINISHED);
        c.addProperty("isMeetStandards", ratio(a) >= num(e, "ratio_setting"));
        JsonObject o = new JsonObject();
        o.add("examConfig", c);
        return o;
    }

    /** An exam's paper with the user's attempt and latest answers (legacy ExerciseDeatailBean). */
    private Object examDetail(Req r) {
        JsonObject u = r.user();
        JsonObject e = s.find("homeworkExams", "exam_id", r.p("exam_id"));
        JsonObject b = e == null ? null : s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
        if (b == null || num(b, "class_id") != num(u, "class_id")) {
            return fail(1004, "作业不存在");
        }
        JsonObject a = attempt(u, e);
        JsonObject o = new JsonObject();
        o.add("paper_info", paperInfo(e));
        o.add("exam_attend", examAttend(a, b, e));
        JsonArray results = new JsonArray();
        for (JsonObject row : s.all("homeworkResults", "exam_attend_id", num(a, "exam_attend_id"))) {
            JsonObject res = new JsonObject();
            for (String k : new String[]{"id", "item_id", "qs_id", "exam_score", "item_score", "score_result", "user_answer", "created_at"}) {
                res.addProperty(k, str(row, k));
            }
            results.add(res);
        }
        o.add("exam_attend_result", results);
        return o;
    }

    /** Keeps one answer per item (latest, and the best score), then the attempt's totals. */
    private Object save(Req r) {
        JsonObject u = r.user();
        JsonObject a = s.attempt("homeworkAttempts", r, "exam_attend_id");
        if (a == null) {
            return fail(1004, "答题记录不存在");
        }
        JsonObject e = s.find("homeworkExams", "exam_id", num(a, "exam_id"));
        JsonObject b = s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
        int st = examStatus(a, b, e);
        if (st == OVERDUE || num(a, "status") == FINISHED && "0".equals(str(e, "redo_setting"))) {
            return fail(1006, st == OVERDUE ? "作业已逾期，不能再提交" : "该作业只能练习一次");
        }
        keepAnswer(a, r.p("item_id"), r.p("qs_id"), r.p("item_no"), r.p("item_score"), r.p("exam_score"), r.p("user_answer"));
        totals(a, e);
        JsonObject head = new JsonObject();
        head.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        head.addProperty("exam_id", num(e, "exam_id"));
        head.addProperty("exam_title", str(e, "exam_title"));
        head.addProperty("paper_type", str(e, "paper_type"));
        JsonObject answer = new JsonObject();
        for (String k : new String[]{"qs_id", "item_id", "item_no", "item_score", "exam_score", "user_answer"}) {
            answer.addProperty(k, r.p(k));
        }
        WrongApi.recordAnswer(s, u, head, paperInfo(e), answer);
        return null;
    }

    /**
     * Keeps the attempt's answer to the item: one row per item (the latest answer, and the best
     * score), the attempt started.
     */
    void keepAnswer(JsonObject a, String item, String qsId, String itemNo, String itemScore, String score, String userAnswer) {
        JsonObject row = null;
        for (JsonObject x : s.all("homeworkResults", "exam_attend_id", num(a, "exam_attend_id"))) {
            if (str(x, "item_id").equals(item) && str(x, "qs_id").equals(qsId)) {
                row = x;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.nextId("homeworkResults", "id"));
            row.addProperty("exam_attend_id", num(a, "exam_attend_id"));
            row.addProperty("item_id", item);
            row.addProperty("qs_id", qsId);
            row.addProperty("best_score", "0");
            s.arr("homeworkResults").add(row);
        }
        row.addProperty("item_no", itemNo);
        row.addProperty("item_score", itemScore);
        row.addProperty("exam_score", score);
        row.addProperty("best_score", fmt(Math.max(dbl(score), dbl(str(row, "best_score")))));
        row.addProperty("user_answer", userAnswer);
        row.addProperty("score_result", userAnswer);
        row.addProperty("created_at", StubServer.now());
        if (num(a, "status") != FINISHED) {
            a.addProperty("status", 1);
        }
        if (str(a, "started_at").isEmpty()) {
            a.addProperty("started_at", StubServer.now());
        }
    }

    private Object end(Req r) {
        JsonObject a = s.attempt("homeworkAttempts", r, "exam_attend_id");
        if (a == null) {
            return fail(1004, "答题记录不存在");
        }
        handIn(r.user(), a);
        return null;
    }

    /** Hands the attempt in: finished, end time, a make-up used up when past the deadline. */
    void handIn(JsonObject u, JsonObject a) {
        JsonObject e = s.find("homeworkExams", "exam_id", num(a, "exam_id"));
        JsonObject b = s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
        if (overdue(b) && num(a, "status") != FINISHED) {
            a.addProperty("late", 1);
        }
        a.addProperty("status", FINISHED);
        a.addProperty("ended_at", StubServer.now());
        totals(a, e);
        markBatch(u, b);
    }

    /** The class's results on the exam: average, the user's rank by score and by time. */
    private Object report(Req r) {
        JsonObject u = r.user();
        JsonObject e = s.find("homeworkExams", "exam_id", r.p("exam_id"));
        JsonObject b = e == null ? null : s.find("homeworkBatches", "batch_id", str(e, "batch_id"));
        if (b == null || num(b, "class_id") != num(u, "class_id")) {
            return fail(1004, "作业不存在");
        }
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject a : s.all("homeworkAttempts", "exam_id", num(e, "exam_id"))) {
            JsonObject who = s.find("accounts", "user_id", num(a, "user_id"));
            if (num(a, "status") == FINISHED && who != null && num(who, "class_id") == num(b, "class_id")) {
                done.add(a);
            }
        }
        done.sort(Comparator.comparingDouble((JsonObject a) -> dbl(str(a, "score"))).reversed());
        JsonArray list = new JsonArray();
        double sum = 0;
        int scoreRank = 0;
        for (int i = 0; i < done.size(); i++) {
            JsonObject a = done.get(i);
            sum += dbl(str(a, "score"));
            if (num(a, "user_id") == num(u, "user_id")) {
                scoreRank = i + 1;
            }
            JsonObject who = s.find("accounts", "user_id", num(a, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("exam_attend_id", str(a, "exam_attend_id"));
            row.addProperty("user_id", str(a, "user_id"));
            row.addProperty("user_name", str(who, "user_name"));
            row.addProperty("exam_id", str(a, "exam_id"));
            row.addProperty("class_id", str(b, "class_id"));
            row.addProperty("score", str(a, "score"));
            row.addProperty("ratio_score", str(a, "ratio_score"));
            row.addProperty("exam_process", str(a, "exam_process"));
            row.addProperty("paper_score", str(paperInfo(e), "paper_score"));
            row.addProperty("start_at", str(a, "started_at"));
            row.addProperty("ended_at", str(a, "ended_at"));
            row.addProperty("status", str(a, "status"));
            list.add(row);
        }
        List<JsonObject> byTime = new ArrayList<>(done);
        byTime.sort(Comparator.comparing((JsonObject a) -> str(a, "ended_at")));
        int timeRank = 0;
        for (int i = 0; i < byTime.size(); i++) {
            timeRank = num(byTime.get(i), "user_id") == num(u, "user_id") ? i + 1 : timeRank;
        }
        JsonObject o = new JsonObject();
        o.addProperty("exam_id", str(e, "exam_id"));
        o.addProperty("exam_title", str(e, "exam_title"));
        o.addProperty("class_id", str(b, "class_id"));
        o.addProperty("exam_user_num", String.valueOf(s.all("accounts", "class_id", num(b, "class_id")).size()));
        o.addProperty("finish_user_num", String.valueOf(done.size()));
        o.addProperty("average_score", done.isEmpty() ? "0" : fmt(sum / done.size()));
        o.addProperty("score_rank", scoreRank);
        o.addProperty("time_rank", timeRank);
        o.add("stu_list", list);
        return o;
    }

    private JsonObject paperInfo(JsonObject e) {
        JsonObject p = s.find("homeworkPapers", "content_id", num(e, "content_id"));
        JsonObject info = p == null ? new JsonObject() : p.getAsJsonObject("paper_info").deepCopy();
        info.addProperty("paper_type", num(e, "paper_type"));
        JsonObject assets = new JsonObject();
        int items = 0;
        for (JsonElement q : info.has("paper_detail") ? info.getAsJsonArray("paper_detail") : new JsonArray()) {
            for (JsonElement i : q.getAsJsonObject().getAsJsonArray("info")) {
                JsonObject in = i.getAsJsonObject();
                items += in.getAsJsonArray("items").size();
                String src = str(in, "source_content");
                if (!src.isEmpty()) {
                    in.addProperty("source_content", s.url(src));
                    assets.addProperty(src.substring(src.lastIndexOf('/') + 1), s.url(src));
                }
                for (JsonElement item : in.getAsJsonArray("items")) {
                    JsonObject it = item.getAsJsonObject();
                    if (it.has("source_content")) {
                        it.addProperty("source_content", s.url(str(it, "source_content")));
                    }
                }
            }
        }
        info.add("paper_assets", assets);
        info.addProperty("item_num", items);
        return info;
    }

    private JsonObject examAttend(JsonObject a, JsonObject b, JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("exam_attend_id", num(a, "exam_attend_id"));
        o.addProperty("exam_id", num(e, "exam_id"));
        o.addProperty("exam_title", str(e, "exam_title"));
        o.addProperty("exam_des", str(e, "exam_des"));
        o.addProperty("exam_process", String.valueOf(num(a, "exam_process") / 100.0));
        o.addProperty("status", num(a, "status"));
        if (e.has("ratio_setting") && num(e, "ratio_setting") > 0) {
            o.addProperty("ratio_setting", num(e, "ratio_setting"));
        }
        o.addProperty("submit_setting", str(e, "submit_setting"));
        o.addProperty("redo_setting", str(e, "redo_setting"));
        o.addProperty("show_grades", "0".equals(str(e, "show_grades")) ? 0 : 1);
        o.addProperty("exam_time", num(e, "take_time_seconds") * 1000L);
        o.addProperty("score", str(a, "score"));
        o.addProperty("ratio_score", ratio(a));
        o.addProperty("ratio_score_decimal", ratio(a));
        o.addProperty("is_expired", overdue(b) ? 1 : 0);
        o.addProperty("publish_time", seconds(str(b, "start_time")));
        o.addProperty("finish_time", seconds(str(b, "finish_time")));
        o.addProperty("ended_at", str(a, "ended_at").isEmpty() ? 0 : seconds(str(a, "ended_at")));
        return o;
    }

    /** Recomputes the attempt's progress, score (sum of the latest scores) and score rate. */
    private void totals(JsonObject a, JsonObject e) {
        JsonObject info = paperInfo(e);
        double full = 0;
        int items = 0;
        for (JsonElement q : info.has("paper_detail") ? info.getAsJsonArray("paper_detail") : new JsonArray()) {
            for (JsonElement i : q.getAsJsonObject().getAsJsonArray("info")) {
                for (JsonElement it : i.getAsJsonObject().getAsJsonArray("items")) {
                    full += dbl(str(it.getAsJsonObject(), "item_score"));
                    items++;
                }
            }
        }
        // A listening-speaking exam's items are those of its scripted paper (HomeworkExamApi).
        JsonObject scripted = s.find("homeworkExamPapers", "exam_id", num(e, "exam_id"));
        for (JsonObject it : scripted == null ? List.<JsonObject>of() : MockPaperApi.items(scripted.getAsJsonArray("paper_detail"))) {
            full += dbl(str(it, "itemScore"));
            items++;
        }
        double got = 0;
        List<JsonObject> rows = s.all("homeworkResults", "exam_attend_id", num(a, "exam_attend_id"));
        for (JsonObject row : rows) {
            got += dbl(str(row, "exam_score"));
        }
        a.addProperty("exam_process", items == 0 ? 0 : Math.min(100, Math.round(100.0 * rows.size() / items)));
        a.addProperty("score", new BigDecimal(got).setScale(2, RoundingMode.HALF_UP).toPlainString());
        a.addProperty("ratio_score", fmt(full == 0 ? 0 : 100 * got / full));
    }

    /** Handed in: the attempt, or in exam mode the uploaded answers of the attempt (HomeworkExamApi). */
    private boolean handedIn(JsonObject a) {
        JsonObject exam = s.find("homeworkExamAttends", "exam_attend_id", num(a, "exam_attend_id"));
        return num(a, "status") == FINISHED || exam != null && num(exam, "status") == 1;
    }

    static long seconds(String time) {
        return LocalDateTime.parse(time, StubServer.TIME).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static double dbl(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // ---- rows ----

    /** The batches of the user's class that have started. */
    private List<JsonObject> batches(JsonObject u) {
        List<JsonObject> rows = new ArrayList<>();
        if (num(u, "class_id") == 0) {
            return rows;
        }
        for (JsonObject b : s.all("homeworkBatches", "class_id", num(u, "class_id"))) {
            if (!LocalDateTime.parse(str(b, "start_time"), StubServer.TIME).isAfter(LocalDateTime.now())) {
                rows.add(b);
            }
        }
        return rows;
    }

    private List<JsonObject> exams(JsonObject b) {
        List<JsonObject> rows = s.all("homeworkExams", "batch_id", str(b, "batch_id"));
        rows.sort(Comparator.comparingInt(e -> num(e, "exam_id")));
        return rows;
    }

    /** The user's attempt at the exam, made (not started) the first time it is asked for. */
    JsonObject attempt(JsonObject u, JsonObject e) {
        for (JsonObject a : s.all("homeworkAttempts", "exam_id", num(e, "exam_id"))) {
            if (num(a, "user_id") == num(u, "user_id")) {
                return a;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("exam_attend_id", Math.max(16001, s.nextId("homeworkAttempts", "exam_attend_id")));
        a.addProperty("user_id", num(u, "user_id"));
        a.addProperty("exam_id", num(e, "exam_id"));
        a.addProperty("status", 0);
        a.addProperty("exam_process", 0);
        a.addProperty("score", "0.00");
        a.addProperty("ratio_score", "0");
        a.addProperty("late", 0);
        a.addProperty("started_at", "");
        a.addProperty("ended_at", "");
        s.arr("homeworkAttempts").add(a);
        return a;
    }

    static boolean overdue(JsonObject b) {
        return LocalDateTime.parse(str(b, "finish_time"), StubServer.TIME).isBefore(LocalDateTime.now());
    }

    /** Done; else before the deadline unfinished; after it a make-up (once, if allowed) or overdue. */
    static int examStatus(JsonObject a, JsonObject b, JsonObject e) {
        if (num(a, "status") == FINISHED) {
            return DONE;
        }
        if (!overdue(b)) {
            return UNFINISHED;
        }
        return num(e, "make_up") == 1 && num(a, "late") == 0 ? MAKE_UP : OVERDUE;
    }

    private int batchStatus(JsonObject u, JsonObject b) {
        boolean all = true, makeUp = false;
        for (JsonObject e : exams(b)) {
            int st = examStatus(attempt(u, e), b, e);
            all &= st == DONE;
            makeUp |= st == MAKE_UP;
        }
        return all ? DONE : !overdue(b) ? UNFINISHED : makeUp ? MAKE_UP : OVERDUE;
    }

    private static String statusStr(int st) {
        return switch (st) {
            case DONE -> "已完成";
            case OVERDUE -> "已逾期";
            case MAKE_UP -> "可补交";
            default -> "未完成";
        };
    }

    static double ratio(JsonObject a) {
        String v = str(a, "ratio_score");
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String fmt(double v) {
        return new BigDecimal(v).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String minutes(String time) {
        return time.length() >= 16 ? time.substring(0, 16) : time;
    }

    /** A batch as the list shows it: counts, progress and average score rate of the user. */
    private JsonObject batchInfo(JsonObject u, JsonObject b) {
        List<JsonObject> exams = exams(b);
        int done = 0;
        double sum = 0;
        for (JsonObject e : exams) {
            JsonObject a = attempt(u, e);
            if (num(a, "status") == FINISHED) {
                done++;
                sum += ratio(a);
            }
        }
        int st = batchStatus(u, b);
        double rate = done == 0 ? 0 : sum / done;
        JsonObject o = new JsonObject();
        o.addProperty("batchId", str(b, "batch_id"));
        o.addProperty("batchName", str(b, "batch_name"));
        o.addProperty("paperTypeTitle", str(b, "paper_type_title"));
        o.addProperty("statusType", st);
        o.addProperty("statusTypeStr", statusStr(st));
        o.addProperty("examStatus", st);
        o.addProperty("examMode", Math.max(1, num(b, "exam_mode")));
        o.addProperty("onlineExam", num(b, "online_exam"));
        o.addProperty("isCloseScore", num(b, "is_close_score"));
        o.addProperty("totalNum", exams.size());
        o.addProperty("finishNum", done);
        o.addProperty("homeworkTotalCount", exams.size());
        o.addProperty("homeworkFinishCount", done);
        o.addProperty("examProcess", fmt(exams.isEmpty() ? 0 : 100.0 * done / exams.size()));
        o.addProperty("scoreRate", fmt(rate));
        o.addProperty("standardScoreRate", num(b, "standard_score_rate"));
        o.addProperty("isShowMeetStandards", st == DONE);
        o.addProperty("isMeetStandards", rate >= num(b, "standard_score_rate"));
        o.addProperty("finishTimeStr", minutes(str(b, "finish_time")));
        o.addProperty("canRepeat", true);
        return o;
    }

    private JsonObject examInfo(JsonObject u, JsonObject b, JsonObject e) {
        JsonObject a = attempt(u, e);
        int st = examStatus(a, b, e);
        boolean done = num(a, "status") == FINISHED;
        JsonObject o = new JsonObject();
        o.addProperty("examId", num(e, "exam_id"));
        o.addProperty("attendId", str(a, "exam_attend_id"));
        o.addProperty("attendStatus", num(a, "status"));
        o.addProperty("examName", str(e, "exam_title"));
        o.addProperty("paperType", num(e, "paper_type"));
        o.addProperty("paperTypeTitle", str(e, "paper_type_title"));
        o.addProperty("statusType", st);
        o.addProperty("statusTypeStr", statusStr(st));
        o.addProperty("examMode", Math.max(1, num(b, "exam_mode")));
        o.addProperty("onlineExam", num(b, "online_exam"));
        // Exam mode answered on the device, scored after the answers are uploaded.
        o.addProperty("isOfflineScore", num(b, "exam_mode") == 2 && num(b, "online_exam") == 0);
        o.addProperty("isExamModeOpenScore", !"0".equals(str(e, "show_grades")));
        o.addProperty("examProcess", fmt(num(a, "exam_process")));
        o.addProperty("ratioScore", num(b, "is_close_score") == 1 ? "??" : fmt(ratio(a)));
        o.addProperty("isShowMeetStandards", done);
        o.addProperty("isMeetStandards", ratio(a) >= num(e, "ratio_setting"));
        o.addProperty("isCloseScore", num(b, "is_close_score"));
        o.addProperty("startTimeStr", minutes(str(b, "start_time")));
        o.addProperty("finishTimeStr", minutes(str(b, "finish_time")));
        o.addProperty("takeTimeSeconds", num(e, "take_time_seconds"));
        return o;
    }

    /** Keeps the batch's finished_user_ids (the home screen's count) in step with the attempts. */
    void markBatch(JsonObject u, JsonObject b) {
        JsonArray done = b.has("finished_user_ids") ? b.getAsJsonArray("finished_user_ids") : new JsonArray();
        b.add("finished_user_ids", done);
        boolean all = true;
        for (JsonObject e : exams(b)) {
            all &= num(attempt(u, e), "status") == FINISHED;
        }
        JsonElement id = u.get("user_id");
        if (all && !done.contains(id)) {
            done.add(id);
        }
    }
}
