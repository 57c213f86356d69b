/*
 * Base of the handlers. It keeps the inflater passed in by the factory and a needScaleTV field
 * that some subclasses set to a TextView, and subclasses must implement itemHandle.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

import java.util.List;

public abstract class UIListItemHandler {
    protected LayoutInflater inflater;
    public TextView needScaleTV;
    public UIListItemHandler(LayoutInflater inflater){
        this.inflater=inflater;
    }

    abstract public View itemHandle(HomeworkEventDetailBean.UIListItem uiListItem,String examId);

    /**
     * Returns null unless overridden; ItemCompletionUIListItemHandler overrides it to build one
     * view from a list of items.
     */
    public View itemsHandle(List<HomeworkEventDetailBean.UIListItem> uiListItems){
        return null;
    }
}
