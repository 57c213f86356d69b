/*
 * Concrete binding that maps ten views into slots and, on each binding pass, copies eight values
 * from the UIModel into seven text views and one visibility. setUIModel or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then takes the bits under the lock and, if
 * either bit is set, reads every getter and writes every view, so there is no per-property
 * refresh. Nothing is registered for observation, so onFieldChange never triggers work.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * Fills the exam summary and both button labels from the UIModel variable. The model is a plain
 * object, so the views change only when setUIModel is called again. Dirty bits: 0x1 UIModel,
 * 0x2 full invalidate.
 */
public class ActivityHomeworkExamReadyBindingImpl extends ActivityHomeworkExamReadyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title bar and the list are found by id, at slots 8 and 9. Slots 0 to 7 are the
        // root, the five text views and the two buttons, found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.homework_exam_ready_item_title_rv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityHomeworkExamReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, for slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHomeworkExamReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, because UIModel is stored without an observer registration.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.zenlador.es.student.view.TitleBar) bindings[8]
            );
        // The two buttons are both public fields and bound views, so their lookup tags are cleared
        // like those of the other bound views.
        this.homeworkExamReadyLeftBtn.setTag(null);
        this.homeworkExamReadyRightBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. It falls inside the 0x3 mask, so the first pass
                // writes all views.
                mDirtyFlags = 0x2L;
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
        // 1 is the variable id for UIModel, matching notifyPropertyChanged(1). Other ids return
        // false.
        if (1 == variableId) {
            setUIModel((com.zenlador.es.student.activity.homework.viewmodel.HomeworkExamReadyUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUIModel(@Nullable com.zenlador.es.student.activity.homework.viewmodel.HomeworkExamReadyUIModel UIModel) {
        // There is no updateRegistration call, so changes made inside the model after this point
        // reach the views only when the setter is called again or invalidateAll runs.
        this.mUIModel = UIModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every callback returns false and requests nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically, so a set that arrives during the pass
            // triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.activity.homework.viewmodel.HomeworkExamReadyUIModel uIModel = mUIModel;
        java.lang.String uIModelExamTitle = null;
        java.lang.String uIModelUsetime = null;
        java.lang.String uIModelDetailCountTitle = null;
        java.lang.String uIModelItemCountTitle = null;
        java.lang.String uIModelPaperScoreTitle = null;
        java.lang.String uIModelLeftButtonTitle = null;
        int uIModelLeftButtonViewState = 0;
        java.lang.String uIModelRightButtonTitle = null;

        // 0x3 is 0x1 | 0x2, so either a new model or a full invalidate reads all eight values
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every text empty and the left button visible.
                if (uIModel != null) {
                    // read UIModel.examTitle
                    uIModelExamTitle = uIModel.getExamTitle();
                    // read UIModel.usetime
                    uIModelUsetime = uIModel.getUsetime();
                    // read UIModel.detailCountTitle
                    uIModelDetailCountTitle = uIModel.getDetailCountTitle();
                    // read UIModel.itemCountTitle
                    uIModelItemCountTitle = uIModel.getItemCountTitle();
                    // read UIModel.paperScoreTitle
                    uIModelPaperScoreTitle = uIModel.getPaperScoreTitle();
                    // read UIModel.leftButtonTitle
                    uIModelLeftButtonTitle = uIModel.getLeftButtonTitle();
                    // read UIModel.leftButtonViewState
                    uIModelLeftButtonViewState = uIModel.getLeftButtonViewState();
                    // read UIModel.rightButtonTitle
                    uIModelRightButtonTitle = uIModel.getRightButtonTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.homeworkExamReadyLeftBtn, uIModelLeftButtonTitle);
            // The model's int goes straight to setVisibility, so getLeftButtonViewState must
            // return View.VISIBLE (0), INVISIBLE (4) or GONE (8).
            this.homeworkExamReadyLeftBtn.setVisibility(uIModelLeftButtonViewState);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.homeworkExamReadyRightBtn, uIModelRightButtonTitle);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, uIModelExamTitle);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, uIModelUsetime);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, uIModelDetailCountTitle);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView4, uIModelItemCountTitle);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView5, uIModelPaperScoreTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UIModel
        flag 1 (0x2L): null
    flag mapping end*/
}
