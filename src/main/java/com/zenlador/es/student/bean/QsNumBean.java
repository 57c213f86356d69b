/*
 * Holds only wait_modify_total, an int that reads 0 when absent.
 */
package com.zenlador.es.student.bean;

public class QsNumBean {
    private int wait_modify_total;

    public int getWait_modify_total() {
        return wait_modify_total;
    }

    public void setWait_modify_total(int wait_modify_total) {
        this.wait_modify_total = wait_modify_total;
    }
}
