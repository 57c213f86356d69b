/*
 * Records the student's answer locally for a fixed time, using a WaitEntity as the timer and
 * SkManager as the recorder. play starts the timer with a wrapping listener: recording begins when
 * the timer starts, and it stops when the timer completes, before the caller's listener is told.
 * pause, conPlay and cancel act on the recorder and the timer together so the two stay in step.
 * The recorded file path arrives later by callback and is read through getPath.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;

public class RecordNoStopEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    WaitEntity waitEntity;
    String path;
    boolean isZip = false;

    public RecordNoStopEntity(long times) {
        // times is multiplied by 1000L, so 30 becomes 30000 for the WaitEntity; the long literal
        // keeps the product in long arithmetic.
        waitEntity = new WaitEntity(times * 1000L);
    }

    @Override
    public void pause() {
        SkManager.getInstance().pauseRecord();
        waitEntity.pause();
    }

    @Override
    public void conPlay() {
        SkManager.getInstance().restartRecord();
        waitEntity.conPlay();
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    @Override
    public void play(final AudioPlayerManager.OnVoiceChangeListener changeListener) {
        waitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void complete() {
                // Recording is stopped first, so the caller's complete runs only after the
                // recorder has been told to stop.
                SkManager.getInstance().stopRecordLocal();
                changeListener.complete();
            }

            @Override
            public void start() {
                // Recording starts only when the timer reports start, not when play is called, and
                // the caller's start follows it.
                SkManager.getInstance().startRecordLocal(null, new MyCallBack<String>() {
                    @Override
                    public void callback(String call) {
                        // path stays null until this callback runs, so getPath can return null
                        // right after play.
                        path = call;
                    }
                }, isZip);
                changeListener.start();
            }

            @Override
            public void error() {
                changeListener.error();
            }

            @Override
            public void onProcessChange(String path, long process) {
                changeListener.onProcessChange(path, process);
            }

            @Override
            public void onProcessChange(String path, long process, long pos) {
                changeListener.onProcessChange(path, process, pos);
            }
        });
    }

    @Override
    public void cancel() {
        SkManager.getInstance().stopRecordLocal();
        waitEntity.cancel();
    }

    /**
     * Context and status are stored on the inner WaitEntity, not on this object.
     */
    public String getContext() {
        return waitEntity.getContext();
    }

    public void setContext(String context) {
        waitEntity.setContext(context);
    }

    public int getStatus() {
        return waitEntity.getStatus();
    }

    public void setStatus(int status) {
        waitEntity.setStatus(status);
    }

    public String getPath() {
        return path;
    }
}
