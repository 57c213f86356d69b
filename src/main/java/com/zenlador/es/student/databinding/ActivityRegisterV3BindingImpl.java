/*
 * Binds one LoginEntity to the register screen. Its observable code, username, info, status and
 * loginStatus fields, plus its plain registerTitle field, feed two edit texts, a check image, a
 * message text and the title. setInfo or a field change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object's lock and refreshes
 * only the views whose mask they touch. Typing in editCode or editUsername flows back into
 * info.code or info.username through two inverse listeners, whose writes set the same bits and so
 * feed the next pass.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

/**
 * Dirty bits used here: 0x1 to 0x10 follow the five observed fields in slot order (loginStatus,
 * code, info, status, username), 0x20 marks a new info entity, and 0x40 marks a full refresh.
 */
public class ActivityRegisterV3BindingImpl extends ActivityRegisterV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 10 of the bindings array. Slots 0 to 5 are views found by
        // their layout tags instead, which is why the constructor clears the tags of those views
        // only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.tv_xieyi, 8);
        sViewsWithIds.put(R.id.btn_sub, 9);
        sViewsWithIds.put(R.id.txt_register, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityRegisterV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total slot count: five views found by id plus the root and five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the registration ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (com.zenlador.es.student.view.txt.ClearableEditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Tags are cleared once mapBindings has used them to locate these views.
        this.editCode.setTag(null);
        this.editUsername.setTag(null);
        this.ivCheck.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootCus.setTag(null);
        this.titleName.setTag(null);
        // invalidateAll comes last so that every view field is assigned before the rebind it
        // requests can read them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone counts as a full refresh, because every mask in executeBindings
                // includes it. It is also the only bit that installs the text watchers. This
                // replaces the field's start value of -1, which has all bits set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means the views are behind the data, including the all-bits start
        // value before the constructor's invalidateAll runs.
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
        // 26 is the same id that setInfo passes to notifyPropertyChanged. Any other id is ignored,
        // and false is returned.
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
        // The field is assigned before the bit is set, so a pass that picks up 0x20 reads the new
        // entity from mInfo.
        this.mInfo = Info;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new entity refreshes every view and moves
            // each observer registration onto the new entity's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 loginStatus, 1 code, 2 info, 3
        // status, 4 username. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoLoginStatus((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInfoCode((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInfoInfo((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInfoStatus((ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeInfoUsername((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoLoginStatus(ObservableField<java.lang.Integer> InfoLoginStatus, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField sends when set is called.
        // Only that change marks bit 0x1 and returns true, so that a rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoCode(ObservableField<java.lang.String> InfoCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInfo(ObservableField<java.lang.String> InfoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoStatus(ObservableField<java.lang.Integer> InfoStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoUsername(ObservableField<java.lang.String> InfoUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoCodeGet = null;
        java.lang.String infoUsernameGet = null;
        int infoStatusGet = 0;
        android.graphics.drawable.Drawable infoLoginStatusIcLoginGetJavaLangObjectNullIvCheckAndroidDrawableIc_oralSelectedIvCheckAndroidDrawableBg_layout_oral_v3 = null;
        java.lang.String infoInfoGet = null;
        int infoStatusVisibility = 0;
        java.lang.String infoRegisterTitleGet = null;
        com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
        int infoLoginStatusIcLoginGet = 0;
        boolean infoLoginStatusIsPass = false;
        boolean infoStatusIsWarning = false;
        ObservableField<java.lang.String> infoCode = null;
        ObservableField<java.lang.Integer> infoLoginStatus = null;
        ObservableField<java.lang.Integer> infoStatus = null;
        ObservableField<java.lang.String> infoUsername = null;
        ObservableField<java.lang.String> infoInfo = null;

        // 0x7f is the union of every bit this class sets in mDirtyFlags; with none of them set,
        // every read below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 combines a loginStatus change (0x1), a new info (0x20) and a full refresh
            // (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (info != null) {
                        // read info.loginStatus
                        infoLoginStatus = info.loginStatus;
                    }
                    // This registers slot 0 on the current field and drops any earlier field held
                    // in that slot, so a null info or field leaves the slot unobserved. safeUnbox
                    // turns a missing value into 0. For example, a null loginStatus gives 0, which
                    // is then compared with LoginEntity.pass to choose between ic_oral_selected
                    // and bg_layout_oral_v3.
                    updateRegistration(0, infoLoginStatus);

                    // read info.loginStatus.get()
                    infoLoginStatusIcLoginGet = safeUnbox(infoLoginStatus != null ? infoLoginStatus.get() : null);
                // read (info.loginStatus.get()) == (LoginEntity.pass)
                infoLoginStatusIsPass = (infoLoginStatusIcLoginGet) == (com.zenlador.es.student.signin.model.bean.LoginEntity.pass);
                if((dirtyFlags & 0x61L) != 0) {
                    if(infoLoginStatusIsPass) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read (info.loginStatus.get()) == (LoginEntity.pass) ? @drawable/ic_oral_selected : @drawable/bg_layout_oral_v3
                    infoLoginStatusIcLoginGetJavaLangObjectNullIvCheckAndroidDrawableIc_oralSelectedIvCheckAndroidDrawableBg_layout_oral_v3 = (infoLoginStatusIsPass) ? AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.ic_oral_selected) : AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.bg_layout_oral_v3);
                }
            // 0x62 covers a code change, a new info or a full refresh. A null info or code leaves
            // infoCodeGet null, and that null is still passed on to editCode.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (info != null) {
                        // read info.code
                        infoCode = info.code;
                    }
                    updateRegistration(1, infoCode);

                    if (infoCode != null) {
                        // read info.code.get()
                        infoCodeGet = infoCode.get();
                    }
            }
            // 0x64 drives the message text in mboundView2 from info.info; a null field yields a
            // null text.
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
            // 0x68 decides the message visibility. A null status unboxes to 0 and is compared with
            // LoginEntity.warning. Anything other than an equal value gives INVISIBLE, which hides
            // the message but keeps its space in the layout.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (info != null) {
                        // read info.status
                        infoStatus = info.status;
                    }
                    updateRegistration(3, infoStatus);

                    // read info.status.get()
                    infoStatusGet = safeUnbox(infoStatus != null ? infoStatus.get() : null);
                // read (info.status.get()) == (LoginEntity.warning)
                infoStatusIsWarning = (infoStatusGet) == (com.zenlador.es.student.signin.model.bean.LoginEntity.warning);
                if((dirtyFlags & 0x68L) != 0) {
                    if(infoStatusIsWarning) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read (info.status.get()) == (LoginEntity.warning) ? View.VISIBLE : View.INVISIBLE
                    infoStatusVisibility = (infoStatusIsWarning) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // registerTitle is a plain field with no registration. The title therefore follows it
            // only on setInfo or a full refresh (0x60), not when the field is changed in place.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (info != null) {
                        // read info.registerTitle
                        infoRegisterTitleGet = info.registerTitle;
                    }
            }
            // 0x70 covers a username change, a new info or a full refresh.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (info != null) {
                        // read info.username
                        infoUsername = info.username;
                    }
                    updateRegistration(4, infoUsername);

                    if (infoUsername != null) {
                        // read info.username.get()
                        infoUsernameGet = infoUsername.get();
                    }
            }
        }
        // View writes happen only after all reads, and each uses the same mask as its read, so a
        // view is touched only when its input may have changed.
        if ((dirtyFlags & 0x62L) != 0) {

            PagerBindingUtil.setText(this.editCode, infoCodeGet);
        }
        // The watchers are installed only on a full refresh. setInfo does not reinstall them,
        // because the listeners read mInfo at the moment of each edit.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            PagerBindingUtil.setText(this.editUsername, infoUsernameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The drawable was chosen from ivCheck's own context, so it is resolved with that
            // view's theme.
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, infoLoginStatusIcLoginGetJavaLangObjectNullIvCheckAndroidDrawableIc_oralSelectedIvCheckAndroidDrawableBg_layout_oral_v3);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            PagerBindingUtil.setText(this.mboundView2, infoInfoGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Visibility is set independently of the text above, since status and info have
            // separate bits.
            this.mboundView2.setVisibility(infoStatusVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            PagerBindingUtil.setText(this.titleName, infoRegisterTitleGet);
        }
    }
    /**
     * Copies editCode's text into info.code on each edit and does nothing while info or info.code
     * is null. The set fires onChangeInfoCode and marks 0x2, so the next pass sends the text back
     * to editCode through PagerBindingUtil.setText.
     */
    private  InverseBindingListener editCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.code.get()
            //         is info.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.code
            ObservableField<java.lang.String> infoCode = null;
            // info.code != null
            boolean infoCodeJavaLangObjectNull = false;

            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {

                infoCode = info.code;

                infoCodeJavaLangObjectNull = (infoCode) != (null);
                if (infoCodeJavaLangObjectNull) {

                    infoCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the code listener, for editUsername and info.username, and ends by
     * marking bit 0x10.
     */
    private  InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.username.get()
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // info.username != null
            boolean infoUsernameJavaLangObjectNull = false;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.username
            ObservableField<java.lang.String> infoUsername = null;
            // info
            com.zenlador.es.student.signin.model.bean.LoginEntity info = mInfo;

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
    // dirty flag
    private long mDirtyFlags = -1L;
}
