/*
 * Shows the wrong questions of one exam attempt as an expandable list of question groups with
 * their sub-question rows, and sends the student on to answer, submit or view a report for the
 * tapped question. Each resume requests the attempt's detail from the server, stores the reply as
 * the navigator's paper package and rebuilds the list from it through the controller. initData
 * needs the navigator from the intent and the list view from initView before it runs. A tap on a
 * group or child row goes to onClick, which trims the package to that question and picks the next
 * screen from a saved answer file and the items' scores.
 */
package com.zenlador.es.student.main.homework.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseActivity;
import com.zenlador.es.student.common.network.NetworkAddress;
import com.zenlador.es.student.common.network.NetworkHelper;
import com.zenlador.es.student.common.network.inters.NetworkCallbackImp;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.JsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.main.homepage.model.bean.SimuSchoolReportGroupBean;
import com.zenlador.es.student.main.homepage.model.navigator.SimuPrepareNavi;
import com.zenlador.es.student.main.homepage.model.navigator.SimuSchoolReportNavi;
import com.zenlador.es.student.main.homepage.model.navigator.WaitPaperSubmitNavi;
import com.zenlador.es.student.main.homepage.view.activity.SimuPrepareActivity;
import com.zenlador.es.student.main.homepage.view.activity.SimuSchoolReportActivity;
import com.zenlador.es.student.main.homepage.view.activity.WaitPaperSubmitActivity;
import com.zenlador.es.student.main.homepage.view.adapter.HomeworkWrongAdapter;
import com.zenlador.es.student.main.homework.controller.HomeworkWrongController;
import com.zenlador.es.student.main.homework.model.bean.HomeworkWrongChildBean;
import com.zenlador.es.student.main.homework.model.navigator.HomeworkWrongNavi;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HomeworkWrongActivity extends BaseActivity {
    private HomeworkWrongController mHomeworkWrongController;

    private HomeworkWrongNavi mHomeworkWrongNavi;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ExpandableListView mElvContent;
    /**
     * The group rows and the child lists come from the same package and have matching indexes, so
     * onClick reads both with one group position.
     */
    private List<SimuSchoolReportGroupBean> mSchoolReportGroup;
    private List<List<HomeworkWrongChildBean>> mReportChild;

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_wrong;
    }

    @Override
    protected void initActivity() {
        mHomeworkWrongController = new HomeworkWrongController(HomeworkWrongActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            // The navigator is read from the "navigator" extra; onResume reads it again if it is
            // still null.
            mHomeworkWrongNavi = intent.getParcelableExtra("navigator");
        }
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_action_bar_back);
        mTvTitle = findViewById(R.id.action_bar_title);

        mElvContent = findViewById(R.id.elv_homework_wrong_content);
    }

    @Override
    protected void initData() {
        // Builds both lists from the current package and hands them to a new adapter, so each call
        // after a detail load replaces the whole list.
        JsonObject jPaperInfoPackage = JsonUtil.fromJson2JO(mHomeworkWrongNavi.getPaperInfoPackage());
        mSchoolReportGroup = mHomeworkWrongController.getSchoolReportGroup(jPaperInfoPackage);
        mReportChild = mHomeworkWrongController.getReportChild(jPaperInfoPackage, mSchoolReportGroup);
        HomeworkWrongAdapter adapter = new HomeworkWrongAdapter(mActivity, mSchoolReportGroup, mReportChild);
        mElvContent.setGroupIndicator(null);
        mElvContent.setAdapter(adapter);

        // Expands every group; since group clicks are consumed below, the groups stay open.
        for (int i = 0; i < mSchoolReportGroup.size(); i++) {
            mElvContent.expandGroup(i);
        }

        // Returning true marks the click as handled, so the list does not collapse or expand the
        // group; the tap opens the question instead.
        mElvContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                onClick(groupPosition);
                return true;
            }
        });

        // A tap on a sub-question row acts on its whole group, because onClick only uses the group
        // position.
        mElvContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                onClick(groupPosition);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHomeworkWrongNavi == null) {
            Intent intent = getIntent();
            if (intent != null) {
                mHomeworkWrongNavi = intent.getParcelableExtra("navigator");
            }
        }

        // The detail is requested on every resume, so coming back from an answer or report screen
        // shows the server's latest state.
        loadDetail();
    }

    private void loadDetail() {
        try {
            // Reads exam_attend_id from the current package. It becomes 0 when absent, and is sent
            // as text together with the stored user token.
            JsonObject jsonObject = JsonUtil.fromJson2JO(mHomeworkWrongNavi.getPaperInfoPackage());
            String keyUserToken = SpUtil.getKeyUserToken();
            int examAttendId = mHomeworkWrongController.getExamAttendId(jsonObject);

            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("token", keyUserToken);
            parmas.put("exam_attend_id", String.valueOf(examAttendId));
            String url = NetworkAddress.addHostTo("/v3/homework/student/wrong-event/detail");
            NetworkHelper.getInstance().getAsyncParams(url, parmas, new NetworkCallbackImp() {
                @Override
                public void onSuccess(String result) {
                    closeLoadingDialog();
                    // The reply replaces the package before initData runs, so later taps and
                    // trimming work on the server's version.
                    mHomeworkWrongNavi.setPaperInfoPackage(result);
                    initData();
                }

                @Override
                public void onFail(int code, String message) {
                    closeLoadingDialog();
                    // Code 4001 goes to sign-in and ends this screen. Otherwise, a missing network
                    // connection offers a retry dialog, and any other failure shows the server
                    // message as a toast.
                    if (code == 4001) {
                        enterSignInAndFinish(message);
                    } else if (!AppUtil.isNetworkAvailable(mActivity)) {
                        DialogUtil.showconfirmfDialog(mActivity, "警告", "请求数据失败，请检查网络后重试！", "重试", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                // Retry sends the detail request again.
                                loadDetail();
                            }

                            // Dismissing the dialog leaves the current list as it is.
                            @Override
                            public void noListener() { }
                        });
                    } else {
                        ToastUtil.showShort(message);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception raised while building or sending the request is printed, and the list
            // keeps whatever it last showed.
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        initActionBar();
    }

    @Override
    protected boolean refresh() {
        return false;
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title comes from attend_wrong.exam_title in the package held when this runs. The
        // fixed heading is used when there is no navigator or the title is empty.
        if (mHomeworkWrongNavi != null) {
            String paperTitle = mHomeworkWrongController.getPaperTitle(mHomeworkWrongNavi.getPaperInfoPackage());
            if (!TextUtils.isEmpty(paperTitle)) {
                mTvTitle.setText(paperTitle);
            } else {
                mTvTitle.setText("订正错题本");
            }
        } else {
            mTvTitle.setText("订正错题本");
        }
    }

    private void onClick(int groupPosition) {
        // Both lists are read at the same group position, which relies on their aligned order.
        SimuSchoolReportGroupBean reportGroup = mSchoolReportGroup.get(groupPosition);
        List<HomeworkWrongChildBean> reportChild = mReportChild.get(groupPosition);

        String qsId = reportGroup.getQsId();
        String from = mHomeworkWrongNavi.getFrom();
        // correctData is the whole package with paper_detail cut down to the tapped question.
        String correctData = mHomeworkWrongController.getCorrectData(mHomeworkWrongNavi.getPaperInfoPackage(), qsId, reportChild);

        Logger.e("from: " + from);
        // Maps the source tag to the operation type that names the saved answer file: "homework"
        // gives 3, "homework_wrong" gives 4, and "simulation", "special" or any other tag gives 2.
        // enterSchoolReport repeats this mapping, so both must change together.
        int operationType = 0;
        switch (from) {
            case "simulation":
            case "special":
            default:
                operationType = 2;
                break;
            case "homework":
                operationType = 3;
                break;
            case "homework_wrong":
                operationType = 4;
                break;
        }
        JsonObject jData = JsonUtil.fromJson2JO(correctData);
        JsonObject jAttendWrong = jData.get("attend_wrong").getAsJsonObject();
        // When an attend id is present, a saved answer file for this exam and operation type
        // decides the next step. Without an attend id, the student goes straight to the prepare
        // screen.
        JsonElement jExamAttendId = jAttendWrong.get("exam_attend_id");
        if (jExamAttendId != null) {
            int examAttendId = jExamAttendId.getAsInt();
            File jsonFile = ExamUtil.getJsonFile1(mActivity, jAttendWrong.get("exam_id").getAsInt() + "", operationType);
            String data = FileUtil.readTextFile(jsonFile);
            // When no saved file exists, the report opens if every item in the group already has
            // an exam score; otherwise the prepare screen opens. An empty group keeps the flag
            // true and so opens the report.
            if (!jsonFile.exists()) {
                boolean isAllExamScore = true;
                for (HomeworkWrongChildBean beanes : reportChild) {
                    if (TextUtils.isEmpty(beanes.getExam_score())) {
                        isAllExamScore = false;
                        break;
                    }
                }
                if (isAllExamScore) {
                    enterSchoolReport(correctData, qsId, 1, 1, groupPosition);
                } else {
                    AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mHomeworkWrongNavi.getTraceId(), "跳转到准备答题页面", correctData);
                    SimuPrepareNavi navi = new SimuPrepareNavi(correctData, from, true, mHomeworkWrongNavi.getTraceId(), 1, 1);
                    navi.setQsId(qsId);
                    Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
                    intent.putExtra("navigator", navi);
                    if (mActivity != null) {
                        mActivity.startActivity(intent);
                    }
                }
            } else {
                // A saved file means answers are waiting: its text and the attend id go to the
                // submit screen.
                AppUtil.insertLog("type_page change_页面跳转", "WaitPaperSubmitActivity.class", mHomeworkWrongNavi.getTraceId(), "跳转到上传答案页面", data);
                WaitPaperSubmitNavi paperSubmitNavi = new WaitPaperSubmitNavi(correctData, from, true, mHomeworkWrongNavi.getTraceId(), 1, 1);
                paperSubmitNavi.setSimuSaveAnswerParamsListJson(data);
                paperSubmitNavi.setExamAttendId(examAttendId);
                Intent intentPaper = new Intent(mActivity, WaitPaperSubmitActivity.class);
                intentPaper.putExtra("navigator", paperSubmitNavi);
                mActivity.startActivity(intentPaper);
            }
        } else {
            AppUtil.insertLog("type_page change_页面跳转", "SimuPrepareActivity.class", mHomeworkWrongNavi.getTraceId(), "跳转到准备答题页面", correctData);
            SimuPrepareNavi navi = new SimuPrepareNavi(correctData, from, true, mHomeworkWrongNavi.getTraceId(), 1, 1);
            navi.setQsId(qsId);
            Intent intent = new Intent(mActivity, SimuPrepareActivity.class);
            intent.putExtra("navigator", navi);
            if (mActivity != null) {
                mActivity.startActivity(intent);
            }
        }
    }

    private void enterSchoolReport(String correctData, String qsId, int onlineExamMode, int showGroupScore, int groupPosition) {
        // This is the same tag-to-type mapping as in onClick.
        int operationType = 0;
        String from = mHomeworkWrongNavi.getFrom();
        switch (from) {
            case "simulation":
            case "special":
            default:
                operationType = 2;
                break;
            case "homework":
                operationType = 3;
                break;
            case "homework_wrong":
                operationType = 4;
                break;
        }
        File jsonFile;
        // For homework_wrong the exam id comes from attend_wrong.exam_id; for other tags it comes
        // from exam_attend.exam_id, so that path must exist in the package.
        if (from.equals("homework_wrong")) {
            jsonFile = ExamUtil.getJsonFile1(mActivity, mHomeworkWrongController.getExamId(correctData, from) + "", operationType);
        } else {
            jsonFile = ExamUtil.getJsonFile1(mActivity, mHomeworkWrongController.getExamId(correctData) + "", operationType);
        }
        // Any saved answer file for this exam and type is removed before the report opens. A later
        // tap on the same group then finds no file and goes by the scores again.
        if (jsonFile.exists()) {
            jsonFile.delete();
        }
        SimuSchoolReportNavi reportNavi = new SimuSchoolReportNavi(correctData, mHomeworkWrongNavi.getFrom(),
                mHomeworkWrongNavi.isCanRedo(), mHomeworkWrongNavi.getTraceId(),
                onlineExamMode, showGroupScore);
        // Only homework_wrong sessions tell the report which question and group position were
        // tapped.
        if (from.equals("homework_wrong")) {
            reportNavi.setQsId(qsId);
            reportNavi.setGroupPosition(groupPosition);
        }

        Intent intent = new Intent(mActivity, SimuSchoolReportActivity.class);
        intent.putExtra("navigator", reportNavi);
        mActivity.startActivity(intent);
    }
}
