/*
 * Shows a part's node value as centered text in the part-center-text layout and exposes that
 * TextView through needScaleTV.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartCenterTextBinding;

public class PartCenterTextUIListItemHandler extends UIListItemHandler {

    public PartCenterTextUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamPartCenterTextBinding binding=LayoutHomeworkExamPartCenterTextBinding.inflate(inflater,null,false);
        // Eight leading line breaks push the text down inside the TextView before the node value
        // begins.
        binding.setDescString("\n\n\n\n\n\n\n\n"+uiListItem.getNodeValue());
        needScaleTV=binding.descTv;
        return binding.getRoot();
    }
}
