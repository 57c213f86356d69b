/*
 * A named ArrayList of MisDataBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class MisDataList extends ArrayList<MisDataBean> {
}
