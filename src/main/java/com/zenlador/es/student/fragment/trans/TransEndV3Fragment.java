/*
 * Shows the end screen of an exercise and lets the student redo it. It picks the layout from the
 * exercise bean held in ExerciseBeanLiveData and reads its options from the fragment arguments. It
 * hands the list setup, data loading and redo work to TransEndV3FgPresenter. The redo row's
 * visibility comes from the "again" argument, except when cus_from is 3, where refresh decides it
 * from the presenter's detail bean. The bean is stored in getLayoutId and later read by
 * onInitView, refresh and doDialogEvent, so those calls rely on getLayoutId having run first.
 */
package com.zenlador.es.student.fragment.trans;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.presenter.TransEndV3FgPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 完成界面
 */
public class TransEndV3Fragment extends BaseWangFragment {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    TransEndV3FgPresenter presenter;
    public boolean isFinish = true;
    /**
     * Starts as true and is overwritten from the arguments; when cus_from is 3, refresh replaces
     * it with the result of AppUtil.hwNext.
     */
    public boolean again = true;
    public boolean item = true;
    public boolean isShowFirst = false;
    public String qs_type;
    public int paper_type;
    public String exam_id;
    public String from;
    /**
     * Snapshot of the ExerciseBeanLiveData value, taken when the layout id is requested.
     */
    public ExerciseListBean.ExerciseBean bean;
    @BindView(R.id.layout_again)
    LinearLayout layoutAgain;
    @BindView(R.id.btn_again)
    TextView btnAgain;


    @Override
    protected int getLayoutId() {
        bean = ExerciseBeanLiveData.getInstance().getValue();
        // A layout id is returned even when finishAcWithNUll flags the bean, so the view can still
        // be inflated.
        if (finishAcWithNUll(bean)) {
            return R.layout.frament_trans_normal_end_v3;
        }
        // Only cus_from 3 selects frament_trans_end_v3; every other value gets the normal layout.
        if (bean.getCus_from() == 3) {
            return R.layout.frament_trans_end_v3;
        }
        return R.layout.frament_trans_normal_end_v3;
    }

    @Override
    protected void onInitView(View rootView) {
        presenter = new TransEndV3FgPresenter(this);
        // The arguments must be present. again, isFinish and item default to true, paper_type
        // defaults to 0, and missing strings stay null.
        Bundle arg = getArguments();
        again = arg.getBoolean("again", true);
        qs_type = arg.getString("qs_type");
        paper_type = arg.getInt("paper_type");
        from = arg.getString("from");
        isFinish = arg.getBoolean("isFinish", true);
        exam_id = arg.getString("exam_id");
        item = arg.getBoolean("item", true);
        // The list is set up before loading, and initDate needs exam_id, which is read from the
        // arguments above.
        presenter.initList(rvList);
        presenter.initDate(exam_id);
        // Returns before the redo button is wired and before its visibility is set.
        if (finishAcWithNUll(presenter.exerciseBean)) {
            return;
        }
        // throttleFirst ignores further taps for 2 seconds after one is accepted; the subscription
        // ends at DESTROY.
        RxView.clicks(btnAgain)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    DialogUtil.showDialog(mContext, "重新答题会重置答题记录，确定重做吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            // Any exception from takeAgin is printed and dropped, so a failed redo
                            // leaves the screen as it was.
                            try {
                                presenter.takeAgin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }, PLog::e);
        // For cus_from 3 the row keeps its layout default until refresh runs.
        if (bean.getCus_from() != 3) {
            layoutAgain.setVisibility(again ? View.VISIBLE : View.GONE);
        }
    }


    public void doDialogEvent() {
        // The "err_book" preference defaults to true. Only the confirm button sets it to false, so
        // the notice keeps showing until it is confirmed once.
        if (bean.getCus_from() == 3 && SpUtil.getBoolean("err_book", true)) {
            DialogUtil.showConfimDialogBanQuan(mContext, "温馨提示", "得分率 < 80% 的题会加入错题本。错题本每日凌晨 2:00 更新。", "确定", new DialogUtil.OnClickYesListener() {
                @Override
                public void yesListener() {
                    SpUtil.saveBoolean("err_book", false);
                }

                @Override
                public void noListener() {

                }
            });
        }
    }


    @Override
    protected void onInitData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * With no detail bean the row is hidden; otherwise AppUtil.hwNext decides, and the result is
     * also stored in again.
     */
    public void refresh() {
        if (bean.getCus_from() == 3) {
            if (presenter.deatailBean == null) {
                layoutAgain.setVisibility(View.GONE);
                return;
            }
            again = AppUtil.hwNext(presenter.deatailBean);
            layoutAgain.setVisibility(again ? View.VISIBLE : View.GONE);
        }
    }
}
