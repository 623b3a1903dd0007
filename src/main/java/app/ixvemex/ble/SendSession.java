package app.ixvemex.ble;

import app.ble.command.CmdManager;
import com.welrelor.sslight.ble.model.ScanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Bundles one connection's device, BLE clients and command handlers. messages starts empty, and
 * device, handler and status start null.
 */
public class SendSession {
    public ScanDevice device;

    public CmdManager client;

    public e.i.a.a.a bleClient;

    public CommandSender handler;
    public ScreenCommandHandler status;

    public List<String> messages;

    public SendSession(
            e.i.a.a.a bleClient,
            CmdManager cmdManager
    ) {
        this.bleClient = bleClient;
        this.client = cmdManager;
        messages = new ArrayList<>();
    }
}
