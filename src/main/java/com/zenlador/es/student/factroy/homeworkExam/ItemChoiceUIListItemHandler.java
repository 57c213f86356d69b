/*
 * Builds the view for a choice question. It inflates the choice layout, binds the item to it, and
 * fills the layout's RecyclerView with the item's answers through HomeworkExamItemChoiceAdapter,
 * passing the exam id along. The first answer decides the list direction, and the title TextView
 * is exposed through needScaleTV.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.adaper.HomeworkExamItemChoiceAdapter;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemChoiceBinding;

/**
 * 这里负责处理题目列表中 nodeType 为item 且 itemType 为 choice 的部分
 */
public class ItemChoiceUIListItemHandler extends UIListItemHandler {

    public ItemChoiceUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem,String examId) {
        LayoutHomeworkExamItemChoiceBinding
                binding=LayoutHomeworkExamItemChoiceBinding.inflate(inflater,null,false);
            binding.setItem(uiListItem);
            HomeworkExamItemChoiceAdapter adapter=
                    new HomeworkExamItemChoiceAdapter(inflater.getContext(),uiListItem.getItemObject().getAnswers(),examId);
            binding.homeworkExamItemChoiceRv.setAdapter(adapter);
            // The first answer sets the layout for the whole list, so the answers are expected to
            // be all text or all non-text. The answer list must hold at least one entry, because
            // get(0) on an empty list throws.
            boolean hasTextContent=((HomeworkEventDetailBean.Answer)(uiListItem.getItemObject().getAnswers().get(0))).hasTextContent();

        // text answers are listed vertically, the others horizontally
        binding.homeworkExamItemChoiceRv.setLayoutManager(new LinearLayoutManager(inflater.getContext(),hasTextContent?RecyclerView.VERTICAL:RecyclerView.HORIZONTAL,false));

        needScaleTV=binding.homeworkExamItemChoiceTitle;
        return binding.getRoot();
    }
}
