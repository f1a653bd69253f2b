// Stand-in for Google Mobile Ads' error of an ad that failed to show: its text is its message.
package com.google.android.gms.ads;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
