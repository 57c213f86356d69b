/*
 * Declares the binding for the activity_setting_v3 layout and exposes its settings rows as public
 * final fields: nine LabelText rows, two LabelSwitch rows, a TitleBar, the root LinearLayout and
 * two TextViews. The subclass constructor finds each view and hands it in through the protected
 * constructor, which only stores them. The static inflate and bind methods build the concrete
 * binding for this layout through ViewDataBinding and DataBindingUtil, using the default component
 * unless one is given.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ActivitySettingV3Binding extends ViewDataBinding {

    /**
     * The view arguments come in alphabetical order of the field names, and the subclass must pass
     * them in exactly this sequence. Two swapped arguments of the same type would still compile
     * but bind the wrong rows. localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivitySettingV3Binding(Object bindingComponent, View root,

                                       int localFieldCount, com.zenlador.es.student.view.LabelText ltAboutUs,
                                       com.zenlador.es.student.view.LabelText ltChangePhone,
                                       com.zenlador.es.student.view.LabelText ltChangePw,
                                       com.zenlador.es.student.view.LabelText ltCheckUpdate,
                                       com.zenlador.es.student.view.LabelText ltClearCache,
                                       com.zenlador.es.student.view.LabelText ltDestoryUser,
                                       com.zenlador.es.student.view.LabelSwitch ltEye,
                                       com.zenlador.es.student.view.LabelText ltKidPersonalPower,
                                       com.zenlador.es.student.view.LabelText ltPersonalAgreement,
                                       com.zenlador.es.student.view.LabelText ltPersonalPower,
                                       com.zenlador.es.student.view.LabelSwitch ltPush, com.zenlador.es.student.view.TitleBar mainTitle,
                                       android.widget.LinearLayout rootCus, android.widget.TextView tvChangeAccount,
                                       android.widget.TextView tvLoginOut) {

        // The base class must be set up before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);

        this.ltAboutUs = ltAboutUs;
        this.ltChangePhone = ltChangePhone;
        this.ltChangePw = ltChangePw;
        this.ltCheckUpdate = ltCheckUpdate;
        this.ltClearCache = ltClearCache;
        this.ltDestoryUser = ltDestoryUser;

        this.ltEye = ltEye;
        this.ltKidPersonalPower = ltKidPersonalPower;
        this.ltPersonalAgreement = ltPersonalAgreement;
        this.ltPersonalPower = ltPersonalPower;
        this.ltPush = ltPush;
        this.mainTitle = mainTitle;
        this.rootCus = rootCus;
        this.tvChangeAccount = tvChangeAccount;
        this.tvLoginOut = tvLoginOut;
    }

    public final com.zenlador.es.student.view.LabelText ltAboutUs;

    public final com.zenlador.es.student.view.LabelText ltChangePhone;

    public final com.zenlador.es.student.view.LabelText ltChangePw;

    public final com.zenlador.es.student.view.LabelText ltCheckUpdate;

    public final com.zenlador.es.student.view.LabelText ltClearCache;

    public final com.zenlador.es.student.view.LabelText ltDestoryUser;

    /**
     * ltEye and ltPush are the only LabelSwitch rows; every other lt field is a LabelText.
     */
    public final com.zenlador.es.student.view.LabelSwitch ltEye;

    public final com.zenlador.es.student.view.LabelText ltKidPersonalPower;

    public final com.zenlador.es.student.view.LabelText ltPersonalAgreement;

    public final com.zenlador.es.student.view.LabelText ltPersonalPower;

    public final com.zenlador.es.student.view.LabelSwitch ltPush;

    public final com.zenlador.es.student.view.TitleBar mainTitle;

    /**
     * Root of the layout; the subclass fills it from slot 0 of its bindings array.
     */
    public final android.widget.LinearLayout rootCus;

    public final android.widget.TextView tvChangeAccount;

    public final android.widget.TextView tvLoginOut;

    /**
     * Inflates activity_setting_v3 into viewGroup with the default component. Whether the result
     * is attached follows attachToRoot.
     */
    public static ActivitySettingV3Binding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {

        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingV3Binding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object dataBindingComponent) {
        // The layout id selects which binding inflateInternal creates, and the cast relies on that
        // binding being of this type.
        return (ActivitySettingV3Binding)ViewDataBinding.<ActivitySettingV3Binding>inflateInternal(inflater, R.layout.activity_setting_v3, viewGroup, attachToRoot, dataBindingComponent);
    }
    public static ActivitySettingV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingV3Binding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // No parent and no attaching: the caller must add the returned root or set it as content.
        return (ActivitySettingV3Binding)ViewDataBinding.<ActivitySettingV3Binding>inflateInternal(inflater, R.layout.activity_setting_v3, null, false, dataBindingComponent);
    }
    public static ActivitySettingV3Binding bind(View view) {
        // Wraps a view already inflated from activity_setting_v3, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingV3Binding bind(View view, Object dataBindingComponent) {
        // The layout id lets the base bind method choose this layout's binding.
        return (ActivitySettingV3Binding)bind(dataBindingComponent, view, R.layout.activity_setting_v3);
    }
}
