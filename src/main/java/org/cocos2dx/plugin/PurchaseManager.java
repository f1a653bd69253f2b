package org.cocos2dx.plugin;

import android.app.Activity;
import android.util.Log;

import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.IapResultListener;
import com.gaa.sdk.iap.ProductDetailsListener;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.StoreInfoListener;

import java.util.List;

/**
 * The bridge between the OneStore billing client and IABKoreaOneStore: connects at once and
 * turns the store's answers into Callback calls.
 */
public class PurchaseManager {
    static final String TAG = "PurchaseManager";

    public interface Callback {
        void onPurchaseClientSetupFinished();

        void onPurchaseUpdated(List<PurchaseData> purchases);

        void onConsumeFinished(PurchaseData purchase, IapResult result);

        void onAcknowledgeFinished(PurchaseData purchase, IapResult result);

        void onError(int errCode, String errMessage);

        void onNeedUpdate();

        void onNeedLogin();
    }

    private final Callback mCallback;
    private final PurchaseClient mClient;

    public PurchaseManager(Activity activity, Callback callback) {
        mCallback = callback;
        mClient = new PurchaseClient(activity, new PurchaseClient.PurchasesListener() {
            @Override
            public void onPurchasesResponse(IapResult result, List<PurchaseData> purchases) {
                if (result.isSuccess()) {
                    mCallback.onPurchaseUpdated(purchases);
                } else {
                    handleStoreAction(result);
                    mCallback.onError(result.getResponseCode() == PurchaseClient.RESULT_USER_CANCELED ? 2 : 1,
                            result.getMessage());
                }
            }
        });
        startConnection(new Runnable() {
            @Override
            public void run() {
                mCallback.onPurchaseClientSetupFinished();
                queryPurchasesAsync("inapp");
            }
        });
    }

    /**
     * "Needs update" and "needs login" answers go to onNeedUpdate / onNeedLogin; returns whether
     * the result was one of them. A purchase or consume that met one still ends with its error.
     */
    private boolean handleStoreAction(IapResult result) {
        if (result.getResponseCode() == PurchaseClient.RESULT_NEED_UPDATE) {
            mCallback.onNeedUpdate();
            return true;
        } else if (result.getResponseCode() == PurchaseClient.RESULT_NEED_LOGIN) {
            mCallback.onNeedLogin();
            return true;
        }
        return false;
    }

    /** Runs executeOnSuccess once connected. */
    public void startConnection(final Runnable executeOnSuccess) {
        mClient.startConnection(new IapResultListener() {
            @Override
            public void onResponse(IapResult result) {
                if (result.isSuccess()) {
                    executeOnSuccess.run();
                } else if (!handleStoreAction(result)) {
                    Log.w(TAG, "startConnection: " + result.getResponseCode() + " " + result.getMessage());
                }
            }
        });
    }

    public void queryProductDetailAsync(List<String> productIds, String productType,
                                        ProductDetailsListener listener) {
        mClient.queryProductDetails(productIds, productType, listener);
    }

    /** Purchases the store still holds go to onPurchaseUpdated; an empty answer is not passed on. */
    public void queryPurchasesAsync(String productType) {
        mClient.queryPurchases(productType, new PurchaseClient.PurchasesListener() {
            @Override
            public void onPurchasesResponse(IapResult result, List<PurchaseData> purchases) {
                if (result.isSuccess()) {
                    if (!purchases.isEmpty()) {
                        mCallback.onPurchaseUpdated(purchases);
                    }
                } else if (!handleStoreAction(result)) {
                    Log.w(TAG, "queryPurchasesAsync: " + result.getResponseCode() + " "
                            + result.getMessage());
                }
            }
        });
    }

    /** The outcome arrives through the client's purchases listener set up in the constructor. */
    public void launchPurchaseFlow(PurchaseFlowParams params) {
        mClient.launchPurchaseFlow(params);
    }

    /**
     * The store's answer, success or not, goes to onConsumeFinished; a consume the store could
     * not take (it needs an update or a login first) ends with onError(7).
     */
    public void consumeAsync(final PurchaseData purchase) {
        mClient.consume(purchase, new IapResultListener() {
            @Override
            public void onResponse(IapResult result) {
                if (handleStoreAction(result)) {
                    mCallback.onError(7, result.getMessage());
                } else {
                    mCallback.onConsumeFinished(purchase, result);
                }
            }
        });
    }

    public void launchUpdateOrInstall(IapResultListener listener) {
        mClient.launchUpdateOrInstallFlow(listener);
    }

    public void launchLoginFlow(IapResultListener listener) {
        mClient.launchLoginFlow(listener);
    }

    public void getStoreCode(StoreInfoListener listener) {
        mClient.getStoreInfo(listener);
    }

    public void destroy() {
        mClient.endConnection();
    }
}
