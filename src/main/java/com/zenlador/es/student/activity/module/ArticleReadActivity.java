/*
 * Shows a title bar above an ArticleReadFragment for one module. Subclasses change only the paper
 * type and the module route placed in the fragment's arguments, and the title comes from the
 * intent's "title" extra, run through StringUtil.empty.
 */
package com.zenlador.es.student.activity.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.fragment.module.ArticleReadFragment;
import com.zenlador.es.student.view.TitleBar;

/**
 * 课文类模块的单元列表：标题栏 + ArticleReadFragment（单元卡片）
 */
public class ArticleReadActivity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    TitleBar titleBar;

    /**
     * 单元卡片点击后 /5/list 使用的模块路由
     */
    public String getModeName() {
        return "/module/5";
    }

    /**
     * 模块的 paper_type
     */
    public int getPaperType() {
        return 5;
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_read;
    }

    @Override
    public void onInitView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftBackListener(() -> finish());
        titleBar.setTitle(StringUtil.empty(getIntent().getStringExtra("title")));
    }

    @Override
    public void onInitData() {
        Bundle bundle = new Bundle();
        bundle.putInt("paper_type", getPaperType());
        // The route is stored under the key held in the R.string.module resource, with paper_type
        // alongside it.
        bundle.putString(mContext.getString(R.string.module), getModeName());
        addFragment(ArticleReadFragment.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }

    /**
     * Replaces fl_container's content with a new clz instance tagged by its simple name, then runs
     * pending transactions so the fragment is attached before the method returns it.
     */
    protected Fragment addFragment(Class<?> clz, Bundle bundle) {
        Fragment instantiate = Fragment.instantiate(this, clz.getName(), bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, instantiate, clz.getSimpleName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return instantiate;
    }
}
