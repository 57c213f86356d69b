/*
 * Binds a RegisterEntity to the personal-info layout: it shows info.username and info.phone in two
 * text views and keeps them current as those observable fields change. mapBindings fills a 12-slot
 * array of views, and the constructor passes the slots to the parent. A bitmask, mDirtyFlags,
 * records what changed: bit 0 username, bit 1 phone, bit 2 entity replaced, bit 3 full
 * invalidation. setInfo, invalidateAll and onFieldChange set bits and request a rebind.
 * executeBindings later reads and clears the mask, re-reads only the affected fields, re-registers
 * them and writes the text.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityRegisterPersonalInfoBindingImpl extends ActivityRegisterPersonalInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapBindings array. Slots 0 to 2 are not listed
        // because those views are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.title_name, 4);
        sViewsWithIds.put(R.id.ll_choose_province, 5);
        sViewsWithIds.put(R.id.choose_province, 6);
        sViewsWithIds.put(R.id.ll_choose_area, 7);
        sViewsWithIds.put(R.id.choose_area, 8);
        sViewsWithIds.put(R.id.ll_choose_school, 9);
        sViewsWithIds.put(R.id.choose_school, 10);
        sViewsWithIds.put(R.id.btn_sub, 11);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityRegisterPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: 0 is the root, 1 and 2 are the bound text views, and 3 to 11 are
        // the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: index 0 for info.username and index 1 for
        // info.phone, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
              , (android.widget.Button) bindings[11]
              , (android.widget.TextView) bindings[8]
              , (android.widget.TextView) bindings[6]
              , (android.widget.TextView) bindings[10]
              , (android.widget.LinearLayout) bindings[7]
              , (android.widget.LinearLayout) bindings[5]
              , (android.widget.LinearLayout) bindings[9]
              , (android.widget.LinearLayout) bindings[0]
              , (com.zenlador.es.student.view.TitleBar) bindings[3]
              , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Removes the binding tag markers now that the views are held. setRootTag then tags the
        // root with this binding, so a later bind on the same view returns this instance.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootCus.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both text views even before setInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 3 (0x8) is part of both masks used in
                // executeBindings: 0xd = 8+4+1 and 0xe = 8+4+2. Both views are therefore refreshed
                // anyway.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id this binding accepts for info, the same id passed to notifyPropertyChanged
        // in setInfo. Any other id returns false, meaning the variable does not belong to this
        // layout.
        if (26 == variableId) {
            setInfo((com.zenlador.es.student.bean.RegisterEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.zenlador.es.student.bean.RegisterEntity Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 2 is in both masks, so a new entity causes both username and phone to be re-read
            // and their registrations moved to the new entity's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The library calls this when a registered ObservableField changes; localFieldId
                // is the index given to updateRegistration. Returning true makes it schedule a
                // rebind.
                return onChangeInfoUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInfoPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoUsername(androidx.databinding.ObservableField<java.lang.String> InfoUsername, int fieldId) {
        // fieldId 0 is the all-properties id an ObservableField sends from set(). Only then is bit
        // 0 set, so only the username view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoPhone(androidx.databinding.ObservableField<java.lang.String> InfoPhone, int fieldId) {
        if (fieldId == 0) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoUsernameGet = null;
        androidx.databinding.ObservableField<java.lang.String> infoPhone = null;
        java.lang.String infoPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> infoUsername = null;
        com.zenlador.es.student.bean.RegisterEntity info = mInfo;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: after setInfo the flags are 0x4. Since 0x4 & 0xd and 0x4 & 0xe are both
                // non-zero, both branches run. After only a phone change the flags are 0x2, so
                // just the 0xe branch runs.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (info != null) {
                        // read info.username
                        infoUsername = info.username;
                    }
                    // Registers even when infoUsername is null, which drops the registration on
                    // the previous entity's field so its later changes are ignored.
                    updateRegistration(0, infoUsername);

                    // A null entity or a null field leaves infoUsernameGet null, and that null is
                    // what setText receives.
                    if (infoUsername != null) {
                        // read info.username.get()
                        infoUsernameGet = infoUsername.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (info != null) {
                        // read info.phone
                        infoPhone = info.phone;
                    }
                    updateRegistration(1, infoPhone);

                    if (infoPhone != null) {
                        // read info.phone.get()
                        infoPhoneGet = infoPhone.get();
                    }
                }
        }
        // Uses the same mask as the read above, so the text written is the value just read.
        if ((dirtyFlags & 0xdL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, infoUsernameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, infoPhoneGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.username
        flag 1 (0x2L): info.phone
        flag 2 (0x4L): info
        flag 3 (0x8L): null
    flag mapping end*/
}
