/*
 * Declares the binding type for the pager_world_v3 layout: public final references to its views,
 * four bindable variables with getters and abstract setters, and static entry points. The inflate
 * overloads that take no component pass DataBindingUtil's default component. Each overload ends in
 * inflateInternal or bind with R.layout.pager_world_v3, whose result is returned as this type. A
 * subclass must supply the setters and call the protected constructor with the views in its
 * declared order.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenlador.es.student.R;

/**
 * Callers hold this abstract type; the concrete subclass decides how setting a variable updates
 * the views.
 */
public abstract class PagerWorldV3Binding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view is assigned once in the constructor and exposed as a public final field, so
     * callers reach it without looking it up by id.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout consMiddle;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline1;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline3;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline4;
    @NonNull
    public final android.widget.ImageView imageView25;
    @NonNull
    public final com.zenlador.es.student.view.MyImageView ivAnim;
    @NonNull
    public final android.widget.ImageView ivMain;
    @NonNull
    public final android.widget.ImageView ivScoreBefofe;
    @NonNull
    public final android.widget.ImageView ivScoreThis;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAll;
    @NonNull
    public final android.widget.LinearLayout layoutThis;
    @NonNull
    public final android.widget.LinearLayout linearLayout8;
    @NonNull
    public final com.zenlador.es.student.view.MyConstraintLayout myConstranit;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollMiddle;
    @NonNull
    public final android.view.View textView57;
    @NonNull
    public final android.widget.TextView textView60;
    @NonNull
    public final android.widget.TextView tvEg;
    @NonNull
    public final android.widget.TextView tvEgZh;
    @NonNull
    public final android.widget.TextView tvPage;
    @NonNull
    public final android.widget.TextView tvPhonetic;
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvScoreBefofe;
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvScoreThis;
    @NonNull
    public final com.zenlador.es.student.view.SelectWordTextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleFanyi;
    // variables
    @Bindable
    protected com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;
    /**
     * The variable fields are protected so subclass setters can write them. The getters return
     * them as stored, without triggering any binding work.
     */
    @Bindable
    protected com.zenlador.es.student.entity.WordStatusEntity mStatus;
    /**
     * Unlike item and status, enableZh and history are observables, whose value can change without
     * their setters being called again.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean mEnableZh;
    @Bindable
    protected androidx.databinding.ObservableInt mHistory;

    /**
     * _localFieldCount goes to the base class to size its observable registration slots. The views
     * are taken by position, so the order of arguments must match the order of the parameters
     * exactly.
     */
    protected PagerWorldV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout consMiddle
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline1
        , androidx.constraintlayout.widget.Guideline guideline3
        , androidx.constraintlayout.widget.Guideline guideline4
        , android.widget.ImageView imageView25
        , com.zenlador.es.student.view.MyImageView ivAnim
        , android.widget.ImageView ivMain
        , android.widget.ImageView ivScoreBefofe
        , android.widget.ImageView ivScoreThis
        , androidx.constraintlayout.widget.ConstraintLayout layoutAll
        , android.widget.LinearLayout layoutThis
        , android.widget.LinearLayout linearLayout8
        , com.zenlador.es.student.view.MyConstraintLayout myConstranit
        , androidx.core.widget.NestedScrollView scrollMiddle
        , android.view.View textView57
        , android.widget.TextView textView60
        , android.widget.TextView tvEg
        , android.widget.TextView tvEgZh
        , android.widget.TextView tvPage
        , android.widget.TextView tvPhonetic
        , com.zenlador.es.student.view.AppTextView tvScoreBefofe
        , com.zenlador.es.student.view.AppTextView tvScoreThis
        , com.zenlador.es.student.view.SelectWordTextView tvTitle
        , android.widget.TextView tvTitleFanyi
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consMiddle = consMiddle;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imageView25 = imageView25;
        this.ivAnim = ivAnim;
        this.ivMain = ivMain;
        this.ivScoreBefofe = ivScoreBefofe;
        this.ivScoreThis = ivScoreThis;
        this.layoutAll = layoutAll;
        this.layoutThis = layoutThis;
        this.linearLayout8 = linearLayout8;
        this.myConstranit = myConstranit;
        this.scrollMiddle = scrollMiddle;
        this.textView57 = textView57;
        this.textView60 = textView60;
        this.tvEg = tvEg;
        this.tvEgZh = tvEgZh;
        this.tvPage = tvPage;
        this.tvPhonetic = tvPhonetic;
        this.tvScoreBefofe = tvScoreBefofe;
        this.tvScoreThis = tvScoreThis;
        this.tvTitle = tvTitle;
        this.tvTitleFanyi = tvTitleFanyi;
    }
    /**
     * Each variable pairs an abstract setter with a concrete getter that reads the same protected
     * field.
     */
    public abstract void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);
    @Nullable
    public com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
        return mItem;
    }
    public abstract void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity status);
    @Nullable
    public com.zenlador.es.student.entity.WordStatusEntity getStatus() {
        return mStatus;
    }
    public abstract void setEnableZh(@Nullable androidx.databinding.ObservableBoolean enableZh);
    @Nullable
    public androidx.databinding.ObservableBoolean getEnableZh() {
        return mEnableZh;
    }
    public abstract void setHistory(@Nullable androidx.databinding.ObservableInt history);
    @Nullable
    public androidx.databinding.ObservableInt getHistory() {
        return mHistory;
    }
    /**
     * Passing attachToRoot true adds the inflated layout to root. With false, root only supplies
     * the layout parameters.
     */
    @NonNull
    public static PagerWorldV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null component, no DataBindingComponent is supplied for this inflation.
     */
    @NonNull
    @Deprecated
    public static PagerWorldV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PagerWorldV3Binding>inflateInternal(inflater, R.layout.pager_world_v3, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, passing a null root and false for attachToRoot.
     */
    @NonNull
    public static PagerWorldV3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PagerWorldV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PagerWorldV3Binding>inflateInternal(inflater, R.layout.pager_world_v3, null, false, component);
    }
    /**
     * Binds a view that was already inflated from pager_world_v3, using the default component.
     */
    public static PagerWorldV3Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PagerWorldV3Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The result of bind is cast to this type, so the view must come from this layout for the
        // cast to hold.
        return (PagerWorldV3Binding)bind(component, view, R.layout.pager_world_v3);
    }
}
