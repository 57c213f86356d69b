/*
 * Lays out all completion items of a group in one view. itemsHandle takes the whole list of
 * UIListItems and shows them in a two-column grid backed by HomeworkExamItemCompletionAdapter.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlador.es.student.adaper.HomeworkExamItemCompletionAdapter;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemCompletionBinding;

import java.util.List;

public class ItemCompletionUIListItemHandler extends UIListItemHandler {

    public ItemCompletionUIListItemHandler(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem, String examId) {
        // Single-item rendering does not apply to this type, so callers get null here and must
        // call itemsHandle with the full list instead.
        return null;
    }

    @Override
    public View itemsHandle(List<HomeworkEventDetailBean.UIListItem> uiListItems) {
        LayoutHomeworkExamItemCompletionBinding binding=LayoutHomeworkExamItemCompletionBinding.inflate(inflater,null,false);
        binding.homeworkExamItemCompletionRecycleView.setAdapter(new HomeworkExamItemCompletionAdapter(inflater.getContext(),uiListItems));
        binding.homeworkExamItemCompletionRecycleView.setLayoutManager(new GridLayoutManager(inflater.getContext(),2));
        return binding.getRoot();
    }
}
