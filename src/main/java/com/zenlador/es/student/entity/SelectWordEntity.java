/*
 * Holds a text string with int start and end positions.
 */
package com.zenlador.es.student.entity;

public class SelectWordEntity {
    public String str;
    public int start;
    public int end;
}
