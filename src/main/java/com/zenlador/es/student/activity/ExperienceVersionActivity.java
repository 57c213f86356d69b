/*
 * Hosts one ExperienceVersionFragment in the fl_container view and wires the title bar bound from
 * main_title. onInitView adds the fragment, routes the bar's back action to "/nocard/setting" and
 * sets an empty right action.
 */
package com.zenlador.es.student.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.fragment.ExperienceVersionFragment;
import com.zenlador.es.student.presenter.ExperienceVersionAcPresenter;
import com.zenlador.es.student.view.TitleBar;

public class ExperienceVersionActivity extends BaseWangActivity<ExperienceVersionAcPresenter> {

    @BindView(R.id.main_title)
    TitleBar bar;

    @Override
    protected ExperienceVersionAcPresenter getPresenter() {
        return new ExperienceVersionAcPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_version;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {
        addFragment(ExperienceVersionFragment.class);
        bar.setOnLeftBackListener(() -> {
            ARouter.getInstance().build("/nocard/setting").navigation();
        });
        bar.setOnRightClickListener(() -> {

        });
    }

    protected Fragment addFragment(Class<?> clazz) {
        // Built by class name through the FragmentFactory, so the class needs a constructor that
        // factory can call.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(mContext.getClassLoader(), clazz.getName());
        FragmentTransaction mFragmentTranstaction = getSupportFragmentManager().beginTransaction();
        mFragmentTranstaction.replace(R.id.fl_container, fragment, clazz.getSimpleName());
        // Allowed even after state is saved; executePendingTransactions then applies it at once,
        // so the returned fragment is already in place.
        mFragmentTranstaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }
}
