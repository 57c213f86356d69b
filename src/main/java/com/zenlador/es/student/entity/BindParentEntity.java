/*
 * Pairs an observable status with an observable raw List of returned data, both starting null.
 */
package com.zenlador.es.student.entity;

import androidx.databinding.ObservableField;

import java.util.List;

public class BindParentEntity {
    public ObservableField<Integer> status ;//状态
    public ObservableField<List> data ;//返回数据
}
