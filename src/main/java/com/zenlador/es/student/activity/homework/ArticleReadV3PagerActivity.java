/*
 * Reading-text homework page: it sets type 411, fills the pager with article-read pages and, when
 * done, opens the read-article end page before closing.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 读课文作业（411）：与单词跟读共用页面，每页一段
 */
public class ArticleReadV3PagerActivity extends WordPaperV3Activity {

    @Override
    public void onInitData() {
        super.onInitData();
        // Set after super.onInitData, so it wins over any value assigned there.
        type = 411;
    }

    @Override
    public void initVPager() {
        mPresenter.initArtilceRead(binding.vpPager, position);
    }

    @Override
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/readarticleend")
                    .navigation();
        }
        finish();
    }
}
