/*
 * Shows one list row for a paper entry from four variables: the title comes from the first answer
 * of the item's first sub-item, pos is shown as text, and isExpire and next switch view
 * visibility. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * asks for a rebind. executeBindings later takes and clears those bits and writes only the views
 * whose inputs changed. The 0x10 bit set by invalidateAll is part of every mask, so it forces all
 * views to be written.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.R;

public class ItemArticleReadEndv3BindingImpl extends ItemArticleReadEndv3Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to slots 6 and 7 of the array handed to the private constructor;
        // slot 6 becomes vItemLine and slot 7 ivItemReadAudio, while slots 0 to 5 hold the views
        // this class writes to.
        sViewsWithIds.put(R.id.v_item_line, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    public ItemArticleReadEndv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slots 0 through 7, the highest index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemArticleReadEndv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so only the four setters cause a rebind, never a
        // change inside the item bean; the casts must follow the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.zenlador.es.student.view.AppTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Only the six views at slots 0 to 5 have their tag reset; the two views found by id keep
        // theirs.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any earlier bits; nothing is lost because
                // 0x10 alone passes every mask tested in executeBindings.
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
        // The ids match those the setters pass to notifyPropertyChanged; a value of the wrong type
        // fails the cast with ClassCastException, and an unknown id returns false without touching
        // state.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setNext((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setPos((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All four setters share one order: store the field, set its bit under the lock, notify
     * listeners of its id, then request a rebind; here bit 0x1 drives only tvTitle, 0x2 drives
     * atvScore and imageView39, 0x4 imageView29 and 0x8 textView65.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setNext(@Nullable java.lang.Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPos(@Nullable java.lang.String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass leaves its bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass uses the same values even
        // if a setter runs meanwhile.
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.Boolean next = mNext;
        java.lang.String pos = mPos;
        java.lang.String tvTitleAnswersAnswerContent = null;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemItems = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean tvTitleItemsBeanListItemsGet0ItemsBean = null;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> itemItemsGet0Answers = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean tvTitleAnswersBeanListAnswersGet0AnswersBean = null;
        boolean isExpireBoolean = false;
        int isExpireViewINVISIBLEViewVISIBLE = 0;
        int isExpireViewVISIBLEViewGONE = 0;
        boolean nextBoolean = false;
        int nextViewVISIBLEViewINVISIBLE = 0;

        // Any null step, or an empty items or answers list, leaves the title text null.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }
                // Only index 0 is read: with three items of two answers each, the title is the
                // first item's first answer content and nothing else is shown.
                if (itemItems != null && !itemItems.isEmpty()) {
                    // read item.items.get(0)
                    tvTitleItemsBeanListItemsGet0ItemsBean = itemItems.get(0);
                }
                if (tvTitleItemsBeanListItemsGet0ItemsBean != null) {
                    // read item.items.get(0).answers
                    itemItemsGet0Answers = tvTitleItemsBeanListItemsGet0ItemsBean.getAnswers();
                }
                if (itemItemsGet0Answers != null && !itemItemsGet0Answers.isEmpty()) {
                    // read item.items.get(0).answers.get(0)
                    tvTitleAnswersBeanListAnswersGet0AnswersBean = itemItemsGet0Answers.get(0);
                }
                if (tvTitleAnswersBeanListAnswersGet0AnswersBean != null) {
                    // read item.items.get(0).answers.get(0).answer_content
                    tvTitleAnswersAnswerContent = tvTitleAnswersBeanListAnswersGet0AnswersBean.getAnswer_content();
                }
        }
        // safeUnbox turns a null isExpire into false, so null or false shows atvScore and removes
        // imageView39 with GONE; true hides atvScore with INVISIBLE, which keeps its space, and
        // shows imageView39.
        if ((dirtyFlags & 0x12L) != 0) {

                // read isExpire
                isExpireBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x12L) != 0) {
                if(isExpireBoolean) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read isExpire ? View.INVISIBLE : View.VISIBLE
                isExpireViewINVISIBLEViewVISIBLE = (isExpireBoolean) ? View.INVISIBLE : View.VISIBLE;
                // read isExpire ? View.VISIBLE : View.GONE
                isExpireViewVISIBLEViewGONE = (isExpireBoolean) ? View.VISIBLE : View.GONE;
        }
        // A null next also unboxes to false, which makes imageView29 INVISIBLE rather than GONE,
        // so it still takes up its space.
        if ((dirtyFlags & 0x14L) != 0) {

                // read next
                nextBoolean = androidx.databinding.ViewDataBinding.safeUnbox(next);

            if((dirtyFlags & 0x14L) != 0) {
                if(nextBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read next ? View.VISIBLE : View.INVISIBLE
                nextViewVISIBLEViewINVISIBLE = (nextBoolean) ? View.VISIBLE : View.INVISIBLE;
        }

        // The write masks repeat the compute masks, so a view is set only when its own input or
        // the 0x10 bit changed; a lone setPos (0x8) passes only the 0x18 check.
        if ((dirtyFlags & 0x12L) != 0) {

            this.atvScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.imageView39.setVisibility(isExpireViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.imageView29.setVisibility(nextViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView65, pos);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle, tvTitleAnswersAnswerContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): isExpire
        flag 2 (0x4L): next
        flag 3 (0x8L): pos
        flag 4 (0x10L): null
    flag mapping end*/
}
