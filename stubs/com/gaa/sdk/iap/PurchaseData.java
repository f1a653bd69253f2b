// Stand-in for the OneStore billing SDK's purchase: made from its JSON; getOriginalJson() JSON,
// getSignature() signature, getProductId() product id, getOrderId() order id, getPurchaseToken()
// purchase token.
package com.gaa.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    private final String mJson;
    private final JSONObject mFields;

    public PurchaseData(String json) throws JSONException {
        mJson = json;
        mFields = new JSONObject(json);
    }

    public String getOriginalJson() {
        return mJson;
    }

    /** The store's signature: a purchase made from its JSON alone carries none. */
    public String getSignature() {
        return "";
    }

    public String getProductId() {
        return mFields.optString("productId");
    }

    public String getOrderId() {
        return mFields.optString("orderId");
    }

    public String getPurchaseToken() {
        return mFields.optString("purchaseToken");
    }
}
