/*
 * Implements the choice item binding by mapping the inflated views into fields and tracking which
 * parts of the bound UIListItem changed in the mDirtyFlags bitmask. setItem and the item's own
 * change notifications only set bits and request a rebind. The base class later calls
 * executeBindings, which takes and clears the bits under the object lock. It then writes the
 * item's node value and node id into the title, picks the title colour and touches only what those
 * bits cover.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class LayoutHomeworkExamItemChoiceBindingImpl extends LayoutHomeworkExamItemChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homework_exam_item_choice_rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeworkExamItemChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2, are collected from the view tree before the private
        // constructor sorts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on the title and root are reset once the views are mapped; the title's tag is later
        // overwritten with the node id in executeBindings.
        this.homeworkExamItemChoiceTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a complete first bind, because invalidateAll sets bit 0x4, which falls inside
        // both masks tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value; 0x4 alone
                // matches the 0x7 and 0x5 masks, so every view is refreshed.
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
        // Only variable id 29 is accepted; any other id leaves the binding unchanged and returns
        // false.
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
        // Registers the new item in observable slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 29 changed, then schedules
        // executeBindings.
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
    /**
     * Field id 0 marks the whole item dirty (bit 0x1), while field id 6 sets only bit 0x2, so
     * executeBindings redoes the title colour but not the text or tag. Returning true makes the
     * base class request a rebind; other field ids return false and are ignored.
     */
    private boolean onChangeItem(com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemActionTextColor = 0;
        java.lang.String itemNodeValue = null;
        com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item = mItem;
        boolean hasActionTextColor = false;
        int titleTextColor = 0;
        java.lang.String ItemNodeId = null;

        // Entered for an item, colour or full change. Example: actionTextColor 0 makes
        // hasActionTextColor false, so the title falls back to color_333333, while a nonzero value
        // such as 0xFFFF0000 is used as is; a null item also reads as 0 and gets the fallback.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Item != null) {
                    // read item.actionTextColor
                    itemActionTextColor = Item.getActionTextColor();
                }


                // read item.actionTextColor != 0
                hasActionTextColor = itemActionTextColor != 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if(hasActionTextColor) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (hasActionTextColor) {
                    // read item.actionTextColor
                    titleTextColor = itemActionTextColor;
                }
                else {
                    // read @color/color_333333
                    titleTextColor = getColorFromResource(homeworkExamItemChoiceTitle, R.color.color_333333);
                }
        }
        // Text and tag are read only for bits 0x1 and 0x4, so a colour-only change (0x2) skips
        // them; with a null item both stay null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read item.nodeValue
                    itemNodeValue = Item.getNodeValue();
                    // read item.nodeId
                    ItemNodeId = Item.getNodeId();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title shows the node value and carries the node id as its tag, so code holding
            // the view can read the id back with getTag.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.homeworkExamItemChoiceTitle, itemNodeValue);
            this.homeworkExamItemChoiceTitle.setTag(ItemNodeId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The colour chosen above is applied after the text.
            this.homeworkExamItemChoiceTitle.setTextColor(titleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.actionTextColor
        flag 2 (0x4L): null
        flag 3 (0x8L): item.actionTextColor == 0
        flag 4 (0x10L): item.actionTextColor != 0
    flag mapping end*/
}
