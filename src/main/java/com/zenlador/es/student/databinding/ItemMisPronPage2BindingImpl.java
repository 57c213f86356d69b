/*
 * Binds a MisPronBean to a page layout whose many status views are shown or hidden according to an
 * observable integer status on the bean. setItem, or a change to item.status, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then copies and clears those bits under the
 * lock, reads the status once, and derives every visibility and the word text from it. Only
 * statuses 6 through 11 switch views on one by one. Any other value, including the 0 used when the
 * item or its status is null, leaves all those views hidden and shows the plain word. The status
 * is watched through local field slot 0, so replacing the item moves the listener to the new
 * bean's status.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemMisPronPage2BindingImpl extends ItemMisPronPage2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get the fixed slots 15 to 18 in the bindings
        // array, while the bound views take slots 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView47, 15);
        sViewsWithIds.put(R.id.textView97, 16);
        sViewsWithIds.put(R.id.btn_answer1, 17);
        sViewsWithIds.put(R.id.btn_answer, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView14;

    public ItemMisPronPage2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 19 slots, which is the highest slot, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemMisPronPage2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; here it covers only item.status in slot
        // 0. Each cast must match the slot its view was given; for example, slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (com.zenlador.es.student.view.wlv.WaveLineView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The bound views have their tags cleared once they are in the array; the root instead
        // gets the binding tag through setRootTag.
        this.action3.setTag(null);
        this.hadStep.setTag(null);
        this.imageView49.setTag(null);
        this.imageView50.setTag(null);
        this.ivGif.setTag(null);
        this.ivStandBtn.setTag(null);
        this.layoutEmpty.setTag(null);
        // The LinearLayout in slot 14 is kept here as mboundView14 because executeBindings changes
        // its visibility.
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.svgFailed.setTag(null);
        this.svgWait.setTag(null);
        this.textView101.setTag(null);
        this.textView102.setTag(null);
        this.textView103.setTag(null);
        this.textView98.setTag(null);
        this.tvStep.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll sets the full-refresh bit, so the first executeBindings fills
        // every view even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemStatus(androidx.databinding.ObservableInt ItemStatus, int fieldId) {
        // An ObservableInt reports a change of its value with field id 0. That sets bit 0x1, and
        // returning true makes the base class schedule a rebind.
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
        com.zenlador.es.student.bean.MisPronBean item = mItem;
        androidx.databinding.ObservableInt itemStatus = null;
        int itemStatusGet = 0;
        boolean itemStatusInt10 = false;
        boolean itemStatusLessEqual8 = false;
        boolean itemStatusInt9 = false;
        boolean itemStatusInt8 = false;
        boolean itemStatusInt7 = false;
        boolean itemStatusInt6 = false;
        boolean itemStatusInt11 = false;
        boolean itemStatusInt10OrInt9 = false;
        boolean itemStatusInt6OrInt7 = false;
        int itemStatusInt10ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt9ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt8ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt11ViewVISIBLEViewGONE = 0;
        int itemStatusInt7ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt6ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt11ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE = 0;
        int itemStatusInt6OrInt7ViewVISIBLEViewINVISIBLE = 0;
        android.text.SpannableString itemWordSs = null;
        java.lang.String itemWord = null;
        java.lang.CharSequence itemStatusLessEqual8ItemWordItemWordSs = null;

        // Bits 0x1, 0x2 and 0x4 mean status changed, item replaced or full refresh; any of them
        // requires recomputing everything derived from the status.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.status
                    itemStatus = item.status;
                }
                // Registering slot 0 again on each pass moves the change listener from an old
                // status object to the current one, or removes it when the item or status is null.
                updateRegistration(0, itemStatus);


                // With no status object the value stays 0, which matches none of 6 to 11 and is at
                // most 8.
                if (itemStatus != null) {
                    // read item.status.get()
                    itemStatusGet = itemStatus.get();
                }


                itemStatusInt10 = (itemStatusGet) == (10);
                // A status of at most 8 selects the plain word for textView98, and a status above
                // 8 selects word_ss; for example, status 9 or 11 shows the spannable.
                itemStatusLessEqual8 = (itemStatusGet) <= (8);
                itemStatusInt9 = (itemStatusGet) == (9);
                itemStatusInt8 = (itemStatusGet) == (8);
                itemStatusInt7 = (itemStatusGet) == (7);
                itemStatusInt6 = (itemStatusGet) == (6);
                itemStatusInt11 = (itemStatusGet) == (11);
            // These higher bits exist only in the local copy and record which branch was taken.
            // 0x400000 and 0x200000 later decide whether word or word_ss is read.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt10) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusLessEqual8) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt9) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt8) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt7) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt6) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt11) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }


                itemStatusInt10ViewVISIBLEViewINVISIBLE = ((itemStatusInt10) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemStatusInt9ViewVISIBLEViewINVISIBLE = ((itemStatusInt9) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemStatusInt8ViewVISIBLEViewINVISIBLE = ((itemStatusInt8) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // Unlike the others, mboundView14 uses GONE when status is not 11, so that layout
                // takes no space, while svgFailed only turns INVISIBLE.
                itemStatusInt11ViewVISIBLEViewGONE = ((itemStatusInt11) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                itemStatusInt7ViewVISIBLEViewINVISIBLE = ((itemStatusInt7) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemStatusInt6ViewVISIBLEViewINVISIBLE = ((itemStatusInt6) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemStatusInt11ViewVISIBLEViewINVISIBLE = ((itemStatusInt11) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // status 10 or 9: the result views are shown
                itemStatusInt10OrInt9 = ((itemStatusInt9) ? (true) : (itemStatusInt10));
                // status 6 or 7: action3 is shown
                itemStatusInt6OrInt7 = ((itemStatusInt6) ? (true) : (itemStatusInt7));
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt10OrInt9) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStatusInt6OrInt7) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE = ((itemStatusInt10OrInt9) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                itemStatusInt6OrInt7ViewVISIBLEViewINVISIBLE = ((itemStatusInt6OrInt7) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Only one of item.word and item.word_ss is read per pass, the one picked by the status
        // test. For status 10, only word_ss is read and itemWord stays null.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (item != null) {
                    // read item.word_ss
                    itemWordSs = item.word_ss;
                }
        }
        if ((dirtyFlags & 0x400000L) != 0) {

                if (item != null) {
                    // read item.word
                    itemWord = item.word;
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read item.status.get() <= 8 ? item.word : item.word_ss
                itemStatusLessEqual8ItemWordItemWordSs = ((itemStatusLessEqual8) ? (itemWord) : (itemWordSs));
        }
        // Every view is written whenever any of the three base bits was set, so each visibility
        // matches the current status even if only one view needed to change.
        if ((dirtyFlags & 0x7L) != 0) {

            // action3 is passed true to PagerBindingUtil.select only for status 7, while its
            // visibility covers both 6 and 7.
            com.zenlador.es.student.common.utils.PagerBindingUtil.select(this.action3, itemStatusInt7);
            this.action3.setVisibility(itemStatusInt6OrInt7ViewVISIBLEViewINVISIBLE);
            // For example, with status 10 hadStep, imageView49 and textView101 to 103 become
            // visible, while imageView50 stays INVISIBLE because it needs exactly 9.
            this.hadStep.setVisibility(itemStatusInt10ViewVISIBLEViewINVISIBLE);
            this.imageView49.setVisibility(itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE);
            this.imageView50.setVisibility(itemStatusInt9ViewVISIBLEViewINVISIBLE);
            this.ivGif.setVisibility(itemStatusInt7ViewVISIBLEViewINVISIBLE);
            this.ivStandBtn.setVisibility(itemStatusInt6ViewVISIBLEViewINVISIBLE);
            this.mboundView14.setVisibility(itemStatusInt11ViewVISIBLEViewGONE);
            this.svgFailed.setVisibility(itemStatusInt11ViewVISIBLEViewINVISIBLE);
            this.svgWait.setVisibility(itemStatusInt8ViewVISIBLEViewINVISIBLE);
            this.textView101.setVisibility(itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE);
            this.textView102.setVisibility(itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE);
            this.textView103.setVisibility(itemStatusInt10OrInt9ViewVISIBLEViewINVISIBLE);
            // The value is a CharSequence, so this one call carries either the String word or the
            // SpannableString word_ss.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView98, itemStatusLessEqual8ItemWordItemWordSs);
            this.tvStep.setVisibility(itemStatusInt6ViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
