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
import com.zenlador.es.student.entity.ErrQsItemEntity;
import com.zenlador.es.student.view.TransAnswerEndView;

/**
 * This class holds all view attributes, including the unbound ones.
 */
@SuppressWarnings("unchecked")
public abstract class ItemTransAnswerMainErrBinding extends ViewDataBinding {

    /**
     * Holds typed handles for item_trans_answer_main_err, with an ErrQsItemEntity as the bound
     * variable.
     */
    @NonNull
    public final TransAnswerEndView evQs;
    @NonNull
    public final LinearLayout layoutQuestion;
    @NonNull
    public final TextView tvItemCount;
    @NonNull
    public final TextView tvItemScore;
    @NonNull
    public final TextView tvNo;
    /**
     * Stays null until setItem is called. The subclass reads its observable fields.
     */
    @Bindable
    protected ErrQsItemEntity mItem;

    /**
     * The subclass passes 3 here, one slot for each observed field of the item.
     */
    protected ItemTransAnswerMainErrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TransAnswerEndView evQs
        , LinearLayout layoutQuestion
        , TextView tvItemCount
        , TextView tvItemScore
        , TextView tvNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.evQs = evQs;
        this.layoutQuestion = layoutQuestion;
        this.tvItemCount = tvItemCount;
        this.tvItemScore = tvItemScore;
        this.tvNo = tvNo;
    }

    /**
     * Implemented by the subclass, which also schedules the rebind.
     */
    public abstract void setItem(@Nullable ErrQsItemEntity Item);
    @Nullable
    public ErrQsItemEntity getItem() {
        return mItem;
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @return The instance of {@link ItemTransAnswerMainErrBinding} for the inflated View.
     */
    @NonNull
    public static ItemTransAnswerMainErrBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param component The data binding component to use on this binding
     * @return The instance of {@link ItemTransAnswerMainErrBinding} for the inflated View.
     * @deprecated Use {@link #inflate(LayoutInflater)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswerMainErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the root gets no parent LayoutParams and is not attached.
        return (ItemTransAnswerMainErrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trans_answer_main_err, null, false, component);
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param parent The parent of the inflated layout.
     * @return The instance of {@link ItemTransAnswerMainErrBinding} for the inflated View.
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     * parent parameter. If false, parent is only used to create the correct subclass of
     * LayoutParams for the root view in the XML.
     */
    @NonNull
    public static ItemTransAnswerMainErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, the same as the one-argument inflate.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater The LayoutInflater that should be used to inflate the binding.
     * @param parent The parent of the inflated layout.
     * @return The instance of {@link ItemTransAnswerMainErrBinding} for the inflated View.
     * @param attachToParent Whether the inflated hierarchy should be attached to the
     * parent parameter. If false, parent is only used to create the correct subclass of
     * LayoutParams for the root view in the XML.
     * @param component The data binding component to use on this binding
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswerMainErrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, parent is used only to build the root's LayoutParams.
        return (ItemTransAnswerMainErrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trans_answer_main_err, parent, attachToParent, component);
    }

    /**
     * This version of the method binds a binding layout from the provided root {@link View}. It doesn't create a
     * new view hierarchy. Instead, it tries to bind to an existing view hierarchy.
     *
     * @param view The root view of an inflated binding layout.
     * @return The instance of {@link ItemTransAnswerMainErrBinding} bound to the given View.
     */
    @NonNull
    public static ItemTransAnswerMainErrBinding bind(@NonNull View view) {
        // Binds an existing hierarchy with the default component instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version of the method binds a binding layout from the provided root {@link View}. It doesn't create a
     * new view hierarchy. Instead, it tries to bind to an existing view hierarchy.
     *
     * @param view The root view of an inflated binding layout.
     * @return The instance of {@link ItemTransAnswerMainErrBinding} bound to the given View.
     * @param component The data binding component to use on this binding
     * @deprecated Use {@link #bind(View)} instead.
     */
    @NonNull
    @Deprecated
    public static ItemTransAnswerMainErrBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated item_trans_answer_main_err.
        return (ItemTransAnswerMainErrBinding)bind(component, view, R.layout.item_trans_answer_main_err);
    }
}
