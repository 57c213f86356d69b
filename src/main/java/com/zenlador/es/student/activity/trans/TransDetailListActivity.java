/*
 * Hosts a TransDetailListFragment under a title bar and passes it the unit and book data that
 * ARouter injected from the intent. onInitView builds the arguments and swaps the fragment into
 * fl_container at once. The right-hand title action opens the school report dialog.
 */
package com.zenlador.es.student.activity.trans;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.fragment.trans.TransDetailListFragment;
import com.zenlador.es.student.view.TitleBar;

public class TransDetailListActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {


    String unit_id;
    String title;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    String module;
    String bookId;
    String module3;
    int bookGrade;


    @Override
    public int getLayoutId() {
        // Injection runs when the layout id is requested, so title and the other extras are set
        // before onInitView uses them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_article_read;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle(title);
        titleBar.setOnRightClickListener(() -> DialogUtil.showSchoolReportDialog(mContext));

        Bundle bundle = new Bundle();
        // The paper type is fixed at 3 here; it is not read from the intent.
        bundle.putInt("paper_type", 3);
        bundle.putString("unit_id", unit_id);
        // The fragment receives module under the key "from".
        bundle.putString("from", module);
        bundle.putString("title", title);
        // Integer.parseInt throws NumberFormatException if bookId is null or not numeric, and that
        // stops setup of the screen.
        bundle.putInt("bookId",Integer.parseInt(bookId));
        // Stored under the key "moudle3", so the fragment must read that exact key.
        bundle.putString("moudle3",module3);
        bundle.putInt("bookGrade",bookGrade);
        bundle.putString("routePath","/exercise/transreadPager");
        addFragment(TransDetailListFragment.class, bundle);

    }

    @Override
    public void onInitData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }

    /**
     * Replaces whatever is in fl_container with a fragment built from the class name and the
     * bundle, and tags it with the class's simple name. commitAllowingStateLoss lets the commit
     * happen even after the state is saved. executePendingTransactions applies it at once, so the
     * fragment is attached when it is returned.
     */
    protected Fragment addFragment(Class<?> clss, Bundle bundle) {
        Fragment fragment = Fragment.instantiate(this, clss.getName(), bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment, clss.getSimpleName());
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /**
     * Same as the other overload, but the fragment is built through the FragmentFactory and gets
     * no arguments.
     */
    protected Fragment addFragment(Class<?> clss) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(mContext.getClassLoader(), clss.getName());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment, clss.getSimpleName());
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
