/*
 * Drives a single rewarded ad for the process. init stores the context and result listener and
 * starts the ad SDK; load fetches an ad once the SDK reports ready; startAdActivity opens
 * AdmobActivity, which calls showAds to display the cached ad. Each of these SDK steps is posted
 * to the main-thread handler, so they run one at a time in posting order. The cached rewardedAd is
 * the shared state: load fills it, and the ad's own show, show-failure and dismissal callbacks
 * clear it so that the next load can fetch a new ad.
 */
package com.weltara.admob;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that loads and shows one rewarded ad at a time and reports results
 * through the registered Binder callback. Codes sent: 7 on reward earned, 8 on dismissal, 9 on
 * load or show failure, 11 on load success, 120 with a stalled main thread's stacks.
 */
public class AdmobManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile AdmobManager instance;
    /**
     * Binder calls arrive on binder threads and are funnelled through this main-looper handler
     * before they touch the ad SDK.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the SDK's initialization callback; load does nothing until it is true.
     */
    boolean initialized = false;
    /**
     * True between RewardedAd.load and its success or failure callback, so a second request does
     * not start a parallel fetch.
     */
    boolean loading = false;
    private Context context;
    private AdmobResultListener callback;
    private RewardedAd rewardedAd = null;
    /**
     * Static and overwritten on every load call, even one that then returns early because the SDK
     * is not ready.
     */
    private static String adUnitId = "";
    /**
     * Per-process guard so that the WebView data directory suffix is applied at most once.
     */
    private static boolean webViewSuffixSet = false;

    private AdmobManager() {
    }

    public static AdmobManager getInstance() {
        if (instance == null) {
            synchronized (AdmobManager.class) {
                if (instance == null) {
                    instance = new AdmobManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * for a null context or when no entry matches.
     */
    public static String getProcessName(final Context context) {
        if (context == null) {
            return null;
        }

        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (final ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }

        return null;
    }

    private void applyWebViewSuffix() {
        // Since Android P, processes of one app may not share a WebView data directory. A
        // secondary process therefore gets its own suffix, while the main process, whose name
        // equals the package name, keeps the default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (webViewSuffixSet) {
                return;
            }
            webViewSuffixSet = true;

            String processName = getProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Sends code 120 with the stack dump. It is called from the watchdog's timer thread just
     * before the process is killed, and it calls the listener directly instead of posting, because
     * the main thread is the one that is stuck.
     */
    public void reportAnr(String anrStack) {

        if (callback == null) {
            return;
        }

        try {
            callback.onAdsResult(120, anrStack);

        } catch (android.os.RemoteException e) {
            AdmobLog.log("Admob", "anr, RemoteException, " + e.toString());

        } catch (Throwable e) {
            AdmobLog.log("Admob", "anr, Throwable, " + e.toString());
        }
    }

    /**
     * Must be called before load, because it supplies the context and listener that every later
     * step uses. Calling it again replaces both and starts SDK initialization again.
     */
    public void init(Context context, AdmobResultListener callback) {
        AdmobLog.log("Admob", "init");
        this.context = context;
        this.callback = callback;
        // Called before the initialize step is posted, so the suffix is in place before the SDK
        // starts.
        applyWebViewSuffix();
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            AdmobManager.this.initialized = true;
                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);
                                AdmobLog.log("Admob", String.format(
                                        "init, onInitializationComplete, Adapter name: %s, Description: %s, Latency: %d",
                                        adapterClass,
                                        status.getDescription(),
                                        status.getLatency()));
                            }
                        }
                    });
                } catch (Throwable e) {
                    AdmobLog.log("Admob", "init, Throwable: " + e.toString());
                }
            }
        });
    }

    /**
     * Answers isLoaded for remote callers straight from the cached ad, without posting to the main
     * thread.
     */
    public boolean isRewardedLoaded() {
        return rewardedAd != null;
    }

    public void load(String order, String number, String locked) {

        locked.contentEquals("1");
        // The second argument is used as the ad unit id for the request.
        AdmobManager.adUnitId = number;

        // Requests made before the SDK finishes initializing are dropped, not queued; the caller
        // gets no result and has to ask again.
        if (!AdmobManager.this.initialized) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // A cached ad or a fetch already in flight turns this request into a no-op, so
                // only one ad is fetched at a time.
                if (rewardedAd == null && !loading) {
                    loading = true;
                    AdmobLog.log("Admob", "load, Ad is loading.");
                    AdRequest adRequest = new AdRequest.Builder().build();

                    RewardedAd.load(context, AdmobManager.adUnitId, adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            loading = false;
                            AdmobLog.log("Admob", "load, onAdFailedToLoad, Ad failed to loaded. LoadAdError," + loadAdError.toString());
                            AdmobLog.log("Admob", "load, onAdFailedToLoad, Ad failed to loaded. LoadAdError," + loadAdError.getMessage());

                            // Collects each adapter's response, one per line, for the log only;
                            // the listener receives just the error's string form.
                            String adapterResponses = "";
                            if (loadAdError.getResponseInfo() != null) {
                                ResponseInfo responseInfo = loadAdError.getResponseInfo();
                                if (responseInfo != null) {
                                    List<AdapterResponseInfo> adapterResponseList = responseInfo.getAdapterResponses();
                                    if (adapterResponseList != null) {
                                        for (AdapterResponseInfo response : adapterResponseList) {
                                            adapterResponses += response.toString() + "\n";
                                        }
                                    }
                                }
                            }
                            AdmobLog.log("Admob", "load, onAdFailedToLoad, Ad failed to loaded. LoadAdError," + adapterResponses);

                            try {
                                // Code 9 reports the failed load; loading is already false at this
                                // point, so the next load call can retry.
                                callback.onAdsResult(9, loadAdError.toString());
                            } catch (android.os.RemoteException e) {
                                AdmobLog.log("Admob", "load, onAdFailedToLoad Exception:" + e.toString());
                            } catch (Throwable e) {
                                AdmobLog.log("Admob", "load, onAdFailedToLoad, Throwable, " + e.toString());
                            }
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            AdmobLog.log("Admob", "load, Ad was loaded." + ad.getAdUnitId());
                            loading = false;
                            // The cached ad makes isRewardedLoaded report true until it is shown,
                            // fails to show or is dismissed.
                            AdmobManager.this.rewardedAd = ad;
                            // These callbacks clear the cache on show, show failure and dismissal;
                            // the listener is told only about failure (9) and dismissal (8).
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    AdmobLog.log("Admob", "load, RewardedAdLoadCallback, onAdShowedFullScreenContent, Ad was shown.");
                                    // Cleared as soon as the ad is on screen, so a load issued
                                    // during the show can already fetch the next ad.
                                    rewardedAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    AdmobLog.log("Admob", "load, Ad failed to show.");
                                    // The ad is dropped, so a new one can load, and the caller hears
                                    // that the show failed.
                                    rewardedAd = null;

                                    try {
                                        callback.onAdsResult(9, adError.toString());
                                    } catch (android.os.RemoteException e) {
                                        AdmobLog.log("Admob", "load, RewardedAdLoadCallback, onAdFailedToShowFullScreenContent, Exception:" + e.toString());
                                    } catch (Throwable e) {
                                        AdmobLog.log("Admob", "load, RewardedAdLoadCallback, Throwable, " + e.toString());
                                    }
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    AdmobLog.log("Admob", "load, Ad was dismissed.");
                                    rewardedAd = null;

                                    try {
                                        callback.onAdsResult(8, "");
                                    } catch (android.os.RemoteException e) {
                                        AdmobLog.log("Admob", "load, RewardedAdLoadCallback, onAdDismissedFullScreenContent, Exception:" + e.toString());
                                    } catch (Throwable e) {
                                        AdmobLog.log("Admob", "load, RewardedAdLoadCallback, Throwable, " + e.toString());
                                    }

                                }
                            });

                            try {
                                // Code 11 is sent only after the ad is cached and its callbacks
                                // are set, so a caller that reacts by showing finds the ad ready.
                                callback.onAdsResult(11, "");
                            } catch (android.os.RemoteException e) {
                                AdmobLog.log("Admob", "load, RewardedAdLoadCallback, Exception:" + e.toString());
                            } catch (Throwable e) {
                                AdmobLog.log("Admob", "load, RewardedAdLoadCallback, Throwable, " + e.toString());
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * The start is posted to the main thread. The context here is the service, which has no task
     * of its own, so FLAG_ACTIVITY_NEW_TASK is needed.
     */
    public void startAdActivity(Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, AdmobActivity.class);
                AdmobLog.log("Admob", "show, start AdmobActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Called by AdmobActivity with itself as the host; if no ad is cached, nothing is shown and no
     * result is sent.
     */
    public void showAds(Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                AdmobLog.log("Admob", "showAds");
                if (rewardedAd != null) {
                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            AdmobLog.log("Admob", "show, OnUserEarnedRewardListener, onUserEarnedReward. The user earned the reward.");
                            try {
                                // Code 7 is sent when the reward is earned, separately from the
                                // later dismissal code 8.
                                callback.onAdsResult(7, "");
                            } catch (android.os.RemoteException e) {
                                AdmobLog.log("Admob", "showAds, onUserEarnedReward, RemoteException, " + e.toString());
                            } catch (Throwable e) {
                                AdmobLog.log("Admob", "showAds, onUserEarnedReward, onAdFailedToLoad, Throwable, " + e.toString());
                            }
                        }
                    });
                }
            }
        });
    }
}
