/*
 * Part of the replacement backend server (see StubServer): the profile (name, birthday, avatar),
 * deleting the account, feedback reports and parents (messages and the phone change: HomeApi).
 * SMS codes are the ones SignOnApi keeps in the smsCodes table. Answers are built from the server's state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class ProfileApi {

    private final StubServer s;

    ProfileApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("POST /v2/user/info/save", this::saveInfo);
        s.on("POST /v2/user/info/upload-avatar", this::upload);
        s.on("POST /v2/account/cancel", this::cancel);
        s.on("POST /v2/user/report", this::report);
        s.on("GET /v3/user/parent/list", this::parents);
    }

    // ---- SMS codes (sent by SignOnApi) ----

    /** True, and the code used up, when the phone was sent this code. */
    private boolean useCode(String phone, String code) {
        for (Iterator<JsonElement> it = s.arr("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject c = it.next().getAsJsonObject();
            if (str(c, "phone").equals(phone.trim()) && str(c, "code").equals(code.trim())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    // ---- profile ----

    /** user_name or user_birthday (form), or user_avatar (JSON). */
    private Object saveInfo(Req r) {
        JsonObject u = r.user();
        String name = r.p("user_name").trim();
        if (r.json == null && name.isEmpty() && r.p("user_birthday").isEmpty()) {
            return fail(1008, "没有要保存的信息");
        }
        if (name.length() > 12) {
            return fail(1009, "姓名的长度不能超过12个字符");
        }
        if (!name.isEmpty()) {
            u.addProperty("user_name", name);
        }
        if (!r.p("user_birthday").isEmpty()) {
            u.addProperty("user_birthday", r.p("user_birthday"));
        }
        if (!r.p("user_avatar").isEmpty()) {
            u.addProperty("user_avatar", r.p("user_avatar"));
        }
        return null;
    }

    /** Multipart upload, part "file": stored and served at the returned path. */
    private Object upload(Req r) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return fail(1010, "没有上传文件");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return fail(1010, "没有上传文件");
        }
        byte[] data = body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        int fn = body.indexOf("filename=\"", part);
        String ext = "jpg";
        if (fn >= 0 && fn < start) {
            String name = body.substring(fn + 10, body.indexOf('"', fn + 10));
            ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : ext;
        }
        String path = "/files/upload/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        s.putFile(path, data);
        return AccountApi.obj("static", path);
    }

    /** Deletes the signed-in account (its own phone and a code sent to it), with its tokens. */
    private Object cancel(Req r) {
        JsonObject u = r.user();
        if (!str(u, "phone").equals(r.p("phone").trim())) {
            return fail(1011, "手机号与当前账号不符");
        }
        if (!useCode(r.p("phone"), r.p("phone_code"))) {
            return fail(1003, "验证码错误");
        }
        int id = num(u, "user_id");
        s.arr("accounts").remove(u);
        for (Iterator<JsonElement> it = s.arr("tokens").iterator(); it.hasNext(); ) {
            if (num(it.next().getAsJsonObject(), "user_id") == id) {
                it.remove();
            }
        }
        return null;
    }

    private Object report(Req r) {
        if (r.p("report_content").trim().length() < 5) {
            return fail(1012, "问题描述不得少于5个字");
        }
        JsonObject row = r.json.deepCopy();
        row.addProperty("user_id", num(r.user(), "user_id"));
        row.addProperty("report_id", s.nextId("reports", "report_id"));
        row.addProperty("created_at", StubServer.now());
        s.arr("reports").add(row);
        return new StubServer.Reply(0, "提交成功，感谢你的反馈！", null);
    }

    private Object parents(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : s.all("parents", "student_id", num(r.user(), "user_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("user_name", str(p, "user_name"));
            o.addProperty("user_avatar", s.url(str(p, "user_avatar")));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("parent_list", list);
        return o;
    }
}
