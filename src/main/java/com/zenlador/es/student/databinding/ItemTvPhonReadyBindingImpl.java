/*
 * Fills tvContext with pos followed by the content of the first answer of the item's first items
 * entry. A second TextView gets either the R.string.empty resource or
 * ViewLogicUtil.getPhoneReady(item), depending on pp. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits under the lock
 * and recomputes only the texts those bits touch. No variable is observed field by field, so a
 * change inside the item appears only after setItem or invalidateAll.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;

public class ItemTvPhonReadyBindingImpl extends ItemTvPhonReadyBinding {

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
    private final android.widget.TextView mboundView2;

    public ItemTvPhonReadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, tvContext at 1 and mboundView2 at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTvPhonReadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is registered with updateRegistration; for the same
        // reason onFieldChange returns false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvContext.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with bit 0x8, which lies in both masks 0xb and
        // 0xd, so the first pass computes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 29, 36 and 39 are the ids that setItem, setPos and setPp pass to notifyPropertyChanged;
        // an unknown id returns false and changes nothing.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (36 == variableId) {
            setPos((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setPp((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable InfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so a new item recomputes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setPos(@Nullable String Pos) {
        this.mPos = Pos;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xb, so a new pos rebuilds tvContext and leaves
            // mboundView2 as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setPp(@Nullable Integer Pp) {
        this.mPp = Pp;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0xd, so pp affects mboundView2 alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step lets a setter that runs during this
            // pass queue another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mItem;
        java.lang.String pos = mPos;
        int pp = 0;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> itemGetItems = null;
        boolean androidDatabindingViewDataBindingSafeUnboxPp0 = false;
        java.lang.String iteminfoReadyGetAnswerGetAnswerContent = null;
        java.lang.Integer pp1 = mPp;
        java.util.List<com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> itemsBeanGetAnswers = null;
        java.lang.String iteminfoReadyGet = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = null;
        java.lang.String textViewStringUtilsIteminfoReadyGet10 = null;
        java.lang.String posItemsBeanAnswersBeanGetAnswerContent = null;
        com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean answersBean = null;

        // Mask 0xb joins item, pos and the full-invalidate bit. Example: pos "2. " with first
        // answer content "abc" gives "2. abc".
        if ((dirtyFlags & 0xbL) != 0) {



                if (item != null) {
                    // read item.getItems()
                    itemGetItems = item.getItems();
                }


                itemsBean = null;
                itemsBeanGetAnswers = null;
                answersBean = null;
                // A null or empty items list, or answers list, leaves the text null.
                if (itemGetItems != null && !itemGetItems.isEmpty()) {

                    // read item.getItems().get(0)
                    itemsBean = itemGetItems.get((0));
                }
                // Only index 0 of items and of answers is read; later entries never reach the
                // view.
                if (itemsBean != null) {

                    // read item.getItems().get(0).getAnswers()
                    itemsBeanGetAnswers = itemsBean.getAnswers();
                }
                if (itemsBeanGetAnswers != null && !itemsBeanGetAnswers.isEmpty()) {

                    // read item.getItems().get(0).getAnswers().get(0)
                    answersBean = itemsBeanGetAnswers.get((0));
                }
                if (answersBean != null) {
                    // read item.getItems().get(0).getAnswers().get(0).getAnswer_content()
                    iteminfoReadyGetAnswerGetAnswerContent = answersBean.getAnswer_content();
                }


                // read pos + item.getItems().get(0).getAnswers().get(0).getAnswer_content()
                posItemsBeanAnswersBeanGetAnswerContent = pos + iteminfoReadyGetAnswerGetAnswerContent;
        }

        // safeUnbox maps a null pp to 0, so null and 0 both pick the string resource. Example: pp
        // 3 sets local bit 0x10, and the text comes from getPhoneReady(item); pp null sets 0x20.
        if ((dirtyFlags & 0xdL) != 0) {
            // read ViewDataBinding.safeUnbox(pp)
           pp = ViewDataBinding.safeUnbox(pp1);
            // read ViewDataBinding.safeUnbox(pp) == 0
            androidDatabindingViewDataBindingSafeUnboxPp0 = (pp) == 0;
            if(androidDatabindingViewDataBindingSafeUnboxPp0) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // getPhoneReady is called only when pp is nonzero, so with pp 0 the item is never passed
        // to it.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ViewLogicUtil.getPhoneReady(item)
            iteminfoReadyGet = com.zenlador.es.student.common.utils.ViewLogicUtil.getPhoneReady(item);
        }

        if ((dirtyFlags & 0xdL) != 0) {
                // read ViewDataBinding.safeUnbox(pp) == 0 ? @string/empty : ViewLogicUtil.getPhoneReady(item)
                textViewStringUtilsIteminfoReadyGet10 = ((androidDatabindingViewDataBindingSafeUnboxPp0) ? (this.mboundView2.getResources().getString(R.string.empty)) : (iteminfoReadyGet));
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Written under the same mask that computed the text, so a pass driven only by pos
            // does not overwrite this view with a null local.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, textViewStringUtilsIteminfoReadyGet10);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Likewise, a pass driven only by pp skips tvContext and keeps its current text.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvContext, posItemsBeanAnswersBeanGetAnswerContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): pos
        flag 2 (0x4L): pp
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewLogicUtil.getPhoneReady(item)
        flag 5 (0x20L): @string/empty
    flag mapping end*/
}
