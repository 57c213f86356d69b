/*
 * A named ArrayList of RegisterAreaBean; its generic superclass keeps the element type visible to
 * reflection.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class RegisterAreaListBean extends ArrayList<RegisterAreaBean> {
}
