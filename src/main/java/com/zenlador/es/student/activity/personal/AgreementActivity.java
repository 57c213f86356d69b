/*
 * Shows a web page whose title and address come from intent extras that ARouter injects into
 * public fields. onInitView wires the title bar and configures the WebView, and onInitData loads
 * the address. Back, from the title bar or the system key, first steps back through the WebView's
 * history and only then closes the page. onDestroy releases the WebView.
 */
package com.zenlador.es.student.activity.personal;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.base.activity.BaseWangActivity;
import com.zenlador.es.student.common.base.presenter.BasePresenter;
import com.zenlador.es.student.view.TitleBar;

/**
 * 网页页面：协议、隐私政策、关于我们等，标题和网址由调用方传入（title、url）
 */
@Route(path = "/personal/agreement")
public class AgreementActivity extends BaseWangActivity<BasePresenter> {

    @Autowired
    public String title;
    @Autowired
    public String url;

    private TitleBar titleBar;
    private WebView webView;

    @Override
    public int getLayoutId() {
        // Fills title and url from the intent. The later steps read these fields, so they stay
        // null if this call is skipped.
        ARouter.getInstance().inject(this);
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onInitView() {
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_view);
        // A missing title extra gives an empty title instead of null.
        titleBar.setTitle(title == null ? "" : title);
        // Back from the title bar steps through page history first. It closes the page only when
        // the WebView has nothing to go back to.
        titleBar.setOnLeftBackListener(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Giving the WebView a plain WebViewClient keeps link navigation inside this view instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onInitData() {
        // A null or empty url leaves the WebView blank.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check is needed because webView is assigned only in onInitView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
