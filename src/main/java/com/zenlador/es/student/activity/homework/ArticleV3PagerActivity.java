/*
 * Sentence read-along page: it uses type 2 and the article pager, and on finish opens
 * /homework/articleend unless from is "/END".
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 句子跟读作业（5/41）：与单词跟读共用页面，每页一句
 */
public class ArticleV3PagerActivity extends WordPaperV3Activity {

    @Override
    public void onInitData() {
        super.onInitData();
        // Assigned after super.onInitData, so this is the value in effect afterwards.
        type = 2;
    }

    @Override
    public void initVPager() {
        mPresenter.initArtilce(binding.vpPager, position);
    }

    @Override
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/articleend")
                    .navigation();
        }
        finish();
    }
}
