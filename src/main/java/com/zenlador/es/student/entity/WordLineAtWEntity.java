/*
 * Binding model for a line of word tiles split into a top and a bottom list, each with its own
 * adapter, plus an item touch helper, observable status, index and result text, and the InfoBean
 * the line comes from.
 */
package com.zenlador.es.student.entity;

import android.text.SpannableString;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.view.MyItemTouchHelper;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class WordLineAtWEntity {
    public ObservableInt status = new ObservableInt(0);
    public List<WordEntity> topList = new ArrayList<>();
    public List<WordEntity> bottomList = new ArrayList<>();
    public ObservableField<SpannableString> index = new ObservableField<>();
    public ObservableField<String> result = new ObservableField<>("");
    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
    public MyItemTouchHelper touchHelper;
    public CommonBindAdapter topAdapter;
    public CommonBindAdapter bottomAdapter;
}
