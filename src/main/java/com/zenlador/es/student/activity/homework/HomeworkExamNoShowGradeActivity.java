/*
 * Shows a one-line tip after an exam-mode submission whose grade is not displayed, choosing the
 * text from the isScoring extra. The back arrow and the back button both just finish the page.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlador.es.student.R;
import com.zenlador.es.student.databinding.ActivityHomeworkExamNoShowGradeBinding;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 考试模式作业交卷后不显示成绩的页面：isScoring 为 1 时答案正在评分中，否则老师设置了不显示成绩。
 */
@Route(path = "/homewor/noshowgrade")
public class HomeworkExamNoShowGradeActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHomeworkExamNoShowGradeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_homework_exam_no_show_grade);
        // Any value other than 1, including a missing extra read as 0, selects the message that
        // the teacher hid grades.
        int isScoring = getIntent().getIntExtra("isScoring", 0);
        binding.tvNoShowGradeTip.setText(isScoring == 1 ? "答案已提交，正在评分中，请稍后查看" : "答案已提交，老师设置了不显示成绩");
        binding.titleBar.setOnLeftBackListener(this::finish);
        binding.btnNoShowGradeBack.setOnClickListener(v -> finish());
    }
}
