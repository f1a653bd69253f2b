// Stand-in for Google Mobile Ads' answer of one mediation adapter to an ad request.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
}
