/*
 * Lists the exercises of one book unit and opens a word-reading exercise when a row is tapped.
 * Route extras are injected into the fields, and onInitView builds the adapter over the list
 * field. Each onResume fetches the list again, replaces the adapter data and takes the style grade
 * from the first item. A tap publishes a ListBean to ExerciseBeanLiveData, then requests the
 * exercise detail, then the paper list. Only after both succeed does it navigate to
 * /exercise/wordreadList, with the detail placed in ExerciseDetailLiveData.
 */
package com.zenlador.es.student.activity.module;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.api.RetrofitSingleton;
import com.zenlador.es.student.bean.BaseBean;
import com.zenlador.es.student.bean.BookUnitExerciseListBean;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListV3Bean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.BaseAdapter.recyclerview.CommonAdapter;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.inters.BaseServer;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.GsonUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.livedata.PaperTypesBeanLiveData;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * getPresenter returns null, so this screen has no presenter and sends its requests through the
 * inherited Http helper.
 */
public class WordListActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {


    @BindView(R.id.plmrv)
    public RecyclerView plmrv;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * These four fields are filled from intent extras of the same names, and paperType, bookId and
     * unitId are passed unchanged to the list request.
     */
    @Autowired(name = "title")
    String title;
    @Autowired
    String paperType;
    @Autowired
    String unitId;
    @Autowired
    String bookId;

    private CommonAdapter<BookUnitExerciseListBean> adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; onResume later points this
     * field at the fetched list.
     */
    private List<BookUnitExerciseListBean> exListBean = new ArrayList<>();
    /**
     * Chooses one of three row styles through bookGrade % 3. It stays 0 until the first load,
     * which selects the ic_unit9 style. After that, grade 5 gives 5 % 3 = 2, which is ic_unit8,
     * and grade 7 gives 1, which falls to ic_unit7.
     */
    Integer bookGrade = 0;

    @Override
    public int getLayoutId() {
        // Injection fills title, paperType, unitId and bookId from the launch extras before the
        // layout id is handed back.
        ARouter.getInstance().inject(this);
        return R.layout.activity_exercisel_word_list;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(() -> finish());
        titleBar.setOnRightClickListener(() -> {
            DialogUtil.showSchoolReportDialog(mContext);
        });
        titleBar.setTitle(title);
        adapter = new CommonAdapter<BookUnitExerciseListBean>(mContext, R.layout.item_word_read_view1, exListBean) {
            @Override
            public void convert(ViewHolder holder, BookUnitExerciseListBean exerciseBean, int postion) {
                // process stays 0 if getExamAttend returns null or anything in the chain throws,
                // so that row shows the undone state.
                int process = 0;
                try {
                    process = exerciseBean.getExamAttend().getExamProcess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.tv_title, exerciseBean.getBookContentItem().getExamTitle());

                ProgressBar pb_process = holder.getView(R.id.pb_process);

                // icon and progress style cycle through three variants by grade
                if (bookGrade % 3 == 2) {
                    holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit8);
                    // A process of 99 or more switches to the _v1 variant of the same progress
                    // drawable.
                    pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ? R.drawable.turnout_progressbar_horizontal_v1 : R.drawable.turnout_progressbar_horizontal));
                } else if (bookGrade % 3 == 0) {
                    holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit9);
                    pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ? R.drawable.turnout_progressbar_horizontal9_v1 : R.drawable.turnout_progressbar_horizontal9));
                } else {
                    holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit7);
                    pb_process.setProgressDrawable(getResources().getDrawable(process >= 99 ? R.drawable.turnout_progressbar_horizontal7_v1 : R.drawable.turnout_progressbar_horizontal7));
                }
                holder.setText(R.id.tv_until, StringUtil.empty(exerciseBean.getBookContentItem().getUnitName()));

                // Rows are recycled, so each branch sets every one of tv_process, tv_score,
                // pb_process and tv_undone. Otherwise a reused row could keep the previous item's
                // visibility.
                if (process > 0) {
                    holder.setText(R.id.tv_process, String.format("%d%%", process))
                            .setVisible(R.id.tv_process, true);
                    pb_process.setVisibility(View.VISIBLE);
                    // The bar is given process + 1, so a process of 50 draws 51.
                    pb_process.setProgress(process + 1);
                    holder.setText(R.id.tv_score, String.format("%s", process == 0 ? "--" : exerciseBean.getExamAttend().getAvgScore()))
                            .setVisible(R.id.tv_score, true)
                            .setVisible(R.id.tv_undone, false);
                } else {
                    holder.setVisible(R.id.tv_process, false)
                            .setVisible(R.id.tv_score, false)
                            .setVisible(R.id.pb_process, false)
                            .setVisible(R.id.tv_undone, true);
                }
                // Runs on every bind, so the click handler always refers to the item currently
                // shown in this row.
                itemClick(holder, exerciseBean, postion);
            }
        };
        plmrv.setLayoutManager(getLayoutManager());
        plmrv.setAdapter(adapter);
    }

    /**
     * The Disposable is kept in the itemView's tag under the key R.id.tv_title, so the next bind
     * of the same view can find it and dispose of it.
     */
    public void itemClick(ViewHolder holder, BookUnitExerciseListBean listBean, int postion) {
        // Taps on a row pass at most once every two seconds, so a double tap opens one exercise.
        // The subscription ends when the row is bound again or the activity is destroyed.
        Object previous = holder.itemView.getTag(R.id.tv_title);
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }
        // RxBinding's click stream must be subscribed on the main thread, hence
        // subscribeOn(mainThread). bindUntilEvent ends the stream when the activity is destroyed.
        Disposable clickDisposable = RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> {
                    // Copies the content item's ids into a ListBean as strings, the form the
                    // detail and paper-list requests take.
                    ExerciseListV3Bean.ListBean bean = new ExerciseListV3Bean.ListBean();
                    bean.setPaper_id(listBean.getBookContentItem().getPaperId()+"");
                    bean.setExam_id(listBean.getBookContentItem().getExamId()+"");
                    bean.setPaper_type(listBean.getBookContentItem().getPaperType()+"");
                    bean.setUnit_id(listBean.getBookContentItem().getPaperBookUnitId()+"");
                    // Published with setValue before the requests start, so the selection is
                    // visible at once, even if a request later fails.
                    ExerciseBeanLiveData.getInstance().setValue(bean);
                    loadExerciseDetailv3(listBean.getBookContentItem().getPaperType()+"", bean, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
                            gotoWordExercise(call, CardUtil.getDirStr(bean), listBean.getBookContentItem().getUnitName());
                        }
                    });
                }, PLog::e);
        // Kept so that the next bind of this view can dispose of this subscription.
        holder.itemView.setTag(R.id.tv_title, clickDisposable);
    }


    /**
     * Chains two requests: the detail for paper_type and paper_id, then the paper list for the
     * same unit, type and paper. callBack receives the detail only after the paper list also
     * arrives, and neither response's retCode is checked here.
     */
    public void loadExerciseDetailv3(String paper_type, ExerciseListV3Bean.ListBean exerciseBean, MyCallBack<ExerciseDeatailBean> callBack) {
        String paper_id = exerciseBean.getPaper_id();
        Http(RetrofitSingleton.getInstance().getApiService().v3StudentExerciseDetail(SpUtil.getKeyUserToken(), paper_type, paper_id)
                        .map(s -> GsonUtil.fromJson(s, ExerciseDeatailBean.class)),
                new BaseServer<BaseBean<ExerciseDeatailBean>>() {
                    @Override
                    public void onNext(BaseBean<ExerciseDeatailBean> execisBaseBean) {
                        // The ids come from the ListBean, not from the activity's own unitId and
                        // paperType fields.
                        loadPaperList(exerciseBean.getUnit_id(), exerciseBean.getPaper_type(), exerciseBean.getPaper_id(), new MyCallBack<PaperTypesBean>() {
                            @Override
                            public void callback(PaperTypesBean call) {
                                callBack.callback(execisBaseBean.getRetData());
                            }
                        });
                    }
                });
    }

    /**
     * Posts the paper list to PaperTypesBeanLiveData, then hands the same data to callBack.
     */
    public void loadPaperList(String unit_id, String paper_type, String paper_id, MyCallBack<PaperTypesBean> callBack) {
        Http(RetrofitSingleton.getInstance().getApiService().getV3PaperList(SpUtil.getKeyUserToken(), unit_id, paper_type, paper_id)
                        .map(s -> GsonUtil.fromJson(s, PaperTypesBean.class)),
                new BaseServer<BaseBean<PaperTypesBean>>() {
                    @Override
                    public void onNext(BaseBean<PaperTypesBean> objectBaseBean) {
                        // postValue updates observers asynchronously, so they may see the value
                        // after callBack has already run.
                        PaperTypesBeanLiveData.getInstance().postValue(objectBaseBean.getRetData());
                        callBack.callback(objectBaseBean.getRetData());
                    }
                });

    }

    /**
     * The detail goes into ExerciseDetailLiveData synchronously before navigating, so the target
     * screen can read it when it starts. The path is passed as the "key" extra, and isFinish is
     * set to false.
     */
    public void gotoWordExercise(ExerciseDeatailBean call, String path, String unitShortName) {
        ExerciseDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build("/exercise/wordreadList")
                .withString("title", StringUtil.empty(unitShortName))
                .withBoolean("isFinish", false)
                .withString("key", path).navigation();
    }

    /**
     * callBack runs only when retCode is 2000 and the list is non-empty. An empty list shows a
     * toast meaning the unit has no content yet, and any other code shows the server's message, so
     * the screen keeps its previous rows in both cases.
     */
    public void loadWordExercise(String paperType, String bookId, String unitId, MyCallBack<List<BookUnitExerciseListBean>> callBack) {
        Http(RetrofitSingleton.getInstance().getApiService().getBookUnitExerciseList(SpUtil.getKeyUserToken(),
                paperType, bookId, unitId)
                        .map(s -> GsonUtil.parseListJsonForBaseBean(s, BookUnitExerciseListBean.class)),
                new BaseServer<BaseBean<List<BookUnitExerciseListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<BookUnitExerciseListBean>> listBaseBean) {
                        if (listBaseBean.getRetCode() == 2000) {
                            List<BookUnitExerciseListBean> retData = listBaseBean.getRetData();
                            if (retData.size() > 0) {
                                callBack.callback(retData);
                            } else
                                ToastUtil.showShort("该单元暂无内容");
                        } else {
                            ToastUtil.showShort(listBaseBean.getRetMsg());
                        }
                    }
                });

    }

    /**
     * A vertical LinearLayoutManager; subclasses can override this to change the list layout.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Left empty because the list is loaded in onResume instead.
     */
    @Override
    public void onInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at start means progress and scores update when the user
        // comes back from an exercise.
        loadWordExercise(paperType, bookId, unitId, new MyCallBack<List<BookUnitExerciseListBean>>() {
            @Override
            public void callback(List<BookUnitExerciseListBean> call) {
                exListBean = call;
                // get(0) relies on loadWordExercise calling back only with a non-empty list. The
                // first item's paper grade styles every row.
                bookGrade = exListBean.get(0).getBookContentItem().getPaperGrade();
                // The adapter is given the new list object; exListBean now refers to it instead of
                // the initial empty list.
                adapter.setData(exListBean);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
