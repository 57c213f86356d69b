package com.zenlador.es.student.imgsel.common;

import java.util.ArrayList;

/**
 * 数据
 */

public class Constant {
    //已经选择的
    public static ArrayList<String> imageList = new ArrayList<>();
}
