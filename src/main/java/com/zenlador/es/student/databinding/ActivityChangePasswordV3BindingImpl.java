/*
 * Keeps the change-password screen's views in step with a LoginEntity held in mInfo, in both
 * directions. Replacing mInfo, or changing any of its five ObservableFields (password, code, info,
 * status, username), sets bits in mDirtyFlags and requests a rebind. executeBindings then reads
 * only the dirty fields, moves its listeners onto them and pushes text, enabled state and
 * visibility into the views. Text typed into the three edit fields flows back through
 * InverseBindingListeners into the matching ObservableFields. Every read and write of mDirtyFlags
 * happens under the instance lock, and the constructor ends with invalidateAll so the first pass
 * binds everything and attaches the text watchers.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityChangePasswordV3BindingImpl extends ActivityChangePasswordV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Always null here; it is passed to mapBindings as the included-layout table.
        sIncludes = null;
        // Maps view ids to slots in the bindings array built by mapBindings: main_title goes to
        // index 5 and btn_sub to 10. Slots 0 to 4 hold views found without an entry here, such as
        // the root at 0 and mboundView1 at 1. The array size of 11 given in the constructor has to
        // reach the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.imageView2, 8);
        sViewsWithIds.put(R.id.pd_see, 9);
        sViewsWithIds.put(R.id.btn_sub, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the code field's text changes and copies that text into info.code, so the
        // model follows what the user types. If mInfo is null, or info.code is null, the typed
        // text is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of info.code.get()
            //         is info.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // info.code
            androidx.databinding.ObservableField<java.lang.String> infoCode = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.code != null
            boolean infoCodeJavaLangObjectNull = false;



            // mInfo is read once into a local, so the null check and the write both use the same
            // object even if setInfo runs in between.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoCode = info.code;

                infoCodeJavaLangObjectNull = (infoCode) != (null);
                if (infoCodeJavaLangObjectNull) {




                    // Setting the field fires its change callback, which reaches onFieldChange
                    // with local id 1 and sets bit 0x2. A later executeBindings then writes the
                    // value back into editCode through PagerBindingUtil.setText.
                    infoCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same pattern as the code listener, for the password: text from editPassword goes
     * into info.password and is skipped when mInfo or info.password is null. The resulting field
     * change sets dirty bit 0x1.
     */
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password.get()
            //         is info.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // info.password
            androidx.databinding.ObservableField<java.lang.String> infoPassword = null;
            // info.password != null
            boolean infoPasswordJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoPassword = info.password;

                infoPasswordJavaLangObjectNull = (infoPassword) != (null);
                if (infoPasswordJavaLangObjectNull) {




                    infoPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes editUsername's text into info.username under the same null rules, and the field
     * change sets dirty bit 0x10. All three listeners are attached only in the 0x40 pass of
     * executeBindings. Because each reads mInfo at call time, they keep working after setInfo
     * swaps the entity.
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
     * Bit layout: 0x1 password, 0x2 code, 0x4 info, 0x8 status and 0x10 username each mean that
     * field changed, 0x20 means mInfo was replaced, and 0x40 means a full refresh. The field
     * starts at -1L, with every bit set, until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an 11-slot array with its views, using
     * sViewsWithIds to place slots 5 to 10.
     */
    public ActivityChangePasswordV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can register, which are ids 0 to 4
        // in updateRegistration.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[4]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.zenlador.es.student.view.TitleBar) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // These views carried tags so that mapBindings could find them; the tags are cleared once
        // the views are captured.
        this.editCode.setTag(null);
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootCus.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind. Without it the views would show nothing from mInfo and
        // the text watchers would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every read block in
                // executeBindings tests it, and it is the only bit that attaches the text
                // watchers.
                mDirtyFlags = 0x40L;
        }
        // requestRebind only schedules the work; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, the 0x40 full-refresh bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts, and it is the same id setInfo reports
        // through notifyPropertyChanged. Any other id returns false, telling the caller the
        // variable was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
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
        // Null is allowed. executeBindings then treats every field as null, drops the
        // registrations and passes null text to PagerBindingUtil.setText.
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x20 is part of every read mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new entity
            // forces all five fields to be read again and registered again.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that property 26 changed, before the rebind is
        // requested.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration for that field: 0 password, 1 code,
        // 2 info, 3 status, 4 username. Returning true marks the change as relevant, so the base
        // class schedules a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInfoStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeInfoUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoPassword(androidx.databinding.ObservableField<java.lang.String> InfoPassword, int fieldId) {
        // ObservableField.set reports its change with fieldId 0. Only that id sets the bit; any
        // other fieldId is ignored and returns false.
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
    private boolean onChangeInfoCode(androidx.databinding.ObservableField<java.lang.String> InfoCode, int fieldId) {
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
    private boolean onChangeInfoInfo(androidx.databinding.ObservableField<java.lang.String> InfoInfo, int fieldId) {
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
    private boolean onChangeInfoStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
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
    private boolean onChangeInfoUsername(androidx.databinding.ObservableField<java.lang.String> InfoUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. Changes that arrive while the
        // views are being updated then set fresh bits and lead to another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        // info.password.get()
        java.lang.String infoPasswordGet = null;
        // info.code.get()
        java.lang.String infoCodeGet = null;
        // info.info.get()
        java.lang.String infoInfoGet = null;
        // safeUnbox(info.status.get())
        int infoStatusInt = 0;
        // info.username.get()
        java.lang.String infoUsernameGet = null;
        // infoStatusInt != LoginEntity.pass
        boolean infoStatusIntNotPass = false;
        // infoStatusInt == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
        int infoStatusIntWarningViewVISIBLEViewINVISIBLE = 0;

        // 0x7f is the union of the seven bits kept in mDirtyFlags, and each read mask below is a
        // subset of it.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each read block fires on its own field bit, on 0x20 (new mInfo) or on 0x40 (full
            // refresh). For the password the mask is 0x40 | 0x20 | 0x1 = 0x61.
            if ((dirtyFlags & 0x61L) != 0) {
                    // info.password
                    androidx.databinding.ObservableField<java.lang.String> infoPassword = null;
                    if (info != null) {
                        infoPassword = info.password;
                    }
                    // Moves listener registration 0 onto whatever password field the current
                    // entity holds. Passing null removes the old listener, so a replaced entity's
                    // field stops triggering rebinds.
                    updateRegistration(0, infoPassword);

                    if (infoPassword != null) {
                        // read info.password.get()
                        infoPasswordGet = infoPassword.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // info.code
                    androidx.databinding.ObservableField<java.lang.String> infoCode = null;
                    if (info != null) {
                        infoCode = info.code;
                    }
                    updateRegistration(1, infoCode);

                    if (infoCode != null) {
                        // read info.code.get()
                        infoCodeGet = infoCode.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // info.info
                    androidx.databinding.ObservableField<java.lang.String> infoInfo = null;
                    if (info != null) {
                        infoInfo = info.info;
                    }
                    updateRegistration(2, infoInfo);

                    if (infoInfo != null) {
                        // read info.info.get()
                        infoInfoGet = infoInfo.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // info.status
                    androidx.databinding.ObservableField<java.lang.Integer> infoStatus = null;
                    if (info != null) {
                        infoStatus = info.status;
                    }
                    updateRegistration(3, infoStatus);

                // read safeUnbox(info.status.get())
                infoStatusInt = androidx.databinding.ViewDataBinding.safeUnbox(infoStatus != null ? infoStatus.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // info.username
                    androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
                    if (info != null) {
                        infoUsername = info.username;
                    }
                    updateRegistration(4, infoUsername);

                    if (infoUsername != null) {
                        // read info.username.get()
                        infoUsernameGet = infoUsername.get();
                    }
            }
        }
        // Compares the status once against LoginEntity.pass and once against LoginEntity.warning;
        // both results drive the view updates under the same 0x68 mask further down.
        if ((dirtyFlags & 0x68L) != 0) {
                // read infoStatusInt == LoginEntity.pass
                boolean infoStatusIntPass = (infoStatusInt) == (com.zenlador.es.student.signin.model.bean.LoginEntity.pass);
                // read infoStatusInt == LoginEntity.warning
                boolean infoStatusIntWarning = (infoStatusInt) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning);
                if(infoStatusIntPass) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                if(infoStatusIntWarning) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                infoStatusIntNotPass = !infoStatusIntPass;
                // INVISIBLE rather than GONE, so the hidden text view keeps its place in the
                // layout.
                infoStatusIntWarningViewVISIBLEViewINVISIBLE = ((infoStatusIntWarning) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // View writes come after all reads, and each is guarded by the same mask as its read, so a
        // view is touched only when its source may have changed.
        if ((dirtyFlags & 0x62L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editCode, infoCodeGet);
        }
        // Only the full-refresh pass attaches the three inverse listeners. setInfo alone does not
        // attach them again, and they need no reattaching because they read mInfo when they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editPassword, infoPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // editUsername is enabled exactly when the status differs from LoginEntity.pass.
            // mboundView1 is VISIBLE only when the status equals LoginEntity.warning.
            this.editUsername.setEnabled(infoStatusIntNotPass);
            this.mboundView1.setVisibility(infoStatusIntWarningViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editUsername, infoUsernameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // mboundView1 shows info.info's text. Its visibility is set separately under the
            // status mask, so its text and its visibility can change in different passes.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoInfoGet);
        }
    }
}
