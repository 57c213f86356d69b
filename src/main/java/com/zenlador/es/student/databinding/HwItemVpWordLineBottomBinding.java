/*
 * Declares the binding type for the hw_item_vp_word_line_bottom layout. It holds a public layout
 * view passed in by the subclass, three bindable fields for a word item, a line entity and a
 * presenter, and abstract setters for them. Static factories inflate or bind the layout and return
 * it cast to this type.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.WordEntity;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.presenter.HomeworkLineWorldPresenter;

public abstract class HwItemVpWordLineBottomBinding extends ViewDataBinding {

    @Bindable
    protected WordEntity mItem;
    @Bindable
    protected WordLineAtWEntity mEntity;
    @Bindable
    protected HomeworkLineWorldPresenter mClick;
    public final LinearLayout layout;


    protected HwItemVpWordLineBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass supplies the LinearLayout it found in the inflated tree. The field is
        // final, so it stays fixed for the life of the binding.
        this.layout = layout;
    }

    public abstract void setItem(@Nullable WordEntity Item);

    @Nullable
    public WordEntity getItem() {
        return mItem;
    }

    public abstract void setEntity(@Nullable WordLineAtWEntity Entity);

    @Nullable
    public WordLineAtWEntity getEntity() {
        return mEntity;
    }

    public abstract void setClick(@Nullable HomeworkLineWorldPresenter Click);

    @Nullable
    public HomeworkLineWorldPresenter getClick() {
        return mClick;
    }

    @NonNull
    public static HwItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HwItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.hw_item_vp_word_line_bottom under the given parent, attaching it only
        // when attachToRoot is true, and casts the result. The cast fails if that layout maps to a
        // different binding class.
        return (HwItemVpWordLineBottomBinding) inflateInternal(inflater, R.layout.hw_item_vp_word_line_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static HwItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HwItemVpWordLineBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is returned detached.
        return (HwItemVpWordLineBottomBinding) inflateInternal(inflater, R.layout.hw_item_vp_word_line_bottom, null, false, component);
    }

    public static HwItemVpWordLineBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HwItemVpWordLineBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this layout, instead of inflating a new one.
        return (HwItemVpWordLineBottomBinding) bind(component, view, R.layout.hw_item_vp_word_line_bottom);
    }
}
