/*
 * Shows a StudentBean's user name and card text in two TextViews inside a LinearLayout row.
 * setBean, or setVariable with id 8, stores the bean, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock.
 * When either bit is set, it reads both strings from the bean and writes them through
 * PagerBindingUtil.setText.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemClassDetailBindingImpl extends ItemClassDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, and slots 1 and 2 hold the name and card TextViews; the
        // private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the superclass and no observable fields are tracked, so all three views
        // are kept as private fields here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called after every view field is set, because the pending rebind writes to mboundView1
        // and mboundView2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone covers a full refresh because both checks in executeBindings test
                // mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Id 8 is the only variable handled and other ids return false; an argument that is not a
        // StudentBean fails in the cast.
        if (8 == variableId) {
            setBean((com.zenlador.es.student.bean.ClassDetailBean.StudentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zenlador.es.student.bean.ClassDetailBean.StudentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Example: setBean(b) after a finished pass leaves flags at 0x1, and 0x1 & 0x3 is
            // non-zero, so both TextViews are refreshed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together keeps a setBean that arrives mid-pass from being
            // cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanUserName = null;
        java.lang.String beanCardTxt = null;
        com.zenlador.es.student.bean.ClassDetailBean.StudentBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both texts stay null and setText still receives them, so the
                // views are updated, not skipped.
                if (bean != null) {
                    // read Bean.userName
                    beanUserName = bean.getUser_name();
                    // read Bean.cardTxt
                    beanCardTxt = bean.getCardTxt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, beanUserName);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, beanCardTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bean
        flag 1 (0x2L): null
    flag mapping end*/
}
