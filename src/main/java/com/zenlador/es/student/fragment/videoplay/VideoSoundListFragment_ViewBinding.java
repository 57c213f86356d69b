/*
 * Binds the four filter views of VideoSoundListFragment by id after the base class has bound its
 * own views, and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if a
 * view is missing or has the wrong type, so the layout must contain all four ids.
 */
package com.zenlador.es.student.fragment.videoplay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment_ViewBinding;

public class VideoSoundListFragment_ViewBinding extends BasePageListFragment_ViewBinding {
  private VideoSoundListFragment target;

  public VideoSoundListFragment_ViewBinding(VideoSoundListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // tvType is bound to R.id.tv_price and tvDiff to R.id.tv_sales, so the fields and ids do not
    // share names.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvType'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvDiff'", TextView.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoSoundListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvType = null;
    target.tvDiff = null;
    target.layout_tags = null;

    // The base bindings are released after this class has nulled its own fields.
    super.unbind();
  }
}
