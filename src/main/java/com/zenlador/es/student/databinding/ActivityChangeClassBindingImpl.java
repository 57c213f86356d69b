/*
 * Keeps the views of activity_change_class in step with an ActivityStatusEntity and writes edits
 * made in etText back into it. setEntity, and changes to the entity's observable str, status and
 * input fields, set bits in mDirtyFlags. The base class later calls executeBindings, which takes
 * and clears those bits under a lock and refreshes only the views whose inputs changed. The first
 * pass, scheduled by the constructor through invalidateAll, also attaches a text watcher whose
 * listener copies typed text into entity.input. The flag mapping at the end of the class lists
 * what each bit means.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.BR;
import com.zenlador.es.student.R;

public class ActivityChangeClassBindingImpl extends ActivityChangeClassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no expression to their slots 4 to 8 in the bindings
        // array; slots 0 to 3 hold the root and the three views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.tv_find_class, 6);
        sViewsWithIds.put(R.id.ll_context, 7);
        sViewsWithIds.put(R.id.rcv_list, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etTextandroidTextAttrChanged = new InverseBindingListener() {
        // Two-way path for etText: on each text change it reads the current string and stores it
        // in entity.input, dropping the edit if the entity or its input field is null. Setting a
        // different value on the ObservableField notifies observers, which sets bit 0x4 through
        // onChangeEntityInput and schedules another pass of executeBindings.
        @Override
        public void onChange() {
            // Inverse of entity.input.get()
            //         is entity.input.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etText);
            // localize variables for thread safety
            // entity.input != null
            boolean entityInputJavaLangObjectNull = false;
            // entity.input
            androidx.databinding.ObservableField<java.lang.String> entityInput = null;
            // entity != null
            boolean entityJavaLangObjectNull = false;
            // entity
            com.zenlador.es.student.entity.ActivityStatusEntity entity = mEntity;



            entityJavaLangObjectNull = (entity) != (null);
            if (entityJavaLangObjectNull) {


                entityInput = entity.input;
                entityInputJavaLangObjectNull = (entityInput) != (null);
                if (entityInputJavaLangObjectNull) {




                    entityInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    public ActivityChangeClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: the root at 0, mboundView1, etText and tvRightBtn at 1 to 3, and
        // the views listed in sViewsWithIds at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChangeClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of watched observables, str, status and input, which match local
        // field ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root
            , 3
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zenlador.es.student.view.TitleBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that were only needed to locate these views during mapping,
        // leaving their tags free for other use.
        this.etText.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootCus.setTag(null);
        this.tvRightBtn.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which attaches the text watcher and reads whatever entity
        // is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, but every section of executeBindings tests a mask that contains
                // 0x10 (0x19, 0x1a, 0x1c and 0x10 itself), so this one bit re-reads str, status
                // and input and reattaches the watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the field
            // starts at -1 and invalidateAll then sets 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the same id that setEntity passes to notifyPropertyChanged; any other id returns
        // false and changes nothing. A non-null value that is not an ActivityStatusEntity fails
        // the cast with ClassCastException.
        if (20 == variableId) {
            setEntity((com.zenlador.es.student.entity.ActivityStatusEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.zenlador.es.student.entity.ActivityStatusEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x8 is part of all three read masks, so str, status and input are read again
            // from the new entity and the registrations move to its fields; with a null entity
            // they are unregistered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings: 0 for str, 1 for
        // status, 2 for input. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntityStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEntityStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeEntityInput((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntityStr(androidx.databinding.ObservableField<java.lang.String> EntityStr, int fieldId) {
        // Acts only on a whole-value change (BR._all, which ObservableField.set reports).
        // Returning true makes the base class rebind, and the bit limits that rebind to the text
        // of mboundView1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityStatus(androidx.databinding.ObservableField<java.lang.Integer> EntityStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 leads to recomputing only the visibility of mboundView1.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityInput(androidx.databinding.ObservableField<java.lang.String> EntityInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 leads to refreshing the etText text and tvRightBtn's enabled state
                    // and alpha.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a change that arrives while views
        // are being updated sets fresh bits and gets its own pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityStrGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet = 0;
        boolean entityStatusGetViewGONE = false;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet1 = null;
        com.zenlador.es.student.entity.ActivityStatusEntity entity = mEntity;
        java.lang.String entityInputGet = null;
        int entityInputGetLength = 0;
        androidx.databinding.ObservableField<java.lang.Integer> entityStatus = null;
        boolean entityInputGetLengthEmptyTvRightBtnSetEnabledBooleanTrueTvRightBtnSetEnabledBooleanFalse = false;
        int entityStatusGetViewGONEViewVISIBLEViewINVISIBLE = 0;
        boolean entityInputGetLengthEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> entityInput = null;
        androidx.databinding.ObservableField<java.lang.String> entityStr = null;
        float entityInputGetLengthEmptyFloat03TvRightBtnGetAlpha10 = 0;

        // 0x1f is the union of the five mapped flags, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (entity != null) {
                        // read entity.str
                        entityStr = entity.str;
                    }
                    // Registering even when entityStr is null removes the listener from a previous
                    // entity's str, so that old field stops triggering rebinds.
                    updateRegistration(0, entityStr);


                    if (entityStr != null) {
                        // read entity.str.get()
                        entityStrGet = entityStr.get();
                    }
            }
            // 0x1a is entity, status or invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (entity != null) {
                        // read entity.status
                        entityStatus = entity.status;
                    }
                    updateRegistration(1, entityStatus);


                    if (entityStatus != null) {
                        // read entity.status.get()
                        androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet1 = entityStatus.get();
                    }
                }
                // Visibility of mboundView1 is the inverse of status: status 8 (View.GONE) makes
                // it VISIBLE. Any other value, including 0 from a null entity or a null status,
                // makes it INVISIBLE, so it keeps its space.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet1 != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(entity.status.get())
                        androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet1);
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(entity.status.get()) == View.GONE
                    entityStatusGetViewGONE = (androidxDatabindingViewDataBindingSafeUnboxEntityStatusGet) == (android.view.View.GONE);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(entityStatusGetViewGONE) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read entity.status.get() == View.GONE ? View.VISIBLE : View.INVISIBLE
                    entityStatusGetViewGONEViewVISIBLEViewINVISIBLE = ((entityStatusGetViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            // 0x1c is entity, input or invalidateAll.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (entity != null) {
                        // read entity.input
                        entityInput = entity.input;
                    }
                    updateRegistration(2, entityInput);


                    if (entityInput != null) {
                        // read entity.input.get()
                        entityInputGet = entityInput.get();
                    }


                    // A null entity, a null input field or a null string all count as length 0.
                    // The empty case disables tvRightBtn and sets its alpha to 0.3, while "ab" has
                    // length 2 and gives an enabled button at alpha 1.0.
                    if (entityInputGet != null) {
                        // read entity.input.get().length()
                        entityInputGetLength = entityInputGet.length();
                    }


                    // read entity.input.get().length() == 0
                    entityInputGetLengthEmpty = (entityInputGetLength) == (0);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(entityInputGetLengthEmpty) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read entity.input.get().length() == 0 ? false : true
                    entityInputGetLengthEmptyTvRightBtnSetEnabledBooleanTrueTvRightBtnSetEnabledBooleanFalse = ((entityInputGetLength) == (0)) ? (false) : (true);
                    // read entity.input.get().length() == 0 ? 0.3f : 1.0f
                    entityInputGetLengthEmptyFloat03TvRightBtnGetAlpha10 = ((entityInputGetLength) == (0)) ? (0.3f) : (1.0f);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1cL) != 0) {

            // The field text, the enabled state and the alpha all come from one reading of input
            // in the same pass.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.etText, entityInputGet);
                this.tvRightBtn.setEnabled(entityInputGetLengthEmptyTvRightBtnSetEnabledBooleanTrueTvRightBtnSetEnabledBooleanFalse);
            // setAlpha needs API 11; on older versions only the enabled state changes.
            if(getBuildSdkInt() >= 11) {

                    this.tvRightBtn.setAlpha(entityInputGetLengthEmptyFloat03TvRightBtnGetAlpha10);
            }
        }
        // Only a full invalidate attaches the watcher, so it is installed after construction and
        // after any later invalidateAll, not on each entity change. The three null callbacks mean
        // only the inverse listener reacts to edits.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on entity, str or invalidateAll changes, so the text keeps up with the current
            // str.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, entityStrGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(entityStatusGetViewGONEViewVISIBLEViewINVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): entity.str
        flag 1 (0x2L): entity.status
        flag 2 (0x4L): entity.input
        flag 3 (0x8L): entity
        flag 4 (0x10L): null
    flag mapping end*/
}
