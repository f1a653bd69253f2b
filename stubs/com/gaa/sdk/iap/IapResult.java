// Stand-in for the OneStore billing SDK's result: isSuccess() success, getMessage() message,
// getResponseCode() code (the codes are PurchaseClient's).
package com.gaa.sdk.iap;

public class IapResult {
    private final int mCode;
    private final String mMessage;

    public IapResult(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mCode == PurchaseClient.RESULT_OK;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getResponseCode() {
        return mCode;
    }
}
