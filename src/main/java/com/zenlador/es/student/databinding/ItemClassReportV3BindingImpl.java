/*
 * Renders one student row of a class report: index, user name, result, score, a deadline text with
 * its colour, a selection background, and an image for expired, selected rows that runs a supplied
 * Runnable when clicked. Each of the seven setters stores its value, ORs in its own dirty bit (0x1
 * for the item up to 0x40 for the click listener) and requests a rebind, while invalidateAll sets
 * 0x80. executeBindings takes and clears the flags, recomputes only the values whose input masks
 * meet them, and pushes each one to its view. Clicks arrive through _internalCallbackOnClick,
 * which reads the current Runnable at click time.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

public class ItemClassReportV3BindingImpl extends ItemClassReportV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemClassReportV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout, slots 1 to 4 and 6 are TextViews and slot 5 is the
        // ImageView; the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemClassReportV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.linearLayout12.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this one bit recomputes every
                // value and attaches the click listener.
                mDirtyFlags = 0x80L;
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
        // Unknown ids fall through to false; a value of the wrong type for a known id fails in its
        // cast.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ClassReportBean.StuListBean) variable);
        }
        else if (42 == variableId) {
            setSelect((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setFinishTime((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setPaperType((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setIndex((java.lang.String) variable);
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
    public void setItem(@Nullable com.zenlador.es.student.bean.ClassReportBean.StuListBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in masks 0x95, 0x81 and 0x85, so a new item refreshes the name, the
            // deadline text and colour, the result and the score.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setSelect(@Nullable java.lang.Boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            // Bit 0x2 is in 0x82 and 0x8a: the row background and the visibility pair.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setFinishTime(@Nullable java.lang.String FinishTime) {
        this.mFinishTime = FinishTime;
        synchronized(this) {
            // Bit 0x4 is in 0x85 and 0x95, so the result and score are recomputed, but not the
            // deadline text, which uses only Item.ended_at.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            // Bit 0x8 reaches only mask 0x8a, the visibility of the score text and the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setPaperType(@Nullable java.lang.String PaperType) {
        this.mPaperType = PaperType;
        synchronized(this) {
            // Bit 0x10 reaches only mask 0x95, so only the score is recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable java.lang.String Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Example: setIndex("3") alone leaves flags at 0x20, and only 0x20 & 0xa0 is non-zero,
            // so just mboundView1 is rewritten.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setClickLis(@Nullable java.lang.Runnable ClickLis) {
        this.mClickLis = ClickLis;
        synchronized(this) {
            // Bit 0x40 is in no mask, so the rebind it asks for changes no view; the new Runnable
            // applies from the next click, because the callback reads mClickLis then.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the item bean are not seen;
        // only calling a setter again refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together means a setter that runs during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.bean.ClassReportBean.StuListBean item = mItem;
        java.lang.Boolean select = mSelect;
        java.lang.String finishTime = mFinishTime;
        java.lang.Boolean isExpire = mIsExpire;
        java.lang.String scoreHomeWork = null;
        java.lang.String paperType = mPaperType;
        java.lang.String resultHomeWork = null;
        java.lang.String index = mIndex;
        java.lang.String endHomeWork = null;
        java.lang.Runnable clickLis = mClickLis;
        java.lang.String itemUserName = null;
        int colorChangeResColor = 0;
        android.graphics.drawable.Drawable selectDrawable = null;
        int expireSelectViewGONEViewVISIBLE = 0;
        int expireSelectViewVISIBLEViewGONE = 0;

        // 0x95 combines every input of the item-derived strings: item, finish time, paper type and
        // the full-refresh bit.
        if ((dirtyFlags & 0x95L) != 0) {
                java.lang.String itemStatus = null;
                java.lang.String itemRatioScore = null;
                java.lang.String itemScore = null;

            if ((dirtyFlags & 0x81L) != 0) {
                java.lang.String itemEndedAt = null;

                // A null item leaves ended_at and the user name null, and isEndHomeWork still
                // receives that null.
                if (item != null) {
                    // read Item.ended_at
                    itemEndedAt = item.getEnded_at();
                    // read Item.userName
                    itemUserName = item.getUser_name();
                }

                // read ViewLogicUtil.isEndHomeWork(Item.ended_at)
                java.lang.Boolean endHomeWorkItemEndedAt = ViewLogicUtil.isEndHomeWork(itemEndedAt);
                // read ViewLogicUtil.isEndHomeWork(Item.ended_at) ? @color/color_262626 : @color/color_ff3636
                colorChangeResColor = ((endHomeWorkItemEndedAt) ? (getColorFromResource(mboundView6, R.color.color_262626)) : (getColorFromResource(mboundView6, R.color.color_ff3636)));
                // read ViewLogicUtil.getEndHomeWork(Item.ended_at)
                endHomeWork = ViewLogicUtil.getEndHomeWork(itemEndedAt);
            }

                // These reads run on any 0x95 change, even one caused only by paper type, because
                // the score needs status, ratio score and score together.
                if (item != null) {
                    // read Item.ratio_score
                    itemRatioScore = item.getRatio_score();
                    // read Item.score
                    itemScore = item.getScore();
                    // read Item.status
                    itemStatus = item.getStatus();
                }

            // The result text does not use paper type, so it is skipped when only bit 0x10
            // changed.
            if ((dirtyFlags & 0x85L) != 0) {
                // read ViewLogicUtil.getResultHomeWork(Item.status,finishTime)
                resultHomeWork = ViewLogicUtil.getResultHomeWork(itemStatus, finishTime);
            }
                // read ViewLogicUtil.getScoreHomeWork(paperType,Item.status,finishTime,Item.ratio_score,Item.score)
                scoreHomeWork = ViewLogicUtil.getScoreHomeWork(paperType, itemStatus, finishTime, itemRatioScore, itemScore);
        }
        // safeUnbox turns a null Select into false, which picks board_bottom_line.
        if ((dirtyFlags & 0x82L) != 0) {

                // read Select? @drawable/bg_layout_ce6:@drawable/board_bottom_line
                selectDrawable = AppCompatResources.getDrawable(linearLayout12.getContext(), (safeUnbox(select)) ? (R.drawable.bg_layout_ce6) : (R.drawable.board_bottom_line));
        }
        // Example: isExpire true and select true gives GONE for the score text and VISIBLE for the
        // image; a false or null in either flag swaps both.
        if ((dirtyFlags & 0x8aL) != 0) {

                // Select only counts while the item is expired
                boolean expireSelect = safeUnbox(isExpire) && safeUnbox(select);
                // read isExpire && Select? View.GONE:View.VISIBLE
                expireSelectViewGONEViewVISIBLE = ((expireSelect) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isExpire && Select? View.VISIBLE:View.GONE
                expireSelectViewVISIBLEViewGONE = ((expireSelect) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as the drawable lookup, so selectDrawable has always just been resolved when
        // it is applied.
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout12, selectDrawable);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView1, index);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView2, itemUserName);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView6, endHomeWork);
            // The colour is computed in the same 0x81 pass as the text: colour_ff3636 when
            // isEndHomeWork is false, otherwise colour_262626.
            this.mboundView6.setTextColor(colorChangeResColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView3, resultHomeWork);
        }
        if ((dirtyFlags & 0x95L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.mboundView4, scoreHomeWork);
        }
        // The score text and the image are toggled as a pair, so exactly one of mboundView4 and
        // mboundView5 is visible.
        if ((dirtyFlags & 0x8aL) != 0) {

            this.mboundView4.setVisibility(expireSelectViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(expireSelectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full refresh, because the listener object never changes, so it is
            // attached once rather than on each select change.
            this.mboundView5.setOnClickListener(mCallback34);
        }
    }
    /**
     * sourceId is not checked because this class creates only one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickLis != null
        boolean clickLisJavaLangObjectNull = false;
        // clickLis
        java.lang.Runnable clickLis = mClickLis;

        // The field is read once into a local, so the check and the call use the same Runnable; a
        // null one makes the click do nothing.
        clickLisJavaLangObjectNull = (clickLis) != (null);
        if (clickLisJavaLangObjectNull) {

            clickLis.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
