/*
 * Concrete binding for activity_setting_v3 that maps the layout's views into the fields declared
 * by ActivitySettingV3Binding. It observes no fields and stores no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty bit.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivitySettingV3BindingImpl extends ActivitySettingV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 15 are found by id. Slot 0 (the root) and slot 1 (an inner LinearLayout) are
        // found by their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.main_title, 2);
        sViewsWithIds.put(R.id.lt_change_pw, 3);
        sViewsWithIds.put(R.id.lt_change_phone, 4);
        sViewsWithIds.put(R.id.lt_destory_user, 5);
        sViewsWithIds.put(R.id.lt_eye, 6);
        sViewsWithIds.put(R.id.lt_push, 7);
        sViewsWithIds.put(R.id.lt_check_update, 8);
        sViewsWithIds.put(R.id.lt_clear_cache, 9);
        sViewsWithIds.put(R.id.lt_personal_agreement, 10);
        sViewsWithIds.put(R.id.lt_personal_power, 11);
        sViewsWithIds.put(R.id.lt_kid_personal_power, 12);
        sViewsWithIds.put(R.id.lt_about_us, 13);
        sViewsWithIds.put(R.id.tv_change_account, 14);
        sViewsWithIds.put(R.id.tv_login_out, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySettingV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, one tagged inner layout and fourteen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots. Each cast must match the view type at its slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.LabelText) bindings[13]
            , (com.zenlador.es.student.view.LabelText) bindings[4]
            , (com.zenlador.es.student.view.LabelText) bindings[3]
            , (com.zenlador.es.student.view.LabelText) bindings[8]
            , (com.zenlador.es.student.view.LabelText) bindings[9]
            , (com.zenlador.es.student.view.LabelText) bindings[5]
            , (com.zenlador.es.student.view.LabelSwitch) bindings[6]
            , (com.zenlador.es.student.view.LabelText) bindings[12]
            , (com.zenlador.es.student.view.LabelText) bindings[10]
            , (com.zenlador.es.student.view.LabelText) bindings[11]
            , (com.zenlador.es.student.view.LabelSwitch) bindings[7]
            , (com.zenlador.es.student.view.TitleBar) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // mboundView1 stays private because the abstract class declares no field for it.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootCus.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after all view fields and tags are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a pending pass. executeBindings has no views to update and only clears
                // the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
