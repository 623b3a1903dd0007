/*
 * Keeps every device record in one list and returns the record for a MAC, adding it when absent;
 * lookups scan the list linearly through BleDebugInfo.equals.
 */
package app.ble.debug.log;

import java.util.ArrayList;

public class ErrorDebugClass {
    public ArrayList<BleDebugInfo> bleDebugs = new ArrayList<>();

    public BleDebugInfo findOrCreate(String mac) {
        BleDebugInfo bleDebugInfo = new BleDebugInfo(mac);
        // Each call builds a probe record, and on a miss that same probe is stored and returned.
        int index = bleDebugs.indexOf(bleDebugInfo);
        if (index < 0) {
            bleDebugs.add(bleDebugInfo);
            return bleDebugInfo;
        } else {
            return bleDebugs.get(index);
        }
    }

    @Override
    public String toString() {
        return "ErrorDebugClass{" +
                "add=" + System.identityHashCode(this) +
                ", bleDebug=" + bleDebugs +
                '}';
    }
}
