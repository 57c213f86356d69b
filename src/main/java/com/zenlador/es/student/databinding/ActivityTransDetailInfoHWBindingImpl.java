/*
 * Binds the trans detail layout and fills one text view from the bound ExerciseDeatailBean.
 * mboundView1 gets a start drawable and a text, both chosen by whether the item's
 * exam_attend.redo_setting parses to 1. setItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, reads the item
 * through null checks, and then writes the view. Slots 2 to 16 come from the id table; slot 0 is
 * the root and slot 1 is the text view that has an expression but no field in the superclass.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityTransDetailInfoHWBindingImpl extends ActivityTransDetailInfoHWBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because 0 is the root and 1 is mboundView1. The array size of 17 passed
        // below is one past the highest slot.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_nohomwork_info, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tv_per_score, 6);
        sViewsWithIds.put(R.id.tv_teacher_des, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.ll_item, 9);
        sViewsWithIds.put(R.id.tv_total_score, 10);
        sViewsWithIds.put(R.id.tv_big_part, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
        sViewsWithIds.put(R.id.textView54, 13);
        sViewsWithIds.put(R.id.tv_little_num, 14);
        sViewsWithIds.put(R.id.btn_answer1, 15);
        sViewsWithIds.put(R.id.btn_answer, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityTransDetailInfoHWBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTransDetailInfoHWBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, btnAnswer
        // is bindings[16] and btnAnswer1 is bindings[15].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[13]
            , (com.zenlador.es.student.view.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the only view this class writes in executeBindings, so it is held here
        // and not exposed.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It falls inside the 0x3 mask tested in
                // executeBindings, so mboundView1 is recomputed even when no item was ever set.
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
        // Only id 29 is accepted. Any other id leaves the binding unchanged and returns false,
        // telling the caller the variable does not belong to this layout.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean Item) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id that setVariable accepts.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int mItemExamAttendRedoSettingParseInt = 0;
        boolean mItemExamAttendRedoSettingInt1 = false;
        java.lang.String mItemExamAttendRedoSettingInt1MboundView1AndroidStringTestAgainMboundView1AndroidStringTestOnly = null;
        android.graphics.drawable.Drawable mItemExamAttendRedoSettingInt1MboundView1AndroidDrawableIcResetMboundView1AndroidDrawableIcOnly = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.ExamAttendBean mItemExamAttend = null;
        java.lang.String mItemExamAttendRedoSetting = null;

        synchronized(this) {
            // Copying and clearing under the lock means a setItem from another thread after this
            // point leaves its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean mItem = this.mItem;
        // 0x3 covers bit 0x1 from setItem and bit 0x2 from invalidateAll, so either one recomputes
        // the view.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the item or its exam_attend is null, mItemExamAttendRedoSetting stays null,
                // and that null is what StringUtil.parseInt receives.
                if (mItem != null) {
                    // read mItem.: exam_attend
                    mItemExamAttend = mItem.getExam_attend();
                }
                if (mItemExamAttend != null) {
                    // read mItem.exam_attend.: redo_setting
                    mItemExamAttendRedoSetting = mItemExamAttend.getRedo_setting();
                }


                // read mItem.exam_attend.redo_setting.parseInt()
                mItemExamAttendRedoSettingParseInt = com.zenlador.es.student.common.utils.StringUtil.parseInt(mItemExamAttendRedoSetting);


                // read mItem.exam_attend.redo_setting == 1
                mItemExamAttendRedoSettingInt1 = mItemExamAttendRedoSettingParseInt == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemExamAttendRedoSettingInt1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read mItem.exam_attend.redo_setting == 1 ? @drawable/ic_reset : @drawable/ic_only
                mItemExamAttendRedoSettingInt1MboundView1AndroidDrawableIcResetMboundView1AndroidDrawableIcOnly = AppCompatResources.getDrawable(mboundView1.getContext(), mItemExamAttendRedoSettingInt1 ? R.drawable.ic_reset : R.drawable.ic_only);
                // read mItem.exam_attend.redo_setting == 1 ? @string/test_again : @string/test_only
                mItemExamAttendRedoSettingInt1MboundView1AndroidStringTestAgainMboundView1AndroidStringTestOnly = mItemExamAttendRedoSettingInt1 ? mboundView1.getResources().getString(R.string.test_again) : mboundView1.getResources().getString(R.string.test_only);
        }
        // Example: if StringUtil.parseInt returns 1 for redo_setting, the view gets ic_reset and
        // the test_again string. Any other result gives ic_only and test_only.
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable and text were resolved from mboundView1's own context and resources, so
            // they follow that view's theme and configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView1, mItemExamAttendRedoSettingInt1MboundView1AndroidDrawableIcResetMboundView1AndroidDrawableIcOnly);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, mItemExamAttendRedoSettingInt1MboundView1AndroidStringTestAgainMboundView1AndroidStringTestOnly);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
