/*
 * Drives a paged pronunciation exercise screen. It flattens the loaded paper into one list of
 * items, binds each item to a ViewPager2 page, records the learner reading the item, has SkManager
 * score the recording and saves the score to the server. The exercise and its detail come from two
 * LiveData singletons read in the constructor, so one of init, initWord or initArticle must run
 * next to fill mDatas, build the adapter and register the page callback. On each page change the
 * item's history is loaded and its audio plays. A finished recording first updates the local
 * result collections, then saveDate uploads it and either confirms or rolls back the local entry.
 * The binders read per-item results from map for this session, lastmap for the previous try and
 * exam_attend_result for saved or pending answers.
 */
package com.zenlador.es.student.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrato.listener.OnRecordListener;
import com.ralrato.setting.RecordSetting;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.phonegram.PhonogramPagerActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseHistoryBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.bean.ScoreBean;
import com.zenlador.es.student.bean.WordResult;
import com.zenlador.es.student.bus.HomeWorkBus;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.ImageUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.common.utils.ViewNetUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.manage.SkManager;
import com.zenlador.es.student.view.CMTextView;
import com.zenlador.es.student.view.CircleProgressImageView;
import com.zenlador.es.student.view.SelectWordTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for PhonogramPagerActivity. It reaches into the activity's public views (tvNext,
 * tvBefore, cpivProcess, cpivPlay, titleBar) directly and sends its requests through api.
 */
public class PhonogramPagerAcPresenter extends BasePresenter<PhonogramPagerActivity> {
    /**
     * Exercise detail read from ExerciseDetailLiveData. It holds the paper structure and
     * exam_attend, and every init method and upload reads it, so it must be non-null before any of
     * them runs.
     */
    ExerciseDeatailBean data;
    /**
     * Flat list of every info entry across all paper_detail groups, in paper order. A page index
     * is an index into this list, and each entry's first item (items.get(0)) is the one that is
     * recorded, scored and shown.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    /**
     * Adapter built by whichever init method ran. The network callbacks call notifyItemChanged on
     * it to redraw a single page after history or a save reply arrives.
     */
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    /**
     * Results scored in this session, keyed "qsId_itemId". startRecord replaces an item's entry on
     * every scoring, and a non-null entry makes the binders show the layout_this block.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> map = new HashMap<>();
    /**
     * Previous try per "qsId_itemId", stored just before map is overwritten so that the
     * layout_befofe block can show the try before the latest one. A stored value may be null when
     * nothing earlier was known.
     */
    Map<String, ExerciseDeatailBean.ExamAttendResultBean> lastmap = new HashMap<>();
    /**
     * Maps paper_sub_category codes to title labels. Only init fills it, and both the title and
     * the list route's mainTxt in initTitleLeft read it.
     */
    Map<String, String> kindMap = new HashMap<>();
    /**
     * The same list object as data's exam_attend_result, or a new list attached to data when that
     * was null. It holds server answers plus local entries marked cus_total "not upload" until
     * saveDate confirms them.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;
    /**
     * Last page handled by onPageSelected, so a repeated callback for the same page does not
     * reload history or replay audio. The value -1 means no page has been handled yet.
     */
    int current_position = -1;
    // 文章 单个文本点击 打开 (显示)   点击关闭( 隐藏 )
    int singe_position = -1;

    public PhonogramPagerAcPresenter(PhonogramPagerActivity view) {
        super(view);
        // When the shared LiveData has no exercise, the constructor returns early and data stays
        // null.
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        // Without detail data there is nothing to page through, so the focus state in SkManager is
        // reset and the activity is closed before any init method can read data.
        if (data == null) {
            SkManager.getInstance().initFoces();
            view.finish();
            return;
        }
    }

    /**
     * Exercise header from ExerciseBeanLiveData. Its cus_from selects the endpoints and the score
     * scaling, and saveDate writes progress and the average score back into it.
     */
    ExerciseListBean.ExerciseBean exerciseBean;

    public ExerciseListBean.ExerciseBean getExerciseBean() {
        return exerciseBean;
    }

    /**
     * Returns the same detail object this presenter edits, so callers also see answers that are
     * still pending upload.
     */
    public ExerciseDeatailBean getExerciseDeatailBean() {
        return data;
    }

    /**
     * Plays user_answer through ViewLogicUtil and uses the given view as the play indicator. This
     * is the fallback of the three-argument form.
     */
    private void soundVoice(View v, String user_answer) {
        ViewLogicUtil.soundVoice(v, user_answer);
    }

    /**
     * Prefers a local recording. When the score JSON is present and the app has a record
     * directory, the JSON is parsed off the main thread into WordResult, and its tokenId names a
     * .wav file in that directory. A missing or unreadable file, or a parse error, falls back to
     * playing user_answer, and the subscription ends when the activity is destroyed.
     */
    private void soundVoice(View v, String user_answer, String answear) {
        if (StringUtil.isEmpty(answear) || EsStudentApp.getInstance().getRecordFile() == null) {
            soundVoice(v, user_answer);
            return;
        }
        Observable.just(answear).map(s -> GsonUtil.parseJson(s, WordResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(result -> {
                    // For example, a tokenId of abc gives the file abc.wav inside the record
                    // directory.
                    File file = new File(EsStudentApp.getInstance().getRecordFile(), result.getTokenId() + ".wav");
                    if (file.exists() && file.canRead()) {
                        ViewLogicUtil.soundPathVoice(v, file.getAbsolutePath());
                    } else {
                        ViewLogicUtil.soundVoice(v, user_answer);
                    }
                }, e -> {
                    ViewLogicUtil.soundVoice(v, user_answer);
                });
    }

    /**
     * Fetches the history of one item (its last and best tries), stores it on the info entry as
     * exhb and then redraws that page. cus_from 3 uses the homework endpoint and every other value
     * uses the exercise endpoint. Runs on every page change and after every successful save.
     */
    private void loadHistoryItem(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int position) {
        Observable<String> observable;
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            observable = api.loadItemHistory(SpUtil.getKeyUserToken(), data.getExam_attend().getExam_attend_id(),
                    infoBean.getItems().get(0).getItem_id());
        } else if (exerciseBean.getCus_from() == 3) {
            observable = api.loadHomeWorkItemHistory(SpUtil.getKeyUserToken(), data.getExam_attend().getExam_attend_id(),
                    infoBean.getItems().get(0).getItem_id());
        } else {
            observable = api.loadItemHistory(SpUtil.getKeyUserToken(), data.getExam_attend().getExam_attend_id(),
                    infoBean.getItems().get(0).getItem_id());
        }
        // 这一次是否提交,回答
        if (getAttendAnswer(infoBean.getQs_id(), infoBean.getItems().get(0).getItem_id()) == null) {
            view.tvNext.setVisibility(View.INVISIBLE);
        } else {
            view.tvNext.setVisibility(View.VISIBLE);
        }
        System.currentTimeMillis();
        // onNext writes the history onto infoBean itself, so later binds of the page read it
        // through getExhb without sending another request.
        view.HttpSilent(observable.map(s -> GsonUtil.fromJson(s, ExerciseHistoryBean.class)), new BaseServer<BaseBean<ExerciseHistoryBean>>() {
            @Override
            public void onNext(BaseBean<ExerciseHistoryBean> exerciseHistoryBeanBaseBean) {
                infoBean.setExhb(exerciseHistoryBeanBaseBean.getRetData());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The key is qsId + "_" + itemId, so qs 12 with item 7 gives "12_7". lastmap uses the same key
     * format.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAnswer(String qsId, String itemId) {
        return map.get(qsId + "_" + itemId);
    }

    /**
     * Searches exam_attend_result through ViewLogicUtil, so entries still pending upload are found
     * too.
     */
    private ExerciseDeatailBean.ExamAttendResultBean getAttendAnswer(String qsId, String itemId) {
        return ViewLogicUtil.getAttendAnswer(qsId, itemId, exam_attend_result);
    }

    private ExerciseDeatailBean.ExamAttendResultBean getLastAnswer(String qsId, String itemId) {
        return lastmap.get(qsId + "_" + itemId);
    }

    /**
     * Starts recording the page at postion. SkManager builds the RecordSetting: for score_type 3
     * the item's keyword JSON supplies "yb", which is either the reference text itself (qs_type
     * 43, built with type 1) or is mapped to the answer text in a "pron" setting of type "IPA88".
     * Other score types pass the answer text. callBack gets the time limit in seconds on start and
     * again after startRecord returns, and -1 once recording ends.
     */
    public void startRecord(int score_type, final int postion, boolean player, MyCallBack<Integer> callBack) {
        // Positions at or past the end of mDatas do nothing.
        if (mDatas == null || mDatas.size() <= postion) return;
        try {
            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemsBean = mDatas.get(postion);
            RecordSetting build;
            if (score_type == 3) {
                HashMap<String, Object> setting = new HashMap<>();
                setting.put("type", "IPA88");
                HashMap<String, String[]> pron = new HashMap<>();
                // get("yb").toString() returns the JSON text with its quotes, which replaceAll
                // strips, so a value serialised as "abc" ends up as abc.
                JsonObject asJsonObject = new JsonParser().parse(itemsBean.getItems().get(0).getItem_keyword()).getAsJsonObject();
                if (itemsBean.getQs_type() == 43) {
                    build = SkManager.getReCordSet(1, asJsonObject.get("yb").toString().replaceAll("\"", ""), exerciseBean.getCus_from());
                } else {
                    pron.put(itemsBean.getItems().get(0).getAnswers().get(0).getAnswer_content(), new String[]{asJsonObject.get("yb").toString().replaceAll("\"", "")});
                    setting.put("pron", pron);
                    build = SkManager.getReCordSet(score_type, itemsBean.getItems().get(0).getAnswers().get(0).getAnswer_content(), new Gson().toJson(setting), exerciseBean.getCus_from());
                }
            } else {
                build = SkManager.getReCordSet(score_type, itemsBean.getItems().get(0).getAnswers().get(0).getAnswer_content(), exerciseBean.getCus_from());
            }
            // item_answer_second must parse as an integer. Otherwise the NumberFormatException
            // reaches the outer catch, which logs it, and no recording starts.
            int sec = Integer.parseInt(itemsBean.getItems().get(0).getItem_answer_second());
            SkManager.getInstance().startRecord(build, new OnRecordListener() {

                @Override
                public void onRecordStart() {
                    PLog.e("onRecordStart");
                    callBack.callback(sec);
                }

                @Override
                public void onRecordEnd(String result) {
                    // Posted to the view so that the UI changes and the scoring chain below start
                    // on the main thread.
                    view.post(() -> {
                        // Re-enables the record control, shows the play control and reports -1
                        // through callBack to signal the end.
                        view.cpivProcess.setEnabled(true);
                        view.cpivProcess.setVisibility(View.VISIBLE);
                        view.cpivPlay.setVisibility(View.VISIBLE);
                        view.tvMainTishiTxt.setVisibility(View.INVISIBLE);
                        callBack.callback(-1);
                        // subscribeOn(mainThread) keeps this map step on the main thread, so edits
                        // to map, lastmap and exam_attend_result happen on the same thread where
                        // the adapter reads them.
                        Observable.just(result).map(s -> {
                            JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                            // A response without "result" throws here, before any stored result
                            // changes. Its message becomes the toast in the error handler below,
                            // and saveDate is not called.
                            if (!jsonObject.has("result")) {
                                throw new Exception("评分失败，请再次尝试！");
                            }
                            ScoreBean scoreBean = new ScoreBean();
                            // The raw engine JSON travels as the ScoreBean's user_answer.
                            scoreBean.setUser_answer(result);
                            // 这里添加当前要评分的对象
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean itemsBean1 = mDatas.get(postion);
                            ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean = itemsBean1.getItems().get(0);
                            String qs_id = itemsBean1.getQs_id();
                            String item_id = itemsBean.getItem_id();
                            // The item's full marks, used to scale overall for cus_from 3 and sent
                            // as item_score_true.
                            double score = StringUtil.parseDouble(itemsBean.getItem_score());
                            ExerciseDeatailBean.ExamAttendResultBean attendAnswer = getAttendAnswer(qs_id, item_id);
                            scoreBean.setQs_id(qs_id);
                            scoreBean.setItem_id(item_id);
                            scoreBean.setItem_no(itemsBean.getItem_no());
                            scoreBean.setItem_answer(itemsBean1.getItems().get(0).getAnswers().get(0).getAnswer_content());
                            scoreBean.setItem_answer_type(2);
                            scoreBean.setExam_attend_id(data.getExam_attend().getExam_attend_id());
                            scoreBean.setItem_no(itemsBean.getItem_no());
                            scoreBean.setScore_type(2);
                            // First scoring of an item with no saved answer. A placeholder is
                            // appended to exam_attend_result at once, so initTitleLeft's count and
                            // the tvNext check already include it. saveDate later clears its "not
                            // upload" mark on success or removes it on failure.
                            if (attendAnswer == null) {
                                // When the detail had no answer list yet, a new list is attached
                                // to data, so getExerciseDeatailBean().getExam_attend_result()
                                // returns this same list.
                                if (exam_attend_result == null) {
                                    exam_attend_result = new ArrayList<>();
                                    data.setExam_attend_result(exam_attend_result);
                                }
                                attendAnswer = new ExerciseDeatailBean.ExamAttendResultBean();
                                attendAnswer.setCus_total("not upload");
                                // 上传到服务器之前先悲观记录在本地
                                exam_attend_result.add(attendAnswer);
                                // Before map is overwritten, the previous try goes to lastmap. The
                                // server's last history is used when exhb has one; otherwise this
                                // session's earlier result is used, which may be null.
                                if (itemsBean1.getExhb() != null && itemsBean1.getExhb().getLast() != null) {
                                    ExerciseHistoryBean.LastBean lastBean = itemsBean1.getExhb().getLast();
                                    ExerciseDeatailBean.ExamAttendResultBean lastAnswer = new ExerciseDeatailBean.ExamAttendResultBean();
                                    lastAnswer.setUser_answer(lastBean.getUser_answer());
                                    lastAnswer.setQs_id(qs_id);
                                    lastAnswer.setItem_id(item_id);
                                    lastAnswer.setExam_score(lastBean.getExam_score());
                                    lastAnswer.setScore_result(lastBean.getScore_result());
                                    lastmap.put(qs_id + "_" + item_id, lastAnswer);
                                } else {
                                    lastmap.put(qs_id + "_" + item_id, getAnswer(qs_id, item_id));
                                }
                            } else {
                                // For an item that already has a saved answer, this session's
                                // previous result takes priority over the server's last history.
                                // If neither exists, lastmap keeps its current entry.
                                ExerciseDeatailBean.ExamAttendResultBean lastAnswer = getAnswer(qs_id, item_id);
                                if (lastAnswer != null) {
                                    lastmap.put(qs_id + "_" + item_id, lastAnswer);
                                } else {
                                    if (itemsBean1.getExhb() != null && itemsBean1.getExhb().getLast() != null) {
                                        ExerciseHistoryBean.LastBean lastBean = itemsBean1.getExhb().getLast();
                                        ExerciseDeatailBean.ExamAttendResultBean lastAnswer1 = new ExerciseDeatailBean.ExamAttendResultBean();
                                        lastAnswer1.setUser_answer(lastBean.getUser_answer());
                                        lastAnswer1.setQs_id(qs_id);
                                        lastAnswer1.setItem_id(item_id);
                                        lastAnswer1.setExam_score(lastBean.getExam_score());
                                        lastAnswer1.setScore_result(lastBean.getScore_result());
                                        lastmap.put(qs_id + "_" + item_id, lastAnswer1);
                                    }
                                }
                            }
                            // A fresh result object replaces any earlier session result for this
                            // item, and the steps below fill it in.
                            ExerciseDeatailBean.ExamAttendResultBean cus_result = new ExerciseDeatailBean.ExamAttendResultBean();
                            map.put(qs_id + "_" + item_id, cus_result);
                            JsonObject resultObject = jsonObject.getAsJsonObject("result");
                            String overall = null;
                            // A missing "overall" or "audioUrl" is only logged. overall then stays
                            // null, user_answer may stay unset, and the chain continues.
                            try {
                                overall = resultObject.get("overall").getAsString();
                                String audioUrl = jsonObject.get("audioUrl").getAsString();
                                cus_result.setUser_answer(audioUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            cus_result.setQs_id(qs_id);
                            scoreBean.setQs_type(itemsBean1.getQs_type());
                            cus_result.setItem_id(item_id);
                            String scoreVal = overall;
                            // For cus_from 3, overall is scaled by score / 100: an overall of 80
                            // with an item score of 5 gives 80 * 5 / 100 = 4.0, stored as "4.0".
                            // Other sources keep the raw overall text.
                            if (exerciseBean.getCus_from() == 3) {
                                scoreVal = String.valueOf(StringUtil.parseInt(overall) * score / 100);
                            }
                            cus_result.setExam_score(scoreVal);
                            // item_score goes out as 100 and item_score_true as the item's real
                            // marks. For cus_from 3, saveDate copies the real marks into
                            // item_score.
                            scoreBean.setItem_score(100.0);
                            scoreBean.setItem_score_true(score);
                            // 需要新增参数，给后台反馈
                            scoreBean.setExam_score(cus_result.getExam_score());
                            // 这里添加评价结果的字段到本地
                            cus_result.setScore_result(result);
                            // Keeps the best try in exam_attend_result. The stored answer is
                            // replaced only when it has no score or the new score is strictly
                            // higher: stored 70 with a new 85 is replaced, stored 90 with a new 85
                            // is kept. A score that fails to parse throws; the exception is logged
                            // and the stored answer stays as it was.
                            try {
                                if (attendAnswer.getExam_score() == null || Float.parseFloat(attendAnswer.getExam_score()) < Float.parseFloat(cus_result.getExam_score())) {
                                    attendAnswer.setUser_answer(cus_result.getUser_answer());
                                    attendAnswer.setQs_id(qs_id);
                                    attendAnswer.setItem_id(item_id);
                                    attendAnswer.setExam_score(cus_result.getExam_score());
                                    cus_result.setExam_score(attendAnswer.getExam_score());
                                    attendAnswer.setScore_result(cus_result.getScore_result());
                                }
                            } catch (Exception e) {
                                PLog.e(e.getMessage());
                                e.printStackTrace();
                            }
                            // The ScoreBean reaches saveDate only after every local collection is
                            // updated.
                            return scoreBean;
                        }).compose(view.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(scoreBean -> {
                            // postion and player are passed through to the view's saveSuccess or
                            // saveFailed.
                            saveDate(scoreBean, postion, player);
                        }, e -> {
                            // Any other failure in the chain, such as an index or parse error, is
                            // also shown as a toast and skips the upload.
                            ToastUtil.showShort(e.getMessage());
                        });
                    });
                }

                @Override
                public void onRecording(int volume, int time) {
                }
            });
            // Called again after startRecord returns, so callBack receives sec both here and from
            // onRecordStart.
            callBack.callback(sec);
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(e.getMessage());
        }

    }

    /**
     * Uploads one score and reconciles the local pending entry. The body is the ScoreBean as JSON.
     * cus_from 3 goes to the homework save endpoint with item_score set to the real marks; other
     * values go to the exercise save endpoint. A reply with retCode 0 confirms the entry and
     * refreshes history and progress, while any other code removes the entry if it is still
     * pending and reports the failure to the view.
     */
    private void saveDate(ScoreBean scoreBean, int postion, boolean player) {
        Observable<String> observable;
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            // The same JSON body goes to both endpoints. For cus_from 3, item_score is swapped to
            // the real marks before serialising, so the homework endpoint gets, for example, 5.0
            // instead of 100.0.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(scoreBean));
            observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
        } else if (exerciseBean.getCus_from() == 3) {
            scoreBean.setExam_score(scoreBean.getExam_score());
            scoreBean.setItem_score(scoreBean.getItem_score_true());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(scoreBean));
            observable = api.homeWorkSave(SpUtil.getKeyUserToken(), body);
        } else {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(scoreBean));
            observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
        }

        // The reply is parsed into a generic BaseBean, so only retCode and retMsg are read.
        view.HttpSilent(observable.map(s -> GsonUtil.fromJson(s, Object.class)),
                new BaseServer<BaseBean<Object>>() {
                    @Override
                    public void onNext(BaseBean<Object> objectBaseBean) {
                        // Success reloads the history so the before and best blocks show server
                        // data, then clears the pending mark, tells the view and redraws the page.
                        if (objectBaseBean.getRetCode() == 0) {
                            // 请求成功
                            loadHistoryItem(mDatas.get(postion), postion);
                            ExerciseDeatailBean.ExamAttendResultBean attendAnswer = getAttendAnswer(scoreBean.getQs_id(), scoreBean.getItem_id());
                            // A null cus_total marks the entry as stored, so a later failed save
                            // of the same item will not remove it.
                            attendAnswer.setCus_total(null);
                            view.saveSuccess(postion, player);
                            adapter.notifyItemChanged(postion);
                            // 计算平均分
                            Observable.just(exam_attend_result).map(list -> {
                                // Progress is answered items divided by all items, and the average
                                // is the plain mean of exam_score. Three answers scoring 60, 80
                                // and 100 out of ten items give exam_process "0.3" and avg_score
                                // "80.0". An empty list leaves avg_score null.
                                double total = 0;
                                for (ExerciseDeatailBean.ExamAttendResultBean answer :
                                        list) {
                                    total += StringUtil.parseDouble(answer.getExam_score());
                                }
                                exerciseBean.setExam_process(String.valueOf((list.size() * 1.0) / mDatas.size()));
                                double avg = total / list.size();
                                exerciseBean.setAvg_score(list.size() == 0 ? null : String.valueOf(avg));
                                return avg;
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(s1 -> {
                                        // Publishing through the LiveData hands the updated
                                        // progress and average to every observer of
                                        // ExerciseBeanLiveData.
                                        ExerciseBeanLiveData.getInstance().postValue(exerciseBean);
                                    }, PLog::e);

                        } else {
                            // 不成功, 删除本地记录
                            ExerciseDeatailBean.ExamAttendResultBean attendAnswer = getAttendAnswer(scoreBean.getQs_id(), scoreBean.getItem_id());
                            // Only an entry still marked "not upload" is removed. An answer the
                            // server already held stays in the list, even if the new score was
                            // copied into it in startRecord.
                            if (attendAnswer.getCus_total() != null) {
                                exam_attend_result.remove(attendAnswer);
                            }
                            ToastUtil.showShort(objectBaseBean.getRetMsg());
                            adapter.notifyItemChanged(postion);
                            view.saveFailed(postion, player);
                        }
                    }

                    @Override
                    public boolean retErr(int code) {
                        return false;
                    }
                });
    }

    /**
     * Stops the recording started by startRecord through the shared SkManager.
     */
    public void stopRecord() {
        SkManager.getInstance().stopRecord();
    }

    /**
     * Plays the item's source audio from the exercise's local directory. The file name is the part
     * of source_content from its last "/" onward, appended to
     * CardUtil.getLocalDirStr(exerciseBean). Each call replaces the listener on the shared
     * AudioPlayerManager, and its callbacks drive cpivPlay.
     */
    public void playVoice(int currentItem, final CircleProgressImageView cpivPlay, boolean b) {
        if (mDatas == null || mDatas.size() <= currentItem) return;
        String source_content = mDatas.get(currentItem).getItems().get(0).getSource_content();
        // An item without source audio plays nothing and leaves the player as it was.
        if (StringUtil.isEmpty(source_content)) return;
        // substring keeps the slash, so ".../a/b.mp3" gives "/b.mp3". A value without "/" makes
        // substring(-1) throw, and the page-change callers catch that by stopping the player.
        String fileName = source_content.substring(source_content.lastIndexOf("/"));
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).setOnProcessChangeListener(new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void complete() {
                PLog.e("complete");
                // Completion and error both stop the progress ring. Each ring update is posted to
                // the view so it runs on the main thread.
                view.post(cpivPlay::stop);
            }

            @Override
            public void start() {
                PLog.e("start");
                view.post(cpivPlay::play);
            }

            @Override
            public void error() {
                PLog.e("error");
                view.post(cpivPlay::stop);
            }

            @Override
            public void onProcessChange(String url, long totalDuration, long current) {

            }

            @Override
            public void onProcessChange(String fileName, long process) {
                // The long progress value is cast to int for the circular progress view.
                view.post(() -> cpivPlay.setProcessValue((int) process));
            }

        }).playMusic(CardUtil.getLocalDirStr(exerciseBean) + fileName);
    }

    /**
     * Sets up the phonogram pager. It copies the answer list from data, flattens every
     * paper_detail group into mDatas, builds a two-layout adapter keyed by qs_type, sets the title
     * from kindMap and opens the requested page. With position -1 it opens the first item that has
     * no answer in exam_attend_result, or page 0 when every item is answered.
     */
    public void init(ViewPager2 vpPager, int position) {
        exam_attend_result = data.getExam_attend_result();
        int startPosition = position;
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean :
                data.getPaper_info().getPaper_detail()) {

            // The start index is found while flattening. mDatas.size() counts the items of earlier
            // groups, so a first unanswered item at i = 1 in the second group, after a group of 3,
            // gives 3 + 1 = 4. Once a start is found, later groups are added without being
            // searched.
            if (startPosition == -1) {
                for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attendResultBean = getAttendAnswer(infoBean.getQs_id(),
                            infoBean.getItems().get(0).getItem_id());
                    if (attendResultBean == null) {
                        startPosition = mDatas.size() + i;
                        break;
                    }
                }
            }
            mDatas.addAll(paperDetailBean.getInfo());
        }
        // The item view type is the question's qs_type: 43 uses item_phonogram_paper and every
        // other type uses the word layout.
        adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view, mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
            @Override
            public int getLayoutId(int i) {
                switch (i) {
                    case 43:
                        return R.layout.item_phonogram_paper;
                }
                return R.layout.item_phonogram_word_paper;
            }

            @Override
            public int getItemViewType(int i, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
                return infoBean.getQs_type();
            }
        }) {

            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // Every bind follows the same layering. This session's result, or else the saved
                // answer, fills the score area; then the server history sets the before and best
                // blocks. A later call overrides an earlier one on the same views.
                holder.setOnClickListener(R.id.iv_wenhao, view -> {
                    DialogUtil.showSchoolReportDialog(mContext);
                });
                // Page label such as "3/10" for the third of ten items.
                holder.setText(R.id.tv_page, String.format("%d/%d", postion + 1, getItemCount()));
                int itemViewType = getItemViewType(postion);
                // For qs_type 43 the title is a CMTextView followed by the remark line. Other
                // types get their phonetic and meaning text from the keyword JSON.
                if (itemViewType == 43) {
                    CMTextView view = holder.getView(R.id.tv_title);
                    view.setCMText(infoBean.getItems().get(0).getItem_content());
                    holder.setText(R.id.tv_desc, infoBean.getItems().get(0).getItem_remark());
                } else {
                    // 单词
                    holder.setText(R.id.tv_title, infoBean.getItems().get(0).getItem_content());
                    // The keyword JSON is parsed off the main thread. textView41 shows the "yb"
                    // value in brackets through StringUtil.empty, with the answer text as its
                    // second argument, and tv_zhword shows "desc". A parse error is only logged.
                    Observable.just(infoBean.getItems().get(0).getItem_keyword())
                            .map(s -> new JsonParser().parse(s).getAsJsonObject())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object -> {
                                holder.setText(R.id.textView41, String.format("[%s]", StringUtil.empty(object.get("yb").getAsString(),
                                        infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content())));
                                holder.setText(R.id.tv_zhword, object.get("desc").getAsString());
                            }, PLog::e);
                }
                String qs_id = infoBean.getQs_id();
                String item_id = infoBean.getItems().get(0).getItem_id();
                // A result scored in this session comes first. It shows layout_this and the big
                // score, colours textView41 and, for type 43, colours the title by band.
                ExerciseDeatailBean.ExamAttendResultBean cus = getAnswer(qs_id, item_id);

                if (cus != null) {
                    holder.setVisible(R.id.layout_this, true);
                    holder.setText(R.id.tv_score_this, StringUtil.Inthalf(cus.getExam_score()));
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_score_this);
                    imageView.setImageResource(R.drawable.icsvg_voice);
                    holder.setOnClickListener(R.id.layout_this, v -> soundVoice(imageView, cus.getUser_answer(), cus.getScore_result()));

                    holder.setVisible(R.id.iv_score_line, true);
                    holder.setVisible(R.id.atv_score, true);
                    holder.setText(R.id.atv_score, StringUtil.Inthalf(cus.getExam_score()) + " ");
                    setMainText(holder, cus, postion);
                    if (getItemViewType(postion) == 43) {
                        CMTextView view = holder.getView(R.id.tv_title);
                        setPhonogramColor(cus.getExam_score(), position, view);
                    }
                } else {
                    holder.setVisible(R.id.iv_score_line, false);
                    holder.setVisible(R.id.atv_score, false);
                    holder.setVisible(R.id.layout_this, false);
                }

                // Without a session result, an answer from exam_attend_result (saved or pending)
                // fills layout_high and the big score.
                if (cus == null) {
                    ExerciseDeatailBean.ExamAttendResultBean cus_attend_result = getAttendAnswer(qs_id, item_id);
                    if (cus_attend_result != null) {
                        //显示成绩等信息
                        holder.setVisible(R.id.layout_high, true);
                        holder.setText(R.id.tv_score_high, StringUtil.Inthalf(cus_attend_result.getExam_score()));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view -> soundVoice(holder.getView(R.id.iv_score_eng), cus_attend_result.getUser_answer(), cus_attend_result.getScore_result()));
                        holder.setVisible(R.id.iv_score_line, true);
                        holder.setVisible(R.id.atv_score, true);
                        holder.setText(R.id.atv_score, StringUtil.Inthalf(cus_attend_result.getExam_score()) + " ");
                        setMainText(holder, cus_attend_result, postion);
                    } else {
                        holder.setVisible(R.id.layout_high, false);
                        holder.setVisible(R.id.atv_score, false);
                        holder.setVisible(R.id.layout_this, false);
                    }
                }

                // layout_befofe shows the server's last try only when nothing was scored this
                // session; otherwise it shows the lastmap entry.
                ExerciseHistoryBean exhb = infoBean.getExhb();
                ExerciseDeatailBean.ExamAttendResultBean cus_result_last = getLastAnswer(qs_id, item_id);
                if (exhb != null) {
                    if (exhb.getLast() != null && cus == null) {
                        holder.setVisible(R.id.layout_befofe, true);
                        ExerciseHistoryBean.LastBean last = exhb.getLast();
                        holder.setText(R.id.tv_score_befofe, StringUtil.Int(last.getExam_score()));
                        holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_befofe, view -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                last.getUser_answer(), last.getScore_result()));
                    } else {
                        if (cus_result_last != null && cus != null) {
                            holder.setVisible(R.id.layout_befofe, true);
                            holder.setText(R.id.tv_score_befofe, StringUtil.Int(cus_result_last.getExam_score()));
                            holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe, view -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                    cus_result_last.getUser_answer(), cus_result_last.getScore_result()));
                        } else {
                            holder.setVisible(R.id.layout_befofe, false);
                        }
                    }
                    // A best try from the server always takes over layout_high here, replacing a
                    // saved answer shown above; without one, layout_high is hidden.
                    if (exhb.getBest() == null) {
                        holder.setVisible(R.id.layout_high, false);
                    } else {
                        holder.setVisible(R.id.layout_high, true);
                        ExerciseHistoryBean.LastBean best = exhb.getBest();
                        holder.setText(R.id.tv_score_high, StringUtil.Int(best.getExam_score()));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view -> soundVoice(holder.getView(R.id.iv_score_eng),
                                best.getUser_answer(), best.getScore_result()));
                        // The best try drives the big score and the colouring only when nothing
                        // was scored this session.
                        if (cus == null) {
                            if (getItemViewType(postion) == 43) {
                                CMTextView view = holder.getView(R.id.tv_title);
                                setPhonogramColor(best.getExam_score(), position, view);
                            }
                            holder.setVisible(R.id.iv_score_line, true);
                            holder.setVisible(R.id.atv_score, true);
                            holder.setText(R.id.atv_score, StringUtil.Inthalf(best.getExam_score()) + " ");
                            setMainText(holder, best, postion);
                        }
                    }
                } else {
                    holder.setVisible(R.id.layout_befofe, false);
                    holder.setVisible(R.id.layout_high, false);
                }
                // The history row shows when there is any server last or best try, or a session
                // result.
                if ((exhb != null && (exhb.getLast() != null || exhb.getBest() != null)) || cus != null) {
                    holder.setVisible(R.id.layout_history, true);
                } else {
                    holder.setVisible(R.id.layout_history, false);
                }
            }
        };
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        // Title labels per sub-category code. A code not listed gives a null title.
        kindMap.put("10101", "前元音");
        kindMap.put("10102", "中元音");
        kindMap.put("10103", "后元音");
        kindMap.put("10104", "合口双元音");
        kindMap.put("10105", "集中双元音");
        kindMap.put("10201", "爆破音");
        kindMap.put("10202", "摩擦音");
        kindMap.put("10203", "破擦音");
        kindMap.put("10204", "鼻辅音");
        kindMap.put("10205", "舌侧音");
        kindMap.put("10206", "半元音");

        view.titleBar.setTitle(kindMap.get(exerciseBean.getPaper_sub_category()));
        // For each newly selected page it hides the back button on page 0 and changes tvNext's
        // text on the last page. It then loads the page's history, cancels any recording in
        // progress and plays the page's audio.
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A repeat report of the current page is ignored, so history is not fetched again
                // and the audio does not replay.
                if (current_position == position) return;
                current_position = position;
                PLog.e("position =" + position);
                if (position == 0) {
                    view.tvBefore.setVisibility(View.INVISIBLE);
                } else {
                    view.tvBefore.setVisibility(View.VISIBLE);
                }
                if (position == adapter.getItemCount() - 1) {
                    view.tvNext.setText("提交");
                } else {
                    view.tvNext.setText("下一步");
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                loadHistoryItem(infoBean, position);
                // When cancelRecord returns true, the activity's disposables are cleared, the
                // animation is hidden and the record control is re-enabled, so the new page starts
                // idle.
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.animation_view.setVisibility(View.GONE);
                    // 中断录音
                    view.cpivProcess.setEnabled(true);
                }
                // Any exception from playVoice, such as a source without "/", stops the shared
                // player instead of breaking the page change.
                try {
                    playVoice(position, view.cpivPlay, false);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
            }
        });
        // -1 means no unanswered item was found, so the pager opens at the first page, without
        // animation.
        vpPager.setCurrentItem(startPosition == -1 ? 0 : startPosition, false);
    }

    /**
     * Colours the phonogram title by score band: below 60, below 80, below 90, and 90 or more each
     * get their own colour, so "85" falls in the third band. A score that does not parse takes the
     * 0.0 default passed to parseDouble and lands in the first band.
     */
    private void setPhonogramColor(String score, int postion, CMTextView view) {
        try {
            Double scor = StringUtil.parseDouble(score, 0.0);
            int rgb;
            if (scor < 60.0) {
                rgb = Color.rgb(0xff, 0x6e, 0x3c);
            } else if (scor < 80) {
                rgb = Color.rgb(0xff, 0xa9, 0x4d);
            } else if (scor < 90.0) {
                rgb = Color.rgb(0x41, 0xae, 0xff);
            } else {
                rgb = Color.rgb(0x30, 0xcc, 0x75);
            }
            view.setmCmTextColor(rgb);
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the word-reading pager, with one layout for every item. It uses the same start-page
     * search, page callback and result layering as init, and shows scores through
     * ViewLogicUtil.getWordScore with the item. The title comes from the homework's exam_title
     * when the exercise is a HomeworkBean, and from exam_attend otherwise.
     */
    public void initWord(ViewPager2 vpPager, int position) {
        if (exerciseBean instanceof HomeWorksBean.HomeworkBean) {
            view.titleBar.setTitle(StringUtil.empty(((HomeWorksBean.HomeworkBean) exerciseBean).getExam_title()));
        } else {
            view.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        }
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean :
                data.getPaper_info().getPaper_detail()) {
            if (position == -1) {
                for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attendResultBean = getAttendAnswer(infoBean.getQs_id(),
                            infoBean.getItems().get(0).getItem_id());
                    if (attendResultBean == null) {
                        position = mDatas.size() + i;
                        break;
                    }
                }
            }
            mDatas.addAll(paperDetailBean.getInfo());
        }
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view, R.layout.item_word_read_paper, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                super.convert(holder, infoBean, postion);
                holder.setText(R.id.tv_page, String.format("%d/%d", postion + 1, getItemCount()));
                ImageView view = holder.getView(R.id.iv_main);
                holder.setOnClickListener(R.id.iv_wenhao, view1 -> {
                    DialogUtil.showSchoolReportDialog(mContext);
                });
                // An info entry without items stops after the page label and help button, so the
                // rest of the page keeps whatever it was last bound with.
                if (infoBean.getItems().size() <= 0) {
                    return;
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items = infoBean.getItems().get(0);
                holder.setText(R.id.tv_title, items.getItem_content());
                // Loads the item's picture from the exercise's local files into iv_main.
                ImageUtil.loadLocal(PhonogramPagerAcPresenter.this.view, items.getImg_source_content(), exerciseBean, view);
                // Cleared first, so a reused page never keeps the previous word's phonetic,
                // meaning or example when the keyword lacks a key or fails to parse.
                holder.setText(R.id.tv_yinbiao, "");
                holder.setText(R.id.tv_zhword, "");
                holder.setText(R.id.tv_english, "");
                holder.setText(R.id.tv_chinese, "");
                // The keyword JSON supplies "yb", "desc", "ex_en" and "ex_zh". The first missing
                // key or a parse error stops the filling, and the remaining fields stay empty.
                try {
                    JsonObject asJsonObject = new JsonParser().parse(items.getItem_keyword()).getAsJsonObject();
                    holder.setText(R.id.tv_yinbiao, "[" + asJsonObject.get("yb").getAsString() + "]");
                    holder.setText(R.id.tv_zhword, asJsonObject.get("desc").getAsString());
                    holder.setText(R.id.tv_english, asJsonObject.get("ex_en").getAsString());
                    holder.setText(R.id.tv_chinese, asJsonObject.get("ex_zh").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String qs_id = infoBean.getQs_id();
                String item_id = items.getItem_id();
                ExerciseDeatailBean.ExamAttendResultBean cus = getAnswer(qs_id, item_id);
                if (cus != null) {

                    holder.setVisible(R.id.layout_this, true);
                    holder.setText(R.id.tv_score_this, ViewLogicUtil.getWordScore(cus.getExam_score(), items));
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_score_this);
                    imageView.setImageResource(R.drawable.icsvg_voice);
                    holder.setOnClickListener(R.id.layout_this, v -> soundVoice(imageView, cus.getUser_answer(), cus.getScore_result()));

                    holder.setVisible(R.id.iv_score_line, true);
                    holder.setVisible(R.id.atv_score, true);
                    holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(cus.getExam_score(), items));
                    setMainText1(holder, cus, postion);
                } else {
                    holder.setVisible(R.id.iv_score_line, false);
                    holder.setVisible(R.id.atv_score, false);
                    holder.setVisible(R.id.layout_this, false);
                }
                // Remembers the saved answer shown when there is no session result, so the
                // best-history branch below neither hides layout_high nor replaces the big score
                // in that case.
                ExerciseDeatailBean.ExamAttendResultBean cus_result = null;

                if (cus == null) {
                    ExerciseDeatailBean.ExamAttendResultBean attendResult = getAttendAnswer(qs_id, item_id);
                    if (attendResult != null) {
                        //显示成绩等信息
                        holder.setVisible(R.id.layout_high, true);
                        holder.setText(R.id.tv_score_high, ViewLogicUtil.getWordScore(attendResult.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view1 -> soundVoice(holder.getView(R.id.iv_score_eng),
                                attendResult.getUser_answer(), attendResult.getScore_result()));
                        holder.setVisible(R.id.iv_score_line, true);
                        holder.setVisible(R.id.atv_score, true);
                        holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(attendResult.getExam_score(), items));
                        setMainText1(holder, attendResult, postion);
                    } else {
                        holder.setVisible(R.id.layout_high, false);
                        holder.setVisible(R.id.atv_score, false);
                        holder.setVisible(R.id.layout_this, false);
                    }
                    cus_result = attendResult;
                }
                ExerciseHistoryBean exhb = infoBean.getExhb();
                ExerciseDeatailBean.ExamAttendResultBean cus_result_last = getLastAnswer(qs_id, item_id);
                if (exhb != null) {
                    if (exhb.getLast() != null && cus == null) {
                        holder.setVisible(R.id.layout_befofe, true);
                        ExerciseHistoryBean.LastBean last = exhb.getLast();
                        holder.setText(R.id.tv_score_befofe, ViewLogicUtil.getWordScore(last.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_befofe, view1 -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                last.getUser_answer(), last.getScore_result()));
                    } else {
                        if (cus_result_last != null && cus != null) {
                            holder.setVisible(R.id.layout_befofe, true);
                            holder.setText(R.id.tv_score_befofe, ViewLogicUtil.getWordScore(cus_result_last.getExam_score(), items));
                            holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe, view1 -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                    cus_result_last.getUser_answer(), cus_result_last.getScore_result()));
                        } else {
                            holder.setVisible(R.id.layout_befofe, false);
                        }
                    }
                    // Unlike init, a missing best try leaves layout_high visible when a saved
                    // answer filled it.
                    if (exhb.getBest() == null) {
                        if (cus_result == null) {
                            holder.setVisible(R.id.layout_high, false);
                        }
                    } else {
                        ExerciseHistoryBean.LastBean best = exhb.getBest();
                        holder.setVisible(R.id.layout_high, true);
                        holder.setText(R.id.tv_score_high, ViewLogicUtil.getWordScore(best.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view1 -> soundVoice(holder.getView(R.id.iv_score_eng),
                                best.getUser_answer(), best.getScore_result()));
                        // The best try sets the big score and the coloured title only when there
                        // is neither a session result nor a saved answer.
                        if (cus == null && cus_result == null) {
                            holder.setVisible(R.id.iv_score_line, true);
                            holder.setVisible(R.id.atv_score, true);
                            holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(best.getExam_score(), items));
                            setMainText1(holder, best, postion);
                        }
                    }
                } else {
                    holder.setVisible(R.id.layout_befofe, false);
                    holder.setVisible(R.id.layout_high, false);
                }
                if ((exhb != null && (exhb.getLast() != null || exhb.getBest() != null)) || cus != null) {
                    holder.setVisible(R.id.layout_history, true);
                } else {
                    holder.setVisible(R.id.layout_history, false);
                }
            }
        };
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        // Same page-change handling as in init: back and next buttons, history load, recording
        // cancel and audio playback.
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (current_position == position) return;
                current_position = position;
                PLog.e("position =" + position);
                if (position == 0) {
                    view.tvBefore.setVisibility(View.INVISIBLE);
                } else {
                    view.tvBefore.setVisibility(View.VISIBLE);
                }
                if (position == adapter.getItemCount() - 1) {
                    view.tvNext.setText("提交");
                } else {
                    view.tvNext.setText("下一步");
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                loadHistoryItem(infoBean, position);
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.animation_view.setVisibility(View.GONE);
                    // 中断录音
                    view.cpivProcess.setEnabled(true);
                }
                try {
                    playVoice(position, view.cpivPlay, false);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
            }
        });
        // -1 means every item already had an answer, so the pager opens on the first page.
        vpPager.setCurrentItem(position == -1 ? 0 : position, false);
    }

    /**
     * Sets up the article-reading pager, with the same flattening and start-page search as init
     * and the title from exam_attend. Its pages add a one-time hint overlay tied to
     * singe_position, star ratings from the score JSON, and word taps on the title that request a
     * translation once a score is shown.
     */
    public void initArticle(ViewPager2 vpPager, int position) {
        view.titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        exam_attend_result = data.getExam_attend_result();
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean :
                data.getPaper_info().getPaper_detail()) {
            if (position == -1) {
                for (int i = 0; i < paperDetailBean.getInfo().size(); i++) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = paperDetailBean.getInfo().get(i);
                    ExerciseDeatailBean.ExamAttendResultBean attendResultBean = getAttendAnswer(infoBean.getQs_id(),
                            infoBean.getItems().get(0).getItem_id());
                    if (attendResultBean == null) {
                        position = mDatas.size() + i;
                        break;
                    }
                }
            }
            mDatas.addAll(paperDetailBean.getInfo());
        }
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view, R.layout.item_aritcle_read_paper, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // 弹出提示
                holder.setOnClickListener(R.id.iv_wenhao, view -> {
                    DialogUtil.showArticleReportDialog(mContext);
                });
                // Only the page stored in singe_position shows the hint overlay. Tapping it clears
                // singe_position, so later binds keep the overlay hidden.
                if (singe_position != postion) {
                    holder.setVisible(R.id.linearLayout11, false);
                } else {
                    holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view -> {
                        singe_position = -1;
                        holder.setVisible(R.id.linearLayout11, false);
                    });
                }
                holder.setText(R.id.tv_page, String.format("%d/%d", postion + 1, getItemCount()));
                if (infoBean.getItems().size() <= 0) {
                    return;
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean items = infoBean.getItems().get(0);
                holder.setText(R.id.tv_title, items.getItem_content());
                SelectWordTextView view = holder.getView(R.id.tv_title);
                // The word listener is cleared on every bind because holders are reused, and it is
                // set again below only when a scored result is shown.
                view.setOnClickWordListener(null);
                String qs_id = infoBean.getQs_id();
                String item_id = items.getItem_id();
                ExerciseDeatailBean.ExamAttendResultBean cus = getAnswer(qs_id, item_id);
                if (cus != null) {
                    holder.setVisible(R.id.layout_this, true);
                    holder.setText(R.id.tv_score_this, ViewLogicUtil.getWordScore(cus.getExam_score(), items));
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_score_this);
                    imageView.setImageResource(R.drawable.icsvg_voice);
                    holder.setOnClickListener(R.id.layout_this, v -> soundVoice(imageView, cus.getUser_answer(), cus.getScore_result()));
                    holder.setVisible(R.id.iv_score_line, true);
                    holder.setVisible(R.id.atv_score, true);
                    holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(cus.getExam_score(), items));
                    // A word tap asks ViewNetUtil for a translation of the tapped word against
                    // this result, but only while the big score is visible.
                    view.setOnClickWordListener((word, onResult) -> {
                        if (holder.getView(R.id.atv_score).getVisibility() == View.VISIBLE) {
                            ViewNetUtil.getV2Trans((BaseWangActivity) PhonogramPagerAcPresenter.this.view, cus, word, onResult);
                        }

                    });
                    holder.setVisible(R.id.constraintLayout3, false);
                    // The stars come from the score JSON, with 100.0 passed as full marks.
                    ViewLogicUtil.setStarLayout(PhonogramPagerAcPresenter.this.view, cus.getScore_result(), holder, 100.0);
                    setMainText1(holder, cus, postion);
                } else {
                    holder.setVisible(R.id.constraintLayout3, false);
                    holder.setVisible(R.id.iv_score_line, false);
                    holder.setVisible(R.id.atv_score, false);
                    holder.setVisible(R.id.layout_this, false);
                }
                if (cus == null) {
                    ExerciseDeatailBean.ExamAttendResultBean attendResultBean = getAttendAnswer(qs_id, item_id);
                    if (attendResultBean != null) {
                        //显示成绩等信息
                        holder.setVisible(R.id.layout_high, true);
                        holder.setText(R.id.tv_score_high, ViewLogicUtil.getWordScore(attendResultBean.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view1 -> soundVoice(holder.getView(R.id.iv_score_eng), attendResultBean.getUser_answer(), attendResultBean.getScore_result()));
                        holder.setVisible(R.id.iv_score_line, true);
                        holder.setVisible(R.id.atv_score, true);
                        holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(attendResultBean.getExam_score(), items));
                        setMainText1(holder, attendResultBean, postion);
                    } else {
                        holder.setVisible(R.id.layout_high, false);
                        holder.setVisible(R.id.atv_score, false);
                        holder.setVisible(R.id.layout_this, false);
                    }
                }
                ExerciseHistoryBean exhb = infoBean.getExhb();
                ExerciseDeatailBean.ExamAttendResultBean cus_result_last = getLastAnswer(qs_id, item_id);
                if (exhb != null) {
                    if (exhb.getLast() != null && cus == null) {
                        // 显示成绩等信息
                        holder.setVisible(R.id.layout_befofe, true);
                        ExerciseHistoryBean.LastBean last = exhb.getLast();
                        holder.setText(R.id.tv_score_befofe, ViewLogicUtil.getWordScore(last.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_befofe, view1 -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                last.getUser_answer(), last.getScore_result()));
                    } else {
                        if (cus_result_last != null && cus != null) {
                            // 显示成绩等信息
                            holder.setVisible(R.id.layout_befofe, true);
                            holder.setText(R.id.tv_score_befofe, ViewLogicUtil.getWordScore(cus_result_last.getExam_score(), items));
                            holder.setImageResource(R.id.iv_score_befofe, R.drawable.icsvg_voice);
                            holder.setOnClickListener(R.id.layout_befofe, view1 -> soundVoice(holder.getView(R.id.iv_score_befofe),
                                    cus_result_last.getUser_answer(), cus_result_last.getScore_result()));
                        } else {
                            holder.setVisible(R.id.layout_befofe, false);
                        }
                    }

                    if (exhb.getBest() == null) {
                        holder.setVisible(R.id.layout_high, false);
                    } else {
                        holder.setVisible(R.id.layout_high, true);
                        ExerciseHistoryBean.LastBean best = exhb.getBest();
                        //显示成绩等信息
                        holder.setText(R.id.tv_score_high, ViewLogicUtil.getWordScore(best.getExam_score(), items));
                        holder.setImageResource(R.id.iv_score_eng, R.drawable.icsvg_voice);
                        holder.setOnClickListener(R.id.layout_high, view1 -> soundVoice(holder.getView(R.id.iv_score_eng), best.getUser_answer(), best.getScore_result()));
                        // The best try drives word taps, stars, the big score and the coloured
                        // title only when nothing was scored this session.
                        if (cus == null) {
                            holder.setVisible(R.id.iv_score_line, true);
                            holder.setVisible(R.id.atv_score, true);
                            view.setOnClickWordListener((word, onResult) -> {
                                if (holder.getView(R.id.atv_score).getVisibility() == View.VISIBLE) {
                                    ViewNetUtil.getV2Trans((BaseWangActivity) PhonogramPagerAcPresenter.this.view, best, word, onResult);
                                }
                            });
                            holder.setText(R.id.atv_score, ViewLogicUtil.getWordScore(best.getExam_score(), items));
                            holder.setVisible(R.id.constraintLayout3, false);
                            ViewLogicUtil.setStarLayout(PhonogramPagerAcPresenter.this.view, best.getScore_result(), holder, 100.0);
                            setMainText1(holder, best, postion);
                        }
                    }
                } else {
                    holder.setVisible(R.id.layout_befofe, false);
                    holder.setVisible(R.id.layout_high, false);
                }
                if ((exhb != null && (exhb.getLast() != null || exhb.getBest() != null)) || cus != null) {
                    holder.setVisible(R.id.layout_history, true);
                } else {
                    holder.setVisible(R.id.layout_history, false);
                }
            }
        };
        // Same page wiring as the other pagers; the page callback below matches the one in init.
        vpPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        vpPager.setAdapter(adapter);
        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (current_position == position) return;
                current_position = position;
                PLog.e("position =" + position);
                if (position == 0) {
                    view.tvBefore.setVisibility(View.INVISIBLE);
                } else {
                    view.tvBefore.setVisibility(View.VISIBLE);
                }
                if (position == adapter.getItemCount() - 1) {
                    view.tvNext.setText("提交");
                } else {
                    view.tvNext.setText("下一步");
                }
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                loadHistoryItem(infoBean, position);
                if (SkManager.getInstance().cancelRecord()) {
                    view.clearDisposable();
                    view.animation_view.setVisibility(View.GONE);
                    // 中断录音
                    view.cpivProcess.setEnabled(true);
                }
                try {
                    playVoice(position, view.cpivPlay, false);
                } catch (Exception e) {
                    AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
                }
            }
        });
        // -1 means every item already had an answer, so the pager opens on the first page.
        vpPager.setCurrentItem(position == -1 ? 0 : position, false);
    }

    /**
     * Colours textView41 from the per-word results in a score JSON, using the phonetic spans from
     * getSpanPhonoStr. While the stored flag "text_color_article" is still true, the first call
     * flips it to false, makes this page singe_position and shows the hint overlay, so the hint
     * appears only once across all pages.
     */
    private void setMainText(ViewHolder holder, ExerciseDeatailBean.ExamAttendResultBean erbean, int postion) {
        if (erbean != null) {
            TextView view = holder.getView(R.id.textView41);
            // Layouts without textView41 skip both the colouring and the hint.
            if (view == null) return;
            boolean text_color_article = SpUtil.getBoolean("text_color_article", true);
            if (text_color_article) {
                SpUtil.saveBoolean("text_color_article", false);
                singe_position = postion;
                holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view1 -> {
                    singe_position = -1;
                    holder.setVisible(R.id.linearLayout11, false);
                });
            }
            // Parsing runs on the io scheduler and setText on the main thread. A malformed
            // score_result is only logged, and the text stays as it was bound.
            Observable.just(erbean).map(itemBean -> {
                return GsonUtil.parseJson(itemBean.getScore_result(), WordResult.class);
            }).map(result -> SpannableStringUtil.getSpanPhonoStr(result.getResult().getWords())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(view::setText, e -> {
                        PLog.e(e);
                    });
        }
    }

    /**
     * Same as the other setMainText, for a last or best try from the server history.
     */
    private void setMainText(ViewHolder holder, ExerciseHistoryBean.LastBean erbean, int postion) {
        if (erbean != null) {
            TextView view = holder.getView(R.id.textView41);
            if (view == null) return;
            boolean text_color_article = SpUtil.getBoolean("text_color_article", true);
            if (text_color_article) {
                SpUtil.saveBoolean("text_color_article", false);
                singe_position = postion;
                holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view1 -> {
                    singe_position = -1;
                    holder.setVisible(R.id.linearLayout11, false);
                });
            }
            Observable.just(erbean).map(itemBean -> {
                return GsonUtil.parseJson(itemBean.getScore_result(), WordResult.class);
            }).map(result -> SpannableStringUtil.getSpanPhonoStr(result.getResult().getWords())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(view::setText, e -> {
                        PLog.e(e);
                    });
        }
    }

    /**
     * Same hint handling as setMainText, but it colours tv_title with getSpanStr. The word and
     * article pagers use it.
     */
    private void setMainText1(ViewHolder holder, ExerciseHistoryBean.LastBean erbean, int position) {
        if (erbean != null) {
            TextView view = holder.getView(R.id.tv_title);
            boolean text_color_article = SpUtil.getBoolean("text_color_article", true);
            if (text_color_article) {
                SpUtil.saveBoolean("text_color_article", false);
                singe_position = position;
                holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view1 -> {
                    singe_position = -1;
                    holder.setVisible(R.id.linearLayout11, false);
                });
            }
            Observable.just(erbean).map(itemBean -> {
                return GsonUtil.parseJson(itemBean.getScore_result(), WordResult.class);
            }).map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(view::setText, e -> {
                        PLog.e(e);
                    });
        }
    }


    /**
     * Variant of setMainText1 for an answer taken from map or exam_attend_result.
     */
    private void setMainText1(ViewHolder holder, ExerciseDeatailBean.ExamAttendResultBean erbean, int position) {
        if (erbean != null) {
            TextView view = holder.getView(R.id.tv_title);
            boolean text_color_article = SpUtil.getBoolean("text_color_article", true);
            if (text_color_article) {
                SpUtil.saveBoolean("text_color_article", false);
                singe_position = position;
                holder.setVisible(R.id.linearLayout11, true).setOnClickListener(R.id.linearLayout11, view1 -> {
                    singe_position = -1;
                    holder.setVisible(R.id.linearLayout11, false);
                });
            }
            Observable.just(erbean).map(itemBean -> {
                return GsonUtil.parseJson(itemBean.getScore_result(), WordResult.class);
            }).map(result -> SpannableStringUtil.getSpanStr(result.getResult().getWords())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(view::setText, e -> {
                        PLog.e(e);
                    });
        }
    }

    /**
     * For homework (cus_from 3) not yet in status "201", it first tells the server the attempt has
     * ended. Then it marks the status "201", posts the exercise and a HomeWorkBus with id 1 on
     * EventBus, and only after that lets the activity finish. All other cases finish at once, and
     * the status check keeps a second call from repeating the end request.
     */
    public void goToFinish() {
        if (exerciseBean.getCus_from() == 3 && !"201".equals(exerciseBean.getStatus())) {
            Map<String, String> map = new HashMap<>();
            map.put("exam_attend_id", String.valueOf(data.getExam_attend().getExam_attend_id()));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            view.Http(api.homeWorkattendEnd(SpUtil.getKeyUserToken(), body).map(s -> GsonUtil.fromJson(s, Object.class)),
                    new BaseServer<BaseBean<Object>>() {
                        @Override
                        public void onNext(BaseBean<Object> objectBaseBean) {
                            // 这里需要发送消息拉取最新的作业列表
                            exerciseBean.setStatus("201");
                            // Posting after the status change means subscribers receive the same
                            // object, already showing "201".
                            EventBus.getDefault().post(exerciseBean);
                            HomeWorkBus homeWorkBus = new HomeWorkBus();
                            homeWorkBus.setId(1);
                            EventBus.getDefault().post(homeWorkBus);
                            view.goToFinish();
                        }
                    });
        } else {
            view.goToFinish();
        }
    }

    /**
     * Back-button rule. When the number of answers in the detail equals the paper's item_num, for
     * example 10 of 10, the activity's finish flow runs. Otherwise, for example 9 of 10, the
     * phonogram list opens unless the screen was entered from "/END", and this screen closes.
     * Pending local answers count, since they sit in the same list.
     */
    public void initTitleLeft() {
        view.titleBar.setOnLeftBackListener(() -> {
            List<ExerciseDeatailBean.ExamAttendResultBean> results = getExerciseDeatailBean().getExam_attend_result();
            if ((results == null ? 0 : results.size()) == getExerciseDeatailBean().getPaper_info().getItem_num()) {
                view.goToFinish();
            } else {
                if (!"/END".equals(view.from)) {
                    // mainTxt joins the sub-category label and the paper title. Without a kindMap
                    // entry the text starts with "null".
                    ARouter.getInstance().build("/exercise/phonogramlist")
                            .withString("mainTxt", kindMap.get(exerciseBean.getPaper_sub_category()) + exerciseBean.getPaper_title())
                            .withString("from", "PhonogramFragment").navigation();
                }
                view.finish();
            }
        });
    }
}
