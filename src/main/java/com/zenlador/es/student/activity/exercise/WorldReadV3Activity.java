/*
 * Shows a title bar over a single WorldReadV3Fragment picked by paper type. The intent's title and
 * paper_type extras drive it. getPaperType supplies the type, and subclasses change only its
 * default, so the fragment's arguments and module path both follow from that one value.
 */
package com.zenlador.es.student.activity.exercise;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.common.constant.Constants;
import com.zenlador.es.student.fragment.module.WorldReadV3Fragment;
import com.zenlador.es.student.view.TitleBar;

/**
 * 单词跟读（/module/4）：标题栏 + WorldReadV3Fragment（本模块的单元卡片），
 * 其余单词模块（401/402/403/405）继承本页，只换 paper_type。
 */
public class WorldReadV3Activity extends BaseWangActivity<BasePresenter<BaseWangActivity>> {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    String title;

    @Override
    public int getLayoutId() {
        // title is read here so onInitView can put it on the title bar; a missing extra leaves it
        // null.
        title = getIntent().getStringExtra("title");
        return R.layout.activity_article_read;
    }

    @Override
    public void onInitView() {
        titleBar.setOnLeftBackListener(this::finish);
        titleBar.setTitle(title);
    }

    /**
     * 路由参数 paper_type，缺省为本模块的类型
     */
    public int getPaperType() {
        return getIntent().getIntExtra("paper_type", Constants.MODULE.WORD_READ);
    }

    @Override
    public void onInitData() {
        Bundle bundle = new Bundle();
        bundle.putInt("paper_type", getPaperType());
        // The module path is built from the same type, e.g. paper_type 403 gives "/module/403".
        bundle.putString(mContext.getString(R.string.module), "/module/" + getPaperType());
        Fragment fragment = Fragment.instantiate(this, WorldReadV3Fragment.class.getName(), bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, fragment, WorldReadV3Fragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
        // Runs the replace at once so the fragment is attached by the time onInitData returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        supportFinishAfterTransition();
    }

    @Override
    protected BasePresenter<BaseWangActivity> getPresenter() {
        return null;
    }
}
