package com.zenlador.es.student.bean;

/**
 * A province or city of the registration area picker (v4/reg/get-reg-area).
 */
public class RegisterAreaBean {

    private int areaId;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private String fullName;
    /**
     * The index letter the list is grouped by.
     */
    private String key;
    private int sort;

    public int getAreaId() {
        return areaId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getKey() {
        return key;
    }

    public int getSort() {
        return sort;
    }
}
