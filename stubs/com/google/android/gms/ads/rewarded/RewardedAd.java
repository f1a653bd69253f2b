// Stand-in for Google Mobile Ads' rewarded ad: load answers on the main looper, loaded for a
// non-empty ad unit id (getAdUnitId() is that id), failed otherwise; show reports showed, reward, dismissed,
// or failed to show on an activity that is finishing or gone.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;

public class RewardedAd {
    private final String mAdUnitId;
    private FullScreenContentCallback mFullScreenContentCallback;

    private RewardedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: '" + adUnitId + "'",
                            new ResponseInfo(new ArrayList<AdapterResponseInfo>())));
                } else {
                    callback.onAdLoaded(new RewardedAd(adUnitId));
                }
            }
        });
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    /**
     * Unlike the real SDK, which displays a full-screen ad and reports events as the user acts,
     * this stub shows nothing and reports showed, reward and dismissed at once, in that order.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            mFullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad on"));
            return;
        }
        mFullScreenContentCallback.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem());
        mFullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
