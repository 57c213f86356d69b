/*
 * Connects the pager_article_v3 views to their bindable variables and pushes changes into those
 * views through PagerBindingUtil. The constructor collects the layout's views into a 29-slot
 * array, hands them to the abstract parent, and marks everything dirty. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. The ObservableBoolean and
 * ObservableInt values are also registered, so that their own later changes set the same bits
 * through onFieldChange. executeBindings then reads and clears the bits under a lock and updates
 * only the views whose inputs changed.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.MyConstraintLayout;
import com.zenlador.es.student.view.MyImageView;
import com.zenlador.es.student.view.SelectWordTextView;
import com.zenlador.es.student.view.XLHRatingBar;

public class PagerArticleV3BindingImpl extends PagerArticleV3Binding {

    /**
     * There are no included layouts, so mapBindings only has to locate views inside this layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slots 0 to 4 are absent
     * because those views carry binding expressions and are located by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_page, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guideline1, 7);
        sViewsWithIds.put(R.id.guideline3, 8);
        sViewsWithIds.put(R.id.guideline4, 9);
        sViewsWithIds.put(R.id.scroll_middle, 10);
        sViewsWithIds.put(R.id.cons_middle, 11);
        sViewsWithIds.put(R.id.layout_this, 12);
        sViewsWithIds.put(R.id.tv_score_this, 13);
        sViewsWithIds.put(R.id.iv_score_this, 14);
        sViewsWithIds.put(R.id.textView24, 15);
        sViewsWithIds.put(R.id.rb_1, 16);
        sViewsWithIds.put(R.id.textView25, 17);
        sViewsWithIds.put(R.id.rb_3, 18);
        sViewsWithIds.put(R.id.textView26, 19);
        sViewsWithIds.put(R.id.rb_2, 20);
        sViewsWithIds.put(R.id.textView27, 21);
        sViewsWithIds.put(R.id.tv_speed, 22);
        sViewsWithIds.put(R.id.textView57, 23);
        sViewsWithIds.put(R.id.linearLayout8, 24);
        sViewsWithIds.put(R.id.tv_score_befofe, 25);
        sViewsWithIds.put(R.id.iv_score_befofe, 26);
        sViewsWithIds.put(R.id.textView60, 27);
        sViewsWithIds.put(R.id.iv_anim, 28);
    }

    /**
     * Bit set of pending work: 0x1 is enableZh, 0x2 is history, 0x8 is status and 0x10 is a full
     * rebind. It starts with every bit set and is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public PagerArticleV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, one past the highest index (28) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PagerArticleV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the observable slot count, matching the registrations at slot 0 (enableZh)
        // and slot 1 (history). Each bindings index cast here must match the type of the view
        // stored at that slot.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[11], (Guideline) bindings[6],
                (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (ImageView) bindings[1],
                (MyImageView) bindings[28], (ImageView) bindings[26], (ImageView) bindings[14],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[12], (LinearLayout) bindings[24],
                (MyConstraintLayout) bindings[4], (XLHRatingBar) bindings[16], (XLHRatingBar) bindings[20],
                (XLHRatingBar) bindings[18], (NestedScrollView) bindings[10], (TextView) bindings[15],
                (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[21], (View) bindings[23],
                (TextView) bindings[27], (TextView) bindings[5], (AppTextView) bindings[25],
                (AppTextView) bindings[13], (TextView) bindings[22], (SelectWordTextView) bindings[2],
                (TextView) bindings[3]);
        // Clears the lookup tags these five bound views carried, so their tags are free for other
        // use.
        this.imageView25.setTag(null);
        this.layoutAll.setTag(null);
        this.myConstranit.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleFanyi.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from the
        // root.
        setRootTag(root);
        // Makes the first executeBindings pass run every update block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x11, 0x12 and 0x18), so this
            // single bit makes all view updates run. Overwriting any pending single bits loses
            // nothing, because the full pass covers them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including bits set by observable changes
            // that have not been executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its setter and returns false for any other id, so the caller
        // learns that the variable does not belong to this layout. A value of the wrong type fails
        // with a ClassCastException.
        if (29 == variableId) {
            setItem((InfoBean) variable);
        } else if (44 == variableId) {
            setStatus((WordStatusEntity) variable);
        } else if (19 == variableId) {
            setEnableZh((ObservableBoolean) variable);
        } else if (24 == variableId) {
            setHistory((ObservableInt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable InfoBean item) {
        // Stores the item only. executeBindings never reads mItem, so no dirty bit is set and no
        // rebind is requested.
        this.mItem = item;
    }

    public void setStatus(@Nullable WordStatusEntity status) {
        this.mStatus = status;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies this binding's property listeners using the same id that setVariable maps to
        // setStatus, before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setEnableZh(@Nullable ObservableBoolean enableZh) {
        // Moves the listener in slot 0 from the previous observable to enableZh, or only removes
        // it when enableZh is null. After that, set() calls on the observable reach
        // onChangeEnableZh.
        updateRegistration(0, enableZh);
        this.mEnableZh = enableZh;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setHistory(@Nullable ObservableInt history) {
        // Works like setEnableZh but uses slot 1, so later changes on history reach
        // onChangeHistory.
        updateRegistration(1, history);
        this.mHistory = history;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true makes the
        // library schedule a rebind, and returning false ignores the event.
        switch (localFieldId) {
            case 0:
                return onChangeEnableZh((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHistory((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnableZh(ObservableBoolean EnableZh, int fieldId) {
        // Field id 0 means the observable's whole value changed; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHistory(ObservableInt History, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter call or observable change that
            // arrives while the views are updating then sets fresh bits and triggers another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WordStatusEntity status = mStatus;
        ObservableBoolean enableZh = mEnableZh;
        ObservableInt history = mHistory;

        // Fallback values for a null observable: a null enableZh still passes false to select, and
        // a null history passes 0 to tag.
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableZh = false;
        int androidxDatabindingViewDataBindingSafeUnboxHistory = 0;

        // Mask 0x11 reads enableZh when it changed or on a full rebind. For example, after only
        // setStatus the flags are 0x8: 0x8 & 0x11 and 0x8 & 0x12 are both 0, so only the title
        // block under 0x18 runs.
        if ((dirtyFlags & 0x11L) != 0) {

            if (enableZh != null) {
                // read enableZh.get()
                androidxDatabindingViewDataBindingSafeUnboxEnableZh = enableZh.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            if (history != null) {
                // read history.get()
                androidxDatabindingViewDataBindingSafeUnboxHistory = history.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            PagerBindingUtil.select(this.imageView25, androidxDatabindingViewDataBindingSafeUnboxEnableZh);
            // visibility receives the observable itself, not the unboxed value, so it can be given
            // null.
            PagerBindingUtil.visibility(this.tvTitleFanyi, enableZh);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both title views depend on status, so they refresh together whenever bit 0x8 or 0x10
            // is set.
            PagerBindingUtil.info_title(this.tvTitle, status);
            PagerBindingUtil.info_zh_title(this.tvTitleFanyi, status);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // tag receives the unboxed history value, which is 0 when history is null.
            PagerBindingUtil.tag(this.myConstranit, androidxDatabindingViewDataBindingSafeUnboxHistory);
        }
    }
}
