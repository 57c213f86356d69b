/*
 * View holder for a completion row that takes the data binding from its view. bind sets the
 * UIListItem and executes pending bindings immediately, so a recycled row shows the new item
 * rather than waiting for the next frame.
 */
package com.zenlador.es.student.adaper;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemCompletionChildBinding;

public class HomeworkExamItemCompletionViewHolder extends RecyclerView.ViewHolder {


    public final LayoutHomeworkExamItemCompletionChildBinding binding;

    public HomeworkExamItemCompletionViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }


    public void bind(HomeworkEventDetailBean.UIListItem uiListItem) {
        binding.setUiListItem(uiListItem);
        binding.executePendingBindings();
    }
}
