package app.device.setting;

import app.ble.command2.PasswordCommands;
import e.i.a.a.m.k.f_2;

final class SyncResponseListener implements f_2 {
    static final SyncResponseListener instance = new SyncResponseListener();

    private SyncResponseListener() {
    }

    @Override
    public final void onResponse(int state) {
        // Only state 0 counts as success and sends the initial password.
        if (state == 0) {
            PasswordCommands.sendInitPassword();
        }
    }
}
