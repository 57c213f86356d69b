/*
 * Runs the dubbing exercise. It plays the local copy of the exercise video next to its original
 * audio track, and for each sentence item it seeks both to the item's dub start time and stops
 * them at its end time. playItem replays the original segment. recordItem starts a recording
 * through the presenter and feeds a countdown to the caller. playRecodItem plays the learner's
 * saved recording against the same video segment. Each of these first calls clearDisposable before
 * adding its own timed stop, and all of them drive the one audio manager obtained from the
 * application instance.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.manage.DubbingVoiceManager;
import com.zenlador.es.student.presenter.HomeworkDubPresenter;
import com.zenlador.es.student.view.PlayerView;
import com.zenlador.es.student.view.TitleBar;
import com.zenlador.es.student.view.ijk.bean.VideoijkBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 配音做题模式
 */
public class HomeworkDubActivity extends HomeworkDubBaseActivity {

	@BindView(R.id.title_bar)
	public TitleBar titleBar;

	@BindView(R.id.rv_list)
	public RecyclerView rvList;

	@BindView(R.id.btn_again)
	public TextView btn_again;

	@BindView(R.id.layout_again)
	LinearLayout layoutAgain;
	/**
	 * Local path of the original audio track, built in onInitView and reloaded at each item's
	 * start time by playItem.
	 */
	String mp3Path;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the main thread, so post() runs item callbacks there.
	 */
	Handler mHandler=new Handler();
	private Disposable recordCountdown;
	private PlayerView player;

	@Override
	public int getLayoutId() {
		return R.layout.activity_dubing_play;
	}

	@Override
	public HomeworkDubPresenter getPresenter() {
		return new HomeworkDubPresenter(this);
	}

	@Override
	public void onInitView() {
		titleBar.setVisibility(View.VISIBLE);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		//获取视频源文件名称
		String v_source_content_today = detailBean.getPaper_info().getPaper_detail().get(0).getV_source_content();
		// The suffix keeps its leading slash, so "a/b/clip.mp4" gives "/clip.mp4", which is
		// appended directly to the exam directory; a URL with no "/" makes substring(-1) throw.
		String videoSuffix = v_source_content_today.substring(v_source_content_today.lastIndexOf("/"));

		//获取音频源文件名称
		String original_source_content_today = detailBean.getPaper_info().getPaper_detail().get(0).getOriginal_source_content();
		String originalSuffix = original_source_content_today.substring(original_source_content_today.lastIndexOf("/"));

		player = new PlayerView(this, mRootView) {
			@Override
			public PlayerView toggleProcessDurationOrientation() {
				// Orientation 1 switches to 0 and any other value switches to 1.
				return setProcessDurationOrientation(getScreenOrientation() == 1 ? 0 : 1);
			}

			@Override
			public PlayerView setPlaySource(List<VideoijkBean> url) {
				return super.setPlaySource(url);
			}
		}
				.setTitle(detailBean.getExam_attend().getExam_title())
				.setProcessDurationOrientation(0)
				.setScaleType(1)
				.hideCenterPlayer(true)
				.hideControlPanl(true)
				.hideMenu(true)
				.hideFullscreen(true)
				.forbidTouch(true)
				.setRetry(false)
				.hideBack(true)
				.setForbidDoulbeUp(false)

				.showThumbnail(ivThumbnail -> {
					ImageUtil.loadImage(mContext, detailBean.getPaper_info().getPaper_detail().get(0).getImg_source_content(), ivThumbnail);
				})
				.setProcessChange((duration, position) -> {
					mPresenter.onChange(duration, position);
				})

				.setPlaySource(CardUtil.getHomeWorkDubWithExamId("" + detailBean.getExam_attend().getExam_id()) + videoSuffix)
				.setOnCompletionListener(player -> {
					this.player.ready();
					mPresenter.stopRecord();
					DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
					clearDisposable();
				})
				.hideBottonBar(true)
				.hideControlPanl(true)
				.hideHideTopBar(false).forbidTouch(false)
				.setChargeTie(false, 60)
				.shutDown()
				.startPlay();

		// Built the same way as the video path: the exam directory plus the last path segment of
		// the audio URL.
		mp3Path = CardUtil.getHomeWorkDubWithExamId("" + detailBean.getExam_attend().getExam_id()) + originalSuffix;

		//初始化音频
		DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(mp3Path, 0);
		mPresenter.init(rvList);
		// Positions video and audio on the first item of the first paper detail, so both lists
		// must be non-empty.
		playItem(detailBean.getPaper_info().getPaper_detail().get(0).getInfo().get(0));
		mPresenter.initBtn(btn_again);

		if (AppUtil.isPad(mContext)){
			View layout = findViewById(R.id.app_video_box);
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) layout.getLayoutParams();
			// 平板上视频区域高度设为 300dp（换算成像素）
			para.height = (int)(300 * getResources().getDisplayMetrics().density + 0.5f);
			layout.setLayoutParams(para);
		}


		titleBar.setOnLeftBackListener(new TitleBar.LeftBackClickListener() {
			@Override
			public void onLeftBtnClick() {
				// The title-bar back button and the hardware back key both go through this
				// confirmation; only the "yes" choice finishes the activity.
				showPopText();
			}
		});

		setHomeworkCountById(mContext,detailBean.getExam_attend().getExam_attend_id());
	}

	private void showPopText() {

		DialogUtil.showDialog(mContext, "重要提示", "退出后，将不保存已完成的配音。确定退出吗", "确定", "取消", new DialogUtil.OnClickYesListener() {
			@Override
			public void yesListener() {
				finish();
			}

			@Override
			public void noListener() {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the activity is not closed without confirmation.
			showPopText();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onInitData() {
		titleBar.setTitle(detailBean.getExam_attend().getExam_title());

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (player != null) {
			player.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.onDestroy();
		}
		//释放音频播放
		DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
	}


	public void saveFailed(int position, boolean isEnd) {


	}

	public void saveSuccess(int position, boolean isEnd) {


	}



	/**
	 * Replays one item's original segment. Audio and video both start at dub_start_time, and a
	 * delayed task stops them after end minus start milliseconds. The item's call receives 1 when
	 * the audio starts, and 2 when it completes, fails or is stopped at the end time.
	 */
	public void playItem(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data) {
		if (player == null) {
			return;
		}
		String dubStatTime = data.getItems().get(0).getDub_start_time();
		String dubEndTime = data.getItems().get(0).getDub_end_time();

		int star = getTime(dubStatTime);
		int end = getTime(dubEndTime);

		// Cancels the previous item's timed stop and recording countdown so they cannot pause this
		// item's playback.
		clearDisposable();
		if (recordCountdown != null) recordCountdown.dispose();


		// Releasing first stops whatever the previous item was playing before the manager reloads
		// the track at the new millisecond offset.
		DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
		DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(mp3Path, star)
		.setOnProcessChangeListener(new DubbingVoiceManager.OnVoiceChangeListener() {
			@Override
			public void complete() {
				// Callbacks are posted to the main handler and dropped once the activity is
				// destroyed.
				post(() ->{
					if (data.getCall()!=null){
						data.getCall().callback(2);
					}
				});
			}

			@Override
			public void start() {
				post(() ->{
					if (data.getCall()!=null){
						data.getCall().callback(1);
					}
				});
			}

			@Override
			public void error() {
				post(() ->{
					if (data.getCall()!=null){
						data.getCall().callback(2);
					}
				});
			}
			@Override
			public void onProcessChange(String path, long all) {

			}
			@Override
			public void onProcessChange(String path, long all, long position) {

			}
		});

		// The video seeks to the same millisecond offset as the audio, so picture and sound start
		// together.
		player.seekTo(star);

		//指定时长暂停
		addDisposable(Observable.just(end).delay(end - star, TimeUnit.MILLISECONDS).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
					// Runs on the main thread once end minus start ms have passed (3455 ms for a
					// start of 1000 and an end of 4455). It pauses video and audio, reports 2 to
					// the item and clears the shared disposables.
					player.pausePlay();
					post(() ->{
						if (data.getCall()!=null){
							data.getCall().callback(2);
						}
					});

					DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
					clearDisposable();
				})
		);



	}

	/**
	 * Records the learner over one item's segment. First, call receives the full segment length in
	 * ms. After the presenter reports 0 (recording started), call receives a falling countdown
	 * every 100 ms, and then -1 once the countdown finishes and recording is stopped. A presenter
	 * result of -1 is passed on as -2.
	 */
	public void recordItem(int status,ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, MyCallBack<Integer> call) {
		if (player == null) {
			return;
		}
		clearDisposable();
		if (recordCountdown != null) recordCountdown.dispose();

		String dubStatTime = data.getItems().get(0).getDub_start_time();
		String dubEndTime = data.getItems().get(0).getDub_end_time();
		int star = getTime(dubStatTime);
		int end = getTime(dubEndTime);


		//设置录音剩余的时间
		int translate = end - star;
		// Rounds the length down to a multiple of 10 ms so the 10 ms ticks divide it exactly: 3455
		// gives per = 5 and times = 3450.
		int per = translate % 10;
		int times = translate - per;

		// Stops the original track before the presenter starts recording.
		DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();

		mPresenter.startRecord(2,status,false,new MyCallBack<Integer>() {
			@Override
			public void callback(Integer integer) {
				if (integer==0){
					//开始
					Observable.just(end);
					// 345 ticks map to 3450 down to 10; the filter passes 3400, 3300, ... 100.
					// This countdown is not added through addDisposable, so clearDisposable does
					// not stop it; the next playItem or recordItem disposes it.
					recordCountdown = Observable.interval(10, 10, TimeUnit.MILLISECONDS)
							//每隔10毫秒发射一次数字，共发射 times / 10 次
							.take(times / 10)
							.map(aLong -> {
								return times - aLong * 10;
							}).filter(aLong -> {
								return aLong % 100 == 0;
							})
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.compose(bindUntilEvent(ActivityEvent.DESTROY))
							.subscribe(new Consumer<Long>() {
								@Override
								public void accept(Long longLong) {
									call.callback(longLong.intValue());
								}
							},PLog::e , new Action() {
								@Override
								public void run() {
									// Reached only when all ticks have run without disposal:
									// recording is stopped and the caller gets -1.
									mPresenter.stopRecord();
									call.callback(-1);
								}
							});

				}else if (integer==-1){
					call.callback(-2);
				}
			}
		});

		player.seekTo(star);
		// The caller receives the full length right after the seek, independent of what the
		// presenter reports.
		call.callback(translate);

		//指定时长暂停
		addDisposable(Observable.just(end).delay(translate, TimeUnit.MILLISECONDS).
				observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
					// Pauses only the video after translate ms; the recording itself is stopped by
					// the countdown's completion, which runs times ms, at most translate.
					player.pausePlay();
					clearDisposable();
				})
		);

	}

	/**
	 * Parses "H:M:S" into milliseconds, and the seconds part may carry a fraction. For example,
	 * "00:01:02.5" gives 0 + 60000 + 2500 = 62500, truncated to int. A string that does not split
	 * into exactly three parts, such as "62.5", gives 0.
	 */
	public int getTime(String timeStr) {
		String[] ts = timeStr.split(":");
		if (ts.length != 3) {
			return 0;
		}
		return (int) (StringUtil.parseInt(ts[0]) * 60 * 60 * 1000 + StringUtil.parseInt(ts[1]) * 60 * 1000 + StringUtil.parseDouble(ts[2]) * 1000);
	}


	/**
	 * Guards every item callback so none runs on a destroyed activity.
	 */
	public void post(Runnable r){
		if (isDestroyed()){
			return;
		}
		mHandler.post(r);
	}
	/**
	 * Plays back the learner's recording for one item. The stored user_answer JSON is parsed on an
	 * io thread to get the token id, and the matching .wav file in the record directory plays from
	 * position 0 while the video seeks to the item's start.
	 */
	public void playRecodItem(int status,ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, ScoreBean bean) {
		if (player == null) {
			return;
		}

		Observable.just(bean.getUser_answer())
				.map(r ->{
					return GsonUtil.parseJson(r, WordResult.class);
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(result ->{

					File fileWav = new File(EsStudentApp.getInstance().getRecordFile(), result.getTokenId() + ".wav");

					String dubStatTime = data.getItems().get(0).getDub_start_time();
					String dubEndTime = data.getItems().get(0).getDub_end_time();

					int star = getTime(dubStatTime);
					int end = getTime(dubEndTime);

					clearDisposable();


					DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).releaseVoice();
					// Removing the listener means no item callback receives start or completion
					// events from this playback.
					DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(null);
					DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).playMusic(fileWav.getAbsolutePath(), 0);

					player.seekTo(star);

					Observable.just(end);
					//播放到结束时间后暂停
					addDisposable(Observable.interval(10, 10, TimeUnit.MILLISECONDS)
							//每隔10毫秒发射一次数字，一直数下去。
							.map(aLong -> {
								// Instead of a fixed delay, the video position is polled every 10
								// ms. The first tick at or past end pauses both players and clears
								// the shared disposables.
								return player.getCurrentPosition()>=end;
							})
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.compose(bindUntilEvent(ActivityEvent.DESTROY))
							.subscribe(result1 ->{
								if (result1){
									player.pausePlay();
									DubbingVoiceManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
									clearDisposable();
								}
							}
					));
		},PLog::e);


	}
}
