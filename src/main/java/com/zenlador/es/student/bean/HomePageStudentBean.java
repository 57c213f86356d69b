/*
 * Home screen data as Gson parses it from one answer: student details, banner images, three
 * counters and a list of extra study modules. The nested classes mirror the JSON objects by field
 * name, and every member is read-only after parsing. Banner plugs into the XBanner view by handing
 * it its image address.
 */
package com.zenlador.es.student.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * The home screen's content (/v4/student/app/home), kept app-wide by EsStudentApp and in SpUtil
 * as JSON.
 */
public class HomePageStudentBean {

    /**
     * Stays null when the answer lacks this key.
     */
    private StudentInfo studentInfo;
    private List<Banner> banners;
    /**
     * This count and the two below default to 0 when their keys are missing.
     */
    private int homeworkCount;
    private int wrongQuestionCount;
    private int messageCount;
    private List<StudyExtendContent> studyExtendContent;

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public int getWrongQuestionCount() {
        return wrongQuestionCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public List<StudyExtendContent> getStudyExtendContent() {
        return studyExtendContent;
    }

    public static class StudentInfo {
        private String studentName;
        private String schoolName;
        /**
         * 0 when the student is in no class.
         */
        private int classId;
        /**
         * Fields keep camelCase names that match this endpoint's JSON keys, unlike the snake_case
         * beans that sit beside this one.
         */
        private String agentCode;
        private boolean needToAddClass;
        /**
         * Choice options are drawn square.
         */
        private boolean choiceStyle;
        private String schoolMockExamUrl;
        private String studyRecordUrl;

        public String getStudentName() {
            return studentName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getClassId() {
            return classId;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public boolean isNeedToAddClass() {
            return needToAddClass;
        }

        public boolean isChoiceStyle() {
            return choiceStyle;
        }

        public String getSchoolMockExamUrl() {
            return schoolMockExamUrl;
        }

        public String getStudyRecordUrl() {
            return studyRecordUrl;
        }
    }

    /**
     * XBanner asks each item for getXBannerUrl, and returning image makes the banner load that
     * address. linkType and linkUrl are only read through their own getters.
     */
    public static class Banner extends SimpleBannerInfo {
        private String image;
        /**
         * 2 and 3: linkUrl is opened in the web view.
         */
        private int linkType;
        private String linkUrl;

        @Override
        public Object getXBannerUrl() {
            return image;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public static class StudyExtendContent {
        private String name;
        private String icon;
        private int module;
        /**
         * 1 native module, 2 web page, 3 uni-app page.
         */
        private int type;
        private String link;
        /**
         * Reads false when the key is missing.
         */
        private boolean lock;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getModule() {
            return module;
        }

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public boolean isLock() {
            return lock;
        }
    }
}
