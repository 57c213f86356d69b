/*
 * Keeps the views of the article-read pager page in step with three bound values: a
 * WordStatusEntity, an ObservableInt history and an ObservableBoolean enableZh. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads the values whose bits are set, and registers
 * each nested observable of status in its own slot from 0 to 6. It then pushes visibility, text,
 * clickability and tags into the views. A click on imageView30 and the inverse tag listener on
 * ivScoreThis write back into status.
 */
package com.zenlador.es.student.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.BR;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordStatusEntity;

public class PagerArticleReadV3BindingImpl extends PagerArticleReadV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings has no nested bindings to build and
     * hasPendingBindings only checks this class's own flags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the views that only carry an id to bindings slots 10 to 30; slots 0 to 9 hold the views
     * used in expressions, including the NestedScrollView in slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline1, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.guideline4, 14);
        sViewsWithIds.put(R.id.iv_article_read_content_text_size, 15);
        sViewsWithIds.put(R.id.layout_score_content, 16);
        sViewsWithIds.put(R.id.layout_this, 17);
        sViewsWithIds.put(R.id.tv_score_this, 18);
        sViewsWithIds.put(R.id.textView24, 19);
        sViewsWithIds.put(R.id.rb_1, 20);
        sViewsWithIds.put(R.id.tv_fluency_score, 21);
        sViewsWithIds.put(R.id.textView26, 22);
        sViewsWithIds.put(R.id.rb_2, 23);
        sViewsWithIds.put(R.id.tv_integrity_score, 24);
        sViewsWithIds.put(R.id.textView25, 25);
        sViewsWithIds.put(R.id.rb_3, 26);
        sViewsWithIds.put(R.id.tv_accuracy_score, 27);
        sViewsWithIds.put(R.id.textView27, 28);
        sViewsWithIds.put(R.id.tv_speed, 29);
        sViewsWithIds.put(R.id.layout_score_detail, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView3;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener ivScoreThistagChanged = new androidx.databinding.InverseBindingListener() {
        // Installed on ivScoreThis through PagerBindingUtil.setListener on the first full bind.
        // When invoked, it reads the tag back through PagerBindingUtil.getTag and writes it into
        // status.tag, which makes the tag two-way. Because status.tag is registered in slot 2,
        // that set marks bit 0x4, and the next bind pushes the value back to the view.
        @Override
        public void onChange() {
            // Inverse of PagerBindingUtil.getTag(ivScoreThis)
            //         is PagerBindingUtil.setTag(ivScoreThis, status.tag)
            java.lang.String tagGet = PagerBindingUtil.getTag(ivScoreThis);
            // localize variables for thread safety
            WordStatusEntity status = mStatus;
            // status != null
            boolean statusJavaLangObjectNull = false;

            // With no status, or a status whose tag field is null, the view's tag is dropped and
            // nothing is written.
            statusJavaLangObjectNull = (status) != (null);
            if (statusJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> statusTag = status.tag;
                if (statusTag != null) {
                    statusTag.set(((java.lang.String) (tagGet)));
                }
            }
        }
    };

    /**
     * mapBindings fills a 31-element array, one slot per view of the layout, which the private
     * constructor unpacks by index.
     */
    public PagerArticleReadV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private PagerArticleReadV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves local observable slots 0 to 6 used by updateRegistration and
        // onFieldChange. The array indices follow the slot layout above; for example, bindings[8]
        // is ivScoreThis and bindings[0] is the root layoutAll.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (com.zenlador.es.student.view.MyTagImageView) bindings[8]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[7]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[20]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[23]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (com.zenlador.es.student.view.AppTextView) bindings[27]
            , (com.zenlador.es.student.view.AppTextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (com.zenlador.es.student.view.AppTextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.zenlador.es.student.view.AppTextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[4]
            );
        // mapBindings found these views through the binding tags set in the layout; clearing the
        // tags frees each view's tag for other uses.
        this.imageView25.setTag(null);
        this.imageView30.setTag(null);
        this.ivScoreThis.setTag(null);
        this.layoutAll.setTag(null);
        // The NestedScrollView has no field in the base class, so it is kept here to switch its
        // visibility by status.type.
        this.mboundView3 = (androidx.core.widget.NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.myConstranit.setTag(null);
        this.recList.setTag(null);
        this.tvHigh.setTag(null);
        this.tvLast.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 2);
        // Source ids 2 and 1 tie these listeners to the cases of _internalCallbackOnClick; they
        // are attached to views only by the first full bind.
        mCallback14 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so every view is set from the still-null variables until
        // they are assigned.
        invalidateAll();
    }

    /**
     * Setting only 0x100 is enough because every mask tested in executeBindings contains that bit,
     * so all values are re-read and the listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears the flags when it
     * starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids match those each setter passes to notifyPropertyChanged: 44 for status, 24 for
     * history and 19 for enableZh. An unknown id returns false, and a value of the wrong type
     * fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (24 == variableId) {
            setHistory((androidx.databinding.ObservableInt) variable);
        }
        else if (19 == variableId) {
            setEnableZh((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * WordStatusEntity itself is not registered. Bit 0x80 makes the next bind re-read each of its
     * observable fields and move their registrations to the new object.
     */
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Slot 0 moves the change listener to the new ObservableInt, so later history.set calls
        // reach onChangeHistory without this setter being called again.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        // Slot 3 does the same for enableZh, whose changes reach onChangeEnableZh.
        updateRegistration(3, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by the slot it was registered under; the
     * result tells the base class whether to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusRecord((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStatusTag((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEnableZh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStatusSpanStrZh((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 5 :
                return onChangeStatusHide((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeStatusSpanStr((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    /**
     * The observable wrappers report a new value as BR._all, so only that id sets this slot's
     * dirty bit and returns true; any other id leaves the flags alone.
     */
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same pattern, each setting the bit of its own slot: 0x2
     * for record, 0x4 for tag, 0x8 for enableZh, 0x10 for spanStrZh, 0x20 for hide and 0x40 for
     * spanStr.
     */
    private boolean onChangeStatusRecord(androidx.databinding.ObservableInt StatusRecord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusTag(androidx.databinding.ObservableField<java.lang.String> StatusTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusSpanStrZh(androidx.databinding.ObservableField<android.text.SpannableString> StatusSpanStrZh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusHide(androidx.databinding.ObservableBoolean StatusHide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusSpanStr(androidx.databinding.ObservableField<android.text.SpannableString> StatusSpanStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives during the bind sets
     * fresh bits and schedules another pass instead of being lost. Each block then runs only when
     * its mask meets the dirty bits; every mask combines the value's own bit with 0x80 (status)
     * and 0x100 (all). Bits from 0x200 upward never come from outside: this method ORs them into
     * its local copy to record which way a condition went, so later blocks read only the
     * observable that branch needs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps the whole pass on one set of values, even if a
        // setter runs meanwhile.
        WordStatusEntity status = mStatus;
        ObservableInt history = mHistory;
        ObservableBoolean enableZh = mEnableZh;
        int statusType = 0;
        boolean statusTypeEqual0 = false;
        boolean statusTypeEqual1 = false;
        int mboundView3Visibility = 0;
        int recListVisibility = 0;
        ObservableInt statusRecord = null;
        int statusRecordGet = 0;
        boolean statusRecordEqual0 = false;
        java.lang.String statusTagGet = null;
        boolean statusHideGet = false;
        int getHistory = 0;
        boolean getEnableZh = false;
        boolean imageView25Selected = false;
        SpannableString statusSpanStrZhGet = null;
        SpannableString statusSpanStrGet = null;
        SpannableString enableZhStatusSpanStrZhStatusSpanStr = null;
        int myConstranitVisibility = 0;

        // 0x1a6 is the union of the status masks below (type, record, tag and hide), so none of
        // them is entered when only history or enableZh changed.
        if ((dirtyFlags & 0x1a6L) != 0) {

                if ((dirtyFlags & 0x180L) != 0) {

                        if (status != null) {
                            // read status.type
                            statusType = status.type;
                        }
                        // A null status leaves statusType at 0, which shows the NestedScrollView
                        // and hides recList. Type 1 gives GONE and VISIBLE instead, and type 2
                        // hides both.
                        statusTypeEqual0 = statusType == 0;
                        statusTypeEqual1 = statusType == 1;
                    if((dirtyFlags & 0x180L) != 0) {
                        if(statusTypeEqual0) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x180L) != 0) {
                        if(statusTypeEqual1) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // read (status.type) == (0) ? View.VISIBLE : View.GONE
                        mboundView3Visibility = statusTypeEqual0 ? View.VISIBLE : View.GONE;
                        // read (status.type) == (1) ? View.VISIBLE : View.GONE
                        recListVisibility = statusTypeEqual1 ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x182L) != 0) {

                        if (status != null) {
                            // read status.record
                            statusRecord = status.record;
                        }
                        // Registering slot 1 even when record is null drops the listener left on a
                        // previous status's record.
                        updateRegistration(1, statusRecord);

                        // With a null status or record, statusRecordGet stays 0 and
                        // statusRecordEqual0 becomes true, so tvHigh and tvLast end up clickable.
                        if (statusRecord != null) {
                            // read status.record.get()
                            statusRecordGet = statusRecord.get();
                        }

                        // read status.record.get() == 0
                        statusRecordEqual0 = statusRecordGet == 0;
                }

                if ((dirtyFlags & 0x184L) != 0) {
                        ObservableField<java.lang.String> statusTag = null;

                        if (status != null) {
                            // read status.tag
                            statusTag = status.tag;
                        }
                        // Slot 2 watches status.tag, which the inverse listener also writes; a
                        // null tag field leaves statusTagGet null for setTag.
                        updateRegistration(2, statusTag);

                        if (statusTag != null) {
                            // read status.tag.get()
                            statusTagGet = statusTag.get();
                        }
                }

                if ((dirtyFlags & 0x1a2L) != 0) {
                        ObservableBoolean statusHide = null;

                        if (status != null) {
                            // read status.hide
                            statusHide = status.hide;
                        }
                        // Slot 5 watches status.hide; without a status, hide reads as false and
                        // myConstranit turns INVISIBLE.
                        updateRegistration(5, statusHide);

                        if (statusHide != null) {
                            // read status.hide.get()
                            statusHideGet = statusHide.get();
                        }
                    // Records the hide branch: 0x1000 when hide is true, so the record check is
                    // redone below, and 0x800 when it is false.
                    if((dirtyFlags & 0x1a2L) != 0) {
                        if(statusHideGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                }
        }
        // A null history leaves getHistory at 0 for the tag call on layoutAll.
        if ((dirtyFlags & 0x101L) != 0 && history != null) {
                // read history.get()
                getHistory = history.get();
        }

        // 0x1d8 covers enableZh, both spanned-text fields and status, all of which decide
        // tvTitle's text.
        if ((dirtyFlags & 0x1d8L) != 0) {

                if (enableZh != null) {
                    // read enableZh.get()
                    getEnableZh = enableZh.get();
                }
            // Sets 0x400 when enableZh is true, so only status.spanStrZh is read and registered
            // below, and 0x200 when it is false, so only status.spanStr is.
            if((dirtyFlags & 0x1d8L) != 0) {
                if(getEnableZh) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The selected state of imageView25 follows enableZh alone, so it is assigned only
            // when enableZh or the full bind is dirty.
            if ((dirtyFlags & 0x108L) != 0) {
                imageView25Selected = getEnableZh;
            }
        }

        // 0x1600 groups the branch bits set above: 0x1000 for hide true, 0x400 for enableZh true
        // and 0x200 for enableZh false.
        if ((dirtyFlags & 0x1600L) != 0) {

                // When hide is true, record is read again here. If record is null, the value from
                // the 0x182 block is reused, which is 0 when that block did not run.
                if ((dirtyFlags & 0x1000L) != 0) {

                        if (status != null) {
                            // read status.record
                            statusRecord = status.record;
                        }
                        updateRegistration(1, statusRecord);

                        // read status.record.get() == 0
                        statusRecordEqual0 = (statusRecord != null ? statusRecord.get() : statusRecordGet) == 0;
                }
                // Slot 4 is registered only on this branch, so a change to status.spanStrZh marks
                // 0x10 and re-enters this block.
                if ((dirtyFlags & 0x400L) != 0) {
                        ObservableField<SpannableString> statusSpanStrZh = null;

                        if (status != null) {
                            // read status.spanStrZh
                            statusSpanStrZh = status.spanStrZh;
                        }
                        updateRegistration(4, statusSpanStrZh);

                        if (statusSpanStrZh != null) {
                            statusSpanStrZhGet = statusSpanStrZh.get();
                        }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        ObservableField<SpannableString> statusSpanStr = null;

                        if (status != null) {
                            // read status.spanStr
                            statusSpanStr = status.spanStr;
                        }
                        updateRegistration(6, statusSpanStr);

                        if (statusSpanStr != null) {
                            statusSpanStrGet = statusSpanStr.get();
                        }
                }
        }
        // With enableZh true, the title gets status.spanStrZh's value; false or a null enableZh
        // gives status.spanStr's value, and a missing status gives null.
        if ((dirtyFlags & 0x1d8L) != 0) {

                // read (enableZh.get()) ? (status.spanStrZh) : (status.spanStr)
                enableZhStatusSpanStrZhStatusSpanStr = getEnableZh ? statusSpanStrZhGet : statusSpanStrGet;
        }
        // myConstranit is VISIBLE only when hide is true and record is 0 or unavailable. Hide
        // false, or a non-zero record such as 3, gives INVISIBLE, which keeps its space in the
        // layout.
        if ((dirtyFlags & 0x1a2L) != 0) {

                // read status.hide.get() ? status.record.get() == 0 : false
                boolean statusHideRecordEqual0 = statusHideGet ? statusRecordEqual0 : false;
            if((dirtyFlags & 0x1a2L) != 0) {
                if(statusHideRecordEqual0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                myConstranitVisibility = statusHideRecordEqual0 ? View.VISIBLE : View.INVISIBLE;
        }

        // Each view update below runs under the same mask as the value it uses, so an unrelated
        // change leaves the view untouched.
        if ((dirtyFlags & 0x108L) != 0) {
                // api target 1

            PagerBindingUtil.select(this.imageView25, imageView25Selected);
        }
        // Listeners are attached only on a full bind; they read mStatus when fired, so they need
        // no re-attachment when status changes.
        if ((dirtyFlags & 0x100L) != 0) {
                // api target 1

            this.imageView30.setOnClickListener(mCallback15);
            PagerBindingUtil.setListener(this.ivScoreThis, ivScoreThistagChanged);
            this.myConstranit.setOnClickListener(mCallback14);
        }
        // Pushes status.tag to ivScoreThis, the forward half of the two-way tag binding.
        if ((dirtyFlags & 0x184L) != 0) {
                // api target 1

            PagerBindingUtil.setTag(this.ivScoreThis, statusTagGet);
        }
        // Hands the history value to layoutAll through PagerBindingUtil.tag whenever history or
        // the full bind is dirty.
        if ((dirtyFlags & 0x101L) != 0) {
                // api target 1

            PagerBindingUtil.tag(this.layoutAll, getHistory);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // api target 1

            this.mboundView3.setVisibility(mboundView3Visibility);
            this.recList.setVisibility(recListVisibility);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {
                // api target 1

            this.myConstranit.setVisibility(myConstranitVisibility);
        }
        // Both text views accept clicks only while record is 0, using the value computed in the
        // 0x182 block.
        if ((dirtyFlags & 0x182L) != 0) {
                // api target 1

            this.tvHigh.setClickable(statusRecordEqual0);
            this.tvLast.setClickable(statusRecordEqual0);
        }
        // tvTitle receives the spanned text chosen above; it can be null when the chosen field or
        // status is missing.
        if ((dirtyFlags & 0x1d8L) != 0) {
                // api target 1

            PagerBindingUtil.setText(this.tvTitle, enableZhStatusSpanStrZhStatusSpanStr);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Created once in the constructor with source ids 1 and 2, and attached by the first full
     * bind.
     */
    private final android.view.View.OnClickListener mCallback15;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id given when the listener was created: 2 comes from
        // imageView30 and 1 from myConstranit.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // status != null
                boolean statusJavaLangObjectNull = false;
                // status
                com.zenlador.es.student.entity.WordStatusEntity status = mStatus;

                // A click with no status set does nothing; otherwise setBoolean(true) is called on
                // the status current at click time.
                statusJavaLangObjectNull = (status) != (null);
                if (statusJavaLangObjectNull) {
                    status.setBoolean(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // status
                com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
    /* flag mapping
        flag 0 (0x1L): history
        flag 1 (0x2L): status.record
        flag 2 (0x3L): status.tag
        flag 3 (0x4L): enableZh
        flag 4 (0x5L): status.spanStrZh
        flag 5 (0x6L): status.hide
        flag 6 (0x7L): status.spanStr
        flag 7 (0x8L): status
        flag 8 (0x9L): null
    flag mapping end*/
}
