/*
 * Playback contract for items of type T: start, pause, resume and cancel.
 */
package com.zenlador.es.student.activity.trans;

public interface TransInter<T> {
    void play(T o);
    void pause();
    void conPlay();
    void cancel();
}
