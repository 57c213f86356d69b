/*
 * Turns the exercise, activity and item variables into updates of the photo view and the book text
 * view for one item_normal_image row. Each setter stores its value, raises one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later reads and clears those bits under the instance
 * lock, then refreshes only the views whose inputs changed. The item's observable cus_staus is
 * also watched, so changing it alone re-runs the selection update without touching the image or
 * the text.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

public class ItemNormalImageBindingImpl extends ItemNormalImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only textView140 is found by id. It has no binding expression and fills slot 3 of the
        // four-slot bindings array.
        sViewsWithIds.put(R.id.textView140, 3);
    }

    public ItemNormalImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into an array of four views, which the private constructor
        // casts into the named fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNormalImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags that mapBindings used to locate these views.
        this.ivSecond.setTag(null);
        this.layoutEmpty.setTag(null);
        this.tvBook.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every update mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // These ids match the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable does not belong to this layout.
        if (22 == variableId) {
            setExe((com.zenlador.es.student.bean.ExerciseListBean.ExerciseBean) variable);
        }
        else if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean) variable);
        }
        else if (48 == variableId) {
            setView((com.zenlador.es.student.common.base.activity.BaseWangActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExe(@Nullable com.zenlador.es.student.bean.ExerciseListBean.ExerciseBean Exe) {
        this.mExe = Exe;
        synchronized(this) {
            // Bit 0x2 only reaches the image update, since 0x2 is in mask 0x1e but not in 0x15 or
            // 0x14.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 matches all three masks, so the image, the selection state and the text are
            // all recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable com.zenlador.es.student.common.base.activity.BaseWangActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x1e, so a new activity re-runs the image update alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the ObservableInt registered through updateRegistration(0, ...) in
        // executeBindings. A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCusStaus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCusStaus(androidx.databinding.ObservableInt ItemCusStaus, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableInt sends on set. Other ids are
        // ignored.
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
            // Copying and zeroing under the lock means that changes arriving during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseListBean.ExerciseBean exe = mExe;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = mItem;
        int cusStausGet = 0;
        boolean cusStausSelected = false;
        java.lang.String itemContent = null;
        androidx.databinding.ObservableInt cusStaus = null;
        java.lang.String imgSourceContent = null;
        com.zenlador.es.student.common.base.activity.BaseWangActivity view = mView;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change to cus_staus alone gives dirtyFlags 0x1. That passes this mask but
            // not 0x14 or 0x1e, so only the selection is refreshed.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (item != null) {
                        // read item.cus_staus
                        cusStaus = item.getCus_staus();
                    }
                    // Moves the slot 0 listener to the current item's cus_staus. With a null item,
                    // the null argument drops any earlier listener.
                    updateRegistration(0, cusStaus);


                    // A missing item or cus_staus leaves cusStausGet at 0, so selected is false.
                    // Only the value 1 selects.
                    if (cusStaus != null) {
                        // read item.cus_staus.get()
                        cusStausGet = cusStaus.get();
                    }


                    // read item.cus_staus.get() == 1
                    cusStausSelected = (cusStausGet) == (1);
            }
            if ((dirtyFlags & 0x14L) != 0) {





                    if (item != null) {
                        // read item.item_content
                        itemContent = item.getItem_content();
                    }
            }
        if ((dirtyFlags & 0x1eL) != 0) {





                    if (item != null) {
                        // read item.img_source_content
                        imgSourceContent = item.getImg_source_content();
                    }
            }
        }
        // The image also depends on exe and view, not just the item's img_source_content, hence
        // the wider 0x1e mask that includes 0x2 and 0x8.
        if ((dirtyFlags & 0x1eL) != 0) {
            PagerBindingUtil.img_local(this.ivSecond, imgSourceContent, exe, view);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // select and setText both target tvBook but sit under separate masks, so a status
            // change does not rewrite the text.
            PagerBindingUtil.select(this.tvBook, cusStausSelected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            PagerBindingUtil.setText(this.tvBook, itemContent);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.cus_staus
        flag 1 (0x2L): exe
        flag 2 (0x4L): item
        flag 3 (0x8L): view
        flag 4 (0x10L): null
    flag mapping end*/
}
