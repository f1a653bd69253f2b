/*
 * Sends Google AdWords conversion and usage reports. configDeveloperInfo fills static fields that
 * every instance and the static FirstOpen share. The constructor sets the shared context, and both
 * must happen before logPurchaseEvent, FirstOpen or onResume pass these values to the reporter.
 * Conversion reports run on the main thread, and each reporting call discards any Throwable. The
 * remaining InterfaceAds methods do nothing or return null.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.util.Log;

import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.util.Hashtable;

public class AdsGoogleAdwords implements InterfaceAds{

    /**
     * These fields are static so that the static FirstOpen can reach them; each new instance
     * replaces the context.
     */
    static Context mContext;
    static String mAppKey;
    static String mAppSignature;
    static String mAppPurchase;
    static final String TAG = "AdsGoogleAdwords";
    AdsGoogleAdwords mAdapter;

    public AdsGoogleAdwords(Context context) {

        mContext = context;

        mAdapter = this;
    }

    public void configDeveloperInfo(Hashtable <String, String> cpInfo) {

        // Hashtable.get returns null for a missing key, and that null is then passed on to the
        // reporter.
        mAppKey = cpInfo.get("AppID");

        mAppSignature = cpInfo.get("AppSignature");

        mAppPurchase = cpInfo.get("AppPurchase");

    }

    public void logPurchaseEvent(String event) {

        // Copied into a final local so the anonymous Runnable can capture it.
        final String developerEvent = event;

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The event string is passed as the conversion value, and true makes the
                    // conversion repeatable.
                    AdWordsConversionReporter.reportWithConversionId(mContext.getApplicationContext(), mAppKey, mAppPurchase,developerEvent, true);

                } catch (Throwable e) {

                }
            }
        });

    }

    public static void FirstOpen(String event) {

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.d(TAG,"FirstOpen 1  ");

                    // Uses the signature label with a fixed value of "0.00", and false makes this
                    // conversion non-repeatable.
                    AdWordsConversionReporter.reportWithConversionId(mContext.getApplicationContext(), mAppKey, mAppSignature, "0.00", false);

                } catch (Throwable e) {

                }
            }
        });

    }

    public void onResume() {

        try {
            // Turns on automated usage reporting every time the host resumes; a failure is
            // swallowed.
            AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(mContext.getApplicationContext(), mAppKey);
        } catch (Throwable e) {

        }

    }

    public void onPause() {


    }

    public void onStart()
    {

    }

    // below abstract method comes from InterfaceAds
    public String getPluginVersion() {
        return null;
    }

    public void spendPoints(int points) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void hideAds(Hashtable<String, String> info)
    {
    }

    public void showAds(Hashtable<String, String> info, int pos)
    {
    }

    public void queryPoints()
    {
    }

    public String getSDKVersion() {
        return null;
    }
}
