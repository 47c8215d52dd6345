package com.seldalia.unitysdk.Interface;

/**
 * An extra analytics sink that the host hands to Play68SdkManager.setCustomLogEventHandler.
 */
public interface CustomLogEventHandler {
    void logEvent(String eventName, String paramName, String paramValue);
}
