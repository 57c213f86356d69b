/*
 * Carries two independent boolean results, one for captcha verification and one for a send step;
 * both read false until their setters are called, because Java defaults booleans to false.
 */
package com.zenlador.es.student.bean;

public class VerifyResultBean {

    private boolean captchaVerifyResult;
    private boolean sendResult;

    public boolean isCaptchaVerifyResult() {
        return captchaVerifyResult;
    }

    public void setCaptchaVerifyResult(boolean captchaVerifyResult) {
        this.captchaVerifyResult = captchaVerifyResult;
    }

    public boolean isSendResult() {
        return sendResult;
    }

    public void setSendResult(boolean sendResult) {
        this.sendResult = sendResult;
    }
}
