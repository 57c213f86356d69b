/*
 * Start screen of a dub homework. It shows a preview of the downloaded video and decides how to
 * enter the dubbing screen when the begin button is tapped. An attempt that already has progress
 * is restarted on the server first, and its new attend id is published before navigation. A
 * homework that allows only one attempt asks for confirmation first, and any other homework
 * navigates straight away.
 */
package com.zenlador.es.student.activity.homework;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class HomeworkDubBeginActivity extends HomeworkDubBaseActivity {

    @BindView(R.id.btn_begin)
    public TextView btn_begin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_dubing_begin;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // throttleFirst passes the first tap and ignores further taps for 500 ms.
        RxView.clicks(btn_begin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {


                    // A positive exam_process means an attempt already has progress; a non-numeric
                    // value throws inside this consumer, which RxJava routes to PLog::e, ending
                    // the click subscription.
                    if (Double.parseDouble(detailBean.getExam_attend().getExam_process())>0){
                        // Re-reads the shared detail so the restart request uses the latest attend
                        // id.
                        detailBean = ExerciseDetailLiveData.getInstance().getValue();
                        ApiService.createHomeWorkService()
                                .HomeworkRestart(SpUtil.getKeyUserToken(), "" + detailBean.getExam_attend().getExam_attend_id())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Consumer<BaseBean<Map<String, String>>>() {
                                    @Override
                                    public void accept(BaseBean<Map<String, String>> stringBaseBean) throws Exception {
                                        if (stringBaseBean.getRetCode() == 0) {

                                            // The server returns a new attend id as a string. If
                                            // it is missing or not numeric, parseInt throws and
                                            // RxJava sends the error to the failure consumer,
                                            // which shows the network toast.
                                            detailBean.getExam_attend().setExam_attend_id(Integer.parseInt(stringBaseBean.getRetData().get("exam_attend_id")));
                                            // Publishes the updated detail so the dubbing screen
                                            // reads the new attend id when it is created.
                                            ExerciseDetailLiveData.getInstance().postValue(detailBean);
                                            finish();
                                            ARouter.getInstance().build("/homework/dubing").navigation();
                                        } else {
                                            ToastUtil.showShort(stringBaseBean.getRetMsg());
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtil.showShort("网络出错，无法获取作业详情");
                                    }
                                });
                    }else if (detailBean.getExam_attend().getRedo_setting().equals("0")){
                        // redo_setting "0" means a single allowed attempt; confirming proceeds,
                        // while cancelling leaves the learner on this screen.
                        DialogUtil.showDialog(mContext, "温馨提示", "该作业老师设置只能练习一次，请认真答题", "确定", "取消", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                finish();
                                ARouter.getInstance().build("/homework/dubing").navigation();

                            }

                            @Override
                            public void noListener() {

                            }
                        });

                    } else {
                        // No progress and repeats allowed: go straight to the dubbing screen.
                        finish();
                        ARouter.getInstance().build("/homework/dubing").navigation();
                    }
                },PLog::e);
        // On this screen, back closes the activity with no confirmation.
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.showRightTxt("设备调试");
        titleBar.setOnRightTxtClickListener(new TitleBar.RightClickListener() {
            @Override
            public void onRightClick() {
                // The right title text opens the device test route before the exercise starts.
                ARouter.getInstance().build("/user/testequ").navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player exists only after onInitData has called initPlayer.
        if (player != null){
            player.onDestroy();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The local video path is the exercise directory, then the exam's own folder, then the
        // last segment of the video URL. For example, ".../res/clip.mp4" contributes "clip.mp4".
        File dir = new File(FileUtil.getExciseDir(), CardUtil.getHomeWorkDirStrWithExamId("" + detailBean.getExam_attend().getExam_id()));
        File videoFile = new File(detailBean.getPaper_info().getPaper_detail().get(0).getV_source_content());
        videoURLString = new File(dir,videoFile.getName()).getPath();
        // Must run after videoURLString is set, because initPlayer plays from it.
        initPlayer();
    }

}
