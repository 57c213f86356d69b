/*
 * Plain public-field record of a span with its type, confidence and the standard and mistaken
 * strings.
 */
package com.zenlador.es.student.bean;

public class MisPronEntity {
    public int offset;//偏移
    public int span;//长度
    public int type;
    public int confidence;
    public String standard;
    public String mistaken;
}
