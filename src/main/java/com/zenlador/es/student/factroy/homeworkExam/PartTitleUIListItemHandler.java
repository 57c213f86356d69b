/*
 * Shows a part title using LayoutHomeworkExamPartDescBinding. The node value becomes the bound
 * descString, and the desc TextView is exposed through needScaleTV, while
 * PartDescUIListItemHandler uses the title layout.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartDescBinding;

public class PartTitleUIListItemHandler extends UIListItemHandler {
    public PartTitleUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem,String examId) {
        LayoutHomeworkExamPartDescBinding binding=LayoutHomeworkExamPartDescBinding.inflate(inflater,null,false);
        binding.setDescString(uiListItem.getNodeValue());
        needScaleTV=binding.descTv;
        return binding.getRoot();
    }
}
