/*
 * Connects one article-page layout to six variables: an item, a word status, an observable
 * Chinese-text toggle, an observable history number, an expiry flag and a click runnable. Each
 * setter records a dirty bit under the object lock and asks for a rebind, and observable changes
 * set the same bits through onFieldChange. executeBindings takes and clears the bits, computes
 * values only for the groups marked, then pushes them into the views. A click on the image in slot
 * 5 goes through the shared callback to _internalCallbackOnClick, which runs the current runnable.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class PagerArticleV3HomeBindingImpl extends PagerArticleV3HomeBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings is passed null for them.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that carry an id but no binding expression, mapped to slots 7 to 22 of the bindings
     * array; slots 0 to 6 are the views the layout tags for expressions.
     */
    private static final  SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.guideline4, 11);
        sViewsWithIds.put(R.id.layout_this, 12);
        sViewsWithIds.put(R.id.iv_score_this, 13);
        sViewsWithIds.put(R.id.textView24, 14);
        sViewsWithIds.put(R.id.rb_1, 15);
        sViewsWithIds.put(R.id.textView25, 16);
        sViewsWithIds.put(R.id.rb_3, 17);
        sViewsWithIds.put(R.id.textView26, 18);
        sViewsWithIds.put(R.id.rb_2, 19);
        sViewsWithIds.put(R.id.textView27, 20);
        sViewsWithIds.put(R.id.tv_speed, 21);
        sViewsWithIds.put(R.id.iv_anim, 22);
    }

    /**
     * Pending-work bits: 0x1 enableZh, 0x2 history, 0x8 status, 0x10 isExpire, 0x20 clickLis and
     * 0x40 full refresh. It starts as all ones until the constructor's invalidateAll replaces it,
     * and every read or write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Image in slot 5 with no public field; executeBindings sets its visibility and click
     * listener.
     */
    private final ImageView mboundView5;

    /**
     * Single listener with source id 1 that forwards clicks to _internalCallbackOnClick, so the
     * click target is looked up when the click happens.
     */
    private final View.OnClickListener mCallback10;

    public PagerArticleV3HomeBindingImpl( DataBindingComponent bindingComponent,  View root) {
        // mapBindings walks the inflated tree and fills a 23-slot array, placing tagged views by
        // tag number and id-only views by the sViewsWithIds slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PagerArticleV3HomeBindingImpl( DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 is enableZh and slot 1 is history,
        // matching the updateRegistration calls and onFieldChange.
        super(bindingComponent, root, 2
            ,(androidx.constraintlayout.widget.Guideline) bindings[8]
            ,(androidx.constraintlayout.widget.Guideline) bindings[9]
            ,(androidx.constraintlayout.widget.Guideline) bindings[10]
            ,(androidx.constraintlayout.widget.Guideline) bindings[11]
            ,(android.widget.ImageView) bindings[1]
            ,(com.zenlador.es.student.view.MyImageView) bindings[22]
            ,(android.widget.ImageView) bindings[13]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            ,(android.widget.LinearLayout) bindings[12]
            ,(com.zenlador.es.student.view.MyConstraintLayout) bindings[4]
            ,(com.zenlador.es.student.view.XLHRatingBar) bindings[15]
            ,(com.zenlador.es.student.view.XLHRatingBar) bindings[19]
            ,(com.zenlador.es.student.view.XLHRatingBar) bindings[17]
            ,(android.widget.TextView) bindings[14]
            ,(android.widget.TextView) bindings[16]
            ,(android.widget.TextView) bindings[18]
            ,(android.widget.TextView) bindings[20]
            ,(android.widget.TextView) bindings[7]
            ,(com.zenlador.es.student.view.AppTextView) bindings[6]
            ,(android.widget.TextView) bindings[21]
            ,(com.zenlador.es.student.view.SelectWordTextView) bindings[2]
            ,(android.widget.TextView) bindings[3]
            );
        // The mapped views lose their binding tags once they are picked up, so the tags do not
        // remain on the views.
        this.imageView25.setTag(null);
        this.layoutAll.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.myConstranit.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleFanyi.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds it.
        setRootTag(root);
        // listeners
        mCallback10 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Runs after all fields are set, so the first executeBindings sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x40 alone covers everything: every update
                // block tests a mask that includes 0x40 (0x41, 0x42, 0x50, 0x48, or 0x40 itself).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not consumed the latest change yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are the library's variable ids. An id that is not one of these six returns
        // false, so the caller can tell that the variable does not belong to this layout.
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
        // executeBindings never reads the item, so this setter records no dirty bit and requests
        // no rebind.
        this.mItem = Item;
    }

    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        // Moves the slot-0 observer from the previous observable to this one, so later set() calls
        // on it reach onFieldChange; passing null just drops the observer.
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
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        // Only field id 0, the whole-object change an ObservableBoolean sends on set(), marks the
        // toggle dirty; any other id returns false and schedules nothing.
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
        // Copying the flags and clearing them inside the lock means a setter that runs during
        // binding sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        int historyInt = 0;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        boolean isExpireUnboxed = false;
        boolean notIsExpire = false;
        java.lang.Boolean isExpire = mIsExpire;
        androidx.databinding.ObservableInt history = mHistory;
        int isExpireViewVISIBLEViewGONE = 0;
        boolean enableZhGet = false;
        java.lang.Runnable clickLis = mClickLis;
        int isExpireViewGONEViewVISIBLE = 0;

        // A null observable leaves enableZhGet false, so the selector below receives false.
        if ((dirtyFlags & 0x41L) != 0) {
                if (enableZh != null) {
                    // read enableZh.get()
                    enableZhGet = enableZh.get();
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {
                if (history != null) {
                    // read history.get()
                    historyInt = history.get();
                }
        }
        // safeUnbox turns null into false. For example, a null isExpire gives mboundView5 GONE,
        // tvScoreThis VISIBLE and an enabled tvTitle; Boolean.TRUE gives the reverse.
        if ((dirtyFlags & 0x50L) != 0) {
                // read ViewDataBinding.safeUnbox(isExpire)
                isExpireUnboxed = ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x50L) != 0) {
                if(isExpireUnboxed) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                isExpireViewVISIBLEViewGONE = ((isExpireUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !ViewDataBinding.safeUnbox(isExpire)
                notIsExpire = !isExpireUnboxed;
                // read ViewDataBinding.safeUnbox(isExpire) ? View.GONE : View.VISIBLE
                isExpireViewGONEViewVISIBLE = ((isExpireUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x41L) != 0) {
            // enableZh is passed as the observable itself, not its value, so the helper receives
            // null when no toggle is set.
            com.zenlador.es.student.common.utils.PagerBindingUtil.select(this.imageView25, enableZhGet);
            com.zenlador.es.student.common.utils.PagerBindingUtil.visibility(this.tvTitleFanyi, enableZh);
        }
        // The listener object never changes, so it is attached only on a full refresh; a new
        // runnable needs no reattach because it is read at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView5.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView5.setVisibility(isExpireViewVISIBLEViewGONE);
            this.tvScoreThis.setVisibility(isExpireViewGONEViewVISIBLE);
            this.tvTitle.setEnabled(notIsExpire);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // A null history yields 0 here.
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, historyInt);
        }
        // The status feeds both title views, so either one being dirty updates both.
        if ((dirtyFlags & 0x48L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title(this.tvTitle, status);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_zh_title(this.tvTitleFanyi, status);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickLis
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;



        // A null runnable makes the click do nothing, and a runnable set after binding still runs
        // because the field is read now.
        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {




            clickLis.run();
        }
    }
}
