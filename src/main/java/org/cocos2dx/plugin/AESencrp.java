/*
 * Encrypts and decrypts short strings for storage on the device. Each encrypt call draws a fresh
 * random IV and puts it in front of the GCM output, and decrypt splits that prefix back off. Both
 * calls fetch the same key through getKey, which creates it on first use and stores it.
 * PluginWrapper.init must have run before the first call, because the key lookup uses its context.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The at-rest encoding of the stored purchase records: AES-GCM with a key made once per install
 * and kept in the app's private preferences, text out as Base64 of IV + ciphertext. Text that was
 * not made by encrypt fails to decrypt with an exception.
 */
public class AESencrp {
    private static final String PREFS = "AESencrp";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * GCM's usual 12-byte nonce. A new random one is drawn on each encrypt, because reusing an IV
     * with the same key breaks GCM.
     */
    private static final int IV_LENGTH = 12;

    public static String encrypt(String data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // 128 is the tag length in bits, and doFinal appends the tag to the ciphertext. For "abc",
        // sealed is 3 + 16 = 19 bytes and out is 12 + 19 = 31 bytes, which encode to 44 Base64
        // characters.
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptedData) throws Exception {
        byte[] in = Base64.decode(encryptedData, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read from the first 12 bytes of the decoded text, the same layout encrypt
        // writes.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
        // If the bytes after the IV were altered, or were sealed under another key, the tag check
        // in doFinal fails and throws instead of returning text.
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that two first calls cannot each generate a key and store different ones.
     */
    private static synchronized SecretKey getKey() throws Exception {
        SharedPreferences sp = PluginWrapper.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = sp.getString("key", null);
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            // commit writes synchronously, so the key is saved before any ciphertext made with it
            // is returned. If these preferences are cleared, a new key is made and older stored
            // text no longer decrypts.
            sp.edit().putString("key", key).commit();
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
