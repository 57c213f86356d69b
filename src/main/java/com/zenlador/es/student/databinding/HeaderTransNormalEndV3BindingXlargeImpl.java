/*
 * Binds a single nullable Boolean, isExpire, onto a fixed header layout by showing one group of
 * four views and hiding another group of four, with the two groups always in opposite states. The
 * constructor resolves the inflated view tree into a 28-slot array, passes the slots to the
 * superclass, clears the binding tags on the root and the eight bound views, and then marks
 * everything dirty. setVariable and setIsExpire store the value and set a dirty bit. The rebind
 * that follows runs executeBindings, which takes the bits under the object's lock and applies the
 * visibilities. Bit 0x1 means isExpire changed and bit 0x2 means a full invalidation.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class HeaderTransNormalEndV3BindingXlargeImpl extends HeaderTransNormalEndV3Binding {

    /**
     * No included sub-layouts carry their own bindings, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps id-only views to array slots 9 to 27. Slots 0 to 8 are not listed because
        // mapBindings finds them through their binding tags, and slot 0 is the root.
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
    /**
     * Slot 0 is not one of the superclass arguments. It is kept here so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public HeaderTransNormalEndV3BindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be the highest slot index plus one, here 27 + 1 = 28, or the casts
        // below would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HeaderTransNormalEndV3BindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Nothing is registered, so onFieldChange
        // never receives events.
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
        // Clears the tag strings that mapBindings used to locate these views, so they do not
        // remain visible through View.getTag().
        this.imageView44.setTag(null);
        this.imageView45.setTag(null);
        this.imageView46.setTag(null);
        this.ivWenhao.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvLostScore.setTag(null);
        this.tvScore.setTag(null);
        this.tvTotalScore.setTag(null);
        this.tvUndone.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Without this call the eight views would keep their XML visibility until the first
        // setIsExpire.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR. It replaces the all-ones value from the
                // field initializer with just the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id for isExpire. HomePhlearnPhV3BindingImpl routes the same id to its
        // own setIsExpire.
        if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells the caller that this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        // The field is written before the bit is set. Because executeBindings reads mIsExpire only
        // after taking the bits, a rebind never sees the bit without the new value.
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that property 28 changed, separately from
        // updating the views.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed together under the lock. A setIsExpire that arrives
        // during binding therefore sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpire = mIsExpire;
        int iconsVisibility = 0;
        int scoresVisibility = 0;

        // Mask 0x3 matches either an isExpire change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // read isExpire
        boolean isExpire_boolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
        if((dirtyFlags & 0x3L) != 0) {
            if(isExpire_boolean) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }

                // read isExpire ? View.VISIBLE : View.INVISIBLE
        iconsVisibility = ((isExpire_boolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read isExpire ? View.INVISIBLE : View.VISIBLE
        scoresVisibility = ((isExpire_boolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        // The same mask decides whether to apply the values. This way the eight views are only
        // touched when the visibility could have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView44.setVisibility(iconsVisibility);
            this.imageView45.setVisibility(iconsVisibility);
            this.imageView46.setVisibility(iconsVisibility);
            this.ivWenhao.setVisibility(iconsVisibility);
            this.tvLostScore.setVisibility(scoresVisibility);
            this.tvScore.setVisibility(scoresVisibility);
            this.tvTotalScore.setVisibility(scoresVisibility);
            this.tvUndone.setVisibility(scoresVisibility);
        }
    }
    /**
     * Field initializers run before the constructor body, so this all-ones value lasts only until
     * invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
