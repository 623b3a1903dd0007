/*
 * Stand-in for the WifiUtils library (not served): result of WifiUtils.disconnect(...).
 */
package com.thanosfisherman.wifiutils.wifiDisconnect;

public interface DisconnectionSuccessListener {
    void success();

    void failed(DisconnectionErrorCode errorCode);
}
