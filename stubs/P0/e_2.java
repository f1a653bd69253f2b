// Stand-in for the OneStore billing SDK's listener of a flow's result (obfuscated name as the
// callers use it).
package P0;

import com.gaa.sdk.iap.c_2;

public interface e_2 {
    void onResponse(c_2 result);
}
