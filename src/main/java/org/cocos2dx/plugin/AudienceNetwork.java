/*
 * Serves rewarded video ads through Audience Network. configDeveloperInfo takes the placement id
 * and initializes the SDK. load builds a fresh RewardedVideoAd with a listener, and show plays it
 * on the main thread once it is loaded and still valid. Listener callbacks keep
 * mIsRewardedVideoAdLoaded up to date, which isLoaded reads, and send each outcome to native code
 * as a result code through AudienceNetworkWrapper. The context and adapter are static and set by
 * each constructor, so all instances use the latest ones; the placement id and debug flag are
 * static too.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceNetwork implements InterfaceAds {

	private static         boolean        mDebug             = true;

	private static final   String         TAG                  = "AudienceNetwork";

	public  static final   String         AD_FORMAT_BANNER           = "Banner";
	public  static final   String         AD_FORMAT_INTERSTITIAL     = "Interstitial";
	public  static final   String         AD_FORMAT_REWARDEDVIDEO    = "RewardedVideo";
	public  static final   String         AD_FORMAT_NATIVEADSADVANCED = "NativeAdsAdvanced";

	private static Context mContext             = null;
	private static AudienceNetwork mAdapter     = null;

	// placement id of the rewarded video ad
	private static String mAppId                = "";

	// format of the ad last requested to show
	private String mCurrentShowAdFormat                 = "";

	private RewardedVideoAd rewardedVideoAd = null;
	private RewardedVideoAdListener mRewardedVideoAdListener = null;
	private boolean mIsRewardedVideoAdLoaded = false;
	
	// constructor
	public AudienceNetwork(Context context) {
		mContext = context;
		mAdapter = this;
		Log.e(TAG,"AudienceNetwork create !!!! ");
	}

	// Rewarded Video part

	private void loadNativeAd() {
		
		// Each load destroys the previous ad first, so the field holds at most one RewardedVideoAd
		// and a loaded but unshown ad is thrown away.
		if (null != rewardedVideoAd) {
			rewardedVideoAd.destroy();
			rewardedVideoAd = null;
		}

		// mAppId comes from configDeveloperInfo, which has to run before load.
		rewardedVideoAd = new RewardedVideoAd(mContext, mAppId);
		Log.e(TAG,"start load nativeAd");
		mRewardedVideoAdListener = new RewardedVideoAdListener() {
			
			@Override
			public void onAdLoaded(Ad ad) {
				Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");

				mIsRewardedVideoAdLoaded = true;
				AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewardedVideoAdLoaded, "");
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Rewarded video ad clicked callback
				Log.d(TAG, "Rewarded video ad clicked!");

				// A click is reported with the LeftApplication code, 10.
				AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewardedVideoAdLeftApplication, "");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Rewarded Video ad impression - the event will fire when the
				// video starts playing
				Log.d(TAG, "Rewarded video ad impression logged!");
			}

			@Override
			public void onRewardedVideoCompleted() {
				// Rewarded Video View Complete - the video has been played to
				// the end.
				// You can use this event to initialize your reward
				Log.d(TAG, "Rewarded video completed!");
				
				// The loaded flag is set on load and cleared here: the shown video is used up.
				mIsRewardedVideoAdLoaded = false;
				AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewarded, "");
			}

			@Override
			public void onRewardedVideoClosed() {
				// The Rewarded Video ad was closed
				Log.d(TAG, "Rewarded video ad closed!");

				AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewardedVideoAdClosed, "");
			}

			@Override
			public void onError(Ad ad, AdError error) {
				// Rewarded video failed to load
				Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());

				mIsRewardedVideoAdLoaded = false;
				AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewardedVideoAdFailedToLoad, "facebook_and:" + error.getErrorMessage());
			}

		};

		// Loading is asynchronous; the listener above reports its outcome.
		rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(mRewardedVideoAdListener).build());

	}
	
	// interface part

	@Override
	public void configDeveloperInfo(Hashtable<String, String> devInfo) {
	 	// The placement id is read from the key mAppId, and init runs again on every call, not
	 	// only the first.
	 	mAppId =devInfo.get("mAppId");
		Log.e(TAG,"configDeveloperInfo !!!! ");
		init();
	}

	public void init() {
		try {
			// If SDK initialization throws, the method returns before posting the main-thread
			// task; the error is logged only in debug mode.
			AudienceNetworkAds.initialize(mContext);
			Log.e(TAG,"init !!!! ");
		} catch (Throwable t) {
			if (mDebug) {
				Log.e(TAG, "init, Throwable: " + t.toString());
			}
			return;
		}
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e(TAG,"run !!!! ");

				} catch (Throwable t) {
					if (mDebug) {
						Log.e(TAG, "run, Throwable: " + t.toString());
					}
				}
			}
		});
	}

	public boolean isAvailable(String adFormat) {
		// Only the RewardedVideo format counts as available; Banner, Interstitial and
		// NativeAdsAdvanced return false.
		if (true
			&& adFormat.contentEquals(AD_FORMAT_REWARDEDVIDEO)
			) {

			return true;
		}
		return false;
	}
	
	public boolean isLoaded(JSONObject adInfo) {
		try {
			// The format is read but not used: the answer is the rewarded video flag for every
			// format, and a missing adFormat is only printed.
			adInfo.getString("adFormat");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mIsRewardedVideoAdLoaded;
	}

	public void load(JSONObject adInfo) {
		Log.e(TAG,"load");
		
		loadNativeAd();
		
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					
					if (null == rewardedVideoAd) {
						return;
					}

					// If the new ad is already loaded when this task runs, loaded is reported
					// here; otherwise onAdLoaded reports it later.
					mIsRewardedVideoAdLoaded = rewardedVideoAd.isAdLoaded();
					if (mIsRewardedVideoAdLoaded) {
						Log.e(TAG,"load over");
						AudienceNetworkWrapper.onAdsResult(mAdapter, AudienceNetworkWrapper.RESULT_CODE_onRewardedVideoAdLoaded, "");
					} else {
						Log.e(TAG,"to load");
					}
				} catch (Throwable t) {
					if (mDebug) {
						Log.e(TAG, "load, Throwable: " + t.toString());
					}
				}
			}
		});
	}

	public void show(JSONObject adInfo) {
		String adFormat = null;
		try {
			adFormat = adInfo.getString("adFormat");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mCurrentShowAdFormat = adFormat;

		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// show does nothing, and reports nothing, unless load has produced an ad that is
				// loaded and not invalidated.
				if (null == rewardedVideoAd) {
					return;
				}
				if (!rewardedVideoAd.isAdLoaded()) {
					return;
				}
				
				if (rewardedVideoAd.isAdInvalidated()) {
					return;
				}

				Log.e(TAG,"show, adFormat");
				rewardedVideoAd.show();
				
			}
		});
	}

	public void onPause() {
		// Rewarded video needs no pause handling; any other format only logs, and only in debug
		// mode. onResume follows the same rule.
		if (mCurrentShowAdFormat.contentEquals(AD_FORMAT_REWARDEDVIDEO)) {
			return;
		} else {
			if (mDebug) {
				Log.e(TAG, "pause, adFormat: " + mCurrentShowAdFormat + ", has not been implemented");
			}
		}
	}

	public void onResume() {
		if (mCurrentShowAdFormat.contentEquals(AD_FORMAT_REWARDEDVIDEO)) {
			return;
		} else {
			if (mDebug) {
				Log.e(TAG, "resume, adFormat: " + mCurrentShowAdFormat + ", has not been implemented");
			}
		}
	}

	public void onDestroy() {

		// After this, show returns early until load builds a new ad.
		if (null != rewardedVideoAd) {
			rewardedVideoAd.destroy();
			rewardedVideoAd = null;
		}

		if (mDebug) {
			Log.e(TAG, "destroy, adFormat: " + mCurrentShowAdFormat + ", has not been implemented");
		}
	}

	@Override
	public void setDebugMode(boolean debug) {
		// mDebug is static, so this switches logging for every instance.
		mDebug = debug;
		Log.d(TAG, "setDebugMode: " + String.valueOf(mDebug) );
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

	@Override
	public void showAds(Hashtable<String, String> info, int pos) {

	}

	@Override
	public void hideAds(Hashtable<String, String> info) {

	}

	@Override
	public void queryPoints() {
		
	}

	@Override
	public void spendPoints(int points) {
		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
}
