/*
 * Part of the replacement backend server (see StubServer): the uni-app mini-program's package
 * versions (table uniappVersions: code, version_name, version_desc, forced, env, file_name) and
 * the object storage the app uploads recordings to (Aliyun OSS style: PUT https://<bucket>.<oss
 * host>/<key>; the object is kept in table ossObjects and served back at /<key> on every host).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class UniAppApi {

    private final StubServer s;

    UniAppApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/software/uni-app-update", this::checkUpdate);
        s.open("PUT *", this::putObject);
    }

    /**
     * The newest package of the environment asked for (package_env, prod when absent): an update
     * when its code is above the installed package_version (none installed counts as 0).
     */
    private Object checkUpdate(Req r) {
        String env = r.p("package_env").isEmpty() ? "prod" : r.p("package_env");
        int installed = r.pi("package_version", 0);
        JsonObject latest = null;
        boolean forced = false;
        for (JsonElement e : s.arr("uniappVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (!env.equals(str(v, "env"))) {
                continue;
            }
            if (latest == null || num(v, "code") > num(latest, "code")) {
                latest = v;
            }
            forced |= num(v, "code") > installed && "1".equals(str(v, "forced"));
        }
        boolean update = latest != null && num(latest, "code") > installed;
        JsonObject o = new JsonObject();
        o.addProperty("is_update", update ? 1 : 0);
        o.addProperty("remind", update ? 1 : 0);
        o.addProperty("forced", forced ? "1" : "0");
        o.addProperty("version_desc", str(latest, "version_desc"));
        o.addProperty("file_name", latest == null ? "" : s.url(str(latest, "file_name")));
        return o;
    }

    /** Stores the body as the object named by the path in the bucket named by the Host's first label. */
    private Object putObject(Req r) throws Exception {
        String host = r.header("Host");
        JsonObject o = new JsonObject();
        o.addProperty("bucket", host.contains(".") ? host.substring(0, host.indexOf('.')) : host);
        o.addProperty("key", r.path.substring(1));
        o.addProperty("size", r.body.length);
        o.addProperty("etag", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.body))));
        o.addProperty("created_at", StubServer.now());
        s.arr("ossObjects").add(o);
        s.putFile(r.path, r.body);
        return null;
    }
}
