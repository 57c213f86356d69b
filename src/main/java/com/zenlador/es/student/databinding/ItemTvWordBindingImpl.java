/*
 * Binds one TextView to an InfoBean and a position string. The text is the position followed by
 * the item_content of the bean's first item. Each setter stores its value, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and writes the text. No observable fields are watched, so the text refreshes only after
 * setItem, setPos or invalidateAll.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTvWordBindingImpl extends ItemTvWordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTvWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from the layout, which the private constructor reads as
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTvWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable field slots to track, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag mapBindings used to find the view.
        this.tvContext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough because executeBindings tests the mask 0x7 (0x1
                // item, 0x2 pos, 0x4 full refresh), and the constructor's call guarantees a first
                // pass.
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
        // Unknown ids fall through and return false, so the caller learns this layout has no such
        // variable.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (36 == variableId) {
            setPos((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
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
            // Snapshotting and zeroing under the lock means a setter that runs during binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        java.lang.String pos = mPos;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemItems = null;
        java.lang.String javaLangStringPosItemItemsGet0ItemContent = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemItemsGet0 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }


                // An empty or null items list leaves the content null rather than throwing.
                if (itemItems != null && !itemItems.isEmpty()) {
                    // read item.items.get(0)
                    itemItemsGet0 = itemItems.get(0);
                }


                // Java string concatenation then turns nulls into the text "null": pos "3. " with
                // no content gives "3. null", and a null pos with content "cat" gives "nullcat".
                if (itemItemsGet0 != null) {
                    // read item.items.get(0).item_content
                    javaLangStringPosItemItemsGet0ItemContent = itemItemsGet0.getItem_content();
                }


                // read (pos) + (item.items.get(0).item_content)
                javaLangStringPosItemItemsGet0ItemContent = (pos) + (javaLangStringPosItemItemsGet0ItemContent);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvContext, javaLangStringPosItemItemsGet0ItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): pos
        flag 2 (0x4L): null
    flag mapping end*/
}
