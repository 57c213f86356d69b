/*
 * A named ArrayList of MoniBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class MoniBeanList extends ArrayList<MoniBean> {
}
