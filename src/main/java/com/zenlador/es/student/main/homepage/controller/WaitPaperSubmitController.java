/*
 * Prepares and submits a finished paper. It posts saved answers and the end-of-paper request to
 * URLs that carry a token query parameter, and it fetches the paper info package and reads ids
 * from that package's JSON. handleListData turns a navigator's JSON list of saved answers into a
 * map keyed by question id, asking the speech engine to score any answer whose status is 0 from
 * its audio file. getCorrectData and getCorrectAnswerData parse a JSON string, prune array entries
 * whose qsId differs from the requested one, and return the re-serialized object. The activity is
 * kept only to obtain the engine instance.
 */
package com.zenlador.es.student.main.homepage.controller;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrato.SkEgnManager;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.model.params.SimuSaveAnswerParams;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitPaperSubmitController {

    private WaitPaperSubmitActivity mWaitPaperSubmitActivity;

    public WaitPaperSubmitController(WaitPaperSubmitActivity activity) {
        mWaitPaperSubmitActivity = activity;
    }

    /**
     * Builds the URL as baseUrl followed by ?token= and the token, so baseUrl must not already
     * carry a query string; params goes in the request body and the response is handed to
     * callback.
     */
    public void saveQuestionAnswer(final String baseUrl,
                                   final String token,
                                   final String params,
                                   final NetworkCallbackImp callback) {
        String saveSSUrl = baseUrl + "?token=" + token;
        NetworkHelper.getInstance().postAsyncParams(saveSSUrl, params, callback);
    }

    /**
     * Groups the saved answers by question id; answers with status 0 are
     * re-scored from their recorded audio file.
     */
    public void handleListData(final Map<String, List<SimuSaveAnswerParams>> map,
                               final WaitPaperSubmitNavi navi) {
        // A null navigator leaves the map untouched.
        if (navi == null) {
            return;
        }
        String simuSaveAnswerParamsListJson = navi.getSimuSaveAnswerParamsListJson();
        List<SimuSaveAnswerParams> objects = new LinkedList<SimuSaveAnswerParams>();
        JsonArray jsonArray = JsonUtil.fromJson2JA(simuSaveAnswerParamsListJson);
        // Null and JSON-null array elements are skipped; every other element is re-serialized and
        // mapped onto SimuSaveAnswerParams before grouping starts.
        for (JsonElement jsonElement : jsonArray) {
            if (jsonElement == null || jsonElement.isJsonNull()) {
                continue;
            }
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject == null) {
                continue;
            }
            SimuSaveAnswerParams simuSaveAnswerParams = JsonUtil.fromJson(JsonUtil.toJsonJO(asJsonObject), SimuSaveAnswerParams.class);
            objects.add(simuSaveAnswerParams);
        }
        // Every parsed answer is added to map whatever its status; the status check only decides
        // whether a scoring request is made first.
        for (final SimuSaveAnswerParams ssa : objects) {
            if (ssa.getStatus() == 0) {
                String filePath = ssa.getFilePath();
                RecordSetting recordSetting = ssa.getRecordSetting();
                // Without a recorded file nothing is sent to the engine, and exam_score keeps the
                // value parsed from JSON.
                if (!TextUtils.isEmpty(filePath)) {
                    // The record setting parsed with the answer is pointed at the saved file, and
                    // its name is set to the file's last path segment, e.g. /x/y/a.wav gives
                    // a.wav.
                    recordSetting.setRecordFilePath(filePath);
                    recordSetting.setRecordName(new File(filePath).getName());
                    SkEgnManager ssManager = SkEgnManager.getInstance(mWaitPaperSubmitActivity);
                    // Only onRecordEnd acts. The listener writes into the same ssa object that is
                    // put into map below, so the score shows in the grouped list whenever the
                    // engine reports back.
                    ssManager.existsAudioTrans(recordSetting, new OnRecordListener() {
                        @Override
                        public void onRecordStart() {

                        }

                        @Override
                        public void onRecording(int volumn, int duration) {

                        }

                        @Override
                        public void onRecordEnd(String json) {
                            try {
                                // Expects a top-level "result" object; when it has "overall", that
                                // string becomes the score, e.g. "85.5" gives 85.5f. Without
                                // "overall", exam_score is left unchanged.
                                JSONObject result = new JSONObject(json).getJSONObject("result");
                                if (result.has("overall")) {
                                    ssa.setExam_score(Float.parseFloat(result.getString("overall")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A response that is not JSON, or that has no "result" object,
                                // sets the score to 0.
                                ssa.setExam_score(Float.parseFloat("0.0"));
                            }
                        }
                    });
                }
            }
            // Answers with the same qs_id share one list in arrival order; a qs_id already in map
            // from an earlier call is appended to rather than replaced.
            String qs_id = ssa.getQs_id();
            if (!map.containsKey(qs_id)) {
                List<SimuSaveAnswerParams> simuSaveAnswerParamsList = new LinkedList<SimuSaveAnswerParams>();
                simuSaveAnswerParamsList.add(ssa);
                map.put(qs_id, simuSaveAnswerParamsList);
                continue;
            }
            List<SimuSaveAnswerParams> simuSaveAnswerParamsList = map.get(qs_id);
            simuSaveAnswerParamsList.add(ssa);
        }
    }

    /**
     * Uses the same URL shape as saveQuestionAnswer: baseUrl plus ?token=, with params posted in
     * the body.
     */
    public void endPaper(final String baseUrl,
                         final String token,
                         final String params,
                         final NetworkCallbackImp callback) {
        String saveSSUrl = baseUrl + "?token=" + token;
        NetworkHelper.getInstance().postAsyncParams(saveSSUrl, params, callback);
    }

    /**
     * Reads exam_attend.exam_id. Nothing is caught, so a missing object or key raises an exception
     * to the caller rather than returning a default.
     */
    public int getExamId(String paperInfoPackage) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
        JsonObject exam_attend = jsonObject.get("exam_attend").getAsJsonObject();
        return exam_attend.get("exam_id").getAsInt();
    }

    /**
     * Reads exam_id from the attend_wrong object rather than exam_attend, again with no fallback
     * value.
     */
    public int getExamId(String paperInfoPackage, String from) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
        JsonObject attend_wrong = jsonObject.get("attend_wrong").getAsJsonObject();
        return attend_wrong.get("exam_id").getAsInt();
    }

    /**
     * Issues a GET to baseUrl with the map entries as parameters; they come from a HashMap, so
     * their iteration order is not fixed.
     */
    public void requestPaperInfoPackage(final String baseUrl,
                                        final HashMap<String, String> linkedList,
                                        final NetworkCallbackImp callback) {
        NetworkHelper.getInstance().getAsyncParams(baseUrl, linkedList, callback);
    }

    /**
     * Returns exam_attend.exam_attend_id, or 0 when parsing fails or the object or key is missing,
     * so 0 also serves as the not-found value.
     */
    public int getExamAttendId(String paperInfoPackage) {
        int result = 0;
        try {
            JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
            JsonObject exam_attend = jsonObject.get("exam_attend").getAsJsonObject();
            result = exam_attend.get("exam_attend_id").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup in attend_wrong; any exception likewise yields 0.
     */
    public int getExamAttendId(String paperInfoPackage, String from) {
        int result = 0;
        try {
            JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
            JsonObject attend_wrong = jsonObject.get("attend_wrong").getAsJsonObject();
            result = attend_wrong.get("exam_attend_id").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Keeps only the paper detail entries belonging to the given question id.
     */
    public String getCorrectData(final String paperInfoPackage, final String qsId) {
        // Any exception inside the try is printed, and whatever has been pruned so far is still
        // serialized and returned.
        JsonObject paperJsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
        try {
            JsonElement paper_info = paperJsonObject.get("paper_info");
            if (paper_info != null && paper_info.getAsJsonObject() != null) {
                JsonObject paperInfoObject = paper_info.getAsJsonObject();
                JsonElement paper_detail = paperInfoObject.get("paper_detail");
                if (paper_detail != null && paper_detail.getAsJsonArray() != null) {
                    JsonArray paperDetailJsonArray = paper_detail.getAsJsonArray();
                    Iterator<JsonElement> jsonElementIterator = paperDetailJsonArray.iterator();
                    while (jsonElementIterator.hasNext()) {
                        JsonElement jsonElement = jsonElementIterator.next();
                        if (jsonElement == null || jsonElement.getAsJsonObject() == null) {
                            continue;
                        }
                        JsonObject paperDetailJsonObject = jsonElement.getAsJsonObject();
                        JsonElement qsIdElement = paperDetailJsonObject.get("qsId");
                        // Entries with a missing or empty qsId are kept. Others survive only on an
                        // exact, case-sensitive string match, e.g. a requested "12" drops entries
                        // "3" and "012".
                        if (qsIdElement != null && !TextUtils.isEmpty(qsIdElement.getAsString())) {
                            if (!qsId.equals(qsIdElement.getAsString())) {
                                // Removing through the iterator changes paper_detail inside
                                // paperJsonObject, which is the object that gets serialized.
                                jsonElementIterator.remove();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JsonUtil.toJson(paperJsonObject);
    }

    /**
     * Keeps only the answers belonging to the given question id; an empty id keeps all.
     */
    public String getCorrectAnswerData(final String data, final String qsId) {
        // Unlike getCorrectData, nothing here is caught, so an exception while parsing or
        // navigating reaches the caller.
        JsonObject paperJsonObject = JsonUtil.fromJson2JO(data);
        JsonElement question_answer_detail = paperJsonObject.get("question_answer_detail");
        if (question_answer_detail != null &&
                question_answer_detail.getAsJsonObject() != null) {
            JsonObject questionAnswerDetailJson = question_answer_detail.getAsJsonObject();
            JsonElement questionAnswerListElement = questionAnswerDetailJson.get("questionAnswerList");
            if (questionAnswerListElement != null
                    && questionAnswerListElement.getAsJsonArray() != null) {
                JsonArray questionAnswerListJsonArray = questionAnswerListElement.getAsJsonArray();
                Iterator<JsonElement> iterator = questionAnswerListJsonArray.iterator();
                while (iterator.hasNext()) {
                    JsonElement jsonElement = iterator.next();
                    if (jsonElement == null ||
                            jsonElement.getAsJsonObject() == null) {
                        continue;
                    }
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonElement qsIdElement = jsonObject.get("qsId");
                    // Answers with a missing, JSON-null or empty qsId are always kept.
                    if (qsIdElement == null || qsIdElement.isJsonNull()
                            || TextUtils.isEmpty(qsIdElement.getAsString())) {
                        continue;
                    }
                    String answerQsId = qsIdElement.getAsString();
                    // A null or empty requested qsId skips removal entirely, so the list comes
                    // back whole.
                    if (!TextUtils.isEmpty(qsId)
                            && !qsId.equals(answerQsId)) {
                        iterator.remove();
                    }
                }
            }
        }
        return JsonUtil.toJson(paperJsonObject);
    }
}
