// Stand-in for the unserved XBanner library (com.stx.xhb.xbanner): one banner item; the app's
// beans extend it and say what image the item shows.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    /** The image source: a URL string or a drawable resource id. */
    public abstract Object getXBannerUrl();
}
