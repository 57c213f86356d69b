/*
 * Reuses the word read-aloud answer screen for phonetic learning. It only swaps the pager setup
 * for initPhonLearn, starting at the routed position, and on finish it opens the phonetic result
 * route unless the screen was entered from "/END".
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 音标学习作业：与单词跟读共用答题页，第一页是音标，后面是含该音标的单词；做完进入音标作业结果页
 */
public class PhLearnActivity extends WordPaperV3Activity {

    @Override
    public void initVPager() {
        mPresenter.initPhonLearn(binding.vpPager, position);
    }

    @Override
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/phicsend")
                    .navigation();
        }
        finish();
    }
}
