package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * Stand-in for Google sign-in's client (see GoogleSignIn).
 */
public class GoogleSignInClient {
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    /**
     * The sign-in screen, with the options it asks for.
     */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra("requestEmail", mOptions.mRequestEmail)
                .putExtra("serverClientId", mOptions.mServerClientId);
    }
}
