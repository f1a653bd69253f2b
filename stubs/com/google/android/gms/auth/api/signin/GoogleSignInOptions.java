// Stand-in for Google Sign-In's options: DEFAULT_SIGN_IN is the default sign-in; the Builder adds
// an id token request for a server client id (requestIdToken) and an email request (requestEmail).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    final String mServerClientId;
    final boolean mRequestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        mServerClientId = serverClientId;
        mRequestEmail = requestEmail;
    }

    public static class Builder {
        private String mServerClientId;
        private boolean mRequestEmail;

        public Builder(GoogleSignInOptions options) {
            mServerClientId = options.mServerClientId;
            mRequestEmail = options.mRequestEmail;
        }

        public Builder requestIdToken(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            mRequestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mServerClientId, mRequestEmail);
        }
    }
}
