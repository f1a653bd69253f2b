// Stand-in for the OneStore billing SDK's listener of a product query.
package com.gaa.sdk.iap;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(IapResult result, List<ProductDetail> productDetails);
}
