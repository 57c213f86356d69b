/*
 * Static helpers for study-card checks, local folder and file naming for exercise resources,
 * score-band styling, and card-related navigation. Folder names depend on the bean's cus_from
 * code: 4 gives an "HWErr_" name keyed by exam_attend_id, 3 gives a "HomeWork_" name keyed by
 * exam_id, and any other value gives a bare exam_id name. The *LocalDir* helpers put
 * FileUtil.getExciseDir() in front of those names. Score helpers share the bands below 60, below
 * 80, below 90 and the rest. The card and class checks read the student info held by EsStudentApp,
 * so that info must already be set.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.bean.TranListBean;
import com.zenlador.es.student.bean.VoideRecordBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.main.mine.view.activity.SpecialistActivity;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

import java.io.File;

public class CardUtil {
    /**
     * Returns the codes listed below. A null card or an empty card key counts as no card (1). The
     * Time.isNewzt test with offset 0L runs before the test with -1L, so a card that matches both
     * is reported as 3. Only a card that fails both tests is reported as 0.
     */
    public static int checkCard(StudentInfoBean.StudyCardBean mStudyCardBean) {
        //0:有学习卡 无过期
        //1：无学习卡
        //2：有学习卡过期
        //3：有学习卡,未生效
        if (mStudyCardBean == null || StringUtil.isEmpty(mStudyCardBean.getCard_key())) {
            return 1;
        } else if (Time.isNewzt(mStudyCardBean.getUsed_time(), 0L)) {
            return 3;
        } else if (Time.isNewzt(mStudyCardBean.getUsed_time(), -1L)) {
            return 2;
        } else {
            return 0;
        }
    }

    public static int getClassInfo() {
        // EsStudentApp's student info must be non-null here. The result depends only on whether
        // class_info is null.
        if (EsStudentApp.getInstance().getStudentInfo().getClass_info() == null) {
            return 1;//未加班
        } else {
            return 2;//已加班
        }
    }

    //按来源区分文件夹命名
    public static String getDirStr(ExerciseListBean.ExerciseBean exerciseBean) {
        // Example: cus_from 1, exam_id 12 and version "3" give "12_3". cus_from 3 gives
        // "HomeWork_12_3", and cus_from 4 uses exam_attend_id instead of exam_id.
        if (exerciseBean.getCus_from() == 4) {
            return getHWErrDirStr(exerciseBean);
        } else if (exerciseBean.getCus_from() == 3) {
            return getHomeWorkDirStr(exerciseBean);
        } else {
            return exerciseBean.getExam_id() + "_" + StringUtil.empty(exerciseBean.getVersion());
        }
    }

    //错题文件夹命名
    public static String getHWErrDirStr(ExerciseListBean.ExerciseBean exerciseBean) {
        return "HWErr_" + exerciseBean.getExam_attend_id() + "_" + StringUtil.empty(exerciseBean.getVersion());
    }

    //作业文件夹命名
    public static String getHomeWorkDirStr(ExerciseListBean.ExerciseBean exerciseBean) {
        return "HomeWork_" + exerciseBean.getExam_id() + "_" + StringUtil.empty(exerciseBean.getVersion());
    }

    //作业文件夹命名
    public static String getHomeWorkDirStrWithExamId(String examId) {
        // Ends in the trailing underscore and adds no version part. For example, examId "5" gives
        // "HomeWork_5_".
        return "HomeWork_" + examId + "_";
    }

    public static String getHomeWorkDubWithExamId(String examId) {
        // Builds an absolute path under the exercise directory. For the same id it gives the same
        // path as getHomeworkLocalDirStr.
        return FileUtil.getExciseDir().getAbsolutePath() + File.separator+"HomeWork_" + examId + "_";
    }

    //作业文件夹命名
    public static String getHomeWorkDirStr(VoideRecordBean.RetDataBean exerciseBean) {
        // Record beans carry no version here, so the name always ends with "_".
        return "HomeWork_" + exerciseBean.getExam_id() + "_";
    }

    //作业文件夹命名
    public static String getDirStr(HomeWorksBean.HomeworkBean exerciseBean) {
        // No cus_from check is made, so every homework bean gets the "HomeWork_" prefix.
        return "HomeWork_" + exerciseBean.getExam_id() + "_" + StringUtil.empty(exerciseBean.getVersion());
    }

    public static String getDirStr(TranListBean.ListBean.PaperBean exerciseBean) {

        // Paper beans get no prefix: the name is exam_id, "_", then the version.
        return exerciseBean.getExam_id() + "_" + StringUtil.empty(exerciseBean.getVersion());
    }

    //总文件夹命名，同时更新版本号
    public static String getDirStrAct(ExerciseListBean.ExerciseBean exerciseBean, ExerciseDeatailBean exerciseDeatailBean) {
        // Writes the detail's version into the passed bean before branching. The 3 and 4 branches,
        // and any later getDirStr call on the same bean, then see that version. getPaper_info()
        // must be non-null.
        exerciseBean.setVersion(exerciseDeatailBean.getPaper_info().getVersion());
        if (exerciseBean.getCus_from() == 4) {
            return getHWErrDirStr(exerciseBean);
        } else if (exerciseBean.getCus_from() == 3) {
            return getHomeWorkDirStr(exerciseBean);
        } else
            return exerciseBean.getExam_id() + "_" + StringUtil.empty(exerciseDeatailBean.getPaper_info().getVersion());//考试id+试卷版本号
    }

    //总文件夹命名
    public static String getDirStrAct(VoideRecordBean.RetDataBean exerciseBean) {
        // Only cus_from 3 gets the "HomeWork_" prefix. Every other value gives exam_id followed by
        // "_" with no version.
        if (exerciseBean.getCus_from() == 3) {
            return getHomeWorkDirStr(exerciseBean);
        } else
            return exerciseBean.getExam_id() + "_";
    }

    //试卷资源文件夹：paper_ + paperId
    public static String getLocalDirStrv3(ExerciseListBean.ExerciseBean exerciseBean) {
        // Reads the shared detail up front, though it is used only when exerciseBean is null.
        ExerciseDeatailBean exerciseDeatailBean = ExerciseDetailLiveData.getInstance().getValue();
        if (exerciseBean != null) {
            // Prefers the bean's paper_id; for example, paper_id 7 gives ".../paper_7".
            return FileUtil.getExciseDir().getAbsolutePath() + File.separator + "paper_" + exerciseBean.getPaper_id();
        } else if (exerciseDeatailBean != null) {
            // Falls back to the first paper_detail entry of the current detail. That list must be
            // non-empty.
            return FileUtil.getExciseDir().getAbsolutePath() + File.separator + "paper_" + exerciseDeatailBean.getPaper_info().getPaper_detail().get(0).getPaper_id();
        } else {
            // With neither a bean nor a detail, the folder is the bare "paper_".
            return FileUtil.getExciseDir().getAbsolutePath() + File.separator + "paper_";
        }
    }

    //试卷资源文件夹
    public static String getLocalDirStr(ExerciseListBean.ExerciseBean exerciseBean) {
        return FileUtil.getExciseDir().getAbsolutePath() + File.separator + getDirStr(exerciseBean);
    }

    //试卷资源文件夹
    public static String getHomeworkLocalDirStr(int examId) {
        // The int is turned into a string by concatenation, so 5 gives ".../HomeWork_5_".
        return FileUtil.getExciseDir().getAbsolutePath() + File.separator + getHomeWorkDirStrWithExamId(examId + "");
    }

    //试卷资源文件夹
    public static String getDubingLocalDirStr(VoideRecordBean.RetDataBean exerciseBean) {
        // Goes through the record-bean getDirStrAct, so only cus_from 3 records land in a
        // "HomeWork_" folder.
        return FileUtil.getExciseDir().getAbsolutePath() + File.separator + getDirStrAct(exerciseBean);
    }

    //试卷资源文件夹
    public static String getHomeLocalDirStr(ExerciseListBean.ExerciseBean exerciseBean) {
        // Uses homework naming whatever the bean's cus_from is.
        return FileUtil.getExciseDir().getAbsolutePath() + File.separator + getHomeWorkDirStr(exerciseBean);
    }

    //0-60 差 60-80 中 80-90 良 90-100 优
    public static int getScore(String avg_score) {
        // A null score is read as "0.00", so it falls in the lowest band. Examples: 59.9 gives the
        // less icon, 60 the middle icon, 85 the liang icon, and 90 or more the good icon.
        double score = StringUtil.parseDouble(avg_score == null ? "0.00" : avg_score);
        if (score < 60) {
            return R.mipmap.icon_less_score;
        } else if (score < 80) {
            return R.mipmap.icon_middle_score;
        } else if (score < 90) {
            return R.mipmap.icon_liang_score;
        } else {
            return R.mipmap.icon_good_score;
        }
    }

    //0-60 差 60-80 中 80-90 良 90-100 优
    public static String getScoreStr(String avg_score) {
        // Unlike getScore(String), this parses with Double.parseDouble. A null string throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        Double score = Double.parseDouble(avg_score);

        if (score < 60) {
            return "差";
        } else if (score < 80) {
            return "中";
        } else if (score < 90) {
            return "良";
        } else {
            return "优";
        }

    }

    /**
     * Uses the same bands and icons as getScore(String), but for a score that is already numeric.
     */
    public static int getScore(double avg_score) {
        if (avg_score < 60) {
            return R.mipmap.icon_less_score;
        } else if (avg_score < 80) {
            return R.mipmap.icon_middle_score;
        } else if (avg_score < 90) {
            return R.mipmap.icon_liang_score;
        } else {
            return R.mipmap.icon_good_score;
        }
    }

    public static int getScoreColor(String avg_score) {
        // A null string becomes "0.00" before delegating, so it gets the lowest-band colour.
        return getScoreColor(StringUtil.parseDouble(avg_score == null ? "0.00" : avg_score));
    }

    /**
     * Compares against the unboxed Double, so a null argument would throw.
     */
    public static int getScoreColor(Double avg_score) {
        int result = 0;
        if (avg_score < 60) {//0-60 差
            result = R.color.color_f44aa6;
        } else if (avg_score < 80) {//60-80 中
            result = R.color.color_ff8600;
        } else if (avg_score < 90) {//80-90良
            result = R.color.color_1394fa;
        } else {//90-100优
            result = R.color.color_30cc75;
        }
        // Resolves the colour resource through the app's Resources and returns the colour value
        // itself. The background helpers below return resource IDs instead.
        return EsStudentApp.getInstance().getResources().getColor(result);
    }

    public static int getBgScore(String avg_score) {
        // A null string is read as "0.00" and maps to bg_score_cha.
        return getBgScore(StringUtil.parseDouble(avg_score == null ? "0.00" : avg_score));
    }

    /**
     * Returns a mipmap resource ID; the caller must resolve it.
     */
    public static int getBgScore(Double avg_score) {
        int result = 0;
        if (avg_score < 60) {//0-60 差
            result = R.mipmap.bg_score_cha;
        } else if (avg_score < 80) {//60-80 中
            result = R.mipmap.bg_score_zhong;
        } else if (avg_score < 90) {//80-90良
            result = R.mipmap.bg_score_liang;
        } else {//90-100优
            result = R.mipmap.bg_score_you;
        }
        return result;
    }

    public static int getTvBgScore(String avg_score) {
        return getTvBgScore(StringUtil.parseDouble(avg_score == null ? "0.00" : avg_score));
    }

    /**
     * Delegates to getTvBg1Score, which picks the ic_bg_image_* drawables rather than the rounded
     * bg_score_radis_* ones.
     */
    public static int getTv1BgScore(String avg_score) {
        return getTvBg1Score(StringUtil.parseDouble(avg_score == null ? "0.00" : avg_score));
    }

    /**
     * Returns a drawable ID from the same four bands. 80 to just under 90 maps to
     * bg_score_radis_lang.
     */
    public static int getTvBgScore(Double avg_score) {
        int result = 0;
        if (avg_score < 60) {//0-60 差
            result = R.drawable.bg_score_radis_cha;
        } else if (avg_score < 80) {//60-80 中
            result = R.drawable.bg_score_radis_zhong;
        } else if (avg_score < 90) {//80-90
            result = R.drawable.bg_score_radis_lang;
        } else {//90-100优
            result = R.drawable.bg_score_radis_you;
        }
        return result;
    }

    /**
     * Returns a drawable ID from the same four bands, using the ic_bg_image_* set.
     */
    public static int getTvBg1Score(Double avg_score) {
        int result = 0;
        if (avg_score < 60) {//0-60 差
            result = R.drawable.ic_bg_image_cha;
        } else if (avg_score < 80) {//60-80 中
            result = R.drawable.ic_bg_image_zhong;
        } else if (avg_score < 90) {//80-90
            result = R.drawable.ic_bg_image_lang;
        } else {//90-100优
            result = R.drawable.ic_bg_image_you;
        }
        return result;
    }

    public static void showConfirmCard(BaseWangActivity mContext) {
        showNoCard(mContext);
    }

    public static void showConfirmCard(BaseWangFragment mContext) {
        showNoCard(mContext);
    }

    public static void showNoCard(BaseWangActivity mContext) {
        // Waits for the activity's getStudentInfo callback. The callback then reads the student
        // info held by EsStudentApp rather than its own argument.
        mContext.getStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean call) {
                StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
                // card_auth is forced to 0 when study_card is null, so the test below reduces to
                // the null check. Any non-null card, whatever its card_auth, goes to the
                // expired-card dialog.
                int card_auth = studentInfo.getStudy_card() == null ? 0 : StringUtil.parseInt(studentInfo.getStudy_card().getCard_auth(), 0);
                if (studentInfo.getStudy_card() == null && card_auth == 0) {
                    //无学习卡的情况跳转无卡的界面进行提交服务卡
                    ARouter.getInstance().build("/nocard/addRecordFileScore").navigation();
                } else {
                    //提示学习卡过期，非智慧课堂模式下确认后跳转到专家页
                    DialogUtil.showCardExpiredDialog(mContext.mContext, new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            // The specialist screen opens only when ZhktManager reports that
                            // smart-classroom mode is off. Otherwise confirming does nothing.
                            if (!ZhktManager.getInstance().isZhkt()) {
                                Intent intent = new Intent(mContext.mContext, SpecialistActivity.class);
                                mContext.mContext.startActivity(intent);
                            }

                        }

                        @Override
                        public void noListener() {
                        }
                    });
                }
            }
        });
    }

    public static void showNoCard(BaseWangFragment mContext) {
        // Passes true for isLocation.
        showNoCard(mContext, true);
    }

    public static void showNoCard(BaseWangFragment mContext, boolean isLocation) {
        mContext.getStudentInfo(new MyCallBack<StudentInfoBean>() {
            @Override
            public void callback(StudentInfoBean call) {
                // Uses the fragment's mContext and shares the decision logic with the dialog
                // helper below.
                showAddCardDialog(mContext.mContext);
            }
        });
    }

    public static void showAddCardDialog(Context mContext) {
        // Reads the stored student info straight away, without first calling getStudentInfo. The
        // info must already be loaded and non-null.
        StudentInfoBean studentInfo = EsStudentApp.getInstance().getStudentInfo();
        int card_auth = studentInfo.getStudy_card() == null ? 0 : StringUtil.parseInt(studentInfo.getStudy_card().getCard_auth(), 0);
        // With no card the user is routed to the no-card screen; with any card the expired dialog
        // is shown.
        if (studentInfo.getStudy_card() == null && card_auth == 0) {
            //无学习卡的情况跳转无卡的界面进行提交服务卡
            ARouter.getInstance().build("/nocard/addRecordFileScore").navigation();
        } else {
            DialogUtil.showCardExpiredDialog(mContext, new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    if (!ZhktManager.getInstance().isZhkt()) {
                        Intent intent = new Intent(mContext, SpecialistActivity.class);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void noListener() {
                }
            });
        }
    }

    public static void isModeJump(Boolean o, String acModuleName) {
        // Unboxes o, so a null Boolean throws. Navigation happens only when o is true.
        if (o) {
            ARouter.getInstance().build(acModuleName).navigation();
        }
    }

    public static void isModeJump(Boolean o, String acModuleName, String title) {
        if (o) {
            // The title goes to the target route as the "title" string extra.
            ARouter.getInstance().build(acModuleName).withString("title", title).navigation();
        }
    }
}
