/*
 * Holds one scanned device's mode, pid, versions and MAC as nullable strings. The two constructors
 * fill different subsets and leave the other fields null.
 */
package app.device.relation;

public class DeviceScanItem {

    public String mode = null;
    public String pid = null;
    public String versions = null;
    public String mac = null;

    public DeviceScanItem() {
    }

    public DeviceScanItem(String mode, String versions, String mac) {
        this.mode = mode;
        this.versions = versions;
        this.mac = mac;
    }

    public DeviceScanItem(String pid, String mac) {

        this.pid = pid;
        this.mac = mac;
    }

    /**
     * Merges a newer scan of the same device field by field, and only non-null values overwrite; a
     * newer item with just pid and mac keeps this item's mode and versions.
     */
    public void updateFrom(DeviceScanItem newer) {
        if (newer.mode != null) {
            this.mode = newer.mode;
        }
        if (newer.pid != null) {
            this.pid = newer.pid;
        }
        if (newer.versions != null) {
            this.versions = newer.versions;
        }
        if (newer.mac != null) {
            this.mac = newer.mac;
        }
    }

    /**
     * Two items are equal when their MACs match. This item's mac must be non-null for such a
     * comparison, and other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DeviceScanItem) {
            DeviceScanItem que = (DeviceScanItem) o;
            return this.mac.equals(que.mac);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public String toString() {
        return "device_ScanList{" +
                "mode=" + mode +
                ", pid=" + pid +
                ", versions=" + versions +
                ", mac=" + mac +
                '}';
    }
}
