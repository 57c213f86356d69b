package com.zenlador.es.student.activity.homework.viewmodel;

/**
 * 作业答题页面的ui数据
 */
public class HomeworkExamUIModel {
}
