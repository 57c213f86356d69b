/*
 * Binds UserCardActivity's view fields to the views with matching ids for ButterKnife, and clears
 * them again in unbind. Lookups go through ButterKnife's required-view helpers, which fail when an
 * id is missing or the view has the wrong type, so the layout and the fields must stay in step.
 */
package com.zenlador.es.student.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.TitleBar;

public class UserCardActivity_ViewBinding implements Unbinder {
  private UserCardActivity target;

  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCardActivity_ViewBinding(UserCardActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    // llContext is a plain View, so no type check is made for it.
    target.llContext = Utils.findRequiredView(source, R.id.lauyout_cotent, "field 'llContext'");
    target.imageView28 = Utils.findRequiredViewAsType(source, R.id.imageView28, "field 'imageView28'", ImageView.class);
    target.iv_bg_card = Utils.findRequiredViewAsType(source, R.id.iv_bg_card, "field 'iv_bg_card'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCardActivity target = this.target;
    // A second unbind throws. The target reference is cleared first, so the binding no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGradle = null;
    target.tvCardName = null;
    target.tvCardDes = null;
    target.tv_key = null;
    target.llContext = null;
    target.imageView28 = null;
    target.iv_bg_card = null;
  }
}
