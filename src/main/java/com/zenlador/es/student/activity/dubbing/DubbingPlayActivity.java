/*
 * Plays a dubbing exercise: the lesson video runs beside a separate original-audio track, and each
 * sentence can be played, recorded over or replayed from the user's own recording. onInitView
 * reads the shared item and detail beans, builds local file paths, starts video and audio, then
 * gives the list and button to the presenter. playItem, recordItem and playRecodItem each seek the
 * video to the sentence start and schedule a stop at its end. Each calls clearDisposable before
 * adding its own timer, so a timer left from an earlier sentence is cleared first. Sentence state
 * goes back through infoBean.getCall() as 1 (started) or 2 (stopped), posted through mHandler.
 */
package com.zenlador.es.student.activity.dubbing;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DubbingDetailBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.DubbingDetailLiveData;
import com.zenlador.es.student.livedata.DubbingItemLiveData;
import com.zenlador.es.student.manage.DubbingVoiceManager;
import com.zenlador.es.student.presenter.DubbingPlayAcPresenter;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DubbingPlayActivity extends BaseWangActivity<DubbingPlayAcPresenter> {


    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.btn_again)
    public TextView btn_again;


    @BindView(R.id.layout_again)
    LinearLayout layoutAgain;

    /**
     * Read from DubbingItemLiveData in onInitView; supplies the title, thumbnail source and local
     * directory.
     */
    public VoideRecordBean.RetDataBean itemBean;

    /**
     * Only its first paper_content entry is used, for both media paths and the sentence that plays
     * first.
     */
    public DubbingDetailBean detailBean;

    /**
     * Created with the activity, so posted work runs on the main thread; pending callbacks are
     * removed in onDestroy.
     */
    Handler mHandler = new Handler();
    /**
     * Held apart from the shared disposables so recordItem can dispose a running countdown
     * directly before starting another.
     */
    private Disposable recordCountdown;
    /**
     * Local path of the original audio, reused by playItem to restart that track at a sentence's
     * start time.
     */
    String mp3Path;

    @Override
    protected DubbingPlayAcPresenter getPresenter() {
        return new DubbingPlayAcPresenter(this);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dubing_play;
    }

    @Override
    public void onInitView() {
        itemBean = DubbingItemLiveData.getInstance().getValue();
        if (finishAcWithNUll(itemBean)) return;
        detailBean = DubbingDetailLiveData.getInstance().getValue();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Appends the URL's last segment, keeping its leading "/", to the local dubbing directory:
        // ".../res/v.mp4" gives dir + "/v.mp4". A URL with no "/" makes substring(-1) throw.
        String video_url = CardUtil.getDubingLocalDirStr(itemBean) + detailBean.getPaper_content().get(0).getV_source_content()
                .substring(detailBean.getPaper_content().get(0).getV_source_content().lastIndexOf("/"));
        String mp3_url = CardUtil.getDubingLocalDirStr(itemBean) + detailBean.getPaper_content().get(0).getOriginal_source_content()
                .substring(detailBean.getPaper_content().get(0).getOriginal_source_content().lastIndexOf("/"));
        player = new PlayerView(this, mRootView) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Flips the progress orientation between 0 and 1 on each toggle.
                return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
            }

            @Override
            public PlayerView setPlaySource(List<VideoijkBean> list) {
                return super.setPlaySource(list);
            }
        }.setTitle(itemBean.getPaper_title())
                .setProcessDurationOrientation(0)
                .setScaleType(1)
                .hideCenterPlayer(true)
                .hideControlPanl(true)
                .hideMenu(true)
                .hideFullscreen(true)
                .forbidTouch(true).setRetry(false).showThumbnail(player -> ImageUtil.loadImage(mContext, itemBean.getSource_content(), player)).setProcessChange((currentPosition, duration) -> mPresenter.onChange(currentPosition, duration))
                .setPlaySource(video_url)
                .setOnCompletionListener(player -> {
                    // At video end the player is reset, any recording stopped, the audio paused
                    // and pending timers cleared, so nothing later fires against a finished video.
                    this.player.ready();
                    mPresenter.stopRecord();
                    DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                    clearDisposable();
                })
                .hideBottonBar(true).
                        hideControlPanl(true).hideHideTopBar(false)
                .forbidTouch(false)
                .setChargeTie(false, 60)
                .shutDown()
                .startPlay();
        mp3Path = mp3_url;
        // Starts the whole original track from 0; playItem below immediately replaces it with
        // playback from the first sentence's start.
        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(mp3_url, 0);
        mPresenter.init(rvList);
        playItem(detailBean.getPaper_content().get(0).getInfo().get(0));
        mPresenter.initBtn(btn_again);

        if (AppUtil.isPad(mContext)) {
            // Taller video area on tablets (300dp)
            View view = findViewById(R.id.app_video_box);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Converts 300dp to pixels with rounding: density 2.0 gives 600.5, cast to 600.
            linearParams.height = (int) (300 * getResources().getDisplayMetrics().density + 0.5f);
            view.setLayoutParams(linearParams);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    /**
     * Assigned only in onInitView; the null checks in the lifecycle methods cover an activity that
     * returned before creating it.
     */
    private PlayerView player;

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null)
            player.onDestroy();
        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        mPresenter.destory();
        clearDisposable();
        // A null token removes every pending runnable, so no sentence callback runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player consumes Back first (for example to leave fullscreen); only otherwise does
        // the activity close.
        if (player != null && player.onBackPressed(true)) {
            return;
        }
        super.onBackPressed();
    }

    public void playItem(DubbingDetailBean.PaperContentBean.InfoBean infoBean) {
        if (null == player) return;
        // Only the first item of the sentence supplies start and end times.
        String start = infoBean.getItems().get(0).getDub_start_time();
        String end = infoBean.getItems().get(0).getDub_end_time();
        int startTime = getTime(start);
        int endTime = getTime(end);

        clearDisposable();
        // Releasing first stops whatever the audio manager was playing before restarting the track
        // at startTime.
        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .playMusic(mp3Path, startTime).setOnProcessChangeListener(new DubbingVoiceManager.OnVoiceChangeListener() {
            @Override
            public void onProcessChange(String path, long all, long current) {

            }

            @Override
            public void complete() {
                // Listener events are posted through mHandler so the sentence callback runs on the
                // main thread and is skipped once the activity is destroyed.
                post(() -> {
                    if (infoBean.getCall() != null)
                        infoBean.getCall().callback(2);
                });
            }

            @Override
            public void onProcessChange(String path, long process) {

            }

            @Override
            public void start() {
                post(() -> {
                    if (infoBean.getCall() != null)
                        infoBean.getCall().callback(1);
                });
            }

            @Override
            public void error() {
                post(() -> {
                    if (infoBean.getCall() != null)
                        infoBean.getCall().callback(2);
                });
            }
        });
        // Seeking the video to the same start keeps picture and original audio aligned.
        player.seekTo(startTime);
        // Stops after the sentence length: "00:00:01.500" to "00:00:04.000" gives 1500 and 4000,
        // so a 2500 ms delay; the emitted value itself is unused. bindUntilEvent ends it when the
        // activity is destroyed.
        addDisposable(Observable.just(endTime).delay(endTime - startTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(DubbingPlayActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(integer -> {
                    player.pausePlay();
                    post(() -> {
                        if (infoBean.getCall() != null)
                            infoBean.getCall().callback(2);
                    });
                    DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                    clearDisposable();
                }));

    }

    public void recordItem(int postion, DubbingDetailBean.PaperContentBean.InfoBean infoBean, MyCallBack<Integer> callBack) {
        if (null == player) return;
        clearDisposable();
        // A countdown from an earlier recording would otherwise keep reporting into its old
        // callback.
        if (recordCountdown != null) recordCountdown.dispose();
        String start = infoBean.getItems().get(0).getDub_start_time();
        String end = infoBean.getItems().get(0).getDub_end_time();
        int startTime = getTime(start);
        int endTime = getTime(end);
        int all = endTime - startTime;
        // Rounds the length down to whole 10 ms ticks: 2537 ms gives 2530.
        int ss = all - (all % 10);
        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
        // Code 0 from the presenter starts the countdown; -1 is passed to the caller as -2.
        mPresenter.startRecord(2, postion, false, new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                if (call == 0) {
                    Observable ob = Observable.just(endTime);
                    // Ticks every 10 ms for ss/10 ticks, mapping tick a to ss - a*10 and keeping
                    // multiples of 100: for 2530 the caller receives 2500, 2400 … 100. On
                    // completion the recording stops and the caller gets -1.
                    recordCountdown = Observable.interval(10, 10, TimeUnit.MILLISECONDS).take(ss / 10)
                            .map(a -> ss - a * 10)
                            .filter(a -> (a % 100) == 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(DubbingPlayActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(time -> {
                                // ss - a*10 is a long because the interval emits Long, hence
                                // intValue().
                                callBack.callback(time.intValue());
                            }, PLog::e, () -> {
                                mPresenter.stopRecord();
                                callBack.callback(-1);
                            });
                } else if (call == -1) {
                    callBack.callback(-2);
                }
            }
        });
        player.seekTo(startTime);
        // Right after the recording is requested, the caller receives the full sentence length in
        // ms, before any countdown value.
        callBack.callback(all);
        // With no subscribeOn, delay runs on RxJava's default computation scheduler; only the
        // video is paused here, since the countdown's completion stops the recording.
        addDisposable(Observable.just(endTime).delay(all, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DubbingPlayActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(integer -> {
                    player.pausePlay();
                    clearDisposable();
                }));
    }

    // Converts "HH:MM:SS.sss" to milliseconds; other formats give 0
    public int getTime(String timeStr) {
        String[] s = timeStr.split(":");
        if (s.length != 3) return 0;
        // "00:01:02.5" gives 0 + 60000 + 2500 = 62500 ms.
        return (int) (StringUtil.parseInt(s[0]) * 60 * 60 * 1000 + StringUtil.parseInt(s[1]) * 60 * 1000 + StringUtil.parseDouble(s[2]) * 1000);
    }

    public void post(Runnable runnable) {
        // After destruction the runnable is dropped instead of queued.
        if (isDestroyed()) return;
        mHandler.post(runnable);
    }

    public void playRecodItem(int postion, DubbingDetailBean.PaperContentBean.InfoBean infoBean, ScoreBean item) {
        if (null == player) return;
        // The stored user answer is JSON parsed on an IO thread into a WordResult, whose token id
        // names the saved recording.
        Observable.just(item.getUser_answer())
                .map((a) -> GsonUtil.parseJson(a, WordResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DubbingPlayActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WordResult>() {
                    @Override
                    public void accept(WordResult result) throws Exception {
                        // The recording is looked up as "<tokenId>.wav" in the app's record
                        // directory.
                        File dir = new File(EsStudentApp.getInstance().getRecordFile(), result.getTokenId() + ".wav");
                        String start = infoBean.getItems().get(0).getDub_start_time();
                        String end = infoBean.getItems().get(0).getDub_end_time();
                        int startTime = getTime(start);
                        int endTime = getTime(end);
                        clearDisposable();
                        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
                        // Clearing the listener before playback keeps the previous sentence's
                        // callbacks from firing during the replay.
                        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(null);
                        // The recording starts from 0 while the video starts at the sentence
                        // start, matching how recordItem seeked the video when recording began.
                        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(dir.getAbsolutePath(), 0);
                        player.seekTo(startTime);
                        Observable ob = Observable.just(endTime);
                        // Polls the video position every 10 ms instead of a fixed delay; with
                        // endTime 4000, the first tick reading 4000 or more pauses video and audio
                        // and clears this poll.
                        addDisposable(Observable.interval(10, 10, TimeUnit.MILLISECONDS)
                                .map((a) -> (player.getCurrentPosition() >= endTime))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(DubbingPlayActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(time -> {
                                    if (time) {
                                        player.pausePlay();
                                        DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                                        clearDisposable();
                                    }
                                }));
                    }
                }, PLog::e);

    }

    public void saveSuccess(int postion, boolean remove) {

    }

    public void saveFailed(int postion, boolean remove) {

    }
}
