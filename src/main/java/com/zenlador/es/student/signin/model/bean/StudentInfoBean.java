package com.zenlador.es.student.signin.model.bean;

import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.Time;

import java.util.Date;
import java.util.List;

/**
 * The student's profile (/v3/student/info), kept app-wide by EsStudentApp and in SpUtil as JSON.
 */
public class StudentInfoBean {

    private int user_id;
    private String user_name;
    private String user_phone;
    private String user_avatar;
    /**
     * Days since registration.
     */
    private int reg_days;
    private boolean expiration_prompt;
    private int is_show_study_card;
    private List<MenuModel> menu_list;
    /**
     * The mock-exam categories, one tab each.
     */
    private List<PaperCategoryItem> paper_category_list;
    /**
     * Module locks of the practice modules; empty means every module is open.
     */
    private List<InviolableBean> inviolable;
    /**
     * Module locks of the homework modules, same shape.
     */
    private List<InviolableBean> inviolable_homework;
    /**
     * null when the student has no study card.
     */
    private StudyCardBean study_card;
    /**
     * null when the student is in no class.
     */
    private ClassInfoBean class_info;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getReg_days() {
        return reg_days;
    }

    public boolean isExpiration_prompt() {
        return expiration_prompt;
    }

    public int getIs_show_study_card() {
        return is_show_study_card;
    }

    public List<MenuModel> getMenu_list() {
        return menu_list;
    }

    public List<PaperCategoryItem> getPaper_category_list() {
        return paper_category_list;
    }

    public List<InviolableBean> getInviolable() {
        return inviolable;
    }

    public List<InviolableBean> getInviolable_homework() {
        return inviolable_homework;
    }

    public StudyCardBean getStudy_card() {
        return study_card;
    }

    public ClassInfoBean getClass_info() {
        return class_info;
    }

    public static class MenuModel {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PaperCategoryItem {
        private String name;
        private String paper_category_id;

        public String getName() {
            return name;
        }

        public String getPaper_category_id() {
            return paper_category_id;
        }
    }

    public static class InviolableBean {
        /**
         * Constants.MODULE value.
         */
        private int module;
        /**
         * 0 locked, 1 open, 2 other.
         */
        private int module_status;
        /**
         * How many items are open while locked; -1 none.
         */
        private int legal_number;

        public int getModule() {
            return module;
        }

        public int getModule_status() {
            return module_status;
        }

        public int getLegal_number() {
            return legal_number;
        }
    }

    public static class StudyCardBean {
        private String card_key;
        private String card_name;
        private String card_type;
        /**
         * Numeric text: which ways of binding the card are offered.
         */
        private String card_auth;
        private int grade;
        private String area;
        private String press_id;
        private String agent_id;
        private String card_price;
        private String market_price;
        private int expire_status;
        /**
         * Days left until the card expires.
         */
        private int expire_day;
        /**
         * When the card took effect, yyyy-MM-dd HH:mm:ss.
         */
        private String used_time;
        private String used_time_str;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String expire_time;
        private String expire_time_str;

        public String getCard_key() {
            return card_key;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_auth() {
            return card_auth;
        }

        public int getGrade() {
            return grade;
        }

        public String getArea() {
            return area;
        }

        public String getPress_id() {
            return press_id;
        }

        public String getAgent_id() {
            return agent_id;
        }

        public String getCard_price() {
            return card_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public int getExpire_status() {
            return expire_status;
        }

        public int getExpire_day() {
            return expire_day;
        }

        /**
         * When the card took effect; null when used_time is missing or not yyyy-MM-dd HH:mm:ss.
         */
        public Date getUsed_time() {
            return Time.getYMDHMSTime(used_time);
        }

        public String getUsed_time_str() {
            return used_time_str;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExpire_time_str() {
            return expire_time_str;
        }
    }

    public static class ClassInfoBean {
        private String class_id;
        private String class_name;
        /**
         * 1: the class scores with the "yys" engine parameter.
         */
        private int score_engine;
        private int vad_seek_word;
        private int vad_seek_sent;
        /**
         * The scoring precision and slack the teacher set for the class, as numeric text.
         */
        private String precision;
        private String exam_slack;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getPrecision() {
            return precision;
        }

        public String getExam_slack() {
            return exam_slack;
        }

        public int getScore_engine() {
            return score_engine;
        }

        public int getVad_seek_word() {
            return vad_seek_word;
        }

        public int getVad_seek_sent() {
            return vad_seek_sent;
        }

        /**
         * The class slack for a recording made from the given place (cus_from); the class has one
         * slack setting, exam_slack, which holds for every place.
         */
        public String getSlack(int from) {
            return exam_slack;
        }

        /**
         * The class precision as a number; 1 when it is not set.
         */
        public double getCusPrecision() {
            return StringUtil.parseDouble(precision, 1);
        }
    }
}
