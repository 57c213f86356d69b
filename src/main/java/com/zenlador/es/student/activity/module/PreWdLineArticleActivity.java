/*
 * Shows a pre-reading screen built with data binding. When the view is set up, it takes the
 * current exercise and its detail from two singleton LiveData holders. A tap on the answer button
 * routes to the article reading list, titled from the exercise, and closes this screen. Taps are
 * throttled to the first one per second, and the click subscription ends when the activity is
 * destroyed.
 */
package com.zenlador.es.student.activity.module;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.bean.ExerciseDeatailBean;
import com.zenlador.es.student.bean.ExerciseListBean;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.common.utils.CardUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.databinding.ActivityPreWdLineArticleBinding;
import com.zenlador.es.student.livedata.ExerciseBeanLiveData;
import com.zenlador.es.student.livedata.ExerciseDetailLiveData;
import com.zenlador.es.student.presenter.PreWdLineArticlePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

public class PreWdLineArticleActivity extends BaseWangActivity<PreWdLineArticlePresenter> {

    ActivityPreWdLineArticleBinding binding;
    ExerciseListBean.ExerciseBean exerciseBean;
    ExerciseDeatailBean call;

    @Override
    protected PreWdLineArticlePresenter getPresenter() {
        return new PreWdLineArticlePresenter(this);
    }

    @Override
    public View setCusContentView() {
        // Inflating through DataBindingUtil sets the binding field, which onInitView needs for
        // btnAnswer.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_wd_line_article;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {

        // Both values are read once here; later LiveData updates do not reach these fields, and a
        // null exercise will fail when the title is built.
        exerciseBean = ExerciseBeanLiveData.getInstance().getValue();
        call = ExerciseDetailLiveData.getInstance().getValue();
        //点击答题
        RxView.clicks(binding.btnAnswer).
                throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(unit -> gotoRead(call, CardUtil.getDirStr(exerciseBean), exerciseBean), PLog::e);

    }


    public void gotoRead(ExerciseDeatailBean call, String key, ExerciseListBean.ExerciseBean exerciseBean) {
        // Sends isFinish=false, a title joining the unit name and paper title with a space (each
        // passed through StringUtil.empty), and the key from CardUtil.getDirStr.
        ARouter.getInstance().build("/exercise/articlereadList")
                .withBoolean("isFinish", false)
                .withString("title", StringUtil.empty(exerciseBean.getUnit_name()) + " " + StringUtil.empty(exerciseBean.getPaper_title()))
                .withString("key", key)
                .navigation();
        // Finishes right after navigating, so this screen does not stay on the back stack.
        finish();
    }

}
