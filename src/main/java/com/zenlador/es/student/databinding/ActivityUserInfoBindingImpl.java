/*
 * Binds the user info layout to its views without any variables. The id table gives eight views
 * slots 1 to 8. mapBindings fills a nine-slot array, and the private constructor passes each slot
 * to the superclass field of matching type. rootCus takes slot 0. invalidateAll sets the single
 * dirty bit and requests a rebind. executeBindings only clears that bit, since nothing in the
 * layout reads data.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, which is why the ids start at 1 and the array size
        // below is 9.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.textView82, 3);
        sViewsWithIds.put(R.id.imageView35, 4);
        sViewsWithIds.put(R.id.imageView36, 5);
        sViewsWithIds.put(R.id.lt_change_name, 6);
        sViewsWithIds.put(R.id.lt_change_gradle, 7);
        sViewsWithIds.put(R.id.lt_change_city, 8);
    }

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: the three LabelText rows are
        // bindings[8], [7] and [6], and rootCus is bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zenlador.es.student.view.LabelText) bindings[8]
            , (com.zenlador.es.student.view.LabelText) bindings[7]
            , (com.zenlador.es.student.view.LabelText) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            );
        // Clears the root's tag once mapBindings has found it; setRootTag then stores this binding
        // on the root view.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
