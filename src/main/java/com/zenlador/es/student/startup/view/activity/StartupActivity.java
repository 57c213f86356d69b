/*
 * Runs at launch and first sets the server address from a stored integer. A first-time user is
 * then sent to the guide screen. Otherwise, after a one-second delay, the user goes to the home
 * page if a token is stored, or to the login page if not. The activity finishes itself on every
 * path.
 */
package com.zenlador.es.student.startup.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.startup.controller.StartupPresenter;

@Route(path = "/first/startup")
public class StartupActivity extends BaseWangActivity<StartupPresenter> {

    @Override
    protected StartupPresenter getPresenter() {
        return new StartupPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_startup;
    }

    @Override
    public void onInitView() {
    }

    @Override
    public void onInitData() {
        // 设置服务器地址
        BaseUrlManager.getInstance().setEvtType(SpUtil.getInt("entType", 0));

        // 判断是否进入引导页
        if (SpUtil.getKeyFirstIn()) {
            // The first-launch flag is cleared before navigating, so the guide appears only on the
            // first launch.
            SpUtil.setKeyFirstIn(false);
            gotoGuide();
        } else {
            // Posted on the application's handler, the runnable reads the stored token when it
            // runs 1000 ms later, not when it is posted.
            EsStudentApp.getInstance().getHandler().postDelayed(() -> {
                if (!StringUtil.isEmpty(SpUtil.getKeyUserToken())) {
                    //跳转到首页
                    ARouter.getInstance().build("/home/page").navigation();
                } else {
                    // 跳转到登录页
                    ARouter.getInstance().build("/login/in").navigation();
                }
                //结束此activity
                finishActivity();
            }, 1000);
        }
    }


    /**
     * Navigates to the guide and finishes at once, without the delay used on the other path.
     */
    private void gotoGuide() {
        ARouter.getInstance().build("/first/guide").navigation();
        finishActivity();
    }

}
