/*
 * Declares the two views and the item variable for the item_normal layout, where the item has the
 * type ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean. Static factories
 * inflate the layout or bind a view that already exists. Overloads without a component fall back
 * to DataBindingUtil's default component and forward to their deprecated twins. The subclass
 * decides how mItem reaches tvBook.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;

public abstract class ItemNormalBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final TextView tvBook;
    /**
     * This field is set only through the subclass's setItem; getItem returns it as is and may
     * return null.
     */
    @Bindable
    protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean mItem;

    /**
     * Stores the root and text view resolved by the subclass; _localFieldCount tells the base
     * class how many observables to track.
     */
    protected ItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutEmpty, TextView tvBook) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.tvBook = tvBook;
    }
    public abstract void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean Item);
    @Nullable
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a parent still supplies layout params but the view is not added
        // to it.
        return ViewDataBinding.<ItemNormalBinding>inflateInternal(inflater, R.layout.item_normal, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is created detached.
        return ViewDataBinding.<ItemNormalBinding>inflateInternal(inflater, R.layout.item_normal, null, false, component);
    }
    public static ItemNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view by the item_normal layout id and casts it to this
        // type.
        return (ItemNormalBinding)bind(component, view, R.layout.item_normal);
    }
}
