/*
 * Keeps the change-phone screen's views in step with a LoginEntity held in mInfo, in both
 * directions. Replacing mInfo, or changing any of its four ObservableFields (code, info, status,
 * username), sets bits in mDirtyFlags and requests a rebind. executeBindings reads only the dirty
 * fields, moves its listeners onto them and pushes text and visibility into the views. Typing in
 * editCode or editUsername flows back into the entity through two InverseBindingListeners. All
 * access to mDirtyFlags is under the instance lock, and the constructor's invalidateAll triggers
 * the first full pass, which also attaches the text watchers.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityChangePhoneV3BindingImpl extends ActivityChangePhoneV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Always null here; it is passed to mapBindings as the included-layout table.
        sIncludes = null;
        // Places the id-matched views at slots 4 to 7 of the bindings array; slots 0 to 3 hold the
        // root, mboundView1, editUsername and editCode. The array size 8 in the constructor has to
        // cover slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.tv_get_code, 6);
        sViewsWithIds.put(R.id.btn_sub, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when editCode's text changes and copies that text into info.code. If mInfo or
        // info.code is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of info.code.get()
            //         is info.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // info.code != null
            boolean infoCodeJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info.code
            androidx.databinding.ObservableField<java.lang.String> infoCode = null;
            // info != null
            boolean infoJavaLangObjectNull = false;



            // mInfo is read once into a local, so the null check and the write see the same entity
            // even if setInfo runs in between.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoCode = info.code;

                infoCodeJavaLangObjectNull = (infoCode) != (null);
                if (infoCodeJavaLangObjectNull) {




                    // The field's change callback reaches onFieldChange with local id 0 and sets
                    // bit 0x1; the next pass writes the value back into editCode.
                    infoCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies editUsername's text into info.username under the same null rules; the resulting field
     * change sets bit 0x8. Because it reads mInfo at call time, it follows a new entity without
     * being attached again.
     */
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.username.get()
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // info.username != null
            boolean infoUsernameJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info.username
            androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoUsername = info.username;

                infoUsernameJavaLangObjectNull = (infoUsername) != (null);
                if (infoUsernameJavaLangObjectNull) {




                    infoUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 code, 0x2 info, 0x4 status and 0x8 username each mean that field changed,
     * 0x10 means mInfo was replaced, and 0x20 means a full refresh. Starts at -1L until the
     * constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangePhoneV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the root view, using sViewsWithIds for slots 4 to
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangePhoneV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can register, which are ids 0 to 3
        // in updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.zenlador.es.student.view.TitleBar) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // These views were tagged so that mapBindings could find them; the tags are cleared once
        // the views are captured.
        this.editCode.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootCus.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Without it nothing from mInfo would be shown and the text
        // watchers would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone reaches every read block and is the only bit
                // that attaches the text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, the full-refresh bit included, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id accepted, the same id setInfo notifies. Other ids return
        // false, and a value of the wrong type throws ClassCastException at the cast.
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
        // Null is allowed: every field is then read as null, its listener is dropped, and status
        // unboxes to 0.
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x10 is part of every read mask (0x31, 0x32, 0x34, 0x38), so a new entity makes
            // all four fields be read again and registered again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match updateRegistration: 0 code, 1 info, 2 status, 3 username. Returning true
        // makes the base class schedule a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeInfoUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoCode(androidx.databinding.ObservableField<java.lang.String> InfoCode, int fieldId) {
        // ObservableField.set reports with fieldId 0; only that id sets the bit, and any other
        // fieldId returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoInfo(androidx.databinding.ObservableField<java.lang.String> InfoInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoUsername(androidx.databinding.ObservableField<java.lang.String> InfoUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so changes made during this
        // pass set new bits and produce another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        // info.code.get()
        java.lang.String infoCodeGet = null;
        // info.info.get()
        java.lang.String infoInfoGet = null;
        // safeUnbox(info.status.get())
        int infoStatusInt = 0;
        // info.username.get()
        java.lang.String infoUsernameGet = null;
        // infoStatusInt == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
        int infoStatusIntWarningViewVISIBLEViewINVISIBLE = 0;

        // 0x3f is the union of the six bits kept in mDirtyFlags, and each read mask below is a
        // subset of it.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Fires on the code bit, on 0x10 (new mInfo) or on 0x20 (full refresh): 0x20 | 0x10 |
            // 0x1 = 0x31.
            if ((dirtyFlags & 0x31L) != 0) {
                    // info.code
                    androidx.databinding.ObservableField<java.lang.String> infoCode = null;
                    if (info != null) {
                        infoCode = info.code;
                    }
                    // Moves registration 0 onto the current entity's code field. With null it only
                    // removes the old listener, so an entity that has been replaced no longer
                    // triggers rebinds.
                    updateRegistration(0, infoCode);

                    if (infoCode != null) {
                        // read info.code.get()
                        infoCodeGet = infoCode.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // info.info
                    androidx.databinding.ObservableField<java.lang.String> infoInfo = null;
                    if (info != null) {
                        infoInfo = info.info;
                    }
                    updateRegistration(1, infoInfo);

                    if (infoInfo != null) {
                        // read info.info.get()
                        infoInfoGet = infoInfo.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // info.status
                    androidx.databinding.ObservableField<java.lang.Integer> infoStatus = null;
                    if (info != null) {
                        infoStatus = info.status;
                    }
                    updateRegistration(2, infoStatus);

                // read safeUnbox(info.status.get())
                infoStatusInt = androidx.databinding.ViewDataBinding.safeUnbox(infoStatus != null ? infoStatus.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // info.username
                    androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
                    if (info != null) {
                        infoUsername = info.username;
                    }
                    updateRegistration(3, infoUsername);

                    if (infoUsername != null) {
                        // read info.username.get()
                        infoUsernameGet = infoUsername.get();
                    }
            }
        }
        // Only the warning comparison matters on this screen: it decides whether mboundView1 is
        // shown.
        if ((dirtyFlags & 0x34L) != 0) {
                // read infoStatusInt == LoginEntity.warning
                boolean infoStatusIntWarning = (infoStatusInt) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning);
                if(infoStatusIntWarning) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // INVISIBLE rather than GONE, so the hidden text view keeps its place in the
                // layout.
                infoStatusIntWarningViewVISIBLEViewINVISIBLE = ((infoStatusIntWarning) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Each view write uses the same mask as its read, so a view is updated only when its
        // source may have changed.
        if ((dirtyFlags & 0x31L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editCode, infoCodeGet);
        }
        // Only the full-refresh pass attaches the two inverse listeners; a new mInfo alone does
        // not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editUsername, infoUsernameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // mboundView1 takes its text from info.info and its visibility from the status, under
            // separate masks, so the two can update in different passes.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoInfoGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView1.setVisibility(infoStatusIntWarningViewVISIBLEViewINVISIBLE);
        }
    }
}
