/*
 * Checks end to end that a handed-in word read-aloud homework records its scores on the stub
 * server and shows them on its result page. The private post helper sends save and hand-in
 * requests directly, carrying the token read after sign-in, so no UI is involved. The test then
 * switches the batch to exam mode and reopens the package, so that a tap leads to the result page.
 * Every server object it edits is shared with later tests, so the finally block puts each one
 * back.
 */
package com.zenlador.es.student.homework;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenlador.es.student.AppTestBase;
import com.zenlador.es.student.activity.homework.HomeWordV3EndActivity;
import com.zenlador.es.student.activity.homework.HomeworkPackDetailActivity;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The word read-aloud homework's result page, after its answers are saved and it is handed in. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeworkWordEndTest extends AppTestBase {

    /**
     * This is the account the dispatch helper signs in with; its token is read right after.
     */
    static final String PHONE = "13800000001";
    private String token;

    @Before
    public void signIn() {
        HomeworkDispatchTest.signInWithCard(PHONE);
        // The token is read after sign-in because post appends it as the token query parameter of
        // every request.
        token = SpUtil.getKeyUserToken();
    }

    /** A request to the server as the app's save and hand-in calls make it. */
    private String post(String path, String json) throws Exception {
        // Each call uses a new client, and try-with-resources closes the response once its body
        // has been read.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://" + StubServer.HOST + path + "?token=" + token)
                .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            // The body comes back as text so callers can look for the "retCode":0 substring in it.
            return response.body().string();
        }
    }

    /**
     * Builds one save payload for an item of question 16101 worth 10; exam_score is the student's
     * score as text, so "3.00" is 30% of that item.
     */
    private static String answer(int attendId, String item, String score) {
        return "{\"exam_attend_id\":" + attendId + ",\"qs_id\":\"16101\",\"item_id\":\"" + item + "\",\"item_no\":\"1\",\"qs_type\":4,"
                + "\"item_score\":10,\"exam_score\":\"" + score + "\",\"user_answer\":\"{}\",\"item_answer_type\":2}";
    }

    @Test
    public void handedInWordHomeworkShowsScoresOnItsEndPage() throws Exception {
        // The attempt is read from the server after the package opens, and its exam_attend_id ties
        // each saved answer to it.
        HomeworkPackDetailActivity detail = HomeworkDispatchTest.openPackage("1601", "Unit 1 单词跟读");
        JsonObject attempt = server.find("homeworkAttempts", "exam_id", 16001);
        int id = StubServer.num(attempt, "exam_attend_id");
        // Three items worth 10 each score 10.00 + 3.00 + 9.00 = 22.00 of 30, the total the end
        // page must show.
        assertTrue(post("/v3/homework/student/save", answer(id, "16301", "10.00")).contains("\"retCode\":0"));
        assertTrue(post("/v3/homework/student/save", answer(id, "16302", "3.00")).contains("\"retCode\":0"));
        assertTrue(post("/v3/homework/student/save", answer(id, "16303", "9.00")).contains("\"retCode\":0"));
        // The hand-in reply isn't checked; the status and ratio asserted next show its effect.
        post("/v3/homework/student/attend/end", "{\"exam_attend_id\":\"" + id + "\"}");
        assertEquals(201, StubServer.num(attempt, "status"));
        // 22 / 30 = 0.7333, stored as text with one decimal.
        assertEquals("73.3", StubServer.str(attempt, "ratio_score"));
        // Only the item under 80% of its score went to the wrong-question book.
        List<JsonObject> wrong = server.all("wrong", "exam_attend_id", id);
        // 3.00 is 30% of its 10 and 9.00 is 90%, so item 16302 is the single entry.
        assertEquals(1, wrong.size());
        assertEquals("16302", StubServer.str(wrong.get(0), "item_id"));

        // In exam mode a tap on a handed-in homework shows its results.
        JsonObject batch = server.find("homeworkBatches", "batch_id", "1601");
        // The stored batch object is edited in place, so the next package load sees exam mode 2.
        batch.addProperty("exam_mode", 2);
        try {
            // The open detail is finished and the package reopened so the new mode is fetched
            // before the tap.
            detail.finish();
            detail = HomeworkDispatchTest.openPackage("1601", "Unit 1 单词跟读");
            HomeworkDispatchTest.tapExam(detail, "Unit 1 单词跟读");
            Activity end = next(8000);
            assertTrue(String.valueOf(end), end instanceof HomeWordV3EndActivity);
            // The tap has loaded the exam detail into the shared LiveData by the time the end page
            // is up.
            assertNotNull(ExerciseDetailLiveData.getInstance().getValue());
            assertTrue(waitFor(() -> texts(end.getWindow().getDecorView()).contains("73.3%"), 5000));
            List<String> shown = texts(end.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("22.00"));
            assertTrue(shown.contains("100%"));
            assertTrue(shown.contains("(共3题)"));
        } finally {
            // Restores every field the test changed: exam mode 1, no finished users, and the
            // attempt back at status 0 with zero scores and no end time.
            batch.addProperty("exam_mode", 1);
            // The lock is held for the whole reset, so these edits apply as one step against
            // anything else that synchronizes on server.state.
            synchronized (server.state) {
                server.arr("wrong").remove(wrong.get(0));
                // Results are matched by attempt id because the test never held the saved result
                // objects themselves.
                server.arr("homeworkResults").asList().removeIf(r -> StubServer.num(r.getAsJsonObject(), "exam_attend_id") == id);
                attempt.addProperty("status", 0);
                attempt.addProperty("exam_process", 0);
                attempt.addProperty("score", "0.00");
                attempt.addProperty("ratio_score", "0");
                attempt.addProperty("ended_at", "");
                batch.add("finished_user_ids", new com.google.gson.JsonArray());
            }
        }
    }
}
