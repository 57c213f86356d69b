/*
 * A Runnable that also requires subclasses to implement failed().
 */
package com.zenlador.es.student.common.utils;

public abstract class MyRunnable implements Runnable {

    public abstract void failed();
}
