/*
 * Keeps an improve-info screen in step with a LoginEntity held in mInfo: it writes the entity's
 * info text, username and password into views, and shows or hides views from its status,
 * loginStatus and hasClassCode values. It also copies user edits of the username and password
 * fields back into the entity. setInfo, invalidateAll and each field-change handler set a bit in
 * mDirtyFlags under the object's lock and lead to a rebind. executeBindings then takes and clears
 * all bits at once and refreshes only the views whose inputs changed. Five observable fields of
 * the entity are watched through local field ids 0 to 4, and each is registered as it is read, so
 * a set() on any of them comes back through onFieldChange.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.BR;
import com.zenlador.es.student.R;

public class ActivityImproveInfoBindingImpl extends ActivityImproveInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 9 to 24 of the 25-entry bindings array that mapBindings fills;
        // slots 0 to 8 hold views located by their binding tags instead, so these slot numbers
        // must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 9);
        sViewsWithIds.put(R.id.pd_see, 10);
        sViewsWithIds.put(R.id.ll_improve_info_have_class_invite_code_layout, 11);
        sViewsWithIds.put(R.id.tv_improve_info_have_class_invite_code_title, 12);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_first, 13);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_second, 14);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_third, 15);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_fourth, 16);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_fifth, 17);
        sViewsWithIds.put(R.id.et_improve_info_class_invite_code_sixth, 18);
        sViewsWithIds.put(R.id.ll_improve_info_study_card_layout, 19);
        sViewsWithIds.put(R.id.et_improve_info_study_card_first, 20);
        sViewsWithIds.put(R.id.et_improve_info_study_card_second, 21);
        sViewsWithIds.put(R.id.et_improve_info_study_card_third, 22);
        sViewsWithIds.put(R.id.et_improve_info_study_card_fourth, 23);
        sViewsWithIds.put(R.id.btn_sub, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * The bound views held only here (slots 1, 3, 5, 6 and 8) have no public field; mboundView1
     * shows info.info, 3 and 5 follow loginStatus, and 6 and 8 follow hasClassCode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Called through the watcher that executeBindings attaches to editPassword: the field's
        // current text is written into info.password, and if mInfo or its password field is null
        // the edit is dropped and the entity stays unchanged.
        @Override
        public void onChange() {
            // Inverse of info.password.get()
            //         is info.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // info.password
            androidx.databinding.ObservableField<java.lang.String> infoPassword = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoPassword = info.password;

                boolean infoPasswordJavaLangObjectNull = false;

                infoPasswordJavaLangObjectNull = (infoPassword) != (null);
                if (infoPasswordJavaLangObjectNull) {




                    // set() notifies the field's observers with BR._all, which includes this
                    // binding through local field id 3, so a later pass hands the same value to
                    // PagerBindingUtil.setText for editPassword.
                    infoPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the password listener but for editUsername and info.username; a null entity or a
        // null username field drops the edit.
        @Override
        public void onChange() {
            // Inverse of info.username.get()
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // info.username
            androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoUsername = info.username;

                boolean infoUsernameJavaLangObjectNull = false;

                infoUsernameJavaLangObjectNull = (infoUsername) != (null);
                if (infoUsernameJavaLangObjectNull) {




                    infoUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityImproveInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the total slot count, the 16 mapped ids plus the nine tagged views; mapBindings
        // fills the array before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityImproveInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can watch at once, matching the
        // local field ids 0 to 4 used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[24]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[4]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[2]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, now that
        // each one is captured in a field.
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.llImproveInfoClassInviteCodeLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rootCus.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass so the views show the entity before any change arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x40 is enough for a full refresh, because every mask tested in
                // executeBindings includes 0x40; it is also the only bit that attaches the text
                // watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until the executeBindings pass that clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the variable id of info; any other id returns false so the caller learns that this
        // layout has no such variable.
        if (26 == variableId) {
            setInfo((com.zenlador.es.student.signin.model.bean.LoginEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.zenlador.es.student.signin.model.bean.LoginEntity Info) {
        // Bit 0x20 is part of every field mask, so replacing the entity re-reads all five fields
        // and moves each registration from the old entity's fields to the new one's.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 info.info, 1 username, 2
        // loginStatus, 3 password, 4 status. A true result makes the framework schedule a rebind;
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoLoginStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeInfoPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeInfoStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoInfo(androidx.databinding.ObservableField<java.lang.String> InfoInfo, int fieldId) {
        switch (fieldId) {
            // Only BR._all, the id ObservableField sends on set(), marks the bit; any other
            // fieldId is ignored and no rebind follows.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoUsername(androidx.databinding.ObservableField<java.lang.String> InfoUsername, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoLoginStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoLoginStatus, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoPassword(androidx.databinding.ObservableField<java.lang.String> InfoPassword, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoStatus(androidx.databinding.ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a change that arrives while
            // views are being updated sets fresh bits and gets its own later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mInfo is read once so every step of this pass works on the same entity even if setInfo
        // runs meanwhile.
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        // LoginEntity.warning is only read when info or info.status changed
        int infoWarning = ((dirtyFlags & 0x70L) != 0) ? com.zenlador.es.student.signin.model.bean.LoginEntity.warning : 0;
        // Defaults for skipped blocks; each value is written to a view only under the same mask
        // that computes it, so these defaults never reach a view.
        java.lang.String infoInfoGet = null;
        java.lang.String infoUsernameGet = null;
        int infoLoginStatusGet = 0;
        java.lang.String infoPasswordGet = null;
        int infoStatusVisibility = 0;
        int infoHasClassCodeVisibility = 0;
        int infoLoginStatusVisibility = 0;

        // 0x7f covers bits 0 to 6, every input bit; each nested mask joins one field bit with 0x20
        // (new entity) and 0x40 (full refresh). Example: a set() on info.username marks only 0x2,
        // so the 0x62 block and the editUsername update run and nothing else does.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {


                    // read info.info
                    androidx.databinding.ObservableField<java.lang.String> infoInfo = (info != null) ? info.info : null;
                    // Registering slot 0 with the field just read starts watching it and drops
                    // whatever field slot 0 watched before; a null field leaves the slot empty.
                    updateRegistration(0, infoInfo);


                    // read info.info.get()
                    infoInfoGet = (infoInfo != null) ? infoInfo.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    // read info.username
                    androidx.databinding.ObservableField<java.lang.String> infoUsername = (info != null) ? info.username : null;
                    updateRegistration(1, infoUsername);


                    // read info.username.get()
                    infoUsernameGet = (infoUsername != null) ? infoUsername.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    // read info.loginStatus
                    androidx.databinding.ObservableField<java.lang.Integer> infoLoginStatus = (info != null) ? info.loginStatus : null;
                    // The read below uses safeUnbox, so a null Integer or a missing entity becomes
                    // 0, and the pass test then compares 0 with LoginEntity.pass.
                    updateRegistration(2, infoLoginStatus);


                    // read info.loginStatus.get()
                    infoLoginStatusGet = ViewDataBinding.safeUnbox((infoLoginStatus != null) ? infoLoginStatus.get() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    // read info.password
                    androidx.databinding.ObservableField<java.lang.String> infoPassword = (info != null) ? info.password : null;
                    updateRegistration(3, infoPassword);


                    // read info.password.get()
                    infoPasswordGet = (infoPassword != null) ? infoPassword.get() : null;
            }
            // hasClassCode is a plain boolean, not an observable field, so nothing watches it:
            // changing it in place shows up only after setInfo or invalidateAll sets 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {


                    // read info.hasClassCode
                    boolean infoHasClassCode = (info != null) ? info.hasClassCode : false;
                    if((dirtyFlags & 0x60L) != 0) {
                        if(infoHasClassCode) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read info.hasClassCode ? View.VISIBLE : View.INVISIBLE
                    infoHasClassCodeVisibility = (infoHasClassCode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            // If info is null or status holds null, safeUnbox yields 0, so mboundView1 is shown
            // only when LoginEntity.warning also equals 0; otherwise it is INVISIBLE and keeps its
            // space.
            if ((dirtyFlags & 0x70L) != 0) {


                    // read info.status
                    androidx.databinding.ObservableField<java.lang.Integer> infoStatus = (info != null) ? info.status : null;
                    updateRegistration(4, infoStatus);


                    // read info.status.get() == LoginEntity.warning
                    boolean infoStatusGetWarning = ViewDataBinding.safeUnbox((infoStatus != null) ? infoStatus.get() : null) == infoWarning;
                    if((dirtyFlags & 0x70L) != 0) {
                        if(infoStatusGetWarning) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read info.status.get() == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
                    infoStatusVisibility = (infoStatusGetWarning) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        }
        // loginStatus equal to LoginEntity.pass shows two views; any other value, including 0 from
        // a null, uses GONE so they take no space, unlike the INVISIBLE used for status and
        // hasClassCode.
        if ((dirtyFlags & 0x64L) != 0) {


                // read info.loginStatus.get() == LoginEntity.pass
                boolean infoLoginStatusGetPass = infoLoginStatusGet == com.zenlador.es.student.signin.model.bean.LoginEntity.pass;
                if((dirtyFlags & 0x64L) != 0) {
                    if(infoLoginStatusGetPass) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read info.loginStatus.get() == LoginEntity.pass ? View.VISIBLE : View.GONE
                infoLoginStatusVisibility = (infoLoginStatusGetPass) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Runs when the password field or the entity changes; text typed in the view reaches
            // the entity through the watcher and the inverse listener, not through this call.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editPassword, infoPasswordGet);
        }
        // Watchers are attached only on a full refresh, which the constructor triggers, so edits
        // in either field reach the inverse listeners from the first pass on.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.editUsername, infoUsernameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // One hasClassCode value drives three containers, so the invite code layout and the
            // two views beside it receive the same visibility here.
            this.llImproveInfoClassInviteCodeLayout.setVisibility(infoHasClassCodeVisibility);
            this.mboundView6.setVisibility(infoHasClassCodeVisibility);
            this.mboundView8.setVisibility(infoHasClassCodeVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoInfoGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mboundView1 takes its text from info.info and its visibility from status under
            // separate masks, so either can change without redoing the other.
            this.mboundView1.setVisibility(infoStatusVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView3.setVisibility(infoLoginStatusVisibility);
            this.mboundView5.setVisibility(infoLoginStatusVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.info
        flag 1 (0x2L): info.username
        flag 2 (0x4L): info.loginStatus
        flag 3 (0x8L): info.password
        flag 4 (0x10L): info.status
        flag 5 (0x20L): info
        flag 6 (0x40L): null
        flag 7 (0x80L): info.loginStatus.get() == LoginEntity.pass ? View.VISIBLE : View.GONE
        flag 8 (0x100L): info.loginStatus.get() == LoginEntity.pass ? View.VISIBLE : View.GONE
        flag 9 (0x200L): info.status.get() == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): info.status.get() == LoginEntity.warning ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): info.hasClassCode ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): info.hasClassCode ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
