/*
 * Connects the three observable fields of a LoginEntity to views. code is shown in editCode and
 * written back from it, info fills the text view in slot 1, and status sets that view to VISIBLE
 * or INVISIBLE. Changes become bits in mDirtyFlags, set by setInfo, by onFieldChange when a
 * registered ObservableField fires, or by invalidateAll. requestRebind later runs executeBindings,
 * which reads the bits, re-registers listeners on the fields it rereads and updates only the
 * affected views. Text typed into editCode flows back through editCodeTextListener into info.code.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.signin.model.bean.LoginEntity;

public class ActivityWriteOffBindingImpl extends ActivityWriteOffBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 come from ids; slot 0 is the root, and slot 1 (mboundView1) and slot 2
     * (editCode) have no entry here, so mapBindings finds them without ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.tv_get_code, 6);
        sViewsWithIds.put(R.id.btn_sub, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editCodeTextListener = new androidx.databinding.InverseBindingListener() {
        // Runs as editCode's text changes and copies the text into mInfo.code. It reads mInfo at
        // call time, so it targets the entity last given to setInfo; if that entity or its code
        // field is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of mInfo.code.get()
            //         is mInfo.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // mInfo.code != null
            boolean mInfoCodeJavaLangObjectNull = false;
            // mInfo != null
            boolean mInfoJavaLangObjectNull = false;
            // mInfo.code
            androidx.databinding.ObservableField<java.lang.String> mInfoCode = null;
            // mInfo
            com.zenlador.es.student.signin.model.bean.LoginEntity mInfo = ActivityWriteOffBindingImpl.this.mInfo;



            mInfoJavaLangObjectNull = (mInfo) != (null);
            if (mInfoJavaLangObjectNull) {


                mInfoCode = mInfo.code;

                mInfoCodeJavaLangObjectNull = (mInfoCode) != (null);
                if (mInfoCodeJavaLangObjectNull) {




                    // Setting the field notifies this binding through slot 0, so onChangeInfoCode
                    // marks 0x1 and the next pass writes the text back into editCode.
                    mInfoCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityWriteOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root, mboundView1, editCode and the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWriteOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, ids 0, 1 and 2, for info.code, info.info and info.status; they match
        // the updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.zenlador.es.student.view.TitleBar) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.editCode.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is set only here and lies in every binding mask (0x19, 0x1a, 0x1c), so a
                // full invalidation reruns all blocks and also attaches the text listener.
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
        // 26 is the id for info; any other id returns false, so the caller knows this layout has
        // no such variable.
        if (26 == variableId) {
            setInfo((com.zenlador.es.student.signin.model.bean.LoginEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.zenlador.es.student.signin.model.bean.LoginEntity Info) {
        this.mInfo = Info;
        synchronized(this) {
            // 0x8 is in all three masks, so a new entity makes executeBindings reread code, info
            // and status and move the listener registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding learn that info changed; requestRebind then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoCode(androidx.databinding.ObservableField<java.lang.String> InfoCode, int fieldId) {
        // fieldId 0 is what ObservableField.set reports; returning true after setting 0x1 makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInfo(androidx.databinding.ObservableField<java.lang.String> InfoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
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
        synchronized(this) {
            // Copy and clear under the lock, so a flag set by another thread during this pass
            // stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoCodeGet = null;
        // Read once, so all three blocks use the same entity even if setInfo runs meanwhile.
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        java.lang.String infoInfoGet = null;
        java.lang.Integer infoStatusGet = null;
        int viewVISIBLEViewVISIBLEInvisible = 0;
        androidx.databinding.ObservableField<java.lang.String> infoInfo = null;
        androidx.databinding.ObservableField<java.lang.Integer> infoStatus = null;
        androidx.databinding.ObservableField<java.lang.String> infoCode = null;
        int infoStatusGetInt0 = 0;
        boolean infoStatusInt0 = false;

        // 0x1f covers flags 0 to 4, every source of change.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is code (0x1), info (0x8) or full invalidation (0x10). Example: a change to
            // code alone gives 0x1, which hits 0x19 but not 0x1a or 0x1c, so only editCode is
            // refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (info != null) {
                        // read info.code
                        infoCode = info.code;
                    }
                    // Runs even when infoCode is null, so the slot 0 listener follows the current
                    // entity's field or is dropped when there is none.
                    updateRegistration(0, infoCode);


                    if (infoCode != null) {
                        // read info.code.get()
                        infoCodeGet = infoCode.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (info != null) {
                        // read info.info
                        infoInfo = info.info;
                    }
                    updateRegistration(1, infoInfo);


                    if (infoInfo != null) {
                        // read info.info.get()
                        infoInfoGet = infoInfo.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (info != null) {
                        // read info.status
                        infoStatus = info.status;
                    }
                    updateRegistration(2, infoStatus);


                    // A null status field or value leaves infoStatusGet null, and safeUnbox below
                    // turns it into 0 before the comparison with LoginEntity.warning.
                    if (infoStatus != null) {
                        // read info.status.get()
                        infoStatusGet = infoStatus.get();
                    }


                    // read safeUnbox(info.status.get())
                    infoStatusGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(infoStatusGet);
                // read safeUnbox(info.status.get()) == LoginEntity.warning
                infoStatusInt0 = (infoStatusGetInt0) == (LoginEntity.warning);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(infoStatusInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read safeUnbox(info.status.get()) == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
                viewVISIBLEViewVISIBLEInvisible = ((infoStatusInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editCode, infoCodeGet);
        }
        // Only flag 4 attaches the watcher, so it is installed on the pass after invalidateAll
        // rather than on every rebind; the three direct callbacks are null, leaving
        // editCodeTextListener as the only receiver.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeTextListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // info.info goes to the view in slot 1; a missing entity or field passes null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoInfoGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // VISIBLE when status equals LoginEntity.warning, otherwise INVISIBLE, which keeps the
            // view's space in the layout.
            this.mboundView1.setVisibility(viewVISIBLEViewVISIBLEInvisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.code
        flag 1 (0x2L): info.info
        flag 2 (0x4L): info.status
        flag 3 (0x8L): info
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(info.status.get()) == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): safeUnbox(info.status.get()) == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
