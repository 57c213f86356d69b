/*
 * Builds the ShVp2 page binding by locating five views in one pass and handing them to the
 * abstract class's constructor. It binds no variables, so its dirty flag only records that the
 * first pass has not yet run, and executeBindings just clears it.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class LayoutHomeworkShVp2PageBindingImpl extends LayoutHomeworkShVp2PageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four child view ids to slots 1 to 4 of the array that mapBindings fills; slot 0 is left
     * for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exam_sh_type_item_main_vp2, 1);
        sViewsWithIds.put(R.id.exam_sh_type_item_fragment_footer, 2);
        sViewsWithIds.put(R.id.exam_sh_type_item_fragment_last_page, 3);
        sViewsWithIds.put(R.id.exam_sh_type_item_fragment_next_page, 4);
    }

    private long mDirtyFlags = -1L;

    public LayoutHomeworkShVp2PageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHomeworkShVp2PageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index order differs from the parameter order: slot 2 is the footer, 3 and 4
        // the two TextViews, and slot 1 the ViewPager2, which the superclass takes last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
        // Unlike the other bindings shown, the root keeps a fixed string tag instead of having its
        // tag cleared.
        examShTypeItemConstraintLayout.setTag("sh_exam_item_constraint_layout");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since no variable needs its own bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view is written; zeroing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
