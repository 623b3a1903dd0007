/*
 * Single shared response listener that sends the initial password when a BLE request reports
 * success and ignores any other result code.
 */
package app.device.setting;

import app.ble.command2.PasswordCommands;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleResponse;

final class SyncResponseListener implements BleResponse {
    static final SyncResponseListener instance = new SyncResponseListener();

    private SyncResponseListener() {
    }

    @Override
    public final void onResponse(int state) {
        if (state == Code.REQUEST_SUCCESS) {
            PasswordCommands.sendInitPassword();
        }
    }
}
