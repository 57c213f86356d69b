/*
 * Fills the sentence follow-read end row from four values. The title is the answer text of the
 * first answer of the first item, a position string fills one label, isExpire swaps the score text
 * for an image, and next shows or hides another image. Each setter stores its value, sets its own
 * bit in the dirty mask and requests a rebind; executeBindings then copies and clears the mask
 * under the lock and updates only the views whose bits are set. No observable fields are
 * registered, so only the setters trigger updates.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.view.AppTextView;

import java.util.List;

public class ItemSentenceFollowReadEndv3BindingImpl extends ItemSentenceFollowReadEndv3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound values get fixed slots after the tagged ones: v_item_line in
     * slot 6 and iv_item_read_audio in slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_item_line, 6);
        sViewsWithIds.put(R.id.iv_item_read_audio, 7);
    }

    public ItemSentenceFollowReadEndv3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 root RelativeLayout, 1 textView65, 2 tvTitle, 3 atvScore, 4 imageView39, 5
        // imageView29, with 6 and 7 as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSentenceFollowReadEndv3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppTextView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        // Only the six tagged views have their tags cleared; slots 6 and 7 were found by id, not
        // by tag.
        this.atvScore.setTag(null);
        this.imageView29.setTag(null);
        this.imageView39.setTag(null);
        this.llItem.setTag(null);
        this.textView65.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the everything bit, included in every mask executeBindings tests (0x11,
                // 0x12, 0x14, 0x18).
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
        // Ids match those each setter passes to notifyPropertyChanged; other ids return false, and
        // a wrong value type throws ClassCastException.
        if (29 == variableId) {
            setItem((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (28 == variableId) {
            setIsExpire((Boolean) variable);
        }
        else if (34 == variableId) {
            setNext((Boolean) variable);
        }
        else if (36 == variableId) {
            setPos((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit layout: 0x1 item, 0x2 isExpire, 0x4 next, 0x8 pos; each bit drives one group of
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsExpire(@Nullable Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setNext(@Nullable Boolean Next) {
        this.mNext = Next;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPos(@Nullable String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to mark dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets a setter that runs during this pass schedule
        // another pass rather than lose its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        Boolean isExpire = mIsExpire;
        List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemItems = null;
        List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> itemItemsGet0Answers = null;
        int atvScoreViewINVISIBLEViewVISIBLE = 0;
        int imageView39VISIBLEImageView39GONE = 0;
        Boolean next = mNext;
        String posTextView65 = mPos;
        int nextViewVISIBLEViewINVISIBLE = 0;
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemItemsGet0 = null;
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean itemItemsGet0AnswersGet0 = null;
        String tvTitleItemsGet0GetAnswers0GetAnswerContent = null;
        boolean safeUnboxIsExpire = false;
        boolean safeUnboxNext = false;

        // Example: if items holds one entry whose first answer has content "cat", the title
        // becomes "cat"; any null or empty step along the way leaves it null.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.items
                    itemItems = item.getItems();
                }

                // A null or empty items or answers list along this chain leaves the title null.
                if (itemItems != null && !itemItems.isEmpty()) {
                    // read item.items.get(0)
                    itemItemsGet0 = itemItems.get(0);
                }

                if (itemItemsGet0 != null) {
                    // read item.items.get(0).getAnswers()
                    itemItemsGet0Answers = itemItemsGet0.getAnswers();
                }

                if (itemItemsGet0Answers != null && !itemItemsGet0Answers.isEmpty()) {
                    // read item.items.get(0).getAnswers().get(0)
                    itemItemsGet0AnswersGet0 = itemItemsGet0Answers.get(0);
                }

                if (itemItemsGet0AnswersGet0 != null) {
                    // read item.items.get(0).getAnswers().get(0).getAnswer_content()
                    tvTitleItemsGet0GetAnswers0GetAnswerContent = itemItemsGet0AnswersGet0.getAnswer_content();
                }
        }
        // safeUnbox turns a null isExpire into false, so null acts as not expired: score VISIBLE
        // and imageView39 GONE; true gives score INVISIBLE, keeping its space, and imageView39
        // VISIBLE.
        if ((dirtyFlags & 0x12L) != 0) {

                    // read safeUnbox(isExpire)
                    safeUnboxIsExpire = ViewDataBinding.safeUnbox(isExpire);
                // Bits 0x80 to 0x400 record, in the local copy only, which branch was taken.
                if((dirtyFlags & 0x12L) != 0) {
                    if(safeUnboxIsExpire) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read safeUnbox(isExpire) ? android.view.View.INVISIBLE : android.view.View.VISIBLE
                    atvScoreViewINVISIBLEViewVISIBLE = safeUnboxIsExpire ? View.INVISIBLE : View.VISIBLE;
                    // read safeUnbox(isExpire) ? android.view.View.VISIBLE : android.view.View.GONE
                    imageView39VISIBLEImageView39GONE = safeUnboxIsExpire ? View.VISIBLE : View.GONE;
        }
        // A null next is false and hides imageView29 with INVISIBLE, so it still takes up its
        // space in the row.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read safeUnbox(next)
                    safeUnboxNext = ViewDataBinding.safeUnbox(next);
                if((dirtyFlags & 0x14L) != 0) {
                    if(safeUnboxNext) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read safeUnbox(next) ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    nextViewVISIBLEViewINVISIBLE = safeUnboxNext ? View.VISIBLE : View.INVISIBLE;
        }
        // Views are written only after all values are computed, each group under its own mask, so
        // for example a pos change alone rewrites only textView65.
        if ((dirtyFlags & 0x12L) != 0) {
            this.atvScore.setVisibility(atvScoreViewINVISIBLEViewVISIBLE);
            this.imageView39.setVisibility(imageView39VISIBLEImageView39GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.imageView29.setVisibility(nextViewVISIBLEViewINVISIBLE);
        }
        // 0x18 = all | pos.
        if ((dirtyFlags & 0x18L) != 0) {
            PagerBindingUtil.setText(this.textView65, posTextView65);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            PagerBindingUtil.setText(this.tvTitle, tvTitleItemsGet0GetAnswers0GetAnswerContent);
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll sets it to 0x10 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
