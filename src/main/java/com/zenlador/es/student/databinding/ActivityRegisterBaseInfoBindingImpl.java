/*
 * Keeps a registration form in step with a RegisterEntity: six edit texts show and write back
 * string fields, a check image follows checkXieyi, and a text view shows the info field, with its
 * visibility taken from needShowInfo. Every change path ends in mDirtyFlags: setInfo,
 * invalidateAll and the observable-field callbacks each OR in a bit under the object lock and ask
 * for a rebind. executeBindings then takes and clears the bits, re-reads and re-registers only the
 * fields whose bits are set, and writes only the matching views. The inverse listeners carry
 * typing the other way, pushing view text into the entity's fields, whose change callbacks in turn
 * mark those fields dirty.
 */
package com.zenlador.es.student.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zenlador.es.student.bean.RegisterEntity;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.txt.ClearableEditText;

public class ActivityRegisterBaseInfoBindingImpl extends ActivityRegisterBaseInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an id but no binding expression to its slot in the bindings array,
     * slots 9 to 22; slots 0 to 8 hold the root and the views with expressions, which the
     * constructor reads from the same array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so there is nothing to map for includes.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.frameL, 10);
        sViewsWithIds.put(R.id.webview, 11);
        sViewsWithIds.put(R.id.title_name, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.tv_get_code, 14);
        sViewsWithIds.put(R.id.imageView4, 15);
        sViewsWithIds.put(R.id.iv_sign_in_hide_show_password, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
        sViewsWithIds.put(R.id.iv_sign_in_hide_show_password_again, 18);
        sViewsWithIds.put(R.id.imageView6, 19);
        sViewsWithIds.put(R.id.tv_xieyi, 20);
        sViewsWithIds.put(R.id.btn_sub, 21);
        sViewsWithIds.put(R.id.tv_sign_in_forget_password, 22);
    }
    // views
    @Nullable
    private final TextView infoText;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Reads mInfo at the moment of the change rather than when the watcher was attached, so a
        // later setInfo is followed without reattaching; if the entity or its smsCode field is
        // null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of info.smsCode
            //         is info.smsCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // info.smsCode
            androidx.databinding.ObservableField<java.lang.String> infoSmsCode = null;
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info.smsCode != null
            boolean infoSmsCodeJavaLangObjectNull = false;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoSmsCode = info.smsCode;

                infoSmsCodeJavaLangObjectNull = (infoSmsCode) != (null);
                if (infoSmsCodeJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x8 dirty so
                    // the next pass reruns setText on editCode with the value just typed.
                    infoSmsCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same shape as the sms code listener, carrying editInviteCode text into info.inviteCode,
     * whose change marks bit 0x100.
     */
    private InverseBindingListener editInviteCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.inviteCode
            //         is info.inviteCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editInviteCode);
            // localize variables for thread safety
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.inviteCode != null
            boolean infoInviteCodeJavaLangObjectNull = false;
            // info.inviteCode
            androidx.databinding.ObservableField<java.lang.String> infoInviteCode = null;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoInviteCode = info.inviteCode;

                infoInviteCodeJavaLangObjectNull = (infoInviteCode) != (null);
                if (infoInviteCodeJavaLangObjectNull) {




                    infoInviteCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Carries editPassword text into info.password, whose change marks bit 0x10; dropped when the
     * entity or field is null.
     */
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.password
            //         is info.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // info.password
            androidx.databinding.ObservableField<java.lang.String> infoPassword = null;
            // info.password != null
            boolean infoPasswordJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoPassword = info.password;

                infoPasswordJavaLangObjectNull = (infoPassword) != (null);
                if (infoPasswordJavaLangObjectNull) {




                    infoPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Carries editPasswordAgain text into info.passwordAgain, whose change marks bit 0x1; dropped
     * when the entity or field is null.
     */
    private InverseBindingListener editPasswordAgainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.passwordAgain
            //         is info.passwordAgain.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPasswordAgain);
            // localize variables for thread safety
            // info.passwordAgain
            androidx.databinding.ObservableField<java.lang.String> infoPasswordAgain = null;
            // info.passwordAgain != null
            boolean infoPasswordAgainJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoPasswordAgain = info.passwordAgain;

                infoPasswordAgainJavaLangObjectNull = (infoPasswordAgain) != (null);
                if (infoPasswordAgainJavaLangObjectNull) {




                    infoPasswordAgain.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Carries editPhone text into info.phone, whose change marks bit 0x80; dropped when the entity
     * or field is null.
     */
    private InverseBindingListener editPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.phone
            //         is info.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info.phone
            androidx.databinding.ObservableField<java.lang.String> infoPhone = null;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.phone != null
            boolean infoPhoneJavaLangObjectNull = false;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoPhone = info.phone;

                infoPhoneJavaLangObjectNull = (infoPhone) != (null);
                if (infoPhoneJavaLangObjectNull) {




                    infoPhone.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Carries editUsername text into info.username, whose change marks bit 0x4; dropped when the
     * entity or field is null.
     */
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of info.username
            //         is info.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editUsername);
            // localize variables for thread safety
            // info.username != null
            boolean infoUsernameJavaLangObjectNull = false;
            // info
            com.zenlador.es.student.bean.RegisterEntity info = mInfo;
            // info != null
            boolean infoJavaLangObjectNull = false;
            // info.username
            androidx.databinding.ObservableField<java.lang.String> infoUsername = null;



            infoJavaLangObjectNull = (info) != (null);
            if (infoJavaLangObjectNull) {




                infoUsername = info.username;

                infoUsernameJavaLangObjectNull = (infoUsername) != (null);
                if (infoUsernameJavaLangObjectNull) {




                    infoUsername.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 passwordAgain, 0x2 info, 0x4 username, 0x8 smsCode, 0x10 password,
     * 0x20 needShowInfo, 0x40 checkXieyi, 0x80 phone, 0x100 inviteCode, 0x200 a new entity from
     * setInfo, 0x400 a full refresh; starting at -1L, with every bit set, makes hasPendingBindings
     * true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBaseInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 23 view slots, 0 to 22, in one walk of the hierarchy before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBaseInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching updateRegistration ids 0 to 8 and the
        // cases of onFieldChange; each array position cast here must match the slot the static
        // block or the layout gave that view.
        super(bindingComponent, root, 9
                , (Button) bindings[21]
                , (EditText) bindings[4]
                , (EditText) bindings[7]
                , (ClearableEditText) bindings[5]
                , (ClearableEditText) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (ImageView) bindings[19]
                , (ImageView) bindings[8]
                , (ImageView) bindings[16]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[0]
                , (TitleBar) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (WebView) bindings[11]
                );
        // Views reached through tags have those tags cleared now that the binding holds them
        // directly.
        this.editCode.setTag(null);
        this.editInviteCode.setTag(null);
        this.editPassword.setTag(null);
        this.editPasswordAgain.setTag(null);
        this.editPhone.setTag(null);
        this.editUsername.setTag(null);
        this.ivCheck.setTag(null);
        // The info text view has no public field in the base class and is kept here only for the
        // info and needShowInfo bindings.
        this.infoText = (TextView) bindings[1];
        this.infoText.setTag(null);
        this.rootCus.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x400, replacing other bits; every read and write mask in executeBindings
            // includes 0x400, so for example 0x400 & 0x601 is nonzero, all views refresh and the
            // text watchers are attached.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 26 so the caller knows the variable does not belong
        // to this layout; a value that is not a RegisterEntity fails the cast.
        boolean variableSet = true;
            // 26: binding id of the "info" variable
            if (26 == variableId) {
                setInfo((RegisterEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable RegisterEntity Info) {
        // Stored before the flag is set, so the pass that follows reads the new entity; bit 0x200
        // is in every field mask, so that pass re-reads and re-registers all nine fields, moving
        // listeners off the old entity.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Informs observers of the info property, then schedules the pass that applies the new
        // entity.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each case's
        // cast matches the field type read there; returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoPasswordAgain((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeInfoInfo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeInfoUsername((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeInfoSmsCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeInfoPassword((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeInfoNeedShowInfo((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeInfoCheckXieyi((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeInfoPhone((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeInfoInviteCode((ObservableField<String>) object, fieldId);
        }
        // An unknown slot marks nothing and asks for no rebind.
        return false;
    }
    // fieldId 0 means any property of the observed field changed
    private boolean onChangeInfoPasswordAgain(ObservableField<String> InfoPasswordAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInfo(ObservableField<String> InfoInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoUsername(ObservableField<String> InfoUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoSmsCode(ObservableField<String> InfoSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPassword(ObservableField<String> InfoPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoNeedShowInfo(ObservableField<Integer> InfoNeedShowInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoCheckXieyi(ObservableField<Integer> InfoCheckXieyi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPhone(ObservableField<String> InfoPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInviteCode(ObservableField<String> InfoInviteCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every field in this pass comes from the same entity even if
        // setInfo runs meanwhile.
        RegisterEntity info = mInfo;
        String infoPasswordAgainGet = null;
        String infoInfoGet = null;
        String infoUsernameGet = null;
        String infoSmsCodeGet = null;
        String infoPasswordGet = null;
        int infoNeedShowInfoUnboxed = 0;
        int infoCheckXieyiUnboxed = 0;
        String infoPhoneGet = null;
        String infoInviteCodeGet = null;

        // 0x7ff covers every bit a field, setInfo or a full refresh can set; when none is set, no
        // field is read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each field block runs for its own bit or for 0x200 or 0x400; for example a dirty
            // passwordAgain gives 0x1 & 0x601, nonzero, while a dirty phone gives 0x80 & 0x601,
            // zero, so passwordAgain is not read.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> infoPasswordAgain = null;
                if (info != null) {
                    // read info.passwordAgain
                    infoPasswordAgain = info.passwordAgain;
                }
                // Registering slot 0 with the current field replaces any listener on the previous
                // one; with a null entity the slot is registered with null, so the old field stops
                // driving this binding.
                updateRegistration(0, infoPasswordAgain);
                if (infoPasswordAgain != null) {
                    // read info.passwordAgain.get()
                    infoPasswordAgainGet = infoPasswordAgain.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> infoInfo = null;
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
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> infoUsername = null;
                if (info != null) {
                    // read info.username
                    infoUsername = info.username;
                }
                updateRegistration(2, infoUsername);
                if (infoUsername != null) {
                    // read info.username.get()
                    infoUsernameGet = infoUsername.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> infoSmsCode = null;
                if (info != null) {
                    // read info.smsCode
                    infoSmsCode = info.smsCode;
                }
                updateRegistration(3, infoSmsCode);
                if (infoSmsCode != null) {
                    // read info.smsCode.get()
                    infoSmsCodeGet = infoSmsCode.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> infoPassword = null;
                if (info != null) {
                    // read info.password
                    infoPassword = info.password;
                }
                updateRegistration(4, infoPassword);
                if (infoPassword != null) {
                    // read info.password.get()
                    infoPasswordGet = infoPassword.get();
                }
            }
            // safeUnbox turns a null field or null value into 0, so whether a missing value counts
            // as shown depends on the value of RegisterEntity.YES.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<Integer> infoNeedShowInfo = null;
                if (info != null) {
                    // read info.needShowInfo
                    infoNeedShowInfo = info.needShowInfo;
                }
                updateRegistration(5, infoNeedShowInfo);
                // read info.needShowInfo.get()
                infoNeedShowInfoUnboxed = ViewDataBinding.safeUnbox(infoNeedShowInfo != null ? infoNeedShowInfo.get() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Integer> infoCheckXieyi = null;
                if (info != null) {
                    // read info.checkXieyi
                    infoCheckXieyi = info.checkXieyi;
                }
                updateRegistration(6, infoCheckXieyi);
                // read info.checkXieyi.get()
                infoCheckXieyiUnboxed = ViewDataBinding.safeUnbox(infoCheckXieyi != null ? infoCheckXieyi.get() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> infoPhone = null;
                if (info != null) {
                    // read info.phone
                    infoPhone = info.phone;
                }
                updateRegistration(7, infoPhone);
                if (infoPhone != null) {
                    // read info.phone.get()
                    infoPhoneGet = infoPhone.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> infoInviteCode = null;
                if (info != null) {
                    // read info.inviteCode
                    infoInviteCode = info.inviteCode;
                }
                updateRegistration(8, infoInviteCode);
                if (infoInviteCode != null) {
                    // read info.inviteCode.get()
                    infoInviteCodeGet = infoInviteCode.get();
                }
            }
        }

        Drawable infoCheckXieyiDrawable = null;
        int infoNeedShowInfoVisibility = 0;
        // 0x660 is checkXieyi, needShowInfo, a new entity or a full refresh; each derived value
        // below is computed only when its own field's inputs changed.
        if ((dirtyFlags & 0x660L) != 0) {
            int yes = RegisterEntity.YES;
            if ((dirtyFlags & 0x640L) != 0) {
                // read info.checkXieyi.get() == (RegisterEntity.YES)
                boolean isCheckXieyi = infoCheckXieyiUnboxed == yes;
                if ((dirtyFlags & 0x640L) != 0) {
                    dirtyFlags |= isCheckXieyi ? 0x4000L : 0x2000L;
                }
                // A checkXieyi equal to RegisterEntity.YES shows ic_oral_selected; any other value
                // shows bg_layout_oral_v3.
                infoCheckXieyiDrawable = isCheckXieyi
                        ? AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.ic_oral_selected)
                        : AppCompatResources.getDrawable(ivCheck.getContext(), R.drawable.bg_layout_oral_v3);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // read info.needShowInfo.get() == (RegisterEntity.YES)
                boolean isNeedShowInfo = infoNeedShowInfoUnboxed == yes;
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= isNeedShowInfo ? 0x1000L : 0x800L;
                }
                // INVISIBLE rather than GONE keeps the text's space in the layout when
                // needShowInfo is not YES.
                infoNeedShowInfoVisibility = isNeedShowInfo ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Each write uses the same mask as its read block, so a view is touched only when its
        // value was freshly read in this pass; with a mismatch, the still-null local would be
        // written over the view's content.
        if ((dirtyFlags & 0x608L) != 0) {
            PagerBindingUtil.setText(this.editCode, infoSmsCodeGet);
        }
        // Watchers are attached only on a full refresh, once after construction; setInfo does not
        // need them again because each listener reads mInfo when it fires.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editInviteCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editInviteCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPasswordAgain, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPasswordAgainandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            PagerBindingUtil.setText(this.editInviteCode, infoInviteCodeGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            PagerBindingUtil.setText(this.editPassword, infoPasswordGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            PagerBindingUtil.setText(this.editPasswordAgain, infoPasswordAgainGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            PagerBindingUtil.setText(this.editPhone, infoPhoneGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            PagerBindingUtil.setText(this.editUsername, infoUsernameGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Uses the same 0x640 mask as the drawable choice, so the drawable set here was
            // derived in this pass.
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, infoCheckXieyiDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            PagerBindingUtil.setText(this.infoText, infoInfoGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Worked case: a change to needShowInfo alone sets 0x20, so only its read, the compare
            // and this visibility write run; the info text itself, under 0x602, stays as it was.
            this.infoText.setVisibility(infoNeedShowInfoVisibility);
        }
    }
}
