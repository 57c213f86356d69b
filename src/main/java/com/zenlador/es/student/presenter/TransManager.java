/*
 * Runs one exercise page as an ordered script of steps: each QuestionEntity in mDatas holds a list
 * of EventTrans steps, and doNext scans every question from the start for the first step not yet
 * done and hands it to doTrans. doTrans switches on the step's eventId (1 to 9) and drives the
 * step's tag object (PlayEntity, WaitEntity, FinishEntity, DiEntity, the two record entities or
 * UIEventEntity), wiring the activity's next button, play widget, progress bar and countdown text
 * to it. Each listener marks its step done when playback completes or the user skips, then calls
 * doNext again, so the script advances one step per callback until none is left and status becomes
 * STOP. setData must run before startPlay. The scan, pause() and reStart() run on RxJava's single
 * scheduler, while player callbacks and clicks run on other threads, and all of them share status,
 * currentTransInter and each step's done and status fields.
 */
package com.zenlador.es.student.presenter;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.activity.trans.TransPagerDetailActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.TransLogicPlayUtil;
import com.zenlador.es.student.entity.DiEntity;
import com.zenlador.es.student.entity.EventTrans;
import com.zenlador.es.student.entity.FinishEntity;
import com.zenlador.es.student.entity.PlayEntity;
import com.zenlador.es.student.entity.QuestionEntity;
import com.zenlador.es.student.entity.RecordNoStopEntity;
import com.zenlador.es.student.entity.RecordStopEntity;
import com.zenlador.es.student.entity.TransVoiceEntity;
import com.zenlador.es.student.entity.UIEventEntity;
import com.zenlador.es.student.entity.WaitEntity;
import com.zenlador.es.student.manage.AudioPlayerManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance drives one exercise page; nothing resets done flags or exit, so running the same
 * steps again needs fresh EventTrans objects and a new manager.
 */
public class TransManager {
    /**
     * Values for the manager-level status field only; a step's own status reuses DOING (1) but
     * uses 2 for user-paused and 3 for done, so STOP and PAUSE mean something else when compared
     * with trans.status.
     */
    public static final int DOING = 1;//正在执行
    public static final int STOP = 2;//执行完成
    /**
     * Set only by pause(), and it is the only value that makes doNext stop scanning.
     */
    public static final int PAUSE = 3;//执行中暂停
    /**
     * Set by the play-widget toggle inside a step; doNext ignores it, and skipping a step with the
     * next button turns it back into DOING.
     */
    public static final int USERPAUSE = 4;//用户主动暂停

    /**
     * Execution order is the list order of questions and, inside each, the order of its EventTrans
     * list; it stays null until setData, so doNext before setData would fail in the scan.
     */
    List<QuestionEntity> mDatas;

    /**
     * The step object that pause(), reStart() and exit() act on; it is null between steps and
     * during the finish and UI-event steps.
     */
    TransInter currentTransInter;

    /**
     * Every listener checks isDestroyed() before using these widgets, because player callbacks can
     * arrive after the activity is gone.
     */
    TransPagerDetailActivity view;

    ExerciseListBean.ExerciseBean exerciseBean;

    public TransManager(TransPagerDetailAcPresenter transPagerDetailAcPresenter) {

    }

    /**
     * Only stores references; the list is read in place, so done flags set on these EventTrans
     * objects are visible to whoever else holds the list.
     */
    public void setData(List<QuestionEntity> questionEntities, ExerciseListBean.ExerciseBean exerciseBean, TransPagerDetailActivity transPagerDetailActivity){
        mDatas = questionEntities;
        view = transPagerDetailActivity;
        this.exerciseBean = exerciseBean;
    }

    /**
     * Once true it stays true; it is read at the top of the scheduled scan and of doTrans, so
     * running listeners still finish, but no further step is started.
     */
    private boolean exit = false;

    /**
     * Starts at STOP and returns to STOP only when a scan finds every step done.
     */
    private int status = STOP;

    /**
     * Entry point; status must be DOING before doNext, otherwise a leftover PAUSE would make the
     * first scan return at once.
     */
    public void startPlay(){
        status = DOING;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusicWithSpeed("");
        doNext();
    }

    public void doNext(){
        // Checked on the caller's thread so a step that finishes while the page is paused starts
        // nothing; clearing currentTransInter here is what makes reStart() fall through to doNext
        // instead of resuming a finished step.
        if(status == PAUSE){
            currentTransInter = null;
            return;
        }
        // Posting to the single scheduler puts the scan in one queue with pause() and reStart(),
        // so a status change and a scan never run at the same time.
        Observable.just(1)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(
                        integer -> {
                            if(exit) {
                                return;
                            }
                            // Checked again because pause() may have run on the scheduler between
                            // the first check and this task.
                            if(status == PAUSE){
                                currentTransInter = null;
                                return;
                            }
                            // The scan restarts from the first question every time and relies on
                            // done flags to skip finished work; for example, with question 0 fully
                            // done and question 1 holding [done, not done], it picks question 1's
                            // second step.
                            for (QuestionEntity questionEntity :
                                    mDatas) {
                                for (EventTrans eventTrans :
                                        (List<EventTrans>) questionEntity.getList()) {
                                    if(!eventTrans.done){
                                        // Only the first unfinished step is started; the next one
                                        // waits until that step's listener or skip handler calls
                                        // doNext again.
                                        doTrans(eventTrans, questionEntity);
                                        return;
                                    }
                                }
                            }
                            // Reached only when no step anywhere is left undone; nothing else is
                            // signalled at the end of the script.
                            status = STOP;
                        }, PLog::e
                );
    }
    /**
     * Starts one step and returns; the step's result comes back through the listener it installs,
     * which calls doNext when done.
     */
    private void doTrans(EventTrans trans, QuestionEntity questionEntity){
        if(exit) {
            return;
        }
        //已经在执行得指令不要再执行
        //指令状态: 1 执行中, 2 用户暂停, 3 已完成
        if(trans.status == DOING){
            return;
        }
        // Recorded before playing so pause(), reStart() and exit() reach this step. It keeps
        // pointing at the step after it finishes, until another step replaces it or cases 3, 7,
        // exit() or a doNext while paused clear it.
        currentTransInter = trans.tag;
        // Marked running before play() so that a scan triggered during start-up sees DOING and
        // leaves it alone.
        trans.status = DOING;
        switch (trans.eventId) {
            // PlayEntity step: it can be skipped with the next button and paused or resumed with
            // the play widget, and it releases the player voice when it completes.
            case 1:
                final PlayEntity playEntity = (PlayEntity) trans.tag;
                // first and process1 live in this listener instance, so they are per step, and
                // process1 remembers the last progress value shown.
                playEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;
                    @Override
                    public void complete() {
                        // Completion is posted to the activity's UI thread, where the skip click
                        // also runs, so the done check and the setting of done cannot interleave
                        // with a click.
                        view.post(() -> {
                            // Either flag means the step already ended by completion or skip, so a
                            // late or repeated complete() must not call doNext a second time.
                            if(first){
                                return;
                            }
                            if(trans.done){
                                return;
                            }
                            if(view.isDestroyed()){
                                return;
                            }
                            first = true;
                            //第一次播放完成
                         trans.done = true;
                            view.cpivPlay.post(view.cpivPlay::stop);
                            trans.status = 3;
                         // The voice is released before doNext so the next step starts with the
                         // player free.
                         AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                         doNext();
                        });

                    }

                    @Override
                    public void start() {
                        if(view.isDestroyed()){
                            return;
                        }
                        // Set again on start because pause and resume go through the same status
                        // field, and the toggle below only reacts to 1 or 2.
                        trans.status = DOING;
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            // Done inside the posted block so the question's action value changes
                            // on the UI thread.
                            questionEntity.action.set(trans.action_num);
                            // The tag marks which step owns the next button; listeners left from
                            // earlier steps compare against it and ignore clicks that are not
                            // theirs.
                            view.ivNext.setTag(playEntity);
                            // The lambda parameter view shadows the field: it is the clicked next
                            // button, whose tag is read here, while TransManager.this.view is the
                            // activity.
                            view.ivNext.setOnClickListener(view -> {
                                if(trans.done){
                                    return;
                                }
                                if(playEntity!=view.getTag()){
                                    return;
                                }
                                // Replacing the listener with a no-op stops a second tap from
                                // skipping this step again before the next step installs its own
                                // listener.
                                view.setOnClickListener(v -> {});
                                trans.done = true;
                                if(!TransManager.this.view.cpivPlay.isPlay()){
                                    TransManager.this.view.cpivPlay.pause();
                                }
                                // After cancel, any complete() that still arrives sees done and
                                // returns, so only this handler advances the script.
                                playEntity.cancel();
                                trans.status = 3;
                                // Skipping while the user had paused the step resumes the script,
                                // otherwise status would stay USERPAUSE for the next step.
                                if(status == USERPAUSE){
                                    status = DOING;
                                }
                                doNext();
                            });
                            // Toggle between running (1) and user-paused (2); a finished step has
                            // status 3, so a stale listener from this step does nothing.
                            view.cpivPlay.setOnClickListener(v -> {
                                if(trans.status == DOING){
                                    trans.status = 2;
                                    playEntity.pause();
                                    view.cpivPlay.pause();
                                    status = USERPAUSE;
                                    // The explain text is then left as set, because the countdown
                                    // update below only writes while the widget reports playing.
                                    view.tvExplain.setText("暂停");
                                }else if(trans.status == 2){
                                    trans.status = DOING;
                                    status = DOING;
                                    playEntity.conPlay();
                                    view.cpivPlay.resume();
                                }
                            });
                            // The widget receives the entity's own status before play() so it
                            // shows the right state for this step type.
                            TransManager.this.view.cpivPlay.setStatus(playEntity.getStatus());
                            TransManager.this.view.cpivPlay.play();
                        });

                    }

                    @Override
                    public void error() {
                        if(view.isDestroyed()){
                            return;
                        }
                        view.cpivPlay.post(view.cpivPlay::stop);
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(process1==i){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            try {
                                // The long is cast to int for the bar and the widget, and any
                                // exception from the widgets is swallowed.
                                view.progressBar.setProgress((int) i);
                                view.cpivPlay.setProcess((int) i);
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                       try {
                        // Updates only while the widget reports playing, so a user pause freezes
                        // the shown time and keeps the pause text.
                        if(view.cpivPlay.isPlay()){
                            String stringTemp = Time.getDistanceTimesMMdd(all - i);
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(playEntity.getContext(),  stringTemp));
                        }
                       }catch (Exception e){}});
                    }
                });
                break;
            // WaitEntity step: same wiring as the PlayEntity step, except the next button's tag is
            // the EventTrans itself and pausing does not change the explain text.
            case 2:
                final WaitEntity waitEntity = (WaitEntity) trans.tag;
                waitEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;


                    @Override
                    public void complete() {
                        PLog.e("complete");
                        // Posted to the UI thread for the same reason as in the PlayEntity step:
                        // the skip click sets done on that thread too.
                        view.post(() -> {
                            if(first){
                                return;
                            }
                            if(trans.done){
                                return;
                            }
                            if(view.isDestroyed()){
                                return;
                            }
                            trans.done = true;
                            first = true;
                            trans.status = 3;
                         AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                         doNext();
                        });

                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        if(view.isDestroyed()){
                            return;
                        }
                        trans.status = DOING;

                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            questionEntity.action.set(trans.action_num);
                            try {
                                // Here the tag is the step itself, so the identity check below
                                // compares against trans rather than the entity.
                                view.ivNext.setTag(trans);
                                view.ivNext.setOnClickListener(view -> {
                                    if(trans.done){
                                        return;
                                    }
                                    // Ignores clicks once a later step has retagged the button.
                                    if(trans!=view.getTag()){
                                        return;
                                    }
                                    trans.done = true;
                                    view.setOnClickListener(v -> {

                                    });
                                    if(!TransManager.this.view.cpivPlay.isPlay()){
                                        TransManager.this.view.cpivPlay.pause();
                                    }
                                    // Cancelling stops the wait; a later complete() sees done and
                                    // returns.
                                    waitEntity.cancel();
                                    trans.status = 3;
                                    if(status == USERPAUSE){
                                        status = DOING;
                                    }
                                    doNext();
                                });
                                // Same running/user-paused toggle as the PlayEntity step, without
                                // the explain-text change.
                                view.cpivPlay.setOnClickListener(v -> {
                                    if(trans.status == DOING){
                                        trans.status = 2;
                                        waitEntity.pause();
                                        view.cpivPlay.pause();
                                        status = USERPAUSE;
                                    }else if(trans.status == 2){
                                        trans.status = DOING;
                                        status = DOING;
                                        waitEntity.conPlay();
                                        view.cpivPlay.resume();
                                    }
                                });
                                TransManager.this.view.cpivPlay.setStatus(waitEntity.getStatus());
                                TransManager.this.view.cpivPlay.play();
                            }catch (Exception e){}

                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        if(TransManager.this.view.isDestroyed()){
                            return;
                        }
                        try {
                            TransManager.this.view.cpivPlay.post(TransManager.this.view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                           try {
                            String stringTemp = Time.getDistanceTimesMMdd(all - i);
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(waitEntity.getContext(),  stringTemp));
                           }catch (Exception e){

                        }
                        });
                    }
                });
                break;
            // FinishEntity step: synchronous, with no listener and no skip or pause.
            case 3:
                if(trans.done){
                    return;
                }
                // Cleared before play because the step ends within this call, so pause() and
                // exit() have nothing to act on.
                currentTransInter = null;
                FinishEntity finishEntity = (FinishEntity) trans.tag;
                // Called with no listener, so the step does not wait for play to report anything;
                // it is marked done right after.
                finishEntity.play(null);
                trans.done = true;
                trans.status = 3;
             AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
             // doNext is called from inside the scheduler task, so the next scan is queued behind
             // it rather than run inside it.
             doNext();
                break;
            // DiEntity start-cue step: plays the start_record sound and cannot be skipped or
            // paused, because it installs no click listeners.
            case 4:
                 final DiEntity diEntity = (DiEntity) trans.tag;
                diEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;

                    @Override
                    public void complete() {
                        if(first){
                            return;
                        }
                        if(trans.done){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        trans.done = true;
                        first = true;
                        trans.status = 3;
                        // No releaseVoice here, unlike the play and wait steps.
                        doNext();
                    }

                    @Override
                    public void start() {
                        if(view.isDestroyed()){
                            return;
                        }
                        // Retagging the next button disables the previous step's skip handler,
                        // which finds the tag no longer matches; the previous play-widget toggle
                        // also stays inert because its step status is 3.
                        view.ivNext.setTag(trans);
                        view.ivNext.post(() -> questionEntity.action.set(trans.action_num));
                        trans.status = DOING;
                        // The cue sound plays from start(), on the player's callback thread.
                        SoundUtil.playSound(R.raw.start_record);
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if(view.isDestroyed()){
                                return;
                            }
                            view.cpivPlay.post(view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                           try {
                            String stringTemp = Time.getDistanceTimesMMdd(all - i);
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(diEntity.getContext(),  stringTemp));
                           }catch (Exception e){

                        }
                        });
                    }
                });
                break;
                //不可暂停录音
            case 5:
                final RecordNoStopEntity entity = (RecordNoStopEntity) trans.tag;
                entity.setZip(true);
                entity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;
                    long process1 = 0;

                    @Override
                    public void complete() {
                        PLog.e("complete");
                        if(first){
                            return;
                        }
                        if(trans.done){
                            return;
                        }
                        // done is set before the destroyed check, so a step whose activity is gone
                        // still counts as finished but adds no path and does not call doNext.
                        trans.done = true;
                        if(view.isDestroyed()){
                            return;
                        }
                        first = true;
                    // The recording's path is appended to the question's list only on normal
                    // completion.
                    questionEntity.getRecordPaths().add( entity.getPath());
                        trans.status = 3;
                        doNext();

                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        trans.status = DOING;
                        if(view.isDestroyed()){
                            return;
                        }
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            questionEntity.action.set(trans.action_num);
                            try {
                                view.ivNext.setTag(trans);
                                // Both buttons are replaced with toast-only listeners ("Cannot
                                // skip!" and "Cannot pause!"), so this step ends only through
                                // complete() or exit().
                                view.ivNext.setOnClickListener(view -> {
                                    ToastUtil.showShort("不可跳过!");
                                });
                                view.cpivPlay.setOnClickListener(v -> ToastUtil.showShort("不可暂停!"));
                                TransManager.this.view.cpivPlay.setStatus(entity.getStatus());
                                TransManager.this.view.cpivPlay.play();
                            }catch (Exception e){}

                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        if(TransManager.this.view.isDestroyed()){
                            return;
                        }
                        try {
                            TransManager.this.view.cpivPlay.post(TransManager.this.view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                           try {
                            String stringTemp = Time.getDistanceTimesMMdd(all - i );
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(entity.getContext(),stringTemp));
                           }catch (Exception e){

                        }
                        });
                    }
                });
                break;
            // RecordStopEntity step: can be ended early with the next button once getTimes()
            // reaches 1000, and either way produces an answer posted on the EventBus.
            case 6:
                final RecordStopEntity recordStopEntity = (RecordStopEntity) trans.tag;
                recordStopEntity.setZip(true);
                recordStopEntity.play(new AudioPlayerManager.OnVoiceChangeListener() {
                    boolean first = false;

                    long process1 = 0;

                    @Override
                    public void complete() {
                        PLog.e("complete");
                        if(first){
                            return;
                        }
                        // Locks on the step so the done check and its setting happen together
                        // against the skip handler, which takes the same lock; only the first of
                        // the two adds the path, posts the answer and calls doNext.
                        synchronized (trans) {
                            if(trans.done){
                                return;
                            }
                            trans.done = true;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        questionEntity.getRecordPaths().add( recordStopEntity.getPath());
                        first = true;
                        trans.status = 3;

                        // The answer is built from the question, the entity's detail bean and
                        // item, and posted as a TransVoiceEntity together with the question's
                        // answer list.
                        AnswearEntity answearEntity = TransLogicPlayUtil.createAnswer(questionEntity, recordStopEntity.getDeatailBean(), recordStopEntity.getItem());
                        EventBus.getDefault().post(new TransVoiceEntity(answearEntity,questionEntity.getAnswearEntityList()));

                        doNext();
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        trans.status = DOING;
                        if(view.isDestroyed()){
                            return;
                        }
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            questionEntity.action.set(trans.action_num);
                            try {
                                view.ivNext.setTag(trans);
                                view.ivNext.setOnClickListener(view -> {
                                    if(trans.done){
                                        return;
                                    }
                                    if(trans != view.getTag()){
                                        return;
                                    }
                                    // Too-early stops are ignored: with getTimes() at 800 the tap
                                    // does nothing and the button keeps its listener for a later
                                    // tap.
                                    if(recordStopEntity.getTimes()<1000){
                                        return;
                                    }
                                    // Same lock as complete(), so a completion racing with this
                                    // tap produces only one answer.
                                    synchronized (trans) {
                                        if(trans.done){
                                            return;
                                        }
                                        trans.done = true;
                                    }
                                    view.setOnClickListener(v -> {});
                                    trans.status = 3;
                                    // Stopped after done is set, so a complete() triggered by
                                    // stop() returns without a second answer.
                                    recordStopEntity.stop();
                             questionEntity.getRecordPaths().add( recordStopEntity.getPath());

                                    AnswearEntity answearEntity = TransLogicPlayUtil.createAnswer(questionEntity, recordStopEntity.getDeatailBean(), recordStopEntity.getItem());
                                    EventBus.getDefault().post(new TransVoiceEntity(answearEntity,questionEntity.getAnswearEntityList()));

                                    doNext();
                                });
                                // Pausing a recording is refused with a toast.
                                view.cpivPlay.setOnClickListener(v -> ToastUtil.showShort("不可暂停!"));
                                TransManager.this.view.cpivPlay.setStatus(recordStopEntity.getStatus());
                                TransManager.this.view.cpivPlay.play();
                            }catch (Exception e){}

                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if(TransManager.this.view.isDestroyed()){
                                return;
                            }
                            TransManager.this.view.cpivPlay.post(TransManager.this.view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            try {
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                        try {
                        String  stringTemp = Time.getDistanceTimesMMdd(all - i );
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(recordStopEntity.getContext(),  stringTemp));
                        }catch (Exception e){
                        }
                        });
                    }
                });
                break;
            // UIEventEntity step: the UI action runs on the activity's thread while the script
            // moves on at once.
            case 7:
                currentTransInter = null;
                final UIEventEntity tag = (UIEventEntity) trans.tag;
        try {
            // tag.play(null) runs later on the UI thread and is skipped if the activity has been
            // destroyed by then.
            view.tvExplain.post(() -> {
                if(view.isDestroyed()){
                    return;
                }
                tag.play(null);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
                // Marked done without waiting for the posted play, so the next step may start
                // before the UI action runs.
                trans.done = true;
                trans.status = 3;

                doNext();
             break;
            // DiEntity end-cue step: plays the stop_record sound, shows the widget and installs no
            // click listeners, so it ends only on complete().
            case 8:
                final DiEntity diEntityEND = (DiEntity) trans.tag;
                diEntityEND.play(new AudioPlayerManager.OnVoiceChangeListener() {

                    boolean first = false;
                    long process1 = 0;

                    @Override
                    public void complete() {
                        if(first){
                            return;
                        }
                        if(trans.done){
                            return;
                        }
                        // done is set before the destroyed check, so a gone activity still marks
                        // the step finished but stops the script here.
                        trans.done = true;
                        if(view.isDestroyed()){
                            return;
                        }


                        first = true;
                        trans.status = 3;

                        doNext();
                    }

                    @Override
                    public void start() {
                        trans.status = DOING;
                        if(view.isDestroyed()){
                            return;
                        }
                        // Retagging disables the previous step's skip handler even though no new
                        // handler is installed.
                        view.ivNext.setTag(trans);
                        SoundUtil.playSound(R.raw.stop_record);
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            questionEntity.action.set(trans.action_num);
                            TransManager.this.view.cpivPlay.setStatus(diEntityEND.getStatus());
                            TransManager.this.view.cpivPlay.play();
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if(TransManager.this.view.isDestroyed()){
                                return;
                            }
                            TransManager.this.view.cpivPlay.post(TransManager.this.view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            try {
                                if(view.isDestroyed()){
                                    return;
                                }
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                           try {
                            String stringTemp = Time.getDistanceTimesMMdd(all - i );
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(diEntityEND.getContext(),  stringTemp));
                           }catch (Exception e){

                        }
                        });
                    }
                });
                break;
            // DiEntity ding step: same flow as the end cue, but with the ding sound.
            case 9:
                final DiEntity diEntityDing = (DiEntity) trans.tag;
                diEntityDing.play(new AudioPlayerManager.OnVoiceChangeListener() {

                    boolean first = false;
                    long process1 = 0;

                    @Override
                    public void complete() {
                        if(first){
                            return;
                        }
                        if(trans.done){
                            return;
                        }
                        // As in the end cue, the step is finished even if the activity is gone,
                        // but doNext is only called while it exists.
                        trans.done = true;
                        if(view.isDestroyed()){
                            return;
                        }
                        first = true;
                        trans.status = 3;

                        doNext();
                    }

                    @Override
                    public void start() {
                        trans.status = DOING;
                        if(view.isDestroyed()){
                            return;
                        }
                        view.ivNext.setTag(trans);
                        SoundUtil.playSound(R.raw.ding);
                        view.cpivPlay.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                            questionEntity.action.set(trans.action_num);
                            TransManager.this.view.cpivPlay.setStatus(diEntityDing.getStatus());
                            TransManager.this.view.cpivPlay.play();
                        });
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        try {
                            if(TransManager.this.view.isDestroyed()){
                                return;
                            }
                            TransManager.this.view.cpivPlay.post(TransManager.this.view.cpivPlay::stop);
                        }catch (Exception e){}
                    }

                    @Override
                    public void onProcessChange(String s, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(process1>=100){
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        process1 = i;
                        view.cpivPlay.post(() -> {
                            try {
                                if(view.isDestroyed()){
                                    return;
                                }
                                if (view.cpivPlay != null) {
                                    view.progressBar.setProgress((int) i);
                                    view.cpivPlay.setProcess((int) i);
                                }
                            } catch (Exception e) {

                            }
                        });
                    }

                    @Override
                    public void onProcessChange(String s, long all, long i) {
                        if (trans.done) {
                            return;
                        }
                        if(view.isDestroyed()){
                            return;
                        }
                        view.tvExplain.post(() -> {
                            if(view.isDestroyed()){
                                return;
                            }
                           try {
                            String stringTemp = Time.getDistanceTimesMMdd(all - i );
                            view.title_bar.setTitle(stringTemp);
                            view.tvExplain.setText(String.format(diEntityDing.getContext(),  stringTemp));
                           }catch (Exception e){

                        }
                        });
                    }
                });
                break;
            default:
                break;
        }

    }
    /**
     * Stops the script: the flag blocks future scans and starts, and cancelling the current step
     * object stops its playback or recording.
     */
    public void exit(){
        exit = true;
        if(currentTransInter!=null){
            currentTransInter.cancel();
            currentTransInter = null;
        }
    }
    /**
     * Page-level pause, run on the single scheduler so it is ordered with scans and reStart().
     */
    public void pause(){
        Observable.just(1)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(
                        integer -> {
                            // Only a running script is paused; USERPAUSE and STOP are left alone,
                            // so a user-paused step is not paused twice.
                            if(status == DOING){
                                status = PAUSE;
                                PLog.e("pause");
                                if(currentTransInter!=null){
                                    // Pauses the step object directly; the step's own status stays
                                    // DOING, so if the step completes meanwhile, its doNext sees
                                    // PAUSE and clears currentTransInter.
                                    currentTransInter.pause();
                                }
                            }
                        }, PLog::e
                );
    }
    /**
     * Undo of pause(), also run on the single scheduler; it has no effect unless status is PAUSE.
     */
    public void reStart(){
        Observable.just(1)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(
                        integer -> {
                            if(status == PAUSE){
                                status = DOING;
                                PLog.e("reStart");
                                if(currentTransInter!=null){
                                    // Resumes the paused step in place and returns, so no second
                                    // step is started while this one is still running.
                                    currentTransInter.conPlay();
                                    return;
                                }
                                // With no current step (the step finished during the pause, or it
                                // was a finish or UI-event step), the scan picks the next
                                // unfinished step.
                                doNext();
                            }
                        }, PLog::e
                );
    }
}
