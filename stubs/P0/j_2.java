// Stand-in for the OneStore billing SDK's purchase-flow parameters (obfuscated names as the
// callers use them): q() gives the builder; only the product id, set by d(), is kept.
package P0;

public class j_2 {
    private final String mProductId;

    private j_2(String productId) {
        mProductId = productId;
    }

    public static a_2 q() {
        return new a_2();
    }

    public String getProductId() {
        return mProductId;
    }

    public static class a_2 {
        private String mProductId;

        public a_2 d(String productId) {
            mProductId = productId;
            return this;
        }

        public a_2 f(String productType) {
            return this;
        }

        public a_2 b(String extraData) {
            return this;
        }

        public a_2 e(String value) {
            return this;
        }

        public a_2 c(String accountId) {
            return this;
        }

        public a_2 g(boolean value) {
            return this;
        }

        public j_2 a() {
            return new j_2(mProductId);
        }
    }
}
