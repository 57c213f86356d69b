/*
 * Text recitation page: reuses the word-recitation screen, but fills the pager with article pages
 * and records through startArticleRecord.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 背课文作业（413）：与背诵单词共用页面，每页一句，看中文背出英文
 */
public class ArticleRecitePagerActivity extends WordRecitePaperV3Activity {

    @Override
    public void initVPager() {
        mPresenter.initPhoneticArticle(binding.vpPager, position);
    }

    @Override
    protected void startRecord(int postion) {
        mPresenter.startArticleRecord(type, postion, false, recordCallBack());
    }

    @Override
    public void goToFinish() {
        // The end page is skipped only when from is exactly "/END"; a null from still opens it.
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/recitearticleend")
                    .navigation();
        }
        finish();
    }
}
