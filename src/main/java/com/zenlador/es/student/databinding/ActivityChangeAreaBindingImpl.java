/*
 * Connects the activity_change_area views to a binding object that holds no variables and watches
 * no observable fields. The constructor maps the root and six id-mapped views into a seven-slot
 * array, hands them to ActivityChangeAreaBinding, and marks the binding dirty. executeBindings
 * then only clears that dirty state, so a rebind changes no view.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.view.LabelText;
import com.zenlador.es.student.view.TitleBar;

public class ActivityChangeAreaBindingImpl extends ActivityChangeAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1–6 come from view ids; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.main_title, 1);
        sViewsWithIds.put(R.id.lt_change_area, 2);
        sViewsWithIds.put(R.id.lt_change_teacher, 3);
        sViewsWithIds.put(R.id.lt_change_gradle, 4);
        sViewsWithIds.put(R.id.textView88, 5);
        sViewsWithIds.put(R.id.btn_sub, 6);
    }

    public ActivityChangeAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChangeAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 registrations matches the empty onFieldChange switch; the casts must follow
        // the slot numbers above.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (LabelText) bindings[2]
            , (LabelText) bindings[4]
            , (LabelText) bindings[3]
            , (TitleBar) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // Only the root's tag is cleared after mapping, since no other view here is found by tag.
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because a full invalidate is the only reason this binding
                // rebinds.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask under the lock makes hasPendingBindings return false after the
            // first pass.
            mDirtyFlags = 0;
        }
    }

    /**
     * invalidateAll overwrites this initial value with 0x1 before the constructor returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
