/*
 * Computes how far a student is through a simulation paper as a whole-number percentage. It takes
 * an AnswerNavi's paper package JSON and part index, sums the item counts of the parts up to and
 * including that index, and divides by the paper's total item number.
 */
package com.zenlador.es.student.main.homepage.controller.simulation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.model.navigator.simulation.AnswerNavi;
import com.zenlador.es.student.main.homepage.view.activity.simulation.AnswerActivity;

import java.math.BigDecimal;

public class AnswerController {

    private AnswerActivity mAnswerActivity;

    public AnswerController(AnswerActivity activity) {
        mAnswerActivity = activity;
    }

    /**
     * Percentage of items covered up to and including the current part.
     */
    public int getCurrentProgress(final AnswerNavi navi) {
        // navi must be non-null. A negative part index, or a package without a paper_info object,
        // yields 0.
        String paperPackage = navi.getPaperPackage();
        int partIndex = navi.getPartIndex();
        int result = 0;
        if (partIndex < 0) {
            return result;
        }
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperPackage);
        if (jsonObject == null || jsonObject.getAsJsonObject() == null) {
            return result;
        }
        JsonElement paper_infoJsonElement = jsonObject.getAsJsonObject().get("paper_info");
        if (paper_infoJsonElement == null || paper_infoJsonElement.getAsJsonObject() == null) {
            return result;
        }
        JsonObject paper_infoObject = paper_infoJsonElement.getAsJsonObject();

        JsonElement item_num = paper_infoObject.get("item_num");
        // Defaults to 1 when item_num is absent, so progress then equals the summed item count
        // times 100.
        int e_questions_count = 1;
        if (item_num != null) {
            e_questions_count = item_num.getAsInt();
        }

        JsonElement paper_detailElement = paper_infoObject.get("paper_detail");
        if (paper_detailElement != null && paper_detailElement.getAsJsonArray() != null) {
            JsonArray paper_detailArray = paper_detailElement.getAsJsonArray();

            for (int index = 0; index < paper_detailArray.size(); index++) {
                // Parts are counted by array position, so partIndex 0 covers only the first entry;
                // an index past the end counts every part.
                if (index > partIndex) {
                    break;
                }
                JsonElement paper_detail = paper_detailArray.get(index);
                if (paper_detail == null || paper_detail.getAsJsonObject() == null) {
                    continue;
                }
                JsonObject paperDetailObject = paper_detail.getAsJsonObject();

                JsonElement itemCount = paperDetailObject.get("itemCount");
                if (itemCount != null) {
                    // Parts without itemCount add nothing to the sum.
                    result += itemCount.getAsInt();
                }
            }
        }

        // Example: itemCount values 5, 5 and 5 with item_num 15 and partIndex 0 give 500/15 =
        // 33.33, returned as 33; partIndex 2 gives 1500/15 = 100.
        BigDecimal b1 = BigDecimal.valueOf(result);
        BigDecimal b2 = BigDecimal.valueOf(100L);
        BigDecimal b3 = BigDecimal.valueOf(e_questions_count);
        BigDecimal multiply = b1.multiply(b2);
        // Rounds half up at the dividend's scale of 0, so 7*100/15 = 46.67
        // becomes 47.
        BigDecimal divide = multiply.divide(b3, BigDecimal.ROUND_HALF_UP);
        return divide.intValue();
    }
}
