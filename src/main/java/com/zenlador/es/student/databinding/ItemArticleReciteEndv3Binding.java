/*
 * Declares the eight views and four bindable variables of the item_article_recite_endv3 layout,
 * and offers factories that inflate that layout or bind an existing view of it. Setting the
 * variables is left to a subclass, which must store them in the protected fields that the getters
 * return.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.view.AppTextView;

/**
 * Each view field is final and set once in the constructor, and each is declared non-null.
 */
public abstract class ItemArticleReciteEndv3Binding extends ViewDataBinding {

    @NonNull
    public final AppTextView atvScore;
    @NonNull
    public final ImageView imageView29;
    @NonNull
    public final ImageView imageView39;
    @NonNull
    public final ImageView ivItemReadAudio;
    @NonNull
    public final RelativeLayout llItem;
    @NonNull
    public final TextView textView65;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vItemLine;

    /**
     * The row's paper entry; null until a subclass setter stores a value.
     */
    @Bindable
    protected ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mItem;

    @Bindable
    protected String mPos;

    /**
     * next and isExpire are boxed Booleans, so null is a possible value apart from false, and the
     * subclass decides how it shows.
     */
    @Bindable
    protected Boolean mNext;

    @Bindable
    protected Boolean mIsExpire;

    /**
     * Stores the views in parameter order; a subclass passes them from its mapped view array, so
     * reordering the parameters needs matching changes there.
     */
    protected ItemArticleReciteEndv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        AppTextView atvScore, ImageView imageView29, ImageView imageView39,
        ImageView ivItemReadAudio, RelativeLayout llItem, TextView textView65, TextView tvTitle,
        View vItemLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atvScore = atvScore;
        this.imageView29 = imageView29;
        this.imageView39 = imageView39;
        this.ivItemReadAudio = ivItemReadAudio;
        this.llItem = llItem;
        this.textView65 = textView65;
        this.tvTitle = tvTitle;
        this.vItemLine = vItemLine;
    }

    public abstract void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item);

    @Nullable
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean getItem() {
        return mItem;
    }

    public abstract void setPos(@Nullable String pos);

    @Nullable
    public String getPos() {
        return mPos;
    }

    public abstract void setNext(@Nullable Boolean next);

    @Nullable
    public Boolean getNext() {
        return mNext;
    }

    public abstract void setIsExpire(@Nullable Boolean isExpire);

    @Nullable
    public Boolean getIsExpire() {
        return mIsExpire;
    }

    @NonNull
    public static ItemArticleReciteEndv3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemArticleReciteEndv3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates R.layout.item_article_recite_endv3, adding the root to parent only when
        // attachToParent is true.
        return ViewDataBinding.<ItemArticleReciteEndv3Binding>inflateInternal(inflater, R.layout.item_article_recite_endv3, parent, attachToParent, component);
    }
    @NonNull
    public static ItemArticleReciteEndv3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemArticleReciteEndv3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the root itself.
        return ViewDataBinding.<ItemArticleReciteEndv3Binding>inflateInternal(inflater, R.layout.item_article_recite_endv3, null, false, component);
    }
    public static ItemArticleReciteEndv3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemArticleReciteEndv3Binding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout, and casts the bound object to this type.
        return (ItemArticleReciteEndv3Binding)bind(component, view, R.layout.item_article_recite_endv3);
    }
}
