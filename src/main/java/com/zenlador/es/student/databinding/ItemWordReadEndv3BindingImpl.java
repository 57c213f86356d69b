/*
 * Binds four values to the views of one list row: item supplies tvTitle's text from the first
 * entry of its items list, isExpire sets the visibility of atvScore and imageView39, next sets
 * imageView29, and pos goes to textView65. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. The invalidate-all bit 0x10 is part
 * of every mask there, so a full pass refreshes every bound view.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemWordReadEndv3BindingImpl extends ItemWordReadEndv3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by resource id and given fixed slots in the bindings array: the line
        // view goes to slot 6 and the audio icon to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_item_line, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    /**
     * mapBindings walks root and fills an array of 8 slots, one per view, which the private
     * constructor then casts into the base-class fields.
     */
    public ItemWordReadEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWordReadEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order, not slot order: atvScore
        // comes from slot 3, while tvTitle comes from slot 2. A wrong slot binds the wrong view or
        // throws ClassCastException. The 0 means no observable fields are tracked.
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
        // Clears the tags of the views that mapBindings located by tag; the two views listed in
        // sViewsWithIds are not touched here.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with every binding stale, so the first pass fills all views.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single bit 0x10 instead of OR-ing it in, which is enough
     * because each block in executeBindings also tests 0x10.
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
     * Routes a value by its id to the matching setter, e.g. 29 to setItem. It returns false for
     * any other id, and a value of the wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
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

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify
     * listeners, then request a rebind. The pairs are item 0x1/29, isExpire 0x2/28, next 0x4/34
     * and pos 0x8/36.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Boolean next = mNext;
        java.lang.String pos = mPos;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNext = false;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemGetItems1ItemItem1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemGetItems1Item = null;
        java.lang.String itemGetItems1ItemItemItemContent = null;
        int androidxDatabindingViewDataBindingSafeUnboxNextInt0x0 = 0;

        // Mask 0x12 is the isExpire bit plus invalidate-all. A null isExpire skips unboxing and
        // counts as false.
        if ((dirtyFlags & 0x12L) != 0) {



                if (isExpire != null) {
                    // read isExpire
                    androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
                }
            // The branch bits set below change only this local copy of the flags, never
            // mDirtyFlags.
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
                androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0 = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0 = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x14 is next plus invalidate-all. For example, next set to null or false makes
        // imageView29 INVISIBLE, so it keeps its space, and true makes it VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {



                if (next != null) {
                    // read next
                    androidxDatabindingViewDataBindingSafeUnboxNext = androidx.databinding.ViewDataBinding.safeUnbox(next);
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNext) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(next) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxNextInt0x0 = ((androidxDatabindingViewDataBindingSafeUnboxNext) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x11 is item plus invalidate-all. Only the first entry is read, so an items list of
        // size 3 puts entry 0's item_content into tvTitle.
        if ((dirtyFlags & 0x11L) != 0) {



                // A null item, list or first entry leaves tvTitle's text null, and so does an
                // empty list.
                if (item != null) {
                    // read item.getItems()
                    itemGetItems1ItemItem1 = item.getItems();
                }


                // The isEmpty check stops get(0) from throwing IndexOutOfBoundsException.
                if (itemGetItems1ItemItem1 != null && !itemGetItems1ItemItem1.isEmpty()) {
                    // read item.getItems()[0]
                    itemGetItems1Item = itemGetItems1ItemItem1.get(0);
                }


                if (itemGetItems1Item != null) {
                    // read item.getItems()[0].item_content
                    itemGetItems1ItemItemItemContent = itemGetItems1Item.getItem_content();
                }
        }
        // Example: isExpire true gives atvScore INVISIBLE and imageView39 VISIBLE; false or null
        // gives atvScore VISIBLE and imageView39 GONE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.atvScore.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0);
            this.imageView39.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.imageView29.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNextInt0x0);
        }
        // Mask 0x18 is pos plus invalidate-all; pos is passed to PagerBindingUtil.setText as is,
        // even when it is null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, itemGetItems1ItemItemItemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isExpire
        flag 2 (0x4L): next
        flag 3 (0x8L): pos
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
