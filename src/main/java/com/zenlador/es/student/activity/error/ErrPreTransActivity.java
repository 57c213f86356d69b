/*
 * Shows a pre-answer summary for the detail held in ExerciseDetailLiveData: a list of big-question
 * titles plus a small-question count, total score and time. The three totals are computed on the
 * io scheduler and written to their views on the main thread. Both buttons open
 * /exercise/transreadPagerDetail with the injected extras and close this screen. The second button
 * first asks for confirmation and clears earlier attend results. The route fields are filled by
 * the ARouter injector, and the views by the ButterKnife binder.
 */
package com.zenlador.es.student.activity.error;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.zenlador.es.student.entity.QsListEntity;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.QsListEntityLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ErrPreTransActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_nohomwork_info)
    TextView tvMain;
    @BindView(R.id.tv_num)
    TextView tvTime;
    @BindView(R.id.tv_big_part)
    TextView tvNum;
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
    CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean> adapter;
    ExerciseListBean.ExerciseBean exerciseBean;
    ExerciseDeatailBean bean;
    QsListEntity entity;
    /**
     * These four fields are written by the generated injector. isFinish starts as true so that it
     * stays true when the extra is absent.
     */
    String qs_type;
    int paper_type;
    boolean isFinish = true;
    String from;
    @Override
    public int getLayoutId() {
        // Injection runs as a side effect of asking for the layout id, so every call reads the
        // extras again.
        ARouter.getInstance().inject(this);
        return R.layout.activity_info_trans;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(() -> {
            finish();
        });
        titleBar.setTitle("准备答题");
        entity = QsListEntityLiveData.getInstance().getValue();
        bean = ExerciseDetailLiveData.getInstance().getValue();
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        // When this check returns true the rest of setup is skipped; bean itself is not checked
        // here.
        if(finishAcWithNUll(exerciseBean)){
            return ;
        }

        // The adapter wraps the detail bean's own paper detail list, so each big question becomes
        // one row showing its title.
        adapter = new CommonAdapter<ExerciseDeatailBean.PaperInfoBean.PaperDetailBean>(mContext, R.layout.item_tv_question, bean.getPaper_info().getPaper_detail()) {
            @Override
            public void convert(ViewHolder holder, ExerciseDeatailBean.PaperInfoBean.PaperDetailBean entity, int postion) {
                holder.setText(R.id.tv_context, entity.getQs_title());
            }

        };
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        // Clicks are throttled to one per second and disposed on DESTROY.
        RxView.clicks(btnAnswer).throttleFirst(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                ARouter.getInstance().build("/exercise/transreadPagerDetail")
                        .withInt("paper_type", paper_type)
                        .withString("qs_type", qs_type)
                        .withBoolean("isFinish",isFinish)
                        .withString("from",from)
                        .navigation();
                // Finishing after navigating removes this screen, so going back from the answering
                // page skips it.
                finish();
            }
        },PLog::e);
        RxView.clicks(btnAnswer1).throttleFirst(1, TimeUnit.SECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> DialogUtil.showDialog(mContext, "重新答题会重置答题记录，确定重做吗？",
                        "确定", "取消", new DialogUtil.OnClickYesListener() {
                            @Override
                            public void yesListener() {
                                // The result list is cleared in the bean object that
                                // ExerciseDetailLiveData holds, so the next page sees it empty.
                                if(bean.getExam_attend_result() != null){
                                    bean.getExam_attend_result().clear();
                                }
                                ARouter.getInstance().build("/exercise/transreadPagerDetail")
                                        .withInt("paper_type", paper_type)
                                        .withString("qs_type", qs_type)
                                        .withBoolean("isFinish",isFinish)
                                        .withString("from",from)
                                        .navigation();
                                finish();
                            }

                            @Override
                            public void noListener() {

                            }
                        }), PLog::e);

    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public void onInitData() {
        // This runs on the caller's thread and needs bean and its attend_wrong to be non-null.
        tvMain.setText(bean.getAttend_wrong().getExam_title());
        // The big-question count is the number of paper detail entries.
        tvNum.setText(String.format("共%d个大题", bean.getPaper_info().getPaper_detail().size()));
        // Counts small questions as the sum of item list sizes, with a null items list counting 0.
        // For example, infos holding 3 and 2 items show "(5小题)". Each info list itself must be
        // non-null.
        Observable.just(bean).map(exerciseDeatailBean -> {
            long num = 0;
            for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : this.bean.getPaper_info().getPaper_detail()) {
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean paperDetailBeanInfo : paperDetailBean.getInfo()) {
                    num += paperDetailBeanInfo.getItems() == null ? 0 : paperDetailBeanInfo.getItems().size();
                }
            }
           return num;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tv_little_num.setText(String.format("(%d小题)", aLong));
            }
        }, PLog::e);
        // Sums StringUtil.parseDouble of every item score, skipping infos without items. For
        // example, scores "2" and "3.5" display "计5.5分", and a whole total such as 5 prints as
        // "5.0".
        Observable.just(bean).map(new Function< ExerciseDeatailBean, Double>() {
            @Override
            public Double apply(ExerciseDeatailBean exerciseDeatailBean) throws Exception {
                double sumScore = 0;
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : bean.getPaper_info().getPaper_detail()) {
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean paperDetailBeanInfo : paperDetailBean.getInfo()) {
                        if(paperDetailBeanInfo.getItems()==null)
                            continue;
                        for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean.ItemsBean itemsBean : paperDetailBeanInfo.getItems()) {
                            sumScore += StringUtil.parseDouble(itemsBean.getItem_score());

                        }
                    }
                }
                return  sumScore;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Double>() {
            @Override
            public void accept(Double aDouble) throws Exception {
                tvScore.setText(String.format("计%s分",String.valueOf(aDouble)));
            }
        },PLog::e);
        Observable.just(bean).map(new Function<ExerciseDeatailBean, Long>() {
            @Override
            public Long apply(ExerciseDeatailBean exerciseDeatailBean) throws Exception {
                // Sums each info's duration, then divides by 60000 with integer division, treating
                // the total as milliseconds. For example, 150000 shows "2分钟", because the
                // remainder is dropped.
                long time = 0;
                for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean paperDetailBean : bean.getPaper_info().getPaper_detail()) {
                    for (ExerciseDeatailBean.PaperInfoBean.PaperDetailBean.InfoBean paperDetailBeanInfo : paperDetailBean.getInfo()) {
                        time += StringUtil.parseLong( paperDetailBeanInfo.getDuration());
                    }
                }
                return time / 60000;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tvTime.setText(String.format("%d分钟",aLong));
            }
        },PLog::e);
    }
}
