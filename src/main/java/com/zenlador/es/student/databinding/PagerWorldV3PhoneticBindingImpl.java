/*
 * Binds item, status and history onto the phonetic pager views. history is observed in
 * registration slot 0, and the ObservableInt inside status, status.status, is observed in slot 1;
 * that nested registration is made inside executeBindings because it can only be found after
 * status is read. The integer in status.status chooses visibility: 0 shows tvTishiBottom and 7
 * shows ivTitleVoice and tvWord, and each is otherwise INVISIBLE. Setters and callbacks OR bits
 * into mDirtyFlags under the lock, and executeBindings takes and clears them and reruns only the
 * updates whose mask overlaps them.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class PagerWorldV3PhoneticBindingImpl extends PagerWorldV3PhoneticBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 19 are found by id here. Slots 0 to 5 are not listed and hold the six views whose
     * tags the constructor clears, so the array needs 20 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
        sViewsWithIds.put(R.id.guideline4, 10);
        sViewsWithIds.put(R.id.iv_anim, 11);
        sViewsWithIds.put(R.id.layout_this, 12);
        sViewsWithIds.put(R.id.tv_score_this, 13);
        sViewsWithIds.put(R.id.iv_score_this, 14);
        sViewsWithIds.put(R.id.textView57, 15);
        sViewsWithIds.put(R.id.linearLayout8, 16);
        sViewsWithIds.put(R.id.tv_score_befofe, 17);
        sViewsWithIds.put(R.id.iv_score_befofe, 18);
        sViewsWithIds.put(R.id.textView60, 19);
    }

    public PagerWorldV3PhoneticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 must exceed the largest slot used, 19, or the casts in the private constructor would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PagerWorldV3PhoneticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 registration slots are history (0) and status.status (1). Arguments follow the
        // superclass constructor's order; for example, ivTitleVoice comes from slot 5,
        // myConstranit from slot 1 and layoutAll from slot 0.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.zenlador.es.student.view.MyImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.AppTextView) bindings[17]
            , (com.zenlador.es.student.view.AppTextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the views in slots 0 to 5. setRootTag then attaches this binding to
        // the root view.
        this.ivTitleVoice.setTag(null);
        this.layoutAll.setTag(null);
        this.myConstranit.setTag(null);
        this.tvTishiBottom.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks, 0x1a, 0x11 and 0x18, so this forces a full pass; the
                // constructor relies on it for the first bind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the initial all-ones value. Reading under
        // the lock keeps this in step with the setters.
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
        // Ids 29, 44 and 24 select item, status and history. Any other id, including 19, returns
        // false and changes nothing.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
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
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads mItem.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    /**
     * Bit 0x8 is in both 0x1a and 0x18. A new status therefore re-registers status.status,
     * recomputes the three visibilities and refreshes tvTitle and tvWord.
     */
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Slot 0 follows the history observable, and bit 0x1 is tested only by mask 0x11.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot-1 callback comes from the status.status registration made in executeBindings,
        // not from any setter.
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, set after a value change in status.status, reruns the 0x1a group, which reads the
     * new integer and resets the three visibilities. The title calls under 0x18 do not run.
     */
    private boolean onChangeStatusStatus(androidx.databinding.ObservableInt StatusStatus, int fieldId) {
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
        // Copies and then clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableInt history = mHistory;
        boolean statusStatusZero = false;
        boolean statusStatusEqualsVALUE7 = false;
        androidx.databinding.ObservableInt statusStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusStatus = 0;
        int androidxDatabindingViewDataBindingSafeUnboxHistory = 0;
        int statusStatusZeroViewVISIBLEViewINVISIBLE = 0;
        int statusStatusEqualsVALUE7ViewVISIBLEViewINVISIBLE = 0;

        // 0x1a combines status.status (0x2), status (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {


                if (status != null) {
                    // read status.status
                    statusStatus = status.status;
                }
                // Points slot 1 at whatever statusStatus now holds. A later set on that
                // ObservableInt then reaches onFieldChange with slot 1, and a new object placed in
                // status.status is only followed after the next status or full rebind.
                updateRegistration(1, statusStatus);


                // If status or status.status is null, the value stays 0 and is treated as status
                // 0: tvTishiBottom becomes VISIBLE and the other two become INVISIBLE.
                if (statusStatus != null) {
                    // read status.status.get()
                    androidxDatabindingViewDataBindingSafeUnboxStatusStatus = statusStatus.get();
                }


                // read status.status.get() == 0
                statusStatusZero = (androidxDatabindingViewDataBindingSafeUnboxStatusStatus) == (0);
                // read status.status.get() == 7
                statusStatusEqualsVALUE7 = (androidxDatabindingViewDataBindingSafeUnboxStatusStatus) == (7);
            // Records which branch each comparison took in the local dirtyFlags, using bits 0x20
            // to 0x100. The visibility values are computed directly from the integer below.
            if((dirtyFlags & 0x1aL) != 0) {
                if(statusStatusZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(statusStatusEqualsVALUE7) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read status.status.get() == 0 ? View.VISIBLE : View.INVISIBLE
                statusStatusZeroViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxStatusStatus) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read status.status.get() == 7 ? View.VISIBLE : View.INVISIBLE
                statusStatusEqualsVALUE7ViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxStatusStatus) == (7)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {



                // A null history leaves the value at 0, which is then passed to tag.
                if (history != null) {
                    // read history.get()
                    androidxDatabindingViewDataBindingSafeUnboxHistory = history.get();
                }
        }
        // Worked cases: value 7 makes ivTitleVoice and tvWord VISIBLE and tvTishiBottom INVISIBLE,
        // and value 0 gives the reverse. Any other value, such as 3, leaves all three INVISIBLE,
        // and they still take up layout space.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivTitleVoice.setVisibility(statusStatusEqualsVALUE7ViewVISIBLEViewINVISIBLE);
            this.tvTishiBottom.setVisibility(statusStatusZeroViewVISIBLEViewINVISIBLE);
            this.tvWord.setVisibility(statusStatusEqualsVALUE7ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            PagerBindingUtil.tag(this.myConstranit, androidxDatabindingViewDataBindingSafeUnboxHistory);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Here the phono helper writes to tvTitle and the word helper writes to tvWord; status
            // is passed unchanged and may be null.
            PagerBindingUtil.info_title_phono(this.tvTitle, status);
            PagerBindingUtil.info_title_word(this.tvWord, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): history
        flag 1 (0x2L): status.status
        flag 3 (0x8L): status
        flag 4 (0x10L): null
        flag 5 (0x20L): status.status == 7 is false
        flag 6 (0x40L): status.status == 7 is true
        flag 7 (0x80L): status.status == 0 is false
        flag 8 (0x100L): status.status == 0 is true
    flag mapping end*/
}
