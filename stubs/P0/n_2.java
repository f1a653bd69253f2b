// Stand-in for the OneStore billing SDK's listener of the store-code query (obfuscated name as
// the callers use it).
package P0;

import com.gaa.sdk.iap.c_2;

public interface n_2 {
    void onStoreInfoResponse(c_2 result, String storeCode);
}
