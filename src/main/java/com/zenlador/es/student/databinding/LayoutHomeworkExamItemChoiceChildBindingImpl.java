/*
 * Implements the answer option binding by mapping eleven slots of the inflated tree into fields.
 * It turns the bound Answer into an index letter, content text and a selected state, and it
 * chooses between the text and image containers. setAnswer and the answer's change notifications
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under
 * the lock. On a full change it refreshes letters, text, visibility and width; when only the
 * selection changed, it updates just the selected state.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class LayoutHomeworkExamItemChoiceChildBindingImpl extends LayoutHomeworkExamItemChoiceChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 9 and 10, the text-row LinearLayout and one ImageView, are located by view
        // id; the constructor's casts show what the other slots hold.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_paper_item_text_1_selection_layout, 9);
        sViewsWithIds.put(R.id.iv_paper_item_img_1_selection, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutHomeworkExamItemChoiceChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, are gathered, matching the highest index the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemChoiceChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order; for example, the RelativeLayout comes from slot 7
        // and the ImageView passed as tvPaperItemText1SelectionImage comes from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Every view that receives bound values has its tag reset; the two id-located views in
        // slots 9 and 10 are left untouched.
        this.homeworkExamItemChoiceHasImgRelativeLayout.setTag(null);
        this.homeworkExamItemChoiceHastextLinearLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvPaperItemImg1SelectionIndex.setTag(null);
        this.tvPaperItemText1SelectionContent.setTag(null);
        this.tvPaperItemText1SelectionImage.setTag(null);
        this.tvPaperItemText1SelectionIndex.setTag(null);
        setRootTag(root);
        // Bit 0x4 from invalidateAll falls within both masks in executeBindings, so the first bind
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 7 is the only one accepted; other ids return false and change nothing.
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
        // Observes the answer through slot 0, so its later property changes arrive in
        // onFieldChange.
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
     * Field id 0 marks everything dirty (bit 0x1), and field id 43 sets bit 0x2, which refreshes
     * only the selected state. Other field ids return false, so no rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A snapshot of the answer used for the whole pass; with a null answer every read keeps
        // its default: sort 0, null content, no text content, not selected.
        com.zenlador.es.student.bean.HomeworkEventDetailBean.Answer Answer = mAnswer;
        java.lang.String answerLetter = null;
        java.lang.String answerContent = null;
        java.lang.String answerLetterWithDot = null;
        boolean answerHasTextContent = false;
        boolean AnswerSelected = false;
        int textLayoutVisibility = 0;
        int imageLayoutVisibility = 0;
        int AnswerAnswerSort = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Bits 0x1 or 0x4 mean the answer itself changed, so the letter, content and layout
            // choice are recomputed; a selection-only change (0x2) skips this and leaves the
            // earlier text on screen.
            if ((dirtyFlags & 0x5L) != 0) {



                    // getLetter runs even for a null answer and then receives sort 0.
                    if (Answer != null) {
                        // read answer.answerSort
                        AnswerAnswerSort = Answer.getAnswerSort();
                        // read answer.answerContent
                        answerContent = Answer.getAnswerContent();
                        // read answer.hasTextContent()
                        answerHasTextContent = Answer.hasTextContent();
                    }


                    // read StringUtil.getLetter(answer.answerSort)
                    answerLetter = com.zenlador.es.student.common.utils.StringUtil.getLetter(AnswerAnswerSort);
            // The slot 2 view gets the letter with a dot, so a letter "B" shows as "B.".
            // Visibility uses View.GONE (8) and View.VISIBLE (0): with text content the
            // LinearLayout container shows and the RelativeLayout one is gone, and the reverse
            // holds without text content.
            if ((dirtyFlags & 0x5L) != 0) {
                if(answerHasTextContent) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
                    // read (StringUtil.getLetter(answer.answerSort)) + (".")
                    answerLetterWithDot = (answerLetter) + (".");

                // read answer.hasTextContent() ? 8 : 0
                imageLayoutVisibility = ((answerHasTextContent) ? (8) : (0));
                // read answer.hasTextContent() ? 0 : 8
                textLayoutVisibility = ((answerHasTextContent) ? (0) : (8));
            }

            // The selected state is read whenever any of the three bits is set, including a
            // selection-only change.
            if (Answer != null) {
                // read answer.selected
                AnswerSelected = Answer.isSelected();
            }
        }
        // On a full update exactly one of the two containers is visible, and the letter goes both
        // bare and dotted into the index views.
        if ((dirtyFlags & 0x5L) != 0) {

            this.homeworkExamItemChoiceHasImgRelativeLayout.setVisibility(imageLayoutVisibility);
            this.homeworkExamItemChoiceHastextLinearLayout.setVisibility(textLayoutVisibility);
            // setWidth receives the text-content flag rather than a size; how that flag maps to a
            // width for the root is decided there.
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setWidth(this.mboundView0, answerHasTextContent);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, answerLetterWithDot);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, answerContent);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperItemImg1SelectionIndex, answerLetter);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperItemText1SelectionContent, answerContent);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperItemText1SelectionIndex, answerLetter);
        }
        // This also runs for selection-only changes, so toggling selected updates all six views
        // without rewriting their text.
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.mboundView2, AnswerSelected);
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.mboundView3, AnswerSelected);
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.tvPaperItemImg1SelectionIndex, AnswerSelected);
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.tvPaperItemText1SelectionContent, AnswerSelected);
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.tvPaperItemText1SelectionImage, AnswerSelected);
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setIsSelected(this.tvPaperItemText1SelectionIndex, AnswerSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): answer.selected
        flag 2 (0x4L): null
        flag 3 (0x8L): answer.hasTextContent() is false
        flag 4 (0x10L): answer.hasTextContent() is true
        flag 5 (0x20L): answer.hasTextContent() is false
        flag 6 (0x40L): answer.hasTextContent() is true
    flag mapping end*/
}
