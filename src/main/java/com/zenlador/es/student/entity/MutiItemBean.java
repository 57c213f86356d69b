/*
 * Holds a mutable list of paragraph ItemBean entries, starting empty.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.bean.InfoParagraph;

import java.util.ArrayList;
import java.util.List;

public class MutiItemBean {
    public List<InfoParagraph.ItemBean> list = new ArrayList<>();
}
