/*
 * Modal progress dialog for a download: it inflates the progress layout on a transparent window,
 * exposes setProgress for the number bar and lets the caller hook the cancel text. Neither an
 * outside touch nor the Back key can close it, so the cancel text is the user's only way out.
 */
package com.zenlador.es.student.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zenlador.es.student.R;

import java.util.concurrent.TimeUnit;

/**
 * 试卷资源下载的进度条弹框，不能点外部或返回键取消，只能点取消
 */
public class DownloadProcessDialog extends Dialog {

    private NumberProgressBar numberProgressBar;
    private TextView tvCancel;
    private final LifecycleProvider provider;

    public DownloadProcessDialog(Context context, LifecycleProvider provider) {
        super(context, R.style.Custom_Progress);
        this.provider = provider;
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.update_progress_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 点击取消：2 秒内的重复点击忽略，先关闭弹框再回调
     */
    public void setOnClick(View.OnClickListener onClickListener) {
        // throttleFirst lets through only the first click in each 2-second window, so a double tap
        // cancels once, and bindToLifecycle ends the subscription with the provider's lifecycle.
        // The dialog is dismissed before the listener runs, so the callback finds it already
        // closed.
        RxView.clicks(tvCancel).throttleFirst(2, TimeUnit.SECONDS).compose(provider.bindToLifecycle()).subscribe((x) -> {
            dismiss();
            onClickListener.onClick(tvCancel);
        });
    }

    public void setProgress(int progress) {
        numberProgressBar.setProgress(progress);
    }
}
