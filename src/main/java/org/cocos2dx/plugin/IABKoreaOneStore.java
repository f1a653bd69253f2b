/*
 * Bridges a game's in-app purchase calls to a store billing client held in PurchaseManager and
 * reports every outcome through IAPWrapper.onPayResult. configDeveloperInfo must run first to
 * create the manager on the main thread. onPurchaseClientSetupFinished then sets mIsSetup, which
 * gates queries, purchases and consumes. Verified purchases are saved as encrypted records in
 * shared preferences under random UUID keys: getNoneVerifiedReceipt exports them,
 * removeNoneVerifiedReceipt consumes one by key, and onConsumeFinished deletes it. Consumes run
 * one at a time, with mOsInConsumeState marking one in flight and later requests queued in
 * mPurchaseListWaitToConsume.
 */
package org.cocos2dx.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.IapResultListener;
import com.gaa.sdk.iap.ProductDetail;
import com.gaa.sdk.iap.ProductDetailsListener;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.StoreInfoListener;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.FastKVUtils;
import org.json.JSONObject;

/**
 * Every outcome reaches the game through IAPWrapper.onPayResult with an integer code and a string.
 * Product queries report 4 (carrying result.getMessage() only on success), purchases report 0, 1
 * or 2, and consumes report 6 or 7.
 */
@SuppressLint("NewApi")
public class IABKoreaOneStore implements InterfaceIAP, PurchaseManager.Callback {
	static final String TAG = "IABKoreaOneStore";

	Context mContext;
	/**
	 * Set to this in configDeveloperInfo and passed to every onPayResult call, so it is null until
	 * that method runs.
	 */
	IABKoreaOneStore mAdapter;
	/**
	 * Created lazily by addProductIdentifier; holds each id once, in insertion order.
	 */
	ArrayList<String> mAllProductIdentifiers;
	boolean mIsDebug;
	String sPayPurchaseHistory;
	/**
	 * Maps product id to its price string from product queries, and also holds the "errorMsg" key
	 * written by setErrorMessage; getValue reads both.
	 */
	HashMap<String, String> mDictionaryData;
	/**
	 * Full details per product id, read by savePurchase to get the price in micros.
	 */
	HashMap<String, ProductDetail> mSkuDetailAll;
	static final int RC_REQUEST = 10001;
	/**
	 * Starts from the default locale's currency and is overwritten by each queried product's
	 * currency code.
	 */
	String mCurrencyCode = "";

	private PurchaseManager mPurchaseManager;
	private ProgressDialog mProgressDialog;
	boolean mIsSetup;
	// 是否在进行OS的Consume操作
	boolean mOsInConsumeState;
	/**
	 * FIFO queue of purchases waiting while another consume is in flight.
	 */
	ArrayList<PurchaseData> mPurchaseListWaitToConsume;
	// 是否正在查道具信息
	boolean mIsQueryInventory;
	/**
	 * payTag of the latest payForProduct call, written into each saved purchase record.
	 */
	String mPayTag;

	String mPublicKey;
	String mZoneID;
	String mAccountID;
	/**
	 * True from the launch of a purchase flow until onPurchaseUpdated, onError with code 1 or 2,
	 * or a launch failure.
	 */
	boolean mIsUserPurchasing;
	/**
	 * Product list deferred because setup had not finished; onPurchaseClientSetupFinished replays
	 * it.
	 */
	String mNeedQueryProductStr;

	static final int MAX_COUNT_HET_SINGLE_TIME = 32;

	public IABKoreaOneStore(Context context) {
		mIsDebug = false;
		sPayPurchaseHistory = "";
		mContext = context;
		mDictionaryData = new HashMap<String, String>();
		mNeedQueryProductStr = "";
		mIsUserPurchasing = false;
		mSkuDetailAll = new HashMap<String, ProductDetail>();
		mPurchaseListWaitToConsume = new ArrayList<>();
		mOsInConsumeState = false;
		mIsQueryInventory = false;
		mIsSetup = false;
	}

	/**
	 * A linear scan keeps the list free of duplicates; null ids are ignored.
	 */
	public void addProductIdentifier(String skuProductID) {
		if (skuProductID == null)
			return;
		if (null == mAllProductIdentifiers) {
			mAllProductIdentifiers = new ArrayList<String>();
		}

		for (int i = 0; i < mAllProductIdentifiers.size(); i++) {
			String cProductID = mAllProductIdentifiers.get(i);
			if (cProductID.equals(skuProductID))
				return;
		}
		mAllProductIdentifiers.add(skuProductID);
	}

	public String getPayPurchaseHistory() {
		return sPayPurchaseHistory;
	}

	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		// Assigned before anything else, because every later report passes mAdapter.
		mAdapter = this;
		try {
			// The manager is built on the main thread, so it may still be null right after this
			// method returns.
			PluginWrapper.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					mPurchaseManager = new PurchaseManager((Activity) mContext, mAdapter);
				}
			});
		} catch (Throwable e) {
		}
		Currency currency = null;
		try {
			// Currency.getInstance throws for a locale without a supported country, in which case
			// the en_US locale is used instead.
			currency = Currency.getInstance(Locale.getDefault());
		} catch (Throwable tr) {
			currency = Currency.getInstance(new Locale("en", "US"));
		}
		mCurrencyCode = currency.getCurrencyCode();

		String publicKey = cpInfo.get("publicKey");
		String zoneID = cpInfo.get("zoneID");
		String accountID = cpInfo.get("accountID");
		mZoneID = zoneID;
		mAccountID = accountID;
		mPublicKey = publicKey;
		// This key is what onPurchaseUpdated checks signatures against.
		AppSecurity.setPublicKey(mPublicKey);
	}

	/**
	 * Each call reports code 4 exactly once: at once when not set up (the string is kept for
	 * replay), when a query is already running, or when every id already has a cached price, and
	 * otherwise from the async callback.
	 */
	public void getProductsInformation(String productsInfo) {
		if (!mIsSetup) {
			mNeedQueryProductStr = productsInfo;
			IAPWrapper.onPayResult(mAdapter, 4, "");
			return;
		}
		if (mIsQueryInventory == true) {
			IAPWrapper.onPayResult(mAdapter, 4, "");
			return;
		}
		String products[] = productsInfo.split(",");
		if (products == null) {
			IAPWrapper.onPayResult(mAdapter, 4, "");
			return;
		}
		List<String> queryProductIDs = new ArrayList<String>();
		for (int i = 0; i < products.length; i++) {
			// Only uncached ids are queried, but every id is registered; for "a,b" with a already
			// cached, only b is queried.
			if (mDictionaryData.containsKey(products[i]) == false) {
				queryProductIDs.add(products[i]);
			}
			this.addProductIdentifier(products[i]);
		}
		if (queryProductIDs.size() == 0) {
			IAPWrapper.onPayResult(mAdapter, 4, "");
			return;
		}

		// Blocks further queries until the callback clears it, and makes payForProduct report 2
		// meanwhile.
		mIsQueryInventory = true;
		mPurchaseManager.queryProductDetailAsync(queryProductIDs, "inapp",
				new ProductDetailsListener() {

					@Override
					public void onProductDetailsResponse(
							IapResult result, List<ProductDetail> skuList) {
						dismissProgressDialog();
						// Cleared before the result is examined, so a failed query does not block
						// the next one.
						mIsQueryInventory = false;
						if (result.isSuccess()) {
							for (int i = 0; i < skuList.size(); i++) {
								debugLog("ProductDetail[" + i + "]="
										+ skuList.get(i).toString());
								String sku = skuList.get(i).getProductId();
								String price = skuList.get(i).getPrice();
								// Each product overwrites the shared currency code, so the last
								// product in the list decides it.
								mCurrencyCode = skuList.get(i).getPriceCurrencyCode();
								mDictionaryData.put(sku, price);
								mSkuDetailAll.put(sku, skuList.get(i));
							}
							String skuString = result.getMessage();
							IAPWrapper.onPayResult(mAdapter,
									4,
									skuString);
						} else {
							showDebugDialog(result.getMessage());
							IAPWrapper.onPayResult(mAdapter,
									4, "");
						}
					}
				});

	}

	/**
	 * The message can be read back through getValue("errorMsg").
	 */
	private void setErrorMessage(String errorMsg) {
		mDictionaryData.put("errorMsg", errorMsg);
	}

	private void showProgressDialog() {
		if (!isShowingProgressDialog()) {
			if (null == mProgressDialog) {
				mProgressDialog = new ProgressDialog(mContext);
			}
			mProgressDialog.setMessage("Service connection...");
			mProgressDialog.show();
		}
	}

	private void dismissProgressDialog() {
		if (isShowingProgressDialog()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * After a successful install or update, the client reconnects, marks setup as finished and
	 * queries owned inapp purchases.
	 */
	private void updateOrInstallPaymentModule() {
		mPurchaseManager.launchUpdateOrInstall(new IapResultListener() {

			@Override
			public void onResponse(IapResult result) {
				if (result.isSuccess()) {
					mPurchaseManager.startConnection(new Runnable() {
						@Override
						public void run() {
							onPurchaseClientSetupFinished();
							mPurchaseManager.queryPurchasesAsync("inapp");
						}
					});
				} else {
					debugLog("launchUpdateOrInstall() got an error response code: "
							+ result.getResponseCode());
				}
			}
		});
	}

	/**
	 * OK starts the store login and Cancel does nothing; executeOnSuccess runs only after a
	 * successful login.
	 */
	private void launchLoginFlow(final Runnable executeOnSuccess) {
		showDialog("스토어 계정 정보를 확인 할 수 없습니다. 로그인 하시겠습니까?",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mPurchaseManager.launchLoginFlow(new IapResultListener() {
							@Override
							public void onResponse(IapResult result) {
								if (result.isSuccess()) {
									if (executeOnSuccess != null) {
										executeOnSuccess.run();
									}
								} else {
									debugLog("launchLoginFlow() got an error response code: "
											+ result.getResponseCode());
								}
							}
						});
					}
				});
	}

	@Override
	public void onAcknowledgeFinished(PurchaseData purchase, IapResult result) {
		if (result.isSuccess()) {
			// Only these two product ids trigger follow-up; "a100000" also queries purchases of
			// type "auto".
			if ("a100000".equals(purchase.getProductId())) {
				mPurchaseManager.queryPurchasesAsync("auto");
				showDebugDialog("msg_purchase_success_auto");
			} else if ("p50000".equals(purchase.getProductId())) {
				showDebugDialog("msg_purchase_success_one_more");
			}
		} else {
			showDebugDialog(result.getMessage());
		}
	}

	/**
	 * Decrypts every stored entry and returns the key whose record's purchaseToken equals token,
	 * ignoring case, or null. Entries that fail to decrypt, decode or parse are skipped by the
	 * inner catch.
	 */
	private String getPurchaseUUIDByPurchase(String token) {
		SharedPreferences sp = getSharedPreferences();
		if (sp == null) {
			return null;
		}

		Map<String, String> ret = (Map<String, String>) sp.getAll();
		try {
			debugLog("allTracations size = " + ret.size());
			for (Map.Entry<String, String> obj : ret.entrySet()) {
				debugLog("key = " + obj.getKey());
				String value = "";
				try {
					value = obj.getValue();
					value = AESencrp.decrypt(value);
					String sValue = new String(Base64.decode(value, Base64.DEFAULT));
					String strs[] = sValue.split(";");
					// Records need more than two ";"-separated fields; field 0 is the JSON passed
					// to PurchaseData.
					if (strs != null && strs.length > 2) {
						String strBuyRecord = strs[0];
						String signature = strs[1];

						JSONObject obj2 = new JSONObject(strBuyRecord);
						String purchaseTokenTmp = obj2
								.getString("purchaseToken");
						if (purchaseTokenTmp.equalsIgnoreCase(token)) {
							return obj.getKey();
						}
					}
				} catch (Exception et) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			debugLog("decrypt error : " + e.toString());
		}

		return null;
	}

	/**
	 * Returns null on any decryption, decoding or parse failure, or when the record has fewer than
	 * three fields.
	 */
	private PurchaseData getPurchaseByUUID(String uuid) {
		SharedPreferences sp = getSharedPreferences();
		if (sp == null) {
			return null;
		}

		String value = sp.getString(uuid, "");
		if (value == null) {
			return null;
		}

		try {
			value = AESencrp.decrypt(value);
			String sValue = new String(Base64.decode(value, Base64.DEFAULT));
			String strs[] = sValue.split(";");
			if (strs != null && strs.length > 2) {
				String strBuyRecord = strs[0];
				String signature = strs[1];

				// Only field 0, the original JSON, is used to rebuild the purchase.
				return new PurchaseData(strBuyRecord);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Record layout, Base64-encoded, then encrypted, under a fresh random UUID key:
	 * purchase.getOriginalJson();purchase.getSignature();0;zone;account;payTag;price;currency.
	 */
	private void savePurchase(PurchaseData purchase) {
		try {
			double price = 0;
			ProductDetail detail = mSkuDetailAll.get(purchase.getProductId());
			if (detail != null) {
				// Micros to units, e.g. "2500000" stores 2.5; a sku without cached details stores 0.0.
				price = Long.parseLong(detail.getPriceAmountMicros()) / 1000000.0;
			}

			// Each call makes a new key, so two saves of one purchase create two separate entries.
			String uuid = UUID.randomUUID().toString();
			String value = purchase.getOriginalJson() + ";";
			value += purchase.getSignature() + ";";
			value += "0;";
			value += mZoneID + ";";
			value += mAccountID + ";";
			value += mPayTag + ";";
			value += price + ";";
			value += mCurrencyCode;

			SharedPreferences sp = getSharedPreferences();
			// Encoded before encryption; readers reverse the steps by decrypting and then
			// Base64-decoding.
			value = new String(Base64.encodeToString(value.getBytes(),
					Base64.DEFAULT));
			value = AESencrp.encrypt(value);
			sp.edit().putString(uuid, value).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPurchaseUpdated(List<PurchaseData> purchases) {
		// Purchasing state is cleared before any checks. Each purchase in the list then reports 0
		// when its signature verifies (after it is saved) or 1 when it fails.
		mIsUserPurchasing = false;
		dismissProgressDialog();
		for (PurchaseData purchase : purchases) {
			if (AppSecurity.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
				savePurchase(purchase);
				IAPWrapper.onPayResult(mAdapter, 0,
						"");
			} else {
				showDebugDialog("msg_alert_signature_invalid");
				IAPWrapper.onPayResult(mAdapter, 1, "");
			}
		}
	}

	@Override
	public void onConsumeFinished(PurchaseData purchase, IapResult result) {
		if (result.isSuccess()) {
			showDebugDialog(purchase.getOrderId() + "  onConsumeFinished buysuccess!!!");
			IAPWrapper.onPayResult(mAdapter, 6, "");
		} else {
			showDebugDialog(purchase.getOrderId() + "  " + result.getMessage());
			IAPWrapper.onPayResult(mAdapter, 7, "");
		}
		// The stored record is removed whatever the consume result, matched by
		// purchase.getPurchaseToken() against its purchaseToken.
		String uuid = getPurchaseUUIDByPurchase(purchase.getPurchaseToken());
		SharedPreferences sp = getSharedPreferences();
		if (uuid != null && sp != null) {
			sp.edit().remove(uuid).apply();
		}
		// The flag is cleared before the next queued purchase starts. If that start throws, the
		// error is recorded, the flag stays false and nothing is reported.
		mOsInConsumeState = false;
		if (mPurchaseListWaitToConsume != null
				&& mPurchaseListWaitToConsume.size() > 0) {
			PurchaseData p = mPurchaseListWaitToConsume.get(0);
			mPurchaseListWaitToConsume.remove(0);
			try {
				mPurchaseManager.consumeAsync(p);
				mOsInConsumeState = true;
			} catch (Throwable tr) {
				tr.printStackTrace();
				setErrorMessage(tr.getLocalizedMessage());
			}
		}

	}

	@Override
	public void onError(int errCode, String errMessage) {
		showDebugDialog(errMessage);
		// Codes 1 and 2 end a purchase and 7 ends a consume (the next waiting one starts); other
		// codes only show the debug dialog.
		if (errCode == 1) {
			mIsUserPurchasing = false;
			IAPWrapper.onPayResult(mAdapter, 1, "");
		} else if (errCode == 2) {
			mIsUserPurchasing = false;
			IAPWrapper.onPayResult(mAdapter, 2, "");
		} else if (errCode == 7) {
			mOsInConsumeState = false;
			IAPWrapper.onPayResult(mAdapter, 7, "");
			// The next waiting purchase goes through ConsumeProduct, so it is consumed only once
			// setup has finished.
			if (mPurchaseListWaitToConsume.size() > 0) {
				ConsumeProduct(mPurchaseListWaitToConsume.remove(0));
			}
		}

	}

	@Override
	public void payForProduct(Hashtable<String, String> cpInfo) {
		// A second call while a purchase is running reports 1 and also clears the flag, so the
		// call after that can proceed.
		if (true == mIsUserPurchasing) {// 现在正在购买中， 不能再次操作
			mIsUserPurchasing = false;
			IAPWrapper.onPayResult(mAdapter, 1, "");
			return;
		}
		if (!mIsSetup) {
			IAPWrapper.onPayResult(mAdapter, 1, "");
			return;
		} else if (true == mIsQueryInventory) {
			IAPWrapper.onPayResult(mAdapter, 2, "");
			return;
		}
		class purchaseRunnable implements Runnable {
			Hashtable<String, String> mcpInfo;

			public purchaseRunnable(Hashtable<String, String> pInfo) {
				mcpInfo = pInfo;
			}

			@Override
			public void run() {
				try {
					String productID = mcpInfo.get("productId");
					// Stored before the flow launches so that savePurchase can write it into the
					// record.
					mPayTag = mcpInfo.get("payTag");
					debugLog("mPayTag = " + mPayTag + " productID = " + productID);
					String extraData = mcpInfo.get("extraData");

					// Set only just before the launch; the catch clears it again if building or
					// launching throws.
					mIsUserPurchasing = true;

					PurchaseFlowParams purchaseFlowParams = PurchaseFlowParams
							.newBuilder()
							.setProductId(productID)
							.setProductType("inapp")
							.setDeveloperPayload(extraData)
							.setProductName("")
							.setGameUserId(mAccountID)
							.setPromotionApplicable(false)
							.build();

					mPurchaseManager.launchPurchaseFlow(purchaseFlowParams);
				} catch (Throwable e) {
					mIsUserPurchasing = false;
					if (e.getMessage() != null) {
						setErrorMessage(e.getMessage());
					}
					IAPWrapper.onPayResult(mAdapter,
							1, "");
				}
			}

		}
		// The purchase flow is started on the main thread.
		PluginWrapper.runOnMainThread(new purchaseRunnable(cpInfo));
	}

	/**
	 * Does nothing before setup; results arrive through the manager's callbacks.
	 */
	public void fetchPayPurchaseHistory() {
		if (!mIsSetup) {
			return;
		}
		mPurchaseManager.queryPurchasesAsync("inapp");
	}

	@Override
	public void removeNoneVerifiedReceipt(final String trackId) {
		class ConsumeRunnable implements Runnable {
			String _receipt;

			public ConsumeRunnable(String receipt) {
				_receipt = receipt;
			}

			@Override
			public void run() {
				try {
					PurchaseData p = getPurchaseByUUID(_receipt);
					if (p != null) {
						ConsumeProduct(p);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		PluginWrapper.runOnMainThread(new ConsumeRunnable(trackId));
	}

	/**
	 * Does nothing before setup. While a consume is in flight, p is queued and later started from
	 * onConsumeFinished or onError(7). When idle, a null p does nothing, and a start that throws
	 * reports 7.
	 */
	private void ConsumeProduct(PurchaseData p) {
		if (!mIsSetup) {
			return;
		}
		if (true == mOsInConsumeState) {
			mPurchaseListWaitToConsume.add(p);
			return;
		}
		if (p != null) {
			try {
				mPurchaseManager.consumeAsync(p);
				mOsInConsumeState = true;
			} catch (Throwable tr) {
				mOsInConsumeState = false;
				tr.printStackTrace();
				setErrorMessage(tr.getLocalizedMessage());
				IAPWrapper.onPayResult(mAdapter,
						7, "");
			}
		}
	}

	/**
	 * Skipped during a purchase or before setup; found purchases arrive through the manager's
	 * callbacks.
	 */
	public void syncReceiptWithStore() {
		if (true == mIsUserPurchasing) {
			return;
		}
		if (!mIsSetup) {
			return;
		}
		class RuanRunnable implements Runnable {
			@Override
			public void run() {
				try {
					mPurchaseManager.queryPurchasesAsync("inapp");
				} catch (Throwable e) {
					if (e.getMessage() != null) {
						setErrorMessage(e.getMessage());
					}
				}
			}
		}
		PluginWrapper.runOnMainThread(new RuanRunnable());
	}

	protected void onDestroy() {
		if (mPurchaseManager != null) {
			mPurchaseManager.destroy();
			mPurchaseManager = null;
		}
	}

	@Override
	public void setDebugMode(boolean debug) {
		mIsDebug = debug;
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	/**
	 * Registers ids without querying the store; null input is ignored.
	 */
	public void setupProductsInformation(String productsInfo) {
		if (productsInfo != null) {
			String products[] = productsInfo.split(",");
			if (products != null) {
				for (int i = 0; i < products.length; i++) {
					this.addProductIdentifier(products[i]);
				}
			}
		}
	}

	@Override
	public void onPurchaseClientSetupFinished() {
		// Set first so that the replayed product query passes its setup check.
		mIsSetup = true;

		try {
			dismissProgressDialog();
			// Replays a product query that arrived before setup finished.
			if (mNeedQueryProductStr != "") {
				getProductsInformation(mNeedQueryProductStr);
			}

			mPurchaseManager.getStoreCode(new StoreInfoListener() {
				@Override
				public void onStoreInfoResponse(IapResult result,
						String storeCode) {
					if (result.isSuccess()) {
						debugLog("onPurchaseClientSetupFinished: storeCode: " + storeCode);
						// Stored under STORE_CODE in the same preferences as the purchase records.
						saveStoreCode(storeCode);
					}
				}
			});
		} catch (Throwable e) {
			if (e.getMessage() != null) {
				setErrorMessage(e.getMessage());
			}
		}
	}

	@Override
	public void onNeedUpdate() {
		updateOrInstallPaymentModule();
	}

	@Override
	public void onNeedLogin() {
		launchLoginFlow(null);
	}

	private void showDebugDialog(CharSequence messsage) {
		if (mIsDebug) {
			showDialog(messsage);
		}
	}

	private void showDialog(CharSequence messsage) {
		new androidx.appcompat.app.AlertDialog.Builder(mContext).setMessage(messsage)
				.setPositiveButton(android.R.string.ok, null).create().show();
	}

	private void showDialog(CharSequence messsage, DialogInterface.OnClickListener onOkClick) {
		new androidx.appcompat.app.AlertDialog.Builder(mContext).setMessage(messsage)
				.setPositiveButton(android.R.string.ok, onOkClick)
				.setNegativeButton(android.R.string.cancel, null).create().show();
	}

	public void onResume() {
	}

	/**
	 * Gated on mIsSetup rather than mIsDebug, so messages sent before setup are dropped.
	 */
	public void debugLog(String message) {
		if (mIsSetup) {
			Log.d(TAG, message);
		}
	}

	private boolean isValidPayload(String md5) {
		SharedPreferences sp = getSharedPreferences();
		debugLog("isValidPayload() saved  ::" + sp.getString("PAYLOAD", ""));
		debugLog("isValidPayload() server ::" + md5);
		return true;
	}

	private void saveStoreCode(String storeCode) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString("STORE_CODE", storeCode);
		editor.apply();
	}

	private void savePayloadString(String payload) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString("PAYLOAD", payload);
		editor.apply();
	}

	/**
	 * Uses the FastKV store when that feature is open, and otherwise the platform preferences
	 * named after the package; purchase records, STORE_CODE and PAYLOAD all share it.
	 */
	private SharedPreferences getSharedPreferences() {
		SharedPreferences sp = null;
		if (FastKVUtils.isFeatureOpen()) {
			sp = FastKVUtils.getSharedPreference(PluginWrapper.getContext().getPackageName());
		} else {
            sp = PluginWrapper.getContext().getSharedPreferences(
					PluginWrapper.getContext().getPackageName(), Context.MODE_PRIVATE);
		}

		return sp;
	}

	private boolean isShowingProgressDialog() {
		if (null == mProgressDialog) {
			return false;
		}
		return mProgressDialog.isShowing();
	}

	/**
	 * Missing keys give "", for example the price of a product that was never queried.
	 */
	public String getValue(String key) {
		String value = mDictionaryData.get(key);
		if (value == null) {
			return "";
		}
		return value;
	}

	/**
	 * Builds "key:decrypted;" for every entry, so two records give "k1:v1;k2:v2;", with values
	 * still Base64-encoded. Entries that fail to decrypt are left out, and any other failure
	 * returns what was built so far.
	 */
	@Override
	public String getNoneVerifiedReceipt() {
		String receipt = "";
		try {
			SharedPreferences sp = getSharedPreferences();
			if (sp == null) {
				return "";
			}

			Map<String, String> ret = (Map<String, String>) sp.getAll();
			try {
				debugLog("allTracations size = " + ret.size());
				for (Map.Entry<String, String> obj : ret.entrySet()) {
					debugLog("key = " + obj.getKey());
					String value = "";
					try {
						value = obj.getValue();
						value = AESencrp.decrypt(value);
						receipt += obj.getKey() + ":";
						receipt += value + ";";
					} catch (Exception et) {
						et.printStackTrace();
						debugLog("decrypt error : " + et.toString());
					}
					debugLog("value = " + value);
				}
			} catch (Exception e) {
				e.printStackTrace();
				debugLog("decrypt error : " + e.toString());
			}

			debugLog("send to server : " + receipt);

		} catch (Throwable th) {
		}

		return receipt;
	}

}
