// Stand-in for Google Mobile Ads' status of one adapter after initializing: getDescription() its
// description, getLatency() the milliseconds it took.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
