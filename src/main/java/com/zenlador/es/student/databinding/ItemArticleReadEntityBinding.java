/*
 * Declares the views and the two bindable variables of the item_article_read_entity layout, and
 * offers factories that inflate that layout or bind an existing view of it. Setting the variables
 * is left to a subclass, which must store them in mItem and mEnableZh so the getters return them.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.entity.ArticleItemEntity;
import com.zenlador.es.student.view.MediumBoldTextView;
import com.zenlador.es.student.view.SelectWordTextView;

public abstract class ItemArticleReadEntityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout llItem;
    @NonNull
    public final MediumBoldTextView textView;
    @NonNull
    public final MediumBoldTextView textView144;
    @NonNull
    public final SelectWordTextView textView145;

    /**
     * Holds the last value given to setItem; null until set.
     */
    @Bindable
    protected ArticleItemEntity mItem;

    /**
     * An observable flag, not a plain Boolean; the subclass watches it, so flipping its value
     * rebinds without calling the setter again.
     */
    @Bindable
    protected ObservableBoolean mEnableZh;

    /**
     * Only stores the views; the subclass supplies them from its mapped view array in this
     * parameter order.
     */
    protected ItemArticleReadEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout llItem, MediumBoldTextView textView, MediumBoldTextView textView144,
        SelectWordTextView textView145) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
        this.textView = textView;
        this.textView144 = textView144;
        this.textView145 = textView145;
    }

    public abstract void setItem(@Nullable ArticleItemEntity item);

    @Nullable
    public ArticleItemEntity getItem() {
        return mItem;
    }

    public abstract void setEnableZh(@Nullable ObservableBoolean enableZh);

    @Nullable
    public ObservableBoolean getEnableZh() {
        return mEnableZh;
    }

    @NonNull
    public static ItemArticleReadEntityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component; the four-argument overload does the work.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemArticleReadEntityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_article_read_entity, adding the root to parent only when
        // attachToParent is true.
        return ViewDataBinding.<ItemArticleReadEntityBinding>inflateInternal(inflater, R.layout.item_article_read_entity, parent, attachToParent, component);
    }
    @NonNull
    public static ItemArticleReadEntityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemArticleReadEntityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, for callers that add the root themselves.
        return ViewDataBinding.<ItemArticleReadEntityBinding>inflateInternal(inflater, R.layout.item_article_read_entity, null, false, component);
    }
    public static ItemArticleReadEntityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemArticleReadEntityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one, and casts
        // the result to this type.
        return (ItemArticleReadEntityBinding)bind(component, view, R.layout.item_article_read_entity);
    }
}
