/*
 * Part of the replacement backend server (see StubServer): what the home screen's grids,
 * shortcuts and prompts call beyond the home data itself: a unit's exercises for the word
 * modules, an exercise's detail and its unit's papers, the message list and the phone change
 * of virtual accounts (with a code from SignOnApi's send-mobile-code). Answers are built from the server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class HomeApi {

    private final StubServer s;

    HomeApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v4/student/exercise/book_unit_exercise_list", this::unitExercises);
        s.on("GET /v3/paper/list/detail", this::exerciseDetail);
        s.on("GET /v3/paper/list", this::unitPapers);
        s.on("GET /v3/user/message", this::messages);
        s.on("GET /v3/user/message/del-msg", this::clearMessages);
        s.on("POST /v4/account/change-phone", this::changePhone);
    }

    // ---- a unit's exercises (word modules on the home grid) ----

    private Object unitExercises(Req r) {
        JsonObject u = r.user();
        boolean lock = !StubServer.cardValid(s.card(u));
        JsonArray list = new JsonArray();
        for (JsonObject e : s.all("unitExercises", "unitId", r.p("unitId"))) {
            if (!str(e, "paperType").equals(r.p("paperType"))) {
                continue;
            }
            JsonObject unit = s.find("units", "unitId", num(e, "unitId"));
            JsonObject book = s.find("books", "bookId", num(e, "bookId"));
            JsonObject item = new JsonObject();
            item.addProperty("examId", num(e, "examId"));
            item.addProperty("examPaperId", num(e, "paperId"));
            item.addProperty("paperId", num(e, "paperId"));
            item.addProperty("paperType", num(e, "paperType"));
            item.addProperty("paperTitle", str(e, "paperTitle"));
            item.addProperty("examTitle", str(e, "paperTitle"));
            item.addProperty("paperBookId", num(e, "bookId"));
            item.addProperty("paperBookPressId", num(book, "pressId"));
            item.addProperty("paperBookUnitId", num(e, "unitId"));
            item.addProperty("paperGrade", num(book, "bookGrade"));
            item.addProperty("unitName", str(unit, "unitName"));
            JsonObject row = new JsonObject();
            row.add("bookContentItem", item);
            row.add("examAttend", JsonNull.INSTANCE);
            row.addProperty("isLocked", lock);
            list.add(row);
        }
        return list;
    }

    private Object exerciseDetail(Req r) {
        JsonObject e = s.find("unitExercises", "paperId", r.p("paper_id"));
        if (e == null) {
            return fail(1004, "试卷不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("paper_id", str(e, "paperId"));
        info.addProperty("paper_title", str(e, "paperTitle"));
        info.addProperty("paper_type", num(e, "paperType"));
        info.addProperty("question_num", 0);
        info.addProperty("item_num", 0);
        info.add("paper_detail", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("paper_info", info);
        o.add("exam_attend", JsonNull.INSTANCE);
        o.add("exam_attend_result", new JsonArray());
        return o;
    }

    /** The papers of the unit that have the exercise's paper type. */
    private Object unitPapers(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject e : s.all("unitExercises", "unitId", r.p("unit_id"))) {
            if (!str(e, "paperType").equals(r.p("paper_type"))) {
                continue;
            }
            JsonObject unit = s.find("units", "unitId", num(e, "unitId"));
            JsonObject p = new JsonObject();
            p.addProperty("exam_id", str(e, "examId"));
            p.addProperty("paper_id", str(e, "paperId"));
            p.addProperty("paper_type", str(e, "paperType"));
            p.addProperty("paper_title", str(e, "paperTitle"));
            p.addProperty("unit_name", str(unit, "unitName"));
            p.addProperty("exam_attend_id", "0");
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- messages ----

    /** One page of the user's messages, newest first; the page handed out counts as read. */
    private Object messages(Req r) {
        List<JsonObject> mine = s.all("messages", "user_id", num(r.user(), "user_id"));
        mine.sort((a, b) -> str(b, "c_time").compareTo(str(a, "c_time")));
        int size = Math.max(1, r.pi("pagesize", 20));
        int from = Math.max(0, (r.pi("page", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            JsonObject m = mine.get(i);
            list.add(AccountApi.pick(m, "msg_id", "msg_title", "msg_content", "c_time", "is_read"));
            m.addProperty("is_read", 1);
        }
        return list;
    }

    private Object clearMessages(Req r) {
        int user = num(r.user(), "user_id");
        s.arr("messages").asList().removeIf(m -> num(m.getAsJsonObject(), "user_id") == user);
        return null;
    }

    // ---- the phone change ----

    /** The latest code sent to the phone for that purpose, or null. */
    JsonObject lastCode(String phone, String type) {
        JsonObject last = null;
        for (JsonObject c : s.all("smsCodes", "phone", phone)) {
            last = type.equals(str(c, "purpose")) ? c : last;
        }
        return last;
    }

    private Object changePhone(Req r) {
        String phone = r.p("phone").trim();
        JsonObject code = lastCode(phone, "3");
        if (code == null || !str(code, "code").equals(r.p("phoneCode").trim())) {
            return fail(1007, "验证码错误");
        }
        if (s.find("accounts", "phone", phone) != null) {
            return fail(1006, "该手机号已被使用");
        }
        JsonObject u = r.user();
        u.addProperty("phone", phone);
        u.addProperty("is_virtual", "0");
        s.arr("smsCodes").remove(code);
        return null;
    }
}
