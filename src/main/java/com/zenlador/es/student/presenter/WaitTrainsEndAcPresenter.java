/*
 * Uploads a locally saved list of recorded answers one entry at a time, then ends the attempt on
 * the server and opens the report page. initData reads the exercise and detail beans from the
 * shared live-data holders, builds a TransRecordManager and loads the answer list from a JSON file
 * on a background thread. saveData then works from the head of that list. An entry with status 2
 * is sent through the manager, the reply is merged into the answer, and the file is rewritten with
 * the entry at status 1; a status 1 entry is posted to a save endpoint chosen by cus_from and
 * removed once it succeeds. When the list is empty, endQS closes the attempt; any failure stops
 * the chain and shows a dialog whose retry runs initData again.
 */
package com.zenlador.es.student.presenter;

import android.app.AlertDialog;

import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.WaitTransActivity;
import com.zenlador.es.student.bean.AnswearEntity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.bus.HomeWorkBus;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for WaitTransActivity that reads the view's public fields (isOver, paper_type,
 * qs_type, isFinish, again, pb, tv_info_err) directly and sends every network call through
 * view.HttpSilent.
 */
public class WaitTrainsEndAcPresenter extends BasePresenter<WaitTransActivity> {
    /**
     * Set from bean in initData; endQS compares it with the detail's exam id and passes it to the
     * report route.
     */
    public String exam_id;
    /**
     * Null until the file load finishes, and the back button does nothing while it is null.
     * saveData receives this same list and removes its head after each successful save, so its
     * size is the count still pending.
     */
    List<AnswearEntity> allAnswear;
    /**
     * Rebuilt on every initData run. Its close flag is checked at each step of the upload chain,
     * and a set flag ends the chain without calling any callback.
     */
    TransRecordManager trManager;
    /**
     * cus_from selects the endpoints: 1 or 2 for exercises, 3 for homework, 4 for the hwErr save
     * with no end call.
     */
    public ExerciseListBean.ExerciseBean bean;
    /**
     * May be null; when present it supplies item_num for the progress denominator and the
     * exam_attend_id for endQS.
     */
    ExerciseDeatailBean deatailBean;
    /**
     * Answer count at load time, raised to at least 1 so the fallback progress denominator is
     * never zero.
     */
    int countAns = 1;


    public WaitTrainsEndAcPresenter(WaitTransActivity view) {
        super(view);
    }




    /**
     * Can run more than once, because the retry dialog calls it again. The JSON file is rewritten
     * only after a recording is scored, so a rerun reloads the list as it stood after the last
     * scoring, status changes included.
     */
    public void initData() {
        // The exit dialog shows the remaining count. Its yes button finishes the activity and its
        // no button keeps the upload running.
        view.titleBar.setOnLeftBackListener(() -> {
            if (allAnswear != null) {
                AlertDialog dialog = DialogUtil.showDialog1(view, "提示", String.format("正在评分-约需%d*3分钟，确认退出吗？", allAnswear.size()), "立即退出", "继续上传", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        view.finish();
                    }

                    @Override
                    public void noListener() {

                    }
                });
                // The dialog can't be closed by an outside touch or the back key, so the user has
                // to pick one of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        });
        // Without a bean the method returns here: the back listener is already set, but no manager
        // is built and no upload starts.
        bean = ExerciseBeanLiveData.getInstance().getValue();
        if (bean == null) {
            return;
        }
        deatailBean = ExerciseDetailLiveData.getInstance().getValue();
        // The Integer callback given to the constructor only shows a toast, whatever value
        // arrives.
        trManager = new TransRecordManager(view, bean.getCus_from(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer call) {
                ToastUtil.showShort("文件不存在或者引擎做错！");
            }
        });
        // Status callback: "0" restores the normal remaining-count text, "-1" shows a red network
        // warning, and any other value is ignored.
        trManager.setStringMyCallBack(new MyCallBack<String>() {
            @Override
            public void callback(String call) {
                try {
                    // Posting to the text view runs the switch on the main thread, whatever thread
                    // the manager calls back on.
                    view.tv_info_err.post(()->{
                        switch (call) {
                            case "0":
                                if (allAnswear != null) {
                                    view.tv_info_err.setText(String.format("正在评分-约需%d*3分钟", allAnswear.size()));
                                    view.tv_info_err.setTextColor(view.getResources().getColor(R.color.color_262626));
                                }
                                break;
                            case "-1":
                                view.tv_info_err.setText("请检查网络环境！！！");
                                view.tv_info_err.setTextColor(view.getResources().getColor(R.color.color_ff3636));
                                break;
                        }
                    });
                } catch (Exception e) {
                }

            }
        });

        exam_id = bean.getExam_id();
        // newScheduler is already set here because field initializers run when the presenter is
        // constructed. Parsing runs on that scheduler, the result arrives on the main thread and
        // is dropped after DESTROY, and a read or parse error is only logged.
        Observable.just(1).map(integer ->
                GsonUtil.parseListJson(FileUtil.readTextFile(ExamUtil.getJsonFile(view, bean)), AnswearEntity.class)).subscribeOn(newScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((allAnswear) -> {
                    this.allAnswear = allAnswear;
                    countAns = allAnswear.size();
                    // For example, an empty file gives countAns 1, so the fallback progress is (1
                    // - 0) * 100 / 1 = 100.
                    countAns = countAns <= 0 ? 1 : countAns;
                    // saveData calls callback only when the list has been drained; failed shows
                    // the retry dialog.
                    saveData(allAnswear, new MyCallBack<Integer>() {
                        @Override
                        public void callback(Integer call) {
                            // Chooses the attend id: cus_from 4 uses the detail's id; a missing
                            // detail uses the bean's id; otherwise the detail's id is used only
                            // when its exam id matches. For example, exam_id "12" with detail exam
                            // id 12 uses the detail's attend id, while detail exam id 15 falls
                            // back to the bean's.
                            String string = bean.getCus_from() == 4 ? String.valueOf(deatailBean.getExam_attend().getExam_attend_id()) : deatailBean == null ? bean.getExam_attend_id() :
                                    (exam_id.equals(String.valueOf(deatailBean.getExam_attend().getExam_id())) ?
                                            String.valueOf(deatailBean.getExam_attend().getExam_attend_id()) : bean.getExam_attend_id());
                            endQS(string);
                        }

                        @Override
                        public void failed() {
                            todoWaitUploade();
                        }
                    });
                }, PLog::e);
    }

    /**
     * Retry dialog shown when a step fails. Retry closes the current manager and reruns initData
     * after 500 ms; the other button finishes the activity.
     */
    private void todoWaitUploade() {
        ObservableInt first = new ObservableInt(0);
        AlertDialog dialog = DialogUtil.showDialog1(view, "提示", "你的网络不佳，系统已将你的答案保存，建议网络环境改善后，重新进行上传", "立即重传", "稍后重传", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                if (first.get() == 0) {
                    first.set(1);
                }
                // The manager is closed before initData replaces it with a new one.
                if (trManager != null) {
                    trManager.colse();
                }
                // The delay is posted through the progress bar view, so initData runs on the main
                // thread.
                view.pb.postDelayed(() -> {
                    initData();
                }, 500);
            }

            @Override
            public void noListener() {
                view.finish();
            }
        });
        // Not cancelable, so the dialog stays until one of its two buttons is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * 保存所有录音记录，
     *
     * @param ansewers 外部传入集合
     */
    private void saveData(List<AnswearEntity> ansewers, MyCallBack<Integer> callBack) {
        // Handles only the head entry, then calls itself once that entry is done, so entries are
        // processed strictly in order. If the activity is over or the manager is closed, it
        // returns without calling either callback.
        if (view.isOver || trManager.close) {
            return;
        }

        // The progress update is posted to the main thread and runs later, so the flags are
        // checked again inside it.
        view.pb.post(() -> {
            if (view.isOver || trManager.close) {
                return;
            }
            int realCount = ansewers.size();
            int itemNum = bean.getCus_from() != 4 && deatailBean != null ?
                    deatailBean.getPaper_info().getItem_num()
                    : countAns;
            // For example, itemNum 10 with 4 answers left gives (10 - 4) * 100 / 10 = 60%. itemNum
            // comes from the paper, except for cus_from 4 or a missing detail, where it is the count loaded at start.
            int percent = (itemNum - realCount) * 100 / itemNum;
            view.pb.setProgress(percent);
            view.tvPercent.setText(String.format("正在评分中 %d%%...", percent));
            // The estimate uses the number of entries still in the list, the same text the "0"
            // status restores.
            view.tv_info_err.setText(String.format("正在评分-约需%d*3分钟", realCount));
        });

        // An empty list ends the chain with callback(0), which leads to endQS.
        if (ansewers.size() > 0) {
            AnswearEntity entity = ansewers.get(0);
            // Status 2 entries still need scoring and status 1 entries are ready to save; any
            // other status matches no case, so the chain stops without a callback.
            switch (entity.getStatus()) {
                case 2:

                    // The manager sends the recording and passes back its reply string, which the
                    // map step below parses as JSON.
                    trManager.add(entity, new MyCallBack<String>() {
                        @Override
                        public void callback(String call) {
                            if (view.isOver || trManager.close) {
                                return;
                            }
                            // The map step returns true to continue with the next saveData call
                            // and false to report failure. It runs on Schedulers.single, off the
                            // main thread.
                            Observable.just(call).map(s -> {
                                        if (view.isOver || trManager.close) {
                                            return false;
                                        }
                                        // The answer is stored as a JSON object of string pairs,
                                        // so it is read into a map, extended and written back.
                                        Type mapType = new TypeToken<Map<String, String>>() {
                                        }.getType();
                                        try {

                                            Map map = new Gson().fromJson(entity.getAnswear(), mapType);
                                            JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
                                            /**
                                             * 返回的refText与本题不一致时，不记录该结果
                                             */
                                            if (jsonObject.has("params")) {
                                                JsonObject params = jsonObject.getAsJsonObject("params");
                                                if (params.has("request")) {
                                                    JsonObject request = params.getAsJsonObject("request");
                                                    if (request.has("refText")) {
                                                        String refText = request.get("refText").getAsString();
                                                        if (refText != null && entity.getMap() != null) {
                                                            // A refText mismatch returns true with the entry
                                                            // left at status 2 and the file unchanged. The next
                                                            // saveData call therefore sees the same head entry
                                                            // and sends it again.
                                                            if (!refText.equals(entity.getMap().get("refText"))) {
                                                                PLog.e(refText + "\n" + entity.getMap().get("refText"));
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Checked again after parsing, so a manager closed in
                                            // the meantime stops the chain before any file work.
                                            if (trManager.close) {
                                                return false;
                                            }

                                            //用新的Id复制录音文件并更新路径
                                            if (jsonObject.has("tokenId")) {
                                                String id = jsonObject.get("tokenId").getAsString();
                                                File parentFile = new File(entity.getPath());
                                                File newFile = new File(parentFile.getParentFile(), id + ".wav");
                                                try {
                                                    FileUtil.copyFileUsingFileChannels(parentFile, newFile);
                                                    entity.setPath(newFile.getAbsolutePath());
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                            // A reply without a result object counts as a failure
                                            // and leaves the entry unchanged.
                                            if (!jsonObject.has("result")) {

                                                return false;
                                            }
                                            JsonObject resultKey = jsonObject.getAsJsonObject("result");
                                            if (resultKey.has("overall")) {
                                                // For example, a result of {"overall": 85} stores
                                                // exam_score "85"; the full reply is always stored
                                                // as user_answer.
                                                map.put("exam_score", resultKey.get("overall").getAsString());
                                            }
                                            map.put("user_answer", call);
                                            entity.setAnswear(new Gson().toJson(map));
                                            // Status 1 makes the next pass post this entry to the
                                            // save endpoint instead of scoring it again.
                                            entity.setStatus(1);
                                            /**
                                             * 更新保存
                                             */
                                            String json = new Gson().toJson(ansewers);
                                            // The whole remaining list is written back to the same
                                            // file initData reads, so a retry or a later start
                                            // picks up the scored answers.
                                            FileUtil.saveToSDCard(ExamUtil.getJsonFile(view, bean), json);//保存还未上传成功的文件
                                        } catch (Exception e) {
                                            // Any exception in parsing or saving is reported as a
                                            // failure and leads to the retry dialog.
                                            return false;
                                        }

                                        return true;
                                    }
                            ).compose(view.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.single())
                                    .observeOn(Schedulers.single())
                                    .subscribe((i) -> {
                                        if (trManager.close) {
                                            return;
                                        }
                                        // true continues with the same list and callback; false
                                        // ends the chain through failed.
                                        if (i) {
                                            saveData(ansewers, callBack);
                                        } else {
                                            callBack.failed();
                                        }
                                    }, PLog::e);

                        }
                    });
                    break;
                case 1:
                    RequestBody body;
                    // The request body is the head entry's stored answer JSON, which holds
                    // exam_score and user_answer once it has been scored.
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ansewers.get(0).getAnswear());
                    Observable observable;
                    // The save endpoint depends on cus_from. Any other value shows a toast and
                    // returns without a callback, so the chain stops there.
                    if (bean.getCus_from() == 1 || bean.getCus_from() == 2) {
                        observable = api.exerciseSave(SpUtil.getKeyUserToken(), body);
                    } else if (bean.getCus_from() == 3) {
                        observable = api.homeWorkSave(SpUtil.getKeyUserToken(), body);
                    } else if (bean.getCus_from() == 4) {
                        observable = api.hwErrSave(SpUtil.getKeyUserToken(), body);
                    } else {
                        ToastUtil.showShort("undefine cus_from");
                        return;
                    }
                    // The raw response string is parsed into a BaseBean before it reaches the
                    // callbacks below.
                    view.HttpSilent(observable.map((Function<String, BaseBean>) s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
                        @Override
                        public void onNext(BaseBean<Object> objectBaseBean) {
                            // For cus_from other than 4, the exercise list is reloaded. Its
                            // callback is empty, so the refreshed scores reach other screens only
                            // through the EventBus posts in loadExerciseTrans.
                            if (bean.getCus_from() != 4) {
                                loadExerciseTrans(view.paper_type, 1, 10, bean.getExam_id(), view.qs_type, "", bean, new MyCallBack<ExerciseListBean>() {
                                    @Override
                                    public void callback(ExerciseListBean call) {

                                    }
                                });
                            }
                            if (ansewers.size() > 0) {
                                // The entry is removed only after the server accepts it, and then
                                // the next entry is processed.
                                ansewers.remove(0);
                                saveData(ansewers, callBack);
                            }
                        }

                        @Override
                        public boolean retErr(int code) {
                            callBack.failed();
                            return super.retErr(code);
                        }

                        @Override
                        public void onError(Throwable error) {
                            callBack.failed();

                        }
                    }, false);

                    break;
                default:

            }
        } else {
            callBack.callback(0);
        }
    }

    /**
     * Each use of this newThread scheduler runs the work on a fresh thread.
     */
    Scheduler newScheduler = Schedulers.newThread();


    private void endQS(String exam_attend_id) {
        Map<String, String> params;
        if (bean.getCus_from() == 4) {//上传成功进入报告页面，并且删除保存文件，并销毁页面
            File jsonFile = ExamUtil.getJsonFile(view, bean);
            if (jsonFile.exists()) {
                jsonFile.delete();
            }
            ARouter.getInstance().build("/wrong/transEndDetail").navigation();
            view.finish();
            return;
        } else {
            // For cus_from 1, 2 and 3, the request body is a JSON object holding only
            // exam_attend_id.
            params = new HashMap<>();
            params.put("exam_attend_id", exam_attend_id);
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Observable observable;
        // The end endpoint follows the same cus_from split as the save step. A value outside 1 to
        // 3 shows a toast and the activity stays open.
        if (bean.getCus_from() == 1 || bean.getCus_from() == 2) {
            observable = api.v3attendEnd(SpUtil.getKeyUserToken(), requestBody);
        } else if (bean.getCus_from() == 3) {
            observable = api.homeWorkattendEnd(SpUtil.getKeyUserToken(), requestBody);
        } else {
            ToastUtil.showShort("undefine cus_from");
            return;
        }

        view.HttpSilent(observable.map((Function<String, BaseBean>) s -> GsonUtil.fromJson(s, Object.class)), new BaseServer<BaseBean<Object>>() {
            @Override
            public void onError(Throwable error) {
                // Only delegates, so on failure the saved file stays in place and the activity
                // stays open.
                super.onError(error);
            }

            @Override
            public void onNext(BaseBean<Object> objectBaseBean) {
                // The local answer file is deleted only after the server confirms the end call.
                File jsonFile = ExamUtil.getJsonFile(view, bean);
                if (jsonFile.exists()) {
                    jsonFile.delete();
                }
                // Homework whose status was not already "201" posts a HomeWorkBus with id 1 so
                // subscribers can refresh.
                if (!"201".equals(bean.getStatus()) && bean.getCus_from() == 3) {
                    HomeWorkBus workStateBus = new HomeWorkBus();

                    workStateBus.setId(1);

                    EventBus.getDefault().post(workStateBus);
                }
                /**
                 * 提交成功跳转训练去报告
                 */

                if (bean.getCus_from() == 4) {
                    ARouter.getInstance().build("/wrong/transEndDetail").navigation();
                } else {
                    // The bean is marked "201" and posted on the EventBus before the report opens.
                    // The route receives the paper type, question type, exam id and flags from the
                    // view.
                    bean.setStatus("201");
                    EventBus.getDefault().post(bean);
                    ARouter.getInstance()
                            .build("/exercise/transEndDetail")
                            .withInt("paper_type", view.paper_type)
                            .withString("qs_type", view.qs_type)
                            .withString("exam_id", exam_id).withBoolean("isFinish", view.isFinish).withBoolean("again",view.again).withString("from", "/exercise/transWaitEnd").navigation();
                }


                // Finishing after navigation removes this screen from the back stack.
                view.finish();


            }
        });
    }

    /**
     * Closes the manager if initData got far enough to create one.
     */
    public void destory() {
        if (trManager != null)
            trManager.colse();
    }


    /**
     * 加载训练列表，并同步当前训练的成绩状态
     *
     * @param paper_type   试卷类型
     * @param pages        页码
     * @param pagesize     每页条目
     * @param qs_type      试题类型
     * @param exam_id      试卷ID
     * @param callBack     回调
     * @param exerciseBean 之前的Bean
     */
    public void loadExerciseTrans(int paper_type, int pages, int pagesize, String exam_id, String qs_type, String bookId, ExerciseListBean.ExerciseBean exerciseBean, MyCallBack<ExerciseListBean> callBack) {
        // Picks a list request by cus_from; any value other than 1, 2 or 3 sends nothing and never
        // calls callBack. Only the first item of the returned list is compared with the exam.
        if (exerciseBean.getCus_from() == 1) {
            view.HttpSilent(api.v3StudentExerciseTransList(SpUtil.getKeyUserToken(), qs_type, paper_type, pages, exam_id, "", bookId, pagesize, "0").map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)), new BaseServer<BaseBean<ExerciseListBean>>() {
                @Override
                public void onNext(BaseBean<ExerciseListBean> homeWorksBeanBaseBean) {
                    ExerciseListBean exerciseListBean = homeWorksBeanBaseBean.getRetData();
                    if (exerciseListBean.getList() == null || exerciseListBean.getList().size() < 1) {

                    } else {
                        ExerciseListBean.ExerciseBean bean = exerciseListBean.getList().get(0);
                        // This branch updates the presenter's own bean, while the other branches
                        // update the exerciseBean argument. saveData passes that same bean, so
                        // both paths change the same object.
                        if (WaitTrainsEndAcPresenter.this.bean.getExam_id().equals(bean.getExam_id())) {
                            WaitTrainsEndAcPresenter.this.bean.setAvg_score(bean.getAvg_score());
                            WaitTrainsEndAcPresenter.this.bean.setExam_process(bean.getExam_process());
                            WaitTrainsEndAcPresenter.this.bean.setPaper_score(bean.getPaper_score());
                            WaitTrainsEndAcPresenter.this.bean.setRatio_score(bean.getRatio_score());
                            WaitTrainsEndAcPresenter.this.bean.setScore(bean.getScore());
                            WaitTrainsEndAcPresenter.this.bean.setStatus(bean.getStatus());
                            EventBus.getDefault().post(WaitTrainsEndAcPresenter.this.bean);
                        }
                    }
                    // Called even when the list is empty, with the raw response data.
                    callBack.callback(homeWorksBeanBaseBean.getRetData());
                }

                @Override
                public boolean retErr(int code) {
                    callBack.failed();
                    return super.retErr(code);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    callBack.failed();
                }
            });
        } else if (exerciseBean.getCus_from() == 2) {
            // The v2 list request takes no qs_type; apart from that, matching and updating work as
            // in the branch above.
            view.HttpSilent(api.v2StudentExerciseList(SpUtil.getKeyUserToken(), paper_type, pages, exam_id, bookId, pagesize).map(s -> GsonUtil.fromJson(s, ExerciseListBean.class)), new BaseServer<BaseBean<ExerciseListBean>>() {
                @Override
                public void onNext(BaseBean<ExerciseListBean> homeWorksBeanBaseBean) {
                    ExerciseListBean exerciseListBean = homeWorksBeanBaseBean.getRetData();
                    if (exerciseListBean.getList() == null || exerciseListBean.getList().size() < 1) {

                    } else {
                        ExerciseListBean.ExerciseBean bean = exerciseListBean.getList().get(0);
                        if (exerciseBean.getExam_id().equals(bean.getExam_id())) {
                            exerciseBean.setAvg_score(bean.getAvg_score());
                            exerciseBean.setExam_process(bean.getExam_process());
                            exerciseBean.setPaper_score(bean.getPaper_score());
                            exerciseBean.setRatio_score(bean.getRatio_score());
                            exerciseBean.setScore(bean.getScore());
                            exerciseBean.setStatus(bean.getStatus());
                            EventBus.getDefault().post(exerciseBean);
                        }
                    }
                    callBack.callback(homeWorksBeanBaseBean.getRetData());
                }

                @Override
                public boolean retErr(int code) {
                    callBack.failed();
                    return super.retErr(code);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    callBack.failed();
                }
            });
        } else if (exerciseBean.getCus_from() == 3) {
            // The homework list is queried by exam id only. This branch never calls callBack, on
            // success or on error.
            view.HttpSilent(api.v3HomeWorkList(SpUtil.getKeyUserToken(), exam_id).map(s -> GsonUtil.fromJson(s, HomeWorksBean.class)), new BaseServer<BaseBean<HomeWorksBean>>() {
                @Override
                public void onNext(BaseBean<HomeWorksBean> homeWorksBeanBaseBean) {
                    HomeWorksBean homeworkListBean = homeWorksBeanBaseBean.getRetData();
                    // An empty homework list leaves the bean unchanged.
                    if (homeworkListBean.getList() == null || homeworkListBean.getList().size() < 1) {
                    } else {
                        ExerciseListBean.ExerciseBean bean = homeworkListBean.getList().get(0);
                        if (exerciseBean.getExam_id().equals(bean.getExam_id())) {
                            exerciseBean.setAvg_score(bean.getAvg_score());
                            exerciseBean.setExam_process(bean.getExam_process());
                            exerciseBean.setPaper_score(bean.getPaper_score());
                            exerciseBean.setRatio_score(bean.getRatio_score());
                            exerciseBean.setScore(bean.getScore());
                            exerciseBean.setStatus(bean.getStatus());
                            EventBus.getDefault().post(exerciseBean);
                        }
                    }
                }

                @Override
                public boolean retErr(int code) {

                    return super.retErr(code);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                }
            });
        }
    }


}
