/*
 * Turns the paper package JSON held by the wrong-question screen into display rows, and into a
 * package trimmed to one question. getSchoolReportGroup and getReportChild walk the same
 * question_answer_detail.questionAnswerList array in the same order, so the group rows and their
 * child lists line up by index. getCorrectData cuts paper_info.paper_detail down to the chosen
 * question before the package goes to the next screen. The title, attend id and exam id readers
 * each pull one value out of the attend_wrong or exam_attend object. No method here changes shared
 * state; each one only parses or reads its arguments.
 */
package com.zenlador.es.student.main.homework.controller;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homework.model.bean.HomeworkWrongChildBean;
import com.zenlador.es.student.main.homework.view.activity.HomeworkWrongActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HomeworkWrongController {
    private HomeworkWrongActivity mHomeworkWrongActivity;

    public HomeworkWrongController(HomeworkWrongActivity activity) {
        mHomeworkWrongActivity = activity;
    }

    /**
     * 获取试卷标题
     *
     * @param data：试卷数据包
     * @return java.lang.String
     */
    public String getPaperTitle(String data) {
        // Reads attend_wrong.exam_title. A missing key or an empty title falls through to the
        // empty string, and the activity then shows its fixed heading instead.
        JsonObject jPaperInfoPackage = JsonUtil.fromJson2JO(data);
        if (jPaperInfoPackage != null) {
            JsonElement jAttendWrong = jPaperInfoPackage.get("attend_wrong");
            if (jAttendWrong != null && jAttendWrong.getAsJsonObject() != null) {
                JsonElement jExamTitle = jAttendWrong.getAsJsonObject().get("exam_title");
                if (jExamTitle != null && !TextUtils.isEmpty(jExamTitle.getAsString())) {
                    return jExamTitle.getAsString();
                }
            }
        }
        return "";
    }

    /**
     * 获取大题分数
     *
     * @param jData：试卷数据包
     * @return java.util.List<com.zenlador.es.student.main.homepage.model.bean
       .SimuSchoolReportGroupBean>
     */
    public List<SimuSchoolReportGroupBean> getSchoolReportGroup(JsonObject jData) {
        // Builds one group bean per question entry, in list order. The result is empty when
        // question_answer_detail or its questionAnswerList is absent. The activity expands every
        // index of this list, so its size sets the group count.
        List<SimuSchoolReportGroupBean> reportGroup = new ArrayList<>();
        JsonElement jQuestionAnswerDetail = jData.get("question_answer_detail");
        if (jQuestionAnswerDetail != null && jQuestionAnswerDetail.getAsJsonObject() != null) {
            JsonElement jQuestionAnswerList = jQuestionAnswerDetail.getAsJsonObject().get("questionAnswerList");
            if (jQuestionAnswerList != null && jQuestionAnswerList.getAsJsonArray() != null) {
                JsonArray jQuestionAnswerArray = jQuestionAnswerList.getAsJsonArray();
                for (int i = 0; i < jQuestionAnswerArray.size(); i++) {
                    JsonElement jQuestionAnswer = jQuestionAnswerArray.get(i);
                    if (jQuestionAnswer != null) {
                        JsonObject jQuestionAnswerObject = jQuestionAnswer.getAsJsonObject();
                        SimuSchoolReportGroupBean bean = new SimuSchoolReportGroupBean();
                        // A missing qsId leaves the id unset, while the scores below fall back to
                        // "0.0" and the title falls back to "". The activity later passes this id
                        // to getCorrectData to pick the question.
                        JsonElement jQsId = jQuestionAnswerObject.get("qsId");
                        if (jQsId != null && jQsId.getAsString() != null) {
                            bean.setQsId(jQsId.getAsString());
                        }
                        // Example: an entry {"qsId":"7","qsTitle":"One"} with no score keys gives
                        // qsScore "0.0" and score "0.0", with qsId "7" and qsTitle "One".
                        JsonElement jQsScore = jQuestionAnswerObject.get("qsScore");
                        if (jQsScore != null && jQsScore.getAsString() != null) {
                            bean.setQsScore(jQsScore.getAsString());
                        } else {
                            bean.setQsScore("0.0");
                        }
                        JsonElement jScore = jQuestionAnswerObject.get("score");
                        if (jScore != null && jScore.getAsString() != null) {
                            bean.setScore(jScore.getAsString());
                        } else {
                            bean.setScore("0.0");
                        }
                        JsonElement jQsTitle = jQuestionAnswerObject.get("qsTitle");
                        if (jQsTitle != null) {
                            bean.setQsTitle(jQsTitle.getAsString());
                        } else {
                            bean.setQsTitle("");
                        }
                        // Each non-null entry adds a bean even when all of its fields were absent,
                        // so positions keep matching the lists built by getReportChild.
                        reportGroup.add(bean);
                    }
                }
            }
        }
        return reportGroup;
    }

    /**
     * Gives one inner list per question entry, read in the same order as getSchoolReportGroup. An
     * entry without itemAnswerList adds an empty inner list, so the positions of the two results
     * line up, and the activity indexes both by the same group position.
     */
    public List<List<HomeworkWrongChildBean>> getReportChild(JsonObject jData, List<SimuSchoolReportGroupBean> reportGroup) {
        List<List<HomeworkWrongChildBean>> reportChild = new LinkedList<>();
        JsonElement jQuestionAnswerDetail = jData.get("question_answer_detail");
        if (jQuestionAnswerDetail != null && jQuestionAnswerDetail.getAsJsonObject() != null) {
            JsonElement jQuestionAnswerList = jQuestionAnswerDetail.getAsJsonObject().get("questionAnswerList");
            if (jQuestionAnswerList != null && jQuestionAnswerList.getAsJsonArray() != null) {
                JsonArray jQuestionAnswerArray = jQuestionAnswerList.getAsJsonArray();
                for (int i = 0; i < jQuestionAnswerArray.size(); i++) {
                    JsonElement jQuestionAnswer = jQuestionAnswerArray.get(i);
                    if (jQuestionAnswer != null) {
                        JsonElement jItemAnswerList = jQuestionAnswer.getAsJsonObject().get("itemAnswerList");
                        if (jItemAnswerList != null && jItemAnswerList.getAsJsonArray() != null) {
                            JsonArray jItemAnswerArray = jItemAnswerList.getAsJsonArray();
                            List<HomeworkWrongChildBean> itemBeans = new LinkedList<>();
                            for (JsonElement jItemAnswer : jItemAnswerArray) {
                                // Each item maps itemId, itemSort to item_no, itemScore, oldScore
                                // to old_score, and score to exam_score. A key that is missing or
                                // holds an empty string leaves that field null.
                                JsonObject jItem = jItemAnswer.getAsJsonObject();
                                HomeworkWrongChildBean itemBean = new HomeworkWrongChildBean();
                                JsonElement jItemId = jItem.get("itemId");
                                if (jItemId != null && !TextUtils.isEmpty(jItemId.getAsString())) {
                                    itemBean.setItemId(jItemId.getAsString());
                                }
                                JsonElement jItemSort = jItem.get("itemSort");
                                if (jItemSort != null && !TextUtils.isEmpty(jItemSort.getAsString())) {
                                    itemBean.setItem_no(jItemSort.getAsString());
                                }
                                JsonElement jItemScore = jItem.get("itemScore");
                                if (jItemScore != null && !TextUtils.isEmpty(jItemScore.getAsString())) {
                                    itemBean.setItemScore(jItemScore.getAsString());
                                }
                                JsonElement jOldScore = jItem.get("oldScore");
                                if (jOldScore != null && !TextUtils.isEmpty(jOldScore.getAsString())) {
                                    itemBean.setOld_score(jOldScore.getAsString());
                                }
                                JsonElement jScore = jItem.get("score");
                                if (jScore != null && !TextUtils.isEmpty(jScore.getAsString())) {
                                    itemBean.setExam_score(jScore.getAsString());
                                }

                                // An item is kept only if it has a correction key, whatever that
                                // key holds; items without one are read and then dropped. Example:
                                // three items where only the second has correction give an inner
                                // list of one bean.
                                JsonElement jCorrection = jItem.get("correction");
                                if (jCorrection != null) {
                                    itemBeans.add(itemBean);
                                }
                            }
                            reportChild.add(itemBeans);
                        } else {
                            reportChild.add(new LinkedList<HomeworkWrongChildBean>());
                        }
                    }
                }
            }
        }
        return reportChild;
    }

    /**
     * 获取订正数据包
     *
     * @param data   ：试卷数据包
     * @param qsId   ：所选大题id
     * @param beanes ：小题详情集合
     * @return java.lang.String
     */
    public String getCorrectData(String data, String qsId, List<HomeworkWrongChildBean> beanes) {
        // Parses the package text afresh, so the removals below work on a new tree and the
        // caller's string stays unchanged. The returned text is that trimmed tree serialised
        // again.
        JsonObject jPaperInfoPackage = JsonUtil.fromJson2JO(data);

        JsonElement jPaperInfo = jPaperInfoPackage.get("paper_info");
        if (jPaperInfo != null && jPaperInfo.getAsJsonObject() != null) {
            JsonElement jPaperDetail = jPaperInfo.getAsJsonObject().get("paper_detail");
            if (jPaperDetail != null && jPaperDetail.getAsJsonArray() != null) {
                JsonArray jPaperDetailArray = jPaperDetail.getAsJsonArray();
                // Entries are removed through the iterator so the array can shrink during the
                // walk. Example: entries with qsId A, B and C and a chosen id of B leave only B.
                // An entry whose qsId is missing or empty is never removed.
                for (Iterator<JsonElement> it = jPaperDetailArray.iterator(); it.hasNext(); ) {
                    JsonElement jPaperDetailObject = it.next();
                    if (jPaperDetailObject != null && jPaperDetailObject.getAsJsonObject() !=
                            null) {
                        JsonElement jQsId = jPaperDetailObject.getAsJsonObject().get("qsId");
                        if (jQsId != null && !TextUtils.isEmpty(jQsId.getAsString())) {
                            // The chosen id is dereferenced directly, so the caller must pass a
                            // non-null qsId.
                            if (!qsId.equals(jQsId.getAsString())) {
                                it.remove();
                            }
                        }
                    }
                }
            }
        }
        return JsonUtil.toJson(jPaperInfoPackage);
    }

    public int getExamAttendId(JsonObject jsonObject) {
        // Returns 0 when attend_wrong or its exam_attend_id is absent. The activity sends this
        // value as exam_attend_id in its detail request.
        JsonElement jAttendWrong = jsonObject.get("attend_wrong");
        if (jAttendWrong != null && jAttendWrong.getAsJsonObject() != null) {
            JsonElement jExamAttendId = jAttendWrong.getAsJsonObject().get("exam_attend_id");
            if (jExamAttendId != null) {
                return jExamAttendId.getAsInt();
            }
        }
        return 0;
    }

    public int getExamId(String data) {
        // Reads exam_attend.exam_id with no checks, so the package must contain that path. The
        // activity uses this overload for every source tag except homework_wrong.
        JsonObject jData = JsonUtil.fromJson2JO(data);
        return jData.get("exam_attend").getAsJsonObject().get("exam_id").getAsInt();
    }

    public int getExamId(String data, String from) {
        // Does the same read from attend_wrong.exam_id. The from argument only selects this
        // overload and is never read.
        JsonObject jData = JsonUtil.fromJson2JO(data);
        return jData.get("attend_wrong").getAsJsonObject().get("exam_id").getAsInt();
    }
}
