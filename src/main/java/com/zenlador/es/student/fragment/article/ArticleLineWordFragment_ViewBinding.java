/*
 * Binds the six view fields of ArticleLineWordFragment to views found by id in the inflated
 * layout, and releases them on unbind. Each lookup is required, so a missing id makes construction
 * throw. vReset is bound as a plain View with no class check.
 */
package com.zenlador.es.student.fragment.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.CircleProgressImageView;

public class ArticleLineWordFragment_ViewBinding implements Unbinder {
  private ArticleLineWordFragment target;

  public ArticleLineWordFragment_ViewBinding(ArticleLineWordFragment target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager2'", ViewPager2.class);
    target.cpivPlay = Utils.findRequiredViewAsType(source, R.id.action_2, "field 'cpivPlay'", CircleProgressImageView.class);
    target.imageView56 = Utils.findRequiredViewAsType(source, R.id.imageView56, "field 'imageView56'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.textView129, "field 'submit'", TextView.class);
    target.vReset = Utils.findRequiredView(source, R.id.imageView58, "field 'vReset'");
    target.tv_again = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tv_again'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleLineWordFragment target = this.target;
    // unbind works once per binding; a second call throws because target has already been nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the old views.
    target.viewPager2 = null;
    target.cpivPlay = null;
    target.imageView56 = null;
    target.submit = null;
    target.vReset = null;
    target.tv_again = null;
  }
}
