/*
 * Shows ListenSpeakGuideFragment inside fl_container under a title bar, passing it the module path
 * "/module/9". The fragment is added from onInitData. onInitView does nothing and getPresenter
 * returns null.
 */
package com.zenlador.es.student.activity.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.fragment.module.ListenSpeakGuideFragment;
import com.zenlador.es.student.presenter.BookSimplePresenter;
import com.zenlador.es.student.view.TitleBar;

public class ListenSpeakGuideActivity extends BaseWangActivity<BookSimplePresenter> {


    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    public void onInitData() {
        addFragment();
    }

    /**
     * This no-argument overload builds the Bundle and hands off to the class-and-Bundle overload.
     */
    private void addFragment() {
        Bundle bundle = new Bundle();
        // The Bundle key is the text of the R.string.module resource, so the fragment must read
        // the value back with that same string.
        bundle.putString(mContext.getString(R.string.module), "/module/9");
        addFragment(ListenSpeakGuideFragment.class,bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }


    /**
     * replace swaps out any fragment already in fl_container. Pending transactions run at once, so
     * the returned fragment is attached by the time the caller gets it.
     */
    protected Fragment addFragment(Class<?> clz, Bundle bundle) {
        Fragment instantiate = Fragment.instantiate(this, clz.getName(), bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, instantiate, clz.getSimpleName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return instantiate;
    }

    /**
     * Uses the manager's FragmentFactory with no arguments; nothing in this class calls this
     * overload.
     */
    protected Fragment addFragment(Class<?> clz) {
        FragmentFactory fragmentFactory = getSupportFragmentManager().getFragmentFactory();
        Fragment fragment = fragmentFactory.instantiate(mContext.getClassLoader(), clz.getName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment, clz.getSimpleName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_speak_guide;
    }

    @Override
    public void onInitView() {

    }

    @Override
    protected BookSimplePresenter getPresenter() {
        return null;
    }
}
