/*
 * Lists each sentence of the recite homework as a row, titled with the Chinese hint of its first
 * item and scored from the attempt's results. Rows come from the inherited mDatas, so their order
 * and count follow what the base puts there. Each bind looks up the answer by question id and
 * first item id, fills the score and replay icon, and wires clicks to the inherited handlers with
 * the row position.
 */
package com.zenlador.es.student.fragment.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemArticleReciteEndv3Binding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

/**
 * 背课文作业（413）的结束页面：每句显示中文提示和得分，点击回到该句
 */
public class HomeArticleReciteV3EndFragment extends HomeArticleV3EndFragment {

    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemArticleReciteEndv3Binding>(mContext, R.layout.item_article_recite_endv3, mDatas) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                ItemArticleReciteEndv3Binding binding = (ItemArticleReciteEndv3Binding) holder.getBinding();
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean = mDatas.get(position);
                binding.setItem(infoBean);
                binding.setPos(String.format("第%d题", position + 1));
                // Only the first item of each question is used for the hint and the lookup, so
                // every question needs at least one item.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = infoBean.getItems().get(0);
                binding.tvTitle.setText(item.getZh_translation());
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(infoBean.getQs_id(), item.getItem_id(), data.getExam_attend_result());
                if (answer != null) {
                    // The full mark comes from the saved answer's own item score, not from the
                    // paper item.
                    binding.atvScore.setText(ViewLogicUtil.getWordScore(answer.getExam_score(), answer.getItem_score()));
                    // The icon appears only with a result and when withinMonth accepts the
                    // attempt. Without a result the row shows -- and no icon.
                    binding.ivItemReadAudio.setVisibility(withinMonth(data.getExam_attend()) ? View.VISIBLE : View.GONE);
                } else {
                    binding.atvScore.setText("--");
                    binding.ivItemReadAudio.setVisibility(View.GONE);
                }
                // Listeners are set again on every bind because rows are recycled. The captured
                // answer may be null while the icon is hidden.
                binding.ivItemReadAudio.setOnClickListener(v -> onReadAudioClicked(answer, data.getExam_attend(), binding.ivItemReadAudio));
                binding.llItem.setOnClickListener(v -> onItemClicked(position));
                binding.imageView39.setOnClickListener(v -> clickWH());
            }

            @Override
            public ItemArticleReciteEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    protected String getPagerPath() {
        return "/homework/recitearticleendv3";
    }
}
