package com.zenlador.es.student.imgsel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures: its name, its path and the pictures in it.
 */
public class Folder {
    public String name;
    public String path;
    public List<Image> images = new ArrayList<>();

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
