/* Stand-in for the BluetoothKit library (not served): holds the application context that BluetoothClient was built with. */
package com.inuker.bluetooth.library;

import android.content.Context;

public class BluetoothContext {
    private static Context sContext;

    public static void set(Context context) {
        sContext = context;
    }

    public static Context get() {
        return sContext;
    }
}
