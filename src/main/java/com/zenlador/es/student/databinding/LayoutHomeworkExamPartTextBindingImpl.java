/*
 * Keeps one TextView in step with a nullable String: setText or setVariable stores the value and
 * marks it dirty, and executeBindings later copies it to the view through
 * PagerBindingUtil.setText. All pending work sits in one long guarded by this object's lock, where
 * bit 0x1 means the text changed and bit 0x2 means everything must be redrawn.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class LayoutHomeworkExamPartTextBindingImpl extends LayoutHomeworkExamPartTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutHomeworkExamPartTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds one slot because the root view is itself the TextView, handed up as
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutHomeworkExamPartTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.textTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 is dropped; the 0x3 mask in
            // executeBindings still writes the current text.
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
        // Only the id that setText also passes to notifyPropertyChanged is accepted; any other id
        // returns false.
        if (45 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        // Example: invalidateAll leaves 0x2 and setText adds 0x1, giving 0x3, which is nonzero, so
        // the view is written; with no change since the last pass the flags are 0 and nothing is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            PagerBindingUtil.setText(this.textTv, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
