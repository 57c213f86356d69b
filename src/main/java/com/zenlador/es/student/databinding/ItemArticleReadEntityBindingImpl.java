/*
 * Writes an article item to one row: the item's name into textView144 and, depending on enableZh,
 * either item.spanStrZh or item.spanStr into textView145. Three observable slots are watched: 0
 * for spanStrZh, 1 for enableZh and 2 for spanStr. onFieldChange turns a change in any of them
 * into a dirty bit, so an edit inside the item rebinds without calling setItem. executeBindings
 * takes and clears the bits under the lock and registers only the span field of the branch chosen
 * in that pass.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemArticleReadEntityBindingImpl extends ItemArticleReadEntityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only textView is found by id, in slot 3; slots 0 to 2 hold llItem, textView144 and
        // textView145.
        sViewsWithIds.put(R.id.textView, 3);
    }

    public ItemArticleReadEntityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemArticleReadEntityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 declares observable slots 0 to 2, the ids that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenlador.es.student.view.MediumBoldTextView) bindings[3]
            , (com.zenlador.es.student.view.MediumBoldTextView) bindings[1]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[2]
            );
        this.llItem.setTag(null);
        this.textView144.setTag(null);
        this.textView145.setTag(null);
        setRootTag(root);
        // Forces a full first pass so both texts are set before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both masks used later, 0x18 and 0x1f, so on its own it
                // refreshes the name and the span text.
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
        // Ids 29 and 19 match those setItem and setEnableZh pass to notifyPropertyChanged.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.ArticleItemEntity) variable);
        }
        else if (19 == variableId) {
            setEnableZh((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in both 0x18 and 0x1f, so a new item refreshes the name and the span text.
     */
    public void setItem(@Nullable com.zenlador.es.student.entity.ArticleItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
            // Registering in slot 1 before storing the field makes later set() calls on this flag
            // reach onChangeEnableZh; passing a new flag moves the watch to it.
            updateRegistration(1, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id goes to the handler for the observable registered under it; an unknown id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSpanStrZh((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemSpanStr((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSpanStrZh(androidx.databinding.ObservableField<android.text.SpannableString> ItemSpanStrZh, int fieldId) {
        // Only fieldId 0, sent when the observable's whole value changes, sets the bit; any other
        // id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSpanStr(androidx.databinding.ObservableField<android.text.SpannableString> ItemSpanStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step keeps changes made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.ArticleItemEntity item = mItem;
        java.lang.String itemName = null;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        boolean enableZhGet = false;
        androidx.databinding.ObservableField<android.text.SpannableString> itemSpanStrZh = null;
        androidx.databinding.ObservableField<android.text.SpannableString> itemSpanStr1 = null;
        android.text.SpannableString enableZhItemSpanStrZhGetItemSpanStr = null;
        android.text.SpannableString itemSpanStr = null;
        android.text.SpannableString itemSpanStrZhGet = null;

        // The name is read only when the item or the full-refresh bit changed; a null item leaves
        // it null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.name;
                }
        }
        // 0x1f holds every input bit, so any change recomputes the span text; a null enableZh
        // counts as false and picks spanStr.
        if ((dirtyFlags & 0x1fL) != 0) {

                if(enableZh != null) {
                        // read enableZh.get()
                        enableZhGet = enableZh.get();
                }
            if((dirtyFlags & 0x1fL) != 0) {
                // These branch bits choose which span field is read and watched below: enableZh
                // true sets 0x40, so only spanStrZh is read this pass and itemSpanStr stays null.
                if(enableZhGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

                if(item != null) {
                        // read item.spanStrZh
                        itemSpanStrZh = item.spanStrZh;
                }
                // Registers the field under slot 0 before reading it, so a later set() on it
                // reaches onChangeItemSpanStrZh and starts another pass.
                updateRegistration(0, itemSpanStrZh);
                if(itemSpanStrZh != null) {
                        // read item.spanStrZh.get()
                        itemSpanStrZhGet = itemSpanStrZh.get();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if(item != null) {
                        // read item.spanStr
                        itemSpanStr1 = item.spanStr;
                }
                // The same for spanStr, under slot 2, handled by onChangeItemSpanStr.
                updateRegistration(2, itemSpanStr1);
                if(itemSpanStr1 != null) {
                        // read item.spanStr.get()
                        itemSpanStr = itemSpanStr1.get();
                }
        }
        // The branch not taken left its local null, so this picks the value read above; a null
        // item, field or value gives null.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read enableZh.get() ? item.spanStrZh.get() : item.spanStr.get()
                enableZhItemSpanStrZhGetItemSpanStr = (enableZhGet) ? itemSpanStrZhGet : itemSpanStr;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView144, itemName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Written whenever any bit was set, since 0x1f covers all of them.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView145, enableZhItemSpanStrZhGetItemSpanStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.spanStrZh
        flag 1 (0x2L): enableZh
        flag 2 (0x4L): item.spanStr
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
