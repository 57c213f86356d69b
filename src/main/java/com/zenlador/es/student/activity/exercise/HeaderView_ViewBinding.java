/*
 * Assigns HeaderView's three view fields from the inflated root and clears them in unbind.
 * ButterKnife.bind in HeaderView reaches this class through its two-argument constructor, and a
 * second unbind throws.
 */
package com.zenlador.es.student.activity.exercise;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.AppTextView;

public class HeaderView_ViewBinding implements Unbinder {

    private HeaderView target;

    /**
     * There is no one-argument form because HeaderView has no window; the caller passes the
     * inflated root as source.
     */
    @UiThread
    public HeaderView_ViewBinding(HeaderView target, View source) {
        this.target = target;
        target.atvScore = Utils.findRequiredViewAsType(source,
                R.id.atv_score, "field 'atvScore'", AppTextView.class);
        target.layout = Utils.findRequiredViewAsType(source,
                R.id.layout_main, "field 'layout'", ViewGroup.class);
        target.imageView = Utils.findRequiredViewAsType(source,
                R.id.iv_main, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        HeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.atvScore = null;
        target.layout = null;
        target.imageView = null;
    }
}
