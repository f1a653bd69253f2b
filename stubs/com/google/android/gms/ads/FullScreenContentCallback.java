// Stand-in for Google Mobile Ads' callback of a full-screen ad: shown, failed to show, dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdDismissedFullScreenContent();
}
