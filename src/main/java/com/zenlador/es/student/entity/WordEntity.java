/*
 * Data-binding state for one word: observable status, text and colour status, plus a bottom link
 * to another WordEntity.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class WordEntity {

    public ObservableInt status = new ObservableInt(0);
    public ObservableField<String> word = new ObservableField<>("");
    public ObservableInt color_status = new ObservableInt(0);

    public WordEntity bottom;
}
