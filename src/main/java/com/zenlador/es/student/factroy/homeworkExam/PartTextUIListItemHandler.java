/*
 * Shows a plain text part. The node value is set on the text layout through data binding, and the
 * TextView is exposed through needScaleTV.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartTextBinding;

public class PartTextUIListItemHandler extends UIListItemHandler {

    public PartTextUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamPartTextBinding binding = LayoutHomeworkExamPartTextBinding.inflate(inflater, null, false);

        binding.setText(uiListItem.getNodeValue());
        needScaleTV=binding.textTv;
        return binding.getRoot();
    }


}
