/*
 * Declares the binding for the vp_word_line layout: final references to its views, the two
 * bindable variables with getters, and static factories. The setters are abstract, so the
 * implementing class decides how setting the item or the click handler updates the views.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Those inflate R.layout.vp_word_line through inflateInternal. bind wraps a view that already
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.presenter.ArticleLineWordPresenter;

public abstract class VpWordLineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivTishiVoice;

    @NonNull
    public final RecyclerView recBottom;

    @NonNull
    public final RecyclerView recTop;

    @NonNull
    public final SVGAImageView svgDone;

    @NonNull
    public final SVGAImageView svgFailed;

    @NonNull
    public final TextView textView127;

    @NonNull
    public final TextView textView128;

    @NonNull
    public final ImageView textView133;

    @NonNull
    public final TextView textView134;

    @NonNull
    public final TextView textView135;

    @NonNull
    public final TextView textView136;

    @NonNull
    public final View view9;

    /**
     * Written by the subclass's setters and returned unchanged by the getters.
     */
    @Bindable
    protected ArticleLineWordPresenter mClick;

    @Bindable
    protected WordLineAtWEntity mItem;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the views are
     * found once by the caller and stored here.
     */
    protected VpWordLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTishiVoice, RecyclerView recBottom, RecyclerView recTop,
        SVGAImageView svgDone, SVGAImageView svgFailed, TextView textView127, TextView textView128,
        ImageView textView133, TextView textView134, TextView textView135, TextView textView136,
        View view9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTishiVoice = ivTishiVoice;
        this.recBottom = recBottom;
        this.recTop = recTop;
        this.svgDone = svgDone;
        this.svgFailed = svgFailed;
        this.textView127 = textView127;
        this.textView128 = textView128;
        this.textView133 = textView133;
        this.textView134 = textView134;
        this.textView135 = textView135;
        this.textView136 = textView136;
        this.view9 = view9;
    }

    public abstract void setClick(@Nullable ArticleLineWordPresenter Click);

    @Nullable
    public WordLineAtWEntity getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable WordLineAtWEntity Item);

    @Nullable
    public ArticleLineWordPresenter getClick() {
        return mClick;
    }

    @NonNull
    public static VpWordLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VpWordLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VpWordLineBinding>inflateInternal(inflater, R.layout.vp_word_line, root, attachToRoot, component);
    }

    @NonNull
    public static VpWordLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VpWordLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return ViewDataBinding.<VpWordLineBinding>inflateInternal(inflater, R.layout.vp_word_line, null, false, component);
    }

    public static VpWordLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VpWordLineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from vp_word_line.
        return (VpWordLineBinding)bind(component, view, R.layout.vp_word_line);
    }
}
