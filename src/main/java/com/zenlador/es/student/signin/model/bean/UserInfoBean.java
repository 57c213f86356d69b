package com.zenlador.es.student.signin.model.bean;

/**
 * The agent's service contact (/v3/user/info/agent), kept in SpUtil as JSON.
 */
public class UserInfoBean {

    private KefuBean kefu;
    private String qrcode;

    public KefuBean getKefu() {
        return kefu;
    }

    public String getQrcode() {
        return qrcode;
    }

    public static class KefuBean {
        private String phone;
        private String qq;
        private String worktime;
        /**
         * Bit mask of the service lines: 2, 4 and 8.
         */
        private int service_type;

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }

        public String getWorktime() {
            return worktime;
        }

        public int getService_type() {
            return service_type;
        }
    }
}
