/*
 * A dialog that shows update download progress, with a cancel label whose visibility follows the
 * cancelable setting. Both constructors build the layout immediately, so setProgress and
 * setOnClick work right after construction. Cancel clicks are tied to the lifecycle provider
 * passed in.
 */
package com.zenlador.es.student.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.concurrent.TimeUnit;

/**
 * 新版本的进度条弹框
 **/

public class AppUpdateProgressDialog extends Dialog {

    private TextView tvCancel;
    private NumberProgressBar numberProgressBar;
    /**
     * Defaults to true, so a new dialog starts cancelable and shows the cancel label.
     */
    boolean cancle = true;

    LifecycleProvider provider;

    public AppUpdateProgressDialog(Context context, LifecycleProvider provider) {
        super(context, R.style.Custom_Progress);
        this.provider = provider;
        initLayout();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        cancle = cancelable;
        // tvCancel stays null until initLayout looks it up, so the label is only updated once it
        // exists.
        if (tvCancel != null) {
            tvCancel.setVisibility(cancelable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initLayout() {
        setContentView(R.layout.update_progress_layout);

        // A transparent window background lets the layout's own drawing show without the window's
        // default background behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress);
        this.setCanceledOnTouchOutside(false);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(cancle ? View.VISIBLE : View.INVISIBLE);

        // Re-applies the stored flag through the override above, which also sets the label's
        // visibility. The next line then makes touch-outside cancelling match it, replacing the
        // false set earlier.
        this.setCancelable(cancle);
        this.setCanceledOnTouchOutside(cancle);
    }

    public void setOnClick(View.OnClickListener onClickListener) {
        // Each call adds a new subscription. throttleFirst drops taps within two seconds of an
        // accepted one, and bindToLifecycle ends the stream with the provider. The dialog is
        // dismissed before the listener runs.
        RxView.clicks(tvCancel).throttleFirst(2, TimeUnit.SECONDS).compose(provider.bindToLifecycle()).subscribe((x) -> {
            dismiss();
            onClickListener.onClick(tvCancel);
        });
    }

    public AppUpdateProgressDialog(Context context, LifecycleProvider lifecycle, int theme) {
        super(context, theme);
        this.provider = lifecycle;
        initLayout();
    }


    /**
     * 更新进度
     *
     * @param mProgress
     */
    public void setProgress(int mProgress) {
        // Forwards the value to the progress bar without clamping it here.
        numberProgressBar.setProgress(mProgress);
    }

}
