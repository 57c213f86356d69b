/*
 * Part of the replacement backend server (see StubServer): homework. Batches ("homeworkBatches")
 * are assigned to a class and hold exams ("homeworkExams": paper, redo/submit/show-grade settings,
 * pass ratio); each student's attempt at an exam is a "homeworkAttempts" row (one per user and
 * exam, made when the student first sees the batch; status 201 = handed in). The package list,
 * a package's detail and an exam's settings are computed from these rows and the clock: an exam
 * not handed in by the batch's finish time is overdue, or open for one make-up when the exam's
 * submit_setting allows it.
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
        JsonObject a = s.find("homeworkAttempts", "exam_attend_id", r.p("attendId"));
        if (a == null || num(a, "user_id") != num(u, "user_id")) {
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
        } else if (num(b, "exam_mode") == 2) {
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
        a.addProperty("exam_attend_id", s.nextId("homeworkAttempts", "exam_attend_id"));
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
        return "1".equals(str(e, "submit_setting")) && num(a, "late") == 0 ? MAKE_UP : OVERDUE;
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

    private static String fmt(double v) {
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
        o.addProperty("isOfflineScore", false);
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
