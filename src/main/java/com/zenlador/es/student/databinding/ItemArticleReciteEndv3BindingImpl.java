/*
 * Keeps one list row's views in step with its bound values. Each setter stores its value, sets
 * that value's dirty bit under the object lock and asks for a rebind. executeBindings then takes
 * and clears the bits and updates only the views whose bits are set. isExpire switches the
 * visibility of the score text and one image, next switches another image, and pos is sent to
 * PagerBindingUtil.setText. The constructor must map the layout's views before it calls
 * invalidateAll, which schedules the first full pass.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemArticleReciteEndv3BindingImpl extends ItemArticleReciteEndv3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_item_line, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    public ItemArticleReciteEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an 8-slot array: slots 0 to 4 come from the
        // layout's binding tags and slots 5 to 7 from sViewsWithIds. The private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemArticleReciteEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, because none of the bound values is observable, so
        // onFieldChange has no registration to report.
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
        // Bound views carried layout tags only so that mapBindings could find them, and those tags
        // are cleared here. setRootTag then ties this binding to the root view.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        setRootTag(root);
        // The first executeBindings writes every bound view, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: 0x10 alone satisfies every mask in
                // executeBindings (0x11, 0x18 and 0x14), so any other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means some view may still show an old
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. An unknown id returns false, so the caller knows this layout
        // declares no such variable. The ids are the same ones the setters pass to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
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
     * setPos and setIsExpire follow the same steps: store the value, set its bit under the lock so
     * executeBindings sees it, notify listeners on this binding, then request a rebind.
     */
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setter that runs during this pass sets fresh bits,
        // which start the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean next = mNext;
        java.lang.String pos = mPos;
        java.lang.Boolean isExpire = mIsExpire;
        boolean androidxDatabindingViewDataBindingSafeUnboxNext = false;
        int androidxDatabindingViewDataBindingSafeUnboxNextViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireViewINVISIBLEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVISIBLEViewGONE = 0;

        // Mask 0x11 means next changed or a full rebind is pending. safeUnbox turns a null Boolean
        // into false, so a null next makes imageView29 INVISIBLE, which keeps its layout space.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(next)
                    androidxDatabindingViewDataBindingSafeUnboxNext = androidx.databinding.ViewDataBinding.safeUnbox(next);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxNext) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(next) ? View.VISIBLE : View.INVISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxNextViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxNext) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x18 covers a change to isExpire or a full rebind. If isExpire is true, atvScore
        // becomes INVISIBLE and imageView39 VISIBLE. If it is false or null, atvScore becomes
        // VISIBLE and imageView39 GONE, so only imageView39 gives up its space.
        if ((dirtyFlags & 0x18L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire)
                    androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x18L) != 0) {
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
                    androidxDatabindingViewDataBindingSafeUnboxIsExpireViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values are computed. Each write is guarded by the same
        // mask as its value, so views whose inputs did not change keep their state.
        if ((dirtyFlags & 0x18L) != 0) {

            this.atvScore.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireViewINVISIBLEViewVISIBLE);
            this.imageView39.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.imageView29.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNextViewVISIBLEViewINVISIBLE);
        }
        // Mask 0x14 means pos changed or a full rebind is pending; pos is passed through as it is,
        // including null.
        if ((dirtyFlags & 0x14L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
    }
    // dirty bits: 0x1 next, 0x4 pos, 0x8 isExpire, 0x10 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
