/*
 * Fills the parent's fourteen view fields for the word pager layout. The static table gives
 * thirteen view ids slots 1 to 13, mapBindings places those views and the root (slot 0) into one
 * array, and the private constructor casts the slots into the parent's parameters. No variables or
 * observables exist, so a single dirty bit only marks that a rebind is pending, and
 * executeBindings clears it without touching views.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityWordV3PagerBindingImpl extends ActivityWordV3PagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.vp_pager, 2);
        sViewsWithIds.put(R.id.layout_err, 3);
        sViewsWithIds.put(R.id.tv_err_pho_info, 4);
        sViewsWithIds.put(R.id.tv_jiu, 5);
        sViewsWithIds.put(R.id.layout_up, 6);
        sViewsWithIds.put(R.id.tv_score_up, 7);
        sViewsWithIds.put(R.id.constraintLayout7, 8);
        sViewsWithIds.put(R.id.tv_before, 9);
        sViewsWithIds.put(R.id.action_2, 10);
        sViewsWithIds.put(R.id.cpiv_process, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
        sViewsWithIds.put(R.id.animation_view, 13);
    }

    public ActivityWordV3PagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWordV3PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: for example action2 comes
        // from slot 10 and rootCus from slot 0.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.CircleProgressImageView) bindings[10]
            , (com.zenlador.es.student.view.wlv.WaveLineView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenlador.es.student.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootCus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
