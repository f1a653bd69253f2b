// Stand-in for the OneStore billing client that PurchaseManager drives (the store is not rebuilt):
// it answers on the main looper from what a test gave it, and a purchase pays only when a test asks.
package com.gaa.sdk.iap;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PurchaseClient {
    static final String TAG = "PurchaseClient";

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_ITEM_NOT_OWNED = 3;
    public static final int RESULT_NEED_UPDATE = 4;
    public static final int RESULT_NEED_LOGIN = 5;

    public interface PurchasesListener {
        void onPurchasesResponse(IapResult result, List<PurchaseData> purchases);
    }

    /** Set by tests: the products on sale, the answer of the next connection only, the store code. */
    private static final Map<String, ProductDetail> sProducts = new HashMap<>();
    public static int sNextConnectionCode = RESULT_OK;
    public static String sStoreCode;
    private static boolean sPayNext;
    /** Paid purchases not consumed yet. */
    private static final List<PurchaseData> sOwned = new ArrayList<>();
    /** Kept: every call the store received, in order. */
    public static final List<String> sCalls = new ArrayList<>();

    private final Handler mHandler;
    private final PurchasesListener mPurchasesUpdated;

    public PurchaseClient(Context context, PurchasesListener purchasesUpdated) {
        mHandler = new Handler(context.getMainLooper());
        mPurchasesUpdated = purchasesUpdated;
    }

    public static void reset() {
        sProducts.clear();
        sNextConnectionCode = RESULT_OK;
        sStoreCode = null;
        sPayNext = false;
        sOwned.clear();
        sCalls.clear();
    }

    public static void addProduct(ProductDetail product) {
        sProducts.put(product.getProductId(), product);
    }

    /** The next purchase flow pays. */
    public static void payNext() {
        sPayNext = true;
    }

    private static void keep(String call) {
        Log.d(TAG, call);
        sCalls.add(call);
    }

    private static IapResult ok() {
        return new IapResult(RESULT_OK, "ok");
    }

    public void startConnection(final IapResultListener listener) {
        keep("startConnection");
        final int code = sNextConnectionCode;
        sNextConnectionCode = RESULT_OK;
        mHandler.post(() -> listener.onResponse(new IapResult(code, "connection " + code)));
    }

    public void endConnection() {
        keep("endConnection");
    }

    public void queryProductDetails(List<String> productIds, String productType,
                                    final ProductDetailsListener listener) {
        // The product type is ignored here: any id given to addProduct comes back whatever type
        // was asked.
        keep("queryProductDetails " + productIds);
        final List<ProductDetail> known = new ArrayList<>();
        for (String id : productIds) {
            if (sProducts.containsKey(id)) {
                known.add(sProducts.get(id));
            }
        }
        mHandler.post(() -> listener.onProductDetailsResponse(ok(), known));
    }

    public void queryPurchases(String productType, final PurchasesListener listener) {
        // The product type is ignored here: every paid purchase not yet consumed comes back, of
        // any type.
        keep("queryPurchases " + productType);
        final List<PurchaseData> owned = new ArrayList<>(sOwned);
        mHandler.post(() -> listener.onPurchasesResponse(ok(), owned));
    }

    public void launchPurchaseFlow(PurchaseFlowParams params) {
        String productId = params.getProductId();
        keep("launchPurchaseFlow " + productId);
        IapResult result;
        List<PurchaseData> purchases = new ArrayList<>();
        if (!sProducts.containsKey(productId)) {
            result = new IapResult(RESULT_ERROR, "unknown product " + productId);
        } else if (!sPayNext) {
            result = new IapResult(RESULT_USER_CANCELED, "not paid");
        } else {
            sPayNext = false;
            try {
                JSONObject json = new JSONObject().put("orderId", UUID.randomUUID().toString())
                        .put("productId", productId)
                        .put("purchaseToken", UUID.randomUUID().toString());
                PurchaseData purchase = new PurchaseData(json.toString());
                sOwned.add(purchase);
                purchases.add(purchase);
                result = ok();
            } catch (Exception e) {
                result = new IapResult(RESULT_ERROR, e.toString());
            }
        }
        final IapResult answer = result;
        mHandler.post(() -> mPurchasesUpdated.onPurchasesResponse(answer, purchases));
    }

    public void consume(PurchaseData purchase, final IapResultListener listener) {
        keep("consume " + purchase.getPurchaseToken());
        final IapResult result = sOwned.removeIf(
                p -> p.getPurchaseToken().equals(purchase.getPurchaseToken())) ? ok()
                : new IapResult(RESULT_ITEM_NOT_OWNED, "not owned " + purchase.getPurchaseToken());
        mHandler.post(() -> listener.onResponse(result));
    }

    public void launchUpdateOrInstallFlow(final IapResultListener listener) {
        // Answers OK at once without opening any screen, where the store opens its update or
        // install flow.
        keep("launchUpdateOrInstallFlow");
        mHandler.post(() -> listener.onResponse(ok()));
    }

    public void launchLoginFlow(final IapResultListener listener) {
        // Answers OK at once without showing the store's login screen.
        keep("launchLoginFlow");
        mHandler.post(() -> listener.onResponse(ok()));
    }

    public void getStoreInfo(final StoreInfoListener listener) {
        keep("getStoreInfo");
        final String storeCode = sStoreCode;
        mHandler.post(() -> listener.onStoreInfoResponse(ok(), storeCode));
    }
}
