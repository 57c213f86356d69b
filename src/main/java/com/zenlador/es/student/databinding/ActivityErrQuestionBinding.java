/*
 * Describes the activity_err_question layout: a title bar, a pull-to-refresh container wrapping a
 * RecyclerView, and three text views, all exposed as final fields. It also carries one bindable
 * variable, the ErrQuestionActivity, which the layout's expressions read. The static inflate and
 * bind overloads all resolve through ViewDataBinding with the activity_err_question layout id and
 * the default component when none is given.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.error.ErrQuestionActivity;
import com.zenlador.es.student.view.TitleBar;

public abstract class ActivityErrQuestionBinding extends ViewDataBinding {
  /**
   * Holds the activity that the layout's expressions read. It is changed through setView so that
   * the implementation can mark it dirty and rebind.
   */
  @Bindable
  protected ErrQuestionActivity mView;

  public final RecyclerView recList;

  public final SmartRefreshLayout smartRefresh;

  public final TextView textView110;

  public final TextView textView111;

  public final TextView textView112;

  public final TitleBar titleBar;

  protected ActivityErrQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recList, SmartRefreshLayout smartRefresh, TextView textView110,
      TextView textView111, TextView textView112, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recList = recList;
    this.smartRefresh = smartRefresh;
    this.textView110 = textView110;
    this.textView111 = textView111;
    this.textView112 = textView112;
    this.titleBar = titleBar;
  }

  /**
   * Left to the implementation, which stores the value, flags it dirty, notifies listeners and
   * requests a rebind.
   */
  public abstract void setView(ErrQuestionActivity view);

  public ErrQuestionActivity getView() {
    return mView;
  }

  public static ActivityErrQuestionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrQuestionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root and attachToRoot arguments go straight to inflation, so with attachToRoot false the
    // caller adds the view itself.
    return ViewDataBinding.<ActivityErrQuestionBinding>inflateInternal(inflater, R.layout.activity_err_question, root, attachToRoot, component);
  }

  public static ActivityErrQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrQuestionBinding inflate(LayoutInflater inflater, Object component) {
    // Uses no parent and does not attach, so the inflated root has no layout params from a
    // container.
    return ViewDataBinding.<ActivityErrQuestionBinding>inflateInternal(inflater, R.layout.activity_err_question, null, false, component);
  }

  public static ActivityErrQuestionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrQuestionBinding bind(View view, Object component) {
    return (ActivityErrQuestionBinding)bind(component, view, R.layout.activity_err_question);
  }
}
