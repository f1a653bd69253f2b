// Stand-in for Google Mobile Ads' response info: the adapters' answers to an ad request.
package com.google.android.gms.ads;

import java.util.List;

public class ResponseInfo {
    private final List<AdapterResponseInfo> mAdapterResponses;

    public ResponseInfo(List<AdapterResponseInfo> adapterResponses) {
        mAdapterResponses = adapterResponses;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return mAdapterResponses;
    }
}
