/*
 * Builds the results list shown when a phonogram exercise ends, from the exercise and its detail
 * held in the two shared LiveData singletons. onInitView flattens every paper section's info rows
 * into mDatas and binds them through a multi-type adapter in which row 0 is a header and the rest
 * are phonogram rows. The header binding also computes progress and average score off the main
 * thread, writes them into the shared exercise bean and posts it back. Tapping any row opens the
 * phonogram pager at that row's position, and onResume rebinds all rows so returning from the
 * pager refreshes the scores.
 */
package com.zenlador.es.student.activity.phonegram;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemCommonAdapter;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.MultiItemTypeSupport;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.ExamUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.SimpleListPresenter;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhonogramEndActivity extends BaseWangActivity<SimpleListPresenter> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;

    /**
     * Same object as the multi-item adapter built in onInitView, kept so onResume can refresh it.
     */
    private CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> adapter;

    /**
     * Flattened rows from all paper sections, in section order; index 0 feeds the header row.
     */
    private List<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> mDatas=new ArrayList<>();
    /**
     * Shared exercise bean, read from ExerciseBeanLiveData and updated with progress and average
     * score.
     */
    ExerciseListBean.ExerciseBean bean;
    /**
     * Answer results for this exercise; each one is matched to a row by question id and item id.
     */
    List<ExerciseDeatailBean.ExamAttendResultBean> exam_attend_result;

    @Override
    public void onInitView() {
        bean=ExerciseBeanLiveData.getInstance().getValue();
        // If finishAcWithNUll reports true for a missing bean, setup stops here and no adapter is
        // created.
        if(finishAcWithNUll(bean))
            return;
        // data must be set before the listener and the loop below, which read it.
        data=ExerciseDetailLiveData.getInstance().getValue();
        titleBar.setOnRightClickListener(() -> DialogUtil.showSchoolReportDialog(mContext));
        exam_attend_result=data.getExam_attend_result();

        // Concatenates each section's info list so the adapter sees one flat list, e.g. sections
        // of 1 and 9 rows give 10 rows.
        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : data.getPaper_info().getPaper_detail()) {
            mDatas.addAll(paperDetailBean.getInfo());
        }
        MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean> multiItemCommonAdapter=new MultiItemCommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>(mContext,mDatas, new MultiItemTypeSupport<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean>() {
            @Override
            public int getItemViewType(int position, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean paperDetailsBean) {
                // Each position is its own view type, so the header layout is picked only for
                // position 0.
                return position;
            }

            @Override
            public int getLayoutId(int itemType) {
                if(itemType==0){
                    return R.layout.phono_header_view;
                }
                return R.layout.item_end_phonogram;
            }
        }) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean, int postion) {
                // Row 0 shows the first item's content with its own score, plus the overall
                // average once every row has a result.
                if(postion==0){
                    holder.setText(R.id.tv_phono,infoBean.getItems().get(0).getItem_content());
                    // Looks up the result for this question and item; when there is none, the
                    // score badge is hidden.
                    ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean=ExamUtil.getAnswer(infoBean.getQs_id(),infoBean.getItems().get(0).getItem_id(),data.getExam_attend_result());
                    if(examAttendResultBean!=null){
                        holder.setVisible(R.id.layout_score,true).setText(R.id.tv_score,StringUtil.Inthalf(examAttendResultBean.getExam_score()));
                        holder.setBackgroundRes(R.id.layout_score, CardUtil.getTvBgScore(examAttendResultBean.getExam_score()));
                    }else{
                        holder.setVisible(R.id.layout_score,false);
                    }

                    // Computes the summed score on an io thread and delivers it on the main
                    // thread; bindUntilEvent drops the result once the activity is destroyed.
                    Observable.just(exam_attend_result).map(examAttendResultBeans -> {

                        double temp=0;
                        for (ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean1 : examAttendResultBeans) {
                            temp+=StringUtil.parseDouble(examAttendResultBean1.getExam_score());
                        }
                        // Progress is the answered fraction of all rows, e.g. 3 results over 12
                        // rows gives "0.25".
                        bean.setExam_process(String.valueOf(examAttendResultBeans.size()*1.0/mDatas.size()));
                        temp= temp/examAttendResultBeans.size();
                        // With no results the average is stored as null rather than the 0/0
                        // quotient.
                        bean.setAvg_score(examAttendResultBeans.size()==0?null:String.valueOf(temp));
                        return temp;
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(ahome -> {
                                // Pushes the updated bean back to the shared LiveData so other
                                // observers see the new progress and average.
                                ExerciseBeanLiveData.getInstance().postValue(bean);
                                // The average and its background are shown only when the result
                                // count equals the row count.
                                if(exam_attend_result.size()==mDatas.size()){
                                    holder.setText(R.id.atv_score, StringUtil.Inthalf(bean.getAvg_score(),"--"));
                                    holder.setBackgroundRes(R.id.iv_main,CardUtil.getBgScore(bean.getAvg_score()));

                                }
                            }, PLog::e);

                }else{
                    // Rows with no items are left unbound apart from the click listener.
                    if(infoBean.getItems().size()>0){
                        ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean=  infoBean.getItems().get(0);
                        holder.setText(R.id.tv_title,itemsBean.getItem_content());
                        //设置分数
                        ExerciseDeatailBean.ExamAttendResultBean examAttendResultBean=ExamUtil.getAnswer(infoBean.getQs_id(),itemsBean.getItem_id(),data.getExam_attend_result());
                        // item_keyword is JSON text; it is parsed off the main thread, and a parse
                        // error goes to PLog.e instead of binding.
                        Observable.just(infoBean.getItems().get(0).getItem_keyword()).map(str1 -> {
                            JsonParser jsonParser = new JsonParser();
                            return jsonParser.parse(str1).getAsJsonObject();
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(object -> {
                                    // Shows the yb field in brackets, with the first answer's
                                    // content passed to StringUtil.empty as its alternative, and
                                    // then the desc field as the meaning.
                                    holder.setText(R.id.tv_yinbiao,"["+ StringUtil.empty(object.get("yb").getAsString(),infoBean.getItems().get(0).getAnswers().get(0).getAnswer_content()) +"]");
                                    holder.setText(R.id.tv_means,object.get("desc").getAsString());
                                }, PLog::e);
                        if(examAttendResultBean!=null){
                            holder.setVisible(R.id.layout_score,true).setText(R.id.tv_score,StringUtil.Inthalf(examAttendResultBean.getExam_score()));
                            holder.setBackgroundRes(R.id.layout_score,CardUtil.getTvBgScore(examAttendResultBean.getExam_score()));
                        }else{
                            holder.setVisible(R.id.layout_score,false);
                        }
                    }

                }
                // Every row, header included, opens the pager at its adapter position with
                // isFinish false and from set to "/END".
                holder.setOnClickListener(R.id.layout_empty,v -> ARouter.getInstance().build("/exercise/phonogrampager").withBoolean("isFinish",false).withInt("position",postion).withString("from","/END").navigation());
            }
        };
        adapter = multiItemCommonAdapter;
        rcvList.setAdapter(multiItemCommonAdapter);
        rcvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Exercise detail read in onInitView and used by the adapter callbacks to look up answers.
     */
    ExerciseDeatailBean data;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row so scores recorded elsewhere since the last bind appear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitData() {

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_phonogram_end;
    }

    @Override
    protected SimpleListPresenter getPresenter() {
        return null;
    }


}
