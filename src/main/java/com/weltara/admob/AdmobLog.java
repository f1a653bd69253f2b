package com.weltara.admob;

import android.os.Process;
import android.util.Log;

/**
 * Log wrapper.
 */
public class AdmobLog {
    /**
     * Starts false, so nothing is logged until setLogEnabled(true).
     */
    private static boolean logEnabled;

    /**
     * Logs a debug message when logging is enabled.
     *
     * @param tag a {@link java.lang.String} object.
     * @param msg a {@link java.lang.String} object.
     */
    public static void log(String tag, String msg) {
        if (!logEnabled) {
            return;
        }

        // Process and thread ids tell apart lines logged from different processes and threads.
        int pid = Process.myPid();
        long tid = Thread.currentThread().getId();
        String logFmt = "Muf-Admob ----   pid:%d\t tid:%d\t %s, msg:%s";
        String formattedMsg = String.format(logFmt, pid, tid, tag, msg);
        Log.d(tag, formattedMsg);
    }

    /**
     * @return whether logging is enabled.
     */
    public static boolean isLogEnabled() {
        return AdmobLog.logEnabled;
    }

    /**
     * @param enabled whether logging is enabled.
     */
    public static void setLogEnabled(final boolean enabled) {
        AdmobLog.logEnabled = enabled;
    }
}
