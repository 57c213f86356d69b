/*
 * Lists only the questions of the first part that carry a word group, marking each one right,
 * wrong or unanswered. initListData builds two parallel lists, the inherited mDatas and mLines of
 * wrapper entities, adding to both at once so one index points to the same question in each. The
 * adapter binds from mLines. Before binding each entity it writes that entity's status and the
 * user's answer into its observable fields.
 */
package com.zenlador.es.student.fragment.article;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ItemLineArticleEndv3Binding;
import com.zenlador.es.student.entity.WordLineAtWEntity;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字词纠正作业（416）的结束页面：每题显示正确/错误，点击回到该题
 */
public class HomeworkLineToWorldEndFragment extends HomeArticleV3EndFragment {

    /**
     * Holds one entity per kept question, in the same order as the entries added to mDatas.
     */
    List<WordLineAtWEntity> mLines = new ArrayList<>();

    @Override
    public void initListData() {
        // 与答题页相同：只列出有词组的题，位置才能对应答题页
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean : data.getPaper_info().getPaper_detail().get(0).getInfo()) {
            // Questions are skipped when they have no items or when their first item's word group
            // is null or empty. With questions A (no group), B and C, B becomes 第1题 and C becomes
            // 第2题.
            if (infoBean.getItems() != null && infoBean.getItems().size() != 0
                    && infoBean.getItems().get(0).getWords_group() != null
                    && infoBean.getItems().get(0).getWords_group().size() != 0) {
                mDatas.add(infoBean);
                WordLineAtWEntity entity = new WordLineAtWEntity();
                entity.infoBean = infoBean;
                mLines.add(entity);
            }
        }
    }

    @Override
    public void initAdapter() {
        adapter = new CommonBindAdapter<WordLineAtWEntity, ItemLineArticleEndv3Binding>(mContext, R.layout.item_line_article_endv3, mLines) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, final int position) {
                ItemLineArticleEndv3Binding binding = (ItemLineArticleEndv3Binding) holder.getBinding();
                WordLineAtWEntity entity = mLines.get(position);
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(entity.infoBean.getQs_id(),
                        entity.infoBean.getItems().get(0).getItem_id(), data.getExam_attend_result());
                if (answer == null) {
                    entity.status.set(0);
                } else {
                    // The score is parsed as a number: 1 or more gives status 7 and anything lower
                    // gives 8, while 0 marks no answer. For example, "1.00" gives 7 and "0.5"
                    // gives 8.
                    entity.status.set(StringUtil.parseDouble(answer.getExam_score()) >= 1 ? 7 : 8);
                    entity.result.set(answer.getUser_answer());
                }
                binding.setNext(next);
                binding.setIsExpire(isExpire);
                binding.setItem(entity);
                binding.setPos(String.format("第%d题", position + 1));
                // Applies the new status and result at once, so a recycled row does not draw with
                // the previous entity's values.
                binding.executePendingBindings();
                binding.llItem.setOnClickListener(v -> onItemClicked(position));
                binding.imageView39.setOnClickListener(v -> clickWH());
            }

            @Override
            public ItemLineArticleEndv3Binding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    protected String getPagerPath() {
        return "/homewor/worldline";
    }
}
