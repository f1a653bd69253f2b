/*
 * Bound service that exposes the ad operations over Binder: each call on its stub is forwarded to
 * the AdmobManager singleton, and binding also starts the stall watchdog. Callers should register
 * their listener first, because that call initializes the manager, and loading depends on it.
 */
package com.weltara.admob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdmobServerService extends Service {

    private class AdmobServerBinder extends AdmobInterface.AdmobInterfaceStub {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {

        }

        @Override
        public void loadAd(String order, String number, String locked) {
            AdmobLog.log("AdmobServerService", "load");
            AdmobManager.getInstance().load(order, number, locked);
        }

        @Override
        public void show() {
            AdmobLog.log("AdmobServerService", "show");
            // Only opens AdmobActivity; the ad itself is shown from that activity once it is
            // created.
            AdmobManager.getInstance().startAdActivity(AdmobServerService.this);
        }

        @Override
        public boolean isLoaded() {
            AdmobLog.log("AdmobServerService", "isLoaded");
            return AdmobManager.getInstance().isRewardedLoaded();
        }


        @Override
        public void registerCallback(AdmobResultListener adsResultCallback) {
            // Besides storing the listener, this initializes the ad SDK in this process.
            AdmobManager.getInstance().init(AdmobServerService.this, adsResultCallback);
        }

        @Override
        public void setLogEnabled(boolean isDebug) {
            AdmobLog.setLogEnabled(isDebug);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Logging starts off on every bind until a client calls setLogEnabled.
        AdmobLog.setLogEnabled(false);

        AdmobLog.log("AdmobServerService", "onBind");

        // start anr watch dog
        AnrWatchdog.start();

        // return server binder
        return new AdmobServerBinder();
    }

    @Override
    public void onDestroy() {

        AdmobLog.log("AdmobServerService", "service on muf_admob process destroy");

        // stop anr watch dog and kill this process
        AnrWatchdog.stop();

        super.onDestroy();
    }

}
