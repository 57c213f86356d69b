/*
 * Ties the exam-ready activity to the base presenter and adds no behaviour of its own.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.activity.homework.HomeworkExamReadyActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;

public class HomeworkExamReadyPersenter extends BasePresenter<HomeworkExamReadyActivity> {
    public HomeworkExamReadyPersenter(HomeworkExamReadyActivity view) {
        super(view);
    }
}
