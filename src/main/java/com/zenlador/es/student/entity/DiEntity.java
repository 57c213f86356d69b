/*
 * Plays back a fixed duration with no audio, driving an OnVoiceChangeListener as if a sound were
 * playing. play starts a worker thread that calls start, reports progress in 100 ms steps both as
 * a percentage and as elapsed milliseconds, sleeps between steps, and ends with 100 and complete.
 * pause, conPlay and cancel share the lock and the pause and exit flags with that thread. pause
 * makes the worker wait on the lock after its next report, conPlay clears the flag and wakes it,
 * and cancel ends it early.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;
import com.zenlador.es.student.common.node.PLog;
import com.zenlador.es.student.manage.AudioPlayerManager;

public class DiEntity implements TransInter<AudioPlayerManager.OnVoiceChangeListener> {
    /**
     * Monitor on which the paused worker waits and which conPlay and cancel notify.
     */
    private final Object lock = new Object();
    private String context;
    private int status;
    Thread thread;
    /**
     * Checked before each step, around the pause wait and after each sleep; once set, the worker
     * stops without reporting completion.
     */
    private boolean exit = false;
    private boolean pause = false;
    private long times;

    /**
     * times is the total duration in milliseconds, since the worker sleeps it away in Thread.sleep
     * slices.
     */
    public DiEntity(long times) {
        this.times = times;
    }

    @Override
    public void pause() {
        // Takes effect only when the worker next reaches its pause check, after the current
        // progress report and before its sleep.
        this.pause = true;
    }

    @Override
    public void conPlay() {
        // The flag is cleared before notify so the woken worker leaves its while (pause) loop
        // instead of waiting again.
        this.pause = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void play(final AudioPlayerManager.OnVoiceChangeListener changeListener) {
        // Each play call creates and starts a new thread and overwrites the thread field.
        thread = new Thread() {
            void onPause() {
                synchronized (lock) {
                    try {
                        // Rechecks both flags under the lock, so a conPlay or cancel that ran just
                        // before this point does not leave the worker waiting.
                        if (pause && !exit) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // start and all later listener calls run on the worker thread, not on the caller's
                // thread.
                changeListener.start();
                // Example: times = 250 gives siz 2, last 50 and 3 steps reporting 0 %/0 ms, 40
                // %/100 ms and 80 %/200 ms, with sleeps of 100, 100 and 50 ms. times = 0 gives no
                // steps and goes straight to 100 and complete, so no division by zero is reached.
                long siz = times / 100;
                long last = times % 100;
                try {
                    // progress is reported in 100 ms steps
                    for (long i = 0, max = siz + (last > 0 ? 1 : 0); i < max; i++) {
                        if (exit) {
                            break;
                        }
                        try {
                            if ((i * 100) > times) {
                                changeListener.onProcessChange(null, 100l);
                                changeListener.onProcessChange(null, times, times);
                            } else {
                                // i * 10000 / times equals (i * 100 ms elapsed) * 100 / times, the
                                // percentage done, in integer arithmetic.
                                changeListener.onProcessChange(null, (i * 10000) / times);
                                changeListener.onProcessChange(null, times, i * 100);
                            }

                        } catch (Exception e) {
                            // A listener exception during a progress report is logged and the loop
                            // goes on to the next step.
                            PLog.e(e.getMessage());
                        }
                        // Loops because onPause can return on an interrupt while pause is still
                        // set; each return re-checks exit so cancel ends a paused worker.
                        while (pause) {
                            if (exit) {
                                return;
                            }
                            onPause();
                            if (exit) {
                                return;
                            }
                        }
                        // The final step sleeps only the remainder when times is not a multiple of
                        // 100, so the total sleep equals times.
                        long sleep = max - i == 1 && last > 0 ? last : 100;
                        try {
                            Thread.sleep(sleep);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (exit) {
                            break;
                        }
                    }
                    if (exit) {
                        return;
                    }
                    // Reached only when the loop ran to its end without exit being set.
                    changeListener.onProcessChange(null, 100l);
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
        // After cancel the worker returns without complete(). A paused worker is woken so it can
        // return.
        synchronized (lock) {
            exit = true;
            lock.notify();
        }
    }

    /**
     * context and status are plain properties that the playback logic does not read.
     */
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
}
