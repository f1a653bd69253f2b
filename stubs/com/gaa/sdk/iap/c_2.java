// Stand-in for the OneStore billing SDK's result (obfuscated name as the callers use it):
// e() success, c() message, d() code (the codes are StoreClient's).
package com.gaa.sdk.iap;

public class c_2 {
    private final int mCode;
    private final String mMessage;

    public c_2(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public boolean e() {
        return mCode == StoreClient.RESULT_OK;
    }

    public String c() {
        return mMessage;
    }

    public int d() {
        return mCode;
    }
}
