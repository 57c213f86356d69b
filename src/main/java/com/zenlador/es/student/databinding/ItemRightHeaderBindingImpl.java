/*
 * Implements the item_right_header binding. It shows an avatar from bean.header and a name from
 * bean.name. It also drives a hint view, textView107, and an answer text, textView109, whose
 * wording and styling depend on comparing qs.action with position. Variables enter through setters
 * that set dirty bits, while the observable fields bean.des, bean.header, bean.name and qs.action
 * are watched through registrations made during executeBindings. Their changes come back through
 * onFieldChange as further dirty bits. executeBindings reads and clears the bits, re-registers
 * what it read and writes only the affected views.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.Trans49Bean;

public class ItemRightHeaderBindingImpl extends ItemRightHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all five views are found through their binding tags: slot 0 is the root
        // ConstraintLayout and slots 1 to 4 are the bound children.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRightHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRightHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding registers, one for each local
        // field id 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView52.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView107.setTag(null);
        this.textView108.setTag(null);
        this.textView109.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies inside every mask that starts work in executeBindings (0x184, 0x182,
                // 0x1d9, 0x158), so a full invalidation recomputes every view.
                mDirtyFlags = 0x100L;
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
        // An unknown id returns false, and a value of the wrong type fails in the cast with
        // ClassCastException.
        if (37 == variableId) {
            setPosition((java.lang.Integer) variable);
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

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Setters that affect views set their own bit: position 0x10, qs 0x40 and bean 0x80. Each
        // then notifies observers and requests a rebind.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setAc(@Nullable TransPagerDetailActivity Ac) {
        // Only stores the activity. No dirty bit, notification or rebind follows, and
        // executeBindings never reads mAc, so setting it alone changes no view.
        this.mAc = Ac;
    }
    @Override
    public void setQs(@Nullable QuestionEntity Qs) {
        this.mQs = Qs;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable Trans49Bean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is bean.des, 1
        // bean.header, 2 bean.name and 3 qs.action. Returning true tells the framework the change
        // matters, which leads to a rebind.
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
    private boolean onChangeBeanDes(androidx.databinding.ObservableField<java.lang.String> BeanDes, int fieldId) {
        // Field id 0 is what an ObservableField or ObservableInt reports when set replaces its
        // whole value, so only that case marks the bit.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any change that arrives
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> beanDes = null;
        java.lang.String textView109Resources = null;
        android.graphics.drawable.Drawable textView109getContextGetDrawableRDrawableBgLayoutAnswear2TextView109getContextGetDrawableRDrawableBgLayoutAnswear1 = null;
        java.lang.Integer position = mPosition;
        boolean actionInt0 = false;
        com.zenlador.es.student.entity.QuestionEntity qs = mQs;
        boolean actionInt01 = false;
        int intAction = 0;
        int actionInt0ViewVISIBLEInt0 = 0;
        androidx.databinding.ObservableInt qsAction = null;
        int actionInt01TextView109getContextGetColorRColorWhiteTextView109getContextGetColorRColor262626 = 0;
        java.lang.String beanName = null;
        androidx.databinding.ObservableField<java.lang.String> beanName2 = null;
        com.zenlador.es.student.entity.Trans49Bean bean = mBean;
        boolean intActionAndroidxDatabindingViewDataBindingSafeUnboxPosition1 = false;
        java.lang.String headerAndroidxDatabindingAdapterStringUrl = null;
        androidx.databinding.ObservableField<java.lang.String> beanHeader2 = null;
        java.lang.String textView109ResourcesTextView109ResourcesString = null;
        java.lang.String beanDes3 = null;
        java.lang.String correctText = null;

        // Reached when bean, bean.name or a full invalidation changed. A null bean leaves the name
        // null and unregisters slot 2.
        if ((dirtyFlags & 0x184L) != 0) {



                if (bean != null) {
                    // read bean.name
                    beanName2 = bean.name;
                }
            // updateRegistration moves the listener from the previously watched observable to this
            // one. Later set calls on the new bean's name then set bit 0x4 and reach this block
            // again.
            updateRegistration(2, beanName2);


                if (beanName2 != null) {
                    // read bean.name.get()
                    beanName = beanName2.get();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {



                if (bean != null) {
                    // read bean.header
                    beanHeader2 = bean.header;
                }
            updateRegistration(1, beanHeader2);


                if (beanHeader2 != null) {
                    // read bean.header.get()
                    headerAndroidxDatabindingAdapterStringUrl = beanHeader2.get();
                }
        }
        // Mask 0x1d9 covers every input of the answer text: beanDes, qs.action, position, qs, bean
        // and full invalidation. A null qs or action counts as action 0, and safeUnbox turns a
        // null position into 0.
        if ((dirtyFlags & 0x1d9L) != 0) {



                if (qs != null) {
                    // read qs.action
                    qsAction = qs.action;
                }
            updateRegistration(3, qsAction);


                if (qsAction != null) {
                    // read qs.action.get()
                    intAction = qsAction.get();
                }
            // Background, text colour and the textView107 hint depend only on action and position.
            // With action 2 and position 3, actionInt0 is true: textView107 is VISIBLE and
            // textView109 keeps bg_layout_answear1 with color_262626. With action 3 and position
            // 3, actionInt01 is true: textView109 takes bg_layout_answear2 with white text and
            // textView107 is GONE.
            if((dirtyFlags & 0x158L) != 0) {

                // read qs.action.get() == position
                actionInt01 = (intAction) == (androidx.databinding.ViewDataBinding.safeUnbox(position));
                // read position == qs.action.get() + 1
                actionInt0 = ((androidx.databinding.ViewDataBinding.safeUnbox(position)) == (intAction + 1));
                if(actionInt01) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                if(actionInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }


                // read qs.action.get() == position ? AppCompatResources.getDrawable(textView109.getContext(), R.drawable.bg_layout_answear2) : AppCompatResources.getDrawable(textView109.getContext(), R.drawable.bg_layout_answear1)
                textView109getContextGetDrawableRDrawableBgLayoutAnswear2TextView109getContextGetDrawableRDrawableBgLayoutAnswear1 = ((actionInt01) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(textView109.getContext(), R.drawable.bg_layout_answear2)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(textView109.getContext(), R.drawable.bg_layout_answear1)));
                // read qs.action.get() == position ? @android:color/colorWhite : @android:color/color_262626
                actionInt01TextView109getContextGetColorRColorWhiteTextView109getContextGetColorRColor262626 = ((actionInt01) ? (getColorFromResource(textView109, R.color.colorWhite)) : (getColorFromResource(textView109, R.color.color_262626)));
                // read position == qs.action.get() + 1 ? View.VISIBLE : View.GONE
                actionInt0ViewVISIBLEInt0 = ((actionInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // read qs.action.get() > position
                intActionAndroidxDatabindingViewDataBindingSafeUnboxPosition1 = (intAction) > (androidx.databinding.ViewDataBinding.safeUnbox(position));
            // Exactly one of 0x4000 and 0x2000 is set here, which is what opens the bean.des block
            // below. A change to bean.des sets 0x1, which lies in 0x1d9, so it returns through
            // this path.
            if((dirtyFlags & 0x1d9L) != 0) {
                if(intActionAndroidxDatabindingViewDataBindingSafeUnboxPosition1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x158L) != 0) {

            this.textView107.setVisibility(actionInt0ViewVISIBLEInt0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView109, textView109getContextGetDrawableRDrawableBgLayoutAnswear2TextView109getContextGetDrawableRDrawableBgLayoutAnswear1);
            this.textView109.setTextColor(actionInt01TextView109getContextGetColorRColorWhiteTextView109getContextGetColorRColor262626);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView108, beanName);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The header string, possibly null, is passed to PagerBindingUtil.user_img for the
            // avatar view.
            com.zenlador.es.student.common.utils.PagerBindingUtil.user_img(this.imageView52, headerAndroidxDatabindingAdapterStringUrl);
        }
        // Entered only after the comparison above has chosen a branch; bean.des is registered as
        // slot 0 here.
        if ((dirtyFlags & 0x6000L) != 0) {



                if (bean != null) {
                    // read bean.des
                    beanDes = bean.des;
                }
            updateRegistration(0, beanDes);


                if (beanDes != null) {
                    // read bean.des.get()
                    beanDes3 = beanDes.get();
                }


            // Only the template for the chosen branch is formatted. Action 5 with position 2 sets
            // 0x4000 and formats q49_answer2 with the des text; action 1 with position 2 sets
            // 0x2000 and uses q49_answer1.
            if ((dirtyFlags & 0x2000L) != 0) {
                // read String.format(@android:string/q49_answer1, bean.des.get())
                textView109Resources = java.lang.String.format(textView109.getResources().getString(R.string.q49_answer1), beanDes3);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read String.format(@android:string/q49_answer2, bean.des.get())
                textView109ResourcesTextView109ResourcesString = java.lang.String.format(textView109.getResources().getString(R.string.q49_answer2), beanDes3);
            }
        }
        // The same comparison picks the formatted text: q49_answer2 when action is greater than
        // position, and q49_answer1 otherwise, including when they are equal.
        if ((dirtyFlags & 0x1d9L) != 0) {
            // read qs.action.get() > position ? answer2 text : answer1 text
            correctText = ((intActionAndroidxDatabindingViewDataBindingSafeUnboxPosition1) ? (textView109ResourcesTextView109ResourcesString) : (textView109Resources));

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView109, correctText);
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll sets 0x100. Bits 0x200 and above
     * are only ever set on the local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): beanDes
        flag 1 (0x2L): beanHeader
        flag 2 (0x4L): beanName
        flag 3 (0x8L): qs.action
        flag 4 (0x10L): position
        flag 6 (0x40L): qs
        flag 7 (0x80L): bean
        flag 8 (0x100L): null
    flag mapping end*/
}
