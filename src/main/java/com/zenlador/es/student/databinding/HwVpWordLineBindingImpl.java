/*
 * Binds a WordLineAtWEntity to a ConstraintLayout screen. item.index fills textView127,
 * item.result fills textView134, and the zh_translation of the first entry in item.infoBean's
 * items list fills textView128. item.status sets the visibility of the two RecyclerViews, both
 * SVGA views, view9, textView133 and textView134, and picks textView133's background drawable.
 * Tapping ivTishiVoice calls the presenter's clickVoice with item and the tapped view. Setters and
 * observable callbacks set bits in mDirtyFlags under the lock; executeBindings takes and clears
 * them and refreshes only the affected views. Three observable slots (index, result and status)
 * are re-registered on each pass that reads them.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

/**
 * Implementing Listener routes taps from the OnClickListener on ivTishiVoice back into
 * _internalCallbackOnClick.
 */
public class HwVpWordLineBindingImpl extends HwVpWordLineBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public HwVpWordLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views. The casts below take them by index, so each index must
        // match its view in the layout: for example 0 is the root, 1 is textView127 and 2 is
        // ivTishiVoice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HwVpWordLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches slots 0 (index), 1 (result) and 2 (status).
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        this.ivTishiVoice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recBottom.setTag(null);
        this.recTop.setTag(null);
        this.svgDone.setTag(null);
        this.svgFailed.setTag(null);
        this.textView127.setTag(null);
        this.textView128.setTag(null);
        this.textView133.setTag(null);
        this.textView134.setTag(null);
        this.view9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every executeBindings mask includes 0x20, so this bit alone forces a full
                // refresh.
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
        // Only ids 29 and 11 are accepted. Any other id, including the 20 used by the row binding,
        // returns false.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.WordLineAtWEntity) variable);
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
    public void setItem(@Nullable com.zenlador.es.student.entity.WordLineAtWEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 lies in all four masks (0x29, 0x28, 0x2a and 0x2c), so a new item recomputes
            // every bound value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.presenter.HomeworkLineWorldPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            // No executeBindings mask contains 0x10. The presenter is read only at tap time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot given to updateRegistration for that observable; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIndex((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeItemResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIndex(androidx.databinding.ObservableField<android.text.SpannableString> ItemIndex, int fieldId) {
        // Only fieldId 0 marks the bit; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemResult(androidx.databinding.ObservableField<java.lang.String> ItemResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatus(androidx.databinding.ObservableInt ItemStatus, int fieldId) {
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
            // Snapshotting and clearing under the lock keeps bits set during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;
        androidx.databinding.ObservableField<android.text.SpannableString> itemIndex = null;
        android.text.SpannableString itemIndexGet = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemInfoBean = null;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemInfoBeanItems = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemInfoBeanItems0 = null;
        java.lang.String itemInfoBeanItems0ZhTranslation = null;
        androidx.databinding.ObservableField<java.lang.String> itemResult = null;
        java.lang.String itemResultGet = null;
        androidx.databinding.ObservableInt itemStatus = null;
        int itemStatusGet = 0;
        boolean itemStatusIsEight = false;
        boolean itemStatusIsSeven = false;
        boolean itemStatusIsZero = false;
        boolean itemStatusNotZero = false;
        int svgFailedVisibility = 0;
        int svgDoneVisibility = 0;
        int textView133Visibility = 0;
        int textView134Visibility = 0;
        int recVisibility = 0;
        android.graphics.drawable.Drawable textView133Background = null;

        // 0x2f is the union of every mask below, so a pass with only the click bit skips all the
        // reads.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.index
                        itemIndex = item.index;
                    }
                    // Slot 0 now watches the current item's index, so a later change reaches
                    // onChangeItemIndex.
                    updateRegistration(0, itemIndex);

                    if (itemIndex != null) {
                        // read item.index.get()
                        itemIndexGet = itemIndex.get();
                    }
            }
            // infoBean and its items are plain fields, not observables. textView128 therefore
            // changes only when item is set again or everything is invalidated.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (item != null) {
                        // read item.infoBean
                        itemInfoBean = item.infoBean;
                    }
                    if (itemInfoBean != null) {
                        // read item.infoBean.getItems()
                        itemInfoBeanItems = itemInfoBean.getItems();
                    }
                    // Only entry 0's translation is shown; a null or empty items list gives
                    // null text.
                    if (itemInfoBeanItems != null && !itemInfoBeanItems.isEmpty()) {
                        // read item.infoBean.getItems().get(0)
                        itemInfoBeanItems0 = itemInfoBeanItems.get(0);
                    }
                    if (itemInfoBeanItems0 != null) {
                        // read item.infoBean.getItems().get(0).getZh_translation()
                        itemInfoBeanItems0ZhTranslation = itemInfoBeanItems0.getZh_translation();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (item != null) {
                        // read item.result
                        itemResult = item.result;
                    }
                    updateRegistration(1, itemResult);

                    if (itemResult != null) {
                        // read item.result.get()
                        itemResultGet = itemResult.get();
                    }
            }
            // Mask 0x2c covers invalidate-all, item and status. A null item or null status is read
            // as 0.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (item != null) {
                        // read item.status
                        itemStatus = item.status;
                    }
                    updateRegistration(2, itemStatus);

                    if (itemStatus != null) {
                        // read item.status.get()
                        itemStatusGet = itemStatus.get();
                    }

                    // Worked cases. With status 0, both RecyclerViews are shown, textView133 is
                    // GONE, and textView134, both SVGA views and view9 are INVISIBLE. With status
                    // 7, svgDone is shown with the ic_ans_right background and the lists are GONE.
                    // With status 8, svgFailed and view9 are shown with ic_ans_wrong and the lists
                    // are GONE. Any other non-zero value, such as 3, shows textView133 with
                    // ic_ans_wrong and hides both SVGA views.
                    itemStatusIsEight = itemStatusGet == 8;
                    itemStatusIsSeven = itemStatusGet == 7;
                    itemStatusIsZero = itemStatusGet == 0;
                    itemStatusNotZero = itemStatusGet != 0;
                if(itemStatusIsEight) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(itemStatusIsSeven) {
                        dirtyFlags |= 0x800L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x4000L;
                }
                if(itemStatusIsZero) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                if(itemStatusNotZero) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                    // read item.status.get() == 8 ? View.VISIBLE : View.INVISIBLE
                    svgFailedVisibility = itemStatusIsEight ? View.VISIBLE : View.INVISIBLE;
                    // read item.status.get() == 7 ? @drawable/ic_ans_right : @drawable/ic_ans_wrong
                    textView133Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView133.getContext(), itemStatusIsSeven ? R.drawable.ic_ans_right : R.drawable.ic_ans_wrong);
                    // read item.status.get() == 7 ? View.VISIBLE : View.INVISIBLE
                    svgDoneVisibility = itemStatusIsSeven ? View.VISIBLE : View.INVISIBLE;
                    // read item.status.get() == 0 ? View.GONE : View.VISIBLE
                    textView133Visibility = itemStatusIsZero ? View.GONE : View.VISIBLE;
                    // read item.status.get() != 0 ? View.GONE : View.VISIBLE
                    recVisibility = itemStatusNotZero ? View.GONE : View.VISIBLE;
                    // read item.status.get() == 0 ? View.INVISIBLE : View.VISIBLE
                    textView134Visibility = itemStatusIsZero ? View.INVISIBLE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // This runs only on a full invalidation, which the constructor triggers, so the
            // listener is attached once and stays attached.
            this.ivTishiVoice.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Both lists share one visibility value, and view9 below reuses svgFailed's value, so
            // each pair always shows and hides together.
            this.recBottom.setVisibility(recVisibility);
            this.recTop.setVisibility(recVisibility);
            this.svgDone.setVisibility(svgDoneVisibility);
            this.svgFailed.setVisibility(svgFailedVisibility);
            // The background is set even when status 0 makes textView133 GONE; in that case it
            // gets ic_ans_wrong.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView133, textView133Background);
            this.textView133.setVisibility(textView133Visibility);
            this.textView134.setVisibility(textView134Visibility);
            this.view9.setVisibility(svgFailedVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView127, itemIndexGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // A missing infoBean, a missing or empty items list, or a null first entry all give
            // null text here.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView128, itemInfoBeanItems0ZhTranslation);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // textView134's text follows item.result, while its visibility is set from status in
            // the block above.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView134, itemResultGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        // click
        com.zenlador.es.student.presenter.HomeworkLineWorldPresenter click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // With no presenter set, a tap does nothing. The clicked view and a possibly null item are
        // passed on.
        if (clickJavaLangObjectNull) {


            click.clickVoice(item,callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.index
        flag 1 (0x2L): item.result
        flag 2 (0x4L): item.status
        flag 3 (0x8L): item
        flag 4 (0x10L): click
        flag 5 (0x20L): invalidate all
        0x40L / 0x100L: item.status.get() == 0 is false
        0x80L / 0x200L: item.status.get() == 0 is true
        0x400L / 0x4000L: item.status.get() == 7 is false
        0x800L / 0x8000L: item.status.get() == 7 is true
        0x1000L: item.status.get() == 8 is false
        0x2000L: item.status.get() == 8 is true
        0x10000L: item.status.get() != 0 is false
        0x20000L: item.status.get() != 0 is true
    */
}
