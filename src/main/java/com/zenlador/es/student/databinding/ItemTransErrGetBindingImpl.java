/*
 * Keeps a LinearLayout and four TextViews of item_trans_err_get in step with an item's title,
 * allScore, orginScore, newScore and status, and routes clicks on the root to a Runnable. Setters
 * and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the parts
 * whose bits are set, re-registers the five observables in slots 0 to 4 and writes the views. The
 * item's status picks the color of the newScore text, and the click Runnable is looked up only
 * when a click arrives.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;
import com.zenlador.es.student.generated.callback.OnClickListener;

public class ItemTransErrGetBindingImpl extends ItemTransErrGetBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ItemTransErrGetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the five views, indices 0 to 4, into the array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTransErrGetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 counts observable slots, one each for allScore, title, newScore, orginScore and
        // status, matching the ids handled in onFieldChange; it is not the view count passed to
        // mapBindings.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view to this binding so that the binding can later be looked up from the
        // root.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Java runs the all-ones initializer of mDirtyFlags before this body, so this call
        // replaces that value with the full-invalidate bit 0x80 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x80 alone lies in every mask
                // executeBindings tests except 0x100 and 0x200, so one pass rereads every item
                // part, re-registers all observables and sets the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 from setClick, which executeBindings
            // clears without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id setItem reports through notifyPropertyChanged and 11 the one setClick
        // reports; a value of the wrong type fails its cast with ClassCastException.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.ErrAsInfoEntity) variable);
        }
        else if (11 == variableId) {
            setClick((java.lang.Runnable) variable);
        }
        else {
            // An unknown id changes nothing and returns false, so the caller learns this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenlador.es.student.entity.ErrAsInfoEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x20 lies in each of the masks 0xa1, 0xa2, 0xa4, 0xa8 and 0xb0, so a new item
            // has all five of its parts reread.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setClick(@Nullable java.lang.Runnable Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x40 is in none of the masks in executeBindings, so a new Runnable rewrites no
            // view; the click callback reads mClick itself.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 allScore, 1 title, 2
        // newScore, 3 orginScore, 4 status; the unchecked casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAllScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemNewScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemOrginScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAllScore(androidx.databinding.ObservableField<java.lang.String> ItemAllScore, int fieldId) {
        // ObservableField reports a plain set with field id 0, which marks only the allScore text
        // (mask 0xa1) for the next pass; returning true tells the base class the change counts and
        // a rebind is due.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Bit 0x2 lies only in mask 0xa2, so only the title view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNewScore(androidx.databinding.ObservableField<java.lang.String> ItemNewScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemOrginScore(androidx.databinding.ObservableField<java.lang.String> ItemOrginScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatus(androidx.databinding.ObservableInt ItemStatus, int fieldId) {
        // Bit 0x10 reaches mask 0xb0 alone, so a status change recolors the newScore text without
        // rereading the other fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setter or field change
            // arriving during this pass sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.ErrAsInfoEntity item = mItem;
        java.lang.String itemOrginScoreGet = null;
        java.lang.String itemTitleGet = null;
        java.lang.String itemNewScoreGet = null;
        int itemStatusGet = 0;
        java.lang.String itemAllScoreGet = null;
        boolean itemStatusEqual1 = false;
        androidx.databinding.ObservableField<java.lang.String> itemAllScore = null;
        int colorItemStatusColor14cc2dColorFf3636 = 0;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        androidx.databinding.ObservableInt itemStatus = null;
        androidx.databinding.ObservableField<java.lang.String> itemNewScore = null;
        androidx.databinding.ObservableField<java.lang.String> itemOrginScore = null;
        int itemStatusColor = 0;
        java.lang.Runnable click = mClick;
        boolean itemStatusEqual2 = false;

        // 0xbf covers bits 0 to 5 and bit 7, which is every stored bit except the click bit 0x40,
        // because a click change needs no view work here.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                if (item != null) {
                    // read item.allScore
                    itemAllScore = item.allScore;
                }
                // This runs even when item is null; the slot then holds null, stops following the
                // previous item's allScore, and the text stays null.
                updateRegistration(0, itemAllScore);


                if (itemAllScore != null) {
                    // read item.allScore.get()
                    itemAllScoreGet = itemAllScore.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                }
                updateRegistration(1, itemTitle);


                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                if (item != null) {
                    // read item.newScore
                    itemNewScore = item.newScore;
                }
                updateRegistration(2, itemNewScore);


                if (itemNewScore != null) {
                    // read item.newScore.get()
                    itemNewScoreGet = itemNewScore.get();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                if (item != null) {
                    // read item.orginScore
                    itemOrginScore = item.orginScore;
                }
                updateRegistration(3, itemOrginScore);


                if (itemOrginScore != null) {
                    // read item.orginScore.get()
                    itemOrginScoreGet = itemOrginScore.get();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                if (item != null) {
                    // read item.status
                    itemStatus = item.status;
                }
                // Status stays 0 when item or its status is null, which lands in the branch that
                // is neither 1 nor 2 below.
                updateRegistration(4, itemStatus);


                if (itemStatus != null) {
                    // read item.status.get()
                    itemStatusGet = itemStatus.get();
                }


                // read (item.status.get()) == (1)
                itemStatusEqual1 = (itemStatusGet) == (1);
                // Derived bits go only into the local copy, to choose which color to load, and
                // never reach mDirtyFlags. Example: status 1 sets 0x200 and loads color_b3b3b3;
                // status 2 sets 0x100 and loads color_ff3636; any other value, 0 included, sets
                // 0x100 and loads color_14cc2d.
                if(itemStatusEqual1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }


                // read (item.status.get()) == (2)
                itemStatusEqual2 = (itemStatusGet) == (2);
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {
                // read @color/color_b3b3b3
            itemStatusColor = getColorFromResource(mboundView4, R.color.color_b3b3b3);
        }
        // Reached only in a pass that read status and found it was not 1; itemStatusEqual2 was
        // computed in the same pass.
        if ((dirtyFlags & 0x100L) != 0) {
                // read (item.status.get()) == (2) ? @color/color_ff3636 : @color/color_14cc2d
            colorItemStatusColor14cc2dColorFf3636 = ((itemStatusEqual2) ? (getColorFromResource(mboundView4, R.color.color_ff3636)) : (getColorFromResource(mboundView4, R.color.color_14cc2d)));
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only a full invalidate attaches the listener, and it stays on the root afterwards,
            // because its Runnable is fetched on each click.
            this.mboundView0.setOnClickListener(mCallback16);
        }
        // Each write uses the same mask as the read that filled its local, so a view is written
        // only in a pass that reread its value; otherwise the null default would overwrite it.
        if ((dirtyFlags & 0xa2L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, itemTitleGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, itemAllScoreGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, itemOrginScoreGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // mboundView4 receives both the newScore text here and the status color below.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView4, itemNewScoreGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // Both colors were resolved against mboundView4; only the branch picked above was
            // loaded, and the other local stays 0 but is not chosen.
            this.mboundView4.setTextColor((itemStatusEqual1) ? (itemStatusColor) : (colorItemStatusColor14cc2dColorFf3636));
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        java.lang.Runnable click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is copied at click time, so the latest setClick wins without a rebind, and a null
        // Runnable makes the click do nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.allScore
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.newScore
        flag 3 (0x8L): item.orginScore
        flag 4 (0x10L): item.status
        flag 5 (0x20L): item
        flag 6 (0x40L): click
        flag 7 (0x80L): null
        flag 8 (0x100L): (item.status.get()) == (2) ? @color/color_ff3636 : @color/color_14cc2d
        flag 9 (0x200L): @color/color_b3b3b3
    flag mapping end*/
}
