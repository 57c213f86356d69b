/*
 * Completes ActivityHwErrEndV3Binding for a layout with no bound values: it maps the root, title
 * bar and main frame into fields and observes nothing. mDirtyFlags only marks that a pass is
 * pending, and executeBindings clears it without updating any view.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityHwErrEndV3BindingImpl extends ActivityHwErrEndV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 and 2 match the casts in the constructor; index 0 is the root view.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.main_frame, 2);
    }

    public ActivityHwErrEndV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHwErrEndV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed fields fit onFieldChange, which returns false for every change.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.WindowInsetsFrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            );
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports success for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending mark is cleared, so after the first pass hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
