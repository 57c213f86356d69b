/*
 * Binds only the word of a MisPronBean into textView98 of the item_mis_pron_page layout; the other
 * views are just looked up and exposed. Two dirty bits exist: 0x1 for a new item and 0x2 for a
 * full refresh. executeBindings clears them under the lock before reading item.word. No observable
 * fields are watched, so changes inside the bean reach the screen only after setItem or
 * invalidateAll.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemMisPronPageBindingImpl extends ItemMisPronPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 hold views that have ids but no bindings; slots 0 and 1 are the root layout
        // and textView98.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView47, 2);
        sViewsWithIds.put(R.id.textView97, 3);
        sViewsWithIds.put(R.id.lauyout_stand_voice, 4);
        sViewsWithIds.put(R.id.iv_stand_btn, 5);
        sViewsWithIds.put(R.id.lauyout_my_voice, 6);
        sViewsWithIds.put(R.id.iv_score_btn, 7);
    }

    public ItemMisPronPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMisPronPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two bound views have their tags cleared; the rest are found by id.
        this.layoutEmpty.setTag(null);
        this.textView98.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for the next pass because executeBindings tests the mask
                // 0x3.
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
        // Only variable id 29 maps to setItem; other ids return false.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.MisPronBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.MisPronBean Item) {
        // Sets bit 0x1 and schedules a rebind even when the same item is passed again, so the word
        // is read again each time.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables registered, so every notification is ignored.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.MisPronBean item = mItem;
        java.lang.String itemWord = null;

        // A null item leaves itemWord null, and that null is still passed on to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.word
                    itemWord = item.word;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView98, itemWord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
