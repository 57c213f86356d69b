/*
 * Same layout and start-up order as the older sentence list, but with
 * ReadArticleListAcv1Presenter, and the title is set here from the presenter's bean. There is no
 * onResume hook, so nothing here refreshes the list when the user returns.
 */
package com.zenlador.es.student.activity.exercise;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.presenter.ReadArticleListAcv1Presenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 课文句子列表 v1：每句的得分
 */
public class ReadArticleListV1Activity extends BaseWangActivity<ReadArticleListAcv1Presenter> {

    TitleBar titleBar;
    RecyclerView recList;

    @Override
    protected ReadArticleListAcv1Presenter getPresenter() {
        return new ReadArticleListAcv1Presenter(this);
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
        mPresenter.init(recList, StringUtil.empty(getIntent().getStringExtra("from")));
        mPresenter.initListData(recList);
        if (finishAcWithNUll(mPresenter.bean)) {
            return;
        }
        // Reached only when finishAcWithNUll returned false for the bean just above.
        titleBar.setTitle(mPresenter.bean.getPaper_title());
    }
}
