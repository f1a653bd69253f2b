// Stand-in for Google Sign-In's client: getSignInIntent() is the sign-in Intent carrying what
// the options request; signOut() signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra(EXTRA_SERVER_CLIENT_ID, mOptions.mServerClientId)
                .putExtra(EXTRA_REQUEST_EMAIL, mOptions.mRequestEmail);
    }

    /**
     * Unlike the real client, which clears the signed-in account, this stub only logs and
     * succeeds.
     */
    public Task<Void> signOut() {
        Log.i("GoogleSignIn", "signed out");
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }
}
