package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's failure codes (see GoogleSignIn).
 */
public class GoogleSignInStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;
}
