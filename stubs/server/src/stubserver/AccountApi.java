/*
 * Part of the replacement backend server (see StubServer): sign-in with phone and password,
 * profile, home screen, sync-textbook unit, app versions, pop-up notices and mispronunciation
 * rules. Answers are built from the server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;

import static stubserver.StubServer.TIME;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * Every handler reads and changes the rows held in the shared StubServer state. A change made by
 * one request, such as the last login, the sync unit, a push device or a notice read, therefore
 * shows in later answers. The routes exist only once register has run.
 */
final class AccountApi {

    /**
     * The server whose tables every handler here reads and writes; ArticleApi takes the same kind
     * of object.
     */
    private final StubServer s;

    AccountApi(StubServer s) {
        this.s = s;
    }

    void register() {
        // Only the login and update-check routes are bound with s.open; every handler that calls
        // r.user() is bound with s.on.
        s.open("POST /v3/account/login", this::login);
        s.on("GET /v3/student/info", r -> studentInfo(r.user()));
        s.on("GET /v3/user/info/agent", r -> s.state.get("service"));
        s.on("POST /v3/user/info", this::userInfo);
        s.on("POST /v3/user/info/registering-login", this::refreshLoginTime);
        s.on("POST /v4/client/register-push-device", 0, this::registerPushDevice);
        s.on("GET /v4/student/app/home", r -> home(r.user()));
        s.on("GET /v4/student/app/home-content", r -> homeContent(r.user()));
        s.on("POST /v4/student/setting/set-sync-book-content-unit", this::setSyncUnit);
        s.open("GET /v3/software/update", this::checkUpdate);
        s.on("GET /v3/pop-up/get-one", this::popUp);
        s.on("GET /v3/pop-up/read", this::popUpRead);
        s.on("GET /v3/paper/mispron/all", r -> s.arr("misPron"));
        s.on("GET /v3/homework/student/wrong/num", r -> obj("wait_modify_total", wrongCount(r.user())));
    }

    // ---- sign-in ----

    private Object login(Req r) {
        // The phone is trimmed before the lookup but the password is compared exactly, so a phone
        // with surrounding spaces still finds the account while a password with a trailing space
        // fails with 1002.
        JsonObject u = s.find("accounts", "phone", r.p("phone").trim());
        if (u == null) {
            return fail(1001, "该手机号未注册");
        }
        if (!str(u, "password").equals(r.p("password"))) {
            return fail(1002, "密码错误，请重新输入");
        }
        // The same token fills both token and jwt_token. last_login is written onto the stored
        // account row itself, not onto a copy.
        String token = s.issueToken(u);
        u.addProperty("last_login", StubServer.now());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("jwt_token", token);
        o.addProperty("userId", str(u, "user_id"));
        o.addProperty("complete", 1);
        // complete is always 1; expire_status is 1 only while the user's card passes
        // StubServer.cardValid.
        o.addProperty("expire_status", StubServer.cardValid(s.card(u)) ? 1 : 0);
        return o;
    }

    // ---- profile ----

    JsonObject studentInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", num(u, "user_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("user_phone", str(u, "phone"));
        o.addProperty("user_avatar", str(u, "user_avatar"));
        // reg_time must parse with StubServer.TIME or parse throws. toDays truncates, so the +1
        // counts the registration day: registered 23 hours ago gives 1, registered 30 hours ago
        // gives 2.
        LocalDateTime reg = LocalDateTime.parse(str(u, "reg_time"), TIME);
        o.addProperty("reg_days", Duration.between(reg, LocalDateTime.now()).toDays() + 1);
        JsonObject card = cardView(s.card(u));
        o.add("study_card", card == null ? JsonNull.INSTANCE : card);
        // True for any card with at most 30 whole days left, and also for an expired card, because
        // cardView clamps expire_day to 0.
        o.addProperty("expiration_prompt", card != null && num(card, "expire_day") <= 30);
        o.addProperty("is_show_study_card", 1);
        o.add("menu_list", s.arr("menus"));
        o.add("paper_category_list", s.arr("paperCategories"));
        // Both lock lists are empty while the card is valid (see locks).
        o.add("inviolable", locks(u, "modules"));
        o.add("inviolable_homework", locks(u, "homeworkModules"));
        JsonObject cls = s.find("classes", "class_id", num(u, "class_id"));
        // A deep copy, so later changes to the response leave the classes table as it is.
        o.add("class_info", cls == null ? JsonNull.INSTANCE : cls.deepCopy());
        return o;
    }

    /** The card as the app reads it, with its status worked out now; null when there is none. */
    private static JsonObject cardView(JsonObject card) {
        if (card == null) {
            return null;
        }
        // Works on a deep copy, so removing user_id and adding the derived fields leaves the
        // stored card row unchanged.
        JsonObject o = card.deepCopy();
        o.remove("user_id");
        LocalDateTime expire = LocalDateTime.parse(str(card, "expire_time"), TIME);
        o.addProperty("expire_status", StubServer.cardValid(card) ? 1 : 0);
        // Whole days left, truncated and clamped at 0: a card ending in 2 days 5 hours gives 2,
        // and one that ended yesterday gives 0, not -1.
        o.addProperty("expire_day", Math.max(0, Duration.between(LocalDateTime.now(), expire).toDays()));
        // Keeps the first ten characters of each stored time; a stored value shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException.
        o.addProperty("expire_time_str", str(card, "expire_time").substring(0, 10));
        o.addProperty("used_time_str", str(card, "used_time").substring(0, 10));
        return o;
    }

    /** A valid card opens every module (empty list); without one each listed module is locked. */
    private JsonArray locks(JsonObject u, String modulesTable) {
        JsonArray list = new JsonArray();
        // Each module id in the table becomes one lock with every flag at 0, so a table of 3 ids
        // gives 3 locks without a valid card and none with one. getAsInt needs the ids to be
        // numbers.
        if (!StubServer.cardValid(s.card(u))) {
            for (JsonElement m : s.arr(modulesTable)) {
                JsonObject lock = obj("module", m.getAsInt());
                lock.addProperty("module_status", 0);
                lock.addProperty("legal_number", 0);
                lock.addProperty("shielded_audio", 0);
                list.add(lock);
            }
        }
        return list;
    }

    private Object userInfo(Req r) {
        JsonObject u = r.user();
        // The lookups are chained: the class leads to the school, and the city leads to the
        // province through parent_area_id. When one link is missing, the lookup that depends on it
        // is skipped and left null.
        JsonObject cls = s.find("classes", "class_id", num(u, "class_id"));
        JsonObject school = cls == null ? null : s.find("schools", "school_id", num(cls, "school_id"));
        JsonObject city = s.find("areas", "area_id", num(u, "city_id"));
        JsonObject province = city == null ? null : s.find("areas", "area_id", num(city, "parent_area_id"));
        JsonObject o = new JsonObject();
        // Echoes the request's own token; no new token is issued here.
        o.addProperty("jwt_token", r.token());
        o.addProperty("app_editable", num(u, "app_editable"));
        o.addProperty("is_virtual", str(u, "is_virtual"));
        // trim drops the separating space when the grade name or the city name is empty.
        o.addProperty("grade_area", (str(cls, "grade_name") + " " + str(city, "full_name")).trim());
        o.addProperty("message_num", messageCount(u));
        o.addProperty("school_name", str(school, "school_name"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("user_avatar", str(u, "user_avatar"));
        o.addProperty("user_birthday", str(u, "user_birthday"));
        JsonObject area = new JsonObject();
        area.addProperty("province_id", str(province, "area_id"));
        area.addProperty("province_name", str(province, "full_name"));
        area.addProperty("city_id", str(city, "area_id"));
        area.addProperty("city_name", str(city, "full_name"));
        o.add("user_area", area);
        o.addProperty("stu_growup", str(s.state.getAsJsonObject("links"), "stu_growup"));
        o.add("inviolable_homework", locks(u, "homeworkModules"));
        return o;
    }

    private Object refreshLoginTime(Req r) {
        JsonObject u = r.user();
        // Stores the login time and the equipment parameter on the user row, then answers null.
        u.addProperty("last_login", StubServer.now());
        u.addProperty("push_equipment", r.p("equipment"));
        return null;
    }

    private Object registerPushDevice(Req r) {
        JsonObject u = r.user();
        // At most one device row is made per user: an existing row is updated in place, otherwise
        // a new one is appended. The answer is the deviceId that was sent.
        JsonObject d = s.find("devices", "user_id", num(u, "user_id"));
        if (d == null) {
            d = obj("user_id", num(u, "user_id"));
            s.arr("devices").add(d);
        }
        d.addProperty("deviceId", r.p("deviceId"));
        d.addProperty("deviceType", r.p("deviceType"));
        return r.p("deviceId");
    }

    // ---- home screen ----

    private Object home(JsonObject u) {
        JsonObject cls = s.find("classes", "class_id", num(u, "class_id"));
        JsonObject school = cls == null ? null : s.find("schools", "school_id", num(cls, "school_id"));
        JsonObject info = new JsonObject();
        info.addProperty("studentName", str(u, "user_name"));
        info.addProperty("schoolName", str(school, "school_name"));
        info.addProperty("classId", num(cls, "class_id"));
        info.addProperty("agentCode", str(school, "agent_code"));
        // True when the user's class_id matches no class row; the school fields are then read from
        // a null school.
        info.addProperty("needToAddClass", cls == null);
        info.addProperty("schoolMockExamUrl", str(school, "mock_exam_url"));
        info.addProperty("studyRecordUrl", str(school, "study_record_url"));
        // True only when the school's choice_style equals 1.
        info.addProperty("choiceStyle", num(school, "choice_style") == 1);
        JsonObject o = new JsonObject();
        o.add("studentInfo", info);
        JsonArray banners = new JsonArray();
        for (JsonElement e : s.arr("banners")) {
            // Each banner is deep-copied before its image is replaced with s.url of the stored
            // value, so the banners table keeps its own image values.
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("image", s.url(str(b, "image")));
            banners.add(b);
        }
        o.add("banners", banners);
        o.addProperty("homeworkCount", homeworkCount(u));
        o.addProperty("wrongQuestionCount", wrongCount(u));
        o.addProperty("messageCount", messageCount(u));
        o.add("studyExtendContent", functions("extendFunctions", u));
        return o;
    }

    private Object homeContent(JsonObject u) {
        // Chains the stored sync_unit_id to its unit and the unit to its book; the book is null
        // when no unit is found.
        JsonObject unit = s.find("units", "unitId", num(u, "sync_unit_id"));
        JsonObject book = unit == null ? null : s.find("books", "bookId", num(unit, "bookId"));
        JsonObject sync = new JsonObject();
        sync.add("syncUnit", unit == null ? JsonNull.INSTANCE : syncUnit(unit));
        JsonArray units = new JsonArray();
        // unitList holds each unit of the sync book, each cut down to its id and name by pick.
        for (JsonObject x : s.all("units", "bookId", num(book, "bookId"))) {
            units.add(pick(x, "unitId", "unitName"));
        }
        sync.add("unitList", units);
        sync.add("functionList", functions("syncFunctions", u));
        // The mock-paper book is the one the student chose, else the sync book.
        JsonObject mockBook = s.find("books", "bookId", num(u, "mock_book_id"));
        // mockBook ends up null only when neither a chosen book nor a sync book exists, and
        // mockPaperBookSetting is then JSON null.
        mockBook = mockBook == null ? book : mockBook;
        JsonObject mock = new JsonObject();
        if (mockBook == null) {
            mock.add("mockPaperBookSetting", JsonNull.INSTANCE);
        } else {
            JsonObject setting = new JsonObject();
            setting.add("press", pick(s.find("presses", "pressId", num(mockBook, "pressId")), "pressId", "pressName"));
            setting.add("book", pick(mockBook, "bookId", "bookName", "bookGrade"));
            mock.add("mockPaperBookSetting", setting);
        }
        mock.add("functionList", functions("mockFunctions", u));
        JsonObject o = new JsonObject();
        o.add("syncBookContent", sync);
        o.add("mockPaperContent", mock);
        return o;
    }

    private JsonObject syncUnit(JsonObject unit) {
        // Looks the book up again from the unit, so setSyncUnit can use this method without having
        // a book at hand.
        JsonObject book = s.find("books", "bookId", num(unit, "bookId"));
        JsonObject o = new JsonObject();
        o.add("press", pick(s.find("presses", "pressId", num(book, "pressId")), "pressId", "pressName"));
        o.add("book", pick(book, "bookId", "bookName", "bookGrade"));
        o.add("unit", pick(unit, "unitId", "unitName"));
        return o;
    }

    private Object setSyncUnit(Req r) {
        // An absent unitId is looked up as -1.
        JsonObject unit = s.find("units", "unitId", r.pi("unitId", -1));
        if (unit == null) {
            return fail(1004, "单元不存在");
        }
        // Stores the id read from the unit row rather than the raw parameter, then answers the
        // same press, book and unit view that homeContent gives as syncUnit.
        r.user().addProperty("sync_unit_id", num(unit, "unitId"));
        return syncUnit(unit);
    }

    /** The table's function entries, locked unless the student holds a valid card. */
    private JsonArray functions(String table, JsonObject u) {
        // The lock is worked out once for all entries: every entry is locked without a valid card
        // and none are locked with one.
        boolean lock = !StubServer.cardValid(s.card(u));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr(table)) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("lock", lock);
            list.add(f);
        }
        return list;
    }

    /** Unread messages of the user. */
    int messageCount(JsonObject u) {
        int n = 0;
        for (JsonObject m : s.all("messages", "user_id", num(u, "user_id"))) {
            // Only an is_read of 0 counts as unread; any other value counts as read.
            n += num(m, "is_read") == 0 ? 1 : 0;
        }
        return n;
    }

    /** Wrong-book entries of the user not yet corrected. */
    int wrongCount(JsonObject u) {
        int n = 0;
        for (JsonObject w : s.all("wrong", "user_id", num(u, "user_id"))) {
            // Only a correction of 0 counts as not corrected.
            n += num(w, "correction") == 0 ? 1 : 0;
        }
        return n;
    }

    /** Homework batches of the user's class that the user has not finished. */
    int homeworkCount(JsonObject u) {
        int n = 0;
        for (JsonObject b : s.all("homeworkBatches", "class_id", num(u, "class_id"))) {
            // A batch without finished_user_ids counts as unfinished. contains compares JSON
            // elements, so the number 7 does not match the string "7".
            JsonArray done = b.has("finished_user_ids") ? b.getAsJsonArray("finished_user_ids") : new JsonArray();
            n += done.contains(u.get("user_id")) ? 0 : 1;
        }
        // A user whose class_id is 0 always gets 0, whatever batches are stored for class 0.
        return num(u, "class_id") == 0 ? 0 : n;
    }

    // ---- versions, notices ----

    private Object checkUpdate(Req r) {
        // An absent code counts as 0, so every stored version is newer.
        int code = r.pi("code", 0);
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : s.arr("versions")) {
            JsonObject v = e.getAsJsonObject();
            // Only versions above the app's code count. latest keeps the highest one, while forced
            // is set if any newer version is forced. For app code 10 with versions 11 (forced "1")
            // and 12 (forced "0"), the answer is is_update 1, the file_name of 12 and forced "1".
            if (num(v, "code") > code) {
                forced |= "1".equals(str(v, "forced"));
                latest = latest == null || num(v, "code") > num(latest, "code") ? v : latest;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_update", latest == null ? 0 : 1);
        o.addProperty("remind", latest == null ? 0 : 1);
        // forced is sent as the string "1" or "0", while is_update and remind are numbers.
        o.addProperty("forced", forced ? "1" : "0");
        o.addProperty("version_desc", str(latest, "version_desc"));
        o.addProperty("file_name", str(latest, "file_name"));
        return o;
    }

    private Object popUp(Req r) {
        JsonObject u = r.user();
        // Answers the first notice in table order that targets the user and has no read row for
        // them; a notice without user_ids targets everyone. The same notice keeps being answered
        // until popUpRead records it, and null is returned when none is left.
        for (JsonElement e : s.arr("notices")) {
            JsonObject n = e.getAsJsonObject();
            boolean forUser = !n.has("user_ids") || n.getAsJsonArray("user_ids").contains(u.get("user_id"));
            if (forUser && read(n, u) == null) {
                return pick(n, "notify_id", "title", "content", "rich_content");
            }
        }
        return null;
    }

    private Object popUpRead(Req r) {
        JsonObject n = s.find("notices", "notify_id", r.p("notify_id"));
        if (n == null) {
            return fail(1004, "公告不存在");
        }
        // A read row is added only once per user and notice, so repeated calls keep the first
        // read_at.
        if (read(n, r.user()) == null) {
            JsonObject row = obj("notify_id", str(n, "notify_id"));
            row.addProperty("user_id", num(r.user(), "user_id"));
            row.addProperty("read_at", StubServer.now());
            s.arr("noticeReads").add(row);
        }
        return null;
    }

    private JsonObject read(JsonObject notice, JsonObject u) {
        for (JsonObject row : s.all("noticeReads", "notify_id", str(notice, "notify_id"))) {
            // Matches the read row against the user by numeric user_id.
            if (num(row, "user_id") == num(u, "user_id")) {
                return row;
            }
        }
        return null;
    }

    // ---- small helpers ----

    static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** A copy of only these keys of the row (JSON null for a missing row). */
    static JsonElement pick(JsonObject row, String... keys) {
        // A missing row gives JSON null, and a missing key gives a JSON null value. Present values
        // are deep-copied, so editing the result leaves the row unchanged.
        if (row == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, row.has(k) ? row.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        return o;
    }
}
