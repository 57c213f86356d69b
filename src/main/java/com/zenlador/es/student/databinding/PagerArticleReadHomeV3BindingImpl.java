/*
 * Binds a reading-page layout of 35 views to five variables: a WordStatusEntity status, a Runnable
 * call, an ObservableInt history, an ObservableBoolean enableZh and a Boolean isExpire. Setters
 * and observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, recomputes only the values whose inputs changed and pushes them into the
 * views. The observed fields (history, enableZh and the status's record, tag, hide, spanStr and
 * spanStrZh) are registered under local slots 0 to 6, so their changes come back through
 * onFieldChange. Clicks return through _internalCallbackOnClick by source id, and an inverse
 * listener writes the ivScoreThis tag back into status.tag.
 */
package com.zenlador.es.student.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordStatusEntity;

/**
 * Implements the click Listener interface so that each wrapped OnClickListener can call back here
 * with its integer source id; the base class holds the view fields and the m-prefixed variable
 * fields read below.
 */
public class PagerArticleReadHomeV3BindingImpl extends PagerArticleReadHomeV3Binding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so there are no child bindings
     * to track or flush.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slots 22 to 34 of the
     * 35-slot bindings array; slots 0 to 21 hold the views that take binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 22);
        sViewsWithIds.put(R.id.guideline, 23);
        sViewsWithIds.put(R.id.guideline1, 24);
        sViewsWithIds.put(R.id.guideline3, 25);
        sViewsWithIds.put(R.id.guideline4, 26);
        sViewsWithIds.put(R.id.tv_high, 27);
        sViewsWithIds.put(R.id.layout_score_content, 28);
        sViewsWithIds.put(R.id.layout_this, 29);
        sViewsWithIds.put(R.id.textView24, 30);
        sViewsWithIds.put(R.id.textView26, 31);
        sViewsWithIds.put(R.id.textView25, 32);
        sViewsWithIds.put(R.id.textView27, 33);
        sViewsWithIds.put(R.id.layout_score_detail, 34);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView8;

    // Inverse Binding Event Handlers
    private InverseBindingListener ivScoreThistagChanged = new InverseBindingListener() {
        // Runs when the hook installed by PagerBindingUtil.setListener reports a change on
        // ivScoreThis. It reads the view's tag and stores it in status.tag, and drops the value
        // when status or its tag field is null. Storing into the observable tag marks dirty bit
        // 0x4, so the next pass calls setTag with that value back on the view.
        @Override
        public void onChange() {
            // writes the view's tag back into status.tag
            String ivScoreThisViewTString = PagerBindingUtil.getTag(ivScoreThis);
            // status.tag
            ObservableField<String> statusTag = null;
            // status
            WordStatusEntity status = mStatus;
            // status != null
            boolean statusJavaLangObjectNull = false;

            statusJavaLangObjectNull = (status) != (null);
            if (statusJavaLangObjectNull) {

                statusTag = status.tag;

                boolean statusTagJavaLangObjectNull = false;

                statusTagJavaLangObjectNull = (statusTag) != (null);
                if (statusTagJavaLangObjectNull) {

                    statusTag.set(((String) (ivScoreThisViewTString)));
                }
            }
        }
    };
    // OnClickListener
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    // Combined Long Values
    private long mDirtyFlags = -1L;

    public PagerArticleReadHomeV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates all 35 views once with mapBindings and hands the array to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private PagerArticleReadHomeV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable slots, matching cases 0 to 6 of onFieldChange;
        // each cast must match the real view type at that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (com.zenlador.es.student.view.MyTagImageView) bindings[9]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[29]
            , (com.zenlador.es.student.view.MyConstraintLayout) bindings[6]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[10]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[13]
            , (com.zenlador.es.student.view.XLHRatingBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (com.zenlador.es.student.view.AppTextView) bindings[18]
            , (com.zenlador.es.student.view.AppTextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (com.zenlador.es.student.view.AppTextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (com.zenlador.es.student.view.AppTextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[4]
            );
        // Clears the tags on the views that take bindings, then setRootTag marks the root as
        // belonging to this binding.
        this.imageView25.setTag(null);
        this.imageView30.setTag(null);
        this.ivScoreThis.setTag(null);
        this.layoutAll.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (androidx.core.widget.NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.myConstranit.setTag(null);
        this.rb1.setTag(null);
        this.rb2.setTag(null);
        this.rb3.setTag(null);
        this.recList.setTag(null);
        this.tvAccuracyScore.setTag(null);
        this.tvFluencyScore.setTag(null);
        this.tvIntegrityScore.setTag(null);
        this.tvLast.setTag(null);
        this.tvScoreThis.setTag(null);
        this.tvSpeed.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 6);
        // Each wrapper carries a source id from 1 to 7 that _internalCallbackOnClick switches on;
        // the field number is always the id plus 17, e.g. mCallback19 has id 2.
        mCallback19 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
        // Requests the first full pass; the listeners must already be built at this point because
        // that pass attaches them to the views.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x400, because that bit is in every mask that guards a view update
     * and so forces a full pass on its own. Bit layout: 0x1 history, 0x2 status.record, 0x4
     * status.tag, 0x8 enableZh, 0x10 status.spanStrZh, 0x20 status.hide, 0x40 status.spanStr, 0x80
     * status, 0x100 call, 0x200 isExpire; higher bits record branch outcomes inside
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own dirty bits, since there are no included child bindings to
     * ask.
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
     * Dispatches on the numeric variable id. An unknown id returns false and leaves all state
     * untouched, while a known id given a value of the wrong type throws ClassCastException from
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (10 == variableId) {
            setCall((java.lang.Runnable) variable);
        }
        else if (24 == variableId) {
            setHistory((androidx.databinding.ObservableInt) variable);
        }
        else if (19 == variableId) {
            setEnableZh((androidx.databinding.ObservableBoolean) variable);
        }
        else if (27 == variableId) {
            setIsExpire((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x80, which is part of every status-derived mask, so replacing the entity re-reads
     * type, record, tag, hide and the title texts and re-registers their observables.
     */
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Bit 0x100 guards no view update because the click handlers read mCall at click time, so a
     * new Runnable takes effect without any view change.
     */
    public void setCall(@Nullable java.lang.Runnable Call) {
        this.mCall = Call;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * updateRegistration ties slot 0 to the new observable and drops the listener on the previous
     * one, so later history.set calls reach onChangeHistory.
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
     * Slot 3 and bit 0x8 feed both the imageView25 selection and the choice of title text.
     */
    public void setEnableZh(@Nullable androidx.databinding.ObservableBoolean EnableZh) {
        updateRegistration(3, EnableZh);
        this.mEnableZh = EnableZh;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Plain Boolean, not an observable, so a change shows only through this setter;
     * executeBindings treats null as false.
     */
    public void setIsExpire(@Nullable java.lang.Boolean IsExpire) {
        this.mIsExpire = IsExpire;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Routes a change from one of the seven registered observables to the handler for its slot;
     * each cast relies on the slot holding the type registered for it in executeBindings or the
     * setters.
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
     * Field id 0 stands for the observable's whole value, which is how ObservableInt reports set
     * calls; any other id returns false, so no rebind is requested.
     */
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which feeds both the tvLast clickability and the myConstranit visibility.
     */
    private boolean onChangeStatusRecord(androidx.databinding.ObservableInt StatusRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4 so the tag is pushed back to ivScoreThis; this is also the path taken after the
     * inverse listener stores a tag.
     */
    private boolean onChangeStatusTag(androidx.databinding.ObservableField<java.lang.String> StatusTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, the same bit setEnableZh uses, so replacing the observable and toggling its value
     * both lead to one recomputation.
     */
    private boolean onChangeEnableZh(androidx.databinding.ObservableBoolean EnableZh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10; the Chinese text is read again only while enableZh is true, through the 0x1000
     * branch.
     */
    private boolean onChangeStatusSpanStrZh(androidx.databinding.ObservableField<android.text.SpannableString> StatusSpanStrZh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20, which makes executeBindings re-read hide and, when hide is true, record as well.
     */
    private boolean onChangeStatusHide(androidx.databinding.ObservableBoolean StatusHide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40 for the title text shown while enableZh is false.
     */
    private boolean onChangeStatusSpanStr(androidx.databinding.ObservableField<android.text.SpannableString> StatusSpanStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change that arrives during this pass
     * sets fresh bits and schedules another pass instead of being lost. The locals keep their
     * defaults (0, false, null) whenever a block is skipped or a source is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusType = 0;
        boolean statusTypeZero = false;
        boolean statusTypeOne = false;
        int statusTypeZeroViewVISIBLEViewGONE = 0;
        int statusTypeOneViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt statusRecord = null;
        int statusRecordGet = 0;
        boolean statusRecordGetZero = false;
        com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
        java.lang.String statusTagGet = null;
        java.lang.Runnable call = mCall;
        androidx.databinding.ObservableInt history = mHistory;
        boolean enableZhGet = false;
        androidx.databinding.ObservableField<java.lang.String> statusTag = null;
        java.lang.Boolean isExpire = mIsExpire;
        int historyGet = 0;
        androidx.databinding.ObservableBoolean enableZh = mEnableZh;
        boolean statusHideGet = false;
        androidx.databinding.ObservableBoolean statusHide = null;
        android.text.SpannableString statusSpanStrZhGet = null;
        android.text.SpannableString statusSpanStrGet = null;
        android.text.SpannableString enableZhGetStatusSpanStrZhStatusSpanStr = null;
        androidx.databinding.ObservableField<android.text.SpannableString> statusSpanStr = null;
        boolean isExpireUnboxed = false;
        boolean notIsExpire = false;
        int isExpireViewINVISIBLEViewVISIBLE = 0;
        int isExpireViewGONEViewVISIBLE = 0;
        int isExpireViewVISIBLEViewGONE = 0;
        int notIsExpireViewGONEViewVISIBLE = 0;
        boolean statusHideGetStatusRecordGetZeroFalse = false;
        int statusHideGetStatusRecordGetZeroFalseViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<android.text.SpannableString> statusSpanStrZh = null;

        // Groups every read from status; 0x4a6 combines the status, record, tag, hide and
        // full-pass bits.
        if ((dirtyFlags & 0x4a6L) != 0) {

            // type is a plain int, so only a new status or a full pass recomputes it; a null
            // status gives type 0, which shows mboundView3 and hides recList.
            if ((dirtyFlags & 0x480L) != 0) {

                    // read status.type
                    statusType = ((status != null) ? (status.type) : (0));

                    // read status.type == 0
                    statusTypeZero = (statusType) == (0);
                    // read status.type == 1
                    statusTypeOne = (statusType) == (1);
                if((dirtyFlags & 0x480L) != 0) {
                    if(statusTypeZero) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x480L) != 0) {
                    if(statusTypeOne) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read status.type == 0 ? View.VISIBLE : View.GONE
                    statusTypeZeroViewVISIBLEViewGONE = ((statusTypeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read status.type == 1 ? View.VISIBLE : View.GONE
                    statusTypeOneViewVISIBLEViewGONE = ((statusTypeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null status or record leaves statusRecordGet at 0, so statusRecordGetZero is true
            // and tvLast becomes clickable. Registering slot 1 even with null drops any listener
            // on the previous record.
            if ((dirtyFlags & 0x482L) != 0) {

                // read status.record
                statusRecord = ((status != null) ? (status.record) : (null));
                updateRegistration(1, statusRecord);
                if (statusRecord != null) {
                    // read status.record.get()
                    statusRecordGet = statusRecord.get();
                }

                // read status.record.get() == 0
                statusRecordGetZero = (statusRecordGet) == (0);
            }
            if ((dirtyFlags & 0x484L) != 0) {

                // read status.tag
                statusTag = ((status != null) ? (status.tag) : (null));
                updateRegistration(2, statusTag);
                if (statusTag != null) {
                    // read status.tag.get()
                    statusTagGet = statusTag.get();
                }
            }
            // This mask also holds 0x2 because the visibility computed from hide combines it with
            // record; when only hide changed, record is read in the 0x4000 branch further down.
            if ((dirtyFlags & 0x4a2L) != 0) {

                // read status.hide
                statusHide = ((status != null) ? (status.hide) : (null));
                updateRegistration(5, statusHide);
                if (statusHide != null) {
                    // read status.hide.get()
                    statusHideGet = statusHide.get();
                }
                // Bits 0x4000 and 0x2000 record which way hide went; 0x4000 triggers the record
                // read in the 0x5800 block.
                if((dirtyFlags & 0x4a2L) != 0) {
                    if(statusHideGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // A null history leaves historyGet at 0 for the layoutAll tag.
        if ((dirtyFlags & 0x401L) != 0) {
            if (history != null) {
                // read history.get()
                historyGet = history.get();
            }
        }

        // A null enableZh counts as false. The chosen bit, 0x1000 or 0x800, makes only the title
        // source actually shown get read and observed below, e.g. with enableZh true only
        // spanStrZh is registered.
        if ((dirtyFlags & 0x4d8L) != 0) {

            // read enableZh.get()
            enableZhGet = ((enableZh != null) ? enableZh.get() : false);
            if((dirtyFlags & 0x4d8L) != 0) {
                if(enableZhGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // safeUnbox turns a null isExpire into false, so a null value shows the not-expired
        // layout.
        if ((dirtyFlags & 0x600L) != 0) {

                // read isExpire
                isExpireUnboxed = ViewDataBinding.safeUnbox(isExpire);
            if((dirtyFlags & 0x600L) != 0) {
                if(isExpireUnboxed) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }

                // read isExpire ? View.INVISIBLE : View.VISIBLE
                isExpireViewINVISIBLEViewVISIBLE = ((isExpireUnboxed) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isExpire ? View.GONE : View.VISIBLE
                isExpireViewGONEViewVISIBLE = ((isExpireUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isExpire ? View.VISIBLE : View.GONE
                isExpireViewVISIBLEViewGONE = ((isExpireUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !isExpire
                notIsExpire = !isExpireUnboxed;
            // notIsExpire ? GONE : VISIBLE means mboundView11, 14, 17 and 20 show only when
            // expired: isExpire true gives notIsExpire false, hence VISIBLE.
            if((dirtyFlags & 0x600L) != 0) {
                if(notIsExpire) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

                // read !isExpire ? View.GONE : View.VISIBLE
                notIsExpireViewGONEViewVISIBLE = ((notIsExpire) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // These reads depend on the branch bits set above. Example: only hide changes, to true, so
        // 0x20 is set but 0x482 is not and record is skipped in the first stage; the hide block
        // sets 0x4000, and record is read here to give the value the 0x4a2 visibility needs.
        if ((dirtyFlags & 0x5800L) != 0) {

            if ((dirtyFlags & 0x4000L) != 0) {
                if (status != null) {
                    // read status.record
                    statusRecord = status.record;
                }
                updateRegistration(1, statusRecord);
                if (statusRecord != null) {
                    // read status.record.get()
                    statusRecordGet = statusRecord.get();
                }

                // read status.record.get() == 0
                statusRecordGetZero = (statusRecordGet) == (0);
            }

            // Reached when enableZh is true; slot 4 now tracks this field, so edits to the Chinese
            // text refresh the title.
            if ((dirtyFlags & 0x1000L) != 0) {
                if (status != null) {
                    // read status.spanStrZh
                    statusSpanStrZh = status.spanStrZh;
                }
                updateRegistration(4, statusSpanStrZh);
                if (statusSpanStrZh != null) {
                    // read status.spanStrZh.get()
                    statusSpanStrZhGet = statusSpanStrZh.get();
                }
            }

            // Reached when enableZh is false; slot 6 tracks the default title text.
            if ((dirtyFlags & 0x800L) != 0) {
                if (status != null) {
                    // read status.spanStr
                    statusSpanStr = status.spanStr;
                }
                updateRegistration(6, statusSpanStr);
                if (statusSpanStr != null) {
                    // read status.spanStr.get()
                    statusSpanStrGet = statusSpanStr.get();
                }
            }
        }

        // The unread alternative stays null, but it is never picked, because the same enableZhGet
        // decided which of the two was read.
        if ((dirtyFlags & 0x4d8L) != 0) {
                // read enableZh.get() ? status.spanStrZh.get() : status.spanStr.get()
                enableZhGetStatusSpanStrZhStatusSpanStr = ((enableZhGet) ? (statusSpanStrZhGet) : (statusSpanStrGet));
        }

        // myConstranit is VISIBLE only when hide is true and record is 0. For example, hide true
        // with record 3 gives false and so INVISIBLE, which keeps its layout space; hide false
        // gives INVISIBLE whatever record holds.
        if ((dirtyFlags & 0x4a2L) != 0) {

              // read status.hide.get() ? status.record.get() == 0 : false
              statusHideGetStatusRecordGetZeroFalse = ((statusHideGet) ? (statusRecordGetZero) : (false));
            if((dirtyFlags & 0x4a2L) != 0) {
                if(statusHideGetStatusRecordGetZeroFalse) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

              // read status.hide.get() ? status.record.get() == 0 : false ? View.VISIBLE : View.INVISIBLE
              statusHideGetStatusRecordGetZeroFalseViewVISIBLEViewINVISIBLE = ((statusHideGetStatusRecordGetZeroFalse) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x408L) != 0) {
            // Passes the enableZh state to PagerBindingUtil.select for imageView25 whenever that
            // flag changes or a full pass runs.
            com.zenlador.es.student.common.utils.PagerBindingUtil.select(this.imageView25, enableZhGet);
        }
        // The listeners and the tag-change hook are installed only on a full pass, because the
        // callback objects never change; ivScoreThistagChanged must be attached for changes to the
        // view's tag to reach status.tag.
        if ((dirtyFlags & 0x400L) != 0) {
            this.imageView30.setOnClickListener(mCallback24);
            com.zenlador.es.student.common.utils.PagerBindingUtil.setListener(this.ivScoreThis
                    ,ivScoreThistagChanged);
            this.mboundView11.setOnClickListener(mCallback20);
            this.mboundView14.setOnClickListener(mCallback21);
            this.mboundView17.setOnClickListener(mCallback22);
            this.mboundView20.setOnClickListener(mCallback23);
            this.mboundView8.setOnClickListener(mCallback19);
            this.myConstranit.setOnClickListener(mCallback18);
        }
        // Pushes status.tag into ivScoreThis; a null status or tag passes null.
        if ((dirtyFlags & 0x484L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setTag(this.ivScoreThis
                    ,statusTagGet);
        }
        // historyGet, 0 when history is null, goes to PagerBindingUtil.tag on layoutAll.
        if ((dirtyFlags & 0x401L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.tag(this.layoutAll
                    ,historyGet);
        }
        // When expired, the rating bars and the score texts turn INVISIBLE and keep their space,
        // tvScoreThis turns GONE, and mboundView8 along with the four other images turns VISIBLE.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView11.setVisibility(notIsExpireViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(notIsExpireViewGONEViewVISIBLE);
            this.mboundView17.setVisibility(notIsExpireViewGONEViewVISIBLE);
            this.mboundView20.setVisibility(notIsExpireViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(isExpireViewVISIBLEViewGONE);
            this.rb1.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.rb2.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.rb3.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvAccuracyScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvFluencyScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvIntegrityScore.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
            this.tvScoreThis.setVisibility(isExpireViewGONEViewVISIBLE);
            this.tvSpeed.setVisibility(isExpireViewINVISIBLEViewVISIBLE);
        }
        // Type 0 shows the scroll view and type 1 shows the list; any other type hides both with
        // GONE.
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView3.setVisibility(statusTypeZeroViewVISIBLEViewGONE);
            this.recList.setVisibility(statusTypeOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4a2L) != 0) {
            this.myConstranit.setVisibility(statusHideGetStatusRecordGetZeroFalseViewVISIBLEViewINVISIBLE);
        }
        // tvLast is clickable exactly when record is 0, which includes the case where record or
        // status is null.
        if ((dirtyFlags & 0x482L) != 0) {
            this.tvLast.setClickable(statusRecordGetZero);
        }
        // The title gets spanStrZh or spanStr according to enableZh.
        if ((dirtyFlags & 0x4d8L) != 0) {
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvTitle
                    ,enableZhGetStatusSpanStrZhStatusSpanStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes clicks by source id. Ids 2 to 6 (mboundView8, 11, 14, 17 and 20) run the call
        // Runnable, id 7 (imageView30) calls status.setBoolean(true), and id 1 (myConstranit) has
        // no effect. Each case reads its field at click time, so a null call or status makes the
        // click do nothing.
        switch(sourceId) {
            case 6: {
                // listener (callback23)
                // sourceHandler
                java.lang.Runnable sourceHandler = mCall;
                // sourceHandler != null
                boolean sourceHandlerJavaLangObjectNull = false;

                sourceHandlerJavaLangObjectNull = (sourceHandler) != (null);
                if (sourceHandlerJavaLangObjectNull) {

                    sourceHandler.run();
                }
                break;
            }
            case 2: {
                // listener (callback19)
                // sourceHandler
                java.lang.Runnable sourceHandlerCall = mCall;
                // sourceHandler != null
                boolean sourceHandlerJavaLangObjectNull = false;

                sourceHandlerJavaLangObjectNull = (sourceHandlerCall) != (null);
                if (sourceHandlerJavaLangObjectNull) {

                    sourceHandlerCall.run();
                }
                break;
            }
            // The only click path that changes status; the change happens only if a status entity
            // is currently bound.
            case 7: {
                // listener (callback24)
                // sourceHandler != null
                boolean sourceHandlerJavaLangObjectNull = false;
                // sourceHandler
                com.zenlador.es.student.entity.WordStatusEntity sourceHandler = mStatus;

                sourceHandlerJavaLangObjectNull = (sourceHandler) != (null);
                if (sourceHandlerJavaLangObjectNull) {

                    sourceHandler.setBoolean((boolean) true);
                }
                break;
            }
            case 4: {
                // listener (callback21)
                // sourceHandlerCall != null
                boolean sourceHandlerCallJavaLangObjectNull = false;
                // sourceHandler
                java.lang.Runnable sourceHandlerCall = mCall;

                sourceHandlerCallJavaLangObjectNull = (sourceHandlerCall) != (null);
                if (sourceHandlerCallJavaLangObjectNull) {

                    sourceHandlerCall.run();
                }
                break;
            }
            case 3: {
                // listener (callback20)
                // sourceHandler
                java.lang.Runnable sourceHandlerCall = mCall;
                // sourceHandler != null
                boolean sourceHandlerJavaLangObjectNull = false;

                sourceHandlerJavaLangObjectNull = (sourceHandlerCall) != (null);
                if (sourceHandlerJavaLangObjectNull) {

                    sourceHandlerCall.run();
                }
                break;
            }
            case 5: {
                // listener (callback22)
                // sourceHandler
                java.lang.Runnable sourceHandler = mCall;
                // sourceHandler != null
                boolean sourceHandlerJavaLangObjectNull = false;

                sourceHandlerJavaLangObjectNull = (sourceHandler) != (null);
                if (sourceHandlerJavaLangObjectNull) {

                    sourceHandler.run();
                }
                break;
            }
            case 1: {
                // listener (callback18): reads status but takes no action
                com.zenlador.es.student.entity.WordStatusEntity sourceHandlerRecord = mStatus;
                break;
            }
            default: {
            }
        }
    }
}
