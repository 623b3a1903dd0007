/*
 * Stand-in for the OkSocket library (not served): the socket client's debug log switch.
 */
package com.xuhao.didi.core.utils;

import android.util.Log;

public final class SLog {
    private static final String TAG = "OkSocket";
    private static volatile boolean isDebug;

    private SLog() {
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
