/*
 * Stand-in for the WifiUtils library (not served): result of WifiUtils.connectWith(...).start().
 */
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
