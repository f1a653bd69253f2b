package org.cocos2dx.plugin;

import P0.e_2;
import P0.f_2;
import P0.j_2;
import P0.n_2;

import android.app.Activity;
import android.util.Log;

import com.gaa.sdk.iap.StoreClient;
import com.gaa.sdk.iap.c_2;
import com.gaa.sdk.iap.g_2;

import java.util.List;

/**
 * The bridge between the OneStore billing client and IABKoreaOneStore: connects at once and
 * turns the store's answers into Callback calls.
 */
public class PurchaseManager {
    static final String TAG = "PurchaseManager";

    public interface Callback {
        void onPurchaseClientSetupFinished();

        void onPurchaseUpdated(List<g_2> purchases);

        void onConsumeFinished(g_2 purchase, c_2 result);

        void onAcknowledgeFinished(g_2 purchase, c_2 result);

        void onError(int errCode, String errMessage);

        void onNeedUpdate();

        void onNeedLogin();
    }

    private final Callback mCallback;
    private final StoreClient mClient;

    public PurchaseManager(Activity activity, Callback callback) {
        mCallback = callback;
        mClient = new StoreClient(activity, new StoreClient.PurchasesListener() {
            @Override
            public void onPurchasesResponse(c_2 result, List<g_2> purchases) {
                if (result.e()) {
                    mCallback.onPurchaseUpdated(purchases);
                } else {
                    handleStoreAction(result);
                    mCallback.onError(result.d() == StoreClient.RESULT_USER_CANCELED ? 2 : 1, result.c());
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
    private boolean handleStoreAction(c_2 result) {
        if (result.d() == StoreClient.RESULT_NEED_UPDATE) {
            mCallback.onNeedUpdate();
            return true;
        } else if (result.d() == StoreClient.RESULT_NEED_LOGIN) {
            mCallback.onNeedLogin();
            return true;
        }
        return false;
    }

    /** Runs executeOnSuccess once connected. */
    public void startConnection(final Runnable executeOnSuccess) {
        mClient.startConnection(new e_2() {
            @Override
            public void onResponse(c_2 result) {
                if (result.e()) {
                    executeOnSuccess.run();
                } else if (!handleStoreAction(result)) {
                    Log.w(TAG, "startConnection: " + result.d() + " " + result.c());
                }
            }
        });
    }

    public void queryProductDetailAsync(List<String> productIds, String productType, f_2 listener) {
        mClient.queryProductDetails(productIds, productType, listener);
    }

    /** Purchases the store still holds go to onPurchaseUpdated; an empty answer is not passed on. */
    public void queryPurchasesAsync(String productType) {
        mClient.queryPurchases(productType, new StoreClient.PurchasesListener() {
            @Override
            public void onPurchasesResponse(c_2 result, List<g_2> purchases) {
                if (result.e()) {
                    if (!purchases.isEmpty()) {
                        mCallback.onPurchaseUpdated(purchases);
                    }
                } else if (!handleStoreAction(result)) {
                    Log.w(TAG, "queryPurchasesAsync: " + result.d() + " " + result.c());
                }
            }
        });
    }

    /** The outcome arrives through the client's purchases listener set up in the constructor. */
    public void launchPurchaseFlow(j_2 params) {
        mClient.launchPurchaseFlow(params);
    }

    /**
     * The store's answer, success or not, goes to onConsumeFinished; a consume the store could
     * not take (it needs an update or a login first) ends with onError(7).
     */
    public void consumeAsync(final g_2 purchase) {
        mClient.consume(purchase, new e_2() {
            @Override
            public void onResponse(c_2 result) {
                if (handleStoreAction(result)) {
                    mCallback.onError(7, result.c());
                } else {
                    mCallback.onConsumeFinished(purchase, result);
                }
            }
        });
    }

    public void launchUpdateOrInstall(e_2 listener) {
        mClient.launchUpdateOrInstallFlow(listener);
    }

    public void launchLoginFlow(e_2 listener) {
        mClient.launchLoginFlow(listener);
    }

    public void getStoreCode(n_2 listener) {
        mClient.getStoreInfo(listener);
    }

    public void destroy() {
        mClient.endConnection();
    }
}
