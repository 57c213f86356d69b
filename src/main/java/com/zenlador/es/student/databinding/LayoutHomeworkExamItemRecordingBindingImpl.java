/*
 * Binds one UIListItem to the title TextView. The text is actionSpannableString when that is
 * present, otherwise the item object's itemContent. The colour is actionTextColor when it is
 * non-zero, otherwise the color_262626 resource. onChangeItem turns the observed item's
 * notifications into dirty bits, and executeBindings later consumes them. Text and colour use
 * separate masks, so a colour-only change leaves the text alone, and the reverse.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Shows the item content to read aloud. A style action on the item replaces the text with its
 * coloured SpannableString (property 4) or sets one colour for the whole text (property 6). The
 * picture is filled by the caller.
 */
public class LayoutHomeworkExamItemRecordingBindingImpl extends LayoutHomeworkExamItemRecordingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the picture needs an id lookup. This entry puts it at slot 2, after the root at 0
        // and the title at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homewrok_exam_part_image, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeworkExamItemRecordingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout, the title TextView and the picture.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemRecordingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding markers on the root and the title before setRootTag stores this
        // binding on the root.
        this.tvPaperItemTextTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough, because masks 0xb and 0xd both contain 0x8, so the next
                // pass sets both text and colour.
                mDirtyFlags = 0x8L;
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
        // Variable id 29 is the item. Other ids change nothing and return false.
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
        // Moves the listener from the old item to this one, so only the current item's changes
        // trigger rebinds.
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
    /**
     * A whole-object notification (0) maps to bit 0, property 4 to bit 1 and property 6 to bit 2.
     * Any other property returns false and schedules no rebind.
     */
    private boolean onChangeItem(com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        android.text.SpannableString itemActionSpannableString = null;
        com.zenlador.es.student.bean.HomeworkEventDetailBean.ExamItemObject itemItemObject = null;
        java.lang.String itemItemObjectItemContent = null;
        java.lang.CharSequence titleText = null;
        int itemActionTextColor = 0;
        int titleTextColor = 0;

        // 0xb: item, item.actionSpannableString or everything changed.
        if ((dirtyFlags & 0xbL) != 0) {

                if (item != null) {
                    // read item.actionSpannableString
                    itemActionSpannableString = item.getActionSpannableString();
                }
                // itemObject and itemContent are read only when there is no spannable. A null item
                // or a null item object leaves the title text null.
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
                titleText = itemActionSpannableString != null ? itemActionSpannableString : itemItemObjectItemContent;
        }
        // 0xd: item, item.actionTextColor or everything changed.
        if ((dirtyFlags & 0xdL) != 0) {

                // A colour of 0 counts as unset. Example: 0 falls back to the color_262626
                // resource, looked up through the title view, while 0xFFFF0000 is used directly.
                if (item != null) {
                    // read item.actionTextColor
                    itemActionTextColor = item.getActionTextColor();
                }
                // read item.actionTextColor != 0 ? item.actionTextColor : @color/color_262626
                titleTextColor = itemActionTextColor != 0 ? itemActionTextColor : getColorFromResource(tvPaperItemTextTitle, R.color.color_262626);
        }
        // Example: flags 0x4 (colour only) give 0x4 & 0xb = 0, so the text is kept, and 0x4 & 0xd
        // = 4, so the colour is set.
        if ((dirtyFlags & 0xbL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperItemTextTitle, titleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvPaperItemTextTitle.setTextColor(titleTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.actionSpannableString
        flag 2 (0x4L): item.actionTextColor
        flag 3 (0x8L): null
    flag mapping end*/
}
