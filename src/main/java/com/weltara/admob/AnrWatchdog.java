/*
 * Detects a stalled main thread: a timer thread checks every 4 seconds whether a tick runnable
 * posted to the main looper has run since the previous check. If it has not, all thread stacks are
 * dumped and sent to the result listener, and the process is killed.
 */
package com.weltara.admob;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AnrWatchdog {

    final static private Handler handler = new Handler(Looper.getMainLooper());
    static private Timer timer;
    /**
     * Starts at 1 so that the first check, which fires at once, does not mistake the
     * not-yet-posted tick for a stall.
     */
    static private volatile int tickCount = 1;
    static private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tickCount++;
        }
    };

    static private String dumpAllStackTraces() {
        StringBuilder stb = new StringBuilder();
        try {
            Map<Thread, StackTraceElement[]> threads = Thread.getAllStackTraces();
            for (Thread thread : threads.keySet()) {
                StackTraceElement[] elements = threads.get(thread);
                stb.append(thread.getName() + ":" + thread.getId());
                stb.append('\n');

                // Each frame is tab-indented under its thread's name and id.
                for (StackTraceElement element : elements) {
                    stb.append('\t');
                    stb.append(element);
                    stb.append('\n');
                }
            }
        } catch (Throwable e) {
            AdmobLog.log("ANRWatchDog", ", getCurrentAllStackTraces, Exception:" + e.toString());
        }
        return stb.toString();
    }

    static void exitProcess() {
        killProcess();
    }

    static void scheduleNextTick() {
        postTickDelayed();
    }

    public static void start() {
        AdmobLog.log("ANRWatchDog", "init");
        // A second start while a timer is running is ignored, so each process has one timer.
        if (timer != null) {
            AdmobLog.log("ANRWatchDog", "init, ARN watch dog already running");
            return;
        }

        timer = new Timer();
        // The first run is immediate and later runs come every 4000 ms. The tick is posted 2000 ms
        // after each check, so the main thread has about 2 seconds to run it before the next
        // check.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                AdmobLog.log("ANRWatchDog", "init, timer");

                // main thread did not run the tick since the last check
                if (tickCount == 0) {
                    AdmobLog.log("ANRWatchDog", "init, timer kill");
                    // stop timer
                    timer.cancel();

                    String stack = dumpAllStackTraces();
                    AdmobLog.log("ANRWatchDog", "init, anr stack: " + stack);

                    AdmobManager.getInstance().reportAnr(stack);

                    // exit process
                    AnrWatchdog.exitProcess();
                    return;
                }

                AdmobLog.log("ANRWatchDog", "init, timer schedule tick:" + tickCount);

                // reset tick
                tickCount = 0;

                // let the main thread set the tick again
                AnrWatchdog.scheduleNextTick();
            }
        }, 0, 4000);
    }

    static private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    static private void postTickDelayed() {
        handler.postDelayed(tickRunnable, 2000);
    }

    public static void stop() {
        AdmobLog.log("ANRWatchDog", "shutdown");
        if (timer != null) {
            // Stopping always ends the process, whether or not a timer was running.
            timer.cancel();
        }
        killProcess();
    }
}
