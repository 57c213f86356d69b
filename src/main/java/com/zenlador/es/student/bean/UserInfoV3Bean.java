package com.zenlador.es.student.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * The user's info (/v3/user/info), kept app-wide by EsStudentApp and in SpUtil as JSON.
 */
public class UserInfoV3Bean {

    /**
     * Sent as Authorization, and as token= on web and uni-app pages.
     */
    private String jwt_token;
    /**
     * 1: the student may change the school.
     */
    private int app_editable;
    /**
     * "1": a virtual account without a real phone number.
     */
    private String is_virtual;
    private String grade_area;
    private int message_num;
    private String school_name;
    private String user_name;
    private String user_avatar;
    private String user_birthday;
    private UserAreaBean user_area;
    /**
     * URL of the growth record page.
     */
    private String stu_growup;
    private List<BannerBean> banner;
    private List<FunctionBean> function;
    private List<FunctionBean> module;
    private List<InviolableHomeworkBean> inviolable_homework;

    public String getJwt_token() {
        return jwt_token;
    }

    public int getApp_editable() {
        return app_editable;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getGrade_area() {
        return grade_area;
    }

    public int getMessage_num() {
        return message_num;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public UserAreaBean getUser_area() {
        return user_area;
    }

    public String getStu_growup() {
        return stu_growup;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<FunctionBean> getFunction() {
        return function;
    }

    public List<FunctionBean> getModule() {
        return module;
    }

    public List<InviolableHomeworkBean> getInviolable_homework() {
        return inviolable_homework;
    }

    public static class UserAreaBean {
        private int province_id;
        private String province_name;
        private int city_id;
        private String city_name;

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }

    /**
     * A banner of the legacy home screen: a server image, or a bundled placeholder.
     */
    public static class BannerBean extends SimpleBannerInfo {
        private String image;
        /**
         * Bundled image resource, used when there is no image.
         */
        private Integer localSource;

        public void setLocalSource(int localSource) {
            this.localSource = localSource;
        }

        @Override
        public Object getXBannerUrl() {
            return image != null ? image : localSource;
        }
    }

    /**
     * A function or module entry of the legacy home screen.
     */
    public static class FunctionBean {
        private String name;
        private String icon;
        private String module;
        /**
         * "1" native module, "3" web page.
         */
        private String function_type;
        private String app_path;
        /**
         * "1": shown.
         */
        private String visible;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getModule() {
            return module;
        }

        public String getFunction_type() {
            return function_type;
        }

        public String getApp_path() {
            return app_path;
        }

        public String getVisible() {
            return visible;
        }
    }

    public static class InviolableHomeworkBean {
        private int module;
        /**
         * 0 locked, 1 open.
         */
        private int module_status;
        /**
         * 1: the module's audio is switched off.
         */
        private Integer shielded_audio;

        public int getModule() {
            return module;
        }

        public int getModule_status() {
            return module_status;
        }

        public Integer getShielded_audio() {
            return shielded_audio;
        }
    }
}
