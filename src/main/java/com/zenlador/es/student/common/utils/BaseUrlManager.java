/*
 * Process-wide holder of the API host in use. setEvtType stores the type through SpUtil and picks
 * the pre-release host for 1, the dev host for 2 and the release host for other values. BaseUrl
 * stays on the release host until setEvtType is called.
 */
package com.zenlador.es.student.common.utils;

public class BaseUrlManager {
    private static String devUrl = "dev-api.service.example";
    private static String releaseUrl = "release-api.service.example";

    //预发布服务器
    private static String preReleaseUrl = "staging-api.service.example";

    // Created after the host names above, so that its BaseUrl starts as the release host.
    private static BaseUrlManager instance = new BaseUrlManager();

    //默认正式环境
    public String BaseUrl = releaseUrl;

    /**
     * Stays 0 until setEvtType is called; isDev compares it with 2.
     */
    public Integer evtType = 0;

    private BaseUrlManager() {
    }


    public static BaseUrlManager getInstance() {
        return instance;
    }

    // 1 预发布，2 测试，其余为正式环境
    public void setEvtType(Integer type){
        evtType = type;
        SpUtil.saveInt("entType",evtType);
        if(evtType == 1){
            this.BaseUrl = preReleaseUrl;
        }else if(evtType == 2){
            this.BaseUrl = devUrl;
        }else{
            this.BaseUrl = releaseUrl;
        }
    }

    public String getBaseUrl(){
        return BaseUrl;
    }

    public boolean isDev(){
        return evtType == 2;
    }

    public Integer getEvtType() {
        return evtType;
    }
}
