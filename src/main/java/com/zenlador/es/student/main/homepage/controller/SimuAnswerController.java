/*
 * Runs the student's answer screen for a test paper. It reads the paper JSON that the activity
 * passes in to get parts, pages, exam and attempt ids, page counts, progress, UI lists and event
 * lists. It turns each item's engine block into a RecordSetting for the speech-evaluation
 * recorder, builds local file paths for audio, video and recordings, and posts answers with the
 * token appended to the URL. Answer state lives in a map keyed by item id and in a list kept in
 * step with it: generateAnswerTemplate creates entries from UIList items and fills them from
 * eventList nodes, then fillSimuAnswerData writes scores into them. Most getters re-parse the JSON
 * string on every call and expect the keys they read to be present, while getNowProgress works
 * from the bean stored earlier by getDetailBean.
 */
package com.zenlador.es.student.main.homepage.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrato.CustomParam;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.main.homepage.model.bean.SimuSaveAnswerBean;
import com.zenlador.es.student.main.homepage.model.params.SimuSaveAnswerParams;
import com.zenlador.es.student.main.homepage.view.activity.SimuAnswerActivity;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SimuAnswerController {
    private SimuAnswerActivity mSimuAnswerActivity;
    /**
     * Set only by getDetailBean and read only by getNowProgress; until getDetailBean runs it is
     * null, and getNowProgress then returns 0.
     */
    private HomeworkEventDetailBean mDetailBean;

    //用于保存数据，将数据封装后给后台
    private Map<String/*itemId*/, SimuSaveAnswerParams> mParamsMap = new HashMap<>();
    /**
     * The entries that answers are written into and that are handed out for submission. Each time
     * createAnswerTemplateFromUiList adds an item, this list is refilled from the map's values, so
     * it holds exactly the map's entries in HashMap order rather than paper order;
     * fillSHAnswerData appends to it directly without touching the map.
     */
    private List<SimuSaveAnswerParams> mSimuSaveAnswerParamsList = new LinkedList<>();

    public SimuAnswerController(SimuAnswerActivity simuAnswerActivity) {
        mSimuAnswerActivity = simuAnswerActivity;
    }

    /**
     * 解析试卷详情
     *
     * @param paperInfo 试卷信息的json
     */
    public void getDetailBean(String paperInfo) {
        // Stores the parsed bean for getNowProgress; the other readers in this class parse the
        // JSON string themselves on each call.
        mDetailBean = GsonUtil.parseJson(paperInfo, HomeworkEventDetailBean.class);
    }

    /**
     * Returns the 1-based position of a page across the whole paper: the item counts of all
     * earlier parts are summed, then pageIndex + 1 is added for the current part. Example: parts
     * with 3, 0 and 4 items, partIndex 2 and pageIndex 1 give 3 + 1 + 1 = 5, and the empty part
     * adds nothing.
     */
    public Integer getNowProgress(Integer partIndex, Integer pageIndex) {
        Integer haveIndex = 0;
        if (mDetailBean == null || mDetailBean.getPaper_info() == null
                || mDetailBean.getPaper_info().getPaper_detail() == null) {
            return haveIndex;
        }
        List<HomeworkEventDetailBean.PaperDetail> paperDetail = mDetailBean.getPaper_info().getPaper_detail();
        // partIndex is checked against the part count here, but pageIndex is only range-checked
        // later, once the loop reaches that part.
        if (partIndex == null || pageIndex == null || partIndex < 0 || partIndex >= paperDetail.size()) {
            return haveIndex;
        }

        for (int i = 0; i < paperDetail.size(); i++) {
            HomeworkEventDetailBean.PaperDetail detail = paperDetail.get(i);
            // Parts with null or empty items are skipped. If the skipped part is the current part
            // itself, the next part reaches the break below, so the result is only the count of
            // items in earlier parts.
            if (detail.getItems() == null || detail.getItems().isEmpty()) {
                continue;
            }
            List<HomeworkEventDetailBean.Item> items = detail.getItems();
            if (i < partIndex) {//partIndex之前的直接全部累加
                haveIndex += items.size();
            } else if (i == partIndex) {//当到第i部分了, i==partIndex
                // A page index outside the current part returns 0, not the sum collected so far.
                if (pageIndex < 0 || pageIndex >= items.size()) {//越位了
                    return 0;
                }
                haveIndex = haveIndex + pageIndex + 1;
                break;
            } else {//超过了partIndex
                break;
            }
        }
        return haveIndex;
    }

    /**
     * 设置播放的音频的播放倍速
     *
     * @param mediaSpeed 播放倍速
     */
    public void setMediaSpeed(float mediaSpeed) {
        // Only speeds from 0 to 1 are kept; any other value is replaced by the stored "Speed"
        // preference, which defaults to 1.0. For example, 1.5 becomes the stored speed and 0.75 is
        // kept.
        if (mediaSpeed < 0 || mediaSpeed > 1) {
            mediaSpeed = SpUtil.getFloat("Speed", 1.0f);
        }

        // A positive stored exam speed overrides mediaSpeed completely. The default of 0.0 means
        // no exam speed is stored, and mediaSpeed is used.
        float examSpeed = SpUtil.getFloat("examSpeed", 0.0f);
        if (examSpeed > 0) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(examSpeed);
            return;
        }

        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setSpeed(mediaSpeed);
    }

    /**
     * This overload is the one the path builders below call for the homework_wrong template. It
     * reads exam_id from the attend_wrong object instead of exam_attend.
     */
    public int getExamId(String paperInfo, String templageType) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        return jsonObject.get("attend_wrong").getAsJsonObject().get("exam_id").getAsInt();
    }

    public int getExamId(String paperInfo) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        return jsonObject.get("exam_attend").getAsJsonObject().get("exam_id").getAsInt();
    }

    /**
     * The token is appended after a '?' as a query parameter, and questionAnswer is posted
     * asynchronously as the body; the outcome arrives through the callback.
     */
    public void requestStartInterface(String token, String submit_item, String questionAnswer, NetworkCallbackImp networkCallbackImp) {
        submit_item = submit_item + "?token=" + token;
        NetworkHelper.getInstance().postAsyncParams(submit_item, questionAnswer, networkCallbackImp);
    }

    /**
     * Returns the part at intExtra. An index past the end is clamped to the last part, so index 5
     * on a 3-part paper returns part 2; a negative index is passed through unchanged.
     */
    public JsonObject getPartData(String paperInfo, int intExtra) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);

        JsonArray paperDetail = jsonObject.get("paper_info").getAsJsonObject().get("paper_detail").getAsJsonArray();
        if (intExtra >= paperDetail.size()) {
            intExtra = paperDetail.size() - 1;
        }
        return paperDetail.get(intExtra).getAsJsonObject();
    }

    /**
     * pageIndex is 1-based here, unlike in getNowProgress: pageIndex 1 returns the first item's
     * event list. A partIndex past the end is clamped to the last part. A pageIndex of 0 or below,
     * or one past the item count, falls through the loop and returns null.
     */
    public List<HomeworkEventDetailBean.EventItem> getPageEventList(String paperInfo, int partIndex, int pageIndex) {
        HomeworkEventDetailBean detailBean = GsonUtil.parseJson(paperInfo, HomeworkEventDetailBean.class);

        if (partIndex >= detailBean.getPaper_info().getPaper_detail().size()) {
            partIndex = detailBean.getPaper_info().getPaper_detail().size() - 1;
        }

        HomeworkEventDetailBean.PaperDetail detail = detailBean.getPaper_info().getPaper_detail().get(partIndex);
        List<HomeworkEventDetailBean.Item> items = detail.getItems();
        int validIndex = 0;
        for (HomeworkEventDetailBean.Item item : items) {
            if (validIndex == pageIndex - 1) {
                return item.getEventList();
            }
            validIndex++;
        }
        return null;
    }

    /**
     * 获取总页数
     *
     * @param paperInfo 试卷信息的json
     */
    public int getTotalPageCount(String paperInfo, String templageType) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        JsonObject paper_info = jsonObject.get("paper_info").getAsJsonObject();
        //特殊错题集的总页数获取
        if ("homework_wrong".equals(templageType)) {
            JsonElement paperDetailElement = paper_info.get("paper_detail");
            // Each step is checked in turn, so a missing paper_detail, an empty array or a missing
            // itemCount falls back to totalPageCount instead of failing.
            if (paperDetailElement != null && paperDetailElement.getAsJsonArray() != null && paperDetailElement.getAsJsonArray().size() > 0) {
                JsonElement firstDetailElement = paperDetailElement.getAsJsonArray().get(0);
                if (firstDetailElement != null && firstDetailElement.getAsJsonObject() != null) {
                    JsonElement itemCountElement = firstDetailElement.getAsJsonObject().get("itemCount");
                    if (itemCountElement != null) {
                        return itemCountElement.getAsInt();
                    }
                }
            }
        }
        return paper_info.get("totalPageCount").getAsInt();
    }

    /**
     * Reads exam_attend.exam_process and returns 0 when that field is absent; exam_attend itself
     * must exist.
     */
    public int getCurrentProgress(String content) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(content);
        JsonElement examProcess = jsonObject.get("exam_attend").getAsJsonObject().get("exam_process");
        return examProcess != null ? examProcess.getAsInt() : 0;
    }

    /**
     * This method and getEventList both clamp a page index past the end to the last page of the
     * chosen part: page 7 on a 4-page part reads page 3. The chosen page must carry the named
     * array.
     */
    public JsonArray getUiList(String paperInfo, int intExtra, int mCurrentPageIndex) {
        JsonArray items = getPartData(paperInfo, intExtra).get("items").getAsJsonArray();
        if (mCurrentPageIndex >= items.size()) {
            mCurrentPageIndex = items.size() - 1;
        }
        return items.get(mCurrentPageIndex).getAsJsonObject().get("UIList").getAsJsonArray();
    }

    public JsonArray getEventList(String paperInfo, int intExtra, int mCurrentPageIndex) {
        JsonArray items = getPartData(paperInfo, intExtra).get("items").getAsJsonArray();
        if (mCurrentPageIndex >= items.size()) {
            mCurrentPageIndex = items.size() - 1;
        }
        return items.get(mCurrentPageIndex).getAsJsonObject().get("eventList").getAsJsonArray();
    }

    /**
     * Builds the path dir/_examId/fileName. dir depends on the template, and fileName is the part
     * of value after its last '/', or all of value when it has no slash. Example: template
     * simulation, exam id 12 and value a/b/c.mp3 give the exercise dir/_12/c.mp3. templageType
     * must not be null, because equals is called on it. Nothing is created on disk.
     */
    public File getAudioFile(String paperInfo, String value, String templageType) {
        String id_hand = "_";
        if (templageType.equals("homework_wrong")) {
            id_hand += getExamId(paperInfo, templageType);
        } else {
            id_hand += getExamId(paperInfo);
        }
        File file, value_file;
        File dir;
        switch (templageType) {
            case "homework_wrong":
                dir = FileUtil.getHomeWorkWrongDir();
                break;
            case "special":
            case "simulation":
                dir = FileUtil.getExciseDir();
                break;
            case "homework":
            // Unknown templates fall back to the homework directory here, while getVideoFile sends
            // them to the exercise directory.
            default:
                dir = FileUtil.getHomeWorkDir();
                break;
        }
        if ("homework_wrong".equals(templageType)) {
            file = new File(dir, id_hand);
            value_file = new File(file, value.substring(value.lastIndexOf("/") + 1));
        } else {
            file = new File(dir, id_hand);
            value_file = new File(file, value.substring(value.lastIndexOf("/") + 1));
        }
        return value_file;
    }

    /**
     * Uses the same path scheme as getAudioFile, dir/_examId/last segment of value, and likewise
     * creates nothing on disk.
     */
    public File getVideoFile(String paperInfo, String value, String templageType) {
        String id_hand = "_";
        if (templageType.equals("homework_wrong")) {
            id_hand += getExamId(paperInfo, templageType);
        } else {
            id_hand += getExamId(paperInfo);
        }
        File file, value_file;
        File dir;
        switch (templageType) {
            case "homework":
                dir = FileUtil.getHomeWorkDir();
                break;
            case "homework_wrong":
                dir = FileUtil.getHomeWorkWrongDir();
                break;
            case "special":
            case "simulation":
            // Unlike getAudioFile and getRecordFilePath, any template not listed resolves to the
            // exercise directory here.
            default:
                dir = FileUtil.getExciseDir();
                break;
        }
        file = new File(dir, id_hand);
        value_file = new File(file, value.substring(value.lastIndexOf("/") + 1));
        return value_file;
    }

    /**
     * Converts milliseconds to mm:ss and drops the leftover milliseconds; minutes are not capped
     * at 59. Example: 125999 ms becomes 125 s, which gives 02:05, and 3725000 ms gives 62:05.
     */
    public String getLeftTimeStr(long leftTime) {
        leftTime = leftTime / 1000;
        int minute = (int) (leftTime / 60);
        int second = (int) (leftTime % 60);
        return "" + (minute < 10 ? "0" + minute : minute) + ":"
                + (second < 10 ? "0" + second : second);
    }

    /**
     * Returns the raw paper_detail array without copying it; paper_info must be present.
     */
    public JsonArray getPaperDetail(String paperInfo) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        JsonObject paper_info = jsonObject.get("paper_info").getAsJsonObject();
        return paper_info.get("paper_detail").getAsJsonArray();
    }

    /**
     * Reads exam_attend_id from exam_attend. The two-argument overload below reads it from
     * attend_wrong instead, the same split that getExamId makes.
     */
    public int getExamAttendId(String paperInfo) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        return jsonObject.get("exam_attend").getAsJsonObject().get("exam_attend_id").getAsInt();
    }

    public int getExamAttendId(String paperInfo, String templageType) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        return jsonObject.get("attend_wrong").getAsJsonObject().get("exam_attend_id").getAsInt();
    }

    /**
     * 保存当前的数据到后台
     *
     * @param saveAnswer  保存答案地址
     * @param token       token
     * @param questionAnswer 每一道题的信息的json
     * @param networkCallbackImp 回调函数
     */
    public void saveQuestionAnswer(String saveAnswer, String token, String questionAnswer, NetworkCallbackImp networkCallbackImp) {
        // Sends the same kind of request as requestStartInterface: the token goes on as the only
        // appended query parameter, and the body is posted asynchronously.
        saveAnswer = saveAnswer + "?token=" + token;
        NetworkHelper.getInstance().postAsyncParams(saveAnswer, questionAnswer, networkCallbackImp);
    }

    /**
     * 获取ESEngine的配置参数
     *
     * @param itemElement 每一样的respondentObject信息的json
     */
    public RecordSetting getRecordSettingAndSetMap(JsonObject itemElement) {
        // Instead of filling RecordSetting fields, this variant writes scale, precision and slack
        // into the engine object and hands the whole serialized object to setRequest.
        JsonObject   respondentObject = itemElement.get("respondentObject").getAsJsonObject();
        JsonObject   engine           = respondentObject.get("engine").getAsJsonObject();

        Gson gson = new Gson();
        // request is the same object as engine, so the properties added below also change the
        // JsonObject inside itemElement. Calling this twice on one element overwrites the same
        // keys.
        JsonObject request = engine;
        JsonElement itemParam = respondentObject.get("itemParam");
        if (itemParam == null||itemParam.getAsJsonObject() == null) {
            // scale comes from itemParam.itemScore: a missing, empty or unparseable value gives 1,
            // and a value of "2.5" gives 2.5.
            request.addProperty("scale",1);
        }else{
            JsonObject itemParamObj = itemParam.getAsJsonObject();
            JsonElement element = itemParamObj.get("itemScore");
            if (element == null||TextUtils.isEmpty(element.getAsString())){
                request.addProperty("scale",1);
            }else {
                String darkBaseScaleStr = element.getAsString();

                try {
                    double v = Double.parseDouble(darkBaseScaleStr);
                    request.addProperty("scale",v);
                } catch (Exception e) {
                    e.printStackTrace();
                    request.addProperty("scale",1);
                }
            }

        }
        // precision defaults to 0.01 when there is no student, no class info, or a class value
        // that does not parse. slack is added only when the class exam slack parses, and is left
        // out otherwise.
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        if(studentInfo==null){
            request.addProperty("precision",0.01);
        }else{
            StudentInfoBean.ClassInfoBean classInfoBean = studentInfo.getClass_info();
            if (classInfoBean==null){
                request.addProperty("precision",0.01);
            }else{
                {
                    String precision =classInfoBean.getExam_slack();
                    try {
                        double v = Double.parseDouble(precision);
                        request.addProperty("slack",v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                {
                    String precision =classInfoBean.getPrecision();
                    try {
                        double v = Double.parseDouble(precision);
                        request.addProperty("precision",v);
                    } catch (Exception e) {
                        e.printStackTrace();
                        request.addProperty("precision",0.01);
                    }
                }

            }
        }


        // The serialized engine, including the added keys, becomes the whole request string.
        String servicePacket = gson.toJson(request);

        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setRequest(servicePacket);
        return recordSetting;
    }

    /**
     * Maps a JSON element to a readable label for its kind, checking object, array, primitive and
     * null in that order.
     */
    private String getJsonElementType(JsonElement element) {
        if (element.isJsonObject()) return "JsonObject";
        if (element.isJsonArray()) return "JsonArray";
        if (element.isJsonPrimitive()) return "JsonPrimitive（字符串/数字/布尔）";
        if (element.isJsonNull()) return "JsonNull";
        return "未知类型";
    }
    /**
     * 获取ESEngine的配置参数
     *
     * @param itemElement 每一样的respondentObject信息的json
     */
    public RecordSetting getRecordSetting(JsonObject itemElement) {
        //1\ 公共参数
        JsonElement qType,coreType, keypoints, keypoints_weight;

        // This is the field-by-field variant. Each engine key is read with its own default for
        // when it is absent, but a key that is present with the wrong JSON kind makes its getAs
        // call throw.
        JsonObject   respondentObject = itemElement.get("respondentObject").getAsJsonObject();
        JsonObject   engine           = respondentObject.get("engine").getAsJsonObject();
        //qType
        qType = engine.get("qType");
        // Defaults for absent keys are qType 0, coreType word.eval, keypoints_weight 0.5, getParam
        // 1, attachAudioUrl 1 and paragraph_need_word_score 0. Text and array keys stay null.
        int qTypeInt =qType != null ? qType.getAsInt():0;

        // coreType
        coreType = engine.get("coreType");
        String coreTypeStr = coreType != null ? coreType.getAsString():"word.eval";

        //keypoints
        keypoints = engine.get("keypoints");
        // Array and object values are handed to RecordSetting as JSON text rather than as Gson
        // trees.
        String keypointsStr = (keypoints != null) ? JsonUtil.toJsonJA(keypoints.getAsJsonArray()) : null;

        //keypoints_weight
        keypoints_weight = engine.get("keypoints_weight");
        // The weight is turned into a string and parsed back to a double when setKeypoints_weight
        // is called below.
        String kp_weightStr = (keypoints_weight != null) ? String.valueOf(keypoints_weight.getAsDouble()) : "0.5";


        //负向参考文本 negativeReftext
        JsonElement negativeReftextElement = engine.get("negativeReftext");
        String negativeReftext = negativeReftextElement != null ? negativeReftextElement.getAsString() : null;

        //负向参考关键词 negative_keypoints
        JsonElement negativeKPElement = engine.get("negative_keypoints");
        String negative_kp_JsonArray = negativeKPElement != null ? JsonUtil.toJsonJA(negativeKPElement.getAsJsonArray()) : null;

        //参考文本 refText
        JsonElement reftext = engine.get("refText");
        String reftextStr = (reftext != null) ? reftext.getAsString() : null;

        // One specific dotted web address in the reference text is rewritten with hyphens in place
        // of its dots before it reaches the engine; the rest of the text is unchanged.
        if (reftextStr != null && reftextStr.contains("www.Englishlearning.com")) {
            reftextStr = reftextStr.replace("www.Englishlearning.com", "www-Englishlearning-com");
        }



        //自定义发音标注 customized_pron
        JsonElement customizedPronObj = engine.get("customized_pron");
        String customized_pron = customizedPronObj != null ? JsonUtil.toJsonJO(customizedPronObj.getAsJsonObject()) : null;

        //段落中返回评分数据 paragraph_need_word_score
        JsonElement paragraph_need_word_scoreElement = engine.get("paragraph_need_word_score");
        int paragraph_need_word_score = paragraph_need_word_scoreElement != null ? paragraph_need_word_scoreElement.getAsInt():0;

        //获取返回的请求参数 getParam
        JsonElement getParamElement = engine.get("getParam");
        int getParamResult = getParamElement != null ? getParamElement.getAsInt():1;

        //获取返回时是否要求带回音频 attachAudioUrl
        JsonElement attachAudioUrlElement = engine.get("attachAudioUrl");
        int attchAudioUrlResult = attachAudioUrlElement != null ? attachAudioUrlElement.getAsInt():1;

        //dict_type
        JsonElement dictTypeElement = engine.get("dict_type");
        String dictType = dictTypeElement != null ? dictTypeElement.getAsString():null;

        // question_prompt, test_type and task_type are added as custom parameters only when
        // present, so an absent key sends nothing rather than an empty value.
        ArrayList<CustomParam> list = new ArrayList<>();
        //question_prompt
        JsonElement question_prompt = engine.get("question_prompt");
        if (question_prompt != null) {
            list.add(new CustomParam("question_prompt", question_prompt.getAsString()));
        }

        //test_type
        JsonElement mnemonic = engine.get("test_type");
        if (mnemonic != null) {
            list.add(new CustomParam("test_type", mnemonic.getAsString()));
        }

        //累加参数
        JsonElement taskTypeErement = engine.get("task_type");
        if (taskTypeErement != null) {
            list.add(new CustomParam("task_type", taskTypeErement.getAsString()));
        }

        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setqType(qTypeInt);
        recordSetting.setCoreType(coreTypeStr);
        recordSetting.setKeypoints(keypointsStr);
        recordSetting.setKeypoints_weight(Double.parseDouble(TextUtils.isEmpty(kp_weightStr) ? "0.5" : kp_weightStr));
        recordSetting.setNegativeReftext(negativeReftext);
        recordSetting.setNegative_keypoints(negative_kp_JsonArray);
        recordSetting.setRefText(reftextStr);
        recordSetting.setCustomized_pron(customized_pron);
        // The integer flags become true only when they equal 1; any other number, such as 2,
        // counts as false.
        recordSetting.setNeedWordScoreInParagraph(paragraph_need_word_score==1);
        recordSetting.setNeedRequestParamsInResult(getParamResult==1);
        recordSetting.setNeedAttachAudioUrlInResult(attchAudioUrlResult ==1);
        recordSetting.setDict_type(dictType);
        recordSetting.setNewParams(list);
        // Raw-text output is always requested, whatever the engine block says.
        recordSetting.setOutput_rawtext(1);

        // 非 .pro 类型设置年龄组
        if(!coreTypeStr.endsWith(".pro")) {
            recordSetting.setAgegroup(2);
        }
        //2\ 评测参数
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        if(studentInfo==null){
            recordSetting.setPrecision(0.01);
        }else{
            StudentInfoBean.ClassInfoBean classInfoBean = studentInfo.getClass_info();
            if (classInfoBean==null){
                recordSetting.setPrecision(0.01);
            }else{
                {
                    String precision =classInfoBean.getExam_slack();
                    try {
                        double v = Double.parseDouble(precision);
                        recordSetting.setSlack(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                {
                    String precision =classInfoBean.getPrecision();
                    try {
                        double v = Double.parseDouble(precision);
                        recordSetting.setPrecision(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                        recordSetting.setPrecision(0.01);
                    }
                }

            }
        }

        // The reference length is fixed at 150 for every item.
        recordSetting.setRef_length(150);


        //3\设置操作 setScaleD(darkScaleD)
        JsonElement itemParam = respondentObject.get("itemParam");
        if (itemParam == null||itemParam.getAsJsonObject() == null) {
            recordSetting.setScaleD(1);
        }else{
            JsonObject itemParamObj = itemParam.getAsJsonObject();
            JsonElement element = itemParamObj.get("itemScore");
            if (element == null||TextUtils.isEmpty(element.getAsString())){
                recordSetting.setScaleD(1);
            }else {
                String darkBaseScaleStr = element.getAsString();

                try {
                    double v = Double.parseDouble(darkBaseScaleStr);
                    recordSetting.setScaleD(v);
                } catch (Exception e) {
                    e.printStackTrace();
                    recordSetting.setScaleD(1);
                }
            }

        }
        return recordSetting;

    }

    /**
     * Updates every entry whose item id matches, not just the first, and stamps the time in
     * seconds. An id with no entry changes nothing, and id must not be null.
     */
    public void fillSimuAnswerData(String id,float score,String answer_engine) {
        for (SimuSaveAnswerParams simuSaveAnswerParams : mSimuSaveAnswerParamsList) {
            if(id.equals(simuSaveAnswerParams.getItem_id())){
                simuSaveAnswerParams.setCreated_at(System.currentTimeMillis()/1000);
                simuSaveAnswerParams.setExam_score(score);
                simuSaveAnswerParams.setUser_answer(answer_engine);
            }
        }
    }


    /**
     * Appends a new entry without checking for an existing one. Because getSimuSaveAnswerData
     * returns the first match, an earlier entry for the same id takes precedence. attendId must be
     * a decimal integer, or parseInt throws NumberFormatException.
     */
    public void fillSHAnswerData(String attendId ,String id,float score,String answer_engine) {
        SimuSaveAnswerParams simuSaveAnswerParams = new SimuSaveAnswerParams();
        simuSaveAnswerParams.setCreated_at(System.currentTimeMillis()/1000);
        simuSaveAnswerParams.setExam_attend_id(Integer.parseInt(attendId));
        simuSaveAnswerParams.setItem_id(id);
        simuSaveAnswerParams.setStatus(0);
        // New entries start with status 0, three tries and no assigned score, the same defaults
        // that createAnswerTemplateFromUiList uses.
        simuSaveAnswerParams.setTryTimes(3);
        simuSaveAnswerParams.setAssignScore(false);

        simuSaveAnswerParams.setExam_score(score);
        simuSaveAnswerParams.setUser_answer(answer_engine);

        mSimuSaveAnswerParamsList.add(simuSaveAnswerParams);
    }


    /**
     * Returns a new object built from the event item's itemParam rather than the stored entry. If
     * an entry exists for the item id, its score and answer are copied in, and as a side effect
     * the stored entry receives the same item metadata and timestamp. Otherwise the score is 0 and
     * the answer is "-".
     */
    public SimuSaveAnswerParams getIntactParams(HomeworkEventDetailBean.EventItem eventItem) {
        SimuSaveAnswerParams simuSaveAnswerParams = new SimuSaveAnswerParams();
        // The lookup uses eventItem.getItemId() converted to a string, while the new object's item
        // id comes from itemParam.getItemId().
        SimuSaveAnswerParams itemParams = getSimuSaveAnswerData(""+eventItem.getItemId());

        HomeworkEventDetailBean.ItemParam itemParam = eventItem.getRespondentObject().getItemParam();
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        simuSaveAnswerParams.setItem_answer_type(itemParam.getItemAnswerType());
        simuSaveAnswerParams.setItem_no(itemParam.getItemNo());
        simuSaveAnswerParams.setItem_score(itemParam.getItemScore());
        simuSaveAnswerParams.setQs_type(itemParam.getQsType());
        simuSaveAnswerParams.setQs_id(itemParam.getQsId());
        simuSaveAnswerParams.setItem_answer(itemParam.getItemAnswer());
        simuSaveAnswerParams.setItem_id(itemParam.getItemId());
        simuSaveAnswerParams.setCreated_at(currentTimeMillis);

        if (itemParams != null) {
            itemParams.setCreated_at(currentTimeMillis);
            simuSaveAnswerParams.setExam_score(itemParams.getExam_score());
            simuSaveAnswerParams.setUser_answer(itemParams.getUser_answer());
            itemParams.setItem_no(itemParam.getItemNo());
            itemParams.setItem_answer_type(itemParam.getItemAnswerType());
            itemParams.setItem_score(itemParam.getItemScore());
            itemParams.setQs_type(itemParam.getQsType());
            itemParams.setQs_id(itemParam.getQsId());
            itemParams.setItem_answer(itemParam.getItemAnswer());
        } else {
            simuSaveAnswerParams.setExam_score(0);
            simuSaveAnswerParams.setUser_answer("-");
        }
        return simuSaveAnswerParams;
    }



    /**
     * Scans the list and returns the first entry whose item id matches, or null; itemId must not
     * be null.
     */
    public SimuSaveAnswerParams getSimuSaveAnswerData(String itemId) {
        for (SimuSaveAnswerParams simuSaveAnswerParams : mSimuSaveAnswerParamsList) {
            if(itemId.equals(simuSaveAnswerParams.getItem_id())){
                return simuSaveAnswerParams;
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so callers see later refills and their own changes reach
     * this controller.
     */
    public List<SimuSaveAnswerParams> getSimuSaveAnswerParamsList() {
        return mSimuSaveAnswerParamsList;
    }



    /**
     * Sends a GET request with the map as query parameters; the result comes back through the
     * callback.
     */
    public void requestPaperInfoPackage(String paperInfoPackageUrl, HashMap<String, String> hashMap, NetworkCallbackImp networkCallbackImp) {
        NetworkHelper.getInstance()
                .getAsyncParams(paperInfoPackageUrl, hashMap, networkCallbackImp);
    }

    /**
     * Returns true as soon as one char falls outside the ranges accepted by isEmojiCharacter. Java
     * chars are UTF-16 units, so a character above U+FFFF, such as most emoji, arrives as
     * surrogate halves, and those trigger true. Control characters other than tab, newline and
     * carriage return also trigger true. Empty input returns false, and source must not be null.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a fresh path of the form dir/_examId/record/<current millis>.mp3 and creates the
     * record directory if needed; the mp3 file itself is not created. The directory choice matches
     * getAudioFile. Two calls in the same millisecond return the same path.
     */
    public String getRecordFilePath(String paperInfo, String templageType) {
        String id_hand = "_";
        if (templageType.equals("homework_wrong")) {
            id_hand += getExamId(paperInfo, templageType);
        } else {
            id_hand += getExamId(paperInfo);
        }
        File file, value_file;
        File dir;
        switch (templageType) {
            case "homework_wrong":
                dir = FileUtil.getHomeWorkWrongDir();
                break;
            case "special":
            case "simulation":
                dir = FileUtil.getExciseDir();
                break;
            case "homework":
            default:
                dir = FileUtil.getHomeWorkDir();
                break;
        }

        file = new File(dir, id_hand);
        value_file = new File(file, "record");

        if (!value_file.exists()) {
            value_file.mkdirs();
        }

        value_file = new File(value_file, System.currentTimeMillis() + ".mp3");
        return value_file.getAbsolutePath();
    }

    /**
     * For a single UTF-16 unit, accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD.
     * Surrogates 0xD800–0xDFFF and 0xFFFE–0xFFFF are rejected.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


    /**
     * Trims paper_detail to the parts for one question set. A part is removed only when it has a
     * non-empty qsId that differs from qsId, so parts with no qsId or an empty one are kept.
     * Example: parts with qsId A, B and none, filtered by A, keep the first and third. Returns the
     * modified JSON as a string.
     */
    public String getCorrectData(String paperInfoPackages,String qsId) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackages);

        JsonElement paperInfoElement = jsonObject.get("paper_info");
        if(paperInfoElement != null&&paperInfoElement.getAsJsonObject() != null){
            JsonElement paper_detail = paperInfoElement.getAsJsonObject().get("paper_detail");
            if(paper_detail!=null&&paper_detail.getAsJsonArray() != null) {
                // Removal goes through the iterator so the array can be changed while it is being
                // walked.
                Iterator<JsonElement> iterator = paper_detail.getAsJsonArray().iterator();
                while (iterator.hasNext()){
                    JsonElement next =  iterator.next();
                    if(next!=null&&next.getAsJsonObject() != null){
                        JsonElement qsIdElement = next.getAsJsonObject().get("qsId");
                        if(qsIdElement!=null&&!TextUtils.isEmpty(qsIdElement.getAsString())) {
                            if (!qsId.equals(qsIdElement.getAsString())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }

        return JsonUtil.toJson(jsonObject);
    }

    /**
     * Builds answer entries for part pos and every part after it, not just part pos. A null parse
     * result, a missing paper_info or paper_detail, or a pos at or past the part count does
     * nothing.
     */
    public void generateAnswerTemplate(String content, int pos,int attendId) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(content);
        if(jsonObject!=null){
            JsonElement paperInfoElement = jsonObject.get("paper_info");
            if(paperInfoElement!=null&&paperInfoElement.isJsonObject()){
                JsonObject paperInfoJsonObj = paperInfoElement.getAsJsonObject();
                if (paperInfoJsonObj!=null){
                    JsonElement paperDetailJsonArrayEle = paperInfoJsonObj.get("paper_detail");
                    if (paperDetailJsonArrayEle!=null&&paperDetailJsonArrayEle.isJsonArray()){
                        JsonArray paperDetailJsonArray = paperDetailJsonArrayEle.getAsJsonArray();
                        if(paperDetailJsonArray!=null&&pos<paperDetailJsonArray.size()){
                            generateAnswerTemplateFromPart(paperDetailJsonArray,pos,attendId);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each page, UIList is processed before eventList. The first creates entries and the
     * second fills them, and fillBasic only updates entries that already exist, so reversing the
     * order would leave the metadata unset.
     */
    private void generateAnswerTemplateFromPart( JsonArray paperDetailJsonArray,int startPos,int attendId) {
        for(int i = startPos;i<paperDetailJsonArray.size();i++){
            JsonElement itemElement = paperDetailJsonArray.get(i);
            if (itemElement!=null&&itemElement.isJsonObject()){
                JsonObject itemObj = itemElement.getAsJsonObject();
                if (itemObj!=null){
                    JsonElement itemArrayElement = itemObj.get("items");
                    if (itemArrayElement!=null&&itemArrayElement.isJsonArray()){
                        JsonArray itemPageArray = itemArrayElement.getAsJsonArray();
                        if (itemPageArray!=null){
                            for (JsonElement pageItemElement : itemPageArray) {
                                if (pageItemElement!=null&&pageItemElement.isJsonObject()){
                                    JsonObject pageItemObject = pageItemElement.getAsJsonObject();
                                    createAnswerTemplateFromUiList(pageItemObject.get("UIList"),attendId);
                                    fillAnswerTemplateFromEventList(pageItemObject.get("eventList"),attendId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only answerTime, recordTime and recordVideo nodes that carry a respondentObject reach
     * fillBasic; all other node types are ignored.
     */
    private void fillAnswerTemplateFromEventList(JsonElement eventListElement, int attendId) {
//        nodeType  answerTime 时间  recordTime recordVideo
        if (eventListElement!=null){
            for (JsonElement event : eventListElement.getAsJsonArray()) {
                if (event!=null&&event.isJsonObject()){
                    JsonObject eventObject = event.getAsJsonObject();
                    JsonElement nodeTypeElement = eventObject.get("nodeType");
                    if (nodeTypeElement!=null&&!TextUtils.isEmpty(nodeTypeElement.getAsString())){
                        String nodeType = nodeTypeElement.getAsString();
                            JsonElement respondentObjectElement = eventObject.get("respondentObject");
                        if (respondentObjectElement!=null&&respondentObjectElement.isJsonObject()){
                            JsonObject respondentObjectJO = respondentObjectElement.getAsJsonObject();

                        if("answerTime".equals(nodeType)){
                            fillBasic(respondentObjectJO,attendId);
                        }else if("recordTime".equals(nodeType)||"recordVideo".equals(nodeType)){
                            fillBasic(respondentObjectJO,attendId);
                        }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates one entry for each item node whose itemType is choice, recording, completion, rank,
     * dialogue or styleText; other item types get no entry.
     */
    private void createAnswerTemplateFromUiList(JsonElement uiListElement,int attendId) {
        if (uiListElement!=null){
            for (JsonElement uiItem : uiListElement.getAsJsonArray()) {
                if (uiItem!=null&&uiItem.isJsonObject()){
                    JsonObject uiItemObject = uiItem.getAsJsonObject();
                    JsonElement nodeTypeElement = uiItemObject.get("nodeType");
                    if (nodeTypeElement!=null&&!TextUtils.isEmpty(nodeTypeElement.getAsString())){
                        if("item".equals(nodeTypeElement.getAsString())){
                            JsonElement itemObjectElement = uiItemObject.get("itemObject");
                            if (itemObjectElement!=null&&itemObjectElement.isJsonObject()){
                                JsonObject itemObjectJO = itemObjectElement.getAsJsonObject();
                                JsonElement itemTypeElement = itemObjectJO.get("itemType");
                                if (itemTypeElement!=null&&!TextUtils.isEmpty(itemTypeElement.getAsString())){
                                    String itemType = itemTypeElement.getAsString();
                                    String itemId = itemObjectJO.get("itemId").getAsString();
                                    if ("choice".equals(itemType)
                                            || "recording".equals(itemType)
                                            ||"completion".equals(itemType)
                                            ||"rank".equals(itemType)
                                            ||"dialogue".equals(itemType)
                                            ||"styleText".equals(itemType)){
                                        // An item id already in the map is skipped. Running the
                                        // template twice, or over overlapping parts, therefore
                                        // keeps the existing entry and any answer already written
                                        // into it.
                                        if(mParamsMap.containsKey(itemId)){
                                            continue;
                                        }
                                        SimuSaveAnswerParams simuSaveAnswerParams = new SimuSaveAnswerParams();
                                        simuSaveAnswerParams.setExam_attend_id(attendId);
                                        simuSaveAnswerParams.setItem_id(itemId);
                                        simuSaveAnswerParams.setStatus(0);
                                        simuSaveAnswerParams.setTryTimes(3);
                                        simuSaveAnswerParams.setAssignScore(false);
                                        mParamsMap.put(itemId,simuSaveAnswerParams);
                                        // The map and the list hold the same objects, so an answer
                                        // written through the list is also seen through the map.
                                        // The list is rebuilt with one pass over the map for each
                                        // new item.
                                        mSimuSaveAnswerParamsList.clear();
                                        mSimuSaveAnswerParamsList.addAll(mParamsMap.values());
                                  }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Converts itemParam to a SimuSaveAnswerBean with a JSON round trip, then copies its metadata
     * and attendId onto the first existing entry with that item id. Items without an entry are
     * left alone, and itemParam must be present.
     */
    private void fillBasic(JsonObject respondentObjectJO,int attendId) {
        JsonElement itemParam = respondentObjectJO.get("itemParam");
        JsonObject itemParamJO = itemParam.getAsJsonObject();
        String baseJS = JsonUtil.toJsonJO(itemParamJO);
        SimuSaveAnswerBean simuSaveAnswerBean = JsonUtil.fromJson(baseJS, SimuSaveAnswerBean.class);
        if (simuSaveAnswerBean != null) {
            SimuSaveAnswerParams defaultAnswerParam = getSimuSaveAnswerData(simuSaveAnswerBean.getItemId());
            if (defaultAnswerParam != null) {
                defaultAnswerParam.setItem_answer_type(simuSaveAnswerBean.getItemAnswerType());
                defaultAnswerParam.setExam_attend_id(attendId);
                defaultAnswerParam.setItem_no(simuSaveAnswerBean.getItemNo());
                defaultAnswerParam.setItem_score(simuSaveAnswerBean.getItemScore());
                defaultAnswerParam.setQs_type(simuSaveAnswerBean.getQsType());
                defaultAnswerParam.setQs_id(simuSaveAnswerBean.getQsId());
                defaultAnswerParam.setItem_answer(simuSaveAnswerBean.getItemAnswer());
            }
        }
    }



    /**
     * Returns the index of the first answer whose examProcess is below 100. Example: processes of
     * 100, 100 and 40 give 2. If every answer is at 100 or more, or question_answer_detail or its
     * list is missing, the result is 0, the same value a first unfinished part gives.
     */
    public int getPartIndex(String paperInfo) {
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfo);
        JsonElement question_answer_detail = jsonObject.get("question_answer_detail");
        if (question_answer_detail == null) {
            return 0;
        }

        JsonElement questionAnswerListElement = question_answer_detail.getAsJsonObject().get("questionAnswerList");
        if (questionAnswerListElement == null) {
            return 0;
        }

        JsonArray questionAnswerList = questionAnswerListElement.getAsJsonArray();
        for (int i = 0; i < questionAnswerList.size(); i++) {
            JsonElement questionAnswer = questionAnswerList.get(i);
            // Null entries and entries without examProcess are skipped rather than counted as
            // below 100.
            if (questionAnswer == null) {
                continue;
            }
            JsonElement examProgressElement = questionAnswer.getAsJsonObject().get("examProcess");
            if (examProgressElement == null) {
                continue;
            }

            if (examProgressElement.getAsInt() < 100) {
                return i;
            }
        }
        return 0;
    }
}
