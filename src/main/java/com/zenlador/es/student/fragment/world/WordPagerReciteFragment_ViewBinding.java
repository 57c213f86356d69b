/*
 * Looks up each view of WordPagerReciteFragment by id in the given root view and assigns it to the
 * matching field; unbind reverses this. findRequiredViewAsType throws if a view is missing or of
 * another type, with the quoted field name in the message.
 */
package com.zenlador.es.student.fragment.world;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.wlv.WaveLineView;

public class WordPagerReciteFragment_ViewBinding implements Unbinder {
    private WordPagerReciteFragment target;

    public WordPagerReciteFragment_ViewBinding(WordPagerReciteFragment target, View source) {
        this.target = target;

        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager2.class);
        target.animation_view = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'animation_view'", WaveLineView.class);
        target.cpivProcess = Utils.findRequiredViewAsType(source, R.id.action_3, "field 'cpivProcess'", ImageView.class);
        target.action4 = Utils.findRequiredViewAsType(source, R.id.action_4, "field 'action4'", ImageView.class);
        target.tvAction4 = Utils.findRequiredViewAsType(source, R.id.tv_action4, "field 'tvAction4'", TextView.class);
        target.customSwitch = Utils.findRequiredViewAsType(source, R.id.action_5, "field 'customSwitch'", ImageView.class);
        target.tvAction5 = Utils.findRequiredViewAsType(source, R.id.tv_action5, "field 'tvAction5'", TextView.class);
        target.action6 = Utils.findRequiredViewAsType(source, R.id.iv_action6, "field 'action6'", ImageView.class);
        target.tvAction6 = Utils.findRequiredViewAsType(source, R.id.tv_action6, "field 'tvAction6'", TextView.class);
    }

    @Override
    public void unbind() {
        WordPagerReciteFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; after unbind the fragment's view fields are null,
        // so any code that uses them must run before this.
        target.vpPager = null;
        target.animation_view = null;
        target.cpivProcess = null;
        target.action4 = null;
        target.tvAction4 = null;
        target.customSwitch = null;
        target.tvAction5 = null;
        target.action6 = null;
        target.tvAction6 = null;

    }
}
