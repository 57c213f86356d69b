/*
 * Hosts ArticleListFragment under a title bar. ARouter fills the routed fields, the title bar gets
 * back and report-dialog actions, and the fields are packed into a Bundle for the fragment along
 * with a routePath chosen from the module value. No presenter is created.
 */
package com.zenlador.es.student.activity.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.DialogUtil;
import com.zenlador.es.student.fragment.article.ArticleListFragment;
import com.zenlador.es.student.view.TitleBar;

public class ArticleListActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Autowired
    String unit_id;


    @Autowired
    String title;


    @Autowired
    String module;


    @Autowired
    int bookGrade;

    @Autowired
    int bookId;
    @Autowired
    int paper_type=5;



    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Injection sits in getLayoutId so that the routed fields are set when the layout is
        // requested. onInitView reads them, so it relies on getLayoutId having been called first.
        ARouter.getInstance().inject(this);
        return R.layout.activity_article_read;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(() -> finish());
        titleBar.setOnRightClickListener(()-> DialogUtil.showSchoolReportDialog(mContext));
        titleBar.setTitle(title);
        Bundle bundle = new Bundle();
        bundle.putInt("paper_type",paper_type);
        bundle.putInt("bookGrade",bookGrade);
        bundle.putInt("bookId",bookId);
        bundle.putString("unit_id",unit_id);
        // The module value reaches the fragment under the key "from", not "module".
        bundle.putString("from",module);
        // "/module/416" and "/module/5" both map to "/exercise/articlereadList". Any other value,
        // including null (equals on a literal just returns false), maps to
        // "/exercise/articlereadListv1".
        if ("/module/416".equals(module)){
            bundle.putString("routePath", "/exercise/articlereadList");
        }else if ("/module/5".equals(module)){
            bundle.putString("routePath", "/exercise/articlereadList");
        }
        else{
            bundle.putString("routePath", "/exercise/articlereadListv1");
        }

        addFragment(ArticleListFragment.class,bundle);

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
     * replace swaps out whatever fragment is in fl_container. commitAllowingStateLoss lets the
     * commit go through even after state is saved. executePendingTransactions runs the transaction
     * at once, so the fragment is attached by the time it is returned.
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
     * Creates the fragment through the manager's FragmentFactory with no arguments, then commits
     * it the same way as the Bundle overload.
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
}
