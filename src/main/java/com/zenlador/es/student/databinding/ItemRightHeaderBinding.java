/*
 * Declares the binding for the item_right_header layout. It holds the four views the layout
 * exposes and four bindable variables: an activity, a position, a Trans49Bean and a
 * QuestionEntity. The setters are left to ItemRightHeaderBindingImpl, and the static inflate and
 * bind methods create a binding for that layout or attach one to it. Each getter returns whatever
 * the last setter stored, which may be null.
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
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

public abstract class ItemRightHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView52;
    @NonNull
    public final TextView textView107;
    @NonNull
    public final TextView textView108;
    @NonNull
    public final TextView textView109;

    /**
     * Subclass setters write these fields, and the protected access lets the subclass read them
     * when it rebinds.
     */
    @Bindable
    protected TransPagerDetailActivity mAc;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Trans49Bean mBean;
    @Bindable
    protected QuestionEntity mQs;

    /**
     * The subclass passes the views already found in the inflated layout and the count of
     * observable fields it listens to. The views are final, so a binding stays tied to one view
     * tree for its whole life.
     */
    protected ItemRightHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView52, TextView textView107, TextView textView108, TextView textView109) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView52 = imageView52;
        this.textView107 = textView107;
        this.textView108 = textView108;
        this.textView109 = textView109;
    }

    public abstract void setAc(@Nullable TransPagerDetailActivity ac);

    public TransPagerDetailActivity getAc() {
        return mAc;
    }

    public abstract void setPosition(@Nullable Integer position);

    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setBean(@Nullable Trans49Bean bean);

    public Trans49Bean getBean() {
        return mBean;
    }

    public abstract void setQs(@Nullable QuestionEntity qs);

    public QuestionEntity getQs() {
        return mQs;
    }

    @NonNull
    public static ItemRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both short forms fill in the default DataBindingComponent and defer to the deprecated
        // overloads that carry the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRightHeaderBinding>inflateInternal(inflater, R.layout.item_right_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRightHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent yields a detached root view, which the caller must add to a
        // container itself.
        return ViewDataBinding.<ItemRightHeaderBinding>inflateInternal(inflater, R.layout.item_right_header, null, false, component);
    }
    public static ItemRightHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRightHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from item_right_header; the cast relies on
        // that view really coming from this layout.
        return (ItemRightHeaderBinding)bind(component, view, R.layout.item_right_header);
    }
}
