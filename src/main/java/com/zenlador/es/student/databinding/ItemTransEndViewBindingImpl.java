/*
 * Binds an ErrAsInfoEntity to the end view. Title, total score, new score and a spannable message
 * fill four text views, and the correction value of attendResultWrong picks colors, a label, a
 * background and a visibility. The item's four ObservableFields are each registered as a local
 * field, so a change to one of them sets only its own dirty bit through onFieldChange and re-reads
 * only that field. setItem sets bit 0x10, which refreshes everything. executeBindings takes
 * mDirtyFlags under the lock and applies only the view writes whose mask meets the taken bits.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlador.es.student.BR;
import com.zenlador.es.student.R;

public class ItemTransEndViewBindingImpl extends ItemTransEndViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView54 has an id but no bound expression, so it is found by id into slot 6. Slots 0
        // to 5 are found by tag.
        sViewsWithIds.put(R.id.imageView54, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTransEndViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root ConstraintLayout at 0, the five text views at 1 to 5, and the
        // image at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTransEndViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: textView124 comes from slot 4 and textView125 from
        // slot 3.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept only to clear its tag. No expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView122.setTag(null);
        this.textView123.setTag(null);
        this.textView124.setTag(null);
        this.textView125.setTag(null);
        this.textView126.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. Every mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38, 0x30) contains it, so this refreshes all views.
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
        // Any id other than the item's returns false and changes nothing. A value of the wrong
        // type throws ClassCastException at the cast.
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.ErrAsInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zenlador.es.student.entity.ErrAsInfoEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x10 lies inside every mask used by executeBindings, so replacing the item refreshes
            // all outputs and re-registers all four observable fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for allScore, 1 for upStr, 2 for
        // title and 3 for newScore. Each handler sets its own bit, 0x1, 0x2, 0x4 or 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAllScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemUpStr((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 2 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemNewScore((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAllScore(androidx.databinding.ObservableField<java.lang.String> ItemAllScore, int fieldId) {
        // ObservableField reports BR._all whenever it is set. Returning true makes the base class
        // schedule a rebind, and any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemUpStr(androidx.databinding.ObservableField<android.text.SpannableString> ItemUpStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNewScore(androidx.databinding.ObservableField<java.lang.String> ItemNewScore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are read and cleared under the lock, a field change that arrives
            // during this pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String ItemAllScoreGet0 = null;
        android.text.SpannableString ItemUpStrGet1 = null;
        int textView125Color = 0;
        int textView124Color = 0;
        android.graphics.drawable.Drawable textView124Background = null;
        com.zenlador.es.student.entity.ErrAsInfoEntity item = mItem;
        java.lang.String ItemTitleGet2 = null;
        java.lang.String ItemNewScoreGet3 = null;
        com.zenlador.es.student.bean.DetailAttendResultWrong itemAttendResultWrong = null;
        java.lang.String textView124Text = null;
        androidx.databinding.ObservableField<java.lang.String> itemAllScore = null;
        int itemAttendResultWrongCorrection = 0;
        boolean itemAttendResultWrongCorrected = false;
        androidx.databinding.ObservableField<android.text.SpannableString> itemUpStr = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        int itemAttendResultWrongVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> itemNewScore = null;

        // 0x3f covers bits 0 to 5, so when nothing is pending every read below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: only allScore changed, so dirtyFlags is 0x1. 0x1 & 0x31 is non-zero and
            // this block runs, while the title, upStr and newScore blocks (0x34, 0x32, 0x38) and
            // the correction block (0x30) are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (item != null) {
                            // read item.allScore
                            itemAllScore = item.allScore;
                        }
                        // Moves slot 0's listener to the current field and drops the previous one.
                        // A null field leaves slot 0 unobserved.
                        updateRegistration(0, itemAllScore);


                        // A null item or null field leaves the text null.
                        if (itemAllScore != null) {
                            // read item.allScore.get()
                            ItemAllScoreGet0 = itemAllScore.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (item != null) {
                            // read item.upStr
                            itemUpStr = item.upStr;
                        }
                        updateRegistration(1, itemUpStr);


                        if (itemUpStr != null) {
                            // read item.upStr.get()
                            ItemUpStrGet1 = itemUpStr.get();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (item != null) {
                            // read item.title
                            itemTitle = item.title;
                        }
                        updateRegistration(2, itemTitle);


                        if (itemTitle != null) {
                            // read item.title.get()
                            ItemTitleGet2 = itemTitle.get();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (item != null) {
                            // read item.newScore
                            itemNewScore = item.newScore;
                        }
                        updateRegistration(3, itemNewScore);


                        if (itemNewScore != null) {
                            // read item.newScore.get()
                            ItemNewScoreGet3 = itemNewScore.get();
                        }
            }
            // attendResultWrong is not registered as an observable, so later changes inside it
            // appear only after setItem or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {

                        if (item != null) {
                            // read item.attendResultWrong
                            itemAttendResultWrong = item.attendResultWrong;
                        }


                        // A null item or null attendResultWrong leaves correction at 0, which
                        // counts as not corrected.
                        if (itemAttendResultWrong != null) {
                            // read item.attendResultWrong.getCorrection()
                            itemAttendResultWrongCorrection = itemAttendResultWrong.getCorrection();
                        }
                        // read item.attendResultWrong.getCorrection() == 1
                        itemAttendResultWrongCorrected = itemAttendResultWrongCorrection == 1;
                        if((dirtyFlags & 0x30L) != 0) {
                            if(itemAttendResultWrongCorrected) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read (item.attendResultWrong.getCorrection() == 1) ? @color/color_14cc2d : @color/color_ff3636
                        textView125Color = ((itemAttendResultWrongCorrected) ? (getColorFromResource(textView125, R.color.color_14cc2d)) : (getColorFromResource(textView125, R.color.color_ff3636)));
                        // textView124 and textView125 get the same color: color_14cc2d when
                        // correction is 1, color_ff3636 otherwise.
                        textView124Color = ((itemAttendResultWrongCorrected) ? (getColorFromResource(textView124, R.color.color_14cc2d)) : (getColorFromResource(textView124, R.color.color_ff3636)));
                        // read (item.attendResultWrong.getCorrection() == 1) ? @string/had_done : @string/had_no_done
                        textView124Text = textView124.getResources().getString(itemAttendResultWrongCorrected ? R.string.had_done : R.string.had_no_done);

                        // read (item.attendResultWrong.getCorrection() == 1) ? @drawable/bg_done_rd8 : @drawable/bg_undone_rd8
                        textView124Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView124.getContext(), itemAttendResultWrongCorrected ? R.drawable.bg_done_rd8 : R.drawable.bg_undone_rd8);
                        // read (item.attendResultWrong.getCorrection() == 1) ? View.VISIBLE : View.INVISIBLE
                        itemAttendResultWrongVisibility = ((itemAttendResultWrongCorrected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view write repeats the mask of the value it uses, so a view is touched only when
        // its input was recomputed this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView122, ItemTitleGet2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView123, ItemAllScoreGet0);
        }
        // Example: correction 1 gives the had_done label, the bg_done_rd8 background and a visible
        // textView126. Correction 0 or any other value gives had_no_done, bg_undone_rd8 and an
        // INVISIBLE textView126, which still takes up its space. textView124 is set VISIBLE in
        // both cases.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView124, textView124Background);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView124, textView124Text);
            this.textView124.setTextColor(textView124Color);
            this.textView124.setVisibility(android.view.View.VISIBLE);
            this.textView125.setTextColor(textView125Color);
            this.textView126.setVisibility(itemAttendResultWrongVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // textView125's text follows newScore here, while its color follows correction in the
            // 0x30 block, so the two refresh independently.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView125, ItemNewScoreGet3);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Refreshed only when upStr itself, the item, or a full rebind is pending.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.textView126, ItemUpStrGet1);
        }
    }
    // bits 0-3: item.allScore, item.upStr, item.title, item.newScore; bit 4: item; bit 5: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
