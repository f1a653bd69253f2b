/*
 * Hands ad events from Java plugins to native code. onAdsResult posts a task to the GL thread that
 * passes the plugin's class name, a result code and a message to the native callback. Codes 7 to
 * 14 and 120 are the result codes defined here.
 */
package org.cocos2dx.plugin;

public class AdMobWrapper {

    public static final int RESULT_CODE_onRewarded = 7;
    public static final int RESULT_CODE_onRewardedVideoAdClosed = 8;
    public static final int RESULT_CODE_onRewardedVideoAdFailedToLoad = 9;
    public static final int RESULT_CODE_onRewardedVideoAdLeftApplication = 10;
    public static final int RESULT_CODE_onRewardedVideoAdLoaded = 11;
    public static final int RESULT_CODE_onRewardedVideoAdOpened = 12;
    public static final int RESULT_CODE_onRewardedVideoStarted = 13;
    public static final int RESULT_CODE_onRewardedVideoCompleted = 14;

    public static final int RESULT_CODE_onRewardedANR = 120;


    private static native void nativeOnAdsResult(String ads, int ret, String msg);

    public static void onAdsResult(final InterfaceAds curObj, final int curCode, final String curMsg){
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // Dots become slashes, so org.cocos2dx.plugin.AdsGoogleAdwords is sent as
                // org/cocos2dx/plugin/AdsGoogleAdwords.
                nativeOnAdsResult(curObj.getClass().getName().replace('.', '/'), curCode, curMsg);
            }
        });
    }

}
