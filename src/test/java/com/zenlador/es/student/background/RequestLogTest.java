package com.zenlador.es.student.background;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.startup.view.activity.StartupActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The request-log upload: failing answers are sent to the log store on the server. */
public class RequestLogTest extends AppTestBase {

    /** The uploaded log entry ({traceId,type,url,info,timestamp,body}) for that path, or null. */
    private static JsonObject logged(String url, String bodyContains) {
        synchronized (server.state) {
            for (JsonElement e : server.arr("requestLogs")) {
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("__logs__")) {
                    JsonObject entry = l.getAsJsonObject();
                    if (url.equals(entry.get("url").getAsString()) && entry.get("body").getAsString().contains(bodyContains)) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void aRequestTheServerRefusesIsLoggedOnTheServer() {
        server.arr("requestLogs").asList().clear();
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        SpUtil.setKeyUserToken("no-such-token");
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        next(5000);
        // The home screen asks for its pop-up notice; the server refuses the token (4001).
        assertTrue(waitFor(() -> logged("/v3/pop-up/get-one", "4001") != null, 8000));
        JsonObject entry = logged("/v3/pop-up/get-one", "4001");
        assertEquals("server", entry.get("type").getAsString());
        JsonObject upload = server.arr("requestLogs").get(0).getAsJsonObject();
        assertNotNull(upload.get("__tags__"));
        assertEquals("EnglishSaying", upload.getAsJsonObject("__tags__").get("prod").getAsString());
    }

    @Test
    public void answersThatSucceedAreNotLogged() {
        server.arr("requestLogs").asList().clear();
        SpUtil.setKeyFirstIn(false);
        SpUtil.saveBoolean("Agreement", false);
        SpUtil.setKeyUserToken(server.issueToken(server.find("accounts", "phone", "13800000001")));
        launch(StartupActivity.class, new Intent(app(), StartupActivity.class));
        next(5000);
        // The pop-up request is answered (no notice for this student): nothing is logged for it.
        waitFor(() -> false, 2000);
        assertTrue(server.arr("requestLogs").toString(), logged("/v3/pop-up/get-one", "") == null);
    }
}
