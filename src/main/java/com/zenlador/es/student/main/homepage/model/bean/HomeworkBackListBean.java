/*
 * Holds a list of returned homework entries, each wrapping its exam, and converts that list into a
 * HomeWorksBean. BackListBean carries the entry's ids and process, BackExamBean the exam's title,
 * times, ratio_setting and free_paper, and BackExamPaperBean the paper type.
 * transToHomewroksBeanByBack walks this nesting of list, exam and examPaper to flatten each entry
 * into one HomeworkBean.
 */
package com.zenlador.es.student.main.homepage.model.bean;

import com.zenlador.es.student.bean.HomeWorksBean;

import java.util.LinkedList;
import java.util.List;

public class HomeworkBackListBean {

    /**
     * Null until set; the converter iterates it directly, so it must be set before conversion.
     */
    private List<BackListBean> list;

    public void setList(List<BackListBean> list) {
        this.list = list;
    }

    public List<BackListBean> getList() {
        return list;
    }

    /**
     * Produces one HomeworkBean per entry, in the same order, inside a new LinkedList. Every entry
     * must have a non-null exam and examPaper, because each is dereferenced without checks.
     */
    public static HomeWorksBean transToHomewroksBeanByBack(HomeworkBackListBean measureBean) {
        HomeWorksBean homeWorksBean = new HomeWorksBean();
        List<HomeWorksBean.HomeworkBean> list = new LinkedList<HomeWorksBean.HomeworkBean>();
        for (BackListBean backListBean : measureBean.getList()) {
            HomeWorksBean.HomeworkBean homeworkBean = new HomeWorksBean.HomeworkBean();
            String backListBeanExamTitle = backListBean.getExam().getExam_title();
            homeworkBean.setExam_title(backListBeanExamTitle);

            String backListBeanPaperType = backListBean.getExam().getExamPaper().getPaper_type();
            homeworkBean.setPaper_type(backListBeanPaperType);

            String backListBeanExamTime = backListBean.getExam().getExam_time();
            homeworkBean.setExam_time(backListBeanExamTime);

            String publishTime = backListBean.getExam().getPublish_time();
            homeworkBean.setPublish_time(publishTime);

            // ratio_setting is stored as text but HomeworkBean takes a double, e.g. "0.8" becomes
            // 0.8. A null or non-numeric value makes Double.parseDouble throw, which aborts the
            // whole conversion.
            String ratio_setting = backListBean.getExam().getRatio_setting();
            double ratioSetting = Double.parseDouble(ratio_setting);
            homeworkBean.setRatio_setting(ratioSetting);

            // exam_process, exam_id and exam_attend_id come from the list entry itself, while
            // every other copied field comes from its nested exam.
            String exam_process = backListBean.getExam_process();
            homeworkBean.setExam_process(exam_process);

            String examId = backListBean.getExam_id();
            homeworkBean.setExam_id(examId);

            String examAttendId = backListBean.getExam_attend_id();
            homeworkBean.setExam_attend_id(examAttendId);

            String free_paper = backListBean.getExam().getFree_paper();
            homeworkBean.setFree_paper(free_paper);

            list.add(homeworkBean);
        }
        homeWorksBean.setList(list);
        return homeWorksBean;
    }

    /**
     * One returned entry: its ids and process as strings, plus the exam they refer to.
     */
    public static class BackListBean {
        private BackExamBean exam;

        private String exam_attend_id;

        private String exam_id;

        private String exam_process;

        public BackExamBean getExam() {
            return exam;
        }

        public String getExam_attend_id() {
            return exam_attend_id;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getExam_process() {
            return exam_process;
        }

        public void setExam(BackExamBean exam) {
            this.exam = exam;
        }

        public void setExam_attend_id(String exam_attend_id) {
            this.exam_attend_id = exam_attend_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public void setExam_process(String exam_process) {
            this.exam_process = exam_process;
        }

        /**
         * Exam-level data; every value, including ratio_setting, is kept as a string.
         */
        public static class BackExamBean {
            private BackExamPaperBean examPaper;
            private String exam_time;
            private String exam_title;
            private String publish_time;
            private String ratio_setting;

            private String free_paper;

            public void setFree_paper(String free_paper) {
                this.free_paper = free_paper;
            }

            public String getFree_paper() {
                return free_paper;
            }

            public void setExam_time(String exam_time) {
                this.exam_time = exam_time;
            }

            public void setExam_title(String exam_title) {
                this.exam_title = exam_title;
            }

            public void setExamPaper(BackExamPaperBean examPaper) {
                this.examPaper = examPaper;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public void setRatio_setting(String ratio_setting) {
                this.ratio_setting = ratio_setting;
            }

            public String getRatio_setting() {

                return ratio_setting;
            }

            public String getExam_time() {
                return exam_time;
            }

            public String getExam_title() {
                return exam_title;
            }

            public BackExamPaperBean getExamPaper() {
                return examPaper;
            }

            public String getPublish_time() {
                return publish_time;
            }

            /**
             * Innermost level, holding only the paper type that the converter copies.
             */
            public static class BackExamPaperBean {
                private String paper_type;

                public void setPaper_type(String paper_type) {
                    this.paper_type = paper_type;
                }

                public String getPaper_type() {
                    return paper_type;
                }
            }
        }
    }
}
