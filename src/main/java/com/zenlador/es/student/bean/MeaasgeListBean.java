package com.zenlador.es.student.bean;

import java.util.ArrayList;

/**
 * 我的消息列表 (/v3/user/message)：一页消息
 */
public class MeaasgeListBean extends ArrayList<MeaasgeListBean.MeaasgeBean> {

    public static class MeaasgeBean {
        private String msg_title;
        private String msg_content;
        private String c_time;
        /**
         * "0" 未读
         */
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
