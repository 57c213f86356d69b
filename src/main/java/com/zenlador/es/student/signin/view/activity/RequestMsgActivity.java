/*
 * Shows a single message passed in as the contentStr route extra, with a back arrow and a confirm
 * button that both just close the page. ARouter injection inside getLayoutId fills the field from
 * the intent, and onInitView puts it into tv_content, showing null as empty text. No presenter is
 * used.
 */
package com.zenlador.es.student.signin.view.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 消息页：显示请求返回的提示内容（contentStr）
 */
@Route(path = "/login/requestMsg")
public class RequestMsgActivity extends BaseWangActivity<BasePresenter> {

    @Autowired
    public String contentStr;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_request_msg;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onInitView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftBackListener(this::finish);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(contentStr == null ? "" : contentStr);
        findViewById(R.id.btn_sub).setOnClickListener(v -> finish());
    }

    @Override
    public void onInitData() {

    }
}
