/*
 * Shows the screen before answering a paper. Route extras are injected into the @Autowired fields,
 * and the paper detail and exercise beans are read from their LiveData singletons. The detail bean
 * feeds the section list, title, counts, score and a total time computed off the main thread. Both
 * buttons open "/exercise/transreadPagerDetail" with the same four route values and finish this
 * screen; the second first asks for confirmation and clears the recorded answers. The exercise
 * bean's progress string decides which buttons show and what they read.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/exercise/tranNocardInfo")
public class TransDetailInfoActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {
    @Autowired(name = "qs_type")
    String qs_type;
    @Autowired(name = "paper_type")
    int paper_type;
    /**
     * Starts true and is kept when no isFinish extra is passed, because the injector reads it with
     * the field as the default.
     */
    @Autowired(name = "isFinish")
    boolean isFinish = true;
    @Autowired(name="from")
    String from;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_nohomwork_info)
    TextView tvMain;
    @BindView(R.id.tv_num)
    TextView tvTime;//时间
    @BindView(R.id.tv_big_part)
    TextView tvNum;//大题数
    @BindView(R.id.tv_total_score)
    TextView tvScore;
    @BindView(R.id.tv_little_num)
    TextView tv_little_num;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_answer)
    TextView btnAnswer;
    @BindView(R.id.btn_answer1)
    TextView btnAnswer1;

    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>adapter;

    ExerciseDeatailBean bean;
    ExerciseListBean.ExerciseBean exerciseBean;
    @Override
    public int getLayoutId() {
        // Fills the @Autowired fields from the intent through the generated injector before the
        // layout id is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_info_trans;
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle("准备答题");

        bean = ExerciseDetailLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // Stops setup when finishAcWithNUll returns true for the exercise bean.
        if (finishAcWithNUll(exerciseBean))
            return;


        // One row per paper section, each showing that section's qs_title.
        adapter=new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>(mContext,R.layout.item_tv_question,bean.getPaper_info().getPaper_detail()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean bean, int postion) {
                    holder.setText(R.id.tv_context,bean.getQs_title());
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        // Throttled to one tap per second and disposed on destroy; opens the answering route with
        // the current route values and closes this screen.
        RxView.clicks(btnAnswer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    ARouter.getInstance().build("/exercise/transreadPagerDetail")
                            .withInt("paper_type", paper_type)
                            .withString("qs_type", qs_type)
                            .withBoolean("isFinish", isFinish)
                            .withString("from",from)
                            .navigation();
                    finish();
                }, PLog::e);
        RxView.clicks(btnAnswer1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                     DialogUtil.showDialog(mContext, "重新答题会重置答题记录，确定重做吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                         @Override
                         public void yesListener() {
                             // Clears the answer results held by the detail bean before reopening
                             // the answering route; a null list is skipped.
                             if(bean.getExam_attend_result()!=null)
                                 bean.getExam_attend_result().clear();
                             ARouter.getInstance().build("/exercise/transreadPagerDetail")
                                     .withInt("paper_type", paper_type)
                                     .withString("qs_type", qs_type)
                                     .withBoolean("isFinish", isFinish)
                                     .withString("from",from)
                                     .navigation();
                             finish();
                         }

                         @Override
                         public void noListener() {

                         }
                     });
                },PLog::e);
    }

    @Override
    public void onInitData() {

        tvMain.setText(bean.getExam_attend().getExam_title());
        // The section count is the size of paper_detail, the same list shown in rvList.
        tvNum.setText(String.format("共%d个大题",bean.getPaper_info().getPaper_detail().size()));
        tvScore.setText(String.format("计%s分",bean.getPaper_info().getPaper_score()));
        tv_little_num.setText(String.format("(%d小题)",bean.getPaper_info().getItem_num()));


        // Sums every info item's duration across all sections, parsed as a long and treated as
        // milliseconds, then truncates to minutes. For example, durations 90000 and 45000 give
        // 135000 / 60000 = 2. The sum runs on an io thread, and the text is set on the main
        // thread.
        Observable.just(bean).map(attBean-> {

            long time=0;
            for(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean detailBean:bean.getPaper_info().getPaper_detail()){
                for(ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean infoBean:detailBean.getInfo()){
                    long duration=StringUtil.parseLong(infoBean.getDuration());
                    time+=duration;
                }
            }
            return time/(1000*60);
        }) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(consumer -> tvTime.setText(String.format("%d分钟",consumer)),PLog::e);


        // A null or "0.00" progress leaves both labels as laid out. With progress but no saved
        // results, the main button reads as a restart. Otherwise "0.45" becomes 45, the main
        // button shows "继续答题（45%）" and the second button appears for a restart; %% prints a
        // literal percent sign.
        if(exerciseBean.getExam_process()!=null&&!"0.00".equals(exerciseBean.getExam_process())){
            if(bean.getExam_attend_result()==null||bean.getExam_attend_result().size()==0)
               btnAnswer.setText("重新答题");
            else{
                int process=0;
                // A parse failure leaves process at 0, so the labels stay unchanged.
                try{
                    process=(int)(StringUtil.parseDouble(exerciseBean.getExam_process())*100);
                }catch (Exception w){


                }
                if(process>0){
                    btnAnswer1.setVisibility(View.VISIBLE);
                    btnAnswer1.setText("重新答题");
                    btnAnswer.setText(String.format("继续答题（%d%%）",process));
                }

            }
        }} }
