/*
 * Plays a raw resource once through a new single-stream SoundPool. Loading is asynchronous, and
 * the completion listener starts playback only after a successful load.
 */
package com.zenlador.es.student.common.utils;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.zenlador.es.student.common.global.EsStudentApp;

/**
 * 播放提示音（res/raw）：每次新建一个 SoundPool，加载完成即播放；
 * 返回的 SoundPool 由调用方在不需要时 release
 */
public class SoundUtil {

    private SoundUtil() {
    }

    public static SoundPool playSound(int rawId) {
        SoundPool soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            // Status 0 means the sample loaded, and any other status plays nothing. The play
            // arguments are full left and right volume, priority 1, no loop and normal rate.
            if (status == 0) {
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
        });
        soundPool.load(EsStudentApp.getInstance(), rawId, 1);
        return soundPool;
    }
}
