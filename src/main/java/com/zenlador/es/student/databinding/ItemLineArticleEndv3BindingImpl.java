/*
 * Binds one answer row: setters store a value, OR in their bit and request a rebind, and
 * executeBindings later turns the collected bits into view writes. That pass copies and clears the
 * flags under the lock, computes values only for the groups whose bits are set, and then writes
 * only the views those groups cover. item.status is an ObservableInt watched through
 * observed-field slot 0. The pass re-registers that slot from the current item, and a status
 * change comes back through onFieldChange as bit 0x1. The click listener is built once in the
 * constructor and reads mItem and mClick only when the row is tapped.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

/**
 * One row of the finished paper: pos goes to textView65, the first item's translation to tvTitle,
 * and the observed item.status picks the result text and colour of atvScore. isExpire swaps
 * atvScore for imageView39, next shows imageView29, and a tap on the row calls click.click(item).
 * Dirty bits: 0x1 item.status, 0x2 item, 0x4 pos, 0x8 next, 0x10 isExpire, 0x20 click,
 * 0x40 full invalidate.
 */
public class ItemLineArticleEndv3BindingImpl extends ItemLineArticleEndv3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, none of the six views is found by id; mapBindings fills every slot
        // from the views' binding tags.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemLineArticleEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLineArticleEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which executeBindings fills with
        // item.status.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags mapBindings read from these six views. setRootTag then stores
        // this binding on the root.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first pass, which carries 0x40, has a listener
        // to attach to llItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x40 is enough for a full refresh, because every mask
                // executeBindings tests (0x43, 0x42, 0x44, 0x48, 0x50 and 0x40 itself) includes
                // it.
                mDirtyFlags = 0x40L;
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
        // Any id not in this chain leaves the value unused and returns false. A known id with a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.WordLineAtWEntity) variable);
        }
        else if (36 == variableId) {
            setPos((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setClick((com.zenlador.es.student.activity.error.presenter.ArticleLineWordEndPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Item) {
        // The status is not registered here. The next pass sees bit 0x2, re-reads item.status and
        // moves slot 0 to it, so the old item's status is watched until then.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anyone observing this binding that property 29 changed. The view work is left to
        // the rebind requested next.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.activity.error.presenter.ArticleLineWordEndPresenter Click) {
        // The click is read when the row is tapped, so setting it needs no view update.
        this.mClick = Click;
        synchronized(this) {
            // The bit only marks the binding as pending, because no mask in executeBindings
            // includes 0x20.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemStatus(androidx.databinding.ObservableInt ItemStatus, int fieldId) {
        // A fieldId of 0 means the whole ObservableInt changed. It sets 0x1 and returns true, and
        // that return lets the library schedule the rebind. Other ids are ignored.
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
        // Takes the flags and zeroes them in one locked step. A setter that runs during the rest
        // of this pass adds its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values
        // even if a setter changes a field meanwhile.
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        java.lang.String pos = mPos;
        java.lang.Boolean next = mNext;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.String itemInfoBeanItemsGet0Zh_translation = null;
        androidx.databinding.ObservableInt itemStatus = null;
        int itemStatusGet = 0;
        java.lang.String scoreText = null;
        int scoreColor = 0;
        boolean isExpireBoolean = false;
        boolean nextBoolean = false;

        // 0x43: item.status, item or everything changed.
        if ((dirtyFlags & 0x43L) != 0) {

            // The translation depends only on item, not on its status. A status-only change (0x1)
            // skips this walk, and tvTitle is written under the same 0x42 mask.
            if ((dirtyFlags & 0x42L) != 0) {

                    com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemInfoBean = null;
                    if (item != null) {
                        // read item.infoBean
                        itemInfoBean = item.infoBean;
                    }
                    java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemInfoBeanItems = null;
                    if (itemInfoBean != null) {
                        // read item.infoBean.items
                        itemInfoBeanItems = itemInfoBean.getItems();
                    }
                    com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemInfoBeanItemsGet0 = null;
                    // Every step is null-checked and an empty list is skipped. A missing infoBean,
                    // items list or first entry leaves the translation null instead of throwing.
                    if (itemInfoBeanItems != null && !itemInfoBeanItems.isEmpty()) {
                        // read item.infoBean.items.get(0)
                        itemInfoBeanItemsGet0 = itemInfoBeanItems.get(0);
                    }
                    if (itemInfoBeanItemsGet0 != null) {
                        // read item.infoBean.items.get(0).zh_translation
                        itemInfoBeanItemsGet0Zh_translation = itemInfoBeanItemsGet0.getZh_translation();
                    }
            }

                if (item != null) {
                    // read item.status
                    itemStatus = item.status;
                }
                // Keeps slot 0 on the current item's status. A null item or status unregisters it.
                updateRegistration(0, itemStatus);
                // A null item or null status leaves itemStatusGet at 0, so the row falls into the
                // not-answered case.
                if (itemStatus != null) {
                    // read item.status.get()
                    itemStatusGet = itemStatus.get();
                }
                // status 0 (not answered) shows def_str in grey, 7 yes_str in green, any other
                // status no_str in red
                if (itemStatusGet == 0) {
                    scoreText = this.atvScore.getResources().getString(R.string.def_str);
                    scoreColor = getColorFromResource(this.atvScore, R.color.color_b3b3b3);
                }
                else if (itemStatusGet == 7) {
                    scoreText = this.atvScore.getResources().getString(R.string.yes_str);
                    scoreColor = getColorFromResource(this.atvScore, R.color.color_14cc2d);
                }
                else {
                    // Example: a status of 3, or any negative value, reaches this branch and shows
                    // no_str in color_ff3636.
                    scoreText = this.atvScore.getResources().getString(R.string.no_str);
                    scoreColor = getColorFromResource(this.atvScore, R.color.color_ff3636);
                }
        }
        // safeUnbox turns a null Boolean into false, so a next that was never set counts as false.
        if ((dirtyFlags & 0x48L) != 0) {

                // read next
                nextBoolean = androidx.databinding.ViewDataBinding.safeUnbox(next);
        }
        // A null isExpire also becomes false, which leaves atvScore visible and imageView39 gone.
        if ((dirtyFlags & 0x50L) != 0) {

                // read isExpire
                isExpireBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
        }
        // Because 0x40 comes only from invalidateAll or the all-ones start, passes driven by
        // setters alone never reattach the listener.
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener is attached only on a full refresh and stays through later rebinds.
            this.llItem.setOnClickListener(mCallback1);
        }
        // pos has its own bit. Changing only pos rewrites textView65 and leaves the other views as
        // they are.
        if ((dirtyFlags & 0x44L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, itemInfoBeanItemsGet0Zh_translation);
        }
        // The text and the colour are written together under 0x43, so a status change, a new item
        // or a full refresh keeps both in step.
        if ((dirtyFlags & 0x43L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.atvScore, scoreText);
            this.atvScore.setTextColor(scoreColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // INVISIBLE keeps imageView29's space in the layout when next is false, so the row
            // does not shift.
            this.imageView29.setVisibility(nextBoolean ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // When expired, atvScore becomes INVISIBLE and keeps its space. When not expired,
            // imageView39 is GONE and takes none.
            this.atvScore.setVisibility(isExpireBoolean ? View.INVISIBLE : View.VISIBLE);
            this.imageView39.setVisibility(isExpireBoolean ? View.VISIBLE : View.GONE);
        }
    }
    // callback impls
    /**
     * A tap passes the current item to the presenter. With no click set, nothing happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        // The sourceId is not checked, because mCallback1 is the only listener in this class that
        // targets this object.
        com.zenlador.es.student.activity.error.presenter.ArticleLineWordEndPresenter click = mClick;
        if (click != null) {
            // item is whatever mItem holds at tap time, possibly null, even if the pass for the
            // latest setItem has not run yet.
            click.click(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.status
        flag 1 (0x2L): item
        flag 2 (0x4L): pos
        flag 3 (0x8L): next
        flag 4 (0x10L): isExpire
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
