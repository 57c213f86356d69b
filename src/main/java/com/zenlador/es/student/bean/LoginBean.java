package com.zenlador.es.student.bean;

/**
 * retData of the login and registration answers.
 */
public class LoginBean {

    private String token;
    /**
     * -1: the study card is out of date, no token is kept.
     */
    private int expire_status;
    /**
     * 0: the profile is not complete yet (code login).
     */
    private int complete;
    private String userId;
    /**
     * Sent when a parent has to authorise this account first; null otherwise.
     */
    private AuthBean auth;

    public String getToken() {
        return token;
    }

    public int getExpire_status() {
        return expire_status;
    }

    public int getComplete() {
        return complete;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public AuthBean getAuth() {
        return auth;
    }

    /**
     * The parent-auth tip is due whenever the server sent an auth block.
     */
    public boolean needShowParentAuthTip() {
        return auth != null;
    }

    public static class AuthBean {
        private String phone;
        private String userName;
        private String title;
        private String desc;
        private String link;
        private String imgUrl;

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
