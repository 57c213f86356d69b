/*
 * Recite-article reading screen that lists each question by number and Chinese translation,
 * reusing the recite reading flow and routing to the recite-article end page when done.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.databinding.ItemTvPhonReadBinding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

/**
 * 背课文按题目朗读
 */
public class HomeReciteArticleReadActivity extends HomeReciteReadActivity {


    @Override
    public void initAdapter() {
        // Lists the question entries of the first paper detail, so the paper detail list must not
        // be empty.
        adapter = new CommonBindAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean, ItemTvPhonReadBinding>(mContext,
                R.layout.item_tv_phon_read,
                bean.getPaper_info().getPaper_detail().get(0).getInfo()) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvPhonReadBinding binding = holder.getBinding();
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean item = getItem(position);
                // Only the first item of each question is read; a question with no items shows
                // just its number, e.g. "4.".
                if (item.getItems().size() > 0) {
                    ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean bean = item.getItems().get(0);
                    binding.tvContext.setText((position + 1) + "." + bean.getZh_translation());
                } else {
                    binding.tvContext.setText((position + 1) + ".");
                }
            }

            @Override
            public ItemTvPhonReadBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    public void goToPager() {
        // finish() follows navigation so the reading screen is closed and going back from the end
        // page skips it.
        ARouter.getInstance().build("/homework/recitearticleendv3").navigation();
        finish();
    }


}
