/*
 * Groups a list of ErrAsInfoEntity entries starting empty with an observable title, observable
 * total and obtained scores starting at 0.0, and a PaperDetailBean reference.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableField;

import com.zenlador.es.student.bean.ExerciseDeatailBean;

import java.util.ArrayList;
import java.util.List;

public class ErrQsItemEntity {
    public List<ErrAsInfoEntity> list = new ArrayList<>();
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Double> allScore = new ObservableField<>(0.0);
    public ObservableField<Double> allGetScore = new ObservableField<>(0.0);
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean;
}
