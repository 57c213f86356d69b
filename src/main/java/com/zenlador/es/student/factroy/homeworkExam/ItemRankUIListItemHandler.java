/*
 * Builds the view for a rank item. It binds the item, then shows its answers in a horizontal
 * RecyclerView backed by HomeworkExamItemRankAdapter, which also receives the exam id.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.adaper.HomeworkExamItemRankAdapter;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemRankBinding;

public class ItemRankUIListItemHandler extends UIListItemHandler {
    public ItemRankUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamItemRankBinding binding=LayoutHomeworkExamItemRankBinding.inflate(inflater,null,false);
        binding.setItem(uiListItem);
        // The adapter receives the item's answer list directly, in the order the item holds it.
        binding.homeworkExamItemRankSortRv.setAdapter(new HomeworkExamItemRankAdapter(inflater.getContext(),uiListItem.getItemObject().getAnswers(),examId));
        // The direction is always horizontal, unlike the choice handler, which picks a direction
        // from the type of its first answer.
        binding.homeworkExamItemRankSortRv.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.HORIZONTAL,false));
        return binding.getRoot();
    }
}
