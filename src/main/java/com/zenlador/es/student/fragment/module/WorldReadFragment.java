/*
 * Pages through reading papers of paper_type 4 for the unit id saved under "book_world", 300 per
 * request. Each row shows progress, average score and grade-coloured art. getLayoutId creates the
 * presenter, onInitView reads bookGrade, and onInitData sets paper_type before loading the current
 * page. A tap checks the lock, publishes the paper to ExerciseBeanLiveData, requests its detail
 * and opens the reader. onDestroy removes this fragment's observers from both LiveData singletons
 * and releases the presenter.
 */
package com.zenlador.es.student.fragment.module;

import android.view.View;
import android.widget.ProgressBar;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class WorldReadFragment extends BasePageListFragment<ExerciseListBean.ExerciseBean> {
    /**
     * Created in getLayoutId; every load, detail request and navigation goes through it.
     */
    public BasePageFragmentPresenter presenter;
    public int bookGrade;
    /**
     * Set to 4 in onInitData before the first load. It is sent with each request and also used by
     * the lock check.
     */
    int paper_type;
    RxPermissions permissions;
    /**
     * Sent unchanged as the exam id with every page request.
     */
    String exam_id = "0";
    /**
     * Page size asked for on each request.
     */
    int pagesize = 300;

    protected void onInitView(View rootView){
        super.onInitView(rootView);
        // A missing argument bundle or key is only logged, which leaves bookGrade at 0 (the
        // grade-9 art group).
        try {
            bookGrade = getArguments().getInt("bookGrade");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    protected void loadData(final int pages) {
        // The unit id is read from preferences on each load, with an empty default, so a unit
        // chosen elsewhere is picked up on the next load.
        String unit_id = SpUtil.getString("book_world", "");
        presenter.loadExercise(this.paper_type, pages, pagesize, exam_id
                , unit_id, "",new MyCallBack<ExerciseListBean>() {

                    @Override
                    public void callback(ExerciseListBean call) {
                        // page and total only change on success, so a failed load keeps the
                        // previous paging state.
                        page = pages;
                        try {
                            // A non-numeric total is logged, and the earlier total is kept.
                            total = Integer.parseInt(call.getTotal());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        setmData(call.getList());
                    }

                    @Override
                    public void failed() {
                        // Only a failed first page shows the no-network state. Later pages just
                        // report the failed load.
                        if (pages == 1) {
                            setNoNet();
                            loadEnd();
                        } else {
                            loadFailed();
                        }
                    }
                });
    }


    @Override
    public void holderItem(ViewHolder holder, ExerciseListBean.ExerciseBean exerciseBean, int postion) {
        int esn;
        try {
            // The progress fraction becomes a truncated percent: "0.456" gives 45. Any parse error
            // yields 0, and the row is then shown as undone.
            esn = (int) (StringUtil.parseDouble(exerciseBean.getExam_process()) * 100.00);
        } catch (Exception e) {
            e.printStackTrace();
            esn = 0;
        }

        holder.setText(R.id.tv_title, exerciseBean.getPaper_title());
        ProgressBar pbProcess = (ProgressBar) holder.getView(R.id.pb_process);
        // Same remainder grouping as the card lists: remainder 2 gives grade-8 art, 0 gives
        // grade-9, and anything else gives grade-7. A progress of 99 or more uses the _v1 bar.
        if (bookGrade % 3 == 2) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit8);
            pbProcess.setProgressDrawable(getResources().getDrawable(esn >= 99 ? R.drawable.turnout_progressbar_horizontal_v1 : R.drawable.turnout_progressbar_horizontal));
        } else if (bookGrade % 3 == 0) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit9);
            pbProcess.setProgressDrawable(getResources().getDrawable(esn >= 99 ? R.drawable.turnout_progressbar_horizontal9_v1 : R.drawable.turnout_progressbar_horizontal9));
        } else {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit7);
            pbProcess.setProgressDrawable(getResources().getDrawable(esn >= 99 ? R.drawable.turnout_progressbar_horizontal7_v1 : R.drawable.turnout_progressbar_horizontal7));
        }

        holder.setText(R.id.tv_until, StringUtil.empty(exerciseBean.getUnit_name()));

        // Started papers show percent, bar and average score and hide the undone label. The bar is
        // set one above esn, so 45 draws 46 and 99 draws 100.
        if (esn > 0) {
            holder.setText(R.id.tv_process, String.format("%d%%", esn)).setVisible(R.id.tv_process, true);
            pbProcess.setVisibility(View.VISIBLE);
            pbProcess.setProgress(esn + 1);

            holder.setText(R.id.tv_score, String.format("%s", esn == 0 ? "--" :  StringUtil.Inthalf(exerciseBean.getAvg_score()))).setVisible(R.id.tv_score, true)
                    .setVisible(R.id.tv_undone, false);
        } else {
            // Unstarted papers hide percent, score and bar and show only the undone label. Every
            // view is set on both branches so a recycled row keeps nothing from its last paper.
            holder.setVisible(R.id.tv_process, false).setVisible(R.id.tv_score, false)
                    .setVisible(R.id.pb_process, false)
                    .setVisible(R.id.tv_undone, true);
        }
        // A new click stream is attached on each bind of the row.
        itemClick(holder, exerciseBean, postion);

    }

    /**
     * Converts the paper's average score through CardUtil.
     */
    public int getScore(ExerciseListBean.ExerciseBean exerciseBean) {
        return CardUtil.getScore(exerciseBean.getAvg_score());
    }

    public void itemClick(final ViewHolder holder, final ExerciseListBean.ExerciseBean exerciseBean, final int postion) {
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // When AppUtil.isLocked reports this position locked for the paper type, the
                    // no-card prompt is shown and no detail is requested.
                    if (AppUtil.isLocked(postion, paper_type)) {
                        CardUtil.showNoCard(this);
                        return;
                    }

                    // The paper is published before the detail request, so observers of the
                    // singleton already see it when the reader opens.
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    presenter.loadExerciseDetail(exerciseBean, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
                            // Opens the reader with the loaded detail and a directory string that
                            // CardUtil derives from the paper.
                            presenter.gotoRead(call, CardUtil.getDirStr(exerciseBean));
                        }
                    });

                }, PLog::e);

    }

    @Override
    protected int getLayoutId() {
        presenter = new BasePageFragmentPresenter(this);
        return super.getLayoutId();
    }

    protected int getItemLayoutId() {
        return R.layout.item_word_read_view1;
    }

    @Override
    protected void onInitData() {
        permissions = new RxPermissions(getActivity());
        try {
            // Both observers are tied to this fragment's lifecycle. A failure to register is only
            // printed, so setup carries on to the first load.
            ExerciseBeanLiveData.getInstance().observe(this, exerciseBean -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
        ExerciseDetailLiveData.getInstance().observe(this, exerciseDeatailBean -> {
        });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must be set before loadData, which reads this.paper_type for the request.
        this.paper_type = 4;
        loadData(page);
        plmrv.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The LiveData singletons outlive this fragment, so its observers are removed explicitly
        // here.
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        if (presenter != null)
            presenter.destory();
    }
}
