/*
 * Abstract binding for the item_vp_word_line_bottom layout. It exposes the root LinearLayout as
 * layout and holds a WordEntity, a WordLineAtWEntity and an ArticleLineWordPresenter as bindable
 * variables. Static factories inflate or bind that layout. The setters are left to the subclass so
 * it can track changes, while the getters return the stored fields.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.WordEntity;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.presenter.ArticleLineWordPresenter;

public abstract class ItemVpWordLineBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layout;

  @Bindable
  protected WordEntity mItem;

  @Bindable
  protected WordLineAtWEntity mEntity;

  @Bindable
  protected ArticleLineWordPresenter mClick;

  /**
   * The subclass passes in the already-mapped root view, so layout is set before any binding runs
   * and is never reassigned.
   */
  protected ItemVpWordLineBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
  }

  public abstract void setItem(@Nullable WordEntity Item);

  @Nullable
  public WordEntity getItem() {
    return mItem;
  }

  public abstract void setEntity(@Nullable WordLineAtWEntity Entity);

  @Nullable
  public WordLineAtWEntity getEntity() {
    return mEntity;
  }

  public abstract void setClick(@Nullable ArticleLineWordPresenter Click);

  @Nullable
  public ArticleLineWordPresenter getClick() {
    return mClick;
  }

  @NonNull
  public static ItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil.getDefaultComponent() is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVpWordLineBottomBinding>inflateInternal(inflater, R.layout.item_vp_word_line_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<ItemVpWordLineBottomBinding>inflateInternal(inflater, R.layout.item_vp_word_line_bottom, null, false, component);
  }

  public static ItemVpWordLineBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpWordLineBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_vp_word_line_bottom, since bind resolves
    // the binding class from that layout id.
    return (ItemVpWordLineBottomBinding)bind(component, view, R.layout.item_vp_word_line_bottom);
  }
}
