/*
 * Drives the phonetic-home page views from five variables using a bit mask of pending changes.
 * Each setter stores its value, ORs its bit into mDirtyFlags and asks for a rebind. The two
 * ObservableInt values, history and status.status, are also registered, so their changes reach
 * onFieldChange, which ORs in 0x1 or 0x2. executeBindings then takes and clears the mask and
 * updates only the views whose mask test hits. It turns the status code and the expiry flag into
 * visibilities and passes history and status to PagerBindingUtil, while clicks on ivAction come
 * back through _internalCallbackOnClick and run the current clickLis.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class PagerWorldV3PhoneticHomeBindingImpl extends PagerWorldV3PhoneticHomeBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8–16 of the 17-slot array built by mapBindings. Slots 0–7 are
        // views found by their binding tags instead, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.iv_anim, 13);
        sViewsWithIds.put(R.id.layout_this, 14);
        sViewsWithIds.put(R.id.iv_score_this, 15);
        sViewsWithIds.put(R.id.textView57, 16);
    }
    // views
    @NonNull
    private final android.widget.ImageView ivAction;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 history, 0x2 status.status value, 0x8 status object, 0x10 isExpire, 0x20 clickLis,
     * 0x40 full rebind. Starts at -1, so every bit counts as dirty until invalidateAll replaces it
     * with 0x40.
     */
    private long mDirtyFlags = -1L;

    public PagerWorldV3PhoneticHomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count for views 0–16 in the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PagerWorldV3PhoneticHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is history and slot 1 is status.status, matching the ids used
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.zenlador.es.student.view.MyImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[1]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (com.zenlador.es.student.view.AppTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.zenlador.es.student.view.MyTextView) bindings[4]
            , (com.zenlador.es.student.view.MyTextView) bindings[6]
            );
        this.ivTitleVoice.setTag(null);
        this.layoutAll.setTag(null);
        this.ivAction = (android.widget.ImageView) bindings[2];
        this.ivAction.setTag(null);
        this.myConstranit.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTishiBottom.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWord.setTag(null);
        // Tags the root with this binding, so the library can look the binding up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Queues a first full pass, so every view is set even before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is included in every mask tested in
                // executeBindings (0x4a, 0x41, 0x50, 0x48 and 0x40), so it alone forces every
                // section to run.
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

    /**
     * Only stores the value: no dirty bit or rebind request follows, so changing the item alone
     * refreshes no view.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }

    /**
     * A new status marks 0x8, which reruns the visibility and title sections. Its inner
     * status.status observable is re-registered there, not here.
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
        // Registers the new observable at local slot 0 and drops the listener on any previous one,
        // so later set() calls on it reach onChangeHistory. A null value just unregisters.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setIsExpire(@Nullable Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Changes nothing on screen by itself: the click handler reads mClickLis at tap time, so the
     * new runnable applies from the next click.
     */
    public void setClickLis(@Nullable Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Dispatch from registered observables by local slot. Returning true tells the base class a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // Only a whole-object notice (BR._all), which ObservableInt sends when set() changes its
        // value, marks the history bit; other field ids are ignored.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusStatus(androidx.databinding.ObservableInt StatusStatus, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a change arriving while views update sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableInt History = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        androidx.databinding.ObservableInt statusStatus = null;
        int statusStatusGetInt0 = 0;
        int statusZeroVisibility = 0;
        int statusSevenVisibility = 0;

        // 0x4a covers a full pass, a replaced status object, or a changed status.status value.
        if ((dirtyFlags & 0x4aL) != 0) {

                if (status != null) {
                    // read status.status
                    statusStatus = status.status;
                }
                // Re-registers slot 1 every time this section runs, so a newly set
                // WordStatusEntity has its own status.status watched and a null one drops the old
                // listener.
                updateRegistration(1, statusStatus);

                // A null status or null status.status leaves the code at 0, which then counts as
                // status 0 below.
                if (statusStatus != null) {
                    // read status.status.get()
                    statusStatusGetInt0 = statusStatus.get();
                }

                // read (status.status.get()) == (0)
                boolean statusStatusGetInt00 = (statusStatusGetInt0) == (0);
                // read (status.status.get()) == (7)
                boolean statusStatusGetInt07 = (statusStatusGetInt0) == (7);
            // These extra bits go only into the local copy of the mask and are discarded when the
            // method returns.
            if((dirtyFlags & 0x4aL) != 0) {
                if(statusStatusGetInt00) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x4aL) != 0) {
                if(statusStatusGetInt07) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read (status.status.get()) == (0) ? View.VISIBLE : View.INVISIBLE
                statusZeroVisibility = statusStatusGetInt00 ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read (status.status.get()) == (7) ? View.VISIBLE : View.INVISIBLE
                statusSevenVisibility = statusStatusGetInt07 ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        int mHistoryGet = 0;

        // A null history leaves the value at 0 for PagerBindingUtil.tag.
        if ((dirtyFlags & 0x41L) != 0) {

                if (History != null) {
                    // read History.get()
                    mHistoryGet = History.get();
                }
        }
        int isExpireGoneVisible = 0;
        int isExpireVisibleGone = 0;

        // safeUnbox turns a null isExpire into false. So unset expiry shows tvScoreThis and makes
        // ivAction GONE, taking no space, rather than INVISIBLE.
        if ((dirtyFlags & 0x50L) != 0) {

                // androidx.databinding.ViewDataBinding.safeUnbox(mIsExpire)
                boolean safeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x50L) != 0) {
                if(safeUnboxIsExpire) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(mIsExpire) ? View.GONE : View.VISIBLE
                isExpireGoneVisible = safeUnboxIsExpire ? android.view.View.GONE : android.view.View.VISIBLE;
                // read androidx.databinding.ViewDataBinding.safeUnbox(mIsExpire) ? View.VISIBLE : View.GONE
                isExpireVisibleGone = safeUnboxIsExpire ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: code 7 makes ivTitleVoice and tvWord VISIBLE and tvTishiBottom INVISIBLE, and
        // code 0 does the reverse. Code 3 makes all three INVISIBLE.
        if ((dirtyFlags & 0x4aL) != 0) {
            this.ivTitleVoice.setVisibility(statusSevenVisibility);
            this.tvTishiBottom.setVisibility(statusZeroVisibility);
            this.tvWord.setVisibility(statusSevenVisibility);
        }
        // The listener is set only on a full pass. Because it reads mClickLis at click time, it
        // never needs resetting when clickLis changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivAction.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.ivAction.setVisibility(isExpireVisibleGone);
            this.tvScoreThis.setVisibility(isExpireGoneVisible);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Runs on a full pass or a history change and receives the current history value.
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, mHistoryGet);
        }
        // 0x48 omits the 0x2 bit, so a change to status.status alone updates visibilities but does
        // not rerun these two title calls. They run when the status object is replaced or on a
        // full pass, and status may be null here.
        if ((dirtyFlags & 0x48L) != 0) {
            PagerBindingUtil.info_title_phono(this.tvTitle, status);
            PagerBindingUtil.info_title_word(this.tvWord, status);
        }
    }

    /**
     * Reads mClickLis once into a local, so a concurrent setClickLis cannot null it between the
     * check and run(). A null runnable makes the click do nothing, and sourceId is not checked
     * because only callback 1 exists.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;

        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {
            clickLis.run();
        }
    }
}
