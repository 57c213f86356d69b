/*
 * Renders one dialogue line from a UIListItem: the speaker's avatar and name, the line text, and a
 * tip shown only in one color state. setItem and setExamId store their values and set dirty bits.
 * executeBindings later reads item.actionTextColor, item.actionText or item.nodeValue, and
 * item.itemObject.dialogue, then writes only the views whose inputs changed. The item is observed
 * in slot 0: a whole-object change marks 0x1, an actionTextColor change marks 0x4 and an
 * actionText change marks 0x8. Bit 0x2 is examId and 0x10 a full invalidation. Bits from 0x20
 * upward record which side of a conditional a pass took.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHomeworkExamItemDialogueBindingImpl extends LayoutHomeworkExamItemDialogueBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeworkExamItemDialogueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates 5 views: 0 is the root ConstraintLayout, 1 the tip, 2 the avatar, 3
        // the name and 4 the content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemDialogueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one slot is observed, the item. examId has no observer.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivPaperDialogAnswererAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaperDialogAnswererContent.setTag(null);
        this.tvPaperDialogAnswererName.setTag(null);
        this.tvPaperDialogAnswererTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask used by executeBindings (0x1f, 0x15, 0x19, 0x13,
                // 0x11), so it alone redraws every view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 goes to setItem and id 21 to setExamId. Any other id returns false.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) variable);
        }
        else if (21 == variableId) {
            setExamId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem Item) {
        // Moves the slot-0 observer to the new item so its property changes reach onChangeItem. A
        // null item drops the observer.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setExamId(@Nullable java.lang.String ExamId) {
        // Sets bit 0x2 with no registration. In executeBindings, 0x2 is only in mask 0x13, so a
        // new id redraws only the avatar.
        this.mExamId = ExamId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
        // Maps the item's notifications onto dirty bits: whole-object to 0x1, actionTextColor to
        // 0x4 and actionText to 0x8. Any other property returns false and schedules nothing.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.actionTextColor
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // item.actionText
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // localize variables for thread safety
        // item
        com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem item = mItem;
        // examId
        java.lang.String examId = mExamId;
        // item.itemObject
        com.zenlador.es.student.bean.HomeworkEventDetailBean.ExamItemObject itemItemObject = null;
        // item.actionTextColor
        int itemActionTextColor = 0;
        // item.actionTextColor == -1
        boolean itemActionTextColorEqualsNegative1 = false;
        // item.itemObject.dialogue
        com.zenlador.es.student.bean.HomeworkEventDetailBean.Dialogue itemItemObjectDialogue = null;
        // androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPaperDialogAnswererContent.getContext(), (item.actionTextColor == -1) ? R.drawable.bg_layout_answear2 : R.drawable.bg_layout_answear1)
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableTvPaperDialogAnswererContentContextItemActionTextColorEqualsNegative1R_drawableBg_layout_answear2ItemActionTextColorEqualsNegative1R_drawableBg_layout_answear1 = null;
        // item.actionTextColor != 0
        boolean itemActionTextColorJavaLangObjectNull = false;
        // item.nodeValue
        java.lang.String itemNodeValue = null;
        // item.actionText
        java.lang.String itemActionText = null;
        // (item.actionTextColor != 0) ? item.actionTextColor : getColorFromResource(tvPaperDialogAnswererContent, R.color.color_262626)
        int itemActionTextColorJavaLangObjectNullItemActionTextColorColor_262626 = 0;
        // item.actionText != null
        boolean itemActionTextJavaLangObjectNull = false;
        // (item.actionText != null) ? item.actionText : item.nodeValue
        java.lang.String itemActionTextJavaLangObjectNullItemActionTextItemNodeValue = null;
        // item.itemObject.dialogue != null
        boolean itemItemObjectDialogueJavaLangObjectNull = false;
        // item.itemObject.dialogue.name
        java.lang.String itemItemObjectDialogueName = null;
        // item.itemObject.dialogue.pic
        java.lang.String itemItemObjectDialoguePic = null;

        // 0x1f covers every source bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs when the item, its actionTextColor or everything changed. A null item leaves
            // the color at 0, which counts as "no color".
            if((dirtyFlags & 0x15L) != 0) {
                if(item != null) {
                    // read item.actionTextColor
                    itemActionTextColor = item.getActionTextColor();
                }


                // read item.actionTextColor != 0
                itemActionTextColorJavaLangObjectNull = (itemActionTextColor) != (0);
                // read item.actionTextColor == -1
                itemActionTextColorEqualsNegative1 = (itemActionTextColor) == (-1);
                // Records which side the color conditional took.
                if(itemActionTextColorJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(itemActionTextColorEqualsNegative1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }

                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPaperDialogAnswererContent.getContext(), (item.actionTextColor == -1) ? R.drawable.bg_layout_answear2 : R.drawable.bg_layout_answear1)
                androidxAppcompatContentResAppCompatResourcesGetDrawableTvPaperDialogAnswererContentContextItemActionTextColorEqualsNegative1R_drawableBg_layout_answear2ItemActionTextColorEqualsNegative1R_drawableBg_layout_answear1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvPaperDialogAnswererContent.getContext(), itemActionTextColorEqualsNegative1 ? com.zenlador.es.student.R.drawable.bg_layout_answear2 : com.zenlador.es.student.R.drawable.bg_layout_answear1);
            }
        // actionText is read for the item, actionText or full-invalidation bits. An empty string
        // still counts as non-null and wins over nodeValue.
        if((dirtyFlags & 0x19L) != 0) {
                if(item != null) {
                    // read item.actionText
                    itemActionText = item.getActionText();
                }


            // read item.actionText != null
            itemActionTextJavaLangObjectNull = (itemActionText) != (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(itemActionTextJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        // 0x40 marks that actionText was null. It is checked below to decide
                        // whether nodeValue is read.
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Runs for the item, examId or full-invalidation bits. With no item, itemObject or
        // dialogue, both pic and name stay null.
        if((dirtyFlags & 0x13L) != 0) {
                if(item != null) {
                    // read item.itemObject
                    itemItemObject = item.getItemObject();
                }


                if(itemItemObject != null) {
                    // read item.itemObject.dialogue
                    itemItemObjectDialogue = itemItemObject.getDialogue();
                }


                // read item.itemObject.dialogue != null
                itemItemObjectDialogueJavaLangObjectNull = (itemItemObjectDialogue) != (null);
                // The name is read only under 0x11, so a pass caused only by examId (0x2) reads
                // the pic but not the name.
                if((dirtyFlags & 0x11L) != 0 && itemItemObjectDialogueJavaLangObjectNull) {
                        // read item.itemObject.dialogue.name
                        itemItemObjectDialogueName = itemItemObjectDialogue.getName();
                }
                if(itemItemObjectDialogueJavaLangObjectNull) {
                        // read item.itemObject.dialogue.pic
                        itemItemObjectDialoguePic = itemItemObjectDialogue.getPic();
                }
        }
        }

        // nodeValue is read only when actionText was null on this pass, so it has no effect while
        // actionText is set.
        if((dirtyFlags & 0x40L) != 0) {
                if(item != null) {
                    // read item.nodeValue
                    itemNodeValue = item.getNodeValue();
                }
        }
        // Example: a color of 0, or no item, gives the color_262626 resource. Any other value,
        // including -1, is used directly as the text color.
        if((dirtyFlags & 0x15L) != 0) {
                // read (item.actionTextColor != 0) ? item.actionTextColor : getColorFromResource(tvPaperDialogAnswererContent, R.color.color_262626)
                itemActionTextColorJavaLangObjectNullItemActionTextColorColor_262626 = ((itemActionTextColorJavaLangObjectNull) ? (itemActionTextColor) : (getColorFromResource(tvPaperDialogAnswererContent, com.zenlador.es.student.R.color.color_262626)));
        }
        // Example: actionText "Hi" with nodeValue "Hello" shows "Hi". A null actionText shows
        // "Hello".
        if((dirtyFlags & 0x19L) != 0) {
                // read (item.actionText != null) ? item.actionText : item.nodeValue
                itemActionTextJavaLangObjectNullItemActionTextItemNodeValue = ((itemActionTextJavaLangObjectNull) ? (itemActionText) : (itemNodeValue));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Receives both the exam id and the dialogue pic, which is why mask 0x13 includes the
            // examId bit.
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setImgUri(this.ivPaperDialogAnswererAvatar, examId, itemItemObjectDialoguePic);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The background is bg_layout_answear2 when actionTextColor is -1, and
            // bg_layout_answear1 for every other value, including 0 or no item.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPaperDialogAnswererContent, androidxAppcompatContentResAppCompatResourcesGetDrawableTvPaperDialogAnswererContentContextItemActionTextColorEqualsNegative1R_drawableBg_layout_answear2ItemActionTextColorEqualsNegative1R_drawableBg_layout_answear1);
            this.tvPaperDialogAnswererContent.setTextColor(itemActionTextColorJavaLangObjectNullItemActionTextColorColor_262626);
            // The tip is shown only when actionTextColor is exactly -1 and is hidden otherwise.
            this.tvPaperDialogAnswererTip.setVisibility(itemActionTextColorEqualsNegative1 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperDialogAnswererContent, itemActionTextJavaLangObjectNullItemActionTextItemNodeValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs for the item and full-invalidation bits only. It writes null when there is no
            // dialogue.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperDialogAnswererName, itemItemObjectDialogueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
