/*
 * Implements the home_phlearn_word_v3 binding by recording which variables changed as bits in
 * mDirtyFlags and pushing only the affected values into views on the next bind pass. Most setters
 * store their value, set a bit under the object's lock, notify property observers and request a
 * rebind. The observable history value can also set its bit through onFieldChange when its
 * contents change. executeBindings then takes and clears the mask and, for each group of bits,
 * does one of four things: swaps the visibility of the image and the score view, hands the history
 * count and the status to PagerBindingUtil, or wires the single click listener. Taps return
 * through _internalCallbackOnClick, which runs whichever Runnable is current at that moment.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Implements the listener interface so the one shared click listener can route taps back into this
 * binding by source id.
 */
public class HomePhlearnWordV3BindingImpl extends HomePhlearnWordV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 14 of the bindings array, for views that are found by id. Slots
     * 0 to 5 hold the views that are bound by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.guideline4, 10);
        sViewsWithIds.put(R.id.iv_anim, 11);
        sViewsWithIds.put(R.id.layout_this, 12);
        sViewsWithIds.put(R.id.iv_score_this, 13);
        sViewsWithIds.put(R.id.tv_eg_zh, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    /**
     * mapBindings walks the tree under root and fills a 15-slot array. Every index read in the
     * private constructor must match sViewsWithIds or a tag in the layout.
     */
    public HomePhlearnWordV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomePhlearnWordV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observable slots: slot 0 for enableZh and slot 1 for
        // history, which are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.zenlador.es.student.view.MyImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.AppTextView) bindings[4]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound views. setRootTag then stores
        // this binding on the root view.
        this.layoutAll.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myConstranit.setTag(null);
        this.tvEg.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // The field initializer makes mDirtyFlags all ones, and this call narrows it to 0x40. It
        // runs last so that every view field and the callback exist before the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every group test in executeBindings includes it,
                // so all groups bind. Plain assignment replaces any partial bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits raised by observable changes that have not been
     * bound yet.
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
     * Dispatches on the variable id. An unknown id returns false and changes nothing, and a value
     * of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (19 == variableId) {
            setEnableZh((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setHistory((androidx.databinding.ObservableInt) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setClickLis((java.lang.Runnable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    @Override
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x8 selects the tvEg and tvTitle group. Id 44 is the same one setVariable routes
            // to setStatus.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        this.mEnableZh = EnableZh;
    }
    @Override
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Moves the change listener from the previous ObservableInt to this one in slot 1, so
        // later set() calls reach onChangeHistory. With null, the old listener is simply dropped.
        updateRegistration(1, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            // Bit 0x10 selects the visibility group.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            // The click listener itself is not rebound for this change. mClickLis is read when a
            // tap arrives, so a new Runnable takes effect on the next tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Any other slot returns false, so
        // no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        // Field id 0 signals that the whole value changed. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // Sets the same bit as setHistory, so calling history.set(5) updates myConstranit just as
        // replacing the object would.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so setter calls made after this point do not affect
        // the current pass.
        com.zenlador.es.student.entity.WordStatusEntity status1 = mStatus;
        androidx.databinding.ObservableInt history = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Runnable clickLis = mClickLis;
        int historyGet = 0;
        int isExpireViewVISIBLEViewGONE = 0;
        boolean isExpireSafeUnbox = false;
        int isExpireViewGONEViewVISIBLE = 0;

        // 0x42 covers the history bit 0x2 or a full refresh. If history is null, historyGet stays
        // 0 and is still passed to PagerBindingUtil.tag.
        if ((dirtyFlags & 0x42L) != 0) {
                if (history != null) {
                    // read history.get()
                    historyGet = history.get();
                }
        }
        // safeUnbox turns null into false. For example, TRUE makes mboundView3 VISIBLE and
        // tvScoreThis GONE, while null or FALSE gives the reverse.
        if ((dirtyFlags & 0x50L) != 0) {

                // read safeUnbox(isExpire)
                isExpireSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x50L) != 0) {
                if(isExpireSafeUnbox) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                isExpireViewVISIBLEViewGONE = ((isExpireSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(isExpire) ? View.GONE : View.VISIBLE
                isExpireViewGONEViewVISIBLE = ((isExpireSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs only on a full refresh, because mCallback38 never changes after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView3.setVisibility(isExpireViewVISIBLEViewGONE);
            this.tvScoreThis.setVisibility(isExpireViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, historyGet);
        }
        // 0x48 covers the status bit 0x8 or a full refresh. Both text views receive the same
        // status object, which may be null.
        if ((dirtyFlags & 0x48L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_phono(this.tvEg, status1);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_word(this.tvTitle, status1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;
        // clickLis
        java.lang.Runnable clickLis = mClickLis;



        // Only one callback exists here (source id 1), so sourceId is not checked. The Runnable is
        // copied to a local before the null check, and when it is null a tap does nothing.
        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {




            clickLis.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
