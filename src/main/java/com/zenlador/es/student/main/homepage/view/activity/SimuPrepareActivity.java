/*
 * Shows the preparation screen that comes before a simulated answering session. It reads a paper
 * JSON package from the SimuPrepareNavi passed in the intent, then fills in the title, time,
 * score, part counts and a list of part titles, and decides which buttons and settings rows are
 * visible. initActivity creates the navigator, the controller and the shared mPartTextList;
 * initListener binds the adapter to that list and wires up the buttons. initData parses the
 * package along one of two paths, either "homework_wrong" with attend_wrong or exam_attend with
 * paper_info, and appends the part titles. The start and redo buttons open SimuAnswerActivity
 * through enterAnswer, status 201 opens SimuSchoolReportActivity, and each of these exits finishes
 * this page.
 */
package com.zenlador.es.student.main.homepage.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.controller.SimuPrepareController;
import com.zenlador.es.student.main.homepage.model.bean.HomeworkWrongAttendBean;
import com.zenlador.es.student.main.homepage.model.bean.SimuPrepareExamInfoBean;
import com.zenlador.es.student.main.homepage.model.navigator.SimuAnswerNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuSchoolReportNavi;
import com.zenlador.es.student.main.homepage.view.adapter.SimuPrepareAdapter;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//模拟答题->准备页
public class SimuPrepareActivity extends BaseActivity {

    private ImageView mIvBack;
    private TextView tvRight;
    private TextView mTvTitle;
    private ImageView mIvIconMenu;
    private TextView mTvPaperTitle;
    private TextView mTvPaperTime;
    private TextView mTvRedoSetting;
    private TextView mTvTargetDesc;
    private LinearLayout mLlTeacherDesc;
    private TextView mTvTeacherDesc;
    private ConstraintLayout mClLayout;
    private TextView mTvTotalScore;
    private TextView mTvTotalPart;
    private RecyclerView mRvPaperContent;
    private View mVPaperView;
    private TextView mTvTotalSubPart;
    private TextView mTvRepeatAnswer;
    private TextView mTvStartAnswer;
    /**
     * Read from the intent extra "navigator" in initActivity. Nearly every later step takes its
     * data from it: the paper package, the origin, the exam mode and the trace id.
     */
    private SimuPrepareNavi mSimuPrepareNavi;
    private SimuPrepareController mSimuPrepareController;
    private SimuPrepareAdapter mSimuPrepareAdapter;
    /**
     * Shared by reference with mSimuPrepareAdapter. initData appends part titles to it and then
     * calls notifyDataSetChanged, so it must exist before initListener builds the adapter around
     * it.
     */
    private List<String> mPartTextList;
    // 进入答题后是否立刻开始
    private boolean mNeedStart = true;


    @Override
    protected void initData() {
        // The origin chooses the parsing path. "homework_wrong" reads attend_wrong and the first
        // paper_detail entry; any other value reads exam_attend and paper_info, and "homework"
        // additionally turns on the time, redo, target and teacher rows.
        String from = mSimuPrepareNavi.getFrom();
        Logger.e("from: " + from);
        String paperDetailJson = mSimuPrepareNavi.getPaperInfoPackage();
        Logger.e("paperDetailJson: " + paperDetailJson);
        JsonObject jsonObject = JsonUtil.fromJson2JO(paperDetailJson);
        if (from.equals("homework_wrong")) {

            //解析数据
            if (jsonObject == null || jsonObject.get("attend_wrong") == null) {
                pageDataErrorFinish();
                return;
            }
            // The attend_wrong object is serialized back to JSON and mapped onto
            // HomeworkWrongAttendBean, so only its exam title is taken from the bean.
            HomeworkWrongAttendBean homeworkWrongAttendBean = JsonUtil.fromJson(JsonUtil.toJson(jsonObject.get("attend_wrong").getAsJsonObject()), HomeworkWrongAttendBean.class);
            if (homeworkWrongAttendBean == null) {
                pageDataErrorFinish();
                return;
            }
            String exam_title = homeworkWrongAttendBean.getExam_title();
            //理论上来说 paper_info字段 是必定有的
            JsonElement examAttendJsonElement = jsonObject.get("paper_info");
            if (examAttendJsonElement == null) {
                pageDataErrorFinish();
                return;
            }
            JsonObject examAttendJsonObject = examAttendJsonElement.getAsJsonObject();

            //基本必定有的
            int itemNum = -1;
            double paperScore = -1;
            //第一层paper_detail,第一个元素
            if (examAttendJsonObject != null
                    && examAttendJsonObject.get("paper_detail") != null) {
                JsonArray firstPaperDetailJsonArray = examAttendJsonObject.get("paper_detail").getAsJsonArray();
                if (firstPaperDetailJsonArray.size() > 0) {
                    JsonElement detailElement = firstPaperDetailJsonArray.get(0);
                    if (detailElement != null && detailElement.getAsJsonObject() != null) {
                        JsonObject paperDetailJsonObject = detailElement.getAsJsonObject();
                        JsonElement itemNumJsonElement = paperDetailJsonObject.get("itemCount");
                        itemNum = itemNumJsonElement != null ? itemNumJsonElement.getAsInt() : -1;
                        JsonElement scoreJsonElement = paperDetailJsonObject.get("qsScore");
                        paperScore = scoreJsonElement != null ? scoreJsonElement.getAsDouble() : -1;
                    }
                }
            }

            //默认必定有的
            int paperTime = examAttendJsonObject.get("paper_time").getAsInt();
            // Integer division reads paper_time as milliseconds and truncates it to whole minutes:
            // 5400000 gives 90 and 59999 gives 0.
            paperTime = paperTime / 1000 / 60;
            List<String> partTextList = new ArrayList<>();
            //第一层的paper_detail 各元素
            JsonArray firstPaperDetailJsonArray = examAttendJsonObject.get("paper_detail").getAsJsonArray();
            // Each paper_detail entry adds its qsTitle, giving one adapter row per major part.
            for (JsonElement element : firstPaperDetailJsonArray) {
                JsonObject jsonObject1 = element.getAsJsonObject();
                partTextList.add(jsonObject1.get("qsTitle").getAsString());
            }

            //设置页面
            if (!TextUtils.isEmpty(exam_title)) {
                mTvPaperTitle.setText(exam_title);
            } else {
                mTvPaperTitle.setText(R.string.simu_prepare_answer_paper);
            }
            //隐藏title右侧icon和作业设置信息
            mIvIconMenu.setVisibility(View.INVISIBLE);
            mTvRedoSetting.setVisibility(View.GONE);
            mTvTargetDesc.setVisibility(View.GONE);
            mLlTeacherDesc.setVisibility(View.GONE);
            mTvTeacherDesc.setVisibility(View.GONE);
            //不显示重新作答按钮
            mTvRepeatAnswer.setVisibility(View.GONE);

            //填充页面数据
            mTvPaperTime.setVisibility(View.GONE);
            // This path always reports one major question; the sub-question count and the score
            // both come from the first paper_detail entry only.
            mTvTotalPart.setText(String.format("共" + "1道大题"));
            mTvTotalSubPart.setText("(" + itemNum + "小题)");
            // The score is rounded HALF_UP to two places, so a qsScore of 12.5 shows as "计12.50分".
            mTvTotalScore.setText(String.format("计" + "%s分", new BigDecimal(paperScore).setScale(2, RoundingMode.HALF_UP).toString()));
            mTvPaperTime.setText(String.format("%d分钟", paperTime));
            mPartTextList.addAll(partTextList);
            mSimuPrepareAdapter.notifyDataSetChanged();

            // Returning here keeps the exam_attend parsing below from running on a homework_wrong
            // package.
            return;
        }

        //解析数据
        if (jsonObject == null || jsonObject.get("exam_attend") == null) {
            pageDataErrorFinish();
            return;
        }
        JsonObject examAttendJO = jsonObject.get("exam_attend").getAsJsonObject();
        // exam_attend is round-tripped through JSON into SimuPrepareExamInfoBean. The raw
        // examAttendJO is kept as well, because redo_setting, ratio_setting and exam_des are read
        // from it directly below.
        SimuPrepareExamInfoBean bean = JsonUtil.fromJson(JsonUtil.toJson(examAttendJO), SimuPrepareExamInfoBean.class);
        if (bean == null) {
            pageDataErrorFinish();
            return;
        }

        String exam_title = bean.getExam_title();
        int status = bean.getStatus();
        //理论上来说 exam_attend字段和paper_info字段 是必定有的
        JsonElement paperInfoJO = jsonObject.get("paper_info");
        if (paperInfoJO == null) {
            pageDataErrorFinish();
            return;
        }
        JsonObject paperInfo = paperInfoJO.getAsJsonObject();
        //默认必定有的
        int questionNum = paperInfo.get("question_num").getAsInt();
        int itemNum = paperInfo.get("item_num").getAsInt();
        String paperScore = paperInfo.get("paper_score").getAsString();
        int paperTime = paperInfo.get("paper_time").getAsInt();
        // This uses the same milliseconds-to-minutes truncation; any result of 0 or less is
        // treated as an untimed paper.
        paperTime = paperTime / 1000 / 60;

        // For untimed papers the time and settings rows are hidden, and mNeedStart is cleared.
        // enterAnswer later passes that flag on to SimuAnswerNavi.
        if (paperTime <= 0) {
            mTvPaperTime.setVisibility(View.GONE);
            mTvRedoSetting.setVisibility(View.GONE);
            mTvTargetDesc.setVisibility(View.GONE);
            mLlTeacherDesc.setVisibility(View.GONE);
            //没有限定时间时，进入答题后不立刻开始
            mNeedStart = false;
        }

        List<String> partTextList = new ArrayList<>();
        // Entries without qsTitle are skipped, so the list can have fewer rows than question_num.
        for (JsonElement element : paperInfo.get("paper_detail").getAsJsonArray()) {
            JsonObject jsonObject1 = element.getAsJsonObject();
            if (jsonObject1.has("qsTitle")) {
                partTextList.add(jsonObject1.get("qsTitle").getAsString());
            }
        }
        //设置页面
        if (!TextUtils.isEmpty(exam_title)) {
            mTvPaperTitle.setText(exam_title);
        } else {
            mTvPaperTitle.setText(R.string.simu_prepare_answer_paper);
        }
        // Status 200 shows both buttons. Status 201 goes straight to the report page, and any
        // other status hides only the redo button.
        if (status == 200) {
            mTvRepeatAnswer.setVisibility(View.VISIBLE);
            mTvStartAnswer.setVisibility(View.VISIBLE);
            int process = bean.getExam_process();
            String textContent;
            // Progress strictly between 0 and 100 turns the start button into a continue button:
            // 45 gives the continue_answer_paper text followed by "(45%)". Progress 0 or 100 and
            // above shows start_answer and hides the redo button.
            if (process > 0 && process < 100) {
                textContent = getResources().getString(R.string.continue_answer_paper) + String.format("(%d", process) + "%)";
            } else {
                mTvRepeatAnswer.setVisibility(View.GONE);
                textContent = getResources().getString(R.string.start_answer);
            }
            mTvStartAnswer.setText(textContent);

            //作业模式下，作答进度已达100%但未提交，弹出提示框，确定后结束作业
            if (process >= 100 && from.equals("homework")) {
                DialogUtil.showDialog12(mActivity, "温馨提示", "监测到您已完成作答但没有提交作业，是否确定结束,点击确认作业将变为已完成状态", "确定", "取消", new DialogUtil.OnClickYesListener() {
                    @Override
                    public void yesListener() {
                        //1.调用主动结束作业接口
                        String url = NetworkAddress.addHostTo("/v3/homework/student/attend/end") + "?token=" + SpUtil.getKeyUserToken();
                        Map<String, String> params = new HashMap<>();
                        params.put("exam_attend_id", String.valueOf(bean.getExam_attend_id()));
                        String json = JsonUtil.toJson(params);
                        NetworkHelper.getInstance().postAsyncParams(url, json, new NetworkCallbackImp() {
                            @Override
                            public void onSuccess(String data) {
                                //2.结束当前页面
                                finish();
                            }

                            @Override
                            public void onFail(int code, String mess) {
                                ToastUtil.showShort(mess);
                            }
                        });
                    }

                    @Override
                    public void noListener() {

                    }
                });
            }
        } else if (status == 201) {
            // enterSchoolReport starts the report page and finishes this one, but initData keeps
            // running and still updates the remaining views below.
            enterSchoolReport();
        } else {
            mTvRepeatAnswer.setVisibility(View.GONE);
        }
        if (from.equals("homework")) {

            if (paperTime > 0) {
                mTvPaperTime.setVisibility(View.VISIBLE);
                // Exam mode 2 drops the "   |" separator, because the redo and target rows that
                // would follow it are hidden at the end of this branch.
                if (2 == mSimuPrepareNavi.getExamMode()) {
                    mTvPaperTime.setText(String.format("%d分钟", paperTime));
                } else {
                    mTvPaperTime.setText(String.format("%d分钟", paperTime) + "   |");
                }
            } else {
                mTvPaperTime.setVisibility(View.GONE);
            }

            //作业模式下，是否可以重做
            JsonElement redoSettingElement = examAttendJO.get("redo_setting");
            // A redo_setting of "1" shows "可重复练习   |", and any other non-empty value shows "只练一次
            // |". Untimed papers hide the row whatever the value is.
            if (redoSettingElement != null && !TextUtils.isEmpty(redoSettingElement.getAsString())) {
                if (paperTime > 0) {
                    mTvRedoSetting.setVisibility(View.VISIBLE);
                    if ("1".equals(redoSettingElement.getAsString())) {
                        mTvRedoSetting.setText("可重复练习" + "   |");
                    } else {
                        mTvRedoSetting.setText("只练一次" + "   |");
                    }
                } else {
                    mTvRedoSetting.setVisibility(View.GONE);
                }
            } else {
                mTvRedoSetting.setVisibility(View.GONE);
            }


            //默认不显示了，当ratioSetting元素存在的时候显示
            JsonElement ratioSettingElement = examAttendJO.get("ratio_setting");
            // The target row appears only when ratio_setting is present and non-empty and the
            // paper is timed: "80" shows "得分率不得低于80%".
            if (ratioSettingElement != null && !TextUtils.isEmpty(ratioSettingElement.getAsString())) {
                if (paperTime > 0) {
                    mTvTargetDesc.setVisibility(View.VISIBLE);
                    mTvTargetDesc.setText(String.format("得分率不得低于%s", ratioSettingElement.getAsString()) + "%");
                } else {
                    mTvTargetDesc.setVisibility(View.GONE);
                }
            } else {
                mTvTargetDesc.setVisibility(View.GONE);
                if (mTvRedoSetting.getVisibility() == View.VISIBLE) {
                    String redoSetting = mTvRedoSetting.getText().toString().trim();
                    // Without a target row there is nothing after the redo text, so its trailing
                    // separator is cut off. "可重复练习   |" has 9 characters, and dropping the last 4
                    // leaves "可重复练习". trim leaves the end untouched because the text ends in "|".
                    redoSetting = redoSetting.substring(0, redoSetting.length() - 4);
                    mTvRedoSetting.setText(redoSetting);
                }
            }


            JsonElement descElement = examAttendJO.get("exam_des");
            // For an untimed paper only the outer layout is hidden; the inner TextView's
            // visibility is left unchanged.
            if (descElement != null && !TextUtils.isEmpty(descElement.getAsString())) {
                if (paperTime > 0) {
                    mLlTeacherDesc.setVisibility(View.VISIBLE);
                    mTvTeacherDesc.setVisibility(View.VISIBLE);
                    mTvTeacherDesc.setText(descElement.getAsString());
                } else {
                    mLlTeacherDesc.setVisibility(View.GONE);
                }
            } else {
                mLlTeacherDesc.setVisibility(View.GONE);
                mTvTeacherDesc.setVisibility(View.GONE);
            }

            //隐藏title右侧icon，考试模式下还隐藏重做设置和得分率要求
            if (2 == mSimuPrepareNavi.getExamMode()) {
                mIvIconMenu.setVisibility(View.INVISIBLE);
                mTvRedoSetting.setVisibility(View.GONE);
                mTvTargetDesc.setVisibility(View.GONE);
            } else {
                mIvIconMenu.setVisibility(View.INVISIBLE);
            }
        } else {
            //非作业模式下，隐藏title右侧icon和作业设置信息
            mIvIconMenu.setVisibility(View.INVISIBLE);
            mTvRedoSetting.setVisibility(View.GONE);
            mTvTargetDesc.setVisibility(View.GONE);
            mLlTeacherDesc.setVisibility(View.GONE);
            mTvTeacherDesc.setVisibility(View.GONE);
            // The text is set here, but the row's visibility comes from the untimed check above;
            // otherwise it keeps the layout's default.
            mTvPaperTime.setText(String.format("%d分钟", paperTime));

        }
        // A question_num of 3 and an item_num of 20 show "共3道大题" and "(20小题)".
        mTvTotalPart.setText(String.format("共%d道大题", questionNum));
        mTvTotalSubPart.setText("(" + itemNum + "小题)");
        // The score is rounded HALF_UP to two places: "100.5" gives "100.50", and "99.125" gives
        // "99.13". A non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException.
        mTvTotalScore.setText(String.format("计%s分", new BigDecimal(paperScore).setScale(2, RoundingMode.HALF_UP).toString()));
        mPartTextList.addAll(partTextList);
        mSimuPrepareAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page-change log entry is written on every resume, not only on the first entry.
        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mSimuPrepareNavi.getTraceId(), "进入准备答题页面", JsonUtil.toJson(mSimuPrepareNavi));

        //tips：（考试模式）强化考试提示
        if (2 == mSimuPrepareNavi.getExamMode()) {
            DialogUtil.showSimuAnswerNetworkError(this, "重要提示",
                    "考试即将开始,为保证考试顺利完成:\n" +
                            "请确保网络状态良好;\n" +
                            "请确保设备的麦克风录音权限正常开启;\n" +
                            "请勿强制关闭考试页面;\n" +
                            "请勿切换至其他软件;\n" +
                            "请勿拨打电话、收发信息。", getResources().getString(R.string.sure), new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            DialogUtil.showSimuAnswerNetworkError(SimuPrepareActivity.this, "设备调试", "即将开始设备调试。调试前请检查周围环境，保证安静无杂音，并确保后台没有打开其他音频应用。 \n因部分蓝牙耳机存在兼容性问题，建 议尽量不要使用蓝牙耳机答题。", "开始调试", new DialogUtil.OnClickYesListener() {
                                @Override
                                public void yesListener() {
                                    // Confirming the second dialog opens the same "/user/testequ"
                                    // route as the "设备调试" action bar button.
                                    ARouter.getInstance().build("/user/testequ").navigation();
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        }

                        @Override
                        public void noListener() {

                        }
                    });
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_simu_prepare;
    }

    @Override
    protected boolean refresh() {
        return false;
    }

    @Override
    protected void initListener() {
        initActionBar();
        // The adapter is built once around mPartTextList, so titles that initData adds later
        // appear after its notifyDataSetChanged call.
        if (mSimuPrepareAdapter == null) {
            mSimuPrepareAdapter = new SimuPrepareAdapter(this, mPartTextList);
            mRvPaperContent.setLayoutManager(new LinearLayoutManager(this));
            mRvPaperContent.setAdapter(mSimuPrepareAdapter);
        } else {
            mSimuPrepareAdapter.notifyDataSetChanged();
        }
        mTvRepeatAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources resources = getResources();
                // Confirming a redo restarts from part index 0 with the unchanged package. It also
                // skips the exam-mode and single-attempt prompts that the start button shows.
                DialogUtil.showDialog(SimuPrepareActivity.this, resources.getString(R.string.repeat_answer_warn_tips),
                        resources.getString(R.string.sure), resources.getString(R.string.cancel), new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                AppUtil.insertLog("type_click button_点击操作", "SimuPrepareActivity.class", mSimuPrepareNavi.getTraceId(), "点击了\"重新答题\"按钮，并点击了\"确定\"", JsonUtil.toJson(mSimuPrepareNavi));
                                String paperInfoPackage = mSimuPrepareNavi.getPaperInfoPackage();
                                enterAnswer(paperInfoPackage, 0);
                            }

                            @Override
                            public void noListener() {

                            }
                        });
            }
        });
        mTvStartAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package is parsed again on every tap instead of reusing the results from
                // initData.
                String paperDetail = mSimuPrepareNavi.getPaperInfoPackage();
                JsonObject jsonObject = JsonUtil.fromJson2JO(paperDetail);
                if (mSimuPrepareNavi.getFrom().equals("homework_wrong")) {
                    if (jsonObject == null || jsonObject.get("attend_wrong") == null) {
                        pageDataErrorFinish();
                        return;
                    }
                    enterAnswer(paperDetail, 0);
                } else {
                    //解析数据
                    if (jsonObject == null || jsonObject.get("exam_attend") == null) {
                        pageDataErrorFinish();
                        return;
                    }
                    SimuPrepareExamInfoBean bean = JsonUtil.fromJson(JsonUtil.toJson(jsonObject.get("exam_attend").getAsJsonObject()), SimuPrepareExamInfoBean.class);

                    int startOrContinue;
                    // Any recorded progress makes the controller derive the part index to resume
                    // from the package; with no progress the session starts at part 0.
                    if (bean.getExam_process() > 0) {
                        //有作答过的进度，从对应大题继续作答
                        startOrContinue = mSimuPrepareController.getPartIndex(paperDetail);
                    } else {
                        startOrContinue = 0;
                    }

                    //考试模式
                    if (2 == mSimuPrepareNavi.getExamMode() && startOrContinue == 0) {
                        //确认考生信息
                        StudentInfoBean infoBean = EsStudentApp.getInstance().getStudentInfo();
                        String textContent = String.format("请确认考生信息: \n" +
                                "当前考生:%s\n" +
                                "%s\n" +
                                "%s\n" +
                                "请务必核对考生信息正确无误后，再开始答题。否则考试成绩无效！", infoBean.getUser_name(), EsStudentApp.getInstance().getInfoV3Bean().getSchool_name(), infoBean.getClass_info().getClass_name());
                        DialogUtil.showDialog(SimuPrepareActivity.this, textContent, "开始答题", "取消", new DialogUtil.OnClickYesListener() {

                            @Override
                            public void yesListener() {
                                enterAnswer(paperDetail, startOrContinue);
                            }

                            @Override
                            public void noListener() {

                            }
                        });
                    } else {
                        // A redo_setting of "0" shows a one-attempt warning before a fresh start.
                        // A null setting or a resumed session skips the warning.
                        if (bean.getRedo_setting() != null && bean.getRedo_setting().equals("0") && startOrContinue == 0) {//"只练一次"时先提示
                            DialogUtil.showDialog(mActivity, "温馨提示", "该作业老师设置只能练习一次，请认真答题", "确定", "取消", new DialogUtil.OnClickYesListener() {

                                @Override
                                public void yesListener() {
                                    enterAnswer(paperDetail, startOrContinue);
                                }

                                @Override
                                public void noListener() {

                                }
                            });
                        } else {
                            enterAnswer(paperDetail, startOrContinue);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_action_bar_back);
        tvRight = (TextView) findViewById(R.id.tv_right_title);
        mTvTitle = (TextView) findViewById(R.id.tv_action_bar_title);
        mIvIconMenu = (ImageView) findViewById(R.id.iv_action_bar_icon_menu);
        mTvPaperTitle = (TextView) findViewById(R.id.tv_simu_prepare_paper_title);
        mTvPaperTime = (TextView) findViewById(R.id.tv_simu_prepare_paper_time);
        mTvRedoSetting = (TextView) findViewById(R.id.tv_simu_prepare_redo_setting);
        mTvTargetDesc = (TextView) findViewById(R.id.tv_simu_prepare_target_desc);
        mLlTeacherDesc = (LinearLayout) findViewById(R.id.ll_simu_prepare_teacher_desc_layout);
        mTvTeacherDesc = (TextView) findViewById(R.id.tv_simu_prepare_teacher_desc);
        mClLayout = (ConstraintLayout) findViewById(R.id.cl_simu_prepare_layout);
        mTvTotalScore = (TextView) findViewById(R.id.tv_simu_prepare_paper_total_score);
        mTvTotalPart = (TextView) findViewById(R.id.tv_simu_prepare_paper_total_part);
        mRvPaperContent = (RecyclerView) findViewById(R.id.rv_simu_prepare_paper_content);
        mVPaperView = findViewById(R.id.v_simu_prepare_paper_view);
        mTvTotalSubPart = (TextView) findViewById(R.id.tv_simu_prepare_paper_total_sub_part);
        mTvRepeatAnswer = (TextView) findViewById(R.id.tv_simu_prepare_repeat_answer);
        mTvStartAnswer = (TextView) findViewById(R.id.tv_simu_prepare_start_answer);
    }

    @Override
    protected void initActivity() {
        Intent intent = getIntent();
        if (intent != null) {
            mSimuPrepareNavi = (SimuPrepareNavi) intent.getSerializableExtra("navigator");
        }
        mSimuPrepareController = new SimuPrepareController(this);
        mPartTextList = new ArrayList<>();
    }


    //开始答题页面
    private void enterAnswer(String paperDetail, int startOrContinue) {
        // Repeated taps within the fast-double-click window are ignored, so only one answer page
        // is started.
        if (AppUtil.isFastDoubleClick()) {
            return;
        }
        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mSimuPrepareNavi.getTraceId(), "跳转到事件流答题页面", JsonUtil.toJson(mSimuPrepareNavi));
        // mNeedStart tells the answer page whether to begin immediately; it is false for untimed
        // papers.
        SimuAnswerNavi simuAnswerNavi = new SimuAnswerNavi(paperDetail, startOrContinue, mSimuPrepareNavi.getFrom(), mSimuPrepareNavi.isCanRedo(), mSimuPrepareNavi.getTraceId(), mNeedStart, mSimuPrepareNavi.getExamMode(), mSimuPrepareNavi.getShowGrade());
        simuAnswerNavi.setQsId(mSimuPrepareNavi.getQsId());
        simuAnswerNavi.setTakeTimeSeconds(mSimuPrepareNavi.getTakeTimeSeconds());
        Intent intent = new Intent(this, SimuAnswerActivity.class);
        intent.putExtra("navigator", simuAnswerNavi);
        startActivity(intent);
        // Finishing here means pressing back on the answer page does not return to this
        // preparation page.
        finish();
    }

    //成绩页面
    private void enterSchoolReport() {

        AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mSimuPrepareNavi.getTraceId(), "跳转到成绩单页面", JsonUtil.toJson(mSimuPrepareNavi));
        // The report navigator receives the raw paper package, not the parsed bean, along with the
        // origin, redo flag, trace id, exam mode and grade flag.
        SimuSchoolReportNavi schoolReportNavi = new SimuSchoolReportNavi(mSimuPrepareNavi.getPaperInfoPackage(), mSimuPrepareNavi.getFrom(), mSimuPrepareNavi.isCanRedo(), mSimuPrepareNavi.getTraceId(), mSimuPrepareNavi.getExamMode(), mSimuPrepareNavi.getShowGrade());
        Intent intent = new Intent(mActivity, SimuSchoolReportActivity.class);
        intent.putExtra("navigator", schoolReportNavi);
        mActivity.startActivity(intent);
        finish();
    }

    private void pageDataErrorFinish() {
        ToastUtil.showShort("数据解析错误");
        // The finish is delayed by 1300 ms on the app handler so the toast can be seen; callers
        // still return at once, so no further parsing runs.
        EsStudentApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1300);
    }


    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand title opens the device-test route directly, with no exam-mode check.
        tvRight.setText("设备调试");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/user/testequ").navigation();
            }
        });

        mIvIconMenu.setImageDrawable(getResources().getDrawable(R.drawable.ic_wenhao));
        mIvIconMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isFastDoubleClick()) {
                    return;
                }
                // Only exam mode 2 responds to the help icon; in other modes the tap does nothing
                // apart from the double-click guard.
                if (2 == mSimuPrepareNavi.getExamMode()) {
                    showExamModeWarnTipsDialog();
                }
            }
        });
        mTvTitle.setText(R.string.simu_prepare_answer_paper);
    }

    private void showExamModeWarnTipsDialog() {

        DialogUtil.showconfirmfDialog(this, "注意", "\t在\"考试模式\"下，无法退出考试、无法下一步，试题只能做一次。建议同学在良好的网络环境下考试。", "我知道了", new DialogUtil.OnClickYesListener() {
            @Override
            public void yesListener() {

            }

            @Override
            public void noListener() {

            }
        });

    }

}
