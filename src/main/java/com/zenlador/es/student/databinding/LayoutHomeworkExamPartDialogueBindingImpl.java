/*
 * Takes the root LinearLayout, the avatar image and the name and text views from the mapped slots,
 * then fills them from the dialogue and examId variables. Each setter sets its dirty bit and asks
 * for a rebind. executeBindings later takes and clears the bits under the object lock and writes
 * only the views whose inputs changed. The avatar depends on both variables, so an examId change
 * reloads the image but leaves the name and text views untouched.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows one dialogue line: the speaker's avatar (looked up in the exam folder named by examId),
 * name and text. Dirty bits: 0x1 dialogue, 0x2 examId, 0x4 full invalidate.
 */
public class LayoutHomeworkExamPartDialogueBindingImpl extends LayoutHomeworkExamPartDialogueBinding {

    /**
     * Both are null: the layout includes nothing and maps no views by id, so mapBindings finds the
     * four views by their binding tags.
     */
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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings is asked for 4 slots. Slots 0 to 3 hold the root, avatar, name and text views
     * that the private constructor casts.
     */
    public LayoutHomeworkExamPartDialogueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Each view's tag is cleared before setRootTag stores this binding on the root. invalidateAll
     * then schedules the first full pass.
     */
    private LayoutHomeworkExamPartDialogueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x4 alone. Both the 0x7 and 0x5 masks in executeBindings
     * include 0x4, so every view is rewritten.
     */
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

    /**
     * Id 18 selects the dialogue and id 21 the examId; any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setDialogue((com.zenlador.es.student.bean.HomeworkEventDetailBean.Dialogue) variable);
        }
        else if (21 == variableId) {
            setExamId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies listeners of property 18 and schedules a rebind. Several calls before
     * the pass merge into one pass that uses the last value.
     */
    @Override
    public void setDialogue(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.Dialogue Dialogue) {
        this.mDialogue = Dialogue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which only the 0x7 mask tests, so a new examId reloads the avatar alone.
     */
    @Override
    public void setExamId(@Nullable java.lang.String ExamId) {
        this.mExamId = ExamId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after only setExamId, dirtyFlags is 0x2. 0x2 & 0x7 is non-zero, so the image is
     * set, but 0x2 & 0x5 is 0, so the name and text are not rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.HomeworkEventDetailBean.Dialogue dialogue = mDialogue;
        java.lang.String examId = mExamId;
        java.lang.String dialoguePic = null;
        java.lang.String dialogueName = null;
        java.lang.String dialogueText = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null dialogue leaves dialoguePic null, and the image loader is still called
                // with that null picture.
                if (dialogue != null) {
                    // read dialogue.pic
                    dialoguePic = dialogue.getPic();
                }
            // The name and text change only with the dialogue, not with examId.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (dialogue != null) {
                        // read dialogue.name
                        dialogueName = dialogue.getName();
                        // read dialogue.text
                        dialogueText = dialogue.getText();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The loader always gets the current examId, even when only the dialogue changed.
            com.zenlador.es.student.common.base.BaseAdapter.EsBindingAdapters.setImgUri(this.mboundView1, examId, dialoguePic);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null dialogue, both text views receive null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, dialogueName);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, dialogueText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogue
        flag 1 (0x2L): examId
        flag 2 (0x4L): null
    flag mapping end*/
}
