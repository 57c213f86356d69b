/*
 * Wraps a Runnable as one step of a TransInter event sequence, so arbitrary UI work can sit
 * between audio and wait steps.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class UIEventEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    Runnable call;

    public UIEventEntity(Runnable call) {
        this.call = call;
    }

    /**
     * Runs the task on the calling thread and never calls the listener, so this step signals
     * neither start nor completion; exceptions are printed and swallowed.
     */
    @Override
    public void play(AudioPlayerManager.OnVoiceChangeListener changeListener) {
        try {
            call.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void pause() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void conPlay() {

    }
}
