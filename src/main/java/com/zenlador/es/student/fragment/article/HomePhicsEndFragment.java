/*
 * Shows the result list at the end of one paper, reusing the HomeArticleV3EndFragment screen but
 * flattening the info entries of every paper detail into one list. initListData fills mDatas, and
 * initAdapter binds each entry to a row with its 1-based label, its score text and an answer-audio
 * button. A row click goes through onItemClicked, which first requests the homework setting and
 * then lets goFinish choose from its toast type: show a message, run the inherited runnable, or
 * open the exercise pager at that question. data, mDatas, next, isExpire, runnable and
 * mHomeworkSettingBean are inherited.
 */
package com.zenlador.es.student.fragment.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean;
import com.zenlador.es.student.common.interf.CallBack;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemArticleReadEndv3Binding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

public class HomePhicsEndFragment extends HomeArticleV3EndFragment {
    @Override
    public void initListData() {
        scoreTimes = 1;
        //单列表结果
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
            // Entries are appended in paper-detail order. With two details of 3 and 2 entries the
            // list has 5 rows, and row 4 is the first entry of the second detail.
            mDatas.addAll(paperDetailBean.getInfo());
        }
    }

    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<InfoBean, ItemArticleReadEndv3Binding>(mContext, com.zenlador.es.student.R.layout.item_article_read_endv3, mDatas) {

            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                final ItemArticleReadEndv3Binding binding = (ItemArticleReadEndv3Binding) holder.getBinding();
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                final InfoBean data = HomePhicsEndFragment.this.mDatas.get(position);
                binding.setItem(data);
                // The label is 1-based, so adapter position 0 shows 第1题.
                binding.setPos(String.format("第%d题", position + 1));

                String qs_id = data.getQs_id();
                // Only the first item of each question is used to look up the answer and its full
                // score, so an entry with an empty items list throws here.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean
                        = data.getItems().get(0);
                String item_id = itemsBean.getItem_id();

                //获取用户答案数据
                final ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(qs_id, item_id, HomePhicsEndFragment.this.data.getExam_attend_result());
                //当前小题的答案不为空且在一个月内时，设置听听答案的按钮可见。
                if (answer != null) {
                    // The item's full score is copied onto the answer before formatting, so
                    // getWordScore receives both the earned score and the full score.
                    answer.setItem_score(itemsBean.getItem_score());
                    String wordScore = ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score());
                    binding.atvScore.setText(wordScore);
                    if (withinMonth(HomePhicsEndFragment.this.data.getExam_attend())) {
                        binding.ivItemReadAudio.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivItemReadAudio.setVisibility(View.GONE);
                    }
                } else {
                    // Rows are recycled, so both branches set the score text and the button
                    // visibility explicitly. Otherwise a row reused from an answered question
                    // would keep its old score and button.
                    binding.atvScore.setText("--");
                    binding.ivItemReadAudio.setVisibility(View.GONE);
                }
                //听听答案
                binding.ivItemReadAudio.setOnClickListener(v -> {
                    // The listener captures this row's answer, which may be null. The button is
                    // hidden in that case.
                    onReadAudioClicked(answer, HomePhicsEndFragment.this.data.getExam_attend(), binding.ivItemReadAudio);
                });
                // The position captured at bind time is passed through unchanged and ends up as
                // the question index sent to the pager.
                binding.llItem.setOnClickListener(view -> HomePhicsEndFragment.this.onItemClicked(position));
                binding.imageView39.setOnClickListener(v -> clickWH());
            }

            @Override
            public ItemArticleReadEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, (parent), false);
            }
        };
    }

    @Override
    public void onItemClicked(final Integer position) {
        // goFinish runs only inside the callback, after the homework setting has been requested,
        // because it reads mHomeworkSettingBean.
        requestHomeworkSetting(new CallBack() {
            @Override
            public void callback() {
                goFinish(position);
            }
        });

    }

    private void goFinish(Integer position) {
        // Toast type 2 shows the configured message in a dialog whose buttons have empty handlers,
        // so the screen stays where it is. Type 1 hands off to the inherited runnable. Any other
        // value opens the pager with isFinish, the source "/END" and the tapped position.
        if (mHomeworkSettingBean.getExamConfig().getToastType() == 2) {
            DialogUtil.showconfirmfDialog(mContext, "提示", mHomeworkSettingBean.getExamConfig().getToastMsg(), "确定", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {

                }

                @Override
                public void noListener() {

                }
            });
        } else if (mHomeworkSettingBean.getExamConfig().getToastType() == 1) {
            runnable.run();
        } else {
            ARouter.getInstance().build("/homework/phlearnpagerv3").withBoolean("isFinish", isFinish).withString("from", "/END").withInt("position", position).navigation();
        }

    }
}
