/*
 * Builds a countdown view for a part and also sets that same root view as the content of a
 * full-screen PopupWindow, stored in mPopupWindow with a fixed-color background drawable. The
 * method only creates the popup; showing and dismissing it are done through the public field.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamPartCountdownviewBinding;

public class PartCountdownUIListItemHandler extends UIListItemHandler {
    public PopupWindow mPopupWindow;
    public PartCountdownUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }
    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        LayoutHomeworkExamPartCountdownviewBinding binding=LayoutHomeworkExamPartCountdownviewBinding.inflate(inflater,null,false);
        // The node id is stored as the countdown TextView's tag, which ties that TextView to its
        // node.
        binding.homeworkExamItemCoutdownTv.setTag(uiListItem.getNodeId());
        mPopupWindow=new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable=new ColorDrawable(0x33ffffff);
        // The same root view serves as both the popup content and the return value of this method.
        mPopupWindow.setContentView(binding.getRoot());
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        return binding.getRoot();
    }
}
