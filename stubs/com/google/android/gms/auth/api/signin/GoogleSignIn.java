package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google sign-in, a sign-in service that is not rebuilt. The sign-in screen is the
 * Intent ACTION_SIGN_IN; its result Intent carries the chosen account in the extras "id",
 * "displayName", "photoUrl" and "idToken", or, where no sign-in happened, an int "statusCode".
 */
public class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static GoogleSignInAccount sLastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * A result with neither an account nor a status, as on cancel, is SIGN_IN_CANCELLED.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra("id")) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    : data.getIntExtra("statusCode", GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
            return Task.forException(new ApiException(status));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        sLastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"),
                photoUrl == null ? null : Uri.parse(photoUrl), data.getStringExtra("idToken"));
        return Task.forResult(sLastAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }
}
