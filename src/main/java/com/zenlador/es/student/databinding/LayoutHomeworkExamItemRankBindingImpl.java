/*
 * Binds one rank-type exam item: the item is registered as an observable in slot 0, and property
 * changes on it set dirty bits that the next pass turns into title text and colour. setItem moves
 * that registration and marks 0x1. onChangeItem maps a whole-item change (fieldId 0) to 0x1 and
 * fieldId 6 to 0x2. executeBindings snapshots and clears the flags under the lock, recomputes the
 * colour for any of the three bits, and re-reads the node text only for 0x1 or the full-refresh
 * bit 0x4.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Same scheme as the choice item: the item's node text goes to the title, coloured by the item's
 * action text colour when a style action set one. The answer list gets its adapter from the caller.
 */
public class LayoutHomeworkExamItemRankBindingImpl extends LayoutHomeworkExamItemRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, in slot 2. The title TextView fills slot 1 from its
        // binding tag, and slot 0 is the root, hence the array size 3.
        sViewsWithIds.put(R.id.homework_exam_item_rank_sort_rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeworkExamItemRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed-field slot 0, which setItem fills with the item itself.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags mapBindings used on the title and the root. setRootTag then
        // stores this binding on root.
        this.homeworkExamItemRankSortTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It sits in both masks 0x7 and 0x5, so the first
                // pass writes both the text and the colour.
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
        // Only id 29 is accepted. Every other id returns false and the value is not used.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item) {
        // Runs before the field is stored. updateRegistration moves the slot-0 listener from the
        // old item to this one, or drops it for null, so later property changes on the new item
        // reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item, int fieldId) {
        // fieldId 0 marks the whole item and sets 0x1, which refreshes both text and colour. 6
        // sets only 0x2. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem item = mItem;
        int itemActionTextColor = 0;
        java.lang.String itemNodeValue = null;
        int titleTextColor = 0;

        // Worked example: a fieldId 6 change leaves dirtyFlags at 0x2. 0x2 & 0x7 is nonzero, so
        // the colour is recomputed, but 0x2 & 0x5 is zero, so the node text is neither read nor
        // written.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null item leaves itemActionTextColor at 0. Both that case and an item whose
                // colour is 0 fall back to color_333333.
                if (item != null) {
                    // read item.actionTextColor
                    itemActionTextColor = item.getActionTextColor();
                }
                // read item.actionTextColor != 0 ? item.actionTextColor : @color/color_333333
                titleTextColor = itemActionTextColor != 0 ? itemActionTextColor : getColorFromResource(homeworkExamItemRankSortTv, R.color.color_333333);
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.nodeValue
                        itemNodeValue = item.getNodeValue();
                    }
            }
        }
        // Example: a first pass with 0x4 writes the node text. A later 0x2-only pass leaves that
        // text in place.
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.homeworkExamItemRankSortTv, itemNodeValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The colour is written on every pass, because a pass happens only when one of the
            // three bits in 0x7 is set.
            this.homeworkExamItemRankSortTv.setTextColor(titleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.actionTextColor
        flag 2 (0x4L): null
    flag mapping end*/
}
