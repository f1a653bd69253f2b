// Stand-in for Google Sign-In's entry: getClient(..) makes the client;
// getSignedInAccountFromIntent(intent) reads the signed-in account from the sign-in result's
// extras, and fails with ApiException when there are none.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static final String EXTRA_ACCOUNT_ID = "account_id";
    public static final String EXTRA_ID_TOKEN = "id_token";
    public static final String EXTRA_EMAIL = "email";

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Unlike the real library, which reads a parcelled account from the result, this stub builds
     * one from three string extras and fails only without extras.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = new Task<>();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            Log.i("GoogleSignIn", "sign-in failed: no account");
            task.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR,
                    "no account in the sign-in result")));
        } else {
            task.setResult(new GoogleSignInAccount(extras.getString(EXTRA_ACCOUNT_ID),
                    extras.getString(EXTRA_ID_TOKEN), extras.getString(EXTRA_EMAIL)));
        }
        return task;
    }
}
