package com.google.android.gms.common.api;

/**
 * Stand-in for a Google Play services failure (see GoogleSignIn): its status code.
 */
public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
