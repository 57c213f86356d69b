/*
 * Maps the activity_fill_info views into the fields of its base class. It declares no variables
 * and no expressions. Its binding pass only clears the dirty flag, so after the first pass nothing
 * ever marks it dirty again.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityFillInfoBindingImpl extends ActivityFillInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 come from view ids, and slot 0 is the root LinearLayout; the casts in the
        // private constructor use these indices.
        sViewsWithIds.put(R.id.main_title, 1);
        sViewsWithIds.put(R.id.lt_change_area, 2);
        sViewsWithIds.put(R.id.lt_change_school, 3);
        sViewsWithIds.put(R.id.lt_change_gradle, 4);
        sViewsWithIds.put(R.id.lt_change_class, 5);
        sViewsWithIds.put(R.id.textView88, 6);
        sViewsWithIds.put(R.id.btn_sub, 7);
    }

    public ActivityFillInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFillInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.zenlador.es.student.view.LabelText) bindings[2]
            , (com.zenlador.es.student.view.LabelText) bindings[5]
            , (com.zenlador.es.student.view.LabelText) bindings[4]
            , (com.zenlador.es.student.view.LabelText) bindings[3]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only records that a pass is due; executeBindings has nothing
                // to update.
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
        // No variables are declared, so no value is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, no change from outside can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, so hasPendingBindings becomes false after the first pass and no
        // view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
