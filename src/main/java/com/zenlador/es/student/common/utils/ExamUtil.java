/*
 * Looks up a recorded answer by question and item id, and builds the name of the per-user JSON
 * file for an exam. The file name depends on cus_from and the exam fields, with SpUtil's user
 * phone key appended. All files sit in FileUtil.getJsonDir().
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;

import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.TranListBean;

import java.io.File;
import java.util.List;

public class ExamUtil {

    /**
     * Returns the first entry whose qs_id and item_id both match. A null list or no match gives
     * null. The two ids must be non-null, because equals is called on them.
     */
    public static ExerciseDeatailBean.ExamAttendResultBean getAnswer(String qs_id, String item_id, List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result) {
        if (exam_attend_result != null) {
            for (ExerciseDeatailBean.ExamAttendResultBean item : exam_attend_result) {//区分是否作答
                if (qs_id.equals(item.getQs_id()) && item_id.equals(item.getItem_id())) {//题id和小题id同时匹配
                    return item;
                }
            }
        }

        return null;
    }

    public static File getJsonFile(Context mContext, ExerciseListBean.ExerciseBean exerciseBean) {
        if (exerciseBean.getCus_from() == 3) {
            // Example: cus_from 3 with exam_id 12 gives "homeWork12" plus the phone key plus
            // ".json".
            return new File(FileUtil.getJsonDir(), "homeWork" + exerciseBean.getExam_id() + SpUtil.getKeyUserPhone() + ".json");
        } else if (exerciseBean.getCus_from() == 4) {
            // The wrong-answer name joins exam_attend_id and paper_sub_category with no separator
            // before the phone key.
            return new File(FileUtil.getJsonDir(), "HW_Err_" + exerciseBean.getExam_attend_id() + exerciseBean.getPaper_sub_category() + SpUtil.getKeyUserPhone() + ".json");
        } else {
            return new File(FileUtil.getJsonDir(), exerciseBean.getExam_id() + SpUtil.getKeyUserPhone() + ".json");
        }
    }

    /**
     * Builds the name from a caller-supplied examId. The cus_from 4 branch leaves out
     * paper_sub_category, so its name differs from getJsonFile's for the same bean.
     */
    public static File getJsonFile1(Context mContext, String examId,int cus_from) {
        if (cus_from == 3) {
            return new File(FileUtil.getJsonDir(), "homeWork" + examId + SpUtil.getKeyUserPhone() + ".json");
        } else if (cus_from == 4) {
            return new File(FileUtil.getJsonDir(), "HW_Err_" + examId + SpUtil.getKeyUserPhone() + ".json");
        } else {
            return new File(FileUtil.getJsonDir(), examId + SpUtil.getKeyUserPhone() + ".json");
        }
    }


    public static File getJsonFile(Context mContext, TranListBean.ListBean.PaperBean exerciseBean) {
        // Paper beans always use the plain exam_id-and-phone form.
        return new File(FileUtil.getJsonDir(), exerciseBean.getExam_id() + SpUtil.getKeyUserPhone() + ".json");

    }

}
