// Stand-in for Facebook Audience Network's rewarded video (no server): a load answers on the main
// looper once it is idle, onAdLoaded for a non-empty placement id and onError otherwise; show logs
// an impression, then completes and closes. A video plays once per load: after show, isAdLoaded is
// false and a second show without a new load shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private static final String TAG = "RewardedVideoAd";

    private final String mPlacementId;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;
    private boolean mDestroyed = false;

    public RewardedVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        final RewardedVideoAdListener listener = config.mListener;
        mListener = listener;
        // Like a load over the network, the answer comes after the work already queued on the main
        // looper: when it next goes idle.
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (mDestroyed || listener == null) {
                    return false;
                }
                if (TextUtils.isEmpty(mPlacementId)) {
                    Log.d(TAG, "load failed: no placement id");
                    listener.onError(RewardedVideoAd.this, new AdError("no placement id"));
                } else {
                    mLoaded = true;
                    Log.d(TAG, "loaded " + mPlacementId);
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
                return false;
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean isAdInvalidated() {
        return mDestroyed;
    }

    public void show() {
        if (!mLoaded || mListener == null) {
            return;
        }
        mLoaded = false;
        Log.d(TAG, "impression " + mPlacementId);
        mListener.onLoggingImpression(this);
        mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
        mListener = null;
    }

    public class LoadConfigBuilder {
        private RewardedVideoAdListener mListener;

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(mListener);
        }
    }

    public static class LoadConfig {
        final RewardedVideoAdListener mListener;

        LoadConfig(RewardedVideoAdListener listener) {
            mListener = listener;
        }
    }
}
