/*
 * Subclasses the library's standard player only to make the inherited currentState readable;
 * playback behavior is left untouched.
 */
package com.zenlador.es.student.main.homepage.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 试卷中的视频播放器，在 JCVideoPlayerStandard 上加 getState 读取当前播放状态
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    /**
     * Covers creation in code, while the two-argument form below covers XML inflation. No
     * three-argument style constructor is offered.
     */
    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return 当前状态，取值为 CURRENT_STATE_*（如 5 为暂停）
     */
    public int getState() {
        // The field is read live on each call.
        return currentState;
    }
}
