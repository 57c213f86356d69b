/*
 * Static logger. d and i write to Logcat only when AppApplication.isDebug is set. e also writes to
 * Logcat in debug, and in every build appends the line to a per-day file under PATH. Throwables
 * are rendered as their full stack trace. File logging does nothing while PATH is null.
 */
package com.zenlador.es.student.common.node;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：输出到 Logcat，错误日志同时追加到 PATH 目录下当天的文件（PATH 由 AppApplication 设置）
 */
public class PLog {

    private static final String TAG = "PLog";

    /**
     * 日志文件目录
     */
    public static String PATH;

    private PLog() {
    }

    public static void d(Object msg) {
        if (AppApplication.isDebug) {
            Log.d(TAG, toText(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (AppApplication.isDebug) {
            Log.i(tag, toText(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        String text = toText(msg);
        if (AppApplication.isDebug) {
            Log.e(tag, text);
        }
        // Called whether or not debug is on, so error logs reach the file in release builds too.
        writeFile(tag, text);
    }

    /**
     * Non-Throwable values use String.valueOf, so a null message logs as "null" instead of
     * throwing.
     */
    private static String toText(Object msg) {
        if (msg instanceof Throwable) {
            StringWriter sw = new StringWriter();
            ((Throwable) msg).printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        return String.valueOf(msg);
    }

    /**
     * Synchronized so that concurrent error logs from different threads don't interleave within
     * the same file.
     */
    private static synchronized void writeFile(String tag, String text) {
        if (PATH == null) {
            return;
        }
        File dir = new File(PATH);
        // If the directory can't be created, the message is dropped silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // One file per calendar day in the device's default time zone. For example, an error
        // logged on the 3rd of some month goes to a file named for that date plus ".log". The
        // Locale only fixes the digits used.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".log");
        // Opened in append mode and closed after each line, so each entry is written when logged.
        // Write errors are ignored.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now)
                    + " " + tag + ": " + text + "\n");
        } catch (IOException ignored) {
        }
    }
}
