/*
 * Turns a homework event detail bean and a count of finished items into display values for an
 * exam-ready screen: duration, title, section and item counts, total score, section titles, and
 * the labels and visibility of two buttons. Each getter reads the bean again on every call, so the
 * values follow the bean's current contents. The bean, its exam_attend and its paper_info must be
 * non-null, or the getters throw NullPointerException.
 */
package com.zenlador.es.student.activity.homework.viewmodel;

import android.view.View;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业考试准备页面
 */
public class HomeworkExamReadyUIModel {

    private HomeworkEventDetailBean mHomeworkEventDetailBean;
    private String usetime;
    private String examTitle;
    private String detailCountTitle;
    private String itemCountTitle;
    private String paperScoreTitle;
    private List<String> itemTitleList;


    private String rightButtonTitle;
    /**
     * 左边按钮的显示状态
     */
    private int leftButtonViewState;
    /**是否已经做过作业了*/
    private boolean isAlreadyDo;

    public HomeworkExamReadyUIModel(HomeworkEventDetailBean homeworkEventDetailBean,int finishCount) {
        this.mHomeworkEventDetailBean = homeworkEventDetailBean;
        this.finishCount=finishCount;
    }


    private int finishCount;

    public String getUsetime() {
        // Integer division by 60000 drops any remainder: 5400000 gives "90分钟" and 90000 gives
        // "1分钟".
        return mHomeworkEventDetailBean.getExam_attend().getExam_time()/60000+"分钟";
    }

    public String getExamTitle() {
        return mHomeworkEventDetailBean.getExam_attend().getExam_title();
    }

    public String getDetailCountTitle() {
        return "共"+mHomeworkEventDetailBean.getPaper_info().getPaper_detail().size()+"个大题";
    }

    public String getItemCountTitle() {
        return "("+mHomeworkEventDetailBean.getPaper_info().getItem_num()+"小题)";
    }

    public String getPaperScoreTitle() {
        return "共"+mHomeworkEventDetailBean.getPaper_info().getPaper_score()+"分";
    }

    public List<String> getItemTitleList() {
        // Builds a new list on each call, with one title per paper_detail entry, in list order.
        List<String> mList= new ArrayList<>();;
        for (HomeworkEventDetailBean.PaperDetail bean:mHomeworkEventDetailBean.getPaper_info().getPaper_detail()){
            mList.add(bean.getQsTitle());
        }
        return mList;
    }




    public int getLeftButtonViewState() {
        // The left button shows only once at least one item is finished; with zero finished, only
        // the right button remains.
        return finishCount>0? View.VISIBLE:View.GONE;
    }

    public String getLeftButtonTitle() {
        if (finishCount>0){
            return "重新答题";
        }else{
            return "开始答题";
        }

    }



    public String getRightButtonTitle() {
        // With item_num 10, finishCount 0 gives "开始答题", 4 gives "继续答题", and 10 or more gives
        // "上传答案". If item_num is 0, even a finishCount of 0 reaches the second branch and gives
        // "上传答案".
        if (finishCount>0&&finishCount<mHomeworkEventDetailBean.getPaper_info().getItem_num()){
            return "继续答题";
        }else if (finishCount>=mHomeworkEventDetailBean.getPaper_info().getItem_num()){
            return "上传答案";
        }
        else{
            return "开始答题";
        }

    }
}
