package com.zenlador.es.student.bean;

import java.util.ArrayList;

/**
 * One page of the user's messages (/v3/user/message): the answer is a plain array.
 */
public class MeaasgeListBean extends ArrayList<MeaasgeListBean.MeaasgeBean> {

    public static class MeaasgeBean {
        private String msg_title;
        private String msg_content;
        private String c_time;
        /** "0" unread, "1" read. */
        private String is_read;

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public String getC_time() {
            return c_time;
        }

        public String getIs_read() {
            return is_read;
        }
    }
}
