/*
 * Binds a clickable LinearLayout and its TextView to a WordEntity. The text shows the entity's
 * observable word and its colour follows the observable color_status, while a click calls
 * click(item, entity) on the presenter. Setters set bits in mDirtyFlags and request a rebind, and
 * executeBindings takes and clears those bits under the lock and recomputes only the parts whose
 * inputs changed. The two observable fields use slots 0 (color_status) and 1 (word), so a change
 * inside either reaches onFieldChange and marks its own bit. Entity and click are not shown in any
 * view and are read only when the row is clicked.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemVpWordLineBottomBindingImpl extends ItemVpWordLineBottomBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback26;

    public ItemVpWordLineBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the root LinearLayout stored as layout, and
        // bindings[1] is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVpWordLineBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for item.color_status and 1 for item.word.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and lies in every mask in executeBindings (0x27,
                // 0x25, 0x26, 0x20), so the first pass sets text, colour and listener.
                mDirtyFlags = 0x20L;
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
            // 0x4 lies in both 0x25 and 0x26, so a new item refreshes text and colour but does not
            // re-attach the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Entity's 0x8, like click's 0x10, lies in no mask, so these changes rebind nothing
            // and are read at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.presenter.ArticleLineWordPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the slot: 0 is the ObservableInt colour status and 1 the word field;
        // any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemColorStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemColorStatus(androidx.databinding.ObservableInt ItemColorStatus, int fieldId) {
        // Only BR._all marks the colour dirty, and returning true lets the base class schedule a
        // rebind.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWord(androidx.databinding.ObservableField<java.lang.String> ItemWord, int fieldId) {
        if (fieldId == com.zenlador.es.student.BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordEntity item = mItem;
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        com.zenlador.es.student.presenter.ArticleLineWordPresenter click = mClick;
        androidx.databinding.ObservableInt itemColorStatus = null;
        int itemColorStatusGet = 0;
        boolean itemColorStatus00 = false;
        int itemColorStatus00Color262626ColorTransparent = 0;
        androidx.databinding.ObservableField<java.lang.String> itemWord = null;
        java.lang.String itemWordGet = null;

        // 0x27 covers full refresh, item, word or colour. Inside it, 0x25 (full, item, colour) and
        // 0x26 (full, item, word) split the work, so a word change alone leaves the colour
        // untouched.
        if ((dirtyFlags & 0x27L) != 0) {



                // read item != null
                boolean itemNotNull = item != null;
            if ((dirtyFlags & 0x25L) != 0) {

                if (itemNotNull) {
                    // read item.color_status
                    itemColorStatus = item.color_status;
                }
                // Re-registers slot 0 against the current item's color_status, or clears it when
                // item or the field is null.
                updateRegistration(0, itemColorStatus);


                // A null item or field leaves itemColorStatusGet at 0, which selects color_262626.
                // For example, a status of 0 gives color_262626 and a status of 2 gives
                // transparent.
                if (itemColorStatus != null) {
                    // read item.color_status.get()
                    itemColorStatusGet = itemColorStatus.get();
                }


                // read item.color_status.get() == 0
                itemColorStatus00 = (itemColorStatusGet) == (0);
                if((dirtyFlags & 0x25L) != 0) {
                    if(itemColorStatus00) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read item.color_status.get() == 0 ? @color/color_262626 : @color/transparent
                itemColorStatus00Color262626ColorTransparent = ((itemColorStatus00) ? (getColorFromResource(mboundView1, R.color.color_262626)) : (getColorFromResource(mboundView1, R.color.transparent)));
            }
            if ((dirtyFlags & 0x26L) != 0) {

                if (itemNotNull) {
                    // read item.word
                    itemWord = item.word;
                }
                // Slot 1 follows the current item's word field in the same way.
                updateRegistration(1, itemWord);


                if (itemWord != null) {
                    // read item.word.get()
                    itemWordGet = itemWord.get();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh, because the callback reads its inputs when it runs.
            this.layout.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemWordGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Applied only under 0x25, so a word-only change keeps the current colour.
            this.mboundView1.setTextColor(itemColorStatus00Color262626ColorTransparent);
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



        // Fields were copied to locals first, so the null check and the call see the same
        // presenter; with no presenter the click is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.click(item, entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.color_status
        flag 1 (0x2L): item.word
        flag 2 (0x4L): item
        flag 3 (0x8L): entity
        flag 4 (0x10L): click
        flag 5 (0x20L): null
        flag 6 (0x40L): item.color_status.get() == 0 ? @color/color_262626 : @color/transparent
        flag 7 (0x80L): item.color_status.get() == 0 ? @color/color_262626 : @color/transparent
    flag mapping end*/
}
