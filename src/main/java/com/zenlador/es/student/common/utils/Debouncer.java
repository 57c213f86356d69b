/*
 * Delays a task and drops it if another arrives first, so only the last task in a burst runs,
 * delayMillis after that last call. Each call replaces the pending runnable. The Handler is bound
 * to the constructing thread's Looper, and tasks run on that thread.
 */
package com.zenlador.es.student.common.utils;

import android.os.Handler;

public class Debouncer {
    private final Handler handler = new Handler();
    private final long delayMillis;
    private Runnable runnable;

    public Debouncer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void debounce(final Runnable task) {
        if (runnable != null) {
            handler.removeCallbacks(runnable); // 取消之前的任务
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                task.run(); // 执行实际任务
                // Clearing the reference after the task runs makes a later cancel do nothing.
                runnable = null; // 清理引用
            }
        };
        handler.postDelayed(runnable, delayMillis); // 延迟执行
    }

    public void cancel() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }
}
