/*
 * Sends a Timer5To8Cmd through the application's BLE model to the addresses in its macList, with
 * no callbacks. One shared instance is kept in INSTANCE for posting as a task.
 */
package app.timing;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;

import app.ble.command2.Timer5To8Cmd;

public final class BleSyncTask implements Runnable {
    public static final BleSyncTask INSTANCE = new BleSyncTask();

    @Override
    public final void run() {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        Timer5To8Cmd command = new Timer5To8Cmd();
        model.sendCommandWithCallback(model.macList, command, null, null);
    }
}
