/*
 * Shows a part description by inflating LayoutHomeworkExamPartTitleBinding, setting the node value
 * as its title, and exposing the title TextView through needScaleTV.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartTitleBinding;

public class PartDescUIListItemHandler extends UIListItemHandler {
    public PartDescUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamPartTitleBinding binding = LayoutHomeworkExamPartTitleBinding.inflate(inflater, null, false);
        binding.setTitle(uiListItem.getNodeValue());
        needScaleTV=binding.titleTv;
        return binding.getRoot();
    }
}
