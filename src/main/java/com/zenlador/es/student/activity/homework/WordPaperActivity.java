/*
 * Same answer screen as WordPaperV3Activity, but finishing just closes it without opening a result
 * route.
 */
package com.zenlador.es.student.activity.homework;

/**
 * 单词跟读作业（旧版入口 /homework/wordpager）：与新版答题页相同，结束后回到打开它的页面
 */
public class WordPaperActivity extends WordPaperV3Activity {

    @Override
    public void goToFinish() {
        finish();
    }
}
