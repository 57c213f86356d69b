/*
 * Declares the view fields and the item variable for the item_mis_pron_page layout, plus static
 * factories that inflate that layout or attach to a view that is already inflated. Each factory
 * without a component argument delegates to its deprecated twin with DataBindingUtil's default
 * component. Both paths therefore end in inflateInternal or ViewDataBinding.bind with the same
 * layout id. Subclasses supply setItem and the code that pushes mItem into the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.MisPronBean;

public abstract class ItemMisPronPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView47;
    @NonNull
    public final ImageView ivScoreBtn;
    @NonNull
    public final ImageView ivStandBtn;
    @NonNull
    public final LinearLayout lauyoutMyVoice;
    @NonNull
    public final LinearLayout lauyoutStandVoice;
    @NonNull
    public final ConstraintLayout layoutEmpty;
    @NonNull
    public final TextView textView97;
    @NonNull
    public final TextView textView98;
    /**
     * Holds the bean shown by the layout, which may be null. Subclasses write it in setItem, and
     * getItem returns this same reference.
     */
    @Bindable
    protected MisPronBean mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * already resolved and are stored as given.
     */
    protected ItemMisPronPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView47, ImageView ivScoreBtn, ImageView ivStandBtn, LinearLayout lauyoutMyVoice
        , LinearLayout lauyoutStandVoice, ConstraintLayout layoutEmpty, TextView textView97
        , TextView textView98) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView47 = imageView47;
        this.ivScoreBtn = ivScoreBtn;
        this.ivStandBtn = ivStandBtn;
        this.lauyoutMyVoice = lauyoutMyVoice;
        this.lauyoutStandVoice = lauyoutStandVoice;
        this.layoutEmpty = layoutEmpty;
        this.textView97 = textView97;
        this.textView98 = textView98;
    }
    public abstract void setItem(@Nullable MisPronBean Item);
    @Nullable
    public MisPronBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemMisPronPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When a parent is given it supplies layout params, and the view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMisPronPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMisPronPageBinding>inflateInternal(inflater, R.layout.item_mis_pron_page, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMisPronPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMisPronPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root view gets no layout params from a container and stays
        // detached.
        return ViewDataBinding.<ItemMisPronPageBinding>inflateInternal(inflater, R.layout.item_mis_pron_page, null, false, component);
    }
    public static ItemMisPronPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMisPronPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (ItemMisPronPageBinding)bind(component, view, R.layout.item_mis_pron_page);
    }
}
