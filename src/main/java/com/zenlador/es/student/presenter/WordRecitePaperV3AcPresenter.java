/*
 * Drives a paged recitation homework screen. It takes the exercise detail held by
 * ExerciseDetailLiveData and flattens its sections into mDatas, with a parallel mDataStatuses
 * list, both indexed by pager position. It then builds one of three ViewPager2 adapters (word
 * recite, phonetic or article) through initRecite, initPhonetic or initPhoneticArticle. Recordings
 * run through SkManager, and each finished recording's JSON becomes a ScoreBean off the main
 * thread. A score at or above the activity's top score is uploaded by saveDate and merged into
 * exam_attend_result and the page history; a lower one only updates the page status and plays a
 * feedback sound. One init method must run before anything else, because it fills the lists and
 * assigns the adapter that updateScale and the page callbacks use.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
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
import com.zenlador.es.student.activity.homework.WordRecitePaperV3Activity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.databinding.PagerArticleV3ReciteBinding;
import com.zenlador.es.student.databinding.PagerWorldV3PhoneticHomeBinding;
import com.zenlador.es.student.databinding.PagerWorldV3ReciteBinding;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

/**
 * Presenter for WordRecitePaperV3Activity. The inherited view field is that activity, whose
 * binding, post, bindUntilEvent and save callbacks are used throughout. Every RxJava chain here is
 * bound to the activity's DESTROY event, so late results are dropped once the screen is gone.
 */
public class WordRecitePaperV3AcPresenter extends BasePresenter<WordRecitePaperV3Activity> {
    /**
     * Questions shown by the pager, one per page. Filled by initData or initDataArticle and never
     * cleared, so each presenter must run only one init method, once. mDataStatuses is built in
     * the same loop and keeps the same size and order, so one index addresses both lists.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Answers already submitted for this attempt, taken from the exercise data during init. May be
     * null, in which case saveDate creates the list before appending the first uploaded result.
     * Entries are found by question id and item id through ViewLogicUtil.getAttendAnswer.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    CommonBindAdapter adapter;
    /**
     * Shows the confirm card on the activity. It is handed to every page binding as its click
     * handler and also run by the feedback logic the first time a low or saved score is reported
     * while isExpire is true.
     */
    final Runnable runnable;
    ExerciseDeatailBean data;
    SoundPool soundPool;
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> lastmap = new HashMap<>();
    /**
     * Per-page UI state: status code, hint text, span text and history. Shares its index with
     * mDatas. Status values set in this presenter are 0 to 2 by setStatus, 5 for a recite page
     * with an earlier answer, 6 while a hint is playing, and 7 or 8 for answered phonetic or
     * article pages.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    DownLoadManagerAc downLoadManager;
    /**
     * Computed once from the current student info. When true, every score feedback plays the same
     * sound whatever the score. The confirm card is shown only while the EXPIRE_FIRST preference
     * is still true, and every page binding receives the flag.
     */
    boolean isExpire;
    /**
     * Page last handled by onPageSelected. Starting at -1 means the first selection always passes
     * the equality check, while repeated reports of the same page are ignored. updateScale centres
     * its refresh window on this value.
     */
    int current_position = -1;

    /**
     * Captures the exercise detail once, at construction. The local audio directory and the
     * download manager are created only when that detail exists. Without it the activity is
     * finished at once, so methods that read data must not be reached in that case.
     */
    public WordRecitePaperV3AcPresenter(WordRecitePaperV3Activity view) {
        super(view);
        runnable = () -> {
            CardUtil.showConfirmCard(view);
        };
        data = ExerciseDetailLiveData.getInstance().getValue();
        enableZh = new ObservableBoolean(false);
        if (data != null) {
            // Audio for this exam is looked up under this directory first. The page voice buttons,
            // the article hint and playVoice fall back to the remote address only when the file is
            // missing there.
            dir = CardUtil.getHomeworkLocalDirStr(data.getExam_attend().getExam_id());
            downLoadManager = new DownLoadManagerAc(view, dir);
        }
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        // Empty handler attached to each page's root layout. Giving a view a click listener makes
        // it clickable, so taps on the page background are consumed with no effect.
        listener = v -> {
        };
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.finish();
        }
    }

    /**
     * Rebinds at most eleven pages around current_position, so each bind reruns
     * FontUtil.adjustTextSize with the activity's current fontScale. Example: position 3 of 20
     * items gives pages 0 to 8, a count of 9. Position -1 gives pages 0 to 4. With an empty
     * adapter the upper bound is -1 and count is 0, so nothing is notified. The adapter must
     * already be assigned by an init method.
     */
    public void updateScale() {
        int posTmp = Math.max(0, current_position - 5);
        int posTmp1 = Math.min(adapter.getItemCount() - 1, current_position + 5);
        int count = posTmp1 - posTmp + 1;
        if (count > 0)
            adapter.notifyItemRangeChanged(posTmp, count);
    }

    String dir;
    View.OnClickListener listener;

    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    public void goToFinish(boolean finish) {
        // The status is compared as text, so a null status becomes "null" and also takes the
        // request branch. Any status other than 201 sends the end request and moves on only from
        // onNext. Status 201 skips the request and finishes directly when finish is true.
        if (!"201".equals("" + data.getExam_attend().getStatus())) {
            Map<String, String> map = new HashMap<>();
            map.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(map));
            // The request body is a JSON object holding only exam_attend_id. The response is
            // mapped to a plain Object because only its arrival matters here.
            view.Http(api.homeWorkattendEndV3(SpUtil.getKeyUserToken(), requestBody)
                    .map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                @Override
                public void onNext(BaseBean<Object> objectBaseBean) {
                    if (finish) {
                        view.goToFinish();
                    }
                }
            });
        } else {
            if (finish) {
                view.goToFinish();
            }
        }
    }

    /**
     * Starts a word recording for the page at postion and reports the answer time through
     * callBack. The seconds value is passed both when the recorder reports its start and right
     * after startRecord returns; -1 is passed once recording ends. An out-of-range position does
     * nothing. Any exception while reading the question, such as a page with no items or answers,
     * is logged and swallowed, so callBack is never called.
     */
    public void startRecord(int type, int postion, boolean checked, MyCallBack<Integer> callBack) {
        if (mDatas != null && mDatas.size() > postion) {
            try {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                // Expected text is the first answer of the first item. A missing item or answer
                // throws here and ends in the catch below.
                String keypoints = infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content();

                RecordSetting recordSet;
                // A type 1 recording whose expected text contains a space is recorded as type 2
                // instead. The trailing 3 is passed to SkManager.getReCordSet unchanged for every
                // type.
                if (type == 1 && keypoints.contains(" ")) {
                    recordSet = SkManager.getReCordSet(2, keypoints, 3);
                } else {
                    recordSet = SkManager.getReCordSet(type, keypoints, 3);
                }
                // Answer time in seconds, with one extra second for type 1. Example:
                // item_answer_second "4" gives 5 for type 1 and 4 for any other type.
                int sec = StringUtil.parseInt(infoBean.getItems().get(0).getItem_answer_second()) + (type == 1 ? 1 : 0);
                SkManager.getInstance().startRecord(recordSet, new OnRecordListener() {
                    // Last result code from onRecording. Once it is 2, later callbacks return at
                    // once, so stopRecord is posted only once per recording and the volume
                    // animation stops updating.
                    int status = 0;

                    @Override
                    public void onRecordStart() {
                        PLog.e("onRecordStart");
                        callBack.callback(sec);
                    }

                    @Override
                    public void onRecording(int result, int volume) {
                        if (status == 2) {
                            return;
                        }
                        // Volume updates go through the activity and are skipped once it is
                        // destroyed. The value is doubled unless doubling passes 100: 30 becomes
                        // 60, while 60 stays 60 because 120 exceeds 100.
                        view.post(() -> {
                            if (!view.isDestroyed()) {
                                view.binding.animationView.setVolume(volume * 2 > 100 ? volume : volume * 2);
                            }
                        });
                        // Result code 2 makes the activity stop the recording on its own thread.
                        if (result == 2) {
                            view.post(view::stopRecord);
                        }
                        status = result;
                    }

                    @Override
                    public void onRecordEnd(String info) {
                        // The end callback goes through the activity's post before callBack gets
                        // -1. The scoring JSON is parsed on the io scheduler, and the result is
                        // handled on the main thread.
                        view.post(() -> {
                            callBack.callback(-1);
                            Observable.just(info)
                                    .map(s -> {
                                        // Builds the upload bean for the question at postion.
                                        // user_answer keeps the whole raw scoring JSON, which
                                        // saveDate later stores as score_result in the page
                                        // history.
                                        ScoreBean bean = new ScoreBean();
                                        bean.setUser_answer(info);
                                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean1 = mDatas.get(postion);
                                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean1.getItems().get(0);
                                        String qsid = infoBean1.getQs_id(); // 题目id
                                        String itemid = itemsBean.getItem_id(); // 子内容id
                                        double item_score = StringUtil.parseDouble(itemsBean.getItem_score()); // 子题目分数

                                        bean.setQs_id(qsid);
                                        bean.setItem_id(itemid);
                                        bean.setItem_no(itemsBean.getItem_no());
                                        bean.setItem_answer(infoBean1.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                        bean.setItem_answer_type(2);
                                        bean.setExam_attend_id(data.getExam_attend().getExam_attend_id());

                                        bean.setItem_no(infoBean1.getItems().get(0).getItem_no());
                                        bean.setScore_type(1);
                                        // The scoring JSON must contain a result object. Without
                                        // one an exception is thrown, which reaches the error
                                        // handler below instead of the subscriber.
                                        JsonObject jsonObject = new JsonParser().parse(info).getAsJsonObject();
                                        if (!jsonObject.has("result")) {
                                            throw new Exception("评分失败，请再次尝试！");
                                        }
                                        JsonObject jsonResult = jsonObject.getAsJsonObject("result");
                                        String overall = null;
                                        // A missing overall makes get return null, so getAsString
                                        // throws here. The exception is caught and overall stays
                                        // null, which is still handed to StringUtil.parseInt.
                                        try {
                                            overall = jsonResult.get("overall").getAsString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        bean.setQs_type(infoBean1.getQs_type());
                                        bean.setItem_score(item_score);
                                        // Scales the item score by the overall percentage.
                                        // Example: item score 10 with overall 85 gives 10 * 85 /
                                        // 100.0 = 8.5, stored as the string "8.5".
                                        bean.setExam_score(String.valueOf(item_score * StringUtil.parseInt(overall) / 100.0));
                                        return bean;
                                    })
                                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(scoreBean -> {
                                        // Only results that reach the activity's top score are
                                        // uploaded through saveDate. Lower ones are reported as
                                        // saved with false, advance the page status through
                                        // setStatus, and play feedback without any request.
                                        if (ViewLogicUtil.getWordScore(scoreBean.getExam_score(), scoreBean.getItem_score()) >= view.getTopScore()) {
                                            saveDate(scoreBean, postion, checked);
                                        } else {
                                            view.saveSuccess(postion, checked, false);
                                            WordStatusEntity status = mDataStatuses.get(postion);
                                            setStatus(postion, status);
                                            // Feedback is only played for the page currently
                                            // shown. With isExpire the confirm card runs once,
                                            // until EXPIRE_FIRST is stored as false, and
                                            // no_pay_ding plays regardless of score. Otherwise the
                                            // sound follows score bands: below 60, 60 to under 80,
                                            // 80 to under 90, then 90 and up. Example: 85 plays
                                            // well_down and 90 plays excellent.
                                            if (postion == view.binding.vpPager.getCurrentItem()) {
                                                double wordScore = ViewLogicUtil.getWordScore(scoreBean.getExam_score(), scoreBean.getItem_score());
                                                if (isExpire) {
                                                    if (SpUtil.getBoolean("EXPIRE_FIRST", true)) {
                                                        WordRecitePaperV3AcPresenter.this.runnable.run();
                                                        SpUtil.saveBoolean("EXPIRE_FIRST", false);
                                                    }
                                                    soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                                                } else if (wordScore < 60) {
                                                    soundPool = SoundUtil.playSound(R.raw.pta);
                                                } else if (wordScore < 80) {
                                                    soundPool = SoundUtil.playSound(R.raw.good);
                                                } else if (wordScore < 90) {
                                                    soundPool = SoundUtil.playSound(R.raw.well_down);
                                                } else {
                                                    soundPool = SoundUtil.playSound(R.raw.excellent);
                                                }
                                            }
                                        }
                                    }, throwable -> {
                                        // Errors, such as a missing result, are toasted and
                                        // reported as failed only when checked is false. With
                                        // checked true they are dropped silently and the page
                                        // state is left unchanged.
                                        if (!checked) {
                                            ToastUtil.showShort(throwable.getMessage());
                                            view.saveFailed(postion, checked);
                                        }
                                    });

                        });
                    }
                });
                // Runs as soon as startRecord returns, independently of onRecordStart, so callBack
                // may see the seconds value twice.
                callBack.callback(sec);
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(e.getMessage());
            }
        }
    }

    /**
     * 开始录音
     */
    public void startArticleRecord(int type, int postion, boolean checked, MyCallBack<Integer> callBack) {
        // First replaces the page's span text with PagerBindingUtil.addLine of the answer content
        // and resets status to 0. This runs on the io scheduler and lands later on the main
        // thread, not before the recorder below is configured. Out-of-range positions do nothing
        // at all.
        if (mDatas != null && mDatas.size() > postion) {
            Observable.just(postion)
                    .map(integer -> {
                        return PagerBindingUtil.addLine(mDatas.get(postion).getItems().get(0).getAnswers().get(0).getAnswer_content());
                    })
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        WordStatusEntity wordStatusEntity = mDataStatuses.get(postion);
                        wordStatusEntity.spanStr.set(s);
                        wordStatusEntity.status.set(0);
                    }, PLog::e);
            try {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean> items = infoBean.getItems();
                String keypoints = items.get(0).getAnswers().get(0).getAnswer_content();

                RecordSetting recordSet;
                // Type 3 takes its seek value from the class's vad_seek_word, with a space in the
                // text switching the set to type 2. Every other type turns on realtime feedback
                // and uses vad_seek_sent. Both fall back to 100 when the student has no class
                // info, and ref_length is 100 in every case.
                if (type == 3) {

                    if (keypoints.contains(" ")) {
                        recordSet = SkManager.getReCordSet(2, keypoints, 3);
                    } else {
                        recordSet = SkManager.getReCordSet(type, keypoints, 3);
                    }
                    recordSet.setCustomized_pron(StringUtil.textPronWithString(infoBean.getItems().get(0).getAnswers().get(0).getKeypoints()));
                    recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
                    recordSet.setRef_length(100);
                    recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
                    recordSet.setRef_length(100);
                } else {
                    if (type == 1 && keypoints.contains(" ")) {
                        recordSet = SkManager.getReCordSet(2, keypoints, 3);
                    } else {
                        recordSet = SkManager.getReCordSet(type, keypoints, 3);
                    }
                    recordSet.setRealtime_feedback(1);
                    recordSet.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_sent() : 100);
                    recordSet.setRef_length(100);
                }
                // Customized pronunciation is built from the first answer's keypoints for every
                // type, after the branch above has chosen the record set.
                recordSet.setCustomized_pron(StringUtil.textPronWithString(infoBean.getItems().get(0).getAnswers().get(0).getKeypoints()));
                // Same timing rule as word recording: one extra second for type 1. callBack is not
                // sent -1 when this recording ends.
                int sec = StringUtil.parseInt(infoBean.getItems().get(0).getItem_answer_second()) + (type == 1 ? 1 : 0);
                SkManager.getInstance().startRecord(recordSet, new OnRecordListener() {
                    int status = 0;

                    @Override
                    public void onRecordStart() {
                        PLog.e("onRecordStart");
                        callBack.callback(sec);
                    }

                    @Override
                    public void onRecording(int result, int volume) {
                        if (status == 2) {
                            return;
                        }
                        view.post(() -> {
                            if (!view.isDestroyed()) {
                                view.binding.animationView.setVolume(volume * 2 > 100 ? volume : volume * 2);
                            }
                        });
                        if (result == 2) {
                            view.post(view::stopRecord);
                        }
                        status = result;
                    }

                    @Override
                    public void onRecordEnd(String info) {
                        view.post(() -> {
                            Observable.just(info)
                                    .map(s -> {
                                        JsonObject jsonObject = new JsonParser().parse(info).getAsJsonObject();
                                        ScoreBean bean = new ScoreBean();

                                        // Every message must carry eof, or the error handler is
                                        // reached. Only eof 1 fills the bean with ids, scores and
                                        // the raw answer, and the subscriber acts only on such
                                        // beans. Messages with any other eof still colour the
                                        // words and compute next.
                                        if (!jsonObject.has("eof")) {
                                            throw new Exception("评分失败，请再次尝试！");
                                        }
                                        int eof = jsonObject.get("eof").getAsInt();
                                        bean.setEof(eof);
                                        if (eof == 1) {

                                            bean.setUser_answer(info);

                                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean1 = mDatas.get(postion);
                                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean1.getItems().get(0);
                                            String qsid = infoBean1.getQs_id(); // 题目id
                                            String itemid = itemsBean.getItem_id(); // 子内容id
                                            double item_score = StringUtil.parseDouble(itemsBean.getItem_score()); // 子题目分数

                                            bean.setQs_id(qsid);
                                            bean.setItem_id(itemid);
                                            bean.setItem_no(itemsBean.getItem_no());
                                            bean.setItem_answer(infoBean1.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                            bean.setItem_answer_type(2);
                                            bean.setExam_attend_id(data.getExam_attend().getExam_attend_id());

                                            bean.setItem_no(infoBean1.getItems().get(0).getItem_no());
                                            bean.setScore_type(1);

                                            if (!jsonObject.has("result")) {
                                                throw new Exception("评分失败，请再次尝试！");
                                            }
                                            JsonObject jsonResult = jsonObject.getAsJsonObject("result");
                                            String overall = null;
                                            try {
                                                overall = jsonResult.get("overall").getAsString();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            bean.setQs_type(infoBean1.getQs_type());
                                            bean.setItem_score(item_score);
                                            bean.setExam_score(String.valueOf(item_score * StringUtil.parseInt(overall) / 100.0));
                                        }

                                        WordStatusEntity status = mDataStatuses.get(postion);

                                        // Word scores are parsed from every message and applied to
                                        // the page's existing span text through the activity's
                                        // post. notifyChange is needed because the same object is
                                        // changed in place, and an ObservableField does not report
                                        // setting an unchanged reference.
                                        WordResult wordResult = GsonUtil.parseJson(info, WordResult.class);
                                        view.post(() -> {
                                            SpannableStringUtil.getSpanWordStrWithSpan(wordResult.getResult().getWords(), status.spanStr.get());
                                            status.spanStr.notifyChange();
                                        });
                                        // next stays true unless some word that is not charType 1
                                        // scores 20 or less for pronunciation. Example:
                                        // pronunciation scores 75 and 18 give false, while 75 and
                                        // 21 give true.
                                        bean.setNext(true);
                                        for (WordResult.ResultBean.WordsBean wordsBean : wordResult.getResult().getWords()) {
                                            if (wordsBean.getCharType() == 1) {
                                                continue;
                                            }
                                            if (wordsBean.getScores().getPronunciation() <= 20 && bean.isNext()) {
                                                bean.setNext(false);
                                                continue;
                                            }
                                        }

                                        return bean;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(scoreBean -> {
                                        // Only beans with eof 1 go further. Below the top score
                                        // the page is marked through the activity's setStatusErr
                                        // rather than setStatus. Feedback then follows the same
                                        // expiry and score-band rules as word recording.
                                        if (scoreBean.getEof() == 1) {
                                            if (ViewLogicUtil.getWordScore(scoreBean.getExam_score(), scoreBean.getItem_score()) >= view.getTopScore()) {
                                                saveDate(scoreBean, postion, checked);
                                            } else {
                                                view.saveSuccess(postion, checked, false);
                                                WordStatusEntity status = mDataStatuses.get(postion);
                                                view.setStatusErr(postion, status);
                                                if (postion == view.binding.vpPager.getCurrentItem()) {
                                                    double wordScore = ViewLogicUtil.getWordScore(scoreBean.getExam_score(), scoreBean.getItem_score());
                                                    if (isExpire) {
                                                        if (SpUtil.getBoolean("EXPIRE_FIRST", true)) {
                                                            WordRecitePaperV3AcPresenter.this.runnable.run();
                                                            SpUtil.saveBoolean("EXPIRE_FIRST", false);
                                                        }
                                                        soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                                                    } else if (wordScore < 60) {
                                                        soundPool = SoundUtil.playSound(R.raw.pta);
                                                    } else if (wordScore < 80) {
                                                        soundPool = SoundUtil.playSound(R.raw.good);
                                                    } else if (wordScore < 90) {
                                                        soundPool = SoundUtil.playSound(R.raw.well_down);
                                                    } else {
                                                        soundPool = SoundUtil.playSound(R.raw.excellent);
                                                    }
                                                }
                                            }
                                        }
                                    }, throwable -> {
                                        // With checked true, parse failures and missing eof or
                                        // result are dropped silently.
                                        if (!checked) {
                                            ToastUtil.showShort(throwable.getMessage());
                                            view.saveFailed(postion, checked);
                                        }
                                    });
                        });
                    }
                });
                callBack.callback(sec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one score without the normal request UI. On ret code 0 the score becomes both last
     * and best in the page's history and is merged into exam_attend_result. Feedback then plays
     * for the visible page, and saveSuccess with true is followed by uploadSuccess with the bean.
     * A non-zero ret code toasts the server message and reports saveFailed.
     */
    private void saveDate(ScoreBean bean, int position, boolean checked) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, new Gson().toJson(bean));
        Observable<String> observable = api.homeWorkSave(SpUtil.getKeyUserToken(), requestBody);
        view.HttpSilent(observable.map(s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                if (objectBaseBean.getRetCode() == 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                    WordStatusEntity status = mDataStatuses.get(position);
                    // The history entry copies ids and scores from the bean. Its score_result is
                    // the raw recording JSON carried in user_answer.
                    ExerciseHistoryBean.LastBean lastBean = new ExerciseHistoryBean.LastBean();
                    lastBean.setExam_score(bean.getExam_score());
                    lastBean.setQs_id(bean.getQs_id());
                    lastBean.setItem_id(bean.getItem_id());
                    lastBean.setItem_score(String.valueOf(bean.getItem_score()));
                    lastBean.setScore_result(bean.getUser_answer());

                    // A history missing its last or best entry is replaced by a new one. On both
                    // paths last and best afterwards refer to this same new bean, stored through
                    // setExhb1.
                    if (status.getExhb() == null || status.getExhb().getLast() == null || status.getExhb().getBest() == null) {
                        ExerciseHistoryBean exhb = new ExerciseHistoryBean();
                        exhb.setLast(lastBean);
                        exhb.setBest(lastBean);
                        status.setExhb1(exhb);
                    } else {
                        ExerciseHistoryBean exhb = status.getExhb();
                        exhb.setLast(lastBean);
                        exhb.setBest(lastBean);
                        status.setExhb1(exhb);
                    }
                    // Finds an earlier entry for the same question and item, so a retry updates
                    // that entry instead of adding a second one.
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(lastBean.getQs_id(), lastBean.getItem_id(),
                            exam_attend_result);

                    //exam_attend_result是总的所有提交

                    if (exam_attend_result == null) {
                        exam_attend_result = new ArrayList<>();
                    }
                    // A first answer is appended; lastBean can go into the list because LastBean
                    // is assignable to ExamAttendResultBean. A retry overwrites score and result
                    // only when the new score is strictly higher. Example: stored 6.0 and new 8.5
                    // updates the entry, while new 5.0 leaves it at 6.0.
                    if (attendAnswer == null) {
                        exam_attend_result.add(lastBean);
                    } else {
                        if (Double.parseDouble(lastBean.getExam_score()) > Double.parseDouble(attendAnswer.getExam_score())) {
                            attendAnswer.setExam_score(lastBean.getExam_score());
                            attendAnswer.setScore_result(lastBean.getScore_result());

                            ExerciseHistoryBean.LastBean best = status.getExhb().getBest();
                            best.setScore_result(attendAnswer.getScore_result());
                            best.setExam_score(attendAnswer.getExam_score());
                        }
                    }

                    // Same feedback rules as the non-uploaded path, applied only when this
                    // position is still the current page once the response arrives.
                    if (position == view.binding.vpPager.getCurrentItem()) {
                        double wordScore = ViewLogicUtil.getWordScore(bean.getExam_score(), bean.getItem_score());
                        if (isExpire) {
                            if (SpUtil.getBoolean("EXPIRE_FIRST", true)) {
                                WordRecitePaperV3AcPresenter.this.runnable.run();
                                SpUtil.saveBoolean("EXPIRE_FIRST", false);
                            }
                            soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
                        } else if (wordScore < 60) {
                            soundPool = SoundUtil.playSound(R.raw.pta);
                        } else if (wordScore < 80) {
                            soundPool = SoundUtil.playSound(R.raw.good);
                        } else if (wordScore < 90) {
                            soundPool = SoundUtil.playSound(R.raw.well_down);
                        } else {
                            soundPool = SoundUtil.playSound(R.raw.excellent);
                        }
                    }

                    // The save is reported before the upload result, both with the checked flag
                    // passed in by the caller.
                    view.saveSuccess(position, checked, true);
                    view.uploadSuccess(position, checked, bean);
                } else {
                    ToastUtil.showShort(objectBaseBean.getRetMsg());
                    view.saveFailed(position, checked);
                }
            }

            @Override
            public boolean retErr(int errCode) {
                return false;
            }

            // BaseServer handles the error first, then saveFailed is reported for this position.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.saveFailed(position, checked);
            }
        });
    }

    /**
     * Reads data without a null check, so it is valid only when construction found exercise data.
     */
    public Integer getAttendId() {
        return data.getExam_attend().getExam_attend_id();
    }

    public ExerciseDeatailBean getExerciseDeatailBean() {
        return data;
    }

    /**
     * Advances the error state after a low score. 0 becomes 1, 1 becomes 2, and 5, set when an
     * earlier answer was found at bind, restarts at 1. 2, 3, 4 and any other value are kept. The
     * hint text is then rebuilt. Example: three low scores starting from 0 give 1, then 2, then 2
     * again.
     */
    public void setStatus(int postion, WordStatusEntity statusEntity) {
        int status = statusEntity.status.get();
        if (status < 2) {
            statusEntity.status.set(status + 1);
        } else if (status == 5) {
            statusEntity.status.set(1);
        }
        checkStatus(statusEntity, mDatas.get(postion));
    }

    /**
     * Sets the page's hint text from its status. Statuses outside 0 to 4 leave the current text
     * unchanged.
     */
    private void checkStatus(WordStatusEntity statusEntity, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
        int status = statusEntity.status.get();
        switch (status) {
            case 0:
                statusEntity.str.set(view.getString(R.string.recite_str));
                break;
            case 1:
            case 2:
                statusEntity.str.set(view.getString(R.string.recite_str_err1));
                break;
            case 3:
                String str;
                // Hint showing the first letter of the expected word, falling back to the item
                // content when the answer is missing or empty. The text before %s is seven
                // characters long, so the letter sits at index 7. The span from 7 to 8 enlarges
                // and colours only that letter. Example: answer "apple" places "a" at index 7.
                try {
                    str = String.format("单词首字母是：%s  请仔细回想", infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content().substring(0, 1));
                } catch (Exception e) {
                    str = String.format("单词首字母是：%s  请仔细回想", infoBean.getItems().get(0).getItem_content().substring(0, 1));
                }
                SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new RelativeSizeSpan(1.6f), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                statusEntity.str.set(spannableString);
                break;
            case 4:
                String content = "";
                String subStr = "";
                // The answer content is tried first, then the item content. The word follows a
                // four-character prefix, so spans from 4 to 4 plus the word length cover exactly
                // the word. Example: "cat" spans 4 to 7.
                try {
                    content = infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content();
                    subStr = String.format("单词是：%s  听一下发音", content);
                } catch (Exception e) {
                    try {
                        content = infoBean.getItems().get(0).getItem_content();
                        subStr = String.format("单词是：%s  听一下发音", content);
                    } catch (Exception e1) {
                    }
                }

                SpannableString spannableString1 = new SpannableString(subStr);
                spannableString1.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)), 4, 4 + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(1.6f), 4, 4 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusEntity.str.set(spannableString1);
                break;
        }
    }

    /**
     * Builds the word recite pager. initData fills the lists and picks the start page, an adapter
     * over mDatas binds each PagerWorldV3ReciteBinding, and setAdapterViewPager installs it and
     * jumps to that page.
     */
    public void initRecite(ViewPager2 vpPager, int postion) {
        int setPostion = initData(postion);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3ReciteBinding>(view.mContext, R.layout.pager_world_v3_recite, mDatas) {

            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                PagerWorldV3ReciteBinding binding1 = (PagerWorldV3ReciteBinding) holder.getBinding();
                binding1.setIsExpire(isExpire);
                binding1.setClickLis(runnable);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                binding1.setItem(item);
                WordStatusEntity status = mDataStatuses.get(position);
                // The newest local attempt from the page history takes priority; otherwise the
                // answer submitted before this session is looked up. A found answer turns status 0
                // into 5, then fills the word, phonetic text, score and replay button.
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = null;
                if (status.getExhb() != null && status.getExhb().getLast() != null) {
                    attendAnswer = status.getExhb().getLast();
                } else {
                    attendAnswer = ViewLogicUtil.getAttendAnswer(item.getQs_id(), item.getItems().get(0).getItem_id(), exam_attend_result);
                }
                if (attendAnswer != null) {
                    if (status.status.get() == 0) {
                        status.status.set(5);
                    }
                    setMainText(binding1, attendAnswer, position);
                    setPhonoText(binding1, attendAnswer, position);
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = item.getItems().get(0);
                    binding1.tvScoreThis.setText(ViewLogicUtil.getWordScore(attendAnswer.getExam_score(), itemsBean));
                    binding1.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    ExerciseDeatailBean.ExamAttendResultBean finalAttendAnswer = attendAnswer;
                    // Replay uses the user answer and its scoring JSON. soundVoice prefers the
                    // locally recorded wav when it can be found.
                    binding1.layoutThis.setOnClickListener(v -> soundVoice(binding1.ivScoreThis, finalAttendAnswer.getUser_answer(), finalAttendAnswer.getScore_result()));
                }
                // The hint text is recomputed and the history observable reset to 0 on every bind,
                // so a reused holder shows this page's state.
                checkStatus(status, item);
                binding1.setStatus(status);
                if (status.getObs_historyBean() == null) {
                    status.setObs_historyBean(new ObservableInt(0));
                } else {
                    status.getObs_historyBean().set(0);
                }
                binding1.setHistory(status.getObs_historyBean());

                binding1.layoutAll.setOnClickListener(listener);

                convert(item, holder, position);
                // Text sizes are scaled from the activity's fontScale; updateScale rebinds pages
                // to reapply them.
                FontUtil.adjustTextSize(mContext, view.fontScale, binding1.tvTitleChina, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding1.textView61, 13);
            }

            @Override
            public PagerWorldV3ReciteBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return (PagerWorldV3ReciteBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            // Wires the per-page controls: page label, hint button, both source-audio buttons and
            // the answer switch. The handlers capture position and the page's status object, so
            // they act on the page they were bound for.
            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemBean, UserAdapterHolder holder, int position) {
                PagerWorldV3ReciteBinding binding = (PagerWorldV3ReciteBinding) holder.getBinding();
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);

                // Page label with only the current number coloured. Example: position 2 of 10
                // items gives "3 / 10" with "3" in color_262626.
                String numStr = String.valueOf(position + 1);
                String allNum = numStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(allNum);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)),
                        0, numStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // While status is 6, further taps are ignored. The hint plays the source audio at
                // normal rate. Three seconds later it restores the status captured before the tap,
                // whether or not playback has finished.
                binding.tvTishi.setOnClickListener(v -> {
                    int status = wordStatusEntity.status.get();
                    if (status == 6) {
                        return;
                    }
                    wordStatusEntity.status.set(6);
                    playVoice(position, 1, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                        }

                        @Override
                        public void failed() {

                        }
                    });
                    Observable.just(status)
                            .delay(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(integer -> {
                                wordStatusEntity.status.set(integer);
                            }, PLog::e);
                });

                binding.tvPage.setText(spannableString);
                // Prefers the downloaded file. The part of source_content from its last slash
                // onward is appended to dir, and only when that file is missing is the full
                // content appended to the remote base address. Example: "a/b/cat.mp3" checks dir +
                // "/cat.mp3".
                binding.ivTitleVoice.setOnClickListener(v -> {
                    String content = itemBean.getItems().get(0).getSource_content();
                    String substring = content.substring(content.lastIndexOf("/"));
                    File file = new File(dir + substring);
                    String path = file.exists() ? dir + substring : "http://res.lesson-audio.example" + content;
                    ViewLogicUtil.soundPathVoice(v, path);
                });

                binding.ivBottomVoice.setOnClickListener(v -> {
                    String content = itemBean.getItems().get(0).getSource_content();
                    String substring = content.substring(content.lastIndexOf("/"));
                    File file = new File(dir + substring);
                    String path = file.exists() ? dir + substring : "http://res.lesson-audio.example" + content;
                    ViewLogicUtil.soundPathVoice(v, path);
                });

                // Each switch change reloads the latest answer and refreshes the word, phonetic
                // text, score and replay button. When switched off, the result area is hidden and
                // each ivAnim value sets its alpha and shows it again; a failed animation restores
                // full opacity.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        ExerciseDeatailBean.ExamAttendResultBean attendAnswer = null;
                        if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {
                            attendAnswer = wordStatusEntity.getExhb().getLast();
                        } else {
                            attendAnswer = ViewLogicUtil.getAttendAnswer(itemBean.getQs_id(), itemBean.getItems().get(0).getItem_id(), exam_attend_result);
                        }
                        if (attendAnswer != null) {
                            setMainText(binding, attendAnswer, position);
                            setPhonoText(binding, attendAnswer, position);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = itemBean.getItems().get(0);
                            binding.tvScoreThis.setText(ViewLogicUtil.getWordScore(attendAnswer.getExam_score(), itemsBean));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            ExerciseDeatailBean.ExamAttendResultBean finalAttendAnswer = attendAnswer;
                            binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, finalAttendAnswer.getUser_answer(), finalAttendAnswer.getScore_result()));
                        }
                        if (!isChecked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        setAdapterViewPager(vpPager, postion, setPostion);
    }

    /**
     * Builds the phonetic pager in the same way as initRecite, using
     * PagerWorldV3PhoneticHomeBinding. Any page with a history entry or an earlier submitted
     * answer is set to status 7 at bind time.
     */
    public void initPhonetic(ViewPager2 vpPager, int postion) {
        int setPostion = initData(postion);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerWorldV3PhoneticHomeBinding>(view.mContext, R.layout.pager_world_v3_phonetic_home, mDatas) {
            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                PagerWorldV3PhoneticHomeBinding binding = (PagerWorldV3PhoneticHomeBinding) holder.getBinding();
                binding.setIsExpire(isExpire);
                binding.setClickLis(runnable);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                binding.setItem(item);
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = null;
                if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {
                    attendAnswer = wordStatusEntity.getExhb().getLast();
                } else {
                    attendAnswer = ViewLogicUtil.getAttendAnswer(item.getQs_id(), item.getItems().get(0).getItem_id(), exam_attend_result);
                }
                if (attendAnswer != null) {
                    wordStatusEntity.status.set(7);
                }
                binding.setStatus(wordStatusEntity);
                binding.layoutAll.setOnClickListener(listener);
                convert(getItem(position), holder, position);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvTitle, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding.tvWord, 13);
            }

            // Sets the page label and resets the history observable to 0. It also clears any
            // running ivAnim animation before wiring the switch.
            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, int position) {
                PagerWorldV3PhoneticHomeBinding binding = (PagerWorldV3PhoneticHomeBinding) holder.getBinding();
                String numStr = String.valueOf(position + 1);
                String allNum = numStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(allNum);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)),
                        0, numStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                if (wordStatusEntity.getObs_historyBean() == null) {
                    wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                } else {
                    wordStatusEntity.getObs_historyBean().set(0);
                }
                binding.ivTitleVoice.setOnClickListener(v -> {
                    String content = item.getItems().get(0).getSource_content();
                    String substring = content.substring(content.lastIndexOf("/"));
                    File file = new File(dir + substring);
                    String path = file.exists() ? dir + substring : "http://res.lesson-audio.example" + content;
                    ViewLogicUtil.soundPathVoice(v, path);
                });

                // Score, word and voice button are shown only when the page has a last attempt in
                // its history. Without one, the bottom hint is hidden if an answer was submitted
                // earlier and shown otherwise.
                if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {

                    binding.myConstranit.setVisibility(View.VISIBLE);
                    binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                    ExerciseHistoryBean.LastBean last = wordStatusEntity.getExhb().getLast();
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = item.getItems().get(0);
                    binding.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                    binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    binding.ivTitleVoice.setVisibility(View.VISIBLE);
                    binding.tvWord.setVisibility(View.VISIBLE);
                    binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                } else {
                    binding.myConstranit.setVisibility(View.INVISIBLE);
                    binding.ivTitleVoice.setVisibility(View.INVISIBLE);
                    binding.tvWord.setVisibility(View.INVISIBLE);
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(item.getQs_id(), item.getItems().get(0).getItem_id(), exam_attend_result);
                    if (attendAnswer != null) {
                        binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                    } else {
                        binding.tvTishiBottom.setVisibility(View.VISIBLE);
                    }
                }
                binding.setHistory(wordStatusEntity.getObs_historyBean());

                binding.ivAnim.cleanAnimation();
                // On a switch change, a history with both best and last shows the last score and
                // its texts. Otherwise the controls are hidden and the phonetic is read from the
                // item's keyword JSON, wrapped in slashes. Example: keyword {"yb":"abc"} shows
                // "/abc/". Unparsable keywords are only logged and leave the title as it is.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        PLog.e(position + " onCheckedChanged " + isChecked);
                        ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                        if (exhb != null && exhb.getBest() != null && exhb.getLast() != null) {
                            binding.myConstranit.setVisibility(View.VISIBLE);
                            binding.tvTishiBottom.setVisibility(View.INVISIBLE);
                            binding.ivTitleVoice.setVisibility(View.VISIBLE);
                            binding.tvWord.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean last = exhb.getLast();
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = item.getItems().get(0);
                            binding.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                            binding.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                            setMainText(binding, last, position);
                            setPhonoText(binding, last, position);
                        } else {
                            binding.myConstranit.setVisibility(View.INVISIBLE);
                            binding.ivTitleVoice.setVisibility(View.INVISIBLE);
                            binding.tvTishiBottom.setVisibility(View.VISIBLE);
                            binding.tvWord.setVisibility(View.INVISIBLE);
                            if (item.getItems().size() > 0) {
                                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = item.getItems().get(0);
                                try {
                                    JsonObject jsonObject = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                                    binding.tvTitle.setText("/" + jsonObject.get("yb").getAsString() + "/");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // When switched off, the result area fades in through ivAnim exactly as in
                        // the recite pager.
                        if (!isChecked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public PagerWorldV3PhoneticHomeBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return (PagerWorldV3PhoneticHomeBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
        setAdapterViewPager(vpPager, postion, setPostion);
    }

    /**
     * Builds the article pager. initDataArticle loads every question of every section, and each
     * page binds PagerArticleV3ReciteBinding with its status object, whose span text shows the
     * scored words.
     */
    public void initPhoneticArticle(ViewPager2 vpPager, int postion) {
        int setPostion = initDataArticle(postion);
        Log.e("TAG", "initPhoneticArticle: " + postion);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerArticleV3ReciteBinding>(view.mContext, R.layout.pager_article_v3_recite, mDatas) {
            @Override
            public void onBindViewHolder(CommonBindAdapter.UserAdapterHolder holder, int position) {
                PagerArticleV3ReciteBinding binding1 = (PagerArticleV3ReciteBinding) holder.getBinding();
                binding1.setIsExpire(isExpire);
                binding1.setClickLis(runnable);
                binding1.layoutAll.setOnClickListener(listener);
                binding1.setItem(getItem(position));
                binding1.setStatus(mDataStatuses.get(position));
                convert(getItem(position), holder, position);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding1.tvTitle, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding1.tvWordTishi, 17);
                FontUtil.adjustTextSize(mContext, view.fontScale, binding1.tvWord, 17);
            }

            @Override
            public PagerArticleV3ReciteBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return (PagerArticleV3ReciteBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item, UserAdapterHolder holder, int position) {
                PagerArticleV3ReciteBinding binding = (PagerArticleV3ReciteBinding) holder.getBinding();
                WordStatusEntity wordStatusEntity = mDataStatuses.get(position);
                String numStr = String.valueOf(position + 1);
                String allNum = numStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(allNum);
                spannableString.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626)),
                        0, numStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.tvPage.setText(spannableString);
                // Hint tap is ignored while status is 6. Otherwise it clears the activity's
                // pending action and plays the source audio through ivTishiVoice with the
                // local-then-remote lookup. The pre-tap status is restored when playback completes
                // or fails.
                binding.tvTishi.setOnClickListener(v -> {
                    int status = wordStatusEntity.status.get();
                    if (status == 6) {
                        return;
                    }
                    view.clearAction3();
                    wordStatusEntity.status.set(6);
                    String content = item.getItems().get(0).getSource_content();
                    String substring = content.substring(content.lastIndexOf("/"));
                    File file = new File(dir + substring);
                    String path = file.exists() ? dir + substring : "http://res.lesson-audio.example" + content;
                    ViewLogicUtil.soundPathVoice(binding.ivTishiVoice, path, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            wordStatusEntity.status.set(status);
                        }

                        @Override
                        public void failed() {
                            wordStatusEntity.status.set(status);
                        }
                    });
                });
                // With a last attempt, the score, replay and per-word lookup are enabled; tapping
                // a word passes that attempt to ViewNetUtil.getV2Trans. Without one the word
                // listener is removed, so a reused holder does not keep another page's handler.
                if (wordStatusEntity.getExhb() != null && wordStatusEntity.getExhb().getLast() != null) {
                    ExerciseHistoryBean.LastBean last = wordStatusEntity.getExhb().getLast();
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = wordStatusEntity.getInfoBean().getItems().get(0);
                    binding.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                    binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                    binding.tvWord.setOnClickWordListener((v, bean) -> {
                        ViewNetUtil.getV2Trans(((BaseWangActivity) view), wordStatusEntity.getExhb().getLast(), v, bean);
                    });
                } else {
                    binding.tvWord.setOnClickWordListener(null);
                }
                if (wordStatusEntity.getObs_historyBean() == null) {
                    wordStatusEntity.setObs_historyBean(new ObservableInt(0));
                } else {
                    wordStatusEntity.getObs_historyBean().set(0);
                }
                binding.setHistory(wordStatusEntity.getObs_historyBean());

                binding.ivAnim.cleanAnimation();
                // Switch changes re-read the history at the moment of the change, so an attempt
                // saved after bind is used. The word listener set here captures that attempt
                // directly.
                binding.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked) {
                        ExerciseHistoryBean exhb = wordStatusEntity.getExhb();
                        if (exhb != null && exhb.getLast() != null) {
                            ExerciseHistoryBean.LastBean last = wordStatusEntity.getExhb().getLast();
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = wordStatusEntity.getInfoBean().getItems().get(0);
                            binding.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                            binding.layoutThis.setOnClickListener(v -> soundVoice(binding.ivScoreThis, last.getUser_answer(), last.getScore_result()));
                            binding.tvWord.setOnClickWordListener((v, bean) -> {
                                ViewNetUtil.getV2Trans(((BaseWangActivity) view), last, v, bean);
                            });
                        } else {
                            binding.tvWord.setOnClickWordListener(null);
                        }
                        if (!isChecked) {
                            binding.layoutThis.setVisibility(View.INVISIBLE);
                            binding.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float call) {
                                    binding.layoutThis.setAlpha(call);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    binding.layoutThis.setAlpha(1);
                                    binding.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        setAdapterViewPager(vpPager, postion, setPostion);
    }

    /**
     * Installs the adapter, registers the page callback, then jumps to the start page without
     * animation. A start of -1 maps to page 0.
     */
    private void setAdapterViewPager(ViewPager2 vpPager, int postion, int setPostion) {
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (current_position == position) {
                    return;
                }
                current_position = position;
                PLog.e("position =" + position);
                // The previous button is hidden on the first page. The next button is always shown
                // and reads as submit on the last page and as next elsewhere.
                if (position == 0) {
                    view.binding.tvBefore.setVisibility(View.INVISIBLE);
                    view.binding.tvBefore.setSelected(false);
                } else {
                    view.binding.tvBefore.setSelected(true);
                    view.binding.tvBefore.setVisibility(View.VISIBLE);
                }
                view.binding.tvNext.setSelected(true);
                view.binding.tvNext.setVisibility(View.VISIBLE);
                if (position == adapter.getItemCount() - 1) {
                    view.binding.tvNext.setText("提交");
                } else {
                    view.binding.tvNext.setText("下一个");
                }
                // Changing page cancels any running recording. Only when cancelRecord reports true
                // are the activity's disposables cleared, the animation hidden and the record
                // control re-enabled.
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.binding.animationView.setVisibility(View.GONE);
                    view.binding.cpivProcess.setEnabled(true);
                }

                // preload audio for the previous page and the next few pages
                int minTmp = position - 1 >= 0 ? position - 1 : 0;
                // Example: position 5 of 20 queues pages 4 to 7, and position 0 of 2 queues pages
                // 0 and 1. Failures for one page are ignored, so the remaining pages are still
                // queued.
                while (minTmp < (position + 3 < mDatas.size() ? position + 3 : mDatas.size())) {
                    try {
                        downLoadManager.add(mDatas.get(minTmp).getItems().get(0).getSource_content());
                    } catch (Exception e) {

                    }
                    minTmp++;
                }
            }
        });
        vpPager.setCurrentItem(setPostion == -1 ? 0 : setPostion, false);
    }

    /**
     * Fills mDatas with the first item_num questions of each section and adds one status per
     * question. Each status's history is seeded from earlier answers, and the method returns the
     * page to open. When position is -1, each section is scanned for its first unanswered
     * question, whose index is offset by the questions already added from earlier sections.
     */
    private int initData(int position) {
        view.binding.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
            if (position == -1) {
                for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (attendAnswer == null) {
                        // Example: two sections of five, with the first fully answered and the
                        // first two of the second answered. The first scan finds nothing, then i =
                        // 2 plus the 5 earlier questions gives 7.
                        position = i + mDatas.size();
                        break;
                    }
                }
            }
            // item_num comes from paper_info, so the same count is taken from every section rather
            // than each section's own size.
            int end = data.getPaper_info().getItem_num();
            List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> info = paperDetailBean.getInfo();
            for (int i = 0; i < end; i++) {
                mDatas.add(info.get(i));
            }
        }
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity statusEntity = new WordStatusEntity();
            statusEntity.isHomeWork = true;
            mDataStatuses.add(statusEntity);
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(i);
            statusEntity.setInfoBean(infoBean);
            // An earlier answer becomes the last entry of a new history; best stays unset until
            // saveDate runs for that page.
            if (!(statusEntity.getExhb() != null && statusEntity.getExhb().getLast() != null)) {
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                if (attendAnswer != null) {
                    ExerciseHistoryBean bean = new ExerciseHistoryBean();
                    ExerciseHistoryBean.LastBean lb = new ExerciseHistoryBean.LastBean();
                    lb.setExam_score(attendAnswer.getExam_score());
                    lb.setQs_id(attendAnswer.getQs_id());
                    lb.setUser_answer(attendAnswer.getUser_answer());
                    lb.setItem_id(attendAnswer.getItem_id());
                    lb.setScore_result(attendAnswer.getScore_result());
                    bean.setLast(lb);
                    statusEntity.setExhb(bean);
                }
            }
        }
        // When exam_attend_result holds as many entries as there are questions, a -1 position
        // becomes the last page. Otherwise position is returned as is and may still be -1.
        // Example: 10 questions and 10 results with no unanswered one found gives 9.
        return exam_attend_result != null && exam_attend_result.size() == mDatas.size() ? position == -1 ? mDatas.size() - 1 : position : position;
    }

    /**
     * Works like initData, but keeps every question of each section and builds each page's span
     * text from its answer. Answered pages get status 7 or 8 from their stored word scores.
     */
    private int initDataArticle(int position) {
        view.binding.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
            if (position == -1) {
                for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                    if (attendAnswer == null) {
                        position = i + mDatas.size();
                        break;
                    }
                }
            }
            mDatas.addAll(paperDetailBean.getInfo());
        }
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity entity = new WordStatusEntity();
            entity.isHomeWork = true;
            mDataStatuses.add(entity);
            String content = mDatas.get(i).getItems().get(0).getAnswers().get(0).getAnswer_content();
            entity.spanStr.set(PagerBindingUtil.addLine(content));
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(i);
            entity.setInfoBean(infoBean);
            if (!(entity.getExhb() != null && entity.getExhb().getLast() != null)) {
                ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id(), exam_attend_result);
                if (attendAnswer != null) {
                    ExerciseHistoryBean bean = new ExerciseHistoryBean();
                    ExerciseHistoryBean.LastBean lb = new ExerciseHistoryBean.LastBean();
                    lb.setExam_score(attendAnswer.getExam_score());
                    lb.setQs_id(attendAnswer.getQs_id());
                    lb.setUser_answer(attendAnswer.getUser_answer());
                    lb.setItem_id(attendAnswer.getItem_id());
                    lb.setScore_result(attendAnswer.getScore_result());
                    bean.setLast(lb);
                    entity.setExhb(bean);
                }
                // Status is 7 when every word that is not charType 1 scores above 20 for
                // pronunciation, and 8 as soon as one scores 20 or less. The stored scores are
                // then painted onto the span text.
                if (attendAnswer != null) {
                    WordResult wordResult = GsonUtil.parseJson(attendAnswer.getScore_result(), WordResult.class);
                    boolean isNext = true;
                    for (WordResult.ResultBean.WordsBean wordsBean : wordResult.getResult().getWords()) {
                        if (wordsBean.getCharType() == 1) {
                            continue;
                        }
                        if (wordsBean.getScores().getPronunciation() <= 20) {
                            isNext = false;
                            break;
                        }
                    }
                    if (isNext) {
                        entity.status.set(7);
                    } else {
                        entity.status.set(8);
                    }
                    SpannableStringUtil.getSpanWordStrWithSpan(wordResult.getResult().getWords(), entity.spanStr.get());
                }
            }
        }
        // Unlike initData, a full result list always opens the last page, even when a position was
        // given. Example: 6 questions with 6 results gives 5.
        return exam_attend_result != null && exam_attend_result.size() == mDatas.size() ? mDatas.size() - 1 : position;
    }

    /**
     * Replays a saved attempt, where answer is the user answer and answear is its scoring JSON.
     * When both the JSON and a record directory exist, the file named after the JSON's tokenId
     * plus ".wav" is played if it is readable. Otherwise, including when parsing fails, playback
     * falls back to the user answer.
     */
    private void soundVoice(View v, String answer, String answear) {
        view.clearAction3();
        if ((StringUtil.isEmpty(answear) || EsStudentApp.getInstance().getRecordFile() == null)) {
            ViewLogicUtil.soundVoice(v, answer);
        } else {
            Observable.just(answear)
                    .map(s -> {
                        return GsonUtil.parseJson(s, WordResult.class);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(result -> {
                        File file = new File(EsStudentApp.getInstance().getRecordFile(), result.getTokenId() + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                        } else {
                            ViewLogicUtil.soundVoice(v, answer);
                        }
                    }, throwable -> {
                        ViewLogicUtil.soundVoice(v, answer);
                    });
        }
    }

    /**
     * Plays the page's source audio at the given rate, using the local-then-remote lookup, through
     * the shared AudioPlayerManager. Setting the listener replaces the previous one. callBack gets
     * the position on completion and failed on error; out-of-range positions do nothing.
     */
    public void playVoice(int postion, float rate, MyCallBack<Integer> callBack) {
        if (mDatas != null && mDatas.size() > postion) {
            String content = mDatas.get(postion).getItems().get(0).getSource_content();
            String substring = content.substring(content.lastIndexOf("/"));
            File file = new File(dir + substring);
            String path = file.exists() ? dir + substring : "http://res.lesson-audio.example" + content;
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                @Override
                public void complete() {
                    PLog.e("complete");
                    callBack.callback(postion);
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
                public void onProcessChange(String id, long mDuration) {

                }

                @Override
                public void onProcessChange(String noteId, long mDuration, long mCurrentPostion) {

                }
            }).playMusic(path, rate);
        }
    }

    ObservableBoolean enableZh;

    /**
     * Parses the stored scoring JSON off the main thread and sets tvTitle to the word spans from
     * SpannableStringUtil.getSpanStr. Parse errors are only logged and leave the text unchanged.
     */
    private void setMainText(PagerWorldV3ReciteBinding binding, ExerciseDeatailBean.ExamAttendResultBean attendAnswer, int position) {
        if (attendAnswer != null) {
            Observable.just(attendAnswer)
                    .map(bean -> {
                        return GsonUtil.parseJson(bean.getScore_result(), WordResult.class);
                    })
                    .map(result -> {
                        return SpannableStringUtil.getSpanStr(result.getResult().getWords());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
        }
    }

    /**
     * Same chain, but builds phonetic spans with getSpanPhonoStr and puts them into tvPhono.
     */
    private void setPhonoText(PagerWorldV3ReciteBinding binding, ExerciseDeatailBean.ExamAttendResultBean attendAnswer, int position) {
        if (attendAnswer != null) {
            Observable.just(attendAnswer)
                    .map(bean -> {
                        return GsonUtil.parseJson(bean.getScore_result(), WordResult.class);
                    })
                    .map(result -> {
                        return SpannableStringUtil.getSpanPhonoStr(result.getResult().getWords());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(binding.tvPhono::setText, PLog::e);
        }
    }

    /**
     * In the phonetic layout the word spans go to tvWord rather than tvTitle.
     */
    private void setMainText(PagerWorldV3PhoneticHomeBinding binding, ExerciseDeatailBean.ExamAttendResultBean attendAnswer, int position) {
        if (attendAnswer != null) {
            Observable.just(attendAnswer)
                    .map(bean -> {
                        return GsonUtil.parseJson(bean.getScore_result(), WordResult.class);
                    })
                    .map(result -> {
                        return SpannableStringUtil.getSpanStr(result.getResult().getWords());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(binding.tvWord::setText, PLog::e);
        }
    }

    /**
     * In the phonetic layout the phonetic spans go to tvTitle. The switch handler writes the
     * keyword phonetic to that same view when there is no history.
     */
    private void setPhonoText(PagerWorldV3PhoneticHomeBinding binding, ExerciseDeatailBean.ExamAttendResultBean attendAnswer, int position) {
        if (attendAnswer != null) {
            Observable.just(attendAnswer)
                    .map(bean -> {
                        return GsonUtil.parseJson(bean.getScore_result(), WordResult.class);
                    })
                    .map(result -> {
                        return SpannableStringUtil.getSpanPhonoStr(result.getResult().getWords());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(binding.tvTitle::setText, PLog::e);
        }
    }
}
