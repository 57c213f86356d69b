/*
 * Declares the view fields and bindable variables for the pager_world_v3_phonetic layout, together
 * with the factory methods that create a binding for it. The constructor only stores views that a
 * subclass has already found. inflate builds the views from the layout resource, and bind wraps a
 * view already inflated from it; both go through ViewDataBinding with the default
 * DataBindingComponent unless one is given. setItem, setStatus and setHistory are left to a
 * subclass, which decides how each change is tracked and pushed to the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;

public abstract class PagerWorldV3PhoneticBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final MyImageView ivAnim;
    @NonNull
    public final ImageView ivScoreBefofe;
    @NonNull
    public final ImageView ivScoreThis;
    @NonNull
    public final ImageView ivTitleVoice;
    @NonNull
    public final ConstraintLayout layoutAll;
    @NonNull
    public final LinearLayout layoutThis;
    @NonNull
    public final LinearLayout linearLayout8;
    @NonNull
    public final MyConstraintLayout myConstranit;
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
    public final TextView tvTishiBottom;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWord;
    /**
     * The getters below return these fields as they are, without observing or notifying.
     */
    @Bindable
    protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;
    @Bindable
    protected WordStatusEntity mStatus;
    @Bindable
    protected ObservableInt mHistory;

    /**
     * _localFieldCount is how many observable registration slots the subclass may use, and it is
     * passed straight to ViewDataBinding. The views must arrive in exactly this parameter order,
     * since each is assigned to the field of the same position.
     */
    protected PagerWorldV3PhoneticBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, Guideline guideline1, Guideline guideline3, Guideline guideline4
        , MyImageView ivAnim, ImageView ivScoreBefofe, ImageView ivScoreThis, ImageView ivTitleVoice
        , ConstraintLayout layoutAll, LinearLayout layoutThis, LinearLayout linearLayout8
        , MyConstraintLayout myConstranit, View textView57, TextView textView60, TextView tvPage
        , AppTextView tvScoreBefofe, AppTextView tvScoreThis, TextView tvTishiBottom, TextView tvTitle
        , TextView tvWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.ivAnim = ivAnim;
        this.ivScoreBefofe = ivScoreBefofe;
        this.ivScoreThis = ivScoreThis;
        this.ivTitleVoice = ivTitleVoice;
        this.layoutAll = layoutAll;
        this.layoutThis = layoutThis;
        this.linearLayout8 = linearLayout8;
        this.myConstranit = myConstranit;
        this.textView57 = textView57;
        this.textView60 = textView60;
        this.tvPage = tvPage;
        this.tvScoreBefofe = tvScoreBefofe;
        this.tvScoreThis = tvScoreThis;
        this.tvTishiBottom = tvTishiBottom;
        this.tvTitle = tvTitle;
        this.tvWord = tvWord;
    }
    /**
     * Left abstract so that the subclass decides whether a new value marks views dirty and
     * triggers a rebind.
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
    public abstract void setHistory(@Nullable androidx.databinding.ObservableInt history);
    @Nullable
    public androidx.databinding.ObservableInt getHistory() {
        return mHistory;
    }
    @NonNull
    public static PagerWorldV3PhoneticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which may be null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PagerWorldV3PhoneticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.pager_world_v3_phonetic and returns its binding typed
        // as this class. attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<PagerWorldV3PhoneticBinding>inflateInternal(inflater, R.layout.pager_world_v3_phonetic, root, attachToRoot, component);
    }
    @NonNull
    public static PagerWorldV3PhoneticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PagerWorldV3PhoneticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the new root view comes back detached, and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<PagerWorldV3PhoneticBinding>inflateInternal(inflater, R.layout.pager_world_v3_phonetic, null, false, component);
    }
    public static PagerWorldV3PhoneticBinding bind(@NonNull View view) {
        // Takes a view that was already inflated, not a fresh one, and uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PagerWorldV3PhoneticBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which binding class to build for the given view, and the
        // result is cast to this type.
        return (PagerWorldV3PhoneticBinding)bind(component, view, R.layout.pager_world_v3_phonetic);
    }
}
