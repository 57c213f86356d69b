/*
 * Connects imageView39's click to the clickLis Runnable and sets the visibility of imageView39 and
 * tvItemScore from isExpire. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose inputs changed. Clicks go through mCallback28, which calls back into
 * _internalCallbackOnClick and reads mClickLis at click time, so replacing the Runnable needs no
 * listener to be reinstalled.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemTransAnswerMainV3BindingImpl extends ItemTransAnswerMainV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // These views have ids but no bound expressions, so they go into slots 3 to 5 of the
        // bindings array. Slots 0 to 2 are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_no, 3);
        sViewsWithIds.put(R.id.tv_item_count, 4);
        sViewsWithIds.put(R.id.tav_qs, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ItemTransAnswerMainV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 view slots, which the private constructor casts into the
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTransAnswerMainV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zenlador.es.student.view.TransAnswerV3View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The views found by tag have their tags reset to null after lookup.
        this.imageView39.setTag(null);
        this.layoutQuestion.setTag(null);
        this.tvItemScore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which installs the click listener and sets both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4. That bit passes both the 0x4 listener check
                // and the 0x6 visibility mask, so everything is reapplied.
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
        // Ids match the ones the setters pass to notifyPropertyChanged. An unknown id returns
        // false and leaves state unchanged, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (12 == variableId) {
            setClickLis((java.lang.Runnable) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            // No view update tests bit 0x1 on its own. The click path reads mClickLis afresh on
            // every click, so the new Runnable takes effect without rebinding the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new isExpire recomputes both visibilities on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and resetting under the lock means a setter running meanwhile leaves its
        // bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Runnable clickLis = mClickLis;
        java.lang.Boolean isExpire = mIsExpire;
        boolean isExpireBoolean = false;
        int isExpireViewVISIBLEViewGONE = 0;
        int isExpireViewGONEViewVISIBLE = 0;

        // Example: isExpire null or false gives false, so imageView39 becomes GONE and tvItemScore
        // VISIBLE. True gives the reverse.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read isExpire
                    isExpireBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x6L) != 0) {
                if(isExpireBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read (isExpire) ? View.VISIBLE : View.GONE
                isExpireViewVISIBLEViewGONE = ((isExpireBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (isExpire) ? View.GONE : View.VISIBLE
                isExpireViewGONEViewVISIBLE = ((isExpireBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full rebind. The listener object never changes; only the
            // Runnable it invokes does.
            this.imageView39.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The two values are opposites, so exactly one of these views is visible after each
            // pass.
            this.imageView39.setVisibility(isExpireViewVISIBLEViewGONE);
            this.tvItemScore.setVisibility(isExpireViewGONEViewVISIBLE);
        }
    }

    /**
     * Copies mClickLis into a local once, so a setter on another thread cannot make it null
     * between the check and run(). sourceId is not inspected because only one callback exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickLis
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;

        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {

            clickLis.run();
        }
    }
    // bit 0: clickLis, bit 1: isExpire, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
