/*
 * Holds the typed view handles and bindable values for the item_word_read_phonetic_endv3 layout,
 * and leaves the setters abstract so a subclass can record what changed and rebind. The static
 * inflate methods create the views from that layout, and the bind methods attach to views already
 * inflated from it. Both paths go through ViewDataBinding with this layout id, which returns the
 * concrete binding for it.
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
import com.zenlador.es.student.view.AppTextView;

public abstract class ItemWordReadPhoneticEndv3Binding extends ViewDataBinding {
    /**
     * Every view field is final and non-null, filled once by the constructor from the views the
     * subclass maps.
     */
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
     * Bindable values stored by the subclass setters; they start null, and the getters return them
     * as stored, without unboxing.
     */
    @Bindable
    protected Boolean mNext;
    @Bindable
    protected String mPos;
    @Bindable
    protected Boolean mIsExpire;
    /**
     * The view arguments are stored in the order given, so a subclass must pass them in exactly
     * this order.
     */
    protected ItemWordReadPhoneticEndv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        AppTextView atvScore, ImageView imageView29, ImageView imageView39, ImageView ivItemReadAudio,
        RelativeLayout llItem, TextView textView65, TextView tvTitle, View vItemLine) {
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
    /**
     * Abstract so that the subclass can also mark the value dirty and schedule a rebind; getNext
     * only reads the stored field.
     */
    public abstract void setNext(@Nullable Boolean next);
    @Nullable
    public Boolean getNext() {
        return mNext;
    }
    public abstract void setPos(@Nullable String pos);
    @Nullable
    public String getPos() {
        return mPos;
    }
    public abstract void setIsExpire(@Nullable Boolean isExpire);
    @Nullable
    public Boolean getIsExpire() {
        return mIsExpire;
    }
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWordReadPhoneticEndv3Binding>inflateInternal(inflater, R.layout.item_word_read_phonetic_endv3, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemWordReadPhoneticEndv3Binding>inflateInternal(inflater, R.layout.item_word_read_phonetic_endv3, null, false, component);
    }
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ItemWordReadPhoneticEndv3Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemWordReadPhoneticEndv3Binding)bind(component, view, R.layout.item_word_read_phonetic_endv3);
    }
}
