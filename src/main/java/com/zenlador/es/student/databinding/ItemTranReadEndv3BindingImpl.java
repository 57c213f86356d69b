/*
 * Binds a list row that shows a score, a title, a position label and two icons from four
 * variables. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings then copies and clears those bits and updates only the
 * views whose masks match. imageView29 follows next, while isExpire switches atvScore and
 * imageView39 in opposite directions.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTranReadEndv3BindingImpl extends ItemTranReadEndv3Binding {

    /**
     * With no included layouts and no id-only views, mapBindings finds all six views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings walks the root and fills a six-slot array, with slot 0 the root
     * ConstraintLayout, which the private constructor then unpacks.
     */
    public ItemTranReadEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTranReadEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because no variable here is observable; each slot pairs with
        // a base-class field, e.g. slot 2 is atvScore and slot 1 is tvTitle.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.AppTextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.zenlador.es.student.view.AppTextView) bindings[1]
            );
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This must come after the fields are set: it marks bit 0x10, which every mask in
        // executeBindings includes, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, since 0x10 alone already selects every
                // group.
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
        // Ids other than these four return false, so the caller can tell nothing was set; a value
        // of the wrong type fails at the cast with ClassCastException.
        if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) variable);
        }
        else if (36 == variableId) {
            setPos((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            // Each setter owns one bit: next 0x1, item 0x2, pos 0x4, isExpire 0x8. The lock keeps
            // a running executeBindings from losing the bit between its read and reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass leaves fresh
        // bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean next = mNext;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = mItem;
        java.lang.String itemItemScore = null;
        java.lang.String pos = mPos;
        java.lang.Boolean isExpire = mIsExpire;
        int imageView29Visibility = 0;
        int imageView39Visibility = 0;
        int atvScoreVisibility = 0;

        // Mask 0x11 means next or a full invalidate. Example: setNext(true) leaves dirtyFlags at
        // 0x1, so only this block and the imageView29 write run, giving VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

                // read next.booleanValue(), null counts as false
                boolean nextBooleanValue = ViewDataBinding.safeUnbox(next);
                if((dirtyFlags & 0x11L) != 0) {
                    if(nextBooleanValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read next ? View.VISIBLE : View.INVISIBLE
                imageView29Visibility = ((nextBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // With a null item the score text stays null.
                if (item != null) {
                    // read item.itemScore
                    itemItemScore = item.getItem_score();
                }
        }
        // A null isExpire unboxes to false, giving atvScore VISIBLE and imageView39 INVISIBLE;
        // true swaps them, so exactly one of the two is shown.
        if ((dirtyFlags & 0x18L) != 0) {

                // read isExpire.booleanValue(), null counts as false
                boolean isExpireBooleanValue = ViewDataBinding.safeUnbox(isExpire);
                if((dirtyFlags & 0x18L) != 0) {
                    if(isExpireBooleanValue) {
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                    }
                }

                // read isExpire ? View.INVISIBLE : View.VISIBLE
                atvScoreVisibility = ((isExpireBooleanValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isExpire ? View.VISIBLE : View.INVISIBLE
                imageView39Visibility = ((isExpireBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Writes use the same masks as the reads, so a visibility is applied only when its block
        // ran; otherwise the default 0, which is VISIBLE, would be written.
        if ((dirtyFlags & 0x18L) != 0) {

            this.atvScore.setVisibility(atvScoreVisibility);
            this.imageView39.setVisibility(imageView39Visibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.imageView29.setVisibility(imageView29Visibility);
        }
        // Mask 0x14 is pos or a full invalidate; pos goes to textView65 unchanged.
        if ((dirtyFlags & 0x14L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // tvTitle receives the item's score text.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, itemItemScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): next
        flag 1 (0x2L): item
        flag 2 (0x4L): pos
        flag 3 (0x8L): isExpire
        flag 4 (0x10L): null
        flag 5 (0x20L): next ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): next ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): isExpire ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): isExpire ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): isExpire ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): isExpire ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
