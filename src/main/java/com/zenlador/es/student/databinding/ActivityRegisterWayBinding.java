/*
 * Declares the binding for the activity_register_way layout: four LinearLayout fields filled once
 * by the subclass constructor, plus static factories that inflate the layout or bind an existing
 * view.
 */
package com.zenlador.es.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public abstract class ActivityRegisterWayBinding extends ViewDataBinding {

    /**
     * localFieldCount is how many observable slots the subclass watches. The four views arrive
     * already located and are stored unchanged.
     */
    protected ActivityRegisterWayBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstWayLl, LinearLayout popBackLl, LinearLayout rootCus, LinearLayout secondWayLl) {
        super(bindingComponent, root, localFieldCount);
        this.firstWayLl = firstWayLl;
        this.popBackLl = popBackLl;
        this.rootCus = rootCus;
        this.secondWayLl = secondWayLl;
    }

    public final LinearLayout firstWayLl;
    public final LinearLayout popBackLl;
    public final LinearLayout rootCus;
    public final LinearLayout secondWayLl;

    /**
     * The overloads without a component argument use DataBindingUtil.getDefaultComponent() and
     * delegate to the deprecated forms, which pass an explicit component through.
     */
    public static ActivityRegisterWayBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterWayBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object dataBindingComponent) {
        return (ActivityRegisterWayBinding)ViewDataBinding.<ActivityRegisterWayBinding>inflateInternal(inflater, R.layout.activity_register_way, viewGroup, attachToRoot, dataBindingComponent);
    }
    public static ActivityRegisterWayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterWayBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add or set the root
        // view itself.
        return (ActivityRegisterWayBinding)ViewDataBinding.<ActivityRegisterWayBinding>inflateInternal(inflater, R.layout.activity_register_way, null, false, dataBindingComponent);
    }
    public static ActivityRegisterWayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRegisterWayBinding bind(View view, Object dataBindingComponent) {
        // Binds a view already inflated from activity_register_way. The layout id tells the base
        // class which binding to build.
        return (ActivityRegisterWayBinding)bind(dataBindingComponent, view, R.layout.activity_register_way);
    }
}
