/*
 * Builds the class-detail binding and shows the bean's text in textView86. setBean stores the
 * bean, sets a dirty bit and schedules a rebind. executeBindings then takes and clears the bits
 * under a lock and computes the text. The text is class_name followed by user_name, or the empty
 * string resource when no bean is set. Bits 0x1 (bean changed) and 0x2 (invalidate all) trigger
 * that work. Bits 0x4 and 0x8 exist only inside a pass, to record whether the bean is present.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityClassDetailBindingImpl extends ActivityClassDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is missing from the table: textView86 carries a bound expression and is reached
        // through its layout tag instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_title, 2);
        sViewsWithIds.put(R.id.ll_context, 3);
        sViewsWithIds.put(R.id.linearLayout12, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
    }

    public ActivityClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, textView86 at 1 and ids 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenlador.es.student.view.TitleBar) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        rootCus.setTag(null);
        // Clears the tags that located the root and textView86 during the walk.
        textView86.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Being inside the 0x3 mask, it forces the text to
                // be recomputed even when no bean is set.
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
        // Only id 8 is accepted. Any other id returns false so the caller knows it was not
        // handled.
        boolean variableSet = true;
        // 8 is the generated id of the "bean" variable
        if (8 == variableId) {
            setBean((com.zenlador.es.student.bean.ClassDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zenlador.es.student.bean.ClassDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Sets the bean-changed bit under the same lock executeBindings uses, so the change
            // cannot be lost between read and reset.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the bean changed, then schedules a rebind instead of
        // updating the view right away.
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
        // Copies and clears the flags together, so that a setBean arriving during this pass sets a
        // fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ClassDetailBean bean = mBean;
        java.lang.String beanGetClass_name = null;
        boolean beanIsNull = (bean) == (null);
        java.lang.String beanClassAndUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Adds a presence bit to the local flags. For example, with flags 0x2 and no bean,
            // flags become 0xA, the bean is not read, and the empty string is shown.
            dirtyFlags |= beanIsNull ? 0x8L : 0x4L;
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // String concatenation turns a null name into the text "null". For example, class
                // names "3" and "Li" give "3Li".
                if (bean != null) {
                    // read bean.class_name
                    beanGetClass_name = bean.getClass_name();
                    // read bean.user_name
                    java.lang.String beanGetUser_name = bean.getUser_name();


                    // read (bean.getClass_name()) + (bean.getUser_name())
                    beanClassAndUserName = (beanGetClass_name) + (beanGetUser_name);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Either dirty bit in 0x3 rewrites the text. It uses the R.string.empty resource when
            // the bean is null, otherwise the joined names.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView86, (beanIsNull) ? (textView86.getResources().getString(R.string.empty)) : beanClassAndUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
