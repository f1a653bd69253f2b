// Stand-in for Google Mobile Ads' reward that a rewarded ad gave the user.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
