/*
 * Base class for screens built with data binding and a presenter, on top of an RxLifecycle
 * activity. onCreate sets the layout from getLayoutId, keeps the returned binding, and only then
 * calls initPresenter, so the presenter may already use the binding. The screen is registered with
 * ActivityController until onDestroy.
 */
package com.zenlador.es.student.common.base.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.ActivityController;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 使用 DataBinding 的页面基类：onCreate 中按 getLayoutId() 设置布局得到 binding，再由 initPresenter() 创建 presenter。
 */
public abstract class BaseDatabindActivity<B extends ViewDataBinding, P extends BasePresenter> extends RxAppCompatActivity {

    /**
     * Null until onCreate has run super; subclasses should use it only after calling
     * super.onCreate.
     */
    protected B binding;
    /**
     * Created after binding, so initPresenter can pass the binding or this screen to the
     * presenter.
     */
    protected P presenter;

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(this);
        // Replaces setContentView; the returned binding is the only handle to the inflated views.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        presenter = initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so ActivityController no longer lists a screen being
        // destroyed.
        ActivityController.removeActivity(this);
        super.onDestroy();
    }
}
