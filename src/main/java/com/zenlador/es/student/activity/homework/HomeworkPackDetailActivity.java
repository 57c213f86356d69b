/*
 * Hosts HomeworkPackDetailFragment in fl_container and passes the intent's "mBatchId" extra on as
 * the fragment argument "batchId". The activity supplies no presenter and does no view setup of
 * its own.
 */
package com.zenlador.es.student.activity.homework;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.fragment.HomeworkPackDetailFragment;

/**
 * 作业包详情页 (/homework/packageDetail)：在 fl_container 中放置 HomeworkPackDetailFragment，
 * 路由参数 mBatchId 作为其参数 batchId
 */
public class HomeworkPackDetailActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_pack_detail;
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitData() {
        HomeworkPackDetailFragment fragment = new HomeworkPackDetailFragment();
        Bundle bundle = new Bundle();
        // The key changes here: the value is read as mBatchId but stored as batchId.
        bundle.putString("batchId", getIntent().getStringExtra("mBatchId"));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, tagged with the fragment's simple class name, leaves a single fragment in the
        // container, and commitAllowingStateLoss avoids an exception if the state has already been
        // saved.
        transaction.replace(R.id.fl_container, fragment, HomeworkPackDetailFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }
}
