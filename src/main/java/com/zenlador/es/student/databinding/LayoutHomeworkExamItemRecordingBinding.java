/*
 * Declares the recording item's picture and text views and its item variable, along with the
 * static factories that inflate the recording layout or bind a view already built from it. Each
 * factory without a component passes DataBindingUtil's default component to its deprecated twin,
 * which calls inflateInternal or bind. The subclass supplies setItem, and getItem returns the last
 * item set, or null until then.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

/**
 * Binding for layout_homework_exam_item_recording: the item text to read aloud and its optional
 * picture. The implementation observes the item, so style actions on it restyle the text.
 */
public abstract class LayoutHomeworkExamItemRecordingBinding extends ViewDataBinding {
  /**
   * The implementation never writes to this view; it is exposed so code holding the binding can
   * fill it.
   */
  @NonNull
  public final ImageView homewrokExamPartImage;

  /**
   * Each binding pass sets this view's text and text colour from the item.
   */
  @NonNull
  public final TextView tvPaperItemTextTitle;

  @Bindable
  protected HomeworkEventDetailBean.UIListItem mItem;

  /**
   * The subclass passes the picture first and the text view second, taken from slots 2 and 1 of
   * its mapped views.
   */
  protected LayoutHomeworkExamItemRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView homewrokExamPartImage, TextView tvPaperItemTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homewrokExamPartImage = homewrokExamPartImage;
    this.tvPaperItemTextTitle = tvPaperItemTextTitle;
  }

  /**
   * The implementation also observes the item, so later changes to its action text or colour
   * restyle the title.
   */
  public abstract void setItem(@Nullable HomeworkEventDetailBean.UIListItem item);

  @Nullable
  public HomeworkEventDetailBean.UIListItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutHomeworkExamItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<LayoutHomeworkExamItemRecordingBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_recording, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkExamItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkExamItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<LayoutHomeworkExamItemRecordingBinding>inflateInternal(inflater, R.layout.layout_homework_exam_item_recording, null, false, component);
  }

  public static LayoutHomeworkExamItemRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkExamItemRecordingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the recording layout; the cast assumes that layout
    // resolves to this type.
    return (LayoutHomeworkExamItemRecordingBinding)bind(component, view, R.layout.layout_homework_exam_item_recording);
  }
}
