// Stand-in for the OneStore billing SDK's product: getProductId() id, getPrice() price text,
// getPriceAmountMicros() price in micros, getPriceCurrencyCode() currency code.
package com.gaa.sdk.iap;

public class ProductDetail {
    private final String mProductId;
    private final String mPrice;
    private final String mPriceMicros;
    private final String mCurrency;

    public ProductDetail(String productId, String price, String priceMicros, String currency) {
        mProductId = productId;
        mPrice = price;
        mPriceMicros = priceMicros;
        mCurrency = currency;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceAmountMicros() {
        return mPriceMicros;
    }

    public String getPriceCurrencyCode() {
        return mCurrency;
    }
}
