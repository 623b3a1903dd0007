/*
 * Groups the BLE client and command manager with the command sender and status source that
 * PackageSender uses. The constructor does not set handler or status, so they must be assigned
 * before a sender is created.
 */
package app.ixvemex.ble;

import app.ble.client.BleClient;
import app.ble.command.CmdManager;
import com.welrelor.sslight.ble.model.ScanDevice;

import java.util.ArrayList;
import java.util.List;

public class SendSession {
    public ScanDevice device;

    public CmdManager client;

    public BleClient bleClient;

    public CommandSender handler;
    public ScreenCommandHandler status;

    public List<String> messages;

    public SendSession(
            BleClient bleClient,
            CmdManager cmdManager
    ) {
        this.bleClient = bleClient;
        this.client = cmdManager;
        messages = new ArrayList<>();
    }
}
