/*
 * Fills the first mispronunciation page from a MisPronBean. Besides word_ss, phone_ss and jiuTxt,
 * it formats the standard and mistaken texts through the phone_to resource and shows one of two
 * LinearLayout rows, depending on whether mistaken equals standard. Data enters through setItem or
 * setVariable, which record a dirty bit and request a rebind. executeBindings later snapshots and
 * clears the bits, computes every text and visibility from one read of the item, and then applies
 * them together. The eleven binding slots are fixed by the constructor and must line up with the
 * layout's tags and ids.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ItemMisPronPage1BindingImpl extends ItemMisPronPage1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView47 and textView97 are found by id and placed in slots 9 and 10; slots 0 to 8
        // hold tagged views.
        sViewsWithIds.put(R.id.imageView47, 9);
        sViewsWithIds.put(R.id.textView97, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ItemMisPronPage1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 sizes the bindings array to cover slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemMisPronPage1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutEmpty.setTag(null);
        // The two LinearLayouts in slots 3 and 5 are the alternative rows toggled in
        // executeBindings. The text views in slots 4, 6, 7 and 8 are also filled there.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textView100.setTag(null);
        this.textView98.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind, so the
        // views are filled even without an item.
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
        // Only id 29, the item variable, is accepted; any other id returns false.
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
        notifyPropertyChanged(29);
        // Requesting a rebind defers the view updates, so nothing is written to the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no field change ever reaches this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setItem that arrives later sets
            // its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemMonDiVisibility = 0;
        com.zenlador.es.student.bean.MisPronBean item = mItem;
        android.text.SpannableString itemPhoneSs = null;
        java.lang.String javaLangStringFormatItemStandard = null;
        android.text.SpannableString itemWordSs = null;
        java.lang.String javaLangStringFormatItemMistakenItemStandard = null;
        java.lang.String itemJiuTxt = null;
        java.lang.String itemStandard = null;
        boolean itemStandardItemMistakenEquals = false;
        java.lang.String itemMistaken = null;
        int itemStandardItemMistakenEqualsViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringFormatItemStandard2 = null;

        // Either bit 0x1 (new item) or bit 0x2 (full refresh) forces every value to be recomputed
        // from a single read of the item.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.jiuTxt
                    itemJiuTxt = item.jiuTxt;
                    // read item.phone_ss
                    itemPhoneSs = item.phone_ss;
                    // read item.word_ss
                    itemWordSs = item.word_ss;
                    // read item.standard
                    itemStandard = item.standard;
                    // read item.mistaken
                    itemMistaken = item.mistaken;
                }


                // read String.format(@string/phone_to, item.standard)
                javaLangStringFormatItemStandard = java.lang.String.format(mboundView4.getResources().getString(R.string.phone_to), itemStandard);
                // read String.format(@string/phone_to, item.standard)
                javaLangStringFormatItemStandard2 = java.lang.String.format(mboundView7.getResources().getString(R.string.phone_to), itemStandard);
                // read String.format(@string/phone_to, item.mistaken)
                javaLangStringFormatItemMistakenItemStandard = java.lang.String.format(mboundView6.getResources().getString(R.string.phone_to), itemMistaken);


                // compare item.mistaken with item.standard
                itemStandardItemMistakenEquals = android.text.TextUtils.equals(itemMistaken, itemStandard);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStandardItemMistakenEquals) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.mistaken == item.standard ? View.VISIBLE : View.GONE
                itemStandardItemMistakenEqualsViewVISIBLEViewGONE = ((itemStandardItemMistakenEquals) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.mistaken == item.standard ? View.GONE : View.VISIBLE
                itemMonDiVisibility = ((itemStandardItemMistakenEquals) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: mistaken "ka" and standard "ka" compare equal, so mboundView3 becomes
            // VISIBLE and mboundView5 GONE. Mistaken "ga" with standard "ka" gives the reverse, so
            // exactly one row shows. TextUtils.equals counts two nulls as equal, so a null item
            // shows mboundView3.
            this.mboundView3.setVisibility(itemStandardItemMistakenEqualsViewVISIBLEViewGONE);
            // mboundView4 and mboundView7 both receive the standard text formatted by phone_to;
            // mboundView6 gets the mistaken text in the same format.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView4, javaLangStringFormatItemStandard2);
            this.mboundView5.setVisibility(itemMonDiVisibility);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView6, javaLangStringFormatItemMistakenItemStandard);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView7, javaLangStringFormatItemStandard);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView8, itemJiuTxt);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView100, itemPhoneSs);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView98, itemWordSs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.mistaken == item.standard ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.mistaken == item.standard ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.mistaken == item.standard ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.mistaken == item.standard ? View.GONE : View.VISIBLE
    flag mapping end*/
}
