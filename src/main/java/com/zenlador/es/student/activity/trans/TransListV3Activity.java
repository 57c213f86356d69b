/*
 * Shows a title bar over a single TransListV3Fragment and passes the route's bookId, moudle and
 * bookGrade extras on to it. The extras are read in getLayoutId. The title is used by onInitView,
 * and the rest become the fragment's arguments in onInitData, which swaps the fragment into
 * fl_container.
 */
package com.zenlador.es.student.activity.trans;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.fragment.module.TransListV3Fragment;
import com.zenlador.es.student.view.TitleBar;

/**
 * 专项训练（/module/3）：标题栏 + TransListV3Fragment（题型卡片），路由参数原样交给 fragment。
 */
public class TransListV3Activity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    String title;
    String bookId;
    String moudle;
    int bookGrade;

    @Override
    public int getLayoutId() {
        title = getIntent().getStringExtra("title");
        bookId = getIntent().getStringExtra("bookId");
        moudle = getIntent().getStringExtra("moudle");
        // A missing bookGrade extra becomes 0.
        bookGrade = getIntent().getIntExtra("bookGrade", 0);
        return R.layout.activity_article_read;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle(title);
    }

    @Override
    public void onInitData() {
        Bundle bundle = new Bundle();
        bundle.putInt("bookGrade", bookGrade);
        bundle.putString("moudle", moudle);
        bundle.putString("bookId", bookId);
        // The key is itself a string resource, so the fragment has to look it up under the same
        // resource text; the value fixes the route as /module/3.
        bundle.putString(mContext.getString(R.string.module), "/module/3");
        Fragment fragment = Fragment.instantiate(this, TransListV3Fragment.class.getName(), bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment, TransListV3Fragment.class.getSimpleName());
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the risk of it not being restored. executePendingTransactions then runs it at once, so
        // the fragment is attached when onInitData returns.
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        // No presenter: this screen only hosts the fragment.
        return null;
    }
}
