/*
 * Part of the replacement backend server (see StubServer): classes and membership (search by the
 * teacher's phone or the class code, the join check, the teacher-name check, joining, the class
 * detail), the area tree, changing area and stage, and the textbook catalogue with each
 * student's choices (mock-paper book, legacy press and grade). Answers are built from the
 * server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class ClassApi {

    private final StubServer s;

    ClassApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/student/sclass/query", this::query);
        s.open("GET /v4/student/sclass/get-class-teacher-info-to-join", this::joinInfo);
        s.open("GET /v4/student/sclass/verify-class-teacher-name", this::verifyTeacher);
        s.on("POST /v4/student/sclass/join-new-class", this::join);
        s.on("GET /v3/student/sclass/detail", this::detail);
        s.open("GET /v4/student/content/get-press-list", r -> catalogue("presses", null, 0));
        s.open("GET /v4/student/content/get-book-list", r -> catalogue("books", "pressId", r.pi("pressId", -1)));
        s.open("GET /v4/student/content/get-unit-list", r -> catalogue("units", "bookId", r.pi("bookId", -1)));
        s.on("POST /v4/student/setting/set-mock-paper-content-book", this::setMockBook);
        s.on("POST /v4/student/change-area-and-stage", this::changeAreaAndStage);
        s.open("GET /v3/area", r -> areaTree());
        s.open("GET /v3/account/reg/area-list", r -> listOf(areaTree()));
        s.on("GET /v3/user/edit-table", this::editTable);
        s.on("GET /v3/user/edit-table/book-list", this::editTableBooks);
        s.on("GET /v3/user/edit-table/save", this::editTableSave);
    }

    // ---- classes ----

    /** Classes of the teacher with that phone, or the class with that code; null when none. */
    private Object query(Req r) {
        String text = r.p("phone").trim();
        List<JsonObject> found = new ArrayList<>();
        if (!text.isEmpty()) {
            for (JsonObject t : s.all("teachers", "phone", text)) {
                for (JsonElement id : t.getAsJsonArray("class_ids")) {
                    JsonObject cls = s.find("classes", "class_id", id.getAsInt());
                    if (cls != null && !found.contains(cls)) {
                        found.add(cls);
                    }
                }
            }
            for (JsonObject cls : s.all("classes", "code", text)) {
                if (!found.contains(cls)) {
                    found.add(cls);
                }
            }
        }
        if (found.isEmpty()) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (JsonObject cls : found) {
            JsonObject o = AccountApi.obj("class_id", str(cls, "class_id"));
            o.addProperty("class_name", schoolName(cls) + str(cls, "class_name"));
            list.add(o);
        }
        return list;
    }

    private String schoolName(JsonObject cls) {
        return str(s.find("schools", "school_id", num(cls, "school_id")), "school_name");
    }

    private Object joinInfo(Req r) {
        JsonObject cls = s.find("classes", "class_id", r.pi("classId", -1));
        if (cls == null) {
            return fail(2004, "班级不存在");
        }
        JsonObject u = r.user();
        JsonObject o = AccountApi.obj("classId", num(cls, "class_id"));
        o.addProperty("className", str(cls, "class_name"));
        o.addProperty("teacherAllowJoin", num(cls, "allow_join"));
        o.addProperty("ifNeedVerifyTeacherName", num(cls, "verify_teacher") == 1);
        o.addProperty("stuRegName", str(u, "user_name"));
        o.add("sameNameStudentList", sameName(cls, u));
        return o;
    }

    /** The other accounts of the class that carry the student's name (or it with a number after it). */
    private JsonArray sameName(JsonObject cls, JsonObject u) {
        JsonArray list = new JsonArray();
        String name = str(u, "user_name");
        for (JsonObject other : s.all("accounts", "class_id", num(cls, "class_id"))) {
            String n = str(other, "user_name");
            if (u != null && num(other, "user_id") != num(u, "user_id") && !name.isEmpty()
                    && n.startsWith(name) && n.substring(name.length()).matches("\\d*")) {
                String phone = str(other, "phone");
                JsonObject o = AccountApi.obj("account", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                o.addProperty("studentName", n);
                o.addProperty("realPhone", "0".equals(str(other, "is_virtual")));
                list.add(o);
            }
        }
        return list;
    }

    /** The class's teacher's surname must be what the student typed. */
    private Object verifyTeacher(Req r) {
        JsonObject cls = s.find("classes", "class_id", r.pi("classId", -1));
        if (cls == null) {
            return fail(2004, "班级不存在");
        }
        String surname = r.p("teacherSurname").trim();
        boolean ok = !surname.isEmpty() && str(cls, "teacher_name").startsWith(surname);
        JsonObject o = new JsonObject();
        o.addProperty("result", ok);
        o.addProperty("message", ok ? "" : "教师姓名不正确，请重新输入");
        o.add("sameNameStudentList", sameName(cls, r.user()));
        return o;
    }

    private Object join(Req r) {
        JsonObject cls = s.find("classes", "class_id", r.pi("classId", -1));
        if (cls == null) {
            return fail(2004, "班级不存在");
        }
        if (num(cls, "allow_join") != 1) {
            return fail(2005, "该班级暂不允许加入");
        }
        JsonObject u = r.user();
        if (num(u, "class_id") == num(cls, "class_id")) {
            return fail(2006, "您已在该班级中");
        }
        u.addProperty("class_id", num(cls, "class_id"));
        JsonObject school = s.find("schools", "school_id", num(cls, "school_id"));
        if (school != null) {
            u.addProperty("city_id", num(school, "city_id"));
        }
        return null;
    }

    private Object detail(Req r) {
        JsonObject u = r.user();
        JsonObject cls = s.find("classes", "class_id", num(u, "class_id"));
        JsonObject o = new JsonObject();
        JsonArray students = new JsonArray();
        if (cls != null) {
            for (JsonObject mate : s.all("accounts", "class_id", num(cls, "class_id"))) {
                JsonObject card = s.card(mate);
                JsonObject st = AccountApi.obj("user_name", str(mate, "user_name"));
                st.addProperty("cardTxt", StubServer.cardValid(card) ? str(card, "card_name") : "未开通学习卡");
                students.add(st);
            }
        }
        o.addProperty("class_name", cls == null ? "" : schoolName(cls) + str(cls, "class_name"));
        o.addProperty("user_name", str(cls, "teacher_name"));
        o.add("student", students);
        return o;
    }

    // ---- textbooks ----

    /** The catalogue table's rows (of that parent when a key is given), the default press marked. */
    private JsonArray catalogue(String table, String parentKey, int parentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr(table)) {
            JsonObject row = e.getAsJsonObject();
            if (parentKey == null || num(row, parentKey) == parentId) {
                JsonObject o = row.deepCopy();
                if ("presses".equals(table)) {
                    o.addProperty("isDefault", list.size() == 0 ? 1 : 0);
                }
                list.add(o);
            }
        }
        return list;
    }

    private Object setMockBook(Req r) {
        JsonObject book = s.find("books", "bookId", r.pi("bookId", -1));
        if (book == null) {
            return fail(2004, "书本不存在");
        }
        r.user().addProperty("mock_book_id", num(book, "bookId"));
        return null;
    }

    /** Presses offered to the agent's students (every press of the catalogue). */
    private Object editTable(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr("presses")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = AccountApi.obj("press_id", str(p, "pressId"));
            o.addProperty("press_name", str(p, "pressName"));
            list.add(o);
        }
        return list;
    }

    private Object editTableBooks(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject b : s.all("books", "pressId", r.p("press_id"))) {
            JsonObject o = AccountApi.obj("book_id", str(b, "bookId"));
            o.addProperty("book_press_id", str(b, "pressId"));
            o.addProperty("book_name", str(b, "bookName"));
            o.addProperty("sort", str(b, "bookId"));
            o.addProperty("book_grade", num(b, "bookGrade"));
            list.add(o);
        }
        return list;
    }

    /** Saves the question source (area, press, grade) on the student and on the student's card. */
    private Object editTableSave(Req r) {
        // Area 0 (the unit cards' textbook change sends it) keeps the student's area.
        JsonObject city = s.find("areas", "area_id", r.pi("area_id", -1) == 0 ? num(r.user(), "city_id") : r.pi("area_id", -1));
        if (city == null || s.find("presses", "pressId", r.p("press_id")) == null) {
            return fail(1004, "地区或教材不存在");
        }
        int grade = r.pi("grade_id", -1);
        if (s.all("books", "pressId", r.p("press_id")).stream().noneMatch(b -> num(b, "bookGrade") == grade)) {
            return fail(1004, "该教材没有此年级");
        }
        JsonObject u = r.user();
        u.addProperty("city_id", num(city, "area_id"));
        u.addProperty("press_id", r.p("press_id"));
        u.addProperty("grade", grade);
        JsonObject card = s.card(u);
        if (card != null) {
            card.addProperty("area", str(city, "area_id"));
            card.addProperty("press_id", r.p("press_id"));
            card.addProperty("grade", grade);
        }
        return null;
    }

    // ---- areas, stages, school directory ----

    /** Provinces with their cities as child. */
    private JsonArray areaTree() {
        JsonArray list = new JsonArray();
        for (JsonObject p : s.all("areas", "parent_area_id", 0)) {
            JsonObject o = (JsonObject) AccountApi.pick(p, "area_id", "full_name", "parent_area_id");
            JsonArray child = new JsonArray();
            for (JsonObject c : s.all("areas", "parent_area_id", num(p, "area_id"))) {
                child.add(AccountApi.pick(c, "area_id", "full_name", "parent_area_id"));
            }
            o.add("child", child);
            list.add(o);
        }
        return list;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private Object changeAreaAndStage(Req r) {
        JsonObject city = s.find("areas", "area_id", r.pi("cityId", -1));
        JsonObject school = s.find("schools", "school_id", r.pi("trialSchoolId", -1));
        if (city == null || school == null || num(school, "city_id") != num(city, "area_id")) {
            return fail(2004, "地区或学段不存在");
        }
        JsonObject u = r.user();
        u.addProperty("city_id", num(city, "area_id"));
        u.addProperty("trial_school_id", num(school, "school_id"));
        return "修改成功";
    }
}
