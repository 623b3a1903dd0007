package app.ble.client;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * The app's one BLE client, built once in BaseApplication and shared by BleConnector (connect,
 * disconnect, MTU), BleSearcher (search), CmdManager (write) and BleModel (notify, indicate, RSSI).
 */
public class BleClient extends BluetoothClient {

    public BleClient(Context context) {
        super(context);
    }
}
