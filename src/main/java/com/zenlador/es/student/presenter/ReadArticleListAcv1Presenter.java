/*
 * Builds the same question list as the other presenter for ReadArticleListV1Activity: a header row
 * plus one row per question from the shared exercise-detail LiveData, with item dividers and the
 * item_aritclev1 row layout. init must run before initListData, because initListData calls
 * notifyDataSetChanged on the adapter that init creates. The header computes completion and
 * average score from the attempt results and writes them into the shared exercise bean. Question
 * rows show the first item's text and its score with a "分" suffix; their click listener does
 * nothing.
 */
package com.zenlador.es.student.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.activity.exercise.ReadArticleListV1Activity;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.DividerItemDecoration;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReadArticleListAcv1Presenter extends BasePresenter<ReadArticleListV1Activity> {

    public ReadArticleListAcv1Presenter(ReadArticleListV1Activity view) {
        super(view);
    }

    /**
     * Index 0 is the header placeholder, so the question count is mDatas.size() - 1.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas=new ArrayList<>();
    MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>adapter;
    public ExerciseListBean.ExerciseBean bean;
    /**
     * Set in initListData; stays null when no exercise bean was found.
     */
    ExerciseDeatailBean data;


    /**
     * The fromString argument is not read in this method.
     */
    public void init(RecyclerView recList,String fromString) {
        recList.addItemDecoration(new DividerItemDecoration(view,1));
        adapter=new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(view,
                mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
            @Override
            public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean) {
                // The header placeholder has no info id and gets type 0; rows from the paper that
                // carry an id get type 1.
                return infoBean.getInfo_id()==null?0:1;
            }

            @Override
            public int getLayoutId(int itemType) {
                if (itemType != 0) {
                    return R.layout.item_aritclev1;
                }
                return R.layout.article_header_view;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean o, int postion) {
                if (postion==0){
                        if (data != null && data.getExam_attend_result() != null){
                            // Both subscribeOn and observeOn use the main thread, so the summing
                            // runs there. Example: 4 questions and four results summing to 340
                            // give progress "1.0" and average "85.0", and the badge shows 85.
                            Observable.just(data.getExam_attend_result())
                                    .map(s->{
                                        double d = 0.0;
                                        for (ExerciseDeatailBean.ExamAttendResultBean bean : s) {
                                            d += StringUtil.parseDouble(bean.getExam_score());
                                        }
                                        ReadArticleListAcv1Presenter.this.bean.setExam_process(String.valueOf(s.size()*1.0/(mDatas.size()-1)));
                                        d = d / s.size();
                                        // With no answers the average is left null.
                                        ReadArticleListAcv1Presenter.this.bean.setAvg_score(s.size()==0?null: String.valueOf(d));
                                        return d;
                                    }).subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(d->{
                                        // Shown only when every question has a result; no branch
                                        // in this callback hides the badge.
                                        if (data.getExam_attend_result().size()==mDatas.size()-1){
                                            holder.setVisible(R.id.layout_main, true);
                                            holder.setText(R.id.atv_score, String.valueOf(d.intValue()))
                                                    .setBackgroundRes(R.id.iv_main, CardUtil.getBgScore(d));
                                        }

                                    },PLog::e);
                        }else {
                            holder.setVisible(R.id.layout_main, false);
                        }


                }else {
                    // A question with no items gets no text, score or listener set here.
                    if (o.getItems().size()>0){
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean=o.getItems().get(0);
                        holder.setText(R.id.tv_nohomwork_info,itemsBean.getItem_content());
                        // Finds the result for this question and its first item; null means
                        // unanswered. This needs data to be non-null.
                        ExerciseDeatailBean.ExamAttendResultBean answer = ExamUtil.getAnswer(o.getQs_id(),itemsBean.getItem_id(),data.getExam_attend_result());
                        if (answer!=null){
                            // The score is shown with a " 分" suffix after the value from emptyInt.
                            holder.setVisible(R.id.tv_score, true).setText(R.id.tv_score, String.format("%s 分",StringUtil.emptyInt(answer.getExam_score())));
                            // Replaces the plain item text set above with styled text built from
                            // the answer.
                            SpannableStringUtil.setMainText(holder,R.id.tv_nohomwork_info,answer,(BaseWangActivity)view);
                        }else {
                            holder.setVisible(R.id.tv_score, false);
                        }
                        // The row takes clicks but does nothing with them.
                        holder.setOnClickListener(R.id.layout_empty, view -> {
                        });
                    }
                }
            }
        };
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
        // With no exercise bean the list keeps only the header and data stays null.
        if ( bean== null) {
            return;
        }
        data = ExerciseDetailLiveData.getInstance().getValue();
        // Only the first paper-detail section is listed.
        mDatas.addAll(data.getPaper_info().getPaper_detail().get(0).getInfo());
        adapter.notifyDataSetChanged();
    }




}
