/*
 * Binds a left-header list row by filling an image and three text views from a Trans49Bean, a
 * QuestionEntity and an Integer position, and recolours one text view by comparing the position
 * with qs.action. The setters and field-change callbacks only record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values whose bits are set, and writes them to the views. Observable fields of the bean
 * and qs are re-registered during each rebind, so that later changes to them come back through
 * onFieldChange under local ids 0 to 3.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ItemLeftHeaderBindingImpl extends ItemLeftHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout of the row, taken from slot 0 of the mapped bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point: mapBindings scans the root into a five-slot array, with the root in slot
     * 0 and the four child views in slots 1 to 4, and the private constructor then unpacks it.
     */
    public ItemLeftHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLeftHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable local fields, matching the
        // updateRegistration ids 0 to 3 used in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views have been found, so later lookups do not mistake them
        // for binding tags.
        this.imageView51.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView104.setTag(null);
        this.textView105.setTag(null);
        this.textView106.setTag(null);
        setRootTag(root);
        // Forces the first pass of executeBindings to compute and apply every value.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the single invalidate-all bit rather than OR-ing into them;
     * every mask tested in executeBindings includes 0x100, so this one bit makes every branch run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, that is, between a setter or field change and the next
     * executeBindings.
     */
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
     * Routes a variable by its numeric id to the typed setter and returns false for ids this
     * layout does not use; a value of the wrong type for a matched id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setPosition((Integer) variable);
        }
        else if (2 == variableId) {
            setAc((com.zenlador.es.student.activity.trans.TransPagerDetailActivity) variable);
        }
        else if (40 == variableId) {
            setQs((com.zenlador.es.student.entity.QuestionEntity) variable);
        }
        else if (8 == variableId) {
            setBean((com.zenlador.es.student.entity.Trans49Bean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, which falls inside masks 0x158 and 0x110, so both the text colour of
     * textView106 and the visibility of textView104 are recomputed.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setAc(@Nullable com.zenlador.es.student.activity.trans.TransPagerDetailActivity Ac) {
        this.mAc = Ac;
    }
    @Override
    public void setQs(@Nullable com.zenlador.es.student.entity.QuestionEntity Qs) {
        this.mQs = Qs;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.zenlador.es.student.entity.Trans49Bean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Maps the local id given to updateRegistration back to the matching handler: 0 des, 1 header,
     * 2 name, 3 qs.action; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBeanDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBeanHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBeanName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeQsAction((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 sets the flag and returns true; any other field id is
     * ignored. The three handlers below follow the same rule with their own bits.
     */
    private boolean onChangeBeanDes(androidx.databinding.ObservableField<java.lang.String> BeanDes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanHeader(androidx.databinding.ObservableField<java.lang.String> BeanHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanName(androidx.databinding.ObservableField<java.lang.String> BeanName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQsAction(androidx.databinding.ObservableInt QsAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so changes arriving during the pass start a
     * new pending set instead of being lost. It then computes values in dependency order: the
     * position/action comparisons first, then the bean strings, and writes to the views last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so that the whole pass works from one consistent
        // snapshot.
        java.lang.Integer position = mPosition;
        java.lang.String beanDesGet = null;
        int qsActionInt = 0;
        int integerValue = 0;
        int beanNameViewVISIBLEViewGONE = 0;
        boolean qsActionInt1 = false;
        java.lang.String beanHeaderGet = null;
        java.lang.String beanNameGet = null;
        boolean integerValueInt1 = false;
        boolean integerValueQsActionInt = false;
        int textView106DefaultColor = 0;
        androidx.databinding.ObservableInt qsAction = null;
        int textView106TextColor = 0;
        com.zenlador.es.student.entity.QuestionEntity qs1 = mQs;
        com.zenlador.es.student.entity.Trans49Bean bean1 = mBean;
        androidx.databinding.ObservableField<java.lang.String> beanDes = null;
        androidx.databinding.ObservableField<java.lang.String> beanHeader = null;
        androidx.databinding.ObservableField<java.lang.String> beanName = null;

        // 0x158 is invalidate-all, qs, position and qs.action: any change to the inputs of the
        // colour rule. A null position leaves integerValue at 0.
        if ((dirtyFlags & 0x158L) != 0) {



                if (position != null) {
                    // read position.intValue()
                    integerValue = position.intValue();
                }
            // Visibility rule, run only when position or invalidate-all changed: textView104 is
            // shown only for position 0. For example, position 0 gives VISIBLE and position 3
            // gives GONE.
            if ((dirtyFlags & 0x110L) != 0) {

                    // read position.intValue() == 0
                    integerValueInt1 = (integerValue) == (0);
                // The branch bits 0x4000 and 0x2000 are recorded in the local copy only and are
                // not tested later in this pass.
                if((dirtyFlags & 0x110L) != 0) {
                    if(integerValueInt1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read position.intValue() == 0 ? View.VISIBLE : View.GONE
                    beanNameViewVISIBLEViewGONE = ((integerValueInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // A null qs or null action leaves qsActionInt at 0. Together with a null position
                // reading as 0, the two then compare equal.
                if (qs1 != null) {
                    // read qs.action
                    qsAction = qs1.action;
                }
            // Registering id 3 here, even with null, moves the listener to the current qs.action
            // and detaches it from any previous one.
            updateRegistration(3, qsAction);


                if (qsAction != null) {
                    // read qs.action.get()
                    qsActionInt = qsAction.get();
                }


                // read position.intValue() == qs.action.get()
                qsActionInt1 = (integerValue) == (qsActionInt);
            // Bit 0x800 (not equal) is what allows the fallback colour below to be computed; when
            // the values are equal, that step is skipped.
            if((dirtyFlags & 0x158L) != 0) {
                if(qsActionInt1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // 0x187 covers invalidate-all, bean and each of the three bean fields. Each inner block
        // then reads and re-registers only the field whose own bit, bean or invalidate-all is set.
        if ((dirtyFlags & 0x187L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (bean1 != null) {
                        // read bean.des
                        beanDes = bean1.des;
                    }
                // Re-registered each time so that a newly set bean's des field is observed; the
                // header and name blocks below do the same under ids 1 and 2.
                updateRegistration(0, beanDes);

                    if (beanDes != null) {
                        // read bean.des.get()
                        beanDesGet = beanDes.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (bean1 != null) {
                        // read bean.header
                        beanHeader = bean1.header;
                    }
                updateRegistration(1, beanHeader);

                    if (beanHeader != null) {
                        // read bean.header.get()
                        beanHeaderGet = beanHeader.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (bean1 != null) {
                        // read bean.name
                        beanName = bean1.name;
                    }
                updateRegistration(2, beanName);

                    if (beanName != null) {
                        // read bean.name.get()
                        beanNameGet = beanName.get();
                    }
            }
        }
        // Fallback colour for the not-equal case: position 3 with action 1 gives color_262626,
        // while position 0 with action 1 gives color_737373.
        if ((dirtyFlags & 0x800L) != 0) {

                // read position.intValue() > qs.action.get()
                integerValueQsActionInt = (integerValue) > (qsActionInt);
            if((dirtyFlags & 0x800L) != 0) {
                if(integerValueQsActionInt) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read position.intValue() > qs.action.get() ? @color/color_262626 : @color/color_737373
                textView106DefaultColor = getColorFromResource(textView106, ((integerValueQsActionInt) ? (R.color.color_262626) : (R.color.color_737373)));
        }
        // Final colour choice: equal values pick color_14cc2d. For example, position 2 with action
        // 2 is green, whatever the fallback would have been.
        if ((dirtyFlags & 0x158L) != 0) {

                // read position.intValue() == qs.action.get() ? @color/color_14cc2d : the color above
                textView106TextColor = ((qsActionInt1) ? (getColorFromResource(textView106, R.color.color_14cc2d)) : (textView106DefaultColor));
        }

        // Each view write is guarded by the same mask that produced its value, so a view is only
        // touched when one of its inputs changed.
        if ((dirtyFlags & 0x182L) != 0) {

            // The header string goes to imageView51 through PagerBindingUtil.user_img; it can be
            // null when the bean or its header is null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.user_img(this.imageView51, beanHeaderGet);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.textView104.setVisibility(beanNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView105, beanNameGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView106, beanDesGet);
        }
        if ((dirtyFlags & 0x158L) != 0) {

            this.textView106.setTextColor(textView106TextColor);
        }
    }
    /**
     * Starts with every bit set so that any rebind before the constructor's invalidateAll still
     * counts as fully dirty; bit 5 (0x20) has no meaning here.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean.des
        flag 1 (0x2L): bean.header
        flag 2 (0x4L): bean.name
        flag 3 (0x8L): qs.action
        flag 4 (0x10L): position
        flag 6 (0x40L): qs
        flag 7 (0x80L): bean
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): position.intValue() > qs.action.get() is false
        flag 10 (0x400L): position.intValue() > qs.action.get() is true
        flag 11 (0x800L): position.intValue() == qs.action.get() is false
        flag 12 (0x1000L): position.intValue() == qs.action.get() is true
        flag 13 (0x2000L): position.intValue() == 0 is false
        flag 14 (0x4000L): position.intValue() == 0 is true
    flag mapping end*/
}
