package org.cocos2dx.plugin;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The purchase check: the store signs each purchase's JSON, and only a signature that the store's
 * public key (as the plug-in was configured with it, Base64 X.509) verifies is accepted. With no
 * key, a bad key or a bad signature the answer is false.
 */
public class AppSecurity {
    static final String TAG = "AppSecurity";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static String sPublicKey;

    public static void setPublicKey(String publicKey) {
        sPublicKey = publicKey;
    }

    public static boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(sPublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "verifyPurchase: no key, data or signature");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(sPublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "verifyPurchase: " + e);
            return false;
        }
    }
}
