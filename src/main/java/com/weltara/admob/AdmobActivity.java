/*
 * Transient full-screen activity that asks the shared AdmobManager to show its cached rewarded ad,
 * then finishes itself one second later. On resume it clears the window's system UI flags and
 * applies sticky immersive mode, which hides the status and navigation bars.
 */
package com.weltara.admob;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class AdmobActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AdmobManager.getInstance().showAds(this);
        // Runs on the main thread 1000 ms after creation, whether or not an ad was actually shown.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyImmersiveMode(true);
    }


    private void applyImmersiveMode(boolean clearOldFlags) {
        if (getSdkVersion() < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Passing true resets the decor view's visibility to 0 first, which also forces the flags
        // below to be set even if they were already in place.
        if (true == clearOldFlags) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
        final int oldVisibility = getWindow().getDecorView().getSystemUiVisibility();
        final int newVisibility = getImmersiveFlags();
        if (newVisibility == oldVisibility && !clearOldFlags) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(newVisibility);
    }

    // sticky immersive full screen without status and navigation bars
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private int getImmersiveFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    /**
     * Returns the platform API level; the fallback of 0 makes applyImmersiveMode do nothing.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException ex) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

}
