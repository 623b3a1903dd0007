package app.ble.command2;

import app.ble.command.CmdManager.CmdStateListener;
import com.welrelor.sslight.ble.BleModel;

/**
 * Command state listener whose constructor takes a BleModel and keeps nothing from it.
 */
public class BleStateListener implements CmdStateListener {
    public BleStateListener(BleModel bleModel) {
    }
}
