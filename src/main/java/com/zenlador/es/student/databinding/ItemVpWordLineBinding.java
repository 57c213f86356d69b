/*
 * Abstract binding for the item_vp_word_line layout. It holds three bindable variables: a
 * WordEntity, a WordLineAtWEntity and an ArticleLineWordPresenter. Static factories inflate or
 * bind that layout. Subclasses implement the setters so each change can be tracked and bound,
 * while the getters only return the stored fields.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.WordEntity;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.presenter.ArticleLineWordPresenter;

public abstract class ItemVpWordLineBinding extends ViewDataBinding {
  @Bindable
  protected WordEntity mItem;

  @Bindable
  protected WordLineAtWEntity mEntity;

  @Bindable
  protected ArticleLineWordPresenter mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and the base class
   * keeps one listener entry per slot.
   */
  protected ItemVpWordLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent(), so callers
    // normally need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVpWordLineBinding>inflateInternal(inflater, R.layout.item_vp_word_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVpWordLineBinding>inflateInternal(inflater, R.layout.item_vp_word_line, null, false, component);
  }

  public static ItemVpWordLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpWordLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_vp_word_line, because bind looks up
    // the binding class by that layout id.
    return (ItemVpWordLineBinding)bind(component, view, R.layout.item_vp_word_line);
  }
}
