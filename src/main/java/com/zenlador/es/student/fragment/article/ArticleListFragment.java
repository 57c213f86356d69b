/*
 * Loads exercises page by page and opens one when its row is tapped. onInitView copies the
 * fragment arguments into fields that loadData and onItemClickEvent pass to the presenter. A tap
 * stores the exercise in ExerciseBeanLiveData, fetches its detail, stores that in
 * ExerciseDetailLiveData, then routes to routePath, so the next screen can read both from those
 * shared holders.
 */
package com.zenlador.es.student.fragment.article;

import android.annotation.SuppressLint;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.BaseAdapter.ViewHolder;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.module.WorldReadFragment;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ArticleListFragment extends WorldReadFragment {
    public ArticleListFragment() {
    }

    public String exam_id = "";
    //练习的类型
    public int paper_type;
    //每页数量
    public int pagesize = 30;

    /**
     * Read from the unit_id argument and sent with both the list request and the detail request.
     */
    public String qs_type = "0";
    /**
     * route and routePath come from the same argument; navigation here uses only routePath.
     */
    public String routePath ="/0/0", route, from, title,moudle3;
    public String bookId;

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);

        paper_type = getArguments().getInt("paper_type");
        exam_id = StringUtil.empty(getArguments().getString("exam_id"), "0");
        qs_type = StringUtil.empty(getArguments().getString("unit_id"), "0");

        // 跳转路由，默认是/0/0
        routePath = StringUtil.empty(getArguments().getString("routePath"), "/0/0");

        route = StringUtil.empty(getArguments().getString("routePath"), "/0/0");
        from = StringUtil.empty(getArguments().getString("from"), "");
        title = StringUtil.empty(getArguments().getString("title"), "");
        moudle3 = StringUtil.empty(getArguments().getString("moudle3"), "3");
        // Bundle.getInt returns 0 for a missing key, so an absent bookId is sent as "0".
        bookId = getArguments().getInt("bookId")+"";
        bookGrade = getArguments().getInt("bookGrade");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void loadData(int pages) {
        presenter.loadExerciseUnit(paper_type, pages, pagesize, exam_id, qs_type,bookId, new MyCallBack<ExerciseListBean>() {
            @Override
            public void callback(ExerciseListBean call) {
                // page changes only on success, so after a failure it keeps the last page that
                // loaded.
                ArticleListFragment.this.page = pages;
                try {
                    // A non-numeric total keeps the previous total and still lets the rows below
                    // be added.
                    total = Integer.parseInt(call.getTotal());
                } catch (NumberFormatException e) {
                    // ignore
                }
                setmData(call.getList());
            }

            @Override
            public void failed() {
                // A first-page failure shows the no-network view and ends loading; later pages
                // only call loadFailed.
                if (pages == 1) {
                    setNoNet();
                    loadEnd();
                } else {
                    loadFailed();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void itemClick(ViewHolder holder, final ExerciseListBean.ExerciseBean exerciseBean, int postion) {

        // Each itemClick call subscribes to the row's clicks. throttleFirst accepts one tap per 2
        // seconds, so taps at 0 s and 1.5 s open the exercise once. The subscription ends at
        // DESTROY, and main-thread delivery suits LiveData.setValue.
        RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(unit -> {
                    ExerciseBeanLiveData.getInstance().setValue(exerciseBean);
                    onItemClickEvent(exerciseBean);
                }, PLog::e);
    }

    /**
     * The detail is stored before navigating so the destination can read it; this overload sends
     * no title.
     */
    public void gotoRead(ExerciseDeatailBean call, String path) {
        ExerciseDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build(routePath)
                .withBoolean("isFinish", false)
                .withString("from",from)
                .withString("key", path)
                .navigation();
    }
    /**
     * Also sends a title made of the unit name, a space, and the paper title.
     */
    public void gotoRead(ExerciseDeatailBean call, String path, ExerciseListBean.ExerciseBean exerciseBean) {
        ExerciseDetailLiveData.getInstance().setValue(call);
        ARouter.getInstance().build(routePath).
                withBoolean("isFinish", false)
                .withString("from",from)
                .withString("title", StringUtil.empty(exerciseBean.getUnit_name()) + " " + StringUtil.empty(exerciseBean.getPaper_title()) )
                .withString("key",path).navigation();
    }

    /**
     * Routing happens only in the success callback, with CardUtil's directory string as the key
     * extra.
     */
    public void onItemClickEvent(ExerciseListBean.ExerciseBean exerciseBean) {
        presenter.loadExerciseDetailv3(exerciseBean, paper_type + "", qs_type, new MyCallBack<ExerciseDeatailBean>() {
            @Override
            public void callback(ExerciseDeatailBean call) {
                gotoRead(call, CardUtil.getDirStr(exerciseBean), exerciseBean);
            }
        });
    }

}
