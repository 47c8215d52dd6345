/*
 * Runs Google Sign-In for an activity and turns the resulting account into user data. Construction
 * immediately builds sign-in options and launches the sign-in activity with REQUEST_CODE, so the
 * host must pass its onActivityResult values to handleActivityResult. That method and
 * getLastAccount both read the id, name and avatar from an account and record its ID token, which
 * getIdToken then returns. A failed sign-in leaves its status code in RESULT_CODE.
 */
package com.seldalia.unitysdk.Manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.seldalia.unitysdk.Class.DataClass.UserData;
import com.seldalia.unitysdk.Lib.Util;
import com.seldalia.unitysdk.R;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayLoginManager {
    /**
     * Request code for startActivityForResult; handleActivityResult returns null for results that
     * carry any other code.
     */
    static int REQUEST_CODE = 100;
    public static String LOGIN_TYPE = "1";
    /**
     * Status code of the last ApiException from sign-in; it stays 0 until a failure occurs.
     */
    int RESULT_CODE = 0;
    private Activity mActivity;
    private String webClientId;
    private String idToken;

    GooglePlayLoginManager(Activity activity, String webClientId) {
        mActivity = activity;
        this.webClientId = webClientId;
        init();
    }

    private void init() {
        Util.log("GooglePlayLoginManager init");
        GoogleSignInOptions gso;
        // An ID token is requested only when a web client id is given; without one, the options
        // ask for the default sign-in and email only.
        if (TextUtils.isEmpty(webClientId)) {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
        } else {
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(webClientId)
                    .requestEmail()
                    .build();
        }

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, REQUEST_CODE);

    }

    /**
     * Empty string until an account carrying an ID token has been read by handleActivityResult or
     * getLastAccount.
     */
    String getIdToken() {
        return idToken == null ? "" : idToken;
    }

    /**
     * Returns null for other request codes, for an account without an id, and when sign-in throws.
     * A missing name falls back to the id, and a missing photo to an empty avatar.
     */
    UserData handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            UserData userdata = null;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String userId = account.getId();
                    if (userId == null) {
                        return null;
                    }
                    String name = account.getDisplayName();
                    if (name == null) {
                        name = userId;
                    }
                    String avatar = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                    idToken = account.getIdToken();

                    userdata = new UserData(userId, name, avatar, LOGIN_TYPE);
                }
            } catch (ApiException e) {
                Util.log("handleActivityResult:" + e.getLocalizedMessage() + "\n" + e.getMessage());
                // Each failure also shows a toast: cancellation and sign-in failure use localized
                // strings, and any other status code shows the code with the message.
                RESULT_CODE = e.getStatusCode();
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Util.toast(mActivity, mActivity.getString(R.string.user_cancel_login));
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.user_cancel_login));
                } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                    Util.toast(mActivity, mActivity.getString(R.string.please_install_google_play));
                    Util.log("signInResult:failed reason= " + mActivity.getString(R.string.please_install_google_play));
                } else {
                    Util.toast(mActivity, e.getStatusCode() + ":" + e.getLocalizedMessage());
                    Util.log("signInResult:failed code= " + e.getStatusCode());
                }
            }
            return userdata;
        }
        return null;
    }

    /**
     * Reads the cached account without launching any UI and returns a map with keys id, name,
     * avatar and type. It returns null when there is no account or the account has no id, and it
     * also refreshes the stored ID token.
     */
    public Map<String, String> getLastAccount() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        if (account != null) {
            Map<String, String> result = new HashMap<>();
            String userId = account.getId();
            if (userId == null) {
                return null;
            }
            String name = account.getDisplayName();
            if (name == null) {
                name = userId;
            }
            String avatar = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();

            result.put("id", userId);
            result.put("name", name);
            result.put("avatar", avatar);
            idToken = account.getIdToken();

            result.put("type", LOGIN_TYPE);
            return result;
        } else {
            return null;
        }
    }

    private void quit() {
        mActivity.finish();
    }
}
