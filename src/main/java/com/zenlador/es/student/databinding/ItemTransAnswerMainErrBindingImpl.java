/*
 * Binds a question row: tvNo shows the item's title, tvItemScore its allGetScore, and tvItemCount
 * its allScore placed into the gang_score string resource. The item's three ObservableField
 * members are registered as local fields 0 to 2. A change inside one of them reaches
 * onFieldChange, sets that field's dirty bit and triggers a pass without a new setItem.
 * executeBindings reads each field only when its own bit, the item bit 0x8 or the invalidate bit
 * 0x10 is set, and evQs is never bound here.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;

public class ItemTransAnswerMainErrBindingImpl extends ItemTransAnswerMainErrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // evQs has no binding expression, so it is found by id at slot 4; the four bound views use
        // slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ev_qs, 4);
    }

    public ItemTransAnswerMainErrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTransAnswerMainErrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the three updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 3
            , (com.zenlador.es.student.view.TransAnswerEndView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutQuestion.setTag(null);
        this.tvItemCount.setTag(null);
        this.tvItemScore.setTag(null);
        this.tvNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (29 == variableId) {
            setItem((com.zenlador.es.student.entity.ErrQsItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenlador.es.student.entity.ErrQsItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is in all three read masks, so a new item makes every field be re-read and
            // re-registered against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 allScore, 1 title, 2
        // allGetScore. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAllScore((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 1 :
                return onChangeItemTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemAllGetScore((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAllScore(androidx.databinding.ObservableField<java.lang.Double> ItemAllScore, int fieldId) {
        // fieldId 0 is what ObservableField reports when its value is set; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAllGetScore(androidx.databinding.ObservableField<java.lang.Double> ItemAllGetScore, int fieldId) {
        if (fieldId == 0) {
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
        // The bits are copied and cleared under the lock, so a field change arriving during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlador.es.student.entity.ErrQsItemEntity item = mItem;
        java.lang.String ItemAllScoreTvItemCountAndroidStringGangScoreItemAllScore = null;
        androidx.databinding.ObservableField<java.lang.Double> itemAllScore = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
        androidx.databinding.ObservableField<java.lang.Double> itemAllGetScore = null;
        java.lang.Double itemAllGetScoreGet = null;
        java.lang.String itemAllGetScoreGetItemAllGetScore = null;
        java.lang.Double itemAllScoreGetItemAllScore = null;
        java.lang.String itemAllScoreGetItemAllScoreString = null;
        java.lang.String stringGangScoreItemAllScore = null;
        java.lang.String itemTitleGetTitle = null;

        // 0x1f is the union of the three inner masks; with no bit set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means allScore, item or invalidate. Example: after allScore is set to 5.0,
            // dirtyFlags is 0x1, only this block runs, and tvItemCount gets gang_score formatted
            // with "5.0".
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.allScore
                        itemAllScore = item.allScore;
                    }
                    // This runs even when itemAllScore is null, so a previous item's field is
                    // unregistered from slot 0 and stops triggering this binding.
                    updateRegistration(0, itemAllScore);


                    if (itemAllScore != null) {
                        // read item.allScore.get()
                        itemAllScoreGetItemAllScore = itemAllScore.get();
                    }


                    if (itemAllScoreGetItemAllScore != null) {
                        // read item.allScore.get().toString()
                        itemAllScoreGetItemAllScoreString = itemAllScoreGetItemAllScore.toString();
                    }


                    // read @string/gang_score
                    stringGangScoreItemAllScore = tvItemCount.getResources().getString(R.string.gang_score);


                    // read String.format(@string/gang_score, item.allScore.get().toString())
                    ItemAllScoreTvItemCountAndroidStringGangScoreItemAllScore = java.lang.String.format(stringGangScoreItemAllScore, itemAllScoreGetItemAllScoreString);
            }
            // With a null item, title stays unregistered and tvNo receives null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.title;
                    }
                    updateRegistration(1, itemTitle);


                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleGetTitle = itemTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.allGetScore
                        itemAllGetScore = item.allGetScore;
                    }
                    // Same rule as slot 0: a null allGetScore drops any earlier listener on slot
                    // 2.
                    updateRegistration(2, itemAllGetScore);


                    if (itemAllGetScore != null) {
                        // read item.allGetScore.get()
                        itemAllGetScoreGet = itemAllGetScore.get();
                    }


                    if (itemAllGetScoreGet != null) {
                        // read item.allGetScore.get().toString()
                        itemAllGetScoreGetItemAllGetScore = itemAllGetScoreGet.toString();
                    }
            }
        }
        // Writes use the same masks as the reads, so a TextView is touched only when its inputs
        // may have changed.
        if ((dirtyFlags & 0x19L) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvItemCount, ItemAllScoreTvItemCountAndroidStringGangScoreItemAllScore);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // tvItemScore shows the plain Double text, e.g. 3.5 becomes "3.5", with no resource
            // formatting.
            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvItemScore, itemAllGetScoreGetItemAllGetScore);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.zenlador.es.student.common.utils.PagerBindingUtil.setText(this.tvNo, itemTitleGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.allScore
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.allGetScore
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
