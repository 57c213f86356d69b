/*
 * A named ArrayList of PressBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class PressListBean extends ArrayList<PressBean> {
}
