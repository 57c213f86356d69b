/*
 * Shows either four icons or four text views in the header, depending on one Boolean, and uses
 * INVISIBLE so the hidden group keeps its space. setIsExpire stores the value, sets dirty bit 0x1
 * and requests a rebind. invalidateAll sets bit 0x2. executeBindings takes a snapshot of the bits
 * under the object lock, clears them and, if either bit is set, recomputes and applies both
 * visibilities. No click listeners are attached, so the icons are only shown or hidden.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class HeaderTransNormalEndV3BindingImpl extends HeaderTransNormalEndV3Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped.
        sIncludes = null;
        // Slots 9 to 27 are found by view id. Slots 0 to 8 hold the root and the eight views whose
        // visibility this binding sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView12, 9);
        sViewsWithIds.put(R.id.textView67, 10);
        sViewsWithIds.put(R.id.textView70, 11);
        sViewsWithIds.put(R.id.tv_total_num, 12);
        sViewsWithIds.put(R.id.textView72, 13);
        sViewsWithIds.put(R.id.textView73, 14);
        sViewsWithIds.put(R.id.guideline8, 15);
        sViewsWithIds.put(R.id.tv_score_pre, 16);
        sViewsWithIds.put(R.id.pb_score, 17);
        sViewsWithIds.put(R.id.pb_complete, 18);
        sViewsWithIds.put(R.id.tv_complere_pre, 19);
        sViewsWithIds.put(R.id.layout_header, 20);
        sViewsWithIds.put(R.id.guideline9, 21);
        sViewsWithIds.put(R.id.textView89, 22);
        sViewsWithIds.put(R.id.textView90, 23);
        sViewsWithIds.put(R.id.textView91, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.line2, 26);
        sViewsWithIds.put(R.id.tv_title_txt, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means isExpire changed and 0x2 means a full invalidation. The initial -1 marks every
     * bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public HeaderTransNormalEndV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates an array of 28 slots, indices 0 to 27, where 27 is the highest slot, used for
        // tv_title_txt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HeaderTransNormalEndV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order. For example, slot 1 fills tvScore
        // and slot 27 fills tvTitleTxt. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (com.zenlador.es.student.view.AppTextView) bindings[5]
            , (com.zenlador.es.student.view.AppTextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (com.zenlador.es.student.view.AppTextView) bindings[3]
            , (com.zenlador.es.student.view.AppTextView) bindings[7]
            );
        // Clears the tags that marked these bound views once mapping has found them.
        this.imageView44.setTag(null);
        this.imageView45.setTag(null);
        this.imageView46.setTag(null);
        this.ivWenhao.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLostScore.setTag(null);
        this.tvScore.setTag(null);
        this.tvTotalScore.setTag(null);
        this.tvUndone.setTag(null);
        // Links this binding to the root view so that looking up the binding for that view returns
        // this instance.
        setRootTag(root);
        // Makes sure the first executeBindings applies visibility even if setIsExpire is never
        // called. In that case isExpire is null, so the icons start INVISIBLE and the text views
        // VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any earlier bits. 0x2 falls inside the 0x3 mask, so the next
                // pass updates all eight views.
                mDirtyFlags = 0x2L;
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
        // Only id 28 is handled and any other id returns false. A value that is not a Boolean
        // fails the cast with ClassCastException.
        if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next executeBindings applies the new
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a setIsExpire call during the
        // rebind sets fresh bits for another pass, and those bits are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpire = mIsExpire;
        int isExpireViewVISIBLEViewINVISIBLE = 0;
        int isExpireViewINVISIBLEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null value the unboxed flag keeps its default of false.
                if (isExpire != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire)
                    androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsExpire) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.INVISIBLE
                isExpireViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (View.VISIBLE) : (View.INVISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.INVISIBLE : View.VISIBLE
                isExpireViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example: setIsExpire(true) sets 0x1, so the icons become VISIBLE and the four text views
        // INVISIBLE. setIsExpire(false) or null gives the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView44.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.imageView45.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.imageView46.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.ivWenhao.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.tvLostScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvTotalScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvUndone.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
        }
    }
}
