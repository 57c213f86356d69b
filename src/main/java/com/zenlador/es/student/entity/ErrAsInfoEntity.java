/*
 * Holds observable display fields for one entry: title, total, original and new score texts
 * starting empty, a SpannableString with no initial value and an int status starting at 1, plus
 * the raw DetailAttendResultWrong result.
 */
package com.zenlador.es.student.entity;

import android.text.SpannableString;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zenlador.es.student.bean.DetailAttendResultWrong;

public class ErrAsInfoEntity {
    public ObservableField<String> title =new ObservableField<>("");
    public ObservableField<String> allScore =new ObservableField<>("");
    public ObservableField<String> orginScore =new ObservableField<>("");
    public ObservableField<String> newScore =new ObservableField<>("");
    public ObservableField<SpannableString> upStr =new ObservableField<>();
    public ObservableInt status =new ObservableInt(1);
    public DetailAttendResultWrong attendResultWrong;//结果

}
