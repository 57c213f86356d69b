// Stand-in for the unserved SVGAPlayer library (com.opensource.svgaplayer): the view the layouts
// place for SVGA animations. No SVGA file is played; it is a plain ImageView that shows whatever
// drawable the layout or code gives it.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
