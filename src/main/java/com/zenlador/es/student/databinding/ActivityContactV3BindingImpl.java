/*
 * Shows or hides four groups of contact-screen views from four nullable Boolean variables, line1
 * to line4. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock,
 * notifies listeners and asks for a rebind. executeBindings takes a snapshot of the flags and
 * clears them. It turns each changed Boolean into VISIBLE or GONE and applies that to the views of
 * its group. Bit 0x10 stands for a full refresh, and every group's mask includes it, so
 * invalidateAll redraws all four groups. A null Boolean unboxes to false, so a group whose
 * variable is unset stays hidden.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ActivityContactV3BindingImpl extends ActivityContactV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views that have no expressions fixed slots 20, 21 and 22 in the 23-entry array
        // that mapBindings fills; the casts in the private constructor depend on these slot
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 20);
        sViewsWithIds.put(R.id.imageView19, 21);
        sViewsWithIds.put(R.id.tv_info, 22);
    }

    public ActivityContactV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 23-slot array. A view's slot here must
        // match the index cast for it below, or the cast fails at runtime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityContactV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are watched, only the four plain
        // variables.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.zenlador.es.student.view.TitleBar) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            );
        // Clears the tags that were used to find these views once they are captured in fields, so
        // the views no longer carry binding markers.
        this.imageView40.setTag(null);
        this.imageView41.setTag(null);
        this.imageView42.setTag(null);
        this.imageView43.setTag(null);
        this.imageViewqr.setTag(null);
        this.rootCus.setTag(null);
        this.textView92.setTag(null);
        this.textView93.setTag(null);
        this.textView95.setTag(null);
        this.textView99.setTag(null);
        this.textViewqr1.setTag(null);
        this.textViewqr2.setTag(null);
        this.tvCall.setTag(null);
        this.tvCopy.setTag(null);
        this.tvPhoneNum.setTag(null);
        this.tvQqNo.setTag(null);
        this.view1.setTag(null);
        this.view2.setTag(null);
        this.view3.setTag(null);
        this.view4.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 sits above the four variable bits 0x1 to 0x8, and
                // each mask in executeBindings contains it.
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
        // Variable ids 30 to 33 map to line1, line2, line3 and line4. Any other id returns false.
        // A non-Boolean value fails the cast, while null is accepted.
        if (32 == variableId) {
            setLine3((Boolean) variable);
        }
        else if (30 == variableId) {
            setLine1((Boolean) variable);
        }
        else if (31 == variableId) {
            setLine2((Boolean) variable);
        }
        else if (33 == variableId) {
            setLine4((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter works the same way: it stores the value, then sets its bit under the lock
     * (line3 0x1, line1 0x2, line2 0x4, line4 0x8), then notifies with its id and requests a
     * rebind.
     */
    @Override
    public void setLine3(@Nullable Boolean Line3) {
        this.mLine3 = Line3;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setLine1(@Nullable Boolean Line1) {
        this.mLine1 = Line1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setLine2(@Nullable Boolean Line2) {
        this.mLine2 = Line2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setLine4(@Nullable Boolean Line4) {
        this.mLine4 = Line4;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean line3 = mLine3;
        java.lang.Boolean line1 = mLine1;
        java.lang.Boolean line2 = mLine2;
        java.lang.Boolean line4 = mLine4;
        int lineIntline31 = 0;
        int lineIntline1 = 0;
        int lineIntline11 = 0;
        int lineIntline3 = 0;
        int lineIntline2 = 0;
        int lineIntline22 = 0;
        int lineIntline42 = 0;

        // 0x11 is line3's bit plus the full-refresh bit. For example, setLine3(null) leaves 0x1
        // dirty, 0x1 & 0x11 is non-zero, safeUnbox(null) is false, so the line3 views become GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            // read line3 ? View.VISIBLE : View.GONE
            lineIntline31 = ((ViewDataBinding.safeUnbox(line3)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read line3 ? View.VISIBLE : View.GONE
            lineIntline3 = ((ViewDataBinding.safeUnbox(line3)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read line1 ? View.VISIBLE : View.GONE
            lineIntline1 = ((ViewDataBinding.safeUnbox(line1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read line1 ? View.VISIBLE : View.GONE
            lineIntline11 = ((ViewDataBinding.safeUnbox(line1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read line2 ? View.VISIBLE : View.GONE
            lineIntline2 = ((ViewDataBinding.safeUnbox(line2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read line2 ? View.VISIBLE : View.GONE
            lineIntline22 = ((ViewDataBinding.safeUnbox(line2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read line4 ? View.VISIBLE : View.GONE
            lineIntline42 = ((ViewDataBinding.safeUnbox(line4)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The locals default to 0, which equals View.VISIBLE. Each group is applied only under the
        // same mask that computed its value, so that default never reaches a view.
        if ((dirtyFlags & 0x12L) != 0) {

            this.imageView40.setVisibility(lineIntline11);
            this.imageView41.setVisibility(lineIntline1);
            this.textView92.setVisibility(lineIntline1);
            this.textView93.setVisibility(lineIntline11);
            this.view1.setVisibility(lineIntline1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.imageView42.setVisibility(lineIntline2);
            this.textView95.setVisibility(lineIntline2);
            this.tvCopy.setVisibility(lineIntline22);
            this.tvQqNo.setVisibility(lineIntline22);
            this.view2.setVisibility(lineIntline2);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.imageView43.setVisibility(lineIntline31);
            this.textView99.setVisibility(lineIntline31);
            this.tvCall.setVisibility(lineIntline3);
            this.tvPhoneNum.setVisibility(lineIntline31);
            this.view3.setVisibility(lineIntline31);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.imageViewqr.setVisibility(lineIntline42);
            this.textViewqr1.setVisibility(lineIntline42);
            this.textViewqr2.setVisibility(lineIntline42);
            this.view4.setVisibility(lineIntline42);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
