/*
 * Shows a dialog with a number progress bar and a cancel text for a paper package download. The
 * owner shows it, feeds values through setProgress and sets a cancel action with setOnClick; a tap
 * dismisses the dialog, then runs that action.
 */
package com.zenlador.es.student.main.homepage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.view.NumberProgressBar;

import java.util.concurrent.TimeUnit;

/**
 * - 类描述: 描述：模拟试卷下载的进度条<br>
 */
public class SimuDownloadProcessDialog extends Dialog {

    private NumberProgressBar mNumberProgressBar;


    public SimuDownloadProcessDialog(Context context) {
        super(context, R.style.Custom_Progress);
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.update_progress_layout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        mNumberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The back key and outside taps do not close it, so it closes only through the cancel text
        // or the owner's dismiss call.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    public void setProgress(final int progress) {
        // Posting to the bar moves the update onto its UI thread, so download callbacks on other
        // threads can call this directly.
        mNumberProgressBar.post(new Runnable() {
            @Override
            public void run() {
                mNumberProgressBar.setProgress(progress);
            }
        });
    }

    TextView tvCancel;

    public void setOnClick(View.OnClickListener listener) {
        // throttleFirst lets the first tap through and drops later taps for two seconds.
        RxView.clicks(tvCancel).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    dismiss();
                    listener.onClick(tvCancel);
                });
    }
}
