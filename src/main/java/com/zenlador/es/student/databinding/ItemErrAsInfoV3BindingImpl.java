/*
 * Tracks four dirty bits and, on each rebind, applies only the updates those bits call for.
 * Setting the item or view records a bit, notifies property listeners and requests a rebind.
 * executeBindings then reads item.title, subscribes to it as an observable field and writes its
 * text into the row's TextView. Click listeners are attached only after a full invalidation. Both
 * the whole row and the question view route clicks through _internalCallbackOnClick to the
 * activity's click method with the current item. mDirtyFlags is read and written only while
 * synchronized on the binding.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemErrAsInfoV3BindingImpl extends ItemErrAsInfoV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // linearLayout12 is found by its id and stored at slot 3 of the bindings array that the
        // private constructor reads.
        sViewsWithIds.put(R.id.linearLayout12, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;

    public ItemErrAsInfoV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 hold the root, the title TextView and the question view, and 3 holds
        // linearLayout12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemErrAsInfoV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for item.title as local field id 0.
        super(bindingComponent, root, 1
            , (com.zenlador.es.student.view.ErrQsInfoView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.evQs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind(view) call finds it instead of mapping
        // again.
        setRootTag(root);
        // listeners
        mCallback30 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 2);
        // Sets every needed bit so the first pass both attaches listeners and fills the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: the 0xb mask includes it, so one invalidation runs both the
                // title block and the listener block.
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
        // 29 and 48 are the same ids passed to notifyPropertyChanged by the setters; any other id
        // returns false and nothing is stored.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.ErrQsItemEntity) variable);
        }
        else if (48 == variableId) {
            setView((com.zenlador.es.student.activity.error.ErrDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.ErrQsItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls inside the 0xb mask, so a new item resubscribes to its own title and
            // rewrites the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable com.zenlador.es.student.activity.error.ErrDetailActivity View) {
        this.mView = View;
        synchronized(this) {
            // 0x4 is outside both masks, so a new view causes no view update; clicks read mView
            // when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Field id 0 signals that the whole observable changed; other ids return false, so no
        // rebind is requested for them.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.ErrQsItemEntity item = mItem;
        com.zenlador.es.student.activity.error.ErrDetailActivity view = mView;
        java.lang.String itemTitleGet = null;

        // 0xb is 0x1 | 0x2 | 0x8: a title change, a new item or a full invalidation. A change to
        // the view alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemTitle = null;

                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                }
                // Registers the current title, or passes null when there is none, so later title
                // changes reach onFieldChange as local field 0.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
        }
        // Set once per full invalidation; the callbacks stay correct because they read mItem and
        // mView at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.evQs.setOnClickListener(mCallback31);
            this.mboundView0.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same mask as the read above; itemTitleGet is null when the item, its title
            // field or the title's value is null.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemTitleGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.zenlador.es.student.entity.ErrQsItemEntity item = mItem;
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.zenlador.es.student.activity.error.ErrDetailActivity view = mView;



                // With no view the click is dropped; when a view is set it still gets called even
                // if the item is null.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.click(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.zenlador.es.student.entity.ErrQsItemEntity item = mItem;
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.zenlador.es.student.activity.error.ErrDetailActivity view = mView;



                // Same handling as the row click, so both targets reach the same activity method
                // with the same item.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.click(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.title
        flag 1 (0x2L): item
        flag 2 (0x4L): view
        flag 3 (0x8L): null
    flag mapping end*/
}
