/*
 * Binds the hw_item_vp_word_line layout: a LinearLayout root that forwards taps to the presenter,
 * and a TextView that shows the current item's word. The word is an ObservableField registered at
 * local field slot 0, so both edits to it and replacements of the item raise dirty bits that
 * executeBindings consumes. Setters and observer callbacks set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings copies and clears the mask and refreshes
 * only the parts those bits cover.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HwItemVpWordLineBindingImpl extends HwItemVpWordLineBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found by their tags at slots 0 and 1, so no id-only map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public HwItemVpWordLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HwItemVpWordLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the item's word field.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Bit 0x10 stands for a full refresh, and every update mask below includes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false and change nothing; a wrong type throws from the cast.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.WordEntity) variable);
        }
        else if (20 == variableId) {
            setEntity((com.zenlador.es.student.entity.WordLineAtWEntity) variable);
        }
        else if (11 == variableId) {
            setClick((com.zenlador.es.student.presenter.HomeworkLineWorldPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenlador.es.student.entity.WordEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read item.word and move the observable registration
            // to the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setEntity(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Setting entity or click only marks a bit. Neither is shown in the layout, and the
            // tap callback reads both when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setClick(@Nullable com.zenlador.es.student.presenter.HomeworkLineWorldPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemWord(androidx.databinding.ObservableField<java.lang.String> ItemWord, int fieldId) {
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
        java.lang.String itemWordGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemWord = null;
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        com.zenlador.es.student.entity.WordEntity item = mItem;

        // Mask 0x13 covers a word change, an item change and a full refresh. For example, a
        // setItem call sets 0x2, and 0x2 & 0x13 is non-zero, so the text is rebuilt.
        if ((dirtyFlags & 0x13L) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                    // item != null
                    boolean itemJavaLangObjectNull = false;



                    itemJavaLangObjectNull = (item) != (null);
                    if (itemJavaLangObjectNull) {




                        itemWord = item.word;
                    }

                    // Re-registering on every pass moves the listener to the current item's word
                    // field. A null item registers null, which drops the old listener.
                    this.updateRegistration(0, itemWord);


                    if (itemWord != null) {
                        // read item.word.get()
                        itemWordGet = itemWord.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // itemWordGet stays null when the item or its word field is null, and that null is
            // passed on to setText.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemWordGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // entity
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        // item
        com.zenlador.es.student.entity.WordEntity item = mItem;
        // click
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;



        // Item, entity and presenter are read at tap time, so the latest values set reach clickTop
        // without rebinding. With no presenter, a tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickTop(item, entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.word
        flag 1 (0x2L): item
        flag 2 (0x4L): entity
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
