// Stand-in for the OneStore billing client that PurchaseManager drives (the store is not rebuilt):
// it answers on the main looper from what a test gave it, and a purchase pays only when a test asks.
package com.gaa.sdk.iap;

import P0.e_2;
import P0.f_2;
import P0.j_2;
import P0.n_2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class StoreClient {
    static final String TAG = "StoreClient";

    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_ITEM_NOT_OWNED = 3;
    public static final int RESULT_NEED_UPDATE = 4;
    public static final int RESULT_NEED_LOGIN = 5;

    public interface PurchasesListener {
        void onPurchasesResponse(c_2 result, List<g_2> purchases);
    }

    /** Set by tests: the products on sale, the answer of the next connection only, the store code. */
    private static final Map<String, d_2> sProducts = new HashMap<>();
    public static int sNextConnectionCode = RESULT_OK;
    public static String sStoreCode;
    private static boolean sPayNext;
    /** Paid purchases not consumed yet. */
    private static final List<g_2> sOwned = new ArrayList<>();
    /** Kept: every call the store received, in order. */
    public static final List<String> sCalls = new ArrayList<>();

    private final Handler mHandler;
    private final PurchasesListener mPurchasesUpdated;

    public StoreClient(Context context, PurchasesListener purchasesUpdated) {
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

    public static void addProduct(d_2 product) {
        sProducts.put(product.d(), product);
    }

    /** The next purchase flow pays. */
    public static void payNext() {
        sPayNext = true;
    }

    private static void keep(String call) {
        Log.d(TAG, call);
        sCalls.add(call);
    }

    private static c_2 ok() {
        return new c_2(RESULT_OK, "ok");
    }

    public void startConnection(final e_2 listener) {
        keep("startConnection");
        final int code = sNextConnectionCode;
        sNextConnectionCode = RESULT_OK;
        mHandler.post(() -> listener.onResponse(new c_2(code, "connection " + code)));
    }

    public void endConnection() {
        keep("endConnection");
    }

    public void queryProductDetails(List<String> productIds, String productType, final f_2 listener) {
        keep("queryProductDetails " + productIds);
        final List<d_2> known = new ArrayList<>();
        for (String id : productIds) {
            if (sProducts.containsKey(id)) {
                known.add(sProducts.get(id));
            }
        }
        mHandler.post(() -> listener.onProductDetailsResponse(ok(), known));
    }

    public void queryPurchases(String productType, final PurchasesListener listener) {
        keep("queryPurchases " + productType);
        final List<g_2> owned = new ArrayList<>(sOwned);
        mHandler.post(() -> listener.onPurchasesResponse(ok(), owned));
    }

    public void launchPurchaseFlow(j_2 params) {
        String productId = params.getProductId();
        keep("launchPurchaseFlow " + productId);
        c_2 result;
        List<g_2> purchases = new ArrayList<>();
        if (!sProducts.containsKey(productId)) {
            result = new c_2(RESULT_ERROR, "unknown product " + productId);
        } else if (!sPayNext) {
            result = new c_2(RESULT_USER_CANCELED, "not paid");
        } else {
            sPayNext = false;
            try {
                JSONObject json = new JSONObject().put("orderId", UUID.randomUUID().toString())
                        .put("productId", productId)
                        .put("purchaseToken", UUID.randomUUID().toString());
                g_2 purchase = new g_2(json.toString());
                sOwned.add(purchase);
                purchases.add(purchase);
                result = ok();
            } catch (Exception e) {
                result = new c_2(RESULT_ERROR, e.toString());
            }
        }
        final c_2 answer = result;
        mHandler.post(() -> mPurchasesUpdated.onPurchasesResponse(answer, purchases));
    }

    public void consume(g_2 purchase, final e_2 listener) {
        keep("consume " + purchase.d());
        final c_2 result = sOwned.removeIf(p -> p.d().equals(purchase.d())) ? ok()
                : new c_2(RESULT_ITEM_NOT_OWNED, "not owned " + purchase.d());
        mHandler.post(() -> listener.onResponse(result));
    }

    public void launchUpdateOrInstallFlow(final e_2 listener) {
        keep("launchUpdateOrInstallFlow");
        mHandler.post(() -> listener.onResponse(ok()));
    }

    public void launchLoginFlow(final e_2 listener) {
        keep("launchLoginFlow");
        mHandler.post(() -> listener.onResponse(ok()));
    }

    public void getStoreInfo(final n_2 listener) {
        keep("getStoreInfo");
        final String storeCode = sStoreCode;
        mHandler.post(() -> listener.onStoreInfoResponse(ok(), storeCode));
    }
}
