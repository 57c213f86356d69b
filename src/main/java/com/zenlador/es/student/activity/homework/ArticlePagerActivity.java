/*
 * Overrides goToFinish so the page closes without routing to /homework/articleend.
 */
package com.zenlador.es.student.activity.homework;

/**
 * 句子跟读作业（旧版入口 /homework/articlepager）：与新版答题页相同，结束后回到打开它的页面
 */
public class ArticlePagerActivity extends ArticleV3PagerActivity {

    @Override
    public void goToFinish() {
        finish();
    }
}
