// Stand-in for Google Sign-In's signed-in account: r() id, k() id token, w() email.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mId;
    private final String mIdToken;
    private final String mEmail;

    GoogleSignInAccount(String id, String idToken, String email) {
        mId = id;
        mIdToken = idToken;
        mEmail = email;
    }

    public String r() {
        return mId;
    }

    public String k() {
        return mIdToken;
    }

    public String w() {
        return mEmail;
    }
}
