/*
 * Binds the result row by writing one formatted sentence, built from bean.name and bean.des, into
 * textView106. Only setBean and changes to the two observable fields set dirty bits; position, qs
 * and ac are stored but never trigger a rebind. executeBindings takes the bits, re-registers both
 * fields, formats the q49_result1 string resource with the two values, and sets the text.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ItemLeftHeaderResultBindingImpl extends ItemLeftHeaderResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the iv_voice id to slot 2 of the bindings array, so that this untagged view is found by
     * its id during mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Three slots: root in 0, textView106 in 1 and iv_voice in 2.
     */
    public ItemLeftHeaderResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLeftHeaderResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 local fields up, matching updateRegistration ids 0 (name) and 1 (des). ivVoice
        // has no tag to clear, so only the root and textView106 are reset below.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView106.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidate-all is bit 0x40 here; mask 0x4b includes it, so the one text update always runs
     * afterwards.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
     * Same id routing as the other binding; ids that are not handled return false so the caller
     * can tell that the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setBean((com.zenlador.es.student.entity.Trans49Bean) variable);
        }
        else if (2 == variableId) {
            setAc((com.zenlador.es.student.common.base.activity.BaseWangActivity) variable);
        }
        else if (40 == variableId) {
            setQs((com.zenlador.es.student.entity.QuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored only; these setters set no dirty bit, so changing them does not refresh the row by
     * itself.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    /**
     * Bit 0x8 is in mask 0x4b, so a new bean re-reads both name and des and rewrites the text.
     */
    @Override
    public void setBean(@Nullable com.zenlador.es.student.entity.Trans49Bean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAc(@Nullable com.zenlador.es.student.common.base.activity.BaseWangActivity Ac) {
        this.mAc = Ac;
    }
    @Override
    public void setQs(@Nullable com.zenlador.es.student.entity.QuestionEntity Qs) {
        this.mQs = Qs;
    }

    /**
     * Local id 0 is bean.name and id 1 is bean.des, following the updateRegistration order in
     * executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBeanName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBeanDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * As in the other handlers, only field id 0 marks the field dirty.
     */
    private boolean onChangeBeanName(androidx.databinding.ObservableField<java.lang.String> BeanName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanDes(androidx.databinding.ObservableField<java.lang.String> BeanDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change to either name or des recomputes the whole sentence, because both values feed the
     * same String.format call.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.Trans49Bean bean = mBean;
        java.lang.String beanNameGet = null;
        java.lang.String textView106AndroidStringQ49_result1StringFormatBeanNameGetBeanDesGet = null;
        java.lang.String textView106AndroidStringQ49_result1 = null;
        java.lang.String beanDesGet = null;
        androidx.databinding.ObservableField<java.lang.String> beanName = null;
        androidx.databinding.ObservableField<java.lang.String> beanDes = null;

        // 0x4b is name, des, bean and invalidate-all. With a null bean, both observables and both
        // strings stay null and are still passed to the format.
        if ((dirtyFlags & 0x4bL) != 0) {



                if (bean != null) {
                    // read bean.name
                    beanName = bean.name;
                }
                if (bean != null) {
                    // read bean.des
                    beanDes = bean.des;
                }
            // Both registrations run on every pass, so replacing the bean moves the listeners to
            // the new fields.
            updateRegistration(0, beanName);
            updateRegistration(1, beanDes);


                if (beanName != null) {
                    // read bean.name.get()
                    beanNameGet = beanName.get();
                }
                if (beanDes != null) {
                    // read bean.des.get()
                    beanDesGet = beanDes.get();
                }


                // read @string/q49_result1
                textView106AndroidStringQ49_result1 = textView106.getResources().getString(R.string.q49_result1);


                // read String.format(@string/q49_result1, bean.name.get(), bean.des.get())
                textView106AndroidStringQ49_result1StringFormatBeanNameGetBeanDesGet = java.lang.String.format(textView106AndroidStringQ49_result1, beanNameGet, beanDesGet);
        }
        // Uses the same mask as the computation above, so the text is set exactly when the
        // formatted string was rebuilt.
        if ((dirtyFlags & 0x4bL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView106, textView106AndroidStringQ49_result1StringFormatBeanNameGetBeanDesGet);
        }
    }
    /**
     * Bits 2, 4 and 5 are unused; the mapping below lists only the bits that are set.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean.name
        flag 1 (0x2L): bean.des
        flag 3 (0x8L): bean
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
