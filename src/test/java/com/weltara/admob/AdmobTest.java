/*
 * Robolectric tests for the ad library, which talks to a service through Binder. Each test binds
 * through serveBinds and drives the main looper by hand, then checks which result codes the
 * listener received and in what order. The codes checked are 11 after a load, 7 and 8 after the ad
 * activity runs, 9 after a failed load or show, and 120 for a stalled main thread. The library
 * keeps its state in static fields, so reset clears them through reflection before and after each
 * test.
 */
package com.weltara.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {

    /** The caller's listener: keeps the codes and messages it is sent (also from the watchdog's timer). */
    static class Listener extends AdmobResultListener.AdmobResultStub {
        /**
         * Copy-on-write lists, because the watchdog reports from its timer thread while the test
         * thread reads these lists.
         */
        final List<Integer> codes = new CopyOnWriteArrayList<>();
        final List<String> messages = new CopyOnWriteArrayList<>();

        @Override
        public void basicTypes(int i, long l, boolean b, float f, double d, String s) {
        }

        @Override
        public void onAdsResult(int id, String result) {
            codes.add(id);
            messages.add(result);
        }
    }

    final ShadowLooper main = shadowOf(Looper.getMainLooper());
    Activity game;

    /** Binds as Android does across processes: the client gets the service's binder, which it must parcel calls through. */
    static void serveBinds(AdmobServerService server) {
        // The service's own binder is wrapped in a plain Binder that forwards each transact call.
        // The client therefore cannot cast it to the service's local object and must marshal every
        // call through Parcels.
        final IBinder service = server.onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AdmobServerService.class),
                new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        return service.transact(code, data, reply, flags);
                    }
                });
    }

    /** All the library's state is static: cleared, and the watchdog's timer stopped, around each test. */
    @Before
    public void setUp() throws Exception {
        // Called here as well as after each test, so a test starts clean even if an earlier one
        // stopped before reset ran.
        reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void reset() throws Exception {
        // The watchdog's timer thread keeps running across tests, so it is cancelled here, and
        // tickCount is set back to 1.
        Timer timer = (Timer) set(AnrWatchdog.class, "timer", null);
        if (timer != null) {
            timer.cancel();
        }
        set(AnrWatchdog.class, "tickCount", 1);
        for (String name : new String[]{"admobService", "resultListener", "serviceConnection", "activity"}) {
            set(AdmobClient.class, name, null);
        }
        set(AdmobManager.class, "instance", null);
        AdmobLog.setLogEnabled(false);
    }

    /**
     * Returns the old value, which lets reset get hold of the timer and cancel it.
     */
    static Object set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    Listener connect() {
        // A new service instance for each connection; main.idle() then runs the queued bind and
        // onServiceConnected.
        serveBinds(Robolectric.buildService(AdmobServerService.class).create().get());
        Listener listener = new Listener();
        AdmobClient.init(game, listener);
        main.idle();
        return listener;
    }

    @Test
    public void loadsShowsAndReportsEachResult() {
        Listener listener = connect();
        Listener second = new Listener();
        // A second init does not bind again (only one service connection), and its listener gets
        // no results, so the first listener stays in place.
        AdmobClient.init(game, second);
        main.idle();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        AdmobClient.load("app", "unit", "0");
        main.idle();
        assertEquals(List.of(11), listener.codes);
        assertTrue(AdmobClient.isLoaded());

        AdmobClient.show();
        main.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdmobActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(AdmobActivity.class, started).setup();
        main.idle();
        // Showing starts AdmobActivity. Running it to completion adds 7 and then 8, and after that
        // no ad is loaded.
        assertEquals(List.of(11, 7, 8), listener.codes);
        assertFalse(AdmobClient.isLoaded());

        // An empty ad unit fails the load, which reports 9.
        AdmobClient.load("app", "", "0");
        main.idle();
        assertEquals(List.of(11, 7, 8, 9), listener.codes);
        assertFalse(AdmobClient.isLoaded());
        assertEquals(List.of(), second.codes);
    }

    @Test
    public void aShowThatFailsReports9AndANewAdLoads() {
        Listener listener = connect();
        AdmobClient.load("app", "unit", "0");
        main.idle();
        AdmobClient.show();
        main.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is finished before the ad can appear, which counts as a failed show (9) and
        // leaves nothing loaded. A later load still succeeds.
        Robolectric.buildActivity(AdmobActivity.class, started).create().get().finish(); // closed before the ad shows
        main.idle();
        assertEquals(List.of(11, 9), listener.codes);
        assertFalse(AdmobClient.isLoaded());

        AdmobClient.load("app", "unit", "0");
        main.idle();
        assertEquals(List.of(11, 9, 11), listener.codes);
        assertTrue(AdmobClient.isLoaded());
    }

    @Test
    public void destroyingTheBindingActivityUnbindsAndTheNextInitBindsAgain() {
        serveBinds(Robolectric.buildService(AdmobServerService.class).create().get());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AdmobClient.init(first.get(), new Listener());
        main.idle();
        // Destroying the activity passed to init unbinds the service and clears the loaded state.
        // A later init with another activity binds again.
        first.destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        assertFalse(AdmobClient.isLoaded());

        Listener listener = new Listener();
        AdmobClient.init(game, listener);
        main.idle();
        AdmobClient.load("app", "unit", "0");
        main.idle();
        assertEquals(List.of(11), listener.codes);
        assertTrue(AdmobClient.isLoaded());
    }

    @Test
    public void callsBeforeTheBindAndLoadsBeforeTheSdkIsReadyDoNothing() {
        serveBinds(Robolectric.buildService(AdmobServerService.class).create().get());
        Listener listener = new Listener();
        AdmobClient.init(game, listener);
        assertFalse(AdmobClient.isLoaded());
        AdmobClient.load("app", "unit", "0");
        AdmobClient.show();
        // Each runOneTask runs exactly one queued step. The load and show before this point found
        // no service and did nothing. The load after the service connects comes before the SDK is
        // ready, so it is dropped too.
        main.runOneTask(); // bindService
        main.runOneTask(); // onServiceConnected: the SDK starts initialising
        AdmobClient.load("app", "unit", "0");
        main.idle();
        assertFalse(AdmobClient.isLoaded());
        assertEquals(List.of(), listener.codes);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void setEnabledSwitchesLoggingOnBothSides() {
        connect();
        AdmobClient.setEnabled(true);
        ShadowLog.clear();
        AdmobClient.isLoaded();
        assertFalse(ShadowLog.getLogsForTag("MufAdmob").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("AdmobServerService").isEmpty());

        AdmobClient.setEnabled(false);
        ShadowLog.clear();
        AdmobClient.isLoaded();
        assertEquals(List.of(), ShadowLog.getLogs());
    }

    @Test
    public void watchdogReportsAStalledMainThreadAs120AndKillsTheProcess() throws Exception {
        // Timeline: a check at 0 s; idleFor then runs the pending tick at about 1 s, so the check
        // at 4 s finds it answered. Nothing idles the looper after that, so the check at 8 s finds
        // the tick unanswered.
        Listener listener = connect(); // the bind started the watchdog: a check now, then every 4 s
        Thread.sleep(1000);
        main.idleFor(Duration.ofSeconds(2)); // the main thread runs the tick
        Thread.sleep(4000);
        assertEquals(List.of(), listener.codes);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // the main thread runs nothing more: the check at 8 s reports it
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            // Polls for up to 100 × 50 ms = 5 s, which covers the check due at 8 s.
            Thread.sleep(50);
        }
        assertEquals(List.of(120), listener.codes);
        Thread mainThread = Thread.currentThread();
        // The report names the stalled thread as name:id followed by a newline, here the test
        // thread, which is Robolectric's main thread.
        assertTrue(listener.messages.get(0).contains(mainThread.getName() + ":" + mainThread.getId() + "\n"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void activityAppliesImmersiveFlagsAndFinishesAfterOneSecond() {
        // The activity sets these immersive flags when it resumes. It finishes after exactly 1000
        // ms: not at 999 ms, but one millisecond later.
        Activity activity = Robolectric.buildActivity(AdmobActivity.class).create().start().resume().get();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        main.idleFor(Duration.ofMillis(999));
        assertFalse(activity.isFinishing());
        main.idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }
}
