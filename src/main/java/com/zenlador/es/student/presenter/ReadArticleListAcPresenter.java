/*
 * Drives a list screen for a reading exercise: a header row followed by one row per question taken
 * from the shared exercise-detail LiveData. The activity must call init(RecyclerView, String)
 * first so the adapter exists, then initListData to fill mDatas, and only then init(TitleBar),
 * which reads the bean that initListData loads. The header row works out completion and average
 * score from the attempt results and writes them into the shared exercise bean; onResume repeats
 * that calculation and republishes the bean. Question rows show the first item's text and its
 * score, and open the reading pager at that question.
 */
package com.zenlador.es.student.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ReadArticleListActivity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.SpannableStringUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadArticleListAcPresenter extends BasePresenter<ReadArticleListActivity> {

    public ReadArticleListAcPresenter(ReadArticleListActivity view) {
        super(view);
    }

    /**
     * Backing list for the adapter; index 0 is always the header placeholder, so the question
     * count is mDatas.size() - 1 throughout.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas=new ArrayList<>();
    MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>adapter;
    /**
     * Shared exercise summary from ExerciseBeanLiveData; its progress and average fields are
     * overwritten from the attempt results.
     */
    public ExerciseListBean.ExerciseBean bean;
    /**
     * Paper detail and attempt results, set in initListData; stays null if no exercise bean was
     * found there.
     */
    ExerciseDeatailBean data;


    public void init(RecyclerView recList,String fromString) {
        // The fromString argument is not read in this method.
        adapter=new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view,
                mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
            @Override
            public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
                // The header placeholder is a new InfoBean with no info id, so it gets type 0;
                // rows from the paper that carry an id get type 1.
                return infoBean.getInfo_id()==null?0:1;
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType != 0) {
                    return R.layout.item_aritcle;
                }
                return R.layout.article_header_view;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean o, int postion) {
                if (postion==0){
                    holder.setVisible(R.id.layout_sign,false);
                    if (data != null && data.getExam_attend_result() != null){
                        // Example: 3 questions (mDatas size 4) and two results scoring "80" and
                        // "90" give d = 170, progress "0.6666666666666666" and average "85.0"; the
                        // badge stays hidden because 2 != 3.
                        Observable.just(data.getExam_attend_result())
                                .map(s->{
                                    double d = 0.0;
                                    for (ExerciseDeatailBean.ExamAttendResultBean bean : s) {
                                        d += StringUtil.parseDouble(bean.getExam_score());
                                    }
                                    // Progress is the fraction of questions that have a result,
                                    // stored as a string, not a percentage.
                                    ReadArticleListAcPresenter.this.bean.setExam_process(String.valueOf(s.size()*1.0/(mDatas.size()-1)));
                                    d = d / s.size();
                                    ReadArticleListAcPresenter.this.bean.setAvg_score(s.size()==0?null: String.valueOf(d));
                                    return d;
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(d->{
                                    // The score badge appears only when every question has a
                                    // result; the shown number is the average truncated by
                                    // intValue.
                                    if (data.getExam_attend_result().size()==mDatas.size()-1){
                                        holder.setVisible(R.id.layout_main, true);
                                        holder.setText(R.id.atv_score, String.valueOf(d.intValue()))
                                                .setBackgroundRes(R.id.iv_main, CardUtil.getBgScore(d));
                                    }else {
                                        holder.setVisible(R.id.layout_main, false);
                                    }

                                },PLog::e);
                    }else {
                        holder.setVisible(R.id.layout_main, false);
                    }


                }else {
                    // Only the first item of a question is shown and matched. A question with no
                    // items has its row cleared.
                    if (o.getItems().size()>0){
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean=o.getItems().get(0);
                        holder.setText(R.id.tv_nohomwork_info,itemsBean.getItem_content());
                        // Finds the result for this question and its first item; null means it has
                        // not been answered. This needs data to be non-null.
                        ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(o.getQs_id(),itemsBean.getItem_id(),data.getExam_attend_result());
                        if (answer!=null){
                            holder.setVisible(R.id.layout_score, true)
                                    .setText(R.id.tv_score, StringUtil.emptyInt(answer.getExam_score()));
                            // The background is picked from the raw score string.
                            holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(answer.getExam_score()));
                            // Replaces the plain item text set above with styled text built from
                            // the answer.
                            SpannableStringUtil.setMainText(holder,R.id.tv_nohomwork_info,answer,(BaseWangActivity)view);
                        }else {
                            holder.setVisible(R.id.layout_score, false);
                        }
                        holder.setOnClickListener(R.id.layout_empty, view -> {
                            if (postion == 0) {
                                return;
                            }

                            // Position in the pager excludes the header row
                            ARouter.getInstance().build("/exercise/articlereadpager")
                                    .withBoolean("isFinish",false)
                                    .withInt("position", postion - 1).navigation();
                        });
                    }else {
                        holder.setText(R.id.tv_nohomwork_info, "");
                        holder.setVisible(R.id.layout_score, false);
                        // Rows are recycled, so text, score and click target are all reset here;
                        // otherwise an empty question would keep the values of the row it last
                        // showed.
                        holder.setOnClickListener(R.id.layout_empty, (android.view.View.OnClickListener) null);
                    }
                }
            }
        };
        // Rows are stacked in a vertical list.
        recList.setLayoutManager(new LinearLayoutManager(view));
        recList.setAdapter(adapter);
    }

    /**
     * The recList argument is not read here.
     */
    public void initListData(RecyclerView recList) {
        // Header row (no info id)
        mDatas.add(new ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean());
        this.bean = ExerciseBeanLiveData.getInstance().getValue();
        if ( bean== null) {
            // With no exercise bean the list keeps only the header and data stays null, so the
            // header hides its score badge.
            return;
        }
        data = ExerciseDetailLiveData.getInstance().getValue();
        // Only the first paper-detail section is listed.
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        adapter.notifyDataSetChanged();
    }

    public void init(TitleBar titleBar) {
        // Reads the bean loaded by initListData, so call this after it.
        titleBar.setTitle(bean.getPaper_title());
    }

    public void onResume() {
        // Rebinds every row, which also reruns the header's calculation in convert, so the list
        // reflects the current attempt results.
        adapter.notifyDataSetChanged();
        List<ExerciseDeatailBean.ExamAttendResultBean> s = data==null?null:data.getExam_attend_result();
        if (s!=null) {
            // Same progress and average calculation as the header, run on an IO thread; the
            // updated bean is then posted back to ExerciseBeanLiveData on the main thread so its
            // observers see the new values.
            Observable.just(s)
                    .map(s2->{
                        double d = 0.0;
                        for (ExerciseDeatailBean.ExamAttendResultBean bean : s2) {
                            d += StringUtil.parseDouble(bean.getExam_score());
                        }
                        this.bean.setExam_process(String.valueOf(s2.size()*1.0/(mDatas.size()-1)));
                        d = d / s2.size();
                        this.bean.setAvg_score(s2.size()==0?null: String.valueOf(d));
                        return d;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(d->{
                        ExerciseBeanLiveData.getInstance().postValue(bean);
                    },PLog::e);
        }

    }
}
