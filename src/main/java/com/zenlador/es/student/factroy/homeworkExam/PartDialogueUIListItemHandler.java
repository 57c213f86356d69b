/*
 * Renders a dialogue part from the item's extend object. The dialogue data and the exam id reach
 * the layout through data binding, which handles the display, and needScaleTV is not set.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartDialogueBinding;

public class PartDialogueUIListItemHandler extends UIListItemHandler {
    public PartDialogueUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamPartDialogueBinding binding=LayoutHomeworkExamPartDialogueBinding.inflate(inflater,null,false);
        // getExtendObject() must not be null for dialogue nodes, or this line throws a
        // NullPointerException.
        binding.setDialogue(uiListItem.getExtendObject().getDialogue());
        binding.setExamId(examId);
        return binding.getRoot();
    }
}
