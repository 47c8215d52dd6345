package com.seldalia.unitysdk.Interface;

/**
 * Receives ad results from Play68SdkManager. code 0 is success; unionId names the request.
 */
public interface AdCallbackInterface {
    void onCallback(int code, String unionId);
}
