/*
 * Binds a recite-article pager layout to five variables: an info bean item, a word status entity,
 * an observable history int, an expiry Boolean and a click Runnable. Each setter stores its value,
 * ORs one bit into mDirtyFlags and requests a rebind. The observables registered through
 * updateRegistration report changes through onFieldChange, which ORs their own bits.
 * executeBindings takes a snapshot of the flags and clears them under the lock, computes values
 * only for the dirty groups, and then writes only the views whose masks match. Clicks on
 * mboundView3 go through mCallback1 to _internalCallbackOnClick, which runs whatever Runnable is
 * set at that moment.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that mCallback1 can call back into
 * _internalCallbackOnClick with its source id.
 */
public class PagerArticleV3ReciteBindingImpl extends PagerArticleV3ReciteBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have no binding expressions;
        // for example tv_page goes to slot 10 and ll_content to slot 19. Slots 0 to 9 hold the
        // root and the views with bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline1, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.guideline4, 14);
        sViewsWithIds.put(R.id.iv_anim, 15);
        sViewsWithIds.put(R.id.layout_this, 16);
        sViewsWithIds.put(R.id.iv_score_this, 17);
        sViewsWithIds.put(R.id.scroll_middle, 18);
        sViewsWithIds.put(R.id.ll_content, 19);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the view tree under root into an array of 20 slots (0 to 19). The slots
     * below 10 are found by tag, and the rest through sViewsWithIds.
     */
    public PagerArticleV3ReciteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PagerArticleV3ReciteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observable registration slots, matching ids 0, 1 and
        // 2 used by updateRegistration and onFieldChange. The views are passed by array slot, in
        // the order the base constructor declares them.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.zenlador.es.student.view.MyImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.zenlador.es.student.view.AppTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.zenlador.es.student.view.txt.UnderlinedTextView) bindings[7]
            , (com.zenlador.es.student.view.txt.UnderlinedTextView) bindings[8]
            );
        // Clearing the tags after the views are captured removes the markers mapBindings used to
        // find them.
        this.ivTishiVoice.setTag(null);
        this.layoutAll.setTag(null);
        // Slot 3 has no field in the base class, so this binding keeps it privately for its
        // visibility and click listener.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.myConstranit.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvTishi.setTag(null);
        this.tvTishiBottom.setTag(null);
        this.tvTitle.setTag(null);
        this.tvWord.setTag(null);
        this.tvWordTishi.setTag(null);
        // Ties the root view to this binding so that later lookups from the view find it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings computes and writes every
        // group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x80 appears in every mask that
                // executeBindings tests (0x88, 0x96, 0x92, 0x81, 0x94, 0xa0 and others), so the
                // other bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the all-ones starting value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its typed setter and returns false for any other id,
        // leaving state unchanged. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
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

    /**
     * Bit 0x8 triggers only the 0x88 group, which recomputes the tvWordTishi text from the item's
     * first answer.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 0x10 triggers the 0x96, 0x92, 0x94 and 0x90 groups. These re-read the new entity and
     * move registrations 1 and 2 onto its status and spanStr observables.
     */
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Registering before storing moves slot 0 onto the new ObservableInt, so later changes to its
     * value come back through onFieldChange case 0 and set bit 0x1.
     */
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x20 triggers the 0xa0 group, which sets the score visibility, the mboundView3
     * visibility and whether tvWordTishi is enabled.
     */
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * No executeBindings group tests 0x40 alone. The click path reads mClickLis when the click
     * happens, so a new Runnable takes effect without waiting for a rebind.
     */
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that something is dirty and a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStatusSpanStr((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        // Only fieldId 0 is handled; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusStatus(androidx.databinding.ObservableInt StatusStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reaches the 0x92 and 0x96 masks only, so a status change redraws the
                    // status-driven views without touching the text of tvWord or tvTitle.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusSpanStr(androidx.databinding.ObservableField<android.text.SpannableString> StatusSpanStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reaches the 0x94 group, so only the tvWord text is re-read and
                    // rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the same lock the setters use means a setter that runs during
        // this pass sets bits for the next pass, and none are lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values even if a setter runs meanwhile.
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        android.graphics.drawable.Drawable tvTishiDrawable = null;
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        int tvTishiColor = 0;
        androidx.databinding.ObservableInt history = mHistory;
        java.lang.Boolean isExpire = mIsExpire;
        int tishiVoiceVisible = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> statusSpanStr = null;
        java.lang.String tvTishiBottomText = null;
        java.lang.Runnable clickLis = mClickLis;
        int statusStatus = 0;
        int history1 = 0;
        java.lang.String tvWordTishiAfterItemsAnswersContent = null;
        android.text.SpannableString statusSpanStrGet = null;
        java.lang.String itemZhTranslation = null;
        boolean isExpire1 = false;
        boolean isExpireNot = false;
        androidx.databinding.ObservableInt statusStatus1 = null;
        boolean isHomeWork = false;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean tvTitleInfoBean = null;
        boolean statusStatusGet0 = false;
        boolean statusStatusGet7 = false;
        boolean statusStatusNot6 = false;
        boolean statusStatusGet8 = false;
        boolean showTishiBottom = false;
        int tvTishiVisible = 0;
        int myConstranitVisible = 0;
        int tvWordVisible = 0;
        int tvTishiBottomVisible = 0;
        int mboundView3Visible = 0;
        int tvScoreThisVisible = 0;

        // Mask 0x88 means full rebind (0x80) or item (0x8). A null or empty items or answers list
        // along the chain leaves the text null.
        if ((dirtyFlags & 0x88L) != 0) {


                if (item != null) {
                    // read item.items
                    java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemItems = item.getItems();
                    // read item.items.get(0)
                    com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemItemsGet0 = null;
                    // read item.items.get(0).answers
                    java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> itemItemsGet0Answers = null;
                    // read item.items.get(0).answers.get(0)
                    com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean itemItemsGet0AnswersGet0 = null;

                    if (itemItems != null && !itemItems.isEmpty()) {

                            itemItemsGet0 = itemItems.get(0);
                    }


                    if (itemItemsGet0 != null) {
                        // read item.items.get(0).answers
                        itemItemsGet0Answers = itemItemsGet0.getAnswers();
                    }


                    if (itemItemsGet0Answers != null && !itemItemsGet0Answers.isEmpty()) {

                            itemItemsGet0AnswersGet0 = itemItemsGet0Answers.get(0);
                    }


                    if (itemItemsGet0AnswersGet0 != null) {
                        // read item.items.get(0).answers.get(0).answer_content
                        tvWordTishiAfterItemsAnswersContent = itemItemsGet0AnswersGet0.getAnswer_content();
                    }
                }
        }
        // 0x96 covers status, status.status, status.spanStr and a full rebind. The inner masks
        // narrow this to the parts that actually changed.
        if ((dirtyFlags & 0x96L) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                    // A null status leaves isHomeWork false and tvTitleInfoBean null, so the hint
                    // shows and the title text becomes null.
                    if (status != null) {
                        // read status.isHomeWork
                        isHomeWork = status.isHomeWork;
                        // read status.infoBean
                        tvTitleInfoBean = status.getInfoBean();
                    }
                if((dirtyFlags & 0x90L) != 0) {
                    if(isHomeWork) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // the hint is hidden for homework
                    if (isHomeWork) {
                            tvTishiVisible = View.GONE;
                    }
                    else {
                            tvTishiVisible = View.VISIBLE;
                    }


                    // The title translation comes from status.infoBean, not from item. A null or
                    // empty items list leaves it null.
                    if (tvTitleInfoBean != null) {
                        // read status.infoBean.items
                        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> tvTitleInfoBeanItems = tvTitleInfoBean.getItems();
                        // read status.infoBean.items.get(0)
                        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean tvTitleInfoBeanItemsGet0 = null;

                        if (tvTitleInfoBeanItems != null && !tvTitleInfoBeanItems.isEmpty()) {

                                tvTitleInfoBeanItemsGet0 = tvTitleInfoBeanItems.get(0);
                        }


                        if (tvTitleInfoBeanItemsGet0 != null) {
                            // read status.infoBean.items.get(0).zh_translation
                            itemZhTranslation = tvTitleInfoBeanItemsGet0.getZh_translation();
                        }
                    }
            }


                // This group also runs when only status.status changed (bit 0x2), without status
                // itself being replaced.
                if ((dirtyFlags & 0x92L) != 0) {


                        if (status != null) {
                            // read status.status
                            statusStatus1 = status.status;
                        }
                    // This runs whether or not statusStatus1 is null, so slot 1 always follows the
                    // current entity's status observable.
                    updateRegistration(1, statusStatus1);


                        // A null observable leaves statusStatus at 0, which counts as status 0.
                        // For example, with a null status, statusStatusGet0 becomes true, the
                        // bottom tip is shown, and since the value is not 8 its text is
                        // please_recite_article.
                        if (statusStatus1 != null) {
                            // read status.status.get()
                            statusStatus = statusStatus1.get();
                        }


                        // read status.status.get() == 0
                        statusStatusGet0 = (statusStatus) == (0);
                        // read status.status.get() == 7
                        statusStatusGet7 = (statusStatus) == (7);
                        // read status.status.get() != 6
                        statusStatusNot6 = (statusStatus) != (6);
                        // read status.status.get() == 8
                        statusStatusGet8 = (statusStatus) == (8);
                    if((dirtyFlags & 0x92L) != 0) {
                        if(statusStatusGet0) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x92L) != 0) {
                        if(statusStatusGet7) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x92L) != 0) {
                        if(statusStatusNot6) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    if((dirtyFlags & 0x92L) != 0) {
                        if(statusStatusGet8) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                        // Only status 7 shows myConstranit. INVISIBLE rather than GONE keeps its
                        // space in the layout.
                        if (statusStatusGet7) {
                                myConstranitVisible = View.VISIBLE;
                        }
                        else {
                                myConstranitVisible = View.INVISIBLE;
                        }


                        // Status 6 switches to the error style: tvWord is hidden, the hint gets
                        // bg_layout_tishi_red and color_fb3449, and tishiVoiceVisible shows both
                        // ivTishiVoice and tvWordTishi. Every other value reverses these four
                        // choices.
                        if (statusStatusNot6) {
                                tvWordVisible = View.VISIBLE;
                                tvTishiDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTishi.getContext(), R.drawable.bg_layout_tishi);
                                tishiVoiceVisible = View.INVISIBLE;
                                tvTishiColor = getColorFromResource(tvTishi, R.color.color_b3b3b3);
                        }
                        else {
                                tvWordVisible = View.INVISIBLE;
                                tvTishiDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvTishi.getContext(), R.drawable.bg_layout_tishi_red);
                                tishiVoiceVisible = View.VISIBLE;
                                tvTishiColor = getColorFromResource(tvTishi, R.color.color_fb3449);
                        }


                        // Status 8 asks for a retry; every other value, including 0, uses the
                        // recite prompt. Whether the tip is visible at all is decided separately,
                        // below.
                        if (statusStatusGet8) {
                                tvTishiBottomText = tvTishiBottom.getResources().getString(R.string.please_retry);
                        }
                        else {
                                tvTishiBottomText = tvTishiBottom.getResources().getString(R.string.please_recite_article);
                        }
                }


        }

        // A null history leaves history1 at 0, which is the value handed to PagerBindingUtil.tag.
        if ((dirtyFlags & 0x81L) != 0) {


                if (history != null) {
                    // read history.get()
                    history1 = history.get();
                }
        }

        if ((dirtyFlags & 0x94L) != 0) {


                if (status != null) {
                    // read status.spanStr
                    statusSpanStr = status.spanStr;
                }
            // Registers slot 2 even when the value is null, so a change to spanStr on the current
            // entity sets bit 0x4.
            updateRegistration(2, statusSpanStr);


                if (statusSpanStr != null) {
                    // read status.spanStr.get()
                    statusSpanStrGet = statusSpanStr.get();
                }



        }
        // safeUnbox turns a null isExpire into false, so an unset value behaves as not expired.
        if ((dirtyFlags & 0xa0L) != 0) {


                // read isExpire
                isExpire1 = ViewDataBinding.safeUnbox(isExpire);
                // read !isExpire
                isExpireNot = !isExpire1;
            if((dirtyFlags & 0xa0L) != 0) {
                if(isExpire1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // When expired, the score text is removed and mboundView3 is shown in its place;
                // tvWordTishi is then disabled at the write step below.
                if (isExpire1) {
                        tvScoreThisVisible = View.GONE;
                        mboundView3Visible = View.VISIBLE;
                }
                else {
                        tvScoreThisVisible = View.VISIBLE;
                        mboundView3Visible = View.GONE;
                }
        }

        // This depends on statusStatusGet0 and statusStatusGet8, which are computed under the same
        // 0x92 condition above, so they are always fresh whenever this block runs.
        if ((dirtyFlags & 0x92L) != 0) {

                // read status.status.get() == 0 || status.status.get() == 8
                showTishiBottom = statusStatusGet0 || statusStatusGet8;
            if((dirtyFlags & 0x92L) != 0) {
                if(showTishiBottom) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // Only statuses 0 and 8 show the bottom tip. For example, status 8 shows it with
                // please_retry, while status 7 sets it to GONE.
                if (showTishiBottom) {
                        tvTishiBottomVisible = View.VISIBLE;
                }
                else {
                        tvTishiBottomVisible = View.GONE;
                }
        }
        // mCallback1 never changes after construction, so the listener is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
        }
        // Each write block uses the same mask as its compute block. Because of this, the default
        // zeros and falses are never written when the group was not computed.
        if ((dirtyFlags & 0x92L) != 0) {

            this.ivTishiVoice.setVisibility(tishiVoiceVisible);
            this.myConstranit.setVisibility(myConstranitVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTishi, tvTishiDrawable);
            this.tvTishi.setTextColor(tvTishiColor);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTishiBottom, tvTishiBottomText);
            this.tvTishiBottom.setVisibility(tvTishiBottomVisible);
            this.tvWord.setVisibility(tvWordVisible);
            // tvWordTishi shares tishiVoiceVisible with ivTishiVoice, so the answer text and the
            // voice icon appear and disappear together.
            this.tvWordTishi.setVisibility(tishiVoiceVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView3.setVisibility(mboundView3Visible);
            this.tvScoreThis.setVisibility(tvScoreThisVisible);
            // isExpireNot is true for a null or false isExpire, which leaves tvWordTishi enabled.
            this.tvWordTishi.setEnabled(isExpireNot);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The history value, or 0 when history is null, is passed on to myConstranit through
            // PagerBindingUtil.tag.
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.myConstranit, history1);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.tvTishi.setVisibility(tvTishiVisible);
            // The title comes from status.infoBean, while tvWordTishi below comes from item, so
            // the two may reflect different beans.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, itemZhTranslation);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // A null status, a null spanStr or an empty observable all pass null here.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvWord, statusSpanStrGet);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvWordTishi, tvWordTishiAfterItemsAnswersContent);
        }
    }
    /**
     * sourceId is not checked, since 1 is the only callback id used. mClickLis is copied to a
     * local once, so a concurrent setClickLis cannot change it between the null check and run. A
     * null Runnable makes the click do nothing.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
