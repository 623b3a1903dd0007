/*
 * Keeps the MTU and the payload size derived from it in static fields that other code reads.
 * requestMtu first resets both to the 23-byte default. It then asks the BleConnector for 247 and
 * updates both fields when the asynchronous response arrives.
 */
package app.ble.command2;

import android.util.Log;
import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public  class MtuNegotiator {
    public static int MTU_SIZE = 23;
    public static int MTU_PAYLOAD = 16; // 16，蓝牙最大有效传输数据

    public static void requestMtu() {
        MTU_SIZE = 23;
        // Payload is MTU minus 7, so the default 23 gives 16 and 247 gives 240.
        MTU_PAYLOAD = MTU_SIZE - 7;
        final int CHECK_INTERVAL = MyApp.DEFAULT_INT;
        BleConnector bleCallback = ((MyApp) BaseApplication.instance).bleCallback;
        int i = 247;
        bleCallback.subscribeNotify(bleCallback.mConnectMacList, i, new com.inuker.bluetooth.library.connect.response.BleMtuResponse() {

            @Override
            public void onResponse(int code, Integer data) {
                Integer mtuSize = data;
                // A null MTU leaves the defaults in place; the response code is not checked.
                if(mtuSize != null){
                    MTU_SIZE = mtuSize.intValue();
                    // Caps the value at the requested 247 even if the stack reports more.
                    if (MTU_SIZE > 247) {
                        MTU_SIZE = 247;
                    }
                    MTU_PAYLOAD = MTU_SIZE - 7;
                    Log.e("蓝牙连接问题", "MTU_SIZE:" + MTU_SIZE);
                }
            }
        });
    }
}
