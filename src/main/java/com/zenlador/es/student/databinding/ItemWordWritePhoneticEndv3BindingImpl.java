/*
 * Keeps a list row's views matched to three values: next controls imageView29, isExpire controls
 * atvScore and imageView39, and pos becomes textView65's text through PagerBindingUtil.setText.
 * Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes and zeroes
 * the bits under the lock and then updates only the affected views. invalidateAll's bit 0x8
 * belongs to every mask, so a full pass updates every group.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemWordWritePhoneticEndv3BindingImpl extends ItemWordWritePhoneticEndv3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 go to the three views found by id; slots 0 to 4 hold the views whose tags
        // the constructor clears.
        sViewsWithIds.put(R.id.v_item_line, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    /**
     * mapBindings produces 8 slots from root, and the private constructor passes them on to the
     * base class.
     */
    public ItemWordWritePhoneticEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemWordWritePhoneticEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slots: atvScore is slot 2,
        // imageView39 is slot 3 and imageView29 is slot 4. A count of 0 observable fields leaves
        // onFieldChange with no cases.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.AppTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first pass writes every bound view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 alone; earlier bits need not be kept because every mask in
     * executeBindings includes 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true after a setter or invalidateAll until executeBindings zeroes the flags.
     */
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
     * Ids 34, 36 and 28 go to setNext, setPos and setIsExpire. Any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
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

    /**
     * Each setter stores its value before setting its bit, then notifies and rebinds. The bits are
     * next 0x1, pos 0x2 and isExpire 0x4.
     */
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change is handled and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step, so a setter that runs during the pass
        // still leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean next = mNext;
        java.lang.String pos = mPos;
        java.lang.Boolean isExpire = mIsExpire;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNextInt0x0 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxNext = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0 = 0;

        // Mask 0x9 is next plus invalidate-all. For example, next null or false gives imageView29
        // INVISIBLE, which keeps its space, while true gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
                if (next != null) {
                    // read next
                    androidxDatabindingViewDataBindingSafeUnboxNext = androidx.databinding.ViewDataBinding.safeUnbox(next);
                }
            // The bits set here alter only the local flags, not mDirtyFlags.
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNext) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(next) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxNextInt0x0 = ((androidxDatabindingViewDataBindingSafeUnboxNext) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xc is isExpire plus invalidate-all. For example, isExpire true hides atvScore as
        // INVISIBLE and shows imageView39; false or null shows atvScore and makes imageView39
        // GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                if (isExpire != null) {
                    // read isExpire
                    androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsExpire) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.INVISIBLE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0 = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0 = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view write is guarded by the same mask that computed its value, so untouched inputs
        // leave their views alone.
        if ((dirtyFlags & 0xcL) != 0) {

            this.atvScore.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0x0);
            this.imageView39.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireInt0);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageView29.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNextInt0x0);
        }
        // Mask 0xa is pos plus invalidate-all; pos is handed to PagerBindingUtil.setText as is,
        // including null.
        if ((dirtyFlags & 0xaL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): next
        flag 1 (0x2L): pos
        flag 2 (0x4L): isExpire
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
