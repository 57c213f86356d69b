/*
 * Shows the "prepare to answer" screen for a translation exercise before the student starts or
 * resumes it. The exercise detail and the exercise entry are read from two shared LiveData
 * singletons rather than from the intent. onInitView binds the section list, and onInitData fills
 * in the summary labels and total time and sets the answer buttons from the saved progress. Both
 * buttons open the "/exercise/transreadPagerDetail" route with the same four extras that ARouter
 * injected here, then close this screen.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ActivityTransDetailInfoHWBinding;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TransDetailInfoHWActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {


    /**
     * Filled from the intent by ARouter injection and passed unchanged to the next page.
     */
    int paper_type;
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> adapter;
    /**
     * Stays true unless the intent carries an "isFinish" extra.
     */
    boolean isFinish = true;
    String from;
    String qs_type;
    ExerciseListBean.ExerciseBean exerciseBean;
    ActivityTransDetailInfoHWBinding binding;
    /**
     * The detail read from ExerciseDetailLiveData, which drives the data binding, the list and
     * every summary label.
     */
    ExerciseDeatailBean bean;

    /**
     * Injection runs here, so the extra fields are set as soon as the layout id is requested,
     * which setCusContentView does.
     */
    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_trans_detail_info_h_w;
    }

    @Override
    public void onInitView() {
        binding.titleBar.setOnLeftBackListener(this::finish);
        binding.titleBar.setTitle("准备答题");
        // Both values must already be posted by an earlier screen, because they are never passed
        // in the intent.
        bean = ExerciseDetailLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // When exerciseBean is missing the helper stops setup here, before bean is bound or
        // dereferenced.
        if (finishAcWithNUll(exerciseBean))
            return;
        binding.setItem(bean);
        // Shows one row per big section, with only the section title; the rows are not clickable.
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>(
                mContext, R.layout.item_tv_question, bean.getPaper_info().getPaper_detail()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean, int postion) {
                holder.setText(R.id.tv_context, bean.getQs_title());
            }

        };
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(adapter);
    }

    /**
     * binding is assigned here, and onInitView and onInitData use it without a null check.
     */
    @Override
    public View setCusContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.getRoot();
    }


    @Override
    public void onInitData() {
        // A null or non-positive pass ratio hides both the label and its divider view.
        if (bean.getExam_attend().getRatio_setting() == null || bean.getExam_attend().getRatio_setting() <= 0) {
            binding.tvPerScore.setVisibility(View.INVISIBLE);
            binding.view.setVisibility(View.INVISIBLE);
        } else {
            // "%%" prints a literal percent sign, and intValue drops any fraction, so a ratio of
            // 60 shows "…60%".
            String format = String.format("得分率不得低于%d%%", bean.getExam_attend().getRatio_setting().intValue());
            binding.tvPerScore.setText(format);
        }
        binding.tvNohomworkInfo.setText(bean.getExam_attend().getExam_title());
        binding.tvBigPart.setText(String.format("共%d个大题", bean.getPaper_info().getPaper_detail().size()));
        binding.tvTotalScore.setText(String.format("计%s分", bean.getPaper_info().getPaper_score()));
        binding.tvLittleNum.setText(String.format("(%d小题)", bean.getPaper_info().getItem_num()));
        // total duration in ms, rounded up to whole minutes
        Observable.just(bean).map(bean -> {
                    // Adds up every question's duration across all sections; StringUtil.parseLong
                    // turns each duration string into a number.
                    long time = 0;
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : bean.getPaper_info().getPaper_detail()) {
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean info : paperDetailBean.getInfo()) {
                            time += StringUtil.parseLong(info.getDuration());
                        }
                    }
                    // Any remainder adds one minute, so 150000 ms gives 2 + 1 = 3 minutes and
                    // exactly 120000 ms gives 2.
                    return time / 60000 + ((time % 60000) > 0 ? 1 : 0);
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe((Long time) -> binding.tvTime.setText(String.format("%d分钟", time)), PLog::e);

        // The teacher's description block is shown only when there is description text.
        if (StringUtil.isEmpty(bean.getExam_attend().getExam_des()))
            binding.tvTeacherDes.setVisibility(View.GONE);
        else {
            binding.tvTeacherDes.setVisibility(View.VISIBLE);
            binding.tvDesc.setText(bean.getExam_attend().getExam_des());
        }
        // No progress (null or "0.00") leaves the button with its layout text. Progress with no
        // saved results offers only a restart. Otherwise a resume percentage is shown.
        if (bean.getExam_attend().getExam_process() == null || "0.00".equals(bean.getExam_attend().getExam_process())) {
        } else if (null == bean.getExam_attend_result() || bean.getExam_attend_result().size() == 0) {
            binding.btnAnswer.setText("重新答题");
        } else {
            int process = 0;
            try {
                // The progress here comes from exerciseBean, not bean; for example "0.456" × 100 =
                // 45.6, which is cut to 45. A parse failure leaves 0.
                process = (int) (StringUtil.parseDouble(exerciseBean.getExam_process()) * 100);
            } catch (Exception ignored) {

            }
            // At 0 percent the restart button stays hidden and the main button keeps its layout
            // text.
            if (process > 0) {
                binding.btnAnswer1.setVisibility(View.VISIBLE);
                binding.btnAnswer1.setText("重新答题");
                binding.btnAnswer.setText(String.format("继续答题（%d%%）", process));
            }
        }

        // throttleFirst passes only the first tap in each second, so a double tap cannot open the
        // answer page twice.
        RxView.clicks(binding.btnAnswer).
                throttleFirst(1, TimeUnit.SECONDS).
                compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    ARouter.getInstance().
                            build("/exercise/transreadPagerDetail").
                            withInt("paper_type", paper_type).
                            withString("qs_type", qs_type).
                            withBoolean("isFinish", isFinish).
                            withString("from", from).
                            navigation();
                    // Closes this screen so that going back from the answer page skips it.
                    finish();
                }, PLog::e);
        RxView.clicks(binding.btnAnswer1).
                throttleFirst(1, TimeUnit.SECONDS).
                compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // Restarting is destructive, so it needs the student's confirmation in a
                    // dialog first.
                    DialogUtil.showDialog(mContext, "重新答题会重置答题记录，确定重做吗？", "确定", "取消",
                            new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    // Clears the saved results on the shared detail object itself,
                                    // so the answer page sees an empty record.
                                    if (null != bean.getExam_attend_result())
                                        bean.getExam_attend_result().clear();
                                    ARouter.getInstance().
                                            build("/exercise/transreadPagerDetail").
                                            withInt("paper_type", paper_type).
                                            withString("qs_type", qs_type).
                                            withBoolean("isFinish", isFinish).
                                            withString("from", from).
                                            navigation();
                                    finish();

                                }

                                @Override
                                public void noListener() {

                                }

                            }
                    );
                }, PLog::e);
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
