/*
 * Shows the results page for a finished article homework: one row per question with its score and
 * answer-audio button, the completion and score percentages, the assigned and due times, and the
 * teacher's praise and comment. onInitView fills the list and the fixed fields from the exercise
 * detail already held in ExerciseDetailLiveData. Each onResume calls requestData, which fetches
 * fresh detail and then chains into requestHomeworkSetting; that call stores the config and calls
 * refreshUI. Row clicks fetch the config again, and its toast type decides between a dialog, the
 * confirm card held in runnable, or going back to the answering page. data must be set before any
 * request, and refreshUI needs mHomeworkSettingBean.
 */
package com.zenlador.es.student.fragment.article;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.download.DownLoadManager;
import com.zenlador.es.student.common.download.ProgressListener;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.Time;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemSentenceFollowReadEndv3Binding;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.manage.AudioPlayerManager;
import com.zenlador.es.student.view.AppTextView;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文章作业的结束页面
 *
 */
public class HomeArticleV3EndFragment extends BaseWangFragment {

    @BindView(R.id.iv_wenhao)
    ImageView iv_wenhao;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_score)
    AppTextView tvScore;
    @BindView(R.id.tv_complere_pre)
    TextView tvComplerePre;
    @BindView(R.id.pb_complete)
    ProgressBar pbComplete;
    @BindView(R.id.tv_score_pre)
    TextView tvScorePre;
    @BindView(R.id.pb_score)
    ProgressBar pbScore;
    @BindView(R.id.tv_type_name)
    TextView tv_type_name;
    /**
     * Replaced with a new instance each time an answer audio file has to be downloaded.
     */
    DownLoadManager mDownLoadManager;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_simu_school_report_teacher_comment)
    TextView tvTeacherComment;
    @BindView(R.id.iv_simu_school_report_teacher_praise)
    ImageView ivTeacherPraise;
    @BindView(R.id.iv_standard)
    ImageView iv_standard;

    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    /**
     * Row source for the list; the adapter is built over this same list, so rows reflect whatever
     * it holds.
     */
    public List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();

    /**
     * Stays null until the first config response with code 2000; refreshUI and the row-click
     * callback both read it.
     */
    public HomeworkPackageSettingBean mHomeworkSettingBean;
    public CommonBindAdapter adapter;
    public ExerciseDeatailBean data;
    public int scoreTimes = 100;
    /**
     * Set in onDestroy so that a detail response arriving later is dropped instead of starting a
     * config request.
     */
    private boolean mIsDestroyed = false;
    public boolean again = true;
    /**
     * Passed through unchanged as the "isFinish" extra when navigating to the answering page.
     */
    public boolean isFinish = false;
    /**
     * Bound into every row and also decides whether tvAgain is visible in refreshUI.
     */
    public boolean next = true;
    /**
     * First derived from the student info in onInitView, then overwritten in refreshUI by the
     * close-score config; clickWH and the rows read it.
     */
    public boolean isExpire;
    /**
     * Assigned in onInitView to show the confirm card; it must be set before clickWH, the
     * question-mark icon or toast type 1 run it.
     */
    public Runnable runnable;

    /**
     * Appends only the questions of the first paper detail, so it assumes paper_detail is
     * non-empty; a second call would add every question twice.
     */
    public void initListData() {
        this.mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
    }

    /**
     * Builds the adapter over mDatas; each row pairs its question with the matching attend result
     * and labels itself from the position, e.g. position 0 becomes "第1题".
     */
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemSentenceFollowReadEndv3Binding>(mContext, R.layout.item_sentence_follow_read_endv3, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                ItemSentenceFollowReadEndv3Binding binding = (ItemSentenceFollowReadEndv3Binding) holder.getBinding();
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                binding.setItem(infoBean);
                binding.setPos(String.format("第%d题", position + 1));
                String qsId = infoBean.getQs_id();
                // Only the first item of each question is used for the answer lookup and for the
                // full mark.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = infoBean.getItems().get(0);
                String itemId = item.getItem_id();
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(qsId, itemId, data.getExam_attend_result());
                if (answer != null) {
                    // The paper's full mark is copied onto the answer first, so the score text is
                    // computed against it.
                    answer.setItem_score(item.getItem_score());
                    String wordScore = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                    binding.atvScore.setText(wordScore);
                    // The replay button appears only when an answer exists and the attempt
                    // finished no more than 30 days ago.
                    if (withinMonth(data.getExam_attend())) {
                        binding.ivItemReadAudio.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivItemReadAudio.setVisibility(View.GONE);
                    }
                } else {
                    // Without an answer the row shows "--" and no replay button.
                    binding.atvScore.setText("--");
                    binding.ivItemReadAudio.setVisibility(View.GONE);
                }
                // The listener is set even when the button is hidden; a null answer only occurs
                // when the button is GONE.
                binding.ivItemReadAudio.setOnClickListener(v -> onReadAudioClicked(answer, data.getExam_attend(), binding.ivItemReadAudio));
                binding.llItem.setOnClickListener(v -> onItemClicked(position));
                binding.imageView39.setOnClickListener(v -> clickWH());
            }

            @Override
            public ItemSentenceFollowReadEndv3Binding createBinding(
                    ViewGroup parent, int viewType, int mLayoutId) {
                // attachToParent is false because the RecyclerView attaches the row itself.
                return DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }

        };
    }

    /**
     * finish_time is in seconds, so it is scaled to milliseconds. Whole days are found by
     * truncating division: 30.9 days ago gives 30 and returns true, 31 days gives false. A future
     * finish time or a null bean returns false.
     */
    public boolean withinMonth(ExerciseDeatailBean.ExamAttendBean bean) {
        if (bean != null) {
            long finishTime = bean.getFinish_time() * 1000L;
            long distance = System.currentTimeMillis() - finishTime;
            if (distance < 0) {
                return false;
            } else {
                long day = distance / 1000L / 60L / 60L / 24L;
                if (day <= 30) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Runs the confirm card only while isExpire is true; otherwise the click does nothing.
     */
    public void clickWH() {
        if (isExpire) runnable.run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared app-wide player so the answer audio does not keep playing after the
        // page is gone.
        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).stopVoice();
        mIsDestroyed = true;
    }

    /**
     * Icon of the row whose audio was last started; audioReady compares it with the player's path
     * to tell a repeat tap on the same row from a tap on another row.
     */
    public ImageView mLastItemUserAudioImageView;

    /**
     * Builds the audio URL from the answer's user_answer and maps it to a local file keyed by exam
     * id. It downloads the file when it is missing and plays it once it is ready. Each tap gets a
     * new random trace id, which is handed to the player.
     */
    public void onReadAudioClicked(ExerciseDeatailBean.ExamAttendResultBean infoBean, ExerciseDeatailBean.ExamAttendBean examAttendBean, ImageView imageView) {
        String traceId = UUID.randomUUID().toString();
        String data = "http://" + infoBean.getUser_answer() + ".mp3";
        File audioFile = getMediaFile(data, String.valueOf(examAttendBean.getExam_id()));
        if (!audioFile.exists()) {
            List<String> list = new ArrayList<>();
            list.add(data);
            mDownLoadManager = new DownLoadManager(new ProgressListener() {

                @Override
                public void onStartDownload() {

                }

                @Override
                public void onFinishDownload(File file) {
                    // Download callbacks can arrive after the screen is gone; they are ignored
                    // unless the context is a live AppCompatActivity.
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    // Plays the precomputed audioFile rather than the file passed in, so playback
                    // relies on the download landing at that same path.
                    audioReady(audioFile, imageView, data, traceId);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFail(Throwable t) {
                    Logger.e("onFail: " + t.getMessage());
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    ToastUtil.showShort("下载出错！");
                }
            });
            // Downloads into the folder of the expected file.
            mDownLoadManager.download(list, audioFile.getParentFile().getAbsolutePath());
        } else {
            audioReady(audioFile, imageView, data, traceId);
        }
    }

    private File getMediaFile(String mediaUrl, String homeworkId) {
        File home = new File(FileUtil.getExciseDir(), "HomeWork_" + homeworkId + "_");
        String mediaName = mediaUrl.substring(mediaUrl.lastIndexOf("/"));
        return new File(home, mediaName);
    }

    /**
     * Builds a player listener that animates this row's icon, then either toggles the current
     * playback or starts this file.
     */
    private void audioReady(File audioFile, ImageView imageView, String data, String traceId) {
        String path = audioFile.getAbsolutePath();
        // The callbacks switch to the UI thread and check that the activity is still alive before
        // they touch the icon.
        AudioPlayerManager.OnVoiceChangeListener listener = new AudioPlayerManager.OnVoiceChangeListener() {
            @Override
            public void start() {
                AppUtil.runOnUiThread(() -> {
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    ((AnimationDrawable) imageView.getBackground()).start();
                });
            }

            @Override
            public void complete() {
                AppUtil.runOnUiThread(() -> {
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    ((AnimationDrawable) imageView.getBackground()).stop();
                    // A fresh copy of the animation drawable puts the icon back to its idle look
                    // after playback ends.
                    imageView.setBackground(getResources().getDrawable(R.drawable.anim_item_read_audio));
                });
            }

            @Override
            public void error() {
                AppUtil.runOnUiThread(() -> {
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    ((AnimationDrawable) imageView.getBackground()).stop();
                });
            }

            @Override
            public void onProcessChange(String mId, long all, long process) {

            }

            @Override
            public void onProcessChange(String mId, long process) {
                AppUtil.runOnUiThread(() -> {
                    if (!(mContext instanceof AppCompatActivity) || ((AppCompatActivity) mContext).isDestroyed()) {
                        return;
                    }
                    // Progress ticks double as a foreground check: once the app leaves the
                    // foreground, playback is paused and the icon reset.
                    if (!AppUtil.isForeground(mContext)) {
                        //跳转到了别的页面做暂停操作
                        AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance()).pauseVoice();
                        ((AnimationDrawable) imageView.getBackground()).stop();
                        imageView.setBackground(getResources().getDrawable(R.drawable.anim_item_read_audio));
                    }
                });
            }
        };
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getAudioPlayerManager(EsStudentApp.getInstance());
        //判断是点击了当前音频，还是点击了别的音频播放
        if (path.equals(audioPlayerManager.getPlayPath()) && mLastItemUserAudioImageView == imageView) {
            int status = audioPlayerManager.getVoiceStatus();
            switch (status) {
                // Playing: stop the animation, reset the icon and pause.
                case AudioPlayerManager.PLAYING:
                    //暂停
                    ((AnimationDrawable) imageView.getBackground()).stop();
                    imageView.setBackground(getResources().getDrawable(R.drawable.anim_item_read_audio));
                    audioPlayerManager.pauseVoice();
                    break;

                // Stopped or released: release, reattach this listener and play from the start.
                case AudioPlayerManager.STOP:
                case AudioPlayerManager.RELEASE:
                    //stop 释放
                    audioPlayerManager.releaseVoice();
                    audioPlayerManager.setOnProcessChangeListener(listener);
                    audioPlayerManager.playMusic(path, 1, data, traceId);
                    break;

                // Paused: restart the animation and resume from where playback stopped.
                case AudioPlayerManager.PAUSE:
                    //继续播放
                    ((AnimationDrawable) imageView.getBackground()).start();
                    audioPlayerManager.resumeVoice();
                    break;
                // Any other state starts playback the same way as stopped.
                default:
                    audioPlayerManager.setOnProcessChangeListener(listener);
                    audioPlayerManager.playMusic(path, 1, data, traceId);
                    break;
            }
        } else {
            /*停止当前播放，延迟200毫秒后再播放*/
            audioPlayerManager.stopVoice();
            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioPlayerManager.setOnProcessChangeListener(listener);
                    audioPlayerManager.playMusic(path, 1, data, traceId);
                }
            }, 200);
        }
        // Recorded on every path, including the delayed start, so the next tap compares against
        // this icon.
        mLastItemUserAudioImageView = imageView;
    }

    /**
     * Fetches the config again before acting, so the latest toast type applies; the callback runs
     * only after a code-2000 response. Type 2 shows the configured message in a dialog whose
     * buttons do nothing, type 1 shows the confirm card, and any other value opens the answering
     * page at this question.
     */
    public void onItemClicked(Integer position) {
        //重新获取最新的配置
        requestHomeworkSetting(new CallBack() {
            @Override
            public void callback() {
                if (mHomeworkSettingBean.getExamConfig().getToastType() == 2) {//打开提示窗口
                    DialogUtil.showconfirmfDialog(mContext, "提示", mHomeworkSettingBean.getExamConfig().getToastMsg(), "确定", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void noListener() {

                        }

                        @Override
                        public void yesListener() {

                        }
                    });
                } else if (mHomeworkSettingBean.getExamConfig().getToastType() == 1) {
                    runnable.run();
                } else {
                    ARouter.getInstance().build(getPagerPath())
                            .withBoolean("isFinish", isFinish)
                            .withString("from", "/END")
                            .withInt("position", position)
                            .navigation();
                }
            }
        });

    }

    /**
     * 点击某题回到的答题页
     */
    protected String getPagerPath() {
        return "/homework/articlepagerV3";
    }

    public List getDatas() {
        return mDatas;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_article_end_v3;
    }

    /**
     * Reads the cached detail when the view is created. The paper type is read before the null
     * check, so the LiveData must already hold a value.
     */
    @Override
    protected void onInitView(View view) {
        data = ExerciseDetailLiveData.getInstance().getValue();
        // A provisional value; refreshUI replaces it once the config arrives.
        isExpire = AppUtil.isHomeWorkListExpireShow(EsStudentApp.getInstance().getStudentInfo());
        runnable = () -> CardUtil.showConfirmCard(this);
        tv_type_name.setText(ViewLogicUtil.getPaperStr("" + data.getPaper_info().getPaper_type()));
        if (data != null) {
            exam_attend_result = data.getExam_attend_result();
        }
        initListData();
        initAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // The count is the size of the first paper detail's question list.
        tvTotalNum.setText(String.format("(共%d题)", getDatas().size()));
        long start_time = data.getExam_attend().getPublish_time();
        long end_time = data.getExam_attend().getFinish_time();
        // Publish and finish times are in seconds and scaled to milliseconds for formatting.
        tvStartTime.setText(String.format("布置时间：%s", Time.getHomeWorkRes(start_time * 1000)));
        tvEndTime.setText(String.format("截止时间：%s", Time.getHomeWorkRes(end_time * 1000)));
        iv_wenhao.setOnClickListener(v -> {
            runnable.run();
        });
        String is_like = data.getExam_attend().getIs_like();
        String examRemark = data.getExam_attend().getExam_remark();
        String examRemarkAudio = data.getExam_attend().getExam_remark_audio();
        String remarkAudioTime;
        try {
            // Converts the remark audio length from milliseconds to seconds, rounding half to even
            // with rint: 2500 gives 2 and 3500 gives 4.
            double seconds = data.getExam_attend().getExam_remark_audio_time() / 1000.0;
            remarkAudioTime = String.valueOf((int) Math.rint(seconds));
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the raw value is shown as it stands.
            remarkAudioTime = data.getExam_attend().getExam_remark_audio_time() + "";
        }
        // Only the exact string "1" shows the praise icon.
        if ("1".equals(is_like)) {
            ivTeacherPraise.setVisibility(View.VISIBLE);
        } else {
            ivTeacherPraise.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(examRemark) && TextUtils.isEmpty(examRemarkAudio)) {
            // INVISIBLE rather than GONE keeps the layout space when there is neither a text nor
            // an audio remark.
            tvTeacherComment.setVisibility(View.INVISIBLE);
        } else {
            tvTeacherComment.setVisibility(View.VISIBLE);
        }
        // An effectively final copy, so the anonymous listener can capture it.
        String examAudioTime = remarkAudioTime;
        tvTeacherComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTeacherComment(data.getExam_attend().getExam_id() + "", examRemark, examRemarkAudio, examAudioTime);
            }
        });
    }

    private void showTeacherComment(String exam_id, String examRemark, String examAudio, String examAudioTime) {
        // Repeated taps in quick succession are ignored, so only one comment dialog opens.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        Resources resources = getResources();
        String title = resources.getString(R.string.teacher_comment);
        String confirm = resources.getString(R.string.i_see1);
        DialogUtil.showTeacherComment(getActivity(), title, examRemark, examAudio, confirm, exam_id, examAudioTime, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
            }

            @Override
            public void noListener() {
            }
        });
    }

    @Override
    protected void onInitData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from the answering page, so scores and
        // settings are reloaded each time.
        requestData();
    }

    /**
     * Needs both data and mHomeworkSettingBean. The question list stays as loaded in onInitView;
     * only the header, the flags and the row scores are recomputed here.
     */
    protected void refreshUI() {

        exam_attend_result = data.getExam_attend_result();
        // exam_process is a fraction string; "0.756" becomes 75.6 and truncates to 75, shown as
        // "75%".
        int ratio = (int) (Double.parseDouble(data.getExam_attend().getExam_process()) * 100);
        tvComplerePre.setText(String.format("%d%%", ratio));
        pbComplete.setProgress(ratio);

        int isCloseScore = mHomeworkSettingBean.getExamConfig().getIsCloseScore();

        // isExpire now follows the close-score switch, and the rows pick it up at
        // notifyDataSetChanged below.
        isExpire = isCloseScore == 1;
        tvAgain.setVisibility(next ? View.VISIBLE : View.INVISIBLE);
        if (mHomeworkSettingBean.getExamConfig().isShowMeetStandards()) {//如果标准完成度显示开关打开，则显示
            iv_standard.setVisibility(View.VISIBLE);
            // The icon is selected when the standard is not met, so the selected state shows the
            // unmet look.
            iv_standard.setSelected(!mHomeworkSettingBean.getExamConfig().isMeetStandards());//isMeetStandards为true时表示完成标准完成，为false时表示未完成
        } else {
            iv_standard.setVisibility(View.GONE);
        }
        // With scores closed, the score is hidden and replaced by "?%", an empty bar and the
        // tappable question mark.
        if (mHomeworkSettingBean.getExamConfig().getIsCloseScore() == 1) {//是否关闭分数
            tvScore.setVisibility(View.INVISIBLE);
            iv_wenhao.setVisibility(View.VISIBLE);
            tvScorePre.setText("?%");
            pbScore.setProgress(0);
        } else {
            tvScore.setVisibility(View.VISIBLE);
            iv_wenhao.setVisibility(View.INVISIBLE);
            tvScore.setText(String.valueOf(data.getExam_attend().getScore()));
            String ratio_score_decimal = Double.toString(data.getExam_attend().getRatio_score_decimal());
            tvScorePre.setText(ratio_score_decimal + "%");
            // For 87.5 the text is "87.5%" and the bar is set to 87, since the cast truncates.
            pbScore.setProgress((int) Double.parseDouble(ratio_score_decimal));
        }
        // Rebinds every row so that the next, isExpire and answer lookups use the new data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the latest detail for this exam and attempt on the io scheduler and handles the
     * result on the main thread.
     */
    public void requestData() {
        ApiService.createHomeWorkService().homeworkDetail(SpUtil.getKeyUserToken(), data.getExam_attend().getExam_id() + "", data.getExam_attend().getExam_attend_id() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ExerciseDeatailBean>>() {
                    @Override
                    public void accept(BaseBean<ExerciseDeatailBean> baseBean) throws Exception {
                        // Success here is code 0, unlike the config call, which expects 2000;
                        // other codes are dropped without a message.
                        if (baseBean.getRetCode() == 0) {
                            if (!mIsDestroyed) {
                                data = baseBean.getRetData();
                                // Passing null means the config result only refreshes the UI, with
                                // no further action.
                                requestHomeworkSetting(null);//查询作业设置信息
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort("网络繁忙，无法获取作业详情");
                    }
                });
    }

    /**
     * Posts {"attendId": "<id>"} as JSON while a loading dialog shows, and closes the dialog on
     * success and on failure.
     */
    public void requestHomeworkSetting(CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("attendId", data.getExam_attend().getExam_attend_id() + "");

        showLoadingDialog("加载中...");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiService.createHomeWorkService().homeworkExamConfig(SpUtil.getKeyUserToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<HomeworkPackageSettingBean>>() {
                    @Override
                    public void accept(BaseBean<HomeworkPackageSettingBean> baseBean) throws Exception {
                        closeLoadingDialog();
                        if (baseBean.getRetCode() == 2000) {
                            mHomeworkSettingBean = baseBean.getRetData();
                            // refreshUI runs before the callback, so the callback sees the new
                            // config and isExpire.
                            refreshUI();
                            if (callBack != null) callBack.callback();
                        } else {
                            // Non-2000 codes show the server message, and the callback is skipped.
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShort("网络繁忙，无法获取作业详情");
                        closeLoadingDialog();
                    }
                });
    }
}
