/*
 * Finds the views of the change-sync-book layout once and passes them to the parent's fields. It
 * also keeps the dirty flag that the data binding runtime reads. The static id table tells the
 * tree walk which slot each view goes into, and the root takes slot 0. The layout binds no
 * variables, so a rebind only clears the flag and changes no view.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityChangeSyncBookBindingImpl extends ActivityChangeSyncBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. For example, btn_sub maps to 6, so the
        // private constructor casts bindings[6] to the TextView passed as btnSub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 1);
        sViewsWithIds.put(R.id.lt_change_press, 2);
        sViewsWithIds.put(R.id.lt_change_book, 3);
        sViewsWithIds.put(R.id.lt_change_unit, 4);
        sViewsWithIds.put(R.id.textView88, 5);
        sViewsWithIds.put(R.id.btn_sub, 6);
    }

    public ActivityChangeSyncBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree under root once and fills 7 slots: the root in slot 0 plus the six ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChangeSyncBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.LabelText) bindings[3]
            , (com.zenlador.es.student.view.LabelText) bindings[2]
            , (com.zenlador.es.student.view.LabelText) bindings[4]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that let the walk recognise the root, then records this binding on the
        // root view so the view can be mapped back to it.
        rootCus.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this layout uses, meaning rebind everything.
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
            // There are no variables, so every id is reported as handled and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind. After this, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
