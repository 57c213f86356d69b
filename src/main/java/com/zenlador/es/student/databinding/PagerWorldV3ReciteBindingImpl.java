/*
 * Binds one recite page, setting view visibility, colours, a background and text from an item
 * bean, a WordStatusEntity, an ObservableInt history, an isExpire Boolean and a click Runnable.
 * Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. Changes inside
 * the three watched observables arrive through onFieldChange and set bits the same way.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs are marked. Bit 0x80, set by invalidateAll, is part of every mask, so the first pass
 * after construction writes every view.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class PagerWorldV3ReciteBindingImpl extends PagerWorldV3ReciteBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 14 through 21 of the 22-slot array built by mapBindings; slots 0
        // to 13 are located by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.guideline1, 16);
        sViewsWithIds.put(R.id.guideline3, 17);
        sViewsWithIds.put(R.id.guideline4, 18);
        sViewsWithIds.put(R.id.iv_anim, 19);
        sViewsWithIds.put(R.id.layout_this, 20);
        sViewsWithIds.put(R.id.iv_score_this, 21);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Click listener with source id 1, created once in the constructor and attached to mboundView3
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public PagerWorldV3ReciteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the slot array, so the indices cast in the private constructor run
        // from 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PagerWorldV3ReciteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched observable slots used by updateRegistration: 0 for history, 1
        // for status.str and 2 for status.status.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.zenlador.es.student.view.MyImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (com.zenlador.es.student.view.AppTextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[1]
            );
        // Views taken from the slot array have their tags reset to null once they are found.
        this.ivBottomVoice.setTag(null);
        this.ivMain.setTag(null);
        this.ivTitleVoice.setTag(null);
        this.layoutAll.setTag(null);
        this.layoutImage.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myConstranit.setTag(null);
        this.textView55.setTag(null);
        this.textView61.setTag(null);
        this.tvPhono.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTishi.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleChina.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Runs after the field initialiser has set mDirtyFlags to -1 and replaces it with 0x80,
        // which forces the first executeBindings to write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them in, because 0x80 alone already selects
                // every update block in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the read uses the same lock
            // as the setters and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (24 == variableId) {
            setHistory((androidx.databinding.ObservableInt) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setClickLis((java.lang.Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        // The item is not observed, so changes inside the bean reach textView61 only when setItem
        // is called again and marks 0x8.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x10 reruns every status-driven block: visibility and colours, the status.str
            // text, and the PagerBindingUtil info calls.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Registers the new ObservableInt in watched slot 0 before storing it, so later set calls
        // on it reach onChangeHistory and mark 0x1.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            // Bit 0x20 affects only the visibility of mboundView3 and tvScoreThis.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        // No view update depends on this bit; _internalCallbackOnClick reads the Runnable when the
        // click happens, so a new one takes effect without a rebind.
        this.mClickLis = ClickLis;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration; any slot other than 0, 1
        // or 2 returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusStr((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeStatusStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // Only field id 0, which an observable reports when its whole value changes, marks the bit
        // and returns true; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusStr(androidx.databinding.ObservableField<java.lang.CharSequence> StatusStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns only the status.str text shown in textView55.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusStatus(androidx.databinding.ObservableInt StatusStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reruns the status.status visibility and colour block, but not the
                    // PagerBindingUtil info calls, which need 0x10 or 0x80.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs while views are
        // being updated leaves a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass works from a single set of values even
        // if a setter runs meanwhile.
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        androidx.databinding.ObservableInt history = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Runnable clickLis = mClickLis;
        // These defaults are what the views get when an input is null: a status value of 0, an
        // isExpire of false and null text.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpire = false;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemItemsItemsItemList = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemItemsItemsItem = null;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> itemItemsItemsItemAnswersAnswersList = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean itemItemsItemsItemAnswersAnswers30 = null;
        java.lang.String itemItemsItemsItemAnswersAnswers30AnswerContent = null;
        boolean strIsHomeWork = false;
        androidx.databinding.ObservableInt statusStatus = null;
        int statusStatusGet = 0;
        boolean statusStatusInt5 = false;
        boolean statusStatusInt4 = false;
        boolean statusStatusInt6 = false;
        boolean statusStatusInt0 = false;
        boolean statusStatusLessThan5 = false;
        boolean statusStatusNotEqual6 = false;
        int statusStatusInt5ViewVisibleViewInvisible = 0;
        int statusStatusInt4ViewVisibleViewGone = 0;
        int statusStatusInt6ViewVisibleViewGone = 0;
        int colorFromViewTextView55AndroidColorColor909090ColorFromViewTextViewAndroidColorColorFB3449 = 0;
        int statusStatusInt5ViewVisibleViewGone = 0;
        int statusStatusInt5ViewVisibleViewInvisible1 = 0;
        int statusStatusLessThan5ViewVisibleViewGone = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishiRedBgLayoutTishiAndroidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishi = null;
        int colorFromViewTvTishiAndroidColorColorFB3449ColorFromViewTvTishiAndroidColorColorB3b3b3 = 0;
        androidx.databinding.ObservableField<java.lang.CharSequence> statusStr = null;
        java.lang.CharSequence statusStrGet = null;
        int historyGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVisibleViewGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsExpireViewGoneViewVisible = 0;
        int int0View8 = 0;

        // Only the first item and its first answer feed textView61. Each level stops at null or at
        // an empty list.
        if ((dirtyFlags & 0x88L) != 0) {

                if (item != null) {
                    // read item.items
                    itemItemsItemsItemList = item.getItems();
                }

                if (itemItemsItemsItemList != null && !itemItemsItemsItemList.isEmpty()) {
                    // read item.items[0]
                    itemItemsItemsItem = itemItemsItemsItemList.get(0);
                }

                if (itemItemsItemsItem != null) {
                    // read item.items[0].answers
                    itemItemsItemsItemAnswersAnswersList = itemItemsItemsItem.getAnswers();
                }

                if (itemItemsItemsItemAnswersAnswersList != null && !itemItemsItemsItemAnswersAnswersList.isEmpty()) {
                    // read item.items[0].answers[0]
                    itemItemsItemsItemAnswersAnswers30 = itemItemsItemsItemAnswersAnswersList.get(0);
                }

                if (itemItemsItemsItemAnswersAnswers30 != null) {
                    // read item.items[0].answers[0].answer_content
                    itemItemsItemsItemAnswersAnswers30AnswerContent = itemItemsItemsItemAnswersAnswers30.getAnswer_content();
                }
        }
        // The masks combine input bits with 0x80: 0x96 covers status, status.status and
        // status.str; 0x94 drops status.str; 0x92 drops status.status.
        if ((dirtyFlags & 0x96L) != 0) {

            if ((dirtyFlags & 0x94L) != 0) {

                    if (status != null) {
                        // read status.isHomeWork
                        strIsHomeWork = status.isHomeWork;
                        // read status.status
                        statusStatus = status.status;
                    }
                    // Registers status.status in slot 2, or null when status is null, so a later
                    // set on the current status's ObservableInt marks 0x4.
                    updateRegistration(2, statusStatus);

                    // Bit 0x100000000 records that status is not homework; the tvTishi visibility
                    // choice further down reads it.
                    if ((dirtyFlags & 0x94L) != 0) {
                        if(strIsHomeWork) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }

                    // When status or status.status is null the value stays 0, so textView55 shows
                    // in color_909090 and tvTishi keeps its plain background.
                    if (statusStatus != null) {
                        // read status.status.get()
                        statusStatusGet = statusStatus.get();
                    }

                    // Example: value 5 shows ivTitleVoice, tvTitle, tvPhono, layoutImage and
                    // myConstranit, and hides textView55 (5 < 5 is false), ivBottomVoice and
                    // textView61. Value 0 colours textView55 color_909090, while any other value
                    // below 5 gives color_fb3449. Only value 6 shows textView61 and gives tvTishi
                    // the red background and color_fb3449.
                    statusStatusInt5 = statusStatusGet == 5;
                    statusStatusInt4 = statusStatusGet == 4;
                    statusStatusInt6 = statusStatusGet == 6;
                    statusStatusInt0 = statusStatusGet == 0;
                    statusStatusLessThan5 = statusStatusGet < 5;
                    statusStatusNotEqual6 = statusStatusGet != 6;

                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusInt5) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusInt4) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusInt6) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusInt0) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusInt5) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x100000000L) != 0) {
                    if(statusStatusInt5) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusLessThan5) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x94L) != 0) {
                    if(statusStatusNotEqual6) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // read (status.status) == (5) ? View.VISIBLE : View.INVISIBLE
                    statusStatusInt5ViewVisibleViewInvisible = ((statusStatusInt5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (status.status) == (4) ? View.VISIBLE : View.GONE
                    statusStatusInt4ViewVisibleViewGone = ((statusStatusInt4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (status.status) == (6) ? View.VISIBLE : View.GONE
                    statusStatusInt6ViewVisibleViewGone = ((statusStatusInt6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (status.status) == (0) ? @color/color_909090 : @color/color_fb3449
                    colorFromViewTextView55AndroidColorColor909090ColorFromViewTextViewAndroidColorColorFB3449 = ((statusStatusInt0) ? (getColorFromResource(textView55, R.color.color_909090)) : (getColorFromResource(textView55, R.color.color_fb3449)));
                    // read (status.status) == (5) ? View.VISIBLE : View.GONE
                    statusStatusInt5ViewVisibleViewGone = ((statusStatusInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (status.status) == (5) ? View.VISIBLE : View.INVISIBLE
                    statusStatusInt5ViewVisibleViewInvisible1 = ((statusStatusInt5) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (status.status) < (5) ? View.VISIBLE : View.GONE
                    statusStatusLessThan5ViewVisibleViewGone = ((statusStatusLessThan5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (status.status) != (6) ? @drawable/bg_layout_tishi : @drawable/bg_layout_tishi_red
                    androidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishiRedBgLayoutTishiAndroidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishi = ((statusStatusNotEqual6) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTishi.getContext(), R.drawable.bg_layout_tishi)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTishi.getContext(), R.drawable.bg_layout_tishi_red)));
                    // read (status.status) != (6) ? @color/color_b3b3b3 : @color/color_fb3449
                    colorFromViewTvTishiAndroidColorColorFB3449ColorFromViewTvTishiAndroidColorColorB3b3b3 = ((statusStatusNotEqual6) ? (getColorFromResource(tvTishi, R.color.color_b3b3b3)) : (getColorFromResource(tvTishi, R.color.color_fb3449)));
            }

            // Reads status.str only when status, status.str or the full set changed; slot 1 is
            // registered even when the field is null.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (status != null) {
                        // read status.str
                        statusStr = status.str;
                    }
                    updateRegistration(1, statusStr);

                    if (statusStr != null) {
                        // read status.str.get()
                        statusStrGet = statusStr.get();
                    }
            }
        }

        if ((dirtyFlags & 0x81L) != 0) {

                // A null history leaves historyGet at 0, which is then passed to
                // PagerBindingUtil.tag.
                if (history != null) {
                    // read history.get()
                    historyGet = history.get();
                }
        }

        if ((dirtyFlags & 0xa0L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire)
                    androidxDatabindingViewDataBindingSafeUnboxIsExpire = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
                if((dirtyFlags & 0xa0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsExpire) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isExpire) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxIsExpireViewGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxIsExpire) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

        if ((dirtyFlags & 0x94L) != 0) {

            // Homework hides tvTishi completely; otherwise value 5 makes it INVISIBLE, keeping its
            // space, and any other value makes it VISIBLE. Example: value 6 without homework gives
            // VISIBLE with the red background.
            if (strIsHomeWork) {
                int0View8 = android.view.View.GONE;
            }
            else {
                int0View8 = ((dirtyFlags & 0x100000000L) != 0 && statusStatusInt5) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
        }
        // Uses the same mask as the block that computes these values, so each value written here
        // was computed in this pass.
        if ((dirtyFlags & 0x94L) != 0) {

            this.ivBottomVoice.setVisibility(statusStatusInt4ViewVisibleViewGone);
            this.ivTitleVoice.setVisibility(statusStatusInt5ViewVisibleViewGone);
            this.layoutImage.setVisibility(statusStatusInt5ViewVisibleViewInvisible1);
            this.myConstranit.setVisibility(statusStatusInt5ViewVisibleViewInvisible);
            this.textView55.setTextColor(colorFromViewTextView55AndroidColorColor909090ColorFromViewTextViewAndroidColorColorFB3449);
            this.textView55.setVisibility(statusStatusLessThan5ViewVisibleViewGone);
            this.textView61.setVisibility(statusStatusInt6ViewVisibleViewGone);
            this.tvPhono.setVisibility(statusStatusInt5ViewVisibleViewGone);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTishi, androidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishiRedBgLayoutTishiAndroidxAppcompatContentResContextCompatGetDrawableTvTishiGetContextRDrawableBgLayoutTishi);
            this.tvTishi.setTextColor(colorFromViewTvTishiAndroidColorColorFB3449ColorFromViewTvTishiAndroidColorColorB3b3b3);
            this.tvTishi.setVisibility(int0View8);
            this.tvTitle.setVisibility(statusStatusInt5ViewVisibleViewGone);
        }
        // Runs only when status is replaced or on a full rebind; a change to status.status or
        // status.str alone does not repeat these calls, and status may be null here.
        if ((dirtyFlags & 0x90L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.info_image(this.ivMain, status);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_phono(this.tvPhono, status);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_word(this.tvTitle, status);
            com.zenlador.es.student.common.utils.PagerBindingUtil.info_title_zh(this.tvTitleChina, status);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached during a full pass and never removed; isExpire controls the visibility of
            // mboundView3 separately below.
            this.mboundView3.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireViewVisibleViewGone);
            this.tvScoreThis.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsExpireViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, historyGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView55, statusStrGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Receives null when item, items[0], its answers list or answers[0] is missing, or
            // when either list is empty.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView61, itemItemsItemsItemAnswersAnswers30AnswerContent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClickLis is read when the click happens, so the most recently set Runnable runs, and a
        // click with none set does nothing; sourceId is not checked because id 1 is the only
        // callback.
        java.lang.Runnable clickLis = mClickLis;
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;

        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {

            clickLis.run();
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
