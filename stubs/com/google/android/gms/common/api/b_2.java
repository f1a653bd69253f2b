// Stand-in for Play services' API exception (obfuscated name as the callers use it): a failed
// sign-in.
package com.google.android.gms.common.api;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
