/*
 * A named ArrayList of RegisterGradeBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class RegisterGradeListBean extends ArrayList<RegisterGradeBean> {}
