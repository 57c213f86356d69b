/*
 * Shows the end screen of an exercise: a list that the presenter sets up, and two buttons. One
 * button calls presenter.doAgain and the other finishes the host activity. onInitView creates the
 * presenter and binds the buttons, and onInitData uses that presenter, so onInitData must run
 * after onInitView. onInitData loads the detail for presenter.entity and stores it on the
 * presenter. It counts corrected and uncorrected entries into the entity's counters and then hands
 * off to presenter.dealData.
 */
package com.zenlador.es.student.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.DetailAttendResultWrong;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.common.base.fragment.BaseWangFragment;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.presenter.HwErrEndFgPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

public class HwErrEndFragment extends BaseWangFragment {
    @BindView(R.id.btn_again)
    TextView btnAgain;
    @BindView(R.id.btn_again1)
    TextView btnEnd;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    HwErrEndFgPresenter presenter;
    /**
     * Taken from the "from" argument in onInitView. It is public and is not read inside this
     * class.
     */
    public String from;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hw_err_end;
    }

    @Override
    protected void onInitData() {
        presenter.loadDetail(presenter.entity, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                presenter.linedeatailBean = call;
                // The counters are updated only when an entity exists, but dealData runs either
                // way.
                if (presenter.entity != null) {
                    int wait = 0;
                    int down = 0;
                    for (DetailAttendResultWrong dd : call.getAttend_result_wrong()) {
                        // A correction value of 1 counts as done and any other value as waiting.
                        // For example, values 1, 0, 1 give doneNum 2 and waitNum 1.
                        if (dd.getCorrection() == 1) {
                            down++;
                        } else {
                            wait++;
                        }
                    }
                    presenter.entity.waitNum.set(wait);
                    presenter.entity.doneNum.set(down);

                }
                presenter.dealData();

            }
        });
    }

    @Override
    protected void onInitView(View rootView) {
        presenter = new HwErrEndFgPresenter(this);
        // getArguments() must not be null here, or this line throws.
        from = getArguments().getString("from");
        presenter.init(rvList);

        // throttleFirst lets the first click through and drops further clicks for one second.
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, and any
        // error is passed to PLog.e.
        RxView.clicks(btnAgain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(
                        bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    presenter.doAgain();
                }, PLog::e);
        // The second button is throttled and bound in the same way. It closes the whole host
        // activity instead of going back within it.
        RxView.clicks(btnEnd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(
                        bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    getActivity().finish();

                }, PLog::e);
    }
}
