/*
 * Shows either four tappable icons or four text views in the header, switched by a single Boolean,
 * and runs one shared Runnable when any icon is tapped. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them and updates only the views the set bits affect. When the Boolean is true the icons
 * are VISIBLE and the text views INVISIBLE; when it is false or null the reverse holds. The icons
 * read the Runnable only when tapped, through _internalCallbackOnClick, so replacing it needs no
 * view update.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;
import com.zenlador.es.student.generated.callback.OnClickListener;

/**
 * Implements the callback listener interface so that each OnClickListener created in the
 * constructor sends its click back here with its own source id.
 */
public class HeaderTransEndV3BindingXlargeImpl extends HeaderTransEndV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 9 to 29 of the bindings array are found by view id. Slots 0 to 8 hold the root and
        // the eight views whose listeners or visibility this binding sets.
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
    // listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener wraps this binding with a fixed source id: 1 for ivWenhao, 2 for imageView44,
     * 3 for imageView45 and 4 for imageView46, as attached in executeBindings.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    /**
     * Bit 0x1 means the Runnable changed, 0x2 means the Boolean changed and 0x4 means a full
     * rebind was requested. The initial -1 marks every bit until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HeaderTransEndV3BindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 30 slots, indices 0 to 29,
        // one for each view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private HeaderTransEndV3BindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, so each slot index
        // must match the type and position expected there. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[29]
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
        // Clearing the tags drops the markers that mapBindings used to find these bound views.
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
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 2);
        // Sets bit 0x4. That bit falls inside both masks that executeBindings tests, so the first
        // pass attaches the listeners and also applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any earlier bits. 0x4 alone is enough because
            // it is part of both the 0x4 and the 0x6 checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter or invalidateAll call until the next executeBindings clears the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids it does not handle. A value of the wrong type for a handled id
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (12 == variableId) {
            setClickLis((java.lang.Runnable) variable);
        } else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        // This sets bit 0x1, but executeBindings tests only 0x4 and 0x6, so no view changes. The
        // new Runnable takes effect on the next tap, because the click path reads mClickLis at
        // that moment.
        this.mClickLis = ClickLis;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter. The same pairing holds for 28 and
        // setIsExpire.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings recomputes and
            // applies both visibility values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a setter that runs during the
        // rebind sets fresh bits for another pass, and those bits are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Runnable clickLis = mClickLis;
        java.lang.Boolean isExpire = mIsExpire;
        int isExpireViewVISIBLEViewINVISIBLE = 0;
        int isExpireViewINVISIBLEViewVISIBLE = 0;
        // Stays false when isExpire is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null value is treated as false. The ternaries below then give the icons INVISIBLE
            // and the text views VISIBLE.
            if (isExpire != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire)
                androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxIsExpire) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.INVISIBLE
            isExpireViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (View.VISIBLE) : (View.INVISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.INVISIBLE : View.VISIBLE
            isExpireViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers.
        // Later Boolean-only rebinds (0x2) skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView44.setOnClickListener(mCallback7);
            this.imageView45.setOnClickListener(mCallback8);
            this.imageView46.setOnClickListener(mCallback9);
            this.ivWenhao.setOnClickListener(mCallback6);
        }
        // Example: setIsExpire(true) sets 0x2, and 0x2 & 0x6 is nonzero. The four icons then
        // become VISIBLE and tvLostScore, tvScore, tvTotalScore and tvUndone become INVISIBLE,
        // which keeps their layout space.
        if ((dirtyFlags & 0x6L) != 0) {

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

    /**
     * Called when any listener from the constructor is clicked. Any source id outside 1 to 4 is
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // the four header icons (sources 1 to 4) all run the same click handler
        if (sourceId < 1 || sourceId > 4) {
            return;
        }
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;


        // mClickLis is null until setClickLis supplies a Runnable, so a tap before then does
        // nothing.
        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {


            clickLis.run();
        }
    }
}
