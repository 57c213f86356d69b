/*
 * Part of the replacement backend server (see StubServer): the other ways in. SMS codes (kept per
 * phone in the state; the captcha verdict the app sends is only checked for being present), code
 * sign-in, school-code sign-in, smart-class sign-on, registration (legacy, v3 and v4 with class code
 * or area/school), the registration directories, account recovery, password reset and the token
 * check of saved accounts. Every answer is worked out from the state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Random;

import static stubserver.StubServer.TIME;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class SignOnApi {

    /** How long an SMS code stays good. */
    private static final int CODE_MINUTES = 10;

    private final StubServer s;
    private final Random random = new Random();

    SignOnApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.open("POST /v4/login/send-mobile-code", this::sendMobileCode);
        s.open("POST /v3/account/login/send-code", this::sendCode);
        s.open("POST /v2/account/reg/check", this::regCheck);
        s.open("POST /v3/account/reg/check-code", this::loginCode);
        s.open("POST /v3/account/reg/check-phone-limit", this::phoneLimit);
        s.open("POST /v3/account/reg", this::reg);
        s.open("POST /v3/account/find", this::resetPassword);
        s.open("POST /v3/account/code/school-data", this::schoolData);
        s.open("POST /v3/account/code", this::schoolCodeLogin);
        s.open("POST /v4/login/smart-class-login", this::smartClassLogin);
        s.open("GET /v3/account/login/check-token", this::checkToken);
        s.open("POST /v4/reg/check-reg-phone-code", this::checkRegCode);
        s.open("POST /v4/reg/class-code-reg-stu", this::registerV4);
        s.open("GET /v4/reg/get-reg-area", this::areas);
        s.open("GET /v4/login/recover-account-find-area", this::areas);
        s.open("GET /v4/reg/get-reg-trial-school", this::trialSchools);
        s.open("GET /v4/reg/class-code-find-same-name-student", this::sameNameByClassCode);
        s.open("GET /v4/login/recover-account-find-student", this::findStudent);
        s.open("GET /v3/account/reg/school-list", this::schoolList);
        s.open("GET /v3/account/reg/grade-list", this::gradeList);
        s.open("GET /v3/account/reg/class-list", this::classList);
    }

    // ---- SMS codes ----

    /** Creates a 4-digit code for the phone and purpose and keeps it in the state. */
    private String newCode(String phone, String purpose) {
        String code = String.format("%04d", random.nextInt(10000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code);
        row.addProperty("created_at", StubServer.now());
        s.arr("smsCodes").add(row);
        return code;
    }

    /** Whether the phone was sent this code within the last minutes (any purpose). */
    private boolean codeGood(String phone, String code) {
        LocalDateTime since = LocalDateTime.now().minusMinutes(CODE_MINUTES);
        for (JsonObject row : s.all("smsCodes", "phone", phone)) {
            if (str(row, "code").equals(code) && LocalDateTime.parse(str(row, "created_at"), TIME).isAfter(since)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private JsonObject account(String phone) {
        return phone.isEmpty() ? null : s.find("accounts", "phone", phone);
    }

    /** An account that has a name and a password (a code sign-in may leave one without them). */
    private static boolean complete(JsonObject u) {
        return u != null && !str(u, "password").isEmpty() && !str(u, "user_name").isEmpty();
    }

    /**
     * sendCodeType "1" sign-in (any number), "2" registration (an unregistered number), "3" change
     * of phone (an unregistered number). A missing captcha verdict answers 2001 with
     * captchaVerifyResult false, as the captcha service does.
     */
    private Object sendMobileCode(Req r) {
        String phone = r.p("phone").trim();
        JsonObject verdict = new JsonObject();
        if (r.p("captchaVerifyParam").isEmpty()) {
            verdict.addProperty("captchaVerifyResult", false);
            verdict.addProperty("sendResult", false);
            return new StubServer.Reply(2001, "请完成安全验证", verdict);
        }
        if (!isPhone(phone)) {
            return fail(1001, "请输入正确的手机号码");
        }
        String type = r.p("sendCodeType");
        if (("2".equals(type) || "3".equals(type)) && complete(account(phone))) {
            return fail(1005, "手机号已注册，您可以直接使用此号码登录！");
        }
        newCode(phone, type);
        verdict.addProperty("captchaVerifyResult", true);
        verdict.addProperty("sendResult", true);
        return new StubServer.Reply(2000, "验证码已发送", verdict);
    }

    private Object sendCode(Req r) {
        String phone = r.p("phone").trim();
        if (!isPhone(phone)) {
            return fail(1001, "请输入正确的手机号码");
        }
        newCode(phone, "v3");
        return null;
    }

    private Object regCheck(Req r) {
        return AccountApi.obj("check", complete(account(r.p("phone").trim())) ? 1 : 0);
    }

    /** The LoginBean of an account: a new token, complete 1/0, expire_status by its card. */
    private JsonObject loginBean(JsonObject u) {
        String token = s.issueToken(u);
        u.addProperty("last_login", StubServer.now());
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("jwt_token", token);
        o.addProperty("userId", str(u, "user_id"));
        o.addProperty("complete", complete(u) ? 1 : 0);
        o.addProperty("expire_status", StubServer.cardValid(s.card(u)) ? 1 : 0);
        return o;
    }

    /** A new account row for the phone (no name or password yet), or the existing one. */
    private JsonObject accountFor(String phone) {
        JsonObject u = account(phone);
        if (u != null) {
            return u;
        }
        int id = 1000;
        for (JsonElement e : s.arr("accounts")) {
            id = Math.max(id, num(e.getAsJsonObject(), "user_id"));
        }
        u = new JsonObject();
        u.addProperty("user_id", id + 1);
        u.addProperty("phone", phone);
        u.addProperty("password", "");
        u.addProperty("role", "1");
        u.addProperty("user_name", "");
        u.addProperty("user_avatar", "");
        u.addProperty("user_birthday", "");
        u.addProperty("city_id", 0);
        u.addProperty("class_id", 0);
        u.addProperty("is_virtual", "0");
        u.addProperty("app_editable", 1);
        u.addProperty("reg_time", StubServer.now());
        u.addProperty("sync_unit_id", 0);
        u.addProperty("mock_book_id", 0);
        s.arr("accounts").add(u);
        return u;
    }

    /** Code sign-in: a number not yet known gets an account that must complete its data. */
    private Object loginCode(Req r) {
        String phone = r.p("phone").trim();
        if (!codeGood(phone, r.p("phone_code").trim())) {
            return fail(1003, "验证码错误或已过期");
        }
        return loginBean(accountFor(phone));
    }

    private Object phoneLimit(Req r) {
        boolean taken = complete(account(r.p("phone").trim()));
        JsonObject o = AccountApi.obj("isLimit", taken ? 1 : 0);
        o.addProperty("limitMsg", taken ? "手机号已注册，您可以直接使用此号码登录！" : "");
        return o;
    }

    /** Fills name, password, and the class of a class code, into the account of the phone. */
    private Object completeAccount(JsonObject u, String name, String password, String classCode) {
        JsonObject cls = null;
        if (!classCode.isEmpty()) {
            cls = s.find("classes", "code", classCode);
            if (cls == null) {
                return fail(1006, "班级邀请码不存在");
            }
        }
        u.addProperty("user_name", name);
        u.addProperty("password", password);
        if (cls != null) {
            u.addProperty("class_id", num(cls, "class_id"));
            JsonObject school = s.find("schools", "school_id", num(cls, "school_id"));
            u.addProperty("city_id", num(school, "city_id"));
        }
        return u;
    }

    /** /v3/account/reg: phone, phone_code, user_name, password, and a class_code or agent_code. */
    private Object reg(Req r) {
        String phone = r.p("phone").trim();
        String name = r.p("user_name").trim();
        String password = r.p("password");
        if (!codeGood(phone, r.p("phone_code").trim())) {
            return fail(1003, "验证码错误或已过期");
        }
        if (complete(account(phone))) {
            return fail(1005, "手机号已注册，您可以直接使用此号码登录！");
        }
        if (name.isEmpty() || password.length() < 6 || password.length() > 20) {
            return fail(1007, "请填写姓名和6-20位密码");
        }
        String classCode = r.p("class_code").trim();
        if (classCode.isEmpty()) {
            classCode = s.find("classes", "code", r.p("agent_code").trim()) != null ? r.p("agent_code").trim() : "";
        }
        boolean fresh = account(phone) == null;
        JsonObject u = accountFor(phone);
        Object done = completeAccount(u, name, password, classCode);
        if (done instanceof StubServer.Reply) {
            if (fresh) {
                s.arr("accounts").remove(u);
            }
            return done;
        }
        return loginBean(u);
    }

    /** Password reset: phone, phone_code, password (ForgetPassword, ChangePassword). */
    private Object resetPassword(Req r) {
        String phone = r.p("phone").trim();
        JsonObject u = account(phone);
        if (!complete(u)) {
            return fail(1001, "该手机号未注册");
        }
        if (!codeGood(phone, r.p("phone_code").trim())) {
            return fail(1003, "验证码错误或已过期");
        }
        String password = r.p("password");
        if (password.length() < 6 || password.length() > 20) {
            return fail(1007, "密码长度应该是6-20位");
        }
        u.addProperty("password", password);
        return null;
    }

    // ---- school code ----

    private Object schoolData(Req r) {
        JsonObject school = s.find("schools", "school_code", r.p("school_code").trim());
        if (school == null) {
            return fail(1004, "学校不存在，请核对后重新输入！");
        }
        JsonObject o = new JsonObject();
        o.addProperty("school_id", num(school, "school_id"));
        o.addProperty("school_name", str(school, "school_name"));
        JsonArray grades = new JsonArray();
        for (JsonObject cls : s.all("classes", "school_id", num(school, "school_id"))) {
            JsonObject grade = null;
            for (JsonElement g : grades) {
                if (num(g.getAsJsonObject(), "grade_id") == num(cls, "grade_id")) {
                    grade = g.getAsJsonObject();
                }
            }
            if (grade == null) {
                grade = AccountApi.obj("grade_id", num(cls, "grade_id"));
                grade.addProperty("grade_name", str(cls, "grade_name"));
                grade.add("class_list", new JsonArray());
                grades.add(grade);
            }
            grade.getAsJsonArray("class_list").add(AccountApi.pick(cls, "class_id", "class_name", "code"));
        }
        o.add("grade_list", grades);
        return o;
    }

    /** A student of the class signs in with the name and password. */
    private Object schoolCodeLogin(Req r) {
        JsonObject cls = s.find("classes", "class_id", r.pi("class_id", -1));
        if (cls == null || num(cls, "school_id") != r.pi("school_id", -1)) {
            return fail(1004, "班级不存在");
        }
        for (JsonObject u : s.all("accounts", "class_id", num(cls, "class_id"))) {
            if (str(u, "user_name").equals(r.p("user_name").trim()) && str(u, "password").equals(r.p("password"))) {
                return loginBean(u);
            }
        }
        return fail(1002, "姓名或密码错误，请重新输入");
    }

    // ---- smart-class sign-on ----

    /** st is a token that the smart-class app issued for one of our accounts (table smartClassTokens). */
    private Object smartClassLogin(Req r) {
        JsonObject t = s.find("smartClassTokens", "st", r.p("st"));
        JsonObject u = t == null ? null : s.find("accounts", "user_id", num(t, "user_id"));
        if (u == null) {
            return fail(1008, "智慧课堂登录信息无效，请重新进入");
        }
        JsonObject bean = loginBean(u);
        JsonObject o = AccountApi.obj("userId", num(u, "user_id"));
        o.addProperty("v3token", str(bean, "token"));
        o.addProperty("V4token", str(bean, "token"));
        return o;
    }

    private Object checkToken(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("is_valid", s.userByToken(r.p("token")) != null);
        return o;
    }

    // ---- v4 registration ----

    private Object checkRegCode(Req r) {
        return codeGood(r.p("phone").trim(), r.p("phoneCode").trim()) ? "true" : "false";
    }

    /** JSON username, phone, phoneCode, password, and classCode or cityId + trialSchoolId. */
    private Object registerV4(Req r) {
        String phone = r.p("phone").trim();
        if (!codeGood(phone, r.p("phoneCode").trim())) {
            return fail(1003, "验证码错误或已过期");
        }
        if (complete(account(phone))) {
            return fail(1005, "手机号已注册，您可以直接使用此号码登录！");
        }
        String name = r.p("username").trim();
        String password = r.p("password");
        if (name.isEmpty() || password.length() < 6 || password.length() > 20) {
            return fail(1007, "请填写姓名和6-20位密码");
        }
        String classCode = r.p("classCode").trim();
        JsonObject school = null;
        if (classCode.isEmpty()) {
            school = s.find("schools", "school_id", r.pi("trialSchoolId", -1));
            if (school == null || num(school, "city_id") != r.pi("cityId", -2)) {
                return fail(1004, "请选择学校");
            }
        }
        boolean fresh = account(phone) == null;
        JsonObject u = accountFor(phone);
        Object done = completeAccount(u, name, password, classCode);
        if (done instanceof StubServer.Reply) {
            if (fresh) {
                s.arr("accounts").remove(u);
            }
            return done;
        }
        if (school != null) {
            u.addProperty("city_id", num(school, "city_id"));
            u.addProperty("school_id", num(school, "school_id"));
        }
        return loginBean(u);
    }

    /** Provinces (parentAreaId 0 or empty) or the cities of a province, as RegisterAreaBean. */
    private Object areas(Req r) {
        int parent = r.pi("parentAreaId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject a : s.all("areas", "parent_area_id", parent)) {
            JsonObject province = parent == 0 ? a : s.find("areas", "area_id", parent);
            JsonObject o = AccountApi.obj("areaId", num(a, "area_id"));
            o.addProperty("provinceId", num(province, "area_id"));
            o.addProperty("provinceName", str(province, "full_name"));
            o.addProperty("cityId", parent == 0 ? 0 : num(a, "area_id"));
            o.addProperty("cityName", parent == 0 ? "" : str(a, "full_name"));
            o.addProperty("fullName", str(a, "full_name"));
            o.addProperty("key", str(a, "key"));
            o.addProperty("sort", num(a, "area_id"));
            list.add(o);
        }
        return list;
    }

    private Object trialSchools(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject school : s.all("schools", "city_id", r.pi("cityId", -1))) {
            JsonObject o = AccountApi.obj("schoolId", num(school, "school_id"));
            o.addProperty("schoolName", str(school, "school_name"));
            list.add(o);
        }
        return list;
    }

    /** Accounts of the class whose name is the name or the name followed by a suffix. */
    private JsonArray sameName(int classId, String name) {
        JsonArray list = new JsonArray();
        for (JsonObject u : s.all("accounts", "class_id", classId)) {
            String n = str(u, "user_name");
            if (!name.isEmpty() && n.startsWith(name) && n.substring(name.length()).matches("\\d*")) {
                String phone = str(u, "phone");
                JsonObject o = AccountApi.obj("account", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                o.addProperty("studentName", n);
                o.addProperty("realPhone", "0".equals(str(u, "is_virtual")));
                list.add(o);
            }
        }
        return list;
    }

    private Object sameNameByClassCode(Req r) {
        JsonObject cls = s.find("classes", "code", r.p("classCode").trim());
        if (cls == null) {
            return fail(1006, "班级邀请码不存在");
        }
        String name = r.p("studentName").trim();
        JsonArray same = sameName(num(cls, "class_id"), name);
        JsonObject o = AccountApi.obj("classId", num(cls, "class_id"));
        o.addProperty("className", str(cls, "class_name"));
        o.addProperty("teacherAllowJoin", num(cls, "allow_join"));
        o.addProperty("ifNeedVerifyTeacherName", false);
        o.addProperty("stuRegName", same.size() == 0 ? name : name + (same.size() + 1));
        o.add("sameNameStudentList", same);
        return o;
    }

    private Object findStudent(Req r) {
        JsonObject cls = s.find("classes", "class_id", r.pi("classId", -1));
        if (cls == null || num(cls, "school_id") != r.pi("schoolId", -1)) {
            return fail(1004, "未找到该班级");
        }
        JsonArray list = sameName(num(cls, "class_id"), r.p("studentName").trim());
        if (list.size() == 0) {
            // 2001 reaches the app's caller, which shows the message on its message page.
            return fail(2001, "未找到该学生的账号，请核对信息或联系老师");
        }
        return list;
    }

    // ---- legacy school directory ----

    private Object schoolList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject school : s.all("schools", "city_id", r.pi("city_id", -1))) {
            list.add(AccountApi.pick(school, "school_id", "school_name"));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private Object gradeList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cls : s.all("classes", "school_id", r.pi("school_id", -1))) {
            boolean seen = false;
            for (JsonElement g : list) {
                seen |= num(g.getAsJsonObject(), "grade_id") == num(cls, "grade_id");
            }
            if (!seen) {
                list.add(AccountApi.pick(cls, "grade_id", "grade_name"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private Object classList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cls : s.all("classes", "school_id", r.pi("school_id", -1))) {
            if (num(cls, "grade_id") == r.pi("grade_id", -1)) {
                list.add(AccountApi.pick(cls, "class_id", "class_name", "code"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}
