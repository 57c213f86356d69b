/*
 * Binds a ParentListBean to a row made of a LinearLayout root, an avatar ImageView and a name
 * TextView. setItem, or setVariable with id 29, stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under
 * the object lock, reads avatar and name from the item and passes them to PagerBindingUtil for the
 * two views.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBindParentBindingImpl extends ItemBindParentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBindParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor casts slot 0 to the root LinearLayout, slot 1 to the ImageView
        // and slot 2 to the TextView, so the count of 3 must match those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBindParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView34.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView80.setTag(null);
        setRootTag(root);
        // Runs last because the rebind it schedules writes to imageView34 and textView80, which
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone forces a full refresh because executeBindings tests mask 0x3,
                // which covers both bits.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false and leaves the binding unchanged; a value that is not a
        // ParentListBean fails in the cast.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.BindParentBean.ParentListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.BindParentBean.ParentListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setItem arriving mid-pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserAvatar = null;
        com.zenlador.es.student.bean.BindParentBean.ParentListBean item = mItem;
        java.lang.String itemUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and the nulls are still passed to the
                // views.
                if (item != null) {
                    // read Item.userAvatar
                    itemUserAvatar = item.getUser_avatar();
                    // read Item.userName
                    itemUserName = item.getUser_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.user_img(this.imageView34, itemUserAvatar);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView80, itemUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
