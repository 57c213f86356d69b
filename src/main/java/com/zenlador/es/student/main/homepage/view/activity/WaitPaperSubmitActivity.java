package com.zenlador.es.student.main.homepage.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.controller.WaitPaperSubmitController;
import com.zenlador.es.student.main.homepage.model.navigator.SimuSchoolReportNavi;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.model.params.SimuEndAnswerParams;
import com.zenlador.es.student.main.homepage.model.params.SimuSaveAnswerParams;
import com.zenlador.es.student.main.homepage.view.adapter.WaitTransAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 试卷等待页面
 */
public class WaitPaperSubmitActivity extends BaseActivity {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private WaitPaperSubmitNavi mWaitPaperSubmitNavi;
    private WaitPaperSubmitController mWaitPaperSubmitController;
    private RecyclerView mRvListContent;
    private WaitTransAdapter mWaitTransAdapter;
    /**
     * Answers grouped for display; notifyTitleItem compares each key with an answer's qs_id and
     * treats iteration order as adapter position, so this map keeps insertion order.
     */
    private Map<String, List<SimuSaveAnswerParams>> mSaveAnswerMap = new LinkedHashMap<>();
    /**
     * Flat upload queue, filled once in initActivity; its entries' statuses change as uploads
     * succeed (2) or run out of retries (3).
     */
    private List<SimuSaveAnswerParams> mSimuSaveAnswerParamsList = new LinkedList<>();
    private TextView mTvFirstTitle, mTvSecondTitle;
    // 进度条
    private ProgressBar mPbProgress;
    // 剩余时间
    private TextView mTvLeftTime;
    /**
     * Position in mSimuSaveAnswerParamsList of the next entry to upload; it only grows until the
     * retry dialog resets it to 0.
     */
    private int mSubmitIndex = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_wait_paper_submit;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.action_bar_title);
        mRvListContent = findViewById(R.id.rv_wait_paper_submit_list_content);
        // 标题
        mTvFirstTitle = findViewById(R.id.tv_wait_paper_submit_first_title);
        mTvSecondTitle = findViewById(R.id.tv_wait_paper_submit_second_title);
        // 进度条
        mPbProgress = findViewById(R.id.pb_wait_paper_submit_progress);
        // 剩余时间
        mTvLeftTime = findViewById(R.id.tv_wait_paper_submit_left_time);
    }

    @Override
    protected boolean refresh() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWaitPaperSubmitNavi != null) {
            // Logs page entry under the navigator's trace id each time the page resumes, so a
            // return from system settings is logged again.
            AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", mWaitPaperSubmitNavi.getTraceId(), "进入答案提交中间页面", JsonUtil.toJson(mWaitPaperSubmitNavi));//进入答案提交中间页面结构化日志
        }
    }

    @Override
    protected void initActivity() {
        mWaitPaperSubmitController = new WaitPaperSubmitController(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The navigator is read here and used by almost every later method without a null
            // check.
            mWaitPaperSubmitNavi = (WaitPaperSubmitNavi) intent.getSerializableExtra("navigator");
            String listJson = mWaitPaperSubmitNavi.getSimuSaveAnswerParamsListJson();
            List<SimuSaveAnswerParams> answerParamsList = new LinkedList<>();
            // Each array element is re-serialised from its JsonObject and parsed again into
            // SimuSaveAnswerParams, so only fields that class maps survive; null elements are
            // skipped.
            JsonArray array = JsonUtil.fromJson2JA(listJson);
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                JsonElement next = iterator.next();
                if (next != null && next.getAsJsonObject() != null) {
                    SimuSaveAnswerParams params = JsonUtil.fromJson(JsonUtil.toJsonJO(next.getAsJsonObject()), SimuSaveAnswerParams.class);
                    answerParamsList.add(params);
                }
            }
            mSimuSaveAnswerParamsList.addAll(answerParamsList);
        }
    }

    @Override
    protected void initData() {
        // Logs the source type; it later picks the save, end and detail endpoints and the local
        // file's attend type.
        Logger.e("from: " + mWaitPaperSubmitNavi.getFrom());
        // 按照指定数据结构
        handleListData();
        if (mWaitPaperSubmitNavi != null) {
            // Records the full answer payload before any upload starts, so the log shows what was
            // about to be sent.
            AppUtil.insertLog("type_submit_answer 提交答案数据", "WaitPaperSubmitActivity.class", mWaitPaperSubmitNavi.getTraceId(), "提交答案中间页--答案数据", JsonUtil.toJson(mSimuSaveAnswerParamsList));//提交答案中间页--答案数据
        }
        // 顺序提交服务器
        sequenceSubmitAnswers();
    }

    @Override
    protected void initListener() {
        // 更新标题
        initActionBar();
        // 进度条
        mPbProgress.setMax(100);
        // The bar runs from 0 to 100 and sequenceSubmitAnswers fills it as a percentage of entries
        // uploaded.
        mPbProgress.setProgress(0);
        // 设置适配器
        if (mWaitTransAdapter == null) {
            // The adapter gets the map built by handleListData plus the "paper_info" object taken
            // out of the navigator's paper package.
            JsonObject jsonObject = JsonUtil.fromJson2JO(mWaitPaperSubmitNavi.getPaperInfoPackage());
            JsonObject paperJson = jsonObject.get("paper_info").getAsJsonObject();
            mWaitTransAdapter = new WaitTransAdapter(mActivity, mSaveAnswerMap, paperJson);
            mRvListContent.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvListContent.setAdapter(mWaitTransAdapter);
        } else {
            mWaitTransAdapter.notifyDataSetChanged();
        }
        // 标题
        if (2 == mWaitPaperSubmitNavi.getExamMode()) {
            // 考试模式
            mTvFirstTitle.setText(R.string.under_submitting);
            // Exam mode 2 shows only the short "submitting" title; other modes show both title
            // lines.
            mTvSecondTitle.setVisibility(View.GONE);
        } else {
            // 非考试模式
            mTvFirstTitle.setText(R.string.under_submitting_answers);
            mTvSecondTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens the same confirmation as the action-bar back icon; returning false without
        // calling super keeps the system from closing the page itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (2 == mWaitPaperSubmitNavi.getExamMode()) {
                confirmExamModeExitPage();
            } else {
                confirmClosePage();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uploads the entry at mSubmitIndex and, on success, calls itself for the next one, so the
     * uploads happen strictly in order. Once the index passes the end, it sets the bar to 100 and
     * hands off to checkAllSubmitted. An empty list goes straight to endPaper.
     */
    private void sequenceSubmitAnswers() {
        if (mSimuSaveAnswerParamsList.size() == 0) {
            endPaper(mWaitPaperSubmitNavi.getExamAttendId());
            return;
        }
        // Shows how many entries are still to upload; with 5 entries and mSubmitIndex 2 it shows
        // 3.
        mTvLeftTime.setText(Html.fromHtml("剩余 <font color='#262626'>" + (mSimuSaveAnswerParamsList.size() - mSubmitIndex) + "</font> 秒"));
        if (mSubmitIndex < mSimuSaveAnswerParamsList.size()) {
            // The specialists save endpoint is the default, so any source other than the four
            // listed cases also uses it.
            String url = NetworkAddress.addHostTo("/v3/paper/specialists/save");
            String from = mWaitPaperSubmitNavi.getFrom();
            switch (from) {
                case "homework":
                    url = NetworkAddress.addHostTo("/v3/homework/student/save");
                    break;
                case "simulation":
                    url = NetworkAddress.addHostTo("/v3/paper/specialists/save");
                    break;
                case "special":
                    url = NetworkAddress.addHostTo("/v3/paper/specialists/save");
                    break;
                case "homework_wrong":
                    url = NetworkAddress.addHostTo("/v3/homework/student/wrong/save");
                    break;
            }
            // Captured for the callbacks so that a retry or a status update applies to this same
            // entry even after mSubmitIndex moves.
            SimuSaveAnswerParams simuSaveAnswerParams = mSimuSaveAnswerParamsList.get(mSubmitIndex);
            String userToken = SpUtil.getKeyUserToken();
            mWaitPaperSubmitController.saveQuestionAnswer(url, userToken, JsonUtil.toJson(simuSaveAnswerParams), new NetworkCallbackImp() {
                @Override
                public void onSuccess(String message) {
                    // Status 2 marks a saved entry; checkAllSubmitted counts only this value as
                    // done.
                    simuSaveAnswerParams.setStatus(2);
                    notifyTitleItem(simuSaveAnswerParams, mSaveAnswerMap);
                    // The percentage is taken before the index is incremented, so it lags by one
                    // entry. With 4 entries the successes show 0, 25, 50 and 75, and the final
                    // pass through the else branch shows 100.
                    mPbProgress.setProgress(mSubmitIndex * 100 / mSimuSaveAnswerParamsList.size());
                    // Blocks the calling thread briefly between uploads.
                    SystemClock.sleep(100);
                    mSubmitIndex++;
                    sequenceSubmitAnswers();
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    // Error code 4001 leaves for sign-in through enterSignInAndFinish and stops
                    // the upload chain.
                    if (errorCode == 4001) {
                        enterSignInAndFinish(errorMessage);
                    } else {
                        // Every failure other than 4001 spends one try and resends the same entry.
                        // An entry that starts with tryTimes 2 is sent three times before it is
                        // marked as failed.
                        int tryTimes = simuSaveAnswerParams.getTryTimes();
                        if (tryTimes <= 0) {
                            // With no tries left the entry gets status 3 and the index moves past
                            // it. The chain then goes to checkAllSubmitted instead of uploading
                            // the entries after it.
                            simuSaveAnswerParams.setStatus(3);
                            notifyTitleItem(simuSaveAnswerParams, mSaveAnswerMap);
                            SystemClock.sleep(250);
                            mSubmitIndex++;
                            ToastUtil.showShort(errorMessage);
                            checkAllSubmitted();
                        } else {
                            simuSaveAnswerParams.setTryTimes(--tryTimes);
                            sequenceSubmitAnswers();
                        }
                    }
                }
            });
        } else {
            // Only reached once every entry has been handled; here mSubmitIndex equals the list
            // size, so the bar shows 100 and the remaining count shows 0.
            mPbProgress.setProgress(mSubmitIndex * 100 / mSimuSaveAnswerParamsList.size());
            mTvLeftTime.setText(Html.fromHtml("剩余 <font color='#262626'>" + (mSimuSaveAnswerParamsList.size() - mSubmitIndex) + "</font> 秒"));
            checkAllSubmitted();
        }
    }

    /**
     * Copies the new status onto every grouped entry whose item_id matches, in any group. It then
     * refreshes the adapter row whose group key equals the entry's qs_id.
     */
    private void notifyTitleItem(SimuSaveAnswerParams simuSaveAnswerParams, Map<String, List<SimuSaveAnswerParams>> saveAnswerMap) {
        String item_id = simuSaveAnswerParams.getItem_id();
        int index = 0;
        // index counts map entries in iteration order and is passed to notifyItemChanged as the
        // adapter position.
        for (Map.Entry<String, List<SimuSaveAnswerParams>> collectionEntry : saveAnswerMap.entrySet()) {
            String qs_id = collectionEntry.getKey();
            // 更新子题状态
            List<SimuSaveAnswerParams> paramsList = collectionEntry.getValue();
            for (SimuSaveAnswerParams params : paramsList) {
                String collectionId = params.getItem_id();
                if (item_id.equals(collectionId)) {
                    params.setStatus(simuSaveAnswerParams.getStatus());
                }
            }
            // 通知标题题更新
            try {
                // Exceptions from the comparison or the adapter call are printed and swallowed, so
                // the loop still finishes its remaining groups.
                if (qs_id.equals(simuSaveAnswerParams.getQs_id())) {
                    mWaitTransAdapter.notifyItemChanged(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            index++;
        }
    }

    /**
     * Decides what follows a pass over the list. If every counted entry is saved, the attempt is
     * ended; otherwise the list is stored locally and the retry dialog opens. An empty list counts
     * as all submitted.
     */
    private void checkAllSubmitted() {
        boolean isAllSubmitted = true;
        for (SimuSaveAnswerParams simuSaveAnswerParams : mSimuSaveAnswerParamsList) {
            int status = simuSaveAnswerParams.getStatus();
            // An entry with status 3 and an empty qs_id is skipped and does not clear the flag.
            // Any other entry that is not status 2 clears it.
            if (status == 3 && StringUtil.isEmpty(simuSaveAnswerParams.getQs_id())) {
                // 单独的子题错误无须处理
                continue;
            }
            if (status != 2) {
                isAllSubmitted = false;
            }
        }
        // Entries after a final failure were never sent, so unless their status is already 2 they
        // clear the flag.
        if (isAllSubmitted) {
            endPaper(mWaitPaperSubmitNavi.getExamAttendId());
        } else {
            todoWaitUploade();
        }
    }

    /**
     * Closes the attempt on the server and then requests the result package. A failure other than
     * 4001 goes to the save-and-retry path, where a retry uploads every answer again.
     */
    private void endPaper(int exam_attend_id) {
        String url = NetworkAddress.addHostTo("/v3/paper/attend/end");
        String from = mWaitPaperSubmitNavi.getFrom();
        switch (from) {
            case "homework":
                url = NetworkAddress.addHostTo("/v3/homework/student/attend/end");
                break;
            case "simulation":
                url = NetworkAddress.addHostTo("/v3/paper/attend/end");
                break;
            case "special":
                url = NetworkAddress.addHostTo("/v3/paper/attend/end");
                break;
            case "homework_wrong":
                // Wrong-question practice skips the end call and asks for the result package at
                // once.
                requestPaperPackage();
                return;
        }

        String userToken = SpUtil.getKeyUserToken();
        // The attempt id is sent as a string inside SimuEndAnswerParams.
        SimuEndAnswerParams submitAnswerParams = new SimuEndAnswerParams(String.valueOf(exam_attend_id));
        mWaitPaperSubmitController.endPaper(url, userToken, JsonUtil.toJson(submitAnswerParams), new NetworkCallbackImp() {
            @Override
            public void onSuccess(String message) {
               requestPaperPackage();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (errorCode == 4001) {
                    enterSignInAndFinish(errorMessage);
                } else {
                    // This failure sends the user back through the full re-upload, because the
                    // retry restarts at index 0.
                    todoWaitUploade();
                }
            }
        });
    }

    /**
     * Fetches the result package that the report page shows. Homework sends exam_id and
     * exam_attend_id, wrong-question practice sends only an attempt id read with the source-aware
     * controller overload, and all other sources send only exam_id.
     */
    private void requestPaperPackage() {
        showLoadingDialog(getResources().getString(R.string.loading));
        String url = NetworkAddress.addHostTo("/v3/paper/event-detail/index");
        String from = mWaitPaperSubmitNavi.getFrom();
        switch (from) {
            case "homework":
                url = NetworkAddress.addHostTo("/v3/homework/student/event/detail");
                break;
            case "simulation":
                url = NetworkAddress.addHostTo("/v3/paper/event-detail/index");
                break;
            case "special":
                url = NetworkAddress.addHostTo("/v3/paper/event-detail/index");
                break;
            case "homework_wrong":
                url = NetworkAddress.addHostTo("/v3/homework/student/wrong-event/detail");
                break;
        }
        String userToken = SpUtil.getKeyUserToken();
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("token", userToken);
        if (from.equals("homework_wrong")) {
            int examAttendId = mWaitPaperSubmitController.getExamAttendId(mWaitPaperSubmitNavi.getPaperInfoPackage(), from);
            requestParam.put("exam_attend_id", String.valueOf(examAttendId));
        } else if (from.equals("homework")) {
            int examId = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage());
            int examAttendId = mWaitPaperSubmitController.getExamAttendId(mWaitPaperSubmitNavi.getPaperInfoPackage());
            requestParam.put("exam_id", String.valueOf(examId));
            requestParam.put("exam_attend_id", String.valueOf(examAttendId));
        } else {
            int examId = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage());
            requestParam.put("exam_id", String.valueOf(examId));
        }
        mWaitPaperSubmitController.requestPaperInfoPackage(url, requestParam, new NetworkCallbackImp() {
            @Override
            public void onSuccess(String message) {
                closeLoadingDialog();
                // The raw message, not the parsed object, is passed on; the parse only checks that
                // the reply is a JSON object.
                JsonObject paperPackageJson = JsonUtil.fromJson2JO(message);
                if (paperPackageJson != null) {
                    // For wrong-question practice the package is narrowed in two controller steps
                    // to the data for the navigator's qs_id before the report opens.
                    if ("homework_wrong".equals(mWaitPaperSubmitNavi.getFrom())) {//错题
                        String qs_id = mWaitPaperSubmitNavi.getQsId();//小题目id
                        String resultData = mWaitPaperSubmitController.getCorrectData(message, qs_id);
                        String finalData = mWaitPaperSubmitController.getCorrectAnswerData(resultData, qs_id);
                        enterSchoolReport(finalData);
                        return;
                    }
                    enterSchoolReport(message);
                } else {
                    ToastUtil.showShort("数据解析错误");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                closeLoadingDialog();
                if (errorCode == 4001) {
                    enterSignInAndFinish(errorMessage);
                } else {
                    todoWaitUploade();
                }
            }
        });
    }

    /**
     * Builds the report navigator, deletes the local pending-answers file and replaces this page
     * with SimuSchoolReportActivity.
     */
    private void enterSchoolReport(String paperInfoPackage) {
        int exam_mode = mWaitPaperSubmitNavi.getExamMode();
        int showGrade = mWaitPaperSubmitNavi.getShowGrade();
        String from = mWaitPaperSubmitNavi.getFrom();
        int attend_type = 2;
        switch (from) {
            case "homework":
                attend_type = 3;
                break;
            case "simulation":
                attend_type = 2;
                break;
            case "special":
                attend_type = 2;
                break;
            case "homework_wrong":
                attend_type = 4;
                break;
        }
        File jsonFile = null;
        if (from.equals("homework_wrong")) {
            int exam_id = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage(), from);
            jsonFile = ExamUtil.getJsonFile1(mActivity, exam_id + "", attend_type);
        } else {
            int exam_id = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage());
            jsonFile = ExamUtil.getJsonFile1(mActivity, exam_id + "", attend_type);
        }
        // 结束
        if (jsonFile.exists()) {
            // Once the server has the results, the stored copy of unsent answers is removed so it
            // is not offered again.
            jsonFile.delete();
        }
        AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", mWaitPaperSubmitNavi.getTraceId(), "跳转到成绩单页面", JsonUtil.toJson(mWaitPaperSubmitNavi));//进入报告结果页面页面结构化日志
        // 是家庭作业处理
        if (attend_type == 3) {
            // For homework, exam_mode and show_grades in the reply's exam_attend object override
            // the navigator's values; a missing field keeps the navigator value.
            JsonObject jsonObject = JsonUtil.fromJson2JO(paperInfoPackage);
            if (jsonObject != null) {
                JsonElement element = jsonObject.get("exam_attend");
                if (element != null && element.isJsonObject()) {
                    JsonObject exam_attend = element.getAsJsonObject();
                    JsonElement examModeElement = exam_attend.get("exam_mode");
                    if (examModeElement != null) {
                        exam_mode = examModeElement.getAsInt();
                    }
                    JsonElement showGradesElement = exam_attend.get("show_grades");
                    if (showGradesElement != null) {
                        showGrade = showGradesElement.getAsInt();
                    }
                }
            }
        }
        // The report navigator takes the package as received together with the source, redo flag
        // and trace id from this page's navigator.
        SimuSchoolReportNavi simuSchoolReportNavi = new SimuSchoolReportNavi(paperInfoPackage, mWaitPaperSubmitNavi.getFrom(), mWaitPaperSubmitNavi.isCanRedo(), mWaitPaperSubmitNavi.getTraceId(), exam_mode, showGrade);
        if (from.equals("homework_wrong")) {//错题
            String qs_id = mWaitPaperSubmitNavi.getQsId();
            simuSchoolReportNavi.setQsId(qs_id);
        }
        Intent intent = new Intent(mActivity, SimuSchoolReportActivity.class);
        intent.putExtra("navigator", simuSchoolReportNavi);
        mActivity.startActivity(intent);
        // Finishing keeps the user from returning to the upload page from the report.
        finish();
    }

    /**
     * Saves every entry with its current status to the per-exam local file and shows a dialog that
     * cannot be dismissed. One handler reruns the whole upload; the other opens system settings.
     */
    private void todoWaitUploade() {
        String from = mWaitPaperSubmitNavi.getFrom();
        int attend_type = 2;
        switch (from) {
            case "homework":
                attend_type = 3;
                break;
            case "simulation":
                attend_type = 2;
                break;
            case "special":
                attend_type = 2;
                break;
            case "homework_wrong":
                attend_type = 4;
                break;
        }
        // Wrong-question practice reads the exam id with the source-aware controller overload;
        // other sources use the one-argument form.
        if (from.equals("homework_wrong")) {
            int exam_id = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage(), from);
            File jsonFile = ExamUtil.getJsonFile1(mActivity, exam_id + "", attend_type);
            FileUtil.saveToSDCard(jsonFile, JsonUtil.toJson(mSimuSaveAnswerParamsList));
        } else {
            int exam_id = mWaitPaperSubmitController.getExamId(mWaitPaperSubmitNavi.getPaperInfoPackage());
            File jsonFile = ExamUtil.getJsonFile1(mActivity, exam_id + "", attend_type);
            FileUtil.saveToSDCard(jsonFile, JsonUtil.toJson(mSimuSaveAnswerParamsList));
        }
        ObservableInt observableInt = new ObservableInt(0);
        if (mActivity != null && !mActivity.isDestroyed()) {
            AlertDialog alertDialog = DialogUtil.showDialog12(mActivity, "重新提交", "网络不给力，提交失败，建议您切换到更好的网络环境重新提交", "切换网络", "重新提交", new DialogUtil.OnClickYesListener() {
                @Override
                public void noListener() {
                    if (observableInt.get() == 0) {
                        observableInt.set(1);
                    }
                    EsStudentApp esStudentApp = EsStudentApp.getInstance();
                    // The restart is posted 500 ms later on the application's handler.
                    esStudentApp.getHandler().postDelayed(() -> {
                        // Resetting to 0 resends every entry, including ones already saved with
                        // status 2. Their tryTimes are not restored, so an entry that used up its
                        // tries fails after one more attempt.
                        mSubmitIndex = 0;
                        mPbProgress.setProgress(mSimuSaveAnswerParamsList.size() == 0 ? 0 : mSubmitIndex * 100 / mSimuSaveAnswerParamsList.size());
                        mTvLeftTime.setText(Html.fromHtml("剩余 <font color='#262626'>" + (mSimuSaveAnswerParamsList.size() - mSubmitIndex) + "</font> 秒"));
                        sequenceSubmitAnswers();
                    }, 500);
                }

                @Override
                public void yesListener() {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);    //进入系统设置界面
                    startActivity(intent);
                }
            });
            // The dialog can only be closed through its buttons, so the user must either retry or
            // go to settings.
            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
            }
        }
    }

    /**
     * The controller fills mSaveAnswerMap from the navigator; the adapter is only told to redraw
     * if it already exists.
     */
    private void handleListData() {
        showLoadingDialog("加载中...");
        mWaitPaperSubmitController.handleListData(mSaveAnswerMap, mWaitPaperSubmitNavi);
        closeLoadingDialog();
        if (mWaitTransAdapter != null) {
            mWaitTransAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The back icon runs the same exam-mode check as the hardware back key.
     */
    private void initActionBar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 == mWaitPaperSubmitNavi.getExamMode()) {
                    confirmExamModeExitPage();
                } else {
                    confirmClosePage();
                }
            }
        });
        mTvTitle.setText("打分中");
    }

    /**
     * 答卷处于考试状态，中途不可退出考试
     */
    private void confirmExamModeExitPage() {
        //显示提示框
        Resources resources = getResources();
        // Both handlers are empty, so in exam mode the dialog only informs and the page stays
        // open.
        DialogUtil.showconfirmfDialog(mActivity, resources.getString(R.string.warm_prompt),
                "您正处于考试状态，中途不可退出考试！", resources.getString(R.string.sure), new DialogUtil.OnClickYesListener() {
                    @Override
                    public void noListener() {

                    }

                    @Override
                    public void yesListener() {

                    }
                });
    }

    private void confirmClosePage() {
        AlertDialog alertDialog = DialogUtil.showDialog2(mActivity, "提交评分中，您确定要退出吗？\n退出后可以重新提交评分", "退出", "取消", new DialogUtil.OnClickYesListener() {
            @Override
            public void noListener() {

            }

            @Override
            public void yesListener() {
                finish();
            }
        });
        // The user has to choose a button; tapping outside or pressing back does not close this
        // dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
    }
}
