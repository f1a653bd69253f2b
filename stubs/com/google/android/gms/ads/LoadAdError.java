// Stand-in for Google Mobile Ads' load error: getMessage() is its message, getResponseInfo() what the
// request got back.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String mMessage;
    private final ResponseInfo mResponseInfo;

    public LoadAdError(String message, ResponseInfo responseInfo) {
        mMessage = message;
        mResponseInfo = responseInfo;
    }

    public String getMessage() {
        return mMessage;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
