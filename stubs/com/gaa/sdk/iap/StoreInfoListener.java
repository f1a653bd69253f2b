// Stand-in for the OneStore billing SDK's listener of the store-code query.
package com.gaa.sdk.iap;

public interface StoreInfoListener {
    void onStoreInfoResponse(IapResult result, String storeCode);
}
