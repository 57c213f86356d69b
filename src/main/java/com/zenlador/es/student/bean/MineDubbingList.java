/*
 * A named ArrayList of MineDubbingBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class MineDubbingList extends ArrayList<MineDubbingBean> {
}
