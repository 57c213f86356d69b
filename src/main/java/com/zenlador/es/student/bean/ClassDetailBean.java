package com.zenlador.es.student.bean;

import java.util.List;

/**
 * The student's class and classmates (/v3/student/sclass/detail).
 */
public class ClassDetailBean {

    private String class_name;
    /**
     * The teacher's name, shown after the class name.
     */
    private String user_name;
    private List<StudentBean> student;

    public String getClass_name() {
        return class_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<StudentBean> getStudent() {
        return student;
    }

    public static class StudentBean {
        private String user_name;
        /**
         * The text shown about the classmate's study card.
         */
        private String cardTxt;

        public String getUser_name() {
            return user_name;
        }

        public String getCardTxt() {
            return cardTxt;
        }
    }
}
