/*
 * Keeps a LoginEntity's observable username, code, password, info text and status in two-way sync
 * with this screen's views. Three inverse listeners copy text typed into editUsername, editCode
 * and editPassword back into the matching ObservableField. executeBindings pushes field values
 * into those views and into infoView, whose visibility follows status. All paths meet in
 * mDirtyFlags: onFieldChange, setInfo and invalidateAll OR in bits under a lock, a rebind is
 * requested, and executeBindings takes and clears the bits, then refreshes only the views whose
 * bits were set.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with no binding expression are found by id, in slots 5 to 10; slots 1 to 4
        // hold infoView, editUsername, editCode and editPassword, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.imageView2, 8);
        sViewsWithIds.put(R.id.pd_see, 9);
        sViewsWithIds.put(R.id.btn_sub, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Receives info.info as text and info.status as visibility in executeBindings.
     */
    @NonNull
    private final android.widget.TextView infoView;
    /**
     * Runs when editCode's text changes, once attached in executeBindings. It reads the current
     * text and writes it into info.code. If mInfo or its code field is null, the typed text is not
     * stored anywhere.
     */
    private androidx.databinding.InverseBindingListener editCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.code
            //         is info.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.code
            androidx.databinding.ObservableField<java.lang.String> infoCode = null;
            // info.code != null
            boolean infoCodeJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoCode = info.code;

                infoCodeJavaLangObjectNull = (infoCode) != (null);
                if (infoCodeJavaLangObjectNull) {




                    // set makes the field notify, which reaches onChangeInfoCode with BR._all,
                    // sets bit 0x2 and schedules a rebind of editCode.
                    infoCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the code listener, for editPassword and info.password; the write at the end marks
     * bit 0x1 through onChangeInfoPassword.
     */
    private androidx.databinding.InverseBindingListener editPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password
            //         is info.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info.password
            androidx.databinding.ObservableField<java.lang.String> infoPassword = null;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.password != null
            boolean infoPasswordJavaLangObjectNull = false;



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
     * Same pattern for editUsername and info.username, whose change sets bit 0x10.
     */
    private androidx.databinding.InverseBindingListener editUsernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.username
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editUsername);
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info.username
            androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.username != null
            boolean infoUsernameJavaLangObjectNull = false;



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

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, four bound views and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields reserve listener slots 0 to 4 for password, code, info, status and
        // username, the numbering that updateRegistration and onFieldChange share.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[4]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.zenlador.es.student.view.TitleBar) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is cleared once mapBindings has read it, as are the tags of the
        // root and infoView below.
        this.editCode.setTag(null);
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoView = (android.widget.TextView) bindings[1];
        this.infoView.setTag(null);
        setRootTag(root);
        // Sets bit 0x40, which every refresh mask includes, so the first pass sets all texts and
        // the visibility and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 password, 0x2 code, 0x4 info, 0x8 status, 0x10 username, 0x20 the info
                // variable, 0x40 full refresh. Assigning instead of OR-ing drops other bits, but
                // 0x40 alone selects every branch in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the same id that setInfo passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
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
        // Bit 0x20 is in each of the five field masks, so all fields are re-read and re-registered
        // against the new entity. The text watchers, guarded by 0x40 alone, are not reattached.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the info property changed, then schedules a pass.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case casts
        // to the field type registered in that slot, and an unknown id reports no change.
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
        // Only whole-object notifications (BR._all) count; returning true lets the base class
        // schedule a rebind, and false ignores the event. The four methods below differ only in
        // their bit: code 0x2, info 0x4, status 0x8, username 0x10.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoCode(androidx.databinding.ObservableField<java.lang.String> InfoCode, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInfo(androidx.databinding.ObservableField<java.lang.String> InfoInfo, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoUsername(androidx.databinding.ObservableField<java.lang.String> InfoUsername, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a change that arrives while views are
        // being set marks fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoUsername = null;
        java.lang.String infoPassword = null;
        java.lang.String infoCode = null;
        androidx.databinding.ObservableField<java.lang.Integer> infoStatus = null;
        androidx.databinding.ObservableField<java.lang.String> infoPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> infoCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> infoUsernameGet = null;
        boolean infoStatusWarning = false;
        androidx.databinding.ObservableField<java.lang.String> infoInfo = null;
        java.lang.String infoInfoGet = null;
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        int infoStatusGet = 0;
        int infoStatusViewINVISIBLEViewVISIBLE = 0;

        // 0x7f covers every input bit; when none is set, no field is read, and every view update
        // below is skipped too because its mask lies within 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the password bit plus the info-variable and full-refresh bits. Example:
            // setInfo sets 0x20, 0x20 & 0x61 is nonzero, so password is re-read; a change to code
            // alone (0x2) skips this block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (info != null) {
                        // read info.password
                        infoPasswordGet = info.password;
                    }
                    // Registering in slot 0 replaces any listener on the previous password field;
                    // when info or its field is null, null is registered and the slot is left
                    // unobserved.
                    updateRegistration(0, infoPasswordGet);


                    if (infoPasswordGet != null) {
                        // read info.password.get()
                        infoPassword = infoPasswordGet.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (info != null) {
                        // read info.code
                        infoCodeGet = info.code;
                    }
                    updateRegistration(1, infoCodeGet);


                    if (infoCodeGet != null) {
                        // read info.code.get()
                        infoCode = infoCodeGet.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (info != null) {
                        // read info.info
                        infoInfo = info.info;
                    }
                    updateRegistration(2, infoInfo);


                    if (infoInfo != null) {
                        // read info.info.get()
                        infoInfoGet = infoInfo.get();
                    }
            }
            // Status decides infoView's visibility: VISIBLE only when it equals
            // LoginEntity.warning, otherwise INVISIBLE, so the hidden view keeps its space in the
            // layout.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (info != null) {
                        // read info.status
                        infoStatus = info.status;
                    }
                    updateRegistration(3, infoStatus);


                    // safeUnbox turns a null Integer into 0; a null info or status also leaves 0,
                    // so the comparison with LoginEntity.warning then runs on 0.
                    if (infoStatus != null) {
                        // read info.status.get()
                        infoStatusGet = ViewDataBinding.safeUnbox(infoStatus.get());
                    }


                    // read ((info.status.get()) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning))
                    infoStatusWarning = (infoStatusGet) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning);
                if((dirtyFlags & 0x68L) != 0) {
                    if(infoStatusWarning) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (((info.status.get()) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE))
                    infoStatusViewINVISIBLEViewVISIBLE = ((infoStatusWarning) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (info != null) {
                        // read info.username
                        infoUsernameGet = info.username;
                    }
                    updateRegistration(4, infoUsernameGet);


                    if (infoUsernameGet != null) {
                        // read info.username.get()
                        infoUsername = infoUsernameGet.get();
                    }
            }
        }
        // Views are written only for the bits that were set; e.g. a change to code (0x2) updates
        // editCode alone.
        if ((dirtyFlags & 0x62L) != 0) {

            // The value goes through PagerBindingUtil.setText; a null code, from a null info or
            // field, is passed on as null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editCode, infoCode);
        }
        // Watchers are attached only on a full refresh (0x40), which the constructor triggers. The
        // only callback passed is each inverse listener, so typed text flows back into info.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editPassword, infoPassword);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editUsername, infoUsername);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.infoView, infoInfoGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Also runs when info is null, and then the visibility rests on the status value of 0
            // computed above.
            this.infoView.setVisibility(infoStatusViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
