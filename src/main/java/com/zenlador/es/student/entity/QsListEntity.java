/*
 * Pairs a QsListBean with observable waiting and done counts. Both counts start null, and bound
 * views redraw when either is set.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableField;

import com.zenlador.es.student.bean.QsListBean;

public class QsListEntity {
    public QsListBean bean;
    public ObservableField<Integer> waitNum = new ObservableField<>();
    public ObservableField<Integer> doneNum = new ObservableField<>();
}
