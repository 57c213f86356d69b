/*
 * Drives a result screen for a finished exercise or homework: it loads the attempt detail, then
 * lists a summary header row followed by one row per paper section, and lets the student retake
 * the paper. initDate reads the exercise from ExerciseBeanLiveData, and loadExerciseDetail fetches
 * the detail from an endpoint chosen by cus_from. When the detail has no attempt id, an attempt is
 * started first. The result fills deatailBean and mDatas, which the adapter built by initList
 * reads, so initList must run before a load completes. takeAgin starts a new attempt and makes
 * sure the paper's asset files are on disk, downloading them when needed, then hands the detail to
 * the reader screen through ExerciseDetailLiveData and closes this activity.
 */
package com.zenlador.es.student.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.trans.TransEndActivity;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.DownloadProcessDialog;
import com.zenlador.es.student.view.TransAnswerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TransEndAcPresenter extends BasePresenter<TransEndActivity> {

    /**
     * Rows shown by the adapter: index 0 is an empty placeholder that only reserves the header
     * position, and the rest are the paper's sections in server order.
     */
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> mDatas = new ArrayList<>();

    /**
     * Set by initDate from ExerciseBeanLiveData; its cus_from picks the endpoints, the retake path
     * and the reader route, so loadExerciseDetail, takeAgin and gotoRead all need it set first.
     */
    public ExerciseListBean.ExerciseBean exerciseBean;

    /**
     * Progress dialog of the current download; set to null when a download finishes or fails, and
     * dismissed by destory.
     */
    DownloadProcessDialog processDialog;
    CommonAdapter adapter;
    /**
     * Current downloader; downloadFile disposes the previous one before replacing it, and the
     * dialog's click handler disposes whichever one this field then holds.
     */
    DownLoadManager downloadHelper;
    /**
     * Detail from the last successful load. It is assigned in the initDate callback before mDatas
     * is filled, so every row that convert binds already sees it.
     */
    ExerciseDeatailBean deatailBean;

    public TransEndAcPresenter(TransEndActivity activity) {
        super(activity);
    }

    public void initList(RecyclerView recList) {
        // Two-type adapter over mDatas: position 0 uses the header layout with the overall score
        // and the answer counts, and every other position uses the answer layout for one section.
        adapter = new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>(view, mDatas,
                new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        if (itemType == 0) {
                            return R.layout.item_trans_end_header;
                        } else {
                            return R.layout.item_trans_answer_main;
                        }

                    }

                    @Override
                    public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean) {
                        // The type depends only on the position, so whatever bean sits at index 0
                        // is drawn as the header and its own contents are never read.
                        return position == 0 ? 0 : 1;
                    }
                }

        ) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean item, int position) {
                if (position == 0) {
                    // The header score falls back to "-" when formatting the attempt score throws
                    // for any reason.
                    try {
                        holder.setText(R.id.tv_score, StringUtil.Doublehalf(deatailBean.getExam_attend().getScore()));
                    } catch (Exception e) {
                        holder.setText(R.id.tv_score, "-");
                    }

                    holder.setText(R.id.tv_total_socre, String.format("总分：%s分", deatailBean.getPaper_info().getPaper_score()));
                    // The background is chosen from the score as a percentage of the paper score.
                    // For example, 45 out of 60 gives 45 * 100 / 60 = 75.0. Any exception while
                    // parsing or looking up leaves the background as it was.
                    try {
                        Double score = StringUtil.parseDouble(deatailBean.getExam_attend().getScore());
                        Double paper_score = StringUtil.parseDouble(deatailBean.getPaper_info().getPaper_score());
                        holder.setBackgroundRes(R.id.iv_main, CardUtil.getBgScore(score * 100d /paper_score ));
                    } catch (Exception e) {
                    }

                    // Both counting steps run on the single background scheduler, and the labels
                    // are set on the main thread. Binding until DESTROY drops the update once the
                    // activity is destroyed. An error in either step goes to PLog::e and leaves
                    // the labels unchanged.
                    Observable
                            .just(deatailBean)
                            // add a placeholder result for every unanswered item and attach each item's full score
                            .map(execisBean -> {
                                        // This changes the detail's result list in place rather
                                        // than a copy, so the section rows, later rebinds of this
                                        // header and gotoRead all see the added entries. A rebind
                                        // finds those entries already present and only refreshes
                                        // their cus_total.
                                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paper : execisBean.getPaper_info().getPaper_detail()) {
                                            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info : paper.getInfo()) {
                                                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item1 : info.getItems()) {
                                                    ExerciseDeatailBean.ExamAttendResultBean attendAnswer = ViewLogicUtil.getAttendAnswer(info.getQs_id(), item1.getItem_id(), execisBean.getExam_attend_result());
                                                    if (attendAnswer != null) {
                                                        attendAnswer.setCus_total(item1.getItem_score());
                                                    } else {
                                                        ExerciseDeatailBean.ExamAttendResultBean answerResult = new ExerciseDeatailBean.ExamAttendResultBean();
                                                        answerResult.setQs_id(info.getQs_id());
                                                        answerResult.setItem_id(item1.getItem_id());
                                                        answerResult.setCus_total(item1.getItem_score());
                                                        answerResult.setUser_answer("-");
                                                        answerResult.setExam_score("0.00");
                                                        execisBean.getExam_attend_result().add(answerResult);
                                                    }

                                                }
                                            }
                                        }
                                        return execisBean.getExam_attend_result();
                                    }
                            )


                            // counts: [0] full marks, [1] unanswered, [2] lost points
                            .map(data -> {
                                        int[] ints = {0, 0, 0};
                                        for (ExerciseDeatailBean.ExamAttendResultBean res : data) {
                                            // Full marks is a plain text comparison of exam_score
                                            // with cus_total. "5.00" against "5.00" matches, but
                                            // "5" against "5.00" does not and drops to the next
                                            // two checks. Each result lands in exactly one bucket.
                                            if (res.getExam_score().equals(res.getCus_total())) {
                                                ints[0]++;
                                            } else if ("-".equals(res.getUser_answer()) || "未作答".equals(res.getUser_answer())) {
                                                ints[1]++;
                                            } else {
                                                ints[2]++;
                                            }
                                        }
                                        return ints;
                                    }
                            )
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread()).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(scores -> {
                                // The index order differs from the label order: the second label
                                // takes the lost count at index 2, and the third takes the
                                // unanswered count at index 1.
                                holder.setText(R.id.textView35, String.format("满分（%d题）", scores[0]));
                                holder.setText(R.id.textView37, String.format("失分（%d题）", scores[2]));
                                holder.setText(R.id.textView38, String.format("未作答（%d题）", scores[1]));
                            }, PLog::e);
                } else {
                    // Section row: shows the section title and fills the answer view from this
                    // section and the whole detail. The view's enabled state follows the
                    // activity's item flag.
                    holder.setText(R.id.tv_no, item.getQs_title());
                    TransAnswerView tav_qs = (TransAnswerView) holder.getView(R.id.tav_qs);
                    tav_qs.setData(item, deatailBean);
                    tav_qs.setEnabled(view.item);
                    Observable
                            .just(item)
                            // scores: [0] total possible, [1] achieved
                            .map(bean -> {
                                // Every item in the section adds its full score to the possible
                                // total. Earned points are added only when a result exists for
                                // that qs_id and item_id, so an item with no result adds 0. An
                                // exception while parsing an earned score is swallowed, and that
                                // item then adds nothing.
                                Double[] scores = {0d, 0d};
                                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info : bean.getInfo()) {
                                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item1 : info.getItems()) {
                                        ExerciseDeatailBean.ExamAttendResultBean answerResult = ViewLogicUtil.getAttendAnswer(info.getQs_id(), item1.getItem_id(), deatailBean.getExam_attend_result());
                                        scores[0] += StringUtil.parseDouble(item1.getItem_score());
                                        if (answerResult != null) {
                                            try {
                                                scores[1] += StringUtil.parseDouble(answerResult.getExam_score());
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                }
                                return scores;
                            })
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread()).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(scores -> {
                                // Both totals are shown to one decimal place with half-up
                                // rounding. For example, earned 7.25 and possible 10 are shown as
                                // "7.3" and "/10.0".
                                holder.setText(R.id.tv_item_score, BigDecimal.valueOf(scores[1]).setScale(1, BigDecimal.ROUND_HALF_UP).toString());

                                holder.setText(R.id.tv_item_count, "/" + BigDecimal.valueOf(scores[0]).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
                            }, PLog::e);
                }
            }
        };
        recList.setLayoutManager(new LinearLayoutManager(view));
        recList.setAdapter(adapter);

    }

    /**
     * Returns without loading anything or setting the title when ExerciseBeanLiveData holds no
     * exercise.
     */
    public void initDate(String exam_id) {
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        if (exerciseBean == null) {
            return;
        }
        loadExerciseDetail(exam_id, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                deatailBean = call;
                // The list is cleared and rebuilt on each load, so repeated loads do not stack
                // rows. The empty bean added first is the header placeholder, and the sections
                // follow it.
                mDatas.clear();
                mDatas.add(new ExerciseDeatailBean.PaperInfoBean.PaperDetailBean());
                mDatas.addAll(deatailBean.getPaper_info().getPaper_detail());
                adapter.notifyDataSetChanged();
            }
        });

        // The title is set right away, without waiting for the load callback.
        view.titleBar.setTitle(StringUtil.empty(exerciseBean.getPaper_title(), "成绩单"));
    }

    /**
     * Sources 1 and 2 share the exercise detail endpoint and source 3 uses the homework detail
     * endpoint. Any other value shows a toast and returns without a request, so the callback never
     * runs.
     */
    public void loadExerciseDetail(String exam_id, MyCallBack<ExerciseDeatailBean> callback) {
        Observable<String> req = null;
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            req = api.v2StudentExerciseDetail(SpUtil.getKeyUserToken(), exam_id);
        } else if (exerciseBean.getCus_from() == 3) {
            req = api.v2HomeWorkDetail(SpUtil.getKeyUserToken(), exam_id);
        } else {
            ToastUtil.showShort("undefine cus_from");
            return;
        }

        view.Http(req
                        .map(json -> GsonUtil.fromJson(json, ExerciseDeatailBean.class)),
                new BaseServer<BaseBean<ExerciseDeatailBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
                        // When the detail carries attempt id 0, an attempt is started with this
                        // exam_id and the returned id is written into the detail before the
                        // callback runs. Callers therefore get a non-zero id whenever the start
                        // request succeeds. If the start request fails, the callback is never
                        // called.
                        if (execisBaseBean.getRetData().getExam_attend().getExam_attend_id() == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("exam_id", exam_id);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                            view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                                            .map(json -> GsonUtil.fromJson(json, ExerciseDeatailBean.ExamAttendBean.class)),
                                    new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                                        @Override
                                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> objectBaseBean) {
                                            execisBaseBean.getRetData().getExam_attend().setExam_attend_id(objectBaseBean.getRetData().getExam_attend_id());
                                            callback.callback(execisBaseBean.getRetData());
                                        }
                                    });
                        } else {
                            callback.callback(execisBaseBean.getRetData());
                        }
                    }
                });

    }

    public void takeAgin() {
        // Sources 1 and 2 start a new attempt on the server, reset the local status and progress,
        // reload the detail and open the reader once the assets are present. Source 3 makes no
        // request and reopens the reader with the current detail. Any other source does nothing.
        if (exerciseBean.getCus_from() == 1 || exerciseBean.getCus_from() == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("exam_id", view.exam_id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            view.Http(api.v3attendStart(SpUtil.getKeyUserToken(), body)
                            .map(json -> GsonUtil.fromJson(json, ExerciseDeatailBean.ExamAttendBean.class)),
                    new BaseServer<BaseBean<ExerciseDeatailBean.ExamAttendBean>>() {
                        @Override
                        public void onNext(BaseBean<ExerciseDeatailBean.ExamAttendBean> objectBaseBean) {
                            // The shared exercise bean is reset to status "200" and progress
                            // "0.00" before the reload, so the values are already changed when the
                            // reader opens.
                            exerciseBean.setStatus("200");
                            exerciseBean.setExam_process("0.00");
                            loadExerciseDetail(view.exam_id,
                                    new MyCallBack<ExerciseDeatailBean>() {
                                        @Override
                                        public void callback(ExerciseDeatailBean call) {
                                            // The existence check looks in the directory named by
                                            // getDirStrAct, while downloads and the reader use the
                                            // directory from getDirStr.
                                            File file1 = new File(FileUtil.getExciseDir(), CardUtil.getDirStrAct(exerciseBean, call));
                                            if (file1.exists() && file1.isDirectory()) {
                                                // all stays true when paper_assets is null or holds
                                                // only empty keys, and then the reader opens without
                                                // any download.
                                                boolean all = true;
                                                if (call.getPaper_info().getPaper_assets() != null) {
                                                    for (String aa : call.getPaper_info().getPaper_assets().keySet()) {
                                                        if (StringUtil.isEmpty(aa)) continue;
                                                        // Each non-empty asset key is treated as a file name
                                                        // inside that directory. The first missing file
                                                        // stops the scan and forces a download.
                                                        if(!new File(file1,aa).exists()){
                                                            all=false;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (all) {
                                                    gotoRead(call, CardUtil.getDirStr(exerciseBean));
                                                } else {
                                                    // The reader opens only from onFinishDownload. If
                                                    // downloadFile returns early or the download fails,
                                                    // no navigation happens and this screen stays open.
                                                    downloadFile(call.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(),
                                                            new MyCallBack<Integer>() {
                                                                @Override
                                                                public void callback(Integer call1) {
                                                                    gotoRead(call, CardUtil.getDirStr(exerciseBean));
                                                                }
                                                            });
                                                }
                                            } else {
                                                // With no local directory yet, every asset is
                                                // downloaded before the reader opens.
                                                downloadFile(call.getPaper_info(), CardUtil.getDirStr(exerciseBean), exerciseBean.getExam_id(),
                                                        new MyCallBack<Integer>() {
                                                            @Override
                                                            public void callback(Integer call1) {
                                                                gotoRead(call, CardUtil.getDirStr(exerciseBean));
                                                            }
                                                        });
                                            }
                                        }
                                    });

                        }
                    });
        } else if (exerciseBean.getCus_from() == 3) {
            // A homework retake reuses the loaded detail. Clearing its result list means the
            // reader starts with no answers recorded.
            deatailBean.getExam_attend_result().clear();
            gotoRead(deatailBean, CardUtil.getDirStr(exerciseBean));
        }
    }

    private void gotoRead(ExerciseDeatailBean call, String dirStr) {
        // The detail is published to ExerciseDetailLiveData before navigation, so the target
        // screen can read it from there rather than from route extras.
        ExerciseDetailLiveData.getInstance().setValue(call);
        // The route depends on cus_from: 3 opens the homework reader and any other value opens the
        // exercise reader. The activity's paper_type, qs_type, isFinish and from are passed along,
        // and this screen then finishes.
        ARouter.getInstance().build(exerciseBean.getCus_from() == 3 ? "/hw/transreadPager" : "/exercise/transreadPager")
                .withInt("paper_type", view.paper_type)
                .withString("qs_type", view.qs_type)
                .withBoolean("isFinish", view.isFinish)
                .withString("from", view.from)
                .navigation();
        view.finish();
    }

    public void downloadFile(ExerciseDeatailBean.PaperInfoBean paperInfo, String tempRoot, String exam_id, MyCallBack<Integer> callback) {
        // With null or empty assets, this method shows a toast and returns without calling back,
        // so any caller waiting to open the reader stays where it is.
        if (paperInfo.getPaper_assets() == null || paperInfo.getPaper_assets().size() == 0) {
            ToastUtil.showShort("没有提供zip文件!");
            return;
        }

        // The earlier downloader is disposed and its dialog dismissed before a new downloader is
        // created.
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }

        if (processDialog != null) {
            processDialog.dismiss();
        }

        downloadHelper = new DownLoadManager(new ProgressListener() {


            @Override
            public void onStartDownload() {
                // The dialog is created only when the download starts. In the click lambda, view
                // is the clicked view and not the activity, and the click disposes the downloader
                // held in the field at that moment.
                processDialog = new DownloadProcessDialog(view.mContext, view);
                processDialog.setOnClick(view -> downloadHelper.dispose());
                processDialog.show();
            }

            @Override
            public void onProgress(int progress) {
                // Guarded because the dialog may already have been dismissed and cleared before a
                // late progress update arrives.
                if (processDialog != null) {
                    processDialog.setProgress(progress);
                }
            }

            @Override
            public void onFinishDownload(File file) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                // The callback always receives 0, and the callbacks in takeAgin ignore the value.
                callback.callback(0);
            }

            @Override
            public void onFail(Throwable errorInfo) {
                if (processDialog != null) {
                    processDialog.dismiss();
                    processDialog = null;
                }
                // A failure only shows a toast; the callback is not run.
                ToastUtil.showShort("下载出错！");
            }
        });
        // mkdir creates only the last directory level, so the folder returned by
        // FileUtil.getExciseDir() must already exist for this to succeed.
        File file = new File(FileUtil.getExciseDir(), tempRoot);
        if (!file.exists()) {
            file.mkdir();
        }
        // The map's values are handed to the downloader, while takeAgin checks the map's keys as
        // file names in the target directory.
        downloadHelper.download(paperInfo.getPaper_assets().values(), file.getAbsolutePath());
    }

    /**
     * Disposes any running download and dismisses the dialog. downloadHelper keeps its reference,
     * so a later downloadFile disposes it again before replacing it.
     */
    public void destory() {
        if (downloadHelper != null) {
            downloadHelper.dispose();
        }

        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
    }
}
