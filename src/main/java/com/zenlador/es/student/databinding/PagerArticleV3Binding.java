/*
 * Declares the typed view handles and bindable variables for the pager_article_v3 layout, plus the
 * static entry points that inflate or bind that layout. Each public final field holds one view
 * from the inflated hierarchy. The protected constructor receives these views in a fixed order
 * chosen by the concrete subclass, which also implements the four setters. Callers get an instance
 * through inflate or bind, then feed data with setStatus, setEnableZh, setHistory and setItem. The
 * getters return whatever the last setter stored.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.XLHRatingBar;

public abstract class PagerArticleV3Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout consMiddle;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final ImageView imageView25;
    @NonNull
    public final MyImageView ivAnim;
    @NonNull
    public final ImageView ivScoreBefofe;
    @NonNull
    public final ImageView ivScoreThis;
    @NonNull
    public final ConstraintLayout layoutAll;
    @NonNull
    public final LinearLayout layoutThis;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final MyConstraintLayout myConstranit;
    @NonNull
    public final XLHRatingBar rb1;
    @NonNull
    public final XLHRatingBar rb2;
    @NonNull
    public final XLHRatingBar rb3;
    @NonNull
    public final NestedScrollView scrollMiddle;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final TextView textView25;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final View textView57;
    @NonNull
    public final TextView textView60;
    @NonNull
    public final TextView tvPage;
    @NonNull
    public final AppTextView tvScoreBefofe;
    @NonNull
    public final AppTextView tvScoreThis;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final SelectWordTextView tvTitle;
    @NonNull
    public final TextView tvTitleFanyi;
    @Bindable
    protected InfoBean mItem;
    @Bindable
    protected WordStatusEntity mStatus;
    @Bindable
    protected ObservableBoolean mEnableZh;
    @Bindable
    protected ObservableInt mHistory;

    /**
     * Takes the binding component, the root view, the number of observable slots the subclass
     * watches, and then one argument per view field in declaration order. The subclass casts each
     * entry of its bindings array to the matching parameter type, so the order here and there must
     * agree.
     */
    protected PagerArticleV3Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout consMiddle, Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4, ImageView imageView25, MyImageView ivAnim, ImageView ivScoreBefofe, ImageView ivScoreThis, ConstraintLayout layoutAll, LinearLayout layoutThis, LinearLayout linearLayout8, MyConstraintLayout myConstranit, XLHRatingBar rb1, XLHRatingBar rb2, XLHRatingBar rb3, NestedScrollView scrollMiddle, TextView textView24, TextView textView25, TextView textView26, TextView textView27, View textView57, TextView textView60, TextView tvPage, AppTextView tvScoreBefofe, AppTextView tvScoreThis, TextView tvSpeed, SelectWordTextView tvTitle, TextView tvTitleFanyi) {
        // ViewDataBinding keeps the root and creates _localFieldCount listener slots, which the
        // subclass later fills through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.consMiddle = consMiddle;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.imageView25 = imageView25;
        this.ivAnim = ivAnim;
        this.ivScoreBefofe = ivScoreBefofe;
        this.ivScoreThis = ivScoreThis;
        this.layoutAll = layoutAll;
        this.layoutThis = layoutThis;
        this.linearLayout8 = linearLayout8;
        this.myConstranit = myConstranit;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.scrollMiddle = scrollMiddle;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView57 = textView57;
        this.textView60 = textView60;
        this.tvPage = tvPage;
        this.tvScoreBefofe = tvScoreBefofe;
        this.tvScoreThis = tvScoreThis;
        this.tvSpeed = tvSpeed;
        this.tvTitle = tvTitle;
        this.tvTitleFanyi = tvTitleFanyi;
    }

    /**
     * Implemented by the subclass, which decides whether storing the item marks anything dirty or
     * schedules a rebind.
     */
    public abstract void setItem(@Nullable InfoBean item);

    @Nullable
    public InfoBean getItem() {
        return mItem;
    }

    public abstract void setStatus(@Nullable WordStatusEntity status);

    @Nullable
    public WordStatusEntity getStatus() {
        return mStatus;
    }

    public abstract void setEnableZh(@Nullable ObservableBoolean enableZh);

    @Nullable
    public ObservableBoolean getEnableZh() {
        return mEnableZh;
    }

    public abstract void setHistory(@Nullable ObservableInt history);

    @Nullable
    public ObservableInt getHistory() {
        return mHistory;
    }

    /**
     * Uses the process-wide default DataBindingComponent held by DataBindingUtil, which is null
     * when none was set.
     */
    @NonNull
    public static PagerArticleV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerArticleV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pager_article_v3 with root as parent, attaching only
        // when attachToRoot is true, and returns the binding created for the inflated root. The
        // cast holds because that layout id maps to this binding type.
        return (PagerArticleV3Binding)inflateInternal(inflater, R.layout.pager_article_v3, root, attachToRoot, component);
    }

    @NonNull
    public static PagerArticleV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerArticleV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent layout params are applied. The
        // caller must add binding.getRoot() to a container itself.
        return (PagerArticleV3Binding)inflateInternal(inflater, R.layout.pager_article_v3, null, false, component);
    }

    public static PagerArticleV3Binding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerArticleV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The binding is created for view under the layout id R.layout.pager_article_v3, so view
        // must be the root of that layout.
        return (PagerArticleV3Binding)bind(component, view, R.layout.pager_article_v3);
    }
}
