/*
 * Declares the binding for the item_right_header_result layout. It exposes one TextView and the
 * same four variables as the header item, except that the activity is typed as BaseWangActivity.
 * The setters are abstract and left to a subclass, and each getter returns the last stored value
 * or null. The static inflate and bind methods create a binding for that layout or attach one to
 * an existing view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

public abstract class ItemRightHeaderResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView109;

    @Bindable
    protected BaseWangActivity mAc;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Trans49Bean mBean;
    @Bindable
    protected QuestionEntity mQs;

    /**
     * The subclass supplies textView109 from the inflated tree and the number of observable fields
     * it will watch.
     */
    protected ItemRightHeaderResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView109) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView109 = textView109;
    }

    /**
     * The getters below read the protected fields, so they reflect a value only once a subclass
     * setter has stored it.
     */
    public abstract void setAc(@Nullable BaseWangActivity ac);

    public BaseWangActivity getAc() {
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
    public static ItemRightHeaderResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overloads supply the default DataBindingComponent and forward to the
        // deprecated ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRightHeaderResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRightHeaderResultBinding>inflateInternal(inflater, R.layout.item_right_header_result, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRightHeaderResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRightHeaderResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent returns a detached root, which the caller must add to a
        // container.
        return ViewDataBinding.<ItemRightHeaderResultBinding>inflateInternal(inflater, R.layout.item_right_header_result, null, false, component);
    }
    public static ItemRightHeaderResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRightHeaderResultBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from item_right_header_result and casts the result to
        // this type.
        return (ItemRightHeaderResultBinding)bind(component, view, R.layout.item_right_header_result);
    }
}
