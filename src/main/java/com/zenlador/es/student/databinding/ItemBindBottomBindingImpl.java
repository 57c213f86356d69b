/*
 * Concrete binding for item_bind_bottom that keeps a bit mask of changed inputs and, on the next
 * rebind, writes only the views whose inputs changed. The status, index and history setters store
 * the value, set their bit, announce the property change and schedule a rebind. executeBindings
 * then takes and clears the mask under the lock and hands the affected views to PagerBindingUtil
 * helpers. History is also watched as an observable, so a set on the same ObservableInt marks its
 * bit through onFieldChange without another setter call.
 */
package com.zenlador.es.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordStatusEntity;

public class ItemBindBottomBindingImpl extends ItemBindBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the four views without a bound expression are found by id; slots 0 to 2 hold the root,
    // tvScore and textView63.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout9, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_desc, 5);
    sViewsWithIds.put(R.id.view4, 6);
  }

  public ItemBindBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots match the seven view fields, and the private constructor casts each slot to its
    // field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemBindBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
        , (com.zenlador.es.student.view.MyConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.zenlador.es.student.view.AppTextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[6]
        );
    // Clears the tags that mapBindings read once these views have been resolved.
    this.myConstranit.setTag(null);
    this.textView63.setTag(null);
    this.tvScore.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit, and all three masks in executeBindings include it, so
        // every bound view is rewritten.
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
    if (29 == variableId) {
      setItem((ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
    }
    else if (44 == variableId) {
      setStatus((WordStatusEntity) variable);
    }
    else if (41 == variableId) {
      setQsType((Integer) variable);
    }
    else if (25 == variableId) {
      setIndex((java.lang.String) variable);
    }
    else if (24 == variableId) {
      setHistory((androidx.databinding.ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
    this.mItem = Item;
  }

  @Override
  public void setStatus(@Nullable WordStatusEntity Status) {
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setQsType(@Nullable Integer QsType) {
    // Stored the same way as the item: no bit is set and no view reads it.
    this.mQsType = QsType;
  }

  @Override
  public void setIndex(@Nullable String Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setHistory(@Nullable ObservableInt History) {
    // Moves watch slot 0 from the previous object to this one, so only changes to the current
    // ObservableInt reach onChangeHistory.
    updateRegistration(0, History);
    this.mHistory = History;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHistory((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHistory(ObservableInt History, int fieldId) {
    // ObservableInt.set reports field id 0, which marks the history bit 0x1 and asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the mask is taken and cleared under the lock, a setter that runs during the bind
      // sets a new bit and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.zenlador.es.student.entity.WordStatusEntity status = mStatus;
    final java.lang.String index = mIndex;
    final androidx.databinding.ObservableInt history = mHistory;
    if ((dirtyFlags & 0x21L) != 0) {
        // Example: a history holding 3 passes 3, and a null history passes 0.
        PagerBindingUtil.tag(this.myConstranit, history !=null? history.get():0);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        PagerBindingUtil.setText(this.textView63, index);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        PagerBindingUtil.info_title_best(this.tvScore, status);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
