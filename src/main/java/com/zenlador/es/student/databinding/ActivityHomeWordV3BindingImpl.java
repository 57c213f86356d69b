/*
 * Concrete binding for activity_home_word_v3 that finds the seven id-bearing views and the root in
 * one mapBindings pass and passes them to the parent constructor. The layout has no variables or
 * observed fields, so a bind pass sets nothing. The single dirty bit only tracks whether a pass is
 * still pending.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityHomeWordV3BindingImpl extends ActivityHomeWordV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 7; slot 0 is the root LinearLayout, which the constructor hands
        // over as rootCus.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.layout_ctl, 2);
        sViewsWithIds.put(R.id.tv_tab1, 3);
        sViewsWithIds.put(R.id.tv_tab2, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.main_frame, 7);
    }

    public ActivityHomeWordV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHomeWordV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.zenlador.es.student.view.WindowInsetsFrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a field of the parent here, so its tag is cleared through rootCus before
        // setRootTag stores this binding on it.
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a pass as pending; executeBindings zeroes it, and hasPendingBindings
                // returns true only while it is nonzero.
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
        boolean variableSet = true;
            // No variables exist, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
