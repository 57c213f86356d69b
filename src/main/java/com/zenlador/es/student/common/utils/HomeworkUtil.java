/*
 * Decides whether a homework attempt has been sent back, using two string flags on its attend
 * record. One overload also shows a confirm dialog telling the student to redo it.
 */
package com.zenlador.es.student.common.utils;

import android.content.Context;

import com.zenlador.es.student.bean.ExerciseDeatailBean;

public class HomeworkUtil {

    /**
     * Reads getExam_attend() without null checks, so the caller must pass a loaded detail. Returns
     * true and shows the dialog only when onback is "1" and is_current is "0".
     */
    public static boolean checkIsBackHomework(final Context context, ExerciseDeatailBean homeworkDeatailBean){
        boolean isBack = false;
        //开关开启并且作业退回
        if(homeworkDeatailBean.getExam_attend().getOnback().equals("1") && homeworkDeatailBean.getExam_attend().getIs_current().equals("0")){
            isBack = true;
            DialogUtil.showConfimDialog(context,"当前作业已被退回,请返回待补交页面,重新做答","确定",null);
        }
        return isBack;
    }

    public static boolean checkIsBackHomework(ExerciseDeatailBean homeworkDeatailBean){
        boolean isBack = false;
        // A null detail counts as not sent back.
        if(homeworkDeatailBean == null){
            return false;
        }
        //开关开启并且作业退回
        if(homeworkDeatailBean.getExam_attend().getOnback().equals("1") && homeworkDeatailBean.getExam_attend().getIs_current().equals("0")){
            isBack = true;
        }
        return isBack;
    }
}
