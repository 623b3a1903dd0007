package app.device.relation;

import androidx.recyclerview.widget.SortedList;

import app.ble.debug.DebugViewModel;

/**
 * The device-list listener that AllDeviceFragment puts into its DebugViewModel. The group screens
 * read the scanned devices through it, and reach the fragment through outer to start a new scan.
 */
public class ConnectCallback implements DebugViewModel.Listener {
    public final AllDeviceFragment outer;

    public ConnectCallback(AllDeviceFragment outer) {
        this.outer = outer;
    }

    /**
     * The fragment adapter's live list, not a copy.
     */
    public SortedList<DeviceAdapter.DeviceVO> getDevices() {
        return outer.adapter.devices;
    }
}
