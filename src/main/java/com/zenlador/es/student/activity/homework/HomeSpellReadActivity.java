/*
 * Recite reading screen reused as is, except that finishing routes to the spelling end page.
 */
package com.zenlador.es.student.activity.homework;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 看拼写读，
 */
public class HomeSpellReadActivity extends HomeReciteReadActivity {

    @Override
    public void goToPager() {
        ARouter.getInstance().build("/homework/spellendv3").navigation();
        finish();
    }
}
