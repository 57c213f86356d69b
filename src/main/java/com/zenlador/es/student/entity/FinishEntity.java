/*
 * A TransInter step that, when played, posts a TransPositionEntity with its stored position on the
 * default EventBus and never calls the listener; cancel, pause and conPlay do nothing.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.manage.AudioPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class FinishEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    int position;

    public FinishEntity(int position) {
        this.position = position;
    }

    @Override
    public void play(AudioPlayerManager.OnVoiceChangeListener changeListener) {
        EventBus.getDefault().post(new TransPositionEntity(position));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void conPlay() {

    }
}
