/*
 * Exam preparation screen: shows the paper info and group titles, and lets the student start,
 * continue, restart or upload. Saved answers are reloaded from a local JSON file in each onResume
 * and feed both the UI model and the right button's action. Continuing picks the first group with
 * an unanswered item. Starting or restarting opens /homewor/exam with the beans, the answers and
 * that group index.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.homework.viewmodel.HomeworkExamReadyUIModel;
import com.zenlador.es.student.bean.HomeworkEventDetailBean;
import com.zenlador.es.student.bean.HomeworkPackageDetailBean;
import com.zenlador.es.student.common.base.activity.BaseDatabindActivity;
import com.zenlador.es.student.common.utils.FileUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.databinding.ActivityHomeworkExamReadyBinding;
import com.zenlador.es.student.entity.HomeworkExamAnswerEntity;
import com.zenlador.es.student.manage.HomeworkExamSaveAnswerManager;
import com.zenlador.es.student.presenter.HomeworkExamReadyPersenter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 考试模式作业准备页：试卷信息、大题列表；按本地已作答数显示 开始答题/继续答题/上传答案（已作答时左边可重新答题）。
 */
@Route(path = "/homewor/examReady")
public class HomeworkExamReadyActivity extends BaseDatabindActivity<ActivityHomeworkExamReadyBinding, HomeworkExamReadyPersenter> {

    public HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel mHomeworkBean;
    public HomeworkEventDetailBean mHomeworkEventDetailBean;

    private HomeworkExamAnswerEntity mAnswerEntity;
    private String examAttendId;

    @Override
    protected HomeworkExamReadyPersenter initPresenter() {
        return new HomeworkExamReadyPersenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_exam_ready;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        mHomeworkBean = (HomeworkPackageDetailBean.ExamDetailModel.ExamDetailListModel) getIntent().getSerializableExtra("mHomeworkBean");
        mHomeworkEventDetailBean = (HomeworkEventDetailBean) getIntent().getSerializableExtra("mHomeworkEventDetailBean");
        super.onCreate(savedInstanceState);
        // Needs the mHomeworkEventDetailBean extra and its exam_attend; examAttendId names the
        // local answer directory.
        examAttendId = mHomeworkEventDetailBean.getExam_attend().getExam_attend_id();
        binding.titleBar.setOnLeftBackListener(this::finish);
        // Restarting passes a fresh answer entity and group 0; this handler does not touch the
        // saved file.
        binding.homeworkExamReadyLeftBtn.setOnClickListener(v -> {
            //重新答题
            goExam(new HomeworkExamAnswerEntity(examAttendId), 0);
        });
        binding.homeworkExamReadyRightBtn.setOnClickListener(v -> {
            // The action follows the button text set through the UI model. Upload happens only
            // while the button shows 上传答案; otherwise the exam continues at the computed group.
            if ("上传答案".equals(binding.homeworkExamReadyRightBtn.getText().toString())) {
                new HomeworkExamSaveAnswerManager(mAnswerEntity).uploadAnswer(examAttendId, this);
            } else {
                goExam(mAnswerEntity, getContinueIndex());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the exam page shows the latest saved count
        // and button state.
        mAnswerEntity = readAnswer();
        HomeworkExamReadyUIModel model = new HomeworkExamReadyUIModel(mHomeworkEventDetailBean, mAnswerEntity.getAttend_result().size());
        binding.setUIModel(model);
        // Applying the binding now keeps the button text current before the next click compares
        // it.
        binding.executePendingBindings();
        List<String> titles = model.getItemTitleList();
        binding.homeworkExamReadyItemTitleRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // simple_list_item_1 has a TextView as its root, which is why onBindViewHolder
                // casts itemView to TextView.
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(titles.get(position));
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    /**
     * 本地保存的答案（answer/attendId/attend_result.json），没有时为空答案
     */
    private HomeworkExamAnswerEntity readAnswer() {
        File file = new File(FileUtil.getDir("answer", examAttendId), "attend_result.json");
        // A missing file, JSON that parses to null, or a null attend_result list all fall back to
        // a new entity for this attempt.
        if (file.exists()) {
            HomeworkExamAnswerEntity entity = GsonUtil.getGson().fromJson(FileUtil.readTextFile(file), HomeworkExamAnswerEntity.class);
            if (entity != null && entity.getAttend_result() != null) {
                return entity;
            }
        }
        return new HomeworkExamAnswerEntity(examAttendId);
    }

    /**
     * 继续答题的位置：第一个还有未作答小题的题组
     */
    private int getContinueIndex() {
        Set<String> answered = new HashSet<>();
        for (HomeworkExamAnswerEntity.SaveParam saveParam : mAnswerEntity.getAttend_result()) {
            answered.add(saveParam.getItem_id());
        }
        int index = 0;
        // index counts groups across all sections in order. For example, with two groups in
        // section one and an unanswered item in the first group of section two, the result is 2.
        for (HomeworkEventDetailBean.PaperDetail paperDetail : mHomeworkEventDetailBean.getPaper_info().getPaper_detail()) {
            for (HomeworkEventDetailBean.Item item : paperDetail.getItems()) {
                for (HomeworkEventDetailBean.EventItem eventItem : item.getEventList()) {
                    // Event items without a respondent object are skipped; one unanswered item is
                    // enough to stop at its group.
                    if (eventItem.getRespondentObject() != null
                            && !answered.contains(eventItem.getRespondentObject().getItemParam().getItemId())) {
                        return index;
                    }
                }
                index++;
            }
        }
        // When every item is answered, the exam reopens at group 0.
        return 0;
    }

    private void goExam(HomeworkExamAnswerEntity answerEntity, int index) {
        // Passes this activity as the navigation context, along with both beans, the answers to
        // continue from and UIIndex.
        ARouter.getInstance().build("/homewor/exam")
                .withSerializable("mHomeworkEventDetailBean", mHomeworkEventDetailBean)
                .withSerializable("mHomeworkBean", mHomeworkBean)
                .withSerializable("mAnswerEntity", answerEntity)
                .withInt("UIIndex", index)
                .navigation(this);
    }
}
