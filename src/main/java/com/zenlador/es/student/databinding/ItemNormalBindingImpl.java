/*
 * Keeps tvBook in step with an ItemsBean: the text comes from getItem_content, and the selection
 * state comes from whether the observable getCus_staus value equals 1. Three dirty bits drive the
 * updates: 0x1 when the status value changes, 0x2 when a new item is set and 0x4 for a full
 * refresh. executeBindings reads the content only for 0x2 or 0x4 but reads the status for any bit,
 * so a status change alone updates the selection without touching the text. The status object is
 * observed through local field slot 0 and registered again on every pass.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNormalBindingImpl extends ItemNormalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id-only slot; the two bound views fill slots 0 and 1.
        sViewsWithIds = null;
    }

    public ItemNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, for item.cusStaus.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutEmpty.setTag(null);
        this.tvBook.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which passes both the 0x7 and 0x6 tests, so the
                // text and the selection are both bound again.
                mDirtyFlags = 0x4L;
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
        // Variable id 29 is the only one accepted; it goes to setItem, and any other id returns
        // false.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is inside both masks, so a new item refreshes the text and the selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCusStaus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCusStaus(androidx.databinding.ObservableInt ItemCusStaus, int fieldId) {
        // Field id 0 is the whole-value change of the ObservableInt. It sets bit 0x1, which passes
        // 0x7 but not 0x6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps changes that arrive during the
            // update for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = mItem;
        java.lang.String itemItemContent = null;
        androidx.databinding.ObservableInt itemCusStaus = null;
        int itemCusStausGet = 0;
        boolean itemCusStausGetEqual1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // Content is read only when the item changed or all views are refreshed. A bare
                // status change leaves itemItemContent null, and the setText step is skipped.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.itemContent
                        itemItemContent = item.getItem_content();
                    }
                }

                if (item != null) {
                    // read item.cusStaus
                    itemCusStaus = item.getCus_staus();
                }
                // Registering again moves the listener to the new item's status object, or drops
                // it when there is none.
                updateRegistration(0, itemCusStaus);


                // With a null item or status the value stays 0, so select gets false; a status of
                // 1 gives true, and any other value gives false.
                if (itemCusStaus != null) {
                    // read item.cusStaus.get()
                    itemCusStausGet = itemCusStaus.get();
                }


                    // read item.cusStaus.get() == 1
                    itemCusStausGetEqual1 = (itemCusStausGet) == (1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.select(this.tvBook, itemCusStausGetEqual1);
        }
        // Guarded by 0x6, so the null itemItemContent left after a status-only change is never
        // written to tvBook.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvBook, itemItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
