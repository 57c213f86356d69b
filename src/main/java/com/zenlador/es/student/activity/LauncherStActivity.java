/*
 * Starts a session from a deep link. Query parameters of the launching Intent's URI pick the
 * server environment and supply a token. The presenter exchanges that token for a v3 token stored
 * through SpUtil, and the student info fetched next decides whether the home page opens. Without
 * URI data nothing happens; without a token only a toast is shown.
 */
package com.zenlador.es.student.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.global.EsStudentApp;
import com.zenlador.es.student.common.interf.MyCallBack;
import com.zenlador.es.student.common.utils.BaseUrlManager;
import com.zenlador.es.student.common.utils.SpUtil;
import com.zenlador.es.student.common.utils.StringUtil;
import com.zenlador.es.student.common.utils.ToastUtil;
import com.zenlador.es.student.signin.controller.SignInPresenter;
import com.zenlador.es.student.signin.model.bean.LoginZipBean;
import com.zenlador.es.student.signin.model.bean.StLoginBean;
import com.zenlador.es.student.signin.model.bean.StudentInfoBean;

public class LauncherStActivity extends BaseWangActivity<SignInPresenter> {
    /**
     * Set in getPresenter, which also returns it to the base class; inside this class it hides the
     * inherited mPresenter.
     */
    private SignInPresenter mPresenter;

    @Override
    protected SignInPresenter getPresenter() {
        mPresenter = new SignInPresenter((this));
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acivity_launcher_st;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String thirdAppEnvType = uri.getQueryParameter("thirdAppEnvType");
            String token = uri.getQueryParameter("token");
            String from = uri.getQueryParameter("from");
            // The environment type is 2 for "test", 1 for "zb", and 0 for anything else, including
            // a missing parameter.
            if (!StringUtil.isEmpty(thirdAppEnvType) && thirdAppEnvType.equals("test")) {
                BaseUrlManager.getInstance().setEvtType(2);
            } else if (!StringUtil.isEmpty(thirdAppEnvType) && thirdAppEnvType.equals("zb")) {
                BaseUrlManager.getInstance().setEvtType(1);
            } else {
                BaseUrlManager.getInstance().setEvtType(0);
            }

            // A missing from parameter becomes "", so the presenter never receives null for it.
            if (StringUtil.isEmpty(from)) {
                from = "";
            }

            if (token != null && !token.isEmpty()) {
                mPresenter.loginWithStToken(token, from, new MyCallBack<StLoginBean>() {
                    @Override
                    public void callback(StLoginBean call) {
                        SpUtil.setKeyUserToken(call.getV3token());
                        getUserInfo();
                    }
                });
            } else {
                Toast.makeText(this, "No token received.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取学生信息
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new MyCallBack<LoginZipBean>() {
            @Override
            public void callback(LoginZipBean bean) {
                StudentInfoBean data = bean.getStudentInfoBeanBaseBean().getRetData();
                EsStudentApp.getInstance().setStudentInfo(data);
                // With a study card, the home page opens and this activity finishes. Without one,
                // the token saved earlier is overwritten with an empty string and a long toast is
                // shown.
                if (data.getStudy_card() != null) {
                    ARouter.getInstance()
                            .build("/home/page")
                            .navigation();
                    finishActivity();
                } else {
                    SpUtil.setKeyUserToken("");
                    ToastUtil.showLong("学习卡校验出错！");
                }
            }
        });
    }
}
