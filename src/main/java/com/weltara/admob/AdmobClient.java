package com.weltara.admob;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

/**
 * The admob client API.
 * <p>
 * Binds the admob server service and forwards the calls to it once connected.
 * <p>
 * @see com.weltara.admob.AdmobServerService
 * @see com.weltara.admob.AdmobInterface
 */
public class AdmobClient {
    /**
     * All state is static, so a process holds at most one connection and one listener.
     */
    private static Handler handler;
    private static AdmobInterface admobService;
    private static AdmobResultListener resultListener;
    private static AdmobServiceConnection serviceConnection;
    private static Activity activity;

    // -------------------------------------------------------------------------------------------
    // Class Initialize.
    // -------------------------------------------------------------------------------------------
    static {
        // Bound to the main looper so bindService runs on the main thread whichever thread calls
        // init.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The service connection.
     */
    private static class AdmobServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AdmobLog.log("MufAdmob",
                    "ServiceConn, onServiceConnected, admob server service:"
                            + name.getClassName() + " connected");

            // Yields the service's stub itself if it lives in this process, else a proxy.
            admobService = AdmobInterface.AdmobInterfaceStub.asInterface(service);
            try {
                // Runs again on every reconnect, so the listener and log flag are re-sent to a
                // restarted service.
                admobService.registerCallback(resultListener);
                admobService.setLogEnabled(AdmobLog.isLogEnabled());
            } catch (RemoteException e) {
                AdmobLog.log("MufAdmob",
                        "ServiceConn, onServiceConnected, setAdsResultInterface exception, " + e.toString());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AdmobLog.log("MufAdmob",
                    "ServiceConn, onServiceDisconnected, admob client service:"
                            + name.getClassName() + " disconnected");
            // Calls return early until the system reconnects; serviceConnection stays set, so init
            // will not bind again while the binding activity lives.
            admobService = null;
        }
    }

    /**
     * Unbinds the service when the activity that bound it is destroyed and forgets both, so a
     * later init binds again.
     */
    private static class BindingActivityWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed != activity) {
                return;
            }
            AdmobLog.log("MufAdmob", "activity destroyed, unbind admob server service");
            destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
            destroyed.unbindService(serviceConnection);
            serviceConnection = null;
            admobService = null;
            activity = null;
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }

    // -------------------------------------------------------------------------------------------
    // Public methods.
    // -------------------------------------------------------------------------------------------
    /**
     * Binds the admob server service, once while the binding activity lives.
     *
     * @param inActivity the activity binding the service.
     * @param resultListener The ads result listener.
     */
    public static void init(final Activity inActivity, final AdmobResultListener resultListener) {
        AdmobLog.log("MufAdmob", "init");

        // Bind admob service if not yet.
        if (null != serviceConnection) {
            // Set before the bind is posted, so a second init returns here even before binding
            // finishes, and its listener is ignored.
            AdmobLog.log("MufAdmob", "init, admob service already connected");
            return;
        }

        // Create client service connection and bind it from user's activity.
        activity = inActivity;
        serviceConnection = new AdmobServiceConnection();
        // Stored before binding so onServiceConnected has it to register.
        AdmobClient.resultListener = resultListener;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(inActivity, AdmobServerService.class);
                // Bind the service, creating it if needed.
                inActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                AdmobLog.log("MufAdmob", "init, done");
            }
        };

        // Run on the main thread.
        handler.post(task);
        inActivity.getApplication().registerActivityLifecycleCallbacks(new BindingActivityWatcher());
    }

    /**
     * Asks the admob service whether an ad is loaded.
     *
     * @return true if loaded, false otherwise or when not connected.
     */
    public static boolean isLoaded() {
        AdmobLog.log("MufAdmob", "isLoaded");

        // Binding is asynchronous, so calls made soon after init see null here and return false.
        if (null == admobService) {
            AdmobLog.log("MufAdmob", "isLoaded, admobInterface is null");
            return false;
        }

        boolean result = false;
        try {
            result = admobService.isLoaded();
        } catch (RemoteException e) {
            AdmobLog.log("MufAdmob", e.toString());
        }

        AdmobLog.log("MufAdmob", "isLoaded, admob isLoaded:" + result);
        return result;
    }

    /**
     * Asks the admob service to load an ad.
     *
     * @param appId a {@link java.lang.String} object.
     * @param slotId a {@link java.lang.String} object.
     * @param adType a {@link java.lang.String} object.
     */
    public static void load(String appId, String slotId, String adType) {
        AdmobLog.log("MufAdmob", "load");
        if (null == admobService) {
            AdmobLog.log("MufAdmob", "load, admobInterface is null");
            return;
        }

        try {
            admobService.loadAd(appId, slotId, adType);
        } catch (RemoteException e) {
            AdmobLog.log("MufAdmob", e.toString());
        }
    }

    /**
     * Enables or disables logging, locally and in the admob service.
     *
     * @param enabled a boolean.
     */
    public static void setEnabled(boolean enabled) {
        // Set log flag.
        AdmobLog.setLogEnabled(enabled);

        // Set admob service log.
        if (null != admobService) {
            // When not connected, onServiceConnected sends the flag once the service is bound.
            try {
                admobService.setLogEnabled(enabled);
            } catch (RemoteException e) {
                AdmobLog.log("MufAdmob", e.toString());
            }
        }
    }

    /**
     * Asks the admob service to show the ad.
     */
    public static void show() {
        AdmobLog.log("MufAdmob", "show");
        if (null == admobService) {
            AdmobLog.log("MufAdmob", "show, admobInterface is null");
            return;
        }

        try {
            admobService.show();
        } catch (RemoteException e) {
            AdmobLog.log("MufAdmob", e.toString());
        }
    }
}
