package com.zenlador.es.student.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request parameters of an order (/v2/pay/create with WX_APP).
 */
public class WxPayResult {

    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and the annotation binds it to the
     * JSON key "package".
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
