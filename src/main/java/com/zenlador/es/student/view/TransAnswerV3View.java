/*
 * Lists every item of one paper-detail question as a tappable card with a "第N题" position label and
 * a score. setData stores the question and the whole exercise detail, flattens the items of each
 * info block into one list and refreshes the adapter. At bind time each row looks up its attend
 * result in the stored detail, so rows depend on setData having supplied both objects. A tap
 * either posts the detail to ExerciseDetailLiveData and routes to the result page, or, when the
 * view is marked expired, runs a callback supplied by the caller.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemTranReadEndv3Binding;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransAnswerV3View extends QuestionView {
    RecyclerView                                                          listView;
    CommonBindAdapter adapter;
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean                     bean;
    ExerciseDeatailBean                                                   deatail;
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> list;
    private boolean next     = true;
    /**
     * When true, taps call runable instead of navigating, and rows receive it as their isExpire
     * variable. The adapter reads it only while binding, and setExpire does not refresh the list,
     * so set it before the rows bind.
     */
    private boolean isExpire = false;
    /**
     * Runs on tap while isExpire is true. If it is null, taps on expired rows do nothing.
     */
    Runnable runable = null;

    public void setRunable(Runnable runable) {
        this.runable = runable;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public TransAnswerV3View(Context context) {
        super(context);
    }

    public TransAnswerV3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(ViewGroup mView, AttributeSet attrs) {
        super.init(mView, attrs);
    }

    @Override
    protected void init(ViewGroup mView) {
        list = new ArrayList<>();
        listView = (RecyclerView) mView.findViewById(R.id.mlv_item);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean, ItemTranReadEndv3Binding>(getContext(), R.layout.item_tran_read_endv3, list) {
            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {

                ItemTranReadEndv3Binding binding = (ItemTranReadEndv3Binding) holder.getBinding();
                // The row's next variable comes from the view's enabled state, not from the next
                // field.
                binding.setNext(isEnabled());
                binding.setIsExpire(isExpire);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean = list.get(position);
                binding.setItem(bean);
                // The label is 1-based, so position 0 gives 第1题 and position 4 gives 第5题.
                binding.setPos(String.format("第%d题", position + 1));
                // The local bean is the row item and shadows the field, so the question is reached
                // through TransAnswerV3View.this.bean. The lookup matches the question id and the
                // item id against all attend results in the detail.
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(TransAnswerV3View.this.bean.getQs_id(), bean.getItem_id(), deatail.getExam_attend_result());
                // If no attend result exists for this item, the score cell shows "--".
                if (attendAnswer != null) {
                    binding.atvScore.setText(StringUtil.empty(attendAnswer.getExam_score(), "--"));
                } else {
                    binding.atvScore.setText("--");
                }
                // A new listener is set on every bind, so it always captures the current row's
                // item. The detail is posted to the shared live data before routing, and only the
                // item id travels as a route extra. A tap does nothing if the view is neither
                // expired nor enabled.
                binding.llItem.setOnClickListener(view -> {
                    if (!isExpire) {
                        if (isEnabled()) {
                            ExerciseDetailLiveData.getInstance().postValue(deatail);
                            ARouter.getInstance().build("/exercise/transreadPagerResult").withString("item_id", bean.getItem_id()).navigation();
                        }
                    } else {
                        if (runable != null) {
                            runable.run();
                        }
                    }
                });
            }

            @Override
            public ItemTranReadEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }



        };
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }

    /**
     * bean and deatail are both read later at bind and tap time, so they are set together here
     * before the list is rebuilt.
     */
    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean, ExerciseDeatailBean deatail) {
        this.bean = bean;
        this.deatail = deatail;
        list.clear();
        // A null info leaves the list empty, so the view shows no rows. Items from several info
        // blocks are concatenated in block order.
        if (bean.getInfo() != null) {
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean1 : bean.getInfo()) {
                list.addAll(bean1.getItems());
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getViewLayout() {
        return R.layout.item_trans_answear_v3;
    }
}
