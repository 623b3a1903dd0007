/*
 * Per-device debug record keyed by MAC address, holding collected connection error messages, a
 * product id, a signal string and an error counter; it compares by MAC so list lookups can find
 * it.
 */
package app.ble.debug.log;

import java.util.ArrayList;

public class BleDebugInfo {
    public ArrayList<String> connectErrors = new ArrayList<>();
    public String mac;
    /**
     * Stays -1 until a real product id is stored.
     */
    public int pid = -1;
    public String signal;
    public int errorCount = 0;

    public BleDebugInfo(String mac) {
        this.mac = mac;
    }


    /**
     * Equal to another record or to a plain String with the same MAC; any other type falls back to
     * identity equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof BleDebugInfo) {
            BleDebugInfo save = (BleDebugInfo) o;
            return this.mac.equals(save.mac);
        } else if (o instanceof String) {
            String save = (String) o;
            return this.mac.equals(save);
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "BleDebug{" +
                "add=" + System.identityHashCode(this) +
                ", MAC=" + mac +
                ", PID=" + pid +
                ", BleSignal=" + signal +
                ", connectError=" + connectErrors +
                '}';
    }
}
