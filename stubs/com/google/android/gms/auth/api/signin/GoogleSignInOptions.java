// Stand-in for Google Sign-In's options: q is the default sign-in; the builder a_2 adds an id
// token request for a server client id (d) and an email request (b).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions q = new GoogleSignInOptions(null, false);

    final String mServerClientId;
    final boolean mRequestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        mServerClientId = serverClientId;
        mRequestEmail = requestEmail;
    }

    public static class a_2 {
        private String mServerClientId;
        private boolean mRequestEmail;

        public a_2(GoogleSignInOptions options) {
            mServerClientId = options.mServerClientId;
            mRequestEmail = options.mRequestEmail;
        }

        public a_2 d(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public a_2 b() {
            mRequestEmail = true;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(mServerClientId, mRequestEmail);
        }
    }
}
