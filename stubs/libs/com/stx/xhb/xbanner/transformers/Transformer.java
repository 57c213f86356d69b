// Stand-in for the unserved XBanner library (com.stx.xhb.xbanner): page change effects.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** Plain sliding pages. */
    Default
}
