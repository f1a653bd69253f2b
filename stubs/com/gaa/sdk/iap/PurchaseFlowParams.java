// Stand-in for the OneStore billing SDK's purchase-flow parameters: newBuilder() gives the
// builder; only the product id, set by setProductId(), is kept.
package com.gaa.sdk.iap;

public class PurchaseFlowParams {
    private final String mProductId;

    private PurchaseFlowParams(String productId) {
        mProductId = productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductId() {
        return mProductId;
    }

    public static class Builder {
        private String mProductId;

        public Builder setProductId(String productId) {
            mProductId = productId;
            return this;
        }

        /**
         * Ignored here and in the setters below, where the SDK's builder sends these with the
         * purchase request.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public Builder setDeveloperPayload(String extraData) {
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setGameUserId(String accountId) {
            return this;
        }

        public Builder setPromotionApplicable(boolean promotionApplicable) {
            return this;
        }

        public PurchaseFlowParams build() {
            return new PurchaseFlowParams(mProductId);
        }
    }
}
