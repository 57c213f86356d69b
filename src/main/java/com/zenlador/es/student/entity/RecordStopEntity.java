/*
 * Runs a timed recording step. A WaitEntity drives the time limit, and SkManager records while it
 * runs: recording starts from the timer's start callback and stops on completion. It also holds a
 * display name and references to the exercise detail, info group and item that the recording
 * belongs to, set together through setInfoItemBean. Unlike RecordNoStopEntity, on completion the
 * caller's listener is notified before recording stops, and a separate stop method is offered.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;

public class RecordStopEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    WaitEntity waitEntity;
    String path;
    String name;
    boolean isZip = false;
    ExerciseDeatailBean deatailBean;
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean;
    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item;

    public RecordStopEntity(long times, String name) {
        // times is long, so times * 1000 is computed as long; 20 gives 20000.
        waitEntity = new WaitEntity(times * 1000);
        this.name = name;
    }

    /**
     * Stores all three references as given; getItem and getDeatailBean return null until this has
     * been called.
     */
    public void setInfoItemBean(ExerciseDeatailBean deatailBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item) {
        this.item = item;
        this.infoBean = infoBean;
        this.deatailBean = deatailBean;
    }

    public ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean getItem() {
        return item;
    }

    public ExerciseDeatailBean getDeatailBean() {
        return deatailBean;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    @Override
    public void pause() {
        SkManager.getInstance().pauseRecord();
        waitEntity.pause();
    }
    /**
     * Does the same as cancel: it stops the local recording and cancels the timer.
     */
    public void stop(){
        SkManager.getInstance().stopRecordLocal();
        waitEntity.cancel();
    }

    @Override
    public void conPlay() {
        SkManager.getInstance().restartRecord();
        waitEntity.conPlay();
    }

    @Override
    public void play(final AudioPlayerManager.OnVoiceChangeListener changeListener) {
        waitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void complete() {
                // The caller's complete runs while recording is still active, and the recorder is
                // stopped only afterwards.
                changeListener.complete();
                SkManager.getInstance().stopRecordLocal();
            }

            @Override
            public void start() {
                // Recording starts from the timer's start callback, and the caller's start runs
                // after the start request has been made.
                SkManager.getInstance().startRecordLocal(null, new MyCallBack<String>() {
                    @Override
                    public void callback(String call) {
                        // Sets the outer path field; the onProcessChange parameters named path
                        // below are separate values passed straight through.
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
            public void onProcessChange(String path, long all, long current) {
                changeListener.onProcessChange(path, all, current);
            }
        });
    }

    @Override
    public void cancel() {
        SkManager.getInstance().stopRecordLocal();
        waitEntity.cancel();
    }

    /**
     * Context and status are stored on the inner WaitEntity.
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

    /**
     * Read from the WaitEntity, which was built with the constructor's times multiplied by 1000.
     */
    public long getTimes() {
        return waitEntity.getTimes();
    }
}
