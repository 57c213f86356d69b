/*
 * Binds the count of an ErrQuestionActivity into one text view and keeps it current. setView
 * stores the activity and marks bit 0x2. Each pass reads view.num, re-registers a listener on that
 * ObservableInt in local slot 0, and writes its value as text. When the ObservableInt changes,
 * onFieldChange sets bit 0x1, which causes another pass. Bit 0x4 is the full-refresh bit used by
 * invalidateAll.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityErrQuestionBindingImpl extends ActivityErrQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the views without expressions get fixed slots, 3 to 7. Slots 0, 1 and 2 hold the
        // root LinearLayout, the RelativeLayout and textView111, which are found through their
        // binding tags.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.smart_refresh, 4);
        sViewsWithIds.put(R.id.textView110, 5);
        sViewsWithIds.put(R.id.textView112, 6);
        sViewsWithIds.put(R.id.rec_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityErrQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityErrQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0 for view.num.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView111.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in the 0x7 mask in executeBindings, so a full invalidation
                // rewrites the text.
                mDirtyFlags = 0x4L;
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
        // Only id 48 is accepted; a value that is not an ErrQuestionActivity fails the cast.
        if (48 == variableId) {
            setView((com.zenlador.es.student.activity.error.ErrQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.zenlador.es.student.activity.error.ErrQuestionActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only watched field, registered in executeBindings. Other slots
                // return false and cause no rebind.
                return onChangeViewNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewNum(androidx.databinding.ObservableInt ViewNum, int fieldId) {
        // Only fieldId 0 marks view.num dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewNumTextView111 = null;
        com.zenlador.es.student.activity.error.ErrQuestionActivity view = mView;
        androidx.databinding.ObservableInt viewNum = null;

        // 0x7 matches a change to num, to the view, or a full refresh. Each of these rereads
        // view.num, because a new view brings a different ObservableInt.
        if ((dirtyFlags & 0x7L) != 0) {

                if (view != null) {
                    // read view.num
                    viewNum = view.num;
                }
            // Moves the slot-0 listener to the current ObservableInt, or drops it when viewNum is
            // null, so later changes to num come back through onFieldChange.
            updateRegistration(0, viewNum);


                    // read String.valueOf(view.num)
                    viewNumTextView111 = java.lang.String.valueOf(viewNum != null ? viewNum.get() : 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView111, viewNumTextView111);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view.num
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
