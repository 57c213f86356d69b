/*
 * Binds one row's values to its views through a lock-guarded bit set. history tags the root
 * layout, index sets textView63, and status goes to PagerBindingUtil.info_title_best for the score
 * view. history is an ObservableInt registered in field slot 0, so changes to its value mark it
 * dirty through onFieldChange. status and index mark their own bits when set, while item and
 * qsType are only stored. executeBindings takes and clears the bits, then runs only the updates
 * whose masks match.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemBindBottom411BindingImpl extends ItemBindBottom411Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions fill slots 3 to 6, after the tagged root (0), tvScore (1) and
        // textView63 (2).
        sViewsWithIds.put(R.id.linearLayout9, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.view4, 6);
    }

    public ItemBindBottom411BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 come from the layout's binding tags and 3 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBindBottom411BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by history.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.zenlador.es.student.view.AppTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // The three bound views had binding tags only for mapBindings; those tags are cleared
        // before setRootTag ties the binding to the root.
        this.myConstranit.setTag(null);
        this.textView63.setTag(null);
        this.tvScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches all three masks in executeBindings: 0x21, 0x30 and 0x24.
                mDirtyFlags = 0x20L;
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
        // The ids match those passed to notifyPropertyChanged in setStatus (44), setHistory (24)
        // and setIndex (25). An unknown id returns false.
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.InfoParagraph) variable);
        }
        else if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (41 == variableId) {
            setQsType((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setIndex((java.lang.String) variable);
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
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.InfoParagraph Item) {
        this.mItem = Item;
    }
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        // Sets bit 0x4, so the next pass redraws only tvScore unless other bits are also set.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Must come before the assignment. It moves the slot 0 listener from the old observable to
        // the new one, or clears it when History is null.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setQsType(@Nullable java.lang.Integer QsType) {
        this.mQsType = QsType;
    }
    public void setIndex(@Nullable java.lang.String Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            // Marks history dirty; any other field id returns false and changes nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the pass starts another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        java.lang.String index = mIndex;
        androidx.databinding.ObservableInt history = mHistory;
        int historyGet = 0;

        // Mask 0x21 means history changed or a full rebind is pending. If history is null,
        // historyGet stays 0 and the layout is tagged with 0.
        if ((dirtyFlags & 0x21L) != 0) {

                if (history != null) {
                    // read history.get()
                    historyGet = history.get();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, historyGet);
        }
        // Mask 0x30 means index changed or a full rebind is pending.
        if ((dirtyFlags & 0x30L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView63, index);
        }
        // Mask 0x24 means status changed or a full rebind is pending. status is passed even when
        // null, and info_title_best decides what tvScore shows.
        if ((dirtyFlags & 0x24L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_best(this.tvScore, status);
        }
    }
    // dirty bits: 0x1 history, 0x4 status, 0x10 index, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
