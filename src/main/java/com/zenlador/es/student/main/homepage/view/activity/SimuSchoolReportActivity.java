/*
 * Shows a student's score report for a finished paper, built entirely from the JSON paper package
 * in the SimuSchoolReportNavi passed under the "navigator" extra, with SimuSchoolReportController
 * pulling each value out of that JSON. The navigator's "from" value picks the mode:
 * "homework_wrong" shows correction results through ReportAdapter, and every other value uses
 * SimuSchoolReportAdapter, with "homework" also fetching a homework configuration that can hide
 * scores, block answer viewing and gate redos. initActivity must read the navigator before
 * initData and initListener run, because both dereference it without checks. From the report the
 * student can open a question's detail page, redo the whole paper or one part, or be sent to the
 * study-card flow when content is locked. mHomeworkSettingBean is filled asynchronously and is
 * read later by child clicks and by the redo gate.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.ApiService;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.ExamEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageSettingBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportChildBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.common.utils.ZhktManager;
import com.zenlador.es.student.main.homepage.controller.SimuSchoolReportController;
import com.zenlador.es.student.main.homepage.model.navigator.AnswerDetailNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuAnswerNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuSchoolReportNavi;
import com.zenlador.es.student.main.homepage.view.adapter.ClassReportAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.ReportAdapter;
import com.zenlador.es.student.main.homepage.view.adapter.SimuSchoolReportAdapter;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 模拟 - 成绩单Activity
 */
public class SimuSchoolReportActivity extends BaseActivity implements View.OnClickListener {
    // 成绩单导航
    private SimuSchoolReportNavi mSimuSchoolReportNavi;
    // 模拟 - 成绩单控制器
    private SimuSchoolReportController mSimuSchoolReportController;
    // 分数百分比文本值
    private String mScoreProgressTextValue;
    // 模拟 - 成绩单Adapter
    private SimuSchoolReportAdapter mSimuSchoolReportAdapter;
    //作业配置
    HomeworkPackageSettingBean mHomeworkSettingBean;

    /**
     * Backing list handed to the class-ranking adapter built in initListener.
     */
    private List<JsonObject> mObjectList = new ArrayList<>();

    // 班级排行数据适配器
    private ClassReportAdapter mClassReportAdapter;
    /**
     * Stays null until the event-detail request started by initHomeWorkResult succeeds.
     */
    ExamEventDetailBean eventDetailBean = null;

    // 是否过期
    private boolean mIsExpire;

    //正常模式显示布局
    private LinearLayout mLlNormalModeLayout;
    //返回键
    private ImageView mIvBack;
    //界面标题
    private TextView mTvTitle;

    //页面主布局
    private ConstraintLayout mClPageLayout;
    //达标
    private ImageView mIvStand;
    //分数
    private TextView mTvScore;
    //分数过期图标
    private ImageView mIvScoreExpired;
    //老师点赞
    private ImageView mIvTeacherStar;
    //总分总题数
    private TextView mTvTotalScore, mTvTotalQuestion;
    //得分率
    private TextView mTvScorePre;
    //得分率进度条
    private ProgressBar mPbScoreProgress;
    //完成进度条
    private ProgressBar mPbCompletion;
    //完成进度百分比
    private TextView mTvCompletionProgress;
    //开始时间，截至时间
    private TextView mTvStartTime, mTvDeadline;
    //试卷标题
    private TextView mTvPaperTitle;
    //满分题数
    private TextView mTvFullScoreCount;
    //满分题过期锁
    private ImageView mIvFullScoreExpired;
    //丢分题数
    private TextView mTvLostScoreCount;
    //丢分题过期锁
    private ImageView mIvLostScoreExpired;
    //未作答数
    private TextView mTvUnansweredCount;
    //未作答过期锁
    private ImageView mIvUnansweredExpired;
    //内容布局
    private LinearLayout mLlContentLayout;
    //老师评语
    private TextView mTvTeacherComment;
    //列表内容
    private ExpandableListView mElvListContent;
    //重做答案,完成
    private TextView mTvRepeatAnswer, mTvFinish;

    //考试模式显示布局
    private RelativeLayout mRlExamModeLayout;
    //知道了
    private TextView mTvExamModeGotIt;
    /**
     * Last teacher-comment dialog shown, kept so onResume and onUserLeaveHint can close it.
     */
    private Dialog mTeacherCommentDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_simu_school_report;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a teacher-comment dialog left open when the page went to the background, so the
        // student returns to the report itself.
        if (mTeacherCommentDialog != null && mTeacherCommentDialog.isShowing()) {
            mTeacherCommentDialog.dismiss();
        }

        // Logs page entry on every resume, not only on first creation, with the whole navigator
        // serialized as JSON; this needs mSimuSchoolReportNavi to have been set by initActivity.
        AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "进入成绩单页面", JsonUtil.toJson(mSimuSchoolReportNavi));
    }

    @Override
    protected void initView() {
        // Binds every view field; initData, initListener and the click handlers all use these
        // fields, so this must run before them.
        mLlNormalModeLayout = findViewById(R.id.ll_simu_school_report_normal_mode_layout);
        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.action_bar_title);
        mClPageLayout = findViewById(R.id.cl_simu_school_report_page_layout);
        mIvStand = findViewById(R.id.iv_simu_school_report_stand);
        mTvScore = findViewById(R.id.tv_simu_school_report_score);
        mIvScoreExpired = findViewById(R.id.iv_simu_school_report_score_expired);
        mIvTeacherStar = findViewById(R.id.iv_simu_school_report_teacher_star);
        mTvTotalScore = findViewById(R.id.tv_simu_school_report_total_score);
        mTvTotalQuestion = findViewById(R.id.tv_simu_school_report_total_question);
        mTvScorePre = findViewById(R.id.tv_simu_school_report_score_pre);
        mPbScoreProgress = findViewById(R.id.pb_simu_school_report_score_progress);
        mPbCompletion = findViewById(R.id.pb_simu_school_report_completion);
        mTvCompletionProgress = findViewById(R.id.tv_simu_school_report_completion_progress);
        mTvStartTime = findViewById(R.id.tv_simu_school_report_start_time);
        mTvDeadline = findViewById(R.id.tv_simu_school_report_deadline);
        mTvPaperTitle = findViewById(R.id.tv_simu_school_report_paper_title);
        mTvFullScoreCount = findViewById(R.id.tv_simu_school_report_full_score_count);
        mIvFullScoreExpired = findViewById(R.id.iv_simu_school_report_full_score_expired);
        mTvLostScoreCount = findViewById(R.id.tv_simu_school_report_lost_score_count);
        mIvLostScoreExpired = findViewById(R.id.iv_simu_school_report_lost_score_expired);
        mTvUnansweredCount = findViewById(R.id.tv_simu_school_report_unanswered_count);
        mIvUnansweredExpired = findViewById(R.id.iv_simu_school_report_unanswered_expired);
        mLlContentLayout = findViewById(R.id.ll_simu_school_report_content_layout);
        mTvTeacherComment = findViewById(R.id.tv_simu_school_report_teacher_comment);
        mElvListContent = findViewById(R.id.elv_simu_school_report_list_content);
        mTvRepeatAnswer = findViewById(R.id.tv_simu_school_report_repeat_answer);
        mTvFinish = findViewById(R.id.tv_simu_school_report_finish);
        mRlExamModeLayout = findViewById(R.id.rl_simu_school_report_exam_mode_layout);
        mTvExamModeGotIt = findViewById(R.id.tv_simu_school_report_exam_mode_got_it);
    }

    @Override
    protected void initActivity() {
        // The launching screen must supply a SimuSchoolReportNavi under "navigator"; every later
        // method dereferences it without a null check, starting with the expiry check just below.
        Intent intent = getIntent();
        if (intent != null) {
            mSimuSchoolReportNavi = (SimuSchoolReportNavi) intent.getSerializableExtra("navigator");
        }

        // Created before mIsExpire is computed, because that check reads the paper type and
        // free-paper flag through the controller; mIsExpire then sets the lock icons in
        // initListener and is passed to both list adapters.
        mSimuSchoolReportController = new SimuSchoolReportController(this);

        // 是否已过期
        mIsExpire = AppUtil.isClosePoint(EsStudentApp.getInstance().getStudentInfo(), mSimuSchoolReportController.getPaperType(mSimuSchoolReportNavi.getPaperInfoPackage()), mSimuSchoolReportController.getFreePaper(mSimuSchoolReportNavi.getPaperInfoPackage()));
    }

    @Override
    protected void initData() {
        // from must be non-null here, since the from.equals calls in this method are made on it
        // directly; the methods that use "homework".equals(from) would tolerate null.
        String from = mSimuSchoolReportNavi.getFrom();
        Logger.e("from: " + from);
        //组件成绩单列表数据
        String paperInfoPackage = mSimuSchoolReportNavi.getPaperInfoPackage();
        // Parsed once and shared by every controller getter in this method; showTeacherComment
        // parses the same package again on its own.
        JsonObject data = JsonUtil.fromJson2JO(paperInfoPackage);
        // Ends as 2 for correction or as the controller's exam type otherwise; only 1 turns on the
        // homework-only extras further down (praise star, comment button, times, error-book tip).
        int type = 0;
        //订正作答
        if (from.equals("homework_wrong")) {
            // Correction mode; type 2 keeps the type == 1 block below from running, and the button
            // styles below are the reverse of those in the other branch.
            type = 2;
            //选择底部按钮
            mTvRepeatAnswer.setBackgroundResource(R.drawable.shape_rounded_button_submit1);
            mTvRepeatAnswer.setTextColor(getResources().getColor(R.color.color_ff3636));
            mTvFinish.setBackgroundResource(R.drawable.shape_rounded_button_submit);
            mTvFinish.setTextColor(getResources().getColor(R.color.colorWhite));

            //订正作答数据
            final List<SimuSchoolReportGroupBean> schoolReportGroup = mSimuSchoolReportController.getSchoolReportGroup(data, mSimuSchoolReportNavi.getQsId());
            // Both lists are picked by the navigator's qsId, and on a child tap they are
            // serialized whole into the detail page's navigator together with the tapped
            // positions.
            final List<List<SimuReportChildBean>> reportChild = mSimuSchoolReportController.getReportChild(data, mSimuSchoolReportNavi.getQsId());
            // The list is bound 300 ms later on the app-wide handler rather than at once, so until
            // then it has no adapter and no click listeners.
            EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportAdapter projectItemAdapter = new ReportAdapter(mActivity, schoolReportGroup, reportChild);

                    // Removes the default expand arrow; the groups are kept open by the two steps
                    // below.
                    mElvListContent.setGroupIndicator(null);
                    mElvListContent.setAdapter(projectItemAdapter);
                    // Expands every group once; because the group listener below consumes taps,
                    // the groups can never be collapsed.
                    for (int i = 0; i < schoolReportGroup.size(); i++) {
                        mElvListContent.expandGroup(i);
                    }
                    //拦截分组点击，保持分组展开
                    mElvListContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Returning true consumes the tap so ExpandableListView never toggles
                            // the group.
                            return true;
                        }
                    });

                    mElvListContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            String groupToJson = JsonUtil.toJson(schoolReportGroup);
                            String childToJson = JsonUtil.toJson(reportChild);
                            // Correction mode takes the wrong-question exam and attend ids, not
                            // the ones getExamId and getExamAttendId return in the normal branch.
                            String examId = String.valueOf(mSimuSchoolReportController.getWrongExamId(paperInfoPackage));
                            String examAttendId = String.valueOf(mSimuSchoolReportController.getWrongExamAttendId(paperInfoPackage));
                            // Skips navigation when the activity is already finishing, since a tap
                            // can arrive while the page is closing.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                // 插入[页面跳转]日志
                                AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "跳转到小题详情页面", JsonUtil.toJson(mSimuSchoolReportNavi));
                                // The detail page receives both list JSONs and the tapped group
                                // and child positions, plus the ids and trace id, so it can
                                // rebuild the same list and find the tapped question.
                                AnswerDetailNavi answerDetailNavi = new AnswerDetailNavi(groupToJson, groupPosition, childToJson, childPosition, examId,
                                        mSimuSchoolReportNavi.getFrom(), mSimuSchoolReportNavi.getTraceId(), examAttendId);
                                Intent intent = new Intent(mActivity, AnswerDetailActivity.class);
                                intent.putExtra("navigator", answerDetailNavi);
                                mActivity.startActivity(intent);
                            }


                            return true;
                        }
                    });
                }
            }, 300);

        } else {
            //选择底部按钮
            mTvRepeatAnswer.setBackgroundResource(R.drawable.shape_rounded_button_submit);
            // Normal report; the button styles are the reverse of the correction branch, and the
            // exam type read next decides whether the homework extras appear.
            mTvRepeatAnswer.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvFinish.setBackgroundResource(R.drawable.shape_rounded_button_submit1);
            mTvFinish.setTextColor(getResources().getColor(R.color.color_ff3636));
            //试卷类型（1：作业）
            type = mSimuSchoolReportController.getExamType(data);
            // Group and child lists for the normal report are read from the same parsed data and
            // are both handed to the adapter and serialized on child taps.
            final List<SimuSchoolReportGroupBean> schoolReportGroup = mSimuSchoolReportController.getSchoolReportGroup(data);
            final List<List<SimuSchoolReportChildBean>> schoolReportChild = mSimuSchoolReportController.getSchoolReportChild(data);
            // 创建成绩单适配器
            mSimuSchoolReportAdapter = new SimuSchoolReportAdapter(mActivity, schoolReportGroup, schoolReportChild, mSimuSchoolReportNavi.getFrom(), mSimuSchoolReportNavi.isCanRedo(), mIsExpire);
            // 设置列表分组箭头
            mElvListContent.setGroupIndicator(null);
            // Bound at once here, unlike the correction branch; mSimuSchoolReportAdapter exists
            // only in this branch, which is why setShowArrow (type 1 only) and setUIWithSetting
            // ("homework" only) never meet a null adapter in correction mode.
            mElvListContent.setAdapter(mSimuSchoolReportAdapter);
            for (int i = 0; i < schoolReportGroup.size(); i++) {
                mElvListContent.expandGroup(i);
            }

            //拦截分组点击，保持分组展开
            mElvListContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            mElvListContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // For homework, question taps do nothing until the configuration request has
                    // succeeded; if that request fails, mHomeworkSettingBean stays null and taps
                    // keep being ignored.
                    if ("homework".equals(from) && mHomeworkSettingBean == null) {
                        return true;
                    }
                    // Reached only with a loaded configuration for homework, because the null case
                    // returned above; canSeeAnswer 0 blocks the detail page.
                    if ("homework".equals(from) && mHomeworkSettingBean.getExamConfig().getCanSeeAnswer() == 0) {
                        //不可以查看答案
                        if (mHomeworkSettingBean.getExamConfig().getSeeAnswerType() == 1) {
                            // seeAnswerType 1 sends the student into the study-card flow instead
                            // of showing a message.
                            showBindCardConfirm();
                        } else {
                            // Shows the server-supplied reason; both callbacks are empty, so the
                            // dialog only closes.
                            DialogUtil.showconfirmfDialog(mActivity, "提示", mHomeworkSettingBean.getExamConfig().getSeeAnswerMsg(), "确定", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {

                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        }
                        return true;
                    }
                    String groupToJson = JsonUtil.toJson(schoolReportGroup);
                    String childToJson = JsonUtil.toJson(schoolReportChild);
                    // Normal mode passes the controller's exam and attend ids as returned, unlike
                    // the correction branch's String.valueOf wrapped wrong-question ids.
                    String examId = mSimuSchoolReportController.getExamId(paperInfoPackage);
                    String examAttendId = mSimuSchoolReportController.getExamAttendId(paperInfoPackage);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        // 插入[页面跳转]日志
                        AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "跳转到小题详情页面", JsonUtil.toJson(mSimuSchoolReportNavi));
                        AnswerDetailNavi answerDetailNavi = new AnswerDetailNavi(groupToJson, groupPosition, childToJson, childPosition, examId,
                                mSimuSchoolReportNavi.getFrom(), mSimuSchoolReportNavi.getTraceId(), examAttendId);
                        Intent intent = new Intent(mActivity, AnswerDetailActivity.class);
                        intent.putExtra("navigator", answerDetailNavi);
                        mActivity.startActivity(intent);
                    }


                    return true;
                }
            });

            // 成绩单适配器 - item分组部分重做答案点击监听器
            mSimuSchoolReportAdapter.setOnItemGroupRepeatAnswerPartClickListener(new SimuSchoolReportAdapter.OnItemGroupRepeatAnswerPartClickListener() {
                // Per-group redo buttons inside the adapter land here with the tapped group index,
                // which goPepeatAnswerPart's dialog later uses to cut that part out of the paper
                // package.
                @Override
                public void onGroupRepeatAnswerPartClicked(int groupPosition) {
                    // 重做答案部分
                    repeatAnswerPart(groupPosition);
                }
            });
        }
        // 获取真实分数值
        String realScoreValue = mSimuSchoolReportController.getRealScoreValue(data);
        // 获取总分数值
        String totalScoreValue = mSimuSchoolReportController.getTotalScoreValue(data);
        // 获取分数百分比
        mScoreProgressTextValue = mSimuSchoolReportController.getScoreProgressValue(data);
        // 获取答题百分比
        String answerProgressValue = mSimuSchoolReportController.getAnswerProgressValue(data);
        // 获取分数百分比int值
        int scoreProgressValueInt = mSimuSchoolReportController.getScoreProgressValueInt(realScoreValue, totalScoreValue);
        // 获取答题百分比int值
        int answerProgressValueInt = mSimuSchoolReportController.getAnswerProgressValueInt(data);
        // 获取总的部分和小题数量
        String totalPartAndQuestionCountString = mSimuSchoolReportController.getTotalPartAndQuestionCountString(data);
        // 满分小题数
        String fullScoreCount = mSimuSchoolReportController.getFullScoreCountValue(data);
        // 丢分小题数
        String lostScoreCount = mSimuSchoolReportController.getLostScoreCountValue(data);
        // 待做小题数
        String unansweredCount = mSimuSchoolReportController.getUnansweredCountValue(data);

        //得分
        mTvScore.setText(realScoreValue);
        //总分
        mTvTotalScore.setText(String.format("总分%s分", totalScoreValue));
        //得分率
        mTvScorePre.setText(mScoreProgressTextValue);
        //完成率
        mTvCompletionProgress.setText(answerProgressValue);
        //得分率进度条
        mPbScoreProgress.setMax(100);
        // Both bars use a 0–100 scale; the score bar's value comes from the real and total score
        // strings, while the percentage text shown beside it comes from data separately.
        mPbScoreProgress.setProgress(scoreProgressValueInt);
        //完成率进度条
        mPbCompletion.setMax(100);
        // The completion bar and its text are also read separately, through
        // getAnswerProgressValueInt and getAnswerProgressValue.
        mPbCompletion.setProgress(answerProgressValueInt);
        //总题数
        mTvTotalQuestion.setText(totalPartAndQuestionCountString);
        // 显示试卷名称

        if (from.equals("homework_wrong")) {
            // Correction mode passes from so the controller can pick the title differently from
            // the normal report.
            mTvPaperTitle.setText(mSimuSchoolReportController.getPaperTitle(data, from));
        } else {
            mTvPaperTitle.setText(mSimuSchoolReportController.getPaperTitle(data));
        }

        //满分题数
        mTvFullScoreCount.setText(fullScoreCount);
        //丢分题数
        mTvLostScoreCount.setText(lostScoreCount);
        //未做
        mTvUnansweredCount.setText(unansweredCount);

        //是否显示红星，作业
        if (type == 1) {
            //老师点赞判断
            boolean teacherPraise = mSimuSchoolReportController.getTeacherPraise(data);
            // The teacher's praise flag toggles the star; non-homework types hide it in the else
            // branch below.
            if (teacherPraise) {
                //老师点赞显示
                mIvTeacherStar.setVisibility(View.VISIBLE);
            } else {
                //老师点赞隐藏
                mIvTeacherStar.setVisibility(View.GONE);
            }

            //老师评语
            String teacherCommentText = mSimuSchoolReportController.getTeacherCommentText(data);
            String teacherCommentAudio = mSimuSchoolReportController.getTeacherCommentAudio(data);
            // The comment button is hidden only when both text and audio are empty; either one
            // alone shows it, and showTeacherComment re-reads both when it is tapped.
            if (TextUtils.isEmpty(teacherCommentText) && TextUtils.isEmpty(teacherCommentAudio)) {
                mTvTeacherComment.setVisibility(View.GONE);
            } else {
                mTvTeacherComment.setVisibility(View.VISIBLE);
            }

            //弹出错题本提示
            if (SpUtil.getBoolean("err_book", true)) {
                // The "err_book" preference defaults to true, so the tip appears until the student
                // confirms it; the confirm callback clears the flag, while the empty cancel
                // callback leaves it set so the tip shows again next time.
                DialogUtil.showConfimDialogBanQuan(mActivity, "温馨提示", "得分率 < 80% 的题会加入错题本。错题本每日凌晨 2:00 更新。", "确定", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        SpUtil.saveBoolean("err_book", false);
                    }

                    @Override
                    public void noListener() {

                    }
                });
            }
            //截止时间，开始时间
            String startTime = mSimuSchoolReportController.getPublishTime(data);
            String endTime = mSimuSchoolReportController.getDeadlineTime(data);
            // The labels are the layout's own text, read back and then extended with the times, so
            // each initData run appends the values once onto the static label.
            String startTimeLabel = mTvStartTime.getText().toString().trim();
            String deadlineLabel = mTvDeadline.getText().toString().trim();
            mTvStartTime.setText(startTimeLabel + startTime);
            mTvDeadline.setText(deadlineLabel + endTime);
            // The deadline row is shown only for homework; the else branch and the correction
            // block hide both time rows.
            mTvDeadline.setVisibility(View.VISIBLE);
            //如果答题进度未满，不可点
            int answerProgress = mSimuSchoolReportController.getAnswerProgressIntValue(data);
            // While the paper is less than 100% answered, question taps are removed and the
            // adapter's arrows are hidden, so the detail page cannot be opened.
            if (answerProgress < 100) {
                mElvListContent.setOnChildClickListener(null);
                mSimuSchoolReportAdapter.setShowArrow(false);
            }
        } else {
            // Non-homework types hide the times, star and comment button; the stand icon uses
            // INVISIBLE so it keeps its layout space.
            mTvStartTime.setVisibility(View.GONE);
            mTvDeadline.setVisibility(View.GONE);
            //老师点赞隐藏
            mIvTeacherStar.setVisibility(View.GONE);
            //老师评语
            mTvTeacherComment.setVisibility(View.GONE);
            mIvStand.setVisibility(View.INVISIBLE);
        }

        //订正结果显示
        if (from.equals("homework_wrong")) {
            mTvStartTime.setVisibility(View.GONE);
            mTvDeadline.setVisibility(View.GONE);
            //老师点赞隐藏
            mIvTeacherStar.setVisibility(View.GONE);
            //老师评语
            mTvTeacherComment.setVisibility(View.GONE);
            mIvStand.setVisibility(View.INVISIBLE);
            // Correction mode retitles the page and hides the whole score header; initListener
            // also sets the title and makes mClPageLayout visible, so the final state depends on
            // which of the two runs last.
            mTvTitle.setText("订正结果");
            mClPageLayout.setVisibility(View.GONE);
            // Runs at once, before the delayed runnable posted above binds the correction list;
            // that runnable installs its own child listener afterward, so this null only clears a
            // listener set earlier.
            mElvListContent.setOnChildClickListener(null);
        }

        // Redo and finish button visibility follow the mode and canRedo flag; for homework,
        // setUIWithSetting later shows the redo button again.
        initCanRedo();

        if (from.equals("homework")) {
            // Homework starts two independent requests: the event detail and the configuration
            // that reshapes the UI through setUIWithSetting.
            initHomeWorkResult();
            // A null callback means a successful response only updates the UI and triggers nothing
            // further.
            requestHomeworkSetting(null);
        }
    }

    /**
     * Needs both mHomeworkSettingBean and mSimuSchoolReportAdapter non-null; it is called only
     * from a successful configuration response, and only "homework" requests that, so the normal
     * branch's adapter exists.
     */
    private void setUIWithSetting() {
        //根据作业配置显示UI
        if (mHomeworkSettingBean.getExamConfig().isShowMeetStandards()) {
            mIvStand.setVisibility(View.VISIBLE);
            // The selected state of the stand icon reflects whether the standard was met.
            mIvStand.setSelected(mHomeworkSettingBean.getExamConfig().isMeetStandards());
        } else
            mIvStand.setVisibility(View.INVISIBLE);
        // Shows redo even where initCanRedo hid it because canRedo was false; whether a redo may
        // actually go ahead is decided later by tryClickTodo from this same configuration.
        mTvRepeatAnswer.setVisibility(View.VISIBLE);

        // A closed score (isCloseScore == 1) hides the score, shows "???%" and shows all four lock
        // icons, overriding the mIsExpire-based state set in initListener; tapping a lock opens
        // the study-card flow.
        Boolean isClose = mHomeworkSettingBean.getExamConfig().getIsCloseScore() == 1;
        if (isClose) {
            mTvScorePre.setText("???%");
        } else {
            mTvScorePre.setText(mScoreProgressTextValue);
        }
        mIvScoreExpired.setVisibility(isClose ? View.VISIBLE : View.INVISIBLE);
        mIvFullScoreExpired.setVisibility(isClose ? View.VISIBLE : View.INVISIBLE);
        mIvLostScoreExpired.setVisibility(isClose ? View.VISIBLE : View.INVISIBLE);
        mIvUnansweredExpired.setVisibility(isClose ? View.VISIBLE : View.INVISIBLE);
        mTvScore.setVisibility(isClose ? View.INVISIBLE : View.VISIBLE);
        // Part scores are hidden in the list when the score is closed or when the configuration
        // hides item scores.
        boolean isHiddenPartScore = isClose || mHomeworkSettingBean.getExamConfig().getIsHideItemScore() == 1;
        mSimuSchoolReportAdapter.setListConfig(true, isHiddenPartScore);

    }

    /**
     * Called once when a homework report loads (with null) and again before every homework redo
     * (with a callback), so each redo is checked against a fresh configuration; each success
     * replaces mHomeworkSettingBean and reapplies the UI.
     */
    private void requestHomeworkSetting(CallBack cb) {
        HashMap map = new HashMap();
        String userToken = SpUtil.getKeyUserToken();
        String examPaperAttendId = mSimuSchoolReportController.getExamAttendId(mSimuSchoolReportNavi.getPaperInfoPackage());
        map.put("attendId", examPaperAttendId);
        // The body is the JSON object {"attendId": attendId}, taken from the navigator's paper
        // package.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        showLoadingDialog("加载中...");
        // The request runs on the IO scheduler and both consumers run on the main thread, so they
        // can touch views and dialogs directly.
        ApiService.createHomeWorkService().homeworkExamConfig(userToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<HomeworkPackageSettingBean>>() {
                    @Override
                    public void accept(BaseBean<HomeworkPackageSettingBean> baseBean) throws Exception {
                        closeLoadingDialog();
                        // Only retCode 2000 counts as success; any other code shows the server
                        // message, and the callback is skipped so a pending redo does not go
                        // ahead.
                        if (baseBean.getRetCode() == 2000) {

                            mHomeworkSettingBean = baseBean.getRetData();
                            // Stores the configured audio speed in preferences under "examSpeed".
                            SpUtil.saveFloat("examSpeed", mHomeworkSettingBean.getExamConfig().getAudioSpeedSetting());
                            // When results may not be shown, or the exam is scored in exam mode,
                            // the report closes and the no-grade page opens with isScoring;
                            // finish() only requests closing, so setUIWithSetting and the callback
                            // below still run.
                            if (mHomeworkSettingBean.getExamConfig().getCanShowExamResults() == 0 || mHomeworkSettingBean.getExamConfig().getIsExamModeScoring() == 1) {
                                //不可以看成绩，进入不允许显示成绩页面
                                finish();
                                ARouter.getInstance().build("/homewor/noshowgrade")
                                        .withInt("isScoring", mHomeworkSettingBean.getExamConfig().getIsExamModeScoring())
                                        .navigation();
                            }
                            setUIWithSetting();

                            if (cb != null) {
                                cb.callback();
                            }
                        } else {
                            ToastUtil.showShort(baseBean.getRetMsg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error shows a toast and drops any callback, so a pending redo
                        // is silently abandoned.
                        ToastUtil.showShort("网络出错，无法获取作业详情");
                        closeLoadingDialog();
                    }
                });

    }


    /**
     * Sends the token and the exam and attend ids from the paper package; a success stores the
     * parsed result in eventDetailBean, and a failure is ignored, leaving it null.
     */
    private void initHomeWorkResult() {
        HashMap<String, String> params = new HashMap<>();
        String userToken = SpUtil.getKeyUserToken();
        params.put("token", userToken);
        params.put("exam_id", mSimuSchoolReportController.getExamId(mSimuSchoolReportNavi.getPaperInfoPackage()));
        params.put("exam_attend_id", mSimuSchoolReportController.getExamAttendId(mSimuSchoolReportNavi.getPaperInfoPackage()));

        NetworkHelper.getInstance().getAsyncParams(NetworkAddress.addHostTo("/v3/homework/student/event/detail"), params, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String result) {
                eventDetailBean = JsonUtil.fromJson(result, ExamEventDetailBean.class);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * For homework and correction the redo button follows canRedo; for other modes this leaves the
     * redo button as the layout defines it. The finish button is shown only for correction.
     */
    private void initCanRedo() {
        String from = mSimuSchoolReportNavi.getFrom();
        boolean canRedo = mSimuSchoolReportNavi.isCanRedo();

        // 如果是作业，并且可以重做，显示[重做]按钮
        if ("homework".equals(from) || "homework_wrong".equals(from)) {
            if (canRedo) {
                mTvRepeatAnswer.setVisibility(View.VISIBLE);
            } else {
                mTvRepeatAnswer.setVisibility(View.GONE);
            }
        }

        //只要是订正作答,就显示完成按钮
        if ("homework_wrong".equals(from)) {
            mTvFinish.setVisibility(View.VISIBLE);
        } else {
            mTvFinish.setVisibility(View.GONE);
        }


    }


    @Override
    protected boolean refresh() {
        return false;
    }


    /**
     * All clickable views share this activity as listener and are told apart by id in onClick.
     */
    @Override
    protected void initListener() {
        // 初始化actionBar的触摸事件
        initActionBar();

        mTvRepeatAnswer.setOnClickListener(this);

        mTvFinish.setOnClickListener(this);
        mIvScoreExpired.setOnClickListener(this);
        mTvTeacherComment.setOnClickListener(this);
        mIvFullScoreExpired.setOnClickListener(this);
        mIvLostScoreExpired.setOnClickListener(this);
        mIvUnansweredExpired.setOnClickListener(this);
        mTvExamModeGotIt.setOnClickListener(this);

        // 针对不同练习模式做不同处理
        String from = mSimuSchoolReportNavi.getFrom();
        // Practice modes "special" and "simulation" never show lock icons; every other mode locks
        // the score and counts when mIsExpire is true, showing the lock in place of the score.
        switch (from) {
            case "special":
            case "simulation":
                mIvScoreExpired.setVisibility(View.INVISIBLE);
                mIvFullScoreExpired.setVisibility(View.INVISIBLE);
                mIvLostScoreExpired.setVisibility(View.INVISIBLE);
                mIvUnansweredExpired.setVisibility(View.INVISIBLE);
                mTvScore.setVisibility(View.VISIBLE);
                break;
            default:
                // 如果已过期，则显示
                mIvScoreExpired.setVisibility(mIsExpire ? View.VISIBLE : View.INVISIBLE);
                mIvFullScoreExpired.setVisibility(mIsExpire ? View.VISIBLE : View.INVISIBLE);
                mIvLostScoreExpired.setVisibility(mIsExpire ? View.VISIBLE : View.INVISIBLE);
                mIvUnansweredExpired.setVisibility(mIsExpire ? View.VISIBLE : View.INVISIBLE);
                mTvScore.setVisibility(mIsExpire ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        mClPageLayout.setVisibility(View.VISIBLE);
        mLlContentLayout.setVisibility(View.VISIBLE);

        // Created on the first call; on any later call the existing adapter is only told that
        // mObjectList changed.
        if (mClassReportAdapter == null) {
            mClassReportAdapter = new ClassReportAdapter(mActivity, mObjectList, mIsExpire, "0");
        } else {
            mClassReportAdapter.notifyDataSetChanged();
        }
        //考试模式且不显示成绩时隐藏成绩单
        if (2 == mSimuSchoolReportNavi.getExamMode() && 0 == mSimuSchoolReportNavi.getShowGrade()) {
            mLlNormalModeLayout.setVisibility(View.GONE);
            mRlExamModeLayout.setVisibility(View.VISIBLE);
        } else {
            mLlNormalModeLayout.setVisibility(View.VISIBLE);
            mRlExamModeLayout.setVisibility(View.GONE);
            if (2 == mSimuSchoolReportNavi.getExamMode()) {
                //设置标题
                mTvTitle.setText(R.string.exam_mode_school_report);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered in initListener.
        switch (v.getId()) {
            // 重做答案
            case R.id.tv_simu_school_report_repeat_answer:
                repeatAnswer();
                break;

            case R.id.tv_simu_school_report_finish:
                finish();
                break;
            //分数过期锁，满分小题数，丢分小题数，未作答数
            case R.id.iv_simu_school_report_score_expired:
            // All four lock icons lead to the same study-card flow.
            case R.id.iv_simu_school_report_full_score_expired:
            case R.id.iv_simu_school_report_lost_score_expired:
            case R.id.iv_simu_school_report_unanswered_expired:
                // 弹出是否去绑定对话框
                showBindCardConfirm();
                break;
            case R.id.tv_simu_school_report_teacher_comment:
                showTeacherComment();
                break;
            case R.id.tv_simu_school_report_exam_mode_got_it:
                finish();
                break;
            default:
                break;
        }
    }

    private void showTeacherComment() {
        // 防止快速点击
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        String paperInfoPackage = mSimuSchoolReportNavi.getPaperInfoPackage();
        // Re-parses the paper package on every tap rather than reusing the data parsed in
        // initData.
        JsonObject data = JsonUtil.fromJson2JO(paperInfoPackage);
        Resources resources = getResources();
        String title = resources.getString(R.string.teacher_comment);
        //老师评语
        String teacherCommentText = mSimuSchoolReportController.getTeacherCommentText(data);
        String teacherCommentAudio = mSimuSchoolReportController.getTeacherCommentAudio(data);
        String positiveMsg = resources.getString(R.string.i_see1);
        String examId = mSimuSchoolReportController.getExamId(paperInfoPackage);
        String audioLength = mSimuSchoolReportController.getAudioLength(data);
        // The dialog receives the exam id and audio length along with the text and audio; its
        // handle is kept so it can be dismissed when the page is left or resumed.
        mTeacherCommentDialog = DialogUtil.showTeacherComment(mActivity, title, teacherCommentText, teacherCommentAudio, positiveMsg, examId, audioLength, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {

            }

            @Override
            public void noListener() {

            }
        });
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Closes the comment dialog when the user leaves through Home or a similar action.
        if (mTeacherCommentDialog != null && mTeacherCommentDialog.isShowing()) {
            mTeacherCommentDialog.dismiss();
        }
    }

    /**
     * 显示是否去绑定对话框
     */
    private void showBindCardConfirm() {
        showBindCard();
    }

    private void showBindCard() {
        StudentInfoBean studentInfoBean = EsStudentApp.getInstance().getStudentInfo();
        // cardAuth is 0 when there is no study card or when card_auth does not parse, through the
        // default of 0.
        int cardAuth = studentInfoBean.getStudy_card() == null ? 0 : StringUtil.parseInt(studentInfoBean.getStudy_card().getCard_auth(), 0);

        // Since a missing card always gives cardAuth 0, this holds exactly when the student has no
        // study card; that student is routed to "/nocard/addRecordFileScore" instead of the
        // expired-card dialog.
        if (studentInfoBean.getStudy_card() == null && cardAuth == 0) {
            ARouter.getInstance().build("/nocard/addRecordFileScore")
                    .navigation();
            return;
        }
        // A student with any card object, whatever its card_auth value, gets the expired-card
        // dialog; confirming opens SpecialistActivity except when ZhktManager reports isZhkt,
        // where confirming does nothing further.
        DialogUtil.showCardExpiredDialog(mActivity, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                // 如果不是智课堂
                if (!ZhktManager.getInstance().isZhkt()) {
                    AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "跳转到查看绑卡权益页面", JsonUtil.toJson(mSimuSchoolReportNavi));
                    //跳转到绑卡权益界面
                    Intent intent = new Intent(mActivity, SpecialistActivity.class);
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void noListener() {

            }
        });

    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        // Back closes the report without any other cleanup.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText(R.string.simu_school_report);
    }

    /**
     * 重做答案
     */
    private void repeatAnswer() {
        // Homework re-fetches the configuration first and reaches the redo dialog only when the
        // request succeeds and tryClickTodo allows it; other modes go straight to the dialog.
        if ("homework".equals(mSimuSchoolReportNavi.getFrom())) {
            requestHomeworkSetting(new CallBack() {
                @Override
                public void callback() {
                    if (!tryClickTodo()) return;
                    goRepeatAnswer();
                }
            });
        } else {
            goRepeatAnswer();
        }

    }

    private void goRepeatAnswer() {
        Resources resources = getResources();
        String repeatTipContent = resources.getString(R.string.repeat_answer_warn_tips);
        String positiveMsg = resources.getString(R.string.sure);
        String cancelMsg = resources.getString(R.string.cancel);
        // On confirmation the whole paper package is redone from question index 0 through
        // enterAnswer.
        DialogUtil.showDialog(this, repeatTipContent, positiveMsg, cancelMsg, new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {
                String paperDetail = mSimuSchoolReportNavi.getPaperInfoPackage();
                // 进入答题界面
                enterAnswer(paperDetail, 0);
            }

            @Override
            public void noListener() {
            }
        });
    }

    /**
     * 重做答案部分
     */
    private void repeatAnswerPart(int groupPosition) {
        // Same gate as repeatAnswer, with the tapped group index carried through the callback.
        if ("homework".equals(mSimuSchoolReportNavi.getFrom())) {
            requestHomeworkSetting(new CallBack() {
                @Override
                public void callback() {
                    if (!tryClickTodo()) return;
                    goRepeatAnswerPart(groupPosition);
                }
            });
        } else {
            goRepeatAnswerPart(groupPosition);
        }

    }

    private void goRepeatAnswerPart(int groupPosition) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise; both callers reach here from main-thread callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Resources resources = getResources();
                String repeatTipContent = resources.getString(R.string.repeat_answer_part_warn_tips);
                String positiveMsg = resources.getString(R.string.sure);
                String cancelMsg = resources.getString(R.string.cancel);
                DialogUtil.showDialog(SimuSchoolReportActivity.this, repeatTipContent, positiveMsg, cancelMsg, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {

                        // 获取试卷部分详情
                        String paperDetail = mSimuSchoolReportController.getPaperPartDetail(mSimuSchoolReportNavi.getPaperInfoPackage(), groupPosition);
                        // 插入[页面跳转]日志
                        AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "跳转到准备答题页面", paperDetail);
                        // 跳转到准备答题页面
                        SimuPrepareNavi simuPrepareNavi = new SimuPrepareNavi(paperDetail, mSimuSchoolReportNavi.getFrom(), mSimuSchoolReportNavi.isCanRedo(), mSimuSchoolReportNavi.getTraceId(),
                                mSimuSchoolReportNavi.getExamMode(), mSimuSchoolReportNavi.getShowGrade());
                        // A part redo goes to the prepare page with only that part's detail plus
                        // the mode, redo flag, trace id, exam mode and show-grade value, rather
                        // than straight to the answer page.
                        Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
                        intent.putExtra("navigator", simuPrepareNavi);
                        if (mActivity != null) {

                            mActivity.startActivity(intent);

                            // The report closes after starting the prepare page, so it is not left
                            // in the back stack.
                            finish();
                        }
                    }

                    @Override
                    public void noListener() {

                    }
                });
            }
        });

    }

    /**
     * Non-homework modes always pass; homework needs a loaded mHomeworkSettingBean, which its
     * callers ensure by calling this only after a successful configuration response.
     */
    private boolean tryClickTodo() {
        if ("homework".equals(mSimuSchoolReportNavi.getFrom())) {

            // Allowed only when canDoHomework is 1 and toastType is 0; for example canDoHomework 1
            // with toastType 1 opens the study-card flow and returns false, and canDoHomework 0
            // with toastType 0 shows toastMsg and returns false.
            if (mHomeworkSettingBean.getExamConfig().getCanDoHomework() == 1 && mHomeworkSettingBean.getExamConfig().getToastType() == 0) {
                return true;
            } else {
                if (mHomeworkSettingBean.getExamConfig().getToastType() == 1) {//1：弹出绑卡确认窗
                    showBindCardConfirm();
                } else {
                    DialogUtil.showConfimDialog(this, mHomeworkSettingBean.getExamConfig().getToastMsg(), "确定", null);
                }
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * 进入答题界面
     */
    private void enterAnswer(String paperDetail, int index) {
        String from = mSimuSchoolReportNavi.getFrom();
        // index is 0 from goRepeatAnswer; the navigator also carries from, the trace id, exam mode
        // and show-grade value.
        SimuAnswerNavi simuAnswerNavi = new SimuAnswerNavi(paperDetail, index, from, true, mSimuSchoolReportNavi.getTraceId(), true
                , mSimuSchoolReportNavi.getExamMode(), mSimuSchoolReportNavi.getShowGrade());
        // In correction mode the answer page finds the question to redo through the navigator's
        // qsId.
        if ("homework_wrong".equals(from)) {
            //订正作答通过这个id来查找小题
            simuAnswerNavi.setQsId(mSimuSchoolReportNavi.getQsId());
        }
        // 插入[页面跳转]日志
        AppUtil.insertLog("type_page change_页面跳转", "SimuSchoolReportActivity.class", mSimuSchoolReportNavi.getTraceId(), "跳转到答题页面", JsonUtil.toJson(mSimuSchoolReportNavi));
        Intent intent = new Intent(this, SimuAnswerActivity.class);
        intent.putExtra("navigator", simuAnswerNavi);
        startActivity(intent);
        // The report closes once the answer page starts, so Back from the answer page does not
        // come back to this report.
        finish();
    }

}
