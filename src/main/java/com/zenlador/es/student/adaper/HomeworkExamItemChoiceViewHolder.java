/*
 * View holder for one choice option that takes the data binding from its inflated view. bind sets
 * the Answer on it and loads a local image when the answer has no text. It then executes pending
 * bindings at once, so the row is up to date before RecyclerView draws it.
 */
package com.zenlador.es.student.adaper;

import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.LayoutHomeworkExamItemChoiceChildBinding;

import java.io.File;

public class HomeworkExamItemChoiceViewHolder extends RecyclerView.ViewHolder {

    public final LayoutHomeworkExamItemChoiceChildBinding binding;

    public HomeworkExamItemChoiceViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void bind(HomeworkEventDetailBean.Answer mAnswer, String mExamId) {
        binding.setAnswer(mAnswer);

        /**
         * 试卷答题卡答案，答案为是图片
         */
        if (!mAnswer.hasTextContent()) {
            // The image file is the file name taken from the answer's source content, inside the
            // directory FileUtil.getDir returns for "homework" and the exam id.
            File file = FileUtil.getDir("homework", mExamId);
            file = new File(file, StringUtil.getFileName(mAnswer.getSourceContent()));
            binding.ivPaperItemImg1Selection.setImageURI(Uri.fromFile(file));
        }

        binding.executePendingBindings();
    }
}
