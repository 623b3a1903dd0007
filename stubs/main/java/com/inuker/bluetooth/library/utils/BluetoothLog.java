/* Stand-in for the BluetoothKit library (not served): the library's log. The app's fork also keeps the error lines
 * in a static list (errors); the app clears it before a connect and copies it into its debug log when the
 * connect fails. */
package com.inuker.bluetooth.library.utils;

import android.util.Log;

import java.util.ArrayList;

public class BluetoothLog {
    private static final String TAG = "BluetoothKit";

    public static final ArrayList<String> errors = new ArrayList<>();

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
        synchronized (errors) {
            errors.add(msg);
        }
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
        synchronized (errors) {
            errors.add(String.valueOf(t));
        }
    }
}
