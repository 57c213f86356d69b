/*
 * Binds a word entry to a row whose root is a LinearLayout holding one TextView. The text comes
 * from item.word and the text colour from item.color_status, and tapping the row passes item and
 * entity to the presenter's click method. Setters and observable callbacks only set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. The two observables are watched
 * through slots 0 and 1 and re-registered on each pass that reads them, so a later change to
 * either reaches onFieldChange and marks its bit.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

/**
 * Implementing Listener lets the OnClickListener built in the constructor route taps back into
 * _internalCallbackOnClick.
 */
public class HwItemVpWordLineBottomBindingImpl extends HwItemVpWordLineBottomBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings gets no included layouts and no extra id-mapped
        // views to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;

    public HwItemVpWordLineBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 2-slot array: index 0 is the root LinearLayout and index 1 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HwItemVpWordLineBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 is the number of observable slots: 0 for color_status and 1
        // for word, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Starting fully dirty makes the first executeBindings set the text, the colour and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x20, so this bit alone forces a full refresh.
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
        // The ids 29, 20 and 11 are the same ones the setters pass to notifyPropertyChanged. An
        // unknown id returns false and changes nothing, and a value of the wrong type fails at the
        // cast.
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

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.WordEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 lies in both masks 0x25 and 0x26, so a new item recomputes both the colour
            // and the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Neither 0x8 (entity) nor 0x10 (click) appears in any executeBindings mask, so these
            // setters trigger no view update. Both values are read only when the row is tapped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.presenter.HomeworkLineWorldPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; ids other than 0 and 1 are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemColorStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemColorStatus(androidx.databinding.ObservableInt ItemColorStatus, int fieldId) {
        // Only fieldId 0 marks the bit. Any other fieldId returns false and leaves the flags as
        // they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemWord(androidx.databinding.ObservableField<java.lang.String> ItemWord, int fieldId) {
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
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordEntity item = mItem;
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;
        androidx.databinding.ObservableField<java.lang.String> itemWord = null;
        boolean itemColorStatusIsZero = false;
        int itemColorStatusGet = 0;
        java.lang.String itemWordJavaLangStringVar = null;
        androidx.databinding.ObservableInt itemColorStatus = null;
        int itemWordColor = 0;

        if ((dirtyFlags & 0x27L) != 0) {
            // Mask 0x25 covers invalidate-all, item and color_status. A color_status of 0, or a
            // null item or observable (read as 0), selects R.color.color_262626; any other value,
            // such as 3, selects R.color.transparent.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.color_status
                        itemColorStatus = item.color_status;
                    }
                    // Registering on every pass that reads the observable keeps slot 0 pointing at
                    // the current item's color_status.
                    updateRegistration(0, itemColorStatus);

                    if (itemColorStatus != null) {
                        // read item.color_status.get()
                        itemColorStatusGet = itemColorStatus.get();
                    }

                    // read item.color_status.get() == 0
                    itemColorStatusIsZero = itemColorStatusGet == 0;
                if(itemColorStatusIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                    // read item.color_status.get() == 0 ? @color/color_262626 : @color/transparent
                    itemWordColor = getColorFromResource(mboundView1, itemColorStatusIsZero ? R.color.color_262626 : R.color.transparent);
            }
            // Mask 0x26 covers invalidate-all, item and word. A null item or null word leaves the
            // text null when it reaches PagerBindingUtil.setText.
            if ((dirtyFlags & 0x26L) != 0) {

                    if (item != null) {
                        // read item.word
                        itemWord = item.word;
                    }
                    updateRegistration(1, itemWord);

                    if (itemWord != null) {
                        // read item.word.get()
                        itemWordJavaLangStringVar = itemWord.get();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // This runs only on a full invalidation, which the constructor triggers. The listener
            // stays attached and reads mClick at tap time.
            this.layout.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemWordJavaLangStringVar);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView1.setTextColor(itemWordColor);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenlador.es.student.entity.WordEntity item = mItem;
        // entity
        com.zenlador.es.student.entity.WordLineAtWEntity entity = mEntity;
        // click
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // With no presenter set, a tap does nothing. item and entity are passed on even when null.
        if (clickJavaLangObjectNull) {


            click.click(item,entity);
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
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): item.color_status.get() == 0 is false
        flag 7 (0x80L): item.color_status.get() == 0 is true
    */
}
