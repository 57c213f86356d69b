/*
 * Generated binding that pushes a single nullable string into its root TextView. Writers record
 * what changed as bits in mDirtyFlags and call requestRebind. Each later executeBindings pass
 * consumes the whole mask at once and rewrites the text if any bit was set. Because the
 * constructor invalidates, a freshly inflated view is filled on its first pass.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.common.utils.PagerBindingUtil;

/**
 * Binds descString (variable 16) onto the root TextView descTv. The layout has no other views.
 */
public class LayoutHomeworkExamPartDescBindingImpl extends LayoutHomeworkExamPartDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The initial all-ones value is overwritten by invalidateAll in the constructor, leaving only
     * the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutHomeworkExamPartDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutHomeworkExamPartDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        // The tag on descTv, which is the root, is cleared first and setRootTag then tags it with
        // this binding.
        this.descTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 forces a full rebind and bit 0 tracks descString. executeBindings checks both
            // with the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted. Any other id returns false and leaves the dirty mask untouched.
        if (16 == variableId) {
            setDescString((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0 under the lock after storing the value, so a concurrent executeBindings either
     * sees the bit or leaves it for the next pass.
     */
    public void setDescString(@Nullable String DescString) {
        this.mDescString = DescString;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock, so a setDescString arriving during binding sets a new
        // bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descString = mDescString;

        // With the mask at 0x2 after invalidateAll, 0x2 & 0x3 is non-zero, so the text is
        // rewritten even when descString did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            PagerBindingUtil.setText(this.descTv, descString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }
}
