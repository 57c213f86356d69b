/*
 * View holder for a rank row that takes the data binding from its inflated view. bind sets the
 * Answer on the binding and executes pending bindings at once, so the row reflects the new Answer
 * before it is drawn.
 */
package com.zenlador.es.student.adaper;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRankChildBinding;

public class HomeworkExamItemRankViewHolder extends RecyclerView.ViewHolder {

    public final LayoutHomeworkExamItemRankChildBinding binding;

    public HomeworkExamItemRankViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(HomeworkEventDetailBean.Answer mAnswer, String mExamId) {
        binding.setAnswer(mAnswer);

        binding.executePendingBindings();
    }
}
