/*
 * Holds the BleModel it was built with so that it can serve as a command error listener; it
 * declares no methods of its own.
 */
package app.ble.command2;

import app.ble.command.CmdManager.CmdErrorListener;
import com.welrelor.sslight.ble.BleModel;

public final class BleModelWrapper implements CmdErrorListener {
    public final BleModel bleModel;

    public BleModelWrapper(BleModel bleModel) {
        this.bleModel = bleModel;
    }

}
