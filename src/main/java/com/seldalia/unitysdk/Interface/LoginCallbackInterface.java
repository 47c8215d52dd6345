package com.seldalia.unitysdk.Interface;

import com.seldalia.unitysdk.Class.DataClass.UserData;

/**
 * Receives the login result from Play68SdkManager. userData is null when no account came back.
 */
public interface LoginCallbackInterface {
    void onCallback(int code, String unionId, UserData userData);
}
