/*
 * Binds one UIListItem to the root TextView and listens to it. setItem registers the item in local
 * field slot 0, and onChangeItem turns the item's change notifications into dirty bits. Each bit
 * leads to one view property, so a change to one style value rewrites only that property.
 * executeBindings reads and clears the bits under the lock, then sets the background, the text and
 * the text colour in that order, each behind its own mask.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * The root TextView shows the item content. Style actions on the observed item replace the text
 * with its coloured SpannableString (property 4), set one text colour (property 6) or a
 * background colour (property 3).
 */
public class LayoutHomeworkStytleTextBindingImpl extends LayoutHomeworkStytleTextBinding {

    /**
     * Both are null, so the single TextView is found by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    /**
     * One slot, holding the root TextView itself.
     */
    public LayoutHomeworkStytleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed fields: the item, in slot 0.
     */
    private LayoutHomeworkStytleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x10 is the full-invalidate bit. The 0x13, 0x15 and 0x19 masks all include it, so all three
     * properties are rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Variable id 29 is the item, and any other id returns false. A value that is not a UIListItem
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the listener from the old item to the new one. After that,
     * notifications from the old item no longer reach onChangeItem.
     */
    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field. Any other slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means all properties changed and sets bit 0x1, which every mask includes. Ids 3, 4
     * and 6 set 0x2, 0x4 and 0x8 for the background, text and text colour. Any other id returns
     * false and triggers no rebind. Example: a notification for id 6 sets 0x8, so only the 0x19
     * block runs.
     */
    private boolean onChangeItem(com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: with dirtyFlags 0x4, only 0x4 & 0x15 is non-zero. The text is recomputed and set,
     * while the background and colour keep their current values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem item = mItem;
        // These defaults stay in place when item is null: background 0, and colour 0, which then
        // falls back to the colour resource.
        int itemActionBgColor = 0;
        android.text.SpannableString itemActionSpannableString = null;
        com.zenlador.es.student.bean.HomeworkEventDetailBean.ExamItemObject itemItemObject = null;
        java.lang.String itemItemObjectItemContent = null;
        java.lang.CharSequence text = null;
        int itemActionTextColor = 0;
        int textColor = 0;

        // 0x13: item, item.actionBgColor or everything changed.
        if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.actionBgColor
                    itemActionBgColor = item.getActionBgColor();
                }
        }
        // 0x15: item, item.actionSpannableString or everything changed.
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.actionSpannableString
                    itemActionSpannableString = item.getActionSpannableString();
                }
                // The item content is read only when there is no spannable string. With no item or
                // no item object, text stays null.
                if (itemActionSpannableString == null) {
                    if (item != null) {
                        // read item.itemObject
                        itemItemObject = item.getItemObject();
                    }
                    if (itemItemObject != null) {
                        // read item.itemObject.itemContent
                        itemItemObjectItemContent = itemItemObject.getItemContent();
                    }
                }
                // read item.actionSpannableString != null ? item.actionSpannableString : item.itemObject.itemContent
                text = itemActionSpannableString != null ? itemActionSpannableString : itemItemObjectItemContent;
        }
        // 0x19: item, item.actionTextColor or everything changed.
        if ((dirtyFlags & 0x19L) != 0) {

                // An item colour of 0, including when item is null, counts as unset and selects
                // the colour_262626 resource, read through the TextView.
                if (item != null) {
                    // read item.actionTextColor
                    itemActionTextColor = item.getActionTextColor();
                }
                // read item.actionTextColor != 0 ? item.actionTextColor : @color/color_262626
                textColor = itemActionTextColor != 0 ? itemActionTextColor : getColorFromResource(mboundView0, R.color.color_262626);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // An unset background colour is 0, which is transparent.
            this.mboundView0.setBackgroundColor(itemActionBgColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView0, text);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This is only the base colour. Colour spans inside the spannable string still show
            // their own colours over it.
            this.mboundView0.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.actionBgColor
        flag 2 (0x4L): item.actionSpannableString
        flag 3 (0x8L): item.actionTextColor
        flag 4 (0x10L): null
    flag mapping end*/
}
