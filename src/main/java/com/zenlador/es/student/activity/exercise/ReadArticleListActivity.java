/*
 * Shows the sentence list of an article, handing the RecyclerView and the title bar to
 * ReadArticleListAcPresenter and letting it react on every resume. The presenter gets the list and
 * the from extra before initListData, and its bean is checked before the title bar is handed over.
 */
package com.zenlador.es.student.activity.exercise;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.ReadArticleListAcPresenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 课文句子列表（旧版）：每句的得分，点一句进入逐句跟读
 */
public class ReadArticleListActivity extends BaseWangActivity<ReadArticleListAcPresenter> {

    TitleBar titleBar;
    RecyclerView recList;

    @Override
    protected ReadArticleListAcPresenter getPresenter() {
        return new ReadArticleListAcPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_article_list;
    }

    @Override
    public void onInitView() {
        titleBar = findViewById(R.id.title_bar);
        recList = findViewById(R.id.rec_list);
        titleBar.setOnLeftBackListener(() -> finish());
    }

    @Override
    public void onInitData() {
        // The from extra goes through StringUtil.empty before reaching the presenter.
        mPresenter.init(recList, StringUtil.empty(getIntent().getStringExtra("from")));
        mPresenter.initListData(recList);
        // Checked after initListData; when finishAcWithNUll reports true for the bean, the title
        // bar setup is skipped.
        if (finishAcWithNUll(mPresenter.bean)) {
            return;
        }
        mPresenter.init(titleBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume on every return to this page, including the first start.
        mPresenter.onResume();
    }
}
