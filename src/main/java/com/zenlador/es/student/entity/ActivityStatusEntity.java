/*
 * Holds an observable prompt, status and input content, none initialized here, so each starts
 * null.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableField;

public class ActivityStatusEntity {
    public ObservableField<String> str ;//提示输入
    public ObservableField<Integer> status ;//状态
    public ObservableField<String> input ;//输入内容
}
