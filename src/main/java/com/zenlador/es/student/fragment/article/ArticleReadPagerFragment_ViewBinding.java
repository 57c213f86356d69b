/*
 * Binds the fragment's view fields for ButterKnife. The constructor finds each view by id in the
 * given root, casts it to the field's type and assigns it to the target; a view that is missing or
 * of the wrong type makes the lookup throw with a message naming the field. unbind sets every one
 * of those fields back to null.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class ArticleReadPagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
     */
    private ArticleReadPagerFragment target;

    /**
     * Every view except layout_speed is checked against its field's class; layout_speed is kept as
     * a plain View.
     */
    public ArticleReadPagerFragment_ViewBinding(ArticleReadPagerFragment target, View source) {
        this.target = target;

        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
        target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
        target.action1 = Utils.findRequiredViewAsType(source, R.id.action_1, "field 'action1'", ImageView.class);
        target.tvAction1 = Utils.findRequiredViewAsType(source, R.id.tv_action1, "field 'tvAction1'", TextView.class);
        target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
        target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tvAction2'", TextView.class);
        target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
        target.svg_wait = Utils.findRequiredViewAsType(source, R.id.svg_wait, "field 'svg_wait'", SVGAImageView.class);
        target.svg_txt = Utils.findRequiredViewAsType(source, R.id.svg_txt, "field 'svg_txt'", TextView.class);
        target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
        target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
        target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
        target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        target.layout_speed = Utils.findRequiredView(source, R.id.layout_speed, "field 'layout_speed'");
    }

    @Override
    public void unbind() {
        ArticleReadPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpPager = null;
        target.animation_view = null;
        target.action1 = null;
        target.tvAction1 = null;
        target.cpivPlay = null;
        target.tvAction2 = null;
        target.cpivProcess = null;
        target.svg_wait = null;
        target.svg_txt = null;
        target.action4 = null;
        target.tvAction4 = null;
        target.customSwitch = null;
        target.tvAction5 = null;
        target.tv_speed = null;
        target.layout_speed = null;
    }
}
