/*
 * Binds a page layout to six variables and keeps its views in step with them, using a bit mask of
 * dirty flags guarded by the object's lock. Setters and observable callbacks set bits and request
 * a rebind. executeBindings then copies and clears the mask and updates only the views whose bits
 * are set. Two observables, enableZh and history, are registered at local field slots 0 and 1 so
 * that their value changes reach onFieldChange. A single click callback forwards taps on one image
 * to the Runnable held in mClickLis.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class HomeWorldV3BindingImpl extends HomeWorldV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds gives each view that has only an id a fixed slot from
        // 9 to 20 in the bindings array, after slots 0 to 8 that hold the views this binding
        // updates.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.scroll_middle, 13);
        sViewsWithIds.put(R.id.cons_middle, 14);
        sViewsWithIds.put(R.id.iv_main, 15);
        sViewsWithIds.put(R.id.tv_eg, 16);
        sViewsWithIds.put(R.id.iv_anim, 17);
        sViewsWithIds.put(R.id.layout_this, 18);
        sViewsWithIds.put(R.id.iv_score_this, 19);
        sViewsWithIds.put(R.id.tv_page, 20);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public HomeWorldV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 21 slots, which the private
        // constructor below casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomeWorldV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the superclass is the number of observable slots, used by enableZh at 0
        // and history at 1. Each cast must match the view type at its slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (com.zenlador.es.student.view.MyImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.zenlador.es.student.view.AppTextView) bindings[7]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views, so the layout's tag strings do
        // not stay on them; the root gets its own tag through setRootTag.
        this.imageView25.setTag(null);
        this.layoutAll.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.myConstranit.setTag(null);
        this.tvEgZh.setTag(null);
        this.tvPhonetic.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleFanyi.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with just bit 0x40, which every update mask in
        // executeBindings includes, so the first pass sets every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each supported variable id routes to its typed setter. The cast throws if the caller
        // passes the wrong type, and an unknown id changes nothing and returns false.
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

    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x8 makes the next pass refresh the phonetic and title text.
            // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
            // the pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        // Moves the change listener from the previous observable, if any, to this one, so later
        // value changes arrive in onFieldChange with local field 0; passing null just drops the
        // old listener.
        updateRegistration(0, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        updateRegistration(1, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            // Bit 0x20 triggers no view update, because the click callback reads mClickLis at the
            // moment a tap happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Any other slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        // Only fieldId 0, the id an observable reports when its own value changes, marks bit 0x1.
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
            // Copying and clearing the mask under the lock means a change that lands while views
            // are being updated sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        androidx.databinding.ObservableInt history = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Runnable clickLis = mClickLis;
        int hisAny = 0;
        boolean boolean7 = false;
        // Each value is read only when a matching bit is set, and a null observable gives 0 or
        // false. For example, with history null and 0x42 set, 0 is passed to the tag update below.
        hisAny = ((dirtyFlags & 0x42L) != 0) ? (((history) != null) ? history.get() : 0) : 0;
        boolean7 = ((dirtyFlags & 0x41L) != 0) ? (((enableZh) != null) ? enableZh.get() : false) : false;
        long booleanBaseLineTrue = 0;
        long booleanBaseLineFalse = 0;
        // Records which isExpire branch was taken as extra bits in the local copy only; they are
        // never written back to mDirtyFlags.
        booleanBaseLineTrue = ((dirtyFlags & 0x50L) != 0) ? ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire))?(0x100L):(0x80L)) : 0;
        booleanBaseLineFalse = ((dirtyFlags & 0x50L) != 0) ? ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire))?(0x400L):(0x200L)) : 0;
        // mark the isExpire branch flags
        dirtyFlags |= booleanBaseLineTrue | booleanBaseLineFalse;
        int booleanTrueInt = 0;
        int booleanFalseInt = 0;
        // safeUnbox turns a null isExpire into false. With isExpire true, the image at slot 6
        // shows and tvScoreThis is GONE; with false or null, the reverse.
        booleanTrueInt = ((dirtyFlags & 0x50L) != 0) ? ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire))? android.view.View.GONE : android.view.View.VISIBLE) : 0;
        booleanFalseInt = (dirtyFlags & 0x50L) != 0 ? ((androidx.databinding.ViewDataBinding.safeUnbox(isExpire))? android.view.View.VISIBLE : android.view.View.GONE) : 0;

        if ((dirtyFlags & 0x41L) != 0) {
            // select gets the unwrapped boolean, while the two visibility calls get the
            // ObservableBoolean itself, which may be null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.select(this.imageView25, boolean7);
            com.zenlador.es.student.common.utils.PagerBindingUtil.visibility(this.tvEgZh, enableZh);
            com.zenlador.es.student.common.utils.PagerBindingUtil.visibility(this.tvTitleFanyi, enableZh);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is set only on a full invalidate, because it delegates to mClickLis at
            // tap time and never needs replacing.
            this.mboundView6.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView6.setVisibility(booleanFalseInt);
            this.tvScoreThis.setVisibility(booleanTrueInt);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, hisAny);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_phono(this.tvPhonetic, status);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_word(this.tvTitle, status);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;
        // clickLis
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        clickLisJavaLangObjectNull = (clickLis) != (null);
        // mClickLis is read into a local once, so a concurrent setClickLis cannot null it between
        // the check and the call. With no Runnable set, a tap does nothing.
        if (clickLisJavaLangObjectNull) {


            clickLis.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableZh
        flag 1 (0x2L): history
        flag 3 (0x8L): status
        flag 4 (0x10L): isExpire
        flag 5 (0x20L): clickLis
        flag 6 (0x40L): null
        flag 7 (0x80L): !isExpire
        flag 8 (0x100L): isExpire
        flag 9 (0x200L): !isExpire
        flag 10 (0x400L): isExpire
    flag mapping end*/
}
