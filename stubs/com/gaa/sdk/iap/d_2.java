// Stand-in for the OneStore billing SDK's product (obfuscated name as the callers use it):
// d() id, a() price text, b() price in micros, c() currency code.
package com.gaa.sdk.iap;

public class d_2 {
    private final String mProductId;
    private final String mPrice;
    private final String mPriceMicros;
    private final String mCurrency;

    public d_2(String productId, String price, String priceMicros, String currency) {
        mProductId = productId;
        mPrice = price;
        mPriceMicros = priceMicros;
        mCurrency = currency;
    }

    public String d() {
        return mProductId;
    }

    public String a() {
        return mPrice;
    }

    public String b() {
        return mPriceMicros;
    }

    public String c() {
        return mCurrency;
    }
}
