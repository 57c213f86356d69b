/*
 * Binds a row made of a LinearLayout and a TextView to a WordEntity. The text shows the entity's
 * observable word, and a click on the row calls clickTop on the presenter with the current item
 * and entity. Setters mark bits in mDirtyFlags and request a rebind, and executeBindings takes
 * those bits under the lock and updates only the views whose inputs changed. The word field is
 * watched through local slot 0, so a change inside it reaches onFieldChange and marks flag 0x1.
 * Entity and click are never shown in a view and are read only when the click callback runs.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVpWordLineBindingImpl extends ItemVpWordLineBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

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
    // listeners
    private final android.view.View.OnClickListener mCallback33;

    public ItemVpWordLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the root LinearLayout and bindings[1] the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVpWordLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for item.word.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and lies in both masks in executeBindings (0x13 and
                // 0x10), so every view is set on the first pass.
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
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.WordEntity) variable);
        }
        else if (20 == variableId) {
            setEntity((com.zenlador.es.student.entity.WordLineAtWEntity) variable);
        }
        else if (11 == variableId) {
            setClick((com.zenlador.es.student.presenter.ArticleLineWordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.WordEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Item changes set 0x2, which lies in mask 0x13 = 0x10|0x2|0x1, so the word text is
            // recomputed. It is not in 0x10, so the click listener is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Entity changes set 0x4, which no mask in executeBindings includes, so no view is
            // rebound and the new value is simply read at the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.presenter.ArticleLineWordPresenter Click) {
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
        // Only BR._all marks the word dirty, and returning true lets the base class schedule a
        // rebind.
        if (fieldId == com.zenlador.es.student.BR._all) {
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
        com.zenlador.es.student.entity.WordEntity item = mItem;
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        com.zenlador.es.student.presenter.ArticleLineWordPresenter click = mClick;
        androidx.databinding.ObservableField<java.lang.String> itemWord = null;
        java.lang.String itemWordGet = null;

        if ((dirtyFlags & 0x13L) != 0) {



                // read item != null
                boolean itemNotNull = item != null;
            if (itemNotNull) {


                // read item.word
                itemWord = item.word;
            }
            // Re-registering slot 0 on every pass moves the listener to the current item's word
            // field, or clears it when item or word is null.
            updateRegistration(0, itemWord);


            if (itemWord != null) {
                // read item.word.get()
                itemWordGet = itemWord.get();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh, because the callback reads item, entity and click
            // at click time and needs no rebinding when they change.
            this.mboundView0.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemWordGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenlador.es.student.entity.WordEntity item = mItem;
        // entity
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        // click
        com.zenlador.es.student.presenter.ArticleLineWordPresenter click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // The fields were copied into locals first, so the null check and the call see the same
        // presenter; with no presenter the click does nothing.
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
