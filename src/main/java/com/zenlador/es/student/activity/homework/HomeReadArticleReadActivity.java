/*
 * Shows the read-aloud list for an article exercise by reusing the recite reading screen, but each
 * row is filled from the paragraphs of the first paper detail, and finishing routes to the article
 * reading end page.
 */
package com.zenlador.es.student.activity.homework;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.InfoParagraph;
import com.zenlador.es.student.databinding.ItemTvPhonReadBinding;
import com.zenlador.es.student.view.binding.CommonBindAdapter;

/**
 * 读课文
 */
public class HomeReadArticleReadActivity extends HomeReciteReadActivity {


    @Override
    public void initAdapter() {
        // Only the first paper detail's paragraphs are listed, so that list must hold at least one
        // entry or get(0) throws.
        adapter = new CommonBindAdapter<InfoParagraph, ItemTvPhonReadBinding>(mContext, R.layout.item_tv_phon_read, bean.getPaper_info().getPaper_detail().get(0).getInfo_paragraph()) {
            @Override
            public void onBindViewHolder(UserAdapterHolder holder, int position) {
                ItemTvPhonReadBinding binding = holder.getBinding();
                InfoParagraph item = getItem(position);
                // Rows are numbered from one, e.g. position 2 shows "3." followed by the
                // paragraph's answer content.
                binding.tvContext.setText((position + 1) + "." + item.getAnswer_content());
            }

            @Override
            public ItemTvPhonReadBinding createBinding(ViewGroup parent, int viewType, int mLayoutId) {
                return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
            }
        };
    }

    @Override
    public void goToPager() {
        ARouter.getInstance().build("/homework/readarticleendv3").navigation();
        finish();
    }


}
