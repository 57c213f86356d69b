/*
 * Part of the replacement backend server (see StubServer): the settings screen's message push
 * switch, kept on the account (push_switch, on unless set to 0).
 */
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.str;

final class SettingApi {

    private final StubServer s;

    SettingApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/user/message/get-message-switch", this::getSwitch);
        s.on("GET /v3/user/message/set-message-switch", this::setSwitch);
    }

    private Object getSwitch(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("switch", "0".equals(str(r.user(), "push_switch")) ? 0 : 1);
        return o;
    }

    private Object setSwitch(Req r) {
        int value = r.pi("switch_value", -1);
        if (value != 0 && value != 1) {
            return fail(1003, "参数错误");
        }
        r.user().addProperty("push_switch", String.valueOf(value));
        return null;
    }
}
