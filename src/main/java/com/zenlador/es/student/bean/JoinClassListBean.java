/*
 * A named ArrayList of JoinClassBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class JoinClassListBean extends ArrayList<JoinClassBean> {
}
