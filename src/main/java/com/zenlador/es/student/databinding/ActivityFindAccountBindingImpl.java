/*
 * Concrete binding for activity_find_account that finds its fifteen id-bearing views and its
 * ConstraintLayout root in one mapBindings pass and hands them to the parent constructor. The
 * layout has no variables or observed fields, so a bind pass sets nothing. The dirty flag only
 * records whether a pass is pending: invalidateAll sets one bit and requests a rebind, and
 * executeBindings clears it.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityFindAccountBindingImpl extends ActivityFindAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root
        // and is not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_choose_province, 3);
        sViewsWithIds.put(R.id.choose_province, 4);
        sViewsWithIds.put(R.id.ll_choose_area, 5);
        sViewsWithIds.put(R.id.choose_area, 6);
        sViewsWithIds.put(R.id.ll_choose_school, 7);
        sViewsWithIds.put(R.id.choose_school, 8);
        sViewsWithIds.put(R.id.ll_choose_grade, 9);
        sViewsWithIds.put(R.id.choose_grade, 10);
        sViewsWithIds.put(R.id.ll_choose_class, 11);
        sViewsWithIds.put(R.id.choose_class, 12);
        sViewsWithIds.put(R.id.ll_input_name, 13);
        sViewsWithIds.put(R.id.input_name, 14);
        sViewsWithIds.put(R.id.btn_sub, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityFindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root in slot 0 plus the fifteen ids above. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because there are no observables. Each cast must match the slot in
        // the static table, e.g. btn_sub maps to 15, so bindings[15] becomes btnSub.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root so
        // later bind calls on that view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; while it is set, hasPendingBindings returns true.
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
        // No variables exist, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so the pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
