/*
 * Binds one MisPronBean to a page layout: the item's standard text goes into mboundView3 after
 * formatting through the phone_to string resource, and jiuTxt, phone_ss and word_ss go into three
 * more text views. setItem or invalidateAll raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock. If the item bit (0x1)
 * or the full-refresh bit (0x2) was set, it reads the item once and pushes all four values through
 * PagerBindingUtil.setText. Views are resolved once in the constructor from a seven-slot array, so
 * the indices here must match the layout.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ItemMisPronArticle0PageBindingImpl extends ItemMisPronArticle0PageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag, with the slot each lands in: imageView47
        // in slot 5 and textView97 in slot 6. Slots 0 to 4, including the root layoutEmpty in slot
        // 0, come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView47, 5);
        sViewsWithIds.put(R.id.textView97, 6);
    }
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemMisPronArticle0PageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array, one slot for each index used below (0 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMisPronArticle0PageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views, so none of them keeps a
        // binding tag.
        this.layoutEmpty.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView100.setTag(null);
        this.textView98.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs before this body. This
        // call narrows it to 0x2 and schedules the first bind, so the views get values even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 29 is the only variable this binding accepts. Any other id leaves state untouched and
        // returns false, so the caller knows it was not applied.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.MisPronBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.MisPronBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id 29 as in setVariable, so listeners on this binding hear about the item change
        // before the deferred rebind runs.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is never an observed field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setItem that lands after
            // this point sets its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.MisPronBean item = mItem;
        android.text.SpannableString itemPhoneSs = null;
        java.lang.String javaLangStringFormatItemStandard = null;
        android.text.SpannableString itemWordSs = null;
        java.lang.String itemJiuTxt = null;
        java.lang.String itemStandard = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every field value stays null, and the format call still runs
                // with null as the standard argument, so the views are overwritten rather than
                // left showing the previous item.
                if (item != null) {
                    // read item.jiuTxt
                    itemJiuTxt = item.jiuTxt;
                    // read item.word_ss
                    itemWordSs = item.word_ss;
                    // read item.standard
                    itemStandard = item.standard;
                    // read item.phone_ss
                    itemPhoneSs = item.phone_ss;
                }


                // read String.format(@string/phone_to, item.standard)
                javaLangStringFormatItemStandard = java.lang.String.format(mboundView3.getResources().getString(R.string.phone_to), itemStandard);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, javaLangStringFormatItemStandard);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView4, itemJiuTxt);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView100, itemPhoneSs);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView98, itemWordSs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
