/*
 * Stand-in for the WifiUtils library (not served): why joining a Wi-Fi network failed.
 */
package com.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    /** Wi-Fi is off and could not be switched on. */
    COULD_NOT_ENABLE_WIFI,
    /** The system rejected the network settings. */
    COULD_NOT_CONNECT,
    /** No connection to the network within the timeout. */
    TIMEOUT_OCCURRED
}
