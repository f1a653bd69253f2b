// Stand-in for Google Mobile Ads' error of an ad that failed to show (AdmobManager only names it).
package com.google.android.gms.ads;

public class AdError {
}
