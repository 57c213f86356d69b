/*
 * Plays a lesson's scripted steps one after another: each QuestionEntity holds an ordered list of
 * EventTrans, and the first step not yet done is started, then the next when it ends. The caller
 * must call setData before startPlay. doNext finds that step on RxJava's single scheduler and
 * hands it to doTrans, which switches on eventId to play, wait, record, beep or fire a UI event.
 * The step's callbacks then mark it done and call doNext again, so control loops until no step is
 * left and status becomes STOP. The manager-wide status and currentTransInter are shared by those
 * callbacks, the view's click handlers, and pause, reStart and exit.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.activity.trans.TransPagerDetailV4Activity;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.entity.DiEntity;
import com.zenlador.es.student.entity.EventTrans;
import com.zenlador.es.student.entity.FinishEntity;
import com.zenlador.es.student.entity.PlayEntity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.RecordNoStopEntity;
import com.zenlador.es.student.entity.RecordStopEntity;
import com.zenlador.es.student.entity.UIEventEntity;
import com.zenlador.es.student.entity.WaitEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransManagerV4 {
    /**
     * Questions in play order; doNext walks them front to back on every call, so each
     * EventTrans.done flag is the only record of progress.
     */
    List<QuestionEntity> mDatas;
    TransPagerDetailV4Activity view;
    ExerciseListBean.ExerciseBean exerciseBean;
    /**
     * Set by exit and never cleared in the shown code; doNext and doTrans return at once while it
     * is true, so no further step starts.
     */
    private boolean exit = false;
    public static final int DOING = 1;
    public static final int STOP = 2;
    public static final int PAUSE = 3;
    public static final int USERPAUSE = 4;
    /**
     * Manager state: DOING while steps run, PAUSE after pause(), USERPAUSE after the user taps the
     * play control, STOP before startPlay and once every step is done. pause() and reStart() act
     * only on DOING and PAUSE, so the user's own pause survives a pause()/reStart() pair.
     */
    private volatile int status = STOP;
    /**
     * The entity of the step now running, which pause, reStart and exit forward to; it is null for
     * the instant steps 3 and 7 and after doNext sees PAUSE.
     */
    volatile TransInter currentTransInter;
    TransPagerDetailV4AcPresenter presenter;
    public TransManagerV4(TransPagerDetailV4AcPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Must run before startPlay; a null list would throw inside doNext's subscriber, and that
     * error only reaches PLog::e.
     */
    public void setData(List<QuestionEntity> data, ExerciseListBean.ExerciseBean exerciseBean, TransPagerDetailV4Activity view) {
        this.mDatas = data;
        this.view = view;
        this.exerciseBean = exerciseBean;
    }

    /**
     * Status is set to DOING first so that a pause() arriving right after start is honoured, since
     * pause() ignores every other state.
     */
    public void startPlay() {
        status = DOING;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusicWithSpeed("");
        doNext();
    }

    /**
     * Picks and starts the next unfinished step; it is the single entry point every step's
     * completion and skip path calls.
     */
    public void doNext() {
        // While paused, dropping currentTransInter tells reStart there is nothing to resume, so
        // reStart calls doNext instead and the next step starts fresh.
        if(status==PAUSE){currentTransInter=null;return;}
        // Running the scan on Schedulers.single() puts it on the same one thread as pause() and
        // reStart(), so these three never interleave mid-decision.
        Observable.just(1).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).subscribe(integer -> {
            if (exit) return;
            // Checked again on the single thread because a pause() queued before this task may
            // have flipped status after the first check.
            if(status==PAUSE){currentTransInter=null;return;}
            // Runs the first unfinished event; once every event is done the status becomes STOP.
            for (QuestionEntity questionEntity : mDatas) {
                List<EventTrans> event = questionEntity.getList();
                for (EventTrans eventTrans : event) {
                    if (!eventTrans.done) {
                        doTrans(eventTrans, questionEntity);
                        return;
                    }
                }
            }
            // Reached only when every event of every question is done; an empty list gives STOP at
            // once.
            status = STOP;
        }, PLog::e);
    }

    /**
     * Starts one step by its eventId: 1 PlayEntity, 2 WaitEntity, 3 FinishEntity, 4, 8 and 9
     * DiEntity with different cues, 5 and 6 recordings, 7 a UI event. Per-step status is 1
     * running, 2 paused by the user, 3 finished.
     */
    private void doTrans(EventTrans t, QuestionEntity questionEntity) {
        if (exit) return;
        // A step already running or user-paused is not started twice, so a duplicate doNext that
        // lands on the same step leaves it alone.
        if (t.status == 1 || t.status == 2) {
            return;
        }
        // Set before play so a pause() or exit() arriving during start reaches this entity.
        currentTransInter=t.tag;
        t.status = 1;
        TransInter tag = t.tag;
        switch (t.eventId) {
            case 1:
                PlayEntity playEntity = (PlayEntity) tag;
                // Each listener keeps its own first flag and last progress value; callbacks run on
                // the audio player's thread, while UI work is deferred through post.
                playEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;

                    @Override
                    public void complete() {
                        // Completion is deferred through view.post and guarded by first, done and
                        // isDestroyed, so a second complete, a skip that already finished the
                        // step, or a closed screen each end the callback without calling doNext
                        // twice.
                        view.post(() -> {
                            if (first) return;
                            if (t.done) return;
                            if (view.isDestroyed()) return;
                            first = true;
                            t.done = true;
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                            t.status = 3;
                            // The voice is released before doNext so the next step does not start
                            // while this audio still holds the player.
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                            doNext();
                        });
                    }

                    @Override
                    public void start() {
                        // Status is set to 1 again here so the play control's toggle below starts
                        // from running even if start fires after a resume.
                        if (view.isDestroyed()) return;
                        t.status = 1;

                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            // The tag names the step that owns the skip button; when a later step
                            // retags it, this listener's identity check below turns stale taps
                            // into no-ops.
                            view.ivNext.setTag(playEntity);
                            view.ivNext.setOnClickListener(v -> {
                                if(t.done)return;
                                if (playEntity != v.getTag()) return;
                                // Swapping in an empty listener first stops a second tap from
                                // re-running the skip before doNext moves on.
                                v.setOnClickListener(v1 -> {
                                });
                                t.done = true;
                                if(!view.cpivPlay.isPlay()){
                                    view.cpivPlay.pause();
                                }
                                playEntity.cancel();
                                t.status = 3;
                                // Skipping while the user has paused puts the manager back to
                                // DOING so the next step can be paused by pause() again.
                                if (status == USERPAUSE) status = DOING;
                                doNext();
                            });
                            // The play control toggles the step: status 1 pauses both the audio
                            // and the control, and status 2 resumes them. A finished step has
                            // status 3, so a stale listener does nothing.
                            view.cpivPlay.setOnClickListener(v -> {
                                if (t.status == 1) {
                                    t.status = 2;

                                    playEntity.pause();
                                    view.cpivPlay.pause();
                                    // USERPAUSE rather than PAUSE, so a later pause() (DOING only)
                                    // and reStart() (PAUSE only) leave the user's choice
                                    // untouched.
                                    status = USERPAUSE;
                                    view.tvExplain.setText("暂停");
                                } else if (t.status == 2) {
                                    t.status = 1;
                                    status = DOING;
                                    playEntity.conPlay();
                                    view.cpivPlay.resume();;

                                }
                            });
                            // The control copies the entity's status before play() so its look
                            // matches the kind of step.
                            view.cpivPlay.setStatus(playEntity.getStatus());
                            view.cpivPlay.play();
                        });
                    }

                    @Override
                    public void error() {
                        if (view.isDestroyed()) return;
                        view.cpivPlay.post(() -> view.cpivPlay.stop());
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        // Progress is ignored once it has reached 100 or when it repeats the last
                        // value; for example 40 then 40 sends one UI update, and 100 ends updates
                        // for this step.
                        if (process1 >= 100) return;
                        if (process1 == process) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            try {
                                // The long percentage is cast to int for the widgets; exceptions
                                // here are swallowed so a widget error cannot break playback.
                                view.progressBar.setProgress((int) process);
                                view.cpivPlay.setProcess((int) process);
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                if (view.cpivPlay.isPlay()) {
                                    // Remaining time is total minus position, for example 30000
                                    // minus 12000 gives 18000, formatted by
                                    // Time.getDistanceTimesMMdd and shown in the title. This only
                                    // happens while the control reports it is playing, so a paused
                                    // control keeps its last text.
                                    String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                    view.title_bar.setTitle(s);
                                    // getContext() is used as the format pattern, with the
                                    // remaining-time string as its one argument.
                                    view.tvExplain.setText(String.format(playEntity.getContext(), s));
                                }
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
            case 2:
                // Same flow as step 1, but the skip button is tagged with the EventTrans itself
                // and pausing leaves the explain text unchanged.
                WaitEntity entity = (WaitEntity) tag;
                entity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(() -> {
                            if (first) return;
                            if (t.done) return;

                            if (view.isDestroyed()) return;
                            t.done = true;
                            first = true;
                            t.status = 3;
                            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                            doNext();
                        });

                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        if (view.isDestroyed()) return;
                        t.status = 1;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                view.ivNext.setTag(t);
                                view.ivNext.setOnClickListener(v -> {
                                    if(t.done)return;
                                    // Compares against the step object set as tag above; any retag
                                    // by a later step makes this tap a no-op.
                                    if (t != v.getTag()) return;
                                    t.done = true;

                                    v.setOnClickListener(v1 -> {
                                    });
                                    if(!view.cpivPlay.isPlay()){
                                        view.cpivPlay.pause();
                                    }
                                    entity.cancel();
                                    t.status = 3;
                                    if (status == USERPAUSE) status = DOING;
                                    doNext();
                                });
                                view.cpivPlay.setOnClickListener(v -> {
                                    if (t.status == 1) {
                                        t.status = 2;
                                        entity.pause();
                                        view.cpivPlay.pause();
                                        // As in step 1, the user's pause is kept apart from PAUSE
                                        // so pause() and reStart() do not override it.
                                        status = USERPAUSE;
                                    } else if (t.status == 2) {
                                        t.status = 1;
                                        status = DOING;
                                        entity.conPlay();
                                        view.cpivPlay.resume();
                                    }
                                });
                                view.cpivPlay.setStatus(entity.getStatus());
                                view.cpivPlay.play();
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        if (view.isDestroyed()) return;
                        try {
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);
                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(entity.getContext(), s));
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
            case 3:
                // Runs synchronously with no listener: the step is marked done and doNext is
                // called straight away.
                if (t.done) return;
                // Cleared because this step finishes at once, so pause and exit have nothing to
                // forward to it.
                currentTransInter=null;
                FinishEntity finishEntity = (FinishEntity) t.tag;
                finishEntity.play(null);
                t.done = true;
                t.status = 3;
                AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                doNext();
                break;
            case 4:
                // A cue step with no click handlers of its own; the previous step's handlers stay
                // on the buttons, but the retagged skip button and that step's status 3 make them
                // do nothing.
                DiEntity diEntity = (DiEntity) t.tag;
                diEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        // Unlike steps 1 and 2, completion is handled right on the player's
                        // callback thread without a post, and the voice is not released here.
                        if (first) return;
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        t.done = true;
                        first = true;
                        t.status = 3;
                        doNext();
                    }

                    @Override
                    public void start() {
                        if (view.isDestroyed()) return;
                        view.ivNext.setTag(t);
                        t.status = 1;
                        // The start_record sound plays as the step begins.
                        SoundUtil.playSound(R.raw.start_record);
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);

                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(diEntity.getContext(), s));
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
            case 5:
                RecordNoStopEntity entity5 = (RecordNoStopEntity) tag;
                entity5.setZip(true);
                // Completion appends this recording's path to the question, so each finished
                // recording step adds exactly one entry in step order.
                entity5.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        if (first) return;
                        if (t.done) return;
                        // done is set before the destroyed check, so on a closed screen the step
                        // counts as finished but no path is stored and doNext is not called.
                        t.done = true;
                        if (view.isDestroyed()) return;
                        first = true;
                        questionEntity.getRecordPaths().add(entity5.getPath());
                        t.status = 3;
                        doNext();
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        t.status = 1;
                        if (view.isDestroyed()) return;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                view.ivNext.setTag(t);
                                // Both buttons are rebound to toasts, so this recording can be
                                // neither skipped nor paused by the user.
                                view.ivNext.setOnClickListener(v1 -> ToastUtil.showShort("不可跳过!"));
                                view.cpivPlay.setOnClickListener(v2 -> ToastUtil.showShort("不可暂停!"));
                                view.cpivPlay.setStatus(entity5.getStatus());
                                view.cpivPlay.play();
                            } catch (Exception e) {

                            }
                        });

                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        if (view.isDestroyed()) return;
                        try {
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);

                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(entity5.getContext(), s));
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
            case 6:
                RecordStopEntity entity6 = (RecordStopEntity) tag;
                entity6.setZip(true);
                entity6.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        if (first) return;
                        // The lock on t makes completion and the skip tap race safely: whichever
                        // sets done first wins, and the other returns, so the path is added and
                        // doNext called once.
                        synchronized (t) {
                            if (t.done) return;
                            t.done = true;
                        }
                        if (view.isDestroyed()) return;
                        questionEntity.getRecordPaths().add(entity6.getPath());
                        first = true;
                        t.status = 3;
                        doNext();
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        t.status = 1;
                        if (view.isDestroyed()) return;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                view.ivNext.setTag(t);
                                view.ivNext.setOnClickListener(v -> {
                                    if(t.done)return;
                                    if (t != v.getTag()) return;
                                    // A skip is ignored until getTimes() reaches 1000; for example
                                    // a value of 600 leaves the tap with no effect and the
                                    // recording running.
                                    if (entity6.getTimes() < 1000 * 1) {
                                        return;
                                    }
                                    synchronized (t) {
                                        if (t.done) return;
                                        t.done = true;
                                    }

                                    v.setOnClickListener(v1 -> {
                                    });
                                    t.status = 3;
                                    // The recorder is stopped before its path is read and stored,
                                    // then doNext starts the next step without waiting for
                                    // complete. If complete fires later, the lock on done makes it
                                    // return.
                                    entity6.stop();
                                    questionEntity.getRecordPaths().add(entity6.getPath());
                                    doNext();
                                });

                                // Pausing is refused during this recording; only the skip above
                                // can end it early.
                                view.cpivPlay.setOnClickListener(v1 -> {
                                    ToastUtil.showShort("不可暂停!");
                                });
                                view.cpivPlay.setStatus(entity6.getStatus());
                                view.cpivPlay.play();
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);

                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(entity6.getContext(), s));
                            } catch (Exception e) {

                            }
                        });

                    }
                });
                break;
            case 7:
                // Cleared because this step is finished right here, leaving pause and exit nothing
                // to forward to.
                currentTransInter=null;
                UIEventEntity eventEntity = (UIEventEntity) t.tag;
                try {
                    // The UI event itself is posted to run later, guarded by isDestroyed, while
                    // the step is marked done and doNext called at once without waiting for it.
                    view.tvExplain.post(() -> {
                        if (view.isDestroyed()) return;
                        eventEntity.play(null);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t.done = true;
                t.status = 3;
                doNext();
                break;
            case 8:
                // Same handling as step 4, but the stop_record sound plays and the control is
                // updated to the entity's status.
                DiEntity diEntity2 = (DiEntity) t.tag;
                diEntity2.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        if (first) return;
                        if (t.done) return;
                        t.done = true;
                        if (view.isDestroyed()) return;
                        first = true;
                        t.status = 3;
                        doNext();
                    }

                    @Override
                    public void start() {
                        t.status = 1;
                        if (view.isDestroyed()) return;
                        view.ivNext.setTag(t);
                        // Played right away when the step starts, before the control update is
                        // posted.
                        SoundUtil.playSound(R.raw.stop_record);
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.setStatus(diEntity2.getStatus());
                            view.cpivPlay.play();
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            try {
                                if (view.isDestroyed()) return;
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);

                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(diEntity2.getContext(), s));
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
            case 9:
                // Same handling as step 8, but the ding sound plays as the step begins.
                DiEntity diEntity3 = (DiEntity) t.tag;
                diEntity3.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        if (first) return;
                        if (t.done) return;
                        t.done = true;
                        if (view.isDestroyed()) return;
                        first = true;
                        t.status = 3;
                        doNext();
                    }

                    @Override
                    public void start() {
                        t.status = 1;
                        if (view.isDestroyed()) return;
                        view.ivNext.setTag(t);
                        SoundUtil.playSound(R.raw.ding);
                        view.cpivPlay.post(() -> {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.setStatus(diEntity3.getStatus());
                            view.cpivPlay.play();
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if (view.isDestroyed()) return;
                            view.cpivPlay.post(() -> view.cpivPlay.stop());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onProcessChange(String url, long process) {
                        if (t.done) return;
                        if (process1 >= 100) return;
                        if (view.isDestroyed()) return;
                        process1 = process;
                        view.cpivPlay.post(() -> {
                            try {
                                if (view.isDestroyed()) return;
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) process);
                                    view.cpivPlay.setProcess((int) process);

                                }
                            } catch (Exception e) {
                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String url, long totalDuration, long mediaPosition) {
                        if (t.done) return;
                        if (view.isDestroyed()) return;
                        view.tvExplain.post(() -> {
                            if (view.isDestroyed()) return;
                            try {
                                String s = Time.getDistanceTimesMMdd(totalDuration - mediaPosition);
                                view.title_bar.setTitle(s);
                                view.tvExplain.setText(String.format(diEntity3.getContext(), s));
                            } catch (Exception e) {

                            }
                        });
                    }
                });
                break;
        }

    }


    /**
     * Stops everything: the flag blocks any later doNext or doTrans, and the running entity, if
     * any, is cancelled. A callback already queued still checks done and isDestroyed on its own.
     */
    public void exit() {
        exit = true;
        if(currentTransInter!=null){
            currentTransInter.cancel();;
            currentTransInter=null;
        }
    }

    /**
     * Pauses only from DOING, on the same single thread as doNext; a user pause (USERPAUSE) and
     * STOP are left alone. The running entity is paused if there is one, otherwise the next doNext
     * sees PAUSE and stops.
     */
    public void pause() {
        Observable.just(1).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).subscribe(integer -> {
            if(status== DOING) {
                status = PAUSE;
                PLog.e("pause");
                if(currentTransInter!=null){
                    currentTransInter.pause();
                }
            }
        }, PLog::e);
    }

    /**
     * Resumes only from PAUSE; the entity pause() stopped is continued, and if none was running,
     * for example when doNext cleared it, the next step is started instead.
     */
    public void reStart() {
        Observable.just(1).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).subscribe(integer -> {
            if(status==PAUSE) {
                status = DOING;
                PLog.e("reStart");
                if(currentTransInter!=null){
                    currentTransInter.conPlay();
                }else{
                    doNext();
                }
            }
        }, PLog::e);
    }
}
