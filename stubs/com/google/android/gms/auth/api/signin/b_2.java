// Stand-in for Google Sign-In's client (obfuscated name as the callers use it): l() is the
// sign-in Intent carrying what the options request; n() signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import e.a.b.d.h.i;

public class b_2 {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";

    private final GoogleSignInOptions mOptions;

    b_2(GoogleSignInOptions options) {
        mOptions = options;
    }

    public Intent l() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_SERVER_CLIENT_ID, mOptions.mServerClientId)
                .putExtra(EXTRA_REQUEST_EMAIL, mOptions.mRequestEmail);
    }

    public i<Void> n() {
        Log.i("GoogleSignIn", "signed out");
        i<Void> task = new i<>();
        task.setResult(null);
        return task;
    }
}
