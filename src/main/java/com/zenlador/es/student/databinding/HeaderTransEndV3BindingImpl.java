/*
 * Fills HeaderTransEndV3Binding from an inflated header_trans_end_v3 tree and keeps its views in
 * step with the two bindable values. Setters store a value, set its bit in mDirtyFlags under the
 * lock and request a rebind. executeBindings later snapshots and clears the bits, sets the
 * visibility of eight views from isExpire and, on a full pass, wires four click listeners. Each
 * listener carries an id from 1 to 4 and routes back to _internalCallbackOnClick, which runs the
 * current mClickLis.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class HeaderTransEndV3BindingImpl extends HeaderTransEndV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 29 are listed here. Slots 1 to 8 hold the eight views that executeBindings
        // updates, and slot 0 is the root, giving the 30 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView12, 9);
        sViewsWithIds.put(R.id.iv_standard, 10);
        sViewsWithIds.put(R.id.textView67, 11);
        sViewsWithIds.put(R.id.textView70, 12);
        sViewsWithIds.put(R.id.tv_total_num, 13);
        sViewsWithIds.put(R.id.textView72, 14);
        sViewsWithIds.put(R.id.textView73, 15);
        sViewsWithIds.put(R.id.guideline8, 16);
        sViewsWithIds.put(R.id.tv_score_pre, 17);
        sViewsWithIds.put(R.id.pb_score, 18);
        sViewsWithIds.put(R.id.pb_complete, 19);
        sViewsWithIds.put(R.id.tv_complere_pre, 20);
        sViewsWithIds.put(R.id.tv_start_time, 21);
        sViewsWithIds.put(R.id.tv_end_time, 22);
        sViewsWithIds.put(R.id.layout_header, 23);
        sViewsWithIds.put(R.id.guideline9, 24);
        sViewsWithIds.put(R.id.textView89, 25);
        sViewsWithIds.put(R.id.textView90, 26);
        sViewsWithIds.put(R.id.textView91, 27);
        sViewsWithIds.put(R.id.line1, 28);
        sViewsWithIds.put(R.id.line2, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public HeaderTransEndV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private HeaderTransEndV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // guideline9, line1 and line2 are checked for an empty slot and passed as null when it is
        // empty. The other views are cast directly from their slots.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , bindings[24] != null ? (androidx.constraintlayout.widget.Guideline) bindings[24] : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , bindings[28] != null ? (android.view.View) bindings[28] : null
            , bindings[29] != null ? (android.view.View) bindings[29] : null
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.zenlador.es.student.view.AppTextView) bindings[5]
            , (com.zenlador.es.student.view.AppTextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (com.zenlador.es.student.view.AppTextView) bindings[3]
            , (com.zenlador.es.student.view.AppTextView) bindings[7]
            );
        // Clears the tags that let mapBindings place the eight bound views and the root, so those
        // views carry no leftover tag.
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
        setRootTag(root);
        // listeners
        mCallback4 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 3);
        // Listener id 1 goes to ivWenhao, 2 to imageView44, 3 to imageView45 and 4 to imageView46,
        // as wired in executeBindings.
        mCallback2 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 2);
        // Sets only the 0x4 bit, so the first pass both applies visibility and attaches the four
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind, and it falls inside both masks that
                // executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set, including 0x1, which executeBindings
        // clears without touching a view.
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
        // 12 and 28 are the ids that setClickLis and setIsExpire pass to notifyPropertyChanged.
        // Any other id leaves both values untouched and returns false.
        if (12 == variableId) {
            setClickLis((java.lang.Runnable) variable);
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
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        // Bit 0x1 lies outside both masks in executeBindings, so the rebind requested here changes
        // no view. The new Runnable is picked up when a click arrives.
        this.mClickLis = ClickLis;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        // Bit 0x2 is inside the 0x6 mask, so the next executeBindings recomputes visibility but
        // does not reattach listeners.
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the following rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpire = mIsExpire;
        int isExpireViewVISIBLEViewINVISIBLE = 0;
        int isExpireViewINVISIBLEViewVISIBLE = 0;

        // Example: after setIsExpire(true) alone the flags are 0x2, so this block makes the four
        // images visible and the four score texts invisible. After setIsExpire(null), safeUnbox
        // yields false and the result is the reverse.
        if ((dirtyFlags & 0x6L) != 0) {
            // read isExpire ? View.VISIBLE : View.INVISIBLE
            isExpireViewVISIBLEViewINVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read isExpire ? View.INVISIBLE : View.VISIBLE
            isExpireViewINVISIBLEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // INVISIBLE keeps each hidden view's space in the layout, unlike GONE.
            this.imageView44.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.imageView45.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.imageView46.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.ivWenhao.setVisibility(isExpireViewVISIBLEViewINVISIBLE);
            this.tvLostScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvTotalScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvUndone.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
        }
        // Listeners are set only when 0x4 is present, which means after construction or
        // invalidateAll, because the four listener objects are final and never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView44.setOnClickListener(mCallback3);
            this.imageView45.setOnClickListener(mCallback4);
            this.imageView46.setOnClickListener(mCallback5);
            this.ivWenhao.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids outside 1 to 4 match no case and do nothing. With a null mClickLis a click is
        // ignored.
        switch (sourceId) {
            // all four clickable views run the same click runnable
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                java.lang.Runnable clickLis = mClickLis;
                boolean clickLisJavaLangObjectNull = false;

                clickLisJavaLangObjectNull = (clickLis) != (null);
                if (clickLisJavaLangObjectNull) {
                    clickLis.run();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickLis
        flag 1 (0x2L): isExpire
        flag 2 (0x4L): null
    flag mapping end*/
}
