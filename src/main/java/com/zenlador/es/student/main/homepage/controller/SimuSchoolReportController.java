/*
 * Turns a report JSON into display strings, numbers and bean lists for the report activity. Most
 * getters take a parsed JsonObject and walk one section (paper_info, exam_attend, attend_wrong or
 * question_answer_detail), and many return a fixed fallback such as "--", "0" or "" when a key is
 * missing. The getters that take a String parse it first through JsonUtil.fromJson2JO. The group
 * and child list builders all walk question_answer_detail.questionAnswerList in array order and
 * skip the same entries, so the i-th group bean lines up with the i-th inner child list.
 * getPaperPartDetail is the only method that rewrites data: it narrows a report to one part and
 * re-serialises it, and the other getters then read the rewritten values.
 */
package com.zenlador.es.student.main.homepage.controller;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.main.homepage.model.bean.SimuReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SimuSchoolReportController {

    private SimuSchoolReportActivity mSimuSchoolReportActivity;

    public SimuSchoolReportController(SimuSchoolReportActivity simuSchoolReportActivity) {
        mSimuSchoolReportActivity = simuSchoolReportActivity;
    }

    /**
     * Rounds paper_info.paper_score to one decimal place, half up, so 99.95 gives "100.0" and 85
     * gives "85.0". BigDecimal.valueOf goes through the double's shortest decimal text, which
     * keeps 99.95 from becoming 99.9499… and rounding down. A missing paper_info or paper_score
     * yields "100.0".
     */
    public String getTotalScoreValue(JsonObject jo) {
        JsonElement jeInfo = jo.get("paper_info");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("paper_score");
            if (je != null) {
                double paperScore = je.getAsDouble();
                BigDecimal scoreTotalBd = BigDecimal.valueOf(paperScore);
                scoreTotalBd = scoreTotalBd.setScale(1, BigDecimal.ROUND_HALF_UP);
                return scoreTotalBd.toString();
            }
        }
        return "100.0";
    }

    /**
     * Returns exam_attend.score as its JSON text with no rounding, unlike the total score, so
     * "87.5" stays "87.5"; "0.0" when either level is missing.
     */
    public String getRealScoreValue(JsonObject jo) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("score");
            if (je != null) {
                return je.getAsString();
            }
        }
        return "0.0";
    }

    /**
     * Appends a percent sign to exam_attend.ratio_score_decimal exactly as stored, e.g. 87.5
     * becomes "87.5%"; with no value the result is "0.00%".
     */
    public String getScoreProgressValue(JsonObject jo) {
        String progress = "0.00";
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("ratio_score_decimal");
            if (je != null) {
                progress = je.getAsString();
            }
        }
        return progress + "%";
    }

    /**
     * Text form of exam_process for display, e.g. 60 gives "60%" and a missing value gives "0%".
     */
    public String getAnswerProgressValue(JsonObject jo) {
        return getAnswerProgressValueInt(jo) + "%";
    }

    /**
     * Delegates to getAnswerProgressValueInt, so both return the same number.
     */
    public int getAnswerProgressIntValue(JsonObject jo) {
        return getAnswerProgressValueInt(jo);
    }


    /**
     * Whole-number percentage of score over totalScore. The quotient is rounded half up to two
     * decimals before scaling, so 45 of 60 gives 0.75 and then 75, and 2 of 3 gives 0.67 and then
     * 67. An empty or null string returns 0. Otherwise both must be valid decimal text and
     * totalScore must be non-zero, since the BigDecimal constructor and divide throw on anything
     * else.
     */
    public int getScoreProgressValueInt(String score, String totalScore) {
        if(TextUtils.isEmpty(totalScore) || TextUtils.isEmpty(score)){
            return 0;
        }
        BigDecimal totalScoreBd = new BigDecimal(totalScore);
        BigDecimal scoreBd = new BigDecimal(score);
        //divide(score, n, m)保留n位小数，ROUND_HALF_UP四舍五入
        return scoreBd.divide(totalScoreBd, 2, BigDecimal.ROUND_HALF_UP).
                multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * Reads exam_attend.exam_process as an int, 0 when missing; getPaperPartDetail writes 0 here,
     * so a report rebuilt from its output shows no answer progress.
     */
    public int getAnswerProgressValueInt(JsonObject jo) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("exam_process");
            if (je != null) {
                return je.getAsInt();
            }
        }
        return 0;
    }

    /**
     * Builds a count label from paper_info.question_num followed by item_num, each 0 when absent.
     * After getPaperPartDetail, question_num is 1 and item_num is the kept part's itemCount.
     */
    public String getTotalPartAndQuestionCountString(JsonObject jo) {
        int questionCount = 0;
        int itemCount = 0;
        JsonElement jeInfo = jo.get("paper_info");
        if (jeInfo != null) {
            JsonObject joInfo = jeInfo.getAsJsonObject();
            JsonElement je = joInfo.get("question_num");
            if (je != null) {
                questionCount = je.getAsInt();
            }
            je = joInfo.get("item_num");
            if (je != null) {
                itemCount = je.getAsInt();
            }
        }
        return "(共" + questionCount + "大题，" + itemCount + "小题)";
    }

    /**
     * exam_attend.ratio_setting as a double, 0 when absent; this is the threshold value to pass to
     * getStandSelected.
     */
    public double getStandScore(JsonObject jo) {
        double standScore = 0;
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("ratio_setting");
            if (je != null) {
                standScore = je.getAsDouble();
            }
        }
        return standScore;
    }


    /**
     * True when exam_attend.ratio_score_decimal is at least standScore, e.g. 80.0 against 80
     * passes and 79.9 does not; a missing section or value counts as not reached.
     */
    public boolean getStandSelected(JsonObject jo, double standScore) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("ratio_score_decimal");
            if (je != null) {
                double score = je.getAsDouble();
                if (score >= standScore) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * publish_time is read as epoch seconds and formatted by formatDateTime; "--" when absent.
     */
    public String getPublishTime(JsonObject jo) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null && jeInfo.getAsJsonObject() != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("publish_time");
            if (je != null) {
                return formatDateTime(je.getAsLong());
            }
        }
        return "--";
    }

    /**
     * Works like getPublishTime but reads exam_attend.finish_time.
     */
    public String getDeadlineTime(JsonObject jo) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null && jeInfo.getAsJsonObject() != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("finish_time");
            if (je != null) {
                return formatDateTime(je.getAsLong());
            }
        }
        return "--";
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds, e.g. 60 seconds becomes 60000 ms. The
     * pattern shows month, day, hour and minute with no year, in the default time zone and locale.
     * A new SimpleDateFormat on each call means no formatter state is shared between calls.
     */
    private String formatDateTime(long publishTime) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date();
        date.setTime(publishTime * 1000);
        return format.format(date);
    }


    /**
     * Count fields of question_answer_detail are returned as text, or "0" when missing; the two
     * sibling getters below read lossScoreCount and forgetScoreCount the same way.
     */
    public String getFullScoreCountValue(JsonObject jo) {
        JsonElement jeInfo = jo.get("question_answer_detail");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("fullScoreCount");
            if (je != null) {
                return String.valueOf(je.getAsInt());
            }
        }
        return "0";
    }

    public String getLostScoreCountValue(JsonObject jo) {
        JsonElement jeInfo = jo.get("question_answer_detail");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("lossScoreCount");
            if (je != null) {
                return String.valueOf(je.getAsInt());
            }
        }
        return "0";
    }

    /**
     * The key read here is forgetScoreCount.
     */
    public String getUnansweredCountValue(JsonObject jo) {
        JsonElement jeInfo = jo.get("question_answer_detail");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("forgetScoreCount");
            if (je != null) {
                return String.valueOf(je.getAsInt());
            }
        }
        return "0";
    }

    /**
     * exam_attend.exam_type as an int, defaulting to 1 when absent.
     */
    public int getExamType(JsonObject jo) {
        JsonElement jeInfo = jo.get("exam_attend");
        if (jeInfo != null) {
            JsonElement je = jeInfo.getAsJsonObject().get("exam_type");
            if (je != null) {
                return je.getAsInt();
            }
        }
        return 1;
    }

    /**
     * Builds one group bean per questionAnswerList entry, in array order, matching the outer index
     * of getSchoolReportChild and getReportChild. A missing qsScore or score defaults to "0.0", a
     * missing qsTitle to "", and a missing qsId leaves the bean's id unset. An absent section
     * gives an empty list.
     */
    public List<SimuSchoolReportGroupBean> getSchoolReportGroup(JsonObject jo) {
        List<SimuSchoolReportGroupBean> reportGroupBeanList = new ArrayList<>();
        JsonElement jeParent = jo.get("question_answer_detail");
        if (jeParent != null) {
            JsonElement je = jeParent.getAsJsonObject().get("questionAnswerList");
            if (je != null) {
                JsonArray ja = je.getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement jeSub = ja.get(i);
                    if (jeSub != null) {
                        JsonObject joSub = jeSub.getAsJsonObject();
                        SimuSchoolReportGroupBean bean = new SimuSchoolReportGroupBean();
                        je = joSub.get("qsId");
                        if (je != null && je.getAsString() != null) {
                            bean.setQsId(je.getAsString());
                        }
                        je = joSub.get("qsScore");
                        if (je != null) {
                            bean.setQsScore(je.getAsString());
                        } else {
                            bean.setQsScore("0.0");
                        }
                        je = joSub.get("score");
                        if (je != null) {
                            bean.setScore(je.getAsString());
                        } else {
                            bean.setScore("0.0");
                        }
                        je = joSub.get("qsTitle");
                        if (je != null) {
                            bean.setQsTitle(je.getAsString());
                        } else {
                            bean.setQsTitle("");
                        }
                        reportGroupBeanList.add(bean);
                    }
                }
            }
        }
        return reportGroupBeanList;
    }

    //筛选
    public List<SimuSchoolReportGroupBean> getSchoolReportGroup(JsonObject jo, String qsId) {
        // Keeps only entries whose qsId equals the argument, which must be non-null; duplicate
        // matches yield one bean each. The bean is added as soon as its id matches, and the later
        // setters still fill it because the list holds that same object. Entries that don't match
        // still build a bean, which is then dropped.
        List<SimuSchoolReportGroupBean> reportGroupBeanList = new ArrayList<>();
        JsonElement jeParent = jo.get("question_answer_detail");
        if (jeParent != null) {
            JsonElement je = jeParent.getAsJsonObject().get("questionAnswerList");
            if (je != null) {
                JsonArray ja = je.getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement jeSub = ja.get(i);
                    if (jeSub != null) {
                        JsonObject joSub = jeSub.getAsJsonObject();
                        SimuSchoolReportGroupBean bean = new SimuSchoolReportGroupBean();
                        je = joSub.get("qsId");
                        if (je != null && je.getAsString() != null && qsId.equals(je.getAsString())) {
                            bean.setQsId(je.getAsString());
                            reportGroupBeanList.add(bean);
                        }
                        je = joSub.get("qsScore");
                        if (je != null) {
                            bean.setQsScore(je.getAsString());
                        } else {
                            bean.setQsScore("0.0");
                        }
                        je = joSub.get("score");
                        if (je != null) {
                            bean.setScore(je.getAsString());
                        } else {
                            bean.setScore("0.0");
                        }
                        je = joSub.get("qsTitle");
                        if (je != null) {
                            bean.setQsTitle(je.getAsString());
                        } else {
                            bean.setQsTitle("");
                        }
                    }
                }
            }
        }
        return reportGroupBeanList;
    }


    /**
     * Builds one inner list per questionAnswerList entry from its itemAnswerList, passing each
     * item object through JsonUtil.toJsonJO and JsonUtil.fromJson into a child bean. An entry
     * without itemAnswerList still adds an empty list, so indexes stay aligned with the group
     * list.
     */
    public List<List<SimuSchoolReportChildBean>> getSchoolReportChild(JsonObject jo) {
        List<List<SimuSchoolReportChildBean>> reportChildBeanList = new ArrayList<>();
        JsonElement jeParent = jo.get("question_answer_detail");
        if (jeParent != null) {
            JsonElement je = jeParent.getAsJsonObject().get("questionAnswerList");
            if (je != null) {
                JsonArray ja = je.getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement jeSub = ja.get(i);
                    if (jeSub != null) {
                        JsonObject joSub = jeSub.getAsJsonObject();
                        List<SimuSchoolReportChildBean> childBeanList = new ArrayList<>();
                        je = joSub.get("itemAnswerList");
                        if (je != null) {
                            JsonArray jaArr = je.getAsJsonArray();
                            for (int j = 0; j < jaArr.size(); j++) {
                                JsonElement jeChild = jaArr.get(j);
                                if (jeChild != null) {
                                    SimuSchoolReportChildBean bean = JsonUtil.fromJson(JsonUtil.toJsonJO(jeChild.getAsJsonObject()),
                                            SimuSchoolReportChildBean.class);
                                    childBeanList.add(bean);
                                }
                            }
                        }
                        reportChildBeanList.add(childBeanList);
                    }
                }
            }
        }
        return reportChildBeanList;
    }

    /**
     * Works like getSchoolReportChild but builds SimuReportChildBean and keeps only items that
     * have a correction key, even one holding JSON null. An entry whose items all lack it adds an
     * empty list, so the outer index still matches the group list.
     */
    public List<List<SimuReportChildBean>> getReportChild( JsonObject jo) {
        List<List<SimuReportChildBean>> reportChildBeans = new ArrayList<>();
        JsonElement jeParent = jo.get("question_answer_detail");
        if (jeParent != null) {
            JsonElement je = jeParent.getAsJsonObject().get("questionAnswerList");
            if (je != null) {
                JsonArray ja = je.getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement jeSub = ja.get(i);
                    if (jeSub != null) {
                        JsonObject joSub = jeSub.getAsJsonObject();
                        List<SimuReportChildBean> childBeanList = new ArrayList<>();
                        je = joSub.get("itemAnswerList");
                        if (je != null) {
                            JsonArray jaArr = je.getAsJsonArray();
                            for (int j = 0; j < jaArr.size(); j++) {
                                JsonElement jeChild = jaArr.get(j);
                                if (jeChild != null) {
                                    if(jeChild.getAsJsonObject().get("correction")!=null){
                                        SimuReportChildBean bean = JsonUtil.fromJson(JsonUtil.toJsonJO(jeChild.getAsJsonObject()),
                                                SimuReportChildBean.class);
                                        childBeanList.add(bean);
                                    }
                                }
                            }
                        }
                        reportChildBeans.add(childBeanList);
                    }
                }
            }
        }
        return reportChildBeans;
    }

    /**
     * Filtered form: only entries whose qsId equals the argument add an inner list, with items
     * filtered on correction the same way. Every entry must carry qsId, since it is read without a
     * check, and the argument must be non-null.
     */
    public List<List<SimuReportChildBean>> getReportChild(JsonObject jo, String qsId) {
        List<List<SimuReportChildBean>> reportChildBeanList = new ArrayList<>();
        JsonElement jeParent = jo.get("question_answer_detail");
        if (jeParent != null) {
            JsonElement je = jeParent.getAsJsonObject().get("questionAnswerList");
            if (je != null) {
                JsonArray ja = je.getAsJsonArray();
                for (int i = 0; i < ja.size(); i++) {
                    JsonElement jeSub = ja.get(i);
                    if (jeSub != null) {
                        JsonObject joSub = jeSub.getAsJsonObject();
                        if (qsId.equals(joSub.get("qsId").getAsString())) {
                            List<SimuReportChildBean> childBeanList = new ArrayList<>();
                            je = joSub.get("itemAnswerList");
                            if (je != null) {
                                JsonArray jaArr = je.getAsJsonArray();
                                for (int j = 0; j < jaArr.size(); j++) {
                                    JsonElement jeChild = jaArr.get(j);
                                    if (jeChild != null) {
                                        if(jeChild.getAsJsonObject().get("correction")!=null){
                                            SimuReportChildBean bean = JsonUtil.fromJson(JsonUtil.toJsonJO(jeChild.getAsJsonObject()),
                                                    SimuReportChildBean.class);
                                            childBeanList.add(bean);
                                        }
                                    }
                                }
                            }
                            reportChildBeanList.add(childBeanList);
                        }
                    }
                }
            }
        }
        return reportChildBeanList;
    }

    /**
     * Parses paperInfo and returns exam_attend.exam_id as decimal text, e.g. 42 gives "42", or ""
     * when missing.
     */
    public String getExamId(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null && jeAttend.getAsJsonObject() != null) {
            JsonElement je = jeAttend.getAsJsonObject().get("exam_id");
            if (je != null) {
                return String.valueOf(je.getAsInt());
            }
        }
        return "";
    }

    /**
     * Requires attend_wrong and its exam_id to be present; there are no fallbacks, so a missing
     * key makes the chained calls throw.
     */
    public int getWrongExamId(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        return joTemp.get("attend_wrong").getAsJsonObject().get("exam_id").getAsInt();
    }

    /**
     * Same requirement as getWrongExamId, reading exam_attend_id instead.
     */
    public int getWrongExamAttendId(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        return joTemp.get("attend_wrong").getAsJsonObject().get("exam_attend_id").getAsInt();
    }

    /**
     * Same lookup as getExamId, reading exam_attend_id.
     */
    public String getExamAttendId(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null && jeAttend.getAsJsonObject() != null) {
            JsonElement je = jeAttend.getAsJsonObject().get("exam_attend_id");
            if (je != null) {
                return String.valueOf(je.getAsInt());
            }
        }
        return "";
    }

    /**
     * exam_attend.exam_title, or "--" when absent.
     */
    public String getPaperTitle(JsonObject joTemp) {
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("exam_title");
                if (je != null) {
                    return String.valueOf(je.getAsString());
                }
            }
        }
        return "--";
    }

    /**
     * Reads the title from attend_wrong instead of exam_attend, with the same "--" fallback.
     */
    public String getPaperTitle(JsonObject joTemp, String from) {
        JsonElement jeAttend = joTemp.get("attend_wrong");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("exam_title");
                if (je != null) {
                    return String.valueOf(je.getAsString());
                }
            }
        }
        return "--";
    }

    /**
     * Praise counts only when the value's text is exactly "1". A number 1 qualifies because its
     * string form is "1", but 1.0, "0" or an empty value give false.
     */
    public boolean getTeacherPraise(JsonObject joTemp) {
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("is_like");
                if (je != null && !TextUtils.isEmpty(je.getAsString())) {
                    return "1".equals(je.getAsString());
                }
            }
        }
        return false;
    }

    /**
     * Returns exam_remark, treating an empty string like a missing key and returning "".
     */
    public String getTeacherCommentText(JsonObject joTemp) {
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("exam_remark");
                if (je != null && !TextUtils.isEmpty(je.getAsString())) {
                    return je.getAsString();
                }
            }
        }
        return "";
    }

    /**
     * Same handling as getTeacherCommentText for exam_remark_audio.
     */
    public String getTeacherCommentAudio(JsonObject joTemp) {
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("exam_remark_audio");
                if (je != null && !TextUtils.isEmpty(je.getAsString())) {
                    return je.getAsString();
                }
            }
        }
        return "";
    }


    /**
     * Converts exam_remark_audio_time from milliseconds to whole seconds with Math.rint, which
     * rounds halves to even: 2500 gives "2", 3500 gives "4", 1499 gives "1". A result of 0, as for
     * 400, falls back to the raw text "400". Text that is not an integer, such as "2.5", makes
     * parseInt throw and is returned unchanged from the catch.
     */
    public String getAudioLength(JsonObject joTemp) {
        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                JsonElement je = joAttend.get("exam_remark_audio_time");
                if (je != null && !TextUtils.isEmpty(je.getAsString())) {
                    String audioLenStr = je.getAsString();
                    try {
                        double audioLenDouble = Integer.parseInt(audioLenStr) / 1000.0;
                        int audioLen = (int) Math.rint(audioLenDouble);
                        if (audioLen > 0) {
                            audioLenStr = String.valueOf(audioLen);
                        }
                        return audioLenStr;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return audioLenStr;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Narrows a full report to the single part at index examPart and returns the re-serialised
     * JSON, so the other getters treat that part as the whole paper. paper_score, item_num and
     * totalPageCount come from the kept part, paper_time becomes 0 and question_num becomes 1.
     * exam_attend gets status 200 and exam_process 0.
     */
    public String getPaperPartDetail(String paperInfo, int examPart) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        JsonElement jePaperInfo = joTemp.get("paper_info");
        if (jePaperInfo != null && jePaperInfo.getAsJsonObject() != null) {
            JsonObject joPaperInfo = jePaperInfo.getAsJsonObject();
            JsonElement jeDetail = joPaperInfo.get("paper_detail");
            if (jeDetail != null && jeDetail.getAsJsonArray() != null) {
                JsonArray jaDetail = jeDetail.getAsJsonArray();
                // i counts every visited element, removed or not, so it is the element's original
                // index. With three parts and examPart 1, parts 0 and 2 are removed and the old
                // part 1 is left alone at index 0.
                int i = 0;
                // Removal goes through the iterator so the array can shrink while it is walked.
                for (Iterator<JsonElement> iterator = jaDetail.iterator(); iterator.hasNext(); ) {
                    JsonElement je = iterator.next();
                    if (je != null && je.getAsJsonObject() != null) {
                        if (i != examPart) {
                            iterator.remove();
                        }
                    }
                    i++;
                }

                // examPart must be a valid index; if every element was removed, get(0) throws.
                JsonElement jeDetail0 = jaDetail.get(0);
                if (jeDetail0 != null && jeDetail0.isJsonObject()) {
                    JsonObject jo = jeDetail0.getAsJsonObject();
                    JsonElement je = jo.get("qsScore");
                    if (je != null) {
                        // getAsBigDecimal keeps the score's exact decimal text, which
                        // getTotalScoreValue later rounds.
                        joPaperInfo.addProperty("paper_score", je.getAsBigDecimal());
                    }
                    je = jo.get("itemCount");
                    if (je != null) {
                        joPaperInfo.addProperty("item_num", je.getAsInt());
                    }
                    je = jo.get("items");
                    if (je != null && je.isJsonArray()) {
                        int qsCount = je.getAsJsonArray().size();
                        joPaperInfo.addProperty("totalPageCount", qsCount);
                    }
                }

                joPaperInfo.addProperty("paper_time", 0);
            }
            // This is set whenever paper_info is an object, even when paper_detail is absent.
            joPaperInfo.addProperty("question_num", 1);//总共一大题
        }

        JsonElement jeAttend = joTemp.get("exam_attend");
        if (jeAttend != null && jeAttend.isJsonObject()) {
            JsonObject joAttend = jeAttend.getAsJsonObject();
            if (joAttend != null) {
                joAttend.addProperty("status", 200);
                joAttend.addProperty("exam_process", 0);
            }
        }

        return JsonUtil.toJson(joTemp);
    }


    /**
     * Returns exam_attend.ratio_score_decimal boxed, or 0.0 when fromJson2JO returns null or
     * exam_attend is not an object. When exam_attend is an object, the key must be present.
     */
    public Double getRadioScore(String paperInfo) {
        Double radioScore = new Double(0.0);
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        if (joTemp != null) {
            JsonElement jeAttend = joTemp.get("exam_attend");
            if (jeAttend != null && jeAttend.isJsonObject()) {
                JsonElement je = jeAttend.getAsJsonObject().get("ratio_score_decimal");
                radioScore = je.getAsDouble();
            }
        }
        return radioScore;
    }

    /**
     * paper_info.paper_type as text, or "" when paper_info is missing; when paper_info is present,
     * paper_type must be too.
     */
    public String getPaperType(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        if (joTemp != null) {
            JsonElement je = joTemp.get("paper_info");
            if (je != null && je.isJsonObject()) {
                JsonElement paper_type = je.getAsJsonObject().get("paper_type");
                return paper_type.getAsString();
            }
        }
        return "";
    }

    /**
     * paper_info.free_paper as text, or "0" when any level is missing.
     */
    public String getFreePaper(String paperInfo) {
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        if (joTemp != null) {
            JsonElement je = joTemp.get("paper_info");
            if (je != null && je.isJsonObject()) {
                JsonElement free_paper = je.getAsJsonObject().get("free_paper");
                if (free_paper != null) {
                    return free_paper.getAsString();
                }
            }
        }
        return "0";
    }

    /**
     * Reads ratio_setting as an int and widens it, e.g. 80 becomes 80.0, unlike getStandScore,
     * which reads it as a double. A missing exam_attend gives 0.0.
     */
    public Double getRadioSetting(String paperInfo) {
        Double radioSetting = new Double(0);
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        if (joTemp != null) {
            JsonElement jeAttend = joTemp.get("exam_attend");
            if (jeAttend != null && jeAttend.isJsonObject()) {
                JsonElement je = jeAttend.getAsJsonObject().get("ratio_setting");
                radioSetting = new Double(je.getAsInt());
            }
        }
        return radioSetting;
    }

    /**
     * True only for onback 1 with is_current 0; any other pair, such as 1 and 1, gives false. Both
     * keys must be present when exam_attend is an object.
     */
    public boolean homeworkIsback(String paperInfo) {
        boolean isBack = false;
        JsonObject joTemp = JsonUtil.fromJson2JO(paperInfo);
        if (joTemp != null) {
            JsonElement jeAttend = joTemp.get("exam_attend");
            if (jeAttend != null && jeAttend.isJsonObject()) {
                JsonObject joAttend = jeAttend.getAsJsonObject();
                JsonElement jeOnback = joAttend.get("onback");
                JsonElement jeIsCurrent = joAttend.get("is_current");
                int onback = jeOnback.getAsInt();
                int isCurrent = jeIsCurrent.getAsInt();
                if (onback == 1 && isCurrent == 0) {
                    isBack = true;
                }
            }
        }
        return isBack;
    }
}
