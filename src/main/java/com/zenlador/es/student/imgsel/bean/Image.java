package com.zenlador.es.student.imgsel.bean;

/**
 * A picture the picker can offer: its file path and name.
 */
public class Image {
    public String path;
    public String name;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
