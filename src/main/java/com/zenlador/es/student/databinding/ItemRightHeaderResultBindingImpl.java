/*
 * Keeps one result header row in step with a position, a question and a bean. A single text view
 * shows a string resource formatted with the bean's name and description, and it turns red when
 * the question's action value equals the row position and dark otherwise. Setters and
 * observable-field callbacks only set bits in a shared dirty mask and request a rebind.
 * executeBindings later reads and clears that mask under the object lock and touches only the view
 * properties whose inputs changed. Listener registration for the three observable fields is
 * refreshed on each pass, so replacing the bean or question moves the listeners to the new fields.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

public class ItemRightHeaderResultBindingImpl extends ItemRightHeaderResultBinding {

    /**
     * No included layouts and no id-only views, so mapBindings collects just the tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * The 2 is the number of view slots: slot 0 is the root ConstraintLayout and slot 1 the text
     * view.
     */
    public ItemRightHeaderResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRightHeaderResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable fields this binding listens to, matching local ids 0
        // (bean.des), 1 (bean.name) and 2 (qs.action) in onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the layout binding markers once the views have been captured.
        this.mboundView0.setTag(null);
        this.textView109.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; this call also replaces the all-ones initial value of
        // mDirtyFlags with the single 0x80 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the everything bit; both masks tested in executeBindings (0xac for
                // color, 0xc3 for text) contain it, so one pass refreshes both.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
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
        // Ids 37, 2, 40 and 8 are the same property ids the setters pass to notifyPropertyChanged;
        // a value of the wrong type throws ClassCastException in the cast.
        if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (2 == variableId) {
            setAc((BaseWangActivity) variable);
        }
        else if (40 == variableId) {
            setQs((QuestionEntity) variable);
        }
        else if (8 == variableId) {
            setBean((Trans49Bean) variable);
        }
        else {
            // Unknown ids are reported as not handled rather than failing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 marks position, which feeds only the color mask 0xac.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setAc(@Nullable BaseWangActivity Ac) {
        // Stores the activity with no dirty bit and no rebind request, so setting it alone does
        // not refresh any view.
        this.mAc = Ac;
    }
    @Override
    public void setQs(@Nullable QuestionEntity Qs) {
        this.mQs = Qs;
        synchronized(this) {
            // Bit 0x20 marks qs, which is part of the color mask 0xac because the color depends on
            // qs.action.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable Trans49Bean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x40 marks bean, part of the text mask 0xc3.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanDes((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBeanName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeQsAction((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanDes(ObservableField<String> BeanDes, int fieldId) {
        // Only a notification with field id 0, the id an ObservableField reports when its whole
        // value changes, marks the description bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanName(ObservableField<String> BeanName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for qs.action: a change of its value sets bit 0x4 so the color is recomputed
     * against position.
     */
    private boolean onChangeQsAction(ObservableInt QsAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanNameBeanDesQ49Result2 = null;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        Integer position = mPosition;
        QuestionEntity qs = mQs;
        Trans49Bean bean = mBean;
        boolean qsActionEqualsPosition = false;
        ObservableField<String> beanDes = null;
        String beanDesGet = null;
        String beanNameGet = null;
        ObservableInt qsAction = null;
        int qsActionEqualsPositionTextView109RedTextView109Dark = 0;
        ObservableField<String> beanName = null;

        // 0xac = all (0x80) | qs (0x20) | position (0x8) | qs.action (0x4); any of them forces the
        // color to be recomputed.
        if ((dirtyFlags & 0xacL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                    androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
                // safeUnbox turns a null position into 0, and a null qs or action compares as 0,
                // so with both missing the text is red; with action 2 and position 3 it gets
                // color_262626.
                if (qs != null) {
                    // read qs.action
                    qsAction = qs.action;
                }
                // Rebinds slot 2 to the current qs.action, or to null when qs is null, so later
                // set() calls on a replaced field no longer reach this binding.
                updateRegistration(2, qsAction);

                    // read qs.action.get() == androidx.databinding.ViewDataBinding.safeUnbox(position)
                    qsActionEqualsPosition = (qsAction != null ? qsAction.get() : 0) == androidxDatabindingViewDataBindingSafeUnboxPosition;
                // The chosen branch is recorded only in the local copy, as bit 0x200 for equal or
                // 0x100 for not equal.
                if((dirtyFlags & 0xacL) != 0) {
                    if(qsActionEqualsPosition) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.getColorFromResource(textView109, qs.action == position ? color_ff3636 : color_262626)
                    qsActionEqualsPositionTextView109RedTextView109Dark = getColorFromResource(this.textView109, (qsActionEqualsPosition) ? R.color.color_ff3636 : R.color.color_262626);
        }
        // 0xc3 = all (0x80) | bean (0x40) | bean.name (0x2) | bean.des (0x1).
        if ((dirtyFlags & 0xc3L) != 0) {

                if (bean != null) {
                    // read bean.des
                    beanDes = bean.des;
                    // read bean.name
                    beanName = bean.name;
                }
            // Slots 0 and 1 follow the current bean's fields; with a null bean both are
            // unregistered and both format arguments become null.
            updateRegistration(0, beanDes);
            updateRegistration(1, beanName);

                // read bean.des.get()
                beanDesGet = beanDes != null ? beanDes.get() : null;
                // read bean.name.get()
                beanNameGet = beanName != null ? beanName.get() : null;
                // read @string/q49_result2 formatted with bean.name.get() and bean.des.get()
                beanNameBeanDesQ49Result2 = String.format(this.textView109.getResources().getString(R.string.q49_result2), beanNameGet, beanDesGet);
        }

        // Color and text are applied under separate masks, so a bean change rewrites only the text
        // and a position change only recolors.
        if ((dirtyFlags & 0xacL) != 0) {
            this.textView109.setTextColor(qsActionEqualsPositionTextView109RedTextView109Dark);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            PagerBindingUtil.setText(this.textView109, beanNameBeanDesQ49Result2);
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with 0x80 before any pass
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
