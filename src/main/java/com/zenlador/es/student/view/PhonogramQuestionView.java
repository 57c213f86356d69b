/*
 * Question panel showing a titled two-column grid of phonetic exercises, each with a progress bar,
 * a score badge once complete and a lock overlay. The two-argument init builds the views and the
 * adapter over a single list. setData refills that list and refreshes the grid, and setonItemClick
 * hands row clicks to the adapter.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PhoneList;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.OnItemClickListener;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PhonogramQuestionView extends QuestionView {

    TextView tvTitle;
    RecyclerView listView;
    CommonAdapter<ExerciseListBean.ExerciseBean> adapter;
    List<ExerciseListBean.ExerciseBean> list;

    public PhonogramQuestionView(Context context) {
        super(context);
    }

    public PhonogramQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Left empty: all setup is in the attribute-set init, which QuestionView calls only from its
     * two-argument constructor.
     */
    @Override
    protected void init(ViewGroup mView) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.item_item_phonogram;
    }

    @Override
    protected void init(ViewGroup mView, AttributeSet attrs) {
        super.init(mView, attrs);
        list = new ArrayList<>();
        tvTitle = mView.findViewById(R.id.tv_title);
        listView = mView.findViewById(R.id.rec_list);
        adapter = new CommonAdapter<ExerciseListBean.ExerciseBean>(getContext(), R.layout.item_phonogram, list) {
            @Override
            public void convert(ViewHolder holder, ExerciseListBean.ExerciseBean exerciseBean, int postion) {
                holder.setText(R.id.tv_title, exerciseBean.getPaper_title());

                int percent;
                try {
                    // Exam progress is treated as a fraction, so a parsed 0.45 gives 45, and the
                    // cast truncates, so 0.999 gives 99. Any parse failure shows an empty bar.
                    percent = (int) (100 * StringUtil.parseDouble(exerciseBean.getExam_process()));
                } catch (Exception e) {
                    percent = 0;
                    e.printStackTrace();
                }

                ProgressBar progressBar = holder.getView(R.id.progressBar);
                progressBar.setProgress(percent);
                // The score badge and its background appear only at full progress, 100 or more.
                // Otherwise the badge is hidden, so a recycled row keeps no old score.
                if (percent >= 100) {
                    holder.setBackgroundRes(R.id.layout_score, CardUtil.getTv1BgScore(exerciseBean.getAvg_score()));
                    holder.setVisible(R.id.layout_score, true);
                    holder.setText(R.id.tv_score, StringUtil.Inthalf(exerciseBean.getAvg_score()));
                } else {
                    holder.setVisible(R.id.layout_score, false);
                }

                // Shows the lock overlay when AppUtil.isLocked reports this exercise position as
                // locked for the phonetic module.
                holder.setVisible(R.id.iv_bg_1, AppUtil.isLocked(exerciseBean.getCus_position(), Constants.MODULE.PHONETIC_LEARNS));
            }
        };
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        listView.setAdapter(adapter);
    }

    public void setData(PhoneList exerciseBean) {
        tvTitle.setText(exerciseBean.getName());
        // Refills the list in place because the adapter was built on this same instance; a new
        // list object would not reach it.
        list.clear();
        list.addAll(exerciseBean.getList());
        adapter.notifyDataSetChanged();
    }

    public void setonItemClick(OnItemClickListener<ExerciseListBean.ExerciseBean> exerciseBeanOnItemClickListener) {
        adapter.setOnItemClickListener(exerciseBeanOnItemClickListener);
    }
}
