/*
 * Binds one row of the article-end list layout. Four variables enter through the typed setters or
 * setVariable: an InfoParagraph item, an expiry flag, a next flag and a position string. Each
 * setter sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later reads and
 * clears those bits and updates only the views whose inputs changed: the title gets the item's
 * answer content, textView65 the position string, atvScore and imageView39 follow the expiry flag,
 * and imageView29 follows the next flag. Every read or write of mDirtyFlags is synchronized on the
 * binding.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemReadArticleEndv3BindingImpl extends ItemReadArticleEndv3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id: the line view fills slot 6 and the
        // audio icon slot 7 of the eight-slot array built in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_item_line, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    public ItemReadArticleEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 5 hold the views that carry binding expressions. The private constructor
        // casts each slot to its view type in the order the superclass expects, so reordering
        // either list breaks the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReadArticleEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.AppTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags after mapping frees the views' tags for other use. The root then gets
        // the binding's own tag so the binding can be found again from the view.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a full first pass, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x14,
                // 0x18), so a full invalidation refreshes every bound view even though no variable
                // changed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches the variable id to a typed setter. A value of the wrong type fails in the cast
        // with ClassCastException, and an unknown id returns false so the caller knows this layout
        // has no such variable.
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.InfoParagraph) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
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
    public void setItem(@Nullable com.zenlador.es.student.bean.InfoParagraph Item) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify property observers, then request a rebind. The bits are item 0x1, isExpire 0x2,
        // next 0x4 and pos 0x8.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setNext(@Nullable Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.InfoParagraph item = mItem;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Boolean next = mNext;
        java.lang.String pos = mPos;
        int isExpiredImageView391ImageView39View0View8 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;
        int androidxDatabindingViewDataBindingSafeUnboxMIsExpire = 0;
        java.lang.String itemAnswer_content = null;
        int androidxDatabindingViewDataBindingSafeUnboxNext = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNext1 = false;

        // Only an item change or a full invalidation reaches this block; a null item leaves the
        // title text null.
        if ((dirtyFlags & 0x11L) != 0) {



                if (item != null) {
                    // read item.answer_content
                    itemAnswer_content = item.getAnswer_content();
                }
        }
        // safeUnbox turns a null flag into false. When expired, imageView39 shows and atvScore
        // becomes INVISIBLE, keeping its space. When not expired or null, atvScore shows and
        // imageView39 becomes GONE, leaving the layout.
        if ((dirtyFlags & 0x12L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire)
                androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsExpire) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.INVISIBLE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxMIsExpire = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                isExpiredImageView391ImageView39View0View8 = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null or false next flag makes imageView29 INVISIBLE, so it keeps its place in the row;
        // true makes it VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(next)
                androidxDatabindingViewDataBindingSafeUnboxNext1 = androidx.databinding.ViewDataBinding.safeUnbox(next);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNext1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(next) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxNext = ((androidxDatabindingViewDataBindingSafeUnboxNext1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // View writes are grouped by the same masks as the reads above. For example, setPos alone
        // sets 0x8, so only the 0x18 branch runs, touching textView65 and nothing else.
        if ((dirtyFlags & 0x12L) != 0) {

            this.atvScore.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMIsExpire);
            this.imageView39.setVisibility(isExpiredImageView391ImageView39View0View8);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.imageView29.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNext);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, itemAnswer_content);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isExpire
        flag 2 (0x4L): next
        flag 3 (0x8L): pos
        flag 4 (0x10L): null
    flag mapping end*/
}
