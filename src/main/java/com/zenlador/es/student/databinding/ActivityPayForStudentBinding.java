/*
 * Declares the public view fields for the pay-for-student layout and the static ways to get a
 * binding for it, either by inflating activity_pay_for_student or by binding a view already
 * inflated from it. The fields are final and set once by the protected constructor, which a
 * subclass calls with the views it takes from the layout.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ActivityPayForStudentBinding extends ViewDataBinding {

    @NonNull
    public final com.zenlador.es.student.view.txt.DrawableCenterTextView btnSub;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final com.zenlador.es.student.view.OvalImageView ivHead;

    @NonNull
    public final com.zenlador.es.student.view.TitleBar mainTitle;

    @NonNull
    public final ConstraintLayout rootCus;

    @NonNull
    public final TextView textView71;

    @NonNull
    public final TextView textView74;

    @NonNull
    public final TextView textView77;

    @NonNull
    public final TextView textView78;

    @NonNull
    public final TextView textView79;

    @NonNull
    public final TextView tvActPrice;

    @NonNull
    public final TextView tvLocalPrice;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View view2;

    /**
     * _localFieldCount is the number of observable fields the subclass can watch and goes straight
     * to ViewDataBinding; each view argument is stored in the field of the same name.
     */
    protected ActivityPayForStudentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenlador.es.student.view.txt.DrawableCenterTextView btnSub
        , ConstraintLayout constraintLayout4
        , com.zenlador.es.student.view.OvalImageView ivHead
        , com.zenlador.es.student.view.TitleBar mainTitle
        , ConstraintLayout rootCus
        , TextView textView71
        , TextView textView74
        , TextView textView77
        , TextView textView78
        , TextView textView79
        , TextView tvActPrice
        , TextView tvLocalPrice
        , TextView tvName
        , View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSub = btnSub;
        this.constraintLayout4 = constraintLayout4;
        this.ivHead = ivHead;
        this.mainTitle = mainTitle;
        this.rootCus = rootCus;
        this.textView71 = textView71;
        this.textView74 = textView74;
        this.textView77 = textView77;
        this.textView78 = textView78;
        this.textView79 = textView79;
        this.tvActPrice = tvActPrice;
        this.tvLocalPrice = tvLocalPrice;
        this.tvName = tvName;
        this.view2 = view2;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the new views are added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActivityPayForStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPayForStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPayForStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_for_student, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    @NonNull
    public static ActivityPayForStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the form above, with an explicit component in place of the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityPayForStudentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPayForStudentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_for_student, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_pay_for_student, using the default component;
     * the result of the general bind is cast to this type, so the view must come from that layout.
     */
    public static ActivityPayForStudentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPayForStudentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPayForStudentBinding)bind(component, view, R.layout.activity_pay_for_student);
    }
}
