/*
 * Start screen for an article homework. It swaps in a recycler-view adapter listing each sentence
 * with its score, if one exists. Starting opens the article pager and closes this screen.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

public class HomeArticleReadyActivity extends HomeWordReadyActivity {
    @Override
    public void goToPager() {
        // Finishing after navigating removes this screen from the back stack.
        ARouter.getInstance().build("/homework/articlepager").navigation();
        finish();
    }

    @Override
    public void initAdapter() {
        // Backed directly by the info list of data's first section, so data must be set before
        // initAdapter runs.
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_end_article, data.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, int postion) {
                if (data.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = data.getItems().get(0);
                    holder.setText(R.id.tv_title, item.getItem_content());

                    ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(data.getQs_id(), item.getItem_id(), HomeArticleReadyActivity.this.data.getExam_attend_result());

                    if (answer != null) {
                        // Converts the raw score with the attempt's item score, then picks the
                        // background from the result.
                        String sc = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                        holder.setVisible(R.id.layout_score, true)
                                .setText(R.id.tv_score, sc);
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(sc));
                    } else {
                        // With no matching attempt the score box is hidden.
                        holder.setVisible(R.id.layout_score, false);
                    }
                }
            }
        };
    }
}
