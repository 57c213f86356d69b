/*
 * Inflates the dialogue-item layout and passes it both the item and the exam id through data
 * binding. The layout's binding expressions handle all display, and needScaleTV is left unset.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemDialogueBinding;

public class ItemDialogueUIListItemHandler extends UIListItemHandler {
    public ItemDialogueUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamItemDialogueBinding binding=LayoutHomeworkExamItemDialogueBinding.inflate(inflater,null,false);
        binding.setItem(uiListItem);
        binding.setExamId(examId);
        return binding.getRoot();
    }
}
