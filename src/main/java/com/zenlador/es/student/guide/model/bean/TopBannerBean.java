package com.zenlador.es.student.guide.model.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One page of the first-run guide: a bundled image.
 */
public class TopBannerBean extends SimpleBannerInfo {

    private int imageRes;

    public TopBannerBean(int imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public Object getXBannerUrl() {
        return imageRes;
    }
}
