/*
 * Builds the activity_change_mock_paper binding by mapping its six views into slots and passing
 * them to the parent class. The layout has no expressions, so invalidateAll sets one pending bit,
 * and executeBindings clears it without touching any view.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityChangeMockPaperBindingImpl extends ActivityChangeMockPaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the five listed ids take slots 1 to 5 in layout order.
        sViewsWithIds.put(R.id.main_title, 1);
        sViewsWithIds.put(R.id.lt_change_press, 2);
        sViewsWithIds.put(R.id.lt_change_book, 3);
        sViewsWithIds.put(R.id.textView88, 4);
        sViewsWithIds.put(R.id.btn_sub, 5);
    }

    private long mDirtyFlags = -1L;

    public ActivityChangeMockPaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChangeMockPaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no observable is watched; the casts must match the view types in
        // the layout or construction throws ClassCastException.
        super(bindingComponent, root
            , 0
            , (android.widget.TextView) bindings[5]
            , (com.zenlador.es.student.view.LabelText) bindings[3]
            , (com.zenlador.es.student.view.LabelText) bindings[2]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending pass; no view depends on it.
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
        // Nothing is registered, so no field change needs handling.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Only clears the pending bit, which makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
