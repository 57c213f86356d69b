/*
 * Holds a last score and a best score as data-binding observable strings.
 */
package com.zenlador.es.student.bean;

import androidx.databinding.ObservableField;

public class HistoryBean {
    private ObservableField<String> lastScore;
    private ObservableField<String> bestScore;
}
