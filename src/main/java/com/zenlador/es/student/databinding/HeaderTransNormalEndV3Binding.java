/*
 * Declares typed view fields, one bindable Boolean, and the inflate and bind entry points for the
 * header_trans_normal_end_v3 layout, while a subclass supplies the binding logic. The subclass
 * finds the views in the inflated hierarchy and passes them to the constructor, which stores each
 * one in a public final field. Callers then reach views through those fields. Every factory method
 * goes through ViewDataBinding using that layout id. isExpire is the only state exposed for
 * binding, set through the abstract setIsExpire.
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

public abstract class HeaderTransNormalEndV3Binding extends ViewDataBinding {

    /**
     * Holds the last value passed to setIsExpire. It is null until a value is set, and
     * HeaderTransNormalEndV3BindingImpl treats null like false.
     */
    @Bindable
    protected Boolean mIsExpire;
    @NonNull
    public final View guideline8;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline9;
    @NonNull
    public final android.widget.ImageView imageView12;
    /**
     * imageView44, imageView45, imageView46 and ivWenhao are the four icons that the subclass
     * makes VISIBLE when isExpire is true and INVISIBLE otherwise.
     */
    @NonNull
    public final android.widget.ImageView imageView44;
    @NonNull
    public final android.widget.ImageView imageView45;
    @NonNull
    public final android.widget.ImageView imageView46;
    @NonNull
    public final android.widget.ImageView ivWenhao;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHeader;
    @NonNull
    public final android.view.View line1;
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.ProgressBar pbComplete;
    @NonNull
    public final android.widget.ProgressBar pbScore;
    @NonNull
    public final android.widget.TextView textView67;
    @NonNull
    public final android.widget.TextView textView70;
    @NonNull
    public final android.widget.TextView textView72;
    @NonNull
    public final android.widget.TextView textView73;
    @NonNull
    public final android.widget.TextView textView89;
    @NonNull
    public final android.widget.TextView textView90;
    @NonNull
    public final android.widget.TextView textView91;
    @NonNull
    public final android.widget.TextView tvComplerePre;
    /**
     * tvLostScore, tvScore, tvTotalScore and tvUndone change visibility opposite to the four
     * icons: VISIBLE when isExpire is false or null, INVISIBLE when it is true.
     */
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvLostScore;
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvScore;
    @NonNull
    public final android.widget.TextView tvScorePre;
    @NonNull
    public final android.widget.TextView tvTitleTxt;
    @NonNull
    public final android.widget.TextView tvTotalNum;
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvTotalScore;
    @NonNull
    public final com.zenlador.es.student.view.AppTextView tvUndone;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
     * fields. The subclass must pass the views in exactly this parameter order.
     */
    protected HeaderTransNormalEndV3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , View guideline8, androidx.constraintlayout.widget.Guideline guideline9, android.widget.ImageView imageView12, android.widget.ImageView imageView44, android.widget.ImageView imageView45, android.widget.ImageView imageView46, android.widget.ImageView ivWenhao, androidx.constraintlayout.widget.ConstraintLayout layoutHeader, android.view.View line1, android.view.View line2, android.widget.ProgressBar pbComplete, android.widget.ProgressBar pbScore, android.widget.TextView textView67, android.widget.TextView textView70, android.widget.TextView textView72, android.widget.TextView textView73, android.widget.TextView textView89, android.widget.TextView textView90, android.widget.TextView textView91, android.widget.TextView tvComplerePre, com.zenlador.es.student.view.AppTextView tvLostScore, com.zenlador.es.student.view.AppTextView tvScore, android.widget.TextView tvScorePre, android.widget.TextView tvTitleTxt, android.widget.TextView tvTotalNum, com.zenlador.es.student.view.AppTextView tvTotalScore, com.zenlador.es.student.view.AppTextView tvUndone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.imageView12 = imageView12;
        this.imageView44 = imageView44;
        this.imageView45 = imageView45;
        this.imageView46 = imageView46;
        this.ivWenhao = ivWenhao;
        this.layoutHeader = layoutHeader;
        this.line1 = line1;
        this.line2 = line2;
        this.pbComplete = pbComplete;
        this.pbScore = pbScore;
        this.textView67 = textView67;
        this.textView70 = textView70;
        this.textView72 = textView72;
        this.textView73 = textView73;
        this.textView89 = textView89;
        this.textView90 = textView90;
        this.textView91 = textView91;
        this.tvComplerePre = tvComplerePre;
        this.tvLostScore = tvLostScore;
        this.tvScore = tvScore;
        this.tvScorePre = tvScorePre;
        this.tvTitleTxt = tvTitleTxt;
        this.tvTotalNum = tvTotalNum;
        this.tvTotalScore = tvTotalScore;
        this.tvUndone = tvUndone;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind, so the visibility
     * change happens on the next binding pass rather than at once.
     */
    public abstract void setIsExpire(@Nullable Boolean IsExpire);

    /**
     * Returns the stored Boolean as it is, which can be null, without unboxing it.
     */
    @Nullable
    public Boolean getIsExpire() {
        return mIsExpire;
    }

    @NonNull
    public static HeaderTransNormalEndV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When a parent is given it supplies layout params,
        // and with attachToRoot true the inflated view is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderTransNormalEndV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it. The
        // component is handed on for any binding adapters that need it.
        return ViewDataBinding.<HeaderTransNormalEndV3Binding>inflateInternal(inflater, R.layout.header_trans_normal_end_v3, root, attachToRoot, component);
    }

    @NonNull
    public static HeaderTransNormalEndV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the new root has no layout params
        // until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderTransNormalEndV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HeaderTransNormalEndV3Binding>inflateInternal(inflater, R.layout.header_trans_normal_end_v3, null, false, component);
    }

    public static HeaderTransNormalEndV3Binding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderTransNormalEndV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and creates it over the existing view. The cast
        // assumes the view was inflated from header_trans_normal_end_v3.
        return (HeaderTransNormalEndV3Binding) bind(component, view, R.layout.header_trans_normal_end_v3);
    }

}
