/*
 * Reads a simulation-exam result JSON and picks the part the student should resume on. That part
 * is the first entry in question_answer_detail.questionAnswerList whose examProcess is below 100.
 */
package com.zenlador.es.student.main.homepage.controller;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;

public class SimuPrepareController {
    /*******************************************************************************
     * 持有对象
     ******************************************************************************/
    private SimuPrepareActivity mSimuPrepareActivity;

    /*******************************************************************************
     * 构造方法
     ******************************************************************************/
    public SimuPrepareController(SimuPrepareActivity context) {
        this.mSimuPrepareActivity = context;
    }

    /*******************************************************************************
     * 功能方法
     ******************************************************************************/
    /**
     * 功能描述:获取当前学生所在的那一页(第一个进度未满100的部分)
     */
    public int getPartIndex(String jsonStr) {
        // Defaults to 0, so the first part is chosen in several cases: a missing detail object, a
        // missing or empty list, or every part at 100.
        int partIndex = 0;

        JsonObject resultJsonObject = JsonUtil.fromJson2JO(jsonStr);
        JsonElement question_answer_detail = resultJsonObject.get("question_answer_detail");
        if (question_answer_detail != null) {
            JsonObject question_answer_detail_jo = question_answer_detail.getAsJsonObject();
            JsonElement questionAnswerList = question_answer_detail_jo.get("questionAnswerList");
            if (questionAnswerList != null) {
                JsonArray questionAnswerList_ja = questionAnswerList.getAsJsonArray();
                // Example: examProcess values [100, 100, 40, 0] stop the loop at index 2. Entries
                // lacking examProcess are skipped rather than treated as unfinished.
                for (int index = 0; index < questionAnswerList_ja.size(); index++) {
                    //记录
                    JsonElement jsonElement = questionAnswerList_ja.get(index);
                    if (jsonElement != null) {

                        // Gson's getAsJsonObject throws if an entry is not a JSON object, and
                        // getAsInt throws for a non-numeric examProcess.
                        JsonElement jsonElement_process = jsonElement.getAsJsonObject().get("examProcess");
                        if (jsonElement_process != null) {
                            int self_process = jsonElement_process.getAsInt();
                            // Only values strictly below 100 count as unfinished, so a part at
                            // exactly 100 is passed over.
                            if (self_process < 100) {
                                partIndex = index;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return partIndex;
    }
}
