/*
 * Binds a LoginEntity to the sign-in screen's views and keeps them in step in both directions.
 * Changes reach the binding through setInfo or through the seven ObservableFields the entity
 * exposes; each one sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose bits were set. The loginStatus value
 * chooses which of the phone, password and school-code sections show, and the status value decides
 * whether the info message shows. Four text-change listeners copy what the user types in the
 * username, password, verification-code and school-code edits back into the matching entity
 * fields.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.signin.model.bean.LoginEntity;

public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 32 of the bindings array, for views that mapBindings finds by
     * id; slots 0 to 17 are found through the binding tags the layout sets.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameL, 18);
        sViewsWithIds.put(R.id.iv_close_webview_icon, 19);
        sViewsWithIds.put(R.id.webview, 20);
        sViewsWithIds.put(R.id.tv_sign_in_page_title_pass, 21);
        sViewsWithIds.put(R.id.tv_sign_in_page_title_school_code, 22);
        sViewsWithIds.put(R.id.tv_sign_in_page_title_verify_code, 23);
        sViewsWithIds.put(R.id.login_linearLayou, 24);
        sViewsWithIds.put(R.id.iv_sign_in_password, 25);
        sViewsWithIds.put(R.id.iv_sign_in_hide_show_password, 26);
        sViewsWithIds.put(R.id.iv_sign_in_verify_code, 27);
        sViewsWithIds.put(R.id.tv_sign_in_get_verify_code, 28);
        sViewsWithIds.put(R.id.btn_sign_in_submit, 29);
        sViewsWithIds.put(R.id.tv_sign_in_register, 30);
        sViewsWithIds.put(R.id.tv_sign_in_pc_banner, 31);
        sViewsWithIds.put(R.id.tv_sign_in_version, 32);
    }

    // views
    private final TextView mboundView1;
    /**
     * These views are held only here, by their slot in the bindings array, so that executeBindings
     * can set their text or visibility.
     */
    private final View mboundView10;
    private final LinearLayout mboundView11;
    private final View mboundView13;
    private final LinearLayout mboundView5;
    private final View mboundView7;
    private final LinearLayout mboundView8;

    /**
     * Bit layout: 0x1 code, 0x2 schoolCodeSting, 0x4 info, 0x8 username, 0x10 loginStatus, 0x20
     * password, 0x40 status, 0x80 the info variable itself and 0x100 a full invalidate. Starting
     * at -1 marks everything pending until the constructor's invalidateAll narrows the value to
     * 0x100.
     */
    private long mDirtyFlags = -1;

    public ActivitySignInBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the view tree under root and fills a 33-slot array, so every index
        // used below must stay under 33.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 7 is the number of observable slots that updateRegistration may use; ids 0 to 6 must
        // match the cases in onFieldChange.
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[29]
                , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[9]
                , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[6]
                , (android.widget.EditText) bindings[12]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.EditText) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (com.zenlador.es.student.view.MediumBoldTextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.webkit.WebView) bindings[20]
        );
        // The binding tags that mapBindings used to find these views are cleared, which leaves
        // each view's tag free once mapping is done.
        this.cetSignInPassword.setTag(null);
        this.cetSignInUserName.setTag(null);
        this.etSignInVerifyCode.setTag(null);
        this.llSignInRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.schoolCodeEt.setTag(null);
        this.schoolCodeLinear.setTag(null);
        this.schoolCodeTitle.setTag(null);
        this.tvSignInForgetPassword.setTag(null);
        this.vSignInPageTitlePassIndex.setTag(null);
        this.vSignInPageTitleSchoolCodeIndex.setTag(null);
        this.vSignInPageTitleVerifyCodeIndex.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind, which pushes every value into the views and attaches the text
        // watchers that only a full invalidate installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because every mask tested in executeBindings
                // contains 0x100, so this single bit makes every branch run.
                mDirtyFlags = 0x100L;
        }
        // Defers the work to executeBindings instead of updating views here.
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
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // The id 26 is the one setInfo reports through notifyPropertyChanged. Any other id returns
        // false, which tells the caller this layout does not use that variable.
        if (26 == variableId) {
            setInfo((com.zenlador.es.student.signin.model.bean.LoginEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(final LoginEntity Info) {
        // The entity's fields are not registered here. executeBindings calls updateRegistration on
        // them, so the old entity's fields keep their listeners until that bind runs.
        this.mInfo = Info;
        synchronized(this) {
            // 0x80 is part of every per-field mask, so swapping the entity rereads all seven
            // fields on the next bind.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration. Returning true
        // tells the base class to schedule a rebind, and false leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoCode((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeInfoSchoolCodeSting((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeInfoInfo((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeInfoUsername((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeInfoLoginStatus((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeInfoPassword((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeInfoStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoCode(ObservableField<String> InfoCode, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when set replaces its whole value. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSchoolCodeSting(ObservableField<String> InfoSchoolCodeSting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInfo(ObservableField<String> InfoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoUsername(ObservableField<String> InfoUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoLoginStatus(ObservableField<Integer> InfoLoginStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPassword(ObservableField<String> InfoPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoStatus(ObservableField<Integer> InfoStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        java.lang.String infoCodeGet = null;
        java.lang.String infoSchoolCodeStingGet = null;
        java.lang.String infoInfoGet = null;
        java.lang.String infoUsernameGet = null;
        java.lang.String infoPasswordGet = null;
        int loginEntityWarning = 0;
        int loginEntityPhone = 0;
        int loginEntityPass = 0;
        int loginEntitySchoolCode = 0;
        int passVisibility = 0;
        int passIndexVisibility = 0;
        int phoneVisibility = 0;
        int phoneIndexVisibility = 0;
        int notSchoolCodeVisibility = 0;
        int schoolCodeVisibility = 0;
        int schoolCodeIndexVisibility = 0;
        int warningVisibility = 0;

        // 0x1c0 is full invalidate, new entity or status change, which is the same condition as
        // the status block below that uses this value.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // read LoginEntity.warning
            loginEntityWarning = LoginEntity.warning;
        }
        // These static constants are read under the same 0x190 mask as the loginStatus block,
        // which is their only user.
        if ((dirtyFlags & 0x190L) != 0) {
            // read LoginEntity.phone, LoginEntity.pass, LoginEntity.schoolCode
            loginEntityPhone = LoginEntity.phone;
            loginEntityPass = LoginEntity.pass;
            loginEntitySchoolCode = LoginEntity.schoolCode;
        }

        // 0x1ff covers all nine source bits. Each nested mask then narrows the work to one field
        // plus the 0x180 bits for a new entity or a full invalidate.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableField<String> infoCode = null;
                    if (info != null) {
                        // read info.code
                        infoCode = info.code;
                    }
                    // Passing null removes slot 0's listener, and passing a different field moves
                    // the listener to it, so the fields of a replaced entity stop triggering
                    // rebinds.
                    updateRegistration(0, infoCode);
                    if (infoCode != null) {
                        // If the entity or its code field is null, infoCodeGet stays null and that
                        // null is what gets written to the verification-code edit.
                        infoCodeGet = infoCode.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableField<String> infoSchoolCodeSting = null;
                    if (info != null) {
                        // read info.schoolCodeSting
                        infoSchoolCodeSting = info.schoolCodeSting;
                    }
                    updateRegistration(1, infoSchoolCodeSting);
                    if (infoSchoolCodeSting != null) {
                        infoSchoolCodeStingGet = infoSchoolCodeSting.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableField<String> infoInfo = null;
                    if (info != null) {
                        // read info.info
                        infoInfo = info.info;
                    }
                    updateRegistration(2, infoInfo);
                    if (infoInfo != null) {
                        infoInfoGet = infoInfo.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableField<String> infoUsername = null;
                    if (info != null) {
                        // read info.username
                        infoUsername = info.username;
                    }
                    updateRegistration(3, infoUsername);
                    if (infoUsername != null) {
                        infoUsernameGet = infoUsername.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<Integer> infoLoginStatus = null;
                if (info != null) {
                    // read info.loginStatus
                    infoLoginStatus = info.loginStatus;
                }
                updateRegistration(4, infoLoginStatus);
                // safeUnbox turns a null Integer into 0. A missing entity or an empty loginStatus
                // is therefore compared as 0 against the three constants.
                int loginStatus = ViewDataBinding.safeUnbox(infoLoginStatus != null ? infoLoginStatus.get() : null);
                boolean isPhone = loginStatus == loginEntityPhone;
                // Kept apart from isSchoolCode because mboundView5 is the one view that shows when
                // the school-code mode is not selected.
                boolean isNotSchoolCode = loginStatus != loginEntitySchoolCode;
                boolean isSchoolCode = loginStatus == loginEntitySchoolCode;
                boolean isPass = loginStatus == loginEntityPass;

                if((dirtyFlags & 0x190L) != 0) {
                    if(isPhone) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(isNotSchoolCode) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(isSchoolCode) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x190L) != 0) {
                    if(isPass) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                // Content views use GONE so that hidden sections free their space, while the three
                // title index markers use INVISIBLE so the title row keeps its layout. For
                // example, with loginStatus equal to LoginEntity.pass and different from phone and
                // schoolCode, the password views and marker become VISIBLE, the phone and
                // school-code views GONE, their markers INVISIBLE, and mboundView5 VISIBLE.
                phoneVisibility = isPhone ? View.VISIBLE : View.GONE;
                phoneIndexVisibility = isPhone ? View.VISIBLE : View.INVISIBLE;
                notSchoolCodeVisibility = isNotSchoolCode ? View.VISIBLE : View.GONE;
                schoolCodeVisibility = isSchoolCode ? View.VISIBLE : View.GONE;
                schoolCodeIndexVisibility = isSchoolCode ? View.VISIBLE : View.INVISIBLE;
                passVisibility = isPass ? View.VISIBLE : View.GONE;
                passIndexVisibility = isPass ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableField<String> infoPassword = null;
                    if (info != null) {
                        // read info.password
                        infoPassword = info.password;
                    }
                    updateRegistration(5, infoPassword);
                    if (infoPassword != null) {
                        infoPasswordGet = infoPassword.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<Integer> infoStatus = null;
                if (info != null) {
                    // read info.status
                    infoStatus = info.status;
                }
                // A null status field or null value is unboxed to 0 before the comparison with
                // LoginEntity.warning.
                updateRegistration(6, infoStatus);
                // the info text is only shown while the status equals LoginEntity.warning
                boolean isWarning = ViewDataBinding.safeUnbox(infoStatus != null ? infoStatus.get() : null) == loginEntityWarning;

                if((dirtyFlags & 0x1c0L) != 0) {
                    if(isWarning) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // INVISIBLE rather than GONE, so the message keeps its space and the layout does
                // not shift when it toggles.
                warningVisibility = isWarning ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Runs when the password, the entity or the whole binding changed; a null infoPasswordGet
        // is passed through to PagerBindingUtil.setText.
        if ((dirtyFlags & 0x1a0L) != 0) {
            PagerBindingUtil.setText(this.cetSignInPassword, infoPasswordGet);
        }
        // The watchers are attached only on a full invalidate, and setInfo does not set 0x100.
        // They still work after the entity is swapped because each listener reads mInfo at the
        // moment the text changes.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cetSignInPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
        , cetSignInPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cetSignInUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
        , cetSignInUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSignInVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
        , etSignInVerifyCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.schoolCodeEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
        , schoolCodeEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.cetSignInUserName, infoUsernameGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.etSignInVerifyCode, infoCodeGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The info text is set under 0x184, while its visibility is set separately under
            // 0x1c0, so a status change alone does not rewrite the text.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoInfoGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.mboundView1.setVisibility(warningVisibility);
        }
        // All twelve section views share the 0x190 mask because their visibility depends only on
        // loginStatus and the static constants.
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView10.setVisibility(passVisibility);
            this.mboundView11.setVisibility(phoneVisibility);
            this.mboundView13.setVisibility(phoneVisibility);
            this.mboundView5.setVisibility(notSchoolCodeVisibility);
            this.mboundView7.setVisibility(passVisibility);
            this.mboundView8.setVisibility(passVisibility);
            this.schoolCodeLinear.setVisibility(schoolCodeVisibility);
            this.schoolCodeTitle.setVisibility(schoolCodeVisibility);
            this.tvSignInForgetPassword.setVisibility(passVisibility);
            this.vSignInPageTitlePassIndex.setVisibility(passIndexVisibility);
            this.vSignInPageTitleSchoolCodeIndex.setVisibility(schoolCodeIndexVisibility);
            this.vSignInPageTitleVerifyCodeIndex.setVisibility(phoneIndexVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.schoolCodeEt, infoSchoolCodeStingGet);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cetSignInPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Called when the password edit's text changes; it reads the current text and stores it in
        // info.password. Storing it makes onChangeInfoPassword set 0x20, so a rebind follows.
        @Override
        public void onChange() {
            // Inverse of info.password.get()
            //         is info.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cetSignInPassword);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.password != null
            boolean infoPasswordJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;



            // Typing before any entity is set, or while the entity has no password field, is
            // ignored and the text stays only in the view.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoPasswordJavaLangObjectNull = (info.password) != (null);
                if (infoPasswordJavaLangObjectNull) {




                    info.password.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Carries username edits back into info.username; it does nothing when mInfo or its username
     * field is null.
     */
    private InverseBindingListener cetSignInUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.username.get()
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cetSignInUserName);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.username != null
            boolean infoUsernameJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {


                infoUsernameJavaLangObjectNull = (info.username) != (null);
                if (infoUsernameJavaLangObjectNull) {




                    info.username.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Carries verification-code edits back into info.code, which marks bit 0x1 and leads to a
     * rebind of that edit.
     */
    private InverseBindingListener etSignInVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.code.get()
            //         is info.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSignInVerifyCode);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.code
            androidx.databinding.ObservableField<java.lang.String> infoCode = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;



            // With no entity the typed code is dropped, the same as the other three listeners.
            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoCode = info.code;

                if (infoCode != null) {
                    // read info.code.set(callbackArg0)

                    infoCode.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Carries school-code edits back into info.schoolCodeSting, guarded the same way against a
     * null entity or a null field.
     */
    private InverseBindingListener schoolCodeEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.schoolCodeSting.get()
            //         is info.schoolCodeSting.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(schoolCodeEt);
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.schoolCodeSting
            androidx.databinding.ObservableField<java.lang.String> infoSchoolCodeSting = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoSchoolCodeSting = info.schoolCodeSting;

                if (infoSchoolCodeSting != null) {
                    // read info.schoolCodeSting.set(callbackArg0)

                    infoSchoolCodeSting.set(callbackArg0);
                }
            }
        }
    };
}
