/*
 * Runs a paged speaking-practice screen that records the learner reading each item aloud, scores
 * the recording and uploads the result. One of four init methods flattens the exercise detail into
 * a page list (mDatas for word, phonics and article pages, or mDataReads for read-aloud
 * paragraphs). It also builds a parallel mDataStatuses list and attaches a ViewPager2 adapter
 * whose page-change callback auto-plays reference audio and prefetches nearby files. startRecord
 * or startRecordWord sends speech to the engine behind SkManager and turns the JSON result into a
 * ScoreBean on an io thread. The result is merged into the exam's attend-result list and the
 * map/lastmap caches, and for page items saveDate stores it as the page's history, plays a
 * feedback chime and posts it to the server. An init method must run before any recording or
 * playback call, because those methods index into the lists and the adapter it creates.
 */
package com.zenlador.es.student.presenter;

import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.QQMsgPopup;
import com.ralrato.CustomParam;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.WordPaperV3Activity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.bean.WordResultArt;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ContextUtil;
import com.zenlador.es.student.common.utils.FontUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.PagerBindingUtil;
import com.zenlador.es.student.common.utils.SoundUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.databinding.HomePhlearnPhV3Binding;
import com.zenlador.es.student.databinding.HomePhlearnWordV3Binding;
import com.zenlador.es.student.databinding.HomeWorldV3Binding;
import com.zenlador.es.student.databinding.ItemArticleReadEntityBinding;
import com.zenlador.es.student.databinding.PagerArticleReadHomeV3Binding;
import com.zenlador.es.student.databinding.PagerArticleV3HomeBinding;
import com.zenlador.es.student.entity.ArticleItemEntity;
import com.zenlador.es.student.entity.MutiItemBean;
import com.zenlador.es.student.entity.WordStatusEntity;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.CustomSwitch;
import com.zenlador.es.student.view.binding.CommonBindAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The presenter keeps its activity as view and reaches straight into view.binding for the pager,
 * the next and back buttons, the volume animation and the play control. Its methods are meant to
 * be called only while that activity and its binding exist.
 */
public class WordV3PagerAcPresenter extends BasePresenter<WordPaperV3Activity> {
    /**
     * Taken once from the shared ExerciseDetailLiveData in the constructor. Paper content, the
     * attend id, the exam title and the attend status are all read from it, so if it is null the
     * activity is finished and no other method should be reached.
     */
    ExerciseDeatailBean data;
    /**
     * Flattened list of every info entry across all paper_detail groups, in paper order. A page
     * index in the word, phonics and article pagers is an index here. initData appends and never
     * clears, so it must run only once per presenter.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Flattened list of read-aloud paragraphs for the type 411 pager, built by
     * initArtilceReadData. Page index equals list index, and mDataStatuses runs in parallel with
     * it.
     */
    private List<InfoParagraph> mDataReads = new ArrayList<>();
    /**
     * Session cache keyed by qs_id + "_" + item_id. It holds the ExamAttendResultBean built from
     * the most recent recording of that item, and a new one replaces it on every recording end,
     * even when scoring then fails.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();
    /**
     * Same key format as map. It holds what that item's result was just before the current
     * recording: the previous session result from map or, failing that, one rebuilt from the page
     * history's last entry.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> lastmap = new HashMap<>();
    /**
     * One status per page, created in the same order as mDatas or mDataReads. It carries the
     * record state observable, the last and best history, the span strings shown on the page and,
     * for segmented paragraphs, a nested adapter.
     */
    public List<WordStatusEntity> mDataStatuses = new ArrayList<>();
    /**
     * Created before the null check in the constructor, so it exists even if the activity is
     * finishing. The one instance is bound into every page and nested list item, so flipping it
     * changes translation visibility on all pages at once. It starts true.
     */
    ObservableBoolean enableZh;//中文开关
    CommonBindAdapter adapter;
    /**
     * Stays -1 until the first onPageSelected call, then always holds the selected page. The page
     * callbacks use it to drop repeated selections, and resumeStr() and the paragraph branch of
     * startRecord read it.
     */
    int current_position = -1;
    /**
     * Created with the homework directory. The page-change callbacks feed it source paths of pages
     * around the current one.
     */
    DownLoadManagerAc downLoadManager;
    public int type = 1;
    /**
     * An empty click listener set on every page root. Setting any listener makes an Android view
     * clickable, so taps on the page background are consumed there.
     */
    View.OnClickListener listener;

    /**
     * Reads the exercise detail first. If there is none it resets SkManager through initFoces,
     * finishes the activity and returns early, leaving dir, downLoadManager, isExpire and listener
     * unset.
     */
    public WordV3PagerAcPresenter(WordPaperV3Activity view) {
        super(view);
        data = ExerciseDetailLiveData.getInstance().getValue();
        enableZh = new ObservableBoolean(true);
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.finish();
            return;
        }
        // Local folder for this exam's downloaded files. playVoice and playVoice411 look for dir
        // plus the file's last path segment before falling back to the remote host.
        dir = CardUtil.getHomeworkLocalDirStr(data.getExam_attend().getExam_id());
        downLoadManager = new DownLoadManagerAc(view, dir);
        // Computed once from the student info. When true, pages show masked scores ("?" or "??"),
        // the save chime is replaced by no_pay_ding with a one-time confirm card, the
        // mispronunciation display is skipped and the analysis buttons open the no-card prompt.
        isExpire=AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        listener = v -> {
        };
    }

    /**
     * Throws if the constructor returned early, since data is then null.
     */
    public Integer getAttendId() {
        return data.getExam_attend().getExam_attend_id();
    }

    /**
     * 更新现在item周围的前5和后5个item
     */
    public void updateScale() {
        // Rebinds a window of up to eleven pages centred on current_position, clamped to the
        // adapter's bounds. Example with 20 pages and position 2: start 0, end 7, count 8. With an
        // empty adapter and position -1: start 0, end -1, count 0, so nothing is notified. adapter
        // must already be set by an init method.
        int position=current_position;
        int start = Math.max(0, position - 5);
        int end = Math.min(adapter.getItemCount() - 1, position + 5);
        int count = end - start + 1;
        if (count > 0)
            adapter.notifyItemRangeChanged(start, count);
    }

    /**
     * Holds the pool returned by the most recent SoundUtil.playSound call. Each chime overwrites
     * it.
     */
    SoundPool soundPool;

    /**
     * Replays a past attempt. It parses the score JSON on an io thread to get its token id and
     * looks for "<tokenId>.wav" in the app's record folder. A readable file is played by path;
     * otherwise, and also when parsing fails, the blank-answer check fails or there is no record
     * folder, it falls back to ViewLogicUtil.soundVoice with user_answer.
     */
    private void soundVoice(View view, String user_answer, String answear) {
        if (!StringUtil.isEmpty(answear) && EsStudentApp.getInstance().getRecordFile() != null)
            Observable.just(answear).map(s -> {
                return GsonUtil.parseJson(s, WordResult.class);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(wordResult -> {
                        File file = new File(EsStudentApp.getInstance().getRecordFile(), wordResult.getTokenId() + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundPathVoice(view, file.getAbsolutePath());
                        } else {
                            ViewLogicUtil.soundVoice(view, user_answer);
                        }
                    }, throwable -> {
                        ViewLogicUtil.soundVoice(view, user_answer);
                    });
        else
            ViewLogicUtil.soundVoice(view, user_answer);
    }

    /**
     * Looks up this session's latest result. The key must be built exactly as in the puts, qs_id
     * then "_" then item_id.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAnswer(String qs_id, String item_id) {
        return map.get(qs_id + "_" + item_id);
    }

    /**
     * Searches exam_attend_result, the list shared with data, so an entry added here is seen by
     * everything else that reads data. It returns null when the item has no server-side or
     * placeholder entry.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qs_id, String item_id) {
        return ViewLogicUtil.getAttendAnswer(qs_id, item_id, exam_attend_result);
    }

    private ExerciseDeatailBean.ExamAttendResultBean getLastAnswer(String qs_id, String item_id) {
        return lastmap.get(qs_id + "_" + item_id);
    }

    /**
     * Set by initData or initArtilceReadData to data's own list, and may be null. A recording that
     * finds it null creates a new list and hands it to data, so both keep pointing at the same
     * list.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * Two paths. Type 411 records a whole paragraph from mDataReads; any other type records the
     * item at postion in mDatas. callBack gets a duration when recording starts (280 for
     * paragraphs, the item's answer seconds otherwise) and -1 when the engine delivers a result.
     * autoTo is passed on to saveDate and from there to view.saveSuccess or view.saveFailed.
     */
    public void startRecord(int type, int postion, boolean autoTo, MyCallBack<Integer> callBack) {
        if (type == 411) {
            // An out-of-range position returns silently, without any callback.
            if (mDataReads == null || mDataReads.size() <= postion)
                return;
            // Repaints the current page's paragraph in the unread colour before a new attempt, so
            // colours from the previous result are cleared. It works on current_position, not on
            // postion.
            resumeStr();
            // Record state values used in this file: 1 while recording, 2 after the engine
            // returns, 3 for a final paragraph result and 0 once saveDate has run. The page
            // bindings observe this field.
            WordStatusEntity statusEntity = mDataStatuses.get(current_position);
            statusEntity.record.set(1);
            try {
                RecordSetting recordSetting = null;
                // Settings for paragraph evaluation of the paragraph's answer text, with word
                // scores inside the paragraph, real-time feedback and the "para.eval.pro" core.
                // The customized pronunciation comes from the keypoints collected into
                // pronStringList by initArtilceReadData.
                recordSetting = SkManager.getReCordSet(4, mDataReads.get(postion).getAnswer_content(), 3);
                recordSetting.setSeek(6000);
                recordSetting.setRef_length(100);
                recordSetting.setNeedWordScoreInParagraph(true);
                recordSetting.setRealtime_feedback(1);
                recordSetting.setAgegroup(2);
                recordSetting.setCustomized_pron(StringUtil.textPronString(statusEntity.pronStringList));
                recordSetting.setReadtypeDiagnosis(1);
                recordSetting.setCoreType("para.eval.pro");
                SkManager.getInstance().startRecord(recordSetting, new OnRecordListener() {
                    // Remembers the previous status seen by onRecording. Once it is 2, later
                    // volume callbacks are ignored. In this paragraph path a status of 2 does not
                    // itself stop the recording.
                    int status = 0;

                    @Override
                    public void onRecordStart() {
                        // Reports the fixed paragraph duration. The same 280 is also sent right
                        // after startRecord returns, so the caller can receive it twice.
                        int start_duration = 280;
                        PLog.e("onRecordStart" + start_duration);
                        callBack.callback(start_duration);
                    }

                    @Override
                    public void onRecording(int status, int volume) {
                        if (this.status == 2)
                            return;
                        view.post(() -> {
                            if (!view.isDestroyed())
                                if (view.misPronShadowPopupView != null)
                                    view.misPronShadowPopupView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                                else
                                    view.binding.animationView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                        });
                        this.status = status;
                    }


                    @Override
                    public void onRecordEnd(String s) {
                        // The engine callback is moved onto the main thread before touching the
                        // observable record state. Scoring then runs on an io thread and results
                        // come back on the main thread.
                        view.post(() -> {
                            statusEntity.record.set(2);
                            // With real-time feedback on, the code treats a result without eof 1
                            // as intermediate. Each one still passes through this mapping and
                            // updates map, lastmap and the attend entry.
                            Observable.just(s).map(jsonStr -> {
                                ScoreBean scoreBean = new ScoreBean();
                                scoreBean.setUser_answer(s);
                                InfoParagraph paragraph = mDataReads.get(postion);
                                WordStatusEntity statusEntity1 = mDataStatuses.get(postion);
                                String qs_id = paragraph.getQs_id();
                                String item_id = paragraph.getGroup_id();
                                // An existing attend entry means the item was already answered,
                                // either from the server or earlier in this session.
                                ExerciseDeatailBean.ExamAttendResultBean result_source = getAttendAnswer(qs_id, item_id);
                                scoreBean.setQs_id(qs_id);
                                scoreBean.setItem_id(item_id);
                                scoreBean.setItem_no(StringUtil.parseInt(paragraph.getGroup_sort(), 0));
                                scoreBean.setItem_answer(paragraph.getAnswer_content());
                                scoreBean.setItem_answer_type(2);
                                scoreBean.setExam_attend_id(data.getExam_attend().getExam_attend_id());
                                scoreBean.setScore_type(1);
                                // With no attend entry, a placeholder marked "not upload" is added
                                // to the shared list, creating and attaching the list first if
                                // needed. saveDate clears that mark when the upload succeeds and
                                // removes the entry when it fails. lastmap gets the history's last
                                // attempt if there is one, otherwise whatever map holds, which may
                                // be null.
                                if (result_source == null) {
                                    if (exam_attend_result == null) {
                                        exam_attend_result = new ArrayList<>();
                                        data.setExam_attend_result(exam_attend_result);
                                    }
                                    result_source = new ExerciseDeatailBean.ExamAttendResultBean();
                                    result_source.setCus_total("not upload");
                                    exam_attend_result.add(result_source);
                                    if (statusEntity1.getExhb() != null && statusEntity1.getExhb().getLast() != null) {
                                        ExerciseHistoryBean.LastBean last = statusEntity1.getExhb().getLast();
                                        ExerciseDeatailBean.ExamAttendResultBean source = new ExerciseDeatailBean.ExamAttendResultBean();
                                        source.setUser_answer(last.getUser_answer());
                                        source.setQs_id(qs_id);
                                        source.setItem_id(item_id);
                                        source.setExam_score(last.getExam_score());
                                        source.setScore_result(last.getScore_result());
                                        lastmap.put(qs_id + "_" + item_id, source);
                                    } else
                                        lastmap.put(qs_id + "_" + item_id, getAnswer(qs_id, item_id));
                                } else {
                                    ExerciseDeatailBean.ExamAttendResultBean result = getAnswer(qs_id, item_id);
                                    if (result != null)
                                        lastmap.put(qs_id + "_" + item_id, result);
                                    else
                                        //更新last
                                        if (statusEntity1.getExhb() != null && statusEntity1.getExhb().getLast() != null) {
                                            ExerciseHistoryBean.LastBean last = statusEntity1.getExhb().getLast();
                                            ExerciseDeatailBean.ExamAttendResultBean source = new ExerciseDeatailBean.ExamAttendResultBean();
                                            source.setUser_answer(last.getUser_answer());
                                            source.setQs_id(qs_id);
                                            source.setItem_id(item_id);
                                            source.setExam_score(last.getExam_score());
                                            source.setScore_result(last.getScore_result());
                                            lastmap.put(qs_id + "_" + item_id, source);
                                        }
                                }
                                // A fresh target replaces the map entry before the JSON is
                                // checked, so after a failed parse map holds an empty result for
                                // this item.
                                ExerciseDeatailBean.ExamAttendResultBean target = new ExerciseDeatailBean.ExamAttendResultBean();
                                map.put(qs_id + "_" + item_id, target);
                                JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                                // Only eof 1 is copied; otherwise the bean's eof stays as
                                // constructed, and the subscriber treats that as a partial result.
                                if (jsonObject.has("eof")) {
                                    int eof = jsonObject.get("eof").getAsInt();
                                    if (eof == 1) {
                                        scoreBean.setEof(eof);
                                    }
                                }

                                // A response without "result" aborts the mapping. The error
                                // consumer then shows this exception's message as a toast.
                                if (!jsonObject.has("result"))
                                    throw new Exception("评分失败，请再次尝试！");
                                JsonObject result = jsonObject.getAsJsonObject("result");
                                String out = null;
                                // overall and audioUrl are read in one guarded block. If overall
                                // is missing, audioUrl is not read either and out stays null; all
                                // errors here are swallowed.
                                try {
                                    out = result.get("overall").getAsString();
                                    target.setUser_answer(jsonObject.get("audioUrl").getAsString());
                                } catch (Exception e) {
                                }
                                target.setQs_id(qs_id);
                                scoreBean.setQs_type(StringUtil.parseInt(paragraph.getQs_type()));
                                target.setItem_id(item_id);
                                // Paragraph scores are kept as a fraction of 1: overall 85 gives
                                // "0.85". Item score and true score are both fixed at 1, so
                                // saveDate maps 0.85 back to 85 and plays the band for 80 to below
                                // 90.
                                target.setExam_score(StringUtil.parseInt(out) * 1.0d / 100 + "");//本地转换成百分之 double
                                scoreBean.setItem_score(1d);
                                scoreBean.setItem_score_true(1);
                                scoreBean.setExam_score(target.getExam_score());
                                target.setScore_result(s);
                                // In the paragraph path the newest attempt always replaces the
                                // attend entry's answer, score and result, whatever its score. The
                                // word path keeps only the highest.
                                try {
                                    result_source.setUser_answer(target.getUser_answer());
                                    result_source.setQs_id(qs_id);
                                    result_source.setItem_id(item_id);
                                    result_source.setExam_score(target.getExam_score());
                                    target.setExam_score(result_source.getExam_score());
                                    result_source.setScore_result(target.getScore_result());

                                } catch (Exception e) {
                                    PLog.e(e.getMessage());
                                    e.printStackTrace();
                                }
                                return scoreBean;
                            }).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(scoreBean -> {
                                        // Only the final result re-enables the process control,
                                        // shows the play button, tells the caller recording is
                                        // over, marks the state 3 and saves. Intermediate results
                                        // just recolour the paragraph.
                                        if (scoreBean.getEof() == 1) {
                                            view.binding.cpivProcess.setEnabled(true);
                                            view.binding.cpivProcess.setVisibility(View.VISIBLE);
                                            view.binding.action2.setVisibility(View.VISIBLE);
                                            callBack.callback(-1);
                                            statusEntity.record.set(3);
                                            saveDate(scoreBean, postion, autoTo);
                                        } else {
                                            // ScoreBean's user answer holds the raw engine JSON
                                            // here, so it becomes the score_result that the
                                            // paragraph setMainText parses.
                                            ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                                            last.setExam_score(scoreBean.getExam_score());
                                            last.setQs_id(scoreBean.getQs_id());
                                            last.setItem_id(scoreBean.getItem_id());
                                            last.setScore_result(scoreBean.getUser_answer());
                                            // The paragraph overload of setMainText never uses its
                                            // binding, so null is acceptable; it updates the
                                            // status entity's observable spans instead.
                                            setMainText((PagerArticleReadHomeV3Binding) null, last, postion);
                                        }
                                    }, throwable -> {
                                        ToastUtil.showShort(throwable.getMessage());
                                    });
                        });
                    }
                });
                // Sent right after startRecord returns, whether or not onRecordStart has fired
                // yet.
                callBack.callback(280);
                PLog.e("onRecording" + 280);
            } catch (Exception e) {
                e.printStackTrace();
                PLog.e(e.getMessage());
            }
        } else {
            // Word, sentence and phonics path. Every access goes through items[0] and answers[0],
            // so an item lacking either throws and ends in the catch below.
            if (mDatas != null && mDatas.size() > postion) {
                try {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mData = mDatas.get(postion);
                    RecordSetting recordSetting;
                    // For type 3 the item keyword JSON supplies a "yb" field. Question type 43
                    // evaluates that text itself in mode 1. Other questions evaluate the answer
                    // text and pass a pronunciation map {answer: [yb]} under type "IPA88" as a
                    // JSON extra parameter.
                    if (type == 3) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("type", "IPA88");
                        Map<Object, String[]> pron = new HashMap<>();
                        JsonObject itemAnswerBean = new JsonParser().parse(mData.getItems().get(0).getItem_keyword()).getAsJsonObject();
                        if (mData.getQs_type() == 43) {
                            // JsonElement.toString keeps the JSON quotes, so stripping every quote
                            // turns "\"abc\"" into "abc". Quotes inside the value are removed too.
                            recordSetting = SkManager.getReCordSet(1, itemAnswerBean.get("yb").toString().replaceAll("\"", ""), 3);
                        } else {
                            pron.put(mData.getItems().get(0).getAnswers().get(0).getAnswer_content(), new String[]{itemAnswerBean.get("yb").toString().replaceAll("\"", "")});
                            params.put("pron", pron);
                            recordSetting = SkManager.getReCordSet(type, mData.getItems().get(0).getAnswers().get(0).getAnswer_content(), new Gson().toJson(params), 3);
                        }
                    } else {
                        // Non-type-3 recordings ask for phoneme diagnosis through a custom
                        // parameter and set a 4800 max ogg delay.
                        recordSetting = SkManager.getReCordSet(type, mData.getItems().get(0).getAnswers().get(0).getAnswer_content(), 3);
                        ArrayList<CustomParam> customParams = new ArrayList<>();
                        customParams.add(new CustomParam("phoneme_diagnosis", 1));
                        recordSetting.setNewParams(customParams);
                        recordSetting.setMax_ogg_delay(4800);
                    }
                    // For question type 40 the core depends on whether the answer has a space:
                    // "good morning" uses sent.eval.pro and "apple" uses word.eval.promax. This
                    // overrides the core chosen by getReCordSet, and the result parser later
                    // branches on it.
                    if (mData.getQs_type() == 40) {
                        if (mData.getItems().get(0).getAnswers().get(0).getAnswer_content().contains(" ")) {
                            recordSetting.setCoreType("sent.eval.pro");
                        } else {
                            recordSetting.setCoreType("word.eval.promax");
                        }
                    }
                    // The first answer's keypoints become the customized pronunciation, and the
                    // result echoes the request parameters back.
                    recordSetting.setCustomized_pron(StringUtil.textPronWithString(mData.getItems().get(0).getAnswers().get(0).getKeypoints()));
                    recordSetting.setNeedRequestParamsInResult(true);
                    // Parsed before recording starts. A non-numeric answer-seconds value throws
                    // NumberFormatException and the recording never begins.
                    int start_duration = Integer.parseInt(mData.getItems().get(0).getItem_answer_second());
                    // Copied into an effectively final local so the anonymous listener can read
                    // the core type when the result arrives.
                    RecordSetting finalRecordSetting = recordSetting;
                    SkManager.getInstance().startRecord(recordSetting, new OnRecordListener() {
                        int status = 0;

                        @Override
                        public void onRecordStart() {
                            PLog.e("onRecordStart");
                            callBack.callback(start_duration);
                        }

                        @Override
                        public void onRecording(int status, int volume) {
                            if (this.status == 2)
                                return;
                            view.post(() -> {
                                if (!view.isDestroyed())
                                    if (view.misPronShadowPopupView != null)
                                        view.misPronShadowPopupView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                                    else
                                        view.binding.animationView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                            });
                            // Unlike the paragraph path, an engine status of 2 here also asks the
                            // activity to stop recording. Because the check above compares the
                            // previous status, the first 2 still reaches this point.
                            if (status == 2) {
                                view.post(view::stopRecord);
                            }
                            this.status = status;
                        }


                        @Override
                        public void onRecordEnd(String s) {
                            view.post(() -> {
                                // The UI is reset as soon as the engine answers, before the result
                                // is parsed. A later parse failure therefore only shows a toast.
                                view.binding.cpivProcess.setEnabled(true);
                                view.binding.cpivProcess.setVisibility(View.VISIBLE);
                                view.binding.action2.setVisibility(View.VISIBLE);
                                callBack.callback(-1);
                                Observable.just(s).map(jsonStr -> {
                                    ScoreBean scoreBean = new ScoreBean();
                                    scoreBean.setUser_answer(s);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                                    String qs_id = infoBean.getQs_id();
                                    String item_id = itemsBean.getItem_id();
                                    // The item's point value, such as 2 for a two-point word. It
                                    // scales the engine's 0–100 overall into points.
                                    double item_score_true = StringUtil.parseDouble(itemsBean.getItem_score());
                                    ExerciseDeatailBean.ExamAttendResultBean result_source = getAttendAnswer(qs_id, item_id);
                                    scoreBean.setQs_id(qs_id);
                                    scoreBean.setItem_id(item_id);
                                    scoreBean.setItem_no(itemsBean.getItem_no());
                                    scoreBean.setItem_answer(infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content());
                                    scoreBean.setItem_answer_type(2);
                                    scoreBean.setExam_attend_id(data.getExam_attend().getExam_attend_id());
                                    scoreBean.setItem_no(infoBean.getItems().get(0).getItem_no());
                                    scoreBean.setScore_type(1);
                                    // Same placeholder-and-lastmap rules as the paragraph path: a
                                    // new attend entry marked "not upload", with lastmap filled
                                    // from history or from map.
                                    if (result_source == null) {
                                        if (exam_attend_result == null) {
                                            exam_attend_result = new ArrayList<>();
                                            data.setExam_attend_result(exam_attend_result);
                                        }
                                        result_source = new ExerciseDeatailBean.ExamAttendResultBean();
                                        result_source.setCus_total("not upload");
                                        exam_attend_result.add(result_source);
                                        if (infoBean.getExhb() != null && infoBean.getExhb().getLast() != null) {
                                            ExerciseHistoryBean.LastBean last = infoBean.getExhb().getLast();
                                            ExerciseDeatailBean.ExamAttendResultBean source = new ExerciseDeatailBean.ExamAttendResultBean();
                                            source.setUser_answer(last.getUser_answer());
                                            source.setQs_id(qs_id);
                                            source.setItem_id(item_id);
                                            source.setExam_score(last.getExam_score());
                                            source.setScore_result(last.getScore_result());
                                            lastmap.put(qs_id + "_" + item_id, source);
                                        } else
                                            lastmap.put(qs_id + "_" + item_id, getAnswer(qs_id, item_id));
                                    } else {
                                        ExerciseDeatailBean.ExamAttendResultBean result = getAnswer(qs_id, item_id);
                                        if (result != null)
                                            lastmap.put(qs_id + "_" + item_id, result);
                                        else
                                            //更新last
                                            if (infoBean.getExhb() != null && infoBean.getExhb().getLast() != null) {
                                                ExerciseHistoryBean.LastBean last = infoBean.getExhb().getLast();
                                                ExerciseDeatailBean.ExamAttendResultBean source = new ExerciseDeatailBean.ExamAttendResultBean();
                                                source.setUser_answer(last.getUser_answer());
                                                source.setQs_id(qs_id);
                                                source.setItem_id(item_id);
                                                source.setExam_score(last.getExam_score());
                                                source.setScore_result(last.getScore_result());
                                                lastmap.put(qs_id + "_" + item_id, source);
                                            }
                                    }
                                    ExerciseDeatailBean.ExamAttendResultBean target = new ExerciseDeatailBean.ExamAttendResultBean();
                                    map.put(qs_id + "_" + item_id, target);
                                    JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                                    if (!jsonObject.has("result"))
                                        throw new Exception("评分失败，请再次尝试！");
                                    JsonObject result = jsonObject.getAsJsonObject("result");
                                    String out = null;
                                    try {
                                        out = result.get("overall").getAsString();
                                        target.setUser_answer(jsonObject.get("audioUrl").getAsString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    target.setQs_id(qs_id);
                                    scoreBean.setQs_type(infoBean.getQs_type());
                                    target.setItem_id(item_id);
                                    // overall 85 on a 2-point item gives 85 * 2 / 100 = "1.7".
                                    // saveDate divides by the true score again to choose the
                                    // chime.
                                    target.setExam_score(StringUtil.parseInt(out) * item_score_true / 100 + "");//本地转换成百分之 double
                                    // Sent as 100 alongside the true points. saveDate swaps the
                                    // true points into item_score just before serialising the
                                    // request.
                                    scoreBean.setItem_score(100.0);
                                    scoreBean.setItem_score_true(item_score_true);
                                    scoreBean.setExam_score(target.getExam_score());
                                    try {
                                        if (result.has("words")) {
                                            JsonArray words = result.getAsJsonArray("words");
                                            // Sentence results are parsed again into WordResult.
                                            // Only when integrity is at least 85 does it look for
                                            // a weakest word, among words scoring under 90 and not
                                            // listed in Constants.FUNCITIONAL_WORD. Example: cat
                                            // 80, dog 75, sun 95 leaves cat and dog, and dog is
                                            // stored as misPron with core type 2.
                                            if ("sent.eval.pro".equals(finalRecordSetting.getCoreType())) {
                                                scoreBean.setCore_type(2);
                                                WordResult wordResult = GsonUtil.parseJson(s, WordResult.class);
                                                if (wordResult.getResult().getIntegrity() >= 85) {
                                                    List<WordResult.ResultBean.WordsBean> beans = wordResult.getResult().getWords();
                                                    List<WordResult.ResultBean.WordsBean> weakWords = new ArrayList<>();
                                                    for (WordResult.ResultBean.WordsBean bean : beans) {
                                                        if (bean.getScores().getOverall() < 90.0) {
                                                            if (Arrays.asList(Constants.FUNCITIONAL_WORD).contains(
                                                                    StringUtil.empty(bean.getWord()).toLowerCase()
                                                            )) {

                                                            } else {
                                                                weakWords.add(bean);
                                                            }
                                                        }
                                                    }
                                                    WordResult.ResultBean.WordsBean weakestWord = null;
                                                    for (WordResult.ResultBean.WordsBean bean : weakWords) {
                                                        if (weakestWord == null) {
                                                            weakestWord = bean;
                                                        } else if (weakestWord.getScores().getOverall() > bean.getScores().getOverall()) {
                                                            weakestWord = bean;
                                                        }
                                                    }
                                                    if (weakestWord != null) {
                                                        scoreBean.setMisPron(GsonUtil.toStr(weakestWord));
                                                    }
                                                }
                                            } else {
                                                // Word results use core type 1 and are examined only
                                                // when exactly one word came back. A non-empty
                                                // mispron array is stored as JSON text; otherwise
                                                // core type 3 stores the whole word object.
                                                scoreBean.setCore_type(1);
                                                if (words.size() == 1) {
                                                    JsonObject wordResult = words.get(0).getAsJsonObject();
                                                    if (wordResult.has("mispron")) {
                                                        JsonArray mispron = wordResult.getAsJsonArray("mispron");
                                                        if (mispron.size() > 0)
                                                            scoreBean.setMisPron(mispron.toString());
                                                    }
                                                    if (scoreBean.getMisPron() == null) {
                                                        scoreBean.setCore_type(3);
                                                        scoreBean.setMisPron(words.get(0).toString());
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    target.setScore_result(s);
                                    // The attend entry is overwritten only when it has no score or
                                    // the new score is strictly higher. Stored 1.5 with new 1.7
                                    // replaces it; new 1.2 keeps 1.5. The null-score placeholder
                                    // is always filled by the first attempt.
                                    try {
                                        //取最大值
                                        if (result_source.getExam_score() == null || Double.parseDouble(target.getExam_score()) > Double.parseDouble(result_source.getExam_score())) {
                                            result_source.setUser_answer(target.getUser_answer());
                                            result_source.setQs_id(qs_id);
                                            result_source.setItem_id(item_id);
                                            result_source.setExam_score(target.getExam_score());
                                            target.setExam_score(result_source.getExam_score());
                                            result_source.setScore_result(target.getScore_result());
                                        }

                                    } catch (Exception e) {
                                        PLog.e(e.getMessage());
                                        e.printStackTrace();
                                    }
                                    return scoreBean;
                                }).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(scoreBean -> {
                                            // misPron is taken out and cleared before saving, so
                                            // it is never uploaded. It goes only to the error
                                            // display or the open popup, and not at all when the
                                            // account is expired.
                                            String misPron = scoreBean.getMisPron();
                                            scoreBean.setMisPron(null);
                                            saveDate(scoreBean, postion, autoTo);
                                            if (!isExpire)
                                                if (view.misPronShadowPopupView == null) {
                                                    view.setErrType(scoreBean, misPron, mData, postion);
                                                } else {
                                                    view.misPronShadowPopupView.setResult(scoreBean);
                                                }
                                        }, throwable -> {
                                            ToastUtil.showShort(throwable.getMessage());
                                        });
                            });
                        }
                    });
                    callBack.callback(start_duration);
                } catch (Exception e) {
                    e.printStackTrace();
                    PLog.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Shared by page bindings as their click action in the expired state, and run by saveDate on
     * the first expired save.
     */
    Runnable runnable = () -> {
        CardUtil.showConfirmCard(view);
    };
    boolean isExpire;

    /**
     * Records an attempt as the page's history and uploads it. The new attempt becomes both last
     * and best, and the page's record state returns to 0.
     */
    private void saveDate(ScoreBean scoreBean, int position, boolean autoTo) {
        ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
        last.setExam_score(scoreBean.getExam_score());
        last.setQs_id(scoreBean.getQs_id());
        last.setItem_id(scoreBean.getItem_id());
        last.setScore_result(scoreBean.getUser_answer());
        // saveDate is the only place that sets cus_event 1; history rebuilt at init lacks it. The
        // paragraph page listener uses it to auto-open the latest score and show its one-time hint
        // popup.
        last.setCus_event(1);//自定义事件
        WordStatusEntity statusEntit = mDataStatuses.get(position);
        // A new history is made if any part is missing; otherwise the existing one is changed in
        // place. Either way setExhb1 is handed the result.
        if (statusEntit.getExhb() == null || statusEntit.getExhb().getLast() == null || statusEntit.getExhb().getBest() == null) {
            ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
            exerciseHistoryBean.setLast(last);
            exerciseHistoryBean.setBest(last);
            statusEntit.setExhb1(exerciseHistoryBean);
        } else {
            ExerciseHistoryBean history = statusEntit.getExhb();
            history.setLast(last);
            history.setBest(last);
            statusEntit.setExhb1(history);
        }

        // Chimes play only when the saved page is the one on screen. A result arriving after the
        // user swiped away is saved quietly.
        if (position == view.binding.vpPager.getCurrentItem()) {
            // exam_score is in the item's points, so it is divided by the item's true points:
            // 1.7 of 2 becomes 85 and plays the third sound. The bands are below 60, below 80,
            // below 90, and 90 or more.
            double itemScoreTrue = scoreBean.getItem_score_true();
            double scoreInt = StringUtil.parseDouble(scoreBean.getExam_score()) * 100 / (itemScoreTrue > 0 ? itemScoreTrue : 1);
            // Expired accounts hear no_pay_ding on every save. The confirm card appears only the
            // first time, since the EXPIRE_FIRST preference is then stored as false.
            if (isExpire) {
                if (SpUtil.getBoolean("EXPIRE_FIRST", true)) {
                    runnable.run();
                    SpUtil.saveBoolean("EXPIRE_FIRST", false);
                }
                soundPool = SoundUtil.playSound(R.raw.no_pay_ding);
            } else {
                if (scoreInt < 60)
                    soundPool = SoundUtil.playSound(R.raw.pta);
                else if (scoreInt < 80)
                    soundPool = SoundUtil.playSound(R.raw.good);
                else if (scoreInt < 90)
                    soundPool = SoundUtil.playSound(R.raw.well_down);
                else
                    soundPool = SoundUtil.playSound(R.raw.excellent);
            }
        }
        statusEntit.record.set(0);
        // The request body is serialised with item_score replaced by the true points. Afterwards
        // the original is put back except for question type 40, where the bean keeps the true
        // points.
        double item_score = scoreBean.getItem_score();
        scoreBean.setExam_score(scoreBean.getExam_score());
        scoreBean.setItem_score(scoreBean.getItem_score_true());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(scoreBean));
        Observable<String> observable = api.homeWorkSave(SpUtil.getKeyUserToken(), requestBody);
        if (scoreBean.getQs_type() != 40) {
            scoreBean.setItem_score(item_score);
        }
        view.HttpSilent(observable.map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {

                        // A retCode of 0 counts as saved. Any other code rolls back a placeholder
                        // created this session.
                        if (objectBaseBean.getRetCode() == 0) {
                            // Clears the "not upload" mark on this item's attend entry once the
                            // upload has succeeded.
                            getAttendAnswer(scoreBean.getQs_id(), scoreBean.getItem_id()).setCus_total(null);
                            view.saveSuccess(position, autoTo);
                        } else {
                            // The attend entry is removed only if it still has the "not upload"
                            // mark. The item then counts as unanswered again, while server-backed
                            // entries stay. The page is rebound so it reflects the rollback.
                            ExerciseDeatailBean.ExamAttendResultBean result_source = getAttendAnswer(scoreBean.getQs_id(), scoreBean.getItem_id());
                            if (result_source.getCus_total() != null)
                                exam_attend_result.remove(result_source);
                            ToastUtil.showShort(objectBaseBean.getRetMsg());
                            adapter.notifyItemChanged(position);
                            view.saveFailed(position, autoTo);
                        }
                    }

                    @Override
                    public boolean retErr(int code) {
                        return false;
                    }
                });
    }

    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    String dir;

    /**
     * Plays the item's reference audio unless playback is blocked for this paper type. The file
     * name is taken from the last "/" inclusive: "/a/b/c.mp3" gives "/c.mp3", so dir + name forms
     * a valid path. A source without "/" makes substring(-1) throw, which the page callback
     * catches.
     */
    public void playVoice(int position, CircleProgressImageView circleProgressImageView, boolean autToNext) {
        if (mDatas == null || mDatas.size() <= position)
            return;
        int qsType = data.getPaper_info().getPaper_type();
        if (AppUtil.isShieldedAudio(EsStudentApp.getInstance().getInfoV3Bean(), qsType))
            return;

        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean mData = mDatas.get(position);
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = mData.getItems().get(0);
        String source = itemsBean.getSource_content();
        if (StringUtil.isEmpty(source))
            return;
        String name = source.substring(source.lastIndexOf("/"));
        String finall;
        File file = new File(dir + name);
        // The downloaded copy is used when present; otherwise the source path is appended to the
        // remote resource host.
        if (file.exists())
            finall = dir + name;
        else
            finall = "http://res.ralrato.cn" + source;
        // The player is a singleton, so this listener replaces the previous page's. All progress
        // updates are posted to the main thread on the given progress view, and the three-argument
        // progress callback is ignored.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(circleProgressImageView::stop);
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        view.post(circleProgressImageView::play);
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        view.post(circleProgressImageView::stop);
                    }

                    @Override
                    public void onProcessChange(String path, long process) {
                        view.post(() -> circleProgressImageView.setProcessValue((int) process));
                    }

                    @Override
                    public void onProcessChange(String path, long allProcess, long now) {
                    }
                }).playMusic(finall, 1.0f);


    }

    /**
     * Paragraph version of playVoice. It checks the block with the fixed 411 type and takes the
     * source from the paragraph instead of the item.
     */
    public void playVoice411(int position, CircleProgressImageView circleProgressImageView, boolean autToNext) {
        if (mDataReads == null || mDataReads.size() <= position)
            return;
        if (AppUtil.isShieldedAudio(EsStudentApp.getInstance().getInfoV3Bean(), 411))
            return;
        InfoParagraph mData = mDataReads.get(position);
        String source = mData.getSource_content();
        if (StringUtil.isEmpty(source))
            return;
        String name = source.substring(source.lastIndexOf("/"));
        String finall;
        File file = new File(dir + name);
        if (file.exists())
            finall = dir + name;
        else
            finall = "http://res.ralrato.cn" + source;
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance())
                .setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
                    @Override
                    public void complete() {
                        PLog.e("complete");
                        view.post(circleProgressImageView::stop);
                    }

                    @Override
                    public void start() {
                        PLog.e("start");
                        view.post(circleProgressImageView::play);
                    }

                    @Override
                    public void error() {
                        PLog.e("error");
                        view.post(circleProgressImageView::stop);
                    }

                    @Override
                    public void onProcessChange(String path, long process) {
                        view.post(() -> circleProgressImageView.setProcessValue((int) process));
                    }

                    @Override
                    public void onProcessChange(String path, long allProcess, long now) {
                    }
                }).playMusic(finall, 1.0f);
    }

    /**
     * Phonics pager: page 0 uses the phonics layout and every other page the word layout.
     * createBinding picks the layout from the view type and ignores the layout passed to the
     * constructor.
     */
    public void initPhonLearn(ViewPager2 viewPager2, int position) {
        position = initData(position);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ViewDataBinding>(view.mContext,
                R.layout.home_world_v3, mDatas) {

            @Override
            public void onBindViewHolder(UserAdapterHolder adapterHolder, int pos) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = getItem(pos);
                if (getItemViewType(pos) == 0) {
                    HomePhlearnPhV3Binding bind = (HomePhlearnPhV3Binding) adapterHolder.getBinding();
                    bind.setIsExpire(isExpire);
                    bind.setClickLis(runnable);
                    bind.setItem(getItem(pos));
                    bind.setEnableZh(enableZh);
                    bind.setStatus(mDataStatuses.get(pos));
                    bind.layoutAll.setOnClickListener(listener);
                    // Builds "current / total" with only the current number coloured. Page index
                    // 11 of 20 shows "12 / 20" with the span over characters 0 to 2.
                    String pageStr = String.valueOf(pos + 1);
                    String str = pageStr + " / " + getItemCount();
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                    spannableString.setSpan(span, 0, pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    bind.tvPage.setText(spannableString);
                    // The history observable is reset to 0 on every bind, so a recycled page never
                    // keeps another page's setting.
                    WordStatusEntity statusEntity = mDataStatuses.get(pos);
                    if (statusEntity.getObs_historyBean() == null)
                        statusEntity.setObs_historyBean(new ObservableInt(0));
                    else
                        statusEntity.getObs_historyBean().set(0);
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                    // The score switch shows only after an attempt exists. INVISIBLE keeps its
                    // space so the layout does not jump.
                    if (statusEntity.getExhb() != null && statusEntity.getExhb().getLast() != null) {
                        bind.myConstranit.setVisibility(View.VISIBLE);
                        ExerciseHistoryBean.LastBean lastBean = statusEntity.getExhb().getLast();
                        bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                        bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                        // This replay listener keeps the attempt present at bind time. The switch
                        // listener below re-reads history, so after a new recording it installs a
                        // listener for the new attempt.
                        bind.layoutThis.setOnClickListener(v -> {
                            soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                        });
                    } else
                        bind.myConstranit.setVisibility(View.INVISIBLE);
                    bind.setHistory(statusEntity.getObs_historyBean());
                    bind.ivAnim.cleanAnimation();
                    // Each toggle re-checks the history. If any of history, best or last is
                    // missing the switch is removed (GONE). Otherwise score, replay and coloured
                    // title are refreshed. Turning the switch off hides the score and fades it
                    // back in from the animator's alpha values, or shows it fully if the animation
                    // fails.
                    bind.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean status1) {
                            ExerciseHistoryBean history = statusEntity.getExhb();
                            if (history == null || history.getBest() == null || history.getLast() == null) {
                                bind.myConstranit.setVisibility(View.GONE);
                            } else {
                                bind.myConstranit.setVisibility(View.VISIBLE);
                                ExerciseHistoryBean.LastBean lastBean = history.getLast();
                                bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                                bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                                bind.layoutThis.setOnClickListener(v -> {
                                    soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                                });
                                PagerBindingUtil.info_titlePhics(bind.tvTitle, mDataStatuses.get(pos));
                            }
                            if (!status1) {
                                bind.layoutThis.setVisibility(View.INVISIBLE);
                                bind.ivAnim.startAnimator(new MyCallBack<Float>() {
                                    @Override
                                    public void callback(Float aFloat) {
                                        bind.layoutThis.setAlpha(aFloat);
                                        bind.layoutThis.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void failed() {
                                        bind.layoutThis.setAlpha(1);
                                        bind.layoutThis.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                    // 19 is the base size scaled by the activity's font scale.
                    FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitle, 19);
                } else {
                    HomePhlearnWordV3Binding bind = (HomePhlearnWordV3Binding) adapterHolder.getBinding();
                    bind.setIsExpire(isExpire);
                    bind.setClickLis(runnable);
                    bind.setItem(getItem(pos));
                    bind.setEnableZh(enableZh);
                    bind.setStatus(mDataStatuses.get(pos));
                    bind.layoutAll.setOnClickListener(listener);
                    String pageStr = String.valueOf(pos + 1);
                    String str = pageStr + " / " + getItemCount();
                    SpannableString spannableString = new SpannableString(str);
                    ForegroundColorSpan span = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                    spannableString.setSpan(span, 0, pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    bind.tvPage.setText(spannableString);
                    WordStatusEntity statusEntity = mDataStatuses.get(pos);
                    if (statusEntity.getObs_historyBean() == null)
                        statusEntity.setObs_historyBean(new ObservableInt(0));
                    else
                        statusEntity.getObs_historyBean().set(0);
                    // The size check guards only the description parse; the next statement reads
                    // items[0] regardless, so an item with no entries throws while binding.
                    if (infoBean.getItems().size() > 0) {
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                        try {
                            // Takes the Chinese description from the keyword JSON. Malformed JSON
                            // or a missing "desc" is only logged, and the view keeps whatever text
                            // it had before.
                            JsonObject keyValue = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                            bind.tvEgZh.setText(keyValue.get("desc").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                    if (statusEntity.getExhb() != null && statusEntity.getExhb().getLast() != null) {
                        bind.myConstranit.setVisibility(View.VISIBLE);
                        ExerciseHistoryBean.LastBean lastBean = statusEntity.getExhb().getLast();
                        bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                        bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                        bind.layoutThis.setOnClickListener(v -> {
                            soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                        });
                    } else
                        bind.myConstranit.setVisibility(View.INVISIBLE);
                    bind.setHistory(statusEntity.getObs_historyBean());
                    bind.ivAnim.cleanAnimation();
                    bind.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(boolean status1) {
                            ExerciseHistoryBean history = statusEntity.getExhb();
                            if (history == null || history.getBest() == null || history.getLast() == null) {
                                bind.myConstranit.setVisibility(View.GONE);
                            } else {
                                bind.myConstranit.setVisibility(View.VISIBLE);
                                ExerciseHistoryBean.LastBean lastBean = history.getLast();
                                bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                                bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                                bind.layoutThis.setOnClickListener(v -> {
                                    soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                                });
                                // The coloured title and example come from the last attempt's
                                // score JSON, parsed off the main thread.
                                setMainTextWord(bind.tvTitle, lastBean, pos);
                                setMainTextphic(bind.tvEg, lastBean, pos);
                            }
                            if (!status1) {
                                bind.layoutThis.setVisibility(View.INVISIBLE);
                                bind.ivAnim.startAnimator(new MyCallBack<Float>() {
                                    @Override
                                    public void callback(Float aFloat) {
                                        bind.layoutThis.setAlpha(aFloat);
                                        bind.layoutThis.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void failed() {
                                        bind.layoutThis.setAlpha(1);
                                        bind.layoutThis.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    });
                    FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvEg, 14);
                    FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvEgZh, 14);
                    FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitle, 19);
                }
            }

            @Override
            public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        viewType == 0 ? R.layout.home_phlearn_ph_v3 : R.layout.home_phlearn_word_v3, parent, false);
            }

            @Override
            public int getItemViewType(int position) {
                // Only the first page is the phonics page.
                return position == 0 ? 0 : 1;
            }
        };

        // The same value is passed as both arguments; only the second is used, and -1 opens page
        // 0.
        setAdapterViewPager(viewPager2, position, position);
    }

    /**
     * Word pager: one layout per page with picture, meaning, example sentence and the last
     * attempt's coloured word and phonetic.
     */
    public void initWord(ViewPager2 viewPager2, int position) {
        position = initData(position);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, HomeWorldV3Binding>(view.mContext,
                R.layout.home_world_v3, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder adapterHolder, int pos) {
                HomeWorldV3Binding bind = adapterHolder.getBinding();
                bind.setIsExpire(isExpire);
                bind.setClickLis(runnable);
                bind.setItem(getItem(pos));
                bind.setEnableZh(enableZh);
                bind.setStatus(mDataStatuses.get(pos));
                bind.layoutAll.setOnClickListener(listener);
                convert(getItem(pos), adapterHolder, pos);
            }

            @Override
            public HomeWorldV3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, UserAdapterHolder holder, int pos) {
                HomeWorldV3Binding bind = (HomeWorldV3Binding) holder.getBinding();
                String pageStr = String.valueOf(pos + 1);
                String str = pageStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                spannableString.setSpan(span, 0, pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                bind.tvPage.setText(spannableString);
                // Sets the shared translation switch to the opposite of the icon's current
                // selected state, which changes every page at once.
                bind.imageView25.setOnClickListener(v -> {
                    enableZh.set(!v.isSelected());
                });
                WordStatusEntity statusEntity = mDataStatuses.get(pos);
                if (statusEntity.getObs_historyBean() == null)
                    statusEntity.setObs_historyBean(new ObservableInt(0));
                else
                    statusEntity.getObs_historyBean().set(0);
                if (infoBean.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                    // With no image URL the picture is hidden but keeps its space.
                    if (StringUtil.isEmpty(itemsBean.getImg_source_content())) {
                        bind.ivMain.setVisibility(View.INVISIBLE);
                    } else {
                        bind.ivMain.setVisibility(View.VISIBLE);
                        ImageUtil.loadImage(view.mContext, itemsBean.getImg_source_content(), bind.ivMain);
                    }
                    // Reads desc, ex_en and ex_zh in that order. A missing field throws on the
                    // null element, so everything after it is left unset: with no ex_en, only the
                    // meaning is filled.
                    try {
                        JsonObject keyValue = new JsonParser().parse(itemsBean.getItem_keyword()).getAsJsonObject();
                        bind.tvTitleFanyi.setText(keyValue.get("desc").getAsString());
                        bind.tvEg.setText(keyValue.get("ex_en").getAsString());
                        bind.tvEgZh.setText(keyValue.get("ex_zh").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                if (statusEntity.getExhb() != null && statusEntity.getExhb().getLast() != null) {
                    bind.myConstranit.setVisibility(View.VISIBLE);
                    ExerciseHistoryBean.LastBean lastBean = statusEntity.getExhb().getLast();
                    bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                    bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    bind.layoutThis.setOnClickListener(v -> {
                        soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                    });
                } else
                    bind.myConstranit.setVisibility(View.INVISIBLE);
                bind.setHistory(statusEntity.getObs_historyBean());
                bind.ivAnim.cleanAnimation();
                bind.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean status1) {
                        ExerciseHistoryBean history = statusEntity.getExhb();
                        if (history == null || history.getBest() == null || history.getLast() == null) {
                            bind.myConstranit.setVisibility(View.GONE);
                        } else {
                            bind.myConstranit.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean lastBean = history.getLast();
                            bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(lastBean.getExam_score(), itemsBean));
                            bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            bind.layoutThis.setOnClickListener(v -> {
                                soundVoice(bind.ivScoreThis, lastBean.getUser_answer(), lastBean.getScore_result());
                            });
                            // The title gets word-level colouring and the phonetic line phoneme
                            // colouring, each from its own parse of the same score JSON.
                            setMainText(bind, lastBean, pos);
                            setPhonoText(bind, lastBean, pos);
                        }
                        if (!status1) {
                            bind.layoutThis.setVisibility(View.INVISIBLE);
                            bind.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float aFloat) {
                                    bind.layoutThis.setAlpha(aFloat);
                                    bind.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    bind.layoutThis.setAlpha(1);
                                    bind.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvEg, 14);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvEgZh, 14);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitle, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvPhonetic, 13);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitleFanyi, 13);
            }
        };


        setAdapterViewPager(viewPager2, position, position);
    }

    /**
     * 初始化文章
     */
    public void initArtilceRead(ViewPager2 viewPager2, int pos) {
        // Read-aloud pager over mDataReads. The local call runnable shows the no-card prompt and
        // is bound into every page.
        pos = initArtilceReadData(pos);
        BaseWangActivity baseWangActivity = ((BaseWangActivity) view);
        Runnable call = () -> {
            CardUtil.showNoCard(baseWangActivity);
        };
        adapter = new CommonBindAdapter<InfoParagraph, PagerArticleReadHomeV3Binding>(view.mContext,
                R.layout.pager_article_read_home_v3, mDataReads) {
            @Override
            public void onBindViewHolder(UserAdapterHolder adapterHolder, int pos) {
                PagerArticleReadHomeV3Binding bind = (PagerArticleReadHomeV3Binding) adapterHolder.getBinding();
                bind.layoutAll.setOnClickListener(listener);
                bind.setEnableZh(enableZh);
                bind.setIsExpire(isExpire);
                bind.setCall(call);
                WordStatusEntity statusEntity = mDataStatuses.get(pos);
                bind.setStatus(statusEntity);
                convert(getItem(pos), bind, pos);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitle, 17);

            }

            @Override
            public PagerArticleReadHomeV3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            private void convert(InfoParagraph paragraph, PagerArticleReadHomeV3Binding infoBean, int pos) {
                String pageStr = String.valueOf(pos + 1);
                String str = pageStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                spannableString.setSpan(span, 0, pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                infoBean.tvPage.setText(spannableString);
                infoBean.imageView25.setOnClickListener(v -> {
                    enableZh.set(!v.isSelected());
                });
                WordStatusEntity statusEntit = mDataStatuses.get(pos);
                // Segmented paragraphs (type 1) show their nested list of named segments. Plain
                // paragraphs clear the nested adapter and layout manager so a recycled page never
                // shows another paragraph's segments.
                if (statusEntit.type == 1) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(view.mContext);
                    infoBean.recList.setLayoutManager(layoutManager);
                    infoBean.recList.setAdapter(statusEntit.adapter);
                } else {
                    infoBean.recList.setLayoutManager(null);
                    infoBean.recList.setAdapter(null);
                }

                if (statusEntit.getObs_historyBean() == null)
                    statusEntit.setObs_historyBean(new ObservableInt(0));
                else
                    statusEntit.getObs_historyBean().set(0);
                infoBean.setHistory(statusEntit.getObs_historyBean());
                // Tapping a word opens a lookup only after an attempt exists. Without one, the
                // word, score-switch and detail click listeners are all cleared so nothing from a
                // recycled page remains.
                if (statusEntit.getExhb() != null && statusEntit.getExhb().getLast() != null) {
                    infoBean.tvTitle.setOnClickWordListener((word, con) -> {
                        ViewNetUtil.getV2TransArticleRead((BaseWangActivity) view,
                                statusEntit.getExhb().getLast(), word, con, enableZh.get(), mDataReads.get(pos),
                                infoBean.tvTitle.getText().toString());
                    });
                    infoBean.tvLast.setVisibility(View.VISIBLE);
                } else {
                    infoBean.tvTitle.setOnClickWordListener(null);
                    infoBean.myConstranit.setOnClickListener(null);
                    infoBean.layoutScoreDetail.setOnClickListener(null);
                    infoBean.tvLast.setVisibility(View.INVISIBLE);
                }
                // On each toggle the page refreshes from the history's last attempt: lookup,
                // analysis clicks, recoloured text and the "recent" label. The score is formatted
                // against "1.00" because paragraph scores are fractions of 1, and shown as "??"
                // when expired.
                infoBean.layoutAll.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean isCheck) {
                        ExerciseHistoryBean history = statusEntit.getExhb();
                        if (history == null || history.getLast() == null) {
                            infoBean.tvHigh.setVisibility(View.GONE);
                            infoBean.tvLast.setVisibility(View.INVISIBLE);
                        } else {
                            infoBean.tvTitle.setOnClickWordListener((word, con) -> {
                                ViewNetUtil.getV2TransArticleRead((BaseWangActivity) view,
                                        statusEntit.getExhb().getLast(), word, con, enableZh.get(), mDataReads.get(pos),
                                        infoBean.tvTitle.getText().toString());
                            });
                            ExerciseHistoryBean.LastBean last = history.getLast();
                            bindArticleReadHomeworkAnalysisClick(infoBean, last, mDataReads.get(pos));
                            setMainText(infoBean, last, pos);
                            infoBean.tvLast.setText(String.format("最近 %s", isExpire ? "??" : ViewLogicUtil.getWordScore(last.getExam_score(), "1.00")));
                            // When hide is set, the stars, score and replay are filled straight
                            // away, with the score masked as "?" when expired.
                            if (statusEntit.hide.get()) {
                                setStarLayout((BaseWangActivity) view, last.getScore_result(), infoBean, 100d);
                                infoBean.tvScoreThis.setText(isExpire ? "?" : ViewLogicUtil.getWordScore(last.getExam_score(), "1.00"));
                                infoBean.layoutThis.setOnClickListener(v -> {
                                    soundVoice1(infoBean.ivScoreThis, last.getUser_answer(), history.getLast().getScore_result());
                                });
                            }
                            // Tapping the "recent" label shows the full breakdown with the
                            // unmasked score and sets the status flag to false.
                            infoBean.tvLast.setOnClickListener(v -> {
                                setStarLayout((BaseWangActivity) view, last.getScore_result(), infoBean, 100d);
                                infoBean.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), "1.00"));
                                infoBean.layoutThis.setOnClickListener(v1 -> {
                                    soundVoice1(infoBean.ivScoreThis, last.getUser_answer(), history.getLast().getScore_result());
                                });
                                bindArticleReadHomeworkAnalysisClick(infoBean, last, mDataReads.get(pos));
                                statusEntit.setBoolean(false);
                            });
                            infoBean.tvLast.setVisibility(View.VISIBLE);

                            // An attempt saved in this session (cus_event 1) opens its breakdown
                            // by simulating a tap on the label. The colour hint popup is shown
                            // once per install, 110 dp down, since ARTICLE_Color is then stored as
                            // false.
                            if (last.getCus_event() == 1) {
                                infoBean.tvLast.performClick();
                                if (SpUtil.getBoolean("ARTICLE_Color", true)) {
                                    new XPopup.Builder(view.mContext).isCenterHorizontal(true)
                                            .offsetY(ContextUtil.dpToPx(view.mContext, 110))
                                            .asCustom(new QQMsgPopup(view.mContext)).show();
                                    SpUtil.saveBoolean("ARTICLE_Color", false);
                                }
                            }
                        }
                    }
                });

                if (statusEntit.getExhb() != null && statusEntit.getExhb().getLast() != null)
                    infoBean.layoutAll.setTag(1);
            }
        };
        // Uses the paragraph pager variant, which plays paragraph audio and prefetches from
        // mDataReads.
        setAdapterViewPager411(viewPager2, pos, pos);
    }

    /**
     * The score card and the detail area share one listener. When expired it shows the no-card
     * prompt; otherwise it opens the analysis page. A null binding is ignored, so callers need no
     * null check.
     */
    private void bindArticleReadHomeworkAnalysisClick(PagerArticleReadHomeV3Binding binding,
                                                      ExerciseHistoryBean.LastBean lastBean,
                                                      InfoParagraph paragraph) {
        if (binding == null) {
            return;
        }
        View.OnClickListener clickListener = isExpire ? v -> CardUtil.showNoCard((BaseWangActivity) view) :
                v -> jumpToArticleReadAnalysis(lastBean, paragraph);
        binding.myConstranit.setOnClickListener(clickListener);
        binding.layoutScoreDetail.setOnClickListener(clickListener);
    }

    /**
     * Does nothing without a score JSON, since the analysis page needs it.
     */
    private void jumpToArticleReadAnalysis(ExerciseHistoryBean.LastBean lastBean,
                                           InfoParagraph paragraph) {
        if (lastBean == null || StringUtil.isEmpty(lastBean.getScore_result())) {
            return;
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        // If the play control shows audio playing, the player is released and the control reset
        // first. The player is then stopped and released again in every case, so nothing keeps
        // playing under the analysis page.
        if (view.binding != null && view.binding.action2 != null && view.binding.action2.isPlay()) {
            audioPlayerManager.releaseVoice();
            view.binding.action2.stop();
        }
        audioPlayerManager.stopVoice();
        audioPlayerManager.releaseVoice();
        // The analysis page gets the attempt's score JSON, audio path and score, plus the whole
        // paragraph serialised to JSON with GsonUtil.
        ARouter.getInstance().build("/exercise/articlereadAnalysis")
                .withString("score_result", lastBean.getScore_result())
                .withString("user_answer", lastBean.getUser_answer())
                .withString("exam_score", lastBean.getExam_score())
                .withString("paragraph_info_json", GsonUtil.toStr(paragraph))
                .navigation(view.mContext);
    }

    /**
     * Article pager over mDatas: each page shows a sentence with star ratings and a word lookup
     * once it has an attempt.
     */
    public void initArtilce(ViewPager2 viewPager2, int position) {
        Log.e("ZIP", "initArtilce: exam_attend_id+++" + data.getExam_attend().getExam_attend_id());
        position = initData(position);
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, PagerArticleV3HomeBinding>(view.mContext,
                R.layout.pager_article_v3_home, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder adapterHolder, int pos) {
                PagerArticleV3HomeBinding bind = (PagerArticleV3HomeBinding) adapterHolder.getBinding();
                bind.layoutAll.setOnClickListener(listener);
                bind.setItem(getItem(pos));
                bind.setEnableZh(enableZh);
                bind.setStatus(mDataStatuses.get(pos));
                convert(getItem(pos), adapterHolder, pos);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitle, 19);
                FontUtil.adjustTextSize(mContext, view.fontScale, bind.tvTitleFanyi, 13);
            }

            @Override
            public PagerArticleV3HomeBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        mLayoutId, parent, false);
            }

            private void convert(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, UserAdapterHolder holder, int pos) {
                PagerArticleV3HomeBinding bind = holder.getBinding();
                bind.setIsExpire(isExpire);
                bind.setClickLis(runnable);
                String pageStr = String.valueOf(pos + 1);
                String str = pageStr + " / " + getItemCount();
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(view.getResources().getColor(R.color.color_262626));
                spannableString.setSpan(span, 0, pageStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                bind.tvPage.setText(spannableString);
                bind.imageView25.setOnClickListener(v -> {
                    enableZh.set(!v.isSelected());
                });
                WordStatusEntity statusEntity = mDataStatuses.get(pos);
                if (statusEntity.getObs_historyBean() == null)
                    statusEntity.setObs_historyBean(new ObservableInt(0));
                else
                    statusEntity.getObs_historyBean().set(0);
                // The word lookup, score card, replay and star ratings appear only after an
                // attempt. The ratings are scaled against 100 and masked when expired.
                if (statusEntity.getExhb() != null && statusEntity.getExhb().getLast() != null) {
                    bind.tvTitle.setOnClickWordListener((word, con) -> {
                        ViewNetUtil.getV2Trans((BaseWangActivity) view, statusEntity.getExhb().getLast(), word, con);
                    });
                    bind.myConstranit.setVisibility(View.VISIBLE);
                    ExerciseHistoryBean.LastBean last = statusEntity.getExhb().getLast();
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                    bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                    bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                    bind.layoutThis.setOnClickListener(v -> {
                        soundVoice(bind.ivScoreThis, last.getUser_answer(), last.getScore_result());
                    });
                    ViewLogicUtil.setStarLayout((BaseWangActivity) view, last.getScore_result(), bind, 100, isExpire);
                } else {
                    bind.tvTitle.setOnClickWordListener(null);
                    bind.myConstranit.setVisibility(View.INVISIBLE);
                }
                bind.setHistory(statusEntity.getObs_historyBean());
                bind.ivAnim.cleanAnimation();
                bind.myConstranit.setListener(new CustomSwitch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean status1) {
                        ExerciseHistoryBean history = statusEntity.getExhb();
                        if (history == null || history.getBest() == null || history.getLast() == null) {
                            bind.myConstranit.setVisibility(View.GONE);
                        } else {
                            bind.myConstranit.setVisibility(View.VISIBLE);
                            ExerciseHistoryBean.LastBean last = statusEntity.getExhb().getLast();
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                            bind.tvScoreThis.setText(ViewLogicUtil.getWordScore(last.getExam_score(), itemsBean));
                            bind.ivScoreThis.setImageResource(R.drawable.icsvg_voice);
                            bind.layoutThis.setOnClickListener(v -> {
                                soundVoice(bind.ivScoreThis, last.getUser_answer(), last.getScore_result());
                            });
                            ViewLogicUtil.setStarLayout((BaseWangActivity) view, last.getScore_result(), bind, 100, isExpire);
                            setMainText(bind, last, pos);
                            bind.tvTitle.setOnClickWordListener((word, con) -> {
                                ViewNetUtil.getV2Trans((BaseWangActivity) view, statusEntity.getExhb().getLast(), word, con);
                            });
                        }
                        if (!status1) {
                            bind.layoutThis.setVisibility(View.INVISIBLE);
                            bind.ivAnim.startAnimator(new MyCallBack<Float>() {
                                @Override
                                public void callback(Float aFloat) {
                                    bind.layoutThis.setAlpha(aFloat);
                                    bind.layoutThis.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void failed() {
                                    bind.layoutThis.setAlpha(1);
                                    bind.layoutThis.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };
        setAdapterViewPager(viewPager2, position, position);
    }

    /**
     * Attaches the shared adapter and registers the page callback before jumping to the start
     * page, so the jump is seen by the callback.
     */
    private void setAdapterViewPager(ViewPager2 viewPager2, int position, int init_position) {
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                // Repeated callbacks for the same page are dropped; current_position changes only
                // here and in the 411 variant.
                if (current_position == pos)
                    return;
                current_position = pos;
                PLog.e("position =" + pos);
                // Clears any error display left over from the previous page.
                view.setErrType(null, null, null, pos);
                if (pos == 0) {
                    view.binding.tvBefore.setVisibility(View.INVISIBLE);
                    view.binding.tvBefore.setSelected(false);
                } else {
                    view.binding.tvBefore.setSelected(true);
                    view.binding.tvBefore.setVisibility(View.VISIBLE);
                }
                // The last page labels the next button with the submit text; every other page uses
                // the next-item text.
                if (pos == adapter.getItemCount() - 1)
                    view.binding.tvNext.setText("提交");
                else
                    view.binding.tvNext.setText("下一个");
                WordStatusEntity status = mDataStatuses.get(pos);
                // The next button appears only once the page has an attempt, so the user cannot
                // move on from an unrecorded item with it.
                if (status.getExhb() != null && status.getExhb().getLast() != null) {
                    view.binding.tvNext.setVisibility(View.VISIBLE);
                    view.binding.tvNext.setSelected(true);
                } else {
                    view.binding.tvNext.setVisibility(View.INVISIBLE);
                    view.binding.tvNext.setSelected(false);
                }
                // Leaving a page cancels any recording in progress. When a recording was actually
                // cancelled, pending subscriptions are cleared and the recording UI reset, so no
                // late result lands on the new page.
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.binding.animationView.setVisibility(View.GONE);
                    view.binding.cpivProcess.setEnabled(true);
                }
                // Auto-plays the new page's reference audio. Any failure, such as a source path
                // without "/", just stops the player.
                try {
                    playVoice(pos, view.binding.action2, false);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
                // Prefetches from one page back to two ahead, clamped to the list: page 0 of 10
                // queues 0 to 2 and page 9 queues 8 and 9. Each add is guarded, so a page without
                // a source does not stop the loop.
                int beginIndex = pos - 1;
                if (beginIndex < 0)
                    beginIndex = 0;
                int endIndex = pos + 3;
                if (endIndex >= mDatas.size())
                    endIndex = mDatas.size();
                for (int index = beginIndex; index < endIndex; index++) {
                    try {
                        downLoadManager.add(mDatas.get(index).getItems().get(0).getSource_content());
                    } catch (Exception e) {
                    }

                }
            }
        });
        // -1, meaning no resume page, opens the first page.
        int curPostion = init_position == -1 ? 0 : init_position;
        viewPager2.setCurrentItem(curPostion, false);
    }


    /**
     * Paragraph version of setAdapterViewPager. It does not clear the error display, plays
     * paragraph audio and prefetches from mDataReads.
     */
    private void setAdapterViewPager411(ViewPager2 viewPager2, int position, int init_position) {
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                if (current_position == pos)
                    return;
                current_position = pos;
                PLog.e("position =" + pos);
                if (pos == 0) {
                    view.binding.tvBefore.setVisibility(View.INVISIBLE);
                    view.binding.tvBefore.setSelected(false);
                } else {
                    view.binding.tvBefore.setSelected(true);
                    view.binding.tvBefore.setVisibility(View.VISIBLE);
                }
                if (pos == adapter.getItemCount() - 1)
                    view.binding.tvNext.setText("提交");
                else
                    view.binding.tvNext.setText("下一个");
                WordStatusEntity status = mDataStatuses.get(pos);
                if (status.getExhb() != null && status.getExhb().getLast() != null) {
                    view.binding.tvNext.setVisibility(View.VISIBLE);
                    view.binding.tvNext.setSelected(true);
                } else {
                    view.binding.tvNext.setVisibility(View.INVISIBLE);
                    view.binding.tvNext.setSelected(false);
                }
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.binding.animationView.setVisibility(View.GONE);
                    view.binding.cpivProcess.setEnabled(true);
                }
                try {
                    playVoice411(pos, view.binding.action2, false);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
                int beginIndex = pos - 1;
                if (beginIndex < 0)
                    beginIndex = 0;
                int endIndex = pos + 3;
                if (endIndex >= mDataReads.size())
                    endIndex = mDataReads.size();
                for (int index = beginIndex; index < endIndex; index++) {
                    try {
                        downLoadManager.add(mDataReads.get(index).getSource_content());
                    } catch (Exception e) {
                    }
                }
            }
        });
        int curPostion = init_position == -1 ? 0 : init_position;
        viewPager2.setCurrentItem(curPostion, false);
    }

    /**
     * Builds the paragraph pages and returns the page to open. While pos is -1 it scans each group
     * for the first paragraph with no attend entry and adds the count already collected to get a
     * global index. Example: three answered paragraphs in group A, then the second of group B
     * unanswered, gives 1 + 3 = 4. Once pos is set, later groups are not scanned.
     */
    private int initArtilceReadData(int pos) {
        Log.e("ZIP", "initArtilceReadData: exam_attend_id+++" + data.getExam_attend().getExam_attend_id());
        view.binding.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        Map<String, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> infos = new HashMap<>();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean : data.getPaper_info().getPaper_detail()) {
            if (pos == -1) {
                for (int i = 0; i < detailBean.getInfo_paragraph().size(); i++) {
                    InfoParagraph bean = detailBean.getInfo_paragraph().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean result_source = getAttendAnswer(bean.getQs_id(), bean.getGroup_id());
                    if (result_source == null) {
                        pos = i + mDataReads.size();
                        break;
                    }
                }
            }
            mDataReads.addAll(detailBean.getInfo_paragraph());
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info : detailBean.getInfo()) {
                infos.put(info.getInfo_id(), info);
            }
        }
        // Chains each item of a paragraph onto the previous one, so audio and text start offsets
        // run on from the previous item's end.
        for (InfoParagraph paragraph : mDataReads) {
            InfoParagraph.ItemBean last = null;
            for (InfoParagraph.ItemBean itemBean : paragraph.getItem()) {
                findItemInInfo(last, itemBean, infos);
                last = itemBean;
            }

        }
        // A paragraph whose first item has an empty custom name is plain (type 0); otherwise it is
        // split into named segments (type 1).
        for (int i = 0; i < mDataReads.size(); i++) {
            WordStatusEntity statusEntity = new WordStatusEntity();
            mDataStatuses.add(statusEntity);
            InfoParagraph paragraph = mDataReads.get(i);
            if (StringUtil.isEmpty(paragraph.getItem().get(0).getTxt_cus_name()))
                statusEntity.type = 0;
            else
                statusEntity.type = 1;
            // For plain paragraphs the English text is stored as both the base and the current
            // span, and the bilingual text colours each Chinese part with SCORE_ZH. Each item's
            // keypoints are added to pronStringList for the recording settings, and an item whose
            // info id is not in infos throws.
            if (statusEntity.type == 0) {
                StringBuffer buffer = new StringBuffer();
                StringBuffer bufferen = new StringBuffer();
                for (InfoParagraph.ItemBean bean : paragraph.getItem()) {
                    buffer.append(bean.getTxt_en());
                    buffer.append(bean.getTxt_zh());
                    bufferen.append(bean.getTxt_en());
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = infos.get(bean.getInfo_id());
                    statusEntity.pronStringList.add(info.getItems().get(0).getAnswers().get(0).getKeypoints());
                }
                SpannableString spannableStringen = new SpannableString(bufferen);
                statusEntity.normal = spannableStringen;
                statusEntity.spanStr.set(spannableStringen);
                SpannableString spannableString = new SpannableString(buffer.toString());

                for (InfoParagraph.ItemBean bean : paragraph.getItem()) {
                    // The span starts where the item's English ends inside the bilingual string:
                    // txt_zh_start 6 with English "Go " gives a start of 9, and it runs to
                    // txt_zh_end.
                    spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH), bean.getTxt_zh_start() + bean.getTxt_en().length(), bean.getTxt_zh_end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                statusEntity.spanStrZh.set(spannableString);
                statusEntity.normalZh = spannableString;
                statusEntity.setInfoBean(paragraph);
            } else {
                statusEntity.setInfoBean(paragraph);
                StringBuffer buffer = new StringBuffer();
                StringBuffer bufferen = new StringBuffer();
                for (InfoParagraph.ItemBean bean : paragraph.getItem()) {
                    buffer.append(bean.getTxt_en());
                    buffer.append(bean.getTxt_zh());
                    bufferen.append(bean.getTxt_en());
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = infos.get(bean.getInfo_id());
                    statusEntity.pronStringList.add(info.getItems().get(0).getAnswers().get(0).getKeypoints());
                }
                statusEntity.allzh = buffer.toString();
                statusEntity.allen = bufferen.toString();
                // Consecutive items with the same custom name are grouped. Names A, A, B, A give
                // three groups [A, A], [B], [A], so a name that returns later starts a new
                // segment.
                List<MutiItemBean> beans = new ArrayList<>();
                String last = null;
                for (InfoParagraph.ItemBean bean : paragraph.getItem()) {
                    String type1 = StringUtil.empty(bean.getTxt_cus_name());
                    boolean b = type1.equals(last);
                    if (b)
                        beans.get(beans.size() - 1).list.add(bean);
                    else {
                        MutiItemBean beanItem = new MutiItemBean();
                        beanItem.list.add(bean);
                        beans.add(beanItem);
                        last = type1;
                    }
                }
                // Each group becomes one segment with its own English and bilingual text. The
                // Chinese parts are coloured from a running offset: items with English 3 and
                // Chinese 3 characters, then English 4 and Chinese 5, give spans 3–6 and 10–15.
                for (MutiItemBean itemEntity : beans) {
                    String name = StringUtil.empty(itemEntity.list.get(0).getTxt_cus_name());
                    ArticleItemEntity articleItemEntity = new ArticleItemEntity();
                    articleItemEntity.name = name;
                    StringBuilder stringBuilderen = new StringBuilder();
                    StringBuilder stringBuilderzh = new StringBuilder();
                    for (InfoParagraph.ItemBean itemBean : itemEntity.list) {
                        stringBuilderen.append(itemBean.getTxt_en());
                        stringBuilderzh.append(itemBean.getTxt_en() + itemBean.getTxt_zh());
                    }
                    SpannableString spannableStringen = new SpannableString(stringBuilderen);
                    articleItemEntity.spanStr.set(spannableStringen);
                    SpannableString spannableString = new SpannableString(stringBuilderzh);
                    int start = 0;
                    for (InfoParagraph.ItemBean bean : itemEntity.list) {
                        spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH), bean.getTxt_en().length() + start, bean.getTxt_en().length() + bean.getTxt_zh().length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        start += bean.getTxt_en().length() + bean.getTxt_zh().length();
                    }

                    articleItemEntity.str = articleItemEntity.spanStr.get();
                    articleItemEntity.spanStrZh.set(spannableString);
                    articleItemEntity.strZh = spannableString;
                    articleItemEntity.bean = itemEntity;
                    statusEntity.list.add(articleItemEntity);
                }
                // Each segmented paragraph gets its own nested adapter over its segment list, kept
                // in the status entity so page binds can reuse it.
                statusEntity.adapter = new CommonBindAdapter<ArticleItemEntity, ViewDataBinding>(
                        view.mContext, R.layout.item_article_read_entity, statusEntity.list) {

                    @Override
                    public ViewDataBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                mLayoutId, parent, false);
                    }

                    @Override
                    public void onBindViewHolder(UserAdapterHolder adapterHolder, int pos) {
                        ItemArticleReadEntityBinding binding = (ItemArticleReadEntityBinding) adapterHolder.getBinding();
                        binding.setEnableZh(enableZh);
                        ArticleItemEntity entity = getItem(pos);
                        binding.setItem(entity);
                        // Word offsets arrive relative to one segment. The lengths of all earlier
                        // segments, in the language currently shown, are added to make them
                        // paragraph-wide. Example: earlier segments of 12 and 20 characters move a
                        // word at 4–7 to 36–39. The lookup then gets the whole paragraph text in
                        // that language.
                        binding.textView145.setOnClickWordListener((word, con) -> {
                            if (statusEntity.getExhb() == null || statusEntity.getExhb().getLast() == null)
                                return;
                            int pos1 = mDataStatuses.indexOf(statusEntity);
                            int start = 0;
                            for (int i = 0; i < pos; i++) {
                                start += (enableZh.get() ? getItem(i).spanStrZh.get() : getItem(i).spanStr.get()).length();
                            }
                            word.start += start;
                            word.end += start;
                            ViewNetUtil.getV2TransArticleRead((BaseWangActivity) view,
                                    statusEntity.getExhb().getLast(), word, con, enableZh.get(),
                                    mDataReads.get(pos1), enableZh.get() ? statusEntity.allzh : statusEntity.allen);
                        });
                        FontUtil.adjustTextSize(mContext, view.fontScale, binding.textView, 15);
                        FontUtil.adjustTextSize(mContext, view.fontScale, binding.textView144, 20);
                        FontUtil.adjustTextSize(mContext, view.fontScale, binding.textView145, 20);
                    }
                };
            }
            //重新进行映射
            if (statusEntity.getExhb() == null || statusEntity.getExhb().getLast() == null) {
                ExerciseDeatailBean.ExamAttendResultBean result_source = ViewLogicUtil.getAttendAnswer(paragraph.getQs_id(), paragraph.getGroup_id(), exam_attend_result);
                if (result_source != null) {
                    ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
                    ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                    last.setExam_score(result_source.getExam_score());
                    last.setQs_id(result_source.getQs_id());
                    last.setItem_id(result_source.getItem_id());
                    last.setUser_answer(result_source.getUser_answer());
                    last.setScore_result(result_source.getScore_result());
                    exerciseHistoryBean.setLast(last);
                    statusEntity.setExhb(exerciseHistoryBean);
                    statusEntity.setBoolean(false);
                }
            }
        }
        // Opens the last paragraph only when the result list exists, has one entry per paragraph
        // and the attend status is not 201. Otherwise it returns the scanned page, with -1 meaning
        // the first page.
        if (exam_attend_result == null || exam_attend_result.size() != mDataReads.size() || data.getExam_attend().getStatus() == 201) {
            return pos;
        } else {
            return mDataReads.size() - 1;
        }
    }

    /**
     * Item version of initArtilceReadData: collects items, finds the first unanswered one across
     * groups, creates a status per item and rebuilds history from the attend results.
     */
    private int initData(int pos) {
        view.binding.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean : data.getPaper_info().getPaper_detail()) {
            if (pos == -1) {
                for (int i = 0; i < detailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = detailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean result_source = getAttendAnswer(bean.getQs_id(), bean.getItems().get(0).getItem_id());
                    if (result_source == null) {
                        pos = i + mDatas.size();
                        break;
                    }
                }
            }
            mDatas.addAll(detailBean.getInfo());
        }
        for (int i = 0; i < mDatas.size(); i++) {
            WordStatusEntity statusEntity = new WordStatusEntity();
            mDataStatuses.add(statusEntity);
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean bean = mDatas.get(i);
            statusEntity.setInfoBean(bean);
            if (statusEntity.getExhb() == null || statusEntity.getExhb().getLast() == null) {
                ExerciseDeatailBean.ExamAttendResultBean result_source = ViewLogicUtil.getAttendAnswer(bean.getQs_id(), bean.getItems().get(0).getItem_id(), exam_attend_result);
                if (result_source != null) {
                    ExerciseHistoryBean exerciseHistoryBean = new ExerciseHistoryBean();
                    ExerciseHistoryBean.LastBean last = new ExerciseHistoryBean.LastBean();
                    last.setExam_score(result_source.getExam_score());
                    last.setQs_id(result_source.getQs_id());
                    last.setItem_id(result_source.getItem_id());
                    last.setUser_answer(result_source.getUser_answer());
                    last.setScore_result(result_source.getScore_result());
                    exerciseHistoryBean.setLast(last);
                    statusEntity.setExhb(exerciseHistoryBean);
                    statusEntity.setBoolean(false);
                }
            }
        }
        // When every item has a result and the count matches, the scan leaves pos at -1 and the
        // last item is opened: 8 items with 8 results opens index 7. A count mismatch with no
        // unanswered item found returns -1, which opens page 0.
        if (exam_attend_result == null || exam_attend_result.size() != mDatas.size() || pos != -1) {
            return pos;
        } else {
            return mDatas.size() - 1;
        }
    }

    public void resumeStr() {
        resumeStr(current_position);
    }

    /**
     * Paints a paragraph back to its unread state. For plain paragraphs the whole English text
     * gets SCORE_UNREAD, and in the bilingual text each English part gets SCORE_UNREAD and each
     * Chinese part SCORE_ZH. For segments the same is done per segment from a running offset, and
     * the segment's stored str and strZh are replaced.
     */
    public void resumeStr(int pos) {
        WordStatusEntity statusEntity = mDataStatuses.get(pos);
        InfoParagraph data = statusEntity.getInfoParagraph();
        if (statusEntity.type == 0) {
            StringBuffer buffer = new StringBuffer();
            StringBuffer bufferen = new StringBuffer();
            for (InfoParagraph.ItemBean bean : data.getItem()) {
                buffer.append(bean.getTxt_en());
                buffer.append(bean.getTxt_zh());
                bufferen.append(bean.getTxt_en());
            }
            SpannableString spannableStringen = new SpannableString(bufferen);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Constants.SCORE_UNREAD);
            spannableStringen.setSpan(span2, 0, spannableStringen.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusEntity.spanStr.set(spannableStringen);
            SpannableString spannableString = new SpannableString(buffer.toString());
            for (InfoParagraph.ItemBean bean : data.getItem()) {
                spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_UNREAD), bean.getTxt_zh_start(), bean.getTxt_zh_start() + bean.getTxt_en().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH), bean.getTxt_zh_start() + bean.getTxt_en().length(), bean.getTxt_zh_end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            statusEntity.spanStrZh.set(spannableString);
        } else {
            for (ArticleItemEntity itemEntity : statusEntity.list) {
                SpannableString spannableStringen = new SpannableString(itemEntity.str.toString());
                ForegroundColorSpan span2 = new ForegroundColorSpan(Constants.SCORE_UNREAD);
                spannableStringen.setSpan(span2, 0, spannableStringen.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemEntity.spanStr.set(spannableStringen);
                itemEntity.str = itemEntity.spanStr.get();
                SpannableString spannableString = new SpannableString(itemEntity.strZh.toString());
                int start = 0;
                for (InfoParagraph.ItemBean bean : itemEntity.bean.list) {
                    spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_UNREAD), start, start + bean.getTxt_en().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Constants.SCORE_ZH), start + bean.getTxt_en().length(), start + bean.getTxt_en().length() + bean.getTxt_zh().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += bean.getTxt_en().length() + bean.getTxt_zh().length();
                }
                itemEntity.strZh = spannableString;
                itemEntity.spanStrZh.set(spannableString);
            }
        }
    }

    /**
     * Fills one paragraph item from its info; an item whose info id is unknown is left unchanged.
     * Audio start follows on from the previous item: start 1200 ms plus duration 800 ms gives
     * 2000. Text offsets begin at the previous item's ends.
     */
    private void findItemInInfo(InfoParagraph.ItemBean last, InfoParagraph.ItemBean itemBean, Map<String,
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> infos) {
        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info = infos.get(itemBean.getInfo_id());
        if (info != null) {
            String lastStr = "";
            if (last != null) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean last_info = infos.get(last.getInfo_id());
                itemBean.setAudio_start(last.getAudio_duration() + last.getAudio_start());
                itemBean.setTxt_en_start(last.getTxt_en_end());
                itemBean.setTxt_zh_start(last.getTxt_zh_end());
                lastStr = StringUtil.empty(last_info.getItems().get(0).getItem_keyword());
            }
            String infoName = StringUtil.empty(info.getItems().get(0).getItem_keyword());
            String nameStr = infoName;
            String str = lastStr.equals(infoName)
                    ? info.getItems().get(0).getAnswers().get(0).getAnswer_content() + " "
                    : info.getItems().get(0).getAnswers().get(0).getAnswer_content() + " ";
            // The custom name comes from the info item's keyword. The English text is the answer
            // followed by one space, and the Chinese text is the translation in parentheses.
            itemBean.setTxt_cus_name(StringUtil.isEmpty(nameStr) ? "" : nameStr);
            itemBean.setAudio_duration(StringUtil.parseLong(info.getDuration()));
            itemBean.setTxt_en(str);
            itemBean.setTxt_zh("(" + info.getItems().get(0).getZh_translation() + ")");
        }
    }

    /**
     * Parses the attempt's score JSON off the main thread and shows word-level colouring in the
     * title; parse failures are only logged.
     */
    private void setMainText(PagerArticleV3HomeBinding bind, ExerciseHistoryBean.LastBean erbean, int pos) {
        if (erbean != null)
            Observable.just(erbean).map(baseBean -> {
                return GsonUtil.parseJson(baseBean.getScore_result(), WordResult.class);
            }).map(wordResult -> SpannableStringUtil.getSpanWordStr(wordResult.getResult().getWords())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(spannableString -> {
                        bind.tvTitle.setText(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
    }

    /**
     * Same as the article version, but uses getSpanStr for the word title of word pages.
     */
    private void setMainTextWord(TextView textView, ExerciseHistoryBean.LastBean erbean, int pos) {
        if (erbean != null)
            Observable.just(erbean).map(baseBean -> {
                return GsonUtil.parseJson(baseBean.getScore_result(), WordResult.class);
            }).map(wordResult -> SpannableStringUtil.getSpanStr(wordResult.getResult().getWords())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(spannableString -> {
                        textView.setText(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
    }

    /**
     * Shows phoneme-level colouring from the attempt's score JSON on the given text view.
     */
    private void setMainTextphic(TextView textView, ExerciseHistoryBean.LastBean erbean, int pos) {
        if (erbean != null)
            Observable.just(erbean).map(baseBean -> {
                return GsonUtil.parseJson(baseBean.getScore_result(), WordResult.class);
            }).map(wordResult -> SpannableStringUtil.getSpanPhonoStr(wordResult.getResult().getWords())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(spannableString -> {
                        textView.setText(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
    }

    /**
     * Attend status 201 needs no server call; the screen finishes only if isFinish is set.
     * Otherwise it posts the attend id to the end endpoint and finishes from onNext, so a failed
     * request leaves the screen open.
     */
    public void goToFinish(boolean isFinish) {
        if ("201".equals(String.valueOf(data.getExam_attend().getStatus()))) {
            if (isFinish)
                view.goToFinish();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
            view.Http(api.homeWorkattendEndV3(SpUtil.getKeyUserToken(), requestBody).map(s -> GsonUtil.fromJson(s, Object.class)),
                    new BaseServer<BaseBean<Object>>() {
                        @Override
                        public void onNext(BaseBean<Object> objectBaseBean) {
                            if (isFinish)
                                view.goToFinish();
                        }
                    });
        }
    }

    /**
     * Word page title colouring, bound to the activity's lifetime.
     */
    private void setMainText(HomeWorldV3Binding bind, ExerciseHistoryBean.LastBean erbean, int pos) {
        if (erbean != null)
            Observable.just(erbean).map(baseBean -> {
                return GsonUtil.parseJson(baseBean.getScore_result(), WordResult.class);
            }).map(wordResult -> SpannableStringUtil.getSpanStr(wordResult.getResult().getWords())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(spannableString -> {
                        bind.tvTitle.setText(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
    }

    /**
     * Word page phonetic colouring.
     */
    private void setPhonoText(HomeWorldV3Binding bind, ExerciseHistoryBean.LastBean erbean, int pos) {
        if (erbean != null)
            Observable.just(erbean).map(baseBean -> {
                return GsonUtil.parseJson(baseBean.getScore_result(), WordResult.class);
            }).map(wordResult -> SpannableStringUtil.getSpanPhonoStr(wordResult.getResult().getWords())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(spannableString -> {
                        bind.tvPhonetic.setText(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
    }

    /**
     * Recolours a paragraph from an attempt's score JSON; the binding argument is never used.
     * Plain paragraphs run two pipelines, one from the current English span and one from the base
     * bilingual span, and eof 0 picks the Eof0 span builders. Unlike the other setters, these
     * subscriptions are not tied to the activity lifetime.
     */
    private void setMainText(PagerArticleReadHomeV3Binding binding, ExerciseHistoryBean.LastBean bb, int pos) {
        WordStatusEntity statusEntity = mDataStatuses.get(pos);
        if (statusEntity.type == 0) {
            Observable.just(bb).map(info -> {
                return GsonUtil.parseJson(info.getScore_result(), WordResultArt.class);
            }).map(wordResult -> {
                if (wordResult.getEof() == 0)
                    return SpannableStringUtil.getSpanWordStrArtEof0(wordResult.getResult().getSentences(), statusEntity.spanStr.get());
                return SpannableStringUtil.getSpanWordStrArt(wordResult.getResult().getSentences(), statusEntity.spanStr.get());
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(spannableString -> {
                        statusEntity.spanStr.set(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
            Observable.just(bb).map(info -> {
                return GsonUtil.parseJson(info.getScore_result(), WordResultArt.class);
            }).map(wordResult -> {
                if (wordResult.getEof() == 0)
                    return SpannableStringUtil.getSpanWordStrArtZhEof0(wordResult.getResult().getSentences(), statusEntity.normalZh);
                return SpannableStringUtil.getSpanWordStrArtZh(wordResult.getResult().getSentences(), statusEntity.normalZh);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(spannableString -> {
                        statusEntity.spanStrZh.set(spannableString);
                    }, error -> {
                        PLog.e(error);
                    });
        } else {
            //这里需要还原成正常color
            resumeStr(pos);
            Observable.just(bb).map(info -> {
                return GsonUtil.parseJson(info.getScore_result(), WordResultArt.class);
            }).map(wordResult -> SpannableStringUtil.getSpanWordStrArt(wordResult, statusEntity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(statusEntity1 -> {
                        for (ArticleItemEntity itemEntity : statusEntity1.list) {
                            if (itemEntity.strZh != null) {
                                // Each segment gets a new SpannableString copy, because
                                // ObservableField.set only notifies when the new object differs
                                // from the held one.
                                itemEntity.spanStrZh.set(new SpannableString(itemEntity.strZh));
                            }
                            if (itemEntity.str != null) {
                                itemEntity.spanStr.set(new SpannableString(itemEntity.str));
                            }
                        }
                    }, error -> {
                        PLog.e(error);
                    });
        }

    }

    /**
     * Fills the star ratings and metric labels from a score JSON. Scores are scaled to five stars
     * by the given maximum: fluency 80 with maximum 100 gives 4.0 stars. A blank result leaves the
     * card as it was.
     */
    public static void setStarLayout(BaseWangActivity view, String score_result, PagerArticleReadHomeV3Binding bind, double score) {
        if (StringUtil.isEmpty(score_result))
            return;
        Observable.just(score_result).map(str -> {
            return GsonUtil.parseJson(str, WordResult.class);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(wordResult -> {
                    bind.rb1.setRating((float) (wordResult.getResult().getFluency() * 5.0d / score));
                    bind.rb3.setRating((float) (wordResult.getResult().getPronunciation() * 5.0d / score));
                    bind.rb2.setRating((float) (wordResult.getResult().getIntegrity() * 5.0d / score));
                    bind.tvSpeed.setText(String.format("%d词/分钟", wordResult.getResult().getSpeed()));
                    ViewLogicUtil.setMetricScore(bind.tvFluencyScore, wordResult.getResult().getFluency());
                    ViewLogicUtil.setMetricScore(bind.tvAccuracyScore, wordResult.getResult().getPronunciation());
                    ViewLogicUtil.setMetricScore(bind.tvIntegrityScore, wordResult.getResult().getIntegrity());
                }, throwable -> {
                    PLog.e(throwable);
                });
    }

    /**
     * A view tagged "1" is treated as already playing, so a tap stops the player. Otherwise it
     * plays the local wav for the result's token id if readable, or the remote mp3 built from
     * user_answer. With no usable path, nothing plays.
     */
    private void soundVoice1(View view, String user_answer, String answear) {
        if ("1".equals(view.getTag())) {
            AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
            return;
        }
        String url1 = buildUserAudioRemotePath(user_answer);
        if (!StringUtil.isEmpty(answear) && EsStudentApp.getInstance().getRecordFile() != null)
            Observable.just(answear).map(s -> {
                return GsonUtil.parseJson(s, WordResultArt.class);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(wordResult -> {
                        File file = new File(EsStudentApp.getInstance().getRecordFile(), wordResult.getTokenId() + ".wav");
                        if (file.exists() && file.canRead()) {
                            ViewLogicUtil.soundPathVoice1(view, file.getAbsolutePath());
                        } else if (!StringUtil.isEmpty(url1)) {
                            ViewLogicUtil.soundPathVoice1(view, url1);
                        }
                    }, throwable -> {
                        if (!StringUtil.isEmpty(url1)) {
                            ViewLogicUtil.soundPathVoice1(view, url1);
                        }
                    });
        else if (!StringUtil.isEmpty(url1)) {
            ViewLogicUtil.soundPathVoice1(view, url1);
        }
    }

    private String buildUserAudioRemotePath(String scoreResult) {
        String path = StringUtil.empty(scoreResult).trim();
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return ensureMp3Suffix("http://" + path);
        }
        return ensureMp3Suffix(path);
    }

    private String ensureMp3Suffix(String path) {
        if (StringUtil.isEmpty(path) || path.endsWith(".mp3")) {
            return path;
        }
        return path + ".mp3";
    }

    //单词播放
    public void loadWordVoices(String word, MyCallBack<String> callBack) {
        // The word is trimmed before the request. A success returns the audio address with its
        // first "https" changed to "http"; any other code calls failed.
        view.Http(api.getWordVoice(word.trim()).map(s -> GsonUtil.fromJson(s, String.class)),
                new BaseServer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        if (baseBean.getRetCode() == 0)
                            callBack.callback(baseBean.getRetData().replaceFirst("https", "http"));
                        else
                            callBack.failed();
                    }

                    @Override
                    public boolean retErr(int code) {
                        return false;
                    }
                });
    }


    /**
     * Records and scores one word picked from an item, for practice only. The result is never
     * saved or uploaded and only reaches the mispronunciation popup when it is open on that item's
     * page. The silence seek comes from the class settings, or 100 when there are none.
     */
    public void startRecordWord(int qs_type, int postion, String word, MyCallBack<Integer> callBack) {
        if (mDatas == null || mDatas.size() <= postion)
            return;
        try {
            RecordSetting recordSetting = SkManager.getReCordSet(1, word, 3);
            recordSetting.setSeek(EsStudentApp.getInstance().getStudentInfo().getClass_info() != null ? EsStudentApp.getInstance().getStudentInfo().getClass_info().getVad_seek_word() : 100);
            recordSetting.setRef_length(100);
            SkManager.getInstance().startRecord(recordSetting, new OnRecordListener() {
                int status = 0;

                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    // Duration 10 is sent both here and after startRecord returns, so the caller
                    // can get it twice.
                    callBack.callback(10);
                }

                @Override
                public void onRecording(int status, int volume) {
                    if (this.status == 2)
                        return;
                    view.post(() -> {
                        if (view.misPronShadowPopupView != null) {
                            if (!view.isDestroyed())
                                view.misPronShadowPopupView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                        } else {
                            if (!view.isDestroyed())
                                view.binding.animationView.setVolume(volume * 2 <= 100 ? volume * 2 : volume);
                        }
                    });
                    if (status == 2) {
                        view.post(view::stopRecord);
                    }
                    this.status = status;
                }


                @Override
                public void onRecordEnd(String s) {
                    view.post(() -> {
                        callBack.callback(-1);
                        Observable.just(s).map(jsonStr -> {
                            ScoreBean scoreBean = new ScoreBean();
                            scoreBean.setUser_answer(s);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(postion);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = infoBean.getItems().get(0);
                            String qs_id = infoBean.getQs_id();
                            String item_id = itemsBean.getItem_id();
                            scoreBean.setQs_id(qs_id);
                            scoreBean.setItem_id(item_id);
                            scoreBean.setItem_no(itemsBean.getItem_no());
                            scoreBean.setItem_answer(word);
                            scoreBean.setItem_answer_type(2);
                            scoreBean.setExam_attend_id(data.getExam_attend().getExam_attend_id());
                            scoreBean.setItem_no(infoBean.getItems().get(0).getItem_no());
                            // score_type 2 marks word practice, against 1 for the full item and
                            // paragraph recordings.
                            scoreBean.setScore_type(2);
                            JsonObject jsonObject = new JsonParser().parse(jsonStr).getAsJsonObject();
                            if (!jsonObject.has("result"))
                                throw new Exception("评分失败，请再次尝试！");
                            JsonObject result = jsonObject.getAsJsonObject("result");
                            String out = null;
                            try {
                                out = result.get("overall").getAsString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The question type is taken from the first paper group, not from the
                            // item at postion.
                            scoreBean.setQs_type(StringUtil.parseInt(data.getPaper_info().getPaper_detail().get(0).getQs_type()));
                            scoreBean.setItem_score(100.0);
                            // Stored as the raw 0–100 overall, not converted to points, so the
                            // chime bands below read it directly: 85 plays the 80 to below 90
                            // sound.
                            scoreBean.setExam_score(out);
                            try {
                                if (result.has("words")) {
                                    JsonArray words = result.getAsJsonArray("words");
                                    scoreBean.setCore_type(1);
                                    if (words.size() == 1) {
                                        JsonObject wordResult = words.get(0).getAsJsonObject();
                                        if (wordResult.has("mispron")) {
                                            JsonArray mispron = wordResult.getAsJsonArray("mispron");
                                            if (mispron.size() > 0)
                                                scoreBean.setMisPron(mispron.toString());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return scoreBean;
                        }).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(scoreBean -> {
                                    // misPron is cleared before the popup receives the bean.
                                    scoreBean.setMisPron(null);
                                    if (view.misPronShadowPopupView != null && postion ==
                                            view.binding.vpPager.getCurrentItem()) {
                                        view.misPronShadowPopupView.setResult(scoreBean);
                                        double scoreInt = StringUtil.parseDouble(scoreBean.getExam_score());
                                        if (scoreInt < 60)
                                            soundPool = SoundUtil.playSound(R.raw.pta);
                                        else if (scoreInt < 80)
                                            soundPool = SoundUtil.playSound(R.raw.good);
                                        else if (scoreInt < 90)
                                            soundPool = SoundUtil.playSound(R.raw.well_down);
                                        else
                                            soundPool = SoundUtil.playSound(R.raw.excellent);
                                    }
                                }, throwable -> {
                                });
                    });
                }
            });
            // Setup errors are only logged, and scoring errors reach an empty error handler, so a
            // failed word attempt shows nothing.
            callBack.callback(10);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
        }

    }

}
