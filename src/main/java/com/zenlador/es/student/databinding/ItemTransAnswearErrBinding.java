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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;

/**
 * This class holds all view attributes, including the unbound ones.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTransAnswearErrBinding extends ViewDataBinding {

    /**
     * Holds typed handles for item_trans_answear_err. The subclass supplies the views in its
     * constructor.
     */
    @NonNull
    public final LinearLayout linearLayout12;
    @NonNull
    public final RecyclerView mlvItem;
    /**
     * Holds whatever setIndex stored last, and stays null until it is set.
     */
    @Bindable
    protected String mIndex;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected ItemTransAnswearErrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearLayout12
        , RecyclerView mlvItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout12 = linearLayout12;
        this.mlvItem = mlvItem;
    }

    /**
     * Implemented by the subclass. This class only stores and returns mIndex.
     */
    public abstract void setIndex(@Nullable String Index);
    @Nullable
    public String getIndex() {
        return mIndex;
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @return The instance of {@link ItemTransAnswearErrBinding} for the inflated View.
     */
    @NonNull
    public static ItemTransAnswearErrBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param component The data binding component to use on this binding
     * @return The instance of {@link ItemTransAnswearErrBinding} for the inflated View.
     * @deprecated Use {@link #inflate(LayoutInflater)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswearErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the root gets no parent LayoutParams and is not attached.
        return (ItemTransAnswearErrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trans_answear_err, null, false, component);
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param parent The parent of the inflated layout.
     * @return The instance of {@link ItemTransAnswearErrBinding} for the inflated View.
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     * parent parameter. If false, parent is only used to create the correct subclass of
     * LayoutParams for the root view in the XML.
     */
    @NonNull
    public static ItemTransAnswearErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, the same as the one-argument inflate.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param parent The parent of the inflated layout.
     * @return The instance of {@link ItemTransAnswearErrBinding} for the inflated View.
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     * parent parameter. If false, parent is only used to create the correct subclass of
     * LayoutParams for the root view in the XML.
     * @param component The data binding component to use on this binding
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswearErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, parent is used only to build the root's LayoutParams.
        return (ItemTransAnswearErrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trans_answear_err, parent, attachToParent, component);
    }

    /**
     * This version of the method binds a binding layout from the provided root {@link View}. It doesn't create a
     * new view hierarchy. Instead, it tries to bind to an existing view hierarchy.
     *
     * @param view The root view of an inflated binding layout.
     * @return The instance of {@link ItemTransAnswearErrBinding} bound to the given View.
     */
    @NonNull
    public static ItemTransAnswearErrBinding bind(@NonNull View view) {
        // Binds an existing hierarchy with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version of the method binds a binding layout from the provided root {@link View}. It doesn't create a
     * new view hierarchy. Instead, it tries to bind to an existing view hierarchy.
     *
     * @param view The root view of an inflated binding layout.
     * @return The instance of {@link ItemTransAnswearErrBinding} bound to the given View.
     * @param component The data binding component to use on this binding
     * @deprecated Use {@link #bind(View)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswearErrBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated item_trans_answear_err.
        return (ItemTransAnswearErrBinding)bind(component, view, R.layout.item_trans_answear_err);
    }
}
