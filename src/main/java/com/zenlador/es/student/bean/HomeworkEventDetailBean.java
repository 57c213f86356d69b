/*
 * Models one homework or exam record as a tree of plain serializable holders, plus a few
 * observable view models for Android data binding. The root holds a PaperInfo and an ExamAttend.
 * PaperInfo lists PaperDetail groups, each group lists Items, and each Item pairs a list of
 * UIListItem display nodes (which can nest through childNodes) with a list of EventItem entries.
 * Each EventItem carries a Format, a RespondentObject with an Engine and an ItemParam, and before
 * and end Action lists. ExamItemObject, reached from a UIListItem, gathers answers, a dialogue and
 * phonetics, and has helpers that turn nullable fields into display text. UIListItem, Answer and
 * BottomState extend BaseObservable and notify bound views of selected changes; everything else
 * only stores values, with no validation, defaults of zero or null, and getters that return the
 * stored references themselves.
 */
package com.zenlador.es.student.bean;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Root holder. Both parts are public fields as well as being behind accessors, so code can assign
 * them directly without the setters, and either may be null until assigned.
 */
public class HomeworkEventDetailBean implements Serializable {

    /**
     * Question content of the paper; it stays null until set, so callers walking down to
     * paper_detail must check each level.
     */
    public PaperInfo paper_info;
    /**
     * Attempt-level values such as times, scores and settings. Its type is a static nested class,
     * so it can be built without an enclosing root instance.
     */
    public ExamAttend exam_attend;


    public HomeworkEventDetailBean.PaperInfo getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(HomeworkEventDetailBean.PaperInfo paper_info) {
        this.paper_info = paper_info;
    }

    public HomeworkEventDetailBean.ExamAttend getExam_attend() {
        return exam_attend;
    }

    public void setExam_attend(HomeworkEventDetailBean.ExamAttend exam_attend) {
        this.exam_attend = exam_attend;
    }

    /**
     * Non-static inner class, so an instance can only be made with an enclosing
     * HomeworkEventDetailBean (outer.new PaperInfo()) and keeps a reference to it. Java
     * serialization writes that enclosing instance out along with this object.
     */
    public class PaperInfo implements Serializable {


        /**
         * Ordered question groups. The getter returns this same list, so adding or removing
         * entries through it changes this PaperInfo directly.
         */
        private List<PaperDetail> paper_detail;

        private int paper_category;
        private int paper_type;
        /**
         * item_num, question_num and totalPageCount are stored independently of each other;
         * nothing here checks them against the size of paper_detail, and each defaults to 0 when
         * never set.
         */
        private int item_num;
        /**
         * Score held as text, not a number, so any arithmetic needs the caller to parse it and to
         * handle null.
         */
        private String paper_score;
        private String paper_package;
        /**
         * String-to-string map that is null until set; the getter hands back this map itself, not
         * a copy.
         */
        private Map<String, String> paper_assets;
        private int totalPageCount;
        private int question_num;

        public List<PaperDetail> getPaper_detail() {
            return paper_detail;
        }

        public void setPaper_detail(List<PaperDetail> paper_detail) {
            this.paper_detail = paper_detail;
        }


        public int getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public int getPaper_category() {
            return paper_category;
        }

        public void setPaper_category(int paper_category) {
            this.paper_category = paper_category;
        }

        public int getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(int paper_type) {
            this.paper_type = paper_type;
        }

        public int getItem_num() {
            return item_num;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        public String getPaper_score() {
            return paper_score;
        }

        public void setPaper_score(String paper_score) {
            this.paper_score = paper_score;
        }

        public String getPaper_package() {
            return paper_package;
        }

        public void setPaper_package(String paper_package) {
            this.paper_package = paper_package;
        }

        public Map<String, String> getPaper_assets() {
            return paper_assets;
        }

        public void setPaper_assets(Map<String, String> paper_assets) {
            this.paper_assets = paper_assets;
        }


    }

    /**
     * Static nested class, so it stands alone and can be created or serialized without an
     * enclosing bean. Its fields are declared in two groups, one before the accessors and one
     * after them.
     */
    public static class ExamAttend implements Serializable {

        /**
         * The attempt id is a String, while exam_id further down is an int, so the two need
         * different comparison code.
         */
        private String exam_attend_id;
        private String exam_des;
        /**
         * is_like is text while the other flags in this class are ints; compare it as a string.
         */
        private String is_like;
        private String exam_remark;
        private String exam_remark_audio;
        /**
         * Audio duration kept as a String, so it is not usable as a number without parsing.
         */
        private String exam_remark_audio_time;
        /**
         * onback through show_grades are int settings that default to 0 when never set; nothing
         * here limits their range or checks combinations.
         */
        private int onback;
        private int is_current;
        private int ratio_setting;
        private int exam_mode;
        private int redo_setting;
        private int submit_setting;
        private int show_grades;

        public int getOnback() {
            return onback;
        }

        public void setOnback(int onback) {
            this.onback = onback;
        }

        public int getIs_current() {
            return is_current;
        }

        public void setIs_current(int is_current) {
            this.is_current = is_current;
        }

        public int getRedo_setting() {
            return redo_setting;
        }

        public void setRedo_setting(int redo_setting) {
            this.redo_setting = redo_setting;
        }

        public int getSubmit_setting() {
            return submit_setting;
        }

        public void setSubmit_setting(int submit_setting) {
            this.submit_setting = submit_setting;
        }

        public int getRatio_setting() {
            return ratio_setting;
        }

        public void setRatio_setting(int ratio_setting) {
            this.ratio_setting = ratio_setting;
        }

        public int getExam_mode() {
            return exam_mode;
        }

        public void setExam_mode(int exam_mode) {
            this.exam_mode = exam_mode;
        }

        public int getShow_grades() {
            return show_grades;
        }

        public void setShow_grades(int show_grades) {
            this.show_grades = show_grades;
        }

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        /**
         * Reads exam_title, which is declared below the accessors; Java allows a method to use a
         * field declared later in the class body.
         */
        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        /**
         * finish_time, publish_time and start_at are held as long values, each 0 until set.
         */
        public long getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(long finish_time) {
            this.finish_time = finish_time;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }

        /**
         * Numeric score held as a double, unlike the text paper_score beside it.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        /**
         * Same name as PaperInfo.paper_score but a separate field; nothing here keeps the two in
         * step.
         */
        public String getPaper_score() {
            return paper_score;
        }

        public void setPaper_score(String paper_score) {
            this.paper_score = paper_score;
        }

        public long getStart_at() {
            return start_at;
        }

        public void setStart_at(long start_at) {
            this.start_at = start_at;
        }

        /**
         * ended_at is held as an int.
         */
        public int getEnded_at() {
            return ended_at;
        }

        public void setEnded_at(int ended_at) {
            this.ended_at = ended_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getExam_process() {
            return exam_process;
        }

        public void setExam_process(int exam_process) {
            this.exam_process = exam_process;
        }

        public int getRatio_score() {
            return ratio_score;
        }

        public void setRatio_score(int ratio_score) {
            this.ratio_score = ratio_score;
        }

        public int getExam_type() {
            return exam_type;
        }

        public void setExam_type(int exam_type) {
            this.exam_type = exam_type;
        }

        /**
         * Numeric exam id, distinct from the String exam_attend_id of the attempt.
         */
        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public int getExam_status() {
            return exam_status;
        }

        public void setExam_status(int exam_status) {
            this.exam_status = exam_status;
        }

        public int getExam_time() {
            return exam_time;
        }

        public void setExam_time(int exam_time) {
            this.exam_time = exam_time;
        }

        public String getExam_des() {
            return exam_des;
        }

        public void setExam_des(String exam_des) {
            this.exam_des = exam_des;
        }

        private String exam_title;
        private long finish_time;
        private int is_expired;
        private long publish_time;
        /**
         * A double defaults to 0.0, so an unset score cannot be told apart from a real zero.
         */
        private double score;
        private String paper_score;
        private long start_at;
        private int ended_at;
        private int status;
        private int exam_process;
        private int ratio_score;

        private int exam_type;
        private int exam_id;
        private int exam_status;
        private int exam_time;


        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getExam_remark() {
            return exam_remark;
        }

        public void setExam_remark(String exam_remark) {
            this.exam_remark = exam_remark;
        }

        public String getExam_remark_audio() {
            return exam_remark_audio;
        }

        public void setExam_remark_audio(String exam_remark_audio) {
            this.exam_remark_audio = exam_remark_audio;
        }

        public String getExam_remark_audio_time() {
            return exam_remark_audio_time;
        }

        public void setExam_remark_audio_time(String exam_remark_audio_time) {
            this.exam_remark_audio_time = exam_remark_audio_time;
        }

    }

    /**
     * One question group. qsSort is only stored, and nothing here sorts groups by it. Like
     * PaperInfo, this is an inner class that needs an enclosing bean to be created.
     */
    public class PaperDetail implements Serializable {

        private String qsId;
        private String qsType;
        private String qsTitle;
        private String qsTrueType;
        private String qsTypeName;
        private String qsContent;
        private int qsSort;
        private String qsScore;
        /**
         * Boxed Integer, so it stays null when never set, unlike the int fields here, which
         * default to 0.
         */
        private Integer itemCount;
        private String contentType;
        /**
         * The items of this group. Each item holds its own display nodes and events, and the list
         * is returned without copying.
         */
        private List<Item> items;

        public String getQsId() {
            return qsId;
        }

        public void setQsId(String qsId) {
            this.qsId = qsId;
        }

        public String getQsType() {
            return qsType;
        }

        public void setQsType(String qsType) {
            this.qsType = qsType;
        }

        public String getQsTitle() {
            return qsTitle;
        }

        public void setQsTitle(String qsTitle) {
            this.qsTitle = qsTitle;
        }

        public String getQsContent() {
            return qsContent;
        }

        public void setQsContent(String qsContent) {
            this.qsContent = qsContent;
        }

        public int getQsSort() {
            return qsSort;
        }

        public void setQsSort(int qsSort) {
            this.qsSort = qsSort;
        }

        public String getQsScore() {
            return qsScore;
        }

        public void setQsScore(String qsScore) {
            this.qsScore = qsScore;
        }

        public void setItemCount(Integer itemCount) {
            this.itemCount = itemCount;
        }

        public String getQsTrueType() {
            return qsTrueType;
        }

        public void setQsTrueType(String qsTrueType) {
            this.qsTrueType = qsTrueType;
        }

        public String getQsTypeName() {
            return qsTypeName;
        }

        public void setQsTypeName(String qsTypeName) {
            this.qsTypeName = qsTypeName;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

    }

    /**
     * Holds the display nodes and the event entries of one item as two separate lists. Either list
     * may be null, and nothing here links an entry in one list to a node in the other.
     */
    public class Item implements Serializable {


        private List<UIListItem> UIList;
        private List<EventItem> eventList;

        public List<UIListItem> getUIList() {
            return UIList;
        }

        public void setUIList(List<UIListItem> UIList) {
            this.UIList = UIList;
        }

        public List<EventItem> getEventList() {
            return eventList;
        }

        public void setEventList(List<EventItem> eventList) {
            this.eventList = eventList;
        }
    }

    /**
     * Display node that forms a tree through childNodes and carries mutable action state for data
     * binding. Only the four action properties notify observers; every other setter changes its
     * value silently, so a bound view does not refresh for those.
     */
    public class UIListItem extends BaseObservable implements Serializable {

        private String contentId;
        private String nodeId;
        private String nodeType;
        private String nodeValue;
        /**
         * nodeSort is only stored; nothing here orders siblings or children by it.
         */
        private int nodeSort;
        private ExtendObject extendObject;
        private String itemId;
        /**
         * Children of the same type, so the tree can be any depth. Code that walks it recursively
         * must handle a null list at each level.
         */
        private List<UIListItem> childNodes;

        public List<UIListItem> getChildNodes() {
            return childNodes;
        }

        public void setChildNodes(List<UIListItem> childNodes) {
            this.childNodes = childNodes;
        }

        /**
         * Exam payload for this node, or null when the node has none.
         */
        private ExamItemObject itemObject;
        /**
         * actionBgColor and actionTextColor are plain ints that reach the bound view as given;
         * nothing here converts or checks them.
         */
        private int actionBgColor;
        private String actionText;
        private int actionTextColor;
        private SpannableString actionSpannableString;
        /**
         * isMark has no change notification, so setting it does not on its own redraw a bound
         * view.
         */
        private boolean isMark;

        public boolean isMark() {
            return isMark;
        }

        public void setMark(boolean mark) {
            isMark = mark;
        }

        @Bindable
        public SpannableString getActionSpannableString() {
            return actionSpannableString;
        }

        public void setActionSpannableString(SpannableString actionSpannableString) {
            this.actionSpannableString = actionSpannableString;
            // generated binding id of actionSpannableString
            notifyPropertyChanged(4);
        }

        @Bindable
        public int getActionTextColor() {
            return actionTextColor;
        }

        public void setActionTextColor(int actionTextColor) {
            this.actionTextColor = actionTextColor;
            // The literal must equal the id generated for actionTextColor; any other value
            // refreshes a different property or none at all.
            notifyPropertyChanged(6);
        }

        @Bindable
        public int getActionBgColor() {
            return actionBgColor;
        }

        public void setActionBgColor(int actionBgColor) {
            this.actionBgColor = actionBgColor;
            // Same rule as above: 3 has to be the generated id of actionBgColor, or views bound to
            // the background color keep their old value.
            notifyPropertyChanged(3);
        }

        @Bindable
        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
            // 5 has to be the generated id of actionText. It is a separate property from
            // actionSpannableString, so a view bound to one is not refreshed by the other.
            notifyPropertyChanged(5);
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getNodeValue() {
            return nodeValue;
        }

        public void setNodeValue(String nodeValue) {
            this.nodeValue = nodeValue;
        }

        public int getNodeSort() {
            return nodeSort;
        }

        public void setNodeSort(int nodeSort) {
            this.nodeSort = nodeSort;
        }

        public ExtendObject getExtendObject() {
            return extendObject;
        }

        public void setExtendObject(ExtendObject extendObject) {
            this.extendObject = extendObject;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public ExamItemObject getItemObject() {
            return itemObject;
        }

        public void setItemObject(ExamItemObject itemObject) {
            this.itemObject = itemObject;
        }


    }

    /**
     * Static nested class that holds one exam item's content, answers, dialogue and phonetics,
     * plus helpers that turn nullable fields into display text. Its Dialogue and Answer members
     * are inner-class instances, so each one is tied to some enclosing bean.
     */
    public static class ExamItemObject implements Serializable {

        private String itemId;
        private int itemNo;
        private int itemSort;
        private String itemScore;
        private String itemContent;
        private String itemImage;
        private String sourceContent;
        private Dialogue dialogue;
        private String sourceContentText;
        private String answerSourceContent;
        private String itemType;
        /**
         * Phonetic strings without delimiters; phoneticsString adds the slashes and line breaks.
         */
        private List<String> phonetics;
        /**
         * Choices for this item; each Answer keeps its own selection state and Engine.
         */
        private List<Answer> answers;

        /**
         * Public observable that starts as an empty string, so a bound view reads "" rather than
         * null before anything sets it. It is separate from answers, and no method here keeps the
         * two in step.
         */
        public ObservableField<String> completionAnswerString = new ObservableField<>("");

        public Dialogue getDialogue() {
            return dialogue;
        }

        public void setDialogue(Dialogue dialogue) {
            this.dialogue = dialogue;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getItemNo() {
            return itemNo;
        }

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }

        public int getItemSort() {
            return itemSort;
        }

        public void setItemSort(int itemSort) {
            this.itemSort = itemSort;
        }

        public String getItemScore() {
            return itemScore;
        }

        public void setItemScore(String itemScore) {
            this.itemScore = itemScore;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getItemImage() {
            return itemImage;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public List<String> getPhonetics() {
            return phonetics;
        }

        public void setPhonetics(List<String> phonetics) {
            this.phonetics = phonetics;
        }

        public String getSourceContent() {
            return sourceContent;
        }

        public void setSourceContent(String sourceContent) {
            this.sourceContent = sourceContent;
        }

        public String getSourceContentText() {
            return sourceContentText;
        }

        public void setSourceContentText(String sourceContentText) {
            this.sourceContentText = sourceContentText;
        }

        public String getAnswerSourceContent() {
            return answerSourceContent;
        }

        public void setAnswerSourceContent(String answerSourceContent) {
            this.answerSourceContent = answerSourceContent;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(List<Answer> answers) {
            this.answers = answers;
        }

        /**
         * Joins the phonetics one per line, each wrapped in slashes; a null or empty list gives
         * "". Example: ["a", "b"] builds "/a/\n/b/\n", and the last line break is then removed,
         * giving "/a/\n/b/". A null entry is appended as the text null.
         */
        public String phoneticsString() {

            // The null check comes first, so isEmpty is never called on a null list.
            if (getPhonetics() == null || getPhonetics().isEmpty()) {
                return "";
            } else {
                StringBuilder builder = new StringBuilder();
                for (String phonetic : getPhonetics()) {
                    // Each entry adds its own line break, including the last one, which the step
                    // below takes off.
                    builder.append("/").append(phonetic).append("/").append("\n");
                }
                // drop the trailing line break
                if (builder.length() > 0) {
                    // For a single entry "x" the builder holds "/x/\n", and this leaves "/x/".
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        }

        /**
         * Null-safe read of itemContent for views. Only null is replaced; an empty or blank string
         * passes through unchanged.
         */
        public String itemContentString() {
            return getItemContent() == null ? "" : getItemContent();
        }


    }


    /**
     * Event entry tied to a node. Format gives its styling, RespondentObject gives the Engine and
     * ItemParam, and beforeAction and endAction are lists of Action entries. Being an inner class,
     * it needs an enclosing bean to be created.
     */
    public class EventItem implements Serializable {


        private String contentId;
        private String nodeId;
        private String nodeType;
        private String nodeValue;
        private int nodeSort;
        private Format format;
        /**
         * Typed Object, so it holds whatever value was assigned, whether a string, a number or a
         * map; check its runtime type before casting.
         */
        private Object affectObject;
        /**
         * itemId is an Object here but a String in UIListItem, ItemParam and Action, so comparing
         * ids across these types needs a conversion first.
         */
        private Object itemId;
        private RespondentObject respondentObject;
        /**
         * Each Action in these lists stores its own beforeAction and endAction as Strings, so
         * actions do not nest beyond this one level.
         */
        private List<Action> beforeAction;
        private List<Action> endAction;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getNodeValue() {
            return nodeValue;
        }

        public void setNodeValue(String nodeValue) {
            this.nodeValue = nodeValue;
        }

        public Object getAffectObject() {
            return affectObject;
        }

        public void setAffectObject(Object affectObject) {
            this.affectObject = affectObject;
        }

        public Object getItemId() {
            return itemId;
        }

        public void setItemId(Object itemId) {
            this.itemId = itemId;
        }

        public Format getFormat() {
            return format;
        }

        public void setFormat(Format format) {
            this.format = format;
        }


        public int getNodeSort() {
            return nodeSort;
        }

        public void setNodeSort(int nodeSort) {
            this.nodeSort = nodeSort;
        }

        public List<Action> getBeforeAction() {
            return beforeAction;
        }

        public void setBeforeAction(List<Action> beforeAction) {
            this.beforeAction = beforeAction;
        }

        public List<Action> getEndAction() {
            return endAction;
        }

        public void setEndAction(List<Action> endAction) {
            this.endAction = endAction;
        }


        public RespondentObject getRespondentObject() {
            return respondentObject;
        }

        public void setRespondentObject(RespondentObject respondentObject) {
            this.respondentObject = respondentObject;
        }

    }

    /**
     * Groups the Engine settings with the ItemParam for one event; either reference may be null.
     */
    public class RespondentObject implements Serializable {
        private Engine engine;
        private ItemParam itemParam;

        public Engine getEngine() {
            return engine;
        }

        public void setEngine(Engine engine) {
            this.engine = engine;
        }

        public ItemParam getItemParam() {
            return itemParam;
        }

        public void setItemParam(ItemParam itemParam) {
            this.itemParam = itemParam;
        }
    }

    /**
     * Identifies an item and its answer: ids, score and answer are text, while the answer type and
     * item number are ints that default to 0.
     */
    public class ItemParam implements Serializable {

        private String itemId;
        private String answerId;
        private String itemScore;
        private String itemAnswer;
        private int itemAnswerType;
        /**
         * qsType and qsId repeat values that PaperDetail also carries; nothing here keeps the
         * copies in step.
         */
        private String qsType;
        private String qsId;
        private int itemNo;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getItemScore() {
            return itemScore;
        }

        public void setItemScore(String itemScore) {
            this.itemScore = itemScore;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }

        public int getItemAnswerType() {
            return itemAnswerType;
        }

        public void setItemAnswerType(int itemAnswerType) {
            this.itemAnswerType = itemAnswerType;
        }

        public String getQsType() {
            return qsType;
        }

        public void setQsType(String qsType) {
            this.qsType = qsType;
        }

        public String getQsId() {
            return qsId;
        }

        public void setQsId(String qsId) {
            this.qsId = qsId;
        }

        public int getItemNo() {
            return itemNo;
        }

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }
    }

    /**
     * Settings holder where several members are typed Object, so any value fits them; ints default
     * to 0 and strings to null when never set.
     */
    public class Engine implements Serializable {

        private String coreType;
        private Object keypoints;
        private Object keypoints_weight;
        private Object negative_keypoints;
        /**
         * negativeReftext is an Object while refText below is a String, so the two need different
         * handling.
         */
        private Object negativeReftext;
        private String refText;
        private Object customized_pron;

        /**
         * Accessor declared above the field it reads; qType is declared just below.
         */
        public int getqType() {
            return qType;
        }

        public void setqType(int qType) {
            this.qType = qType;
        }

        private int qType;
        /**
         * paragraph_need_word_score, getParam and attachAudioUrl are all held as ints and default
         * to 0.
         */
        private int paragraph_need_word_score;
        private int getParam;
        private int attachAudioUrl;
        private String dict_type;

        public String getCoreType() {
            return coreType;
        }

        public void setCoreType(String coreType) {
            this.coreType = coreType;
        }

        public Object getKeypoints() {
            return keypoints;
        }

        public void setKeypoints(Object keypoints) {
            this.keypoints = keypoints;
        }

        public Object getKeypoints_weight() {
            return keypoints_weight;
        }

        public void setKeypoints_weight(Object keypoints_weight) {
            this.keypoints_weight = keypoints_weight;
        }

        public Object getNegativeReftext() {
            return negativeReftext;
        }

        public void setNegativeReftext(Object negativeReftext) {
            this.negativeReftext = negativeReftext;
        }

        public Object getNegative_keypoints() {
            return negative_keypoints;
        }

        public void setNegative_keypoints(Object negative_keypoints) {
            this.negative_keypoints = negative_keypoints;
        }

        public String getRefText() {
            return refText;
        }

        public void setRefText(String refText) {
            this.refText = refText;
        }

        public Object getCustomized_pron() {
            return customized_pron;
        }

        public void setCustomized_pron(Object customized_pron) {
            this.customized_pron = customized_pron;
        }

        public int getParagraph_need_word_score() {
            return paragraph_need_word_score;
        }

        public void setParagraph_need_word_score(int paragraph_need_word_score) {
            this.paragraph_need_word_score = paragraph_need_word_score;
        }

        public int getGetParam() {
            return getParam;
        }

        public void setGetParam(int getParam) {
            this.getParam = getParam;
        }

        public int getAttachAudioUrl() {
            return attachAudioUrl;
        }

        public void setAttachAudioUrl(int attachAudioUrl) {
            this.attachAudioUrl = attachAudioUrl;
        }

        public String getDict_type() {
            return dict_type;
        }

        public void setDict_type(String dict_type) {
            this.dict_type = dict_type;
        }
    }


    /**
     * Flat counterpart of EventItem with the same node fields, except that affectObject, itemId,
     * beforeAction, endAction and respondentObject are plain Strings and nodeSort is a nullable
     * Integer.
     */
    public class Action implements Serializable {
        private String contentId;
        private String nodeId;
        private String nodeType;
        private String nodeValue;
        private String affectObject;
        private String itemId;
        private Format format;
        /**
         * Boxed, so an unset sort stays null; unboxing it into an int throws NullPointerException.
         */
        private Integer nodeSort;
        private String beforeAction;
        private String endAction;
        private String respondentObject;

        public String getNodeValue() {
            return nodeValue;
        }

        public void setNodeValue(String nodeValue) {
            this.nodeValue = nodeValue;
        }


        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getNodeType() {
            return nodeType;
        }

        public void setNodeType(String nodeType) {
            this.nodeType = nodeType;
        }

        public String getAffectObject() {
            return affectObject;
        }

        public void setAffectObject(String affectObject) {
            this.affectObject = affectObject;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public Format getFormat() {
            return format;
        }

        public void setFormat(Format format) {
            this.format = format;
        }


        public Integer getNodeSort() {
            return nodeSort;
        }

        public void setNodeSort(Integer nodeSort) {
            this.nodeSort = nodeSort;
        }

        public String getBeforeAction() {
            return beforeAction;
        }

        public void setBeforeAction(String beforeAction) {
            this.beforeAction = beforeAction;
        }

        public String getEndAction() {
            return endAction;
        }

        public void setEndAction(String endAction) {
            this.endAction = endAction;
        }

        public String getRespondentObject() {
            return respondentObject;
        }

        public void setRespondentObject(String respondentObject) {
            this.respondentObject = respondentObject;
        }

    }

    /**
     * Styling for a span of text: colors as strings, positions as ints, and font and textAlign as
     * untyped Objects.
     */
    public class Format implements Serializable {

        /**
         * Colors are kept as raw strings; turning them into color ints is left to callers.
         */
        private String color;
        private Object font;
        private String text;
        private String backgroundColor;
        /**
         * fromIndex and endIndex both default to 0, so an unset range is empty at the start of the
         * text. Nothing here keeps fromIndex <= endIndex or either index within the text length.
         */
        private int fromIndex;
        private int endIndex;
        private String display;
        private Object textAlign;

        public int getFromIndex() {
            return fromIndex;
        }

        public void setFromIndex(int fromIndex) {
            this.fromIndex = fromIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Object getFont() {
            return font;
        }

        public void setFont(Object font) {
            this.font = font;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public Object getTextAlign() {
            return textAlign;
        }

        public void setTextAlign(Object textAlign) {
            this.textAlign = textAlign;
        }
    }

    /**
     * A choice within an item that carries its own Engine and a bindable selection flag; only the
     * selection setter notifies observers.
     */
    public class Answer extends BaseObservable implements Serializable {

        private String answerId;
        private String answerContent;
        private String sourceContent;
        private int answerSort;
        /**
         * Stored as an int; nothing in this class interprets its value.
         */
        private int answerIsRight;
        private Engine engine;
        /**
         * Selection state that defaults to false; since the class is Serializable, the flag is
         * written out together with the answer data.
         */
        private boolean isSelected;

        /**
         * Because the getter is named isSelected, the generated binding property is called
         * selected, and the setter below notifies with that property's id.
         */
        @Bindable
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
            // generated binding id of selected
            notifyPropertyChanged(43);
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getSourceContent() {
            return sourceContent;
        }

        public void setSourceContent(String sourceContent) {
            this.sourceContent = sourceContent;
        }

        public int getAnswerSort() {
            return answerSort;
        }

        public void setAnswerSort(int answerSort) {
            this.answerSort = answerSort;
        }


        public int getAnswerIsRight() {
            return answerIsRight;
        }

        public void setAnswerIsRight(int answerIsRight) {
            this.answerIsRight = answerIsRight;
        }


        public Engine getEngine() {
            return engine;
        }

        public void setEngine(Engine engine) {
            this.engine = engine;
        }

        /**
         * True only when answerContent is neither null nor empty; TextUtils.isEmpty treats both
         * cases alike, while a string of spaces such as " " still counts as content.
         */
        public boolean hasTextContent() {
            return !TextUtils.isEmpty(answerContent);
        }


    }

    /**
     * One line of dialogue: role, name, picture, text, audio and a sort key. All are strings, sort
     * included, so ordering by it is textual unless it is parsed first, for example "10" sorts
     * before "9".
     */
    public class Dialogue implements Serializable {
        private String role;
        private String name;
        private String pic;
        private String text;
        private String audio;
        private String sort;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    /**
     * Extra content of a display node: a list of Source media entries and an optional Dialogue,
     * either of which may be null.
     */
    public class ExtendObject implements Serializable {

        private List<Source> source;
        private Dialogue dialogue;

        public List<Source> getSource() {
            return source;
        }

        public void setSource(List<Source> source) {
            this.source = source;
        }

        public Dialogue getDialogue() {
            return dialogue;
        }

        public void setDialogue(Dialogue dialogue) {
            this.dialogue = dialogue;
        }
    }


    /**
     * One media entry; any of text, audio, img and video may be null, and nothing requires at
     * least one of them to be set.
     */
    public class Source implements Serializable {
        private String text;
        private String audio;
        private String img;
        private String video;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

    }

    /**
     * Standalone observable pair of strings holding a count and its state text for a bound view.
     * Unlike the other nested types it does not implement Serializable.
     */
    public static class BottomState extends BaseObservable {

        private String countString;
        private String countStateString;

        /**
         * Assigns both fields without notifying, because no observer can be registered before
         * construction finishes.
         */
        public BottomState(String countString, String countStateString) {
            this.countString = countString;
            this.countStateString = countStateString;
        }

        @Bindable
        public String getCountString() {
            return countString;
        }

        public void setCountString(String countString) {
            this.countString = countString;
            // 15 must equal the generated id for countString, while countStateString uses 14
            // below; if the two were swapped, each setter would refresh the other text.
            notifyPropertyChanged(15);
        }

        @Bindable
        public String getCountStateString() {
            return countStateString;
        }

        public void setCountStateString(String countStateString) {
            this.countStateString = countStateString;
            // Notifies only countStateString, so setting both strings needs both setters to be
            // called for the view to show each change.
            notifyPropertyChanged(14);
        }
    }

}
