/*
 * Uses data binding for its content view and leaves all content to HwErrEndFragment. Order
 * matters: setCusContentView calls getLayoutId, which runs ARouter injection, so from is already
 * set when onInitData copies it into the fragment's arguments. No presenter is created.
 */
package com.zenlador.es.student.activity.error;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.databinding.ActivityHwErrEndV3Binding;
import com.zenlador.es.student.fragment.HwErrEndFragment;

/**
 * Result screen of a wrong-question correction: hosts HwErrEndFragment in main_frame, with the
 * route's from extra as its argument.
 */
public class HwErrEndV3Activity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {
    /**
     * Filled by ARouter injection from the from extra; null if the route did not supply it, and
     * passed to the fragment unchanged.
     */
    public String from;
    ActivityHwErrEndV3Binding binding;
    HwErrEndFragment fragment;

    @Override
    public View setCusContentView() {
        // binding is assigned only here, so onInitView's use of binding.titleBar depends on this
        // having run first.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        return binding.rootCus;
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        // Returns null; nothing in this class calls a presenter.
        return null;
    }

    @Override
    public void onInitView() {
        binding.titleBar.setOnLeftBackListener(() -> {
            finish();
        });
    }

    @Override
    public void onInitData() {
        fragment = new HwErrEndFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in main_frame, and the simple class name as tag lets
        // it be found again with findFragmentByTag.
        transaction.replace(R.id.main_frame, fragment, HwErrEndFragment.class.getSimpleName());
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        // Injection happens here, inside the setCusContentView call, before onInitView and
        // onInitData use from.
        ARouter.getInstance().inject(this);
        return R.layout.activity_hw_err_end_v3;
    }
}
