/*
 * Scan callback that BleConnector hands to BleSearcher; the constructor and both methods have
 * empty bodies, so found devices and errors are ignored.
 */
package app.ble.command;

import android.bluetooth.BluetoothDevice;

import app.ble.search.BleError;
import app.ble.search.BleScanner;

import java.util.List;

public class ScanListenerImpl implements BleScanner.ScanCallback {
    public ScanListenerImpl(BleConnector connector) {
    }

    public void onFindDevice(BluetoothDevice device, byte[] scanRecord, int rssi) {
    }
    @Override
    public void onFoundError(List<BleError> errors) {

    }
}
