/*
 * Device row data that adds a millisecond timestamp, starting at 0, which PeriodicCleanupTask
 * compares against the current time.
 */
package app.devicepassword;

import app.device.relation.DeviceAdapter;

public class ScanEntry extends DeviceAdapter.DeviceVO {
    public long timestamp;
    public ScanEntry(String mac, int channel) {
        super(mac, channel);
        this.timestamp = 0;
    }
}
