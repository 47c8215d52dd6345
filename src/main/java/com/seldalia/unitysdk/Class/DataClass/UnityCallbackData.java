/*
 * Immutable pair of a Unity function name and the string payload meant for it; both values are set
 * once in the constructor and only read back.
 */
package com.seldalia.unitysdk.Class.DataClass;

public class UnityCallbackData {
    private String unityFuncName;
    private String payload;

    public UnityCallbackData(String unityFuncName, String payload) {
        this.unityFuncName = unityFuncName;
        this.payload = payload;
    }

    public String getUnityFuncName() {
        return unityFuncName;
    }

    public String getPayload() {
        return payload;
    }

}
