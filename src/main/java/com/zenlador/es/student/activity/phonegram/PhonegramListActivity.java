/*
 * Lists the sub-questions of one phonogram exercise and opens the practice pager at a chosen one.
 * onInitView reads the exercise and its detail from two shared LiveData singletons and stops when
 * finishAcWithNUll returns true for either. It then flattens the info entries of every paper
 * detail into mDatas. Each row shows its first item's content. When ExamUtil finds a saved answer
 * for that question and item, the row also shows a score badge styled by CardUtil. A row tap or
 * the start button routes to the pager with a position and the from extra, then closes this list.
 */
package com.zenlador.es.student.activity.phonegram;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.SimpleListPresenter;
import com.zenlador.es.student.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 音标练习的小题列表（/exercise/phonogramlist）：显示本组的音标和已得分数，点“开始练习”从第一个未答的开始，
 * 点某一行从该题开始
 */
public class PhonegramListActivity extends BaseWangActivity<SimpleListPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_main_txt)
    TextView tvMainTxt;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * Read from the intent and passed on unchanged as the pager's from extra.
     */
    String from;
    ExerciseDeatailBean data;
    /**
     * Every question across all paper details, in detail order. Row positions index this list, and
     * those positions are what toPager sends.
     */
    List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas = new ArrayList<>();
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonogram_list;
    }

    @Override
    public void onInitView() {
        ExerciseListBean.ExerciseBean bean = ExerciseBeanLiveData.getInstance().getValue();
        // Set-up stops at the first missing value, so the fields below stay unset for an empty
        // exercise or detail.
        if (finishAcWithNUll(bean)) return;
        data = ExerciseDetailLiveData.getInstance().getValue();
        if (finishAcWithNUll(data)) return;
        from = getIntent().getStringExtra("from");
        tvMainTxt.setText(StringUtil.empty(getIntent().getStringExtra("mainTxt")));
        titleBar.setTitle(StringUtil.empty(bean.getPaper_title()));
        // Appends each detail's info list in order. With details of 3 and 2 questions, positions 0
        // to 2 are the first detail and 3 to 4 the second.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
            mDatas.addAll(paperDetailBean.getInfo());
        }
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext, R.layout.item_phonogram_list, mDatas) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // Each row shows and scores only the first item of its question.
                ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean item = infoBean.getItems().get(0);
                holder.setText(R.id.tv_title, item.getItem_content());
                // Looks up the learner's saved result by question id and item id. null means the
                // question is not answered yet, and the score badge is hidden.
                ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(infoBean.getQs_id(), item.getItem_id(), data.getExam_attend_result());
                if (answer != null) {
                    // The score text and the badge background both derive from the same
                    // exam_score.
                    holder.setVisible(R.id.layout_score, true).setText(R.id.tv_score, StringUtil.Inthalf(answer.getExam_score()));
                    holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(answer.getExam_score()));
                } else {
                    holder.setVisible(R.id.layout_score, false);
                }
                // Passes the adapter position, so the pager opens at the tapped question.
                holder.setOnClickListener(R.id.layout_item, v -> toPager(postion));
            }
        };
        rcvList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvList.setAdapter(adapter);
        // -1 is also the pager's default when no position extra is given, so the pager decides
        // where to start.
        tvStart.setOnClickListener(v -> toPager(-1));
    }

    /**
     * Finishing after navigation removes this list from the back stack, so back from the pager
     * does not return here.
     */
    private void toPager(int position) {
        ARouter.getInstance().build("/exercise/phonogrampager")
                .withInt("position", position)
                .withString("from", from)
                .navigation();
        finish();
    }

    @Override
    public void onInitData() {

    }

    @Override
    protected SimpleListPresenter getPresenter() {
        return null;
    }
}
