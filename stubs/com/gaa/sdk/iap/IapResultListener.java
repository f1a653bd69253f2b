// Stand-in for the OneStore billing SDK's listener of a flow's result.
package com.gaa.sdk.iap;

public interface IapResultListener {
    void onResponse(IapResult result);
}
