/*
 * Hosts TestFragment in the fl_container of activity_test_frame, adding it once in onInitView
 * through addFragment, with TestFrameAcPresenter as the presenter.
 */
package com.zenlador.es.student.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.fragment.TestFragment;
import com.zenlador.es.student.presenter.TestFrameAcPresenter;

/**
 * activity_test_frame
 */
public class TestFrameActivity extends BaseWangActivity<TestFrameAcPresenter> {


    /**
     * 初始化视图并添加测试Fragment
     */
    @Override
    public void onInitView() {

        Bundle b = new Bundle();
        b.putString("type", "List");
        addFragment(TestFragment.class);

    }

    /**
     * 添加fragment
     *
     * @param fragmentClass 类名
     * @return fragment 实例
     */
    protected Fragment addFragment(Class<?> fragmentClass) {
        // The fragment is built by the manager's FragmentFactory from the class name, so the class
        // needs a constructor that factory can call.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(mContext.getClassLoader(), fragmentClass.getName());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fl_container, and the simple class name
        // becomes the tag.
        fragmentTransaction.replace(R.id.fl_container, fragment, fragmentClass.getSimpleName());
        // commitAllowingStateLoss lets the commit proceed even after state is saved, and
        // executePendingTransactions runs it at once so the returned fragment is already attached.
        fragmentTransaction.commitAllowingStateLoss();
        //立即执行已提交的事务
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 当前布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_frame;
    }

    /**
     * 加载数据
     */
    @Override
    public void onInitData() {

    }

    @Override
    protected TestFrameAcPresenter getPresenter() {
        return new TestFrameAcPresenter(this);
    }
}
