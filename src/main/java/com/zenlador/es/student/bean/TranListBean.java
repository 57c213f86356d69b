package com.zenlador.es.student.bean;

/**
 * A list of question-type papers; only the paper rows are used, to name their download folder
 * and answer file.
 */
public class TranListBean {

    public static class ListBean {

        public static class PaperBean {
            private String exam_id;
            private String version;

            public String getExam_id() {
                return exam_id;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
