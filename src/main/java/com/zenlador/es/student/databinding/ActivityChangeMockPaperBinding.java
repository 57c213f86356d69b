/*
 * Typed handle on the activity_change_mock_paper layout, holding the submit TextView btnSub, the
 * two LabelText views ltChangeBook and ltChangePress, the TitleBar, the root LinearLayout and
 * textView88. It declares no variable, so it gives direct view access only. Instances come from
 * the inflate factories or, for an already inflated tree, from bind.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityChangeMockPaperBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSub;

  @NonNull
  public final LabelText ltChangeBook;

  @NonNull
  public final LabelText ltChangePress;

  @NonNull
  public final TitleBar mainTitle;

  @NonNull
  public final LinearLayout rootCus;

  @NonNull
  public final TextView textView88;

  /**
   * Each view is passed in by the subclass after it is located in the inflated tree, and it stays
   * fixed for the life of the binding.
   */
  protected ActivityChangeMockPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSub, LabelText ltChangeBook, LabelText ltChangePress,
      TitleBar mainTitle, LinearLayout rootCus, TextView textView88) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSub = btnSub;
    this.ltChangeBook = ltChangeBook;
    this.ltChangePress = ltChangePress;
    this.mainTitle = mainTitle;
    this.rootCus = rootCus;
    this.textView88 = textView88;
  }

  @NonNull
  public static ActivityChangeMockPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves exactly like the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeMockPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_change_mock_paper and builds its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityChangeMockPaperBinding>inflateInternal(inflater, R.layout.activity_change_mock_paper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeMockPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeMockPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the returned root view has no parent.
    return ViewDataBinding.<ActivityChangeMockPaperBinding>inflateInternal(inflater, R.layout.activity_change_mock_paper, null, false, component);
  }

  public static ActivityChangeMockPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeMockPaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from activity_change_mock_paper instead of inflating a
    // new one.
    return (ActivityChangeMockPaperBinding)bind(component, view, R.layout.activity_change_mock_paper);
  }
}
