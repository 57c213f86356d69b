/*
 * Declares the views of the activity_change_phone_v3 layout and the LoginEntity variable mInfo
 * that a concrete binding fills, and offers static inflate and bind factories. The factories
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads give the layout id to the base class, which creates the concrete
 * binding.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangePhoneV3Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnSub;
    @NonNull
    public final android.widget.EditText editCode;
    @NonNull
    public final com.zenlador.es.student.view.txt.ClearableEditText editUsername;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final com.zenlador.es.student.view.TitleBar mainTitle;
    @NonNull
    public final android.widget.LinearLayout rootCus;
    @NonNull
    public final android.widget.TextView tvGetCode;
    @Bindable
    protected com.zenlador.es.student.signin.model.bean.LoginEntity mInfo;

    /**
     * _localFieldCount is how many observable fields the subclass may register; the view arguments
     * arrive already cast from its bindings array.
     */
    protected ActivityChangePhoneV3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnSub
        , android.widget.EditText editCode
        , com.zenlador.es.student.view.txt.ClearableEditText editUsername
        , android.widget.ImageView imageView3
        , com.zenlador.es.student.view.TitleBar mainTitle
        , android.widget.LinearLayout rootCus
        , android.widget.TextView tvGetCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSub = btnSub;
        this.editCode = editCode;
        this.editUsername = editUsername;
        this.imageView3 = imageView3;
        this.mainTitle = mainTitle;
        this.rootCus = rootCus;
        this.tvGetCode = tvGetCode;
    }
    /**
     * ActivityChangePhoneV3BindingImpl stores the entity, sets dirty bit 0x10 and requests a
     * rebind; null is accepted.
     */
    public abstract void setInfo(@Nullable com.zenlador.es.student.signin.model.bean.LoginEntity Info);
    @Nullable
    public com.zenlador.es.student.signin.model.bean.LoginEntity getInfo() {
        return mInfo;
    }
    @NonNull
    public static ActivityChangePhoneV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangePhoneV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityChangePhoneV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenlador.es.student.R.layout.activity_change_phone_v3, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChangePhoneV3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangePhoneV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout parameters from a parent are
        // not applied.
        return (ActivityChangePhoneV3Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenlador.es.student.R.layout.activity_change_phone_v3, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityChangePhoneV3Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChangePhoneV3Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityChangePhoneV3Binding)bind(component, view, com.zenlador.es.student.R.layout.activity_change_phone_v3);
    }
}
