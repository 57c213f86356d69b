/*
 * Holds the data of one exercise as a tree of mutable beans with plain getters and setters: the
 * root keeps a PaperInfoBean, an ExamAttendBean, a result list and wrong-answer data, and the
 * paper nests PaperDetailBean, InfoBean, ItemsBean and AnswersBean in turn. Lists, maps and nested
 * beans are stored and returned by reference, so every holder of a getter result works on the same
 * object as the bean itself. Some fields carry view state rather than content: selection flags, a
 * MyCallBack, and ObservableInt values that data-binding observers can watch. InfoBean turns each
 * assignment of its history answer into a change of an ObservableInt counter so bound views are
 * told about it. clone copies the root and its PaperInfoBean, and everything below those two
 * objects stays shared with the source.
 */
package com.zenlador.es.student.bean;

import androidx.databinding.ObservableInt;

import com.zenlador.es.student.common.interf.MyCallBack;

import java.util.List;
import java.util.Map;

/**
 * Root of the tree. Every field starts null until a setter fills it and no getter substitutes a
 * default, so callers must check for null before walking into paper_info, exam_attend or either
 * list.
 */
public class ExerciseDeatailBean implements Cloneable{

    /**
     * The only field that clone replaces with a copy of its own; the PaperInfoBean it points to is
     * itself copied only shallowly.
     */
    private PaperInfoBean paper_info;
    private ExamAttendBean exam_attend;
    /**
     * Held by reference: adding to or removing from the list returned by getExam_attend_result
     * changes this bean's contents, and a clone of this bean sees the same changes.
     */
    private List<ExamAttendResultBean> exam_attend_result;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String tag_model;
    private DetailAttendWrongBean attend_wrong;
    private List<DetailAttendResultWrong> attend_result_wrong;

    /**
     * Returns the live object, not a copy, so setters called on the result change this bean's
     * paper directly.
     */
    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    /**
     * Accepts null, but a bean whose paper_info is null makes clone throw NullPointerException,
     * because clone calls paper_info.clone without a check.
     */
    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    /**
     * After b = a.clone(), a.getExam_attend() and b.getExam_attend() return the very same
     * ExamAttendBean, unlike getPaper_info, which returns two distinct objects.
     */
    public ExamAttendBean getExam_attend() {
        return exam_attend;
    }

    public void setExam_attend(ExamAttendBean exam_attend) {
        this.exam_attend = exam_attend;
    }

    /**
     * Returns the stored list itself, or null when none was set; callers that need an independent
     * list must copy it.
     */
    public List<ExamAttendResultBean> getExam_attend_result() {
        return exam_attend_result;
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes to that list show up
     * here.
     */
    public void setExam_attend_result(List<ExamAttendResultBean> exam_attend_result) {
        this.exam_attend_result = exam_attend_result;
    }

    public String getTag_model() {
        return tag_model;
    }

    public void setTag_model(String tag_model) {
        this.tag_model = tag_model;
    }

    public DetailAttendWrongBean getAttend_wrong() {
        return attend_wrong;
    }

    public void setAttend_wrong(DetailAttendWrongBean attend_wrong) {
        this.attend_wrong = attend_wrong;
    }

    public List<DetailAttendResultWrong> getAttend_result_wrong() {
        return attend_result_wrong;
    }

    public void setAttend_result_wrong(List<DetailAttendResultWrong> attend_result_wrong) {
        this.attend_result_wrong = attend_result_wrong;
    }
    /**
     * Covariant override that returns ExerciseDeatailBean directly, so callers need no cast.
     * Worked through: after b = a.clone(), b.getPaper_info().setVersion(x) leaves a's version
     * alone, but b.getPaper_info().getPaper_detail().get(0).setQs_title(y) changes a's first
     * question as well, because both PaperInfoBean copies point at one paper_detail list.
     */
    @Override
    public ExerciseDeatailBean clone() throws CloneNotSupportedException {
        //paper_info 单独复制，其余字段为浅拷贝
        ExerciseDeatailBean exerciseDeatailBean = (ExerciseDeatailBean) super.clone();
        // Assigning on the copy leaves this.paper_info untouched. The protected
        // PaperInfoBean.clone is reachable from here because both classes sit in the same package
        // and the same outer class.
        exerciseDeatailBean.paper_info=this.paper_info.clone();
        return exerciseDeatailBean;
    }

    /**
     * Paper-level header plus the ordered list of questions. Its clone is a field-by-field copy,
     * so paper_assets and paper_detail keep pointing at the same map and list as the source until
     * a setter on one copy replaces them.
     */
    public static class PaperInfoBean implements Cloneable{

        /**
         * Primitive counts read 0 when never set, which cannot be told apart from an explicit
         * zero.
         */
        private int question_num;
        private int item_num;
        /**
         * Kept as text; any arithmetic on the score needs the caller to parse it first.
         */
        private String paper_score;
        /**
         * Returned live by its getter and shared between a PaperInfoBean and its clone, so puts
         * through either copy reach both.
         */
        private Map<String,String> paper_assets;
        /**
         * Ordered questions; the list object is shared by every clone of this bean, while the
         * PaperDetailBean elements are never copied anywhere in this class.
         */
        private List<PaperDetailBean> paper_detail;
        private String version;
        private int paper_category;
        private int paper_type;
        private String paper_package;
        /**
         * Protected, so code outside the package and outside subclasses cannot call it; the root
         * bean's clone is the route that uses it.
         */
        @Override
        protected PaperInfoBean clone() throws CloneNotSupportedException {
            // No field is deep-copied here, so a copy and its source differ only after a setter on
            // one of them swaps in a new reference.
            return (PaperInfoBean) super.clone();
        }

        public int getQuestion_num() {
            return question_num;
        }

        public void setQuestion_num(int question_num) {
            this.question_num = question_num;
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

        public Map<String, String> getPaper_assets() {
            return paper_assets;
        }

        public void setPaper_assets(Map<String, String> paper_assets) {
            this.paper_assets = paper_assets;
        }

        public List<PaperDetailBean> getPaper_detail() {
            return paper_detail;
        }

        public void setPaper_detail(List<PaperDetailBean> paper_detail) {
            this.paper_detail = paper_detail;
        }

        public String getPaper_package() {
            return paper_package;
        }

        public void setPaper_package(String paper_package) {
            this.paper_package = paper_package;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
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

        /**
         * One question of the paper. Most of its fields are strings, including qs_sort, qs_type,
         * qs_level and audio_duration, whereas InfoBean stores its qs_type and qs_true_type as
         * int, so comparing a question's type with that of its info blocks needs a conversion on
         * one side.
         */
        public static class PaperDetailBean {

            private String paper_id;
            private String qs_id;
            private String qs_title;
            private String qs_content;
            private String qs_remark;
            private String original_source_content;
            private String no_sound_source_content;
            private String img_source_content;
            private String v_source_content;
            /**
             * Kept as a string: compared as text, "10" comes before "9", so numeric ordering needs
             * parsing.
             */
            private String qs_sort;
            private String u_time;
            /**
             * GroupBean declares no members, so entries in this list carry no data of their own;
             * only the number of entries and whether the list is present can be read.
             */
            private List<GroupBean> group;
            private List<InfoParagraph> info_paragraph;
            /**
             * Unlike item_num, most other counts and sizes in this class are strings; this one
             * reads 0 when unset.
             */
            private int item_num;
            private String source_content;
            private String source_type;
            private String source_id;
            /**
             * Stored as text, so any duration arithmetic has to parse it first.
             */
            private String audio_duration;
            private String qs_level;
            private String qs_true_type;
            private String qs_type_name;
            private String truename;
            private String qs_type;
            /**
             * The info blocks of this question, returned by reference and null until set.
             */
            private List<InfoBean> info;

            public String getV_source_content() {
                return v_source_content;
            }

            public void setV_source_content(String v_source_content) {
                this.v_source_content = v_source_content;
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

            public String getOriginal_source_content() {
                return original_source_content;
            }

            public void setOriginal_source_content(String original_source_content) {
                this.original_source_content = original_source_content;
            }

            public List<GroupBean> getGroup() {
                return group;
            }

            public void setGroup(List<GroupBean> group) {
                this.group = group;
            }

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

            /**
             * Declared to return Object although the field is a String; callers get the same
             * string back but must cast it or call toString to use it as text.
             */
            public Object getQs_remark() {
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

            public int getItem_num() {
                return item_num;
            }

            public void setItem_num(int item_num) {
                this.item_num = item_num;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public List<InfoParagraph> getInfo_paragraph() {
                return info_paragraph;
            }

            public void setInfo_paragraph(List<InfoParagraph> info_paragraph) {
                this.info_paragraph = info_paragraph;
            }

            /**
             * Declares no members, so an instance only marks that a group entry exists.
             */
            public static class GroupBean {
            }

            /**
             * One content block inside a question, with its items. Besides content fields it keeps
             * view state: the select flag, a cus_answear result, the call callback, the history
             * answer exhb and the obs_historyBean counter, which changes on every assignment made
             * through setExhb or setExhb1 once the counter exists.
             */
            public static class InfoBean {
                /**
                 * Primitive flag that starts false, so an InfoBean counts as unselected until
                 * setSelect(true) is called.
                 */
                private boolean select;
                private String qs_id;
                private String info_id;
                private String duration;
                private String info_content_source_id;
                private String info_content_img_id;
                private String source_id;
                /**
                 * Both type codes are int here and default to 0 when unset, while the same names
                 * are strings in PaperDetailBean.
                 */
                private int qs_true_type;
                private int qs_type;
                private String item_tip_source_content;
                private String item_tip_source;
                private String info_content_source_text;

                public String getItem_tip_source() {
                    return item_tip_source;
                }

                public void setItem_tip_source(String item_tip_source) {
                    this.item_tip_source = item_tip_source;
                }

                /**
                 * The field it returns is declared further down; Java resolves fields anywhere in
                 * the class body, so the position makes no difference.
                 */
                public String getInfo_interval() {
                    return info_interval;
                }

                public void setInfo_interval(String info_interval) {
                    this.info_interval = info_interval;
                }

                private String info_interval;

                /**
                 * Returns the ExamAttendResultBean by reference. If the object assigned here is
                 * one also held in the root bean's exam_attend_result list, a change made through
                 * either path is visible in both.
                 */
                public ExamAttendResultBean getCus_answear() {
                    return cus_answear;
                }

                public void setCus_answear(ExamAttendResultBean cus_answear) {
                    this.cus_answear = cus_answear;
                }

                private ExamAttendResultBean cus_answear;
                /**
                 * Starts null and is created lazily by the first setExhb or setExhb1 call, so
                 * anything that reads getObs_historyBean before then gets null. Its sign records
                 * which of the two setters ran last and its size roughly how many times in a row.
                 */
                private ObservableInt obs_historyBean;

                /**
                 * Replacing the instance cuts off observers registered on the old one; later
                 * setExhb or setExhb1 calls then update only the new object, and passing null
                 * makes the next of those calls create a fresh counter.
                 */
                public void setObs_historyBean(ObservableInt obs_historyBean) {
                    this.obs_historyBean = obs_historyBean;
                }

                public ObservableInt getObs_historyBean() {
                    return obs_historyBean;
                }

                public String getItem_tip_source_content() {
                    return item_tip_source_content;
                }

                public void setItem_tip_source_content(String item_tip_source_content) {
                    this.item_tip_source_content = item_tip_source_content;
                }

                /**
                 * Items of this block, held by reference and null until set.
                 */
                private List<ItemsBean> items;
                //历史答案
                private ExerciseHistoryBean exhb;

                public String getQs_id() {
                    return qs_id;
                }

                public void setQs_id(String qs_id) {
                    this.qs_id = qs_id;
                }

                public String getInfo_content() {
                    return info_content;
                }

                public void setInfo_content(String info_content) {
                    this.info_content = info_content;
                }

                private String info_content;
                private String info_keyword;
                private String answer_type;
                private String info_sort;
                /**
                 * Repeat count kept as a string; it has to be parsed before it can drive a loop.
                 */
                private String info_repet_times;
                private String info_content_source_type;
                private String info_content_img;
                private String qs_level;
                private String info_prepare_second;
                private String source_content;
                private String source_type;
                private String is_del;
                private String info_content_source_content;

                /**
                 * Returns the stored callback; no method of this class ever invokes it, so every
                 * invocation and its Integer argument come from code that holds the InfoBean.
                 */
                public MyCallBack<Integer> getCall() {
                    return call;
                }

                public void setCall(MyCallBack<Integer> call) {
                    this.call = call;
                }

                private MyCallBack<Integer> call;

                /**
                 * Reads the view-state flag; nothing else in this class sets or clears it.
                 */
                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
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

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getQs_level() {
                    return qs_level;
                }

                public void setQs_level(String qs_level) {
                    this.qs_level = qs_level;
                }

                /**
                 * Returns the int type code; 0 is returned both when unset and when set to 0.
                 */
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

                public ExerciseHistoryBean getExhb() {
                    return exhb;
                }

                //obs_historyBean 计数：setExhb 递增正值，setExhb1 递减负值，以通知观察者
                public void setExhb(ExerciseHistoryBean exhb) {
                    // The new history answer is stored before the counter moves, so an observer
                    // that reacts to the change can already read the new value through getExhb. A
                    // null argument is stored too, and the counter still changes.
                    this.exhb = exhb;
                    // The first call only creates the counter at 0 and notifies nobody, because
                    // nothing can have been observing a field that was still null.
                    if (obs_historyBean == null) {
                        obs_historyBean = new ObservableInt(0);
                    } else {
                        // ObservableInt.set notifies only when the value actually changes, so each
                        // branch must produce a new number: counting up from a non-negative value,
                        // or jumping from a negative one to 1.
                        if (obs_historyBean.get() >= 0) {
                            // Trace: the counter goes null, 0, 1, 2 over four calls; if setExhb1
                            // had left it at -3, the next setExhb sets it to 1. At
                            // Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE, and the
                            // following setExhb call resets it to 1.
                            obs_historyBean.set(obs_historyBean.get() + 1);
                        } else {
                            obs_historyBean.set(1);
                        }
                    }
                }

                /**
                 * Mirror of setExhb on the negative side: the value falls by one while already
                 * negative and otherwise becomes -1. Trace: null gives -1 with no notification,
                 * then -2 and -3; from 2 it jumps straight to -1. Every call on an existing
                 * counter changes its value, so observers fire once per call.
                 */
                public void setExhb1(ExerciseHistoryBean exhb) {
                    // As in setExhb, the history answer is assigned first so observers see it when
                    // the counter changes.
                    this.exhb = exhb;
                    if (obs_historyBean == null) {
                        obs_historyBean = new ObservableInt(-1);
                    } else {
                        if (obs_historyBean.get() < 0) {
                            // At Integer.MIN_VALUE the decrement wraps to Integer.MAX_VALUE, which
                            // is non-negative, so the next setExhb1 call sets it back to -1.
                            obs_historyBean.set(obs_historyBean.get() - 1);
                        } else {
                            obs_historyBean.set(-1);
                        }
                    }
                }

                public String getInfo_content_source_text() {
                    return info_content_source_text;
                }

                public void setInfo_content_source_text(String info_content_source_text) {
                    this.info_content_source_text = info_content_source_text;
                }

                /**
                 * One answerable item inside an info block, carrying its prompt, timing and repeat
                 * settings as strings, translations, media references and answer options, plus
                 * per-item state in the fields whose names start with cus_.
                 */
                public static class ItemsBean {
                    private String item_id;
                    private String info_id;
                    private String item_content;
                    private String item_keyword;
                    /**
                     * Score kept as text, like item_score in ExamAttendResultBean, so sums or
                     * comparisons need parsing.
                     */
                    private String item_score;
                    private String item_prepare_second;
                    private String item_answer_second;
                    private String item_repet_times;
                    /**
                     * Start and end times are strings; any arithmetic between them needs the
                     * caller to convert both.
                     */
                    private String dub_start_time;
                    private String dub_end_time;
                    private String en_translation;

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

                    public int getItem_no() {
                        return item_no;
                    }

                    public void setItem_no(int item_no) {
                        this.item_no = item_no;
                    }

                    /**
                     * These fields sit below the accessors that use them; only the field with an
                     * initializer, cus_staus, depends on order, and nothing reads it during
                     * construction.
                     */
                    private String item_sort;
                    private String c_time;
                    private String u_time;
                    private String is_del;
                    private String source_id;
                    private String img_source_id;
                    private String video_source_id;
                    private String item_remark;
                    private String item_paper_sort;
                    private String source_content;
                    private String source_type;
                    private String img_source_content;
                    private String video_source_content;
                    /**
                     * Only numeric position field of the item besides cus_postion; both read 0
                     * when unset.
                     */
                    private int item_no;

                    public String getCus_answer() {
                        return cus_answer;
                    }

                    public void setCus_answer(String cus_answer) {
                        this.cus_answer = cus_answer;
                    }

                    public String getSource_content_text() {
                        return source_content_text;
                    }

                    public void setSource_content_text(String source_content_text) {
                        this.source_content_text = source_content_text;
                    }

                    /**
                     * Free-text answer for the item, independent of the checked flags on its
                     * answers list; this class does not keep the two in step.
                     */
                    private String cus_answer;
                    private String source_content_text;

                    public String getZh_translation() {
                        return zh_translation;
                    }

                    public void setZh_translation(String zh_translation) {
                        this.zh_translation = zh_translation;
                    }

                    private String zh_translation;

                    public List<String> getWords_group() {
                        return words_group;
                    }

                    public void setWords_group(List<String> words_group) {
                        this.words_group = words_group;
                    }

                    /**
                     * Word list returned by reference and null until set.
                     */
                    private List<String> words_group;

                    public int getCus_postion() {
                        return cus_postion;
                    }

                    public void setCus_postion(int cus_postion) {
                        this.cus_postion = cus_postion;
                    }

                    /**
                     * Primitive int, so an unset position reads 0 and cannot be told apart from an
                     * explicit 0.
                     */
                    private int cus_postion;

                    /**
                     * Answer options, returned by reference; toggling checked on an element
                     * through this list changes the stored option.
                     */
                    public List<AnswersBean> getAnswers() {
                        return answers;
                    }

                    public void setAnswers(List<AnswersBean> answers) {
                        this.answers = answers;
                    }

                    private List<AnswersBean> answers;

                    public ObservableInt getCus_staus() {
                        return cus_staus;
                    }

                    /**
                     * Replacing the instance drops observers bound to the old one, and passing
                     * null makes getCus_staus return null from then on.
                     */
                    public void setCus_staus(ObservableInt cus_staus) {
                        this.cus_staus = cus_staus;
                    }

                    /**
                     * Created eagerly with value 0 for each ItemsBean, so getCus_staus returns a
                     * usable object unless setCus_staus was given null. ObservableInt.set notifies
                     * observers only when the value changes, so setting it to its current value
                     * triggers nothing.
                     */
                    private ObservableInt cus_staus=new ObservableInt();

                    /**
                     * One answer option of an item. answer_is_right is a String rather than a
                     * boolean, so a correctness test compares text with equals, while checked is a
                     * primitive flag that starts false.
                     */
                    public static class AnswersBean {

                        private String answer_id;
                        private String item_id;
                        private String answer_content;
                        private String answer_sort;
                        private String answer_is_right;
                        private String source_id;
                        private String source_content;
                        private String source_type;
                        private boolean checked;

                        public String getNegative_keypoints() {
                            return negative_keypoints;
                        }

                        public void setNegative_keypoints(String negative_keypoints) {
                            this.negative_keypoints = negative_keypoints;
                        }

                        public String getNegative_reftext() {
                            return negative_reftext;
                        }

                        public void setNegative_reftext(String negative_reftext) {
                            this.negative_reftext = negative_reftext;
                        }

                        public String getKeypoints_weight() {
                            return keypoints_weight;
                        }

                        public void setKeypoints_weight(String keypoints_weight) {
                            this.keypoints_weight = keypoints_weight;
                        }

                        public String getKeypoints() {
                            return keypoints;
                        }

                        public void setKeypoints(String keypoints) {
                            this.keypoints = keypoints;
                        }

                        /**
                         * Keypoint data kept as plain strings; this class neither splits nor
                         * validates them.
                         */
                        private String negative_keypoints;
                        private String negative_reftext;
                        private String keypoints_weight;
                        private String keypoints;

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

                        /**
                         * Defaults to false, so options read as unchecked until setChecked(true)
                         * is called on them.
                         */
                        public boolean isChecked() {
                            return checked;
                        }

                        public void setChecked(boolean checked) {
                            this.checked = checked;
                        }
                    }

                }


            }

        }
    }

    /**
     * Header for one exam attempt. Timing values use mixed widths: publish_time and finish_time
     * are long, while exam_time, ended_at and exam_remark_audio_time are int, so mixing them in
     * arithmetic widens the int side.
     */
    public static class ExamAttendBean {

        private int exam_attend_id;
        private int exam_id;
        private String exam_title;
        private String exam_des;
        private String exam_process;
        private int exam_type;
        private int status;
        /**
         * Boxed, so it stays null when unset, unlike ratio_score and ratio_score_decimal, which
         * read 0.0; unboxing a null into a double throws NullPointerException.
         */
        private Double ratio_setting;
        private String submit_setting;
        private String redo_setting;
        private int show_grades;
        private int exam_time;
        private double ratio_score;
        private long publish_time;
        private int is_expired;
        private long finish_time;
        /**
         * Score held as text here, while ratio_score and ratio_score_decimal are doubles; this
         * class does not derive one from the other.
         */
        private String score;
        private String is_current;
        private String is_like;
        private String onback;
        private String exam_remark;
        private String exam_remark_audio;
        private int exam_remark_audio_time;
        private double ratio_score_decimal;
        private int ended_at;
        /**
         * Null until set; callers need a null check before reading any video score from it.
         */
        private ExamAttendVideoResult video_result;

        public int getExam_remark_audio_time() {
            return exam_remark_audio_time;
        }

        public void setExam_remark_audio_time(int exam_remark_audio_time) {
            this.exam_remark_audio_time = exam_remark_audio_time;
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

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }

        /**
         * Overload taking int; the value widens to long without loss. A call with an int argument
         * picks this overload and one with a long argument picks the other, and both end in the
         * same field.
         */
        public void setFinish_time(int finish_time) {
            this.finish_time = finish_time;
        }

        public int getExam_time() {
            return exam_time;
        }

        public void setExam_time(int exam_time) {
            this.exam_time = exam_time;
        }

        public int getShow_grades() {
            return show_grades;
        }

        public void setShow_grades(int show_grades) {
            this.show_grades = show_grades;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public double getRatio_score_decimal() {
            return ratio_score_decimal;
        }

        public void setRatio_score_decimal(double ratio_score_decimal) {
            this.ratio_score_decimal = ratio_score_decimal;
        }


        public void setOnback(String onback) {
            this.onback = onback;
        }

        public String getIs_current() {
            return is_current;
        }

        public void setIs_current(String is_current) {
            this.is_current = is_current;
        }

        public String getOnback() {
            return onback;
        }

        public int getExam_attend_id() {
            return exam_attend_id;
        }

        public void setExam_attend_id(int exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        /**
         * Returns the long field whichever setFinish_time overload wrote it.
         */
        public long getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(long finish_time) {
            this.finish_time = finish_time;
        }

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

        public int getExam_type() {
            return exam_type;
        }

        public void setExam_type(int exam_type) {
            this.exam_type = exam_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public String getExam_des() {
            return exam_des;
        }

        public void setExam_des(String exam_des) {
            this.exam_des = exam_des;
        }

        public Double getRatio_setting() {
            return ratio_setting;
        }

        public void setRatio_setting(Double ratio_setting) {
            this.ratio_setting = ratio_setting;
        }

        public String getSubmit_setting() {
            return submit_setting;
        }

        public void setSubmit_setting(String submit_setting) {
            this.submit_setting = submit_setting;
        }

        public String getRedo_setting() {
            return redo_setting;
        }

        public void setRedo_setting(String redo_setting) {
            this.redo_setting = redo_setting;
        }

        public double getRatio_score() {
            return ratio_score;
        }

        public void setRatio_score(double ratio_score) {
            this.ratio_score = ratio_score;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(int is_expired) {
            this.is_expired = is_expired;
        }

        public int getEnded_at() {
            return ended_at;
        }

        public void setEnded_at(int ended_at) {
            this.ended_at = ended_at;
        }

        public ExamAttendVideoResult getVideo_result() {
            return video_result;
        }

        public void setVideo_result(ExamAttendVideoResult video_result) {
            this.video_result = video_result;
        }
    }

    /**
     * Result of one item. Every field is a String, including ids, scores and timestamps, so
     * equality checks must use equals rather than ==, and numeric use needs parsing by the caller.
     */
    public static class ExamAttendResultBean {

        private String id;
        private String item_id;
        private String exam_score;
        private String score_result;
        private String created_at;
        private String user_answer;
        private String topic_type;
        private String qs_id;
        private String cus_total;
        private String is_like;
        private String exam_remark;
        private String exam_remark_audio;
        private String item_score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getExam_score() {
            return exam_score;
        }

        public void setExam_score(String exam_score) {
            this.exam_score = exam_score;
        }

        public String getScore_result() {
            return score_result;
        }

        public void setScore_result(String score_result) {
            this.score_result = score_result;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        public String getTopic_type() {
            return topic_type;
        }

        public void setTopic_type(String topic_type) {
            this.topic_type = topic_type;
        }

        public String getQs_id() {
            return qs_id;
        }

        public void setQs_id(String qs_id) {
            this.qs_id = qs_id;
        }

        /**
         * Returned as stored; no method here relates it to exam_score or item_score.
         */
        public String getCus_total() {
            return cus_total;
        }

        public void setCus_total(String cus_total) {
            this.cus_total = cus_total;
        }

        public String getItem_score() {
            return item_score;
        }

        public void setItem_score(String item_score) {
            this.item_score = item_score;
        }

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
    }

    /**
     * Holds score, accuracy, fluency and complete as text and speed as the only int, which reads 0
     * when never set.
     */
    public static class ExamAttendVideoResult {

        private String score;
        private String accuracy;
        private String fluency;
        private String complete;
        private String result_video_path;
        private int speed;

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

        /**
         * Returns the stored path string unchanged; this class does not check that anything exists
         * there.
         */
        public String getResult_video_path() {
            return result_video_path;
        }

        public void setResult_video_path(String result_video_path) {
            this.result_video_path = result_video_path;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }
    }

}
