/*
 * One-method callback interface; onPlayerBack takes no arguments and returns nothing.
 */
package com.zenlador.es.student.view.ijk;

public interface OnPlayerBackListener {
    void onPlayerBack();
}
