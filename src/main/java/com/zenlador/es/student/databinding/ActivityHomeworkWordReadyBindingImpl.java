/*
 * Keeps the views of the activity_homework_word_ready layout in step with two variables, detail
 * and viewModel, and with the observable viewModel.mSubPaperTitle. Setters and field-change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, then updates only the views whose inputs changed. From detail it shows the
 * exam title and picks a drawable and a text for an unnamed TextView, depending on whether the
 * parsed redo setting equals 1. From viewModel it shows the sub-paper title in tvBigPart.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityHomeworkWordReadyBindingImpl extends ActivityHomeworkWordReadyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 to 3 are missing here: the
        // constructor reads them as the root, tvNohomworkInfo, the unnamed TextView and tvBigPart,
        // which are the views whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tv_per_score, 7);
        sViewsWithIds.put(R.id.tv_teacher_des, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.ll_item, 10);
        sViewsWithIds.put(R.id.textView54, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
        sViewsWithIds.put(R.id.btn_answer1, 13);
        sViewsWithIds.put(R.id.btn_answer, 14);
    }
    /**
     * Slot-2 TextView with no id of its own; executeBindings sets its start drawable and text from
     * the redo setting.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityHomeworkWordReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, one slot for each index 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityHomeworkWordReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching local field id 0
        // (viewModel.mSubPaperTitle) in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[11]
            , (com.zenlador.es.student.view.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Tags on the bound views are cleared after mapping, so only the root keeps a binding tag,
        // which setRootTag sets next.
        this.mboundView2.setTag(null);
        this.rootCus.setTag(null);
        this.tvBigPart.setTag(null);
        this.tvNohomworkInfo.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) alone refreshes everything, because both masks in executeBindings
                // include it: 0xa is 0x8 | 0x2, and 0xd is 0x8 | 0x4 | 0x1.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bits set by setters whose pass has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 49 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (17 == variableId) {
            setDetail((com.zenlador.es.student.bean.ExerciseDeatailBean) variable);
        }
        else if (49 == variableId) {
            setViewModel((com.zenlador.es.student.activity.homework.viewmodel.PhoneticPrepareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean Detail) {
        // The field is written before the flag is set, so a pass that sees bit 0x2 reads the new
        // detail. That bit falls only within mask 0xa, so it refreshes the detail-driven views.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenlador.es.student.activity.homework.viewmodel.PhoneticPrepareViewModel ViewModel) {
        // Bit 0x4 falls only within mask 0xd, so a new view model re-registers mSubPaperTitle and
        // refreshes tvBigPart but leaves the detail-driven views alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField that updateRegistration(0, ...) registers
                // in executeBindings; any other local id returns false.
                return onChangeViewModelMSubPaperTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSubPaperTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelMSubPaperTitle, int fieldId) {
        // An ObservableField reports a change with property id 0. In that case bit 0x1 is set,
        // which mask 0xd picks up to refresh tvBigPart, and returning true asks for a rebind.
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are copied and reset together under the lock, so a change that arrives
            // during this pass sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean detail = mDetail;
        java.lang.String viewModelMSubPaperTitleGet = null;
        java.lang.String detailExamAttendExamTitle = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.ExamAttendBean detailExamAttend = null;
        boolean javaLangStringParseIntDetailExamAttendRedoSettingInt2 = false;
        com.zenlador.es.student.activity.homework.viewmodel.PhoneticPrepareViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable isRedoAndroidDatabindingsDrawableReset = null;
        android.graphics.drawable.Drawable tvNohomworkInfoAndroidDatabindingsDrawableReset = null;
        java.lang.String detailExamAttendRedoSetting = null;
        int javaLangStringParseIntDetailExamAttendRedoSettingInt = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMSubPaperTitle = null;
        java.lang.String mboundView2AndroidStringTestAgainMboundView2AndroidStringTestOnly = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null detail or a null exam_attend leaves both the title and the redo setting
                // null.
                if (detail != null) {
                    // read detail.exam_attend
                    detailExamAttend = detail.getExam_attend();
                }


                if (detailExamAttend != null) {
                    // read detail.exam_attend.exam_title
                    detailExamAttendExamTitle = detailExamAttend.getExam_title();
                    // read detail.exam_attend.redo_setting
                    detailExamAttendRedoSetting = detailExamAttend.getRedo_setting();
                }


                // read com.zenlador.es.student.common.utils.StringUtil.parseInt(detail.exam_attend.redo_setting)
                javaLangStringParseIntDetailExamAttendRedoSettingInt = com.zenlador.es.student.common.utils.StringUtil.parseInt(detailExamAttendRedoSetting);


                // read com.zenlador.es.student.common.utils.StringUtil.parseInt(detail.exam_attend.redo_setting) == (1)
                javaLangStringParseIntDetailExamAttendRedoSettingInt2 = (javaLangStringParseIntDetailExamAttendRedoSettingInt) == (1);
            // Bits 0x10 to 0x80 only record which branch was taken; no later test in this method
            // reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if(javaLangStringParseIntDetailExamAttendRedoSettingInt2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read com.zenlador.es.student.common.utils.StringUtil.parseInt(detail.exam_attend.redo_setting) == (1) ? @drawable/ic_reset : @drawable/ic_only
                isRedoAndroidDatabindingsDrawableReset = ((javaLangStringParseIntDetailExamAttendRedoSettingInt2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_reset)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_only)));
                // The unnamed TextView gets this drawable at its start side. For example, a
                // setting that StringUtil.parseInt turns into 1 gives ic_reset with test_again,
                // and any other result gives ic_only with test_only.
                tvNohomworkInfoAndroidDatabindingsDrawableReset = isRedoAndroidDatabindingsDrawableReset;


                // read com.zenlador.es.student.common.utils.StringUtil.parseInt(detail.exam_attend.redo_setting) == (1) ? @string/test_again : @string/test_only
                mboundView2AndroidStringTestAgainMboundView2AndroidStringTestOnly = ((javaLangStringParseIntDetailExamAttendRedoSettingInt2) ? (mboundView2.getResources().getString(R.string.test_again)) : (mboundView2.getResources().getString(R.string.test_only)));
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mSubPaperTitle
                    viewModelMSubPaperTitle = viewModel.mSubPaperTitle;
                }
                // Registration runs even when the field is null, which drops the listener held for
                // local id 0. A non-null field's later changes arrive through onFieldChange.
                updateRegistration(0, viewModelMSubPaperTitle);


                if (viewModelMSubPaperTitle != null) {
                    // read viewModel.mSubPaperTitle.get()
                    viewModelMSubPaperTitleGet = viewModelMSubPaperTitle.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // View writes follow all reads and use the same masks, so a pass triggered only by 0x1
            // or 0x4 never touches the three detail-driven views.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, tvNohomworkInfoAndroidDatabindingsDrawableReset);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, mboundView2AndroidStringTestAgainMboundView2AndroidStringTestOnly);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvNohomworkInfo, detailExamAttendExamTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null field passes null text to PagerBindingUtil.setText.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvBigPart, viewModelMSubPaperTitleGet);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8. Only
     * bits up to 0x8 are set from outside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mSubPaperTitle
        flag 1 (0x2L): detail
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): redo setting != 1, drawable ic_only
        flag 5 (0x20L): redo setting == 1, drawable ic_reset
        flag 6 (0x40L): redo setting != 1, string test_only
        flag 7 (0x80L): redo setting == 1, string test_again
    flag mapping end*/
}
