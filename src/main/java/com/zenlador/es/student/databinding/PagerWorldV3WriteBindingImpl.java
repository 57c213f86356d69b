/*
 * Binds a word-writing page's views to a status entity, an observable history counter and a
 * presenter, and redraws only the view groups whose inputs changed. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. ObservableInt fields registered through
 * updateRegistration report their changes through onFieldChange, which sets bits the same way.
 * executeBindings takes and clears the flags under the object lock. It derives visibilities,
 * colours, drawables and text from the entity's status value (6, 7, 8 or 9) and the presenter's
 * own status. It then writes only the groups selected by the masks 0x41, 0x52, 0x50 and 0x76.
 */
package com.zenlador.es.student.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.presenter.WordWriteFgPresenter;

import java.util.List;

public class PagerWorldV3WriteBindingImpl extends PagerWorldV3WriteBinding  {

    /**
     * No included layouts, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to slots 8 to 12 of the bindings array:
     * tv_page goes to 8 and the four guidelines to 9 through 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.guideline3, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public PagerWorldV3WriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array. Slots 0 to 7 come from the layout's tagged views and
        // slots 8 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PagerWorldV3WriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching ids 0 to 2 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.zenlador.es.student.view.keyboard.VerifyEditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.zenlador.es.student.view.SelectWordTextView) bindings[1]
            );
        // Clears the tags used to map views; edInput's tag is reused later to hold the history
        // value.
        this.edInput.setTag(null);
        this.layoutAll.setTag(null);
        this.textView62.setTag(null);
        this.textView64.setTag(null);
        this.textView66.setTag(null);
        this.tvClean.setTag(null);
        this.tvTishi.setTag(null);
        this.tvTitleChina.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings sees fully built fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask executeBindings tests (0x41, 0x50, 0x52, 0x76),
                // so a full invalidation refreshes every view group.
                mDirtyFlags = 0x40L;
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
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (29 == variableId) {
            setItem((com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean) variable);
        }
        else if (44 == variableId) {
            setStatus((com.zenlador.es.student.entity.WordStatusEntity) variable);
        }
        else if (24 == variableId) {
            setHistory((androidx.databinding.ObservableInt) variable);
        }
        else if (48 == variableId) {
            setView((com.zenlador.es.student.presenter.WordWriteFgPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the field; it sets no dirty bit, requests no rebind, and executeBindings never
     * reads mItem.
     */
    public void setItem(@Nullable com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean Item) {
        this.mItem = Item;
    }
    public void setStatus(@Nullable com.zenlador.es.student.entity.WordStatusEntity Status) {
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x10 lies in 0x50, 0x52 and 0x76, so a new entity refreshes the answer, title,
            // styling and visibilities.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setHistory(@Nullable androidx.databinding.ObservableInt History) {
        // Observes this ObservableInt in slot 0, so later set() calls reach onChangeHistory. Bit
        // 0x1 lies only in 0x41, which touches nothing but edInput's tag.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setView(@Nullable com.zenlador.es.student.presenter.WordWriteFgPresenter View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x20 lies only in 0x76, so a new presenter refreshes just the tvClean and
            // tvTishi visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the history, slot 1 the entity's status and slot 2 the presenter's status.
        // Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStatusStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewStatus((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistory(androidx.databinding.ObservableInt History, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusStatus(androidx.databinding.ObservableInt StatusStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in 0x52 and 0x76 but not 0x50, so a status change restyles the
                    // views without reloading the answer or the title.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStatus(androidx.databinding.ObservableInt ViewStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies only in 0x76, which covers the clean and tishi visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change arriving during this pass sets
            // fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WordStatusEntity statusEntity = mStatus;
        ObservableInt history = mHistory;
        WordWriteFgPresenter presenter = mView;
        long statusSixFlag = 0x800000000L;
        ObservableInt viewStatus = null;
        // Set when the entity's status, the presenter's status, the entity, the presenter or a
        // full invalidation changed.
        long statusFlags = dirtyFlags & 0x76L;
        boolean isHomeWork;
        int statusValue;
        boolean statusIs9;
        boolean statusIs6;
        boolean statusIs7;
        Drawable resultDrawable;
        String resultText;
        int resultColor;
        Drawable tishiBackground;
        int textView62Visibility;
        int textView66Visibility;
        String answerContent;
        int edInputVisibility;
        int tishiColor;
        if (statusFlags != 0) {
            ObservableInt status;
            // A null entity is treated as a non-homework page with status 0.
            if (statusEntity != null) {
                isHomeWork = statusEntity.isHomeWork;
                status = statusEntity.status;
            } else {
                status = null;
                isHomeWork = false;
            }
            // Re-registered on every pass so slot 1 follows whichever ObservableInt the current
            // entity holds.
            updateRegistration(1, status);
            if (statusFlags != 0) {
                if (isHomeWork) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if (status != null) {
                statusValue = status.get();
            } else {
                statusValue = 0;
            }
            statusIs9 = statusValue == 9;
            if ((dirtyFlags & 0x76L) != 0) {
                if (statusIs9) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                dirtyFlags |= statusIs9 ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= statusIs9 ? 0x10000000L : 0x8000000L;
            }
            long viewFlags = dirtyFlags & 0x52L;
            // textView62 is shown only for status 9. For example, status 7 gives INVISIBLE and 9
            // gives VISIBLE.
            if (viewFlags != 0 && !statusIs9) {
                textView62Visibility = View.INVISIBLE;
            } else {
                textView62Visibility = View.VISIBLE;
            }
            if (viewFlags != 0) {
                statusIs6 = statusValue == 6;
                statusIs7 = statusValue == 7;
                boolean statusNot6 = statusValue != 6;
                if (viewFlags != 0) {
                    if (statusIs6) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x1000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (statusIs7) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L | 0x40000000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x800L | 0x20000000L | 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (statusNot6) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
                    }
                }
                // status 6 shows the answer instead of the input
                textView66Visibility = statusIs6 ? View.VISIBLE : View.INVISIBLE;
                edInputVisibility = statusIs6 ? View.INVISIBLE : View.VISIBLE;
                // Status 7 selects the done icon, text and colour; any other value, including 6
                // and 9, selects the error ones.
                resultDrawable = AppCompatResources.getDrawable(textView64.getContext(),
                        statusIs7 ? R.drawable.ic_done_write : R.drawable.ic_error_write);
                resultText = textView64.getResources()
                        .getString(statusIs7 ? R.string.word_write_done : R.string.word_write_err);
                resultColor = statusIs7 ? getColorFromResource(textView64, R.color.color_14cc2d)
                        : getColorFromResource(textView64, R.color.color_fb3449);
                // The tishi background and text colour switch only on status 6.
                tishiBackground = AppCompatResources.getDrawable(tvTishi.getContext(),
                        statusNot6 ? R.drawable.bg_layout_tishi : R.drawable.bg_layout_tishi_red);
                if (statusNot6) {
                    tishiColor = getColorFromResource(tvTishi, R.color.color_b3b3b3);
                } else {
                    tishiColor = getColorFromResource(tvTishi, R.color.color_fb3449);
                }
            } else {
                tishiBackground = null;
                resultDrawable = null;
                resultText = null;
                resultColor = 0;
                tishiColor = 0;
                statusIs7 = false;
                statusIs6 = false;
                textView66Visibility = 0;
                edInputVisibility = 0;
            }
            // The answer is looked up only when the entity changed or everything was invalidated,
            // not when only the status value moved.
            if ((dirtyFlags & 0x50L) != 0) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
                if (statusEntity != null) {
                    infoBean = statusEntity.getInfoBean();
                } else {
                    infoBean = null;
                }
                List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items;
                if (infoBean != null) {
                    items = infoBean.getItems();
                } else {
                    items = null;
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean firstItem;
                if (items != null && !items.isEmpty()) {
                    // A null or empty items or answers list leaves the answer null.
                    firstItem = items.get(0);
                } else {
                    firstItem = null;
                }
                List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean> answers;
                if (firstItem != null) {
                    answers = firstItem.getAnswers();
                } else {
                    answers = null;
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean.AnswersBean firstAnswer;
                if (answers != null && !answers.isEmpty()) {
                    firstAnswer = answers.get(0);
                } else {
                    firstAnswer = null;
                }
                if (firstAnswer != null) {
                    answerContent = firstAnswer.getAnswer_content();
                } else {
                    answerContent = null;
                }
            } else {
                answerContent = null;
            }
        } else {
            // Placeholders for when no status-related bit is set; every write that uses them is
            // gated by the same masks.
            textView66Visibility = 0;
            tishiBackground = null;
            resultDrawable = null;
            resultText = null;
            answerContent = null;
            edInputVisibility = 0;
            resultColor = 0;
            isHomeWork = false;
            statusValue = 0;
            tishiColor = 0;
            statusIs7 = false;
            textView62Visibility = 0;
            statusIs9 = false;
            statusIs6 = false;
        }
        // Read only for bits 0x1 or 0x40; a null history gives 0.
        int historyValue = (dirtyFlags & 0x41L) != 0 && history != null ? history.get() : 0;
        int viewStatusValue;
        boolean viewStatusIs2;
        if ((dirtyFlags & 0x80000L) != 0) {
            if (presenter != null) {
                viewStatus = presenter.status;
            } else {
                viewStatus = null;
            }
            updateRegistration(2, viewStatus);
            if (viewStatus != null) {
                viewStatusValue = viewStatus.get();
            } else {
                viewStatusValue = 0;
            }
            viewStatusIs2 = viewStatusValue == 2;
        } else {
            viewStatusValue = 0;
            viewStatusIs2 = false;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            statusIs6 = statusValue == 6;
            if ((dirtyFlags & 0x52L) != 0) {
                long flagsWithSix;
                if (statusIs6) {
                    flagsWithSix = dirtyFlags | 0x1000000L;
                    statusSixFlag = 0x1000000000L;
                } else {
                    flagsWithSix = dirtyFlags | 0x800000L;
                }
                dirtyFlags = flagsWithSix | statusSixFlag;
            }
        }
        int tishiVisibility = View.GONE;
        // The result label shows for status 7 or 8. Bit 0x800 is set only when the status is not
        // 7, so 8 qualifies here, while 6 and 9 stay hidden.
        boolean resultShown = (dirtyFlags & 0x800L) != 0 && statusValue == 8;
        long resultFlags = dirtyFlags & 0x52L;
        int resultVisibility;
        if (resultFlags != 0) {
            if (statusIs7) {
                resultShown = true;
            }
            if (resultFlags != 0) {
                dirtyFlags |= resultShown ? 0x4000000000L : 0x2000000000L;
            }
            if (!resultShown) {
                resultVisibility = View.INVISIBLE;
            } else {
                resultVisibility = View.VISIBLE;
            }
        } else {
            resultVisibility = 0;
        }
        long tishiFlags = dirtyFlags & 0x76L;
        boolean hideTishi;
        if (tishiFlags != 0) {
            // from here on statusIs6 also covers status 9
            if (statusIs9) {
                statusIs6 = true;
            }
            // Homework always hides the tip; otherwise it is hidden when the presenter's status
            // equals 2.
            if (isHomeWork) {
                hideTishi = true;
            } else {
                hideTishi = viewStatusIs2;
            }
            if (tishiFlags != 0) {
                if (statusIs6) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x76L) != 0) {
                if (hideTishi) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            hideTishi = false;
            statusIs6 = false;
        }
        // Bit 0x200 means the status is neither 6 nor 9. The presenter's status is then re-read,
        // keeping the earlier value if the field is null.
        if ((dirtyFlags & 0x200L) != 0) {
            if (presenter != null) {
                viewStatus = presenter.status;
            }
            updateRegistration(2, viewStatus);
            viewStatusIs2 = (viewStatus != null ? viewStatus.get() : viewStatusValue) == 2;
        }
        int tishiFallbackVisibility = (dirtyFlags & 0x2000L) != 0 && statusIs9 ? View.INVISIBLE : View.VISIBLE;
        long cleanFlags = dirtyFlags & 0x76L;
        int cleanVisibility;
        if (cleanFlags != 0) {
            // tvClean goes INVISIBLE for status 6 or 9, or when the presenter's status is 2;
            // otherwise it is VISIBLE.
            if (statusIs6) {
                viewStatusIs2 = true;
            }
            if (!hideTishi) {
                tishiVisibility = tishiFallbackVisibility;
            }
            if (cleanFlags != 0) {
                dirtyFlags |= viewStatusIs2 ? 0x400000L : 0x200000L;
            }
            if (viewStatusIs2) {
                cleanVisibility = View.INVISIBLE;
            } else {
                cleanVisibility = View.VISIBLE;
            }
        } else {
            tishiVisibility = 0;
            cleanVisibility = 0;
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The history value is kept as edInput's tag.
            edInput.setTag(Integer.valueOf(historyValue));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.edInput.setVisibility(edInputVisibility);
            this.textView62.setVisibility(textView62Visibility);
            TextViewBindingAdapter.setDrawableLeft(textView64, resultDrawable);
            PagerBindingUtil.setText(textView64, resultText);
            textView64.setTextColor(resultColor);
            this.textView64.setVisibility(resultVisibility);
            this.textView66.setVisibility(textView66Visibility);
            ViewBindingAdapter.setBackground(tvTishi, tishiBackground);
            tvTishi.setTextColor(tishiColor);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Runs only on an entity change or a full invalidation, through PagerBindingUtil
            // helpers that take the whole entity.
            PagerBindingUtil.verify_text(edInput, statusEntity);
            PagerBindingUtil.setText(textView66, answerContent);
            PagerBindingUtil.info_title_zh(tvTitleChina, statusEntity);
        }
        // Writes last, after hideTishi and the status 9 override have settled both values.
        if ((dirtyFlags & 0x76L) != 0) {
            this.tvClean.setVisibility(cleanVisibility);
            this.tvTishi.setVisibility(tishiVisibility);
        }
    }
}
