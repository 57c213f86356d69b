/*
 * Shows a partial-shadow popup with a seek bar for playback speed, where progress p means speed 1
 * + (p - 50) * 0.01, so 50 is normal speed. onCreate places the bar from the stored Speed
 * preference. User drags update the label and are passed on to the listener set through
 * setOnChangeListener. The last progress is kept in speed and restored by onShow, and the listener
 * is cleared on dismissal.
 */
package com.zenlador.es.student.view;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zenlador.es.student.R;
import com.zenlador.es.student.common.utils.SpUtil;

import java.text.DecimalFormat;

/**
 * Description: 播放速度调节弹窗。
 */
public class CustomPartShadowPopupView extends PartShadowPopupView {
    SeekBar.OnSeekBarChangeListener listener;
    private SeekBar numberProgressBar;
    private TextView tvSpeed;
    public DecimalFormat decimalFormat=new DecimalFormat("0.0");

    public CustomPartShadowPopupView (@NonNull Context context) {
        super(context);
    }
    /**
     * Last progress value; onCreate replaces this default with the one derived from the stored
     * speed.
     */
    private int speed=50;


    @Override
    protected void onCreate() {
        super.onCreate();
        numberProgressBar = findViewById(R.id.number_progress);
        tvSpeed = findViewById(R.id.tv_speed);
        numberProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. The setProgress calls in onCreate and onShow arrive
                // with fromUser false, so they neither relabel here nor reach the listener.
                // Progress 80 is labelled 1.3.
                if (fromUser) {
                    speed = progress;
                    tvSpeed.setText(String.format("%sX播放",decimalFormat.format((1 + (progress - 50) * 0.01))));
                    if (listener != null && fromUser) {
                        listener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });

        // Reverse of that mapping from the stored speed. For example, 1.25 gives 75. The result
        // is rounded to the nearest step.
        float mySpeed = SpUtil.getFloat("Speed", 1.0f);
        int speedProcess = Math.round((mySpeed - 1.0f) * 100) + 50;
        speed=speedProcess;
        tvSpeed.setText(String.format("%sX播放",decimalFormat.format(1 + (speedProcess - 50) * 0.01)));
        numberProgressBar.setProgress(speed);
    }

    public void setOnChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onShow() {
        // Brings the label and bar back to the last chosen progress each time the popup is shown
        // again.
        tvSpeed.setText(String.format("%sX播放",decimalFormat.format(1 + (speed - 50) * 0.01)));
        numberProgressBar.setProgress(speed);
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Since the listener is dropped here, callers must set it again before each showing to
        // keep getting updates.
        listener=null;
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }
    public void destroy(){
        super.onDismiss();
        listener=null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }
}
