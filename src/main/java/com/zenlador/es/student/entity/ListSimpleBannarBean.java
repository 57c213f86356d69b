/*
 * Banner entry for the XBanner library that wraps a list of FunctionBean items. getXBannerUrl
 * returns this object's toString() rather than an image address, and the list is held as given,
 * without copying.
 */
package com.zenlador.es.student.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.zenlador.es.student.bean.UserInfoV3Bean;

import java.util.List;

public class ListSimpleBannarBean extends SimpleBannerInfo {
    private List<UserInfoV3Bean.FunctionBean> list;
    @Override
    public Object getXBannerUrl() {
        return toString();
    }

    public ListSimpleBannarBean(List<UserInfoV3Bean.FunctionBean> list) {
        this.list = list;
    }

    public List<UserInfoV3Bean.FunctionBean> getList() {
        return list;
    }

    public void setList(List<UserInfoV3Bean.FunctionBean> list) {
        this.list = list;
    }
}
