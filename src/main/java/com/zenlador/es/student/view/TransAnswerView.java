/*
 * Shows a wrapping grid of answer cells for one paper-detail question, with a header row first.
 * setData stores the question and the exercise detail, puts an empty placeholder item at index 0,
 * then appends every item from each info block. The multi-type adapter gives position 0 the header
 * layout and every later position the answer-cell layout. Each cell shows the item number and the
 * scored result looked up in the stored detail. While the view is enabled, tapping a cell posts
 * the detail to ExerciseDetailLiveData and routes to the result page with that item's id.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;

import java.util.ArrayList;
import java.util.List;

public class TransAnswerView extends QuestionView {
    RecyclerView listView;
    CommonAdapter adapter;
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean;
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> list;
    ExerciseDeatailBean deatail;

    public TransAnswerView(Context context) {
        super(context);
    }

    public TransAnswerView(Context context, AttributeSet attrs) {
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
        adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean>(getContext(), list,
                new MultiItemTypeSupport() {
                    // Type 1 means header and type 0 means answer cell, matching getLayoutId
                    // below. For example, a question with 3 items gives 4 rows of types 1, 0, 0,
                    // 0.
                    @Override
                    public int getItemViewType(int position, Object item) {
                        // the first row is the header
                        return position == 0 ? 1 : 0;
                    }

                    @Override
                    public int getLayoutId(int itemType) {
                        return itemType == 0 ? R.layout.item_trans_answer_item : R.layout.item_trans_answear_header;
                    }

                }

        ) {

            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean o, int postion) {
                // Position 0 holds the empty placeholder, so the header row gets no per-item
                // binding here.
                if (postion != 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = o;
                    holder.setText(R.id.tv_no, String.valueOf(o.getItem_no()));
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(bean.getQs_id(), o.getItem_id(), deatail.getExam_attend_result());
                    // With no recorded result the cell shows "-" and is set to neither selected
                    // nor enabled.
                    if (attendAnswer == null) {
                        holder.setText(R.id.tv_question_title, "-");
                        holder.setSelect(R.id.tv_question_title, false);
                        holder.setEnable(R.id.tv_question_title, false);
                    } else {
                        // The cell is selected when the earned score equals the item's full score
                        // under equals. It is enabled unless the user answer is "-" or "未作答". Any
                        // exception in these steps, such as a null exam score reaching equals,
                        // shows "-e" instead.
                        try {
                            holder.setSelect(R.id.tv_question_title, attendAnswer.getExam_score().equals(item.getItem_score()));
                            holder.setEnable(R.id.tv_question_title, !"-".equals(attendAnswer.getUser_answer()) && !"未作答".equals(attendAnswer.getUser_answer()));
                            holder.setText(R.id.tv_question_title, StringUtil.Doublehalf(attendAnswer.getExam_score()));
                        } catch (Exception e) {
                            holder.setText(R.id.tv_question_title, "-e");
                        }
                    }
                    // The listener captures this row's item, and taps are ignored while the view
                    // is disabled.
                    holder.itemView.setOnClickListener(view -> {
                        if (TransAnswerView.this.isEnabled()) {
                            ExerciseDetailLiveData.getInstance().postValue(deatail);
                            ARouter.getInstance().build("/exercise/transreadPagerResult").withString("item_id", item.getItem_id()).navigation();
                        }
                    });
                }

            }
        };
        // A row flex direction with wrapping lays the cells left to right and moves them onto a
        // new line when the width runs out.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mView.getContext());
        manager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.CENTER);//设置项目对齐方式
        // This call replaces the CENTER alignment set just above, so the items end up stretched.
        manager.setAlignItems(AlignItems.STRETCH);//设置项目对齐方式
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
    }

    public void setData(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean, ExerciseDeatailBean deatail) {
        this.bean = bean;
        this.deatail = deatail;
        // The placeholder must stay at index 0, because both getItemViewType and convert treat
        // position 0 as the header. Without it, the first real item would be drawn as the header
        // and left unbound.
        list.clear();
        // placeholder item for the header row
        list.add(new ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean());
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean1 : bean.getInfo()) {
            list.addAll(bean1.getItems());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getViewLayout() {
        return R.layout.item_trans_answear;
    }
}
