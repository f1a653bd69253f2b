/*
 * Tests IABKoreaOneStore against PurchaseClient, whose static state is reset in setUp before every
 * test: the product catalogue, queued result codes, the store code and the sCalls log. The start
 * helper creates the plug-in and configures it with an optional publicKey. Connection, product
 * queries and purchases then complete when TestGame.idle runs queued work, and results are read
 * from the nativeOnPayResult calls in TestGame.calls.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import com.gaa.sdk.iap.ProductDetail;
import com.gaa.sdk.iap.PurchaseClient;

import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IABKoreaOneStoreTest {
    static final String PAY = "IAPWrapper.nativeOnPayResult(org/cocos2dx/plugin/IABKoreaOneStore, ";

    @Before
    public void setUp() {
        PurchaseClient.reset();
        // Only gem is in the catalogue, so any query for ruby finds nothing.
        PurchaseClient.addProduct(new ProductDetail("gem", "₩2,500", "2500000", "KRW"));
    }

    static IABKoreaOneStore start(String publicKey) {
        TestGame.start();
        IABKoreaOneStore iab = (IABKoreaOneStore) PluginWrapper.initPlugin("org/cocos2dx/plugin/IABKoreaOneStore");
        Hashtable<String, String> info = new Hashtable<>();
        // A null key leaves publicKey out of the table entirely, rather than storing an empty
        // value.
        if (publicKey != null) {
            info.put("publicKey", publicKey);
        }
        iab.configDeveloperInfo(info);
        return iab;
    }

    static Hashtable<String, String> product(String id) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("productId", id);
        info.put("payTag", "tag");
        return info;
    }

    @Test
    public void productsQueriedBeforeSetupAreReplayedAndPricedOnce() {
        IABKoreaOneStore iab = start(null);
        iab.getProductsInformation("gem,ruby");
        TestGame.idle();
        // Products asked for before setup finishes are queried once connected. Code 4 is reported
        // twice, the second time with the message ok. Only gem gets a price, and ruby maps to an
        // empty string.
        assertEquals(List.of(PAY + "4, )", PAY + "4, ok)"), TestGame.calls);
        assertEquals("₩2,500", iab.getValue("gem"));
        assertEquals("", iab.getValue("ruby"));

        iab.getProductsInformation("gem,ruby");
        TestGame.idle();
        // The repeated query asks the store again only for ruby, the one product still without
        // details.
        assertEquals(List.of("startConnection", "queryProductDetails [gem, ruby]", "getStoreInfo",
                "queryPurchases inapp", "queryProductDetails [ruby]"), PurchaseClient.sCalls);
    }

    @Test
    public void payEndsUnpaidOrRefusedWhenNoConfiguredKeySignedIt() {
        IABKoreaOneStore iab = start("bm90IGEgc3RvcmUga2V5");
        iab.payForProduct(product("gem"));
        TestGame.idle();
        iab.payForProduct(product("gem"));
        TestGame.idle();
        iab.payForProduct(product("ruby"));
        TestGame.idle();
        PurchaseClient.payNext();
        iab.payForProduct(product("gem"));
        TestGame.idle();
        // Expected codes in order: 1 for gem, 2 for gem again, 1 for the unknown ruby, and 1 for
        // gem after payNext. No receipt is left unverified.
        assertEquals(List.of(PAY + "1, )", PAY + "2, )", PAY + "1, )", PAY + "1, )"), TestGame.calls);
        assertEquals("", iab.getNoneVerifiedReceipt());
    }

    @Test
    public void receiptsComeFromTheStoreAndNothingUnstoredIsListedOrConsumed() {
        PurchaseClient.sStoreCode = "ONE_STORE_CODE";
        IABKoreaOneStore iab = start(null);
        TestGame.idle();
        // Setup calls are cleared so that only the calls made below are compared.
        PurchaseClient.sCalls.clear();
        iab.syncReceiptWithStore();
        iab.fetchPayPurchaseHistory();
        iab.removeNoneVerifiedReceipt("no-such-key");
        TestGame.idle();
        // Sync and history each query purchases once. Removing an unknown key touches neither the
        // store nor native code.
        assertEquals(List.of("queryPurchases inapp", "queryPurchases inapp"), PurchaseClient.sCalls);
        assertEquals("", iab.getNoneVerifiedReceipt());
        assertEquals(List.of(), TestGame.calls);
    }

    @Test
    public void needUpdateAndNeedLoginReachTheStoresFlows() {
        // A need-update result on the first connection must launch the update flow and then
        // connect again.
        PurchaseClient.sNextConnectionCode = PurchaseClient.RESULT_NEED_UPDATE;
        start(null);
        TestGame.idle();
        assertEquals(List.of("startConnection", "launchUpdateOrInstallFlow", "startConnection", "getStoreInfo",
                "queryPurchases inapp"), PurchaseClient.sCalls);

        PurchaseClient.reset();
        // A need-login result waits on an alert dialog instead, and the login flow starts only
        // after the dialog's positive button is clicked.
        PurchaseClient.sNextConnectionCode = PurchaseClient.RESULT_NEED_LOGIN;
        start(null);
        TestGame.idle();
        assertEquals(List.of("startConnection"), PurchaseClient.sCalls);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGame.idle();
        assertEquals(List.of("startConnection", "launchLoginFlow"), PurchaseClient.sCalls);
    }

    @Test
    public void thePurchaseCheckRefusesWithoutAKeyAndRecordsDecryptBack() throws Exception {
        start(null);
        // verifyPurchase must refuse both when no key is configured and when the key did not sign
        // the data.
        assertFalse(AppSecurity.verifyPurchase("{\"productId\":\"gem\"}", "c2lnbmF0dXJl"));
        start("bm90IGEgc3RvcmUga2V5");
        assertFalse(AppSecurity.verifyPurchase("{\"productId\":\"gem\"}", "c2lnbmF0dXJl"));

        // Encrypting and then decrypting must give back the semicolon-separated text unchanged.
        assertEquals("a;b;0", AESencrp.decrypt(AESencrp.encrypt("a;b;0")));
    }
}
