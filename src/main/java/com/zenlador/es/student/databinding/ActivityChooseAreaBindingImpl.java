/*
 * Builds the choose-area binding by walking the inflated tree once and assigning each view to the
 * parent's fields by slot number. A single dirty flag tracks whether a rebind is pending. The
 * layout has no bound expressions, so executing bindings only resets that flag. Slot 0 is the root
 * LinearLayout and slots 1 to 8 come from the id table.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityChooseAreaBindingImpl extends ActivityChooseAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id gets a fixed slot. For example, choose_school maps to 7, and bindings[7]
        // becomes the chooseSchool TextView in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_choose_province, 2);
        sViewsWithIds.put(R.id.choose_province, 3);
        sViewsWithIds.put(R.id.ll_choose_area, 4);
        sViewsWithIds.put(R.id.choose_area, 5);
        sViewsWithIds.put(R.id.ll_choose_school, 6);
        sViewsWithIds.put(R.id.choose_school, 7);
        sViewsWithIds.put(R.id.btn_sub, 8);
    }

    public ActivityChooseAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at index 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChooseAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            );
        // Removes the layout tag used during the walk and ties the root view to this binding.
        rootCus.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, standing for a full rebind.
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
            // Reports every id as handled, since there is no variable to store.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the entire rebind, after which no bindings are pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
