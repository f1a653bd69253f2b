// Stand-in for the OneStore billing SDK's listener of a product query (obfuscated name as the
// callers use it).
package P0;

import com.gaa.sdk.iap.c_2;
import com.gaa.sdk.iap.d_2;

import java.util.List;

public interface f_2 {
    void onProductDetailsResponse(c_2 result, List<d_2> productDetails);
}
