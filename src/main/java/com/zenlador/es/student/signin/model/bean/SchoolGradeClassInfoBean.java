package com.zenlador.es.student.signin.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A school with its grades and their classes (school code login), also one row of the school,
 * grade and class lists. Serializable, since it is passed on in an Intent.
 */
public class SchoolGradeClassInfoBean implements Serializable {

    private String school_id;
    private String school_name;
    private ArrayList<GradeInfoBean> grade_list;

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public ArrayList<GradeInfoBean> getGrade_list() {
        return grade_list;
    }

    public static class GradeInfoBean implements Serializable {

        private String grade_id;
        private String grade_name;
        private ArrayList<ClassInfoBean> class_list;

        public String getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public ArrayList<ClassInfoBean> getClass_list() {
            return class_list;
        }

        /**
         * The picker shows the grade name.
         */
        @Override
        public String toString() {
            return grade_name == null ? "" : grade_name;
        }

        public static class ClassInfoBean implements Serializable {

            private String class_id;
            private String class_name;
            /**
             * The class join code.
             */
            private String code;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getCode() {
                return code;
            }

            /**
             * The picker shows the class name.
             */
            @Override
            public String toString() {
                return class_name == null ? "" : class_name;
            }
        }
    }
}
