/*
 * Renders reading-paper rows of PaperTypesBean.ListBean with progress, average score and grade
 * art, and on tap opens the reader. Each row goes through the same lock check, LiveData publish
 * and detail request as the other reading list. Grade art is matched on exact grades rather than
 * remainder groups, and there is no _v1 bar variant. getLayoutId creates the presenter, onInitView
 * reads bookGrade, and onInitData sets paper_type to 4 before calling loadData. onDestroy removes
 * this fragment's observers from both LiveData singletons and releases the presenter.
 */
package com.zenlador.es.student.fragment.module;

import android.view.View;
import android.widget.ProgressBar;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.bean.PaperTypesBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.base.fragment.BasePageListFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.BasePageFragmentPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class WorldReadFragmentV3 extends BasePageListFragment<PaperTypesBean.ListBean> {
    /**
     * Created in getLayoutId; the detail request and navigation on tap go through it.
     */
    public BasePageFragmentPresenter presenter;
    public int bookGrade;
    /**
     * Set to 4 in onInitData; it is used by the lock check on tap.
     */
    int paper_type;
    RxPermissions permissions;

    protected void onInitView(View rootView){
        super.onInitView(rootView);
        // A missing bundle or key is only logged, which leaves bookGrade at 0.
        try {
            bookGrade = getArguments().getInt("bookGrade");

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    protected void loadData(final int pages) {



    }


    @Override
    public void holderItem(ViewHolder holder, PaperTypesBean.ListBean exerciseBean, int postion) {
        int esn;
        try {
            // A progress fraction becomes a truncated percent: "0.456" gives 45. Any parse error
            // gives 0, and the row shows as undone.
            esn = (int) (StringUtil.parseDouble(exerciseBean.getExam_process()) * 100.00);
        } catch (Exception e) {
            e.printStackTrace();
            esn = 0;
        }

        holder.setText(R.id.tv_title, exerciseBean.getPaper_title());
        ProgressBar pbProcess = (ProgressBar) holder.getView(R.id.pb_process);
        // Only grades exactly 7 or 9 set the art and bar drawable. Any other value, such as 8 or
        // 0, leaves whatever the layout or a recycled row already holds.
        if (bookGrade == 7) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit7);
            pbProcess.setProgressDrawable(getResources().getDrawable(R.drawable.turnout_progressbar_horizontal7));
        } else if (bookGrade == 9) {
            holder.setImageResource(R.id.iv_unit, R.drawable.ic_unit9);
            pbProcess.setProgressDrawable(getResources().getDrawable(R.drawable.turnout_progressbar_horizontal9));
        }

        holder.setText(R.id.tv_until, StringUtil.empty(exerciseBean.getUnit_name()));

        // A started paper shows percent, bar and score and hides the undone label. The bar is
        // drawn one above esn, so 99 draws 100.
        if (esn > 0) {
            holder.setText(R.id.tv_process, String.format("%d%%", esn)).setVisible(R.id.tv_process, true);
            pbProcess.setVisibility(View.VISIBLE);
            pbProcess.setProgress(esn + 1);

            holder.setText(R.id.tv_score, String.format("%s", esn == 0 ? "--" :  StringUtil.Inthalf(exerciseBean.getAvg_score()))).setVisible(R.id.tv_score, true)
                    .setVisible(R.id.tv_undone, false);
        } else {
            // An unstarted paper shows only the undone label. Every view is set on both branches
            // so recycled rows do not keep stale values.
            holder.setVisible(R.id.tv_process, false).setVisible(R.id.tv_score, false)
                    .setVisible(R.id.pb_process, false)
                    .setVisible(R.id.tv_undone, true);
        }
        // A new throttled click stream is attached on each bind of the row.
        itemClick(holder, exerciseBean, postion);

    }

    /**
     * Converts an average score through CardUtil.
     */
    public int getScore(ExerciseListBean.ExerciseBean exerciseBean) {
        return CardUtil.getScore(exerciseBean.getAvg_score());
    }

    public void itemClick(final ViewHolder holder, final ExerciseListBean.ExerciseBean exerciseBean, final int postion) {
        // Taps within 2 seconds are dropped, and the stream ends when the fragment is destroyed.
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // A locked position shows the no-card prompt and stops before any request.
                    if (AppUtil.isLocked(postion, paper_type)) {
                        CardUtil.showNoCard(this);
                        return;
                    }

                    // Published before the detail request, so the chosen paper is already
                    // available when the reader opens.
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    presenter.loadExerciseDetail(exerciseBean, new MyCallBack<ExerciseDeatailBean>() {
                        @Override
                        public void callback(ExerciseDeatailBean call) {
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
        // Both observers are bound to this fragment's lifecycle. A registration failure is printed
        // and does not stop setup.
        try {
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

        // Set before loadData so that anything reading paper_type during the load sees 4.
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
        // The singletons outlive the fragment, so its observers are removed here along with the
        // presenter.
        ExerciseBeanLiveData.getInstance().removeObservers(this);
        ExerciseDetailLiveData.getInstance().removeObservers(this);
        if (presenter != null)
            presenter.destory();
    }
}
