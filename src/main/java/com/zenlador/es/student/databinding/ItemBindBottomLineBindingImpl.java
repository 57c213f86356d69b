/*
 * Binds one row that shows a title from the first entry of the item's infoBean, a position label,
 * and a score text whose wording and colour follow the item's integer status. Setters mark bits in
 * a dirty mask and schedule a rebind. executeBindings takes the mask, adds bits of its own to
 * choose a status branch, and writes only the views whose inputs changed. The item's status
 * ObservableInt is registered again on each bind that touches the item, so a later set on it marks
 * bit 0x1 through onFieldChange. One listener forwards clicks on the root to the click callback
 * along with the current item.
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
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordLineAtWEntity;

import java.util.List;

public class ItemBindBottomLineBindingImpl extends ItemBindBottomLineBinding implements com.zenlador.es.student.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the two views without a bound expression are found by id; slots 0 to 3 hold the bound
    // views.
    sViewsWithIds.put(R.id.linearLayout9, 4);
    sViewsWithIds.put(R.id.view4, 5);
  }
  private final android.view.View.OnClickListener mCallback36;

  public ItemBindBottomLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemBindBottomLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[4]
        , (com.zenlador.es.student.view.MyConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[5]
        );
    this.myConstranit.setTag(null);
    this.textView63.setTag(null);
    this.tvScore.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Created once with source id 1 and routed to _internalCallbackOnClick, so the same listener
    // stays attached while the item and the callback change.
    mCallback36 = new com.zenlador.es.student.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit. It alone attaches the click listener, and every other mask
        // checked in executeBindings contains it.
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
      setItem((WordLineAtWEntity) variable);
    }
    else if (11 == variableId) {
      setClick((MyCallBack) variable);
    }
    else if (38 == variableId) {
      setPostion((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable WordLineAtWEntity Item) {
    this.mItem = Item;
    synchronized(this) {
      // Item bit 0x2 refreshes the title and, like 0x1 and 0x10, also the score text and colour.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable MyCallBack Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x4 appears in no mask checked in executeBindings, because the callback is looked up
      // only when a click arrives.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setPostion(@Nullable String Postion) {
    this.mPostion = Postion;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemStatus((ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Runs when the registered status value changes; bit 0x1 recomputes the score text and colour
   * but leaves the title alone.
   */
  private boolean onChangeItemStatus(ObservableInt ItemStatus, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemInfoBeanItemsGet0Zh_translation = null;
    com.zenlador.es.student.entity.WordLineAtWEntity item = mItem;
    java.lang.String postion = mPostion;
    int itemStatusGet = 0;
    boolean isStatus0 = false;
    if ((dirtyFlags & 0x13L) != 0) {
        // The title work is skipped when only the status changed, because 0x12 leaves out the
        // status bit.
        if ((dirtyFlags & 0x12L) != 0) {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = null;
            if (item != null) {
                infoBean = item.infoBean;
            }
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items = null;
            if (infoBean != null) {
                items = infoBean.getItems();
            }
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsGet0 = null;
            if (items != null && !items.isEmpty()) {
                // A null item, infoBean or first element, or a null or empty list, falls back
                // to a null title.
                itemsGet0 = items.get(0);
            }
            if (itemsGet0 != null) {
                itemInfoBeanItemsGet0Zh_translation = itemsGet0.getZh_translation();
            }
        }
        androidx.databinding.ObservableInt itemStatus = null;
        if (item != null) {
            itemStatus = item.status;
        }
        // Registering on every pass follows a replaced item to its new status object; a null
        // status clears the slot and is read as 0.
        updateRegistration(0, itemStatus);
        if (itemStatus != null) {
            itemStatusGet = itemStatus.get();
        }
        // The bits set below stay local to this call and are never written back to mDirtyFlags.
        // 0x40 and 0x100 select the default branch, and 0x20 and 0x80 select the yes/no branch.
        isStatus0 = itemStatusGet == 0;
        if (isStatus0) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
    }
    // status 7 shows the "yes" text in green, any other non-zero status the "no" text in red
    java.lang.String yesNoText = null;
    int scoreColor = 0;
    // Entered only on the non-zero branch, since 0xa0 covers just 0x20 and 0x80. Example: status 3
    // picks no_str with color_ff3636.
    if ((dirtyFlags & 0xa0L) != 0) {
        boolean isStatus7 = itemStatusGet == 7;
        if ((dirtyFlags & 0x80L) != 0) {
            dirtyFlags |= isStatus7 ? 0x400L : 0x200L;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            dirtyFlags |= isStatus7 ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            yesNoText = this.tvScore.getResources().getString(isStatus7 ? R.string.yes_str : R.string.no_str);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            scoreColor = getColorFromResource(this.tvScore, isStatus7 ? R.color.color_14cc2d : R.color.color_ff3636);
        }
    }
    // status 0 shows the default text in grey
    java.lang.String scoreText = null;
    if ((dirtyFlags & 0x13L) != 0) {
        // The grey is assigned after the yes/no branch, so it is the colour kept for status 0,
        // where yesNoText is still null and is not used.
        if (isStatus0) {
            scoreColor = getColorFromResource(this.tvScore, R.color.color_b3b3b3);
        }
        scoreText = isStatus0 ? this.tvScore.getResources().getString(R.string.def_str) : yesNoText;
    }
    else {
        scoreColor = 0;
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Attached only on a full refresh, because mCallback36 never changes.
        this.myConstranit.setOnClickListener(mCallback36);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // A change of position alone (0x8) or a full refresh rewrites textView63.
        PagerBindingUtil.setText(this.textView63, postion);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        PagerBindingUtil.setText(this.tvScore, scoreText);
        this.tvScore.setTextColor(scoreColor);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        PagerBindingUtil.setText(this.tvTitle, itemInfoBeanItemsGet0Zh_translation);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.zenlador.es.student.entity.WordLineAtWEntity mItem = this.mItem;
    com.zenlador.es.student.common.interf.MyCallBack mClick = this.mClick;
    if (mClick != null) {
        mClick.callback(mItem);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
