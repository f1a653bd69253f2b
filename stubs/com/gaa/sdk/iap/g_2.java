// Stand-in for the OneStore billing SDK's purchase (obfuscated name as the callers use it): made
// from its JSON; a() JSON, e() signature, b() product id, c() order id, d() purchase token.
package com.gaa.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

public class g_2 {
    private final String mJson;
    private final JSONObject mFields;

    public g_2(String json) throws JSONException {
        mJson = json;
        mFields = new JSONObject(json);
    }

    public String a() {
        return mJson;
    }

    /** The store's signature: a purchase made from its JSON alone carries none. */
    public String e() {
        return "";
    }

    public String b() {
        return mFields.optString("productId");
    }

    public String c() {
        return mFields.optString("orderId");
    }

    public String d() {
        return mFields.optString("purchaseToken");
    }
}
