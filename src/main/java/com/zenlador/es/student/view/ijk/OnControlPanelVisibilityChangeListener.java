/*
 * One-method callback interface; change receives only a boolean isShowing flag.
 */
package com.zenlador.es.student.view.ijk;

public interface OnControlPanelVisibilityChangeListener {
    void change(boolean isShowing);
}
