/*
 * Part of the replacement backend server (see StubServer): special question-type practice
 * ("专项训练") and the listen-speak guide articles. Question types per book and content category
 * ("transTypes"), with each type's paper count, the student's practised count and score rate
 * computed from the attempts; the papers of one type (rows of "mockPapers" with paper_type 3 and a
 * qs_type, answered through the paper endpoints); the guide articles ("articles").
 * Attempts are the "paperAttempts" rows (status 201 = finished) that the paper endpoints keep.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class TransApi {

    /** Attempt status once the paper is handed in. */
    static final int FINISHED = 201;

    private final StubServer s;

    TransApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("GET /v3/paper/specialists/types", this::types);
        s.on("GET /v3/paper/specialists/list", this::list);
        s.on("GET /v3/article", this::articles);
    }

    // ---- question types ----

    private Object types(Req r) {
        JsonObject u = r.user();
        String category = r.p("paper_content_category");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.arr("transTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (!r.p("book_id").isEmpty() && !r.p("book_id").equals(str(t, "book_id"))
                    || !category.isEmpty() && !category.equals(str(t, "paper_content_category"))) {
                continue;
            }
            List<JsonObject> papers = papers(str(t, "qs_type_id"), str(t, "book_id"), str(t, "paper_content_category"));
            int practiced = 0;
            double got = 0, full = 0;
            for (JsonObject p : papers) {
                JsonObject a = finished(u, num(p, "exam_id"));
                if (a != null) {
                    practiced++;
                    got += dbl(a, "score");
                    full += dbl(content(p), "paper_score");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("qs_type_id", num(t, "qs_type_id"));
            o.addProperty("qs_type_name", str(t, "qs_type_name"));
            o.addProperty("paper_num", String.valueOf(papers.size()));
            o.addProperty("practiced_num", practiced);
            o.addProperty("score_percent", full > 0 ? got / full : 0);
            o.addProperty("is_new", practiced == 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- papers of one type ----

    private Object list(Req r) {
        JsonObject u = r.user();
        List<JsonObject> rows = papers(r.p("qs_type"), r.p("book_id"), r.p("paper_content_category"));
        if (!r.p("paper_type").isEmpty()) {
            rows.removeIf(p -> !r.p("paper_type").equals(str(p, "paper_type")));
        }
        int size = Math.max(1, r.pi("pagesize", 20));
        int page = Math.max(1, r.pi("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject p = rows.get(i);
            JsonObject a = latest(u, num(p, "exam_id"));
            JsonObject o = new JsonObject();
            o.addProperty("exam_id", str(p, "exam_id"));
            o.addProperty("exam_attend_id", a == null ? "0" : str(a, "exam_attend_id"));
            o.addProperty("paper_title", str(p, "paper_title"));
            o.addProperty("paper_score", str(content(p), "paper_score"));
            o.addProperty("score", a == null ? "" : str(a, "score"));
            o.addProperty("status", a == null ? "0" : str(a, "status"));
            o.addProperty("exam_process", a == null ? "0" : String.valueOf(num(a, "exam_process") / 100.0));
            o.addProperty("avg_score", a == null ? "" : str(a, "score"));
            o.addProperty("qs_type", str(p, "qs_type"));
            o.addProperty("is_new", a == null);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(rows.size()));
        o.add("list", list);
        return o;
    }

    private List<JsonObject> papers(String qsType, String bookId, String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.arr("mockPapers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "qs_type").isEmpty()
                    || !qsType.isEmpty() && !qsType.equals(str(p, "qs_type"))
                    || !bookId.isEmpty() && !bookId.equals(str(p, "book_id"))
                    || !category.isEmpty() && !category.equals(str(p, "paper_content_category"))) {
                continue;
            }
            rows.add(p);
        }
        return rows;
    }

    private JsonObject content(JsonObject p) {
        JsonObject c = s.find("paperContents", "content_id", str(p, "content_id"));
        return c == null ? new JsonObject() : c;
    }

    private JsonObject latest(JsonObject u, int examId) {
        JsonObject last = null;
        for (JsonObject a : s.all("paperAttempts", "exam_id", examId)) {
            if (num(a, "user_id") == num(u, "user_id")) {
                last = a;
            }
        }
        return last;
    }

    private JsonObject finished(JsonObject u, int examId) {
        JsonObject last = null;
        for (JsonObject a : s.all("paperAttempts", "exam_id", examId)) {
            if (num(a, "user_id") == num(u, "user_id") && num(a, "status") == FINISHED) {
                last = a;
            }
        }
        return last;
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- guide articles ----

    private Object articles(Req r) {
        JsonArray all = s.arr("articles");
        int size = Math.max(1, r.pi("pagesize", 20));
        int page = Math.max(1, r.pi("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(a, "title"));
            o.addProperty("content", str(a, "content"));
            o.addProperty("img_src", str(a, "img_src"));
            o.addProperty("link", str(a, "link"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(all.size()));
        o.add("list", list);
        return o;
    }
}
