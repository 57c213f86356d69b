/*
 * Inflates the style-text layout and binds the whole UIListItem to it, leaving all display to the
 * layout's binding expressions. The exam id is not used, and needScaleTV stays unset.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkStytleTextBinding;

public class ItemStytleTextUIListItemHandler extends UIListItemHandler {

    public ItemStytleTextUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkStytleTextBinding binding=LayoutHomeworkStytleTextBinding.inflate(inflater,null,false);
        binding.setItem(uiListItem);
        return binding.getRoot();
    }
}
