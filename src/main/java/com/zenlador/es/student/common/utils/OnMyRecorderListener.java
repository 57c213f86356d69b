/*
 * Recorder listener base with empty onTick, onRecordEnd and onPause, so subclasses override only
 * the callbacks they need.
 */
package com.zenlador.es.student.common.utils;

import com.ralrato.listener.OnRecorderListener;

public abstract class OnMyRecorderListener extends OnRecorderListener {
    @Override
    public void onTick(long millis, double volume) {

    }
    @Override
    public void onRecordEnd() {

    }

    @Override
    public void onPause() {

    }
}
