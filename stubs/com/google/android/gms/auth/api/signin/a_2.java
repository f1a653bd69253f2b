// Stand-in for Google Sign-In's entry (obfuscated name as the callers use it): a(..) makes the
// client; b(intent) reads the signed-in account from the sign-in result's extras, and fails
// with common.api.b_2 when there are none.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import e.a.b.d.h.i;

public class a_2 {
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_EMAIL = "email";

    public static b_2 a(Context context, GoogleSignInOptions options) {
        return new b_2(options);
    }

    public static i<GoogleSignInAccount> b(Intent data) {
        i<GoogleSignInAccount> task = new i<>();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            Log.i("GoogleSignIn", "sign-in failed: no account");
            task.setException(new com.google.android.gms.common.api.b_2("no account in the sign-in result"));
        } else {
            task.setResult(new GoogleSignInAccount(extras.getString(EXTRA_ACCOUNT_ID),
                    extras.getString(EXTRA_ID_TOKEN), extras.getString(EXTRA_EMAIL)));
        }
        return task;
    }
}
