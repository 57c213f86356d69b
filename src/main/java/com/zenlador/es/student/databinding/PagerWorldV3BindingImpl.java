/*
 * Binds four variables onto the views of a pager layout: enableZh and history are observables
 * registered for change callbacks in slots 0 and 1, status is a plain object whose setter marks it
 * dirty, and item is only stored. Setters and observable callbacks OR bits into mDirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits and
 * reruns only the view updates whose mask overlaps them, handing the view work to
 * PagerBindingUtil. invalidateAll sets bit 0x10, which every mask contains, so the constructor's
 * call forces one full pass.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class PagerWorldV3BindingImpl extends PagerWorldV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings returns. Slots 7 to 24 are
     * found by id here, and slots 0 to 6 are not in this map, so the array needs 25 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
        sViewsWithIds.put(R.id.scroll_middle, 12);
        sViewsWithIds.put(R.id.cons_middle, 13);
        sViewsWithIds.put(R.id.iv_main, 14);
        sViewsWithIds.put(R.id.tv_eg, 15);
        sViewsWithIds.put(R.id.iv_anim, 16);
        sViewsWithIds.put(R.id.layout_this, 17);
        sViewsWithIds.put(R.id.tv_score_this, 18);
        sViewsWithIds.put(R.id.iv_score_this, 19);
        sViewsWithIds.put(R.id.textView57, 20);
        sViewsWithIds.put(R.id.linearLayout8, 21);
        sViewsWithIds.put(R.id.tv_score_befofe, 22);
        sViewsWithIds.put(R.id.iv_score_befofe, 23);
        sViewsWithIds.put(R.id.textView60, 24);
    }

    public PagerWorldV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array. It must exceed the largest slot used, 24, or the
        // casts in the private constructor would index past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PagerWorldV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration slots: slot 0 for enableZh and slot 1 for
        // history, matching the updateRegistration calls and the onFieldChange switch. Each
        // argument is cast from a fixed slot, so the slot and the view type at that id must agree
        // or the cast throws a ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.zenlador.es.student.view.MyImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.zenlador.es.student.view.AppTextView) bindings[22]
            , (com.zenlador.es.student.view.AppTextView) bindings[18]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the views this class writes to. setRootTag then attaches this binding
        // to the root view.
        this.imageView25.setTag(null);
        this.layoutAll.setTag(null);
        this.myConstranit.setTag(null);
        this.tvEgZh.setTag(null);
        this.tvPhonetic.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleFanyi.setTag(null);
        setRootTag(root);
        // Comes last so that the first pass runs only after every field above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is in every mask used by executeBindings,
                // so it already covers any bits set earlier.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a flag set on another thread is seen.
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29, 44, 19 and 24 select item, status, enableZh and history. Any other id returns
        // false and changes nothing, and a value of the wrong type for its id fails on the cast.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind.
     * executeBindings never reads mItem, so setting it changes no view.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    /**
     * status itself is not observed, so its views refresh only when this setter runs again or the
     * binding is invalidated. Bit 0x8 selects the two title calls in executeBindings.
     */
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        // Moves the slot-0 listener to the new observable, so its later changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Works like setEnableZh, but uses slot 1 and bit 0x2, which only the 0x12 mask tests.
        updateRegistration(1, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Routes change callbacks by registration slot. A true result tells the base class that a
     * rebind is needed, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        // fieldId 0 is what a whole-value change of these observables reports. Other field ids are
        // ignored and return false.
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
        // Copies and then clears the flags under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        androidx.databinding.ObservableInt history = mHistory;

        boolean androidxObservableEnableZhBoolean = false;
        int historyGet = 0;

        // Each mask is one variable's bit plus 0x10: 0x11 for enableZh, 0x12 for history and 0x18
        // for status. For example, dirtyFlags 0x2 after a history change fails 0x11 and 0x18 and
        // passes only 0x12, so only the tag call runs. After invalidateAll, 0x10 passes all three
        // masks.
        if ((dirtyFlags & 0x11L) != 0) {



                // A null enableZh leaves the boolean false, so select still runs, with false.
                if (enableZh != null) {
                    // read enableZh.get()
                    androidxObservableEnableZhBoolean = enableZh.get();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // A null history leaves historyGet at 0, which is what gets passed to tag.
                if (history != null) {
                    // read history.get()
                    historyGet = history.get();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            PagerBindingUtil.select(this.imageView25, androidxObservableEnableZhBoolean);
            // visibility receives the observable object itself, which may be null, rather than the
            // boolean read above.
            PagerBindingUtil.visibility(this.tvEgZh, enableZh);
            PagerBindingUtil.visibility(this.tvTitleFanyi, enableZh);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            PagerBindingUtil.tag(this.myConstranit, historyGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // status is passed through unchanged and may be null.
            PagerBindingUtil.info_title_phono(this.tvPhonetic, status);
            PagerBindingUtil.info_title_word(this.tvTitle, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableZh
        flag 1 (0x2L): history
        flag 3 (0x8L): status
        flag 4 (0x10L): null
    flag mapping end*/
}
