/*
 * Builds the end-of-homework list with one row per paragraph and shows each paragraph's score from
 * the attempt's results. The paragraphs come from every part of the paper, in order. initListData
 * fills mParagraphs, getDatas hands that list out, and initAdapter binds rows from the same list,
 * so a row's position and the list index always agree. Scores, the replay icon and clicks use the
 * inherited data, next, isExpire and handler methods.
 */
package com.zenlador.es.student.fragment.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.ViewLogicUtil;
import com.zenlador.es.student.databinding.ItemReadArticleEndv3Binding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 读课文作业（411）的结束页面：按段落显示得分，点击段落回到该段
 */
public class HomeArticleReadV3EndFragment extends HomeArticleV3EndFragment {

    /**
     * Flattened paragraphs of all parts. It is filled by initListData and read by position in the
     * adapter, so it must be filled before any row is bound.
     */
    List<InfoParagraph> mParagraphs = new ArrayList<>();

    @Override
    public void initListData() {
        // 与答题页相同：各部分的段落依次排列
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean : data.getPaper_info().getPaper_detail()) {
            mParagraphs.addAll(detailBean.getInfo_paragraph());
        }
    }

    @Override
    public List getDatas() {
        // Returns the paragraph list in place of the inherited mDatas.
        return mParagraphs;
    }

    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<InfoParagraph, ItemReadArticleEndv3Binding>(mContext, R.layout.item_read_article_endv3, mParagraphs) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                ItemReadArticleEndv3Binding binding = (ItemReadArticleEndv3Binding) holder.getBinding();
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                InfoParagraph paragraph = mParagraphs.get(position);
                binding.setItem(paragraph);
                // The number counts across parts. With parts of 2 and 3 paragraphs, the first
                // paragraph of the second part sits at position 2 and shows 第3段.
                binding.setPos(String.format("第%d段", position + 1));
                // 段落的答案以 group_id 作为 item_id 保存，满分为 1
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(paragraph.getQs_id(), paragraph.getGroup_id(), data.getExam_attend_result());
                // When there is no result the row shows -- and the replay icon stays hidden. When
                // there is one, the icon appears only if withinMonth accepts the attempt.
                if (answer != null) {
                    binding.atvScore.setText(ViewLogicUtil.getWordScore(answer.getExam_score(), "1.00"));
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
            public ItemReadArticleEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    protected String getPagerPath() {
        return "/homework/readarticleendv3";
    }
}
