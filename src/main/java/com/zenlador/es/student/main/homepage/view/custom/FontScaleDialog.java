/*
 * A bottom-anchored, full-width dialog holding a single seek bar, whose changes go straight to the
 * listener passed in by the caller; the dialog itself does not interpret the progress value.
 * show(int) displays the dialog and moves the bar to the given value.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.zenlador.es.student.R;

public class FontScaleDialog extends Dialog  {
    private View mRootView;
    private SeekBar mSbFontScale;
    private int mCurrentFontScale;
    SeekBar.OnSeekBarChangeListener listener;

    public FontScaleDialog(Context context, int themeResId, SeekBar.OnSeekBarChangeListener listener) {
        super(context, themeResId);
        this.listener = listener;
        initDialog();
        initView();
        initListener();
    }

    private void initListener() {
        // mCurrentFontScale is still 0 here, so the bar starts at 0; the listener is attached only
        // after this, so it is not notified of this initial value.
        mSbFontScale.setProgress(mCurrentFontScale);
        mSbFontScale.setOnSeekBarChangeListener(listener);
    }

    public void show(int fontScale) {
        super.show();
        mCurrentFontScale = fontScale;
        // The listener is already attached, so it receives onProgressChanged with fromUser false
        // whenever the value differs from the current progress.
        mSbFontScale.setProgress(fontScale);
    }


    private void initView() {
        mSbFontScale = mRootView.findViewById(R.id.sb_font_scale);
    }

    private void initDialog() {
        mRootView = View.inflate(getContext(), R.layout.dialog_just_font_scale, null);
        setContentView(mRootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

}
