/*
 * Keeps an item's completion answer and its ordinal label in step with an EditText and a TextView,
 * in both directions. setUiListItem stores the item, observes it and sets a dirty bit.
 * executeBindings later follows uiListItem.itemObject, writes the answer and the "N." label, and
 * observes the answer ObservableField. Typing fires the inverse listener, which writes the text
 * back into that field; the field's change event then sets another bit and schedules another pass.
 * mDirtyFlags is the shared state: bit 0x1 is the item, 0x2 the answer field and 0x4 a full
 * invalidation, and it is only touched under the object lock.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutHomeworkExamItemCompletionChildBindingImpl extends LayoutHomeworkExamItemCompletionChildBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPaperItemCompletionSingleItemContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has installed it as the EditText's
        // watcher. It copies the text into completionAnswerString only when the item, its
        // itemObject and the field are all non-null. Otherwise the edit stays in the view but is
        // not stored.
        @Override
        public void onChange() {
            // Inverse of uiListItem.itemObject.completionAnswerString
            //         is uiListItem.itemObject.completionAnswerString.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPaperItemCompletionSingleItemContent);
            // localize variables for thread safety
            // uiListItem
            com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem uiListItem = mUiListItem;
            // uiListItem != null
            boolean uiListItemJavaLangObjectNull = false;
            // uiListItem.itemObject.completionAnswerString
            androidx.databinding.ObservableField<java.lang.String> uiListItemItemObjectCompletionAnswerString = null;
            // uiListItem.itemObject != null
            boolean uiListItemItemObjectJavaLangObjectNull = false;
            // uiListItem.itemObject
            com.zenlador.es.student.bean.HomeworkEventDetailBean.ExamItemObject uiListItemItemObject = null;
            // uiListItem.itemObject.completionAnswerString != null
            boolean uiListItemItemObjectCompletionAnswerStringJavaLangObjectNull = false;



            uiListItemJavaLangObjectNull = (uiListItem) != (null);
            if (uiListItemJavaLangObjectNull) {


                uiListItemItemObject = uiListItem.getItemObject();

                uiListItemItemObjectJavaLangObjectNull = (uiListItemItemObject) != (null);
                if (uiListItemItemObjectJavaLangObjectNull) {




                    uiListItemItemObjectCompletionAnswerString = uiListItemItemObject.completionAnswerString;

                    uiListItemItemObjectCompletionAnswerStringJavaLangObjectNull = (uiListItemItemObjectCompletionAnswerString) != (null);
                    if (uiListItemItemObjectCompletionAnswerStringJavaLangObjectNull) {




                        // The field reports this change to the binding through slot 1. That marks
                        // bit 0x2, so the stored answer is pushed back into the EditText on the
                        // next pass.
                        uiListItemItemObjectCompletionAnswerString.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public LayoutHomeworkExamItemCompletionChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates 3 views: index 0 is the root LinearLayout, 1 the index TextView and
        // 2 the EditText, which match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeworkExamItemCompletionChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: 0 holds the item and 1 its answer field, and
        // onFieldChange switches on these slots.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each view.
        this.etPaperItemCompletionSingleItemContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaperItemCompletionSingleItemIndex.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first executeBindings fills every view and attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone already selects every branch: each
                // mask in executeBindings (0x7, 0x5, 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including bits set by setters since the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 47 is accepted and routed to setUiListItem. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (47 == variableId) {
            setUiListItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiListItem(@Nullable com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem UiListItem) {
        // Moves the slot-0 observer from the previous item to the new one, or drops it when the
        // new item is null.
        updateRegistration(0, UiListItem);
        this.mUiListItem = UiListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself. The views are only updated later, by
        // the pass that requestRebind schedules.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result makes the binding
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiListItem((com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem) object, fieldId);
            case 1 :
                return onChangeUiListItemItemObjectCompletionAnswerString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiListItem(com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem UiListItem, int fieldId) {
        // Only a whole-object notification marks the item dirty. A change to a single named
        // property of the item returns false and is ignored.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiListItemItemObjectCompletionAnswerString(androidx.databinding.ObservableField<java.lang.String> UiListItemItemObjectCompletionAnswerString, int fieldId) {
        // Answer changes arrive as whole-object notifications, so each one sets 0x2 and refreshes
        // only the EditText.
        if (fieldId == com.zenlador.es.student.BR._all) {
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
            // Copies and clears the bits in one locked step. A setter that runs while the views
            // are being written then adds bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // uiListItem
        com.zenlador.es.student.bean.HomeworkEventDetailBean.UIListItem uiListItem = mUiListItem;
        // uiListItem != null
        boolean uiListItemJavaLangObjectNull = false;
        // uiListItem.itemObject
        com.zenlador.es.student.bean.HomeworkEventDetailBean.ExamItemObject uiListItemItemObject = null;
        // uiListItem.itemObject.completionAnswerString
        androidx.databinding.ObservableField<java.lang.String> uiListItemItemObjectCompletionAnswerString = null;
        java.lang.String uiListItemItemObjectCompletionAnswerStringGet = null;
        // uiListItem.itemObject != null
        boolean uiListItemItemObjectJavaLangObjectNull = false;
        java.lang.String stringValueOfUiListItemItemObjectItemSort = null;

        // 0x7 covers every bit, so the chain is read on any change. A missing item or itemObject
        // leaves the locals null or false.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read uiListItem != null
                    uiListItemJavaLangObjectNull = (uiListItem) != (null);
                if(uiListItemJavaLangObjectNull) {
                    // read uiListItem.itemObject
                    uiListItemItemObject = uiListItem.getItemObject();
                }


                    // read uiListItem.itemObject != null
                    uiListItemItemObjectJavaLangObjectNull = (uiListItemItemObject) != (null);

            // Example: itemSort 3 gives "3.", and no itemObject gives "0.". Only bits 0x1 and 0x4
            // rebuild the label, so an answer change alone leaves it untouched.
            if((dirtyFlags & 0x5L) != 0) {
                        // read String.valueOf(uiListItem.itemObject.itemSort) + ".", with 0 when there is no item object
                        stringValueOfUiListItemItemObjectItemSort = java.lang.String.valueOf(uiListItemItemObjectJavaLangObjectNull ? uiListItemItemObject.getItemSort() : 0) + ".";
            }

                if(uiListItemItemObjectJavaLangObjectNull) {
                    // read uiListItem.itemObject.completionAnswerString
                    uiListItemItemObjectCompletionAnswerString = uiListItemItemObject.completionAnswerString;
                }
                // Observes the current item's answer field each pass, so the previous item's field
                // stops triggering rebinds. A null field clears the slot.
                updateRegistration(1, uiListItemItemObjectCompletionAnswerString);

            if (uiListItemItemObjectCompletionAnswerString != null) {
                // read uiListItem.itemObject.completionAnswerString.get()
                uiListItemItemObjectCompletionAnswerStringGet = uiListItemItemObjectCompletionAnswerString.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits and writes the stored answer into the EditText, or
            // null when the chain is broken.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.etPaperItemCompletionSingleItemContent, uiListItemItemObjectCompletionAnswerStringGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when bit 0x4 is set, that is, at construction and after invalidateAll,
            // not on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPaperItemCompletionSingleItemContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPaperItemCompletionSingleItemContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvPaperItemCompletionSingleItemIndex, stringValueOfUiListItemItemObjectItemSort);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
