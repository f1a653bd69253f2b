// Stand-in for Google Mobile Ads' status of one adapter after initializing: x0() its
// description, getLatency() the milliseconds it took.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String x0() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
