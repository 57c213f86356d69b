/*
 * Shows the results screen for a finished translation exercise, with the work done by
 * TransEndAcPresenter. The presenter sets up the result list and loads the exercise by exam_id.
 * The redo button asks for confirmation and then tells the presenter to restart. The redo area is
 * shown or hidden by the "again" extra.
 */
package com.zenlador.es.student.activity.trans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.presenter.TransEndAcPresenter;
import com.zenlador.es.student.view.TitleBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TransEndActivity extends BaseWangActivity<TransEndAcPresenter> {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    public String qs_type;
    public int paper_type;
    public String from;
    public boolean isFinish = true;
    public String exam_id;
    @BindView(R.id.rec_list)
    public RecyclerView recList;
    public boolean again = true;
    public boolean item = true;
    @BindView(R.id.btn_again)
    View btnAgain;
    @BindView(R.id.layout_again)
    View layoutAgain;



    /**
     * The base class keeps this instance as mPresenter; onInitView calls it at once.
     */
    @Override
    protected TransEndAcPresenter getPresenter() {
        return new TransEndAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        // Injection comes before the layout, so exam_id and again are set by the time onInitView
        // runs.
        ARouter.getInstance().inject(this);
        return R.layout.activity_trans_end;
    }

    @Override
    public void onInitView() {
        // Order matters: the list must be ready before initDate loads data into it, and initDate
        // must set exerciseBean before the null check below.
        mPresenter.initList(recList);
        mPresenter.initDate(exam_id);
        if(finishAcWithNUll(mPresenter.exerciseBean))
            return;
        // The 2-second throttle stops repeated taps from opening more than one confirmation
        // dialog.
        RxView.clicks(btnAgain).throttleFirst(2, TimeUnit.SECONDS).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe((s) -> {
                    DialogUtil.showDialog(mContext, "重新答题会重置答题记录，确定重做吗？", "确定", "取消", new DialogUtil.OnClickYesListener() {
                        @Override
                        public void yesListener() {
                            try {
                                // Any exception from the restart is printed to the log only; the
                                // screen stays open.
                                mPresenter.takeAgin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void noListener() {

                        }
                    });
                }, PLog::e);
        // Reached only when exerciseBean is present; otherwise the screen has already returned.
        layoutAgain.setVisibility(again ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onInitData() {

    }
}
