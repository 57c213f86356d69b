/*
 * Start screen whose start action opens the V3 article pager and then closes itself.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeArticleV3ReadyActivity extends WordReadyActivity {
    @Override
    public void goToPager() {
        ARouter.getInstance().build("/homework/articlepagerV3").navigation();
        finish();

    }
}
