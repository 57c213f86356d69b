/*
 * Fills one row of the error-question list from a QsListEntity: the exam title, the waiting and
 * done counts as text, and a view that appears only when the waiting count is zero. Setters and
 * the two observable counts raise bits in mDirtyFlags, and executeBindings consumes them to update
 * only the affected views. The whole row is clickable through mCallback11, which forwards the
 * click and the current item to the bound activity.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class ItemQsErrListBindingImpl extends ItemQsErrListBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views have ids but no expressions and take slots 5 to 10. Slots 0 to 4 hold
        // the root and the four bound text views.
        sViewsWithIds.put(R.id.imageView53, 5);
        sViewsWithIds.put(R.id.textView114, 6);
        sViewsWithIds.put(R.id.textView116, 7);
        sViewsWithIds.put(R.id.textView117, 8);
        sViewsWithIds.put(R.id.textView118, 9);
        sViewsWithIds.put(R.id.textView120, 10);
    }
    /**
     * Root layout, kept so the row click listener can be installed on it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and installed on the root during the first bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ItemQsErrListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemQsErrListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are registered: slot 0 watches doneNum and slot 1 watches waitNum.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView113.setTag(null);
        this.textView115.setTag(null);
        this.textView119.setTag(null);
        this.textView121.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. That method ignores the id
        // because this row has a single click source.
        mCallback11 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask and is the only bit that installs the click
                // listener.
                mDirtyFlags = 0x10L;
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
        // Only ids 29 and 48 are accepted. Any other id returns false.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.QsListEntity) variable);
        }
        else if (48 == variableId) {
            setView((com.zenlador.es.student.activity.error.ErrQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.QsListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 matches masks 0x17, 0x15, 0x16 and 0x14, so the title, both counts and the
            // visibility are all recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable com.zenlador.es.student.activity.error.ErrQuestionActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x8 is in no update mask, so a new activity changes no views. Clicks still see
            // it because the handler reads mView at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Both slots hold ObservableField<Integer>. Each cast depends on
                // updateRegistration having put the matching field into that slot.
                return onChangeItemDoneNum((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemWaitNum((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDoneNum(androidx.databinding.ObservableField<java.lang.Integer> ItemDoneNum, int fieldId) {
        // fieldId 0 is the notification an ObservableField sends on set. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWaitNum(androidx.databinding.ObservableField<java.lang.Integer> ItemWaitNum, int fieldId) {
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so a count change during binding sets bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.QsListEntity item = mItem;
        boolean itemWaitNumInt0 = false;
        androidx.databinding.ObservableField<java.lang.Integer> itemDoneNum = null;
        java.lang.Integer itemWaitNumGet = null;
        java.lang.Integer itemDoneNumGet = null;
        java.lang.String itemWaitNumString = null;
        int itemWaitNumViewVISIBLEViewGONE = 0;
        java.lang.String itemDoneNumString = null;
        com.zenlador.es.student.bean.QsListBean item1Bean = null;
        java.lang.String item1BeanExamTitle = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemWaitNum = null;
        com.zenlador.es.student.activity.error.ErrQuestionActivity view = mView;

        if ((dirtyFlags & 0x17L) != 0) {


            // Example: a change to doneNum raises 0x1, which passes 0x15 only, so only textView119
            // is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        // read item.doneNum
                        itemDoneNum = item.doneNum;
                    }
                    // Moves the slot 0 listener to the current item's doneNum. When the item or
                    // the field is null, the listener is dropped.
                    updateRegistration(0, itemDoneNum);



                    // safeUnbox turns a null count into 0, so a missing item or value shows the
                    // text 0 instead of failing to unbox.
                    if (itemDoneNum != null) {
                        // read item.doneNum.get()
                        itemDoneNumGet = itemDoneNum.get();
                    }


                    // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(item.doneNum.get()))
                    itemDoneNumString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemDoneNumGet));
            }
            if ((dirtyFlags & 0x16L) != 0) {





                    if (item != null) {
                        // read item.waitNum
                        itemWaitNum = item.waitNum;
                    }
                    updateRegistration(1, itemWaitNum);



                    // Example: waitNum 3 gives the text 3 and GONE. A waitNum of 0 or null gives
                    // the text 0 and VISIBLE.
                    if (itemWaitNum != null) {
                        // read item.waitNum.get()
                        itemWaitNumGet = itemWaitNum.get();
                    }


                    // read String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(item.waitNum.get()))
                    itemWaitNumString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(itemWaitNumGet));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.waitNum.get()) == 0
                    itemWaitNumInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(itemWaitNumGet)) == (0);
                if((dirtyFlags & 0x16L) != 0) {
                    if(itemWaitNumInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.waitNum.get()) == 0 ? View.VISIBLE : View.GONE
                    itemWaitNumViewVISIBLEViewGONE = ((itemWaitNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x14L) != 0) {





                    // A null item or a null bean leaves the title null, and that null is passed on
                    // to setText.
                    if (item != null) {
                        // read item.bean
                        item1Bean = item.bean;
                    }


                    if (item1Bean != null) {
                        // read item.bean.exam_title
                        item1BeanExamTitle = item1Bean.getExam_title();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full invalidation, so later binds leave the listener in place.
            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            PagerBindingUtil.setText(this.textView113, item1BeanExamTitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            PagerBindingUtil.setText(this.textView115, itemWaitNumString);
            // textView121 shows only for a zero or missing waiting count.
            this.textView121.setVisibility(itemWaitNumViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            PagerBindingUtil.setText(this.textView119, itemDoneNumString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.zenlador.es.student.entity.QsListEntity item = mItem;
        // Both variables are read at click time, so the latest setItem and setView values apply
        // even before a rebind.
        com.zenlador.es.student.activity.error.ErrQuestionActivity view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        // Without a bound activity the click is dropped. The item passed on may still be null.
        if (viewJavaLangObjectNull) {


            view.onClick(item);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.doneNum
        flag 1 (0x2L): item.waitNum
        flag 2 (0x4L): item
        flag 3 (0x8L): view
        flag 4 (0x10L): null
        flag 5 (0x20L): android.view.View.GONE
        flag 6 (0x40L): android.view.View.VISIBLE
    flag mapping end*/
}
