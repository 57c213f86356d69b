/*
 * Binds one word-line row layout to a WordLineAtWEntity item and an ArticleLineWordPresenter.
 * Setters and observable-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, reads only the item values
 * whose bits are set, and pushes text, visibility and background into the views. The item's index,
 * status and result observables are registered under local ids 0, 1 and 2, which onFieldChange
 * maps back to flag bits 0x1, 0x2 and 0x4. A click on ivTishiVoice is forwarded to the presenter's
 * clickVoice.
 */
package com.zenlador.es.student.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.PagerBindingUtil;

import java.util.List;

/**
 * Implements the OnClickListener.Listener callback so that mCallback114 can route clicks on
 * ivTishiVoice back into _internalCallbackOnClick.
 */
public class VpWordLineBindingImpl extends VpWordLineBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback114;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VpWordLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 13 views of the layout into an array by their binding index,
        // and the private constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VpWordLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields this binding tracks, matching ids 0 to 2
        // used by updateRegistration and onFieldChange.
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
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            );
        // The binding tags placed on views by the layout are cleared once the views have been
        // mapped into fields.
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
        this.textView135.setTag(null);
        this.textView136.setTag(null);
        this.view9.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // listeners
        mCallback114 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x2f, 0x29, 0x28, 0x2a,
                // 0x2c and 0x20 itself), so one pass after this re-reads all item values, sets
                // every view and attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x10, even though that
            // bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the values passed to notifyPropertyChanged in setItem and setClick; any
        // other id returns false and changes nothing.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.WordLineAtWEntity) variable);
        }
        else if (11 == variableId) {
            setClick((com.zenlador.es.student.presenter.ArticleLineWordPresenter) variable);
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
            // Bit 0x8 is in every read mask, so a new item re-reads index, translation, answer,
            // status and result, and re-registers the new item's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.zenlador.es.student.presenter.ArticleLineWordPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x10 appears in none of the masks in executeBindings; the presenter is only read
            // from mClick when a click arrives, so this rebind updates no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for item.index, 1 for item.status
        // and 2 for item.result. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIndex((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeItemStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeItemResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIndex(androidx.databinding.ObservableField<android.text.SpannableString> ItemIndex, int fieldId) {
        // Only a whole-field change (BR._all) marks bit 0x1 and returns true; any other fieldId is
        // ignored.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatus(androidx.databinding.ObservableInt ItemStatus, int fieldId) {
        // Same rule as for the index: a whole-field change of status sets bit 0x2, which feeds the
        // 0x2a mask.
        if (fieldId == com.zenlador.es.student.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemResult(androidx.databinding.ObservableField<java.lang.String> ItemResult, int fieldId) {
        // A whole-field change of result sets bit 0x4, which feeds the 0x2c mask and so re-sets
        // textView134's text.
        if (fieldId == com.zenlador.es.student.BR._all) {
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
            // Flags are copied and cleared under the lock so that a change arriving while views
            // are being set marks fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        SpannableString itemIndexGet = null;
        java.lang.String itemZhTranslation = null;
        java.lang.String itemAnswerContent = null;
        Drawable textView133Background = null;
        int recVisibility = 0;
        int svgDoneVisibility = 0;
        int failedVisibility = 0;
        int textView133Visibility = 0;
        int textView134Visibility = 0;
        java.lang.String itemResultGet = null;

        // 0x2f is the union of bits 0x1, 0x2, 0x4, 0x8 and 0x20; a change of the presenter alone
        // (0x10) skips every item read.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 covers an index change, a new item or a full rebind.
            if ((dirtyFlags & 0x29L) != 0) {
                    // read item.index.get()
                    ObservableField<SpannableString> itemIndex = ((item) != (null)) ? item.index : null;
                    // Registering under id 0 routes later changes of this field to onFieldChange
                    // case 0.
                    updateRegistration(0, itemIndex);
                    itemIndexGet = ((itemIndex) != (null)) ? itemIndex.get() : null;
            }
            // 0x28 has no observable bit: translation and answer content come from plain getters,
            // so only a new item or a full rebind re-reads them.
            if ((dirtyFlags & 0x28L) != 0) {
                    // read item.infoBean.getItems().get(0)
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemInfoBean = ((item) != (null)) ? item.infoBean : null;
                    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemInfoBeanItems = ((itemInfoBean) != (null)) ? itemInfoBean.getItems() : null;
                    // A null item, info bean or list, or an empty items or answers list, gives
                    // null text.
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean firstItem = ((itemInfoBeanItems) != (null) && !itemInfoBeanItems.isEmpty()) ? itemInfoBeanItems.get(0) : null;
                    // read the first item's answers and translation
                    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> firstItemAnswers = ((firstItem) != (null)) ? firstItem.getAnswers() : null;
                    itemZhTranslation = ((firstItem) != (null)) ? firstItem.getZh_translation() : null;
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean firstAnswer = ((firstItemAnswers) != (null) && !firstItemAnswers.isEmpty()) ? firstItemAnswers.get(0) : null;
                    itemAnswerContent = ((firstAnswer) != (null)) ? firstAnswer.getAnswer_content() : null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    // read item.status.get()
                    ObservableInt itemStatus = ((item) != (null)) ? item.status : null;
                    updateRegistration(1, itemStatus);
                    // A missing item or status field reads as 0, so it takes the same branch as
                    // status 0.
                    int itemStatusGet = ((itemStatus) != (null)) ? itemStatus.get() : 0;
                    // Worked cases with Android visibility values 0 visible, 4 invisible, 8 gone.
                    // Status 7: svgDone shown, right icon, recTop and recBottom gone, failed views
                    // invisible. Status 8: svgFailed, textView135, textView136 and view9 shown,
                    // wrong icon, svgDone invisible. Status 0: lists shown, textView133 gone,
                    // textView134 invisible. Any other value, such as 3: lists gone, textView133
                    // and textView134 shown, both animations invisible.
                    boolean statusRight = itemStatusGet == 7;
                    boolean statusNotZero = itemStatusGet != 0;
                    boolean statusFailed = itemStatusGet == 8;
                    boolean statusZero = itemStatusGet == 0;
                if((dirtyFlags & 0x2aL) != 0) {
                    if(statusRight) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(statusNotZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(statusFailed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(statusZero) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read status.get() == 7 ? ic_ans_right : ic_ans_wrong
                    textView133Background = AppCompatResources.getDrawable(textView133.getContext(), statusRight ? R.drawable.ic_ans_right : R.drawable.ic_ans_wrong);
                    // read status.get() != 0 ? 8 : 0
                    recVisibility = ((statusNotZero) ? (8) : (0));
                    // read status.get() == 8 ? 0 : 4
                    failedVisibility = ((statusFailed) ? (0) : (4));
                    // read status.get() == 0 ? 4 : 0
                    textView134Visibility = ((statusZero) ? (4) : (0));
                    // read status.get() == 0 ? 8 : 0
                    textView133Visibility = ((statusZero) ? (8) : (0));
                    // read status.get() == 7 ? 0 : 4
                    svgDoneVisibility = ((statusRight) ? (0) : (4));
            }
            // 0x2c covers a result change, a new item or a full rebind.
            if ((dirtyFlags & 0x2cL) != 0) {
                    // read item.result.get()
                    ObservableField<java.lang.String> itemResult = ((item) != (null)) ? item.result : null;
                    updateRegistration(2, itemResult);
                    itemResultGet = ((itemResult) != (null)) ? itemResult.get() : null;
            }
        }
        // mCallback114 is created once in the constructor and never replaced, so it only needs
        // attaching on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.ivTishiVoice.setOnClickListener(mCallback114);
        }
        // Uses the same mask as the status read above, so these locals are only applied when they
        // were actually computed; otherwise they keep their default 0 and are not used.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.recBottom.setVisibility(recVisibility);
            this.recTop.setVisibility(recVisibility);
            this.svgDone.setVisibility(svgDoneVisibility);
            this.svgFailed.setVisibility(failedVisibility);
            ViewBindingAdapter.setBackground(this.textView133, textView133Background);
            this.textView133.setVisibility(textView133Visibility);
            this.textView134.setVisibility(textView134Visibility);
            // textView135, textView136 and view9 share failedVisibility with svgFailed, so they
            // are shown only when status is 8.
            this.textView135.setVisibility(failedVisibility);
            this.textView136.setVisibility(failedVisibility);
            this.view9.setVisibility(failedVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            PagerBindingUtil.setText(this.textView127, itemIndexGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            PagerBindingUtil.setText(this.textView128, itemZhTranslation);
            // textView135 gets the first answer's content even while it is hidden by a status
            // other than 8.
            PagerBindingUtil.setText(this.textView135, itemAnswerContent);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // textView134 shows the result text; its visibility is set separately from the status.
            PagerBindingUtil.setText(this.textView134, itemResultGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
        // click
        com.zenlador.es.student.presenter.ArticleLineWordPresenter click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // With no presenter set the click is dropped; otherwise clickVoice receives the current
        // item, which may be null, and the clicked view.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.clickVoice(item, callbackArg_0);
        }
    }
}
