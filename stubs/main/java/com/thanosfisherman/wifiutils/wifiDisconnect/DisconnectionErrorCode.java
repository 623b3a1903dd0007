/*
 * Stand-in for the WifiUtils library (not served): why leaving a Wi-Fi network failed.
 */
package com.thanosfisherman.wifiutils.wifiDisconnect;

public enum DisconnectionErrorCode {
    /** The Wi-Fi service is not available. */
    COULD_NOT_GET_WIFI_MANAGER,
    /** The system refused to disconnect. */
    COULD_NOT_DISCONNECT
}
