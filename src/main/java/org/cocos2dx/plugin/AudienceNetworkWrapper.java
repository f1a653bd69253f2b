/*
 * Sends ad results from any InterfaceAds adapter to native code. onAdsResult posts a task to the
 * GL thread that calls nativeOnAdsResult with the adapter's class name in slash form, the result
 * code and a message.
 */
package org.cocos2dx.plugin;

import android.util.Log;

public class AudienceNetworkWrapper {

	private static final String TAG = "AudienceNetwork";

	private static native void nativeOnAdsResult(
		String className, 
		int ret, 
		String msg);

	public static void onAdsResult(final InterfaceAds curObj, final int curCode, final String curMsg) {
		PluginWrapper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				String clsName = curObj.getClass().getName();
				final String key = clsName.replace('.', '/');

				Log.e(TAG,"runOnGLThread:" + key);

				AudienceNetworkWrapper.nativeOnAdsResult(key, curCode, curMsg);
			}
		});
	}
	
	/**
	 * Codes run from 7 to 14; AudienceNetwork sends 7 to 11 from its rewarded video listener and
	 * from load.
	 */
	public static final int RESULT_CODE_onRewarded = 7;
	
	public static final int RESULT_CODE_onRewardedVideoAdClosed = 8;
	
	public static final int RESULT_CODE_onRewardedVideoAdFailedToLoad = 9;
	
	public static final int RESULT_CODE_onRewardedVideoAdLeftApplication = 10;
	
	public static final int RESULT_CODE_onRewardedVideoAdLoaded = 11;
	
	public static final int RESULT_CODE_onRewardedVideoAdOpened = 12;
	
	public static final int RESULT_CODE_onRewardedVideoStarted = 13;
	
	public static final int RESULT_CODE_onRewardedVideoCompleted = 14;
}
