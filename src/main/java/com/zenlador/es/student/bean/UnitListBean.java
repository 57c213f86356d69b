/*
 * Gives ArrayList<UnitBean> its own class, so the UnitBean element type stays readable through
 * reflection at run time.
 */
package com.zenlador.es.student.bean;

import java.util.ArrayList;

public class UnitListBean extends ArrayList<UnitBean> {
}
