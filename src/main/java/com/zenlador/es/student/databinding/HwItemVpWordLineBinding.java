/*
 * Declares the binding type for the hw_item_vp_word_line layout. It holds three bindable fields
 * for a word item, a line entity and a presenter, plus abstract setters that a subclass fills in
 * to mark them dirty. Static factories inflate or bind the layout and return the typed binding. It
 * holds no view fields, so code reaches the views only through the subclass.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class HwItemVpWordLineBinding extends ViewDataBinding {

    @Bindable
    protected com.zenlador.es.student.entity.WordEntity mItem;
    @Bindable
    protected com.zenlador.es.student.entity.WordLineAtWEntity mEntity;
    @Bindable
    protected com.zenlador.es.student.presenter.HomeworkLineWorldPresenter mClick;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected HwItemVpWordLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable com.zenlador.es.student.entity.WordEntity Item);
    @Nullable
    public com.zenlador.es.student.entity.WordEntity getItem() {
        return mItem;
    }
    public abstract void setEntity(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Entity);
    @Nullable
    public com.zenlador.es.student.entity.WordLineAtWEntity getEntity() {
        return mEntity;
    }
    public abstract void setClick(@Nullable com.zenlador.es.student.presenter.HomeworkLineWorldPresenter Click);
    @Nullable
    public com.zenlador.es.student.presenter.HomeworkLineWorldPresenter getClick() {
        return mClick;
    }

    @NonNull
    public static HwItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the overload it calls inflates
        // R.layout.hw_item_vp_word_line and casts the result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HwItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HwItemVpWordLineBinding)inflateInternal(inflater, R.layout.hw_item_vp_word_line, root, attachToRoot, component);
    }
    @NonNull
    public static HwItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HwItemVpWordLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached, and the caller
        // must add it to a container.
        return (HwItemVpWordLineBinding)inflateInternal(inflater, R.layout.hw_item_vp_word_line, null, false, component);
    }
    public static HwItemVpWordLineBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HwItemVpWordLineBinding bind(@NonNull View view, @Nullable Object component) {
        return (HwItemVpWordLineBinding)bind(component, view, R.layout.hw_item_vp_word_line);
    }
}
