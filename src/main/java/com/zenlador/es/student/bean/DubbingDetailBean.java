/*
 * Holds one detail record as plain mutable objects: a top-level DubbingDetailBean whose fields and
 * lists point down into static nested types, with no logic beyond getters and setters. Data goes
 * in through setters and comes out through getters, which hand back the stored values directly.
 * Two chains branch from the root: paper_content leads through PaperContentBean, InfoBean and
 * ItemsBean to AnswersBean, while paper_nav leads through PaperNavBean to ItemsBeanX; exam_attend
 * holds a single ExamAttendBean. No call order is required, and any field may be read before it is
 * set.
 */
package com.zenlador.es.student.bean;

import com.zenlador.es.student.common.interf.MyCallBack;

import java.util.List;
import java.util.Map;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field starts at its
 * default: null for each String, List and Map, 0 for each int and false for each boolean. Nothing
 * validates values on the way in or out, so a reader must handle null for any unset reference
 * field, including the lists it would iterate. There is no synchronization; sharing one instance
 * between threads needs coordination outside this class.
 */
public class DubbingDetailBean {

    /**
     * The top-level exam_id and the one inside ExamAttendBean are separate fields; setting one
     * leaves the other untouched, and nothing here checks that they agree.
     */
    private String exam_id;
    private String paper_title;
    private String exam_type;
    private String result_id;
    private String name;
    /**
     * score is text here and in ExamAttendBean, but an int in PaperNavBean, so arithmetic on it
     * needs a parse first. An unset score reads as null here, while an unset PaperNavBean score
     * reads as 0.
     */
    private String score;
    /**
     * accuracy, fluency and complete are also kept as String; the class never parses or
     * range-checks them, so any text set is stored and returned unchanged.
     */
    private String accuracy;
    private String fluency;
    private String complete;
    /**
     * create_time is stored as whatever text was set; no format is enforced, so any parsing into a
     * date belongs to the caller and must cope with null.
     */
    private String create_time;
    /**
     * status is a String at this level, whereas ExamAttendBean.status is an int; comparing the two
     * needs a conversion, and moving a value between them means parsing or formatting it.
     */
    private String status;
    /**
     * original_video_id, paper_id and result_video_path are stored exactly as given; none is
     * derived from another, so each must be set on its own.
     */
    private String original_video_id;
    private String paper_id;
    private String result_video_path;
    private String user_id;
    private String cover_image;
    /**
     * A single nested ExamAttendBean rather than a list; it stays null until setExam_attend is
     * called, so a chained call such as getExam_attend().getScore() needs a null check first.
     */
    private ExamAttendBean exam_attend;
    /**
     * Root of the deepest chain in this file: each PaperContentBean holds InfoBean entries, each
     * InfoBean holds ItemsBean entries, and each ItemsBean holds AnswersBean entries. Every level
     * is null until set, so a walk from here down to an answer needs a null check at four lists.
     */
    private List<PaperContentBean> paper_content;
    /**
     * A second list alongside paper_content, built from PaperNavBean and its ItemsBeanX entries;
     * nothing in this class links its entries to those in paper_content, so any pairing, for
     * example by qs_id, is left to the caller.
     */
    private List<PaperNavBean> paper_nav;
    /**
     * Elements are ExerciseDeatailBean.ExamAttendResultBean, a nested type of another bean class
     * rather than one declared here, so changes to that class change what this list holds.
     */
    private List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    /**
     * String-to-String map; keys and values are both text, and the map itself is null until set,
     * so calling get on an unset map throws NullPointerException instead of returning null.
     */
    private Map<String ,String > paper_assets;

    /**
     * speed is a plain String like the other top-level scalars and has no link to any other field.
     */
    private String speed;


    /**
     * Accessors follow the JavaBean pattern built from the underscored field names, so exam_id
     * yields getExam_id and setExam_id; renaming a field without its accessors, or the reverse,
     * changes the property name that bean-based tools derive.
     */
    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getPaper_title() {
        return paper_title;
    }

    public void setPaper_title(String paper_title) {
        this.paper_title = paper_title;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getResult_id() {
        return result_id;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOriginal_video_id() {
        return original_video_id;
    }

    public void setOriginal_video_id(String original_video_id) {
        this.original_video_id = original_video_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getResult_video_path() {
        return result_video_path;
    }

    public void setResult_video_path(String result_video_path) {
        this.result_video_path = result_video_path;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public ExamAttendBean getExam_attend() {
        return exam_attend;
    }

    public void setExam_attend(ExamAttendBean exam_attend) {
        this.exam_attend = exam_attend;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned reference changes this bean's contents directly.
     */
    public List<PaperContentBean> getPaper_content() {
        return paper_content;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * here, and passing null clears the field.
     */
    public void setPaper_content(List<PaperContentBean> paper_content) {
        this.paper_content = paper_content;
    }

    public List<PaperNavBean> getPaper_nav() {
        return paper_nav;
    }

    public void setPaper_nav(List<PaperNavBean> paper_nav) {
        this.paper_nav = paper_nav;
    }

    public List<ExerciseDeatailBean.ExamAttendResultBean> getExam_attend_result() {
        return exam_attend_result;
    }

    public void setExam_attend_result(List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result) {
        this.exam_attend_result = exam_attend_result;
    }

    /**
     * Returns the live map; a put through the returned reference alters this bean, so a caller
     * wanting a snapshot must copy it.
     */
    public Map<String, String> getPaper_assets() {
        return paper_assets;
    }

    public void setPaper_assets(Map<String, String> paper_assets) {
        this.paper_assets = paper_assets;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Static nested, so it can be created as new DubbingDetailBean.ExamAttendBean() without an
     * outer instance; it holds one attend record with its own exam_id, score and status.
     */
    public static class ExamAttendBean {

        /**
         * int, so an unset exam_attend_id reads as 0 and cannot be told apart from an id
         * explicitly set to 0.
         */
        private int exam_attend_id;
        private String exam_id;
        private String score;
        private String exam_process;
        private String exam_type;
        /**
         * status is an int here, defaulting to 0, unlike the String status on DubbingDetailBean.
         */
        private int status;

        public int getExam_attend_id() {
            return exam_attend_id;
        }

        public void setExam_attend_id(int exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        /**
         * score on this object is a String while status beside it is an int; reading score as a
         * number needs a parse, so "85" must become 85 by the caller, and null comes back when
         * unset.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getExam_process() {
            return exam_process;
        }

        public void setExam_process(String exam_process) {
            this.exam_process = exam_process;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The exam_id accessors sit after status even though the field is declared second; member
         * order has no effect on behavior.
         */
        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }
    }

    /**
     * One entry of paper_content; it carries its own paper_id and many media and type fields, plus
     * two lists, info_content and info, that are set and read independently of each other.
     */
    public static class PaperContentBean {

        /**
         * paper_id here is stored separately from DubbingDetailBean.paper_id; nothing copies or
         * compares them.
         */
        private String paper_id;
        private String qs_id;
        private String qs_title;
        private String qs_content;
        private String qs_remark;
        /**
         * Kept as a String, so ordering entries with compareTo sorts as text: "10" comes before
         * "9". Parse to a number first when numeric order is needed, and handle null for unset
         * values.
         */
        private String qs_sort;
        private String source_content;
        private String source_type;
        private String source_id;
        private String audio_duration;
        private String qs_level;
        private String qs_true_type;
        private String qs_type_name;
        private String truename;
        private String u_time;
        private String upload_user_name;
        private String video_id;
        private String video_name;
        private String video_content;
        /**
         * duration and duration_seconds are two independent String fields, as is audio_duration
         * above; none is computed from another, so setting one leaves the others unchanged.
         */
        private String duration;
        private String duration_seconds;
        /**
         * Each source group here (v_source, img_source, no_sound_source, original_source) is a
         * type/content pair stored as two separate Strings; the class never checks that a type is
         * set when its content is, so either may be null alone.
         */
        private String v_source_type;
        private String v_source_content;
        private String img_source_type;
        private String img_source_content;
        private String no_sound_source_content;
        private String no_sound_source_type;
        private String original_source_content;
        private String original_source_type;
        /**
         * int, defaulting to 0; nothing ties it to the size of info or info_content, so setting
         * either list does not update it.
         */
        private int item_num;
        /**
         * qs_type is a String here and in PaperNavBean but an int in InfoBean, so values moved
         * between these types need parsing or formatting.
         */
        private String qs_type;
        /**
         * The name info_content is used three ways: here a List of InfoContentBean, and inside
         * InfoContentBean and InfoBean a plain String, so getInfo_content returns a different type
         * depending on which class it is called on.
         */
        private List<InfoContentBean> info_content;
        /**
         * Each InfoBean in this list can carry its own items, making this the next level down the
         * paper_content chain.
         */
        private List<InfoBean> info;

        /**
         * The qs_type accessors come first although the field is declared near the end; placement
         * among members does not matter in Java.
         */
        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getQs_id() {
            return qs_id;
        }

        public void setQs_id(String qs_id) {
            this.qs_id = qs_id;
        }

        public String getQs_title() {
            return qs_title;
        }

        public void setQs_title(String qs_title) {
            this.qs_title = qs_title;
        }

        public String getQs_content() {
            return qs_content;
        }

        public void setQs_content(String qs_content) {
            this.qs_content = qs_content;
        }

        public String getQs_remark() {
            return qs_remark;
        }

        public void setQs_remark(String qs_remark) {
            this.qs_remark = qs_remark;
        }

        public String getQs_sort() {
            return qs_sort;
        }

        public void setQs_sort(String qs_sort) {
            this.qs_sort = qs_sort;
        }

        public String getSource_content() {
            return source_content;
        }

        public void setSource_content(String source_content) {
            this.source_content = source_content;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getAudio_duration() {
            return audio_duration;
        }

        public void setAudio_duration(String audio_duration) {
            this.audio_duration = audio_duration;
        }

        public String getQs_level() {
            return qs_level;
        }

        public void setQs_level(String qs_level) {
            this.qs_level = qs_level;
        }

        public String getQs_true_type() {
            return qs_true_type;
        }

        public void setQs_true_type(String qs_true_type) {
            this.qs_true_type = qs_true_type;
        }

        public String getQs_type_name() {
            return qs_type_name;
        }

        public void setQs_type_name(String qs_type_name) {
            this.qs_type_name = qs_type_name;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getU_time() {
            return u_time;
        }

        public void setU_time(String u_time) {
            this.u_time = u_time;
        }

        public String getUpload_user_name() {
            return upload_user_name;
        }

        public void setUpload_user_name(String upload_user_name) {
            this.upload_user_name = upload_user_name;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_content() {
            return video_content;
        }

        public void setVideo_content(String video_content) {
            this.video_content = video_content;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration_seconds() {
            return duration_seconds;
        }

        public void setDuration_seconds(String duration_seconds) {
            this.duration_seconds = duration_seconds;
        }

        public String getV_source_type() {
            return v_source_type;
        }

        public void setV_source_type(String v_source_type) {
            this.v_source_type = v_source_type;
        }

        public String getV_source_content() {
            return v_source_content;
        }

        public void setV_source_content(String v_source_content) {
            this.v_source_content = v_source_content;
        }

        public String getImg_source_type() {
            return img_source_type;
        }

        public void setImg_source_type(String img_source_type) {
            this.img_source_type = img_source_type;
        }

        public String getImg_source_content() {
            return img_source_content;
        }

        public void setImg_source_content(String img_source_content) {
            this.img_source_content = img_source_content;
        }

        public String getNo_sound_source_content() {
            return no_sound_source_content;
        }

        public void setNo_sound_source_content(String no_sound_source_content) {
            this.no_sound_source_content = no_sound_source_content;
        }

        public String getNo_sound_source_type() {
            return no_sound_source_type;
        }

        public void setNo_sound_source_type(String no_sound_source_type) {
            this.no_sound_source_type = no_sound_source_type;
        }

        public String getOriginal_source_content() {
            return original_source_content;
        }

        public void setOriginal_source_content(String original_source_content) {
            this.original_source_content = original_source_content;
        }

        public String getOriginal_source_type() {
            return original_source_type;
        }

        public void setOriginal_source_type(String original_source_type) {
            this.original_source_type = original_source_type;
        }

        /**
         * Returns the stored int, which is 0 when never set.
         */
        public int getItem_num() {
            return item_num;
        }

        public void setItem_num(int item_num) {
            this.item_num = item_num;
        }

        public List<InfoContentBean> getInfo_content() {
            return info_content;
        }

        /**
         * Takes a List of InfoContentBean, not a String as the nested setInfo_content methods do;
         * passing null clears the list field.
         */
        public void setInfo_content(List<InfoContentBean> info_content) {
            this.info_content = info_content;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Holds three Strings; its qs_id is a separate copy, and nothing here checks that it
         * matches the qs_id of the PaperContentBean whose list contains it.
         */
        public static class InfoContentBean {

            private String info_content;
            private String info_id;
            private String qs_id;

            public String getInfo_content() {
                return info_content;
            }

            public void setInfo_content(String info_content) {
                this.info_content = info_content;
            }

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getQs_id() {
                return qs_id;
            }

            public void setQs_id(String qs_id) {
                this.qs_id = qs_id;
            }
        }

        /**
         * One entry of PaperContentBean.info. Besides text data it holds a select flag and a
         * MyCallBack<Integer> reference, so an instance can carry per-object state as well as the
         * values it was filled with.
         */
        public static class InfoBean {

            private String qs_id;
            private String info_content_source_id;
            private String info_content_img_id;
            private String answer_type;
            private String info_prepare_second;
            private String source_content;
            private String source_type;
            private String source_id;
            private String info_content_source_content;
            private String info_content_source_type;
            private String info_content_img;
            private String item_tip_source_content;
            /**
             * is_del is a String here and in ItemsBean; this class interprets no value of it, so
             * any check on it happens in callers and must handle null.
             */
            private String is_del;
            /**
             * qs_level, qs_type and qs_true_type are ints in this class, defaulting to 0, whereas
             * PaperContentBean stores the same three names as Strings.
             */
            private int qs_level;
            private int qs_type;
            private int qs_true_type;

            private String info_id;
            private String info_sort;
            /**
             * info_repet_times and info_interval are stored as text; using either as a number
             * needs a parse by the caller, with null for unset.
             */
            private String info_repet_times;

            private String info_interval;
            private String info_keyword;
            private String item_tip_source;
            private String info_content;

            private String duration;

            /**
             * Starts false for each new instance and changes only through setSelect.
             */
            private boolean select;
            /**
             * Holds a MyCallBack<Integer> reference and returns it unchanged; this class never
             * invokes it, and it is null until setCall is given one.
             */
            private MyCallBack<Integer> call;
            /**
             * Next level of the chain: a list of ItemsBean, distinct from PaperNavBean.items,
             * which holds ItemsBeanX.
             */
            private List<ItemsBean> items;

            public String getQs_id() {
                return qs_id;
            }

            public void setQs_id(String qs_id) {
                this.qs_id = qs_id;
            }

            public String getInfo_content() {
                return info_content;
            }

            /**
             * Stores a String on this InfoBean; it is separate from the PaperContentBean list of
             * the same name.
             */
            public void setInfo_content(String info_content) {
                this.info_content = info_content;
            }

            public String getItem_tip_source() {
                return item_tip_source;
            }

            public void setItem_tip_source(String item_tip_source) {
                this.item_tip_source = item_tip_source;
            }

            public String getInfo_interval() {
                return info_interval;
            }

            public void setInfo_interval(String info_interval) {
                this.info_interval = info_interval;
            }

            public String getInfo_keyword() {
                return info_keyword;
            }

            public void setInfo_keyword(String info_keyword) {
                this.info_keyword = info_keyword;
            }

            public String getInfo_id() {
                return info_id;
            }

            public void setInfo_id(String info_id) {
                this.info_id = info_id;
            }

            public String getInfo_sort() {
                return info_sort;
            }

            public void setInfo_sort(String info_sort) {
                this.info_sort = info_sort;
            }

            public String getInfo_repet_times() {
                return info_repet_times;
            }

            public void setInfo_repet_times(String info_repet_times) {
                this.info_repet_times = info_repet_times;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getInfo_content_source_id() {
                return info_content_source_id;
            }

            public void setInfo_content_source_id(String info_content_source_id) {
                this.info_content_source_id = info_content_source_id;
            }

            public String getInfo_content_img_id() {
                return info_content_img_id;
            }

            public void setInfo_content_img_id(String info_content_img_id) {
                this.info_content_img_id = info_content_img_id;
            }

            public String getAnswer_type() {
                return answer_type;
            }

            public void setAnswer_type(String answer_type) {
                this.answer_type = answer_type;
            }

            public String getInfo_prepare_second() {
                return info_prepare_second;
            }

            public void setInfo_prepare_second(String info_prepare_second) {
                this.info_prepare_second = info_prepare_second;
            }

            public String getSource_content() {
                return source_content;
            }

            public void setSource_content(String source_content) {
                this.source_content = source_content;
            }

            public String getSource_type() {
                return source_type;
            }

            public void setSource_type(String source_type) {
                this.source_type = source_type;
            }

            public String getSource_id() {
                return source_id;
            }

            public void setSource_id(String source_id) {
                this.source_id = source_id;
            }

            public String getInfo_content_source_content() {
                return info_content_source_content;
            }

            public void setInfo_content_source_content(String info_content_source_content) {
                this.info_content_source_content = info_content_source_content;
            }

            public String getInfo_content_source_type() {
                return info_content_source_type;
            }

            public void setInfo_content_source_type(String info_content_source_type) {
                this.info_content_source_type = info_content_source_type;
            }

            public String getInfo_content_img() {
                return info_content_img;
            }

            public void setInfo_content_img(String info_content_img) {
                this.info_content_img = info_content_img;
            }

            public String getItem_tip_source_content() {
                return item_tip_source_content;
            }

            public void setItem_tip_source_content(String item_tip_source_content) {
                this.item_tip_source_content = item_tip_source_content;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public int getQs_level() {
                return qs_level;
            }

            public void setQs_level(int qs_level) {
                this.qs_level = qs_level;
            }

            public int getQs_type() {
                return qs_type;
            }

            public void setQs_type(int qs_type) {
                this.qs_type = qs_type;
            }

            public int getQs_true_type() {
                return qs_true_type;
            }

            public void setQs_true_type(int qs_true_type) {
                this.qs_true_type = qs_true_type;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Uses the is prefix because select is a primitive boolean, so bean tools see the
             * property as select.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Returns the stored callback itself, or null when none was set, so a caller must
             * check before invoking it.
             */
            public MyCallBack<Integer> getCall() {
                return call;
            }

            public void setCall(MyCallBack<Integer> call) {
                this.call = call;
            }

            /**
             * One entry of InfoBean.items. Every field is a String except item_no and the answers
             * list, which leads to the last level of the chain.
             */
            public static class ItemsBean {

                private String item_id;
                private String info_id;
                /**
                 * c_time and u_time are stored as text with no enforced format; any date handling
                 * is up to the caller.
                 */
                private String c_time;
                private String u_time;
                private String is_del;
                private String source_content;
                private String img_source_id;
                private String img_source_content;
                private String item_content;
                private String source_id;
                /**
                 * source_content_text is its own field beside source_content; setting one does not
                 * change the other.
                 */
                private String source_content_text;
                private String  item_keyword;
                private String source_type;
                /**
                 * dub_start_time and dub_end_time are Strings; nothing here checks that the start
                 * precedes the end, and comparing them as Strings orders text, not numbers, so
                 * "100" sorts before "20".
                 */
                private String dub_start_time;
                private String dub_end_time;
                /**
                 * The silence_front fields and the silence_after fields below form two groups of
                 * four, each a source content, a source type and a start/end pair. All eight are
                 * independent Strings, null until set.
                 */
                private String silence_front_source_content;
                private String silence_front_source_type;
                private String silence_front_dub_start_time;
                private String silence_front_dub_end_time;
                private String silence_after_source_content;
                private String silence_after_source_type;
                private String silence_after_dub_start_time;
                private String silence_after_dub_end_time;
                /**
                 * item_no is an int, so an unset item reads as 0; ItemsBeanX stores item_no as an
                 * int too, so the two can be compared without parsing.
                 */
                private int item_no;
                private String item_paper_sort;
                private String item_remark;
                private String item_repet_times;
                private String item_sort;

                /**
                 * en_translation and zh_translation are separate texts; neither is filled from the
                 * other.
                 */
                private String en_translation;
                private String zh_translation;
                /**
                 * item_prepare_second and item_answer_second are Strings; a caller needing a
                 * number must parse, as Integer.parseInt("30") gives 30, and must handle null or
                 * non-numeric text, which parseInt rejects with an exception.
                 */
                private String item_prepare_second;
                private String item_answer_second;
                private String video_id;
                private String video_source_content;
                private String video_source_id;

                /**
                 * item_score is a String here and in ItemsBeanX, where an int exam_score also
                 * exists; nothing keeps the two item_score values in step.
                 */
                private String item_score;

                /**
                 * Last list in the chain; null until set, and returned as the stored reference.
                 */
                private List<AnswersBean> answers;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getInfo_id() {
                    return info_id;
                }

                public void setInfo_id(String info_id) {
                    this.info_id = info_id;
                }

                public String getItem_content() {
                    return item_content;
                }

                public void setItem_content(String item_content) {
                    this.item_content = item_content;
                }

                public String getItem_keyword() {
                    return item_keyword;
                }

                public void setItem_keyword(String item_keyword) {
                    this.item_keyword = item_keyword;
                }

                public String getItem_score() {
                    return item_score;
                }

                public void setItem_score(String item_score) {
                    this.item_score = item_score;
                }

                public String getItem_prepare_second() {
                    return item_prepare_second;
                }

                public void setItem_prepare_second(String item_prepare_second) {
                    this.item_prepare_second = item_prepare_second;
                }

                public String getItem_answer_second() {
                    return item_answer_second;
                }

                public void setItem_answer_second(String item_answer_second) {
                    this.item_answer_second = item_answer_second;
                }

                public String getItem_repet_times() {
                    return item_repet_times;
                }

                public void setItem_repet_times(String item_repet_times) {
                    this.item_repet_times = item_repet_times;
                }

                public String getItem_sort() {
                    return item_sort;
                }

                public void setItem_sort(String item_sort) {
                    this.item_sort = item_sort;
                }

                public String getC_time() {
                    return c_time;
                }

                public void setC_time(String c_time) {
                    this.c_time = c_time;
                }

                public String getU_time() {
                    return u_time;
                }

                public void setU_time(String u_time) {
                    this.u_time = u_time;
                }

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getSource_id() {
                    return source_id;
                }

                public void setSource_id(String source_id) {
                    this.source_id = source_id;
                }

                public String getImg_source_id() {
                    return img_source_id;
                }

                public void setImg_source_id(String img_source_id) {
                    this.img_source_id = img_source_id;
                }

                public String getVideo_source_id() {
                    return video_source_id;
                }

                public void setVideo_source_id(String video_source_id) {
                    this.video_source_id = video_source_id;
                }

                public String getItem_remark() {
                    return item_remark;
                }

                public void setItem_remark(String item_remark) {
                    this.item_remark = item_remark;
                }

                public String getItem_paper_sort() {
                    return item_paper_sort;
                }

                public void setItem_paper_sort(String item_paper_sort) {
                    this.item_paper_sort = item_paper_sort;
                }

                public String getSource_content_text() {
                    return source_content_text;
                }

                public void setSource_content_text(String source_content_text) {
                    this.source_content_text = source_content_text;
                }

                public String getSource_content() {
                    return source_content;
                }

                public void setSource_content(String source_content) {
                    this.source_content = source_content;
                }

                public String getSource_type() {
                    return source_type;
                }

                public void setSource_type(String source_type) {
                    this.source_type = source_type;
                }

                public String getImg_source_content() {
                    return img_source_content;
                }

                public void setImg_source_content(String img_source_content) {
                    this.img_source_content = img_source_content;
                }

                public String getVideo_source_content() {
                    return video_source_content;
                }

                public void setVideo_source_content(String video_source_content) {
                    this.video_source_content = video_source_content;
                }

                public String getZh_translation() {
                    return zh_translation;
                }

                public void setZh_translation(String zh_translation) {
                    this.zh_translation = zh_translation;
                }

                public String getEn_translation() {
                    return en_translation;
                }

                public void setEn_translation(String en_translation) {
                    this.en_translation = en_translation;
                }

                public String getDub_start_time() {
                    return dub_start_time;
                }

                public void setDub_start_time(String dub_start_time) {
                    this.dub_start_time = dub_start_time;
                }

                public String getDub_end_time() {
                    return dub_end_time;
                }

                public void setDub_end_time(String dub_end_time) {
                    this.dub_end_time = dub_end_time;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public String getSilence_front_source_content() {
                    return silence_front_source_content;
                }

                public void setSilence_front_source_content(String silence_front_source_content) {
                    this.silence_front_source_content = silence_front_source_content;
                }

                public String getSilence_front_source_type() {
                    return silence_front_source_type;
                }

                public void setSilence_front_source_type(String silence_front_source_type) {
                    this.silence_front_source_type = silence_front_source_type;
                }

                public String getSilence_front_dub_start_time() {
                    return silence_front_dub_start_time;
                }

                public void setSilence_front_dub_start_time(String silence_front_dub_start_time) {
                    this.silence_front_dub_start_time = silence_front_dub_start_time;
                }

                public String getSilence_front_dub_end_time() {
                    return silence_front_dub_end_time;
                }

                public void setSilence_front_dub_end_time(String silence_front_dub_end_time) {
                    this.silence_front_dub_end_time = silence_front_dub_end_time;
                }

                public String getSilence_after_source_content() {
                    return silence_after_source_content;
                }

                public void setSilence_after_source_content(String silence_after_source_content) {
                    this.silence_after_source_content = silence_after_source_content;
                }

                public String getSilence_after_source_type() {
                    return silence_after_source_type;
                }

                public void setSilence_after_source_type(String silence_after_source_type) {
                    this.silence_after_source_type = silence_after_source_type;
                }

                public String getSilence_after_dub_start_time() {
                    return silence_after_dub_start_time;
                }

                public void setSilence_after_dub_start_time(String silence_after_dub_start_time) {
                    this.silence_after_dub_start_time = silence_after_dub_start_time;
                }

                public String getSilence_after_dub_end_time() {
                    return silence_after_dub_end_time;
                }

                public void setSilence_after_dub_end_time(String silence_after_dub_end_time) {
                    this.silence_after_dub_end_time = silence_after_dub_end_time;
                }

                public int getItem_no() {
                    return item_no;
                }

                public void setItem_no(int item_no) {
                    this.item_no = item_no;
                }

                public List<AnswersBean> getAnswers() {
                    return answers;
                }

                public void setAnswers(List<AnswersBean> answers) {
                    this.answers = answers;
                }

                /**
                 * One answer under an ItemsBean, all Strings, including its own item_id, which
                 * nothing here checks against the enclosing ItemsBean.item_id.
                 */
                public static class AnswersBean {

                    private String answer_id;
                    private String item_id;
                    private String answer_content;
                    private String answer_sort;
                    /**
                     * answer_is_right is stored as text rather than a boolean; this class attaches
                     * no meaning to any value, so the caller decides how to read it and must
                     * handle null.
                     */
                    private String answer_is_right;
                    private String source_id;
                    private String source_content;
                    private String source_type;

                    public String getAnswer_id() {
                        return answer_id;
                    }

                    public void setAnswer_id(String answer_id) {
                        this.answer_id = answer_id;
                    }

                    public String getItem_id() {
                        return item_id;
                    }

                    public void setItem_id(String item_id) {
                        this.item_id = item_id;
                    }

                    public String getAnswer_content() {
                        return answer_content;
                    }

                    public void setAnswer_content(String answer_content) {
                        this.answer_content = answer_content;
                    }

                    public String getAnswer_sort() {
                        return answer_sort;
                    }

                    public void setAnswer_sort(String answer_sort) {
                        this.answer_sort = answer_sort;
                    }

                    public String getAnswer_is_right() {
                        return answer_is_right;
                    }

                    public void setAnswer_is_right(String answer_is_right) {
                        this.answer_is_right = answer_is_right;
                    }

                    public String getSource_id() {
                        return source_id;
                    }

                    public void setSource_id(String source_id) {
                        this.source_id = source_id;
                    }

                    public String getSource_content() {
                        return source_content;
                    }

                    public void setSource_content(String source_content) {
                        this.source_content = source_content;
                    }

                    public String getSource_type() {
                        return source_type;
                    }

                    public void setSource_type(String source_type) {
                        this.source_type = source_type;
                    }
                }
            }
        }
    }

    /**
     * One entry of paper_nav, holding a title, type fields and an int score, plus a list of
     * ItemsBeanX; it is filled independently of PaperContentBean even where both carry qs_id and
     * qs_type.
     */
    public static class PaperNavBean {

        private String qs_type;
        private String qs_type_name;
        private String qs_id;
        private String title;
        /**
         * No code here sums the ItemsBeanX scores into this value; setting items leaves score as
         * it was, 0 if never set.
         */
        private int score;
        /**
         * The X suffix keeps this type apart from InfoBean's nested ItemsBean; both classes name
         * their list items, so the getter's return type is what tells them apart.
         */
        private List<ItemsBeanX> items;

        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getQs_type_name() {
            return qs_type_name;
        }

        public void setQs_type_name(String qs_type_name) {
            this.qs_type_name = qs_type_name;
        }

        public String getQs_id() {
            return qs_id;
        }

        public void setQs_id(String qs_id) {
            this.qs_id = qs_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        /**
         * Four fields only; item_id, item_no and item_score repeat names from ItemsBean but hold
         * separate values, and exam_score has no counterpart there.
         */
        public static class ItemsBeanX {

            private String item_id;
            /**
             * exam_score is an int while item_score is a String; comparing them requires parsing
             * item_score, turning "5" into 5, and an unset exam_score reads 0.
             */
            private int exam_score;
            private String item_score;
            private int item_no;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_score() {
                return item_score;
            }

            public void setItem_score(String item_score) {
                this.item_score = item_score;
            }

            public int getItem_no() {
                return item_no;
            }

            public void setItem_no(int item_no) {
                this.item_no = item_no;
            }

            /**
             * Returns 0 when exam_score was never set, the same as an explicit 0.
             */
            public int getExam_score() {
                return exam_score;
            }

            public void setExam_score(int exam_score) {
                this.exam_score = exam_score;
            }
        }
    }
}
