/*
 * Shows a finished dubbing homework: one row per sentence of the first part with its score and
 * replay icon, plus totals, times, teacher feedback and a redo button. onInitView reads the shared
 * homework from ExerciseDetailLiveData and builds the list. Each onResume fetches the detail and
 * then the exam config. Only after both succeed does refreshUI fill in the score, completion and
 * standard badge and rebind the rows. The success callbacks check mIsDestroyed, so replies that
 * arrive late do not touch a destroyed fragment.
 */
package com.zenlador.es.student.fragment.homework;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.AppTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 配音作业的结束页面：得分、完成度、老师点评和每句配音的得分，可听自己的录音，允许重做时可重新配音
 */
public class HomeworkDubEndFragment extends BaseWangFragment {

    @BindView(R.id.tv_score)
    AppTextView tvScore;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.iv_simu_school_report_teacher_praise)
    ImageView ivTeacherPraise;
    @BindView(R.id.tv_simu_school_report_teacher_comment)
    TextView tvTeacherComment;
    @BindView(R.id.tv_score_pre)
    TextView tvScorePre;
    @BindView(R.id.pb_score)
    ProgressBar pbScore;
    @BindView(R.id.pb_complete)
    ProgressBar pbComplete;
    @BindView(R.id.tv_complere_pre)
    TextView tvComplerePre;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.frame_layout_again)
    FrameLayout frameLayout_again;
    @BindView(R.id.iv_standard)
    ImageView iv_standard;
    @BindView(R.id.btn_again)
    TextView again_btn;

    /**
     * The homework being shown. It is first taken from the live data, then replaced by each
     * successful detail reply. The adapter reads it at bind time, so rebinding shows the latest
     * results.
     */
    public ExerciseDeatailBean data;
    /**
     * Null until the config request succeeds. refreshUI reads it and is called only from that
     * reply.
     */
    public HomeworkPackageSettingBean mHomeworkSettingBean;
    /**
     * Sentences of the first part, filled once in onInitView from the initial data. Later detail
     * replies do not change which rows exist.
     */
    public List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;
    /**
     * Makes row scores show ??. It starts from the student's expiry check and is then overwritten
     * by the config's close-score flag in refreshUI.
     */
    public boolean isExpire;
    /**
     * Set in onDestroy. The success callbacks check it before touching views.
     */
    private boolean mIsDestroyed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_dub_end;
    }

    @Override
    protected void onInitView(View view) {
        data = ExerciseDetailLiveData.getInstance().getValue();
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        tv_type_name.setText(ViewLogicUtil.getPaperStr("" + data.getPaper_info().getPaper_type()));
        //每句配音一行
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_homework_dubing_detail, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = infoBean.getItems().get(0);
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(infoBean.getQs_id(), item.getItem_id(), data.getExam_attend_result());
                holder.setText(R.id.tv_eng_main, item.getEn_translation())
                        .setText(R.id.tv_ch_main, item.getZh_translation())
                        .setText(R.id.tv_dubing_detail_index, String.format("%d、", postion + 1));
                if (answer == null) {
                    holder.setText(R.id.tv_dubing_detail_point, "--");
                    holder.setVisible(R.id.img_dubing_detail_voice, false);
                } else {
                    // 配音得分按 0~1 保存，显示为百分制
                    holder.setText(R.id.tv_dubing_detail_point, isExpire ? "??" : String.format("%.0f分", Double.parseDouble(answer.getExam_score()) * 100));
                    holder.setVisible(R.id.img_dubing_detail_voice, true);
                    holder.setOnClickListener(R.id.img_dubing_detail_voice, v -> ViewLogicUtil.httpSoundVoice(v, answer.getUser_answer()));
                }
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // The count covers the first part only, matching the rows.
        tvTotalNum.setText(String.format("(共%d句)", mDatas.size()));
        tvStartTime.setText(String.format("布置时间：%s", Time.getHomeWorkRes(data.getExam_attend().getPublish_time() * 1000)));
        tvEndTime.setText(String.format("截止时间：%s", Time.getHomeWorkRes(data.getExam_attend().getFinish_time() * 1000)));
        iv_wenhao.setOnClickListener(v -> CardUtil.showConfirmCard(this));
        // The praise icon shows only when is_like is exactly "1".
        ivTeacherPraise.setVisibility("1".equals(data.getExam_attend().getIs_like()) ? View.VISIBLE : View.GONE);
        // The comment line is INVISIBLE, keeping its space, when there is neither a text remark
        // nor an audio remark.
        tvTeacherComment.setVisibility(TextUtils.isEmpty(data.getExam_attend().getExam_remark())
                && TextUtils.isEmpty(data.getExam_attend().getExam_remark_audio()) ? View.INVISIBLE : View.VISIBLE);
        tvAgain.setVisibility(View.GONE);
        //重新配音：回到配音作业的开始页
        again_btn.setOnClickListener(v -> {
            if (AppUtil.isFastDoubleClick()) {
                return;
            }
            ExerciseDetailLiveData.getInstance().setValue(data);
            getActivity().finish();
            ARouter.getInstance().build("/homework/dubingBegin").navigation();
        });
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from another screen updates the scores.
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
    }

    protected void refreshUI() {
        // exam_process is a fraction: "0.75" gives 75, which is shown as 75% and used as the
        // progress value. The cast drops any decimals.
        int ratio = (int) (Double.parseDouble(data.getExam_attend().getExam_process()) * 100);
        tvComplerePre.setText(String.format("%d%%", ratio));
        pbComplete.setProgress(ratio);
        HomeworkPackageSettingBean.ExamConfigBean config = mHomeworkSettingBean.getExamConfig();
        isExpire = config.getIsCloseScore() == 1;
        // The redo area shows only when AppUtil.hwNext accepts the homework.
        frameLayout_again.setVisibility(AppUtil.hwNext(data) ? View.VISIBLE : View.GONE);
        if (config.isShowMeetStandards()) {
            iv_standard.setVisibility(View.VISIBLE);
            // The badge is selected when the standard is not met.
            iv_standard.setSelected(!config.isMeetStandards());
        } else {
            iv_standard.setVisibility(View.GONE);
        }
        // With scores closed, the number is hidden, the help icon is shown and the bar is emptied.
        // Otherwise the text and the bar use ratio_score_decimal, cast to int for the bar.
        if (isExpire) {
            tvScore.setVisibility(View.INVISIBLE);
            iv_wenhao.setVisibility(View.VISIBLE);
            tvScorePre.setText("?%");
            pbScore.setProgress(0);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            iv_wenhao.setVisibility(View.INVISIBLE);
            tvScore.setText(String.valueOf(data.getExam_attend().getScore()));
            tvScorePre.setText(data.getExam_attend().getRatio_score_decimal() + "%");
            pbScore.setProgress((int) data.getExam_attend().getRatio_score_decimal());
        }
        // Rebinds every row so the rows pick up the new data and the new isExpire.
        adapter.notifyDataSetChanged();
    }

    public void requestData() {
        ApiService.createHomeWorkService().homeworkDetail(SpUtil.getKeyUserToken(), data.getExam_attend().getExam_id() + "", data.getExam_attend().getExam_attend_id() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    // Success here is retCode 0. Other codes, and any reply after destruction, are
                    // dropped without a message.
                    if (baseBean.getRetCode() == 0 && !mIsDestroyed) {
                        data = baseBean.getRetData();
                        // The config request needs the new data's attend id, so it runs only after
                        // the detail arrives.
                        requestHomeworkSetting();
                    }
                }, throwable -> ToastUtil.showShort("网络繁忙，无法获取作业详情"));
    }

    public void requestHomeworkSetting() {
        HashMap<String, String> params = new HashMap<>();
        params.put("attendId", data.getExam_attend().getExam_attend_id() + "");
        // The body is the attend id as a JSON object, for example {"attendId":"123"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiService.createHomeWorkService().homeworkExamConfig(SpUtil.getKeyUserToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseBean<HomeworkPackageSettingBean> baseBean) -> {
                    if (mIsDestroyed) {
                        return;
                    }
                    // This endpoint signals success with 2000. Any other code shows the server's
                    // message.
                    if (baseBean.getRetCode() == 2000) {
                        mHomeworkSettingBean = baseBean.getRetData();
                        refreshUI();
                    } else {
                        ToastUtil.showShort(baseBean.getRetMsg());
                    }
                }, throwable -> ToastUtil.showShort("网络繁忙，无法获取作业详情"));
    }
}
