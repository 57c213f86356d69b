/*
 * Reuses the word-list screen for a finished homework article, showing each sentence with its best
 * score. again is recomputed from the homework's expiry. Expired homework labels unattempted rows
 * as not practised, shows the header at once and ignores taps. onInitData sets the title and,
 * unless the status is "201", asks the presenter to end the homework.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.WordListActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.HomeWorksBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.abslistview.CommonAdapter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;

public class HomeArticleEndActivity extends WordListActivity {
    @Override
    public void initHeader() {
        // Only a HomeworkBean carries is_expired; for other beans, again keeps its injected value.
        // This runs after injection, so it overrides the "again" extra.
        if (bean instanceof HomeWorksBean.HomeworkBean) {
            again = ((HomeWorksBean.HomeworkBean) bean).getIs_expired() == 0;
        }

        headerView = new HeaderHomeWordView(getLayoutInflater(), new MyCallBack<Integer>() {
            @Override
            public void callback(Integer data) {

            }
        });
    }

    @Override
    public void refreshHeader(Double next) {
        // Without attempts the header score is left unset.
        if (data == null || data.getExam_attend_result() == null || data.getExam_attend_result().size() <= 0)
            return;
        // The average goes through ViewLogicUtil.getWordScore together with the first attempt's
        // item_score. Only that first attempt's item score is used.
        next = ViewLogicUtil.getWordScore(next, data.getExam_attend_result().get(0).getItem_score());
        super.refreshHeader(next);
    }

    @Override
    public void initAdapter() {
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_aritcle, mDatas) {

            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean data, int postion) {
                if (data.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = data.getItems().get(0);
                    holder.setText(R.id.tv_nohomwork_info, item.getItem_content());

                    // Attempts are read from the activity's data rather than the
                    // exam_attend_result field. The qualified this is needed because the parameter
                    // named data shadows it.
                    ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(data.getQs_id(), item.getItem_id(), HomeArticleEndActivity.this.data.getExam_attend_result());

                    if (answer != null) {
                        //分数 一直有
                        String sc = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                        holder.setVisible(R.id.layout_score, true).setText(R.id.tv_score, sc)
                                .setTextColorRes(R.id.tv_score, R.color.colorWhite)
                                .setVisible(R.id.tv_score_txt, true);
                        // The score box background is picked from the converted score string.
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(sc));

                        // Replaces the plain sentence text set above with text built from the
                        // answer.
                        SpannableStringUtil.setMainText(holder, R.id.tv_nohomwork_info, answer, HomeArticleEndActivity.this);

                    } else {
                        // For an unattempted row, the not-practised label shows only when redo is
                        // closed. When redo is allowed the score box is hidden.
                        if (!again) {
                            holder.setVisible(R.id.layout_score, true)
                                    .setText(R.id.tv_score, "未练习")
                                    .setTextColorRes(R.id.tv_score, R.color.color_aaaaaa)
                                    .setVisible(R.id.tv_score_txt, false);
                            holder.setBackgroundRes(R.id.layout_score, R.drawable.bg_score_radis_undone);
                        } else {
                            holder.setVisible(R.id.layout_score, false);
                        }
                    }
                }
            }


        };
    }

    @Override
    public void onInitData() {
        super.onInitData();
        if (bean instanceof HomeWorksBean.HomeworkBean) {
            titleBar.setTitle(StringUtil.empty(((HomeWorksBean.HomeworkBean) bean).getExam_title()));
        } else {
            titleBar.setTitle(StringUtil.empty(data.getExam_attend().getExam_title()));
        }
        // endHomeWork is requested on every onInitData call while the status differs from "201".
        if (!"201".equals(bean.getStatus())) {
            mPresenter.endHomeWork(bean, data, again);
        }
        // Without redo the header is shown immediately, rather than waiting for onResume to see
        // every sentence attempted.
        if (!again) headerView.setRootVisable(true);
        ((HeaderHomeWordView) headerView).setPageText("下方是每个分句的最高得分" + (again ? "，点击可再次练习" : ""));
    }

    @Override
    public void onItemClick(Integer pos) {
        if (pos == 0) return;
        if (again) {
            int pager = (pos - 1);
            // Opens the article pager at the header-adjusted index with from set to "/END". Unlike
            // the parent, isFinish is not forwarded.
            ARouter.getInstance().build("/homework/articlepager").withInt("position", pager).withString("from", "/END").navigation();
        }

    }
}
