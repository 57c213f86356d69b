/*
 * Loads one paper's word list and the learner's stored answers, shows one ViewPager2 page per
 * word, and records, scores and uploads the learner's reading of each word. Words and their
 * per-page state are kept in two lists that share the same index. Changing page prefetches nearby
 * audio. A finished recording yields a JSON result that is parsed off the main thread; a score of
 * 60 or more is saved to the server and merged into the page's last/best history and into the
 * attempt's result list. The constructor reads shared live data, initReciteWord builds the adapter
 * and attaches the pager, and loadPageData must set currentPaperBean before any score is built,
 * because scoring reads its attempt id and question type.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.DetailHistoryBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BaseFPresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.PagerWorldV3ReciteBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.fragment.world.WordPagerReciteFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.MyDisposable;
import com.zenlador.es.student.view.MyPagerHelper;
import com.zenlador.es.student.view.StackTransformer;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//数据逻辑层
public class WordPagerReciteFgPresenter extends BaseFPresenter<WordPagerReciteFragment> {

    //单词数据集 用于单词 尺寸和list界面一致
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    //单词数据集 用于记录分页显示状态 尺寸和list界面一致
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    //输入的试卷详情
    public ExerciseDeatailBean data;
    //输入的试卷列表

    public PaperTypesBean paperTypesBean;
    //一级界面数据
    public ExerciseListBean.ExerciseBean exerciseBean;
    //通过界面传入
    public PaperTypesBean.ListBean currentPaperBean;
    //上次当前页位置
    int current_position = -1;
    /**
     * Created only in initReciteWord, so updateScale and setViewPager must run after it; it binds
     * mDatas and reads mDataStatuses by the same position.
     */
    CommonBindAdapter adapter;
    /**
     * The whole answer history returned by loadDetailHistory, kept as received.
     */
    public DetailHistoryBean detailHistoryBean;
    /**
     * Stored answers of the current attempt, one entry per word answered; it is looked up by qs_id
     * and item_id, grown by saveDate and emptied by restartExcise. It stays null until a history
     * arrives.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * Reads the selected exercise, paper detail and paper types from their shared live-data
     * singletons. It returns early when no exercise is set, leaving dir, downLoadManager and
     * listener null. When the paper detail is missing it resets SkManager focus and finishes the
     * host activity, so later methods that read data assume it is non-null.
     */
    public WordPagerReciteFgPresenter(WordPagerReciteFragment view) {
        super(view);
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) {
            return;
        }
        data = ExerciseDetailLiveData.getInstance().getValue();
        paperTypesBean = PaperTypesBeanLiveData.getInstance().getValue();
        // The local audio folder for this exercise: playVoice and the title voice buttons look
        // here first and fall back to the remote path when the file is absent.
        dir = CardUtil.getLocalDirStrv3(exerciseBean);
        downLoadManager = new DownLoadManager(view,
                dir
        );

        // A click listener that does nothing, later attached to every page's layoutAll so taps on
        // the page background are consumed.
        listener = view1 -> {

        };
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.getActivity().finish();
            return;
        }
    }

    /**
     * Refreshes up to five pages on each side of the current page. With current_position 2 and 20
     * items: start = max(0, -3) = 0 and count = min(19, 7) - 0 + 1 = 8, so pages 0 to 7 rebind.
     * Near the end, e.g. position 18, start = 13 and count = min(19, 23) - 13 + 1 = 7.
     */
    public void updateScale() {
        int start = Math.max(0, current_position - 5);
        // Clamping the upper end to getItemCount() - 1 keeps the range inside the adapter; the
        // count > 0 check skips the call when the adapter is empty.
        int count = Math.min(adapter.getItemCount() - 1, current_position + 5) - start + 1;
        if (count > 0) {
            adapter.notifyItemRangeChanged(start, count);
        }
    }

    /**
     * Observable flag starting as false; nothing in this class reads or changes it.
     */
    ObservableBoolean enableZh = new ObservableBoolean(false);

    /**
     * Wires the adapter into the pager and reacts to page selection; called at the end of
     * initReciteWord once the adapter exists.
     */
    public void setViewPager(ViewPager2 vpPager) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        // Four pages are kept alive on each side, so the stacked transform has neighbouring pages
        // to draw.
        vpPager.setOffscreenPageLimit(4);
        vpPager.setPageTransformer(new StackTransformer());

        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // onPageSelected can fire again for the page already shown; returning here keeps
                // the feedback sound, playback and prefetch untouched in that case.
                if (current_position == position) return;
                // The score sound of the previous page is stopped and freed before the new page
                // becomes current.
                if (soundPool != null) {
                    soundPool.release();
                    soundPool = null;
                }
                PLog.e("position =" + position);


                // Updated before the rest of the handler so updateScale and later callbacks see
                // the new page.
                current_position = position;
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = mDatas.get(position);

                // Playback of the previous word is stopped only when the custom switch is not
                // selected; when it is selected, queued actions and audio keep running across the
                // page change.
                if (!view.customSwitch.isSelected()) {
                    view.clearDisposable();
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }

                //预下载当前页前一页到后两页的音频
                int pos = position - 1;
                if (pos < 0) pos = 0;
                int max = position + 3;
                if (max >= mDatas.size()) max = mDatas.size();
                for (; pos < max; pos++) {
                    // A word without items or audio path makes this step throw; the exception is
                    // dropped so the other pages are still queued.
                    try {
                        String source_content = mDatas.get(pos).getItems().get(0).getSource_content();
                        downLoadManager.add(source_content);
                    } catch (Exception exception) {
                    }
                }
            }
        });
    }

    /**
     * The one feedback sound currently playing for a score; each new score sound and each page
     * change releases the previous one first.
     */
    SoundPool soundPool;
    /**
     * The click listener set in the constructor and attached to each page's layoutAll.
     */
    View.OnClickListener listener;
    String dir;
    /**
     * Set in the constructor with the view and dir; destory closes it.
     */
    DownLoadManager downLoadManager;

    /**
     * Picks the paper entry whose qs_type equals the view's question type and loads its answer
     * history. An entry with no attempt id has no attempt yet, so a new attempt is started first
     * and the history is loaded only after the server returns the new id. If no entry matches, a
     * toast is shown and the callback is never called.
     */
    public void loadPageData(MyCallBack<DetailHistoryBean> callBack) {
        // The first matching entry wins; entries after it with the same qs_type are ignored.
        for (PaperTypesBean.ListBean listBean : paperTypesBean.getList()) {
            if (listBean.getQs_type().equals(view.getQsType())) {
                currentPaperBean = listBean;
                break;
            }
        }
        if (currentPaperBean == null) {
            ToastUtil.showShort("模块初始化失败！");
            return;
        }
        // restartExcise writes the new attempt id into currentPaperBean before calling back, so
        // loadDetailHistory then sends that id.
        if (StringUtil.isEmpty(currentPaperBean.getExam_attend_id())) {
            //重新操练
            restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
                @Override
                public void callback(ExerciseDeatailBean.ExamAttendBean call) {
                    //重新获取数据
                    loadDetailHistory(currentPaperBean, callBack);
                }

                @Override
                public void failed() {
                    callBack.failed();
                }
            });
            return;
        }
        loadDetailHistory(currentPaperBean, callBack);
    }

    /**
     * //重做
     */
    public void restartExcise() {
        //重做
        restartExcise(currentPaperBean, new MyCallBack<ExerciseDeatailBean.ExamAttendBean>() {
            // Runs after the server has opened a new attempt: all stored results and per-page
            // states are wiped so every word starts again from the initial prompt.
            @Override
            public void callback(ExerciseDeatailBean.ExamAttendBean call) {
                // exam_attend_result is null when the loaded history held no result list;
                // otherwise it is cleared in place here.
                if (exam_attend_result != null) {
                    exam_attend_result.clear();
                }
                // Resetting status to 0 and removing the local history, then recomputing the
                // prompt text, returns each page to the state a word with no answer has.
                for (WordStatusEntity mDataStatus : mDataStatuses) {
                    mDataStatus.status.set(0);
                    mDataStatus.setExhb(null);
                    checkStatus(mDataStatus, mDataStatus.getInfoBean());
                }
                //判断是否是开始进入试卷
                if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                    // When this paper is the one the exercise list opened, the list entry takes
                    // the new attempt id and its progress and score drop to zero.
                    exerciseBean.setExam_attend_id(String.valueOf(call.getExam_attend_id()));
                    exerciseBean.setExam_process("0.00");
                    exerciseBean.setScore("0.00");
                }
                // Jumps back to the first word after the reset; the 50 is passed to MyPagerHelper
                // with the target page.
                MyPagerHelper.setCurrentItem(view.vpPager, 0, 50);
            }

            @Override
            public void failed() {
                ToastUtil.showShort("加载数据失败请检查网络");
            }
        });
    }

    /**
     * Fetches the answer history for the given attempt and exam, parses it on the way in, and
     * keeps both the whole history and its result list before passing the history to the callback.
     * Error codes and errors both report failed to the callback, after the default BaseServer
     * handling.
     */
    public void loadDetailHistory(PaperTypesBean.ListBean currentPaperBean, MyCallBack<DetailHistoryBean> callBack) {
        Observable<BaseBean<DetailHistoryBean>> map = api.v3PaperListResult(SpUtil.getKeyUserToken(),
                currentPaperBean.getExam_attend_id(),
                currentPaperBean.getExam_id()
        ).map(s -> {
            return GsonUtil.fromJson(s, DetailHistoryBean.class);
        });
        //加载历史
        view.Http(map, new BaseServer<BaseBean<DetailHistoryBean>>() {
            @Override
            public boolean retErr(int errCode) {
                callBack.failed();
                return super.retErr(errCode);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callBack.failed();
            }

            @Override
            public void onNext(BaseBean<DetailHistoryBean> objectBaseBean) {
                // exam_attend_result is taken straight from this history, so later additions in
                // saveDate change the same list the history holds.
                detailHistoryBean = objectBaseBean.getRetData();
                exam_attend_result = detailHistoryBean.getExam_attend_result();
                callBack.callback(objectBaseBean.getRetData());
            }
        });
    }

    /**
     * Ends the current recording; the final result then arrives through the onRecordEnd of the
     * listener set in startRecord.
     */
    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    /**
     * Records the learner reading the word at postion and scores it. The callback first gets the
     * allowed answer seconds, then -1 when the recording has ended. A score of 60 or more goes to
     * saveDate; a lower score advances the page's hint state and plays the low-score sound.
     * Out-of-range positions return without calling the callback, and any exception while setting
     * up is only logged.
     */
    public void startRecord(int type, int postion, boolean selected, MyCallBack<Integer> callBack) {

        if (mDatas == null || mDatas.size() <= postion) return;
        try {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);

            String stringContent = infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content();
            RecordSetting recordSetting = null;
            // A type 1 recording whose expected answer contains a space is recorded with type 2
            // settings instead, e.g. an answer of two words; otherwise the requested type is used.
            if (type == 1 && stringContent.contains(" ")) {
                recordSetting = SkManager.getReCordSet(2, stringContent, exerciseBean.getCus_from());
            } else {
                recordSetting = SkManager.getReCordSet(type, stringContent, exerciseBean.getCus_from());
            }
            // The answer's keypoints are turned into the custom pronunciation sent with the
            // recording settings.
            recordSetting.setCustomized_pron(StringUtil.textPronWithString(infoBean.getItems().get(0).getAnswers().get(0).getKeypoints()));
            int answerSeconds = StringUtil.parseInt(infoBean.getItems().get(0).getItem_answer_second());
            // Type 1 gets one extra second: an item answer time of 3 becomes 4.
            answerSeconds += (type == 1 ? 1 : 0);
            int finalAnswerSeconds = answerSeconds;
            SkManager.getInstance().startRecord(recordSetting, new OnRecordListener() {
                // Last cus_from value seen; once it is 2, later onRecording calls are ignored.
                int status = 0;

                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(finalAnswerSeconds);
                }

                // Volume drives the animation on the main thread and is doubled for display unless
                // doubling passes 100: a level of 30 shows as 60, a level of 60 stays 60. A
                // cus_from of 2 asks the view to stop recording.
                @Override
                public void onRecording(int cus_from, int i) {
                    if (status == 2) return;
                    view.post(() -> {
                        // The fragment may be destroyed before the posted task runs, so the
                        // animation view is not touched then.
                        if (view.isDestory) return;
                        view.animation_view.setVolume(i * 2 > 100 ? i : (i * 2));
                    });
                    if (cus_from == 2) {
                        view.post(view::stopRecord);
                    }
                    status = cus_from;
                }

                @Override
                public void onRecordEnd(String s) {
                    // Posted to the view so the -1 callback and the scoring chain start on the
                    // main thread; the JSON parsing itself runs on the io scheduler and the result
                    // is handled back on the main thread.
                    view.post(() -> {
                        callBack.callback(-1);
                        Observable.just(s)
                                .map(s1 -> {
                                    // Builds the upload body from the recorded result text s and
                                    // the word at postion: question and item ids, expected answer,
                                    // attempt id and question type, with answer type and score
                                    // type fixed at 2 and item score at 100.
                                    ScoreBean scoreBean = new ScoreBean();
                                    scoreBean.setUser_answer(s);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                                    String qs_id = infoBean.getQs_id();
                                    String item_id = itemsBean.getItem_id();
                                    scoreBean.setQs_id(qs_id);
                                    scoreBean.setItem_id(item_id);
                                    scoreBean.setItem_no(itemsBean.getItem_no());
                                    //答案内容
                                    scoreBean.setItem_answer(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                    //答题类型
                                    scoreBean.setItem_answer_type(2);
                                    scoreBean.setExam_attend_id(StringUtil.parseInt(currentPaperBean.getExam_attend_id()));
                                    scoreBean.setItem_no(infoBean.getItems().get(0).getItem_no());
                                    scoreBean.setScore_type(2);
                                    JsonParser parser = new JsonParser();  //创建JSON解析器
                                    JsonObject jsonObject = parser.parse(s1).getAsJsonObject();  //创建JsonObject对象
                                    // A result without a result object aborts the chain; the
                                    // exception message becomes the toast in the error handler
                                    // below.
                                    if (!jsonObject.has("result")) {
                                        throw new Exception("评分失败，请再次尝试！");
                                    }
                                    JsonObject object = jsonObject.getAsJsonObject("result");
                                    // When result has no readable overall value the exception is
                                    // printed and the score stays null.
                                    String overall = null;//返回结果的分数
                                    try {
                                        overall = object.get("overall").getAsString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Integer.parseInt throws on a qs_type that is not a number,
                                    // which sends the chain to the error handler.
                                    scoreBean.setQs_type(Integer.parseInt(currentPaperBean.getQs_type()));
                                    scoreBean.setItem_score(100);

                                    scoreBean.setExam_score(overall);
                                    return scoreBean;
                                })
                                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(scoreBean -> {
                                    double d = StringUtil.parseDouble(scoreBean.getExam_score());
                                    // 60 is the pass mark: passing scores are uploaded, and the
                                    // feedback sound is played only after the save succeeds.
                                    if (d >= 60) {
                                        saveDate(scoreBean, postion, selected);
                                    } else {
                                        // A failed try is reported to the view with false and is
                                        // not uploaded.
                                        view.saveSuccess(postion, selected, false);
                                        WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);

                                        // A low score moves the page to the next hint: 0 to 1, 1
                                        // to 2, 2 to 3 and 3 to 4.
                                        setStatus(postion, wordStatusEntity);
                                        // Feedback sound plays only if the scored word is still
                                        // the page on screen.
                                        if (postion == view.vpPager.getCurrentItem()) {
                                            releaseSoundPool();
                                            if (d < 60) {
                                                soundPool = SoundUtil.playSound(R.raw.pta);
                                            } else if (d < 80) {
                                                soundPool = SoundUtil.playSound(R.raw.good);
                                            } else if (d < 90) {
                                                soundPool = SoundUtil.playSound(R.raw.well_down);
                                            } else {
                                                soundPool = SoundUtil.playSound(R.raw.excellent);
                                            }
                                        }
                                    }

                                }, throwable -> {
                                    // Errors are shown and reported only when selected is false;
                                    // with selected true they pass silently.
                                    if (!selected) {
                                        ToastUtil.showShort(throwable.getMessage());
                                        view.saveFailed(postion, selected);
                                    }
                                });
                    });

                }
            });
            // Reports the answer time once setup has finished; onRecordStart reports the same
            // value when recording actually begins.
            callBack.callback(finalAnswerSeconds);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
        }
    }

    /**
     * Moves a page to its next hint after a failed try. Statuses below 4 go up by one, 5 (scored)
     * goes back to 1, and 4, 6 and any other value stay as they are. The prompt text is then
     * rebuilt for the new status.
     */
    private void setStatus(int postion, WordStatusEntity wordStatusEntity) {
        int i = wordStatusEntity.status.get();
        if (i < 4) {
            wordStatusEntity.status.set(i + 1);
        } else if (i == 5) {
            wordStatusEntity.status.set(1);
        }
        checkStatus(wordStatusEntity, mDatas.get(postion));
    }

    /**
     * Plays the word's reference audio at the given speed. The local copy in dir is used when it
     * exists, otherwise the remote path. The callback gets the item index when playback completes
     * and failed on a player error. Positions beyond the list return without calling the callback.
     */
    public void playVoice(int currentItem, float auto_speed, MyCallBack<Integer> callBack) {
        if (mDatas == null || mDatas.size() <= currentItem) return;
        String source_content = mDatas.get(currentItem).getItems().get(0).getSource_content();
        // source_content must contain '/', since only the part from the last '/' on is kept; a
        // path such as a/b/word.mp3 becomes /word.mp3 and is looked up as dir + /word.mp3.
        String substring = source_content.substring(source_content.lastIndexOf("/"));
        String url = dir + substring;
        File file = new File(url);
        if (!file.exists()) {
            url = "http://res.ralrato.cn" + source_content;
        }
        // The audio player is shared across the app, so setting this listener replaces any
        // listener an earlier call set.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).
                setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {


                    @Override
                    public void complete() {
                        PLog.e("complete");
                        callBack.callback(currentItem);
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                    }

                    @Override
                    public void error() {
                        PLog.e("error");

                        callBack.failed();
                    }

                    @Override
                    public void onProcessChange(String path, long process) {

                    }

                    @Override
                    public void onProcessChange(String path, long allProcess, long process) {

                    }
                }).playMusic(url, auto_speed);
    }


    /**
     * Uploads a passing score and, on success, updates three places: the page's last/best history,
     * the attempt's result list, and the exercise list's progress and average. It then plays the
     * score sound and marks the page as scored. A non-zero return code or a network error reports
     * the save as failed.
     */
    private void saveDate(ScoreBean data, int position, boolean selected) {


        // The ScoreBean is sent as its Gson JSON form.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(data)
        );
        view.HttpSilent(
                api.saveExercise(SpUtil.getKeyUserToken(), body).map(s -> {
                    Object objectBaseBean = GsonUtil.fromJson(s, Object.class);

                    return objectBaseBean;
                }), new BaseServer<BaseBean<Object>>() {

                    // Error codes are not handled here; onNext then sees the non-zero code and
                    // reports the failure.
                    @Override
                    public boolean retErr(int errCode) {

                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.saveFailed(position, selected);
                    }

                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        if (objectBaseBean.getRetCode() == 0) {
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                            // The new try becomes the page's last result, carrying the score, ids
                            // and the raw result text as score_result.
                            ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                            last.setExam_score(data.getExam_score());
                            last.setQs_id(data.getQs_id());
                            last.setItem_id(data.getItem_id());
                            last.setScore_result(data.getUser_answer());
                            WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                            // With no full history yet, the new try is both last and best;
                            // otherwise last is replaced and best only when the new score is
                            // strictly higher, e.g. best 75 and new 80 makes 80 the best, while a
                            // new 75 keeps the old one.
                            if (wordStatusEntity.getExhb() == null || wordStatusEntity.getExhb().getLast() == null || wordStatusEntity.getExhb().getBest() == null) {
                                ExerciseHistoryBean historyBean = new ExerciseHistoryBean();
                                historyBean.setLast(last);
                                historyBean.setBest(last);
                                wordStatusEntity.setExhb1(historyBean);
                            } else {
                                ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                                exhb.setLast(last);
                                if (StringUtil.parseDouble(last.getExam_score()) > StringUtil.parseDouble(exhb.getBest().getExam_score())) {
                                    exhb.setBest(last);
                                }
                                wordStatusEntity.setExhb1(exhb);
                            }

                            // The attempt's result list keeps one entry per question and item.
                            ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(
                                    last.getQs_id(), last.getItem_id(), exam_attend_result
                            );
                            // A null list means the loaded history had none; a new list is created
                            // so this first saved answer can be kept.
                            if (exam_attend_result == null) {
                                exam_attend_result = new ArrayList<>();
                            }
                            if (attendAnswer == null) {
                                exam_attend_result.add(last);
                            } else {
                                // The stored entry keeps the higher score. When the stored score
                                // is equal or higher, the page's best is overwritten with the
                                // stored score and result, so the best shown matches the stored
                                // answer.
                                if (StringUtil.parseDouble(last.getExam_score()) > StringUtil.parseDouble(attendAnswer.getExam_score())) {
                                    attendAnswer.setExam_score(last.getExam_score());
                                    attendAnswer.setScore_result(last.getScore_result());
                                } else {
                                    ExerciseHistoryBean.LastBean best = wordStatusEntity.getExhb().getBest();
                                    best.setScore_result(attendAnswer.getScore_result());
                                    best.setExam_score(attendAnswer.getExam_score());
                                }
                            }
                            // Score bands for the sound: under 60, 60 to under 80, 80 to under 90,
                            // and 90 or more each play a different clip.
                            if (position == view.vpPager.getCurrentItem()) {
                                double score = StringUtil.parseDouble(data.getExam_score());
                                releaseSoundPool();
                                if (score < 60) {
                                    soundPool = SoundUtil.playSound(R.raw.pta);
                                } else if (score < 80) {
                                    soundPool = SoundUtil.playSound(R.raw.good);
                                } else if (score < 90) {
                                    soundPool = SoundUtil.playSound(R.raw.well_down);
                                } else {
                                    soundPool = SoundUtil.playSound(R.raw.excellent);
                                }
                            }

                            // 成功后
                            view.saveSuccess(position, selected, true);
                            // Status 5 marks the word as scored, so its prompt no longer shows the
                            // hint steps.
                            mDataStatuses.get(position).status.set(5);
                            //判断是否是开始进入试卷
                            if (exerciseBean.getExam_id().equals(currentPaperBean.getExam_id())) {
                                // Progress and average are computed on a copy of the result list
                                // on the io scheduler, then the updated exercise entry is posted
                                // to the shared live data on the main thread.
                                Observable.just(new ArrayList<>(exam_attend_result)).map(attend_results -> {
                                    double score = 0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean attend_result : attend_results) {
                                        score += StringUtil.parseDouble(attend_result.getExam_score());
                                    }
                                    // Progress is answered words over all words: 3 results out of
                                    // 10 words gives 0.3.
                                    exerciseBean.setExam_process(String.valueOf(attend_results.size() * 1.0 / mDatas.size()));

                                    // Average is the plain mean of the stored scores, e.g. 80, 90
                                    // and 70 give 80.0; with no results the average is set to null
                                    // instead of the division result.
                                    double result = score / attend_results.size();
                                    exerciseBean.setAvg_score(attend_results.size() == 0 ? null : String.valueOf(result));
                                    return result;
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                                        .subscribe(aDouble -> {
                                            ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                        }, PLog::e);
                            }
                        } else {
                            ToastUtil.showShort(objectBaseBean.getRetMsg());
                            view.saveFailed(position, selected);
                        }
                    }
                });

    }

    /**
     * Copies the words of the first paper-detail section into mDatas, creates one status entry per
     * word at the same index, builds the adapter, then hands the pager to setViewPager. It needs
     * data from the constructor and is meant to run once, since a second call would append the
     * words again.
     */
    public void initReciteWord(ViewPager2 vpPager) {
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());

        //根据items状态
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity wordStatusEntity = new WordStatusEntity();
            mDataStatuses.add(wordStatusEntity);
            wordStatusEntity.setInfoBean(mDatas.get(i));
        }
        // Binds each page from the word at its position and from mDataStatuses at the same
        // position.
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3ReciteBinding>(
                view.mContext, R.layout.pager_world_v3_recite, mDatas) {

            // Fills one page: the word, its stored result if any, its status text and the history
            // flag, then sets listeners and text sizes. A stored result seeds the local history
            // the first time the page binds, so later binds read it from the status entry.
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int postion) {
                PagerWorldV3ReciteBinding binding = (PagerWorldV3ReciteBinding) holder.getBinding();
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean carBean = getItem(postion);
                binding.setItem(carBean);
                WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);
                ExerciseDeatailBean.ExamAttendResultBean erbean;
                // A local last result wins over the server result list, so a try saved in this
                // session shows even though the list entry may keep an older, higher score.
                if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {
                    erbean = wordStatusEntity.getExhb().getLast();
                } else {
                    erbean = ViewLogicUtil.getAttendAnswer(carBean.getQs_id(), carBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (erbean != null) {
                        //用已提交的结果初始化本地记录
                        ExerciseHistoryBean historyBean = new ExerciseHistoryBean();
                        ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                        last.setExam_score(erbean.getExam_score());
                        last.setQs_id(erbean.getQs_id());
                        last.setItem_id(erbean.getItem_id());
                        last.setUser_answer(erbean.getUser_answer());
                        last.setScore_result(erbean.getScore_result());
                        historyBean.setLast(last);
                        historyBean.setBest(last);
                        wordStatusEntity.setExhb(historyBean);
                    }
                }
                // A word with a result but still in status 0 is shown as scored; other statuses,
                // such as a running hint, are kept.
                if (erbean != null) {
                    if (wordStatusEntity.status.get() == 0) {
                        wordStatusEntity.status.set(5);
                    }
                    binding.tvScoreThis.setText(StringUtil.Int(erbean.getExam_score()));
                    binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    ExerciseDeatailBean.ExamAttendResultBean finalErbean = erbean;
                    // Tapping the score area plays the learner's own recording for that result.
                    binding.layoutThis.setOnClickListener(v -> {
                        soundVoice(binding.ivScoreThis, finalErbean.getUser_answer(), finalErbean.getScore_result());
                    });
                }
                checkStatus(wordStatusEntity, carBean);
                binding.setStatus(wordStatusEntity);
                // The history flag is reset to 0 on every bind so a reused page view never shows
                // the previous word's history.
                if (wordStatusEntity.getObs_historyBean() == null) {
                    wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                } else {
                    wordStatusEntity.getObs_historyBean().set(0);
                }
                //传值

                binding.setHistory(wordStatusEntity.getObs_historyBean());
                // The no-op listener makes taps on the page background do nothing.
                binding.layoutAll.setOnClickListener(listener);
                convert(carBean, holder, postion);
                // Title and phonetic text are resized after layout, through post, while the
                // Chinese text and textView61 are resized at once.
                binding.tvPhono.post(new Runnable() {
                    @Override
                    public void run() {
                        FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvPhono, 15);
                    }
                });
                binding.tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19);
                    }
                });
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitleChina, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.textView61, 15);
            }

            @Override
            public PagerWorldV3ReciteBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            // Sets the page counter and the listeners for the hint, the two voice buttons and the
            // result switch of one page.
            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean carBean,
                                 UserAdapterHolder holder, final int postion) {
                PagerWorldV3ReciteBinding binding = (PagerWorldV3ReciteBinding) holder.getBinding();

                WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);

                // The counter reads current / total with the current number coloured: on page 3 of
                // 20 the text is 3 / 20 and the span covers the first character.
                String currentPos = String.valueOf((postion + 1));
                String all = currentPos + " / " + getItemCount();
                int currentTextColor = view.getResources().getColor(R.color.color_262626);
                SpannableString spannableString = new SpannableString(all);
                spannableString.setSpan(new ForegroundColorSpan(currentTextColor), 0, currentPos.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The hint button shows status 6 for three seconds while the word audio plays,
                // then restores the status it had before.
                binding.tvTishi.setOnClickListener(v -> {
                    int before = wordStatusEntity.status.get();
                    // Returning while the hint is already shown keeps before from being saved as
                    // 6, which would leave the page stuck in the hint state.
                    if (before == 6) return;
                    //取消所有iv
                    view.clearAction5();
                    wordStatusEntity.status.set(6);
                    playVoice(postion, 1.0f, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {

                        }

                        @Override
                        public void failed() {

                        }
                    });
                    // Restores the saved status; it is given both to the delayed task and, with
                    // it, to MyDisposable, registered on the view.
                    CallBack callBack = () -> {
                        wordStatusEntity.status.set(before);
                    };
                    view.addDisposable(new MyDisposable(Observable.just(before).delay(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(obj -> {
                                callBack.callback();
                            }, error -> {
                                PLog.e(error);
                            }), callBack));


                });
                binding.tvPage.setText(spannableString);
                // Both voice buttons play the word's reference audio, taking the local copy in dir
                // when it exists and the remote path otherwise; the path needs a '/' as in
                // playVoice.
                binding.ivTitleVoice.setOnClickListener(v -> {
                    String source_content = carBean.getItems().get(0).getSource_content();
                    String substring = source_content.substring(source_content.lastIndexOf("/"));
                    String url = dir + substring;
                    File file = new File(url);
                    if (!file.exists()) {
                        url = "http://res.ralrato.cn" + source_content;

                    }
                    ViewLogicUtil.soundPathVoice(v, url);
                });
                binding.ivBottomVoice.setOnClickListener(v -> {
                    String source_content = carBean.getItems().get(0).getSource_content();
                    String substring = source_content.substring(source_content.lastIndexOf("/"));
                    String url = dir + substring;
                    File file = new File(url);
                    if (!file.exists()) {
                        url = "http://res.ralrato.cn" + source_content;
                    }
                    ViewLogicUtil.soundPathVoice(v, url);
                });
                // The switch reloads the word's last or stored result into the coloured title, the
                // phonetic text and the score area; turning it off also hides the score area and
                // fades it back in with the alpha values from the animator.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(boolean checked) {

                        // Same lookup as on bind: local last result first, then the attempt result
                        // list.
                        ExerciseDeatailBean.ExamAttendResultBean erbean = null;
                        if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {
                            erbean = wordStatusEntity.getExhb().getLast();
                        } else {
                            erbean = ViewLogicUtil.getAttendAnswer(carBean.getQs_id(), carBean.getItems().get(0).getItem_id(), exam_attend_result);

                        }
                        if (erbean != null) {
                            setMainText(binding, erbean, postion);
                            setPhonoText(binding, erbean, postion);
                            binding.tvScoreThis.setText(StringUtil.Int(erbean.getExam_score()));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            ExerciseDeatailBean.ExamAttendResultBean finalErbean = erbean;
                            binding.layoutThis.setOnClickListener(v -> {
                                soundVoice(binding.ivScoreThis, finalErbean.getUser_answer(), finalErbean.getScore_result());
                            });

                        }
                        if (!checked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            // Each animator step sets the alpha it reports; on failure the area is
                            // shown fully opaque.
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1f);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        setViewPager(vpPager);
    }

    /**
     * Plays the learner's answer for a stored result. When the result text has a token id and a
     * readable .wav of that name exists in the record folder, that file is played; otherwise, and
     * on any parse error, user_answer is played. Queued actions are cleared first through
     * clearAction5 and clearAction3.
     */
    private void soundVoice(View v, String user_answer, String answer) {
        view.clearAction5();
        view.clearAction3();
        // With no result text or no record folder there is no file to look for, so user_answer is
        // played straight away.
        if (StringUtil.isEmpty(answer) || EsStudentApp.getInstance().getRecordFile() == null) {
            ViewLogicUtil.soundVoice(v, user_answer);
        } else {
            Observable.just(answer).map(s -> GsonUtil.parseJson(s, WordResult.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(obj -> {
                        //判断是否有录音
                        File file = new File(EsStudentApp.getInstance().getRecordFile(), obj.getTokenId() + ".wav");

                        if (file.exists() && file.canRead()) {

                            ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                        } else {

                            ViewLogicUtil.soundVoice(v, user_answer);
                        }
                    }, err -> {
                        ViewLogicUtil.soundVoice(v, user_answer);

                    });
        }
    }

    /**
     * Sets the prompt text for a page from its status: 0 the first prompt, 1 and 2 the retry
     * prompt, 3 the first letter of the word, 4 the whole word. Any other status, such as 5 or 6,
     * leaves the text as it was.
     */
    private void checkStatus(WordStatusEntity wordStatusEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean carBean) {
        String stringContent = "";
        int status = wordStatusEntity.status.get();
        switch (status) {
            case 0:
                wordStatusEntity.str.set(view.getString(R.string.recite_str));
                break;
            case 1:
            case 2:
                wordStatusEntity.str.set(view.getString(R.string.recite_str_err1));
                break;
            case 3:

                // The first letter comes from the expected answer, or from the item content when
                // that read fails.
                try {
                    //首字母是
                    stringContent = String.format("单词首字母是：%s  请仔细回想", carBean.getItems().get(0).getAnswers().get(0).getAnswer_content().substring(0, 1));
                } catch (Exception e) {
                    //首字母是
                    stringContent = String.format("单词首字母是：%s  请仔细回想", carBean.getItems().get(0).getItem_content().substring(0, 1));

                }
                SpannableString spannableString = new SpannableString(stringContent);
                // The prefix before %s is seven characters long, so index 7 to 8 is the inserted
                // first letter, which is enlarged 1.6 times and coloured.
                spannableString.setSpan(new RelativeSizeSpan(1.6f), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int mcolor = view.getResources().getColor(R.color.color_262626);
                spannableString.setSpan(new ForegroundColorSpan(mcolor), 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                wordStatusEntity.str.set(spannableString);
                break;
            case 4:
                // word falls back to the item content and then to an empty string; with an empty
                // word the text is also empty and both spans cover zero characters at index 4.
                String word = "";
                try {
                    word = carBean.getItems().get(0).getAnswers().get(0).getAnswer_content();
                    stringContent = String.format("单词是：%s  听一下发音", word);
                } catch (Exception e) {
                    try {
                        word = carBean.getItems().get(0).getItem_content();
                        stringContent = String.format("单词是：%s  听一下发音", word);

                    } catch (Exception ex) {

                    }
                }
                SpannableString spannableString1 = new SpannableString(stringContent);
                int mmcolor = view.getResources().getColor(R.color.color_262626);
                // The prefix before %s is four characters long, so the span 4 to 4 + word length
                // covers exactly the word: for a five-letter word that is 4 to 9.
                spannableString1.setSpan(new ForegroundColorSpan(mmcolor), 4, 4 + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(1.6f), 4, 4 + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordStatusEntity.str.set(spannableString1);
                break;

        }
    }

    /**
     * Parses the stored score_result into a WordResult on the io scheduler and shows its words as
     * styled text in the title; parse errors are only logged. A null result does nothing.
     */
    private void setMainText(PagerWorldV3ReciteBinding binding, ExerciseDeatailBean.ExamAttendResultBean erbean, int postion) {
        if (erbean != null) {
            Observable.just(erbean)
                    .map(d -> GsonUtil.parseJson(d.getScore_result(), WordResult.class))
                    .map(wordResult -> {
                        return SpannableStringUtil.getSpanStr(wordResult.getResult().getWords());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(s -> {
                        binding.tvTitle.setText(s);
                    }, err -> {
                        PLog.e(err);
                    });


        }

    }

    /**
     * Same as setMainText but builds the phonetic text of the scored words and shows it in
     * tvPhono.
     */
    private void setPhonoText(PagerWorldV3ReciteBinding binding, ExerciseDeatailBean.ExamAttendResultBean erbean,
                              int postion
    ) {
        if (erbean != null) {
            Observable.just(erbean)
                    .map(d -> GsonUtil.parseJson(d.getScore_result(), WordResult.class))
                    .map(wordResult -> {
                        return SpannableStringUtil.getSpanPhonoStr(wordResult.getResult().getWords());
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(s -> {
                        binding.tvPhono.setText(s);
                    }, err -> {
                        PLog.e(err);
                    });
        }
    }

    /**
     * Starts a new attempt for the paper's exam by posting its exam_id as JSON. On success the new
     * attempt id is written into the given paper entry before the callback receives the attempt;
     * error codes and errors call failed.
     */
    public void restartExcise(PaperTypesBean.ListBean currentPaperBean, MyCallBack<ExerciseDeatailBean.ExamAttendBean> callBack) {

        Map<String, String> map1 = new HashMap<>();
        map1.put("exam_id", currentPaperBean.getExam_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map1)
        );
        view.Http(
                api.v3attendStart(SpUtil.getKeyUserToken(), body)
                        .map(s -> {
                            return GsonUtil.fromJson(s, ExerciseDeatailBean.ExamAttendBean.class);
                        }), new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {

                    @Override
                    public boolean retErr(int errCode) {
                        callBack.failed();
                        return super.retErr(errCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        callBack.failed();
                    }

                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> objectBaseBean) {
                        // Later score uploads and history loads read the attempt id from this
                        // entry, so it must be set before the callback continues.
                        currentPaperBean.setExam_attend_id(String.valueOf(objectBaseBean.getRetData().getExam_attend_id()));
                        callBack.callback(objectBaseBean.getRetData());

                    }
                });
    }

    /**
     * Asks the view to start an automatic recording after half a second on the main thread; the
     * task is added to the view's disposables and ends with the fragment.
     */
    public void startAuto() {
        view.addDisposable(Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    view.autoRecord();
                }, error -> {
                    PLog.e(error);
                }));
    }

    /**
     * Closes the downloader, which is null when the constructor returned early, and frees any
     * score sound.
     */
    public void destory() {
        if (downLoadManager != null) {
            downLoadManager.colse();
        }
        releaseSoundPool();
    }

    /**
     * Releasing and nulling the pool lets every caller call this again without checking first.
     */
    private void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
