/*
 * Concrete binding that finds nine views by slot and keeps the two unnamed text views in step with
 * the observed bottomState. setBottomState and property callbacks from bottomState only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads just the strings whose bits are set, and writes them through
 * PagerBindingUtil.setText. invalidateAll, called once from the constructor, makes sure the first
 * pass writes both texts even before any variable is set.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * The observed bottomState drives the two bottom texts: the event's state text (property 14) and
 * the countdown text (property 15). Dirty bits: 0x1 bottomState, 0x2 countStateString,
 * 0x4 countString, 0x8 full invalidate.
 */
public class ActivityHomeworkExamBindingImpl extends ActivityHomeworkExamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with an id are listed here, at slots 3 to 8. Slot 0 is the root, and slots 1
        // and 2 are the two text views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.realtivelayout_main_view, 4);
        sViewsWithIds.put(R.id.sb_simu_answer_progress, 5);
        sViewsWithIds.put(R.id.nsv_simu_answer_question_view, 6);
        sViewsWithIds.put(R.id.linear_layout_exam_content, 7);
        sViewsWithIds.put(R.id.tv_simu_answer_next_step, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityHomeworkExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one entry for each slot from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHomeworkExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: bottomState, registered as local field 0 in setBottomState.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (com.zenlador.es.student.view.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only so that mapBindings could find these views, so each one is
        // cleared once it has been stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because 0x8 is inside both text masks
                // (0xb and 0xd) and so covers any bits already pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or property change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for bottomState, the same id passed to notifyPropertyChanged below.
        // Any other id returns false, so a generic setVariable caller can tell that this layout
        // has no such variable.
        if (9 == variableId) {
            setBottomState((com.zenlador.es.student.bean.HomeworkEventDetailBean.BottomState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomState(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.BottomState BottomState) {
        // Moves the property listener from the old object to the new one. After that, changes on
        // the new object reach onFieldChange with local field 0, and a null value leaves no
        // listener.
        updateRegistration(0, BottomState);
        this.mBottomState = BottomState;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new object rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 9 changed; the call to super.requestRebind
        // then schedules the pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so any other id falls through and returns
                // false.
                return onChangeBottomState((com.zenlador.es.student.bean.HomeworkEventDetailBean.BottomState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomState(com.zenlador.es.student.bean.HomeworkEventDetailBean.BottomState BottomState, int fieldId) {
        // Field id 0 is the whole-object change, so it sets 0x1 and refreshes both texts. For
        // example, a change to property 14 sets 0x2: 0x2 & 0xb is nonzero and 0x2 & 0xd is zero,
        // so only mboundView1 is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for other property ids means no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.HomeworkEventDetailBean.BottomState bottomState = mBottomState;
        java.lang.String bottomStateCountStateString = null;
        java.lang.String bottomStateCountString = null;

        // 0xf covers all four bits, so this block runs when anything is pending.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x1 | 0x2 | 0x8: a new object, a countStateString change or a full
            // invalidate.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null bottomState the string stays null, and null is what gets
                    // written.
                    if (bottomState != null) {
                        // read bottomState.countStateString
                        bottomStateCountStateString = bottomState.getCountStateString();
                    }
            }
            // 0xd is 0x1 | 0x4 | 0x8: a new object, a countString change or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (bottomState != null) {
                        // read bottomState.countString
                        bottomStateCountString = bottomState.getCountString();
                    }
            }
        }
        // The same masks decide the writes, so a text is set only on a pass where its string was
        // read.
        if ((dirtyFlags & 0xbL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, bottomStateCountStateString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, bottomStateCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomState
        flag 1 (0x2L): bottomState.countStateString
        flag 2 (0x4L): bottomState.countString
        flag 3 (0x8L): null
    flag mapping end*/
}
