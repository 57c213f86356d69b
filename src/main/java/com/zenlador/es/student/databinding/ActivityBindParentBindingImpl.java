/*
 * Keeps the activity_bind_parent views in step with a BindParentEntity. The size of item.data sets
 * textView76's text, and item.status sets the visibility and top margins of btnSub, textView81,
 * textView76 and tvBing. A 64-bit dirty mask, guarded by synchronized(this), records which inputs
 * changed. setItem, the field-change callbacks and invalidateAll set bits and request a rebind;
 * executeBindings later takes and clears the mask, recomputes only the affected groups and writes
 * them to the views. updateRegistration re-subscribes to the current item's two observable fields
 * on each recompute, so later changes to them come back through onFieldChange.
 */
package com.zenlador.es.student.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.BindParentEntity;
import com.zenlador.es.student.view.TitleBar;

import java.util.List;

public class ActivityBindParentBindingImpl extends ActivityBindParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5–11 of the bindings array; slots 0–4 hold the root and the four
        // views found by tag, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar2, 5);
        sViewsWithIds.put(R.id.imageView33, 6);
        sViewsWithIds.put(R.id.textView69, 7);
        sViewsWithIds.put(R.id.constraintLayout5, 8);
        sViewsWithIds.put(R.id.rec_list, 9);
        sViewsWithIds.put(R.id.textView75, 10);
        sViewsWithIds.put(R.id.imageView32, 11);
    }

    public ActivityBindParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root, four tagged views and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBindParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot mapBindings filled; 2 is the number of observable
        // registrations used below (slots 0 and 1).
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (View) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TitleBar) bindings[5]
            , (TextView) bindings[4]
            );
        // These five views had tags only for the mapping step, so the tags are cleared once the
        // array is built.
        this.btnSub.setTag(null);
        this.rootCus.setTag(null);
        this.textView76.setTag(null);
        this.textView81.setTag(null);
        this.tvBing.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if setItem is
        // never called; with no item, both the list size and the status count as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it; 0x8 alone passes both the 0xd and
                // 0xe tests, so both groups recompute.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the same id that setItem notifies with; any other id returns false, meaning the
        // variable is not part of this layout.
        if (29 == variableId) {
            setItem((BindParentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BindParentEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 (item) is inside both 0xd and 0xe, so a new entity recomputes both the text
            // and the status-driven state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with item.data and slot 1 with item.status in
                // executeBindings, so these casts hold only while those registration numbers stay
                // the same.
                return onChangeItemData((ObservableField<List>) object, fieldId);
            case 1 :
                return onChangeItemStatus((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(ObservableField<List> ItemData, int fieldId) {
        // Only fieldId 0 sets the data bit; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatus(ObservableField<Integer> ItemStatus, int fieldId) {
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
        synchronized(this) {
            // Copying and resetting under the lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindParentEntity item = mItem;
        int itemDataSize = 0;
        boolean itemDataSizeAtLeastFive = false;
        int btnSubVisibility = 0;
        int textView81TopMargin = 0;
        int btnSubTopMargin = 0;
        int textView76Visibility = 0;
        int tvBingVisibility = 0;

        // 0xf covers all four tracked inputs; other bits alone skip recomputation.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<List> itemData = null;
                if (item != null) {
                    itemData = item.data;
                }
                // When the item or its field is null, null is registered, which drops any earlier
                // subscription in slot 0.
                updateRegistration(0, itemData);
                List itemDataValue = null;
                if (itemData != null) {
                    itemDataValue = itemData.get();
                }
                if (itemDataValue != null) {
                    // A null item, a null data field or a null list all leave the size at 0.
                    itemDataSize = itemDataValue.size();
                }
                itemDataSizeAtLeastFive = itemDataSize >= 5;
                // 0x100 marks the fewer-than-five case, the only one that needs the formatted
                // string below. For example, a list of 3 sets 0x100 and textView76 shows
                // bind_parent_num formatted with 3, while a list of 7 sets 0x200 and shows
                // bind_parent_num5.
                dirtyFlags |= itemDataSizeAtLeastFive ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Integer> itemStatus = null;
                if (item != null) {
                    itemStatus = item.status;
                }
                updateRegistration(1, itemStatus);
                // safeUnbox turns a null status into 0, so a missing status takes the status-0
                // branch: tvBing visible, textView76 invisible, and margins dp38 and dp10.
                int itemStatusValue = ViewDataBinding.safeUnbox(itemStatus != null ? itemStatus.get() : null);
                boolean itemStatusIsThree = itemStatusValue == 3;
                boolean itemStatusIsZero = itemStatusValue == 0;
                dirtyFlags |= itemStatusIsThree ? 0x2000L : 0x1000L;
                if (itemStatusIsZero) {
                    dirtyFlags |= 0x20L | 0x80L | 0x800L | 0x8000L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L | 0x400L | 0x4000L;
                }
                // status 3 hides the submit button; status 0 shows the hint with wider margins
                btnSubVisibility = itemStatusIsThree ? View.GONE : View.VISIBLE;
                // INVISIBLE keeps textView76's space in the layout while it is hidden, unlike the
                // GONE used for btnSub and tvBing.
                textView76Visibility = itemStatusIsZero ? View.INVISIBLE : View.VISIBLE;
                Resources textView81Resources = textView81.getResources();
                // getDimension returns a float pixel value, and the int cast truncates it.
                textView81TopMargin = itemStatusIsZero ? (int) textView81Resources.getDimension(R.dimen.dp38) : (int) textView81Resources.getDimension(R.dimen.dp28);
                tvBingVisibility = itemStatusIsZero ? View.VISIBLE : View.GONE;
                btnSubTopMargin = (int) btnSub.getResources().getDimension(itemStatusIsZero ? R.dimen.dp10 : R.dimen.dp1);
            }
        }

        String bindParentNumText = null;
        // Formatting runs only for lists of fewer than five entries; otherwise bindParentNumText
        // stays null and is not used.
        if ((dirtyFlags & 0x100L) != 0) {
            bindParentNumText = String.format(textView76.getResources().getString(R.string.bind_parent_num), itemDataSize);
        }
        String textView76Text = null;
        if ((dirtyFlags & 0xdL) != 0) {
            textView76Text = itemDataSizeAtLeastFive ? textView76.getResources().getString(R.string.bind_parent_num5) : bindParentNumText;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // This group is applied only when the status, the item or a full invalidate changed,
            // so a data-only change leaves visibility and margins as they are.
            PagerBindingUtil.setTopMargin(this.btnSub, btnSubTopMargin);
            this.btnSub.setVisibility(btnSubVisibility);
            this.textView76.setVisibility(textView76Visibility);
            PagerBindingUtil.setTopMargin(this.textView81, textView81TopMargin);
            // textView81 reuses btnSubVisibility, so it is hidden exactly when btnSub is, at
            // status 3.
            this.textView81.setVisibility(btnSubVisibility);
            this.tvBing.setVisibility(tvBingVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This runs only when the data, the item or a full invalidate changed, so a
            // status-only change leaves the text unchanged.
            PagerBindingUtil.setText(this.textView76, textView76Text);
        }
    }

    /**
     * The all-ones initial value is replaced with 0x8 by invalidateAll in the constructor; the
     * field is read and written only under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.data
        flag 1 (0x2L): item.status
        flag 2 (0x4L): item
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
