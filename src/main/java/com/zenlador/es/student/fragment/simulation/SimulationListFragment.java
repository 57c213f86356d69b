/*
 * Lists the simulation exercises of one paper category and shares an activity-scoped
 * SimulationListViewModel with the other category fragments. Categories other than "0" fetch pages
 * from the presenter for the book stored under "book_simulation", publish their list into the
 * matching map entry and post status 2. Category "0" sends no request: it mirrors list0, and on
 * pull-to-refresh posts status 1, which makes every observing fragment call loadData(1). Status 2
 * stops the spinners of the "0" fragment. Clicks are throttled, and locked positions are checked
 * against the SIMULATION_TRANS module.
 */
package com.zenlador.es.student.fragment.simulation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.AppUtil;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.fragment.module.vm.SimulationListViewModel;
import com.zenlador.es.student.fragment.trans.TransDetailListFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SimulationListFragment extends TransDetailListFragment {

    /**
     * Read from the arguments in onCreateView; "0" switches the fragment into mirror mode.
     */
    String paper_category;

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1. For category "0" it also asks every category
                // fragment, through status 1, to reload its first page.
                page = 1;
                if ("0".equals(paper_category)) {
                    viewModel.status.postValue(1);
                }
                loadData(page);
            }
        });
        //上拉加载更多
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Stops when the server total has been reached, e.g. total 20 with 20 items loaded
                // finishes the load and shows the toast.
                if (total <= mData.size()) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShort("没有更多了");
                    return;
                }
                // Asks for the next page; page itself moves only when the callback succeeds.
                loadData(page + 1);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before calling super, so the category is already set when the base class builds the
        // view.
        paper_category = getArguments().getString("paper_category");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    SimulationListViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so all category fragments in the same activity share one
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(SimulationListViewModel.class);

        if ("0".equals(paper_category)) {

            // Each non-null list replaces the adapter's contents; null values are ignored.
            viewModel.list0.observe(getViewLifecycleOwner(), list -> {
                if (list != null) {
                    mData.clear();
                    setmData(list);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Every category fragment observes status. A value of 1 reloads page 1, which for category
        // "0" only ends loading. A value of 2 finishes refresh and load-more only for category
        // "0".
        viewModel.status.observe(getViewLifecycleOwner(), (Integer data) -> {

            if (data != null) {
                if (data == 1) {
                    loadData(1);
                }
                if (data == 2) {
                    if ("0".equals(paper_category)) {
                        smartRefresh.finishLoadMore().finishRefresh();
                    }
                }
            }

        });

    }


    @Override
    public void itemClick(ViewHolder holder, ExerciseListBean.ExerciseBean exerciseBean, int postion) {
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理点击
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    // The lock check uses the SIMULATION_TRANS module rather than this fragment's
                    // paper_type.
                    if (isLocked(postion)) {
                        CardUtil.showNoCard(SimulationListFragment.this);
                        return;

                    }
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    onItemClickEvent(exerciseBean);
                }, PLog::e);//异常处理

    }


    @Override
    public boolean isLocked(int position) {
        return AppUtil.isLocked(position, Constants.MODULE.SIMULATION_TRANS);
    }

    @Override
    protected void loadData(int pages) {
        // Runs on every load, including category "0".
        initDownloadManager();
        // Category "0" ends loading here without a request; its data arrives through list0.
        if ("0".equals(paper_category)) {
            loadEnd();
            return;
        }

        Log.d("loadData", "loadData: ====>" + page);
        String book = SpUtil.getString("book_simulation", "");
        presenter.loadExercise(paper_type, pages, pagesize, exam_id, book, paper_category, new MyCallBack<ExerciseListBean>() {
            @Override
            public void callback(ExerciseListBean call) {
                page = pages;
                try {
                    // A total that does not parse as an integer is printed and the previous total
                    // is kept.
                    total = Integer.parseInt(call.getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (call.getList() != null) {
                    // Each fetched item is tagged with cus_from 2 before it is added.
                    for (ExerciseListBean.ExerciseBean bean : call.getList()) {
                        bean.setCus_from(2);
                    }
                }

                setmData(call.getList());
                // Publishes this fragment's own mData list under its category, then posts status 2
                // so the "0" fragment stops its spinner.
                viewModel.map.get(paper_category).postValue(mData);
                viewModel.status.postValue(2);
            }

            @Override
            public void failed() {
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
                // Status 2 is posted on failure too, so the "0" fragment's spinner always stops.
                viewModel.status.postValue(2);
            }

        });

    }
}
