/*
 * Holds a title, a first-level question bean and two explanation texts, each kept both as an
 * observable SpannableString starting empty and as a plain SpannableString starting null.
 */
package com.zenlador.es.student.entity;

import android.text.SpannableString;

import androidx.databinding.ObservableField;

public class ArticleItemEntity {
    public String name;//标题
    public MutiItemBean bean;//一级题目
    public ObservableField<SpannableString> spanStr = new ObservableField<>(new SpannableString(""));//释义
    public SpannableString str;//释义
    public ObservableField<SpannableString> spanStrZh = new ObservableField<>(new SpannableString(""));//释义
    public SpannableString strZh;//释义
}
