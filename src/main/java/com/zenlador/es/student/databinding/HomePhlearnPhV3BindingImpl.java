/*
 * Binds six variables onto the home_phlearn_ph_v3 views and forwards clicks on one image to a
 * caller-supplied Runnable. Each setter stores its value and sets its own bit in mDirtyFlags. The
 * two observable setters also register listeners, so onFieldChange can set the same bits when the
 * observed value changes. executeBindings takes all pending bits under the lock, reads only the
 * inputs whose bit or the full-invalidation bit 0x40 is set, and updates only the matching views.
 * Bits: 0x1 enableZh, 0x2 history, 0x8 status, 0x10 isExpire, 0x20 clickLis, 0x40 full rebind.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

/**
 * Implementing this Listener lets the shared OnClickListener call back into
 * _internalCallbackOnClick with its source id.
 */
public class HomePhlearnPhV3BindingImpl extends HomePhlearnPhV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 13 are id-only views. Slots 0 to 5 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.guideline4, 10);
        sViewsWithIds.put(R.id.iv_anim, 11);
        sViewsWithIds.put(R.id.layout_this, 12);
        sViewsWithIds.put(R.id.iv_score_this, 13);
    }
    /**
     * Slot 3 is not a superclass field. It is kept privately to receive the click callback and
     * visibility.
     */
    @NonNull
    private final android.widget.ImageView ivClickable;
    /**
     * Created once in the constructor and reused, so attaching it again never creates a new
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback1;

    public HomePhlearnPhV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are indices 0 through 13, the largest being 13 for iv_score_this.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomePhlearnPhV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: index 0 is enableZh and index 1 is history. These match the first
        // argument of each updateRegistration call.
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
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.AppTextView) bindings[4]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[1]
            );
        this.layoutAll.setTag(null);
        this.ivClickable = (android.widget.ImageView) bindings[3];
        this.ivClickable.setTag(null);
        this.myConstranit.setTag(null);
        this.tvEgZh.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId. With a single callback, _internalCallbackOnClick
        // does not need to branch on it.
        mClickCallback1 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and every mask in executeBindings includes it,
                // so all views are refreshed.
                mDirtyFlags = 0x40L;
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
        // Sets no dirty bit and sends no notification, so this value never reaches a view.
        this.mItem = Item;
    }

    @Override
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x8 feeds the title update under mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        // Moves the listener in slot 0 from the previous observable to this one, so changes on the
        // replaced object no longer trigger rebinds.
        updateRegistration(0, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // The same step for history, in slot 1. A null History simply leaves the slot without a
        // listener.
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            // Bit 0x20 is in no mask. The click path reads mClickLis directly, so a new Runnable
            // needs no view update.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        // fieldId 0 is BR._all, which observables send when their whole value changes through set.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // The same rule for history: only a whole-value change marks bit 0x2.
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
        // Copying and zeroing under the lock means a change during binding sets a fresh bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        androidx.databinding.ObservableInt history = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Runnable clickLis = mClickLis;
        int ivClickableVisibility = 0;
        int integerHistory = 0;
        boolean valueEnableZh = false;
        int tvScoreThisVisibility = 0;

        if ((dirtyFlags & 0x41L) != 0) {
                    // A null observable leaves the default false or 0.
                    if (enableZh != null) {
                        // read androidx.databinding.ObservableBoolean.get()
                        valueEnableZh = enableZh.get();
                    }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                    if (history != null) {
                        // read history.get()
                        integerHistory = history.get();
                    }
        }
        // Example: after setIsExpire(TRUE) the pending bits are 0x10. Mask 0x50 matches, so
        // ivClickable becomes VISIBLE and tvScoreThis GONE. The masks 0x40, 0x41, 0x42 and 0x48 do
        // not match, so nothing else is touched.
        if ((dirtyFlags & 0x50L) != 0) {

                    // read isExpire
                    boolean isExpireBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x50L) != 0) {
                if(isExpireBoolean) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                    // read isExpire ? View.VISIBLE : View.GONE
                    ivClickableVisibility = ((isExpireBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isExpire ? View.GONE : View.VISIBLE
                    tvScoreThisVisibility = ((isExpireBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The listener is attached only on a full rebind, since the callback object never changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivClickable.setOnClickListener(mClickCallback1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.ivClickable.setVisibility(ivClickableVisibility);
            this.tvScoreThis.setVisibility(tvScoreThisVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // integerHistory is 0 when history is null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, integerHistory);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The observable object itself is passed, not the unboxed valueEnableZh.
            com.zenlador.es.student.common.utils.PagerBindingUtil.visibility(this.tvEgZh, enableZh);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.info_titlePhics(this.tvTitle, status);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickLisJavaLangObjectNull = false;
        // Reading the field once means the null check and run() see the same reference, even if
        // setClickLis runs on another thread in between.
        java.lang.Runnable clickLis = mClickLis;

        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {

            clickLis.run();
        }
    }
    /**
     * This value lasts only until the constructor's invalidateAll replaces it with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
