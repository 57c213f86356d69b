/*
 * Builds the steps a question runs through (play, wait, record and similar events) and turns the
 * student's choices or recordings into answer records for submission. Each add*Event method wraps
 * a tag entity in an EventTrans with a fixed eventId and passes it to the QuestionEntity's add.
 * createAnswer switches on the question type and casts the question's bean to the shape that type
 * carries. It hands each item to a saver in this class or in a TransType class. The record savers
 * pair each item with the next recording path taken from the question, while choice items are
 * scored locally from the checked option; two helpers sum per-item prepare or answer seconds.
 */
package com.zenlador.es.student.common.utils;

import com.google.gson.Gson;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.entity.DiEntity;
import com.zenlador.es.student.entity.EventTrans;
import com.zenlador.es.student.entity.FinishEntity;
import com.zenlador.es.student.entity.PlayEntity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.RecordNoStopEntity;
import com.zenlador.es.student.entity.RecordStopEntity;
import com.zenlador.es.student.entity.TransType16;
import com.zenlador.es.student.entity.TransType1901;
import com.zenlador.es.student.entity.TransType26;
import com.zenlador.es.student.entity.TransType2601;
import com.zenlador.es.student.entity.TransType37;
import com.zenlador.es.student.entity.TransType38;
import com.zenlador.es.student.entity.TransType49;
import com.zenlador.es.student.entity.UIEventEntity;
import com.zenlador.es.student.entity.WaitEntity;
import com.zenlador.es.student.entity.transType1304;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields, so all state lives in the QuestionEntity and beans passed
 * in.
 */
public class TransLogicPlayUtil {
    /**
     * Adds a play event (eventId 1) for the local copy of source_content, storing content and the
     * wifi value on the PlayEntity through setContext and setStatus; an empty source adds nothing.
     */
    public static void addPlayEvent(QuestionEntity entity, String localDir, String source_content, String content, int wifi) {
        if (StringUtil.isEmpty(source_content))
            return;
        EventTrans<PlayEntity> playEventTrans = new EventTrans<>();
        playEventTrans.eventId = 1;
        // Keeps everything from the last '/' on, slash included, so "a/b/c.mp3" with localDir
        // "/data" gives "/data/c.mp3"; a source with no '/' makes lastIndexOf return -1 and
        // substring throw StringIndexOutOfBoundsException.
        String path = source_content.substring(source_content.lastIndexOf("/"));
        playEventTrans.tag = new PlayEntity(localDir + path);
        playEventTrans.tag.setContext(content);
        playEventTrans.tag.setStatus(wifi);
        entity.add(playEventTrans);
    }
    /**
     * Adds an eventId 4 event whose DiEntity is built with 2000L and given the content text.
     */
    public static void addDiEvent(QuestionEntity entity,  String content, int wifi) {
        EventTrans<DiEntity> DiEventTrans = new EventTrans<>();
        DiEntity diEntity = new DiEntity(2000L);
        diEntity.setContext(content);
        DiEventTrans.eventId = 4;
        DiEventTrans.tag = diEntity;
        entity.add(DiEventTrans);
    }
    /**
     * Same shape as addDiEvent but with eventId 9 and DiEntity(1000L).
     */
    public static void addDiDiEvent(QuestionEntity entity,  String content, int wifi) {
        EventTrans<DiEntity> DiEventTrans = new EventTrans<>();
        DiEntity diEntity = new DiEntity(1000L);
        diEntity.setContext(content);
        DiEventTrans.eventId = 9;
        DiEventTrans.tag = diEntity;
        entity.add(DiEventTrans);
    }
    /**
     * Gives the same path addPlayEvent plays without adding an event; like it, source_content
     * needs at least one '/'.
     */
    public static String getPlayPath(String localDir, String source_content) {
        String path = source_content.substring(source_content.lastIndexOf("/"));
        return localDir + path;
    }
    /**
     * Adds a wait event (eventId 2) of info_prepare_second seconds; an empty value or "0" adds no
     * event.
     */
    public static void addWaitEvent(QuestionEntity entity, String info_prepare_second, String content, int wifi) {
        if (StringUtil.isEmpty(info_prepare_second) || "0".equals(info_prepare_second)) {
            return;
        }
        long second = 0;
        // A non-numeric value is only printed, leaving second at 0, so a WaitEntity of 0 ms is
        // still added.
        try {
            second = Long.parseLong(info_prepare_second);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        EventTrans<WaitEntity> waitEventTrans = new EventTrans<>();
        waitEventTrans.eventId = 2;
        // WaitEntity gets milliseconds, so "3" becomes 3000.
        waitEventTrans.tag = new WaitEntity(second * 1000);
        waitEventTrans.tag.setContext(content);
        waitEventTrans.tag.setStatus(wifi);
        entity.add(waitEventTrans);
    }

    /**
     * Adds the eventId 3 event and logs the call through PLog; here the wifi value goes into the
     * FinishEntity constructor rather than through setStatus.
     */
    public static void addFinishEvent(QuestionEntity question, int wifi) {
        PLog.e("addFinishEvent "+wifi);
        EventTrans<FinishEntity> finishEventTrans = new EventTrans<>();
        finishEventTrans.eventId = 3;
        finishEventTrans.tag = new FinishEntity(wifi);
        question.add(finishEventTrans);
    }

    /**
     * Stores the Runnable on an eventId 7 event; nothing in this class runs it.
     */
    public static void addUIEvent(QuestionEntity entity, Runnable uiRun) {
        EventTrans<UIEventEntity> uiEventTrans = new EventTrans<>();
        uiEventTrans.eventId = 7;
        uiEventTrans.tag = new UIEventEntity(uiRun);
        entity.add(uiEventTrans);
    }

    public static void addRecordNoStopEvent(QuestionEntity question, String infoItem, String content, int wifi) {
        // Only a positive result from StringUtil.parseInt adds the event, so zero or a negative
        // count adds nothing.
        int recordNoStopSecond = StringUtil.parseInt(infoItem);
        if (recordNoStopSecond > 0) {//有效的录音时间
            //录音 不停止
            //创建出一个录音的事件
            EventTrans<RecordNoStopEntity> eventTrans = new EventTrans<>();
            eventTrans.eventId = 5;
            eventTrans.tag = new RecordNoStopEntity(recordNoStopSecond);
            eventTrans.tag.setContext(content);
            eventTrans.tag.setStatus(wifi);
            question.add(eventTrans);
        }
    }

    /**
     * Adds a timed recording event (eventId 6) for the item's answer seconds, with its file named
     * by getRecordName, and then the eventId 8 closing event; both are skipped when the parsed
     * seconds are not positive.
     */
    public static void addRecordStopEvent(QuestionEntity question, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean infoItem, String content, int wifi, ExerciseDeatailBean bean) {
        int second = StringUtil.parseInt(infoItem.getItem_answer_second());
        if (second > 0) {//有效的录音时间
            EventTrans<RecordStopEntity> questionEventTrans = new EventTrans<>();
            questionEventTrans.eventId = 6;
            questionEventTrans.tag = new RecordStopEntity(second, getRecordName(infoItem));
            questionEventTrans.tag.setContext(content);
            questionEventTrans.tag.setStatus(wifi);
            // Ties the recording event to the exam bean, the question's InfoBean and this item, so
            // the event carries the item it records.
            questionEventTrans.tag.setInfoItemBean(bean, question.getInfoBean(), infoItem);
            question.add(questionEventTrans);
            //停止录音
            addDiFinishEvent(question, "停止录音  %s", 0);
        }
    }

    /**
     * 停止录音
     */
    public static void addDiFinishEvent(QuestionEntity question, String content, int wifi) {
        // Builds the eventId 8 event with DiEntity(2000L), like addDiEvent, but also stores the
        // wifi value through setStatus.
        EventTrans<DiEntity> finishEventTrans = new EventTrans<>();
        DiEntity diEntity = new DiEntity(2000L);
        diEntity.setContext(content);
        finishEventTrans.eventId = 8;
        finishEventTrans.tag = diEntity;
        finishEventTrans.tag.setStatus(wifi);
        question.add(finishEventTrans);
    }

    public static String getRecordName(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean) {
        // Joins info id, item id and source id with no separator and adds .wav, so "12", "34" and
        // "5" give "12345.wav"; item id is a String, so every + here is string concatenation.
        return bean.getInfo_id() + bean.getItem_id() + bean.getSource_id() + ".wav";
    }

    /**
     * Builds answer records for each item of a finished question by type, then logs the newest
     * record. A type with no case here adds nothing in the switch and goes straight to the logging
     * step.
     */
    public static void createAnswer(QuestionEntity entity, ExerciseDeatailBean bean) {
        PLog.e("createAnswer ");
        switch (entity.getType()) {
            case 2:
            case 42:
                // Types 2 and 42 carry an InfoBean whose items are all scored as choice items;
                // each cast needs the bean to have the class this type expects, or it throws
                // ClassCastException.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean2 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) entity.getBean();
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean2.getItems()) {
                    saveSingleQuestion(entity, item, bean);
                }
                break;
            //单选题
            case 3:
                // Type 3 carries a single ItemsBean, scored the same way as one item of type 2.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean object = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                saveSingleQuestion(entity, object, bean);
                break;
            case 6:
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean object5 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                saveRecord5Question(entity, object5, bean);
                break;
            case 12:
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean object12 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                saveRecord12Question(entity, object12, bean);
                break;
            case 26:
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean26 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) entity.getBean();
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean26.getItems()) {
                    TransType26.saveRecordQuestion(entity, item, bean);
                }
                break;
            case 17:
                // Type 17 uses the same saver as 18 and 91, but its bean is one ItemsBean rather
                // than an InfoBean of items.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean object17 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                saveRecord18Question(entity, object17, bean);
                break;
            case 18:
            case 91:
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean18 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) entity.getBean();
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean18.getItems()) {
                    saveRecord18Question(entity, item, bean);
                }
                break;
            case 1304:
                // Type 1304 passes its single item straight to transType1304.
                transType1304.saveRecord1304Question(entity, (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean(), bean);
                break;
            case 49:
                // Type 49 carries the whole PaperDetailBean; if it has only one InfoBean, the loop
                // below adds no answers.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean49 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean) entity.getBean();
                //跳过第一个 info
                for (int second = 1; second < paperDetailBean49.getInfo().size(); second++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean49 = paperDetailBean49.getInfo().get(second);
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean49.getItems()) {
                        TransType49.saveRecordQuestion(entity, item, bean);
                    }
                }
                break;
            case 1901:{
                // Types 1901 and 26 both loop over the items of an InfoBean, each with its own
                // TransType saver.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean1901 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) entity.getBean();
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item : infoBean1901.getItems()) {
                    TransType1901.saveRecordQuestion(entity, item, bean);
                }
                break;

            }
            case 37:{
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean37 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                TransType37.saveRecordQuestion(entity, itemsBean37, bean);
                break;
            }
            case 38: {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean38 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                TransType38.saveRecordQuestion(entity, itemsBean38, bean);
                break;
            }
            case 16: {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean16 = (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) entity.getBean();
                TransType16.saveRecord16Question(entity, itemsBean16, bean);
                break;
            }

        }
        try {
            // Serializes the last record in the answer list with Gson and stores it through
            // AppUtil.insert, with the current time in whole seconds (12345 ms becomes "12"). With
            // an empty list nothing is stored. If this call added no record, the one logged is an
            // earlier one.
            if (entity.getAnswearEntityList().size() > 0) {
                AnswearEntity answearEntity = (AnswearEntity) entity.getAnswearEntityList().get(entity.getAnswearEntityList().size() - 1);
                Gson gson = new Gson();
                String json = gson.toJson(answearEntity);
                AppUtil.insert("createAnswer", "", String.valueOf(System.currentTimeMillis() / 1000), "create transAnswer", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds and returns the answer for one recorded item. It returns null for types with no case
     * here (the choice types 2, 3 and 42 among them) or when the saver finds no recording path
     * left. Unlike the void overload it handles 2601, takes the item directly instead of looping,
     * and does not log the result.
     */
    public static AnswearEntity createAnswer(QuestionEntity entity, ExerciseDeatailBean item, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean) {
        PLog.e("voice createAnswer ");
        switch (entity.getType()) {
            case 6:
                return saveRecord5Question(entity, itemsBean, item);
            case 12:
                return saveRecord12Question(entity, itemsBean, item);
            case 17:
            case 18:
            case 91:
                return saveRecord18Question(entity, itemsBean, item);
            case 26:
                return TransType26.saveRecordQuestion(entity, itemsBean, item);
            case 37:
                return TransType37.saveRecordQuestion(entity, itemsBean, item);
            case 38:
                return TransType38.saveRecordQuestion(entity, itemsBean, item);
            case 49:
                return TransType49.saveRecordQuestion(entity, itemsBean, item);
            case 1901:
                return TransType1901.saveRecordQuestion(entity, itemsBean, item);
            case 2601:
                return TransType2601.saveRecordQuestion(entity, itemsBean, item);
            case 1304: {
                return transType1304.saveRecord1304Question(entity, itemsBean, item);
            }
            case 16:{
                return TransType16.saveRecord16Question(entity, itemsBean, item);
            }
        }
        return null;
    }

    /**
     * Answer for type 12. It builds the submission JSON with item_answer_type "2" and the first
     * answer's content as item_answer. Then, only if a recording path is left, it takes that path
     * and fills the evaluation parameters with qType "0" and no coreType.
     */
    private static AnswearEntity saveRecord12Question(QuestionEntity entity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean bean) {
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);

        Map<String, String> map = new HashMap<>();
        map.put("exam_attend_id", String.valueOf(bean.getExam_attend().getExam_attend_id()));
        map.put("item_answer_type", "2");
        map.put("item_id", itemsBean.getItem_id());
        map.put("item_no", String.valueOf(itemsBean.getItem_no()));
        map.put("item_score", itemsBean.getItem_score());
        map.put("qs_id", entity.getQs_id());
        map.put("qs_type", entity.getQs_type());
        // get(0) needs at least one answer on the item, or it throws IndexOutOfBoundsException.
        map.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        String answer = new Gson().toJson(map);
        answearEntity.setAnswear(answer);

        List<String> paths = entity.getRecordPaths();
        if (paths.size() > 0) {
            // remove(0) takes paths in order, so the n-th saver call gets the n-th remaining
            // recording; with none left, the JSON built above is dropped, nothing is added and
            // null is returned.
            String path = paths.remove(0);
            answearEntity.setPath(path);

            Map<String, String> m = answearEntity.getMap();
            m.put("qType", "0");
            m.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            m.put("attachAudioUrl", "1");
            // scale copies the item's full score and precision is fixed at "0.1" in all three
            // record savers.
            m.put("scale", itemsBean.getItem_score());
            m.put("precision", "0.1");
            entity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        }
        return null;
    }
    /**
     * Answer for type 6, following the same steps as saveRecord12Question but also setting
     * coreType "para.eval" in the evaluation map.
     */
    private static AnswearEntity saveRecord5Question(QuestionEntity entity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean bean) {
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);

        Map<String, String> map = new HashMap<>();
        map.put("exam_attend_id", String.valueOf(bean.getExam_attend().getExam_attend_id()));
        map.put("item_answer_type", "2");
        map.put("item_id", itemsBean.getItem_id());
        map.put("item_no", String.valueOf(itemsBean.getItem_no()));
        map.put("item_score", itemsBean.getItem_score());
        map.put("qs_id", entity.getQs_id());
        map.put("qs_type", entity.getQs_type());
        map.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        String answer = new Gson().toJson(map);
        answearEntity.setAnswear(answer);

        List<String> paths = entity.getRecordPaths();
        if (paths.size() > 0) {
            String path = paths.remove(0);
            answearEntity.setPath(path);

            Map<String, String> m = answearEntity.getMap();
            m.put("coreType", "para.eval");
            m.put("qType", "0");
            m.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            m.put("attachAudioUrl", "1");
            m.put("scale", itemsBean.getItem_score());
            m.put("precision", "0.1");
            entity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        }
        return null;
    }

    /**
     * Answer for types 17, 18 and 91, following the same steps with qType "6" and no coreType.
     */
    private static AnswearEntity saveRecord18Question(QuestionEntity entity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean bean) {
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(2);

        Map<String, String> map = new HashMap<>();
        map.put("exam_attend_id", String.valueOf(bean.getExam_attend().getExam_attend_id()));
        map.put("item_answer_type", "2");
        map.put("item_id", itemsBean.getItem_id());
        map.put("item_no", String.valueOf(itemsBean.getItem_no()));
        map.put("item_score", itemsBean.getItem_score());
        map.put("qs_id", entity.getQs_id());
        map.put("qs_type", entity.getQs_type());
        map.put("item_answer", itemsBean.getAnswers().get(0).getAnswer_content());
        String answer = new Gson().toJson(map);
        answearEntity.setAnswear(answer);

        List<String> paths = entity.getRecordPaths();
        if (paths.size() > 0) {
            String path = paths.remove(0);
            answearEntity.setPath(path);

            Map<String, String> m = answearEntity.getMap();
            m.put("qType", "6");
            m.put("refText", itemsBean.getAnswers().get(0).getAnswer_content());
            m.put("attachAudioUrl", "1");
            m.put("scale", itemsBean.getItem_score());
            m.put("precision", "0.1");
            entity.getAnswearEntityList().add(answearEntity);
            return answearEntity;
        }
        return null;
    }

    /**
     * Scores a choice item locally and always adds one record with status 1 and no recording path.
     * The first checked option sets the letter; its score is item_score when answer_is_right is
     * "1", else "0.00". With no option checked the answer is "-" and the score "0.00".
     */
    public static void saveSingleQuestion(QuestionEntity entity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean, ExerciseDeatailBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("exam_attend_id", String.valueOf(bean.getExam_attend().getExam_attend_id()));
        String score = "0.00";
        String answear = "-";
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean : itemsBean.getAnswers()) {
            if (answersBean.isChecked()) {
                // The letter is 'A' plus the option's position in the list, so the third option
                // (index 2) gives "C".
                answear = new Character((char) ('A' + itemsBean.getAnswers().indexOf(answersBean))).toString();
                if ("1".equals(answersBean.getAnswer_is_right())) {
                    score = itemsBean.getItem_score();
                }
                // Stops at the first checked option, so any later checked option is ignored.
                break;
            }
        }
        map.put("exam_score", score);
        map.put("item_answer_type", "1");
        map.put("item_id", itemsBean.getItem_id());
        map.put("item_no", String.valueOf(itemsBean.getItem_no()));
        map.put("item_score", itemsBean.getItem_score());
        map.put("qs_id", entity.getQs_id());
        map.put("qs_type", entity.getQs_type());
        map.put("user_answer", answear);
        String answer = new Gson().toJson(map);
        AnswearEntity answearEntity = new AnswearEntity();
        answearEntity.setStatus(1);
        answearEntity.setAnswear(answer);
        entity.getAnswearEntityList().add(answearEntity);
    }


    /**
     * Sums item_prepare_second over all items, skipping empty and "0" values, so "5", "" and "10"
     * give 15; an empty list gives 0.
     */
    public static int getTotalPrepareTime(List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items) {
        int totalTime = 0;
        for (int i = 0; i < items.size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = items.get(i);
            String infoPrepareSecond = itemsBean.getItem_prepare_second();
            if (StringUtil.isEmpty(infoPrepareSecond) || "0".equals(infoPrepareSecond)) {
                continue;
            } else {
                totalTime += StringUtil.parseInt(infoPrepareSecond);
            }
        }
        return totalTime;
    }

    /**
     * Same sum as getTotalPrepareTime, taken over item_answer_second instead.
     */
    public static int getTotalAnswearTime(List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items) {
        int totalTime = 0;
        for (int i = 0; i < items.size(); i++) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = items.get(i);
            String infoPrepareSecond = itemsBean.getItem_answer_second();
            if (StringUtil.isEmpty(infoPrepareSecond) || "0".equals(infoPrepareSecond)) {
                continue;
            } else {
                totalTime += StringUtil.parseInt(infoPrepareSecond);
            }
        }
        return totalTime;
    }

}
