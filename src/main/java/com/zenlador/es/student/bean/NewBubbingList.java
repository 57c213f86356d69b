/*
 * A named ArrayList of NewBubbingBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class NewBubbingList extends ArrayList<NewBubbingBean> {
}
