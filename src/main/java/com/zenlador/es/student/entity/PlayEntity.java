/*
 * Wraps playback of one audio path as a TransInter step. Each call goes to the app-wide
 * AudioPlayerManager, which is looked up from EsStudentApp every time. The context and status
 * fields are plain values kept for callers; none of the playback methods read them.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class PlayEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    private String path;
    private String context;
    private int status;

    public PlayEntity(String path) {
        this.path = path;
    }

    @Override
    public void pause() {
        // Pause and resume pass no path, so they act on whatever the shared manager is currently
        // playing, whichever entity started it.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
    }

    @Override
    public void conPlay() {
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).resumeVoice();
    }

    @Override
    public void play(final AudioPlayerManager.OnVoiceChangeListener changeListener) {
        // Cancelling first stops any audio already running on the shared player. The listener is
        // then registered on the same manager before playMusicWithSpeed starts this path, so
        // progress and completion for this path reach it.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).cancelVoice();
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(changeListener).playMusicWithSpeed(path);
    }

    @Override
    public void cancel() {
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).cancelVoice();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
