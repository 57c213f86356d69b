/*
 * Reuses the word recite screen for phonetic homework. initPhonetic fills the pager from the
 * routed position, and finishing opens "/homework/phoneticendv3" unless from is "/END".
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 音标作业：与背诵单词共用页面，只是题目页和结果页不同
 */
public class WordPhonePaperV3Activity extends WordRecitePaperV3Activity {

    @Override
    public void initVPager() {
        mPresenter.initPhonetic(binding.vpPager, position);
    }

    @Override
    public void goToFinish() {
        if (!"/END".equals(from)) {
            ARouter.getInstance()
                    .build("/homework/phoneticendv3")
                    .navigation();
        }
        finish();
    }
}
