/*
 * Timed wait step: play starts a background thread that counts down times milliseconds in 100 ms
 * steps, reporting progress to the listener and calling complete at the end. pause and conPlay
 * toggle a volatile flag and wake the thread through lock. cancel sets exit, wakes any paused wait
 * and interrupts sleep so the thread returns early.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class WaitEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    private int status;
    //等待的总时长（毫秒）
    private long times;
    //当前已等待的时长
    private long currentTimes = 0;
    private String context;
    Thread thread;
    private final Object lock = new Object();
    private volatile boolean exit = false;
    private volatile boolean pause = false;

    public WaitEntity(long times) {
        this.times = times;
    }

    @Override
    public void pause() {
        pause = true;
    }

    @Override
    public void conPlay() {
        // Notifies only when a pause was set, clearing the flag before the notify so the woken
        // thread reads it as false and leaves its pause loop.
        if (pause) {
            pause = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    @Override
    public void play(AudioPlayerManager.OnVoiceChangeListener changeListener) {

        thread = new Thread() {
            void onPause() {
                synchronized (lock) {
                    try {
                        if (pause) lock.wait();
                    } catch (InterruptedException e) {
                        if (exit) return;
                    }
                }
            }

            @Override
            public void run() {
                changeListener.start();
                // Step count rounds up: times 250 gives MAX 2, fill 1, three steps sleeping 100,
                // 100 and 50 ms; times 300 gives three full steps; times 0 skips the loop and goes
                // straight to 100 and complete.
                long MAX = times / 100;
                long fill = times % 100 > 0 ? 1 : 0;
                long prepareTime = MAX + fill;
                try {

                    //每 100 毫秒一步，最后一步只等余下的时长
                    for (long i = 0; i < prepareTime; i++) {
                        if (exit) return;
                        try {

                            if (i * 100 > times) {
                                changeListener.onProcessChange(null, 100L);
                                currentTimes = times;
                                changeListener.onProcessChange(null, times, times);
                            } else {

                                // Progress is elapsed percent before this step's sleep: with times
                                // 250, step 1 reports 10000*1/250 = 40; the final 100 is reported
                                // after the loop.
                                changeListener.onProcessChange(null, 10000L * i / times);
                                currentTimes = i * 100;
                                changeListener.onProcessChange(null, times, i * 100);
                            }
                        } catch (Exception e) {
                            PLog.e(e.getMessage());
                        }

                        // Pause is honoured between a progress report and the sleep; the loop
                        // re-checks after each wake-up, and exit is checked on both sides of the
                        // wait so cancel ends the thread.
                        while (pause) {
                            if (exit) return;
                            onPause();
                            if (exit) return;
                        }

                        try {

                            Thread.sleep(prepareTime - i == 1 && fill > 0 ? times % 100 : 100);
                        } catch (InterruptedException e) {
                            if (exit) return;
                        }

                        if (exit) return;
                    }
                    if (exit) return;
                    changeListener.onProcessChange(null, 100L);
                    changeListener.complete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }

    @Override
    public void cancel() {
        // exit is set before waking and interrupting, so a paused or sleeping thread sees it on
        // wake-up and returns.
        exit = true;
        conPlay();
        if (thread != null) {
            thread.interrupt();
        }
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the elapsed currentTimes, not the total passed to the constructor.
     */
    public long getTimes() {
        return currentTimes;
    }
}
