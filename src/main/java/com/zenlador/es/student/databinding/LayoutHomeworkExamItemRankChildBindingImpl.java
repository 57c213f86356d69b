/*
 * Keeps the option's TextView in step with an Answer: the text is derived from answerSort and the
 * selected state from isSelected. setAnswer and the observer callback only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes the flags under the lock and updates only the
 * parts those bits cover. Bit 0 marks a new or wholly changed answer, bit 1 a selected-only
 * change, and bit 2 a full refresh from invalidateAll.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the letter of one rank option and its selected state. The answer is observed under local
 * field 0, so setSelected alone (property 43) refreshes the state.
 */
public class LayoutHomeworkExamItemRankChildBindingImpl extends LayoutHomeworkExamItemRankChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeworkExamItemRankChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 holds the root LinearLayout and slot 1 the
        // TextView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemRankChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and setAnswer registers the answer in it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the markers that the layout leaves on bound views, then setRootTag stores this
        // binding on the root.
        this.homeworkExamItemRankChildTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit, so the first pass sets both the letter and the
        // selected state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops older bits, which is harmless because bit 2 (0x4) lies
                // inside both masks used in executeBindings, 0x5 and 0x7.
                mDirtyFlags = 0x4L;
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
        // Variable id 7 is the answer. Any other id leaves the state unchanged and returns false.
        if (7 == variableId) {
            setAnswer((com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer Answer) {
        // Moves the listener from the previous answer to this one before storing it, so the old
        // object no longer triggers rebinds here.
        updateRegistration(0, Answer);
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswer((com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole answer changed and is treated like a new answer, while 43 touches
     * only the selected state. Any other property returns false and schedules nothing.
     */
    private boolean onChangeAnswer(com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer Answer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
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
            // Takes the flags and zeroes them in one locked step, so a change made during this
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer answer = mAnswer;
        int answerAnswerSort = 0;
        java.lang.String answerLetter = null;
        boolean answerSelected = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // The letter depends only on the answer object. Example: flags 0x2 give 0x2 & 0x5 = 0,
            // so the text is kept, while 0x2 & 0x7 = 2, so the selection is restyled.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null answer leaves answerSort at 0, so the letter is computed from 0 and
                    // the selected state stays false.
                    if (answer != null) {
                        // read answer.answerSort
                        answerAnswerSort = answer.getAnswerSort();
                    }
                    // read StringUtil.getLetter(answer.answerSort)
                    answerLetter = com.zenlador.es.student.common.utils.StringUtil.getLetter(answerAnswerSort);
            }

                if (answer != null) {
                    // read answer.selected
                    answerSelected = answer.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.homeworkExamItemRankChildTv, answerLetter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.homeworkExamItemRankChildTv, answerSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): answer.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
