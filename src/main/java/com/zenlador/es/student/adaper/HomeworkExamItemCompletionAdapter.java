/*
 * RecyclerView adapter for the items of a completion question, with one inflated row for each
 * UIListItem in the given list. All binding is handed to HomeworkExamItemCompletionViewHolder. The
 * adapter keeps the caller's list reference, so changes to that list show only after the caller
 * notifies the adapter.
 */
package com.zenlador.es.student.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;

import java.util.List;

public class HomeworkExamItemCompletionAdapter extends RecyclerView.Adapter<HomeworkExamItemCompletionViewHolder> {

    private Context mContext;
    private List<HomeworkEventDetailBean.UIListItem> uiListItems;


    public HomeworkExamItemCompletionAdapter(Context mContext, List<HomeworkEventDetailBean.UIListItem> uiListItems) {
        this.mContext = mContext;
        this.uiListItems = uiListItems;
    }

    @Override
    public HomeworkExamItemCompletionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while letting RecyclerView attach the row itself.
        return new HomeworkExamItemCompletionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_homework_exam_item_completion_child, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeworkExamItemCompletionViewHolder holder, int position) {
        HomeworkEventDetailBean.UIListItem uiListItem = uiListItems.get(position);
        holder.bind(uiListItem);
    }

    @Override
    public int getItemCount() {
        return uiListItems.size();
    }
}
